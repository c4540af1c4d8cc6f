package com.mivirel.device.utils.oss;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;

/**
 * The end of an upload: the file's address, or why it failed.
 */
public interface OssUploadCallback {
    void onSuccess(String url);

    /**
     * The two exceptions tell a local client error from an error returned by the service.
     */
    void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException);
}
