package com.mivirel.device.models;

/**
 * Adds no fields; only retCode and retMsg are read from the answer.
 */
public class LockPasswordResult extends BaseModel {
}
