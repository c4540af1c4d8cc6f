package com.mivirel.device.widget.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * A list row's views, looked up once by id, and the row's position.
 */
public class ViewHolder {

    private final SparseArray<View> views = new SparseArray<>();
    private final View convertView;
    private int position;

    private ViewHolder(Context context, ViewGroup parent, int layoutId) {
        // The parent supplies layout params without attaching; the list adds the row itself.
        convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        // The tag carries the holder, so get() can recover it from a recycled row.
        convertView.setTag(this);
    }

    /** Reuses the row when it can, else inflates a new one. */
    public static ViewHolder get(Context context, View convertView, ViewGroup parent, int layoutId, int position) {
        // Any convertView is taken to be a row made here with the same layout, and its tag is cast
        // to ViewHolder.
        ViewHolder holder = convertView == null ? new ViewHolder(context, parent, layoutId) : (ViewHolder) convertView.getTag();
        // The position is reset on every reuse, so handlers should read getPosition() when tapped.
        holder.position = position;
        return holder;
    }

    public View getConvertView() {
        return convertView;
    }

    public int getPosition() {
        return position;
    }

    /**
     * Each id is looked up once and then cached. The cast is unchecked, so a wrong V fails at the
     * caller.
     */
    public <V extends View> V getView(int id) {
        View view = views.get(id);
        if (view == null) {
            view = convertView.findViewById(id);
            views.put(id, view);
        }
        return (V) view;
    }

    public void setText(int id, CharSequence text) {
        ((TextView) getView(id)).setText(text);
    }
}
