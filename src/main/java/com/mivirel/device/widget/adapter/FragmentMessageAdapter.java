package com.mivirel.device.widget.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.mivirel.zhihuijia.R;

import java.util.List;

/**
 * The message tabs: one fragment per title, and the tab view that shows each title.
 */
public class FragmentMessageAdapter extends ContentPagerAdapter {

    private final Context context;
    private final String[] titles;

    public FragmentMessageAdapter(FragmentManager manager, Context context, List<Fragment> fragments, String[] titles) {
        // Arrays.asList wraps the array, so page titles and tab views read the same entries.
        super(manager, fragments, java.util.Arrays.asList(titles));
        this.context = context;
        this.titles = titles;
    }

    /**
     * The position must be below titles.length.
     */
    public View getTabView(int position) {
        TextView tab = new TextView(context);
        tab.setText(titles[position]);
        tab.setGravity(Gravity.CENTER);
        // A colour state list, so the text colour can follow the tab's state.
        tab.setTextColor(context.getResources().getColorStateList(R.color.tab_text));
        return tab;
    }
}
