/*
 * Sends an open, pause or close request for a monorail curtain. On code zero it shows the matching
 * state in the view and posts a DeviceChangedEvent. num carries which action to show, while open
 * is sent as given and plays no part in handling the reply.
 */
package com.mivirel.device.control.action;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.mivirel.device.App;
import com.mivirel.device.api.ApiSubscriber;
import com.mivirel.device.contract.MonorailCurtainContract;
import com.mivirel.device.message.DeviceChangedEvent;
import com.mivirel.device.models.BaseModel;
import com.mivirel.device.base.util.bus.RxBus;
import com.mivirel.zhihuijia.R;

public class TriStatePresenter extends MonorailCurtainContract.MonorailCurtainPresenter {

    @Override
    public void setOpenState(Activity activity, String devCode, String devType, final String num, String open) {
        showLoading(App.getInstance().getString(R.string.requesting));
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("token", App.token);
        jsonObject.put("devCode", devCode);
        jsonObject.put("devType", devType);
        jsonObject.put("open", open);
        jsonObject.put("num", num);
        requester.add(model.sendOpenState(jsonObject).subscribe(new ApiSubscriber<BaseModel>() {
            @Override
            public void onResult(BaseModel result) {
                hideLoading();
                view.showMessage(result.getRetMsg());
                if (result.getRetCode() == 0) {
                    // A switch on a String compares with equals, so for example num "2" shows the
                    // paused state; any num outside "1" to "3" updates no view state but still
                    // posts the event.
                    switch (num) {
                        case "1":
                            view.showOpened();
                            break;
                        case "2":
                            view.showPaused();
                            break;
                        case "3":
                            view.showClosed();
                            break;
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
