package com.alibaba.sdk.android.oss;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Stand-in for the Aliyun OSS SDK's client. The SDK is served, but outside the vendor's own
 * domains it builds its request paths and Host header for virtual-hosted buckets ("//key", a null
 * Host), so it cannot reach the stand-in storage on this machine. This client puts the file with a
 * plain HTTP PUT to endpoint/bucket/key on a worker thread and reports on the main thread; the
 * object's public address is that same URL.
 */
public class OSSClient {

    private final String endpoint;
    private final OSSCredentialProvider credentials;

    public OSSClient(Context context, String endpoint, OSSCredentialProvider credentials) {
        this.endpoint = endpoint.endsWith("/") ? endpoint : endpoint + "/";
        this.credentials = credentials;
    }

    public void asyncPutObject(final PutObjectRequest request,
                               final OSSCompletedCallback<PutObjectRequest, PutObjectResult> callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread("oss-put") {
            @Override
            public void run() {
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(
                            presignPublicObjectURL(request.getBucketName(), request.getObjectKey())).openConnection();
                    connection.setRequestMethod("PUT");
                    connection.setDoOutput(true);
                    // Only the key id is sent, with no signature. The SDK sends "OSS id:signature"
                    // made with the secret.
                    connection.setRequestProperty("Authorization", "OSS " + credentials.getAccessKeyId());
                    InputStream in = new FileInputStream(request.getUploadFilePath());
                    OutputStream out = connection.getOutputStream();
                    try {
                        byte[] buffer = new byte[8192];
                        for (int n; (n = in.read(buffer)) > 0; ) {
                            out.write(buffer, 0, n);
                        }
                    } finally {
                        in.close();
                        out.close();
                    }
                    final int status = connection.getResponseCode();
                    final String eTag = connection.getHeaderField("ETag");
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            if (status == 200) {
                                callback.onSuccess(request, new PutObjectResult(eTag));
                            } else {
                                callback.onFailure(request, null, new ServiceException(status, "upload refused"));
                            }
                        }
                    });
                } catch (final Exception e) {
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onFailure(request, new ClientException(e.getMessage(), e), null);
                        }
                    });
                }
            }
        }.start();
    }

    public String presignPublicObjectURL(String bucketName, String objectKey) {
        return endpoint + bucketName + "/" + objectKey;
    }
}
