/*
 * Gateway screens need only the shared device requests, so nothing is added.
 */
package com.mivirel.device.presenter;

import com.mivirel.device.contract.EmptyContract;

public class GatewayApi extends BaseDeviceApi implements EmptyContract.EmptyModel {
}
