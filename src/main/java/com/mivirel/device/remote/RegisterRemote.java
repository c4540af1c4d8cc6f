/*
 * Serves the registration repository with four calls: SMS code (15), unbinding (16), registration
 * check (17) and registration (1). Each wraps its JSON with buildRequestBody, calls one
 * main-service endpoint and composes through RxSchedulers.applySchedulers, with no state shared
 * between them.
 */
package com.mivirel.device.remote;

import com.alibaba.fastjson.JSONObject;
import com.mivirel.device.api.ServiceProvider;
import com.mivirel.device.base.util.rx.RxSchedulers;
import com.mivirel.device.control.RegisterContract;
import com.mivirel.device.models.BaseModel;
import com.mivirel.device.models.CheckRegisterModel;

import rx.Observable;

public class RegisterRemote implements RegisterContract.RegisterRepository {
    @Override
    public Observable<BaseModel> sendSmsCode(JSONObject object) {
        return ServiceProvider.getMainService().sendRegisterSmsCode(ServiceProvider.buildRequestBody(15, object))
                .compose(RxSchedulers.<BaseModel>applySchedulers());
    }

    @Override
    public Observable<BaseModel> submitUnbinding(JSONObject object) {
        // Number 16 goes to cancelBinding; any fields it needs are the caller's to put in the
        // JSON.
        return ServiceProvider.getMainService().cancelBinding(ServiceProvider.buildRequestBody(16, object))
                .compose(RxSchedulers.<BaseModel>applySchedulers());
    }

    @Override
    public Observable<CheckRegisterModel> fetchRegistrationState(JSONObject object) {
        return ServiceProvider.getMainService().checkRegister(ServiceProvider.buildRequestBody(17, object))
                .compose(RxSchedulers.<CheckRegisterModel>applySchedulers());
    }

    @Override
    public Observable<BaseModel> register(JSONObject object) {
        // Uses the same endpoint and number 1 as RegisterWithNicknameRemote.postData, so both send
        // whatever fields their JSON holds to one registration request.
        return ServiceProvider.getMainService().postData(ServiceProvider.buildRequestBody(1, object))
                .compose(RxSchedulers.<BaseModel>applySchedulers());
    }
}
