package com.mivirel.device.contract;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.mivirel.device.base.device.BaseDevicePresenter;
import com.mivirel.device.base.device.DeviceApi;
import com.mivirel.device.base.device.DeviceView;
import com.mivirel.device.models.BaseModel;

import rx.Observable;

/**
 * Groups the model, view and presenter interfaces for the air conditioner screen so each side is
 * typed against the others.
 */
public interface AirConditionerContract {

    /**
     * saveSetting is this screen's own request; the rest come from DeviceApi.
     */
    interface AirConditionerModel extends DeviceApi {
        Observable<BaseModel> saveSetting(JSONObject object);
    }

    interface AirConditionerView extends DeviceView {
        /**
         * Each of these is one view update that a successful command can trigger.
         */
        void confirmTemperature();

        void revertTemperature();

        void showFanSpeed();

        void showPower();

        void showMode();
    }

    /**
     * Subclasses supply the two requests below; initialize is already given.
     */
    abstract class AirConditionerPresenter extends BaseDevicePresenter<AirConditionerModel, AirConditionerView> {
        /**
         * Empty, so concrete presenters need no setup step of their own.
         */
        @Override
        public void initialize() {

        }

        /**
         * type is the device's current on/off state; the request switches it over.
         */
        public abstract void requestSetting(Activity activity, String devCode, String devType, int type);

        /**
         * showLoading puts up the loading text; controlType selects the view's update on success.
         */
        public abstract void sendCommand(JSONObject params, boolean showLoading, int controlType);
    }
}
