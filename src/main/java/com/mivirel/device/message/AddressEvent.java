package com.mivirel.device.message;

/**
 * An address picked on the map.
 */
public class AddressEvent {

    /**
     * Public and mutable; the address is one string, with no province or city split.
     */
    public String address;

    public AddressEvent(String address) {
        this.address = address;
    }
}
