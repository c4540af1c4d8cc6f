package com.mivirel.device.presenter;

import com.mivirel.device.contract.TempPasswordContract;

/**
 * Adds nothing; the temporary password contract is met by the shared calls.
 */
public class GatewayAuthApi extends BaseDeviceApi implements TempPasswordContract.TempPasswordModel {
}
