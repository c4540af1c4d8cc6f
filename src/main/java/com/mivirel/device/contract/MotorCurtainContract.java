package com.mivirel.device.contract;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.mivirel.device.base.device.BaseDevicePresenter;
import com.mivirel.device.base.device.DeviceApi;
import com.mivirel.device.base.device.DeviceView;
import com.mivirel.device.models.BaseModel;

import rx.Observable;

/**
 * Contract for the motor curtain; the view shows the state of the curtain or of its screens.
 */
public interface MotorCurtainContract {

    interface MotorCurtainModel extends DeviceApi {
        /**
         * This screen's one request of its own; the rest come from DeviceApi.
         */
        Observable<BaseModel> sendOpenMode(JSONObject object);
    }

    interface MotorCurtainView extends DeviceView {

        /**
         * Both states reach the view as raw strings, as setOpenMode passes them.
         */
        void showCurtainState(String value);

        void showScreensState(String value);
    }

    abstract class MotorCurtainPresenter extends BaseDevicePresenter<MotorCurtainModel, MotorCurtainView> {

        /**
         * Empty, so concrete presenters need no setup of their own.
         */
        @Override
        public void initialize() {

        }

        /**
         * num and open are passed as raw strings.
         */
        public abstract void setOpenMode(Activity activity, String devCode, String devType, String num, String
                open);
    }
}
