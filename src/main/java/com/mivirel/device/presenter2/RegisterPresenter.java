/*
 * Drives sign-up by mobile number, SMS verification code, and password. checkRegistration asks the
 * server whether the mobile is unused. If it is, the view gets requestSmsCode or
 * submitRegistration depending on isRegistering. sendSmsCode validates the number and asks for a
 * code, then tells the view onSmsSent when retCode is 0. register validates all fields and the
 * canRegister flag from the caller. On success it posts a RegisterEvent carrying the mobile on
 * RxBus before calling view.onRegisterSuccess.
 */
package com.mivirel.device.presenter2;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.mivirel.device.App;
import com.mivirel.device.api.ApiSubscriber;
import com.mivirel.device.base.util.PhoneUtils;
import com.mivirel.device.base.util.ToastUtils;
import com.mivirel.device.base.util.bus.RxBus;
import com.mivirel.device.control.RegisterContract;
import com.mivirel.device.message.RegisterEvent;
import com.mivirel.device.models.BaseModel;
import com.mivirel.device.models.CheckRegisterModel;
import com.mivirel.device.utils.DeviceViewUtils;
import com.mivirel.zhihuijia.R;

/**
 * @desc: 注册流程
 */

public class RegisterPresenter extends RegisterContract.RegisterPresenter {
    @Override
    public void register(final String mobile, String verCode, String password, boolean canRegister) {
        // The && chain stops at the first field toastIfEmpty flags, so the user sees one message
        // at a time, in the order mobile, code, password.
        if (!DeviceViewUtils.toastIfEmpty(mobile, App.getInstance().getString(R.string.mobile_null)) &&
                !DeviceViewUtils.toastIfEmpty(verCode, App.getInstance().getString(R.string.check_code_null)) &&
                !DeviceViewUtils.toastIfEmpty(password, App.getInstance().getString(R.string.password_null))) {
            // Password length must be 6 to 16 inclusive. For example, 5 characters are rejected, 6
            // and 16 pass, and 17 are rejected.
            if (password.length() < 6 || password.length() > 16) {
                view.showMessage(App.getInstance().getString(R.string.password_length_illegal));
            } else {
                // canRegister comes from the caller. When it is false, no request is sent,
                // whatever the fields hold.
                if (!canRegister) {
                    view.showMessage(App.getInstance().getString(R.string.send_check_code_illegal));
                } else if (TextUtils.isEmpty(verCode)) {
                    view.showMessage(App.getInstance().getString(R.string.check_code_null));
                } else {
                    showLoading(App.getInstance().getString(R.string.registering));
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("mobile", mobile);
                    jsonObject.put("verCode", verCode);
                    jsonObject.put("password", password);
                    requester.add(repository.register(jsonObject).subscribe(new ApiSubscriber<BaseModel>() {
                        @Override
                        public void onResult(BaseModel result) {
                            hideLoading();
                            if (result.getRetCode() == 0) {
                                // The event is posted before the view reacts, carrying the
                                // registered mobile. mobile is final so this inner class can read
                                // it.
                                RxBus.getInstance().post(new RegisterEvent(mobile));
                                view.onRegisterSuccess();
                            } else {
                                view.showMessage(result.getRetMsg());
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
        }
    }

    @Override
    public void checkRegistration(String mobile, final boolean isRegistering) {
        if (TextUtils.isEmpty(mobile)) {
            view.showMessage(App.getInstance().getString(R.string.mobile_null));
        } else if (!PhoneUtils.isMobile(mobile)) {
            view.showMessage(App.getInstance().getString(R.string.mobile_illegal));
        } else {
            showLoading(App.getInstance().getString(R.string.loading));
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("mobile", mobile);
            requester.add(repository.fetchRegistrationState(jsonObject).subscribe(new ApiSubscriber<CheckRegisterModel>() {
                @Override
                public void onResult(CheckRegisterModel result) {
                    hideLoading();
                    // Both conditions must hold: retCode 0 and getUnused() equal to 1. Any other
                    // combination shows retMsg, including a retCode of 0 with the mobile already
                    // taken.
                    if (result.getRetCode() == 0 && result.getUnused() == 1) {
                        if (isRegistering) {
                            view.submitRegistration();
                        } else {
                            view.requestSmsCode();
                        }
                    } else {
                        view.showMessage(result.getRetMsg());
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
    public void sendSmsCode(String mobile) {
        if (TextUtils.isEmpty(mobile)) {
            // Unlike the other methods, errors here go through ToastUtils.showError rather than
            // view.showMessage.
            ToastUtils.showError(App.getInstance().getString(R.string.phone_number_null));
        } else if (!PhoneUtils.isMobile(mobile)) {
            ToastUtils.showError(App.getInstance().getString(R.string.mobile_illegal));
        } else {
            showLoading(App.getInstance().getString(R.string.sending));
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("mobile", mobile);
            // smsType is always sent as 1 from this presenter.
            jsonObject.put("smsType", 1);
            requester.add(repository.sendSmsCode(jsonObject).subscribe(new ApiSubscriber<BaseModel>() {
                @Override
                public void onResult(BaseModel result) {
                    hideLoading();
                    if (result.getRetCode() == 0) {
                        // The view is told the SMS went out only on retCode 0, while the server
                        // message is toasted either way.
                        view.onSmsSent();
                    }
                    ToastUtils.show(result.getRetMsg());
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
