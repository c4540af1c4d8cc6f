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
 * 临时密码 Contract
 */

public interface TemporaryPasswordContract {
    // 接口数据的获取
    interface TemporaryPasswordRepository extends DeviceApi {
        /**
         * Returns an Observable, so no request is made until something subscribes to it.
         */
        Observable<TemporaryPasswordModel> fetchTemporaryPassword(JSONObject json);

        Observable<BaseModel> removePassword(JSONObject json);
    }

    // 与界面交互
    interface TemporaryPasswordView extends BaseView {
        void showError(String error);

        void showMessage(String msg);

        void dismissDialog();

        /**
         * Receives only the password string, not the TemporaryPasswordModel it came from.
         */
        void showPassword(String password);
    }

    // 逻辑处理，对接 view View 与 model Repository
    abstract class TemporaryPasswordPresenter extends BasePresenter<TemporaryPasswordRepository, TemporaryPasswordView> {
        /**
         * Left empty, so starting the presenter issues no request until one of the abstract
         * methods is called.
         */
        @Override
        public void onStart() {}

        /**
         * The position is a plain int index chosen by the caller, paired with the given
         * DeviceStatusModel.
         */
        public abstract void requestPassword(Activity activity, DeviceStatusModel model, int position);

        public abstract void submitPassword(String deviceCode,String operation,String timing);
    }
}
