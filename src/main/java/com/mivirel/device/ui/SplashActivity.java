/*
 * Shows a launch image that fades in over one second, warns by toast when no network is available,
 * and after 1.5 seconds routes onward and closes itself. The route depends on the installed
 * version name: when it differs from the one SessionManager saved, the guide page opens with
 * SPLASH_TYPE; otherwise MainActivity starts only if ActivityNavigator.ensureLoggedIn returns
 * true. The delayed step is posted on a Handler created in initView, which onDestroy clears.
 */
package com.mivirel.device.ui;

import android.content.pm.PackageManager;
import android.os.Handler;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;

import butterknife.Bind;

import com.mivirel.device.ActivityNavigator;
import com.mivirel.device.base.BaseActivity;
import com.mivirel.device.base.util.SessionManager;
import com.mivirel.device.base.util.ToastUtils;
import com.mivirel.device.utils.NetworkUtils;
import com.mivirel.zhihuijia.R;

/**
 * 描述 ：欢迎页
 */

public class SplashActivity extends BaseActivity {

    @Bind(R.id.img_splash)
    ImageView splashImg;

    public static final String SPLASH_TYPE = "splash";

    private Handler handler;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void initView() {
        splashImg.setImageDrawable(getResources().getDrawable(R.mipmap.splash_zhihuijia));
        AlphaAnimation animation = new AlphaAnimation(0.0f, 1.0f);//透明度由0到1
        animation.setDuration(1000);
        splashImg.setAnimation(animation);
        // The network check only shows a toast; the delayed routing below is scheduled either way.
        checkNetwork();//检查网络状态

        handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                String packageName = getPackageName();
                try {
                    String version = getPackageManager().getPackageInfo(packageName, 0).versionName;//通过包名获取版本号
                    if (!version.equals(SessionManager.getInstance().getSavedVersion())){//版本号与保存的不一致
                        ActivityNavigator.openGuide(SplashActivity.this, SPLASH_TYPE);//打开设置导航页面
                    }else {
                        if (ActivityNavigator.ensureLoggedIn(SplashActivity.this)) {
                            ActivityNavigator.startActivityClass(SplashActivity.this, MainActivity.class);//返回true，开启MainActivity
                        }
                    }
                    // Both branches finish the splash, so it closes even when ensureLoggedIn
                    // returns false and nothing is started here.
                    finish();
                } catch (PackageManager.NameNotFoundException e) {

                }
            }
        }, 1500);//主页延时1.5秒跳转
    }

    private void checkNetwork() {//检测网络状态
        if (!NetworkUtils.isNetworkAvailable(this)) {
            ToastUtils.show(getResources().getString(R.string.network_illegal), new Object[0]);
        }
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passing null removes every pending callback, so the routing runnable cannot open a page
        // after the splash is destroyed.
        handler.removeCallbacksAndMessages(null);
    }
}
