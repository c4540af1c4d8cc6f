/*
 * Serves the home screen's repository. Most methods turn a JSON object into a request body with a
 * fixed number and call the main service. fetchWeather instead sends its map to the third-party
 * service, and fetchDeviceStatus sends a body the caller has already built. Every result passes
 * through RxSchedulers.applySchedulers, and no state is kept between calls.
 */
package com.mivirel.device.remote;

import com.alibaba.fastjson.JSONObject;
import com.mivirel.device.api.ServiceProvider;
import com.mivirel.device.base.util.rx.RxSchedulers;
import com.mivirel.device.control.HomeContract;
import com.mivirel.device.models.BaseModel;
import com.mivirel.device.models.DevStatusModel;
import com.mivirel.device.models.DeviceListModel;
import com.mivirel.device.models.ResultModel;
import com.mivirel.device.models.WeatherModel;

import java.util.Map;

import okhttp3.RequestBody;
import rx.Observable;

public class DeviceRemote implements HomeContract.HomeRepository {
    @Override
    public Observable<ResultModel> submitCommand(JSONObject object) {
        return ServiceProvider.getMainService().sendCommand(ServiceProvider.buildRequestBody(12, object))
                .compose(RxSchedulers.<ResultModel>applySchedulers());
    }

    @Override
    public Observable<DeviceListModel> fetchDeviceList(JSONObject object) {
        return ServiceProvider.getMainService().getDeviceList(ServiceProvider.buildRequestBody(7, object))
                .compose(RxSchedulers.<DeviceListModel>applySchedulers());
    }

    @Override
    public Observable<BaseModel> addDeviceByKeys(JSONObject object) {
        // Uses the addAllSharedDevices endpoint with 36; addSharedDevice below uses a different
        // endpoint and number 31.
        return ServiceProvider.getMainService().addAllSharedDevices(ServiceProvider.buildRequestBody(36, object))
                .compose(RxSchedulers.<BaseModel>applySchedulers());
    }

    @Override
    public Observable<BaseModel> addSharedDevice(JSONObject object) {
        return ServiceProvider.getMainService().addSharedDevice(ServiceProvider.buildRequestBody(31,
                object)).compose
                (RxSchedulers.<BaseModel>applySchedulers());
    }

    @Override
    public Observable<BaseModel> updateSwitch(JSONObject object) {
        // Number 25 goes to updateDeviceSetting; the switch state is whatever the caller put in
        // the JSON.
        return ServiceProvider.getMainService().updateDeviceSetting(ServiceProvider.buildRequestBody(25,
                object))
                .compose(RxSchedulers.<BaseModel>applySchedulers());
    }

    @Override
    public Observable<WeatherModel> fetchWeather(Map<String, Object> map) {
        // No request number or body is built here: the map is handed to the weather endpoint as
        // given, so the caller chooses every parameter.
        return ServiceProvider.getThirdService().getWeather(map)
                .compose(RxSchedulers.<WeatherModel>applySchedulers());
    }

    @Override
    public Observable<DevStatusModel> fetchStatusList(JSONObject object) {
        return ServiceProvider.getMainService().scanAllDeviceStatus(ServiceProvider.buildRequestBody(32, object))
                .compose(RxSchedulers.<DevStatusModel>applySchedulers());
    }

    @Override
    public Observable<DevStatusModel> fetchDeviceStatus(RequestBody body) {
        // The body goes out unchanged, so the caller builds it; this method adds nothing to it.
        return ServiceProvider.getMainService().getDeviceStatus(body)
                .compose(RxSchedulers.<DevStatusModel>applySchedulers());
    }
}
