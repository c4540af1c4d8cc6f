package com.mivirel.device.widget.webView;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * The web view of the help video, with JavaScript on so the page's player works.
 */
public class VideoEnabledWebView extends WebView {

    /**
     * Only the layout-inflation constructor exists, so this view is built from XML.
     */
    public VideoEnabledWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
    }
}
