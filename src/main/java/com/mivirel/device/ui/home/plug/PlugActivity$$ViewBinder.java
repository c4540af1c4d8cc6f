package com.mivirel.device.ui.home.plug;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mivirel.zhihuijia.R;

/**
 * Binds the plug screen's views by id. Every view is required, so a layout missing any of these
 * ids fails during bind.
 */
public class PlugActivity$$ViewBinder<T extends PlugActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // The quoted field names are only used in error messages and differ from the actual target
        // fields.
        view = finder.findRequiredView(source, R.id.ll_back, "field 'backLL'");
        target.backLayout = finder.castView(view, R.id.ll_back, "field 'backLL'");
        view = finder.findRequiredView(source, R.id.tv_status, "field 'statusTv'");
        target.statusText = finder.castView(view, R.id.tv_status, "field 'statusTv'");
        view = finder.findRequiredView(source, R.id.tv_month, "field 'monthTv'");
        target.monthText = finder.castView(view, R.id.tv_month, "field 'monthTv'");
        view = finder.findRequiredView(source, R.id.tv_today, "field 'todayTv'");
        target.todayText = finder.castView(view, R.id.tv_today, "field 'todayTv'");
        view = finder.findRequiredView(source, R.id.img_logo, "field 'logoImg'");
        target.logoImage = finder.castView(view, R.id.img_logo, "field 'logoImg'");
        view = finder.findRequiredView(source, R.id.tv_current_power, "field 'currentPowerTv'");
        target.currentPowerText = finder.castView(view, R.id.tv_current_power, "field 'currentPowerTv'");
    }

    @Override
    public void unbind(T target) {
        // Clears every bound view so the activity stops referring to them after unbind.
        target.backLayout = null;
        target.statusText = null;
        target.monthText = null;
        target.todayText = null;
        target.logoImage = null;
        target.currentPowerText = null;
    }
}
