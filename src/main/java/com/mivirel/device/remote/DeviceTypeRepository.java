package com.mivirel.device.remote;

import com.mivirel.device.api.ServiceProvider;
import com.mivirel.device.base.util.rx.RxSchedulers;
import com.mivirel.device.control.DeviceTypeContract;
import com.mivirel.device.models.DeviceListModel;

import okhttp3.RequestBody;
import rx.Observable;

/**
 * The catalogue of device types and models.
 */
public class DeviceTypeRepository implements DeviceTypeContract.DeviceTypeRepository {
    /**
     * The body arrives already built, so the caller sets the request code;
     * DeviceAddRemote.fetchDevices makes the same call with code 7.
     */
    @Override
    public Observable<DeviceListModel> fetchDeviceList(RequestBody requestBody) {
        return ServiceProvider.getMainService().getDeviceList(requestBody)
                .compose(RxSchedulers.<DeviceListModel>applySchedulers());
    }
}
