package com.mivirel.device.widget;

/**
 * Pull to refresh, and the next page when the list reaches its end.
 */
public interface ZmRefreshListener {

    /**
     * Called when the list is pulled down to reload.
     */
    void onRefresh();

    /**
     * Called when the list reaches its end.
     */
    void onLoadMore();
}
