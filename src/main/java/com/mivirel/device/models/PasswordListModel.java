package com.mivirel.device.models;

import java.util.List;

/**
 * The keys come with the code of the gateway they belong to.
 */
public class PasswordListModel extends BaseModel {

    private String gwCode;

    private List<PasswordModel> keyList;

    public String getGwCode() {
        return gwCode;
    }

    public List<PasswordModel> getKeyList() {
        return keyList;
    }
}
