package com.mivirel.device.models;

/**
 * The login answer: the session token and the user.
 */
public class LoginModel extends BaseModel {

    private String token;

    private UserModel userInfo;

    public String getToken() {
        return token;
    }

    public UserModel getUserInfo() {
        return userInfo;
    }

    /**
     * The only setter, so the user can be replaced after parsing while the token stays as parsed.
     */
    public void setUserInfo(UserModel userInfo) {
        this.userInfo = userInfo;
    }
}
