package com.mivirel.device.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.igexin.sdk.PushManager;
import com.mivirel.device.service.DSIntentService;
import com.mivirel.device.service.DSPushService;
import com.mivirel.device.ui.home.HomeFragment;
import com.mivirel.device.ui.mine.MineFragment;
import com.mivirel.device.ui.scene.SceneFragment;
import com.mivirel.zhihuijia.R;

/**
 * 描述 ：主页, the host of the tabs: Home, Scene and Mine.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener {

    private final int[] tabIds = {R.id.tv_tab_home, R.id.tv_tab_scene, R.id.tv_tab_mine};
    /**
     * The fragments are built once with the activity. Their order must match tabIds, because both
     * arrays are indexed together.
     */
    private final Fragment[] tabs = {new HomeFragment(), new SceneFragment(), new MineFragment()};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < tabs.length; i++) {
            transaction.add(R.id.fl_content, tabs[i]);
            findViewById(tabIds[i]).setOnClickListener(this);
        }
        // commitNow makes the fragments added before showTab hides and shows them in its own
        // transaction.
        transaction.commitNow();
        showTab(0);
    }

    /** The main screen registers for pushes as the device pages do, on every resume. */
    @Override
    protected void onResume() {
        super.onResume();
        PushManager.getInstance().initialize(getApplicationContext(), DSPushService.class);
        PushManager.getInstance().registerPushIntentService(getApplicationContext(), DSIntentService.class);
    }

    @Override
    public void onClick(View v) {
        for (int i = 0; i < tabIds.length; i++) {
            // An id that is not in tabIds changes nothing.
            if (tabIds[i] == v.getId()) {
                showTab(i);
            }
        }
    }

    private void showTab(int index) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < tabs.length; i++) {
            // Each label's selected state follows the same index as the shown fragment, so exactly
            // one label is selected.
            findViewById(tabIds[i]).setSelected(i == index);
            if (i == index) {
                transaction.show(tabs[i]);
            } else {
                transaction.hide(tabs[i]);
            }
        }
        transaction.commit();
    }
}
