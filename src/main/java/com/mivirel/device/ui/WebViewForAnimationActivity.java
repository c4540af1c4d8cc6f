/*
 * Hosts the app entry page from UrlConfig.appEntryPath and, once it finishes loading, passes the
 * connection picture, animation and type icon of the device in the ResultModel extra into the page
 * by calling its changePic function. The toolbar shows the deviceName extra when it is non-empty.
 * The page closes itself when an AddDeviceSuccessEvent or DeviceCodeEvent comes over RxBus; both
 * subscriptions are set up first in initView, before the web view is configured.
 */
package com.mivirel.device.ui;

import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.Bind;

import com.mivirel.device.UrlConfig;
import com.mivirel.device.api.ApiSubscriber;
import com.mivirel.device.base.BaseAppCatActivity;
import com.mivirel.device.base.util.bus.RxBus;
import com.mivirel.device.base.util.rx.RxSchedulers;
import com.mivirel.device.message.AddDeviceSuccessEvent;
import com.mivirel.device.message.DeviceCodeEvent;
import com.mivirel.device.models.ResultModel;
import com.mivirel.zhihuijia.R;

public class WebViewForAnimationActivity extends BaseAppCatActivity {

    @Bind(R.id.webview)
    WebView webView;//webView
    @Bind(R.id.progress_bar)
    ProgressBar progressBar;//进度条
    private ResultModel resultModel;
    public static final String DATA_KEY = "data";
    public static final String DEVICE_NAME_KEY = "deviceName";
    public static final String DEV_TYPE_KEY = "devType";
    private String devType;
    private String deviceName;

    @Override protected int getLayoutId() {
        return R.layout.activity_webview;
    }

    @Override protected void initView() {
        subscribeEvents();
        initToolbar();
        showBackButton();
        initWebView();
    }

    private void subscribeEvents() {
        addSubscription(RxBus.getInstance()
            .toObservable(AddDeviceSuccessEvent.class)
            .compose(RxSchedulers.applySchedulers())
            .subscribe(new ApiSubscriber<AddDeviceSuccessEvent>() {
                // Both events only close the page; their contents are not read.
                @Override public void onResult(AddDeviceSuccessEvent addDeviceSuccessEvent) {
                    finish();
                }
            }));
        addSubscription(RxBus.getInstance().toObservable(DeviceCodeEvent.class).compose(RxSchedulers.applySchedulers()).subscribe(new ApiSubscriber<DeviceCodeEvent>() {
            @Override public void onResult(DeviceCodeEvent deviceCodeEvent) {
                finish();
            }
        }));
    }

    @Override protected void initData() {
        devType = getIntent().getStringExtra(DEV_TYPE_KEY);
        deviceName = getIntent().getStringExtra(DEVICE_NAME_KEY);
        // The model arrives as a Parcelable, unlike the Serializable FileModel of WebViewActivity.
        resultModel = getIntent().getParcelableExtra(DATA_KEY);
        String websiteUrl = "";
        // Without the ResultModel extra only the empty address is loaded; with it, the address is
        // the fixed entry path, never one taken from the extra.
        if (resultModel != null) {
            if (!TextUtils.isEmpty(deviceName)) {
                setTitleText(deviceName);
            }
            websiteUrl = UrlConfig.appEntryPath;
            if (websiteUrl.startsWith("http://") == false && websiteUrl.startsWith("https://") == false) {
                websiteUrl = "http://" + websiteUrl;
            }
        }

        webView.loadUrl(websiteUrl);//加载资源
    }

    private void initWebView() {
        initWebSettings();
        webView.setFocusable(true);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override public void onProgressChanged(WebView view, int newProgress) {
                if (progressBar != null) {//进度条
                    if (newProgress == 100) {
                        if (progressBar.getVisibility() == View.VISIBLE) {
                            progressBar.setVisibility(View.GONE);
                        }
                        // Empty defaults keep the call well-formed when the model or its device
                        // model is missing, giving changePic('','','').
                        String con_img = "";
                        String con_gif = "";
                        String con_type = "";
                        if (resultModel != null && resultModel.getDeviceModel()!=null){
                            con_img = resultModel.getDeviceModel().getConnImg();
                            con_gif = resultModel.getDeviceModel().getConnGif();
                            con_type = resultModel.getDeviceModel().getTypeIcon();
                        }
                        // This runs each time progress reports 100, and needs the JavaScript
                        // setting enabled in initWebSettings.
                        webView.loadUrl("javascript:changePic('" + escapeJs(con_img) + "','" + escapeJs(con_gif) + "','" + escapeJs(con_type) + "')");
                    } else {
                        if (progressBar.getVisibility() == View.GONE) {
                            progressBar.setVisibility(View.VISIBLE);
                        }
                        progressBar.setProgress(newProgress);
                    }
                }
            }
        });
    }

    // 转义后再放入单引号包裹的js字符串参数中
    private static String escapeJs(String value) {
        // Backslashes are doubled before quotes are escaped; in the other order the backslash
        // added before a quote would itself be doubled, ending the string early. Example: a'b\c
        // becomes a\'b\\c.
        if (value == null) {
            return null;
        }
        return value.replace("\\", "\\\\").replace("'", "\\'");
    }

    private void initWebSettings() {//web设置
        // JavaScript must be on for the javascript: call that hands the device images to the page.
        webView.getSettings().setJavaScriptEnabled(true);//开启js
        webView.getSettings().setDomStorageEnabled(true);//dom storage api功能
        // 1024 * 1024 * 8 limits the application cache to 8,388,608 bytes in the app's cache
        // directory.
        webView.getSettings().setAppCacheMaxSize(1024 * 1024 * 8);
        String appCachePath = getApplicationContext().getCacheDir().getAbsolutePath();
        webView.getSettings().setAppCachePath(appCachePath);
        webView.getSettings().setAllowFileAccess(false);
        webView.getSettings().setAppCacheEnabled(true);
        webView.getSettings().setUseWideViewPort(true);//调整比例
        webView.getSettings().setLoadWithOverviewMode(true);
    }
}
