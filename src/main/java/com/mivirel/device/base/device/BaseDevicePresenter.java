/*
 * Shared presenter logic for device pages. attach stores the view and model, then runs the
 * subclass's initialize. The device menu routes rename, background color, delete, share and
 * push-setting actions to dialogs or requests. Each request builds a JSON body with the app token
 * and device code, shows loading through the view, subscribes to the model's Observable and keeps
 * the subscription in requester so cancelRequests can drop them all. A retCode of 0 marks success,
 * after which modify and delete post a DeviceChangedEvent on RxBus.
 */
package com.mivirel.device.base.device;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.mivirel.device.ActivityNavigator;
import com.mivirel.device.App;
import com.mivirel.device.api.ApiSubscriber;
import com.mivirel.device.base.HttpClient;
import com.mivirel.device.base.util.KeyboardUtils;
import com.mivirel.device.base.util.bus.RxBus;
import com.mivirel.device.message.DeviceChangedEvent;
import com.mivirel.device.models.BaseModel;
import com.mivirel.device.models.DeviceStatusModel;
import com.mivirel.device.models.ShareModel;
import com.mivirel.device.models.TemporaryPasswordModel;
import com.mivirel.device.utils.DeviceMenuHelper;
import com.mivirel.device.utils.DeviceViewUtils;
import com.mivirel.device.utils.callback.ConfirmListener;
import com.mivirel.device.utils.listener.DeviceActionListener;
import com.mivirel.device.widget.myDialog.ActionColorSelectDialog;
import com.mivirel.device.widget.myDialog.MyAlertDialog;
import com.mivirel.zhihuijia.R;

public abstract class BaseDevicePresenter<E extends DeviceApi, T extends DeviceView> {
    /**
     * view and model stay null until attach, so methods that use them without a null check must
     * run after it.
     */
    public T view;
    public E model;
    /**
     * Collects every request subscription made here, so unsubscribeAll can release them together.
     */
    public HttpClient requester = new HttpClient();
    public Context context;

    public BaseDevicePresenter() {
    }

    /**
     * Called at the end of attach, once both view and model are set.
     */
    public abstract void initialize();

    /**
     * The menu is chosen from the device's mac, type and model. isShare is passed unchanged to
     * shareDevice.
     */
    public void showDeviceMenu(final Activity activity, final DeviceStatusModel device, final int isShare) {
        DeviceMenuHelper.showDeviceMenu(activity, device.getMac(), device.getDevType(), device.getDevModel(), new DeviceActionListener() {
            @Override
            public void onChangeName() {
                showRenameDialog(activity, device.getName(), device.getDevCode());
            }

            @Override
            public void onChangeBackground() {
                //修改背景色
                showColorSelectDialog(activity, device.getDevCode());
            }

            @Override
            public void onDelete() {
                //删除设备
                DeviceViewUtils.showConfirmDialog(activity, activity.getString(R.string.sure_delete), null, true, new ConfirmListener() {
                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onConfirm(String password) {
                        deleteDevice(device.getDevCode());
                    }
                });

            }

            @Override
            public void onShare() {
                //分享设备
                shareDevice(device.getDevCode(), isShare);
            }

            @Override
            public void onPushSetting() {
                //push
                ActivityNavigator.openTimingList(activity, device, "push");
            }
        });
    }

    //显示颜色选择框
    private void showColorSelectDialog(Activity activity, final String devCode) {
        // A chosen color goes to modifyDevice with a null name, so only the color is sent.
        final ActionColorSelectDialog dialog = new ActionColorSelectDialog(activity);
        dialog.builder().setCancelable(true)
                .setOnColorSelectListener(new ActionColorSelectDialog.ColorSelectListener() {
                    @Override
                    public void onColorSelected(String color) {
                        modifyDevice(devCode, null, color);
                    }
                }).show();

    }

    /**
     * Example: type 1 puts isShare:1 in the body, while type 0 omits the key. On retCode 0 the
     * returned share code goes to the view's WeChat share; otherwise the server message is
     * toasted.
     */
    public void shareDevice(String devCode, int type) {
        showLoading(App.getInstance().getString(R.string.loading));
        JSONObject object = new JSONObject();
        object.put("token", App.token);
        object.put("devCode", devCode);
        if (type == 1) {
            object.put("isShare", type);
        }
        requester.addSubscription(this.model.shareDeviceRequest(object).subscribe(new ApiSubscriber<ShareModel>() {
            @Override
            public void onResult(ShareModel shareModel) {
                hideLoading();
                if (shareModel.getRetCode() == 0) {
                    view.shareWeChat(shareModel.getShareCode());
                } else {
                    view.showToast(shareModel.getRetMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                // The base error handling runs first, then the loading dialog is closed so it does
                // not stay open after a failure.
                super.onError(e);
                hideLoading();
            }
        }));
    }

    public void modifyDevice(final String devCode, final String devName, final String color) {
        // An empty devCode is rejected with a toast before any request is made.
        if (TextUtils.isEmpty(devCode)) {
            this.view.showToast(App.getInstance().getString(R.string.device_mac_null));
            return;
        }
        this.showLoading(App.getInstance().getString(R.string.modifying));
        JSONObject object = new JSONObject();
        object.put("token", App.token);
        object.put("devCode", devCode);
        // Empty devName or color values are left out of the body, e.g. a rename sends only token,
        // devCode and devName.
        if (!TextUtils.isEmpty(devName)) {
            object.put("devName", devName);
        }
        if (!TextUtils.isEmpty(color)) {
            object.put("color", color);
        }
        // The modify request is sent through modifyDeviceRequest and its result is read as
        // TemporaryPasswordModel.
        this.requester.addSubscription(this.model.modifyDeviceRequest(object).subscribe(new ApiSubscriber<TemporaryPasswordModel>() {
            @Override
            public void onResult(TemporaryPasswordModel temporaryPasswordModel) {
                hideLoading();
                // On success the page is updated only for the fields that were sent, and
                // DeviceChangedEvent tells listeners the device changed. The server message is
                // toasted on both success and failure.
                if (temporaryPasswordModel.getRetCode() == 0) {
                    if (!TextUtils.isEmpty(devName)) {
                        view.showTitle(devName);
                    }
                    if (!TextUtils.isEmpty(color)) {
                        view.setBackColor(color);
                    }
                    RxBus.getInstance().post(new DeviceChangedEvent());
                }
                view.showToast(temporaryPasswordModel.getRetMsg());
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                hideLoading();
            }
        }));
    }

    private void showRenameDialog(final Activity activity, String devName, final String devCode) {
        // Not cancelable, so the dialog closes only through its buttons. The positive listener is
        // set after building because it needs the dialog reference to read the typed name.
        final MyAlertDialog dialog = new MyAlertDialog(activity)
                .builder()
                .setTitle(activity.getResources().getString(R.string.modify_device_name))
                .setEditText(devName)
                .setCancelable(false)
                .setNegativeButton(activity.getString(R.string.cancel), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        KeyboardUtils.hideKeyboard(activity);
                    }
                });
        dialog.setPositiveButton(activity.getString(R.string.sure), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The edited text becomes the new name. An empty entry still sends a request, but
                // with token and devCode only.
                String fileName = dialog.getResult();
                modifyDevice(devCode, fileName, null);
            }
        });
        dialog.show();
    }

    /**
     * Called from the activity's onCreate. initialize runs last so it can use both the view and
     * the model.
     */
    public void attach(T view, E model) {
        this.view = view;
        this.model = model;
        this.initialize();
    }

    public void showLoading(String msg) {
        // Guarded because view is null before attach.
        if (null != this.view) {
            this.view.showLoading(msg);
        }
    }

    public void hideLoading() {
        if (null != this.view) {
            this.view.hideLoading();
        }
    }

    /**
     * Cancels outstanding requests. It is called from onDestroy.
     */
    public void cancelRequests() {
        this.requester.unsubscribeAll();
    }

    /**
     * Same empty-devCode guard as modifyDevice. On retCode 0 it posts DeviceChangedEvent before
     * exitPage closes the page, and the server message is toasted either way.
     */
    private void deleteDevice(String devCode) {
        if (TextUtils.isEmpty(devCode)) {
            this.view.showToast(App.getInstance().getString(R.string.device_mac_null));
            return;
        }
        this.showLoading(App.getInstance().getString(R.string.deleting));
        JSONObject object = new JSONObject();
        object.put("token", App.token);
        object.put("devCode", devCode);
        this.requester.addSubscription(this.model.deleteDeviceRequest(object).subscribe(new ApiSubscriber<BaseModel>() {
            @Override
            public void onResult(BaseModel baseModel) {
                hideLoading();
                if (baseModel.getRetCode() == 0) {
                    RxBus.getInstance().post(new DeviceChangedEvent());
                    view.exitPage();
                }
                view.showToast(baseModel.getRetMsg());
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                hideLoading();
            }
        }));
    }
}
