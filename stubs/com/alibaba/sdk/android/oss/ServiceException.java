package com.alibaba.sdk.android.oss;

/**
 * Stand-in for the Aliyun OSS SDK's failure answered by the storage service (see OSSClient).
 */
public class ServiceException extends Exception {
    private final int statusCode;

    public ServiceException(int statusCode, String message) {
        super(message);
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }
}
