package com.mivirel.device.remote;

import com.alibaba.fastjson.JSONObject;
import com.mivirel.device.api.ServiceProvider;
import com.mivirel.device.base.util.rx.RxSchedulers;
import com.mivirel.device.control.TimingContract;
import com.mivirel.device.models.BaseModel;

import rx.Observable;

/**
 * Saves a device's timer with request number 45; the response carries only the base status.
 */
public class TimingAddRemote implements TimingContract.TimingRepository {
    @Override
    public Observable<BaseModel> saveTiming(JSONObject object) {
        // Request number 45. The answer is only a BaseModel, so the caller learns success or
        // failure but gets no saved timer back.
        return ServiceProvider.getMainService().saveTimer(ServiceProvider.buildRequestBody(
                45, object))
                .compose(RxSchedulers.<BaseModel>applySchedulers());
    }
}
