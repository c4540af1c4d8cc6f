/*
 * Binds SceneAddActivity's typeImage: bind finds the required R.id.img_type view in source and
 * casts it into the field, and unbind resets the field to null.
 */
package com.mivirel.device.ui.scene;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.mivirel.zhihuijia.R;

public class SceneAddActivity$$ViewBinder<T extends SceneAddActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_type, "field 'typeImage'");
    target.typeImage = finder.castView(view, R.id.img_type, "field 'typeImage'");
  }

  @Override
  public void unbind(T target) {
    target.typeImage = null;
  }
}
