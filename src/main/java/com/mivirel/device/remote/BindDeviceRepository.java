package com.mivirel.device.remote;

import com.alibaba.fastjson.JSONObject;
import com.mivirel.device.api.ServiceProvider;
import com.mivirel.device.base.util.rx.RxSchedulers;
import com.mivirel.device.control.DeviceStatusContract;
import com.mivirel.device.models.BaseModel;
import com.mivirel.device.models.DevStatusModel;

import okhttp3.RequestBody;
import rx.Observable;

/**
 * A gateway's devices, and the one-tap command (request 25) to one of them.
 */
public class BindDeviceRepository implements DeviceStatusContract.DeviceStatusRepository {
    /**
     * This takes a ready RequestBody, so the caller chooses the request code; sendDeviceCommand
     * instead builds its body with code 25.
     */
    @Override
    public Observable<DevStatusModel> fetchDeviceStatus(RequestBody requestBody) {
        return ServiceProvider.getMainService().getDevStatus(requestBody)
                .compose(RxSchedulers.<DevStatusModel>applySchedulers());
    }

    @Override
    public Observable<BaseModel> sendDeviceCommand(JSONObject json) {
        // This is the same request DeviceListRemote.sendSwitchCommand sends.
        return ServiceProvider.getMainService().updateDeviceSetting(ServiceProvider.buildRequestBody(25, json))
                .compose(RxSchedulers.<BaseModel>applySchedulers());
    }
}
