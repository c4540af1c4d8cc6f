/*
 * Carries two lists of DeviceTypeModel, one named for models and one for types, on top of
 * BaseModel. It stores and returns them with no copying, checks or defaults.
 */
package com.mivirel.device.models;

import java.util.List;

public class DeviceListModel extends BaseModel {

    private List<DeviceTypeModel> devModelList;

    private List<DeviceTypeModel> devTypeList;

    public List<DeviceTypeModel> getDevModelList() {
        return devModelList;
    }

    public List<DeviceTypeModel> getDevTypeList() {
        return devTypeList;
    }

    public void setDevModelList(List<DeviceTypeModel> devModelList) {
        this.devModelList = devModelList;
    }

    public void setDevTypeList(List<DeviceTypeModel> devTypeList) {
        this.devTypeList = devTypeList;
    }
}
