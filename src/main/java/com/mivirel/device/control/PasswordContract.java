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

        Observable<ResultModel> deletePassword(JSONObject json);

        Observable<LockPasswordResult> savePassword(JSONObject json);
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
         * Deletes the password from the lock, then lists the lock's passwords of that type again.
         */
        public abstract void deletePassword(PasswordModel passwordModel, String devCode, String gwCode, int type);

        /**
         * The result is reported through the given listener, not through PasswordListView.
         */
        public abstract void updatePassword(String devCode, String gwCode, PasswordModel passwordModel, int push, PasswordActionListener passwordActionListener);

        /**
         * Lists the lock's passwords; type -1 asks for every kind.
         */
        public abstract void loadPasswordList(String devCode, int type);
    }

    /**
     * Exactly one of the two methods is meant to be called for each send.
     */
    interface PasswordActionListener {
        void onSuccess();

        void onFailure();
    }
}
