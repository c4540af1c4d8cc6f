/*
 * Connects TemporaryPasswordFragment's password input, notice text and confirm text to their
 * layout ids. bind finds each as a required view in the source and casts it into its field. unbind
 * sets all three back to null. Each quoted string names the field in the finder's error.
 */
package com.mivirel.device.ui.home.alone;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mivirel.device.widget.inputView.PwdInputView;
import com.mivirel.zhihuijia.R;

public class TemporaryPasswordFragment$$ViewBinder<T extends TemporaryPasswordFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.input_password, "field 'passwordInput'");
        target.passwordInput = finder.castView(view, R.id.input_password, "field 'passwordInput'");
        view = finder.findRequiredView(source, R.id.tv_notice, "field 'noticeText'");
        target.noticeText = finder.castView(view, R.id.tv_notice, "field 'noticeText'");
        view = finder.findRequiredView(source, R.id.tv_sure, "field 'sureText'");
        target.sureText = finder.castView(view, R.id.tv_sure, "field 'sureText'");
    }

    @Override
    public void unbind(T target) {
        target.passwordInput = null;
        target.noticeText = null;
        target.sureText = null;
    }
}
