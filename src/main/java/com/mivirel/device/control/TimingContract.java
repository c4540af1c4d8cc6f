package com.mivirel.device.control;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.mivirel.device.base.BaseApi;
import com.mivirel.device.base.BasePresenter;
import com.mivirel.device.base.BaseView;
import com.mivirel.device.models.BaseModel;
import com.mivirel.device.models.DeviceStatusModel;

import rx.Observable;

/**
 * 定时 Contract
 */

public interface TimingContract {
    // 接口数据的获取
    interface TimingRepository extends BaseApi {
        /**
         * Only retCode and retMsg come back; the saved schedule is not returned.
         */
        Observable<BaseModel> saveTiming(JSONObject json);
    }

    // 与界面交互
    interface TimingView extends BaseView {
        /**
         * The picked time arrives twice, as HH:mm and as HH.mm.
         */
        void showPickedTime(String time, String dottedTime);

        void onScheduleSaved();
    }

    // 逻辑处理，对接 view View 与 model Repository
    abstract class TimingPresenter extends BasePresenter<TimingRepository, TimingView> {
        /**
         * onStart is empty, so no picker opens and nothing is saved until the presenter methods
         * are called.
         */
        @Override
        public void onStart() {}

        /**
         * A sceneId of -1 means no scene; all other values are passed through unchanged.
         */
        public abstract void saveTiming(int sceneId, DeviceStatusModel deviceStatusModel, String weekdays, String startTime, String endTime, String control);

        /**
         * The picker opens at defaultTime, given as HH:mm, together with the Activity.
         */
        public abstract void showTimePicker(Activity activity, String defaultTime);
    }
}
