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
 * Binds each annotated view of PirSensorActivity by id. findRequiredView fails when an id is
 * absent, so activity_leakage must contain all nine ids, including the leakage views.
 */
public class PirSensorActivity$$ViewBinder<T extends PirSensorActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The quoted field names only appear in failure messages and differ from the current field
    // names.
    View view;
    view = finder.findRequiredView(source, R.id.img_status_icon, "field 'statusIconImg'");
    target.statusIcon = finder.castView(view, R.id.img_status_icon, "field 'statusIconImg'");
    view = finder.findRequiredView(source, R.id.tv_status, "field 'statusTv'");
    target.statusText = finder.castView(view, R.id.tv_status, "field 'statusTv'");
    view = finder.findRequiredView(source, R.id.tv_leakage_icon, "field 'leakageIconTv'");
    target.leakageIcon = finder.castView(view, R.id.tv_leakage_icon, "field 'leakageIconTv'");
    view = finder.findRequiredView(source, R.id.tv_leakage, "field 'leakageTv'");
    target.leakageText = finder.castView(view, R.id.tv_leakage, "field 'leakageTv'");
    view = finder.findRequiredView(source, R.id.tv_battery_icon, "field 'batteryIconTv'");
    target.batteryIcon = finder.castView(view, R.id.tv_battery_icon, "field 'batteryIconTv'");
    view = finder.findRequiredView(source, R.id.tv_battery, "field 'batteryTv'");
    target.batteryText = finder.castView(view, R.id.tv_battery, "field 'batteryTv'");
    view = finder.findRequiredView(source, R.id.ll_back, "field 'backLL'");
    target.backLayout = finder.castView(view, R.id.ll_back, "field 'backLL'");
    view = finder.findRequiredView(source, R.id.tab_layout, "field 'mTabLayout'");
    target.tabLayout = finder.castView(view, R.id.tab_layout, "field 'mTabLayout'");
    view = finder.findRequiredView(source, R.id.vp_content, "field 'mViewPager'");
    target.viewPager = finder.castView(view, R.id.vp_content, "field 'mViewPager'");
  }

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
