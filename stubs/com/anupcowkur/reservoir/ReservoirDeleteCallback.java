package com.anupcowkur.reservoir;

/**
 * Stand-in for Reservoir's delete callback.
 */
public interface ReservoirDeleteCallback {
    void onSuccess();

    void onFailure(Exception e);
}
