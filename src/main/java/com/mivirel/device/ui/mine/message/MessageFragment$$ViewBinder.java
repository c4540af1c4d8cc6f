/*
 * Fills MessageFragment's emptyImg, swipeRefresh and listView from the inflated fragment view by
 * id, casting each to its field's type, and clears the three references on unbind.
 */
package com.mivirel.device.ui.mine.message;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.mivirel.device.widget.autoloadListView.AutoLoadListView;
import com.mivirel.zhihuijia.R;

public class MessageFragment$$ViewBinder<T extends MessageFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_empty, "field 'emptyImg'");
    target.emptyImg = finder.castView(view, R.id.img_empty, "field 'emptyImg'");
    view = finder.findRequiredView(source, R.id.swipe_refresh, "field 'swipeRefresh'");
    target.swipeRefresh = finder.castView(view, R.id.swipe_refresh, "field 'swipeRefresh'");
    view = finder.findRequiredView(source, R.id.autoload_listview, "field 'listView'");
    target.listView = finder.castView(view, R.id.autoload_listview, "field 'listView'");
  }

  /**
   * After unbind the three fields are null and must not be touched until bind runs again.
   */
  @Override public void unbind(T target) {
    target.emptyImg = null;
    target.swipeRefresh = null;
    target.listView = null;
  }
}
