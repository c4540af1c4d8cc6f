package com.cache.store;

/**
 * Stand-in for Reservoir's delete callback.
 */
public interface ClearCallback {
    void onSuccess();

    void onFailure(Exception e);
}
