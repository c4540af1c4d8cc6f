/*
 * Offers two entry points for building a linkage, and each one opens the device selection screen
 * under its own request code.
 */
package com.mivirel.device.ui.scene;

import android.view.View;

import com.mivirel.device.ActivityNavigator;
import com.mivirel.device.base.BaseAppCatActivity;
import com.mivirel.zhihuijia.R;

public class LinkageAddActivity extends BaseAppCatActivity implements View.OnClickListener{
    public static final String CODE_KEY = "code";

    private static int REQUEST_ADD = 1001;
    private static int REQUEST_ADD_TASK = 1002;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_linkage_add;
    }

    @Override
    protected void initViews() {
        initToolbar();
        initStatusBar();
        setOnClickListeners(R.id.ll_add,R.id.ll_add_task);
    }

    @Override
    protected void initData() {
        setTitleRes(R.string.title_linkage_add);
    }

    @Override
    public void onClick(View v) {
        // Both rows open the same screen. The request code, 1001 for ll_add and 1002 for
        // ll_add_task, is the only difference between the two launches.
        switch (v.getId()){
            case R.id.ll_add:
                ActivityNavigator.openDevicesSelect(this,REQUEST_ADD);
                break;
            case R.id.ll_add_task:
                ActivityNavigator.openDevicesSelect(this,REQUEST_ADD_TASK);
                break;
        }
    }
}
