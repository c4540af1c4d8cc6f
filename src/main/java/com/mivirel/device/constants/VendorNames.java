/*
 * Vendor identifier strings, where VENDOR_APP equals the factory value that buildRequestBody puts
 * in every envelope.
 */
package com.mivirel.device.constants;

public class VendorNames {

    // 厂家标识
    public static final String VENDOR_PRIMARY = "vendorone";

    public static final String VENDOR_SECONDARY = "vendortwo";

    public static final String VENDOR_APP = "vendorthree";
}
