package com.mivirel.device.control;

import com.mivirel.device.base.BaseApi;
import com.mivirel.device.base.BasePresenter;
import com.mivirel.device.base.BaseView;
import com.mivirel.device.models.LoginModel;

import okhttp3.RequestBody;
import rx.Observable;

/**
 * 登录 Contract
 */
public interface LoginContract {

    interface LoginRepository extends BaseApi {
        /**
         * Takes a built RequestBody, not a JSONObject like most other calls.
         */
        Observable<LoginModel> login(RequestBody body);

        /**
         * A plain String, not an Observable: the saved mobile is read at once, with no request.
         */
        String getSavedMobile();
    }

    interface LoginView extends BaseView {
        void showPhoneNumber(String phone);

        void clearPassword();

        void navigateToHome();

        void finishActivity();
    }

    abstract class LoginPresenterBase extends BasePresenter<LoginRepository, LoginView> {
        /**
         * onStart is empty; the saved mobile shows only once init is called.
         */
        @Override
        public void onStart() {}

        public abstract void login(String phone, String password);

        /** Shows the saved mobile in the phone field. */
        public abstract void init();
    }
}
