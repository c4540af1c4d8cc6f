package com.mivirel.device.presenter;

import com.mivirel.device.contract.MagnetometerContract;

/**
 * Adds nothing; the temporary password contract is met by the shared calls.
 */
public class MagnetometerApi extends BaseDeviceApi implements MagnetometerContract.MagnetometerModel {
}
