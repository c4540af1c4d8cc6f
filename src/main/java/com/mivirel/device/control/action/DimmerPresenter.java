/*
 * Sends power and light requests for a dimmer device and shows the server's message in the view.
 * togglePower works out the target on/off value from the current state passed in, and only a zero
 * result code makes the view show the new power state. changeLight sends brightness and light
 * colour as the given strings, and its reply only produces a message.
 */
package com.mivirel.device.control.action;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.mivirel.device.App;
import com.mivirel.device.api.ApiSubscriber;
import com.mivirel.device.contract.DimmerContract;
import com.mivirel.device.models.BaseModel;
import com.mivirel.zhihuijia.R;

public class DimmerPresenter extends DimmerContract.DimmerPresenter {

    @Override
    public void togglePower(final Activity activity, String devCode, String devType, int type) {
        // onOff is final so that the anonymous subscriber can read it when the reply arrives; for
        // example, type 1 sends onoff 0, and any value other than 1, including 0, sends 1.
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
        requester.add(model.switchPower(jsonObject).subscribe(new ApiSubscriber<BaseModel>() {
            @Override
            public void onResult(BaseModel result) {
                hideLoading();
                view.showMessage(result.getRetMsg());
                if (result.getRetCode() == 0) {
                    view.showPowerState(onOff);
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
    public void changeLight(String devType, String devCode, String brightness, String lightColor) {
        // Unlike togglePower, this takes the loading text from the application instance, because
        // this method receives no activity.
        showLoading(App.getInstance().getString(R.string.requesting));
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("token", App.token);
        jsonObject.put("devCode", devCode);
        jsonObject.put("devType", devType);
        jsonObject.put("brightness",brightness);
        jsonObject.put("lightColor",lightColor);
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
