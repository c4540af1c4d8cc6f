package com.mivirel.device.models;

/**
 * Adds no fields; the answer counts only through retCode and retMsg.
 */
public class ShareAllModel extends BaseModel {
}
