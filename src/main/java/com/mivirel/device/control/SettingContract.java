package com.mivirel.device.control;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.mivirel.device.base.BaseApi;
import com.mivirel.device.base.BasePresenter;
import com.mivirel.device.base.BaseView;
import com.mivirel.device.models.BaseModel;
import com.mivirel.device.models.DevStatusModel;
import com.mivirel.device.models.DeviceStatusModel;
import com.mivirel.device.utils.callback.SwitchCallback;

import java.util.List;

import rx.Observable;

/**
 * 住户设置 Contract
 */

public interface SettingContract {
    // 接口数据的获取
    interface SettingRepository extends BaseApi {
        /**
         * Reset, delete and submit all return BaseModel; only fetchSettingStatus returns device
         * data.
         */
        Observable<BaseModel> resetSetting(JSONObject json);

        Observable<BaseModel> deleteSetting(JSONObject json);

        Observable<BaseModel> submitSetting(JSONObject json);

        Observable<DevStatusModel> fetchSettingStatus(JSONObject json);
    }

    // 与界面交互
    interface SettingView extends BaseView {
        void showSettings(List<DeviceStatusModel> models);

        /**
         * Only a flag is passed, so no error detail reaches the view.
         */
        void showSaveResult(boolean isSuccess);

        void refreshList();

        void hideLoading();
    }

    // 逻辑处理，对接 view View 与 model Repository
    abstract class SettingPresenter extends BasePresenter<SettingRepository, SettingView> {
        @Override
        public void onStart() {}

        public abstract void loadSettings(int page, int size, boolean isLoadMore);

        /**
         * The result goes through the SwitchCallback, not through SettingView.
         */
        public abstract void remoteUnlock(Activity activity, String messageId, String status, SwitchCallback switchCallback);

        public abstract void initSettings(Activity activity);

        /**
         * Removal is keyed by a commandId string.
         */
        public abstract void removeSetting(String commandId);
    }
}
