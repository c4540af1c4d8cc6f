/*
 * Connects the QR code label and the recycler view of DeviceTypeAddActivity's layout to its
 * fields, and clears both on unbind. A missing id fails in bind through findRequiredView.
 */
package com.mivirel.device.ui.home.device;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mivirel.zhihuijia.R;

public class DeviceTypeAddActivity$$ViewBinder<T extends DeviceTypeAddActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.codeTv = finder.castView(finder.findRequiredView(source, R.id.tv_qr_code, "field 'codeTv'"), R.id.tv_qr_code, "field 'codeTv'");
    target.recyclerView = finder.castView(finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'"), R.id.recycler_view, "field 'recyclerView'");
  }

  @Override
  public void unbind(T target) {
    target.codeTv = null;
    target.recyclerView = null;
  }
}
