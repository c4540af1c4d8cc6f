/*
 * Validates and submits a new gateway registration, and pre-fills its address from a one-shot
 * device location lookup. addGateway rejects an empty MAC before any request is made. It then
 * builds a JSON body from the session token and MAC, adding each optional field only when it is
 * non-empty, so blank fields are left out rather than sent as empty strings. startLocation creates
 * a location client whose listener hands the first non-empty street address to the view and then
 * stops the client. detach stops any client still running before the base class detaches.
 */
package com.mivirel.device.presenter2;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.mivirel.device.App;
import com.mivirel.device.api.ApiSubscriber;
import com.mivirel.device.control.AddressContract.AddGatewayPresenterBase;
import com.mivirel.device.models.GatewayListModel;
import com.mivirel.device.utils.location.LocationCallback;
import com.mivirel.zhihuijia.R;

public class AddGatewayPresenter extends AddGatewayPresenterBase {
    /**
     * Ensures only the first usable location fix reaches the view.
     */
    private boolean firstLocation = true;
    /**
     * Created anew on each startLocation call and kept so both the listener and detach can stop
     * it. It stays null until startLocation runs, which is why detach checks it.
     */
    private LocationClient locationClient;

    @Override
    public void addGateway(String gwName, String gwMac, String province, String city, String
            area, String address) {
        // An empty or null MAC ends here with a message and no network call. The name and the
        // address parts are all optional.
        if (TextUtils.isEmpty(gwMac)) {
            view.showMessage(App.getInstance().getString(R.string.gateway_number_illegal));
        } else {
            JSONObject requestBody = new JSONObject();
            requestBody.put("token", App.token);
            requestBody.put("gwMac", gwMac);
            if (!TextUtils.isEmpty(gwName)) {
                requestBody.put("gwName", gwName);
            }
            if (!TextUtils.isEmpty(province)) {
                requestBody.put("province", province);
            }
            if (!TextUtils.isEmpty(city)) {
                requestBody.put("city", city);
            }
            if (!TextUtils.isEmpty(area)) {
                requestBody.put("area", area);
            }
            if (!TextUtils.isEmpty(address)) {
                requestBody.put("address", address);
            }
            // The indicator is hidden again in both the result callback and the error callback.
            showLoading(App.getInstance().getString(R.string.adding));
            requester.add(model.addGateway(requestBody).subscribe(new ApiSubscriber<GatewayListModel>() {
                @Override
                public void onResult(GatewayListModel model) {
                    hideLoading();
                    // A zero return code means the gateway was added, so the page closes. The
                    // server's message is shown on success and failure alike.
                    if (model.getRetCode() == 0) {
                        view.closePage();
                    }
                    view.showMessage(model.getRetMsg());
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    hideLoading();
                }
            }));
        }
    }

    @Override
    public void startLocation() {
        // The client stops at the first address, or when the screen goes.
        locationClient = new LocationClient(App.application);
        //注册监听函数
        locationClient.registerLocationListener(new LocationCallback() {
            @Override
            public void onLocation(BDLocation location) {
                if (location != null) {
                    String addr = location.getAddrStr();    //获取详细地址信息
                    // Fixes without an address are ignored and scanning goes on. The flag lets
                    // only the first address through, even if more callbacks arrive before stop
                    // takes effect.
                    if (!TextUtils.isEmpty(addr) && firstLocation) {
                        firstLocation = false;
                        locationClient.stop();
                        view.showAddress(addr, location.getProvince(), location.getCity());
                    }
                }
            }

            @Override
            public void onStatusChanged(String status, int statusCode) {

            }
        });
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        option.setCoorType("bd09ll");
        // Requests a fix every 1000 ms until the first address is delivered.
        option.setScanSpan(1000);
        // Address lookup must be on, because the listener acts only on fixes that carry an address
        // string.
        option.setIsNeedAddress(true);
        locationClient.setLocOption(option);
        locationClient.start();
    }

    @Override
    public void detach() {
        // Null when startLocation was never called.
        if (locationClient != null) {
            locationClient.stop();
        }
        super.detach();
    }
}
