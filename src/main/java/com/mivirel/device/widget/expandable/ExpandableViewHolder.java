package com.mivirel.device.widget.expandable;

import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

/**
 * The views of one group or child row, looked up once.
 */
public class ExpandableViewHolder {

    private final View itemView;
    private final SparseArray<View> views = new SparseArray<>();

    public ExpandableViewHolder(View itemView) {
        this.itemView = itemView;
        // This tag is how ExpandableAdapter finds the holder again when a row is recycled.
        itemView.setTag(this);
    }

    public View getItemView() {
        return itemView;
    }

    public <V extends View> V getView(int id) {
        View view = views.get(id);
        if (view == null) {
            view = itemView.findViewById(id);
            views.put(id, view);
        }
        return (V) view;
    }

    /**
     * Returns this, so setText calls can be chained.
     */
    public ExpandableViewHolder setText(int id, CharSequence text) {
        ((TextView) getView(id)).setText(text);
        return this;
    }
}
