/*
 * Hosts the scene and linkage lists as two segment tabs under a toolbar that becomes the
 * activity's action bar. initViews enables the options menu, installs the toolbar and builds the
 * tabs. Selecting a tab shows its fragment inside R.id.frame_layout and changes the screen title
 * to match. The menu adds one action view, and tapping it shows the R.string.expect toast.
 */
package com.mivirel.device.ui.scene;

import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.mivirel.device.base.BaseFragment;
import com.mivirel.device.base.util.ToastUtils;
import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.mivirel.zhihuijia.R;

import java.util.ArrayList;

/**
 * 场景，联动
 */
public class SceneFragment extends BaseFragment {
    @Bind(com.jph.takephoto.R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.tab_layout)
    SegmentTabLayout tabLayout;
    private ArrayList<Fragment> fragments;

    private void initTabs() {
        fragments = new ArrayList<>();
        SceneListFragment sceneListFragment = new SceneListFragment();
        LinkageListFragment linkageListFragment = new LinkageListFragment();
        fragments.add(sceneListFragment);
        fragments.add(linkageListFragment);

        // The titles are in the same order as fragments, so tab 0 shows SceneListFragment and tab
        // 1 shows LinkageListFragment. The index passed to onTabSelect follows this order.
        String[] tabTitles = new String[]{getResources().getString(R.string.scene), getResources().getString(R.string.linkage)};
        tabLayout.setTabData(tabTitles, getActivity(), R.id.frame_layout, fragments);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Because resId starts as R.string.scene, any index other than 1 gives the screen
                // the scene title.
                int resId = R.string.scene;
                switch (position) {
                    case 0:
                        resId = R.string.scene;
                        break;
                    case 1:
                        resId = R.string.linkage;
                        break;
                }
                setTitleRes(resId);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_scene;
    }

    @Override
    protected void initViews() {
        // setHasOptionsMenu makes onCreateOptionsMenu run for this fragment. The next two lines
        // assume the host is an AppCompatActivity, and they hide the action bar's built-in title.
        setHasOptionsMenu(true);
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayShowTitleEnabled(false);
        initTabs();
    }

    @Override
    protected void initData() {
        setTitleRes(R.string.scene);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        getActivity().getMenuInflater().inflate(R.menu.scene_menu, menu);

        // The scene_menu action_delete item must provide an action view that contains tv_button.
        // Taps on that text view go to the listener below, which only shows a toast.
        MenuItem item = menu.findItem(R.id.action_delete);
        TextView textView = (TextView) item.getActionView().findViewById(R.id.tv_button);
        textView.setTextColor(getResources().getColor(R.color.white));
        textView.setTextSize(18);
        setIconFontText(textView, "\ue608");
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtils.show(getString(R.string.expect));
            }
        });
    }
}
