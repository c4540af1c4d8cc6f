package com.mivirel.device.base.recycler;

import android.view.View;

public interface OnItemClickListener {

    /**
     * item arrives as Object; the receiver casts it to the adapter's item type.
     */
    void onItemClick(View itemView, Object item);
}
