package com.mivirel.device.ui.home.temperature;

import android.widget.TextView;

import com.mivirel.device.base.BaseAppCatActivity;
import com.mivirel.zhihuijia.R;

/**
 * How comfortable the room is: the temperature and the humidity the sensor page hands in, each
 * with its verdict (comfortable from 18 to 28 ℃ and from 30 to 80 %).
 */
public class TemperatureDetailActivity extends BaseAppCatActivity {
    public static final String EXTRA_TEMPERATURE = "temperature";
    public static final String EXTRA_HUMIDITY = "humidity";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_temperature_detail;
    }

    @Override
    protected void initView() {
        initToolbar();
        showBackButton();
        setTitleText(R.string.comfort_detail);
    }

    @Override
    protected void initData() {
        // A missing extra reads as 0, which shows as cold and dry.
        int temperature = getIntent().getIntExtra(EXTRA_TEMPERATURE, 0);
        int humidity = getIntent().getIntExtra(EXTRA_HUMIDITY, 0);
        // Both bounds are comfortable: 18 and 28 ℃ count as comfortable, as do 30 and 80 %.
        int temperatureLevel = temperature > 28 ? R.string.hot : temperature < 18 ? R.string.cold : R.string.comfortable;
        int humidityLevel = humidity > 80 ? R.string.damp : humidity < 30 ? R.string.dry : R.string.comfortable;
        ((TextView) findViewById(R.id.tv_tem)).setText(temperature + "℃  " + getString(temperatureLevel));
        ((TextView) findViewById(R.id.tv_humidity)).setText(humidity + "%  " + getString(humidityLevel));
    }
}
