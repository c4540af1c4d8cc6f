package com.mivirel.device.service;

import com.igexin.sdk.PushService;

/**
 * The push SDK's service, run in the app's process.
 */
public class DSPushService extends PushService {
}
