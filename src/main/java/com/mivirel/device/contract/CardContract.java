package com.mivirel.device.contract;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.mivirel.device.base.device.BaseDevicePresenter;
import com.mivirel.device.base.device.DeviceApi;
import com.mivirel.device.base.device.DeviceView;
import com.mivirel.device.models.BaseModel;

import rx.Observable;

/**
 * Contract for adding a card; the view shows either the card value or an error text.
 */
public interface CardContract {

    interface CardModel extends DeviceApi {
        Observable<BaseModel> submitCard(JSONObject object);
    }

    interface CardView extends DeviceView {

        void showCard(String value);

        void showCardError(String value);
    }

    abstract class CardPresenter extends BaseDevicePresenter<CardModel, CardView> {

        @Override
        public void initialize() {

        }

        /**
         * cardValue, contextValue and nameValue are passed as raw strings.
         */
        public abstract void setOpenMode(Activity activity, String optType, String cardValue, String contextValue, String
                nameValue);
    }
}
