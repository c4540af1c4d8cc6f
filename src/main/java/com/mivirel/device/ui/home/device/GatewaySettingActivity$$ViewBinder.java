/*
 * Binds the gateway setting screen's logo image, select row and select text into the activity's
 * fields, failing on any id missing from the layout. unbind clears all three fields to null, which
 * the logo flip thread checks before each update.
 */
package com.mivirel.device.ui.home.device;

import android.view.View;

import butterknife.ButterKnife;

import com.mivirel.zhihuijia.R;

public class GatewaySettingActivity$$ViewBinder<T extends GatewaySettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_logo, "field 'logoImg'");
    target.logoImg = finder.castView(view, R.id.img_logo, "field 'logoImg'");
    view = finder.findRequiredView(source, R.id.ll_select, "field 'selectLL'");
    target.selectLL = finder.castView(view, R.id.ll_select, "field 'selectLL'");
    view = finder.findRequiredView(source, R.id.tv_select, "field 'selectTv'");
    target.selectTv = finder.castView(view, R.id.tv_select, "field 'selectTv'");
  }

  @Override public void unbind(T target) {
    target.logoImg = null;
    target.selectLL = null;
    target.selectTv = null;
  }
}
