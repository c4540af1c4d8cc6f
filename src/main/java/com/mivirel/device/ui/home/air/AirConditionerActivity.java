/*
 * Remote-control screen for one air conditioner: it shows power, mode, fan speed and temperature,
 * and turns taps into commands sent through the presenter. The screen state lives in plain int
 * fields, filled first from the model passed in the intent and then overwritten by device pushes
 * that arrive on the RxBus. The show* methods redraw the views from those fields. Fan, mode and
 * power taps send at once, while temperature taps are collected by a debounce timer and sent as
 * one step count and direction measured against pendingTemperature. The presenter side settles
 * that baseline through confirmTemperature or revertTemperature.
 */
package com.mivirel.device.ui.home.air;

import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSONObject;
import com.mivirel.device.App;
import com.mivirel.device.api.ApiSubscriber;
import com.mivirel.device.base.util.NumberParser;
import com.mivirel.device.base.util.ToastUtils;
import com.mivirel.device.base.util.bus.RxBus;
import com.mivirel.device.base.util.rx.RxSchedulers;
import com.mivirel.device.base.device.BaseDeviceActivity;
import com.mivirel.device.contract.AirConditionerContract;
import com.mivirel.device.control.action.PowerPresenter;
import com.mivirel.device.message.PushMessage;
import com.mivirel.device.models.DeviceStatusModel;
import com.mivirel.device.models.local.PushData;
import com.mivirel.device.presenter.AirConditionerApi;
import com.mivirel.device.utils.timer.DebounceTimer;
import com.mivirel.zhihuijia.R;

public class AirConditionerActivity extends BaseDeviceActivity<PowerPresenter, AirConditionerApi> implements View.OnClickListener, AirConditionerContract.AirConditionerView {

    /**
     * These fields are package-private because AirConditionerActivity$$ViewBinder, in the same
     * package, assigns them directly; making them private would break that binder.
     */
    @Bind(R.id.ll_switch_one)
    LinearLayout switchOneLL;
    @Bind(R.id.ll_switch_two)
    LinearLayout switchTwoLL;
    @Bind(R.id.ll_switch_three)
    LinearLayout switchThreeLL;

    @Bind(R.id.tv_lamp_one)
    TextView lampOneIcon;
    @Bind(R.id.tv_lamp_two)
    TextView lampTwoIcon;
    @Bind(R.id.tv_lamp_three)
    TextView lampThreeIcon;

    @Bind(R.id.tv_switch_one_name)
    TextView lampOneTv;
    @Bind(R.id.tv_switch_two_name)
    TextView lampTwoTv;
    @Bind(R.id.tv_switch_three_name)
    TextView lampThreeTv;

    @Bind(R.id.tv_air_status_one_icon)
    TextView airStatusOneIcon;
    @Bind(R.id.tv_air_status_two_icon)
    TextView airStatusTwoIcon;
    @Bind(R.id.tv_air_status_three_icon)
    TextView airStatusThreeIcon;

    @Bind(R.id.tv_air_status_one_tv)
    TextView airStatusOneTv;
    @Bind(R.id.tv_air_status_two_tv)
    TextView airStatusTwoTv;
    @Bind(R.id.tv_air_status_three_tv)
    TextView airStatusThreeTv;

    @Bind(R.id.tv_desc)
    TextView descIcon;
    @Bind(R.id.tv_add)
    TextView addIcon;
    @Bind(R.id.tv_type)
    TextView typeTv;
    @Bind(R.id.tv_temperature)
    TextView temTv;
    @Bind(R.id.tv_switch)
    TextView switchTv;
    @Bind(R.id.tv_reserve)
    TextView reserveTv;
    @Bind(R.id.img_status_icon)
    ImageView statusIconImg;
    @Bind(R.id.tv_status)
    TextView statusTv;

    /**
     * Intent keys: EXTRA_MODEL carries the DeviceStatusModel read in initListeners, and
     * EXTRA_SHARE an int flag, defaulting to 0, that is only passed on to the device menu.
     */
    public static final String EXTRA_MODEL = "model";
    public static final String EXTRA_SHARE = "share";
    /**
     * Stays null when the intent lacks the model; sendControl, handlePushData and showPower all
     * check for that case.
     */
    private DeviceStatusModel deviceStatus;
    private int shareFlag = 0;
    //存储页面的信息
    private int temperature = 26;
    /**
     * The temperature the device is taken to hold, used as the baseline for the next delta. A send
     * does not move it; only confirmTemperature, a pushed "temp" value or the initial config does.
     */
    private int pendingTemperature = 26;
    /**
     * Put into every temperature command as it stands; nothing in this class assigns it after
     * initialisation.
     */
    private int operation = 0;
    //方向
    private int direction = 2;
    //风扇
    private int fanSpeed = 0;
    //模式
    private int mode = 0;
    //开关
    private int powerOn = 0;
    //控制类型
    private int controlType = 1;

    /**
     * Adds the session token and device identity to every command, so callers only put the changed
     * values in params. Without the model extra there is no device to command, so nothing is sent.
     */
    private void sendControl(JSONObject params) {
        if (deviceStatus == null) {
            return;
        }
        params.put("token", App.token);
        params.put("devType", deviceStatus.getDevType());
        params.put("devCode", deviceStatus.getDevCode());
        presenter.sendCommand(params, true, controlType);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_air_conditioner;
    }

    /**
     * Subscription starts before the toolbar and listeners; a push that arrives before
     * deviceStatus is set, or on a screen opened without it, is ignored.
     */
    @Override
    protected void initViews() {
        subscribeDeviceData();
        initToolbar();
        setBackNavigation();
        // The three ll_air_status ids have no bound field; they get click listeners by id alone,
        // and onClick tells them apart by getId.
        int[] clickIds = new int[]{R.id.tv_desc, R.id.tv_add, R.id.ll_air_status_one, R.id.ll_air_status_two, R.id.ll_air_status_three,
                R.id.tv_lamp_one, R.id.tv_lamp_two, R.id.tv_lamp_three, R.id.tv_reserve
        };
        setOnClickListenersById(clickIds);
    }

    private void handlePushData(PushMessage message) {
        // Every PushMessage on the bus reaches this method, so the MAC check keeps pushes for
        // other devices from changing this screen.
        if (deviceStatus != null && message.mac.equals(deviceStatus.getMac())) {
            for (int i = 0; i < message.pushData.size(); i++) {
                PushData pushData = message.pushData.get(i);
                // Zones other than the four handled here are skipped. Several zones in one push
                // are applied in list order, so a later entry for the same zone wins.
                switch (pushData.getZone()) {
                    case "onoff":
                        powerOn = NumberParser.toInt(pushData.getValue());
                        break;
                    case "fan":
                        fanSpeed = NumberParser.toInt(pushData.getValue());
                        break;
                    case "mode":
                        mode = NumberParser.toInt(pushData.getValue());
                        break;
                    case "temp":
                        // A pushed temperature is what the device now holds, so it replaces both
                        // the shown value and pendingTemperature, from which the next delta is
                        // measured.
                        temperature = NumberParser.toInt(pushData.getValue());
                        pendingTemperature = temperature;
                        break;
                }
            }
            // All four views are redrawn after every matching push, even when it carried only one
            // zone.
            updateTemperatureText();
            showMode();
            showFanSpeed();
            showPower();
        }
    }

    private void subscribeDeviceData() {
        // Subscribes for PushMessage events on the RxBus with the app's schedulers applied. The
        // subscription is registered through addSubscription rather than kept in a field.
        addSubscription(RxBus.getInstance().toObservable(PushMessage.class).compose(RxSchedulers.applySchedulers()).subscribe(new ApiSubscriber<PushMessage>() {
            @Override
            public void onResult(PushMessage message) {
                handlePushData(message);
            }
        }));
    }

    private void setIconFonts() {
        // typeTv starts with the same glyph as the first mode button; showMode replaces it once
        // the mode is known.
        setTextWithFont(typeTv, "\ue644");
        setTextWithFont(lampOneIcon, "\ue644");
        setTextWithFont(lampTwoIcon, "\ue686");
        setTextWithFont(lampThreeIcon, "\ue6ae");

        setTextWithFont(airStatusOneIcon, "\ue60a");
        setTextWithFont(airStatusTwoIcon, "\ue6aa");
        setTextWithFont(airStatusThreeIcon, "\ue6ac");

        setTextWithFont(descIcon, "\ue603");
        setTextWithFont(addIcon, "\ue752");
        setTextWithFont(reserveTv, "\ue624");
    }


    @Override
    protected void initListeners() {
        setIconFonts();
        // The extras are read here rather than in initViews, so deviceStatus is still null for any
        // push handled before this point.
        deviceStatus = getIntent().getParcelableExtra(EXTRA_MODEL);
        shareFlag = getIntent().getIntExtra(EXTRA_SHARE, 0);
        if (deviceStatus != null) {
            setTitleText(deviceStatus.getName());
            // Without a config, temperature and pendingTemperature stay at 26, and power, fan
            // speed and mode stay at 0. With those values showMode selects no mode button,
            // showFanSpeed selects no speed, and showPower draws the off state.
            if (deviceStatus.getConfig() != null) {
                temperature = deviceStatus.getConfig().getTemp();
                powerOn = NumberParser.toInt(deviceStatus.getConfig().getOnoff());
                pendingTemperature = temperature;
                fanSpeed = deviceStatus.getConfig().getFan();
                mode = deviceStatus.getConfig().getMode();
            }

            // Any online value other than 1 is shown as offline.
            if (deviceStatus.getOnline() == 1) {
                statusIconImg.setImageResource(R.mipmap.online);
                statusTv.setTextColor(getResources().getColor(R.color.white));
                statusTv.setText(getString(R.string.online));

            } else {
                statusIconImg.setImageResource(R.mipmap.offline);
                statusTv.setTextColor(getResources().getColor(R.color.gray_text));
                statusTv.setText(getString(R.string.offline));
            }
            // The screen is redrawn from the fields only when a model was passed; without one, the
            // views keep their layout defaults and the glyphs from setIconFonts.
            updateTemperatureText();
//            提取信息
            showMode();
            showFanSpeed();
            showPower();
        }
    }

    @Override
    public void showMode() {
        //提取模式
        boolean one = false;
        boolean two = false;
        boolean three = false;
        String txt = "\ue644";
        // Only the mode codes 3, 4 and 7 select a button. For example, mode 0 leaves all three
        // unselected and typeTv showing the default glyph, the same one used for code 3.
        switch (mode) {
            case 3:
                txt = "\ue644";
                one = true;
                two = false;
                three = false;
                break;
            case 4:
                txt = "\ue686";
                one = false;
                two = true;
                three = false;
                break;
            case 7:
                txt = "\ue6ae";
                one = false;
                two = false;
                three = true;
                break;
        }
        lampOneIcon.setSelected(one);
        lampOneTv.setSelected(one);
        lampTwoIcon.setSelected(two);
        lampTwoTv.setSelected(two);
        lampThreeIcon.setSelected(three);
        lampThreeTv.setSelected(three);
        setTextWithFont(typeTv, txt);
    }

    @Override
    public void showPower() {
        String color = null;
        String txt = null;
        boolean isOn = false;
        // Only powerOn == 1 counts as on; any other pushed value draws the off state and offers
        // the open action.
        if (powerOn == 1) {
            // The background colour comes from the device config when there is one, otherwise from
            // the fixed fallback. The off state always uses the grey value.
            color = deviceStatus != null && deviceStatus.getConfig() != null ? deviceStatus.getConfig().getColor() : "fc6e51";
            txt = getString(R.string.close_switch);
            isOn = true;
        } else {
            color = "bcbcbc";
            txt = getString(R.string.open_switch);
            isOn = false;
        }
        setBackColor(color);
        switchTv.setText(txt);
        switchTv.setSelected(isOn);
        reserveTv.setSelected(isOn);
    }

    @Override
    public void showFanSpeed() {
        boolean one = false;
        boolean two = false;
        boolean three = false;
        // A fan speed outside 1 to 3, such as the initial 0, leaves all three speed buttons
        // unselected.
        switch (fanSpeed) {
            case 1:
                one = false;
                two = false;
                three = true;
                break;
            case 2:
                one = false;
                two = true;
                three = false;
                break;
            case 3:
                one = true;
                two = false;
                three = false;
                break;
        }
        airStatusOneIcon.setSelected(one);
        airStatusOneTv.setSelected(one);
        airStatusTwoIcon.setSelected(two);
        airStatusTwoTv.setSelected(two);
        airStatusThreeIcon.setSelected(three);
        airStatusThreeTv.setSelected(three);
    }

    @Override
    public void confirmTemperature() {
        // Moves the baseline to the shown temperature, so the next debounced send measures its
        // delta from here.
        pendingTemperature = temperature;
    }

    @Override
    public void revertTemperature() {
        // Drops the unsent or rejected steps by restoring the shown temperature to the baseline.
        temperature = pendingTemperature;
        temTv.setText(temperature + "°");
    }

    private void scheduleSend() {
        // Each temperature tap either starts the 1500 ms debounce timer or restarts it, so only a
        // pause after the last tap sends a command. The 500 ms tick does nothing here.
        if (sendTimer == null) {
            sendTimer = new DebounceTimer(1500, 500) {
                @Override
                public void onTick(long millisUntilFinished, int onTick) {
                }

                @Override
                public void onFinish() {
                    // Cancelling and clearing the field first means a tap after this point starts
                    // a fresh timer instead of restarting a finished one.
                    sendTimer.cancel();
                    sendTimer = null;
                    JSONObject params = new JSONObject();
                    params.put("operation", operation);
                    //判断温度是否一致
                    if (temperature != pendingTemperature) {
                        if (temperature > pendingTemperature) {
                            direction = 1;
                        } else if (temperature < pendingTemperature) {
                            direction = 2;
                        }
                        // Example: with a baseline of 26 and three increases to 29, this sends dir
                        // 1 and temp 3. A drop from 26 to 24 sends dir 2 and temp 2.
                        params.put("dir", direction);
                        params.put("temp", Math.abs(temperature - pendingTemperature));
                        // A fan or mode tap during the wait changed controlType; this is a
                        // temperature command.
                        controlType = 2;
                        sendControl(params);
                    }
                }
            };
            sendTimer.start();
        } else {
            // A tap during the wait pushes the send back by the full delay again.
            sendTimer.restart();
        }
    }

    /**
     * Null whenever no temperature send is waiting; scheduleSend relies on that to choose between
     * start and restart.
     */
    private DebounceTimer sendTimer = null;

    private void updateTemperatureText() {
        temTv.setText(temperature + "°");
    }

    @Override
    public void onClick(View v) {
        JSONObject params;
        switch (v.getId()) {
            case R.id.tv_desc:
                // Every control except power is refused with a notice while powerOn is 0, so
                // nothing is sent to a device shown as off.
                if (powerOn == 0) {
                    ToastUtils.show(getString(R.string.air_open_notice));
                    return;
                }
                controlType = 2;
                // Taps are kept between 5 and 35: at either end the notice is shown, and the value
                // and timer are left alone.
                if (temperature == 5) {
                    ToastUtils.show(getString(R.string.air_tmp_notice));
                } else {
                    temperature--;
                    updateTemperatureText();
                    scheduleSend();
                }
                break;
            case R.id.tv_add:
                if (powerOn == 0) {
                    ToastUtils.show(getString(R.string.air_open_notice));
                    return;
                }
                controlType = 2;
                if (temperature == 35) {
                    ToastUtils.show(getString(R.string.air_tmp_notice));
                } else {
                    temperature++;
                    updateTemperatureText();
                    scheduleSend();
                }
                break;
            case R.id.ll_air_status_one:
                if (powerOn == 0) {
                    ToastUtils.show(getString(R.string.air_open_notice));
                    return;
                }
                controlType = 1;
                // The first fan button sends speed 3; see showFanSpeed for the reversed mapping.
                fanSpeed = 3;
                params = new JSONObject();
                params.put("fan", fanSpeed);
                sendControl(params);
                break;
            case R.id.ll_air_status_two:
                if (powerOn == 0) {
                    ToastUtils.show(getString(R.string.air_open_notice));
                    return;
                }
                controlType = 1;
                fanSpeed = 2;
                params = new JSONObject();
                params.put("fan", fanSpeed);
                sendControl(params);
                break;
            case R.id.ll_air_status_three:
                if (powerOn == 0) {
                    ToastUtils.show(getString(R.string.air_open_notice));
                    return;
                }
                controlType = 1;
                fanSpeed = 1;
                params = new JSONObject();
                params.put("fan", fanSpeed);
                sendControl(params);
                break;
            case R.id.tv_lamp_one:
                if (powerOn == 0) {
                    ToastUtils.show(getString(R.string.air_open_notice));
                    return;
                }
                controlType = 3;
                // Only the field and the command change here; the mode buttons are redrawn when
                // showMode next runs, for example after a push.
                mode = 3;
                params = new JSONObject();
                params.put("mode", mode);
                sendControl(params);
                break;
            case R.id.tv_lamp_two:
                if (powerOn == 0) {
                    ToastUtils.show(getString(R.string.air_open_notice));
                    return;
                }
                controlType = 3;
                mode = 4;
                params = new JSONObject();
                params.put("mode", mode);
                sendControl(params);
                break;
            case R.id.tv_lamp_three:
                if (powerOn == 0) {
                    ToastUtils.show(getString(R.string.air_open_notice));
                    return;
                }
                controlType = 3;
                mode = 7;
                params = new JSONObject();
                params.put("mode", mode);
                sendControl(params);
                break;
            case R.id.tv_reserve:
                // Power is the one control allowed while off. It flips the local flag and sends
                // the new value, but the switch text and colour change only when showPower next
                // runs.
                controlType = 4;
                if (powerOn == 0) {
                    powerOn = 1;
                } else {
                    powerOn = 0;
                }
                params = new JSONObject();
                params.put("onoff", powerOn);
                sendControl(params);
                break;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.message_menu, menu);
        MenuItem item = menu.findItem(R.id.action_delete);
        // The menu item uses a custom action view, and its tv_button is styled as a large white
        // icon glyph instead of a normal menu title.
        TextView menuTextView = item.getActionView().findViewById(R.id.tv_button);
        menuTextView.setTextColor(getResources().getColor(R.color.white));
        menuTextView.setTextSize(26);
        setTextWithFont(menuTextView, "\ue6e5");
        menuTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the current model, which may be null if the intent lacked it, together
                // with the share flag to the presenter's device menu.
                presenter.showDeviceMenu(AirConditionerActivity.this, deviceStatus, shareFlag);
            }
        });

        return super.onCreateOptionsMenu(menu);
    }
}
