/*
 * Connects BaiduMapActivity's three @Bind view fields to the views in its layout, and clears them
 * again on unbind.
 */
package com.mivirel.device.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.baidu.mapapi.map.MapView;
import com.mivirel.zhihuijia.R;

public class BaiduMapActivity$$ViewBinder<T extends BaiduMapActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // findRequiredView looks up each id in source and fails with the quoted field description
        // when it is absent. castView then converts the view to the field's type, a TextView or a
        // MapView.
        target.locationIconTv = finder.castView(finder.findRequiredView(source, R.id.tv_location_icon,
                "field 'locationIconTv'"), R.id.tv_location_icon, "field 'locationIconTv'");
        target.locationTv = finder.castView(finder.findRequiredView(source, R.id.tv_location,
                "field 'locationTv'"), R.id.tv_location, "field 'locationTv'");
        target.mapView = finder.castView(finder.findRequiredView(source, R.id.bmapView,
                "field 'mapView'"), R.id.bmapView, "field 'mapView'");
    }

    /**
     * Sets the same three fields back to null so the activity no longer refers to the views. This
     * matters to onLocation and the lifecycle methods, which check mapView for null.
     */
    @Override
    public void unbind(T target) {
        target.locationIconTv = null;
        target.locationTv = null;
        target.mapView = null;
    }
}
