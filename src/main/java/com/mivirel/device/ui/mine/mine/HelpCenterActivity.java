/*
 * Shows a help page in a WebView whose address and title come from a FileModel passed in the
 * intent. initView sets a chrome client that moves between the normal layout and a video layout
 * and toggles full-screen window flags, plus a view client that keeps links inside the same
 * WebView. Both clients should be set before initData loads the page, so the first load uses them.
 * onBackPressed gives the chrome client the first chance at the press, then walks the WebView
 * history, then closes the screen.
 */
package com.mivirel.device.ui.mine.mine;

import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.Bind;

import com.mivirel.device.base.BaseAppCatActivity;
import com.mivirel.device.models.FileModel;
import com.mivirel.device.widget.webView.VideoEnabledWebChromeClient;
import com.mivirel.device.widget.webView.VideoEnabledWebView;
import com.mivirel.zhihuijia.R;

/**
 * 帮助中心
 */
public class HelpCenterActivity extends BaseAppCatActivity {

    private VideoEnabledWebChromeClient webChromeClient;
    private FileModel fileModel;

    @Bind(R.id.videoLayout)
    ViewGroup videoLayout;
    @Bind(R.id.nonVideoLayout)
    View nonVideoLayout;
    @Bind(R.id.webView)
    VideoEnabledWebView webView;

    /**
     * This is the intent extra key for a Serializable FileModel; when the extra is absent, no
     * title is set and nothing is loaded.
     */
    public static final String DATA_KEY = "data";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_help_center;
    }

    @Override
    protected void initView() {
        showBackIcon();
        enableBackFinish();

        // Initialize the VideoEnabledWebChromeClient and set event handlers
        View loadingView = getLayoutInflater().inflate(R.layout.view_loading_video, null);
        webChromeClient = new VideoEnabledWebChromeClient(nonVideoLayout, videoLayout, loadingView, webView)
        {
            // Progress is not shown
            @Override
            public void onProgressChanged(WebView view, int progress)
            {
            }
        };
        // Going full screen sets FLAG_FULLSCREEN and FLAG_KEEP_SCREEN_ON and dims the system bars.
        // Leaving full screen clears the same two bits with AND-NOT, so the window's other flags
        // stay as they were.
        webChromeClient.setOnToggledFullscreen(new VideoEnabledWebChromeClient.OnToggledFullscreenListener() {
            @Override
            public void onToggledFullscreen(boolean fullscreen) {
                if(fullscreen) {
                    WindowManager.LayoutParams attrs = getWindow().getAttributes();
                    attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
                    attrs.flags |= WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
                    getWindow().setAttributes(attrs);
                    // setSystemUiVisibility with these flags needs API level 14, so older devices
                    // only get the window flag changes.
                    if (android.os.Build.VERSION.SDK_INT >= 14) {
                        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE);
                    }
                }
                else {
                    WindowManager.LayoutParams attrs = getWindow().getAttributes();
                    attrs.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
                    attrs.flags &= ~WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
                    getWindow().setAttributes(attrs);
                    if (android.os.Build.VERSION.SDK_INT >= 14) {
                        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
                    }
                }

            }
        });
        webView.setWebChromeClient(webChromeClient);
        webView.setWebViewClient(new UrlLoadingWebViewClient());
    }

    @Override
    protected void initData() {
        // The passed model sets the title and the address, which gets "http://" when it has no
        // scheme.
        fileModel = (FileModel) getIntent().getSerializableExtra(DATA_KEY);
        if (fileModel != null){
            setToolbarTitle(fileModel.title);
            String url = fileModel.url;
            if (!url.startsWith("http://") && !url.startsWith("https://")){
                url = "http://"+url;
            }
            webView.loadUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        // The chrome client's result decides whether the press is already used. Only when it
        // returns false does back move through page history, and only when no history is left does
        // the activity close.
        if (!webChromeClient.onBackPressed()) {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                // Standard back button implementation
                super.onBackPressed();
            }
        }
    }

    /**
     * Loading the url in the given view and returning true keeps every followed link inside this
     * WebView rather than passing it to another app.
     */
    private class UrlLoadingWebViewClient extends WebViewClient{
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }
    }
}
