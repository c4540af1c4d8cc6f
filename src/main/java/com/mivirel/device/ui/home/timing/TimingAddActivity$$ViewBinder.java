package com.mivirel.device.ui.home.timing;

import butterknife.ButterKnife;

import com.mivirel.zhihuijia.R;

public class TimingAddActivity$$ViewBinder<T extends com.mivirel.device.ui.home.timing.TimingAddActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // Each field is required in activity_timing_add. The strings are only error labels and do
        // not need to match the Java field names.
        target.tvOpenTime = finder.castView(finder.findRequiredView(source, R.id.tv_open_time, "field \'openTimeTv\'"), R.id.tv_open_time, "field \'openTimeTv\'");
        target.tvCloseTime = finder.castView(finder.findRequiredView(source, R.id.tv_close_time, "field \'closeTimeTv\'"), R.id.tv_close_time, "field \'closeTimeTv\'");
        target.tvTime = finder.castView(finder.findRequiredView(source, R.id.tv_time, "field \'timeTv\'"), R.id.tv_time, "field \'timeTv\'");
        target.llSelect = finder.castView(finder.findRequiredView(source, R.id.ll_select, "field \'selectLL\'"), R.id.ll_select, "field \'selectLL\'");
    }

    @Override
    public void unbind(T target) {
        // Released on unbind so the views are not held after the activity is destroyed.
        target.tvOpenTime = null;
        target.tvCloseTime = null;
        target.tvTime = null;
        target.llSelect = null;
    }
}
