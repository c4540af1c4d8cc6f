/*
 * Shows three chart pages, for one day, one week and one month, of a single device's temperature
 * or humidity history. initViews reads the device code, device type and measurement type from the
 * intent, sets up the title bar and tab strip, and builds the pager. initData then sets the title.
 * Every page is a TemperatureChartFragment that receives the same three strings plus a range
 * number.
 */
package com.mivirel.device.ui.home.temperature;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;

import butterknife.Bind;

import com.mivirel.device.base.BaseAppCatActivity;
import com.mivirel.device.utils.TabLayoutUtils;
import com.mivirel.device.widget.MyViewPager;
import com.mivirel.device.widget.adapter.ContentPagerAdapter;
import com.mivirel.zhihuijia.R;

import java.util.ArrayList;
import java.util.List;

public class TemperatureChartActivity extends BaseAppCatActivity {
    /**
     * Keys for each fragment's argument bundle; EXTRA_TYPE carries the range, which initViewPager
     * sets to 1 for day, 2 for week and 3 for month.
     */
    public static final String EXTRA_TYPE = "type";
    public static final String EXTRA_TEM_TYPE = "tem_type";
    public static final String EXTRA_DEV_CODE = "devCode";
    public static final String EXTRA_DEV_TYPE = "devType";
    private static final int TAB_PADDING = 20;// left,right padding
    @Bind(R.id.tab_layout)
    TabLayout tabLayout;
    @Bind(R.id.vp_content)
    MyViewPager viewPager;
    private List<String> titles;
    private List<Fragment> fragments;
    private ContentPagerAdapter pagerAdapter;

    private String devCode;
    private String devType;
    private String temType;

    /**
     * The titles and the fragments are added in the same order, day, week, month, and both lists
     * are handed to the adapter together.
     */
    private void initViewPager() {
        titles = new ArrayList<>();
        titles.add(getString(R.string.one_day));
        titles.add(getString(R.string.one_week));
        titles.add(getString(R.string.one_month));

        fragments = new ArrayList<>();
        TemperatureChartFragment dayChartFragment = new TemperatureChartFragment();
        Bundle dayBundle = new Bundle();
        dayBundle.putString(EXTRA_DEV_CODE, devCode);
        dayBundle.putString(EXTRA_DEV_TYPE, devType);
        dayBundle.putString(EXTRA_TEM_TYPE, temType);
        // The range value is the only difference between pages. The device and measurement strings
        // are copied unchanged into each bundle, and a missing intent extra is passed on as null.
        dayBundle.putInt(EXTRA_TYPE, 1);
        dayChartFragment.setArguments(dayBundle);

        fragments.add(dayChartFragment);
        TemperatureChartFragment weekChartFragment = new TemperatureChartFragment();
        Bundle weekBundle = new Bundle();
        weekBundle.putString(EXTRA_DEV_CODE, devCode);
        weekBundle.putString(EXTRA_DEV_TYPE, devType);
        weekBundle.putString(EXTRA_TEM_TYPE, temType);
        weekBundle.putInt(EXTRA_TYPE, 2);
        weekChartFragment.setArguments(weekBundle);

        fragments.add(weekChartFragment);
        TemperatureChartFragment monthChartFragment = new TemperatureChartFragment();
        Bundle monthBundle = new Bundle();
        monthBundle.putString(EXTRA_DEV_CODE, devCode);
        monthBundle.putString(EXTRA_DEV_TYPE, devType);
        monthBundle.putString(EXTRA_TEM_TYPE, temType);
        monthBundle.putInt(EXTRA_TYPE, 3);
        monthChartFragment.setArguments(monthBundle);

        fragments.add(monthChartFragment);

        pagerAdapter = new ContentPagerAdapter(getSupportFragmentManager(), fragments, titles);
        viewPager.setAdapter(pagerAdapter);
    }

    /**
     * Sets fixed tabs, black unselected text, action_color for the selected tab and the indicator,
     * and an elevation of 10, then ties the strip to viewPager.
     */
    private void initTabLayout() {
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        tabLayout.setTabTextColors(ContextCompat.getColor(this, R.color.black), ContextCompat.getColor(this, R.color.action_color));
        tabLayout.setSelectedTabIndicatorColor(ContextCompat.getColor(this, R.color.action_color));
        ViewCompat.setElevation(tabLayout, 10);
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_temperature_chart;
    }

    @Override
    protected void initViews() {
        // These fields must be read before initViewPager copies them into the fragment arguments;
        // a missing extra leaves its field null.
        temType = getIntent().getStringExtra(EXTRA_TEM_TYPE);
        devCode = getIntent().getStringExtra(EXTRA_DEV_CODE);
        devType = getIntent().getStringExtra(EXTRA_DEV_TYPE);
        setupTitleBar();
        showBackButton();
        initTabLayout();
        initViewPager();
        // TAB_PADDING is applied to both sides of the indicator once the tabs are linked to the
        // pager.
        TabLayoutUtils.setIndicatorPadding(this, tabLayout, TAB_PADDING, TAB_PADDING);
    }

    @Override
    protected void initData() {
        // The title is the fixed temperature_sensor string whichever measurement type was
        // requested.
        setTitleRes(R.string.temperature_sensor);
    }
}
