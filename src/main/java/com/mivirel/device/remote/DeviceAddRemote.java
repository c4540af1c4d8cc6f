/*
 * Serves the gateway screen's repository. Each network method passes its JSON and a fixed request
 * number to ServiceProvider.buildRequestBody, calls the matching main-service endpoint and
 * composes the result through RxSchedulers.applySchedulers. Only loadLocalLocks makes no request;
 * it builds its list in memory. Nothing is stored between calls, so the methods can be called in
 * any order.
 */
package com.mivirel.device.remote;

import com.alibaba.fastjson.JSONObject;
import com.mivirel.device.App;
import com.mivirel.device.api.ServiceProvider;
import com.mivirel.device.base.util.rx.RxSchedulers;
import com.mivirel.device.control.GatewayContract;
import com.mivirel.device.models.BaseModel;
import com.mivirel.device.models.DeviceListModel;
import com.mivirel.device.models.GatewayListModel;
import com.mivirel.device.models.ResultModel;
import com.mivirel.device.models.local.LockModel;
import com.mivirel.zhihuijia.R;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class DeviceAddRemote implements GatewayContract.GatewayRepository {

    @Override
    public Observable<DeviceListModel> fetchDevices(JSONObject object) {
        // Number 7 is the same device-list request that DeviceRemote.fetchDeviceList sends.
        return ServiceProvider.getMainService().getDeviceList(ServiceProvider.buildRequestBody(7, object))
                .compose(RxSchedulers.<DeviceListModel>applySchedulers());
    }

    @Override
    public Observable<GatewayListModel> fetchGateways(JSONObject object) {
        return ServiceProvider.getMainService().getGatewayList(ServiceProvider.buildRequestBody(8, object))
                .compose(RxSchedulers.<GatewayListModel>applySchedulers());
    }

    @Override
    public Observable<BaseModel> unbindGateway(JSONObject object) {
        return ServiceProvider.getMainService().removeGateway(ServiceProvider.buildRequestBody(26, object))
                .compose(RxSchedulers.<BaseModel>applySchedulers());
    }

    @Override
    public Observable<ResultModel> submitGateway(JSONObject object) {
        // submitRequest is also used for password deletion with number 22, so here number 5 alone
        // selects the gateway submit.
        return ServiceProvider.getMainService().submitRequest(ServiceProvider.buildRequestBody(5, object))
                .compose(RxSchedulers.<ResultModel>applySchedulers());
    }

    @Override
    public List<LockModel> loadLocalLocks() {
        // A fresh list is built on each call, so callers may change it. The four entries keep this
        // order, and each pairs a localized label with a type code.
        List<LockModel> array = new ArrayList<>();
        array.add(new LockModel(App.getInstance().getString(R.string.zigbee), "1203"));
        array.add(new LockModel(App.getInstance().getString(R.string.single_door), "1203S"));
        array.add(new LockModel(App.getInstance().getString(R.string.blue_tooth_door), "1203B"));
        array.add(new LockModel(App.getInstance().getString(R.string.zigbee_c), "1203C"));
        return array;
    }

    /** A device that needs no gateway (the 1203S lock) bound to the account, request 50. */
    @Override
    public Observable<BaseModel> bindDevice(JSONObject object) {
        return ServiceProvider.getMainService().bindDevice(ServiceProvider.buildRequestBody(50, object))
                .compose(RxSchedulers.<BaseModel>applySchedulers());
    }
}
