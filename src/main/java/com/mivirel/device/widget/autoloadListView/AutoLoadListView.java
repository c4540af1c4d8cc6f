package com.mivirel.device.widget.autoloadListView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * A list that asks for its next page when it is scrolled to its end, unless that page is already
 * loading or the list has ended.
 */
public class AutoLoadListView extends ListView {

    public interface OnLoadNextListener {
        void onLoadNext();
    }

    private final LoadingFooter footer;
    private OnLoadNextListener onLoadNextListener;

    public AutoLoadListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        footer = new LoadingFooter(context);
        // The footer has no data and cannot be selected.
        addFooterView(footer, null, false);
        setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisible, int visibleCount, int totalCount) {
                // Only Idle may load, so one request runs at a time and TheEnd stops loading.
                // totalCount includes the footer, so a list holding just the footer (1) never
                // loads.
                if (onLoadNextListener != null && footer.getState() == LoadingFooter.LoadingFooterState.Idle
                        && totalCount > 1 && firstVisible + visibleCount >= totalCount) {
                    // Set to Loading before the call, so repeated scroll events don't fire it
                    // again. The owner must then set Idle or TheEnd.
                    setState(LoadingFooter.LoadingFooterState.Loading);
                    onLoadNextListener.onLoadNext();
                }
            }
        });
    }

    public void setOnLoadNextListener(OnLoadNextListener onLoadNextListener) {
        this.onLoadNextListener = onLoadNextListener;
    }

    public void setState(LoadingFooter.LoadingFooterState state) {
        footer.setState(state);
    }
}
