package com.mivirel.device.contract;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.mivirel.device.base.device.BaseDevicePresenter;
import com.mivirel.device.base.device.DeviceApi;
import com.mivirel.device.base.device.DeviceView;
import com.mivirel.device.models.BaseModel;

import rx.Observable;

/**
 * Contract for switching a plug or meter on or off; the view only needs to know when it switched.
 */
public interface PowerSwitchContract {

    /**
     * Only switchPower is added here, and it answers with a plain BaseModel, so the view gets no
     * device data back, only the switched signal.
     */
    interface PowerSwitchModel extends DeviceApi {
        Observable<BaseModel> switchPower(JSONObject object);
    }

    interface PowerSwitchView extends DeviceView {
        void showPowerSwitched();
    }

    /**
     * initialize is left empty, so creating the presenter sends no request; work starts only when
     * confirmPower is called.
     */
    abstract class PowerSwitchPresenter extends BaseDevicePresenter<PowerSwitchModel, PowerSwitchView> {

        @Override
        public void initialize() {

        }

        /**
         * type is an int, the device's current on/off state, so the same call shape as the
         * settings contract is kept.
         */
        public abstract void confirmPower(Activity activity, String devCode, String devType, int type);
    }
}
