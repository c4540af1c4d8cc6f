package com.mivirel.device.message;

/**
 * Posted when an account was registered, with its mobile.
 */
public class RegisterEvent {

    /**
     * Final and private, unlike the public fields of the other events, so receivers cannot change
     * it.
     */
    private final String mobile;

    public RegisterEvent(String mobile) {
        this.mobile = mobile;
    }

    public String getMobile() {
        return mobile;
    }
}
