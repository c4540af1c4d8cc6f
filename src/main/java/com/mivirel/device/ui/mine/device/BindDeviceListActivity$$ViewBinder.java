/*
 * Binds the swipe-refresh container and the recycler view of the bound-device list into
 * BindDeviceListActivity. bind finds each view by id and casts it into the target field. unbind
 * clears both references.
 */
package com.mivirel.device.ui.mine.device;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.mivirel.zhihuijia.R;

public class BindDeviceListActivity$$ViewBinder<T extends BindDeviceListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // The quoted string names the field in the error ButterKnife raises if swipe_refresh is absent
    // from the layout.
    view = finder.findRequiredView(source, R.id.swipe_refresh, "field 'swipeRefresh'");
    target.swipeRefresh = finder.castView(view, R.id.swipe_refresh, "field 'swipeRefresh'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
  }

  @Override public void unbind(T target) {
    target.swipeRefresh = null;
    target.recyclerView = null;
  }
}
