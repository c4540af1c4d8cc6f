package com.mivirel.device.control;

import android.app.Activity;

import okhttp3.RequestBody;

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
 * 情景开关 Contract
 */

public interface SwitchContract {
    // 接口数据的获取
    interface SwitchRepository extends BaseApi {
        /**
         * Takes a request body, while fetchSwitchDetail takes a JSONObject.
         */
        Observable<DevStatusModel> fetchSwitchStatus(RequestBody requestBody);

        Observable<BaseModel> sendSwitchCommand(JSONObject json);

        Observable<DevStatusModel> fetchSwitchDetail(JSONObject json);
    }

    // 与界面交互
    interface SwitchView extends BaseView {
        void showSwitches(List<DeviceStatusModel> models);

        void setSwitchChecked(boolean isChecked);

        /**
         * Separate from showSwitches so that a refreshed list can be shown differently from the
         * first load.
         */
        void showUpdatedSwitches(List<DeviceStatusModel> models);
    }

    // 逻辑处理，对接 view View 与 model Repository
    abstract class SwitchPresenter extends BasePresenter<SwitchRepository, SwitchView> {
        @Override
        public void onStart() {}

        /**
         * Its parameter list mirrors reloadSwitches; this one filters by model.
         */
        public abstract void loadSwitches(int offset, int length, String devModel, boolean showLoading);

        /**
         * The result goes through the SwitchCallback, not through SwitchView.
         */
        public abstract void unlockDevice(Activity activity, String devCode, String devType, SwitchCallback switchCallback);

        /**
         * offset and length are plain ints passed through unchanged to the implementation.
         */
        public abstract void reloadSwitches(int offset, int length, String devType, boolean showLoading);
    }
}
