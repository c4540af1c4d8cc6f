/*
 * Binds TemperatureChartActivity's tab strip and pager fields from tab_layout and vp_content,
 * failing at bind time if either is missing or of the wrong type, and nulls both on unbind.
 */
package com.mivirel.device.ui.home.temperature;

import android.view.View;

import butterknife.ButterKnife;

import com.mivirel.zhihuijia.R;

public class TemperatureChartActivity$$ViewBinder<T extends TemperatureChartActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tab_layout, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.tab_layout, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.vp_content, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.vp_content, "field 'viewPager'");
  }

  @Override public void unbind(T target) {
    target.tabLayout = null;
    target.viewPager = null;
  }
}
