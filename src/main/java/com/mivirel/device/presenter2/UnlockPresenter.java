/*
 * Loads the device status list for a gateway and runs the one-key remote unlock. loadDeviceStatus
 * sends a code-6 status request straight through ServiceProvider rather than the repository, and
 * hands the list to the view. showOneKeyUnlockDialog asks for confirmation, sends the command
 * through the repository, and reports the outcome to the caller's SwitchCallback.
 */
package com.mivirel.device.presenter2;

import android.app.Activity;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.mivirel.device.App;
import com.mivirel.device.api.ApiSubscriber;
import com.mivirel.device.api.ServiceProvider;
import com.mivirel.device.base.util.rx.RxSchedulers;
import com.mivirel.device.control.DeviceStatusContract;
import com.mivirel.device.models.BaseModel;
import com.mivirel.device.models.DevStatusModel;
import com.mivirel.device.utils.callback.SwitchCallback;
import com.mivirel.device.widget.myDialog.MyAlertDialog;
import com.mivirel.zhihuijia.R;

public class UnlockPresenter extends DeviceStatusContract.DeviceStatusPresenter {
    @Override
    public void loadDeviceStatus(int offset, int length, boolean showLoading, String gatewayCode) {
        // A negative length only shows a message; the method goes on and still sends the request
        // with that length.
        if (length < 0) {
            this.view.showMessage(App.getInstance().getString(R.string.length_illegal));
        }

        // showLoading drives both the refresh indicator and the progress dialog; with false,
        // neither is shown.
        if (showLoading) {
            this.view.setRefreshing(true);
        }

        if (showLoading) {
            this.showProgress(App.getInstance().getString(R.string.loading));
        }

        JSONObject requestParam = new JSONObject();
        requestParam.put("token", App.token);
        requestParam.put("offset", offset);
        requestParam.put("length", length);
        // gwCode is not checked here.
        requestParam.put("gwCode", gatewayCode);
        this.subscriptions.add(ServiceProvider.getMainService().getDevStatus(ServiceProvider.buildRequestBody(6, requestParam)).compose(RxSchedulers.applySchedulers()).subscribe(new ApiSubscriber<DevStatusModel>() {
            @Override
            public void onResult(DevStatusModel devStatusModel) {
                // stopRefreshing ends both the refresh spinner and the progress dialog.
                UnlockPresenter.this.view.stopRefreshing();
                if (devStatusModel.getRetCode() == 0) {
                    UnlockPresenter.this.view.showDeviceStatus(devStatusModel.getDevStatusList());
                } else {
                    UnlockPresenter.this.view.showMessage(devStatusModel.getRetMsg());
                }

            }

            @Override
            public void onError(Throwable e) {
                // Errors dismiss only the progress dialog; stopRefreshing is not called on this
                // path.
                super.onError(e);
                UnlockPresenter.this.dismissProgress();
            }
        }));
    }

    @Override
    public void showOneKeyUnlockDialog(final Activity activity, final String deviceCode, final String deviceType, final SwitchCallback callback) {
        (new MyAlertDialog(activity)).builder().setTitle(activity.getString(R.string.one_key_unlock)).setNegativeButton("", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancelling counts as failure, so the caller gets onFailure without any request
                // being sent.
                callback.onFailure();
            }
        }).setPositiveButton("", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UnlockPresenter.this.showProgress(activity.getString(R.string.remote_unlock));
                JSONObject requestParam = new JSONObject();
                requestParam.put("token", App.token);
                requestParam.put("devCode", deviceCode);
                // Unlike the status load, the command carries devCode and devType rather than a
                // gateway code.
                requestParam.put("devType", deviceType);
                UnlockPresenter.this.subscriptions.add(UnlockPresenter.this.repository.sendDeviceCommand(requestParam).subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    public void onResult(BaseModel baseModel) {
                        UnlockPresenter.this.dismissProgress();
                        // Only a zero return code is a success. Any other code, or an error below,
                        // reaches onFailure, so each confirmed request ends in exactly one
                        // callback.
                        if (baseModel.getRetCode() == 0) {
                            callback.onSuccess();
                        } else {
                            callback.onFailure();
                        }

                        // The server message is shown in both cases.
                        UnlockPresenter.this.view.showMessage(baseModel.getRetMsg());
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        UnlockPresenter.this.dismissProgress();
                        callback.onFailure();
                    }
                }));
            }
        }).show();
    }
}
