/*
 * Declares the gateway and device-binding flow as a repository, a view and an abstract presenter.
 * Each network call on the repository takes a JSONObject and returns an rx Observable, while
 * loadLocalLocks returns its List directly. The presenter is tied to both through BasePresenter's
 * type parameters and leaves onStart empty. Its pickers take an Activity, and addDevice takes the
 * device, gateway and location fields as separate strings.
 */
package com.mivirel.device.control;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.mivirel.device.base.BaseApi;
import com.mivirel.device.base.BasePresenter;
import com.mivirel.device.base.BaseView;
import com.mivirel.device.models.BaseModel;
import com.mivirel.device.models.DeviceListModel;
import com.mivirel.device.models.DeviceTypeModel;
import com.mivirel.device.models.GatewayListModel;
import com.mivirel.device.models.GatewayModel;
import com.mivirel.device.models.ResultModel;
import com.mivirel.device.models.local.LockModel;

import java.util.List;

import rx.Observable;

/**
 * 网关 Contract
 */
public interface GatewayContract {
    interface GatewayRepository extends BaseApi {
        Observable<GatewayListModel> fetchGateways(JSONObject json);

        Observable<DeviceListModel> fetchDevices(JSONObject json);

        Observable<BaseModel> unbindGateway(JSONObject json);

        Observable<ResultModel> submitGateway(JSONObject json);

        Observable<BaseModel> bindDevice(JSONObject json);

        List<LockModel> loadLocalLocks();
    }

    interface GatewayView extends BaseView {
        void showGateway(GatewayModel gateway);

        void showDeviceTypeList(List<DeviceTypeModel> typeModels);

        void showDeviceType(DeviceTypeModel deviceTypeModel);

        void showResult(ResultModel result);

        void showPairInfo(String cmdId, String deviceType);

        /**
         * Receives the address with its province and city, which are the same location fields that
         * addDevice takes.
         */
        void showAddress(String address, String province, String city);

        /**
         * 设备已绑定
         */
        void onDeviceBound();
    }

    abstract class GatewayPresenter extends BasePresenter<GatewayRepository, GatewayView> {
        @Override
        public void onStart() {}

        public abstract void showGatewayPicker(Activity activity);

        /**
         * The caller supplies the list to choose from, and it has the same element type that
         * showDeviceTypeList receives.
         */
        public abstract void showDeviceTypePicker(Activity activity, List<DeviceTypeModel> deviceTypeModels);

        public abstract void addDevice(String deviceName, String deviceType, String deviceModel, String deviceMac, String gatewayMac, String province, String city, String area, String address);

        public abstract void loadDeviceModels(String deviceType);

        public abstract void startLocation();
    }
}
