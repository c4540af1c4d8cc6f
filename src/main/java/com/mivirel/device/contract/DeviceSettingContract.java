package com.mivirel.device.contract;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.mivirel.device.base.device.BaseDevicePresenter;
import com.mivirel.device.base.device.DeviceApi;
import com.mivirel.device.base.device.DeviceView;
import com.mivirel.device.models.BaseModel;

import rx.Observable;

/**
 * Groups the model, view and presenter interfaces for the device settings screen so each side is
 * typed against the others.
 */
public interface DeviceSettingContract {

    interface DeviceSettingModel extends DeviceApi {
        Observable<BaseModel> saveSetting(JSONObject object);
    }

    interface DeviceSettingView extends DeviceView {
        void checkNetwork();

        void clearForm();

        void showFailure();

        void registerWxApp();

        void showLoading();
    }

    abstract class DeviceSettingPresenter extends BaseDevicePresenter<DeviceSettingModel, DeviceSettingView> {
        @Override
        public void initialize() {

        }

        /**
         * optType travels as a string here, while handleSettingResult receives it as an int.
         */
        public abstract void requestSetting(Activity activity, String optType, String devId, int value);

        /**
         * isSuccess selects the success or failure handling for the given optType.
         */
        public abstract void handleSettingResult(JSONObject value, boolean isSuccess, int optType);
    }
}
