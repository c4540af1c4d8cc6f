package com.mivirel.device.message;

/**
 * The saved user's profile changed.
 */
public class UserInfoUpdateEvent {
}
