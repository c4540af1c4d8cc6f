/*
 * Shows the gateway setting step: the logo flips between two images every second, the user must
 * tick a select control, and "next" opens either an animation web view or the connect-device
 * screen. On start it reads the device model and name from the intent and requests that model's
 * type info. The reply's connection gif, image and icon are kept in resultModel, which "next"
 * inspects. A DeviceCodeEvent on the bus closes the screen, and onDestroy stops the flip thread.
 */
package com.mivirel.device.ui.home.device;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSONObject;
import com.mivirel.device.ActivityNavigator;
import com.mivirel.device.App;
import com.mivirel.device.api.ApiSubscriber;
import com.mivirel.device.api.ServiceProvider;
import com.mivirel.device.base.BaseAppCatActivity;
import com.mivirel.device.base.util.ToastUtils;
import com.mivirel.device.base.util.bus.RxBus;
import com.mivirel.device.base.util.rx.RxSchedulers;
import com.mivirel.device.message.DeviceCodeEvent;
import com.mivirel.device.models.DeviceTypeInfoModel;
import com.mivirel.device.models.ResultModel;
import com.mivirel.zhihuijia.R;

/**
 * 网关设置界面
 */
public class GatewaySettingActivity extends BaseAppCatActivity implements View.OnClickListener {

    //网关图标
    @Bind(R.id.img_logo)
    ImageView logoImg;
    //选择
    @Bind(R.id.ll_select)
    LinearLayout selectLL;
    //选择图标
    @Bind(R.id.tv_select)
    TextView selectTv;

    //线程间隔不断发生变化
    private int iconResId = R.mipmap.gateway_no_hand;
    /**
     * Assigned in initData and read in onDestroy; it stays null until initData runs, which is why
     * onDestroy checks it.
     */
    private ImageFlipThread flashThread = null;
    public static final String DATA_KEY = "data";


    //定时变化网关图标的线程
    class ImageFlipThread extends Thread {

        /**
         * The loop runs while this is false, and onDestroy sets it to true.
         */
        public volatile boolean stopped = false;

        @Override
        public void run() {

            // The flag is only read between passes, so after onDestroy the loop can still finish
            // one more sleep and post one more image change.
            while (!stopped) {
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {

                }

                // Worked pass: starting from gateway_no_hand, the first second switches to
                // gateway_hand and the next one switches back, so each image shows for about a
                // second.
                if (iconResId == R.mipmap.gateway_no_hand) {
                    iconResId = R.mipmap.gateway_hand;
                } else {
                    iconResId = R.mipmap.gateway_no_hand;
                }


                // The id is flipped on the background thread, but the ImageView is only set on the
                // UI thread; the null check skips the update once unbind has cleared logoImg.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Log.i("thread", "thread running");
                        if (logoImg != null) {
                            logoImg.setImageDrawable(getResources().getDrawable(iconResId));
                        }
                    }
                });
            }
        }

    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_gateway_setting;
    }

    //加载数据
    @Override
    protected void initData() {
        //通知关闭当前界面
        observeAndFinish();

        setOnClickListeners(new int[]{R.id.ll_select, R.id.tv_next});

        initToolbar();
        initStatusBar();

        flashThread = new ImageFlipThread();
        flashThread.start();
    }


    //设备型号
    private String devModel;
    //设备名
    private String deviceName;

    @Override
    protected void initPage() {
        setTitleText(R.string.title_gateway_setting);
        devModel = getIntent().getStringExtra(DATA_KEY);
        deviceName = getIntent().getStringExtra(DEVICE_NAME_KEY);
        loadDeviceModel();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_next:          //下一步点击
                // "next" is refused with a toast when no model came in the intent, and then when
                // the select control is unticked, in that order.
                if (TextUtils.isEmpty(devModel)) {
                    ToastUtils.show(getString(R.string.null_dev_type));
                    return;
                }
                if (!selectTv.isSelected()) {
                    ToastUtils.show(getString(R.string.null_select_plug));
                    return;
                }
                // If the reply has not set a device model, or its gif is empty, the connect-device
                // branch runs with an empty first argument; otherwise the web view receives the
                // whole resultModel.
                ResultModel.DeviceModelBean deviceModel = resultModel.getDeviceModel();

                if ((deviceModel == null) || (TextUtils.isEmpty(deviceModel.getConnGif()))) {
                    ActivityNavigator.openConnectDevice(GatewaySettingActivity.this, "", devModel,
                            getString(R.string.gateway));
                } else {
                    ActivityNavigator.openWebViewForAnimation(GatewaySettingActivity.this, resultModel, devModel, deviceName);
                }
                return;
            case R.id.ll_select:    //选中按钮切换
                toggleSelect();
                return;
            default:
                return;
        }
    }


    //切换选中按钮
    private void toggleSelect() {
        // The selected state is what onClick reads. Deselecting clears the glyph but leaves the
        // white text color, and selecting draws the icon glyph in white.
        if (selectTv.isSelected()) {
            selectTv.setSelected(false);
            selectTv.setText("");
        } else {
            selectTv.setSelected(true);
            selectTv.setTextColor(getResources().getColor(R.color.white));
            setIconFont(selectTv, "\ue64e");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (flashThread != null) {
            flashThread.stopped = true;
        }
    }

    public static final String DEVICE_NAME_KEY = "deviceName";

    private ResultModel resultModel = new ResultModel();

    //加载设备的动画模型
    private void loadDeviceModel() {
        // Loading is shown here and hidden in both onResult and onError, so the indicator closes
        // on either outcome.
        showLoading(getString(R.string.loading));

        JSONObject obj = new JSONObject();
        obj.put("token", App.token);
        obj.put("devModel", devModel);
        addSubscription(ServiceProvider.getMainService().getDeviceTypeInfo(ServiceProvider.buildRequestBody(38, obj))
                .compose(RxSchedulers.<DeviceTypeInfoModel>applySchedulers())
                .subscribe(new ApiSubscriber<DeviceTypeInfoModel>() {


                    @Override
                    public void onResult(DeviceTypeInfoModel result) {
                        // Only the three connection fields are copied into a fresh bean, which
                        // replaces any earlier device model held by resultModel.
                        ResultModel.DeviceModelBean bean = new ResultModel.DeviceModelBean();

                        bean.setConnGif(result.getDevModel().getConnGif());
                        bean.setConnImg(result.getDevModel().getConnImg());
                        bean.setTypeIcon(result.getDevModel().getTypeIcon());

                        resultModel.setDeviceModel(bean);
                        hideLoading();
                    }

                    @Override
                    public void onError(Throwable t) {
                        hideLoading();
                        super.onError(t);
                    }
                })
        );
    }


    //观察监听，接收到事件后关闭当前界面
    private void observeAndFinish() {
        addSubscription(RxBus.getInstance().toObservable(DeviceCodeEvent.class)
                .compose(RxSchedulers.<DeviceCodeEvent>applySchedulers())
                .subscribe(new ApiSubscriber<DeviceCodeEvent>() {
                    @Override
                    public void onResult(DeviceCodeEvent result) {
                        // Any DeviceCodeEvent posted while subscribed closes this screen, whatever
                        // it carries.
                        finish();
                    }
                })
        );
    }
}
