package com.mivirel.device.control;

import com.alibaba.fastjson.JSONObject;
import com.mivirel.device.base.BaseApi;
import com.mivirel.device.base.BasePresenter;
import com.mivirel.device.base.BaseView;
import com.mivirel.device.models.BaseModel;

import rx.Observable;

/**
 * The user's profile: shown from the saved login, changed one field at a time on the server.
 */
public interface MineInfoContract {

    interface Model extends BaseApi {
        Observable<BaseModel> updateUserInfo(JSONObject json);
    }

    interface View extends BaseView {
        void showUserInfo();

        /**
         * The key and value sent are handed back with the response, so the view knows which single
         * field changed.
         */
        void onInfoUpdated(BaseModel response, String key, String value);
    }

    abstract class Presenter extends BasePresenter<Model, View> {
        @Override
        public void onStart() {
        }

        public abstract void loadUserInfo();

        public abstract void updateUserInfo(String key, String value);
    }
}
