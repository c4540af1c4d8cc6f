/*
 * Binds DevicesSelectActivity's two view fields: bind finds the required autoload_listview and
 * swipe_refresh views in source and casts them into listView and refreshLayout, reporting a
 * missing view with the field description given. unbind sets both fields back to null.
 */
package com.mivirel.device.ui.scene;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.ButterKnife;

import com.mivirel.device.widget.autoloadListView.AutoLoadListView;
import com.mivirel.zhihuijia.R;

public class DevicesSelectActivity$$ViewBinder<T extends DevicesSelectActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.autoload_listview, "field 'listView'");
    target.listView = finder.castView(view, R.id.autoload_listview, "field 'listView'");
    view = finder.findRequiredView(source, R.id.swipe_refresh, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.swipe_refresh, "field 'refreshLayout'");
  }

  @Override
  public void unbind(T target) {
    target.listView = null;
    target.refreshLayout = null;
  }
}
