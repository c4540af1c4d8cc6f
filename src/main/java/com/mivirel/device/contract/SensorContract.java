package com.mivirel.device.contract;

import com.alibaba.fastjson.JSONObject;
import com.mivirel.device.base.device.BaseDevicePresenter;
import com.mivirel.device.base.device.DeviceApi;
import com.mivirel.device.base.device.DeviceView;
import com.mivirel.device.models.BaseModel;
import com.mivirel.device.models.TemporaryPasswordModel;

import rx.Observable;

/**
 * Has the same model methods as MagnetometerContract but stays a separate type for the motion
 * and smoke sensor pages.
 */
public interface SensorContract {

    /**
     * The overrides only restate modifyDeviceRequest and deleteDeviceRequest; no call is added for
     * the sensor pages.
     */
    interface SensorModel extends DeviceApi {

        @Override
        Observable<TemporaryPasswordModel> modifyDeviceRequest(JSONObject object);

        @Override
        Observable<BaseModel> deleteDeviceRequest(JSONObject object);
    }

    interface SensorView extends DeviceView {

    }

    /**
     * initialize does nothing here, so opening a sensor page starts no request by itself.
     */
    abstract class SensorPresenter extends BaseDevicePresenter<SensorModel, SensorView> {

        @Override
        public void initialize() {

        }
    }
}
