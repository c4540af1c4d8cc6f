/*
 * Binds the swipe-to-refresh container, the swipe-menu list and the empty-state layout of
 * TimingListActivity by id. Each view is cast to its field's type, and binding fails with the
 * field description when a view is absent. unbind nulls the fields so the activity stops holding
 * the views.
 */
package com.mivirel.device.ui.home.timing;

import butterknife.ButterKnife;

import com.mivirel.zhihuijia.R;

/**
 * All three views are required in activity_timing_list.
 */
public class TimingListActivity$$ViewBinder<T extends com.mivirel.device.ui.home.timing.TimingListActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.swipeRefresh = finder.castView(finder.findRequiredView(source, R.id.swipe_refresh, "field \'swipeRefresh\'"), R.id.swipe_refresh, "field \'swipeRefresh\'");
        target.menuListView = finder.castView(finder.findRequiredView(source, R.id.swipe_menu_list_view, "field \'menuListView\'"), R.id.swipe_menu_list_view, "field \'menuListView\'");
        target.emptyLayout = finder.castView(finder.findRequiredView(source, R.id.ll_empty, "field \'emptyLayout\'"), R.id.ll_empty, "field \'emptyLayout\'");
    }

    @Override
    public void unbind(T target) {
        target.swipeRefresh = null;
        target.menuListView = null;
        target.emptyLayout = null;
    }
}
