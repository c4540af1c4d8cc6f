/*
 * Shows a scanned BLE device and, when the use button is tapped, registers it with the server and
 * opens the controller screen for the same ScanResult. registerDevice sends the device's MAC
 * address, its name and a fixed type code along with the app token. The reply arrives through a
 * subscriber, so navigation does not wait for registration.
 */
package com.mivirel.device.ui.home.blueTooth.ble;

import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.clj.fastble.data.ScanResult;
import com.mivirel.device.ActivityNavigator;
import com.mivirel.device.App;
import com.mivirel.device.api.ApiSubscriber;
import com.mivirel.device.api.ServiceProvider;
import com.mivirel.device.base.BaseAppCatActivity;
import com.mivirel.device.base.util.ToastUtils;
import com.mivirel.device.base.util.rx.RxSchedulers;
import com.mivirel.device.constants.DeviceTypeCodes;
import com.mivirel.device.models.ResultModel;
import com.mivirel.zhihuijia.R;

public class BleBlueToothDetailActivity extends BaseAppCatActivity implements View.OnClickListener {
    public static final String KEY_PROFILE = "profile";
    public static final String KEY_DATA = "data";
    private ScanResult scanResult;
    private String characteristicUuid = "00005501-d102-11e1-9b23-00025b00a5a5"; //UUID_CHARACTERISTIC

    @Override
    protected int getLayoutId() {
        return R.layout.activity_blue_tooth_detail;
    }

    @Override
    protected void initViews() {
        setOnClickListeners(R.id.img_back, R.id.tv_now_to_use);
    }

    @Override
    protected void initData() {
        // Both registration and navigation read the device from this ScanResult.
        scanResult = getIntent().getParcelableExtra(KEY_DATA);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_now_to_use:
                // registerDevice only subscribes and returns, so the controller screen opens right
                // away whatever the server answers.
                registerDevice();
                ActivityNavigator.openBleController(BleBlueToothDetailActivity.this, scanResult);
                break;
        }
    }

    /**
     * 将设备注册进服务器
     */
    private void registerDevice() {
        JSONObject requestObject = new JSONObject();
        requestObject.put("token", App.token);
        requestObject.put("devMac", scanResult.getDevice().getAddress());
        requestObject.put("devName", scanResult.getDevice().getName());
        requestObject.put("devType", DeviceTypeCodes.CODE_1203B);
        // The JSON body is wrapped by buildRequestBody before the call. The subscription is handed
        // to addSubscription, and the schedulers from RxSchedulers are applied before subscribing.
        addSubscription(ServiceProvider.getMainService().registerBleDevice(ServiceProvider.buildRequestBody(5, requestObject)).compose(RxSchedulers.applySchedulers())
                .subscribe(new ApiSubscriber<ResultModel>() {
                    @Override
                    public void onResult(ResultModel response) {
                        BleBlueToothDetailActivity.this.dismissLoading();
                        // The command id is saved to App.pendingCmdId only on return code 0, but the
                        // server message is always shown.
                        if (response.getRetCode() == 0) {
                            App.pendingCmdId = response.getCmdId();
                        }
                        ToastUtils.show(response.getRetMsg());
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the base subscriber handles the error first. The loading
                        // indicator is then dismissed, just as it is on success.
                        super.onError(e);
                        BleBlueToothDetailActivity.this.dismissLoading();
                    }
                }));
    }
}
