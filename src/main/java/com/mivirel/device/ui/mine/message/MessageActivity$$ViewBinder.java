/*
 * Assigns MessageActivity's viewPager and tabLayout from the views with ids view_pager and
 * tab_layout, failing if either is missing, and nulls both on unbind.
 */
package com.mivirel.device.ui.mine.message;

import android.support.design.widget.TabLayout;
import android.view.View;

import butterknife.ButterKnife;

import com.mivirel.device.widget.MyViewPager;
import com.mivirel.zhihuijia.R;

public class MessageActivity$$ViewBinder<T extends MessageActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // castView checks that the found view fits the field's type before it is assigned.
    view = finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.view_pager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.tab_layout, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.tab_layout, "field 'tabLayout'");
  }

  @Override public void unbind(T target) {
    target.viewPager = null;
    target.tabLayout = null;
  }
}
