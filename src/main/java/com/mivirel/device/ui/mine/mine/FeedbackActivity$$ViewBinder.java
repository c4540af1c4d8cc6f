/*
 * Connects FeedbackActivity's text field to its layout: bind finds the required view by id and
 * casts it into contentEt, and unbind clears that field so the view is no longer held.
 */
package com.mivirel.device.ui.mine.mine;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.mivirel.zhihuijia.R;

public class FeedbackActivity$$ViewBinder<T extends FeedbackActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_content, "field 'contentEt'");
    target.contentEt = finder.castView(view, R.id.et_content, "field 'contentEt'");
  }

  @Override public void unbind(T target) {
    target.contentEt = null;
  }
}
