/*
 * Connects ForgetPasswordActivity's seven @Bind fields, the three labels and four input boxes of
 * the reset form, to the layout's views, and clears them again on unbind.
 */
package com.mivirel.device.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mivirel.zhihuijia.R;

public class ForgetPasswordActivity$$ViewBinder<T extends ForgetPasswordActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Each lookup finds the view by id in source and fails with the quoted field description if
     * the view is missing. The view is then cast to the field's type: TextView for the labels and
     * EditText for the phone, code and two password boxes.
     */
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.mobileTv = finder.castView(finder.findRequiredView(source, R.id.tv_mobile,
                "field 'mobileTv'"), R.id.tv_mobile, "field 'mobileTv'");
        target.codeTv = finder.castView(finder.findRequiredView(source, R.id.tv_code,
                "field 'codeTv'"), R.id.tv_code, "field 'codeTv'");
        target.checkCodeTv = finder.castView(finder.findRequiredView(source, R.id.tv_code_time,
                "field 'checkCodeTv'"), R.id.tv_code_time, "field 'checkCodeTv'");
        target.phoneEt = finder.castView(finder.findRequiredView(source, R.id.et_phone,
                "field 'phoneEt'"), R.id.et_phone, "field 'phoneEt'");
        target.codeEt = finder.castView(finder.findRequiredView(source, R.id.et_code,
                "field 'codeEt'"), R.id.et_code, "field 'codeEt'");
        target.newPwdEt = finder.castView(finder.findRequiredView(source, R.id.et_new_password,
                "field 'newPwdEt'"), R.id.et_new_password, "field 'newPwdEt'");
        target.newPwdAgainEt = finder.castView(finder.findRequiredView(source, R.id.et_new_password_again,
                "field 'newPwdAgainEt'"), R.id.et_new_password_again,"field 'newPwdAgainEt'");
    }

    /**
     * Nulls all seven fields, so code that runs after this finds no views on the target. For
     * example, a late countdown tick that reaches checkCodeTv would fail on null.
     */
    @Override
    public void unbind(T target) {
        target.mobileTv = null;
        target.codeTv = null;
        target.checkCodeTv = null;
        target.phoneEt = null;
        target.codeEt = null;
        target.newPwdEt = null;
        target.newPwdAgainEt = null;
    }
}
