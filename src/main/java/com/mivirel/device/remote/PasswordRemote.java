/*
 * Serves the password screen's repository with three main-service calls: list (23), save (21) and
 * delete (22). Each wraps its JSON with buildRequestBody and composes the result through
 * RxSchedulers.applySchedulers.
 */
package com.mivirel.device.remote;

import com.alibaba.fastjson.JSONObject;
import com.mivirel.device.api.ServiceProvider;
import com.mivirel.device.base.util.rx.RxSchedulers;
import com.mivirel.device.control.PasswordContract;
import com.mivirel.device.models.LockPasswordResult;
import com.mivirel.device.models.PasswordListModel;
import com.mivirel.device.models.ResultModel;

import rx.Observable;

public class PasswordRemote implements PasswordContract.PasswordRepository {

    @Override
    public Observable<PasswordListModel> fetchPasswordList(JSONObject object) {
        return ServiceProvider.getMainService().getPasswordList(ServiceProvider.buildRequestBody(23, object))
                .compose(RxSchedulers.<PasswordListModel>applySchedulers());
    }

    @Override
    public Observable<ResultModel> deletePassword(JSONObject object) {
        // Deletion goes through the general submitRequest endpoint, which DeviceAddRemote also
        // uses with number 5, so number 22 is what marks this as a password delete.
        return ServiceProvider.getMainService().submitRequest(ServiceProvider.buildRequestBody(22, object))
                .compose(RxSchedulers.<ResultModel>applySchedulers());
    }

    @Override
    public Observable<LockPasswordResult> savePassword(JSONObject object) {
        return ServiceProvider.getMainService().saveLockPassword(ServiceProvider.buildRequestBody(21, object))
                .compose(RxSchedulers.<LockPasswordResult>applySchedulers());
    }

}
