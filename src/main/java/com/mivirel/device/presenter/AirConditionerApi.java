/*
 * Gives air conditioner screens the shared device requests plus a settings save, each a network
 * Observable built from the caller's JSON.
 */
package com.mivirel.device.presenter;

import com.alibaba.fastjson.JSONObject;
import com.mivirel.device.api.ServiceProvider;
import com.mivirel.device.base.util.rx.RxSchedulers;
import com.mivirel.device.contract.AirConditionerContract;
import com.mivirel.device.models.BaseModel;

import rx.Observable;

public class AirConditionerApi extends BaseDeviceApi implements AirConditionerContract.AirConditionerModel {

    @Override
    public Observable<BaseModel> saveSetting(JSONObject requestParam) {
        // Code 25 goes to saveSetting, the same pairing the dimmer and power switch use.
        return ServiceProvider.getMainService().saveSetting(ServiceProvider.buildRequestBody(25, requestParam)).compose(RxSchedulers.applySchedulers());
    }
}
