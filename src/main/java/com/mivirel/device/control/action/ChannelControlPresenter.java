/*
 * Sends a request that turns one numbered channel of a device on or off, then reports the server's
 * message to the view. The JSON body carries the token, the device identifiers, the on/off value
 * and the channel number. The subscription goes into requester, and the loading indicator shown
 * before sending is hidden on both result and error.
 */
package com.mivirel.device.control.action;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.mivirel.device.App;
import com.mivirel.device.api.ApiSubscriber;
import com.mivirel.device.contract.IntelligentSwitchContract;
import com.mivirel.device.message.DeviceChangedEvent;
import com.mivirel.device.models.BaseModel;
import com.mivirel.device.base.util.bus.RxBus;
import com.mivirel.zhihuijia.R;

public class ChannelControlPresenter extends IntelligentSwitchContract.IntelligentSwitchPresenter {

    @Override
    public void switchChannel(final Activity activity, String devCode, String devType, final String num, final String onOff) {
        showLoading(App.getInstance().getString(R.string.requesting));
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("token", App.token);
        jsonObject.put("devCode", devCode);
        jsonObject.put("devType", devType);
        jsonObject.put("onoff", onOff);
        jsonObject.put("num", num);
        requester.add(model.sendChannelState(jsonObject).subscribe(new ApiSubscriber<BaseModel>() {
            @Override
            public void onResult(BaseModel result) {
                hideLoading();
                view.showMessage(result.getRetMsg());
                // Only code zero counts as success and updates the channel state and notifies
                // listeners; any other code shows just the message.
                if (result.getRetCode() == 0) {
                    view.showChannelState(num, onOff);
                    RxBus.getInstance().post(new DeviceChangedEvent());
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
