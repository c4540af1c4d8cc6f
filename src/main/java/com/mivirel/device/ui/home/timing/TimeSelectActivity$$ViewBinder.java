/*
 * Binds and releases the single list view of TimeSelectActivity: bind looks it up by id and casts
 * it, failing with the field description when it is missing, and unbind clears the reference.
 */
package com.mivirel.device.ui.home.timing;

import butterknife.ButterKnife;

import com.mivirel.zhihuijia.R;

public class TimeSelectActivity$$ViewBinder<T extends com.mivirel.device.ui.home.timing.TimeSelectActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.listView = finder.castView(finder.findRequiredView(source, R.id.listView, "field \'listView\'"), R.id.listView, "field \'listView\'");
    }

    @Override
    public void unbind(T target) {
        target.listView = null;
    }
}
