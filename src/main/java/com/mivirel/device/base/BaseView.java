package com.mivirel.device.base;

/**
 * What every presenter may ask of its screen.
 */
public interface BaseView {

    void showMessage(String msg);

    void showToast(String msg);

    void closePage();

    void showLoading(String msg);

    void hideLoading();

    /** The data a screen waited for arrived: its loading stops. */
    void stopRefreshing();

    /**
     * BaseFragment implements this as a no-op.
     */
    void setRefreshing(boolean refreshing);
}
