package com.mivirel.device.contract;

import com.alibaba.fastjson.JSONObject;
import com.mivirel.device.base.device.BaseDevicePresenter;
import com.mivirel.device.base.device.DeviceApi;
import com.mivirel.device.base.device.DeviceView;
import com.mivirel.device.models.BaseModel;
import com.mivirel.device.models.TemporaryPasswordModel;

import rx.Observable;

/**
 * <p>
 * desc:门磁
 * </p>
 */
public interface MagnetometerContract {

    /**
     * Redeclares the device modify and delete requests from DeviceApi so this screen's model
     * exposes just those two calls.
     */
    interface MagnetometerModel extends DeviceApi {

        /**
         * On this screen the modify request answers with a TemporaryPasswordModel.
         */
        @Override
        Observable<TemporaryPasswordModel> modifyDeviceRequest(JSONObject object);

        @Override
        Observable<BaseModel> deleteDeviceRequest(JSONObject object);
    }

    /**
     * Adds nothing to DeviceView; the screen uses only the shared device calls.
     */
    interface MagnetometerView extends DeviceView {

    }

    /**
     * Adds no abstract methods, so a subclass only has to supply what BaseDevicePresenter
     * requires.
     */
    abstract class MagnetometerPresenter extends BaseDevicePresenter<MagnetometerModel, MagnetometerView> {

        /**
         * Empty, so a subclass need not override it.
         */
        @Override
        public void initialize() {

        }
    }
}
