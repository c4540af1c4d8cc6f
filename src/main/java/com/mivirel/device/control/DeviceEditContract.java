package com.mivirel.device.control;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.mivirel.device.base.BasePresenter;
import com.mivirel.device.base.BaseView;
import com.mivirel.device.base.device.DeviceApi;
import com.mivirel.device.models.BaseModel;
import com.mivirel.device.models.DeviceStatusModel;
import com.mivirel.device.models.TemporaryPasswordModel;

import rx.Observable;

/**
 * 设备编辑 Contract
 */

public interface DeviceEditContract {
    // 接口数据的获取
    interface DeviceEditRepository extends DeviceApi {
        /**
         * Returns an Observable, so no request is made until something subscribes to it.
         */
        Observable<TemporaryPasswordModel> modifyDevice(JSONObject json);

        /**
         * A delete answers with only retCode and retMsg.
         */
        Observable<BaseModel> deleteDevice(JSONObject json);
    }

    // 与界面交互
    interface DeviceEditView extends BaseView {
        void showShareCode(String shareCode);

        void showMessage(String msg);

        void exitPage();

        /**
         * Receives only the name string, not the TemporaryPasswordModel it came with.
         */
        void showName(String name);
    }

    // 逻辑处理，对接 view View 与 model Repository
    abstract class DeviceEditPresenter extends BasePresenter<DeviceEditRepository, DeviceEditView> {
        /**
         * Left empty, so starting the presenter issues no request until one of the abstract
         * methods is called.
         */
        @Override
        public void onStart() {}

        /**
         * isShare is a plain int chosen by the caller, paired with the given DeviceStatusModel.
         */
        public abstract void showDeviceMenu(Activity activity, DeviceStatusModel model, int isShare);

        /**
         * The colour goes as a String, the same form setBackColor takes.
         */
        public abstract void modifyDevice(String deviceCode,String deviceName,String color);
    }
}
