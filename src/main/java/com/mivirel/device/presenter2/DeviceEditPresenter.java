/*
 * Drives device editing: a device's menu leads to renaming it, picking a colour, deleting it or
 * fetching a share code. Each choice ends in one repository request built from App.token and the
 * device's address. The rename dialog and the colour dialog both feed modifyDevice, each leaving
 * the other field null. Every request shows a progress dialog first, dismisses it on result or
 * error, and is kept in subscriptions. Results go back to the view as a toast, plus a new name, a
 * colour, a share code or an exit from the page.
 */
package com.mivirel.device.presenter2;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.mivirel.device.App;
import com.mivirel.device.api.ApiSubscriber;
import com.mivirel.device.base.util.KeyboardUtils;
import com.mivirel.device.base.util.ToastUtils;
import com.mivirel.device.base.util.bus.RxBus;
import com.mivirel.device.control.DeviceEditContract;
import com.mivirel.device.message.DeviceChangedEvent;
import com.mivirel.device.models.BaseModel;
import com.mivirel.device.models.DeviceStatusModel;
import com.mivirel.device.models.ShareModel;
import com.mivirel.device.models.TemporaryPasswordModel;
import com.mivirel.device.utils.DeviceMenuHelper;
import com.mivirel.device.utils.listener.DeviceActionListener;
import com.mivirel.device.widget.myDialog.ActionColorSelectDialog;
import com.mivirel.device.widget.myDialog.MyAlertDialog;
import com.mivirel.zhihuijia.R;

// 设备编辑管理

public class DeviceEditPresenter extends DeviceEditContract.DeviceEditPresenter {

    /**
     * Shows the device menu and sends each menu choice to the matching action; the push-setting
     * choice is ignored.
     */
    @Override
    public void showDeviceMenu(final Activity activity, final DeviceStatusModel status, final int isShare) {
        // The address from getMac is the key handed to every action below, whether the request
        // names it devMac or devCode.
        DeviceMenuHelper.showDeviceMenu(activity, status.getMac(), status.getDevType(), status.getDevModel(), new DeviceActionListener() {
            @Override
            public void onChangeName() {
                DeviceEditPresenter.this.showModifyNameDialog(activity, status.getName(), status.getMac());
            }

            @Override
            public void onChangeBackground() {
                DeviceEditPresenter.this.showColorDialog(activity, status.getMac());
            }

            @Override
            public void onDelete() {
                DeviceEditPresenter.this.deleteDevice(status.getMac());
            }

            @Override
            public void onShare() {
                // isShare passes straight through to loadShareCode, where only the value 1 adds
                // the isShare key.
                DeviceEditPresenter.this.loadShareCode(status.getMac(), isShare);
            }

            @Override
            public void onPushSetting() {
            }
        });
    }

    private void showModifyNameDialog(final Activity activity, String deviceName, final String deviceCode) {
        // Pre-fills the current name; Cancel only hides the soft keyboard and sends nothing.
        MyAlertDialog dialog = (new MyAlertDialog(activity)).builder().setTitle(activity.getResources().getString(R.string.modify_device_name)).setInputText(deviceName).setCancelable(false).setNegativeButton(activity.getString(R.string.cancel), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyboardUtils.hideSoftInput(activity);
            }
        });
        dialog.setPositiveButton(activity.getString(R.string.sure), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The input is sent as read, with the colour null; if the field is cleared, the
                // request carries neither devName nor color, only token and devMac.
                String newName = dialog.getInputText();
                DeviceEditPresenter.this.modifyDevice(deviceCode, newName, null);
            }
        });
        dialog.show();
    }

    private void showColorDialog(Activity activity, final String deviceCode) {
        (new ActionColorSelectDialog(activity)).builder().setCancelable(true).setOnColorSelectListener(new ActionColorSelectDialog.OnColorSelectListener() {
            @Override
            public void onColorSelected(String color) {
                // The chosen colour string goes out as the color key, with the name left null so
                // no devName is sent.
                DeviceEditPresenter.this.modifyDevice(deviceCode, null, color);
            }
        }).show();
    }

    private void deleteDevice(final String deviceCode) {
        // An empty address stops here with a toast, so no progress dialog appears and no request
        // is sent.
        if (TextUtils.isEmpty(deviceCode)) {
            ToastUtils.show(App.getInstance().getString(R.string.device_mac_null), new Object[0]);
        } else {
            this.showProgress(App.getInstance().getString(R.string.deleting));
            JSONObject requestParam = new JSONObject();
            requestParam.put("token", App.token);
            requestParam.put("devMac", deviceCode);
            this.subscriptions.add(this.repository.deleteDevice(requestParam).subscribe(new ApiSubscriber<BaseModel>() {
                @Override
                public void onResult(BaseModel baseModel) {
                    DeviceEditPresenter.this.dismissProgress();
                    // Only return code 0 counts as deleted, and the change event is posted on
                    // RxBus before the page exits.
                    if (baseModel.getRetCode() == 0) {
                        RxBus.getInstance().post(new DeviceChangedEvent());
                        DeviceEditPresenter.this.view.exitPage();
                    }

                    // The server's message is shown for success and failure alike.
                    DeviceEditPresenter.this.view.showToast(baseModel.getRetMsg());
                }

                @Override
                public void onError(Throwable e) {
                    // Errors leave the page open; only the progress dialog is dismissed, after the
                    // base subscriber's handling.
                    super.onError(e);
                    DeviceEditPresenter.this.dismissProgress();
                }
            }));
        }
    }

    /**
     * isSingle is always 1, and isShare is added only when it equals 1, so 0 or any other value
     * leaves the key out. The device key here is devCode, not devMac as in delete and modify.
     */
    public void loadShareCode(String code, final int isShare) {
        this.showProgress(App.getInstance().getString(R.string.loading));
        JSONObject requestParam = new JSONObject();
        requestParam.put("token", App.token);
        requestParam.put("devCode", code);
        requestParam.put("isSingle", 1);
        if (isShare == 1) {
            requestParam.put("isShare", isShare);
        }

        this.subscriptions.add(this.repository.shareDeviceRequest(requestParam).subscribe(new ApiSubscriber<ShareModel>() {
            @Override
            public void onResult(ShareModel shareModel) {
                DeviceEditPresenter.this.dismissProgress();
                // A zero return code hands the share code to the view; otherwise only the message
                // is shown.
                if (shareModel.getRetCode() == 0) {
                    DeviceEditPresenter.this.view.showShareCode(shareModel.getShareCode());
                } else {
                    DeviceEditPresenter.this.view.showToast(shareModel.getRetMsg());
                }

            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                DeviceEditPresenter.this.dismissProgress();
            }
        }));
    }

    @Override
    public void modifyDevice(String deviceCode, final String deviceName, final String iconName) {
        // Shared by rename and colour change; only the address is required to be non-empty.
        if (TextUtils.isEmpty(deviceCode)) {
            ToastUtils.show(App.getInstance().getString(R.string.device_mac_null), new Object[0]);
        } else {
            this.showProgress(App.getInstance().getString(R.string.modifying));
            JSONObject requestParam = new JSONObject();
            requestParam.put("token", App.token);
            requestParam.put("devMac", deviceCode);
            // Only non-empty fields are sent, so a colour change with a null name leaves devName
            // out and the server gets just the colour.
            if (!TextUtils.isEmpty(deviceName)) {
                requestParam.put("devName", deviceName);
            }

            if (!TextUtils.isEmpty(iconName)) {
                requestParam.put("color", iconName);
            }

            this.subscriptions.add(this.repository.modifyDevice(requestParam).subscribe(new ApiSubscriber<TemporaryPasswordModel>() {
                @Override
                public void onResult(TemporaryPasswordModel model) {
                    DeviceEditPresenter.this.dismissProgress();
                    // On success the view is updated only for the fields that were sent, and the
                    // colour string goes to showMessage.
                    if (model.getRetCode() == 0) {
                        if (!TextUtils.isEmpty(deviceName)) {
                            DeviceEditPresenter.this.view.showName(deviceName);
                        }

                        if (!TextUtils.isEmpty(iconName)) {
                            DeviceEditPresenter.this.view.showMessage(iconName);
                        }

                    }

                    // The server message is toasted whatever the return code.
                    DeviceEditPresenter.this.view.showToast(model.getRetMsg());
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    DeviceEditPresenter.this.dismissProgress();
                }
            }));
        }
    }
}
