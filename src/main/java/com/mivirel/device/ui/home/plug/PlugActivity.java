/*
 * Shows one plug device: its name, logo, on/off text with a matching background color, this
 * month's and today's energy, and a current power figure that updates from push messages.
 * initViews subscribes to PushMessage events on the RxBus and reads the device model from the
 * launching Intent, and initListeners then renders that model. Tapping the switch image sends the
 * current on/off value to the presenter. When showPowerSwitched is called back, it flips the
 * locally held on/off flag and redraws. The toolbar menu button hands the model and the share
 * value to the presenter's device menu.
 */
package com.mivirel.device.ui.home.plug;

import android.text.TextUtils;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.mivirel.device.api.ApiSubscriber;
import com.mivirel.device.base.util.NumberParser;
import com.mivirel.device.base.util.bus.RxBus;
import com.mivirel.device.base.util.rx.RxSchedulers;
import com.mivirel.device.base.device.BaseDeviceActivity;
import com.mivirel.device.contract.PowerSwitchContract;
import com.mivirel.device.control.action.PowerDialogPresenter;
import com.mivirel.device.message.PushMessage;
import com.mivirel.device.models.DeviceStatusModel;
import com.mivirel.device.models.local.PushData;
import com.mivirel.device.presenter.PowerSwitchApi;
import com.mivirel.zhihuijia.R;

public class PlugActivity extends BaseDeviceActivity<PowerDialogPresenter, PowerSwitchApi> implements View.OnClickListener, PowerSwitchContract.PowerSwitchView {
    /**
     * Intent extra keys. EXTRA_MODEL carries the DeviceStatusModel parcelable and EXTRA_SHARE an
     * int that defaults to 0 when absent.
     */
    public static final String EXTRA_MODEL = "model";
    public static final String EXTRA_SHARE = "share";
    @Bind(R.id.ll_back)
    LinearLayout backLayout;//返回
    @Bind(R.id.tv_status)
    TextView statusText;//电源的状态
    @Bind(R.id.tv_month)
    TextView monthText;//本月用电
    @Bind(R.id.tv_today)
    TextView todayText;//本日用电
    @Bind(R.id.img_logo)
    ImageView logoImage;//插座的Img

    @Bind(R.id.tv_current_power)
    TextView currentPowerText;//当前功率

    /**
     * Read from the Intent in initViews. showDeviceInfo draws nothing when it is null, while
     * updatePower, showPowerSwitched and onClick assume it is non-null.
     */
    private DeviceStatusModel deviceStatus;

    /**
     * Only passed on to the presenter's device menu from the options menu button.
     */
    private int share = 0;


    /**
     * Applies a push only when its MAC equals this device's MAC, so pushes for other devices on
     * the shared bus are ignored. Every "power" entry overwrites the text, so the last one in the
     * list wins.
     */
    private void updatePower(PushMessage pushMessage) {
        if (pushMessage.mac.equals(deviceStatus.getMac())) {
            for (int j = 0; j < pushMessage.pushData.size(); j++) {
                PushData data = pushMessage.pushData.get(j);
                if (data.getZone().equals("power")) {
                    // For example, a "power" entry with value "12.5" shows "12.5 kwh>".
                    currentPowerText.setText(data.getValue() + " kwh>");
                }
            }
        }
    }

    private void subscribePushMessages() {
        // Every PushMessage posted on the app-wide RxBus reaches updatePower, which keeps only
        // those whose MAC matches this device.
        addSubscription(
                RxBus.getInstance()
                        .toObservable(PushMessage.class).compose(RxSchedulers.applySchedulers()).subscribe(new ApiSubscriber<PushMessage>() {
                    @Override
                    public void onResult(PushMessage pushMessage) {
                        updatePower(pushMessage);
                    }
                })
        );
    }

    private void showDeviceInfo() {
        if (deviceStatus != null) {
            updateSwitchState();
            setTitleText(deviceStatus.getName());
            loadLogo(deviceStatus.getIndexIcon());
            // Only the first element of getValues supplies the energy figures. With null or empty
            // values, the month and today texts keep whatever the layout gives them.
            if (deviceStatus.getValues() != null && deviceStatus.getValues().size() > 0) {
                monthText.setText(deviceStatus.getValues().get(0).getEnergyMonth() + " 度" + ">");
                todayText.setText(deviceStatus.getValues().get(0).getEnergyDay() + " 度" + ">");
            }
        }
    }

    /**
     * 更新开关状态
     */
    private void updateSwitchState() {

        /**
         * 如果没有  色值   和   开关状态   给一个默认值
         */
        if (deviceStatus.getConfig() == null) {
            // Filling in a config here means later code, including showPowerSwitched and onClick,
            // finds a non-null config. The default is off, so the screen shows closed and gray.
            DeviceStatusModel.ConfigBean config = new DeviceStatusModel.ConfigBean();
            config.setOnoff("0");
            config.setColor("fc6e51");
            deviceStatus.setConfig(config);
        }
        String colorStr;
        // Only the exact string "1" counts as on and uses the config's own color. Null, "0" or any
        // other value shows closed with gray "808080".
        if (deviceStatus.getConfig() != null && deviceStatus.getConfig().getOnoff() != null && deviceStatus.getConfig().getOnoff().equals("1")) {
            statusText.setText(getString(R.string.plug_status_open));
            colorStr = deviceStatus.getConfig().getColor();
        } else {
            statusText.setText(getString(R.string.plug_status_close));
            colorStr = "808080";
        }
        // An empty or null color from the config skips setBackColor, leaving the background as it
        // was.
        if (!TextUtils.isEmpty(colorStr)) {
            setBackColor(colorStr);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ammeter;
    }

    @Override
    protected void initViews() {
        subscribePushMessages();

        setOnClickListenersById(new int[]{R.id.img_switch});

        initToolbar();

        setBackNavigation();

        // A default logo drawable is shown first, and showDeviceInfo later passes the model's
        // index icon to loadLogo.
        logoImage.setImageDrawable(getResources().getDrawable(R.mipmap.item_chazuo));
        // Must be set before initListeners runs showDeviceInfo, which reads this field.
        deviceStatus = getIntent().getParcelableExtra(EXTRA_MODEL);
    }

    @Override
    protected void initListeners() {
        showDeviceInfo();
        // Read after showDeviceInfo; nothing in showDeviceInfo uses share, and the menu handler
        // reads it later.
        share = getIntent().getIntExtra(EXTRA_SHARE, 0);
    }

    @Override
    public void showPowerSwitched() {
        if (deviceStatus.getConfig() != null) {
            // Flips only the local flag, "1" to "0" and anything else to "1", and then redraws
            // through updateSwitchState. getOnoff must be non-null here.
            if (deviceStatus.getConfig().getOnoff().equals("1")) {
                deviceStatus.getConfig().setOnoff("0");
            } else {
                deviceStatus.getConfig().setOnoff("1");
            }
        }
        updateSwitchState();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_switch:
                if (deviceStatus.getConfig() != null && !TextUtils.isEmpty(deviceStatus.getConfig().getOnoff())) {
                    // The current state, parsed to an int, is what gets sent. The click is ignored
                    // when the config or its on/off string is missing or empty.
                    int status = NumberParser.toInt(deviceStatus.getConfig().getOnoff());
                    presenter.confirmPower(this, deviceStatus.getDevCode(), deviceStatus.getDevType(), status);
                }
                break;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.message_menu, menu);
        // The action_delete item's action view holds a TextView that shows an icon-font glyph and
        // acts as the device menu button.
        TextView menuTextView = menu.findItem(R.id.action_delete).getActionView().findViewById(R.id.tv_button);
        menuTextView.setTextColor(getResources().getColor(R.color.white));
        menuTextView.setTextSize(26);
        setTextWithFont(menuTextView, "\ue6e5");
        menuTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.showDeviceMenu(PlugActivity.this, deviceStatus, share);
            }
        });
        return super.onCreateOptionsMenu(menu);
    }
}
