package com.mivirel.device.ui.home.smartSwitch;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mivirel.zhihuijia.R;

/**
 * Binds the switch screen's views by id. Every view is required, so a layout missing any id, even
 * for a gang the model hides, fails during bind.
 */
public class IntelligentSwitchActivity$$ViewBinder<T extends IntelligentSwitchActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // The quoted field names appear only in error messages and do not match the actual target
        // fields.
        view = finder.findRequiredView(source, R.id.tv_status, "field 'statusTv'");
        target.statusText = finder.castView(view, R.id.tv_status, "field 'statusTv'");
        view = finder.findRequiredView(source, R.id.img_status_icon, "field 'statusIconImg'");
        target.statusIcon = finder.castView(view, R.id.img_status_icon, "field 'statusIconImg'");
        view = finder.findRequiredView(source, R.id.img_switch_one, "field 'switchOneImg'");
        target.switchOneImage = finder.castView(view, R.id.img_switch_one, "field 'switchOneImg'");
        view = finder.findRequiredView(source, R.id.img_switch_two, "field 'switchTwoImg'");
        target.switchTwoImage = finder.castView(view, R.id.img_switch_two, "field 'switchTwoImg'");
        view = finder.findRequiredView(source, R.id.img_switch_three, "field 'switchThreeImg'");
        target.switchThreeImage = finder.castView(view, R.id.img_switch_three, "field 'switchThreeImg'");
        view = finder.findRequiredView(source, R.id.ll_switch_one, "field 'switchOneLL'");
        target.switchOneLayout = finder.castView(view, R.id.ll_switch_one, "field 'switchOneLL'");
        view = finder.findRequiredView(source, R.id.ll_switch_two, "field 'switchTwoLL'");
        target.switchTwoLayout = finder.castView(view, R.id.ll_switch_two, "field 'switchTwoLL'");
        view = finder.findRequiredView(source, R.id.ll_switch_three, "field 'switchThreeLL'");
        target.switchThreeLayout = finder.castView(view, R.id.ll_switch_three, "field 'switchThreeLL'");
        view = finder.findRequiredView(source, R.id.img_deliver_one, "field 'deliverOneImg'");
        target.deliverOneImage = finder.castView(view, R.id.img_deliver_one, "field 'deliverOneImg'");
        view = finder.findRequiredView(source, R.id.img_deliver_two, "field 'deliverTwoImg'");
        target.deliverTwoImage = finder.castView(view, R.id.img_deliver_two, "field 'deliverTwoImg'");
        view = finder.findRequiredView(source, R.id.tv_lamp_one, "field 'lampOneTv'");
        target.lampOneText = finder.castView(view, R.id.tv_lamp_one, "field 'lampOneTv'");
        view = finder.findRequiredView(source, R.id.tv_lamp_two, "field 'lampTwoTv'");
        target.lampTwoText = finder.castView(view, R.id.tv_lamp_two, "field 'lampTwoTv'");
        view = finder.findRequiredView(source, R.id.tv_lamp_three, "field 'lampThreeTv'");
        target.lampThreeText = finder.castView(view, R.id.tv_lamp_three, "field 'lampThreeTv'");
        view = finder.findRequiredView(source, R.id.tv_switch_one_status, "field 'switchOneStatusTv'");
        target.switchOneStatusText = finder.castView(view, R.id.tv_switch_one_status, "field 'switchOneStatusTv'");
        view = finder.findRequiredView(source, R.id.tv_switch_two_status, "field 'switchTwoStatusTv'");
        target.switchTwoStatusText = finder.castView(view, R.id.tv_switch_two_status, "field 'switchTwoStatusTv'");
        view = finder.findRequiredView(source, R.id.tv_switch_three_status, "field 'switchThreeStatusTv'");
        target.switchThreeStatusText = finder.castView(view, R.id.tv_switch_three_status, "field 'switchThreeStatusTv'");
        view = finder.findRequiredView(source, R.id.tv_switch_one_name, "field 'switchOneNameTv'");
        target.switchOneNameText = finder.castView(view, R.id.tv_switch_one_name, "field 'switchOneNameTv'");
        view = finder.findRequiredView(source, R.id.tv_switch_two_name, "field 'switchTwoNameTv'");
        target.switchTwoNameText = finder.castView(view, R.id.tv_switch_two_name, "field 'switchTwoNameTv'");
        view = finder.findRequiredView(source, R.id.tv_switch_three_name, "field 'switchThreeNameTv'");
        target.switchThreeNameText = finder.castView(view, R.id.tv_switch_three_name, "field 'switchThreeNameTv'");
    }

    @Override
    public void unbind(T target) {
        // Clears each bound view so the activity drops its references after unbind.
        target.statusText = null;
        target.statusIcon = null;
        target.switchOneImage = null;
        target.switchTwoImage = null;
        target.switchThreeImage = null;
        target.switchOneLayout = null;
        target.switchTwoLayout = null;
        target.switchThreeLayout = null;
        target.deliverOneImage = null;
        target.deliverTwoImage = null;
        target.lampOneText = null;
        target.lampTwoText = null;
        target.lampThreeText = null;
        target.switchOneStatusText = null;
        target.switchTwoStatusText = null;
        target.switchThreeStatusText = null;
        target.switchOneNameText = null;
        target.switchTwoNameText = null;
        target.switchThreeNameText = null;
    }
}
