package com.mivirel.device.remote;

import com.alibaba.fastjson.JSONObject;
import com.mivirel.device.api.ServiceProvider;
import com.mivirel.device.base.util.rx.RxSchedulers;
import com.mivirel.device.control.MineInfoContract;
import com.mivirel.device.models.BaseModel;

import rx.Observable;

/**
 * A profile field changed, request 49.
 */
public class MineInfoRemote implements MineInfoContract.Model {
    @Override
    public Observable<BaseModel> updateUserInfo(JSONObject json) {
        // The JSON is sent unchanged inside a request body that carries request number 49, which
        // is fixed here rather than chosen by the caller.
        return ServiceProvider.getMainService().updateUserInfo(ServiceProvider.buildRequestBody(49, json))
                .compose(RxSchedulers.<BaseModel>applySchedulers());
    }
}
