package com.mivirel.device.models;

import java.util.List;

/**
 * The gateways sit beside retCode and retMsg; gwList stays null if the answer has none.
 */
public class GatewayListModel extends BaseModel {

    private List<GatewayModel> gwList;

    public List<GatewayModel> getGwList() {
        return gwList;
    }
}
