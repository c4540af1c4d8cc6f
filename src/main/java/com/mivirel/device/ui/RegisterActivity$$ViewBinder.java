/*
 * Connects the register screen's widgets to the fields of RegisterActivity: bind looks up each of
 * twelve views by id in the given source and casts it to its field's type, and unbind sets the
 * same twelve fields back to null. ButterKnife's findRequiredView fails with an error that names
 * the quoted field when an id is absent from the source, and castView does the same when the
 * view's class does not fit the field. bind must therefore run against a hierarchy already
 * inflated from the register layout, and the activity's fields are only usable between bind and
 * unbind.
 */
package com.mivirel.device.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mivirel.zhihuijia.R;

public class RegisterActivity$$ViewBinder<T extends RegisterActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_phone, "field 'phoneEt'");
    target.phoneEt = finder.castView(view, R.id.et_phone, "field 'phoneEt'");
    view = finder.findRequiredView(source, R.id.et_code, "field 'codeEt'");
    target.codeEt = finder.castView(view, R.id.et_code, "field 'codeEt'");
    view = finder.findRequiredView(source, R.id.et_password, "field 'passwordEt'");
    target.passwordEt = finder.castView(view, R.id.et_password, "field 'passwordEt'");
    view = finder.findRequiredView(source, R.id.img_cancel, "field 'cancelImg'");
    target.cancelImg = finder.castView(view, R.id.img_cancel, "field 'cancelImg'");
    view = finder.findRequiredView(source, R.id.tv_code, "field 'codeTv'");
    target.codeTv = finder.castView(view, R.id.tv_code, "field 'codeTv'");
    view = finder.findRequiredView(source, R.id.tv_mobile, "field 'mobileTv'");
    target.mobileTv = finder.castView(view, R.id.tv_mobile, "field 'mobileTv'");
    view = finder.findRequiredView(source, R.id.tv_password, "field 'passwordTv'");
    target.passwordTv = finder.castView(view, R.id.tv_password, "field 'passwordTv'");
    view = finder.findRequiredView(source, R.id.tv_notice, "field 'noticeTv'");
    target.noticeTv = finder.castView(view, R.id.tv_notice, "field 'noticeTv'");
    view = finder.findRequiredView(source, R.id.tv_to_login, "field 'toLoginTv'");
    target.toLoginTv = finder.castView(view, R.id.tv_to_login, "field 'toLoginTv'");
    view = finder.findRequiredView(source, R.id.ll_notice, "field 'noticeLL'");
    target.noticeLL = finder.castView(view, R.id.ll_notice, "field 'noticeLL'");
    view = finder.findRequiredView(source, R.id.tv_code_time, "field 'checkCodeTv'");
    // The countdown label with id tv_code_time lands in checkCodeTv, the field RegisterActivity
    // disables and rewrites while the SMS code timer runs.
    target.checkCodeTv = finder.castView(view, R.id.tv_code_time, "field 'checkCodeTv'");
    view = finder.findRequiredView(source, R.id.img_header, "field 'logoImg'");
    target.logoImg = finder.castView(view, R.id.img_header, "field 'logoImg'");
  }

  @Override
  public void unbind(T target) {
    // Clearing every reference drops the activity's hold on the views while the activity object
    // itself lives on.
    target.phoneEt = null;
    target.codeEt = null;
    target.passwordEt = null;
    target.cancelImg = null;
    target.codeTv = null;
    target.mobileTv = null;
    target.passwordTv = null;
    target.noticeTv = null;
    target.toLoginTv = null;
    target.noticeLL = null;
    target.checkCodeTv = null;
    target.logoImg = null;
  }
}
