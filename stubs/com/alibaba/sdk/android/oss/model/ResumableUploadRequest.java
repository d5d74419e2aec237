// Stand-in for Aliyun OSS (com.alibaba.sdk.android.oss.model.ResumableUploadRequest): a local file to store under bucket/key, resumable.
package com.alibaba.sdk.android.oss.model;

import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;

public class ResumableUploadRequest {
    private final String bucketName;
    private final String objectKey;
    private final String uploadFilePath;
    private final String recordDirectory;
    private boolean deleteUploadOnCancelling = true;
    private OSSProgressCallback<ResumableUploadRequest> progressCallback;

    public ResumableUploadRequest(String bucketName, String objectKey, String uploadFilePath, String recordDirectory) {
        this.bucketName = bucketName;
        this.objectKey = objectKey;
        this.uploadFilePath = uploadFilePath;
        this.recordDirectory = recordDirectory;
    }

    public String getBucketName() {
        return bucketName;
    }

    public String getObjectKey() {
        return objectKey;
    }

    public String getUploadFilePath() {
        return uploadFilePath;
    }

    public void setDeleteUploadOnCancelling(boolean deleteUploadOnCancelling) {
        this.deleteUploadOnCancelling = deleteUploadOnCancelling;
    }

    public OSSProgressCallback<ResumableUploadRequest> getProgressCallback() {
        return progressCallback;
    }

    public void setProgressCallback(OSSProgressCallback<ResumableUploadRequest> progressCallback) {
        this.progressCallback = progressCallback;
    }
}
