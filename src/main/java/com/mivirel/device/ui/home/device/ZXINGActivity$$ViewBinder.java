/*
 * Binds the scanner screen's flashlight image into its field, failing if the layout lacks that id,
 * and unbind clears the field to null.
 */
package com.mivirel.device.ui.home.device;

import android.view.View;

import butterknife.ButterKnife;

import com.mivirel.zhihuijia.R;

public class ZXINGActivity$$ViewBinder<T extends ZXINGActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_flashlight, "field 'flashlightImg'");
    target.flashlightImg = finder.castView(view, R.id.img_flashlight, "field 'flashlightImg'");
  }

  @Override public void unbind(T target) {
    target.flashlightImg = null;
  }
}
