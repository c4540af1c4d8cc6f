package com.mivirel.device.presenter;

import com.alibaba.fastjson.JSONObject;
import com.mivirel.device.api.ServiceProvider;
import com.mivirel.device.base.util.rx.RxSchedulers;
import com.mivirel.device.contract.DeviceNameContract;
import com.mivirel.device.models.BaseModel;

import rx.Observable;

public class LockUserRemoteApi extends BaseDeviceApi implements DeviceNameContract.DeviceNameModel {

    @Override
    public Observable<BaseModel> submitName(JSONObject requestParam) {
        // Same request as the setting save: code 25 through saveSetting, so a name request and a
        // setting save reach the server in identical form.
        return ServiceProvider.getMainService().saveSetting(ServiceProvider.buildRequestBody(25, requestParam)).compose(RxSchedulers.applySchedulers());
    }
}
