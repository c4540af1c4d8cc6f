/*
 * Sends a monorail curtain's open state to the server, on top of the shared device requests.
 */
package com.mivirel.device.presenter;

import com.alibaba.fastjson.JSONObject;
import com.mivirel.device.api.ServiceProvider;
import com.mivirel.device.base.util.rx.RxSchedulers;
import com.mivirel.device.contract.MonorailCurtainContract;
import com.mivirel.device.models.BaseModel;

import rx.Observable;

public class MonorailCurtainApi extends BaseDeviceApi implements MonorailCurtainContract.MonorailCurtainModel {

    @Override
    public Observable<BaseModel> sendOpenState(JSONObject requestParam) {
        // Code 37 through submitResult, the same request BaseDeviceApi.submitResult sends, with
        // the caller's own parameters.
        return ServiceProvider.getMainService().submitResult(ServiceProvider.buildRequestBody(37, requestParam)).compose(RxSchedulers.applySchedulers());
    }
}
