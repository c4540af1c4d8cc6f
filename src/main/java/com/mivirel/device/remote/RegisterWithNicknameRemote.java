/*
 * Sends one form's JSON to the main service's postData endpoint and returns the reply composed
 * through RxSchedulers.applySchedulers.
 */
package com.mivirel.device.remote;

import com.alibaba.fastjson.JSONObject;
import com.mivirel.device.api.ServiceProvider;
import com.mivirel.device.base.util.rx.RxSchedulers;
import com.mivirel.device.control.FormContract;
import com.mivirel.device.models.BaseModel;

import rx.Observable;

/**
 * Registration with a nickname, posted with request number 1.
 */
public class RegisterWithNicknameRemote implements FormContract.FormRepository {
    @Override
    public Observable<BaseModel> postData(JSONObject object) {
        // The nickname is sent only if the caller put it in the JSON; this method adds no fields.
        return ServiceProvider.getMainService().postData(ServiceProvider.buildRequestBody(1, object))
                .compose(RxSchedulers.<BaseModel>applySchedulers());
    }
}
