/*
 * Binds the phone-change form of MobileChangeActivity: two input fields, two icon labels and the
 * code button held as checkCodeTv. Each view is found by id and cast to its field's type, failing
 * if absent, and unbind sets all five fields back to null.
 */
package com.mivirel.device.ui.mine.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mivirel.zhihuijia.R;

public class MobileChangeActivity$$ViewBinder<T extends MobileChangeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_mobile, "field 'mobileEt'");
    target.mobileEt = finder.castView(view, R.id.et_mobile, "field 'mobileEt'");
    view = finder.findRequiredView(source, R.id.et_code, "field 'codeEt'");
    target.codeEt = finder.castView(view, R.id.et_code, "field 'codeEt'");
    view = finder.findRequiredView(source, R.id.tv_mobile, "field 'mobileTv'");
    target.mobileTv = finder.castView(view, R.id.tv_mobile, "field 'mobileTv'");
    view = finder.findRequiredView(source, R.id.tv_code, "field 'codeTv'");
    target.codeTv = finder.castView(view, R.id.tv_code, "field 'codeTv'");
    // The id tv_code_time maps to checkCodeTv, the view the activity disables and relabels during
    // the countdown.
    view = finder.findRequiredView(source, R.id.tv_code_time, "field 'checkCodeTv'");
    target.checkCodeTv = finder.castView(view, R.id.tv_code_time, "field 'checkCodeTv'");
  }

  @Override public void unbind(T target) {
    target.mobileEt = null;
    target.codeEt = null;
    target.mobileTv = null;
    target.codeTv = null;
    target.checkCodeTv = null;
  }
}
