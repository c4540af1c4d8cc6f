/*
 * Asks the user to confirm a remote unlock in a dialog built non-cancelable, and sends the unlock
 * request only when the positive button is pressed. The request body holds the token, the device
 * identifiers and the on/off value passed in. The negative button's listener does nothing, so
 * choosing it sends nothing.
 */
package com.mivirel.device.control.action;

import android.app.Activity;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.mivirel.device.App;
import com.mivirel.device.api.ApiSubscriber;
import com.mivirel.device.contract.ZigbeeLockContract;
import com.mivirel.device.message.RemoteUnlockEvent;
import com.mivirel.device.models.BaseModel;
import com.mivirel.device.base.util.bus.RxBus;
import com.mivirel.device.widget.myDialog.MyAlertDialog;
import com.mivirel.zhihuijia.R;

public class LockPresenter extends ZigbeeLockContract.ZigbeeLockPresenter {

    @Override
    public void unlock(final Activity activity, final String devCode, final String devType, final String onOff) {
        // The parameters are final because the click listener and the subscriber capture them and
        // use them after this method has returned.
        new MyAlertDialog(activity).builder().setTitle(activity.getString(R.string.remind)).setCancelable(false)
                .setMsg(activity.getString(R.string.sure_open_lock))
                .setNegativeButton("", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                }).setPositiveButton("", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoading(activity.getString(R.string.remote_unlock));
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("token", App.token);
                jsonObject.put("devCode", devCode);
                jsonObject.put("devType", devType);
                jsonObject.put("onoff", onOff);
                requester.add(model.sendUnlock(jsonObject).subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    public void onResult(BaseModel result) {
                        hideLoading();
                        view.showMessage(result.getRetMsg());
                        // RemoteUnlockEvent is posted after every server reply whatever its code,
                        // unlike ChannelControlPresenter's DeviceChangedEvent, which is posted
                        // only on code zero; nothing is posted when the request errors.
                        RxBus.getInstance().post(new RemoteUnlockEvent());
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
