/*
 * Temperature devices use only the shared device requests; nothing is added.
 */
package com.mivirel.device.presenter;

import com.mivirel.device.contract.SimpleContract;

public class TemperatureApi extends BaseDeviceApi implements SimpleContract.SimpleModel {
}
