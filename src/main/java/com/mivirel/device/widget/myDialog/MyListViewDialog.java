package com.mivirel.device.widget.myDialog;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.mivirel.zhihuijia.R;

/**
 * A dialog that lists choices above its buttons; its owner closes it.
 */
public class MyListViewDialog extends MyAlertDialog {

    private final ListView listView;

    public MyListViewDialog(Context context) {
        super(context);
        // Buttons leave the dialog open, so a button or item handler has to dismiss it.
        closeOnClick = false;
        listView = (ListView) dialog.findViewById(R.id.list_view);
        listView.setVisibility(View.VISIBLE);
    }

    /**
     * Returns this typed as the subclass, so a chain can go on to setAdapter.
     */
    @Override
    public MyListViewDialog init() {
        return this;
    }

    @Override
    public MyListViewDialog builder() {
        return this;
    }

    @Override
    public MyListViewDialog setTitle(String title) {
        super.setTitle(title);
        return this;
    }

    @Override
    public MyListViewDialog setCancelable(boolean cancelable) {
        super.setCancelable(cancelable);
        return this;
    }

    public MyListViewDialog setAdapter(ListAdapter adapter) {
        listView.setAdapter(adapter);
        return this;
    }

    @Override
    public MyListViewDialog setNegativeButton(String text, View.OnClickListener listener) {
        super.setNegativeButton(text, listener);
        return this;
    }

    @Override
    public MyListViewDialog setPositiveButton(String text, View.OnClickListener listener) {
        super.setPositiveButton(text, listener);
        return this;
    }

    /**
     * Returns void, so it has to come last in a chain; a tapped item does not close the dialog.
     */
    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        listView.setOnItemClickListener(listener);
    }
}
