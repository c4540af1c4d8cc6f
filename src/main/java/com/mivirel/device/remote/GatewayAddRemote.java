package com.mivirel.device.remote;

import com.alibaba.fastjson.JSONObject;
import com.mivirel.device.api.ServiceProvider;
import com.mivirel.device.base.util.rx.RxSchedulers;
import com.mivirel.device.control.AddressContract;
import com.mivirel.device.models.GatewayListModel;

import rx.Observable;

/**
 * Gateway add source, using request number 4.
 */
public class GatewayAddRemote implements AddressContract.GatewayAddRepository {
    /**
     * The answer is a GatewayListModel, not a BaseModel, so the caller gets gateway data back from
     * the add.
     */
    @Override
    public Observable<GatewayListModel> addGateway(JSONObject object) {
        return ServiceProvider.getMainService().addGateway(ServiceProvider.buildRequestBody(4, object))
                .compose(RxSchedulers.<GatewayListModel>applySchedulers());
    }
}
