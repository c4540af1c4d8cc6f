/*
 * Four request key strings, where TOKEN equals the header name that attachToken adds.
 */
package com.mivirel.device.constants;

public class RequestKeys {

    public static final String TOKEN = "token";

    public static final String OFFSET = "offset";

    public static final String LENGTH = "length";

    public static final String DEV_MODEL = "devModel";
}
