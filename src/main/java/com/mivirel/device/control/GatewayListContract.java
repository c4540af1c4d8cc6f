package com.mivirel.device.control;

import com.alibaba.fastjson.JSONObject;
import com.mivirel.device.base.BaseApi;
import com.mivirel.device.base.BasePresenter;
import com.mivirel.device.base.BaseView;
import com.mivirel.device.models.GatewayListModel;
import com.mivirel.device.models.GatewayModel;

import java.util.List;

import rx.Observable;

/**
 * The user's gateways.
 */
public interface GatewayListContract {

    interface GatewayListSource extends BaseApi {
        Observable<GatewayListModel> fetchGatewayList(JSONObject json);
    }

    interface GatewayListView extends BaseView {
        /**
         * The list holds GatewayModel, which is Parcelable and so can be put into an intent.
         */
        void showGateways(List<GatewayModel> gateways);
    }

    /**
     * onStart is empty; the list loads only when loadGatewayList is called.
     */
    abstract class GatewayListPresenterBase extends BasePresenter<GatewayListSource, GatewayListView> {
        @Override
        public void onStart() {
        }

        public abstract void loadGatewayList();
    }
}
