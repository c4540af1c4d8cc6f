package com.mivirel.device.presenter;

import com.mivirel.device.contract.TempPasswordShareContract;

/**
 * Adds nothing beyond the shared device calls.
 */
public class SmartSceneApi extends BaseDeviceApi implements TempPasswordShareContract.TempPasswordShareModel {
}
