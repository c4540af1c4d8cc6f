/*
 * Implements the device requests shared by every device type; the per-device Api classes extend it
 * and add their own calls. Each method wraps the caller's JSON with
 * ServiceProvider.buildRequestBody under a fixed numeric code, sends it through the main service,
 * and applies RxSchedulers.applySchedulers so callers only have to subscribe. Nothing is cached or
 * validated here: the token, device address and any other keys must already be in requestParam.
 */
package com.mivirel.device.presenter;

import com.alibaba.fastjson.JSONObject;
import com.mivirel.device.api.ServiceProvider;
import com.mivirel.device.base.device.DeviceApi;
import com.mivirel.device.base.util.rx.RxSchedulers;
import com.mivirel.device.models.BaseModel;
import com.mivirel.device.models.DevStatusModel;
import com.mivirel.device.models.ResultModel;
import com.mivirel.device.models.ShareModel;
import com.mivirel.device.models.TemporaryPasswordModel;

import rx.Observable;

/**
 * 所有设备的网络请求实现类
 */
public class BaseDeviceApi implements DeviceApi {

    @Override
    public Observable<TemporaryPasswordModel> modifyDeviceRequest(JSONObject requestParam) {
        // Code 12 selects the device modify request; other codes reuse the same body builder.
        return ServiceProvider.getMainService().modifyDevice(ServiceProvider.buildRequestBody(12, requestParam)).compose(RxSchedulers.applySchedulers());
    }

    @Override
    public Observable<BaseModel> deleteDeviceRequest(JSONObject requestParam) {
        // Code 14 with the deleteDevice endpoint.
        return ServiceProvider.getMainService().deleteDevice(ServiceProvider.buildRequestBody(14, requestParam)).compose(RxSchedulers.applySchedulers());
    }

    @Override
    public Observable<ShareModel> shareDeviceRequest(JSONObject requestParam) {
        return ServiceProvider.getMainService().shareDevice(ServiceProvider.buildRequestBody(30, requestParam)).compose(RxSchedulers.applySchedulers());
    }

    @Override
    public Observable<DevStatusModel> getDevStatus(JSONObject requestParam) {
        // Code 6; UnlockPresenter builds the same code-6 status request directly instead of going
        // through this class.
        return ServiceProvider.getMainService().getDevStatus(ServiceProvider.buildRequestBody(6, requestParam)).compose(RxSchedulers.applySchedulers());
    }

    @Override
    public Observable<DevStatusModel> getDevStatusDetail(JSONObject requestParam) {
        return ServiceProvider.getMainService().getDevStatusDetail(ServiceProvider.buildRequestBody(32, requestParam)).compose(RxSchedulers.applySchedulers());
    }

    @Override
    public Observable<ResultModel> submitResult(JSONObject requestParam) {
        // Code 37 is also used by the switch and curtain classes, which reach this same
        // submitResult endpoint with their own parameters.
        return ServiceProvider.getMainService().submitResult(ServiceProvider.buildRequestBody(37, requestParam)).compose(RxSchedulers.applySchedulers());
    }
}
