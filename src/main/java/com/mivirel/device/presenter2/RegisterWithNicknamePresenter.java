/*
 * Validates a one-page sign-up form in a fixed order: mobile, code, nickname, nickname length,
 * password, then password length. It stops at the first failing check. If all checks pass, it
 * posts the form through repository.postData. On retCode 0 it broadcasts a RegisterEvent with the
 * mobile on RxBus and closes the page; otherwise the server message is shown.
 */
package com.mivirel.device.presenter2;

import com.alibaba.fastjson.JSONObject;
import com.mivirel.device.App;
import com.mivirel.device.api.ApiSubscriber;
import com.mivirel.device.base.util.bus.RxBus;
import com.mivirel.device.control.FormContract;
import com.mivirel.device.message.RegisterEvent;
import com.mivirel.device.models.BaseModel;
import com.mivirel.device.utils.DeviceViewUtils;
import com.mivirel.zhihuijia.R;

/**
 * @desc: 注册流程（带昵称）
 */

public class RegisterWithNicknamePresenter extends FormContract.FormPresenter {
    @Override
    public void submitForm(final String mobile, String verCode, String nickname, String password) {
        // toastIfEmpty shows its own message when a field is empty, and the && chain stops at the
        // first empty field.
        if (!DeviceViewUtils.toastIfEmpty(mobile, App.getInstance().getString(R.string.mobile_null)) &&
                !DeviceViewUtils.toastIfEmpty(verCode, App.getInstance().getString(R.string.check_code_null)) &&
                !DeviceViewUtils.toastIfEmpty(nickname, App.getInstance().getString(R.string.nickname_null))) {
                    // Nicknames of up to 35 characters pass, counted as Java String length (UTF-16
                    // units). For example, 35 passes and 36 is rejected.
                    if (nickname.length() > 35) {
                        view.showMessage(App.getInstance().getString(R.string.nickname_illegal));
                    } else if (!DeviceViewUtils.toastIfEmpty(password, App.getInstance().getString(R.string.password_null))) {
                        // The accepted password length is 6 to 16 inclusive, the same range used
                        // by RegisterPresenter.
                        if (password.length() < 6 || password.length() > 16) {
                            view.showMessage(App.getInstance().getString(R.string.password_length_illegal));
                        } else {
                            showLoading(App.getInstance().getString(R.string.registering));
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("mobile", mobile);
                            jsonObject.put("verCode", verCode);
                            jsonObject.put("nickName", nickname);
                            jsonObject.put("password", password);
                            requester.add(repository.postData(jsonObject).subscribe(new ApiSubscriber<BaseModel>() {
                                @Override
                                public void onResult(BaseModel result) {
                                    hideLoading();
                                    if (result.getRetCode() == 0) {
                                        // mobile is final so the callback can put it in the event.
                                        // The event is posted before finishPage closes the screen.
                                        RxBus.getInstance().post(new RegisterEvent(mobile));
                                        view.finishPage();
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
}
