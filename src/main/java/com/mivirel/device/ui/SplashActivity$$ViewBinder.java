/*
 * Looks up the splash image by id in the inflated source and stores it in
 * SplashActivity.splashImg, failing with an error naming that field if it is absent; unbind clears
 * the reference.
 */
package com.mivirel.device.ui;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.mivirel.zhihuijia.R;

public class SplashActivity$$ViewBinder<T extends SplashActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_splash, "field 'splashImg'");
    target.splashImg = finder.castView(view, R.id.img_splash, "field 'splashImg'");
  }

  @Override
  public void unbind(T target) {
    target.splashImg = null;
  }
}
