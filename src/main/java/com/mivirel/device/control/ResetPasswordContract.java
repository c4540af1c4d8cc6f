package com.mivirel.device.control;

import com.alibaba.fastjson.JSONObject;
import com.mivirel.device.base.BaseApi;
import com.mivirel.device.base.BasePresenter;
import com.mivirel.device.control.reset.ResetView;
import com.mivirel.device.models.BaseModel;

import rx.Observable;

/**
 * 重置密码 Contract
 */
public interface ResetPasswordContract {

    interface ResetPasswordRepository extends BaseApi {
        Observable<BaseModel> sendResetCode(JSONObject json);

        Observable<BaseModel> resetPassword(JSONObject json);
    }

    /**
     * The view is ResetView from its own package, not a nested interface like the other contracts.
     */
    abstract class ResetPasswordPresenterBase extends BasePresenter<ResetPasswordRepository, ResetView> {
        @Override
        public void onStart() {}

        /**
         * codeSent plays the same role as in RegisterPresenter.register; both passwords are passed
         * so they can be compared.
         */
        public abstract void resetPassword(String phone, String code, String newPassword,
                                           String confirmPassword, boolean codeSent);

        public abstract void sendResetCode(String phone);
    }
}
