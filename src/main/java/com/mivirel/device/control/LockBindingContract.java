package com.mivirel.device.control;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.mivirel.device.base.BaseApi;
import com.mivirel.device.base.BasePresenter;
import com.mivirel.device.base.BaseView;
import com.mivirel.device.models.BaseModel;
import com.mivirel.device.models.DeviceStatusModel;

import rx.Observable;

/**
 * AALock Contract
 */

public interface LockBindingContract {
    // 接口数据的获取
    interface LockBindingRepository extends BaseApi {
        Observable<BaseModel> submitDeviceStatus(JSONObject json);
    }

    // 与界面交互
    interface LockBindingView extends BaseView {
        /**
         * The scan result and the gateway id arrive together as two Strings.
         */
        void showScanResult(String result, String gatewayId);

        void onScheduleSaved();
    }

    // 逻辑处理，对接 view View 与 model Repository
    abstract class LockBindingPresenter extends BasePresenter<LockBindingRepository, LockBindingView> {
        @Override
        public void onStart() {}

        /**
         * The int what selects the kind of update; all other values are passed through unchanged.
         */
        public abstract void updateDeviceStatus(int what, DeviceStatusModel deviceStatusModel, String uuid, String participationTime, String participationName, String qty);

        /**
         * Scanning is tied to a messageId together with the Activity.
         */
        public abstract void scanDevice(Activity activity, String messageId);
    }
}
