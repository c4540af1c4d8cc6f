package com.mivirel.device.utils.oss;

import android.content.Context;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.mivirel.device.UrlConfig;

import java.io.File;

/**
 * Uploads pictures to the object storage service at UrlConfig.ossEndpoint; the callback gets the
 * uploaded file's public address.
 */
public class AliYunOssUtils {

    private static AliYunOssUtils instance;
    private final OSSClient oss;

    private AliYunOssUtils(Context context) {
        OSSCredentialProvider credentials = new OSSPlainTextAKSKCredentialProvider(UrlConfig.ossAccessKeyId,
                UrlConfig.ossAccessKeySecret);
        // Only the application context is kept, so no activity outlives its screen through this
        // singleton. The context of the first getInstance call wins.
        oss = new OSSClient(context.getApplicationContext(), UrlConfig.ossEndpoint, credentials);
    }

    public static synchronized AliYunOssUtils getInstance(Context context) {
        if (instance == null) {
            instance = new AliYunOssUtils(context);
        }
        return instance;
    }

    public void uploadFile(String path, final OssUploadCallback callback) {
        // The time prefix keeps two uploads of the same file name apart, as in
        // "avatar/<millis>_photo.jpg".
        final String key = "avatar/" + System.currentTimeMillis() + "_" + new File(path).getName();
        PutObjectRequest request = new PutObjectRequest(UrlConfig.ossBucket, key, path);
        oss.asyncPutObject(request, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                // The caller gets the address of the stored object under the same key.
                callback.onSuccess(oss.presignPublicObjectURL(UrlConfig.ossBucket, key));
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                callback.onFailure(request, clientException, serviceException);
            }
        });
    }
}
