package com.mivirel.device.contract;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.mivirel.device.base.device.BaseDevicePresenter;
import com.mivirel.device.base.device.DeviceApi;
import com.mivirel.device.base.device.DeviceView;
import com.mivirel.device.models.BaseModel;
import com.mivirel.device.models.ResultModel;

import rx.Observable;

/**
 * Contract for the password screen; its model narrows submitResult from DeviceApi to return
 * ResultModel.
 */
public interface PasswordContract {

    interface PasswordModel2 extends DeviceApi {

        /**
         * Overriding keeps the DeviceApi signature so callers holding a DeviceApi reach the same
         * method.
         */
        @Override
        Observable<ResultModel> submitResult(JSONObject object);

        Observable<BaseModel> savePassword(JSONObject object);

        Observable<BaseModel> setLight(JSONObject object);

    }

    interface PasswordView extends DeviceView {
        void showPasswordStatus(int requestCode);
    }

    abstract class PasswordPresenter extends BaseDevicePresenter<PasswordModel2, PasswordView> {
        @Override
        public void initialize() {

        }

        /**
         * requestCode is handed back through showPasswordStatus so the view can tell which request
         * finished.
         */
        public abstract void requestPassword(Activity activity, String optType, String passwordValue, int requestCode);

        /**
         * Changing a password also needs the user name, and no Activity is passed in.
         */
        public abstract void requestPasswordChange(String optType, String paramValue, String passwordValue,
                                                   String userName);
    }
}
