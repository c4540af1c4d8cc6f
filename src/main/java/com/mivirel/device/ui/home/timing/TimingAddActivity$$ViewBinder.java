/*
 * Binds the four views TimingAddActivity uses: the open and close time labels, the repeat-days
 * label, and the layout that is shown only for switch devices. bind looks each one up by id and
 * casts it to the field's type, and unbind sets them back to null.
 */
package com.mivirel.device.ui.home.timing;

import butterknife.ButterKnife;

import com.mivirel.zhihuijia.R;

public class TimingAddActivity$$ViewBinder<T extends com.mivirel.device.ui.home.timing.TimingAddActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // Each field is required in activity_timing_add.
        target.tvOpenTime = finder.castView(finder.findRequiredView(source, R.id.tv_open_time, "field \'tvOpenTime\'"), R.id.tv_open_time, "field \'tvOpenTime\'");
        target.tvCloseTime = finder.castView(finder.findRequiredView(source, R.id.tv_close_time, "field \'tvCloseTime\'"), R.id.tv_close_time, "field \'tvCloseTime\'");
        target.tvTime = finder.castView(finder.findRequiredView(source, R.id.tv_time, "field \'tvTime\'"), R.id.tv_time, "field \'tvTime\'");
        target.llSelect = finder.castView(finder.findRequiredView(source, R.id.ll_select, "field \'llSelect\'"), R.id.ll_select, "field \'llSelect\'");
    }

    @Override
    public void unbind(T target) {
        // Clearing every bound field drops the activity's references to its views.
        target.tvOpenTime = null;
        target.tvCloseTime = null;
        target.tvTime = null;
        target.llSelect = null;
    }
}
