package com.mivirel.device.control.action;

import com.mivirel.device.contract.SensorContract;

/**
 * Presenter of the motion and smoke sensor pages; they use only the device menu.
 */
public class PirSensorPresenter extends SensorContract.SensorPresenter {
}
