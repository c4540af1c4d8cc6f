/*
 * Binds the refresh container and recycler view of the gateway list into GatewayListActivity. bind
 * looks up each view by id and casts it into its target field. unbind sets both fields to null.
 */
package com.mivirel.device.ui.mine.device;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.mivirel.zhihuijia.R;

public class GatewayListActivity$$ViewBinder<T extends GatewayListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // The quoted name appears in ButterKnife's error if swipe_refresh is absent.
    view = finder.findRequiredView(source, R.id.swipe_refresh, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.swipe_refresh, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
  }

  @Override public void unbind(T target) {
    target.refreshLayout = null;
    target.recyclerView = null;
  }
}
