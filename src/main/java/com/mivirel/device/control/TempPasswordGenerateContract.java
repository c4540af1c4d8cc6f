package com.mivirel.device.control;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.mivirel.device.base.BaseApi;
import com.mivirel.device.base.BasePresenter;
import com.mivirel.device.base.BaseView;
import com.mivirel.device.models.TemporaryPasswordModel;

import rx.Observable;

/**
 * 密码门锁 Contract
 */

public interface TempPasswordGenerateContract {
    // 接口数据的获取
    interface TempPasswordGenerateRepository extends BaseApi {
        Observable<TemporaryPasswordModel> fetchTemporaryPassword(JSONObject json);
    }

    // 与界面交互
    interface TempPasswordGenerateView extends BaseView {
        void showToast(String message);
        /**
         * The validity in seconds is an int; its label is passed alongside it unchanged.
         */
        void onValidityPicked(String validity, int seconds);
        /**
         * The model may come with isSuccess set to false, so implementations should check the flag
         * first.
         */
        void showGenerateResult(boolean isSuccess, TemporaryPasswordModel temporaryPasswordModel);
    }

    // 逻辑处理，对接 view View 与 model Repository
    abstract class TempPasswordGeneratePresenter extends BasePresenter<TempPasswordGenerateRepository, TempPasswordGenerateView> {
        @Override
        public void onStart() {}

        /**
         * Both open a dialog on the given Activity.
         */
        public abstract void showValidityPicker(Activity activity);

        public abstract void showPasswordInput(Activity activity);
    }
}
