/*
 * Shows one sensor device passed in through the launching intent: its online state, an alarm
 * reading, its battery level, and a one-tab pager holding the device's record history. initViews
 * reads the DeviceStatusModel extra and builds the tab strip and the pager. initData fills the
 * status views from the same model and reads the share flag. The menu button hands the model and
 * the share flag to the presenter's showDeviceMenu. deviceStatus is the state that all these steps
 * share.
 */
package com.mivirel.device.ui.home.smoke;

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
import android.widget.TextView;

import butterknife.Bind;

import com.mivirel.device.base.device.BaseDeviceActivity;
import com.mivirel.device.constants.DeviceTypeCodes;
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

public class SmokeSensorActivity extends BaseDeviceActivity<PirSensorPresenter, SensorApi> implements SensorContract.SensorView {

    /**
     * Intent extra keys: the model extra holds a Parcelable DeviceStatusModel, and the share extra
     * holds an int that is read with 0 as its default.
     */
    public final static String EXTRA_MODEL = "model";
    public final static String EXTRA_SHARE = "share";

    /**
     * Keys for the record fragment's argument bundle, which carries the device code, the device
     * type and the two reading labels under these names.
     */
    public static final String EXTRA_DEV_CODE = "devCode";
    private static final String EXTRA_DEV_TYPE = "devType";
    private static final String KEY_POSITIVE_TEXT = "positive_text";
    private static final String KEY_NEGATIVE_TEXT = "negative_text";
    private static final int TAB_PADDING = 20;// left,right padding
    @Bind(R.id.img_status_icon)
    ImageView statusIconImg;
    @Bind(R.id.tv_status)
    TextView statusTv;
    @Bind(R.id.tv_leakage_icon)
    TextView leakageIconTv;
    @Bind(R.id.tv_leakage)
    TextView leakageTv;
    @Bind(R.id.tv_battery_icon)
    TextView batteryIconTv;
    @Bind(R.id.tv_battery)
    TextView batteryTv;
    @Bind(R.id.tab_layout)
    TabLayout tabLayout;
    @Bind(R.id.vp_content)
    MyViewPager viewPager;

    /**
     * Both are built once in initViewPager; the adapter receives the fragment list together with a
     * title list of the same length, one entry each.
     */
    private ContentPagerAdapter pagerAdapter = null;
    private List<Fragment> fragments;
    /**
     * Set in initViews from EXTRA_MODEL, then read by the pager setup, by the status views and by
     * the menu click.
     */
    private DeviceStatusModel deviceStatus;
    /**
     * Read from EXTRA_SHARE in initData and forwarded unchanged to showDeviceMenu.
     */
    private int shareFlag = 0;//是否可分享

    /**
     * Builds a single-page pager with one title and one DeviceRecordFragment. The fragment's
     * arguments carry the device code, the device type, and the labels for an alarm reading and a
     * normal reading. This needs a non-null deviceStatus with a non-null devModel, because both
     * are dereferenced here.
     */
    private void initViewPager() {
        List<String> names = new ArrayList<>();
        names.add(getString(R.string.historical_record));

        fragments = new ArrayList<>();
        DeviceRecordFragment recordFragment = new DeviceRecordFragment();
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_DEV_CODE, deviceStatus.getDevCode());
        bundle.putString(EXTRA_DEV_TYPE, deviceStatus.getDevType());

        String positiveText;
        String negativeText;
        // Models equal to CODE_1243 get the have_co and normal labels; every other model gets
        // have_smoke and no_smoke.
        if (deviceStatus.getDevModel().equals(DeviceTypeCodes.CODE_1243)) {
            positiveText = getString(R.string.have_co);
            negativeText = getString(R.string.normal);

        } else {
            positiveText = getString(R.string.have_smoke);
            negativeText = getString(R.string.no_smoke);
        }
        bundle.putString(KEY_POSITIVE_TEXT, positiveText);
        bundle.putString(KEY_NEGATIVE_TEXT, negativeText);

        recordFragment.setArguments(bundle);
        fragments.add(recordFragment);

        pagerAdapter = new ContentPagerAdapter(getSupportFragmentManager(), fragments, names);
        viewPager.setAdapter(pagerAdapter);
    }

    /**
     * Styles the tab strip: fixed tabs, black text for unselected tabs, and action_color for the
     * selected tab text and the indicator. It then links the strip to viewPager so that tab
     * selection and paging follow each other.
     */
    private void initTabLayout() {
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        tabLayout.setTabTextColors(ContextCompat.getColor(this, R.color.black), ContextCompat.getColor(this, R.color.action_color));
        tabLayout.setSelectedTabIndicatorColor(ContextCompat.getColor(this, R.color.action_color));
        ViewCompat.setElevation(tabLayout, 10);
        tabLayout.setupWithViewPager(viewPager);
    }

    //初始化界面显示
    private void updateStatusViews() {
        //添加颜色选择
        applyConfigColor();

        String statusName;
        String iconGlyph;
        int statusColor;
        // Defaults used when no reading is present: this glyph and white text. statusColor is not
        // changed afterwards, so the leakage text is white on every path.
        iconGlyph = "\ue6a1";
        statusColor = getResources().getColor(R.color.white);
        if (deviceStatus != null) {
            setTitleText(deviceStatus.getName());
            loadLogo(deviceStatus.getIndexIcon());

            // Only the value 1 counts as online; any other value shows the offline icon and gray
            // text.
            if (deviceStatus.getOnline() == 1) {
                statusIconImg.setImageResource(R.mipmap.online);
                statusTv.setTextColor(getResources().getColor(R.color.white));
                statusTv.setText(getString(R.string.online));
            } else {
                statusIconImg.setImageResource(R.mipmap.offline);
                statusTv.setTextColor(getResources().getColor(R.color.gray_text));
                statusTv.setText(getString(R.string.offline));
            }

            // Only the first entry of getValues is read. An onoff of 1 selects the have_smoke
            // label and its glyph, and any other value selects the normal label. With a null or
            // empty list, leakageTv keeps its text and the default glyph is drawn.
            if (deviceStatus.getValues() != null && deviceStatus.getValues().size() > 0) {
                if (deviceStatus.getValues().get(0).getOnoff() == 1) {
                    statusName = getString(R.string.have_smoke);
                    iconGlyph = "\ue621";
                    leakageTv.setText(statusName);
                } else {
                    statusName = getString(R.string.normal);
                    iconGlyph = "\ue6d3";
                    leakageTv.setText(statusName);
                }
            }
            // The raw battery value is shown with a percent sign, so 85 becomes 85%.
            batteryTv.setText(deviceStatus.getBattery() + "%");
        }

        leakageIconTv.setTextColor(statusColor);
        leakageTv.setTextColor(statusColor);
        // The glyphs are set after the branches, so leakageIconTv draws whichever glyph the
        // reading chose, or the default when there is no reading.
        setTextWithFont(batteryIconTv, "\ue732");
        setTextWithFont(leakageIconTv, iconGlyph);

    }

    /**
     * Passes the config colour to setBackColor only when a config exists and its colour is
     * non-empty; otherwise the background is left unchanged.
     */
    private void applyConfigColor() {
        String color = "";
        if (deviceStatus.getConfig() != null) {
            color = deviceStatus.getConfig().getColor();

        }
        if (!TextUtils.isEmpty(color)) {
            setBackColor(color);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_leakage;
    }

    @Override
    protected void initViews() {
        initToolbar();
        setBackNavigation();
        // Must be read before initTabLayout and initViewPager, because initViewPager dereferences
        // deviceStatus.
        deviceStatus = getIntent().getParcelableExtra(EXTRA_MODEL);
        initTabLayout();
        initViewPager();
        // Runs last, after the tab strip is styled and linked to the pager that now has its
        // adapter.
        TabLayoutUtils.setIndicatorPadding(this, tabLayout, TAB_PADDING, TAB_PADDING);

    }

    @Override
    protected void initData() {
        updateStatusViews();
        // The share flag is needed only when the menu button is tapped.
        shareFlag = getIntent().getIntExtra(EXTRA_SHARE, 0);

    }

    /**
     * Inflates message_menu and uses the action_delete item's action view only as a host for a
     * white icon-font button with text size 26. Tapping that button opens the presenter's device
     * menu.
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
                // deviceStatus and shareFlag are read at click time, so the click uses whatever
                // values they hold when the button is tapped.
                presenter.showDeviceMenu(SmokeSensorActivity.this, deviceStatus, shareFlag);
            }
        });
        return super.onCreateOptionsMenu(menu);
    }


}
