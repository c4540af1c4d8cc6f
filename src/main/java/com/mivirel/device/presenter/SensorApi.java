package com.mivirel.device.presenter;

import com.mivirel.device.contract.SensorContract;

/**
 * Adds nothing beyond the shared device calls.
 */
public class SensorApi extends BaseDeviceApi implements SensorContract.SensorModel {
}
