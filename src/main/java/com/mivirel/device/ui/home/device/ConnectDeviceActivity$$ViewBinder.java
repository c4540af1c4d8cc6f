package com.mivirel.device.ui.home.device;

import butterknife.ButterKnife;

import com.mivirel.zhihuijia.R;

/**
 * Each assignment needs its id in activity_connect_device; findRequiredView throws when one is
 * absent and castView throws when the view has another type.
 */
public class ConnectDeviceActivity$$ViewBinder<T extends ConnectDeviceActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The quoted names are only used in error messages and need not match the fields.
    target.touchGifView = finder.castView(finder.findRequiredView(source, R.id.gif_view_touch, "field 'mTouchGifView'"), R.id.gif_view_touch, "field 'mTouchGifView'");
    target.noticeText = finder.castView(finder.findRequiredView(source, R.id.tv_notice, "field 'noticeTv'"), R.id.tv_notice, "field 'noticeTv'");
    target.deviceImage = finder.castView(finder.findRequiredView(source, R.id.img_device, "field 'deviceImg'"), R.id.img_device, "field 'deviceImg'");
    target.loadingImage = finder.castView(finder.findRequiredView(source, R.id.img_loading, "field 'loadingImg'"), R.id.img_loading, "field 'loadingImg'");
    target.handImage = finder.castView(finder.findRequiredView(source, R.id.img_hand, "field 'handImg'"), R.id.img_hand, "field 'handImg'");
    target.redImage = finder.castView(finder.findRequiredView(source, R.id.img_red, "field 'redImg'"), R.id.img_red, "field 'redImg'");
    target.menciImage = finder.castView(finder.findRequiredView(source, R.id.img_menci, "field 'menciImg'"), R.id.img_menci, "field 'menciImg'");
    target.temperatureImage = finder.castView(finder.findRequiredView(source, R.id.img_wenshidu, "field 'wenshiduImg'"), R.id.img_wenshidu, "field 'wenshiduImg'");
    target.magnetometerLayout = finder.castView(finder.findRequiredView(source, R.id.rl_magnetometer, "field 'magnetometerRl'"), R.id.rl_magnetometer, "field 'magnetometerRl'");
    target.loadingLayout = finder.castView(finder.findRequiredView(source, R.id.ll_loading, "field 'loadingLL'"), R.id.ll_loading, "field 'loadingLL'");
    target.sensorLayout = finder.castView(finder.findRequiredView(source, R.id.rl_sensor, "field 'sensorRl'"), R.id.rl_sensor, "field 'sensorRl'");
    target.pirLidImage = finder.castView(finder.findRequiredView(source, R.id.img_pir_lid, "field 'pirLidImg'"), R.id.img_pir_lid, "field 'pirLidImg'");
    target.pirRedImage = finder.castView(finder.findRequiredView(source, R.id.img_pir_red, "field 'pirRedImg'"), R.id.img_pir_red, "field 'pirRedImg'");
    target.pirHandImage = finder.castView(finder.findRequiredView(source, R.id.img_pir_hand, "field 'pirHandImg'"), R.id.img_pir_hand, "field 'pirHandImg'");
    target.noticeLayout = finder.castView(finder.findRequiredView(source, R.id.ll_notice, "field 'noticeLL'"), R.id.ll_notice, "field 'noticeLL'");
    target.stepOneText = finder.castView(finder.findRequiredView(source, R.id.tv_step_one, "field 'stepOneTv'"), R.id.tv_step_one, "field 'stepOneTv'");
    target.stepTwoText = finder.castView(finder.findRequiredView(source, R.id.tv_step_two, "field 'stepTwoTv'"), R.id.tv_step_two, "field 'stepTwoTv'");
    target.stepThreeText = finder.castView(finder.findRequiredView(source, R.id.tv_step_three, "field 'stepThreeTv'"), R.id.tv_step_three, "field 'stepThreeTv'");
  }

  /**
   * Drops all view references; the activity must not touch these fields after unbinding.
   */
  @Override
  public void unbind(T target) {
    target.touchGifView = null;
    target.noticeText = null;
    target.deviceImage = null;
    target.loadingImage = null;
    target.handImage = null;
    target.redImage = null;
    target.menciImage = null;
    target.temperatureImage = null;
    target.magnetometerLayout = null;
    target.loadingLayout = null;
    target.sensorLayout = null;
    target.pirLidImage = null;
    target.pirRedImage = null;
    target.pirHandImage = null;
    target.noticeLayout = null;
    target.stepOneText = null;
    target.stepTwoText = null;
    target.stepThreeText = null;
  }
}
