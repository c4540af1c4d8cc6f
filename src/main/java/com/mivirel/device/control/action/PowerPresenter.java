/*
 * Handles power and setting requests for an air conditioner. requestSetting confirms the power
 * change in a dialog, sends onoff through saveSetting, and on success only shows the server
 * message. sendCommand submits a JSON body built by the caller, with an optional loading
 * indicator. On code zero it calls the view method chosen by type before showing the message, and
 * a thrown error makes the view roll the temperature back.
 */
package com.mivirel.device.control.action;

import android.app.Activity;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.mivirel.device.App;
import com.mivirel.device.api.ApiSubscriber;
import com.mivirel.device.contract.AirConditionerContract;
import com.mivirel.device.models.BaseModel;
import com.mivirel.device.models.ResultModel;
import com.mivirel.device.widget.myDialog.MyAlertDialog;
import com.mivirel.zhihuijia.R;

public class PowerPresenter extends AirConditionerContract.AirConditionerPresenter {

    @Override
    public void requestSetting(final Activity activity, final String devCode, final String devType, int type) {
        String notice;
        final int onOff;
        // type 1 means the device is currently on, so the request switches it off
        if (type == 1) {
            notice = activity.getString(R.string.sure_close_electric);
            onOff = 0;
        } else {
            notice = activity.getString(R.string.sure_open_electric);
            onOff = 1;
        }
        // The title text and onOff are fixed before the dialog opens; for example, type 1 gives
        // the close notice and puts onoff 0 in the request.
        new MyAlertDialog(activity).builder().setTitle(notice).setCancelable(false).setNegativeButton("", new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        }).setPositiveButton("", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoading(activity.getString(R.string.requesting));
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("token", App.token);
                jsonObject.put("devCode", devCode);
                jsonObject.put("devType", devType);
                jsonObject.put("onoff", onOff);
                requester.add(model.saveSetting(jsonObject).subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    public void onResult(BaseModel result) {
                        hideLoading();
                        view.showMessage(result.getRetMsg());
                        // Code zero leads to no view change here; both outcomes end with just the
                        // message shown above.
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
        }).show();
    }

    @Override
    public void sendCommand(JSONObject jsonObject, boolean loading, final int type) {
        // When loading is false no indicator is shown, yet hideLoading is still called on both
        // result and error.
        if (loading) {
            showLoading(App.getInstance().getString(R.string.modifying));
        }
        requester.add(model.submitResult(jsonObject).subscribe(new ApiSubscriber<ResultModel>() {
            @Override
            public void onResult(ResultModel result) {
                hideLoading();
                if (result.getRetCode() == 0) {
                    // type selects the view callback: 1 fan speed, 2 temperature confirmation, 3
                    // mode, 4 power; any other type, or a non-zero code, calls none of them.
                    switch (type) {
                        case 1:
                            view.showFanSpeed();
                            break;
                        case 2:
                            view.confirmTemperature();
                            break;
                        case 3:
                            view.showMode();
                            break;
                        case 4:
                            view.showPower();
                            break;
                    }
                }
                // Because this runs after the switch, the message appears for every reply,
                // whatever the code or type.
                view.showMessage(result.getRetMsg());
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                hideLoading();
                // Unlike a non-zero result code, a thrown error calls revertTemperature so the view
                // can roll back.
                view.revertTemperature();
            }
        }));
    }
}
