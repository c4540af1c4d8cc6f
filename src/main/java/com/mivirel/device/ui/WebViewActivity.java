/*
 * Shows a web page described by a FileModel passed as a serializable extra under DATA_KEY, using
 * its title for the toolbar and its url as the address. initWebView installs a progress handler
 * and a link handler, and initData loads the address. Links the page follows stay inside this
 * view, except addresses ending in .mp4, which go to an external video player when one is
 * installed.
 */
package com.mivirel.device.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.Bind;

import com.mivirel.device.base.BaseAppCatActivity;
import com.mivirel.device.models.FileModel;
import com.mivirel.zhihuijia.R;

public class WebViewActivity extends BaseAppCatActivity {

    @Bind(R.id.webview)
    WebView webView;//webview
    @Bind(R.id.progress_bar)
    ProgressBar progressBar;//进度条
    private FileModel file;
    public static final String DATA_KEY = "data";

    @Override protected int getLayoutId() {
        return R.layout.activity_webview;
    }

    @Override protected void initView() {
        initToolbar();
        showBackButton();
        initWebView();
    }

    @Override protected void initData() {
        file = (FileModel) getIntent().getSerializableExtra(DATA_KEY);
        String websiteUrl = "";
        if (file != null) {
            setTitleText(file.title);
            websiteUrl = file.url;
            if (!websiteUrl.startsWith("http://") && !websiteUrl.startsWith("https://")) {
                websiteUrl = "http://" + websiteUrl;
            }
        }
        webView.loadUrl(websiteUrl);//加载资源
    }

    private void initWebView() {
        initWebSettings();
        webView.setWebChromeClient(new WebChromeClient() {
            @Override public void onProgressChanged(WebView view, int newProgress) {
                if (progressBar != null) {
                    // At 100 the bar is hidden; any lower value shows it again and sets its level,
                    // so it reappears for each later load.
                    if (newProgress == 100) {
                        if (progressBar.getVisibility() == View.VISIBLE) {
                            progressBar.setVisibility(View.GONE);
                        }
                    } else {
                        if (progressBar.getVisibility() == View.GONE) {
                            progressBar.setVisibility(View.VISIBLE);
                        }
                        progressBar.setProgress(newProgress);
                    }
                }
            }

        });

        webView.setWebViewClient(new WebViewClient() {//设置视频可播放
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.endsWith(".mp4")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setDataAndType(Uri.parse(url), "video/*");
                    try {
                        // ACTION_VIEW with a video MIME type lets any installed player take the
                        // file.
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        // No player installed: the page plays it itself.
                        webView.loadUrl(url);
                    }
                } else {
                    webView.loadUrl(url);
                }
                // Returning true tells the WebView not to load the link itself, since both
                // branches above already handled it.
                return true;
            }
        });

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setPluginState(WebSettings.PluginState.ON);//flash功能
    }

    private void initWebSettings() {
        webView.getSettings().setDomStorageEnabled(true);//dom storage api功能
        // 1024 * 1024 * 8 caps the application cache at 8,388,608 bytes, kept in the app's cache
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
