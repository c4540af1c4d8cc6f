package com.mivirel.device.control;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.mivirel.device.base.BaseApi;
import com.mivirel.device.base.BasePresenter;
import com.mivirel.device.base.BaseView;
import com.mivirel.device.models.BaseModel;
import com.mivirel.device.models.DevStatusModel;
import com.mivirel.device.models.DeviceStatusModel;
import com.mivirel.device.utils.callback.SwitchCallback;

import java.util.List;

import rx.Observable;

/**
 * 全部设备 Contract
 */

public interface AllDevicesContract {
    // 接口数据的获取
    interface AllDevicesRepository extends BaseApi {
        /**
         * Adding and unlocking return BaseModel; only fetchDeviceStatus returns device data.
         */
        Observable<BaseModel> addSharedDevice(JSONObject json);

        /**
         * Takes the keys of a scanned pair; whether they were accepted shows only in retCode.
         */
        Observable<BaseModel> addDeviceByKeys(JSONObject json);

        Observable<BaseModel> unlockDevice(JSONObject json);

        Observable<DevStatusModel> fetchDeviceStatus(JSONObject json);
    }

    // 与界面交互
    interface AllDevicesView extends BaseView {
        void showDevices(List<DeviceStatusModel> models);

        /**
         * Only a flag is passed, so no error detail reaches the view.
         */
        void showSaveResult(boolean isSuccess);

        /**
         * refreshList carries no data; list content reaches the view only through showDevices.
         */
        void refreshList();

        void hideLoading();
    }

    // 逻辑处理，对接 view View 与 model Repository
    abstract class AllDevicesPresenter extends BasePresenter<AllDevicesRepository, AllDevicesView> {
        /**
         * onStart does nothing, so no device list loads until loadDevices is called.
         */
        @Override
        public void onStart() {}

        public abstract void loadDevices(int offset, int length, boolean showLoading);

        /**
         * The result goes through the SwitchCallback, not through AllDevicesView.
         */
        public abstract void remoteUnlock(Activity activity, String devCode, String devType, SwitchCallback switchCallback);

        /**
         * The Activity hosts the dialog.
         */
        public abstract void showShareCodeDialog(Activity activity);

        /**
         * Takes the scanned "key1|key2" text.
         */
        public abstract void addDeviceByKeys(String shareCode);
    }
}
