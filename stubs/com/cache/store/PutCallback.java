package com.cache.store;

/**
 * Stand-in for Reservoir's put callback.
 */
public interface PutCallback {
    void onSuccess();

    void onFailure(Exception e);
}
