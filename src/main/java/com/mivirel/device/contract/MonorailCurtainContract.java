package com.mivirel.device.contract;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.mivirel.device.base.device.BaseDevicePresenter;
import com.mivirel.device.base.device.DeviceApi;
import com.mivirel.device.base.device.DeviceView;
import com.mivirel.device.models.BaseModel;

import rx.Observable;

/**
 * Contract for the monorail curtain; the view shows it opened, closed or paused.
 */
public interface MonorailCurtainContract {

    interface MonorailCurtainModel extends DeviceApi {
        /**
         * This screen's one request of its own; the rest come from DeviceApi.
         */
        Observable<BaseModel> sendOpenState(JSONObject object);
    }

    interface MonorailCurtainView extends DeviceView {

        /**
         * One of these three is shown for the curtain's current state.
         */
        void showOpened();

        void showClosed();

        void showPaused();
    }

    abstract class MonorailCurtainPresenter extends BaseDevicePresenter<MonorailCurtainModel, MonorailCurtainView> {

        /**
         * Empty, so concrete presenters need no setup of their own.
         */
        @Override
        public void initialize() {

        }

        /**
         * num and open are passed as raw strings.
         */
        public abstract void setOpenState(Activity activity, String devCode, String devType, String
                num, String open);
    }
}
