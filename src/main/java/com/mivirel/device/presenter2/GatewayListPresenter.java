/*
 * Loads the gateway list with a request that carries only App.token. On return code 0 it passes
 * the gateways to the view; otherwise it shows the server message.
 */
package com.mivirel.device.presenter2;

import com.alibaba.fastjson.JSONObject;
import com.mivirel.device.App;
import com.mivirel.device.api.ApiSubscriber;
import com.mivirel.device.control.GatewayListContract.GatewayListPresenterBase;
import com.mivirel.device.models.GatewayListModel;
import com.mivirel.zhihuijia.R;

public class GatewayListPresenter extends GatewayListPresenterBase {
    @Override
    public void loadGatewayList() {
        // The callbacks' stopRefreshing also hides this loading indicator.
        showLoading(App.getInstance().getString(R.string.loading));
        JSONObject requestBody = new JSONObject();
        requestBody.put("token", App.token);
        requester.add(model.fetchGatewayList(requestBody).subscribe(new
                ApiSubscriber<GatewayListModel>() {
            @Override
            public void onResult(GatewayListModel model) {
                // Refresh state is reset on success, on server failure and on error alike.
                view.stopRefreshing();
                view.setRefreshing(false);
                if (model.getRetCode() == 0) {
                    view.showGateways(model.getGwList());
                } else {
                    view.showMessage(model.getRetMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.stopRefreshing();
                view.setRefreshing(false);
            }
        }));
    }
}
