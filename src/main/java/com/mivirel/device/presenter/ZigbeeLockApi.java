/*
 * Adds a remote unlock request for the Zigbee lock to the shared device requests.
 */
package com.mivirel.device.presenter;

import com.alibaba.fastjson.JSONObject;
import com.mivirel.device.api.ServiceProvider;
import com.mivirel.device.base.util.rx.RxSchedulers;
import com.mivirel.device.contract.ZigbeeLockContract;
import com.mivirel.device.models.BaseModel;

import rx.Observable;

public class ZigbeeLockApi extends BaseDeviceApi implements ZigbeeLockContract.ZigbeeLockModel {

    @Override
    public Observable<BaseModel> sendUnlock(JSONObject requestParam) {
        // Code 25, as in the setting saves, but sent through saveConfig rather than saveSetting.
        return ServiceProvider.getMainService().saveConfig(ServiceProvider.buildRequestBody(25, requestParam)).compose(RxSchedulers.applySchedulers());
    }
}
