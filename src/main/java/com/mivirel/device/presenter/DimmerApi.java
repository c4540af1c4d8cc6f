/*
 * Adds a dimmer's power toggle and light request to the shared device requests; both go out as
 * coded request bodies on the main service.
 */
package com.mivirel.device.presenter;

import com.alibaba.fastjson.JSONObject;
import com.mivirel.device.api.ServiceProvider;
import com.mivirel.device.base.util.rx.RxSchedulers;
import com.mivirel.device.contract.DimmerContract;
import com.mivirel.device.models.BaseModel;

import rx.Observable;

public class DimmerApi extends BaseDeviceApi implements DimmerContract.DimmerModel {

    @Override
    public Observable<BaseModel> switchPower(JSONObject requestParam) {
        // The on/off state is sent through the setting endpoint with code 25.
        return ServiceProvider.getMainService().saveSetting(ServiceProvider.buildRequestBody(25, requestParam)).compose(RxSchedulers.applySchedulers());
    }

    @Override
    public Observable<BaseModel> setLight(JSONObject requestParam) {
        // Code 48 appears only in this setLight call among these classes, and it goes to its own
        // setLight endpoint.
        return ServiceProvider.getMainService().setLight(ServiceProvider.buildRequestBody(48, requestParam)).compose(RxSchedulers.applySchedulers());
    }
}
