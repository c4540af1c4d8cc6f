package com.mivirel.device.models;

import java.util.List;

/**
 * The status list arrives beside retCode and retMsg in the same answer.
 */
public class DevStatusModel extends BaseModel {

    private List<DeviceStatusModel> devStatusList;

    public List<DeviceStatusModel> getDevStatusList() {
        return devStatusList;
    }
}
