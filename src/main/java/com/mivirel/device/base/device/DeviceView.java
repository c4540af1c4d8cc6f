/*
 * Callbacks a device page adds to BaseView, which BaseDevicePresenter invokes after share, modify
 * and delete results.
 */
package com.mivirel.device.base.device;

import com.mivirel.device.base.BaseView;

public interface DeviceView extends BaseView {
    void showTitle(String name);

    //设置背景色
    void setBackColor(String color);

    //微信分享
    void shareWeChat(String shareCode);

    //加载logo
    void loadLogo(String logo);

    //退出页面
    void exitPage();
}
