package com.cache.store;

/**
 * Stand-in for Reservoir's get callback: the stored object, or why there is none.
 */
public interface GetCallback<T> {
    void onSuccess(T object);

    void onFailure(Exception e);
}
