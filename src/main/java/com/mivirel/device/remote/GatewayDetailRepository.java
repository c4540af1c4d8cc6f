package com.mivirel.device.remote;

import com.alibaba.fastjson.JSONObject;
import com.mivirel.device.api.ServiceProvider;
import com.mivirel.device.base.util.rx.RxSchedulers;
import com.mivirel.device.control.GatewayDetailContract;
import com.mivirel.device.models.BaseModel;

import rx.Observable;

/**
 * A gateway renamed (request 51) or unbound (request 26).
 */
public class GatewayDetailRepository implements GatewayDetailContract.GatewayDetailSource {
    @Override
    public Observable<BaseModel> editGatewayName(JSONObject json) {
        return ServiceProvider.getMainService().renameGateway(ServiceProvider.buildRequestBody(51, json))
                .compose(RxSchedulers.<BaseModel>applySchedulers());
    }

    /**
     * Deletion sends the same request as DeviceAddRemote.unbindGateway, removeGateway with code
     * 26, so both paths reach the server identically.
     */
    @Override
    public Observable<BaseModel> deleteGateway(JSONObject json) {
        return ServiceProvider.getMainService().removeGateway(ServiceProvider.buildRequestBody(26, json))
                .compose(RxSchedulers.<BaseModel>applySchedulers());
    }
}
