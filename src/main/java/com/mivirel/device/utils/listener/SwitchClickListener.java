package com.mivirel.device.utils.listener;

import com.mivirel.device.widget.SlideSwitch;

public interface SwitchClickListener {

    /**
     * bindDeviceItem passes the switch of the tapped device tile.
     */
    void onSwitchClick(SlideSwitch slideSwitch);
}
