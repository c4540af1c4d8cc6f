/*
 * Shows one device's screen. init reads the DeviceStatusModel and share flag from the intent and
 * picks a header color. It also builds a one-page pager holding a TemporaryPasswordFragment for
 * the device's MAC, and creates the WeChat API. initData then sets the title and logo from the
 * same model. Taps on the menu's action view go to the presenter's showDeviceMenu, and the results
 * come back through showName, showMessage, showShareCode or exitPage. initData, initViewPager and
 * the menu click all read deviceStatus as set in init.
 */
package com.mivirel.device.ui.home.alone;

import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.mivirel.device.UrlConfig;
import com.mivirel.device.base.BaseAppCatActivity;
import com.mivirel.device.bluetooth.BluetoothHolder;
import com.mivirel.device.control.DeviceEditContract;
import com.mivirel.device.models.DeviceStatusModel;
import com.mivirel.device.presenter2.DeviceEditPresenter;
import com.mivirel.device.remote.SingleLockRemote;
import com.mivirel.device.utils.DeviceViewUtils;
import com.mivirel.device.utils.TabLayoutUtils;
import com.mivirel.zhihuijia.R;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * Screen for one device showing a single temporary-password tab; the toolbar button opens the
 * presenter's device menu, and the results arrive through showName or showShareCode.
 */
public class BcUsbActivity extends BaseAppCatActivity<DeviceEditPresenter, SingleLockRemote> implements DeviceEditContract.DeviceEditView {

    /**
     * Package-private, not private, because the binder in this package assigns it directly; the
     * same holds for the other three bound views.
     */
    @Bind(R.id.ll_back)
    LinearLayout backLayout;
    @Bind(R.id.tab_layout)
    TabLayout tabLayout;
    @Bind(R.id.vp_content)
    ViewPager viewPager;
    @Bind(R.id.img_logo)
    ImageView logoImage;

    private static final int TAB_MARGIN = 20;
    private List<String> titles;
    private List<Fragment> fragments;
    private TabPagerAdapter pagerAdapter;
    private IWXAPI wxApi;
    /**
     * Hex color without a leading '#', taken from the device config or the fallback in init;
     * showMessage adds the '#' before parsing.
     */
    private String colorValue;
    /**
     * Passed unchanged to showDeviceMenu; defaults to 0 when the intent carries no
     * EXTRA_IS_SHARE.
     */
    private int shareFlag = 0;
    public static final String EXTRA_DATA = "model";
    public static final String EXTRA_MAC = "mac";
    public static final String EXTRA_IS_SHARE = "share";


    private void initWxApi() {
        this.wxApi = WXAPIFactory.createWXAPI(this, UrlConfig.wechatAppId, true);
        this.wxApi.registerApp(UrlConfig.wechatAppId);
    }

    /**
     * Set from EXTRA_DATA in init and dereferenced there straight away, so the intent must carry
     * that extra.
     */
    private DeviceStatusModel deviceStatus = null;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bc_usb;
    }

    /**
     * Lets the presenter replace the toolbar title that initData set from the model's name.
     */
    @Override
    public void showName(String password) {
        setToolbarTitle(password);
    }

    @Override
    protected void init() {

        initToolbar();
        enableBackButton();
        deviceStatus = getIntent().getParcelableExtra(EXTRA_DATA);
        DeviceStatusModel.ConfigBean config = deviceStatus.getConfig();
        if (config != null) {
            colorValue = config.getColor();
        } else {
            // Fallback when the model has no config, in the same hex form that showMessage
            // expects.
            colorValue = "fc6e51";
        }
        shareFlag = getIntent().getIntExtra(EXTRA_IS_SHARE, 0);
        initTabLayout();
        initViewPager();
        initWxApi();
        TabLayoutUtils.setIndicator(this, tabLayout, TAB_MARGIN, TAB_MARGIN);
        // The header tint goes through showMessage, the same path the presenter can use later to
        // recolor it.
        showMessage(colorValue);
    }

    @Override
    public void showMessage(String message) {
        // A null or empty value leaves the background unchanged. Any other value is parsed as '#'
        // + value, so "fc6e51" becomes "#fc6e51". Text that is not a valid color makes
        // Color.parseColor throw.
        if (!TextUtils.isEmpty(message)) {
            backLayout.setBackgroundColor(Color.parseColor("#" + message));
        }
    }

    @Override
    protected void initData() {
        setToolbarTitle(deviceStatus.getName());
        BluetoothHolder.newImageLoader().loadImage(this, logoImage, deviceStatus.getIndexIcon());

    }

    @Override
    public void exitPage() {
        finish();
    }

    @Override
    public void showShareCode(String message) {
        // The share code is shown as a share-device dialog that uses the WeChat API
        // built in init.
        DeviceViewUtils.showShareDeviceDialog(this, wxApi, message);
    }

    private void initViewPager() {

        titles = new ArrayList<>();
        titles.add(getString(R.string.temporary_password));
        fragments = new ArrayList<>();
        TemporaryPasswordFragment passwordFragment = new TemporaryPasswordFragment();
        Bundle args = new Bundle();
        // The key "mac" equals TemporaryPasswordFragment.EXTRA_MAC, which that fragment reads in
        // its initData.
        args.putString("mac", deviceStatus.getMac());
        passwordFragment.setArguments(args);
        fragments.add(passwordFragment);
        // The adapter indexes titles and fragments by the same position, so the two lists must
        // stay the same length.
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
    }

    private void initTabLayout() {
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        tabLayout.setTabTextColors(ContextCompat.getColor(this, R.color.black),
                ContextCompat.getColor(this, R.color.action_color));
        tabLayout.setSelectedTabIndicatorColor(ContextCompat.getColor(this, R.color.action_color));
        ViewCompat.setElevation(tabLayout, 10);
        tabLayout.setupWithViewPager(viewPager);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.message_menu, menu);
        // The text view inside the delete item's action view acts as an icon-font button; the
        // click listener goes on it rather than on the menu item.
        TextView textView = menu.findItem(R.id.action_delete).getActionView().findViewById(R.id.tv_button);
        textView.setTextColor(getResources().getColor(R.color.white));
        textView.setTextSize(26);
        setIconFont(textView, "\ue6e5");
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hands the intent's model and shareFlag to the presenter, which then drives the
                // follow-up calls on this view.
                presenter.showDeviceMenu(BcUsbActivity.this, deviceStatus, shareFlag);
            }
        });

        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Count, page and title for a position all read the lists built in initViewPager, so one title
     * gives one tab.
     */
    class TabPagerAdapter extends FragmentPagerAdapter {
        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return titles.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }
}
