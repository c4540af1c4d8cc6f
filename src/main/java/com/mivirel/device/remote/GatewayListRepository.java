package com.mivirel.device.remote;

import com.alibaba.fastjson.JSONObject;
import com.mivirel.device.api.ServiceProvider;
import com.mivirel.device.base.util.rx.RxSchedulers;
import com.mivirel.device.control.GatewayListContract;
import com.mivirel.device.models.GatewayListModel;

import rx.Observable;

/**
 * The gateway list, request 8.
 */
public class GatewayListRepository implements GatewayListContract.GatewayListSource {
    /**
     * This is the same call and code 8 as DeviceAddRemote.fetchGateways, and both return a
     * GatewayListModel.
     */
    @Override
    public Observable<GatewayListModel> fetchGatewayList(JSONObject json) {
        return ServiceProvider.getMainService().getGatewayList(ServiceProvider.buildRequestBody(8, json))
                .compose(RxSchedulers.<GatewayListModel>applySchedulers());
    }
}
