/*
 * Binds the refresh container and the expandable list of the device-type screen into
 * DeviceTypeActivity. bind looks up each view by id and casts it into the target field. unbind
 * sets both fields to null.
 */
package com.mivirel.device.ui.mine.device;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ExpandableListView;

import butterknife.ButterKnife;

import com.mivirel.zhihuijia.R;

public class DeviceTypeActivity$$ViewBinder<T extends DeviceTypeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // The field name given here appears in ButterKnife's error if swipe_refresh is not found in
    // the layout.
    view = finder.findRequiredView(source, R.id.swipe_refresh, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.swipe_refresh, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.expand_listview, "field 'listView'");
    target.listView = finder.castView(view, R.id.expand_listview, "field 'listView'");
  }

  @Override public void unbind(T target) {
    target.refreshLayout = null;
    target.listView = null;
  }
}
