/*
 * Builds and shows a cancelable action sheet of device actions, titled with the device type name
 * and MAC. Each tapped item is forwarded to the matching DeviceActionListener method. Items appear
 * in the order rename, background color, share, optional push setting, delete. The push-setting
 * item is added only for device types 1208 and 1209.
 */
package com.mivirel.device.utils;

import android.app.Activity;

import com.mivirel.device.utils.listener.DeviceActionListener;
import com.mivirel.device.widget.myDialog.ActionSheetDialog;
import com.mivirel.zhihuijia.R;

public class DeviceMenuHelper {

    public static void showDeviceMenu(Activity context, final String mac, String devType, String devModel, final DeviceActionListener listener) {
        // The title's name comes from the device model, not from devType, and the MAC follows
        // directly after it.
        String defaultName = DeviceViewUtils.getDeviceTypeName(context, devModel);
        ActionSheetDialog actionSheet = new ActionSheetDialog(context)
                .builder().setTitle(defaultName+"" + mac);
        actionSheet.addSheetItem(context.getString(R.string.change_name), ActionSheetDialog.ActionSheetStyle.ActionColor,
                new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onItemClick(int which) {
                        // The index passed as which is ignored; each item is bound to one listener
                        // method, so reordering items needs no index changes.
                        listener.onChangeName();
                    }
                });
        actionSheet.addSheetItem(context.getString(R.string.change_device_background_color), ActionSheetDialog.ActionSheetStyle.ActionColor,
                new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onItemClick(int which) {
                        listener.onChangeBackground();
                    }
                });
        //分享设备
        actionSheet.addSheetItem(context.getString(R.string.share_device), ActionSheetDialog.ActionSheetStyle.ActionColor,
                new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onItemClick(int which) {
                        listener.onShare();
                    }
                });
        //根据不同的设备类型过滤相关功能
        if (devType.equals("1208") || devType.equals("1209"))
            actionSheet.addSheetItem(context.getString(R.string.push_setting), ActionSheetDialog.ActionSheetStyle.ActionColor,
                    new ActionSheetDialog.OnSheetItemClickListener() {
                        @Override
                        public void onItemClick(int which) {
                            listener.onPushSetting();
                        }
                    });
        actionSheet.addSheetItem(context.getString(R.string.delete_device), ActionSheetDialog.ActionSheetStyle.ActionColor,
                new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onItemClick(int which) {
                        listener.onDelete();
                    }
                });
        // The sheet can be dismissed without a choice, in which case no listener method runs.
        actionSheet.setCancelable(true);
        actionSheet.show();
    }
}
