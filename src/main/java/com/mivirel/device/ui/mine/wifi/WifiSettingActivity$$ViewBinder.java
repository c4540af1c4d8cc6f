/*
 * Looks up the seven views the Wi-Fi setting screen needs from a view source, casts each to its
 * field's type and stores it on the target activity; unbind sets the same seven fields back to
 * null.
 */
package com.mivirel.device.ui.mine.wifi;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mivirel.zhihuijia.R;

public class WifiSettingActivity$$ViewBinder<T extends WifiSettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // Each lookup is the required kind, so a missing id stops binding with an error whose text
    // names the field given in the quoted description.
    view = finder.findRequiredView(source, R.id.tv_wifi_icon, "field 'wifiIconTv'");
    target.wifiIconTv = finder.castView(view, R.id.tv_wifi_icon, "field 'wifiIconTv'");
    view = finder.findRequiredView(source, R.id.tv_wifi_password_icon, "field 'wifiIconPwdTv'");
    target.wifiIconPwdTv = finder.castView(view, R.id.tv_wifi_password_icon, "field 'wifiIconPwdTv'");
    view = finder.findRequiredView(source, R.id.et_wifi, "field 'wifiEt'");
    target.wifiEt = finder.castView(view, R.id.et_wifi, "field 'wifiEt'");
    view = finder.findRequiredView(source, R.id.et_wifi_password, "field 'wifiPwdEt'");
    target.wifiPwdEt = finder.castView(view, R.id.et_wifi_password, "field 'wifiPwdEt'");
    view = finder.findRequiredView(source, R.id.tv_gateway_icon, "field 'gatewayIcon'");
    target.gatewayIcon = finder.castView(view, R.id.tv_gateway_icon, "field 'gatewayIcon'");
    view = finder.findRequiredView(source, R.id.et_gateway, "field 'gatewayEt'");
    target.gatewayEt = finder.castView(view, R.id.et_gateway, "field 'gatewayEt'");
    view = finder.findRequiredView(source, R.id.img_hand, "field 'handImg'");
    target.handImg = finder.castView(view, R.id.img_hand, "field 'handImg'");
  }

  @Override
  public void unbind(T target) {
    // After unbind every bound field reads null, so view code running later in the activity must
    // not touch them.
    target.wifiIconTv = null;
    target.wifiIconPwdTv = null;
    target.wifiEt = null;
    target.wifiPwdEt = null;
    target.gatewayIcon = null;
    target.gatewayEt = null;
    target.handImg = null;
  }
}
