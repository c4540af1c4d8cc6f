package com.mivirel.device.ui.home.curtains;

import butterknife.ButterKnife;

import com.mivirel.zhihuijia.R;

/**
 * Bound field names follow the activity fields; the quoted names are only used in the messages
 * when a view is missing or of the wrong type.
 */
public class MotorIntelligentCurtainActivity$$ViewBinder<T extends MotorIntelligentCurtainActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView throws if the id is absent from the inflated layout, so every id here must
    // exist in activity_intelligent_curtain.
    target.statusText = finder.castView(finder.findRequiredView(source, R.id.tv_status, "field 'statusTv'"), R.id.tv_status, "field 'statusTv'");
    target.statusNameText = finder.castView(finder.findRequiredView(source, R.id.tv_status_name, "field 'statusNameTv'"), R.id.tv_status_name, "field 'statusNameTv'");
    target.statusIcon = finder.castView(finder.findRequiredView(source, R.id.img_status_icon, "field 'statusIconImg'"), R.id.img_status_icon, "field 'statusIconImg'");
    target.openCurtainImage = finder.castView(finder.findRequiredView(source, R.id.img_open_curtain, "field 'openCurtainImg'"), R.id.img_open_curtain, "field 'openCurtainImg'");
    target.closeCurtainImage = finder.castView(finder.findRequiredView(source, R.id.img_close_curtain, "field 'closeCurtainImg'"), R.id.img_close_curtain, "field 'closeCurtainImg'");
    target.openScreensImage = finder.castView(finder.findRequiredView(source, R.id.img_open_screens, "field 'openScreensImg'"), R.id.img_open_screens, "field 'openScreensImg'");
    target.closeScreensImage = finder.castView(finder.findRequiredView(source, R.id.img_close_screens, "field 'closeScreensImg'"), R.id.img_close_screens, "field 'closeScreensImg'");
    target.openScreensText = finder.castView(finder.findRequiredView(source, R.id.tv_open_screens, "field 'openScreensTv'"), R.id.tv_open_screens, "field 'openScreensTv'");
    target.closeScreensText = finder.castView(finder.findRequiredView(source, R.id.tv_close_screens, "field 'closeScreensTv'"), R.id.tv_close_screens, "field 'closeScreensTv'");
    target.openCurtainText = finder.castView(finder.findRequiredView(source, R.id.tv_open_curtain, "field 'openCurtainsTv'"), R.id.tv_open_curtain, "field 'openCurtainsTv'");
    target.closeCurtainText = finder.castView(finder.findRequiredView(source, R.id.tv_close_curtain, "field 'closeCurtainsTv'"), R.id.tv_close_curtain, "field 'closeCurtainsTv'");
    target.logoImage = finder.castView(finder.findRequiredView(source, R.id.img_logo, "field 'logoImg'"), R.id.img_logo, "field 'logoImg'");
  }

  /**
   * Clears every view reference so the activity no longer holds the views after unbinding; fields
   * are unusable after this.
   */
  @Override
  public void unbind(T target) {
    target.statusText = null;
    target.statusNameText = null;
    target.statusIcon = null;
    target.openCurtainImage = null;
    target.closeCurtainImage = null;
    target.openScreensImage = null;
    target.closeScreensImage = null;
    target.openScreensText = null;
    target.closeScreensText = null;
    target.openCurtainText = null;
    target.closeCurtainText = null;
    target.logoImage = null;
  }
}
