/*
 * Binds the web view and progress bar by id into WebViewForAnimationActivity, with the same ids
 * WebViewActivity uses, and clears both on unbind.
 */
package com.mivirel.device.ui;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.mivirel.zhihuijia.R;

public class WebViewForAnimationActivity$$ViewBinder<T extends WebViewForAnimationActivity>
    implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.webview, "field 'webView'");
    // A lookup that finds no view, or one of another class, fails with an error naming this field.
    target.webView = finder.castView(view, R.id.webview, "field 'webView'");
    view = finder.findRequiredView(source, R.id.progress_bar, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.progress_bar, "field 'progressBar'");
  }

  @Override
  public void unbind(T target) {
    target.webView = null;
    target.progressBar = null;
  }
}
