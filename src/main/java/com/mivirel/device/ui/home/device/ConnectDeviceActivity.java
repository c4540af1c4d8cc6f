/*
 * Shows the waiting screen while a new device is paired. The type code from the intent selects
 * which prepared layouts, hint text and device image appear and which looping animations run. The
 * name from the intent becomes the toolbar title. initViews first subscribes to two bus events,
 * either of which closes the screen, and initListeners then reads the extras and builds the view
 * state. The loading frame animation starts only when a device image has been chosen.
 */
package com.mivirel.device.ui.home.device;

import android.graphics.drawable.AnimationDrawable;
import android.text.Html;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.mivirel.device.api.ApiSubscriber;
import com.mivirel.device.base.BaseAppCatActivity;
import com.mivirel.device.base.util.bus.RxBus;
import com.mivirel.device.base.util.rx.RxSchedulers;
import com.mivirel.device.constants.DeviceTypeCodes;
import com.mivirel.device.message.AddDeviceSuccessEvent;
import com.mivirel.device.message.DeviceCodeEvent;
import com.mivirel.device.widget.GifView;
import com.mivirel.zhihuijia.R;

public class ConnectDeviceActivity extends BaseAppCatActivity {

    /**
     * Intent key for the type code string that selects the branch in initListeners.
     */
    public static final String TYPE_EXTRA = "type";
    /**
     * Intent key for the device name shown as the toolbar title.
     */
    public static final String NAME_EXTRA = "name";
    public static final String DATA_EXTRA = "data";
    @Bind(R.id.gif_view_touch)
    GifView touchGifView;
    @Bind(R.id.tv_notice)
    TextView noticeText;

    @Bind(R.id.img_device)
    ImageView deviceImage;
    @Bind(R.id.img_loading)
    ImageView loadingImage;
    @Bind(R.id.img_hand)
    ImageView handImage;
    @Bind(R.id.img_red)
    ImageView redImage;
    @Bind(R.id.img_menci)
    ImageView menciImage;
    @Bind(R.id.img_wenshidu)
    ImageView temperatureImage;
    @Bind(R.id.rl_magnetometer)
    RelativeLayout magnetometerLayout;

    @Bind(R.id.ll_loading)
    LinearLayout loadingLayout;

    /** 传感器 */
    @Bind(R.id.rl_sensor)
    RelativeLayout sensorLayout;

    @Bind(R.id.img_pir_lid)
    ImageView pirLidImage;
    @Bind(R.id.img_pir_red)
    ImageView pirRedImage;
    @Bind(R.id.img_pir_hand)
    ImageView pirHandImage;

    /** 通用提示 */
    @Bind(R.id.ll_notice)
    LinearLayout noticeLayout;

    @Bind(R.id.tv_step_one)
    TextView stepOneText;
    @Bind(R.id.tv_step_two)
    TextView stepTwoText;
    @Bind(R.id.tv_step_three)
    TextView stepThreeText;



    /** 设备的类型 */
    private String deviceType;
    /** 设备的名称 */
    private String deviceName;
    /**
     * Holds the loading image's frame animation once it has been started.
     */
    private AnimationDrawable loadingAnimation;

    /**
     * 收到事件后关闭页面
     */
    private void subscribeFinishEvents() {
        // Either an AddDeviceSuccessEvent or a DeviceCodeEvent posted anywhere on the bus finishes
        // this screen; both subscriptions go through addSubscription.
        addSubscription(RxBus.getDefault().toObservable(AddDeviceSuccessEvent.class)
                .compose(RxSchedulers.<AddDeviceSuccessEvent>applySchedulers())
                .subscribe(new ApiSubscriber<AddDeviceSuccessEvent>() {
                    @Override
                    public void onResult(AddDeviceSuccessEvent t) {
                        ConnectDeviceActivity.this.finish();
                    }
                }));

        addSubscription(RxBus.getDefault().toObservable(DeviceCodeEvent.class)
                .compose(RxSchedulers.<DeviceCodeEvent>applySchedulers())
                .subscribe(new ApiSubscriber<DeviceCodeEvent>() {
                    @Override
                    public void onResult(DeviceCodeEvent t) {
                        ConnectDeviceActivity.this.finish();
                    }
                }));
    }

    /** pir动画 */
    private void startPirAnimations(){
        // 右移动
        int xy[] = new int[2];
        // The window position feeds TranslateAnimation's from/to values. Example: a position of
        // (100, 400) gives x from 100 to 130 and y from 400 to 370, 2000 ms each way, reversing
        // forever.
        pirLidImage.getLocationInWindow(xy);
        float x = xy[0], y = xy[1]; // 开始
        float toX = x + 30, toY = y - 30; //结束
        Animation translateAnimation = new TranslateAnimation(x, toX, y, toY);
        translateAnimation.setDuration(2000);
        translateAnimation.setRepeatCount(Animation.INFINITE);
        translateAnimation.setRepeatMode(Animation.REVERSE);
        pirLidImage.startAnimation(translateAnimation);

        // 设置手图标
        pirHandImage.setVisibility(View.VISIBLE);
        int xy2[] = new int[2];
        pirHandImage.getLocationInWindow(xy2);
        float x2 = xy2[0], y2 = xy2[1]; // 开始
        float toX2 = x2 - 40, toY2 = y2; //结束
        Animation translateAnimation2 = new TranslateAnimation(x2, toX2, y2, toY2);
        translateAnimation2.setDuration(2000);
        translateAnimation2.setRepeatCount(Animation.INFINITE);
        translateAnimation2.setRepeatMode(Animation.REVERSE);
        pirHandImage.startAnimation(translateAnimation2);
    }

    /** pir红灯闪 */
    private void startPirRedBlink(){
        // 闪烁
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.1f, 1);
        alphaAnimation.setDuration(1000);
        alphaAnimation.setRepeatCount(Animation.INFINITE);
        alphaAnimation.setRepeatMode(Animation.REVERSE);
        pirRedImage.startAnimation(alphaAnimation);
    }

    /**
     * Shows the magnetometer layout with the temperature image in place of the door image;
     * showMenciLoading swaps the two. Both then start the hand and red-light animations.
     */
    private void showTemperatureLoading(){
        magnetometerLayout.setVisibility(View.VISIBLE);
        menciImage.setVisibility(View.GONE);
        temperatureImage.setVisibility(View.VISIBLE);
        startHandAnimation();
    }

    /**
     * <p>门磁</p>
     */
    private void showMenciLoading(){
        magnetometerLayout.setVisibility(View.VISIBLE);
        menciImage.setVisibility(View.VISIBLE);
        temperatureImage.setVisibility(View.GONE);
        startHandAnimation();
    }

    /**
     * The hand's x drops by 15 and y grows by 15 from its window position and back every 2000 ms,
     * while redImage blinks with the same alpha cycle as the sensor light.
     */
    private void startHandAnimation(){
        // 左下移动
        int xy[] = new int[2];
        handImage.getLocationInWindow(xy);
        float x = xy[0], y = xy[1];
        float toX = x - 15, toY = y + 15;
        Animation translateAnimation = new TranslateAnimation(x, toX, y, toY);
        translateAnimation.setDuration(2000);
        translateAnimation.setRepeatCount(Animation.INFINITE);
        translateAnimation.setRepeatMode(Animation.REVERSE);
        handImage.startAnimation(translateAnimation);

        // 闪烁
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.1f, 1);
        alphaAnimation.setDuration(1000);
        alphaAnimation.setRepeatCount(Animation.INFINITE);
        alphaAnimation.setRepeatMode(Animation.REVERSE);
        redImage.startAnimation(alphaAnimation);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_connect_device;
    }

    @Override
    protected void initViews() {
        subscribeFinishEvents();
        setupToolbar();
        showBackNavigation();
    }

    @Override
    protected void initListeners() {
        deviceName = getIntent().getStringExtra(NAME_EXTRA);
        setToolbarTitle(deviceName);

        // All four optional areas start hidden, so each branch only turns on what its type needs.
        touchGifView.setVisibility(View.GONE);
        magnetometerLayout.setVisibility(View.GONE);
        sensorLayout.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.GONE);

        // The switch below needs this extra, since switching on a null String throws
        // NullPointerException.
        deviceType = getIntent().getStringExtra(TYPE_EXTRA);

        // tipText keeps please_reset_red unless a branch replaces it, which only the touch branch
        // and the step-guide branch do. image stays 0 in the touch branch, which therefore skips
        // the loading drawable.
        int tipText = R.string.please_reset_red;
        int image = 0;

        switch (deviceType){
            case DeviceTypeCodes.CODE_1203:
            case DeviceTypeCodes.CODE_1203C:

                loadingLayout.setVisibility(View.GONE);

                // The touch types show a GIF from a raw resource instead of the loading layout.
                touchGifView.setVisibility(View.VISIBLE);
                touchGifView.setGifResource(R.raw.wait_connect);
                tipText = R.string.please_touch;
                break;
            case DeviceTypeCodes.CODE_1210:
                magnetometerLayout.setVisibility(View.VISIBLE);
                loadingLayout.setVisibility(View.VISIBLE);
                // CODE_1210 uses the same layout and animations as CODE_1211 and differs only in
                // its device image.
                image = R.mipmap.loading_louye;
                showTemperatureLoading();
                break;
            case DeviceTypeCodes.CODE_1211: // 温湿度检测器
                magnetometerLayout.setVisibility(View.VISIBLE);
                loadingLayout.setVisibility(View.VISIBLE);
                showTemperatureLoading();
                image = R.mipmap.loading_temperature;
                break;
            case DeviceTypeCodes.CODE_1208: // 门磁
                magnetometerLayout.setVisibility(View.VISIBLE);
                loadingLayout.setVisibility(View.VISIBLE);
                showMenciLoading();
                image = R.mipmap.loading_menci;
                break;
            case DeviceTypeCodes.CODE_1209: // 人体传感器
                loadingLayout.setVisibility(View.VISIBLE);
                sensorLayout.setVisibility(View.VISIBLE);
                // Starts the lid, hand and red-light animations of the sensor layout; the
                // magnetometer layout stays hidden for this type.
                startPirAnimations();
                startPirRedBlink();
                image = R.mipmap.loading_pir;
                break;
            case DeviceTypeCodes.CODE_1218: // 插座
                magnetometerLayout.setVisibility(View.VISIBLE);
                loadingLayout.setVisibility(View.VISIBLE);
                showTemperatureLoading();
                image = R.mipmap.loading_plug;
                break;
            case DeviceTypeCodes.CODE_1220: // 烟雾报警器
                magnetometerLayout.setVisibility(View.VISIBLE);
                loadingLayout.setVisibility(View.VISIBLE);
                showTemperatureLoading();
                image = R.mipmap.loading_smoke_sensor;
                break;
            case DeviceTypeCodes.CODE_1213:
                magnetometerLayout.setVisibility(View.VISIBLE);
                loadingLayout.setVisibility(View.VISIBLE);
                showTemperatureLoading();
                image = R.mipmap.loading_lamp;
                break;
            case DeviceTypeCodes.CODE_1228:
            case DeviceTypeCodes.CODE_1229:
            case DeviceTypeCodes.CODE_1230:
                // 设置图标
                image = R.mipmap.loading_one_key_switch;
                // The single hint text is hidden and replaced by a three-step guide. Each step
                // shows a bold black heading followed by its content in gray #333333.
                noticeText.setVisibility(View.GONE);
                noticeLayout.setVisibility(View.VISIBLE);

                // 步骤
                stepOneText.setText(Html.fromHtml("<font color='black' size='14'><strong>" + getString(R.string.step_one) + "</strong></font>" +
                        "<font color='#333333' size='12'>" + getString(R.string.step_one_content) + "</font>"));
                stepTwoText.setText(Html.fromHtml("<font color='black' size='14'><strong>" + getString(R.string.step_two) + "</strong></font>" +
                        "<font color='#333333' size='12'>" + getString(R.string.step_two_content) + "</font>"));
                stepThreeText.setText(Html.fromHtml("<font color='black' size='14'><strong>" + getString(R.string.step_three) + "</strong></font>" +
                        "<font color='#333333' size='12'>" + getString(R.string.step_three_content) + "</font>"));

                // tipText is still set to step one, although noticeText is hidden in this branch.
                tipText = R.string.step_one;
                magnetometerLayout.setVisibility(View.VISIBLE);
                loadingLayout.setVisibility(View.VISIBLE);
                break;
            default:
                // Any type code not listed above falls back to the temperature image and the hand
                // animation.
                magnetometerLayout.setVisibility(View.GONE);
                loadingLayout.setVisibility(View.VISIBLE);
                showTemperatureLoading();
                image = R.mipmap.loading_temperature;
                break;
        }


        // 设置提示
        noticeText.setText(getResources().getString(tipText));

        // 设置图片
        if (image != 0){
            deviceImage.setImageDrawable(getResources().getDrawable(image));
            loadingAnimation = (AnimationDrawable) loadingImage.getDrawable();
            loadingAnimation.start();
        }

    }
}
