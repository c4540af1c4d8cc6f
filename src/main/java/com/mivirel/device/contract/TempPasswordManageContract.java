package com.mivirel.device.contract;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.mivirel.device.base.device.BaseDevicePresenter;
import com.mivirel.device.base.device.DeviceApi;
import com.mivirel.device.base.device.DeviceView;
import com.mivirel.device.models.BaseModel;
import com.mivirel.device.models.TemporaryPasswordModel;

import rx.Observable;

/**
 * Contract for managing temporary passwords; only this one adds a list fetch on top of fetch and
 * delete.
 */
public interface TempPasswordManageContract {

    interface TempPasswordManageModel extends DeviceApi {

        @Override
        Observable<TemporaryPasswordModel> modifyDeviceRequest(JSONObject object);

        @Override
        Observable<BaseModel> deleteDeviceRequest(JSONObject object);

        /**
         * Returns BaseModel, so whoever reads the list has to pull it out of the base response.
         */
        Observable<BaseModel> fetchTemporaryPasswords(JSONObject object);
    }

    /**
     * Redeclares the title, back color and exit methods of DeviceView so this view spells out its
     * page chrome.
     */
    interface TempPasswordManageView extends DeviceView {
        @Override
        void showTitle(String info);

        @Override
        void setBackColor(String color);

        @Override
        void exitPage();
    }

    abstract class TempPasswordManagePresenter extends BaseDevicePresenter<TempPasswordManageModel,
            TempPasswordManageView> {

        @Override
        public void initialize() {

        }

        /**
         * callBack and atcValue are passed on as strings when the list is requested.
         */
        public abstract void unlock(Activity activity, String optType, String callBack, String atcValue);
    }
}
