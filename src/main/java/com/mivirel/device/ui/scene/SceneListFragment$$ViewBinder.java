/*
 * Butter Knife binding for SceneListFragment: bind finds the list view and swipe-refresh layout by
 * id in the source and assigns them to the fragment's fields, and unbind clears those fields so
 * the fragment stops holding the views.
 */
package com.mivirel.device.ui.scene;

import android.view.View;

import butterknife.ButterKnife;

import com.mivirel.zhihuijia.R;

public class SceneListFragment$$ViewBinder<T extends com.mivirel.device.ui.scene.SceneListFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is missing from the source, so the layout must contain
    // both ids.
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
