/*
 * Binds the gateway name and MAC address labels into GatewayDetailActivity. bind finds each
 * TextView by id and casts it into the target field. unbind clears both references.
 */
package com.mivirel.device.ui.mine.device;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mivirel.zhihuijia.R;

public class GatewayDetailActivity$$ViewBinder<T extends GatewayDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // ButterKnife uses this field name in its error if tv_name is missing.
    view = finder.findRequiredView(source, R.id.tv_name, "field 'nameTv'");
    target.nameTv = finder.castView(view, R.id.tv_name, "field 'nameTv'");
    view = finder.findRequiredView(source, R.id.tv_mac, "field 'macTv'");
    target.macTv = finder.castView(view, R.id.tv_mac, "field 'macTv'");
  }

  @Override public void unbind(T target) {
    target.nameTv = null;
    target.macTv = null;
  }
}
