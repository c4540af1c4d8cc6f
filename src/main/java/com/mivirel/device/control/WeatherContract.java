package com.mivirel.device.control;

import android.app.Activity;

import b.ac;

import com.alibaba.fastjson.JSONObject;
import com.mivirel.device.base.BaseApi;
import com.mivirel.device.base.BasePresenter;
import com.mivirel.device.base.BaseView;
import com.mivirel.device.models.BaseModel;
import com.mivirel.device.models.DevStatusModel;
import com.mivirel.device.models.DeviceListModel;
import com.mivirel.device.models.DeviceStatusModel;
import com.mivirel.device.models.ResultModel;
import com.mivirel.device.models.WeatherModel;
import com.mivirel.device.utils.callback.SwitchCallback;

import java.util.List;
import java.util.Map;

import rx.Observable;

/**
 * 天气 Contract
 */

public interface WeatherContract {
    // 接口数据的获取
    interface WeatherRepository extends BaseApi {
        /**
         * Takes an ac request body, while fetchStatusList takes a JSONObject; both return
         * DevStatusModel.
         */
        Observable<DevStatusModel> fetchDeviceStatus(ac requestBody);

        Observable<DevStatusModel> fetchStatusList(JSONObject json);

        /**
         * Unlike the other calls, parameters are passed as a Map rather than a JSONObject.
         */
        Observable<WeatherModel> fetchWeather(Map<String, Object> map);

        Observable<BaseModel> updateDeviceName(JSONObject json);

        Observable<BaseModel> updateSwitch(JSONObject json);

        Observable<BaseModel> removeDevice(JSONObject json);

        Observable<DeviceListModel> fetchDeviceList(JSONObject json);

        Observable<ResultModel> submitCommand(JSONObject json);
    }

    // 与界面交互
    interface WeatherView extends BaseView {
        void showWeather(WeatherModel model);

        void showDeviceStatus(List<DeviceStatusModel> models);

        void setSwitchState(boolean state);

        void showDeviceList(List<DeviceStatusModel> models);

        void showMessage(String msg);

        void hideLoading();
    }

    // 逻辑处理，对接 view View 与 model Repository
    abstract class WeatherPresenter extends BasePresenter<WeatherRepository, WeatherView> {
        @Override
        public void onStart() {}

        /**
         * The outcome is reported through the SwitchCallback, not through WeatherView.
         */
        public abstract void controlDevice(Activity activity, String messageId, String item, SwitchCallback switchCallback);

        public abstract void loadWeather(Activity activity);

        /**
         * Its parameter list mirrors reloadStatusPage; only the meaning of the flag differs.
         */
        public abstract void loadStatusPage(int page, int total, boolean isLoadingMore);

        /**
         * Here the position is a String, not an int index.
         */
        public abstract void switchDevice(Activity activity, String position, String status);

        public abstract void reloadStatusPage(int page, int total, boolean isRefresh);

        public abstract void deleteDevice(String messageId);

        /**
         * Takes only the new name, so the target device is decided inside the implementation.
         */
        public abstract void renameDevice(String name);

        /**
         * Declared for implementations to release what they hold when the screen goes away.
         */
        public abstract void releaseResources();
    }
}
