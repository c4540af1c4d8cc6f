/*
 * Assigns the pairing screen's eighteen view fields from views found by id in the source, and
 * unbind nulls the same eighteen. Each lookup goes through findRequiredView, which fails on a
 * missing id, and then through castView, which fails when the view is not of the field's declared
 * type. The quoted field name labels both failures. The assignments run in order, so a failure
 * leaves the later fields unset.
 */
package com.mivirel.device.ui.home.device;

import butterknife.ButterKnife;

import com.mivirel.zhihuijia.R;

/**
 * Works for ConnectDeviceActivity or any subclass, since T only has to extend it.
 */
public class ConnectDeviceActivity$$ViewBinder<T extends ConnectDeviceActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The field is typed GifView, so this id must resolve to that widget class in the bound layout
    // or the cast fails.
    target.touchGifView = finder.castView(finder.findRequiredView(source, R.id.gif_view_touch, "field 'touchGifView'"), R.id.gif_view_touch, "field 'touchGifView'");
    target.noticeText = finder.castView(finder.findRequiredView(source, R.id.tv_notice, "field 'noticeText'"), R.id.tv_notice, "field 'noticeText'");
    target.deviceImage = finder.castView(finder.findRequiredView(source, R.id.img_device, "field 'deviceImage'"), R.id.img_device, "field 'deviceImage'");
    target.loadingImage = finder.castView(finder.findRequiredView(source, R.id.img_loading, "field 'loadingImage'"), R.id.img_loading, "field 'loadingImage'");
    target.handImage = finder.castView(finder.findRequiredView(source, R.id.img_hand, "field 'handImage'"), R.id.img_hand, "field 'handImage'");
    target.redImage = finder.castView(finder.findRequiredView(source, R.id.img_red, "field 'redImage'"), R.id.img_red, "field 'redImage'");
    target.menciImage = finder.castView(finder.findRequiredView(source, R.id.img_menci, "field 'menciImage'"), R.id.img_menci, "field 'menciImage'");
    target.temperatureImage = finder.castView(finder.findRequiredView(source, R.id.img_wenshidu, "field 'temperatureImage'"), R.id.img_wenshidu, "field 'temperatureImage'");
    // The layout fields are cast to RelativeLayout and LinearLayout, so changing one of these
    // containers to another class in XML breaks the bind.
    target.magnetometerLayout = finder.castView(finder.findRequiredView(source, R.id.rl_magnetometer, "field 'magnetometerLayout'"), R.id.rl_magnetometer, "field 'magnetometerLayout'");
    target.loadingLayout = finder.castView(finder.findRequiredView(source, R.id.ll_loading, "field 'loadingLayout'"), R.id.ll_loading, "field 'loadingLayout'");
    target.sensorLayout = finder.castView(finder.findRequiredView(source, R.id.rl_sensor, "field 'sensorLayout'"), R.id.rl_sensor, "field 'sensorLayout'");
    target.pirLidImage = finder.castView(finder.findRequiredView(source, R.id.img_pir_lid, "field 'pirLidImage'"), R.id.img_pir_lid, "field 'pirLidImage'");
    target.pirRedImage = finder.castView(finder.findRequiredView(source, R.id.img_pir_red, "field 'pirRedImage'"), R.id.img_pir_red, "field 'pirRedImage'");
    target.pirHandImage = finder.castView(finder.findRequiredView(source, R.id.img_pir_hand, "field 'pirHandImage'"), R.id.img_pir_hand, "field 'pirHandImage'");
    target.noticeLayout = finder.castView(finder.findRequiredView(source, R.id.ll_notice, "field 'noticeLayout'"), R.id.ll_notice, "field 'noticeLayout'");
    target.stepOneText = finder.castView(finder.findRequiredView(source, R.id.tv_step_one, "field 'stepOneText'"), R.id.tv_step_one, "field 'stepOneText'");
    target.stepTwoText = finder.castView(finder.findRequiredView(source, R.id.tv_step_two, "field 'stepTwoText'"), R.id.tv_step_two, "field 'stepTwoText'");
    // The last required view: if a step text is missing, the bind aborts after every other field
    // is already set.
    target.stepThreeText = finder.castView(finder.findRequiredView(source, R.id.tv_step_three, "field 'stepThreeText'"), R.id.tv_step_three, "field 'stepThreeText'");
  }

  /**
   * Must clear exactly the fields that bind set; a field missed here keeps referencing its view
   * after unbind.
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
