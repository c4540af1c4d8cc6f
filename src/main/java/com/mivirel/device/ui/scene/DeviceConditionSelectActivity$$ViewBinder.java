/*
 * Binds DeviceConditionSelectActivity's listView: bind finds the required R.id.listView view in
 * source and casts it into the target field, and unbind sets that field back to null.
 */
package com.mivirel.device.ui.scene;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.mivirel.zhihuijia.R;

public class DeviceConditionSelectActivity$$ViewBinder<T extends DeviceConditionSelectActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
  }

  @Override
  public void unbind(T target) {
    target.listView = null;
  }
}
