/*
 * Shows one scanned Bluetooth device and, when the use button is pressed, registers it with the
 * server and opens its controller screen. initData reads the BlueToothModel and BleGattProfile
 * from the intent extras, which the click handler then needs. bindDevice posts the session token,
 * the device's MAC and name, and a fixed type code. On a zero retCode it keeps the returned cmdId
 * in App.pendingCmdId.
 */
package com.mivirel.device.ui.home.blueTooth;

import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.mivirel.device.ActivityNavigator;
import com.mivirel.device.App;
import com.mivirel.device.api.ApiSubscriber;
import com.mivirel.device.api.ServiceProvider;
import com.mivirel.device.base.BaseAppCatActivity;
import com.mivirel.device.base.util.ToastUtils;
import com.mivirel.device.base.util.rx.RxSchedulers;
import com.mivirel.device.constants.DeviceTypeCodes;
import com.mivirel.device.models.ResultModel;
import com.mivirel.device.models.local.BlueToothModel;
import com.mivirel.zhihuijia.R;
import com.inuker.bluetooth.library.model.BleGattProfile;

public class BlueToothDetailActivity extends BaseAppCatActivity implements View.OnClickListener{
   private BlueToothModel model;
    private BleGattProfile profile;
    private String uuid = "00005501-d102-11e1-9b23-00025b00a5a5";


    /**
     * These are the intent keys under which the opener supplies the scanned model and its GATT
     * profile.
     */
    public static final String EXTRA_DATA = "data";
    public static final String EXTRA_PROFILE = "profile";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_blue_tooth_detail;
    }

    @Override
    protected void initViews() {
        setOnClickListenersById(R.id.img_back,R.id.tv_now_to_use);

    }

    @Override
    protected void initData() {
        model = getIntent().getParcelableExtra(EXTRA_DATA);
        profile = getIntent().getParcelableExtra(EXTRA_PROFILE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_now_to_use:
                bindDevice();
                // Navigation follows straight after the request is sent, so the controller opens
                // whether or not registration succeeds.
                ActivityNavigator.openBlueToothController(this,model,profile);
                break;

        }
    }


    private void bindDevice() {

        // The model's address is sent as devMac and its name as devName, and the type is always
        // CODE_1203B whatever was scanned.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("token", App.token);
        jsonObject.put("devMac", model.getAddress());
        jsonObject.put("devName", model.getName());
        jsonObject.put("devType", DeviceTypeCodes.CODE_1203B);

        addSubscription(ServiceProvider.getMainService().registerBleDevice(
                ServiceProvider.buildRequestBody(5, jsonObject))
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new ApiSubscriber<ResultModel>() {

                    @Override
                    public void onResult(ResultModel result) {
                        // The loading view is hidden on the result path here and on the error path
                        // below, so neither outcome leaves it showing.
                        hideLoading();
                        // retCode 0 means success; only then is cmdId stored in App.pendingCmdId. The
                        // server message is toasted either way.
                        if (result.getRetCode() == 0) {
                            App.pendingCmdId = result.getCmdId();
                        }
                        ToastUtils.show(result.getRetMsg());

                    }

                    @Override
                    public void onError(Throwable th) {
                        super.onError(th);
                        // The base subscriber's error handling runs first, and then the loading
                        // view is hidden.
                        hideLoading();


                    }

                }));

    }
}
