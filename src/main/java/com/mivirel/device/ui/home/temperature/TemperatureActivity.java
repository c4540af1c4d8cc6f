/*
 * Shows a temperature and humidity sensor from the DeviceStatusModel passed in the intent: its
 * online state, battery level, current readings, and a comfort label built from both readings.
 * initViews registers the click targets and reads the model. initData draws the icon glyphs, fills
 * the views and reads the share flag. Tapping the comfort label opens a detail screen with the
 * parsed integer levels, and the two more rows open the chart screen for either temperature or
 * humidity. temLevel and humidityLevel are set while the views are filled and are read later by
 * onClick.
 */
package com.mivirel.device.ui.home.temperature;

import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.mivirel.device.ActivityNavigator;
import com.mivirel.device.base.device.BaseDeviceActivity;
import com.mivirel.device.base.util.NumberParser;
import com.mivirel.device.contract.SimpleContract;
import com.mivirel.device.control.action.TemperaturePresenter;
import com.mivirel.device.models.DeviceStatusModel;
import com.mivirel.device.presenter.TemperatureApi;
import com.mivirel.zhihuijia.R;

/**
 * 温湿度传感器状态Activity
 */

public class TemperatureActivity extends BaseDeviceActivity<TemperaturePresenter, TemperatureApi> implements View.OnClickListener, SimpleContract.SimpleView {

    public final static String EXTRA_TEMPERATURE = "temperature";
    public final static String EXTRA_HUMIDITY = "humidity";
    /**
     * The model extra holds a Parcelable, and the share extra is an int that is read with 0 as its
     * default.
     */
    public final static String EXTRA_MODEL = "model";
    public final static String EXTRA_SHARE = "share";

    @Bind(R.id.img_status_icon)
    ImageView statusIconImg;
    @Bind(R.id.ll_back)
    LinearLayout backLayout;
    @Bind(R.id.tv_status)
    TextView statusTv;
    @Bind(R.id.tv_battery_icon)
    TextView batteryIconTv;
    @Bind(R.id.tv_battery)
    TextView batteryTv;
    @Bind(R.id.tv_tem_icon)
    TextView temIconTv;
    @Bind(R.id.tv_tem)
    TextView temTv;
    @Bind(R.id.tv_tem_more)
    TextView temMoreTv;
    @Bind(R.id.tv_humidity_icon)
    TextView humidityIconTv;
    @Bind(R.id.tv_humidity)
    TextView humidityTv;
    @Bind(R.id.tv_humidity_more)
    TextView humidityMoreTv;
    @Bind(R.id.tv_tem_status)
    TextView temStatusTv;
    private DeviceStatusModel deviceStatus;
    /**
     * Integer forms of the latest readings; they stay 0 until showDeviceInfo parses them, and the
     * comfort-detail click passes them on.
     */
    private int temLevel = 0;
    private int humidityLevel = 0;
    private int shareFlag = 0;//是否可分享

    /**
     * Writes the fixed icon-font glyphs; the two more-arrow views share one glyph.
     */
    private void setIconFonts() {
        setTextWithFont(batteryIconTv, "\ue732");
        setTextWithFont(temIconTv, "\ue63c");
        setTextWithFont(humidityIconTv, "\ue614");
        setTextWithFont(temMoreTv, "\ue690");
        setTextWithFont(humidityMoreTv, "\ue690");
    }

    private void showDeviceInfo() {
        if (deviceStatus != null) {
            setTitleText(deviceStatus.getName());
            loadLogo(deviceStatus.getIndexIcon());

            if (deviceStatus.getOnline() == 1) {
                statusIconImg.setImageResource(R.mipmap.online);
                statusTv.setTextColor(getResources().getColor(R.color.white));
                statusTv.setText(getString(R.string.online));
            } else {
                statusIconImg.setImageResource(R.mipmap.offline);
                statusTv.setTextColor(getResources().getColor(R.color.gray_text));
                statusTv.setText(getString(R.string.offline));
            }
            batteryTv.setText(deviceStatus.getBattery() + "%");
            // humidity description first, then temperature description
            String statusName = "";

            if (deviceStatus.getValues() != null && deviceStatus.getValues().size() > 0) {
                // A null reading is displayed as 0, so a null T shows 0℃. The parse below uses the
                // raw getter values, not this substituted text.
                String temperatureText = deviceStatus.getValues().get(0).getT() == null ? "0" : deviceStatus.getValues().get(0).getT();
                String humidityText = deviceStatus.getValues().get(0).getH() == null ? "0" : deviceStatus.getValues().get(0).getH();

                temTv.setText(temperatureText + "℃");
                humidityTv.setText(humidityText + "%");

                temLevel = NumberParser.parseInt(deviceStatus.getValues().get(0).getT());
                humidityLevel = NumberParser.parseInt(deviceStatus.getValues().get(0).getH());

                // Humidity below 30 gives dry, above 80 gives damp, and 30 to 80 inclusive gives
                // nothing. Temperature above 28 then appends hot, and below 18 appends cold. For
                // example, humidity 85 with temperature 30 yields damp followed by hot, while 50
                // with 22 leaves the text empty.
                if (humidityLevel < 30) {
                    statusName = getString(R.string.dry);
                } else if (humidityLevel > 80) {
                    statusName = getString(R.string.damp);
                } else {
                    statusName = "";
                }

                if (temLevel > 28) {
                    statusName += getString(R.string.hot);
                } else if (temLevel < 18) {
                    statusName += getString(R.string.cold);
                }
            }

            // An empty result, whether from in-range readings or from no readings at all, becomes
            // the comfortable label.
            statusName = TextUtils.isEmpty(statusName) ? getString(R.string.comfortable) : statusName;

            // A fixed marker is appended after the label; this view is the tv_tem_status click
            // target.
            temStatusTv.setText(statusName + " ＞");
            if (deviceStatus.getConfig() != null) {
                setBackColor(deviceStatus.getConfig().getColor());
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_temperature;
    }

    @Override
    protected void initViews() {
        // Makes this activity the listener for the three ids handled in onClick; the two more rows
        // are referenced by id only, not through bound fields.
        setOnClickListenersById(new int[]{R.id.tv_tem_status, R.id.ll_humidity_more, R.id.ll_temperature_more});
        initToolbar();
        setBackNavigation();
        deviceStatus = getIntent().getParcelableExtra(EXTRA_MODEL);
    }

    @Override
    protected void initData() {
        // The glyphs do not depend on the model, so they are drawn even when no model was passed.
        setIconFonts();
        showDeviceInfo();
        shareFlag = getIntent().getIntExtra(EXTRA_SHARE, 0);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_tem_status:
                // Passes the integer levels computed in showDeviceInfo; both are 0 when no
                // readings were present.
                ActivityNavigator.openTemperatureDetail(this, temLevel, humidityLevel);
                break;
            case R.id.ll_temperature_more:
                // The last argument picks which measurement the chart screen shows; these strings
                // equal the values of EXTRA_TEMPERATURE and EXTRA_HUMIDITY.
                ActivityNavigator.openTemperatureChart(this, deviceStatus.getDevCode(), deviceStatus.getDevType(), "temperature");
                break;
            case R.id.ll_humidity_more:
                ActivityNavigator.openTemperatureChart(this, deviceStatus.getDevCode(), deviceStatus.getDevType(), "humidity");
                break;
        }
    }

    /**
     * The action view's tv_button becomes a white icon-font button; when tapped, it hands
     * deviceStatus and shareFlag to the presenter's device menu.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.message_menu, menu);

        MenuItem item = menu.findItem(R.id.action_delete);
        View view = item.getActionView();
        final TextView menuTextView = view.findViewById(R.id.tv_button);
        menuTextView.setTextColor(getResources().getColor(R.color.white));
        menuTextView.setTextSize(26);
        setTextWithFont(menuTextView, "\ue6e5");
        menuTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.showDeviceMenu(TemperatureActivity.this, deviceStatus, shareFlag);
            }
        });
        return super.onCreateOptionsMenu(menu);
    }


}
