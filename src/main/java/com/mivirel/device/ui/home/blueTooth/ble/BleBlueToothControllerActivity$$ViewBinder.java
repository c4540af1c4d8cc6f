/*
 * Wires the controller screen's views to its fields for ButterKnife. bind resolves each layout id
 * in source, casts the view to the field's declared type and stores it on the target. unbind
 * clears the same eight fields so the activity no longer holds views after teardown. bind must run
 * after the layout is inflated and before any of these fields is read.
 */
package com.mivirel.device.ui.home.blueTooth.ble;

import butterknife.ButterKnife;

import com.mivirel.zhihuijia.R;

public class BleBlueToothControllerActivity$$ViewBinder<T extends BleBlueToothControllerActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails when the id is absent from source, and the quoted field name is
        // what the resulting error reports. castView then casts the view to the type of statusLL.
        target.statusLL = finder.castView(finder.findRequiredView(source, R.id.ll_status, "field 'statusLL'"), R.id.ll_status, "field 'statusLL'");
        target.statusIconImg = finder.castView(finder.findRequiredView(source, R.id.img_status_icon, "field 'statusIconImg'"), R.id.img_status_icon, "field 'statusIconImg'");
        target.batteryIconTv = finder.castView(finder.findRequiredView(source, R.id.tv_battery_icon, "field 'batteryIconTv'"), R.id.tv_battery_icon, "field 'batteryIconTv'");
        target.statusTv = finder.castView(finder.findRequiredView(source, R.id.tv_status, "field 'statusTv'"), R.id.tv_status, "field 'statusTv'");
        target.unlockTv = finder.castView(finder.findRequiredView(source, R.id.tv_unlock, "field 'unlockTv'"), R.id.tv_unlock, "field 'unlockTv'");
        target.batteryTv = finder.castView(finder.findRequiredView(source, R.id.tv_battery, "field 'batteryTv'"), R.id.tv_battery, "field 'batteryTv'");
        target.backLL = finder.castView(finder.findRequiredView(source, R.id.ll_back, "field 'backLL'"), R.id.ll_back, "field 'backLL'");
        target.logoImg = finder.castView(finder.findRequiredView(source, R.id.img_logo, "field 'logoImg'"), R.id.img_logo, "field 'logoImg'");
    }

    @Override
    public void unbind(T target) {
        target.statusLL = null;
        target.statusIconImg = null;
        target.batteryIconTv = null;
        target.statusTv = null;
        target.unlockTv = null;
        target.batteryTv = null;
        target.backLL = null;
        target.logoImg = null;
    }
}
