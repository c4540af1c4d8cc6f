package com.mivirel.device.control;

import com.alibaba.fastjson.JSONObject;
import com.mivirel.device.base.BaseApi;
import com.mivirel.device.base.BasePresenter;
import com.mivirel.device.base.BaseView;
import com.mivirel.device.models.BaseModel;
import com.mivirel.device.models.CheckRegisterModel;

import rx.Observable;

/**
 * 注册 Contract
 */

public interface RegisterContract {
    // 接口数据的获取
    interface RegisterRepository extends BaseApi {
        /**
         * Returns a CheckRegisterModel, while the other three calls return BaseModel.
         */
        Observable<CheckRegisterModel> fetchRegistrationState(JSONObject json);

        /**
         * The answer is a plain BaseModel, with no token or user as LoginModel has.
         */
        Observable<BaseModel> register(JSONObject json);

        Observable<BaseModel> sendSmsCode(JSONObject json);

        Observable<BaseModel> submitUnbinding(JSONObject json);
    }

    // 与界面交互
    interface RegisterView extends BaseView {
        /**
         * Both are called on the view by the presenter, although named like user actions.
         */
        void submitRegistration();

        void requestSmsCode();

        void onRegisterSuccess();

        void onSmsSent();
    }

    // 逻辑处理，对接 view View 与 model Repository
    abstract class RegisterPresenter extends BasePresenter<RegisterRepository, RegisterView> {
        /**
         * onStart is empty, so no check or code request runs until the presenter methods are
         * called.
         */
        @Override
        public void onStart() {}

        /**
         * codeSent tells the implementation whether a verification code was asked for first.
         */
        public abstract void register(String mobile, String verCode, String password, boolean codeSent);

        /**
         * isRegistering tells the implementation which view call follows a successful check.
         */
        public abstract void checkRegistration(String mobile, boolean isRegistering);

        /**
         * The code is sent to the mobile passed in.
         */
        public abstract void sendSmsCode(String mobile);
    }
}
