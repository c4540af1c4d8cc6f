package com.mivirel.device.models;

public class UpdateModel extends BaseModel {
}
