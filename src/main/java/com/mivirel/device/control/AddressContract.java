package com.mivirel.device.control;

import com.alibaba.fastjson.JSONObject;
import com.mivirel.device.base.BaseApi;
import com.mivirel.device.base.BasePresenter;
import com.mivirel.device.base.BaseView;
import com.mivirel.device.models.DeviceTypeModel;
import com.mivirel.device.models.GatewayListModel;

import java.util.List;

import rx.Observable;

/**
 * 添加网关 Contract
 */
public interface AddressContract {

    /**
     * The add answers with a GatewayListModel, so the gateway list can come back with the result.
     */
    interface GatewayAddRepository extends BaseApi {
        Observable<GatewayListModel> addGateway(JSONObject json);
    }

    interface AddressCallback extends BaseView {
        /** The located address, province and city. */
        void showAddress(String address, String province, String city);

        void onDeviceTypes(List<DeviceTypeModel> devices);

        void closePage();
    }

    /**
     * onStart is left empty; location starts only in startLocation, and the gateway is sent only
     * from addGateway.
     */
    abstract class AddGatewayPresenterBase extends BasePresenter<GatewayAddRepository, AddressCallback> {
        @Override
        public void onStart() {}

        /**
         * Six strings in a fixed order; swapping province and city still compiles, so keep callers
         * in step.
         */
        public abstract void addGateway(String gwName, String gwMac, String province, String city,
                                        String area, String address);

        public abstract void startLocation();
    }
}
