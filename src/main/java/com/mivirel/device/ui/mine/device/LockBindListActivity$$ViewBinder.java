/*
 * Binds the two views a LockBindListActivity declares with @Bind to the views with matching ids in
 * its layout, and clears both references again on unbind.
 */
package com.mivirel.device.ui.mine.device;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.mivirel.zhihuijia.R;

public class LockBindListActivity$$ViewBinder<T extends LockBindListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the field in ButterKnife's error message if the view is absent
    // or of the wrong type.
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
