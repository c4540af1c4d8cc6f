package com.mivirel.device.remote;

import com.alibaba.fastjson.JSONObject;
import com.mivirel.device.api.ServiceProvider;
import com.mivirel.device.base.util.rx.RxSchedulers;
import com.mivirel.device.control.ResetPasswordContract;
import com.mivirel.device.models.BaseModel;

import rx.Observable;

/**
 * Password reset source: the SMS code with request number 15, the new password with 3.
 */
public class ResetPasswordRemote implements ResetPasswordContract.ResetPasswordRepository {
    @Override
    public Observable<BaseModel> sendResetCode(JSONObject object) {
        // Sending the SMS code uses request 15. It is a separate call from the reset, with its own
        // endpoint method.
        return ServiceProvider.getMainService().sendSmsCode(ServiceProvider.buildRequestBody(15, object))
                .compose(RxSchedulers.<BaseModel>applySchedulers());
    }

    @Override
    public Observable<BaseModel> resetPassword(JSONObject object) {
        // The new password goes with request 3. Nothing here checks that a code was requested
        // through request 15 first.
        return ServiceProvider.getMainService().resetPassword(ServiceProvider.buildRequestBody(3, object))
                .compose(RxSchedulers.<BaseModel>applySchedulers());
    }
}
