/*
 * Looks up the curtain screen's status texts, status and logo images, open, close and pause icons
 * with their labels, and the pause row by resource id. It casts each view to its field type and
 * assigns it to the activity. unbind sets the same eleven fields back to null.
 */
package com.mivirel.device.ui.home.curtains;

import android.view.View;

import butterknife.ButterKnife;

import com.mivirel.zhihuijia.R;

public class MonorailSmartCurtainActivity$$ViewBinder<T extends com.mivirel.device.ui.home.curtains.MonorailSmartCurtainActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required, so all eleven ids must exist in the inflated layout; the description
   * string names the field being bound.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_status, "field 'statusTv'");
    target.statusTv = finder.castView(view, R.id.tv_status, "field 'statusTv'");
    view = finder.findRequiredView(source, R.id.tv_status_name, "field 'statusNameTv'");
    target.statusNameTv = finder.castView(view, R.id.tv_status_name, "field 'statusNameTv'");
    view = finder.findRequiredView(source, R.id.img_status_icon, "field 'statusIconImg'");
    target.statusIconImg = finder.castView(view, R.id.img_status_icon, "field 'statusIconImg'");
    view = finder.findRequiredView(source, R.id.img_open_curtain, "field 'openCurtainImg'");
    target.openCurtainImg = finder.castView(view, R.id.img_open_curtain, "field 'openCurtainImg'");
    view = finder.findRequiredView(source, R.id.img_close_curtain, "field 'closeCurtainImg'");
    target.closeCurtainImg = finder.castView(view, R.id.img_close_curtain, "field 'closeCurtainImg'");
    view = finder.findRequiredView(source, R.id.img_pause, "field 'pauseImg'");
    target.pauseImg = finder.castView(view, R.id.img_pause, "field 'pauseImg'");
    view = finder.findRequiredView(source, R.id.ll_pause, "field 'pauseLL'");
    target.pauseLL = finder.castView(view, R.id.ll_pause, "field 'pauseLL'");
    view = finder.findRequiredView(source, R.id.tv_open_curtain, "field 'openCurtainTv'");
    target.openCurtainTv = finder.castView(view, R.id.tv_open_curtain, "field 'openCurtainTv'");
    view = finder.findRequiredView(source, R.id.tv_close_curtain, "field 'closeCurtainTv'");
    target.closeCurtainTv = finder.castView(view, R.id.tv_close_curtain, "field 'closeCurtainTv'");
    view = finder.findRequiredView(source, R.id.tv_pause_curtain, "field 'pauseCurtainTv'");
    target.pauseCurtainTv = finder.castView(view, R.id.tv_pause_curtain, "field 'pauseCurtainTv'");
    view = finder.findRequiredView(source, R.id.img_logo, "field 'logoImg'");
    target.logoImg = finder.castView(view, R.id.img_logo, "field 'logoImg'");
  }

  /**
   * Nulls every field that bind assigned, releasing the view references held by the activity.
   */
  @Override public void unbind(T target) {
    target.statusTv = null;
    target.statusNameTv = null;
    target.statusIconImg = null;
    target.openCurtainImg = null;
    target.closeCurtainImg = null;
    target.pauseImg = null;
    target.pauseLL = null;
    target.openCurtainTv = null;
    target.closeCurtainTv = null;
    target.pauseCurtainTv = null;
    target.logoImg = null;
  }
}
