/*
 * Confirms with the user before switching a power device on or off, then sends the switch request
 * and tells the view when it succeeded. The dialog title and the value sent both follow from the
 * current state: type 1 asks to close, and any other type asks to open. The dialog is built
 * non-cancelable, and only its positive button sends anything.
 */
package com.mivirel.device.control.action;

import android.app.Activity;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.mivirel.device.App;
import com.mivirel.device.api.ApiSubscriber;
import com.mivirel.device.contract.PowerSwitchContract;
import com.mivirel.device.models.BaseModel;
import com.mivirel.device.widget.myDialog.MyAlertDialog;
import com.mivirel.zhihuijia.R;

public class PowerDialogPresenter extends PowerSwitchContract.PowerSwitchPresenter {

    @Override
    public void confirmPower(final Activity activity, final String devCode, final String devType, int type) {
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
        new MyAlertDialog(activity).builder().setTitle(notice).setCancelable(false).setNegativeButton("", new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        }).setPositiveButton("", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The loading indicator appears only after confirmation, so declining leaves no
                // indicator and adds no request to requester.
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
                        // showPowerSwitched receives no argument, so the new onOff value does not
                        // reach the view; a non-zero code shows only the message.
                        if (result.getRetCode() == 0) {
                            view.showPowerSwitched();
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
}
