package com.mivirel.device.contract;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.mivirel.device.base.device.BaseDevicePresenter;
import com.mivirel.device.base.device.DeviceApi;
import com.mivirel.device.base.device.DeviceView;
import com.mivirel.device.models.BaseModel;

import rx.Observable;

/**
 * Contract for renaming a device; the view only needs to know when editing has finished.
 */
public interface DeviceNameContract {

    interface DeviceNameModel extends DeviceApi {
        Observable<BaseModel> submitName(JSONObject object);
    }

    interface DeviceNameView extends DeviceView {
        void finishEdit();
    }

    abstract class DeviceNamePresenter extends BaseDevicePresenter<DeviceNameModel, DeviceNameView> {

        @Override
        public void initialize() {

        }

        /**
         * value is an int even though this is the name request, so the same call shape as the
         * settings contract is kept.
         */
        public abstract void confirmPower(Activity activity, String optType, String devId, int value);
    }
}
