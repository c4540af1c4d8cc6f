/*
 * Links MessageDetailActivity's contentTv and timeTv to the tv_content and tv_time views, so
 * initData can write the notice into them, and sets both to null on unbind.
 */
package com.mivirel.device.ui.mine.message;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mivirel.zhihuijia.R;

public class MessageDetailActivity$$ViewBinder<T extends MessageDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing view raises an error that names the field.
    view = finder.findRequiredView(source, R.id.tv_content, "field 'contentTv'");
    target.contentTv = finder.castView(view, R.id.tv_content, "field 'contentTv'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'timeTv'");
    target.timeTv = finder.castView(view, R.id.tv_time, "field 'timeTv'");
  }

  @Override public void unbind(T target) {
    target.contentTv = null;
    target.timeTv = null;
  }
}
