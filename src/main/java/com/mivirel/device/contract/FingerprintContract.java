package com.mivirel.device.contract;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.mivirel.device.base.device.BaseDevicePresenter;
import com.mivirel.device.base.device.DeviceApi;
import com.mivirel.device.base.device.DeviceView;
import com.mivirel.device.models.BaseModel;

import rx.Observable;

/**
 * Contract for fingerprint entry; the view moves from a prompt to an enrolling state.
 */
public interface FingerprintContract {

    interface FingerprintModel extends DeviceApi {
        Observable<BaseModel> submitFingerprint(JSONObject object);
    }

    interface FingerprintView extends DeviceView {

        void showPrompt();

        void showEnrolling();

        void registerWxApp();
    }

    abstract class FingerprintPresenter extends BaseDevicePresenter<FingerprintModel, FingerprintView> {

        @Override
        public void initialize() {

        }

        /**
         * The parameter named context is a String, not an Android Context.
         */
        public abstract void setOpenState(Activity activity, String optType, String fingerValue, String
                context, String name);
    }
}
