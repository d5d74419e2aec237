// Stand-in for Aliyun OSS (com.alibaba.sdk.android.oss.OSSClient): no Aliyun here; an upload gets
// credentials from the app's provider, then stores the file on the stand-in server by a plain POST
// of its bytes to <base>/oss/<bucket>/<key> (base: system property "standin.server.url", default
// https://api.app.example/), where the object can then be read. Results come on the main thread.
package com.alibaba.sdk.android.oss;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationToken;
import com.alibaba.sdk.android.oss.common.utils.IOUtils;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.alibaba.sdk.android.oss.model.ResumableUploadRequest;
import com.alibaba.sdk.android.oss.model.ResumableUploadResult;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class OSSClient implements OSS {
    private final OSSCredentialProvider credentialProvider;
    private final ClientConfiguration conf;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final ExecutorService executor;

    public OSSClient(Context context, String endpoint, OSSCredentialProvider credentialProvider) {
        this(context, endpoint, credentialProvider, new ClientConfiguration());
    }

    /**
     * The endpoint and context are ignored here, unlike Aliyun's client, which sends its requests
     * to the endpoint.
     */
    public OSSClient(Context context, String endpoint, OSSCredentialProvider credentialProvider, ClientConfiguration conf) {
        this.credentialProvider = credentialProvider;
        this.conf = conf;
        this.executor = Executors.newFixedThreadPool(conf.maxConcurrentRequest);
    }

    @Override
    public void asyncPutObject(final PutObjectRequest request, final OSSCompletedCallback<PutObjectRequest, PutObjectResult> callback) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    final String eTag = upload(request.getBucketName(), request.getObjectKey(), request.getUploadFilePath(),
                            request, request.getProgressCallback());
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSuccess(request, new PutObjectResult(eTag));
                        }
                    });
                } catch (final ClientException e) {
                    failed(request, callback, e, null);
                } catch (final ServiceException e) {
                    failed(request, callback, null, e);
                }
            }
        });
    }

    @Override
    public void asyncResumableUpload(final ResumableUploadRequest request, final OSSCompletedCallback<ResumableUploadRequest, ResumableUploadResult> callback) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    final String eTag = upload(request.getBucketName(), request.getObjectKey(), request.getUploadFilePath(),
                            request, request.getProgressCallback());
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSuccess(request, new ResumableUploadResult(eTag));
                        }
                    });
                } catch (final ClientException e) {
                    failed(request, callback, e, null);
                } catch (final ServiceException e) {
                    failed(request, callback, null, e);
                }
            }
        });
    }

    private <T> void failed(final T request, final OSSCompletedCallback<T, ?> callback, final ClientException ce, final ServiceException se) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onFailure(request, ce, se);
            }
        });
    }

    /** POSTs the file and answers the ETag the server gives. */
    private <T> String upload(String bucket, String key, String path, T request, OSSProgressCallback<T> progress)
            throws ClientException, ServiceException {
        OSSFederationToken token = credentialProvider.getFederationToken();
        File file = new File(path);
        if (!file.isFile()) {
            throw new ClientException("File does not exist: " + path);
        }
        String base = System.getProperty("standin.server.url", "https://api.app.example/");
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(base + "oss/" + bucket + "/" + key).openConnection();
            // A failed connection fails the upload at once, because maxErrorRetry is not read
            // here, unlike Aliyun's client, which retries.
            conn.setConnectTimeout(conf.connectionTimeout);
            conn.setReadTimeout(conf.socketTimeout);
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setFixedLengthStreamingMode(file.length());
            conn.setRequestProperty("Content-Type", "application/octet-stream");
            conn.setRequestProperty("x-oss-security-token", token.getSecurityToken());
            // Only the temporary key is sent, with no request signature, unlike Aliyun's signed
            // Authorization header.
            conn.setRequestProperty("Authorization", "OSS " + token.getTempAK());
            long sent = 0;
            try (InputStream in = new FileInputStream(file); OutputStream out = conn.getOutputStream()) {
                byte[] buf = new byte[64 * 1024];
                int n;
                while ((n = in.read(buf)) != -1) {
                    out.write(buf, 0, n);
                    sent += n;
                    if (progress != null) {
                        progress.onProgress(request, sent, file.length());
                    }
                }
            }
            int code = conn.getResponseCode();
            if (code != 200) {
                String body = conn.getErrorStream() == null ? "" : IOUtils.readStreamAsString(conn.getErrorStream(), "utf-8");
                throw new ServiceException(code, "upload refused", String.valueOf(code),
                        conn.getHeaderField("x-oss-request-id"), conn.getURL().getHost(), body);
            }
            IOUtils.readStreamAsString(conn.getInputStream(), "utf-8");
            return conn.getHeaderField("ETag");
        } catch (java.io.IOException e) {
            throw new ClientException(e);
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
