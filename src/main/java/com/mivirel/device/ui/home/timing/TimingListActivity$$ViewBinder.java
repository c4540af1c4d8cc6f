package com.mivirel.device.ui.home.timing;

import butterknife.ButterKnife;

import com.mivirel.zhihuijia.R;

/**
 * All three views are required in activity_timing_list. The quoted names are only labels used in
 * error messages.
 */
public class TimingListActivity$$ViewBinder<T extends com.mivirel.device.ui.home.timing.TimingListActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.swipeRefresh = finder.castView(finder.findRequiredView(source, R.id.swipe_refresh, "field \'mSwipeRefresh\'"), R.id.swipe_refresh, "field \'mSwipeRefresh\'");
        target.menuListView = finder.castView(finder.findRequiredView(source, R.id.swipe_menu_list_view, "field \'mMenuListView\'"), R.id.swipe_menu_list_view, "field \'mMenuListView\'");
        target.emptyLayout = finder.castView(finder.findRequiredView(source, R.id.ll_empty, "field \'emptyLL\'"), R.id.ll_empty, "field \'emptyLL\'");
    }

    @Override
    public void unbind(T target) {
        // Nulls the views on unbind. Callbacks that arrive later and touch swipeRefresh or
        // emptyLayout would then throw.
        target.swipeRefresh = null;
        target.menuListView = null;
        target.emptyLayout = null;
    }
}
