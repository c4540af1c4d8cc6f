/*
 * Declares the roles for listing device types. A repository fetches a device list as an rx
 * Observable from a prepared okhttp RequestBody, a view receives lists of DeviceTypeModel, and an
 * abstract presenter is bound to both through BasePresenter's type parameters. Subclasses
 * implement loadTypes, and onStart is left empty.
 */
package com.mivirel.device.control;

import okhttp3.RequestBody;

import com.mivirel.device.base.BaseApi;
import com.mivirel.device.base.BasePresenter;
import com.mivirel.device.base.BaseView;
import com.mivirel.device.models.DeviceListModel;
import com.mivirel.device.models.DeviceTypeModel;

import java.util.List;

import rx.Observable;

/**
 * 设备 Contract
 */

public interface DeviceTypeContract {
    // 接口数据的获取
    interface DeviceTypeRepository extends BaseApi {
        /**
         * Takes a prepared request body rather than a JSONObject.
         */
        Observable<DeviceListModel> fetchDeviceList(RequestBody requestBody);
    }

    // 与界面交互
    interface DeviceTypeView extends BaseView {
        void showDeviceTypes(List<DeviceTypeModel> models);

        /**
         * Takes the same list type as showDeviceTypes, with the keyword passed alongside it.
         */
        void showDeviceTypesFor(List<DeviceTypeModel> models, String keyword);
    }

    // 逻辑处理，对接 view View 与 model Repository
    abstract class DeviceTypePresenter extends BasePresenter<DeviceTypeRepository, DeviceTypeView> {
        @Override
        public void onStart() {}

        public abstract void loadTypes(String deviceType, boolean isRefresh);
    }
}
