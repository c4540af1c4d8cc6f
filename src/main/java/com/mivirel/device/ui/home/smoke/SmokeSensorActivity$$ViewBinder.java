/*
 * Looks up each view of SmokeSensorActivity by id and stores it in the matching package-visible
 * field, then clears those same fields on unbind. Each lookup goes through findRequiredView, so an
 * id absent from the layout stops binding with the quoted field name in the error. castView then
 * casts the found view to the field's declared type, so a view of the wrong class also fails here.
 */
package com.mivirel.device.ui.home.smoke;

import android.view.View;

import butterknife.ButterKnife;

import com.mivirel.zhihuijia.R;

public class SmokeSensorActivity$$ViewBinder<T extends SmokeSensorActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted description names the target field, so an error from a missing or mis-typed view
    // points straight at that field.
    view = finder.findRequiredView(source, R.id.img_status_icon, "field 'statusIconImg'");
    target.statusIconImg = finder.castView(view, R.id.img_status_icon, "field 'statusIconImg'");
    view = finder.findRequiredView(source, R.id.tv_status, "field 'statusTv'");
    target.statusTv = finder.castView(view, R.id.tv_status, "field 'statusTv'");
    view = finder.findRequiredView(source, R.id.tv_leakage_icon, "field 'leakageIconTv'");
    target.leakageIconTv = finder.castView(view, R.id.tv_leakage_icon, "field 'leakageIconTv'");
    view = finder.findRequiredView(source, R.id.tv_leakage, "field 'leakageTv'");
    target.leakageTv = finder.castView(view, R.id.tv_leakage, "field 'leakageTv'");
    view = finder.findRequiredView(source, R.id.tv_battery_icon, "field 'batteryIconTv'");
    target.batteryIconTv = finder.castView(view, R.id.tv_battery_icon, "field 'batteryIconTv'");
    view = finder.findRequiredView(source, R.id.tv_battery, "field 'batteryTv'");
    target.batteryTv = finder.castView(view, R.id.tv_battery, "field 'batteryTv'");
    view = finder.findRequiredView(source, R.id.tab_layout, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.tab_layout, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.vp_content, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.vp_content, "field 'viewPager'");
  }

  /**
   * Clears exactly the eight fields that bind assigns, so after unbinding the activity holds no
   * reference to any of these views.
   */
  @Override public void unbind(T target) {
    target.statusIconImg = null;
    target.statusTv = null;
    target.leakageIconTv = null;
    target.leakageTv = null;
    target.batteryIconTv = null;
    target.batteryTv = null;
    target.tabLayout = null;
    target.viewPager = null;
  }
}
