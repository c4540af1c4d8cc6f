/*
 * Binds the swipe-refresh layout and the auto-load list of BlueToothDeviceAddActivity by id, and
 * clears both on unbind. findRequiredView fails with the quoted field description if either view
 * is missing, and castView casts it to the field type.
 */
package com.mivirel.device.ui.home.blueTooth;


import butterknife.ButterKnife;

import com.mivirel.device.widget.VerticalSwipeRefreshLayout;
import com.mivirel.device.widget.autoloadListView.AutoLoadListView;
import com.mivirel.zhihuijia.R;

public class BlueToothDeviceAddActivity$$ViewBinder<T extends com.mivirel.device.ui.home.blueTooth.BlueToothDeviceAddActivity> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {


    target.swipeRefresh = finder.castView(finder.findRequiredView(source, R.id.swipe_refresh, "field 'swipeRefresh'"), R.id.swipe_refresh, "field 'swipeRefresh'");


    target.listView = finder.castView(finder.findRequiredView(source, R.id.autoload_listview, "field 'listView'"), R.id.autoload_listview, "field 'listView'");


  }

  @Override
  public void unbind(T target) {


    // Because the field is cleared here, the activity's late search callbacks find swipeRefresh
    // null and skip it.
    target.swipeRefresh = null;


    target.listView = null;


  }
}
