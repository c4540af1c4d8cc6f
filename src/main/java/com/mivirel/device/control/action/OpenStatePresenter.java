/*
 * Sends an open-mode request for one numbered part of a motor curtain device. When the server
 * returns code zero, it updates the matching view state and posts a DeviceChangedEvent. The
 * loading indicator is hidden on both result and error.
 */
package com.mivirel.device.control.action;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.mivirel.device.App;
import com.mivirel.device.api.ApiSubscriber;
import com.mivirel.device.contract.MotorCurtainContract;
import com.mivirel.device.message.DeviceChangedEvent;
import com.mivirel.device.models.BaseModel;
import com.mivirel.device.base.util.bus.RxBus;
import com.mivirel.zhihuijia.R;

public class OpenStatePresenter extends MotorCurtainContract.MotorCurtainPresenter {

    @Override
    public void setOpenMode(Activity activity, String devCode, String devType, final String num, final String open) {
        showLoading(App.getInstance().getString(R.string.requesting));
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("token", App.token);
        jsonObject.put("devCode", devCode);
        jsonObject.put("devType", devType);
        jsonObject.put("open", open);
        jsonObject.put("num", num);
        requester.add(model.sendOpenMode(jsonObject).subscribe(new ApiSubscriber<BaseModel>() {
            @Override
            public void onResult(BaseModel result) {
                hideLoading();
                view.showMessage(result.getRetMsg());
                if (result.getRetCode() == 0) {
                    // num "1" is shown as the screen state; any other num, such as "2", updates
                    // the curtain state, so an unexpected number still lands on the curtain.
                    if (num.equals("1")) {
                        view.showScreensState(open);
                    } else {
                        view.showCurtainState(open);
                    }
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
