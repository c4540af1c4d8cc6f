package com.mivirel.device;

/**
 * Texts shown by code that has no context at hand.
 */
public class UiStrings {

    /**
     * A literal, so it does not follow the device language the way resource strings do.
     */
    public static String loginSuccessText = "登录成功";
}
