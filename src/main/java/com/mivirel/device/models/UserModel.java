package com.mivirel.device.models;

/**
 * Not a BaseModel, so it carries no retCode of its own. mobile and userName have no setter, so
 * only the other profile fields can change after parsing.
 */
public class UserModel {

    private String mobile;

    private String userName;

    private String nickName;

    private String signature;

    private String headimgUrl;

    private int sex;

    public String getMobile() {
        return mobile;
    }

    public String getUserName() {
        return userName;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getHeadimgUrl() {
        return headimgUrl;
    }

    public void setHeadimgUrl(String headimgUrl) {
        this.headimgUrl = headimgUrl;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }
}
