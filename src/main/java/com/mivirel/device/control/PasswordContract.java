package com.mivirel.device.control;

import com.alibaba.fastjson.JSONObject;
import com.mivirel.device.base.BaseApi;
import com.mivirel.device.base.BasePresenter;
import com.mivirel.device.base.BaseView;
import com.mivirel.device.models.LockPasswordResult;
import com.mivirel.device.models.PasswordListModel;
import com.mivirel.device.models.PasswordModel;
import com.mivirel.device.models.ResultModel;

import rx.Observable;

/**
 * 密码 Contract
 */

public interface PasswordContract {
    // 接口数据的获取
    interface PasswordRepository extends BaseApi {
        Observable<PasswordListModel> fetchPasswordList(JSONObject json);

        Observable<ResultModel> submitPassword(JSONObject json);

        Observable<LockPasswordResult> fetchPasswordResult(JSONObject json);
    }

    // 与界面交互
    interface PasswordListView extends BaseView {
        void showPasswordList(PasswordListModel passwordListModel);
    }

    // 逻辑处理，对接 view View 与 model Repository
    abstract class PasswordPresenter extends BasePresenter<PasswordRepository, PasswordListView> {
        @Override
        public void onStart() {}

        /**
         * Start and end times are passed as Strings; position is an int chosen by the caller.
         */
        public abstract void savePassword(PasswordModel passwordModel, String startTime, String endTime, int position);

        /**
         * The result is reported through the given listener, not through PasswordListView.
         */
        public abstract void sendPassword(String gatewayId, String pwd, PasswordModel passwordModel, int position, PasswordActionListener passwordActionListener);

        /**
         * Takes a commandId, not a password model, as the key for deletion.
         */
        public abstract void deletePassword(String commandId, int position);
    }

    /**
     * Exactly one of the two methods is meant to be called for each send.
     */
    interface PasswordActionListener {
        void onSuccess();

        void onFailure();
    }
}
