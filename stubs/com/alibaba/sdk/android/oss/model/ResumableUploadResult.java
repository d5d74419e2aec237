// Stand-in for Aliyun OSS (com.alibaba.sdk.android.oss.model.ResumableUploadResult): the stored object's ETag.
package com.alibaba.sdk.android.oss.model;

public class ResumableUploadResult {
    private final String eTag;

    public ResumableUploadResult(String eTag) {
        this.eTag = eTag;
    }

    public String getETag() {
        return eTag;
    }
}
