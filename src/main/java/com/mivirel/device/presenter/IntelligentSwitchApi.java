/*
 * Sends an intelligent switch's channel state to the server, adding this one request to the shared
 * device requests.
 */
package com.mivirel.device.presenter;

import com.alibaba.fastjson.JSONObject;
import com.mivirel.device.api.ServiceProvider;
import com.mivirel.device.base.util.rx.RxSchedulers;
import com.mivirel.device.contract.IntelligentSwitchContract;
import com.mivirel.device.models.BaseModel;

import rx.Observable;

public class IntelligentSwitchApi extends BaseDeviceApi implements IntelligentSwitchContract.IntelligentSwitchModel {

    @Override
    public Observable<BaseModel> sendChannelState(JSONObject requestParam) {
        // Same code 37 and submitResult endpoint as BaseDeviceApi.submitResult; what differs is
        // what the caller puts in requestParam.
        return ServiceProvider.getMainService().submitResult(ServiceProvider.buildRequestBody(37, requestParam)).compose(RxSchedulers.applySchedulers());
    }
}
