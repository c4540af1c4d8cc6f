/*
 * Binds the views of the device-add layout to the matching fields of a DeviceAddActivity and
 * clears them again. bind looks up each of the fifteen ids inside source and casts each view to
 * the type of its field. unbind sets the same fifteen fields to null. The two methods must stay in
 * step with the @Bind fields of the activity, because a field that is bound here but not cleared
 * in unbind would keep its view after unbinding.
 */
package com.mivirel.device.ui.home.device;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mivirel.zhihuijia.R;

public class DeviceAddActivity$$ViewBinder<T extends DeviceAddActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView does not return null. When an id is absent from source, ButterKnife raises an
   * error that names the field text, such as field 'nameIconTv', so every id here must exist in
   * the layout. castView then casts the view to the declared field type, so the view's class has
   * to fit that type.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.nameIconTv = finder.castView(finder.findRequiredView(source, R.id.tv_name_icon, "field 'nameIconTv'"), R.id.tv_name_icon, "field 'nameIconTv'");
    target.numberIconTv = finder.castView(finder.findRequiredView(source, R.id.tv_number_icon, "field 'numberIconTv'"), R.id.tv_number_icon, "field 'numberIconTv'");
    target.addressIconTv = finder.castView(finder.findRequiredView(source, R.id.tv_address_icon, "field 'addressIconTv'"), R.id.tv_address_icon, "field 'addressIconTv'");
    target.typeIconTv = finder.castView(finder.findRequiredView(source, R.id.tv_type_icon, "field 'typeIconTv'"), R.id.tv_type_icon, "field 'typeIconTv'");
    target.gatewayIconTv = finder.castView(finder.findRequiredView(source, R.id.tv_gateway_icon, "field 'gatewayIconTv'"), R.id.tv_gateway_icon, "field 'gatewayIconTv'");
    // The scan button id tv_sys goes to sysIconTv, which DeviceAddActivity both styles as an icon
    // and registers as a click target.
    target.sysIconTv = finder.castView(finder.findRequiredView(source, R.id.tv_sys, "field 'sysIconTv'"), R.id.tv_sys, "field 'sysIconTv'");
    target.deviceNameEt = finder.castView(finder.findRequiredView(source, R.id.et_device_name, "field 'deviceNameEt'"), R.id.et_device_name, "field 'deviceNameEt'");
    target.deviceNumberEt = finder.castView(finder.findRequiredView(source, R.id.et_device_number, "field 'deviceNumberEt'"), R.id.et_device_number, "field 'deviceNumberEt'");
    // et_device_address is stored in a field declared as TextView, so the cast succeeds for an
    // EditText as well as for a plain TextView.
    target.deviceAddressEt = finder.castView(finder.findRequiredView(source, R.id.et_device_address, "field 'deviceAddressEt'"), R.id.et_device_address, "field 'deviceAddressEt'");
    target.deviceTypeTv = finder.castView(finder.findRequiredView(source, R.id.tv_device_type, "field 'deviceTypeTv'"), R.id.tv_device_type, "field 'deviceTypeTv'");
    target.gateWayTv = finder.castView(finder.findRequiredView(source, R.id.tv_gateway, "field 'gateWayTv'"), R.id.tv_gateway, "field 'gateWayTv'");
    target.deviceNameTv = finder.castView(finder.findRequiredView(source, R.id.tv_device_name, "field 'deviceNameTv'"), R.id.tv_device_name, "field 'deviceNameTv'");
    target.logoImg = finder.castView(finder.findRequiredView(source, R.id.img_logo, "field 'logoImg'"), R.id.img_logo, "field 'logoImg'");
    target.deviceTypeLL = finder.castView(finder.findRequiredView(source, R.id.ll_device_type, "field 'deviceTypeLL'"), R.id.ll_device_type, "field 'deviceTypeLL'");
    target.gatewaySelectLL = finder.castView(finder.findRequiredView(source, R.id.ll_select_gateway, "field 'gatewaySelectLL'"), R.id.ll_select_gateway, "field 'gatewaySelectLL'");
  }

  /**
   * Clears every bound field, so views are not held after unbinding. Code that runs later, such as
   * the null check in showAddress, has to expect these fields to be null.
   */
  @Override
  public void unbind(T target) {
    target.nameIconTv = null;
    target.numberIconTv = null;
    target.addressIconTv = null;
    target.typeIconTv = null;
    target.gatewayIconTv = null;
    target.sysIconTv = null;
    target.deviceNameEt = null;
    target.deviceNumberEt = null;
    target.deviceAddressEt = null;
    target.deviceTypeTv = null;
    target.gateWayTv = null;
    target.deviceNameTv = null;
    target.logoImg = null;
    target.deviceTypeLL = null;
    target.gatewaySelectLL = null;
  }
}
