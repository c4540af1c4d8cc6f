package com.mivirel.device.contract;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.mivirel.device.base.device.BaseDevicePresenter;
import com.mivirel.device.base.device.DeviceApi;
import com.mivirel.device.base.device.DeviceView;
import com.mivirel.device.models.BaseModel;

import rx.Observable;

/**
 * Contract for the multi-channel switch; the view shows each channel's on/off state.
 */
public interface IntelligentSwitchContract {

    interface IntelligentSwitchModel extends DeviceApi {
        /**
         * This screen's own request; the rest come from DeviceApi.
         */
        Observable<BaseModel> sendChannelState(JSONObject object);
    }

    interface IntelligentSwitchView extends DeviceView {

        /**
         * num and onOff are strings, the same types switchChannel takes.
         */
        void showChannelState(String num, String onOff);

        /**
         * The status here is an int, while switchChannel passes its values as strings.
         */
        void showStatus(int optType);
    }

    abstract class IntelligentSwitchPresenter extends BaseDevicePresenter<IntelligentSwitchModel, IntelligentSwitchView> {

        /**
         * Empty, so concrete presenters need no extra setup.
         */
        @Override
        public void initialize() {

        }

        /**
         * num and onOff are passed as strings, so no format check happens at this level.
         */
        public abstract void switchChannel(Activity activity, String devCode, String devType, String num, String
                onOff);
    }
}
