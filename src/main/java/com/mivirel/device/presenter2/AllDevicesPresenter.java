/*
 * Loads the device list, adds devices by share code or by a key pair, and performs a confirmed
 * remote unlock. Each action builds a JSON request carrying App.token, sends it through
 * repository, and hands the subscription to requester. Results drive the view: a retCode of 0
 * counts as success, and any other value shows the server's retMsg. A share code can come from
 * showShareCodeDialog, which forwards to submitShareCode, or from a "key1|key2" string given to
 * addDeviceByKeys. Both ask the view to refreshList on success. Remote unlock reports its outcome
 * through the SwitchCallback the caller passes in, not through the view.
 */
package com.mivirel.device.presenter2;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.mivirel.device.App;
import com.mivirel.device.api.ApiSubscriber;
import com.mivirel.device.control.AllDevicesContract;
import com.mivirel.device.models.BaseModel;
import com.mivirel.device.models.DevStatusModel;
import com.mivirel.device.utils.DeviceViewUtils;
import com.mivirel.device.utils.callback.ConfirmListener;
import com.mivirel.device.utils.callback.SwitchCallback;
import com.mivirel.device.widget.myDialog.MyAlertDialog;
import com.mivirel.zhihuijia.R;

/**
 * Presenter for the list of all devices, share-code entry, remote unlock and adding by key pair.
 */
public class AllDevicesPresenter extends AllDevicesContract.AllDevicesPresenter {
    @Override
    public void loadDevices(int offset, int length, boolean showLoading) {
        if (length < 0) {
            view.showMessage(App.getInstance().getString(R.string.length_illegal));
        }
        if (showLoading) {
            view.showLoading(App.getInstance().getString(R.string.loading));
        }
        JSONObject submitJsonObject = new JSONObject();
        submitJsonObject.put("token", App.token);
        submitJsonObject.put("offset", offset);
        submitJsonObject.put("length", length);
        // offset and length are passed through as given, so paging is decided by the caller.
        requester.add(repository
                .fetchDeviceStatus(submitJsonObject)
                .subscribe(new ApiSubscriber<DevStatusModel>() {
                    @Override
                    public void onResult(DevStatusModel model) {
                        view.hideLoading();
                        // Clearing the refresh indicator in both onResult and onError stops a
                        // pull-to-refresh spinner whichever way the request ends.
                        view.setRefreshing(false);
                        if (model.getRetCode() == 0) {
                            view.showDevices(model.getDevStatusList());
                        } else {
                            view.showMessage(model.getRetMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // ApiSubscriber's own error handling runs first, then the loading and
                        // refresh indicators are cleared.
                        super.onError(e);
                        view.hideLoading();
                        view.setRefreshing(false);
                    }
                }));
    }

    @Override
    public void showShareCodeDialog(final Activity context) {
        // Confirmed input is forwarded unchanged to submitShareCode, and cancelling does nothing.
        DeviceViewUtils.showInputDialog(context, context.getString(R.string.please_input_share_code),
                context.getString(R.string.input_share_code),
                context.getString(R.string.sure_add), "",
                2, true,
                context.getString(R.string.share_code_null), new ConfirmListener() {
                    @Override
                    public void onConfirm(String code) {
                        submitShareCode(code);
                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }

    /**
     * There is no local emptiness check here, and only onResult is overridden, so an error gets
     * only ApiSubscriber's default handling. The server message is shown on every result, and the
     * list is refreshed only when retCode is 0.
     */
    public void submitShareCode(String shareCode) {
        JSONObject submitJsonObject = new JSONObject();
        submitJsonObject.put("token", App.token);
        submitJsonObject.put("shareCode", shareCode);
        requester.add(repository
                .addSharedDevice(submitJsonObject)
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    public void onResult(BaseModel model) {
                        view.showMessage(model.getRetMsg());
                        if (model.getRetCode() == 0) {
                            view.refreshList();
                        }
                    }
                }));
    }

    @Override
    public void remoteUnlock(final Activity context, String devCode, String devType, final SwitchCallback switchCallback) {
        // The caller's switch is settled only through switchCallback. onFailure is called on
        // cancel, on a non-zero retCode, or on a request error, and onSuccess is called only when
        // retCode is 0.
        new MyAlertDialog(context)
                .init()
                .setCancelable(false)
                .setTitle(context.getString(R.string.one_key_unlock))
                .setNegativeButton("", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Cancelling reports failure so the caller can reset its switch.
                        switchCallback.onFailure();
                    }
                })
                .setPositiveButton("", new View.OnClickListener() {
                    // The positive button sends the unlock.
                    @Override
                    public void onClick(View view) {
                        // This is the presenter's own showLoading, so it is not affected by the
                        // click handler's view parameter.
                        showLoading(context.getString(R.string.remote_unlock));
                        JSONObject submitJsonObject = new JSONObject();
                        submitJsonObject.put("token", App.token);
                        submitJsonObject.put("devCode", devCode);
                        submitJsonObject.put("devType", devType);
                        requester.add(repository.unlockDevice(submitJsonObject)
                                .subscribe(new ApiSubscriber<BaseModel>() {
                                    @Override
                                    public void onResult(BaseModel model) {
                                        hideLoading();
                                        if (model.getRetCode() == 0) {
                                            switchCallback.onSuccess();
                                        } else {
                                            switchCallback.onFailure();
                                        }
                                        // The qualified AllDevicesPresenter.this.view is needed
                                        // because the enclosing onClick parameter named view
                                        // shadows the presenter's view field.
                                        AllDevicesPresenter.this.view.showMessage(model.getRetMsg());
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        super.onError(e);
                                        hideLoading();
                                        switchCallback.onFailure();
                                    }
                                }));
                    }
                }).show();
    }

    @Override
    public void addDeviceByKeys(String shareCode) {
        // The input must be exactly two parts split on a literal pipe, which is escaped because
        // split takes a regex. For example, "ab|cd" becomes key1 "ab" and key2 "cd", while "ab" or
        // "a|b|c" are rejected. "ab|" is rejected because split drops the trailing empty part, but
        // "|cd" passes with an empty key1.
        if (TextUtils.isEmpty(shareCode)) {
            view.showMessage(App.getInstance().getString(R.string.share_code_null));
        } else {
            String[] codes = shareCode.split("\\|");
            if (codes.length != 2) {
                view.showMessage(App.getInstance().getString(R.string.share_code_null));
                return;
            }
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("token", App.token);
            jsonObject.put("key1", codes[0]);
            jsonObject.put("key2", codes[1]);
            requester.add(repository.addDeviceByKeys(jsonObject).subscribe(new ApiSubscriber<BaseModel>() {
                @Override
                public void onResult(BaseModel result) {
                    view.showMessage(result.getRetMsg());
                    if (result.getRetCode() == 0) {
                        view.refreshList();
                    }
                }
            }));
        }
    }

}
