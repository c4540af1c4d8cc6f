package com.mivirel.device.control;

import android.app.Activity;

import okhttp3.RequestBody;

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
 * 首页 Contract
 */

public interface HomeContract {
    // 接口数据的获取
    interface HomeRepository extends BaseApi {
        /**
         * Takes a built request body, while fetchStatusList takes a JSONObject; both return
         * DevStatusModel.
         */
        Observable<DevStatusModel> fetchDeviceStatus(RequestBody requestBody);

        Observable<DevStatusModel> fetchStatusList(JSONObject json);

        /**
         * Unlike the other calls, parameters are passed as a Map rather than a JSONObject.
         */
        Observable<WeatherModel> fetchWeather(Map<String, Object> map);

        Observable<BaseModel> addSharedDevice(JSONObject json);

        /**
         * A switch change answers with only retCode and retMsg.
         */
        Observable<BaseModel> updateSwitch(JSONObject json);

        Observable<BaseModel> addDeviceByKeys(JSONObject json);

        /**
         * Answers with a DeviceListModel, not a DevStatusModel like the two status calls.
         */
        Observable<DeviceListModel> fetchDeviceList(JSONObject json);

        /**
         * Answers with a ResultModel, so cmdId, devCode and the deviceModel images come back
         * beside retCode.
         */
        Observable<ResultModel> submitCommand(JSONObject json);
    }

    // 与界面交互
    interface HomeView extends BaseView {
        void showWeather(WeatherModel model);

        void showDeviceStatus(List<DeviceStatusModel> models);

        void setRefreshing(boolean state);

        void showDeviceList(List<DeviceStatusModel> models);

        void onCityLocated(String city);

        /**
         * onSuccess carries no data, so it tells only that an action went through.
         */
        void onSuccess();
    }

    // 逻辑处理，对接 view View 与 model Repository
    abstract class HomePresenter extends BasePresenter<HomeRepository, HomeView> {
        /**
         * onStart is empty; weather, statuses and the city are fetched only by the load and locate
         * calls.
         */
        @Override
        public void onStart() {}

        /**
         * The outcome is reported through the SwitchCallback, not through HomeView.
         */
        public abstract void unlockDevice(Activity activity, String deviceCode, String deviceType, SwitchCallback switchCallback);

        public abstract void loadWeather(String location);

        /**
         * Its parameter list mirrors reloadStatusPage; here the loading text shows whatever the flag.
         */
        public abstract void loadStatusPage(int offset, int length, boolean showLoading);

        /**
         * Type comes before code here, while unlockDevice takes the code first; mixing them up
         * still compiles.
         */
        public abstract void showDeviceTypeDialog(Activity activity, String deviceType, String deviceCode);

        public abstract void reloadStatusPage(int offset, int length, boolean showLoading);

        public abstract void showShareCodeDialog(Activity activity);

        /**
         * Takes the scanned "key1|key2" text.
         */
        public abstract void addDeviceByKeys(String text);

        /**
         * Reports the current city to the view once.
         */
        public abstract void locateCity();
    }
}
