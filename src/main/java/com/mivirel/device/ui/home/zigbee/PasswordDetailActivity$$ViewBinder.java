/*
 * Binds the views of a PasswordDetailActivity's inflated layout to its fields and clears them
 * again. bind looks up each id through the Finder, which throws with the quoted field name if a
 * required view is absent, then casts it to the field's declared type. unbind nulls the same eight
 * fields, so the activity holds no view references after it runs.
 */
package com.mivirel.device.ui.home.zigbee;

import android.support.v7.widget.Toolbar;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mivirel.zhihuijia.R;

/**
 * Generic over T so the binder also serves subclasses of PasswordDetailActivity; each field it
 * writes must be non-private in the activity.
 */
public class PasswordDetailActivity$$ViewBinder<T extends com.mivirel.device.ui.home.zigbee.PasswordDetailActivity> implements ButterKnife.ViewBinder<T> {

    /**
     * Runs before the activity reads its views; every lookup is required, so the layout must
     * contain all eight ids.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The toolbar id comes from the com.jph.takephoto R class, not from the app's R. The
        // layout must use that same id.
        target.toolbar = finder.castView(finder.findRequiredView(source,
                com.jph.takephoto.R.id.toolbar, "field 'toolbar'"), com.jph.takephoto.R.id.toolbar, "field 'toolbar'");
        target.lockPasswordTv = finder.castView(finder.findRequiredView(source,
                R.id.tv_lock_password, "field 'lockPasswordTv'"), R.id.tv_lock_password, "field 'lockPasswordTv'");
        target.phoneNumberTv = finder.castView(finder.findRequiredView(source,
                R.id.tv_phone_number, "field 'phoneNumberTv'"), R.id.tv_phone_number, "field 'phoneNumberTv'");
        target.passwordOwnerTv = finder.castView(finder.findRequiredView(source,
                R.id.tv_password_owner, "field 'passwordOwnerTv'"), R.id.tv_password_owner, "field 'passwordOwnerTv'");
        target.timeStartTv = finder.castView(finder.findRequiredView(source,
                R.id.tv_start_time, "field 'timeStartTv'"), R.id.tv_start_time, "field 'timeStartTv'");
        target.timeEndTv = finder.castView(finder.findRequiredView(source,
                R.id.tv_end_time, "field 'timeEndTv'"), R.id.tv_end_time, "field 'timeEndTv'");
        target.lockPasswordLL = finder.castView(finder.findRequiredView(source,
                R.id.ll_lock_password, "field 'lockPasswordLL'"), R.id.ll_lock_password, "field 'lockPasswordLL'");
        target.mobileLL = finder.castView(finder.findRequiredView(source,
                R.id.ll_mobile, "field 'mobileLL'"), R.id.ll_mobile, "field 'mobileLL'");
    }

    /**
     * Mirrors bind field for field; a field added to bind must be cleared here too.
     */
    @Override
    public void unbind(T target) {
        target.toolbar = null;
        target.lockPasswordTv = null;
        target.phoneNumberTv = null;
        target.passwordOwnerTv = null;
        target.timeStartTv = null;
        target.timeEndTv = null;
        target.lockPasswordLL = null;
        target.mobileLL = null;
    }
}
