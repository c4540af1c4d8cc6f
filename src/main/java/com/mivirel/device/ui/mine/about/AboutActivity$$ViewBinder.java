/*
 * Binds the about screen's views into AboutActivity. bind looks up the logo image and the version
 * text by id and casts each one into the matching field on the target. unbind sets both fields
 * back to null so the activity stops holding the views.
 */
package com.mivirel.device.ui.mine.about;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mivirel.zhihuijia.R;

public class AboutActivity$$ViewBinder<T extends AboutActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // The quoted field name is used in the error that ButterKnife raises when the layout has no
    // view with this id.
    view = finder.findRequiredView(source, R.id.img_logo, "field 'logoImg'");
    target.logoImg = finder.castView(view, R.id.img_logo, "field 'logoImg'");
    view = finder.findRequiredView(source, R.id.tv_version, "field 'versionTv'");
    target.versionTv = finder.castView(view, R.id.tv_version, "field 'versionTv'");
  }

  @Override public void unbind(T target) {
    target.logoImg = null;
    target.versionTv = null;
  }
}
