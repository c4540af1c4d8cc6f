/*
 * Binds the home fragment's five views by id: bind looks up each required view in the source,
 * casts it to its field's type and stores it on the target, and unbind sets the same five fields
 * back to null. The fragment's fields are usable only between bind and unbind.
 */
package com.mivirel.device.ui.home;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mivirel.device.widget.GifView;
import com.mivirel.zhihuijia.R;

public class HomeFragment$$ViewBinder<T extends HomeFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A required lookup fails with the quoted field name in its message when the layout lacks the
    // id, rather than leaving the field null.
    view = finder.findRequiredView(source, R.id.gif_view_touch, "field 'touchGifView'");
    target.touchGifView = finder.castView(view, R.id.gif_view_touch, "field 'touchGifView'");
    view = finder.findRequiredView(source, R.id.ll_add_device, "field 'deviceAddLayout'");
    target.deviceAddLayout = finder.castView(view, R.id.ll_add_device, "field 'deviceAddLayout'");
    view = finder.findRequiredView(source, R.id.swipe_refresh, "field 'swipeRefresh'");
    target.swipeRefresh = finder.castView(view, R.id.swipe_refresh, "field 'swipeRefresh'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.tv_more, "field 'moreButton'");
    target.moreButton = finder.castView(view, R.id.tv_more, "field 'moreButton'");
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
