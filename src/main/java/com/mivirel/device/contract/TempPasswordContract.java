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
 * desc:临时密码
 * </p>
 */
public interface TempPasswordContract {

    /**
     * Redeclares the temporary password fetch and delete from DeviceApi so this screen's model
     * exposes just those two calls.
     */
    interface TempPasswordModel extends DeviceApi {

        @Override
        Observable<TemporaryPasswordModel> modifyDeviceRequest(JSONObject object);

        @Override
        Observable<BaseModel> deleteDeviceRequest(JSONObject object);
    }

    interface TempPasswordView extends DeviceView {

    }

    /**
     * Adds no abstract methods, so a subclass only has to supply what BaseDevicePresenter
     * requires.
     */
    abstract class TempPasswordPresenter extends BaseDevicePresenter<TempPasswordModel, TempPasswordView> {

        @Override
        public void initialize() {

        }
    }
}
