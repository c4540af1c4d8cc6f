package com.mivirel.device.control;

import android.app.Activity;

import okhttp3.RequestBody;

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
 * 设备状态 Contract
 */

public interface DeviceStatusContract {
    // 接口数据的获取
    interface DeviceStatusRepository extends BaseApi {
        /**
         * Unlike sendDeviceCommand, this takes a prepared request body rather than a
         * JSONObject.
         */
        Observable<DevStatusModel> fetchDeviceStatus(RequestBody requestBody);

        Observable<BaseModel> sendDeviceCommand(JSONObject json);
    }

    // 与界面交互
    interface DeviceStatusView extends BaseView {
        void showDeviceStatus(List<DeviceStatusModel> models);
    }

    // 逻辑处理，对接 view View 与 model Repository
    abstract class DeviceStatusPresenter extends BasePresenter<DeviceStatusRepository, DeviceStatusView> {
        /**
         * Left empty, so nothing loads on start; status arrives only through the abstract calls.
         */
        @Override
        public void onStart() {}

        /**
         * The outcome is reported through the SwitchCallback, not through DeviceStatusView.
         */
        public abstract void showOneKeyUnlockDialog(Activity activity, String devCode, String devType, SwitchCallback switchCallback);

        /**
         * Loads one page of the gateway's devices; offset and length are plain ints chosen by the
         * caller.
         */
        public abstract void loadDeviceStatus(int offset, int length, boolean showLoading, String gwCode);
    }
}
