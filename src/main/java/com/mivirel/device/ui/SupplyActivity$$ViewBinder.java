/*
 * Binds the supply form's two icon labels and two input fields from the inflated source into
 * SupplyActivity and clears them again on unbind.
 */
package com.mivirel.device.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mivirel.zhihuijia.R;

public class SupplyActivity$$ViewBinder<T extends SupplyActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'nameTv'");
    target.nameTv = finder.castView(view, R.id.tv_name, "field 'nameTv'");
    view = finder.findRequiredView(source, R.id.tv_pwd, "field 'pwdTv'");
    target.pwdTv = finder.castView(view, R.id.tv_pwd, "field 'pwdTv'");
    view = finder.findRequiredView(source, R.id.et_name, "field 'nameEt'");
    target.nameEt = finder.castView(view, R.id.et_name, "field 'nameEt'");
    // The id et_password is also used on the register screen; the lookup searches only this
    // source, so each activity gets its own field.
    view = finder.findRequiredView(source, R.id.et_password, "field 'passwordEt'");
    target.passwordEt = finder.castView(view, R.id.et_password, "field 'passwordEt'");
  }

  @Override
  public void unbind(T target) {
    target.nameTv = null;
    target.pwdTv = null;
    target.nameEt = null;
    target.passwordEt = null;
  }
}
