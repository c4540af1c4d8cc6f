/*
 * Binds the four status and energy TextView fields of AmmeterActivity to views found by id in the
 * source view, and sets them back to null on unbind. findRequiredView fails with the quoted field
 * description when a view is missing, and castView casts the found view to the field's type.
 */
package com.mivirel.device.ui.home.ammeter;

import butterknife.ButterKnife;

import com.mivirel.zhihuijia.R;

public class AmmeterActivity$$ViewBinder<T extends com.mivirel.device.ui.home.ammeter.AmmeterActivity> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {


    target.statusTv = finder.castView(finder.findRequiredView(source, R.id.tv_status, "field 'statusTv'"), R.id.tv_status, "field 'statusTv'");


    target.monthTv = finder.castView(finder.findRequiredView(source, R.id.tv_month, "field 'monthTv'"), R.id.tv_month, "field 'monthTv'");


    target.todayTv = finder.castView(finder.findRequiredView(source, R.id.tv_today, "field 'todayTv'"), R.id.tv_today, "field 'todayTv'");


    target.currentPowerTv = finder.castView(finder.findRequiredView(source, R.id.tv_current_power, "field 'currentPowerTv'"), R.id.tv_current_power, "field 'currentPowerTv'");


  }

  @Override
  public void unbind(T target) {


    // Each field is set to null so that the activity no longer holds its views after unbinding.
    target.statusTv = null;


    target.monthTv = null;


    target.todayTv = null;


    target.currentPowerTv = null;


  }
}
