/*
 * Binds the nine view fields of PirSensorActivity to views looked up by id in the given source,
 * and clears them on unbind. The bind method looks up each view as required, casts it to the
 * field's type and assigns it. The quoted field name goes to ButterKnife's Finder so that a
 * missing or wrongly typed view can be reported by name. The unbind method nulls each of the same
 * fields so the activity stops referencing views from that layout.
 */
package com.mivirel.device.ui.home.pir;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mivirel.device.widget.MyViewPager;
import com.mivirel.zhihuijia.R;

/**
 * Typed on PirSensorActivity so every assignment must match a field of that class in name and
 * type.
 */
public class PirSensorActivity$$ViewBinder<T extends PirSensorActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for each lookup, and each view is cast into its field before the next
    // lookup replaces it.
    View view;
    view = finder.findRequiredView(source, R.id.img_status_icon, "field 'statusIcon'");
    target.statusIcon = finder.castView(view, R.id.img_status_icon, "field 'statusIcon'");
    view = finder.findRequiredView(source, R.id.tv_status, "field 'statusText'");
    target.statusText = finder.castView(view, R.id.tv_status, "field 'statusText'");
    // The leakage fields are the two views PirSensorActivity uses for the presence text and its
    // icon.
    view = finder.findRequiredView(source, R.id.tv_leakage_icon, "field 'leakageIcon'");
    target.leakageIcon = finder.castView(view, R.id.tv_leakage_icon, "field 'leakageIcon'");
    view = finder.findRequiredView(source, R.id.tv_leakage, "field 'leakageText'");
    target.leakageText = finder.castView(view, R.id.tv_leakage, "field 'leakageText'");
    view = finder.findRequiredView(source, R.id.tv_battery_icon, "field 'batteryIcon'");
    target.batteryIcon = finder.castView(view, R.id.tv_battery_icon, "field 'batteryIcon'");
    view = finder.findRequiredView(source, R.id.tv_battery, "field 'batteryText'");
    target.batteryText = finder.castView(view, R.id.tv_battery, "field 'batteryText'");
    view = finder.findRequiredView(source, R.id.ll_back, "field 'backLayout'");
    target.backLayout = finder.castView(view, R.id.ll_back, "field 'backLayout'");
    view = finder.findRequiredView(source, R.id.tab_layout, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.tab_layout, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.vp_content, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.vp_content, "field 'viewPager'");
  }

  /**
   * Clears the fields in the same order bind set them, so each field is null until the next bind.
   */
  @Override
  public void unbind(T target) {
    target.statusIcon = null;
    target.statusText = null;
    target.leakageIcon = null;
    target.leakageText = null;
    target.batteryIcon = null;
    target.batteryText = null;
    target.backLayout = null;
    target.tabLayout = null;
    target.viewPager = null;
  }
}
