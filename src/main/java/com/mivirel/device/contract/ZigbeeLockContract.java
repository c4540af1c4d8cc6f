package com.mivirel.device.contract;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.mivirel.device.base.device.BaseDevicePresenter;
import com.mivirel.device.base.device.DeviceApi;
import com.mivirel.device.base.device.DeviceView;
import com.mivirel.device.models.BaseModel;
import com.mivirel.device.models.TemporaryPasswordModel;

import rx.Observable;

/**
 * Contract for the zigbee lock page; only this one adds the remote unlock on top of fetch and
 * delete.
 */
public interface ZigbeeLockContract {

    /**
     * modifyDeviceRequest answers with a TemporaryPasswordModel, so a keyValue can come back;
     * delete and unlock carry only retCode and retMsg.
     */
    interface ZigbeeLockModel extends DeviceApi {

        @Override
        Observable<TemporaryPasswordModel> modifyDeviceRequest(JSONObject object);

        @Override
        Observable<BaseModel> deleteDeviceRequest(JSONObject object);

        /**
         * Returns BaseModel, so only the server's message comes back.
         */
        Observable<BaseModel> sendUnlock(JSONObject object);
    }

    /**
     * Redeclares the title, back color and exit methods of DeviceView so this view spells out its
     * page chrome.
     */
    interface ZigbeeLockView extends DeviceView {
        @Override
        void showTitle(String info);

        @Override
        void setBackColor(String color);

        @Override
        void exitPage();
    }

    /**
     * initialize is empty, so nothing is sent to the lock until unlock is called.
     */
    abstract class ZigbeeLockPresenter extends BaseDevicePresenter<ZigbeeLockModel,
            ZigbeeLockView> {

        @Override
        public void initialize() {

        }

        /**
         * devType and onOff are passed on as strings when the unlock is sent.
         */
        public abstract void unlock(Activity activity, String devCode, String devType, String onOff);
    }
}
