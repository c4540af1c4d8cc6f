/*
 * Connects SelectColorPageActivity's recycler view, logo background layout and logo image to their
 * layout ids. bind finds each as a required view in the source and casts it into its field. unbind
 * clears the same three fields to null. The quoted text names the field in the finder's error if a
 * view is absent or of the wrong type.
 */
package com.mivirel.device.ui.home.alone;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.mivirel.zhihuijia.R;

public class SelectColorPageActivity$$ViewBinder<T extends SelectColorPageActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
        target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
        view = finder.findRequiredView(source, R.id.ll_logo_back, "field 'logoBackLayout'");
        target.logoBackLayout = finder.castView(view, R.id.ll_logo_back, "field 'logoBackLayout'");
        view = finder.findRequiredView(source, R.id.img_logo, "field 'logoImage'");
        target.logoImage = finder.castView(view, R.id.img_logo, "field 'logoImage'");
    }

    @Override
    public void unbind(T target) {
        target.recyclerView = null;
        target.logoBackLayout = null;
        target.logoImage = null;
    }
}
