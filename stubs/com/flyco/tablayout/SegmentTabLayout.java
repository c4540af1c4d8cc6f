// Stand-in for the FlycoTabLayout library's SegmentTabLayout: a row of clickable text segments
// that shows one of a list of fragments at a time.
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;

public class SegmentTabLayout extends LinearLayout {
    /**
     * A fixed colour: this stub reads no colour attributes from the layout, unlike the library.
     */
    private static final int ACCENT = Color.parseColor("#fc6e51");

    private final ArrayList<Fragment> fragments = new ArrayList<>();
    private FragmentManager fragmentManager;
    private OnTabSelectListener listener;
    private int currentTab;

    public SegmentTabLayout(Context context) {
        this(context, null);
    }

    public SegmentTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setTabData(String[] titles, FragmentActivity fa, int containerViewId,
            ArrayList<Fragment> fragments) {
        removeAllViews();
        for (int i = 0; i < titles.length; i++) {
            addView(createSegment(titles[i], i), new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }

        this.fragments.clear();
        this.fragments.addAll(fragments);
        fragmentManager = fa.getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (int i = 0; i < fragments.size(); i++) {
            Fragment fragment = fragments.get(i);
            transaction.add(containerViewId, fragment);
            if (i != 0) {
                transaction.hide(fragment);
            }
        }
        transaction.commit();

        currentTab = 0;
        updateSegments();
    }

    public void setOnTabSelectListener(OnTabSelectListener l) {
        listener = l;
    }

    public int getCurrentTab() {
        return currentTab;
    }

    /**
     * This stub tells the listener on calls from code too; the library tells it only on a click.
     */
    public void setCurrentTab(int position) {
        if (position < 0 || position >= getChildCount()) {
            throw new IndexOutOfBoundsException("No tab at position " + position);
        }
        if (position == currentTab) {
            if (listener != null) {
                listener.onTabReselect(position);
            }
            return;
        }
        if (fragmentManager != null) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            if (currentTab < fragments.size()) {
                transaction.hide(fragments.get(currentTab));
            }
            if (position < fragments.size()) {
                transaction.show(fragments.get(position));
            }
            transaction.commit();
        }
        currentTab = position;
        updateSegments();
        if (listener != null) {
            listener.onTabSelect(position);
        }
    }

    private TextView createSegment(String title, final int position) {
        TextView segment = new TextView(getContext());
        segment.setText(title);
        segment.setGravity(Gravity.CENTER);
        segment.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        int padding = dp(6);
        segment.setPadding(padding, padding, padding, padding);
        segment.setClickable(true);
        segment.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setCurrentTab(position);
            }
        });
        return segment;
    }

    private void updateSegments() {
        for (int i = 0; i < getChildCount(); i++) {
            TextView segment = (TextView) getChildAt(i);
            boolean selected = i == currentTab;
            GradientDrawable background = new GradientDrawable();
            background.setColor(selected ? ACCENT : Color.WHITE);
            background.setStroke(dp(1), ACCENT);
            segment.setBackground(background);
            segment.setTextColor(selected ? Color.WHITE : ACCENT);
            segment.setSelected(selected);
        }
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}
