/*
 * Shows the status screen for a magnetometer device from a DeviceStatusModel passed in the
 * launching intent. The header background is tinted from the model's config colour, and the online
 * state, battery level and device name are shown. One tab holds a DeviceRecordFragment whose
 * arguments carry the device code, the device type and the open-door and close-door labels. The
 * model is kept in a field that initViews sets and that the status code, the pager and the menu
 * button all read. The toolbar button passes the model and the share flag to the presenter's
 * showDeviceMenu.
 */
package com.mivirel.device.ui.home.magnetometer;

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
import com.mivirel.device.contract.MagnetometerContract;
import com.mivirel.device.control.action.MagnetometerPresenter;
import com.mivirel.device.models.DeviceStatusModel;
import com.mivirel.device.presenter.MagnetometerApi;
import com.mivirel.device.ui.home.DeviceRecordFragment;
import com.mivirel.device.utils.TabLayoutUtils;
import com.mivirel.device.widget.MyViewPager;
import com.mivirel.device.widget.adapter.ContentPagerAdapter;
import com.mivirel.zhihuijia.R;

import java.util.ArrayList;
import java.util.List;

public class MagnetometerActivity extends BaseDeviceActivity<MagnetometerPresenter, MagnetometerApi>
        implements MagnetometerContract.MagnetometerView {

    @Bind(R.id.ll_status)
    LinearLayout statusLayout;

    @Bind(R.id.img_status_icon)
    ImageView statusIcon;

    @Bind(R.id.tv_battery_icon)
    TextView batteryIcon;

    @Bind(R.id.tv_status)
    TextView statusText;

    @Bind(R.id.tv_battery)
    TextView batteryText;

    @Bind(R.id.tab_layout)
    TabLayout tabLayout;

    @Bind(R.id.vp_content)
    MyViewPager viewPager;
    @Bind(R.id.ll_back)
    LinearLayout backLayout;


    /**
     * titles and fragments are parallel lists, and ContentPagerAdapter pairs them by index; both
     * hold one entry here.
     */
    private List<String> titles;
    private List<Fragment> fragments ;
    private ContentPagerAdapter adapter;

    /**
     * Read from the ARG_MODEL intent extra in initViews and reused by the status views, the pager
     * arguments and the menu click.
     */
    private DeviceStatusModel deviceStatus;

    /**
     * Set from the ARG_SHARE extra in initListeners, defaulting to 0 when the extra is absent, and
     * passed unchanged to showDeviceMenu.
     */
    private int shareFlag = 0;
    /**
     * These argument keys name the strings put into the bundle that DeviceRecordFragment receives.
     */
    private static final String ARG_POSITIVE_TEXT = "positive_text";
    private static final String ARG_NEGATIVE_TEXT = "negative_text";

    private static final String ARG_DEV_TYPE = "devType";

    public static final String ARG_DEV_CODE = "devCode";
    public static final String ARG_MODEL = "model";
    public static final String ARG_SHARE = "share";

    /**
     * Passed as both the left and right margin to TabLayoutUtils.setIndicator.
     */
    private static final int TAB_MARGIN = 20;

    /**
     * Builds a one-page pager: the historical-record title paired with a record fragment for this
     * device.
     */
    private void initViewPager() {
        titles = new ArrayList<>();
        titles.add(getString(R.string.historical_record));

        fragments = new ArrayList<>();
        Fragment recordFragment = new DeviceRecordFragment();
        Bundle bundle = new Bundle();
        bundle.putString(ARG_DEV_CODE,deviceStatus.getDevCode());
        bundle.putString(ARG_DEV_TYPE,deviceStatus.getDevType());
        // The door labels become the fragment's positive and negative texts, so this device's
        // records are worded as open and close.
        bundle.putString(ARG_POSITIVE_TEXT,getString(R.string.open_door));
        bundle.putString(ARG_NEGATIVE_TEXT,getString(R.string.close_door));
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

        // Links the tabs to the pager so that tab titles come from the adapter's titles.
        tabLayout.setupWithViewPager(viewPager);
    }

    private void updateStatus(){
        updateBackground();

        statusLayout.setVisibility(View.VISIBLE);
        // The glyph is drawn through setTextWithFont, so it shows as an icon only in the font that
        // method applies.
        setTextWithFont(batteryIcon, "\ue732");
    }
    /**
     * Takes the config colour and prefixes "#" for Color.parseColor, so "1E88E5" becomes
     * "#1E88E5". With no config or an empty colour the background is left as it is. A value that
     * is not valid hex makes parseColor throw.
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
        return R.layout.activity_magetometer;
    }

    @Override
    protected void initViews() {
        initToolbar();
        setBackNavigation();

        // The model must be read before updateStatus and initViewPager, because both use it.
        deviceStatus = getIntent().getParcelableExtra(ARG_MODEL);
        updateStatus();
        initTabLayout();
        initViewPager();
        // Indicator margins are applied last, once setupWithViewPager and the adapter have
        // produced the tab.
        TabLayoutUtils.setIndicator(this, tabLayout, TAB_MARGIN, TAB_MARGIN);

    }

    @Override
    protected void initListeners() {
        // When the intent had no model, this returns before the title, status and battery are set,
        // and shareFlag keeps its default of 0.
        if(deviceStatus==null) return;
        setTitleText(deviceStatus.getName());
        loadLogo(deviceStatus.getIndexIcon());

        // Only the value 1 counts as online; any other value shows the offline icon, grey text and
        // the offline string.
        if (deviceStatus.getOnline() == 1) {
            statusIcon.setImageResource(R.mipmap.online);
            statusText.setTextColor(getResources().getColor(R.color.white));
            statusText.setText(getString(R.string.online));
        } else {
            statusIcon.setImageResource(R.mipmap.offline);
            statusText.setTextColor(getResources().getColor(R.color.gray_text));
            statusText.setText(getString(R.string.offline));
        }
        // The battery number is shown with a percent sign appended, so 80 is shown as "80%".
        batteryText.setText(deviceStatus.getBattery() + "%");
        shareFlag = getIntent().getIntExtra(ARG_SHARE, 0);
        setTextWithFont(batteryIcon, "\ue732");
    }

    /**
     * Inflates message_menu, takes the action view of the action_delete item and restyles its
     * tv_button as a large white font glyph. Tapping that button opens the presenter's device
     * menu.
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
                // deviceStatus and shareFlag are read when the button is tapped, not when the menu
                // is built.
                presenter.showDeviceMenu(MagnetometerActivity.this, deviceStatus, shareFlag);
            }
        });

        return super.onCreateOptionsMenu(menu);
    }
}
