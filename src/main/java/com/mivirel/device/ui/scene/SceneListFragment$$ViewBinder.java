package com.mivirel.device.ui.scene;

import android.view.View;

import butterknife.ButterKnife;

import com.mivirel.zhihuijia.R;

public class SceneListFragment$$ViewBinder<T extends com.mivirel.device.ui.scene.SceneListFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.autoload_listview, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.autoload_listview, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.swipe_refresh, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.swipe_refresh, "field 'mRefreshLayout'");
  }

  @Override
  public void unbind(T target) {
    target.mListView = null;
    target.mRefreshLayout = null;
  }
}
