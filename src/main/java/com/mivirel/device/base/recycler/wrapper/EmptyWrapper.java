package com.mivirel.device.base.recycler.wrapper;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Shows the rows of the wrapped adapter, or the empty view while it has none.
 */
public class EmptyWrapper<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Must differ from every view type the wrapped adapter returns, or its rows would be given the
     * empty layout.
     */
    private static final int EMPTY_TYPE = 100001;

    private final RecyclerView.Adapter inner;
    private int emptyLayoutId;

    public EmptyWrapper(RecyclerView.Adapter adapter) {
        this.inner = adapter;
    }

    public void setEmptyView(int layoutId) {
        this.emptyLayoutId = layoutId;
    }

    private boolean isEmpty() {
        // A layout id of 0 means no empty view is set, so an empty adapter then shows no rows.
        return emptyLayoutId != 0 && inner.getItemCount() == 0;
    }

    @Override
    public int getItemViewType(int position) {
        return isEmpty() ? EMPTY_TYPE : inner.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == EMPTY_TYPE) {
            View empty = LayoutInflater.from(parent.getContext()).inflate(emptyLayoutId, parent, false);
            return new RecyclerView.ViewHolder(empty) {
            };
        }
        return inner.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The empty row has nothing to bind.
        if (!isEmpty()) {
            inner.onBindViewHolder(holder, position);
        }
    }

    @Override
    public int getItemCount() {
        // Exactly one row, the empty view, while the wrapped adapter has none.
        return isEmpty() ? 1 : inner.getItemCount();
    }
}
