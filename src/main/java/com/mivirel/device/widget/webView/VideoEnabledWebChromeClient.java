package com.mivirel.device.widget.webView;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;

/**
 * Plays a page's video full screen: the video view goes into videoLayout and the page is hidden,
 * until the video ends or back is pressed.
 */
public class VideoEnabledWebChromeClient extends WebChromeClient {

    public interface OnToggledFullscreenListener {
        void onToggledFullscreen(boolean fullscreen);
    }

    private final View nonVideoLayout;
    private final ViewGroup videoLayout;
    private final View loadingView;
    private final VideoEnabledWebView webView;
    private OnToggledFullscreenListener listener;
    /**
     * Kept from onShowCustomView until the video view is hidden.
     */
    private CustomViewCallback videoCallback;
    private boolean fullscreen;

    public VideoEnabledWebChromeClient(View nonVideoLayout, ViewGroup videoLayout, View loadingView, VideoEnabledWebView webView) {
        this.nonVideoLayout = nonVideoLayout;
        this.videoLayout = videoLayout;
        this.loadingView = loadingView;
        this.webView = webView;
    }

    public void setOnToggledFullscreen(OnToggledFullscreenListener listener) {
        this.listener = listener;
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        // Set first, so onBackPressed treats the view as full screen from here on.
        fullscreen = true;
        videoCallback = callback;
        // INVISIBLE, not GONE, so the page keeps its laid-out size behind the video.
        nonVideoLayout.setVisibility(View.INVISIBLE);
        videoLayout.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        videoLayout.setVisibility(View.VISIBLE);
        if (listener != null) {
            listener.onToggledFullscreen(true);
        }
    }

    @Override
    public void onHideCustomView() {
        // Reached from both the WebView and onBackPressed; a second call does nothing, so the
        // callback and listener fire once.
        if (!fullscreen) {
            return;
        }
        fullscreen = false;
        videoLayout.setVisibility(View.INVISIBLE);
        videoLayout.removeAllViews();
        nonVideoLayout.setVisibility(View.VISIBLE);
        if (videoCallback != null) {
            // Tells the WebView its custom view is gone, so the page's player can leave full
            // screen.
            videoCallback.onCustomViewHidden();
        }
        if (listener != null) {
            listener.onToggledFullscreen(false);
        }
    }

    @Override
    public View getVideoLoadingProgressView() {
        return loadingView;
    }

    /** Leaves full screen when in it; true when back was used for that. */
    public boolean onBackPressed() {
        if (fullscreen) {
            onHideCustomView();
            return true;
        }
        return false;
    }
}
