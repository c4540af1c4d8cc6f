package com.mivirel.device.control.reset;

import com.mivirel.device.base.BaseView;

public interface ResetView extends BaseView {

    /**
     * Takes no duration; the view keeps the countdown's length itself.
     */
    void startCountdown();

    void onResetSuccess();
}
