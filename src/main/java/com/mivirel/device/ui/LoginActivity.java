package com.mivirel.device.ui;

import android.view.View;
import android.widget.EditText;

import com.igexin.sdk.PushManager;
import com.mivirel.device.ActivityNavigator;
import com.mivirel.device.api.ApiSubscriber;
import com.mivirel.device.base.BaseAppCatActivity;
import com.mivirel.device.base.util.bus.RxBus;
import com.mivirel.device.control.LoginContract;
import com.mivirel.device.message.RegisterEvent;
import com.mivirel.device.presenter2.LoginPresenter;
import com.mivirel.device.remote.LoginRemote;
import com.mivirel.device.service.DSIntentService;
import com.mivirel.device.service.DSPushService;
import com.mivirel.zhihuijia.R;

/**
 * 描述 ：登录页. Phone and password, the login button, and links to register and reset the
 * password; a newly registered mobile is filled in.
 */
public class LoginActivity extends BaseAppCatActivity<LoginPresenter, LoginRemote>
        implements View.OnClickListener, LoginContract.LoginView {

    private EditText phoneEt;
    private EditText passwordEt;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initView() {
        // The push client id is sent with the login, so the push service is started first.
        PushManager.getInstance().initialize(getApplicationContext(), DSPushService.class);
        // The intent service is registered right after initialize, on the application context, so
        // it is not tied to this page's lifetime.
        PushManager.getInstance().registerPushIntentService(getApplicationContext(), DSIntentService.class);
        phoneEt = (EditText) findViewById(R.id.et_phone);
        passwordEt = (EditText) findViewById(R.id.et_password);
        setClickViews(new int[]{R.id.btn_login, R.id.tv_register, R.id.tv_forget_password});
    }

    @Override
    protected void initData() {
        presenter.init();
        // A registration posts its mobile on the bus, and the mobile is put into the phone field
        // so only the password is left to type.
        addSubscription(RxBus.getInstance().toObservable(RegisterEvent.class).subscribe(new ApiSubscriber<RegisterEvent>() {
            @Override
            public void onResult(RegisterEvent event) {
                showPhoneNumber(event.getMobile());
            }
        }));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_login:
                // Both fields are trimmed, so leading or trailing spaces typed in the password are
                // not sent.
                presenter.login(phoneEt.getText().toString().trim(), passwordEt.getText().toString().trim());
                break;
            case R.id.tv_register:
                ActivityNavigator.startActivityClass(this, RegisterActivity.class);
                break;
            case R.id.tv_forget_password:
                ActivityNavigator.startActivityClass(this, ForgetPasswordActivity.class);
                break;
        }
    }

    @Override
    public void showPhoneNumber(String phone) {
        phoneEt.setText(phone);
    }

    @Override
    public void clearPassword() {
        passwordEt.setText("");
    }

    @Override
    public void navigateToHome() {
        // Starting the home page does not close this one. finishActivity does that separately.
        ActivityNavigator.startActivityClass(this, MainActivity.class);
    }

    @Override
    public void finishActivity() {
        finish();
    }
}
