/*
 * Copies the tab bar and the pager out of the inflated summary layout into the fragment's fields
 * by resource id. unbind nulls both fields.
 */
package com.mivirel.device.ui.home.zigbee;

import android.support.design.widget.TabLayout;

import butterknife.ButterKnife;

import com.mivirel.device.widget.MyViewPager;
import com.mivirel.zhihuijia.R;

public class PasswordSummaryFragment$$ViewBinder<T extends PasswordSummaryFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails with the quoted field name if the id is not in the layout.
        target.mTabLayout = finder.castView(finder.findRequiredView(source, R.id.tab_layout, "field 'mTabLayout'"), R.id.tab_layout, "field 'mTabLayout'");
        target.mViewPager = finder.castView(finder.findRequiredView(source, R.id.vp_content, "field 'mViewPager'"), R.id.vp_content, "field 'mViewPager'");

    }

    @Override
    public void unbind(T target) {
        target.mTabLayout = null;
        target.mViewPager = null;
    }
}
