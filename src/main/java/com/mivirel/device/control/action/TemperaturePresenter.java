/*
 * Uses SimpleContract.SimplePresenter's behaviour as it is, adding no methods or state.
 */
package com.mivirel.device.control.action;

import com.mivirel.device.contract.SimpleContract;

public class TemperaturePresenter extends SimpleContract.SimplePresenter {
}
