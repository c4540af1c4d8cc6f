/*
 * Binds the activity's view fields to the views of its inflated layout, and clears them again
 * later. bind looks up fourteen ids in source through the ButterKnife Finder and assigns each cast
 * result straight to a field of the target. This works because those fields are package-private
 * and this class is in the same package. unbind sets the same fourteen fields to null. Each id
 * used here must match the @Bind annotation on the matching field in PasswordAddActivity.
 */
package com.mivirel.device.ui.home.zigbee;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mivirel.device.widget.SlideSwitch;
import com.mivirel.zhihuijia.R;

/**
 * PasswordAddActivity 视图绑定逻辑处理
 */
public class PasswordAddActivity$$ViewBinder<T extends PasswordAddActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Every lookup is required. findRequiredView fails with an exception naming the field if the
     * id is missing from source, and castView fails if the view is not of the field's type. So a
     * layout change that drops or retypes one of these views fails during bind, not at a later
     * use.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each required view is looked up by id, then cast to the field type.
        view = finder.findRequiredView(source, com.jph.takephoto.R.id.toolbar, "field 'toolbar'");
        // The toolbar id comes from the com.jph.takephoto R class, the same one used in the
        // field's @Bind annotation, not from the app's own R. The two places must keep naming the
        // same id.
        target.toolbar = finder.castView(view, com.jph.takephoto.R.id.toolbar, "field 'toolbar'");
        view = finder.findRequiredView(source, R.id.ll_lock_password, "field 'lockPasswordLayout'");
        target.lockPasswordLayout = finder.castView(view, R.id.ll_lock_password, "field 'lockPasswordLayout'");
        view = finder.findRequiredView(source, R.id.ll_ref_time, "field 'refTimeLayout'");
        target.refTimeLayout = finder.castView(view, R.id.ll_ref_time, "field 'refTimeLayout'");
        view = finder.findRequiredView(source, R.id.ll_mobile, "field 'mobileLayout'");
        target.mobileLayout = finder.castView(view, R.id.ll_mobile, "field 'mobileLayout'");
        view = finder.findRequiredView(source, R.id.tv_start_time, "field 'startTimeView'");
        target.startTimeView = finder.castView(view, R.id.tv_start_time, "field 'startTimeView'");
        view = finder.findRequiredView(source, R.id.tv_end_time, "field 'endTimeView'");
        target.endTimeView = finder.castView(view, R.id.tv_end_time, "field 'endTimeView'");
        view = finder.findRequiredView(source, R.id.tv_create_type, "field 'createTypeView'");
        target.createTypeView = finder.castView(view, R.id.tv_create_type, "field 'createTypeView'");
        view = finder.findRequiredView(source, R.id.tv_password_type, "field 'passwordTypeView'");
        target.passwordTypeView = finder.castView(view, R.id.tv_password_type, "field 'passwordTypeView'");
        view = finder.findRequiredView(source, R.id.tv_ref_time, "field 'refTimeView'");
        target.refTimeView = finder.castView(view, R.id.tv_ref_time, "field 'refTimeView'");
        view = finder.findRequiredView(source, R.id.et_phone_number, "field 'phoneNumberEdit'");
        target.phoneNumberEdit = finder.castView(view, R.id.et_phone_number, "field 'phoneNumberEdit'");
        view = finder.findRequiredView(source, R.id.et_password_owner, "field 'passwordOwnerEdit'");
        target.passwordOwnerEdit = finder.castView(view, R.id.et_password_owner, "field 'passwordOwnerEdit'");
        view = finder.findRequiredView(source, R.id.et_lock_password, "field 'lockPasswordEdit'");
        target.lockPasswordEdit = finder.castView(view, R.id.et_lock_password, "field 'lockPasswordEdit'");
        view = finder.findRequiredView(source, R.id.slide_switch, "field 'slideSwitch'");
        target.slideSwitch = finder.castView(view, R.id.slide_switch, "field 'slideSwitch'");
        view = finder.findRequiredView(source, R.id.ll_password_owner, "field 'passwordOwnerLayout'");
        target.passwordOwnerLayout = finder.castView(view, R.id.ll_password_owner, "field 'passwordOwnerLayout'");

    }

    /**
     * Nulling each bound field drops the activity's references to its views. After this call, any
     * code that still touches one of these fields gets a NullPointerException, so unbind belongs
     * after the activity's last use of its views.
     */
    @Override
    public void unbind(T target) {
        target.toolbar = null;
        target.lockPasswordLayout = null;
        target.refTimeLayout = null;
        target.mobileLayout = null;
        target.startTimeView = null;
        target.endTimeView = null;
        target.createTypeView = null;
        target.passwordTypeView = null;
        target.refTimeView = null;
        target.phoneNumberEdit = null;
        target.passwordOwnerEdit = null;
        target.lockPasswordEdit = null;
        target.slideSwitch = null;
        target.passwordOwnerLayout = null;
    }
}
