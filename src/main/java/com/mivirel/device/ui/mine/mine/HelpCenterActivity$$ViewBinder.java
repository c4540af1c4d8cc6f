/*
 * Finds the three views HelpCenterActivity needs for its embedded page and full-screen video and
 * stores them in videoLayout, nonVideoLayout and webView. bind fails if any required id is
 * missing, and unbind sets all three fields back to null.
 */
package com.mivirel.device.ui.mine.mine;

import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.mivirel.device.widget.webView.VideoEnabledWebView;
import com.mivirel.zhihuijia.R;

public class HelpCenterActivity$$ViewBinder<T extends HelpCenterActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.videoLayout, "field 'videoLayout'");
    target.videoLayout = finder.castView(view, R.id.videoLayout, "field 'videoLayout'");
    view = finder.findRequiredView(source, R.id.nonVideoLayout, "field 'nonVideoLayout'");
    // nonVideoLayout is stored as a plain View, so unlike the other two fields it needs no cast.
    target.nonVideoLayout = view;
    view = finder.findRequiredView(source, R.id.webView, "field 'webView'");
    target.webView = finder.castView(view, R.id.webView, "field 'webView'");
  }

  @Override public void unbind(T target) {
    target.videoLayout = null;
    target.nonVideoLayout = null;
    target.webView = null;
  }
}
