package com.mivirel.device.presenter;

import com.mivirel.device.contract.MagnetometerContract;

/**
 * Adds nothing; the door sensor contract is met by the shared calls.
 */
public class MagnetometerApi extends BaseDeviceApi implements MagnetometerContract.MagnetometerModel {
}
