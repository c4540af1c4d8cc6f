package com.anupcowkur.reservoir;

/**
 * Stand-in for Reservoir's put callback.
 */
public interface ReservoirPutCallback {
    void onSuccess();

    void onFailure(Exception e);
}
