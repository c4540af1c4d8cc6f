package com.mivirel.device.remote;

import com.alibaba.fastjson.JSONObject;
import com.mivirel.device.api.ServiceProvider;
import com.mivirel.device.base.util.rx.RxSchedulers;
import com.mivirel.device.control.SwitchContract;
import com.mivirel.device.models.BaseModel;
import com.mivirel.device.models.DevStatusModel;

import okhttp3.RequestBody;
import rx.Observable;

/**
 * The devices of one model: own ones (request 6), then shared ones (request 32); the one-tap
 * command is request 25.
 */
public class DeviceListRemote implements SwitchContract.SwitchRepository {
    @Override
    public Observable<DevStatusModel> fetchSwitchStatus(RequestBody requestBody) {
        // Unlike fetchSwitchDetail, this takes a built RequestBody, so the caller sets its request
        // code.
        return ServiceProvider.getMainService().getDevStatus(requestBody)
                .compose(RxSchedulers.<DevStatusModel>applySchedulers());
    }

    @Override
    public Observable<BaseModel> sendSwitchCommand(JSONObject json) {
        return ServiceProvider.getMainService().updateDeviceSetting(ServiceProvider.buildRequestBody(25, json))
                .compose(RxSchedulers.<BaseModel>applySchedulers());
    }

    @Override
    public Observable<DevStatusModel> fetchSwitchDetail(JSONObject json) {
        // The detail call uses getDevStatusDetail with code 32, but it returns the same
        // DevStatusModel type as fetchSwitchStatus.
        return ServiceProvider.getMainService().getDevStatusDetail(ServiceProvider.buildRequestBody(32, json))
                .compose(RxSchedulers.<DevStatusModel>applySchedulers());
    }
}
