/*
 * Binds nineteen views of an IntelligentSwitchActivity layout into the activity's fields and
 * releases them again. bind looks up each id in the source, fails through Butter Knife if one is
 * absent, and casts it into the field of the same name. unbind nulls the same nineteen fields.
 * Together these views form one overall online status row plus three parallel sets of channel
 * widgets and two divider images, which the activity shows or hides by device model.
 */
package com.mivirel.device.ui.home.smartSwitch;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mivirel.zhihuijia.R;

public class IntelligentSwitchActivity$$ViewBinder<T extends IntelligentSwitchActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // The status text and icon are filled by updateSwitchStates from the model's online flag,
        // showing white online text or gray offline text.
        view = finder.findRequiredView(source, R.id.tv_status, "field 'statusText'");
        target.statusText = finder.castView(view, R.id.tv_status, "field 'statusText'");
        view = finder.findRequiredView(source, R.id.img_status_icon, "field 'statusIcon'");
        target.statusIcon = finder.castView(view, R.id.img_status_icon, "field 'statusIcon'");
        // The three channel images are made visible by showDeviceInfo according to device model.
        // showChannelState marks them selected when their channel is "1".
        view = finder.findRequiredView(source, R.id.img_switch_one, "field 'switchOneImage'");
        target.switchOneImage = finder.castView(view, R.id.img_switch_one, "field 'switchOneImage'");
        view = finder.findRequiredView(source, R.id.img_switch_two, "field 'switchTwoImage'");
        target.switchTwoImage = finder.castView(view, R.id.img_switch_two, "field 'switchTwoImage'");
        view = finder.findRequiredView(source, R.id.img_switch_three, "field 'switchThreeImage'");
        target.switchThreeImage = finder.castView(view, R.id.img_switch_three, "field 'switchThreeImage'");
        // The channel layouts are hidden or shown as whole panels. showDeviceInfo makes some of
        // them visible by device model and never hides them again.
        view = finder.findRequiredView(source, R.id.ll_switch_one, "field 'switchOneLayout'");
        target.switchOneLayout = finder.castView(view, R.id.ll_switch_one, "field 'switchOneLayout'");
        view = finder.findRequiredView(source, R.id.ll_switch_two, "field 'switchTwoLayout'");
        target.switchTwoLayout = finder.castView(view, R.id.ll_switch_two, "field 'switchTwoLayout'");
        view = finder.findRequiredView(source, R.id.ll_switch_three, "field 'switchThreeLayout'");
        target.switchThreeLayout = finder.castView(view, R.id.ll_switch_three, "field 'switchThreeLayout'");
        // The two divider images sit between channel panels. showDeviceInfo reveals the first for
        // the two- and three-channel models and the second only for the three-channel one.
        view = finder.findRequiredView(source, R.id.img_deliver_one, "field 'deliverOneImage'");
        target.deliverOneImage = finder.castView(view, R.id.img_deliver_one, "field 'deliverOneImage'");
        view = finder.findRequiredView(source, R.id.img_deliver_two, "field 'deliverTwoImage'");
        target.deliverTwoImage = finder.castView(view, R.id.img_deliver_two, "field 'deliverTwoImage'");
        // The lamp texts show an icon-font glyph set in initListeners and are the click targets
        // that toggle each channel.
        view = finder.findRequiredView(source, R.id.tv_lamp_one, "field 'lampOneText'");
        target.lampOneText = finder.castView(view, R.id.tv_lamp_one, "field 'lampOneText'");
        view = finder.findRequiredView(source, R.id.tv_lamp_two, "field 'lampTwoText'");
        target.lampTwoText = finder.castView(view, R.id.tv_lamp_two, "field 'lampTwoText'");
        view = finder.findRequiredView(source, R.id.tv_lamp_three, "field 'lampThreeText'");
        target.lampThreeText = finder.castView(view, R.id.tv_lamp_three, "field 'lampThreeText'");
        // The per-channel status texts show the open or close string and share the selected state
        // with the lamp, name and image of that channel.
        view = finder.findRequiredView(source, R.id.tv_switch_one_status, "field 'switchOneStatusText'");
        target.switchOneStatusText = finder.castView(view, R.id.tv_switch_one_status, "field 'switchOneStatusText'");
        view = finder.findRequiredView(source, R.id.tv_switch_two_status, "field 'switchTwoStatusText'");
        target.switchTwoStatusText = finder.castView(view, R.id.tv_switch_two_status, "field 'switchTwoStatusText'");
        view = finder.findRequiredView(source, R.id.tv_switch_three_status, "field 'switchThreeStatusText'");
        target.switchThreeStatusText = finder.castView(view, R.id.tv_switch_three_status, "field 'switchThreeStatusText'");
        // The name texts are only marked selected or not by showChannelState. Nothing shown here
        // sets their text.
        view = finder.findRequiredView(source, R.id.tv_switch_one_name, "field 'switchOneNameText'");
        target.switchOneNameText = finder.castView(view, R.id.tv_switch_one_name, "field 'switchOneNameText'");
        view = finder.findRequiredView(source, R.id.tv_switch_two_name, "field 'switchTwoNameText'");
        target.switchTwoNameText = finder.castView(view, R.id.tv_switch_two_name, "field 'switchTwoNameText'");
        view = finder.findRequiredView(source, R.id.tv_switch_three_name, "field 'switchThreeNameText'");
        target.switchThreeNameText = finder.castView(view, R.id.tv_switch_three_name, "field 'switchThreeNameText'");
    }

    @Override
    public void unbind(T target) {
        // After unbind, the push handler and showChannelState would find these fields null, so
        // they rely on binding still being in place.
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
