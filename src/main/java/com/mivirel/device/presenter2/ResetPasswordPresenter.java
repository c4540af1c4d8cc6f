/*
 * Runs the forgot-password flow in two steps. sendResetCode checks the phone number, asks the
 * server for an SMS code and starts the view's countdown on success. resetPassword checks the form
 * and submits the new password with that code. Its checks run in a fixed order and stop at the
 * first failure, so the user sees one message at a time. Neither request carries App.token, only
 * the mobile number.
 */
package com.mivirel.device.presenter2;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.mivirel.device.App;
import com.mivirel.device.api.ApiSubscriber;
import com.mivirel.device.base.util.PhoneUtils;
import com.mivirel.device.base.util.ToastUtils;
import com.mivirel.device.control.ResetPasswordContract.ResetPasswordPresenterBase;
import com.mivirel.device.models.BaseModel;
import com.mivirel.zhihuijia.R;

public class ResetPasswordPresenter extends ResetPasswordPresenterBase {

    @Override
    public void resetPassword(String phone, String code, String newPassword,
                              String confirmPassword, boolean codeSent) {
        if (TextUtils.isEmpty(phone)) {
            view.showMessage(App.getInstance().getString(R.string.mobile_null));
        } else if (!codeSent) {
            view.showMessage(App.getInstance().getString(R.string.send_check_code_illegal));
        } else if (TextUtils.isEmpty(code)) {
            view.showMessage(App.getInstance().getString(R.string.check_code_null));
        } else if (newPassword.length() < 6 || newPassword.length() > 16 || confirmPassword
                .length() < 6 || confirmPassword.length() > 16) {
            view.showMessage(App.getInstance().getString(R.string.password_length_illegal));
        } else if (!newPassword.equals(confirmPassword)) {
            view.showMessage(App.getInstance().getString(R.string.password_is_not_equals_old_password));
        } else {
            showLoading(App.getInstance().getString(R.string.modifying));
            JSONObject requestBody = new JSONObject();
            // Only the new password is sent; the confirmation is used just for the local match.
            requestBody.put("mobile", phone);
            requestBody.put("verCode", code);
            requestBody.put("newPwd", newPassword);
            requester.add(model.resetPassword(requestBody).subscribe(new ApiSubscriber<BaseModel>() {
                @Override
                public void onResult(BaseModel model) {
                    hideLoading();
                    if (model.getRetCode() == 0) {
                        // On failure the server message goes to the view. On success only
                        // onResetSuccess runs.
                        view.onResetSuccess();
                    } else {
                        view.showMessage(model.getRetMsg());
                    }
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
    public void sendResetCode(String phone) {
        if (TextUtils.isEmpty(phone)) {
            // Validation errors here are toasted directly, while resetPassword reports its errors
            // through view.showMessage.
            ToastUtils.showShort(App.getInstance().getString(R.string.phone_number_null));
        } else if (!PhoneUtils.isMobile(phone)) {
            ToastUtils.showShort(App.getInstance().getString(R.string.mobile_illegal));
        } else {
            showLoading(App.getInstance().getString(R.string.sending));
            JSONObject requestBody = new JSONObject();
            requestBody.put("mobile", phone);
            requestBody.put("smsType", 2);
            requester.add(model.sendResetCode(requestBody).subscribe(new ApiSubscriber<BaseModel>() {
                @Override
                public void onResult(BaseModel model) {
                    hideLoading();
                    if (model.getRetCode() == 0) {
                        // The countdown starts only on return code 0, and the server message is
                        // toasted in both cases.
                        view.startCountdown();
                    }
                    ToastUtils.show(model.getRetMsg());
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    hideLoading();
                }
            }));
        }
    }
}
