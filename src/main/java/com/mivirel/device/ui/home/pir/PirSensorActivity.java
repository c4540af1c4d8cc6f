/*
 * Shows the status screen for a PIR sensor from a DeviceStatusModel passed in the launching
 * intent. initViews reads the model and builds a single record tab whose labels are "moved" and
 * "normal". initListeners then fills the header through updateStatus and reads the share flag.
 * updateStatus shows the title, logo, online state and battery, and shows presence from the first
 * entry of the model's values. The toolbar button hands the model and the share flag to the
 * presenter's showDeviceMenu.
 */
package com.mivirel.device.ui.home.pir;

import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.mivirel.device.base.device.BaseDeviceActivity;
import com.mivirel.device.contract.SensorContract;
import com.mivirel.device.control.action.PirSensorPresenter;
import com.mivirel.device.models.DeviceStatusModel;
import com.mivirel.device.presenter.SensorApi;
import com.mivirel.device.ui.home.DeviceRecordFragment;
import com.mivirel.device.utils.TabLayoutUtils;
import com.mivirel.device.widget.MyViewPager;
import com.mivirel.device.widget.adapter.ContentPagerAdapter;
import com.mivirel.zhihuijia.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 红外设备
 */
public class PirSensorActivity extends BaseDeviceActivity<PirSensorPresenter, SensorApi>
        implements SensorContract.SensorView{


    @Bind(R.id.img_status_icon)
    ImageView statusIcon;

    @Bind(R.id.tv_status)
    TextView statusText;

    @Bind(R.id.tv_leakage_icon)
    TextView leakageIcon;

    @Bind(R.id.tv_leakage)
    TextView leakageText;

    @Bind(R.id.tv_battery_icon)
    TextView batteryIcon;

    @Bind(R.id.tv_battery)
    TextView batteryText;

    @Bind(R.id.ll_back)
    LinearLayout backLayout;

    @Bind(R.id.tab_layout)
    TabLayout tabLayout;

    @Bind(R.id.vp_content)
    MyViewPager viewPager;

    /**
     * Holds the single record fragment and is rebuilt on each initViewPager call.
     */
    private List<Fragment> fragments ;
    /**
     * Set from the ARG_MODEL extra in initViews and read by updateStatus, the pager arguments and
     * the menu click.
     */
    private DeviceStatusModel deviceStatus;
    private ContentPagerAdapter adapter=null;

    /**
     * Set from the ARG_SHARE extra in initListeners, defaulting to 0, and passed to
     * showDeviceMenu.
     */
    private int shareFlag = 0;
    private static final String ARG_POSITIVE_TEXT = "positive_text";
    private static final String ARG_NEGATIVE_TEXT = "negative_text";
    private static final String ARG_DEV_TYPE = "devType";

    public static final String ARG_DEV_CODE = "devCode";
    public static final String ARG_MODEL = "model";
    public static final String ARG_SHARE = "share";
    private static final int TAB_MARGIN = 20;

    /**
     * Unlike fragments, the titles list is local, so only the adapter keeps the single title.
     */
    private void initViewPager() {
        List<String> titles = new ArrayList<>();
        titles.add(getString(R.string.historical_record));
        fragments = new ArrayList<>();
        Fragment recordFragment = new DeviceRecordFragment();
        Bundle bundle = new Bundle();
        bundle.putString(ARG_DEV_CODE,deviceStatus.getDevCode());
        bundle.putString(ARG_DEV_TYPE,deviceStatus.getDevType());
        // The moved and normal strings become the fragment's positive and negative texts for this
        // sensor's records.
        bundle.putString(ARG_POSITIVE_TEXT,getString(R.string.moved));
        bundle.putString(ARG_NEGATIVE_TEXT,getString(R.string.normal));
        recordFragment.setArguments(bundle);

        fragments.add(recordFragment);

        adapter = new ContentPagerAdapter(getSupportFragmentManager(), fragments, titles);
        viewPager.setAdapter(adapter);
    }

    /**
     * Fixed mode with black unselected text and action_color for both the selected text and the
     * indicator.
     */
    private void initTabLayout() {
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        tabLayout.setTabTextColors(
                ContextCompat.getColor(this, R.color.black),
                ContextCompat.getColor(this, R.color.action_color));
        tabLayout.setSelectedTabIndicatorColor(ContextCompat.getColor(this, R.color.action_color));

        ViewCompat.setElevation(tabLayout, 10);

        tabLayout.setupWithViewPager(viewPager);
    }

    /**
     * Starts with defaults: the no-people text, a default glyph and white, and replaces them from
     * the model when one is present. The leakage views and the battery glyph are written after the
     * branch, so they get a value in every case.
     */
    private void updateStatus() {
        updateBackground();
        String leakageIconStr = "\ue6a1";
        String leakageStr = getString(R.string.no_people);
        int colorValue  = getResources().getColor(R.color.white);
        // Title, logo, online state and battery change only inside this branch; without a model
        // those views keep their layout contents.
        if (deviceStatus!=null) {
            setTitleText(deviceStatus.getName());
            loadLogo(deviceStatus.getIndexIcon());
            // Only the value 1 counts as online; any other value shows the offline icon and grey
            // text.
            if (deviceStatus.getOnline() == 1) {
                statusIcon.setImageResource(R.mipmap.online);
                statusText.setTextColor(getResources().getColor(R.color.white));
                statusText.setText(getString(R.string.online));
            } else {
                statusIcon.setImageResource(R.mipmap.offline);
                statusText.setTextColor(getResources().getColor(R.color.gray_text));
                statusText.setText(getString(R.string.offline));
            }

            // Only the first entry of values is read. An onoff of 1 shows have-people with its own
            // glyph; any other value shows no-people with a glyph different from the default. With
            // a null or empty list the defaults stay.
            if (deviceStatus.getValues()!=null && deviceStatus.getValues().size()>0) {
                DeviceStatusModel.ValuesBean value = deviceStatus.getValues().get(0);
                if(value.getOnoff() == 1){
                    leakageStr = getString(R.string.have_people);
                    leakageIconStr = "\ue621";
                }else{
                    leakageStr = getString(R.string.no_people);
                    leakageIconStr = "\ue6d3";
                }
            }
            batteryText.setText(deviceStatus.getBattery() + "%");
        }

        leakageText.setText(leakageStr);
        // colorValue is never reassigned, so both leakage views are always white.
        leakageIcon.setTextColor(colorValue);
        leakageText.setTextColor(colorValue);
        setTextWithFont(batteryIcon, "\ue732");
        setTextWithFont(leakageIcon, leakageIconStr);
    }
    /**
     * Takes the config colour and prefixes "#" for Color.parseColor, so "FF5722" becomes
     * "#FF5722". With no config or an empty colour the background stays as it is. A value that is
     * not valid hex makes parseColor throw.
     */
    private void updateBackground(){
        String color = "";
        if(deviceStatus.getConfig()!=null){
            color = deviceStatus.getConfig().getColor();
        }
        if (!TextUtils.isEmpty(color)) {
            backLayout.setBackgroundColor(Color.parseColor("#" + color));
        }
    }

    @Override
    protected int getLayoutId() {
        // The PIR screen uses the activity_leakage layout, so that layout must contain every id
        // the view binder looks up.
        return R.layout.activity_leakage;
    }

    @Override
    protected void initViews() {
        initToolbar();
        setBackNavigation();

        // The model must be read before initViewPager, which uses it.
        deviceStatus = getIntent().getParcelableExtra(ARG_MODEL);
        initTabLayout();
        initViewPager();
        TabLayoutUtils.setIndicator(this, tabLayout, TAB_MARGIN, TAB_MARGIN);
    }

    /**
     * Fills the header from the model, then reads the share flag that the menu click uses.
     */
    @Override
    protected void initListeners() {
        updateStatus();
        shareFlag = getIntent().getIntExtra(ARG_SHARE, 0);
    }
    /**
     * Inflates message_menu, restyles the action_delete item's tv_button as a large white font
     * glyph, and on tap opens the presenter's device menu with the current model and share flag.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.message_menu, menu);
        MenuItem item = menu.findItem(R.id.action_delete);
        View actionView = item.getActionView();
        TextView tvButton = actionView.findViewById(R.id.tv_button);
        tvButton.setTextColor(getResources().getColor(R.color.white));
        tvButton.setTextSize(26);
        setTextWithFont(tvButton, "\ue6e5");
        tvButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.showDeviceMenu(PirSensorActivity.this, deviceStatus,shareFlag);
            }
        });

        return super.onCreateOptionsMenu(menu);
    }

}
