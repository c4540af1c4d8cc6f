package com.mivirel.device.ui.home.dimmer;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.Menu;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.mivirel.device.base.device.BaseDeviceActivity;
import com.mivirel.device.base.util.NumberParser;
import com.mivirel.device.contract.DimmerContract;
import com.mivirel.device.control.action.DimmerPresenter;
import com.mivirel.device.models.DeviceStatusModel;
import com.mivirel.device.presenter.DimmerApi;
import com.mivirel.device.widget.myDialog.ActionColorSelectDialog;
import com.mivirel.zhihuijia.R;

/**
 * A dimmer lamp (1213): on/off, brightness (config level, 0 to 100) and light colour (config
 * color), each sent as soon as it is chosen; the device menu as on the other pages.
 */
public class DimmerActivity extends BaseDeviceActivity<DimmerPresenter, DimmerApi>
        implements View.OnClickListener, DimmerContract.DimmerView {
    public static final String EXTRA_MODEL = "model";
    public static final String EXTRA_SHARE = "share";

    private DeviceStatusModel deviceStatus;
    /**
     * Stays 0 unless the opener passes a share value. It is only handed on to the device menu.
     */
    private int share = 0;
    private SeekBar brightnessBar;
    /**
     * The last chosen colour as bare hex without '#'. It may be null or empty, and it goes out
     * with every brightness change.
     */
    private String lightColor;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dimmer;
    }

    @Override
    protected void initViews() {
        initToolbar();
        setBackNavigation();
        setOnClickListenersById(R.id.img_switch, R.id.ll_light_color);
        brightnessBar = getView(R.id.sb_brightness);
        // The model must be in the intent, since initListeners reads it without a null check.
        deviceStatus = getIntent().getParcelableExtra(EXTRA_MODEL);
        share = getIntent().getIntExtra(EXTRA_SHARE, 0);
    }

    @Override
    protected void initListeners() {
        setTitleText(deviceStatus.getName());
        loadLogo(deviceStatus.getIndexIcon());
        DeviceStatusModel.ConfigBean config = deviceStatus.getConfig();
        setBackColor(config.getColor());
        showLightColor(config.getColor());
        showPowerState(NumberParser.toInt(config.getOnoff()));
        // The saved level is shown before the listener is attached. Progress changes send nothing
        // anyway; only lifting the finger does.
        brightnessBar.setProgress(NumberParser.toInt(config.getLevel()));
        brightnessBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // One drag sends one request, with the level where the finger was lifted.
                sendLight();
            }
        });
    }

    private void showLightColor(String color) {
        lightColor = color;
        if (!TextUtils.isEmpty(color)) {
            // The colour is stored without '#', so "FF8800" is parsed as "#FF8800". An empty
            // colour leaves the swatch as it was, and a malformed one makes parseColor throw.
            findViewById(R.id.view_light_color).setBackgroundColor(Color.parseColor("#" + color));
        }
    }

    private void sendLight() {
        // Brightness and colour always travel together, so changing one resends the other's
        // current value.
        presenter.changeLight(deviceStatus.getDevType(), deviceStatus.getDevCode(),
                String.valueOf(brightnessBar.getProgress()), lightColor);
    }

    /** The lamp is now on (1) or off (0). */
    @Override
    public void showPowerState(int onOff) {
        // The new state is written back into the model so the next toggle reads it rather than the
        // value from the intent.
        deviceStatus.getConfig().setOnoff(String.valueOf(onOff));
        TextView statusText = getView(R.id.tv_status);
        statusText.setText(onOff == 1 ? R.string.dimmer_status_open : R.string.dimmer_status_close);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_switch:
                presenter.togglePower(this, deviceStatus.getDevCode(), deviceStatus.getDevType(),
                        NumberParser.toInt(deviceStatus.getConfig().getOnoff()));
                break;
            case R.id.ll_light_color:
                new ActionColorSelectDialog(this).builder().setCancelable(true)
                        .setOnColorSelectListener(new ActionColorSelectDialog.ColorSelectListener() {
                            @Override
                            public void onColorSelected(String color) {
                                // The colour is stored before sending so sendLight picks up the
                                // new value.
                                showLightColor(color);
                                sendLight();
                            }
                        }).show();
                break;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.message_menu, menu);
        // The delete item's action view is reused as the device-menu button. Its text is an
        // icon-font glyph, drawn through setTextWithFont.
        TextView menuTextView = menu.findItem(R.id.action_delete).getActionView().findViewById(R.id.tv_button);
        menuTextView.setTextColor(getResources().getColor(R.color.white));
        menuTextView.setTextSize(26);
        setTextWithFont(menuTextView, "\ue6e5");
        menuTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.showDeviceMenu(DimmerActivity.this, deviceStatus, share);
            }
        });
        return super.onCreateOptionsMenu(menu);
    }
}
