/*
 * Copies the three views the password list uses out of the inflated layout into the fragment's
 * fields, and clears them again. bind finds each view by resource id as a required view and casts
 * it to the field's type. unbind sets all three fields back to null.
 */
package com.mivirel.device.ui.home.zigbee;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.mivirel.zhihuijia.R;

public class PasswordListFragment$$ViewBinder<T extends PasswordListFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The description string names the field, so ButterKnife can report which field a missing
        // view belongs to.
        target.passwordSetTv = finder.castView(finder.findRequiredView(source, R.id.tv_set_password, "field 'passwordSetTv'"), R.id.tv_set_password, "field 'passwordSetTv'");
        target.mMenuListView = finder.castView(finder.findRequiredView(source, R.id.swipe_menu_list_view, "field 'mMenuListView'"), R.id.swipe_menu_list_view, "field 'mMenuListView'");
        target.emptyLayout = finder.castView(finder.findRequiredView(source, R.id.ll_empty, "field 'emptyLayout'"), R.id.ll_empty, "field 'emptyLayout'");
    }

    @Override
    public void unbind(T target) {
        target.passwordSetTv = null;
        target.mMenuListView = null;
        target.emptyLayout = null;
    }
}
