package com.mivirel.device.control;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.mivirel.device.base.BaseApi;
import com.mivirel.device.base.BasePresenter;
import com.mivirel.device.base.BaseView;
import com.mivirel.device.models.BaseModel;

import rx.Observable;

/**
 * One gateway: its name changed, or the gateway removed.
 */
public interface GatewayDetailContract {

    /**
     * Both calls answer with a plain BaseModel, so a renamed gateway's new name must come from the
     * caller's content, not the answer.
     */
    interface GatewayDetailSource extends BaseApi {
        Observable<BaseModel> editGatewayName(JSONObject json);

        Observable<BaseModel> deleteGateway(JSONObject json);
    }

    interface GatewayDetailView extends BaseView {
        void showName(String name);
    }

    /**
     * onStart is empty, so nothing is sent until a rename or delete is asked for.
     */
    abstract class GatewayEditPresenterBase extends BasePresenter<GatewayDetailSource, GatewayDetailView> {
        @Override
        public void onStart() {
        }

        public abstract void editGatewayName(Activity activity, String content, String gwCode);

        public abstract void deleteGateway(String gwCode);
    }
}
