package com.mivirel.device.control;

import com.alibaba.fastjson.JSONObject;
import com.mivirel.device.base.BaseApi;
import com.mivirel.device.base.BasePresenter;
import com.mivirel.device.base.BaseView;
import com.mivirel.device.models.BaseModel;
import com.mivirel.device.models.CheckRegisterModel;

import rx.Observable;

/**
 * 绑定设备 Contract
 */

public interface BindingContract {
    // 接口数据的获取
    interface BindingRepository extends BaseApi {
        /**
         * Returns a CheckRegisterModel, while the other three calls return BaseModel.
         */
        Observable<CheckRegisterModel> fetchRegistrationState(JSONObject json);

        Observable<BaseModel> confirmRegistration(JSONObject json);

        Observable<BaseModel> submitBinding(JSONObject json);

        Observable<BaseModel> submitUnbinding(JSONObject json);
    }

    // 与界面交互
    interface BindingView extends BaseView {
        void showBindPage();

        void showRegisterPage();

        void onRegisterSuccess();

        void onSmsSent();
    }

    // 逻辑处理，对接 view View 与 model Repository
    abstract class BindingPresenter extends BasePresenter<BindingRepository, BindingView> {
        @Override
        public void onStart() {}

        /**
         * isGateway tells the implementation whether the item is a gateway or another device.
         */
        public abstract void bindDevice(String name, String address, String tag, boolean isGateway);

        /**
         * isQrCodeObj tells the implementation how the obj string is to be read.
         */
        public abstract void checkRegistration(String obj, boolean isQrCodeObj);

        /**
         * Unbinding is keyed only by the tag passed in.
         */
        public abstract void unbindDevice(String tag);
    }
}
