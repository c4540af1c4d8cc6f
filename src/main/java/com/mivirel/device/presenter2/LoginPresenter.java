/*
 * Validates the phone and password, sends the login as a request body built by ServiceProvider,
 * and on success stores the session and hands navigation to the view. A non-zero retCode only
 * shows the server message. The loading dialog is closed in onCompleted or onError. init pre-fills
 * the phone field with the mobile the repository has saved.
 */
package com.mivirel.device.presenter2;

import android.text.TextUtils;

import okhttp3.RequestBody;

import com.alibaba.fastjson.JSONObject;
import com.mivirel.device.App;
import com.mivirel.device.UiStrings;
import com.mivirel.device.api.ApiSubscriber;
import com.mivirel.device.api.ServiceProvider;
import com.mivirel.device.base.util.SessionManager;
import com.mivirel.device.base.util.ToastUtils;
import com.mivirel.device.control.LoginContract;
import com.mivirel.device.models.LoginModel;
import com.mivirel.zhihuijia.R;

public class LoginPresenter extends LoginContract.LoginPresenterBase {

    @Override
    public void login(String phone, String password) {
        // Only the first missing field is reported: the phone number is checked before the
        // password.
        if (TextUtils.isEmpty(phone)) {
            view.showMessage(App.application.getString(R.string.phone_number_null));
        } else if (TextUtils.isEmpty(password)) {
            view.showMessage(App.application.getString(R.string.password_null));
        } else {
            showLoading("登录中...");
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("mobile", phone);
            jsonObject.put("password", password);
            jsonObject.put("clientId", App.clientId);
            RequestBody requestBody = ServiceProvider.buildRequestBody(2, jsonObject);
            requester.add(repository.login(requestBody).subscribe(new ApiSubscriber<LoginModel>() {
                @Override
                public void onResult(LoginModel result) {
                    // A non-zero retCode keeps the user on this screen and shows the server's
                    // retMsg.
                    if (result.getRetCode() != 0) {
                        view.showMessage(result.getRetMsg());
                    } else {
                        ToastUtils.show(UiStrings.loginSuccessText);

                        // The user and mobile are saved before onLoginSuccess, so the session is
                        // stored before the home screen opens. getUserInfo() is dereferenced here,
                        // so a successful result must carry user info.
                        SessionManager.getInstance().saveUser(result);
                        SessionManager.getInstance().saveMobile(result.getUserInfo().getMobile());

                        onLoginSuccess();
                    }
                }

                @Override
                public void onCompleted() {
                    // Closing the loading dialog here and in onError covers both ways the request
                    // can end, without closing it in onResult.
                    hideLoading();
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    hideLoading();
                }
            }));
        }
    }

    @Override
    public void init() {
        // view is checked for null here and in onLoginSuccess, so these calls do nothing once no
        // view is attached.
        if (view != null)
            view.showPhoneNumber(repository.getSavedMobile());
    }

    public void onLoginSuccess() {
        if (view != null) {
            // The password is cleared first, then the view navigates home, then the login screen
            // is finished.
            view.clearPassword();
            view.navigateToHome();
            view.finishActivity();
        }
    }

}
