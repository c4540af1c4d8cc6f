package com.mivirel.device.contract;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.mivirel.device.base.device.BaseDevicePresenter;
import com.mivirel.device.base.device.DeviceApi;
import com.mivirel.device.base.device.DeviceView;
import com.mivirel.device.models.BaseModel;
import com.mivirel.device.models.ResultModel;

import rx.Observable;

/**
 * Contract for the dimmer screen; its model narrows submitResult from DeviceApi to return
 * ResultModel.
 */
public interface DimmerContract {

    interface DimmerModel extends DeviceApi {

        /**
         * Overriding keeps the DeviceApi signature so callers holding a DeviceApi reach the same
         * method.
         */
        @Override
        Observable<ResultModel> submitResult(JSONObject object);

        /**
         * switchPower and setLight are the dimmer's own requests, each taking its parameters as
         * one JSONObject.
         */
        Observable<BaseModel> switchPower(JSONObject object);

        Observable<BaseModel> setLight(JSONObject object);

    }

    interface DimmerView extends DeviceView {
        /**
         * onOff is an int here, unlike the string states of the other devices.
         */
        void showPowerState(int onOff);
    }

    /**
     * changeLight takes devType before devCode, the reverse of togglePower; both are Strings, so a
     * swap still compiles.
     */
    abstract class DimmerPresenter extends BaseDevicePresenter<DimmerModel, DimmerView> {
        /**
         * Empty, so concrete presenters need no setup of their own.
         */
        @Override
        public void initialize() {

        }

        /**
         * type is the lamp's current on/off state; the new one is handed back through
         * showPowerState.
         */
        public abstract void togglePower(Activity activity, String devCode, String devType, int type);

        /**
         * Changing the light also needs the brightness and colour, and no Activity is passed in.
         */
        public abstract void changeLight(String devType, String devCode, String brightness,
                                         String lightColor);
    }
}
