package com.mivirel.device.contract;

import com.alibaba.fastjson.JSONObject;
import com.mivirel.device.base.device.BaseDevicePresenter;
import com.mivirel.device.base.device.DeviceApi;
import com.mivirel.device.base.device.DeviceView;
import com.mivirel.device.models.BaseModel;
import com.mivirel.device.models.TemporaryPasswordModel;

import rx.Observable;

/**
 * Has the same model methods as TempPasswordContract but stays a separate type for the share
 * screen.
 */
public interface TempPasswordShareContract {

    interface TempPasswordShareModel extends DeviceApi {

        @Override
        Observable<TemporaryPasswordModel> modifyDeviceRequest(JSONObject object);

        @Override
        Observable<BaseModel> deleteDeviceRequest(JSONObject object);
    }

    interface TempPasswordShareView extends DeviceView {

    }

    abstract class TempPasswordSharePresenter extends BaseDevicePresenter<TempPasswordShareModel, TempPasswordShareView> {

        @Override
        public void initialize() {

        }
    }
}
