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
 * Binds each annotated view of MagnetometerActivity by id. findRequiredView fails when an id is
 * absent from the layout, so activity_magetometer must contain all eight ids.
 */
public class MagnetometerActivity$$ViewBinder<T extends MagnetometerActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The quoted field names only appear in failure messages and do not match the current field
    // names.
    View view;
    view = finder.findRequiredView(source, R.id.ll_status, "field 'statusLL'");
    target.statusLayout = finder.castView(view, R.id.ll_status, "field 'statusLL'");
    view = finder.findRequiredView(source, R.id.img_status_icon, "field 'statusIconImg'");
    target.statusIcon = finder.castView(view, R.id.img_status_icon, "field 'statusIconImg'");
    view = finder.findRequiredView(source, R.id.tv_battery_icon, "field 'batteryIconTv'");
    target.batteryIcon = finder.castView(view, R.id.tv_battery_icon, "field 'batteryIconTv'");
    view = finder.findRequiredView(source, R.id.tv_status, "field 'statusTv'");
    target.statusText = finder.castView(view, R.id.tv_status, "field 'statusTv'");
    view = finder.findRequiredView(source, R.id.tv_battery, "field 'batteryTv'");
    target.batteryText = finder.castView(view, R.id.tv_battery, "field 'batteryTv'");
    view = finder.findRequiredView(source, R.id.tab_layout, "field 'mTabLayout'");
    target.tabLayout = finder.castView(view, R.id.tab_layout, "field 'mTabLayout'");
    view = finder.findRequiredView(source, R.id.vp_content, "field 'mViewPager'");
    target.viewPager = finder.castView(view, R.id.vp_content, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.ll_back, "field 'backLL'");
    target.backLayout = finder.castView(view, R.id.ll_back, "field 'backLL'");
  }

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
