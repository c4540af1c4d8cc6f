/*
 * Binds the six views of the gateway add screen into the activity's fields and releases them
 * again. bind looks up each id in the given source with findRequiredView, which fails instead of
 * leaving a field null when the layout lacks that id, then casts the view to the field's type.
 * unbind sets every field back to null, which is why the activity's address callback checks its
 * view for null before writing.
 */
package com.mivirel.device.ui.home.device;

import android.view.View;

import butterknife.ButterKnife;

import com.mivirel.zhihuijia.R;

public class GatewayAddActivity$$ViewBinder<T extends GatewayAddActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup passes the field's description, so a failure can name the view that is missing.
    view = finder.findRequiredView(source, R.id.tv_name_icon, "field 'nameIconTv'");
    target.nameIconTv = finder.castView(view, R.id.tv_name_icon, "field 'nameIconTv'");
    view = finder.findRequiredView(source, R.id.tv_number_icon, "field 'numberIconTv'");
    target.numberIconTv = finder.castView(view, R.id.tv_number_icon, "field 'numberIconTv'");
    view = finder.findRequiredView(source, R.id.tv_address_icon, "field 'addressIconTv'");
    target.addressIconTv = finder.castView(view, R.id.tv_address_icon, "field 'addressIconTv'");
    view = finder.findRequiredView(source, R.id.et_gateway_name, "field 'gateWayNameEt'");
    target.gateWayNameEt = finder.castView(view, R.id.et_gateway_name, "field 'gateWayNameEt'");
    view = finder.findRequiredView(source, R.id.et_gateway_number, "field 'gateWayNumberEt'");
    target.gateWayNumberEt = finder.castView(view, R.id.et_gateway_number, "field 'gateWayNumberEt'");
    view = finder.findRequiredView(source, R.id.et_gateway_address, "field 'gateWayAddressEt'");
    target.gateWayAddressEt = finder.castView(view, R.id.et_gateway_address, "field 'gateWayAddressEt'");
  }

  @Override public void unbind(T target) {
    target.nameIconTv = null;
    target.numberIconTv = null;
    target.addressIconTv = null;
    target.gateWayNameEt = null;
    target.gateWayNumberEt = null;
    target.gateWayAddressEt = null;
  }
}
