package com.anupcowkur.reservoir;

/**
 * Stand-in for Reservoir's get callback: the stored object, or why there is none.
 */
public interface ReservoirGetCallback<T> {
    void onSuccess(T object);

    void onFailure(Exception e);
}
