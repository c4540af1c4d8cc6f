package com.alibaba.sdk.android.oss.common.auth;

/**
 * Stand-in for the Aliyun OSS SDK's credential source (see OSSClient).
 */
public interface OSSCredentialProvider {
    String getAccessKeyId();
}
