package com.mivirel.device.control.action;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.mivirel.device.App;
import com.mivirel.device.api.ApiSubscriber;
import com.mivirel.device.contract.PasswordContract;
import com.mivirel.device.models.BaseModel;
import com.mivirel.zhihuijia.R;

/**
 * Toggles a dimmer and sets its brightness and colour; both go straight to the server without
 * confirmation.
 */
public class DimmerPresenter extends PasswordContract.PasswordPresenter {

    @Override
    public void requestPassword(final Activity activity, String devCode, String devType, int type) {
        final int onOff;
        // type 1 means the device is currently on, so the request switches it off
        if (type == 1) {
            onOff = 0;
        } else {
            onOff = 1;
        }
        showLoading(activity.getString(R.string.requesting));
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("token", App.token);
        jsonObject.put("devCode", devCode);
        jsonObject.put("devType", devType);
        jsonObject.put("onoff", onOff);
        requester.add(model.savePassword(jsonObject).subscribe(new ApiSubscriber<BaseModel>() {
            @Override
            public void onResult(BaseModel result) {
                hideLoading();
                view.showMessage(result.getRetMsg());
                if (result.getRetCode() == 0) {
                    // The view gets the new state, 0 or 1, and not the type it was called with.
                    view.showPasswordStatus(onOff);
                }
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                hideLoading();
            }
        }));
    }

    @Override
    public void requestPasswordChange(String devType, String devCode, String arg, String value) {
        showLoading(App.getInstance().getString(R.string.requesting));
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("token", App.token);
        jsonObject.put("devCode", devCode);
        jsonObject.put("devType", devType);
        jsonObject.put("brightness",arg);
        jsonObject.put("lightColor",value);
        requester.add(model.setLight(jsonObject).subscribe(new ApiSubscriber<BaseModel>() {
            @Override
            public void onResult(BaseModel result) {
                hideLoading();
                view.showMessage(result.getRetMsg());
                if (result.getRetCode() == 0) {

                }
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                hideLoading();
            }
        }));
    }
}
