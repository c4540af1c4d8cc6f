package com.mivirel.device.base.recycler;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * A list adapter over one row layout: convert binds an item to its row; a tap on a row reports
 * the row's item.
 */
public abstract class BaseRecyclerViewAdapter<T> extends RecyclerView.Adapter<RecyclerViewHolder> {

    private final Activity activity;
    private final List<T> items;
    private final int layoutId;
    private OnItemClickListener onItemClickListener;

    public BaseRecyclerViewAdapter(Activity activity, List<T> items, int layoutId) {
        this.activity = activity;
        // The caller's list is kept as given, so a change to it must be followed by a notify call
        // before the list shows it.
        this.items = items;
        this.layoutId = layoutId;
    }

    protected abstract void convert(RecyclerViewHolder holder, T item);

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent supplies the row's LayoutParams; attachToRoot is false because RecyclerView
        // adds the row itself.
        return new RecyclerViewHolder(LayoutInflater.from(activity).inflate(layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerViewHolder holder, int position) {
        final T item = items.get(position);
        convert(holder, item);
        // A fresh listener on every bind captures this position's item, so a recycled row reports
        // the item it now shows. The listener field is read at tap time, so one set after binding
        // still applies.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, item);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
