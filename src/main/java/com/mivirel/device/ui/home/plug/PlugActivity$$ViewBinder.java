/*
 * Binds six views of a PlugActivity layout into the activity's fields and releases them again.
 * bind looks up each view id in the source with findRequiredView and casts the result into the
 * matching field. unbind sets the same six fields back to null. bind must run before the activity
 * reads any of these fields.
 */
package com.mivirel.device.ui.home.plug;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mivirel.zhihuijia.R;

public class PlugActivity$$ViewBinder<T extends PlugActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // The quoted field description is only passed along so Butter Knife can name the field in
        // its error if the id is not found in the source. Each lookup is followed at once by a
        // cast to the field's declared view type.
        view = finder.findRequiredView(source, R.id.ll_back, "field 'backLayout'");
        target.backLayout = finder.castView(view, R.id.ll_back, "field 'backLayout'");
        view = finder.findRequiredView(source, R.id.tv_status, "field 'statusText'");
        target.statusText = finder.castView(view, R.id.tv_status, "field 'statusText'");
        view = finder.findRequiredView(source, R.id.tv_month, "field 'monthText'");
        target.monthText = finder.castView(view, R.id.tv_month, "field 'monthText'");
        view = finder.findRequiredView(source, R.id.tv_today, "field 'todayText'");
        target.todayText = finder.castView(view, R.id.tv_today, "field 'todayText'");
        view = finder.findRequiredView(source, R.id.img_logo, "field 'logoImage'");
        target.logoImage = finder.castView(view, R.id.img_logo, "field 'logoImage'");
        view = finder.findRequiredView(source, R.id.tv_current_power, "field 'currentPowerText'");
        target.currentPowerText = finder.castView(view, R.id.tv_current_power, "field 'currentPowerText'");
    }

    @Override
    public void unbind(T target) {
        // Clearing every bound field drops the activity's references to the views, so any later
        // read of them sees null.
        target.backLayout = null;
        target.statusText = null;
        target.monthText = null;
        target.todayText = null;
        target.logoImage = null;
        target.currentPowerText = null;
    }
}
