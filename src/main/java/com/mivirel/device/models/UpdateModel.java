package com.mivirel.device.models;

/**
 * The newest version the update service offers, with what it brings and where to get it.
 */
public class UpdateModel extends BaseModel {
    private String versionName;
    private String content;
    /**
     * All three are read-only strings filled from the answer.
     */
    private String downloadUrl;

    public String getVersionName() {
        return versionName;
    }

    public String getContent() {
        return content;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }
}
