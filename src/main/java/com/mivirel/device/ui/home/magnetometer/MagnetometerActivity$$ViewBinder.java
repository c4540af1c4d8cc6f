/*
 * Binds the eight view fields of MagnetometerActivity to views looked up by id in the given
 * source, and clears them again on unbind. The bind method looks up each view as required and
 * casts it to the field's type. The quoted field name goes to ButterKnife's Finder so that a
 * missing or wrongly typed view can be reported by name. The unbind method nulls the same fields,
 * so the activity stops holding references to views from that layout.
 */
package com.mivirel.device.ui.home.magnetometer;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mivirel.device.widget.MyViewPager;
import com.mivirel.zhihuijia.R;

/**
 * The T bound keeps every assignment typed against MagnetometerActivity's package-visible fields,
 * so a renamed or retyped field fails at compile time.
 */
public class MagnetometerActivity$$ViewBinder<T extends MagnetometerActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for each lookup; each found view is cast and stored before the next
    // lookup replaces it.
    View view;
    view = finder.findRequiredView(source, R.id.ll_status, "field 'statusLayout'");
    target.statusLayout = finder.castView(view, R.id.ll_status, "field 'statusLayout'");
    view = finder.findRequiredView(source, R.id.img_status_icon, "field 'statusIcon'");
    target.statusIcon = finder.castView(view, R.id.img_status_icon, "field 'statusIcon'");
    view = finder.findRequiredView(source, R.id.tv_battery_icon, "field 'batteryIcon'");
    target.batteryIcon = finder.castView(view, R.id.tv_battery_icon, "field 'batteryIcon'");
    view = finder.findRequiredView(source, R.id.tv_status, "field 'statusText'");
    target.statusText = finder.castView(view, R.id.tv_status, "field 'statusText'");
    view = finder.findRequiredView(source, R.id.tv_battery, "field 'batteryText'");
    target.batteryText = finder.castView(view, R.id.tv_battery, "field 'batteryText'");
    view = finder.findRequiredView(source, R.id.tab_layout, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.tab_layout, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.vp_content, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.vp_content, "field 'viewPager'");
    // backLayout is the view whose background MagnetometerActivity recolours from the device
    // config.
    view = finder.findRequiredView(source, R.id.ll_back, "field 'backLayout'");
    target.backLayout = finder.castView(view, R.id.ll_back, "field 'backLayout'");
  }

  /**
   * Clears the fields in the order bind set them; after this, any use of a field before the next
   * bind would see null.
   */
  @Override
  public void unbind(T target) {
    target.statusLayout = null;
    target.statusIcon = null;
    target.batteryIcon = null;
    target.statusText = null;
    target.batteryText = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.backLayout = null;
  }
}
