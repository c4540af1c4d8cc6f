package com.mivirel.device.widget.adapter;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.mivirel.zhihuijia.R;

import java.util.List;

/**
 * Fragments as pages under the titles at the same positions; getTabView gives a tab's own view.
 */
public class FragmentMessageAdapter extends FragmentPagerAdapter {

    private final Activity activity;
    private final List<Fragment> fragments;
    private final String[] titles;

    public FragmentMessageAdapter(FragmentManager manager, Activity activity, List<Fragment> fragments, String[] titles) {
        super(manager);
        this.activity = activity;
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

    public View getTabView(int position) {
        TextView tab = new TextView(activity);
        tab.setText(titles[position]);
        tab.setGravity(Gravity.CENTER);
        tab.setTextColor(activity.getResources().getColor(R.color.black));
        return tab;
    }
}
