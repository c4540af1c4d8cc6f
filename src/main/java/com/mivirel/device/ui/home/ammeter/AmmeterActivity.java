/*
 * Shows one smart meter's switch state, monthly and daily energy, and current power. The monthly
 * and daily figures and the switch state come from a DeviceStatusModel passed in the intent, while
 * current power comes from push messages on RxBus that are filtered by MAC. initViews subscribes
 * to pushes and reads the model, and initData then renders it. A tap on the switch goes to
 * presenter.confirmPower, and the PowerSwitchView callback showPowerSwitched flips the cached
 * "1"/"0" onoff flag and redraws the status. The options menu passes the model and the share value
 * to the presenter's device menu.
 */
package com.mivirel.device.ui.home.ammeter;

import android.text.TextUtils;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.mivirel.device.api.ApiSubscriber;
import com.mivirel.device.base.util.bus.RxBus;
import com.mivirel.device.base.util.rx.RxSchedulers;
import com.mivirel.device.base.device.BaseDeviceActivity;
import com.mivirel.device.base.util.NumberParser;
import com.mivirel.device.contract.PowerSwitchContract;
import com.mivirel.device.control.action.PowerDialogPresenter;
import com.mivirel.device.message.PushMessage;
import com.mivirel.device.models.DeviceStatusModel;
import com.mivirel.device.models.local.PushData;
import com.mivirel.device.presenter.PowerSwitchApi;
import com.mivirel.zhihuijia.R;

/**
 * 智能电表
 */
public class AmmeterActivity extends BaseDeviceActivity<PowerDialogPresenter, PowerSwitchApi> implements View
        .OnClickListener,
        PowerSwitchContract.PowerSwitchView {

    //设备状态
    @Bind(R.id.tv_status)
    TextView statusTv;
    //本月用电量
    @Bind(R.id.tv_month)
    TextView monthTv;
    //本日用电量
    @Bind(R.id.tv_today)
    TextView todayTv;
    @Bind(R.id.tv_current_power)
    TextView currentPowerTv;
    /**
     * These are the intent keys. EXTRA_SHARE holds an int that is only passed on to the device
     * menu, and EXTRA_MODEL holds the Parcelable DeviceStatusModel.
     */
    public static final String EXTRA_SHARE = "share";
    public static final String EXTRA_MODEL = "model";
    private DeviceStatusModel deviceStatus;
    /**
     * share stays 0 when the extra is absent and is read only when the menu button is tapped.
     */
    private int share = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ammeter;
    }

    @Override
    protected void initViews() {
        subscribePushMessages();
        setOnClickListenersById(R.id.img_switch);
        initToolbar();
        setBackNavigation();
        // deviceStatus is read here, before initData calls showDeviceInfo, so showDeviceInfo sees
        // it. When the extra is missing it stays null; showDeviceInfo guards this, but
        // showPowerSwitched, updatePower and onClick dereference it without a check.
        deviceStatus = getIntent().getParcelableExtra(EXTRA_MODEL);
    }

    @Override
    protected void initData() {
        showDeviceInfo();
        share = getIntent().getIntExtra(EXTRA_SHARE, 0);
    }

    @Override
    public void showPowerSwitched() {
        // This toggles the cached flag locally: "1" becomes "0", and any other value, including
        // null, becomes "1". With no config nothing changes, but the status text is still redrawn.
        if (deviceStatus.getConfig() != null) {
            if ("1".equals(deviceStatus.getConfig().getOnoff())) {
                deviceStatus.getConfig().setOnoff("0");
            } else {
                deviceStatus.getConfig().setOnoff("1");
            }
        }
        refreshSwitchStatus();
    }


    private void updatePower(PushMessage pushMessage) {

        // Only pushes whose MAC matches this device's MAC update the view; pushes for other
        // devices arrive on the same bus.
        if (pushMessage.mac.equals(deviceStatus.getMac())) {

            // Each entry whose zone is "power" writes to the same view, so when several match the
            // last one wins. For example, a value of 1.2 shows "1.2 kwh>".
            for (int i = 0; i < pushMessage.pushData.size(); i++) {

                PushData pushData = pushMessage.pushData.get(i);

                if (pushData.getZone().equals("power")) {
                    currentPowerTv.setText(pushData.getValue() + " kwh>");

                }
            }

        }
    }

    //订阅推送消息，用于刷新当前用电量
    private void subscribePushMessages() {
        // Every PushMessage posted on the bus reaches updatePower, and the filtering to this
        // device happens there.
        addSubscription(RxBus.getInstance()
                .toObservable(PushMessage.class)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new ApiSubscriber<PushMessage>() {
                    @Override
                    public void onResult(PushMessage pushMessage) {

                        updatePower(pushMessage);
                    }


                }));
    }

    /**
     * Only the first element of getValues() feeds the two energy views; for example, energyMonth
     * 12.5 shows "12.5 kwh>". When the list is null or empty, both views keep their layout text.
     */
    private void showDeviceInfo() {
        if (deviceStatus != null) {
            refreshSwitchStatus();
            setTitleText(deviceStatus.getName());
            loadLogo(deviceStatus.getIndexIcon());

            if (deviceStatus.getValues() != null && deviceStatus.getValues().size() > 0) {
                monthTv.setText(deviceStatus.getValues().get(0).getEnergyMonth() + " kwh>");
                todayTv.setText(deviceStatus.getValues().get(0).getEnergyDay() + " kwh>");
            }


            // The background colour is applied only when a config exists. The switch text was
            // already set above, and a missing config shows it as closed.
            if (deviceStatus.getConfig() != null) {
                setBackColor(deviceStatus.getConfig().getColor());
            }
        }
    }

    /**
     * The status reads open only when onoff is exactly "1". A null config, an empty onoff or any
     * other value shows closed.
     */
    private void refreshSwitchStatus() {
        if (deviceStatus.getConfig() != null && !TextUtils.isEmpty(deviceStatus.getConfig().getOnoff())) {

            if (deviceStatus.getConfig().getOnoff().equals("1")) {
                statusTv.setText(getString(R.string.ammeter_status_open));

            } else {

                statusTv.setText(getString(R.string.ammeter_status_close));
            }

        } else {
            statusTv.setText(getString(R.string.ammeter_status_close));

        }

    }

    @Override
    public void onClick(View v) {
        // A null config is sent as state 0. Otherwise the onoff string goes through
        // NumberParser.toInt, so "1" is sent as 1.
        switch (v.getId()) {
            case R.id.img_switch:
                // The switch is not toggled here; the presenter confirms the power change using
                // code, type and the current power state.
                presenter.confirmPower(this, deviceStatus.getDevCode(), deviceStatus.getDevType(),
                        deviceStatus.getConfig() == null ? 0 : NumberParser.toInt(deviceStatus.getConfig().getOnoff()));

                break;
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.message_menu, menu);
        // The menu item's action view contains a TextView that acts as an icon button. It is drawn
        // white at size 26, with an icon-font glyph set through setTextWithFont.
        TextView tvMenu = menu.findItem(R.id.action_delete).getActionView().findViewById(R.id.tv_button);
        tvMenu.setTextColor(getResources().getColor(R.color.white));
        tvMenu.setTextSize(26);
        setTextWithFont(tvMenu, "\ue6e5");
        tvMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The share value read in initData is passed here along with the current, possibly
                // toggled, model.
                presenter.showDeviceMenu(AmmeterActivity.this, deviceStatus, share);
            }
        });
        return super.onCreateOptionsMenu(menu);
    }
}
