/*
 * Loads either the list of device types or the models of one type, using a single request.
 * loadTypes builds a code-7 body itself and passes it to repository.fetchDeviceList. The answer
 * goes to showDeviceTypes when no type was given, and to showDeviceTypesFor otherwise.
 */
package com.mivirel.device.presenter2;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.mivirel.device.App;
import com.mivirel.device.api.ApiSubscriber;
import com.mivirel.device.api.ServiceProvider;
import com.mivirel.device.base.util.ToastUtils;
import com.mivirel.device.control.DeviceTypeContract;
import com.mivirel.device.models.DeviceListModel;
import com.mivirel.device.models.DeviceTypeModel;
import com.mivirel.zhihuijia.R;

import java.util.ArrayList;
import java.util.List;

// 设备类型

public class DeviceTypePresenter extends DeviceTypeContract.DeviceTypePresenter {

    @Override
    public void loadTypes(final String deviceType, boolean refresh) {

        // The progress dialog appears only on a refresh, but dismissProgress runs on every result
        // and every error.
        if (refresh) {
            this.showProgress(App.getInstance().getString(R.string.loading));
        }

        JSONObject requestParam = new JSONObject();
        requestParam.put("token", App.token);
        requestParam.put("devType", deviceType);
        this.subscriptions.add(this.repository.fetchDeviceList(ServiceProvider.buildRequestBody(7, requestParam)).subscribe(new ApiSubscriber<DeviceListModel>() {

            @Override
            public void onResult(DeviceListModel deviceListModel) {
                DeviceTypePresenter.this.dismissProgress();
                if (deviceListModel.getRetCode() == 0) {
                    // A null or empty deviceType means the top level: a gateway entry with type
                    // 0001 is put first, then the server's types. For example, server types A and
                    // B show as gateway, A, B.
                    if (TextUtils.isEmpty(deviceType)) {
                        List<DeviceTypeModel> deviceTypeList = new ArrayList<>();
                        DeviceTypeModel deviceTypeModel = new DeviceTypeModel();
                        deviceTypeModel.setProductName(App.getInstance().getString(R.string.gateway));
                        deviceTypeModel.setDeviceType("0001");
                        deviceTypeList.add(deviceTypeModel);
                        deviceTypeList.addAll(deviceListModel.getDevTypeList());
                        view.showDeviceTypes(deviceTypeList);
                    } else {
                        view.showDeviceTypesFor(deviceListModel.getDevModelList(), deviceType);
                    }


                } else {
                    // Failures are toasted directly rather than through the view.
                    ToastUtils.show(deviceListModel.getRetMsg(), new Object[0]);
                }

            }

            @Override
            public void onError(Throwable e) {
                DeviceTypePresenter.this.dismissProgress();
                super.onError(e);
            }
        }));
    }
}
