/*
 * Binds the air-conditioner screen's views to AirConditionerActivity's fields and releases them
 * again. bind looks up each view by its resource id in source, casts it to the field's declared
 * type, and writes it straight into the target. unbind sets the same 23 fields back to null. The
 * ids and field names mirror the @Bind annotations on AirConditionerActivity, so a bound field
 * added there needs a matching lookup pair in bind and a null assignment in unbind.
 */
package com.mivirel.device.ui.home.air;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mivirel.zhihuijia.R;

public class AirConditionerActivity$$ViewBinder<T extends AirConditionerActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Each field takes two steps: findRequiredView fails with the quoted field description if the
     * id is absent from source, and castView fails with the same description if the view is not of
     * the field's type. A layout missing any of these ids therefore stops binding before later
     * fields are set. The single view variable is reused for every lookup, and the cast target is
     * inferred from the field being assigned.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The "field 'name'" strings only label the error when the lookup or cast fails, so they
        // must name the field being assigned for that error to point to the right member.
        view = finder.findRequiredView(source, R.id.ll_switch_one, "field \'switchOneLL\'");
        target.switchOneLL = finder.castView(view, R.id.ll_switch_one, "field \'switchOneLL\'");
        view = finder.findRequiredView(source, R.id.ll_switch_two, "field \'switchTwoLL\'");
        target.switchTwoLL = finder.castView(view, R.id.ll_switch_two, "field \'switchTwoLL\'");
        view = finder.findRequiredView(source, R.id.ll_switch_three, "field \'switchThreeLL\'");
        target.switchThreeLL = finder.castView(view, R.id.ll_switch_three, "field \'switchThreeLL\'");
        view = finder.findRequiredView(source, R.id.tv_lamp_one, "field \'lampOneIcon\'");
        target.lampOneIcon = finder.castView(view, R.id.tv_lamp_one, "field \'lampOneIcon\'");
        view = finder.findRequiredView(source, R.id.tv_lamp_two, "field \'lampTwoIcon\'");
        target.lampTwoIcon = finder.castView(view, R.id.tv_lamp_two, "field \'lampTwoIcon\'");
        view = finder.findRequiredView(source, R.id.tv_lamp_three, "field \'lampThreeIcon\'");
        target.lampThreeIcon = finder.castView(view, R.id.tv_lamp_three, "field \'lampThreeIcon\'");
        view = finder.findRequiredView(source, R.id.tv_switch_one_name, "field \'lampOneTv\'");
        target.lampOneTv = finder.castView(view, R.id.tv_switch_one_name, "field \'lampOneTv\'");
        view = finder.findRequiredView(source, R.id.tv_switch_two_name, "field \'lampTwoTv\'");
        target.lampTwoTv = finder.castView(view, R.id.tv_switch_two_name, "field \'lampTwoTv\'");
        view = finder.findRequiredView(source, R.id.tv_switch_three_name, "field \'lampThreeTv\'");
        target.lampThreeTv = finder.castView(view, R.id.tv_switch_three_name, "field \'lampThreeTv\'");
        view = finder.findRequiredView(source, R.id.tv_air_status_one_icon, "field \'airStatusOneIcon\'");
        target.airStatusOneIcon = finder.castView(view, R.id.tv_air_status_one_icon, "field \'airStatusOneIcon\'");
        view = finder.findRequiredView(source, R.id.tv_air_status_two_icon, "field \'airStatusTwoIcon\'");
        target.airStatusTwoIcon = finder.castView(view, R.id.tv_air_status_two_icon, "field \'airStatusTwoIcon\'");
        view = finder.findRequiredView(source, R.id.tv_air_status_three_icon, "field \'airStatusThreeIcon\'");
        target.airStatusThreeIcon = finder.castView(view, R.id.tv_air_status_three_icon, "field \'airStatusThreeIcon\'");
        view = finder.findRequiredView(source, R.id.tv_air_status_one_tv, "field \'airStatusOneTv\'");
        target.airStatusOneTv = finder.castView(view, R.id.tv_air_status_one_tv, "field \'airStatusOneTv\'");
        view = finder.findRequiredView(source, R.id.tv_air_status_two_tv, "field \'airStatusTwoTv\'");
        target.airStatusTwoTv = finder.castView(view, R.id.tv_air_status_two_tv, "field \'airStatusTwoTv\'");
        view = finder.findRequiredView(source, R.id.tv_air_status_three_tv, "field \'airStatusThreeTv\'");
        target.airStatusThreeTv = finder.castView(view, R.id.tv_air_status_three_tv, "field \'airStatusThreeTv\'");
        view = finder.findRequiredView(source, R.id.tv_desc, "field \'descIcon\'");
        target.descIcon = finder.castView(view, R.id.tv_desc, "field \'descIcon\'");
        view = finder.findRequiredView(source, R.id.tv_add, "field \'addIcon\'");
        target.addIcon = finder.castView(view, R.id.tv_add, "field \'addIcon\'");
        view = finder.findRequiredView(source, R.id.tv_type, "field \'typeTv\'");
        target.typeTv = finder.castView(view, R.id.tv_type, "field \'typeTv\'");
        view = finder.findRequiredView(source, R.id.tv_temperature, "field \'temTv\'");
        target.temTv = finder.castView(view, R.id.tv_temperature, "field \'temTv\'");
        view = finder.findRequiredView(source, R.id.tv_switch, "field \'switchTv\'");
        target.switchTv = finder.castView(view, R.id.tv_switch, "field \'switchTv\'");
        view = finder.findRequiredView(source, R.id.tv_reserve, "field \'reserveTv\'");
        target.reserveTv = finder.castView(view, R.id.tv_reserve, "field \'reserveTv\'");
        // This is the only ImageView among the bound views; the three LinearLayout fields come
        // first, and every other field is a TextView, so the cast target differs per field.
        view = finder.findRequiredView(source, R.id.img_status_icon, "field \'statusIconImg\'");
        target.statusIconImg = finder.castView(view, R.id.img_status_icon, "field \'statusIconImg\'");
        view = finder.findRequiredView(source, R.id.tv_status, "field \'statusTv\'");
        target.statusTv = finder.castView(view, R.id.tv_status, "field \'statusTv\'");
    }

    /**
     * Nulls exactly the fields bind assigned, in the same order, so the target stops holding
     * references to the old view hierarchy. The ll_air_status_* containers are never bound as
     * fields, so they are neither set in bind nor cleared here.
     */
    @Override
    public void unbind(T target) {
        target.switchOneLL = null;
        target.switchTwoLL = null;
        target.switchThreeLL = null;
        target.lampOneIcon = null;
        target.lampTwoIcon = null;
        target.lampThreeIcon = null;
        target.lampOneTv = null;
        target.lampTwoTv = null;
        target.lampThreeTv = null;
        target.airStatusOneIcon = null;
        target.airStatusTwoIcon = null;
        target.airStatusThreeIcon = null;
        target.airStatusOneTv = null;
        target.airStatusTwoTv = null;
        target.airStatusThreeTv = null;
        target.descIcon = null;
        target.addIcon = null;
        target.typeTv = null;
        target.temTv = null;
        target.switchTv = null;
        target.reserveTv = null;
        target.statusIconImg = null;
        target.statusTv = null;
    }
}
