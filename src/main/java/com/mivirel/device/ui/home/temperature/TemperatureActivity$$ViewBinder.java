/*
 * Connects the twelve views of TemperatureActivity's layout to its package-visible fields by id,
 * so the activity can use them directly once binding has run. bind fills the fields in declaration
 * order, and unbind releases the same set.
 */
package com.mivirel.device.ui.home.temperature;

import android.view.View;

import butterknife.ButterKnife;

import com.mivirel.zhihuijia.R;

/**
 * Binds the TemperatureActivity fields, including backLayout from ll_back. Every view is
 * required, so a missing id fails at bind time with the quoted name.
 */
public class TemperatureActivity$$ViewBinder<T extends TemperatureActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field is bound in two steps: findRequiredView locates the view under source, and castView
   * converts it to the field's type. A view of the wrong class therefore fails here rather than
   * later inside the activity.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_status_icon, "field 'statusIconImg'");
    target.statusIconImg = finder.castView(view, R.id.img_status_icon, "field 'statusIconImg'");
    view = finder.findRequiredView(source, R.id.ll_back, "field 'backLayout'");
    target.backLayout = finder.castView(view, R.id.ll_back, "field 'backLayout'");
    view = finder.findRequiredView(source, R.id.tv_status, "field 'statusTv'");
    target.statusTv = finder.castView(view, R.id.tv_status, "field 'statusTv'");
    view = finder.findRequiredView(source, R.id.tv_battery_icon, "field 'batteryIconTv'");
    target.batteryIconTv = finder.castView(view, R.id.tv_battery_icon, "field 'batteryIconTv'");
    view = finder.findRequiredView(source, R.id.tv_battery, "field 'batteryTv'");
    target.batteryTv = finder.castView(view, R.id.tv_battery, "field 'batteryTv'");
    // The temperature and humidity rows are each bound as three views: an icon, a value and a
    // more-arrow text.
    view = finder.findRequiredView(source, R.id.tv_tem_icon, "field 'temIconTv'");
    target.temIconTv = finder.castView(view, R.id.tv_tem_icon, "field 'temIconTv'");
    view = finder.findRequiredView(source, R.id.tv_tem, "field 'temTv'");
    target.temTv = finder.castView(view, R.id.tv_tem, "field 'temTv'");
    view = finder.findRequiredView(source, R.id.tv_tem_more, "field 'temMoreTv'");
    target.temMoreTv = finder.castView(view, R.id.tv_tem_more, "field 'temMoreTv'");
    view = finder.findRequiredView(source, R.id.tv_humidity_icon, "field 'humidityIconTv'");
    target.humidityIconTv = finder.castView(view, R.id.tv_humidity_icon, "field 'humidityIconTv'");
    view = finder.findRequiredView(source, R.id.tv_humidity, "field 'humidityTv'");
    target.humidityTv = finder.castView(view, R.id.tv_humidity, "field 'humidityTv'");
    view = finder.findRequiredView(source, R.id.tv_humidity_more, "field 'humidityMoreTv'");
    target.humidityMoreTv = finder.castView(view, R.id.tv_humidity_more, "field 'humidityMoreTv'");
    // tv_tem_status is bound last; the activity also registers the same id as a click target.
    view = finder.findRequiredView(source, R.id.tv_tem_status, "field 'temStatusTv'");
    target.temStatusTv = finder.castView(view, R.id.tv_tem_status, "field 'temStatusTv'");
  }

  /**
   * Nulls every bound field, backLayout included, so the activity no longer holds any views after
   * unbind.
   */
  @Override public void unbind(T target) {
    target.statusIconImg = null;
    target.backLayout = null;
    target.statusTv = null;
    target.batteryIconTv = null;
    target.batteryTv = null;
    target.temIconTv = null;
    target.temTv = null;
    target.temMoreTv = null;
    target.humidityIconTv = null;
    target.humidityTv = null;
    target.humidityMoreTv = null;
    target.temStatusTv = null;
  }
}
