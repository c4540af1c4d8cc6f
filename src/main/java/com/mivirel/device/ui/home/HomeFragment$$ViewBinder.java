package com.mivirel.device.ui.home;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mivirel.device.widget.GifView;
import com.mivirel.zhihuijia.R;

/**
 * Binds five views by id; a missing id throws when the fragment's views are bound.
 */
public class HomeFragment$$ViewBinder<T extends HomeFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.gif_view_touch, "field 'touchGifView'");
    target.touchGifView = finder.castView(view, R.id.gif_view_touch, "field 'touchGifView'");
    // The quoted names only label error messages and differ from the actual field names.
    view = finder.findRequiredView(source, R.id.ll_add_device, "field 'deviceAddLL'");
    target.deviceAddLayout = finder.castView(view, R.id.ll_add_device, "field 'deviceAddLL'");
    view = finder.findRequiredView(source, R.id.swipe_refresh, "field 'mSwipeRefresh'");
    target.swipeRefresh = finder.castView(view, R.id.swipe_refresh, "field 'mSwipeRefresh'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.tv_more, "field 'moreTv'");
    target.moreButton = finder.castView(view, R.id.tv_more, "field 'moreTv'");
  }

  @Override
  public void unbind(T target) {
    target.touchGifView = null;
    target.deviceAddLayout = null;
    target.swipeRefresh = null;
    target.recyclerView = null;
    target.moreButton = null;
  }
}
