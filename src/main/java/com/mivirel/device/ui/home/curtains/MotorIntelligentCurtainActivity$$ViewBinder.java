/*
 * Binds the curtain screen's twelve view fields to views looked up by id in the given source, and
 * clears them again on unbind. bind resolves each field through the finder: findRequiredView fails
 * when the id is absent, and castView converts the found view to the field's declared type. unbind
 * sets the same twelve fields to null, so a field added to one method has to be added to the other
 * as well.
 */
package com.mivirel.device.ui.home.curtains;

import butterknife.ButterKnife;

import com.mivirel.zhihuijia.R;

/**
 * The quoted names are used in the messages when a view is missing or of the wrong type.
 */
public class MotorIntelligentCurtainActivity$$ViewBinder<T extends MotorIntelligentCurtainActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Lookups run in field order and stop at the first missing or mistyped view, so the fields after
   * it stay unset.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Each line passes the same id and quoted field name twice: once to locate the view and once
    // to describe a failed cast.
    target.statusText = finder.castView(finder.findRequiredView(source, R.id.tv_status, "field 'statusText'"), R.id.tv_status, "field 'statusText'");
    target.statusNameText = finder.castView(finder.findRequiredView(source, R.id.tv_status_name, "field 'statusNameText'"), R.id.tv_status_name, "field 'statusNameText'");
    target.statusIcon = finder.castView(finder.findRequiredView(source, R.id.img_status_icon, "field 'statusIcon'"), R.id.img_status_icon, "field 'statusIcon'");
    target.openCurtainImage = finder.castView(finder.findRequiredView(source, R.id.img_open_curtain, "field 'openCurtainImage'"), R.id.img_open_curtain, "field 'openCurtainImage'");
    target.closeCurtainImage = finder.castView(finder.findRequiredView(source, R.id.img_close_curtain, "field 'closeCurtainImage'"), R.id.img_close_curtain, "field 'closeCurtainImage'");
    target.openScreensImage = finder.castView(finder.findRequiredView(source, R.id.img_open_screens, "field 'openScreensImage'"), R.id.img_open_screens, "field 'openScreensImage'");
    target.closeScreensImage = finder.castView(finder.findRequiredView(source, R.id.img_close_screens, "field 'closeScreensImage'"), R.id.img_close_screens, "field 'closeScreensImage'");
    target.openScreensText = finder.castView(finder.findRequiredView(source, R.id.tv_open_screens, "field 'openScreensText'"), R.id.tv_open_screens, "field 'openScreensText'");
    target.closeScreensText = finder.castView(finder.findRequiredView(source, R.id.tv_close_screens, "field 'closeScreensText'"), R.id.tv_close_screens, "field 'closeScreensText'");
    target.openCurtainText = finder.castView(finder.findRequiredView(source, R.id.tv_open_curtain, "field 'openCurtainText'"), R.id.tv_open_curtain, "field 'openCurtainText'");
    target.closeCurtainText = finder.castView(finder.findRequiredView(source, R.id.tv_close_curtain, "field 'closeCurtainText'"), R.id.tv_close_curtain, "field 'closeCurtainText'");
    target.logoImage = finder.castView(finder.findRequiredView(source, R.id.img_logo, "field 'logoImage'"), R.id.img_logo, "field 'logoImage'");
  }

  /**
   * Must null exactly the fields that bind assigned; a field left out here keeps referencing its
   * view after unbind.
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
