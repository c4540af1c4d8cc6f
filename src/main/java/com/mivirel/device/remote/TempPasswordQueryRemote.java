/*
 * Fetches a temporary password by wrapping the caller's JSON with number 29, calling the main
 * service and composing the reply through RxSchedulers.applySchedulers. Nothing is cached, so each
 * call makes a new request.
 */
package com.mivirel.device.remote;

import com.alibaba.fastjson.JSONObject;
import com.mivirel.device.api.ServiceProvider;
import com.mivirel.device.base.util.rx.RxSchedulers;
import com.mivirel.device.control.TempPasswordGenerateContract;
import com.mivirel.device.models.TemporaryPasswordModel;

import rx.Observable;

/**
 * The single-door lock's temporary password, queried with number 29 through
 * queryTemporaryPassword.
 */
public class TempPasswordQueryRemote implements TempPasswordGenerateContract.TempPasswordGenerateRepository {
    @Override
    public Observable<TemporaryPasswordModel> fetchTemporaryPassword(JSONObject object) {
        // Replies as TemporaryPasswordModel, the same type the device modify calls return.
        return ServiceProvider.getMainService().queryTemporaryPassword(ServiceProvider.buildRequestBody(29, object))
                .compose(RxSchedulers.<TemporaryPasswordModel>applySchedulers());
    }
}
