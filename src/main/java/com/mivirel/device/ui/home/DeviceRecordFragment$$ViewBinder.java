/*
 * Finds the record fragment's three views in the given source by id, casts each to its field's
 * type and assigns it to the target; unbind nulls the same three fields so the fragment holds no
 * view references afterwards. A missing id makes the required lookup fail, and the quoted field
 * name appears in that error.
 */
package com.mivirel.device.ui.home;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.ButterKnife;

import com.mivirel.device.widget.autoloadListView.AutoLoadListView;
import com.mivirel.zhihuijia.R;

public class DeviceRecordFragment$$ViewBinder<T extends DeviceRecordFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.autoload_listview, "field 'listView'");
    target.listView = finder.castView(view, R.id.autoload_listview, "field 'listView'");
    view = finder.findRequiredView(source, R.id.swipe_refresh, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.swipe_refresh, "field 'swipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.swipe_refresh_empty, "field 'swipeRefreshEmptyLayout'");
    target.swipeRefreshEmptyLayout = finder.castView(view, R.id.swipe_refresh_empty, "field 'swipeRefreshEmptyLayout'");
  }

  @Override
  public void unbind(T target) {
    target.listView = null;
    target.swipeRefreshLayout = null;
    target.swipeRefreshEmptyLayout = null;
  }
}
