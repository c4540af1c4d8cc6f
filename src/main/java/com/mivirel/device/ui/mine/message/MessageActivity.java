/*
 * Shows stored notices in four tabs (all, safe, project and service), each a MessageFragment that
 * is told its message type through the "type" argument. initViews builds the fragments, the pager
 * adapter and the custom tab views; the toolbar's clear action then asks the fragment on the
 * current page to clear its type. The fragments list, the title array and the tab positions have
 * to stay in the same order, because the clear action sends the page position and the fragment
 * maps it back to a type.
 */
package com.mivirel.device.ui.mine.message;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.mivirel.device.base.BaseAppCatActivity;
import com.mivirel.device.widget.MyViewPager;
import com.mivirel.device.widget.adapter.FragmentMessageAdapter;
import com.mivirel.zhihuijia.R;

import java.util.ArrayList;
import java.util.List;

public class MessageActivity extends BaseAppCatActivity implements View.OnClickListener {

    /**
     * Same key MessageFragment reads in initData; each class declares its own private copy, so the
     * two strings must stay equal.
     */
    private static final String TYPE_KEY = "type";
    @Bind(R.id.view_pager)
    MyViewPager viewPager;
    @Bind(R.id.tab_layout)
    TabLayout tabLayout;

    private FragmentMessageAdapter adapter;
    private List<Fragment> fragments;

    private MessageFragment safeFragment;
    private MessageFragment allFragment;
    private MessageFragment projectFragment;
    private MessageFragment serviceFragment;

    private void initTabs() {
        fragments = new ArrayList<>();
        allFragment=new MessageFragment();
        Bundle allArgs=new Bundle();
        // 5 is the value MessageFragment treats as every type: it loads the whole cache unfiltered
        // and clears it entirely.
        allArgs.putInt(TYPE_KEY,5);
        allFragment.setArguments(allArgs);

        safeFragment = new MessageFragment();
        Bundle safeArgs=new Bundle();
        // Types 1 to 3 filter messages by getMsgType and match the titles the message list and
        // detail screens pick for those types.
        safeArgs.putInt(TYPE_KEY,1);
        safeFragment.setArguments(safeArgs);

        projectFragment = new MessageFragment();
        Bundle projectArgs=new Bundle();
        projectArgs.putInt(TYPE_KEY,2);
        projectFragment.setArguments(projectArgs);

        serviceFragment = new MessageFragment();
        Bundle serviceArgs=new Bundle();
        serviceArgs.putInt(TYPE_KEY,3);
        serviceFragment.setArguments(serviceArgs);


        // The tab order here must match titles and the position mapping in
        // MessageFragment.clearByType (0→5, 1→1, 2→2, 3→3).
        fragments.add(allFragment);
        fragments.add(safeFragment);
        fragments.add(projectFragment);
        fragments.add(serviceFragment);

        // Titles are in the same order as the fragments list.
        String[] titles = new String[]{getResources().getString(R.string.message_all),
                getResources().getString(R.string.message_safe),
                getResources().getString(R.string.message_project),
                getResources().getString(R.string.message_service)};
        adapter = new FragmentMessageAdapter(getSupportFragmentManager(), this, fragments, titles);
        viewPager.setAdapter(adapter);

        // setupWithViewPager creates the tabs from the pager adapter; the loop then gives each of
        // the four a custom view from the adapter.
        tabLayout.setupWithViewPager(viewPager);
        for (int i = 0; i < titles.length; i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            tab.setCustomView(adapter.getTabView(i));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message;
    }

    @Override
    protected void initViews() {
        initToolbar();
        initStatusBar();
        initTabs();
    }

    @Override
    protected void initData() {
        setToolbarTitle(R.string.notice);
    }

    /**
     * Required by View.OnClickListener; it has no behavior.
     */
    @Override
    public void onClick(View v) {

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.message_menu, menu);
        // The delete item uses an action view, so its clicks go to the listener set on that view
        // rather than to onOptionsItemSelected.
        final MenuItem item = menu.findItem(R.id.action_delete);
        View view = item.getActionView();
        ((TextView) view.findViewById(R.id.tv_button)).setText(R.string.message_clear);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The page position, 0 to 3, is what clearByType expects; it is not the message
                // type itself.
                int position=viewPager.getCurrentItem();
                // Clearing goes through the fragment of the current page, so the list on screen is
                // the one updated.
                ((MessageFragment) fragments.get(position)).getSelf().clearByType(position);
            }
        });
        return super.onCreateOptionsMenu(menu);
    }
}
