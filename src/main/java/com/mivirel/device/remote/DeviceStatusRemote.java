/*
 * Serves the all-devices repository. Each method wraps its JSON with a fixed number through
 * buildRequestBody, calls one main-service endpoint and returns the Observable composed with
 * RxSchedulers.applySchedulers, keeping no state.
 */
package com.mivirel.device.remote;

import com.alibaba.fastjson.JSONObject;
import com.mivirel.device.api.ServiceProvider;
import com.mivirel.device.base.util.rx.RxSchedulers;
import com.mivirel.device.control.AllDevicesContract;
import com.mivirel.device.models.BaseModel;
import com.mivirel.device.models.DevStatusModel;

import rx.Observable;

/**
 * All-devices source; numbers 32, 25, 31 and 36 match the calls in DeviceRemote, so any change to one
 * should be made to both.
 */
public class DeviceStatusRemote implements AllDevicesContract.AllDevicesRepository {


    @Override
    public Observable<DevStatusModel> fetchDeviceStatus(JSONObject object) {
        return ServiceProvider.getMainService().scanAllDeviceStatus(ServiceProvider.buildRequestBody(32,
                object))
                .compose(RxSchedulers.<DevStatusModel>applySchedulers());
    }

    @Override
    public Observable<BaseModel> unlockDevice(JSONObject object) {
        // The unlock is sent as the setting update with number 25, so the fields in the JSON
        // decide what changes.
        return ServiceProvider.getMainService().updateDeviceSetting(ServiceProvider.buildRequestBody(25,
                object))
                .compose(RxSchedulers.<BaseModel>applySchedulers());
    }

    @Override
    public Observable<BaseModel> addSharedDevice(JSONObject map) {
        return ServiceProvider.getMainService().addSharedDevice(ServiceProvider.buildRequestBody(31,
                map))
                .compose(RxSchedulers.<BaseModel>applySchedulers());
    }

    @Override
    public Observable<BaseModel> addDeviceByKeys(JSONObject object) {
        // Number 36 goes to addAllSharedDevices, while 31 above goes to addSharedDevice; in both,
        // the JSON chooses what is added.
        return ServiceProvider.getMainService().addAllSharedDevices(ServiceProvider.buildRequestBody(36, object))
                .compose(RxSchedulers.<BaseModel>applySchedulers());
    }
}
