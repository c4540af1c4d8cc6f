package com.mivirel.device.ui;

import android.view.View;

import com.mivirel.device.ActivityNavigator;
import com.mivirel.device.base.BaseActivity;
import com.mivirel.device.base.util.SessionManager;
import com.mivirel.device.utils.AppVersionUtil;
import com.mivirel.zhihuijia.R;

/**
 * 描述 ：引导页. Opened from the splash it saves the app version, so the next start skips it, and
 * goes on to the login check; opened from About it only closes.
 */
public class GuideActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_guide;
    }

    @Override
    protected void initView() {
        findViewById(R.id.btn_start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                leave();
            }
        });
    }

    @Override
    protected void initData() {
    }

    private void leave() {
        // Only a start from the splash saves the version and goes on. From any other opener, such
        // as About, the page just closes.
        if (SplashActivity.SPLASH_TYPE.equals(getIntent().getStringExtra(ActivityNavigator.EXTRA_TYPE))) {
            SessionManager.getInstance().saveVersion(AppVersionUtil.getVersionName());
            // When ensureLoggedIn returns false, the main screen is not opened, but the guide
            // still finishes below.
            if (ActivityNavigator.ensureLoggedIn(this)) {
                ActivityNavigator.startActivityClass(this, MainActivity.class);
            }
        }
        finish();
    }
}
