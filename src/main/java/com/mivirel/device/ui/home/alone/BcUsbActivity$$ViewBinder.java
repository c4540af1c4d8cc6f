/*
 * Connects BcUsbActivity's four view fields to their layout ids. bind looks each id up in the
 * given source as a required view and casts it into the matching field. unbind sets the same four
 * fields back to null. Each quoted field text is what the finder reports if a view is missing or
 * has the wrong type.
 */
package com.mivirel.device.ui.home.alone;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.mivirel.zhihuijia.R;

public class BcUsbActivity$$ViewBinder<T extends BcUsbActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One scratch variable is reused for every lookup before its cast.
        View view;
        view = finder.findRequiredView(source, R.id.ll_back, "field 'backLayout'");
        target.backLayout = finder.castView(view, R.id.ll_back, "field 'backLayout'");
        view = finder.findRequiredView(source, R.id.tab_layout, "field 'tabLayout'");
        target.tabLayout = finder.castView(view, R.id.tab_layout, "field 'tabLayout'");
        view = finder.findRequiredView(source, R.id.vp_content, "field 'viewPager'");
        target.viewPager = finder.castView(view, R.id.vp_content, "field 'viewPager'");
        view = finder.findRequiredView(source, R.id.img_logo, "field 'logoImage'");
        target.logoImage = finder.castView(view, R.id.img_logo, "field 'logoImage'");
    }

    @Override
    public void unbind(T target) {
        target.backLayout = null;
        target.tabLayout = null;
        target.viewPager = null;
        target.logoImage = null;
    }
}
