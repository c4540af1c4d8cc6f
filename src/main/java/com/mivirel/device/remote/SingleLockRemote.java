package com.mivirel.device.remote;

import com.alibaba.fastjson.JSONObject;
import com.mivirel.device.api.ServiceProvider;
import com.mivirel.device.base.util.rx.RxSchedulers;
import com.mivirel.device.control.DeviceEditContract;
import com.mivirel.device.models.BaseModel;
import com.mivirel.device.models.TemporaryPasswordModel;
import com.mivirel.device.presenter.BaseDeviceApi;

import rx.Observable;

/**
 * The single-door lock (1203S), named by its MAC: renamed or recoloured with request 27, deleted
 * with request 28; each call wraps its JSON in a request body with its own number.
 */
public class SingleLockRemote extends BaseDeviceApi implements DeviceEditContract.DeviceEditRepository {
    @Override
    public Observable<TemporaryPasswordModel> modifyDevice(JSONObject object) {
        // Rename and recolour share request 27. Its answer is read as a TemporaryPasswordModel,
        // not a plain BaseModel.
        return ServiceProvider.getMainService().modifyDevice(ServiceProvider.buildRequestBody(27, object))
                .compose(RxSchedulers.<TemporaryPasswordModel>applySchedulers());
    }

    @Override
    public Observable<BaseModel> deleteDevice(JSONObject object) {
        // Deletion uses request 28 and the by-MAC endpoint, so the JSON must name the lock by its
        // MAC.
        return ServiceProvider.getMainService().deleteDeviceByMac(ServiceProvider.buildRequestBody(28, object))
                .compose(RxSchedulers.<BaseModel>applySchedulers());
    }
}
