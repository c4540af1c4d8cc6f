package com.mivirel.device.presenter;

import com.alibaba.fastjson.JSONObject;
import com.mivirel.device.api.ServiceProvider;
import com.mivirel.device.base.util.rx.RxSchedulers;
import com.mivirel.device.contract.PowerSwitchContract;
import com.mivirel.device.models.BaseModel;

import rx.Observable;

/**
 * This body matches DimmerApi.switchPower and AirConditionerApi.saveSetting exactly, so only the
 * params set these three requests apart.
 */
public class PowerSwitchApi extends BaseDeviceApi implements PowerSwitchContract.PowerSwitchModel {

    @Override
    public Observable<BaseModel> switchPower(JSONObject requestParam) {
        // Same request as the setting save: code 25 through saveSetting, so a power switch and a
        // setting save reach the server in identical form.
        return ServiceProvider.getMainService().saveSetting(ServiceProvider.buildRequestBody(25, requestParam)).compose(RxSchedulers.applySchedulers());
    }
}
