/*
 * Base screen for device pages. onCreate locks portrait, inflates the subclass layout, binds views
 * and creates the presenter and model. It then runs initViews, registers the WeChat API, warns
 * when offline, attaches the presenter, and finally calls initListeners and initData. The activity
 * implements the DeviceView callbacks the presenter drives: loading dialogs, toasts, title and
 * background changes, sharing and closing. Subscriptions added here and the presenter's requests
 * are both released in onDestroy, and on the task root the back key must be pressed twice within
 * two seconds to leave.
 */
package com.mivirel.device.base.device;

import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.mivirel.device.ActivityNavigator;
import com.mivirel.device.UrlConfig;
import com.mivirel.device.base.util.KeyboardUtils;
import com.mivirel.device.base.util.ToastUtils;
import com.mivirel.device.base.util.GenericTypes;
import com.mivirel.device.bluetooth.BluetoothHolder;
import com.mivirel.device.service.DSIntentService;
import com.mivirel.device.service.DSPushService;
import com.mivirel.device.utils.DeviceViewUtils;
import com.mivirel.device.utils.NetworkUtils;
import com.mivirel.device.utils.text.TextViewUtils;
import com.mivirel.device.widget.dialog.LoadingDialog;
import com.mivirel.device.widget.myDialog.MyAlertDialog;
import com.mivirel.zhihuijia.R;
import com.gyf.barlibrary.ImmersionBar;
import com.igexin.sdk.PushManager;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Date;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public abstract class BaseDeviceActivity<T extends BaseDevicePresenter, E extends DeviceApi>
        extends AppCompatActivity implements DeviceView {
    /**
     * Unchecked cast, so the caller's expected type decides U. A mismatched type fails with
     * ClassCastException only where the result is assigned.
     */
    protected final <U extends View> U getView(int id) {
        return (U) findViewById(id);
    }

    /**
     * Each id is looked up and the view is passed to setOnClickListeners. An id with no view
     * yields null, which is skipped there.
     */
    protected final void setOnClickListenersById(int... ids) {
        if (null != ids) {
            for (int id : ids) {
                setOnClickListeners(getView(id));
            }
        }
    }

    /**
     * The activity itself is attached as the click listener, but only when the subclass implements
     * View.OnClickListener; otherwise every view is left unchanged.
     */
    protected final void setOnClickListeners(View... views) {
        if (null != views) {
            for (View view : views) {
                if (null == view) {
                    continue;
                }

                if (this instanceof View.OnClickListener) {
                    view.setOnClickListener((View.OnClickListener) this);
                }
            }
        }
    }

    protected final void setTitleRes(int res) {
        setTitleText(getResources().getString(res));
    }

    /**
     * An empty or null title is ignored so the current text stays, and a layout without
     * tv_action_title makes this a no-op.
     */
    protected final void setTitleText(String title) {
        TextView textView = getView(R.id.tv_action_title);
        if (null != textView && !TextUtils.isEmpty(title)) {
            textView.setText(title);
        }
    }

    public void setTextWithFont(TextView textView, String text) {
        textView.setText(text);
        TextViewUtils.applyFont(textView);
    }

    private CompositeSubscription subscriptions;

    /**
     * The composite is created on first use, and everything added to it is unsubscribed together
     * in onDestroy.
     */
    public void addSubscription(Subscription subscription) {
        if (subscriptions == null) {
            subscriptions = new CompositeSubscription();
        }
        subscriptions.add(subscription);
    }

    private LoadingDialog loadingDialog;
    public T presenter;
    public E model;
    LinearLayout backLayout;
    private Toolbar toolbar;
    private ImageView logoImage;

    /**
     * Must run before setNavigationListener or setBackNavigation, which use the toolbar field
     * without a null check. The built-in title is hidden, so titles go through setTitleText
     * instead.
     */
    public void initToolbar() {
        toolbar = getView(com.jph.takephoto.R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    public void setNavigationListener(View.OnClickListener listener) {
        toolbar.setNavigationOnClickListener(listener);
    }

    /**
     * Tapping the toolbar navigation icon hides the soft keyboard first and then finishes the
     * page.
     */
    public void setBackNavigation() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyboardUtils.hideKeyboard(BaseDeviceActivity.this);
                finish();
            }
        });
    }

    @Override
    public void showToast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showTitle(String name) {
        setTitleText(name);
    }

    @Override
    public void setBackColor(String color) {
        // The color arrives without its leading '#', e.g. "3F51B5" is parsed as "#3F51B5".
        // Color.parseColor throws IllegalArgumentException on a malformed value.
        backLayout = (LinearLayout) findViewById(R.id.ll_back);
        if (!TextUtils.isEmpty(color)) {
            backLayout.setBackgroundColor(Color.parseColor("#" + color));
        }
    }

    @Override
    public void closePage() {
        finish();
    }

    @Override
    public void showMessage(String msg) {
        showToast(msg);
    }

    @Override
    public void stopRefreshing() {
        // A finished refresh is shown by closing the loading dialog; setRefreshing below does
        // nothing in this class.
        hideLoading();
    }

    @Override
    public void setRefreshing(boolean refreshing) {
    }

    private IWXAPI wxApi;//微信

    /**
     * Called in onCreate, so wxApi exists before the presenter can reach shareWeChat.
     */
    private void registerWxApp() {
        wxApi = WXAPIFactory.createWXAPI(this, UrlConfig.wechatAppId, true);
        wxApi.registerApp(UrlConfig.wechatAppId);
    }

    @Override
    public void shareWeChat(String shareCode) {
        DeviceViewUtils.shareToWeChat(BaseDeviceActivity.this, wxApi, shareCode);
    }

    @Override
    public void loadLogo(String logoUrl) {
        // img_logo is looked up on each call, and the URL is handed to the shared image loader.
        logoImage = getView(R.id.img_logo);
        BluetoothHolder.getImageLoader().loadImage(this, logoImage, logoUrl);
    }

    @Override
    public void exitPage() {
        finish();
    }

    @Override
    public void showLoading(String msg) {
        // One dialog is created lazily and reused. Each call refreshes its message and makes it
        // dismissible by back or by an outside touch.
        if (null == this.loadingDialog) {
            this.loadingDialog = new LoadingDialog(BaseDeviceActivity.this);
        }
        this.loadingDialog.setCancelable(true);
        this.loadingDialog.setCanceledOnTouchOutside(true);
        this.loadingDialog.setMessage(msg);
        this.loadingDialog.show();
    }

    @Override
    public void hideLoading() {
        if (null != this.loadingDialog) {
            this.loadingDialog.dismiss();
        }
    }

    protected abstract int getLayoutId();

    protected abstract void initViews();

    protected void initListeners() {
    }

    protected void initData() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        super.onCreate(savedInstanceState);
        // Order matters here. ButterKnife binds only after setContentView, and presenter and model
        // must exist before attach. attach runs after initViews, so the presenter's initialize
        // sees bound views, and initListeners and initData come last.
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        this.presenter = GenericTypes.getInstance(BaseDeviceActivity.this, 0);
        this.model = GenericTypes.getInstance(BaseDeviceActivity.this, 1);
        initViews();
        registerWxApp();
        checkNetwork();
        if (this instanceof DeviceView) {
            this.presenter.attach(this, this.model);
        }
        initListeners();
        initData();
    }

    private void checkNetwork() {
        // Connectivity is checked only once, at creation. The dialog cannot be cancelled by back
        // or an outside touch, only through its buttons, and a toast is shown as well.
        if (!NetworkUtils.isNetworkConnected(this)) {
            (new MyAlertDialog(this))
                    .builder()
                    .setTitle("网络异常")
                    .setNegativeButton(getString(R.string.cancel), new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                        }
                    })
                    .setPositiveButton(getString(R.string.setting), new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ActivityNavigator.logoutToLogin(BaseDeviceActivity.this);
                        }
                    })
                    .setCancelable(false).show();
            showToast("网络异常，请检查网络");
        }
    }

    /**
     * cancelRequests unsubscribes the presenter's pending requests, so their callbacks never reach a
     * destroyed page.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (this.presenter != null) {
            this.presenter.cancelRequests();
        }
        // Releases the view bindings, the ImmersionBar state, this activity's own subscriptions
        // and any loading dialog.
        ButterKnife.unbind(this);
        ImmersionBar.with(this).destroy();
        if (subscriptions != null) {
            subscriptions.unsubscribe();
        }
        if (null != this.loadingDialog) {
            this.loadingDialog.cancel();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Example: with lastBackTime at 0, a press at 5000 ms gives an interval of 5000, which is
        // at least 2000, so the time is stored, the hint is shown and the key is consumed. A
        // second press at 6500 ms gives 1500, which is under 2000, so the default handling leaves
        // the page.
        if(keyCode == KeyEvent.KEYCODE_BACK && isTaskRoot()) {// 主界面
            long currentTime = new Date().getTime();
            long interval = currentTime - lastBackTime;
            if(interval < exitIntervalMillis) {
                return super.onKeyDown(keyCode, event);// 两次返回退出app
            } else {
                lastBackTime = currentTime;
                ToastUtils.show(getString(R.string.exit_by_press_again));
                return true;// 不退出app，用toast提示
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Because lastBackTime starts at 0, the first press always gives a large interval and only
     * shows the hint.
     */
    private long lastBackTime = 0;
    private long exitIntervalMillis = 2000;

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Push setup runs on every resume and uses the application context rather than the
        // activity.
        PushManager.getInstance().initialize(this.getApplicationContext(), DSPushService.class);
        PushManager.getInstance().registerPushIntentService(this.getApplicationContext(), DSIntentService.class);
    }
}
