package com.mivirel.device.models;

import java.io.Serializable;

/**
 * A page to show: its title and address.
 */
public class FileModel implements Serializable {

    /**
     * Public fields on a Serializable class, so it can go into an intent as it is.
     */
    public String title;

    public String url;
}
