/*
 * Copies the gateway screen's swipe-refresh layout and list view from a view source into the
 * target activity's two fields, failing when either id is missing, and sets both fields back to
 * null on unbind.
 */
package com.mivirel.device.ui.mine.wifi;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.mivirel.zhihuijia.R;

public class GatewaysActivity$$ViewBinder<T extends GatewaysActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.swipe_refresh, "field 'swipeRefresh'");
    target.swipeRefresh = finder.castView(view, R.id.swipe_refresh, "field 'swipeRefresh'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
  }

  @Override
  public void unbind(T target) {
    // Both references are dropped so the activity stops holding its views after unbind.
    target.swipeRefresh = null;
    target.recyclerView = null;
  }
}
