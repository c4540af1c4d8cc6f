/*
 * Hosts a tabbed pager of PasswordListFragment pages for one lock device, choosing the tab set
 * from the device type in the arguments. initView first styles the tab bar and links it to the
 * pager, then runs one of three setups. Each setup reads devCode and color, builds one list page
 * per key-type filter through addPasswordPage, installs the pager adapter and gives each tab a
 * custom view by index. setIndicatorMargins is a separate static helper that sets tab margins
 * through reflection.
 */
package com.mivirel.device.ui.home.zigbee;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewCompat;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.mivirel.device.base.BaseFragment;
import com.mivirel.device.constants.DeviceTypeCodes;
import com.mivirel.device.widget.MyViewPager;
import com.mivirel.device.widget.adapter.FragmentMessageAdapter;
import com.mivirel.zhihuijia.R;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * 密码汇总Fragment
 */
public class PasswordSummaryFragment extends BaseFragment {

    public static final String DEV_CODE_KEY = "devCode";
    public static final String DEV_TYPE_KEY = "devType";
    /**
     * Same string values as the keys PasswordListFragment reads, so the bundle built in
     * addPasswordPage reaches that class.
     */
    private static final String COLOR_KEY = "color";
    private static final String TYPE_KEY = "type";
    @Bind(R.id.tab_layout)
    TabLayout mTabLayout;
    @Bind(R.id.vp_content)
    MyViewPager mViewPager;
    /**
     * tabTitle
     */
    private String[] tabTitles;
    /**
     * Pages in tab order; index i matches tabTitles[i].
     */
    private List<Fragment> pageFragments;
    private FragmentMessageAdapter pagerAdapter;
    /**
     * Read from the arguments by each setup method and copied into every page's bundle.
     */
    private String color = "";
    private String devCode = "";
    private String devType = "";

    /**
     * 初始化密码总览
     */
    private void setupAllPasswordTabs() {
        devCode = getArguments().getString(DEV_CODE_KEY);
        color = getArguments().getString(COLOR_KEY);
        tabTitles = new String[]{getString(R.string.password_all), getString(R.string.password), getString(R.string.password_nfc)};
        // A limit equal to the tab count keeps every page alive while swiping, so each list keeps
        // its loaded data.
        mViewPager.setOffscreenPageLimit(tabTitles.length);
        pageFragments = new ArrayList<>();

        // Filters -1, 0 and 4, matching the three titles by position.
        addPasswordPage(-1);
        addPasswordPage(0);
        addPasswordPage(4);

        pagerAdapter = new FragmentMessageAdapter(getChildFragmentManager(), getActivity(), pageFragments, tabTitles);
        mViewPager.setAdapter(pagerAdapter);
        // The pager adapter has one page per title, so getTabAt(i) is asked only for tabs that
        // exist.
        for (int i = 0; i < tabTitles.length; i++) {
            TabLayout.Tab tab = mTabLayout.getTabAt(i);
            tab.setCustomView(pagerAdapter.getTabView(i));
        }
    }

    /**
     * 初始化单个密码标签页
     */
    private void setupSinglePasswordTab() {
        devCode = getArguments().getString(DEV_CODE_KEY);
        color = getArguments().getString(COLOR_KEY);
        mViewPager.setOffscreenPageLimit(1);
        tabTitles = new String[]{getString(R.string.password)};
        pageFragments = new ArrayList<>();

        // The only page uses filter 0, which keeps key types 0 and -1.
        addPasswordPage(0);

        pagerAdapter = new FragmentMessageAdapter(getChildFragmentManager(), getActivity(), pageFragments, tabTitles);
        mViewPager.setAdapter(pagerAdapter);

        for (int i = 0; i < tabTitles.length; i++) {
            TabLayout.Tab tab = mTabLayout.getTabAt(i);
            tab.setCustomView(pagerAdapter.getTabView(i));
        }
    }

    /**
     * 初始化含指纹的全部密码标签页
     */
    private void setupFullPasswordTabs() {
        devCode = getArguments().getString(DEV_CODE_KEY);
        color = getArguments().getString(COLOR_KEY);
        tabTitles = new String[]{getString(R.string.password_all), getString(R.string.password), getString(R.string.password_finger), getString(R.string.password_nfc)};
        mViewPager.setOffscreenPageLimit(tabTitles.length);
        pageFragments = new ArrayList<>();

        // Four filters for four titles, in the same order as tabTitles.
        addPasswordPage(-1);
        addPasswordPage(0);
        addPasswordPage(3);
        addPasswordPage(4);

        pagerAdapter = new FragmentMessageAdapter(getChildFragmentManager(), getActivity(), pageFragments, tabTitles);
        mViewPager.setAdapter(pagerAdapter);
        for (int i = 0; i < tabTitles.length; i++) {
            TabLayout.Tab tab = mTabLayout.getTabAt(i);
            tab.setCustomView(pagerAdapter.getTabView(i));
        }
    }

    /**
     * 添加密码页
     */
    private void addPasswordPage(int type) {
        // Each page gets its own bundle. devCode and color must already be read from the
        // arguments, which every setup does first.
        PasswordListFragment passwordListFragment = new PasswordListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(TYPE_KEY, type);
        bundle.putString(PasswordListFragment.DEV_CODE_KEY, devCode);
        bundle.putString(PasswordListFragment.COLOR_KEY, color);
        passwordListFragment.setArguments(bundle);
        pageFragments.add(passwordListFragment);
    }

    /**
     * 设置带阴影的TabLayout
     */
    private void setupElevatedTabLayout() {
        //设置TabLayout阴影
        ViewCompat.setElevation(mTabLayout, 10);
        mTabLayout.setupWithViewPager(mViewPager);
    }


    /**
     * 设置不带阴影的TabLayout
     */
    private void setupFlatTabLayout() {
        //去掉TabLayout阴影
        ViewCompat.setElevation(mTabLayout, 0);
        //设置TabLayout高
        ViewGroup.LayoutParams layoutParams = mTabLayout.getLayoutParams();
        // Height 0 hides the single-tab bar while it stays linked to the pager.
        layoutParams.height = 0;
        mTabLayout.setLayoutParams(layoutParams);
        mTabLayout.setupWithViewPager(mViewPager);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_password_summary;
    }

    @Override
    protected void initView() {
        // An unknown device type matches no case, so the pager gets no adapter and no pages.
        devType = getArguments().getString(DEV_TYPE_KEY);
        switch (devType) {
            case DeviceTypeCodes.CODE_1203C:
                setupElevatedTabLayout();
                setupFullPasswordTabs();
                break;
            case DeviceTypeCodes.CODE_1203:
                setupFlatTabLayout();
                setupSinglePasswordTab();
                break;
            case DeviceTypeCodes.CODE_1224:
                setupElevatedTabLayout();
                setupAllPasswordTabs();
                break;
            default:
                break;
        }
    }

    public void setColor(String color) {
        this.color = color;
    }

    @Override
    protected void initData() {

    }

    public PasswordSummaryFragment self() {
        return this;
    }

    public static DisplayMetrics getDisplayMetrics(Context context) {
        // The context is cast to Activity, so callers must pass an activity context.
        WindowManager wm = ((Activity) context).getWindowManager();
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        return dm;
    }

    /**
     * 设置Margins
     */
    public static void setIndicatorMargins(final Context context, TabLayout tabs, int leftDip, int rightDip) {
        Class<?> tabLayoutClass = tabs.getClass();
        Field tabStrip = null;

        try {
            // Reads TabLayout's private mTabStrip by reflection; if the field is absent the
            // margins are left as they are.
            tabStrip = tabLayoutClass.getDeclaredField("mTabStrip");
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
            return;
        }
        tabStrip.setAccessible(true);

        LinearLayout tabStripLayout = null;
        try {
            tabStripLayout = (LinearLayout) tabStrip.get(tabs);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        // Converts dip to pixels by display density: density 2.0 and 8 dip give 16 px, and the
        // cast drops any fraction.
        int left = (int) (getDisplayMetrics(context).density * leftDip);
        int right = (int) (getDisplayMetrics(context).density * rightDip);

        // Each tab view gets width 0 and weight 1, so the tabs share the strip's width evenly. It
        // also gets the given margins and no padding.
        for (int i = 0; i < tabStripLayout.getChildCount(); i++) {
            View child = tabStripLayout.getChildAt(i);
            child.setPadding(0, 0, 0, 0);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
            params.leftMargin = left;
            params.rightMargin = right;
            child.setLayoutParams(params);
            child.invalidate();
        }
    }

}
