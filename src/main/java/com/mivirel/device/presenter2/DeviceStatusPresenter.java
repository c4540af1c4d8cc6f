/*
 * Presents a switch-device screen: a confirmation dialog that sends a one-key unlock command, and
 * two paged loaders for switch state. unlockDevice reports through the caller's SwitchCallback. It
 * calls onFailure when the user declines, the server returns a non-zero code or the request
 * errors, and calls onSuccess only on code 0. loadSwitches filters by device model, sends its body
 * wrapped by ServiceProvider.buildRequestBody and hands the rows to showSwitches. reloadSwitches
 * filters by device type, sends plain JSON and hands the rows to showUpdatedSwitches.
 */
package com.mivirel.device.presenter2;

import android.app.Activity;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.mivirel.device.App;
import com.mivirel.device.api.ApiSubscriber;
import com.mivirel.device.api.ServiceProvider;
import com.mivirel.device.control.SwitchContract.SwitchPresenter;
import com.mivirel.device.models.BaseModel;
import com.mivirel.device.models.DevStatusModel;
import com.mivirel.device.utils.callback.SwitchCallback;
import com.mivirel.device.widget.myDialog.MyAlertDialog;
import com.mivirel.zhihuijia.R;

public class DeviceStatusPresenter extends SwitchPresenter {
    @Override
    public void unlockDevice(final Activity activity, final String deviceCode, final String deviceType, final SwitchCallback callback) {
        new MyAlertDialog(activity).init().setTitle(activity.getString(R.string.one_key_unlock))
                .setNegativeButton("", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Declining calls onFailure, so the caller gets the same signal as a
                        // failed request.
                        callback.onFailure();
                    }
                }).setPositiveButton("", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Shown before the request and hidden again in both callbacks.
                showLoading(activity.getString(R.string.remote_unlock));
                JSONObject requestBody = new JSONObject();
                requestBody.put("token", App.token);
                requestBody.put("devCode", deviceCode);
                requestBody.put("devType", deviceType);
                requester.add(model.sendSwitchCommand(requestBody).subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    public void onResult(BaseModel model) {
                        hideLoading();
                        if (model.getRetCode() == 0) {
                            callback.onSuccess();
                        } else {
                            callback.onFailure();
                        }
                        // The click listener's own parameter is named view, so the presenter's
                        // view has to be reached through DeviceStatusPresenter.this.
                        DeviceStatusPresenter.this.view.showMessage(model.getRetMsg());
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        hideLoading();
                        callback.onFailure();
                    }
                }));
            }
        }).show();
    }

    @Override
    public void loadSwitches(int start, int length, String deviceModel, boolean showProgress) {
        if (length < 0) {
            view.showMessage(App.getInstance().getString(R.string.length_illegal));
        }
        // With showProgress false, the request runs without a loading indicator.
        if (showProgress) {
            view.showLoading(App.getInstance().getString(R.string.loading));
        }
        JSONObject requestBody = new JSONObject();
        requestBody.put("token", App.token);
        requestBody.put("offset", start);
        requestBody.put("length", length);
        // The model filter travels inside the body that buildRequestBody wraps.
        requestBody.put("devModel", deviceModel);
        requester.add(model.fetchSwitchStatus(ServiceProvider.buildRequestBody(6, requestBody))
                .subscribe(new ApiSubscriber<DevStatusModel>() {
            @Override
            public void onResult(DevStatusModel model) {
                // Refresh state is cleared on success and on server failure, so the list stops
                // refreshing even when only a message is shown. The error path clears it as well.
                view.stopRefreshing();
                view.setRefreshing(false);
                if (model.getRetCode() == 0) {
                    view.showSwitches(model.getDevStatusList());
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

    @Override
    public void reloadSwitches(int start, int length, String deviceType, boolean showProgress) {
        if (length < 0) {
            view.showMessage(App.getInstance().getString(R.string.length_illegal));
        }
        if (showProgress) {
            view.showLoading(App.getInstance().getString(R.string.loading));
        }
        JSONObject requestBody = new JSONObject();
        requestBody.put("token", App.token);
        // Filters by device type rather than by model, and this endpoint takes the plain body
        // without buildRequestBody.
        requestBody.put("devType", deviceType);
        requestBody.put("offset", start);
        requestBody.put("length", length);
        requester.add(model.fetchSwitchDetail(requestBody).subscribe(new ApiSubscriber<DevStatusModel>() {
            @Override
            public void onResult(DevStatusModel model) {
                view.stopRefreshing();
                view.setRefreshing(false);
                if (model.getRetCode() == 0) {
                    // Rows go to showUpdatedSwitches, not showSwitches.
                    view.showUpdatedSwitches(model.getDevStatusList());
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
