package com.mivirel.device.contract;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.mivirel.device.base.device.BaseDevicePresenter;
import com.mivirel.device.base.device.DeviceApi;
import com.mivirel.device.base.device.DeviceView;
import com.mivirel.device.models.BaseModel;

import rx.Observable;

/**
 * Contract for binding a device, with the result shown as a title and message pair.
 */
public interface DeviceBindContract {

    interface DeviceBindModel extends DeviceApi {
        Observable<BaseModel> submitBind(JSONObject object);
    }

    interface DeviceBindView extends DeviceView {

        void showBindResult(String title, String message);

        /**
         * optType here is an int, while requestBind passes it as a string.
         */
        void showStatus(int optType);
    }

    abstract class DeviceBindPresenter extends BaseDevicePresenter<DeviceBindModel, DeviceBindView> {

        @Override
        public void initialize() {

        }

        /**
         * value, nameValue and macValue are all passed as strings, so no format check happens at
         * this level.
         */
        public abstract void requestBind(Activity activity, String optType, String value, String nameValue, String
                macValue);
    }
}
