/*
 * Looks up the activity's swipe-refresh layout and list view by resource id, casts them and
 * assigns them to its fields on bind, then clears both fields on unbind. Each lookup is required,
 * so both ids must exist in the bound layout.
 */
package com.mivirel.device.ui.home.blueTooth.spp;

import android.view.View;

import butterknife.ButterKnife;

import com.mivirel.zhihuijia.R;

public class BlueToothSppActivity$$ViewBinder<T extends com.mivirel.device.ui.home.blueTooth.spp.BlueToothSppActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.swipe_refresh, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = finder.castView(view, R.id.swipe_refresh, "field 'mSwipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.autoload_listview, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.autoload_listview, "field 'mListView'");
  }

  /**
   * Clearing the fields releases the view references once the activity is done with them.
   */
  @Override public void unbind(T target) {
    target.mSwipeRefreshLayout = null;
    target.mListView = null;
  }
}
