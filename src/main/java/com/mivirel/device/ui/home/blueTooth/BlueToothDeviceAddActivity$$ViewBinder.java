package com.mivirel.device.ui.home.blueTooth;


import butterknife.ButterKnife;

import com.mivirel.device.widget.VerticalSwipeRefreshLayout;
import com.mivirel.device.widget.autoloadListView.AutoLoadListView;
import com.mivirel.zhihuijia.R;

public class BlueToothDeviceAddActivity$$ViewBinder<T extends com.mivirel.device.ui.home.blueTooth.BlueToothDeviceAddActivity> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {


    // The error-message names differ from the Java field names; they appear only in the binding
    // failure text.
    target.swipeRefresh = finder.castView(finder.findRequiredView(source, R.id.swipe_refresh, "field 'mSwipeRefreshLayout'"), R.id.swipe_refresh, "field 'mSwipeRefreshLayout'");


    target.listView = finder.castView(finder.findRequiredView(source, R.id.autoload_listview, "field 'mListView'"), R.id.autoload_listview, "field 'mListView'");


  }

  @Override
  public void unbind(T target) {


    // Released on unbind so the views are not retained after the layout is gone.
    target.swipeRefresh = null;


    target.listView = null;


  }
}
