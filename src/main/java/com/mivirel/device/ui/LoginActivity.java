package com.mivirel.device.ui;

import android.widget.EditText;
import android.widget.Toast;

import com.mivirel.device.base.BaseActivity;
import com.mivirel.zhihuijia.R;

/**
 * 描述 ：登录页. Phone and password, the login button, and links to register and reset the
 * password.
 */
public class LoginActivity extends BaseActivity {

    private EditText phoneEt;
    private EditText passwordEt;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initView() {
        phoneEt = (EditText) findViewById(R.id.et_phone);
        passwordEt = (EditText) findViewById(R.id.et_password);
    }

    @Override
    protected void initData() {
    }

    public void showMessage(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public void showPhoneNumber(String phone) {
        phoneEt.setText(phone);
    }

    public void clearPassword() {
        passwordEt.setText("");
    }

    public void finishActivity() {
        finish();
    }
}
