// Stand-in for Aliyun OSS (com.alibaba.sdk.android.oss.ClientConfiguration): timeouts and retries of a client.
package com.alibaba.sdk.android.oss;

public class ClientConfiguration {
    /**
     * Both timeouts default to 15 s here; Aliyun's own ClientConfiguration defaults to 60 s.
     */
    int connectionTimeout = 15 * 1000;
    int socketTimeout = 15 * 1000;
    int maxConcurrentRequest = 5;
    int maxErrorRetry = 2;

    public void setConnectionTimeout(int connectionTimeout) {
        this.connectionTimeout = connectionTimeout;
    }

    public void setSocketTimeout(int socketTimeout) {
        this.socketTimeout = socketTimeout;
    }

    public void setMaxConcurrentRequest(int maxConcurrentRequest) {
        this.maxConcurrentRequest = maxConcurrentRequest;
    }

    public void setMaxErrorRetry(int maxErrorRetry) {
        this.maxErrorRetry = maxErrorRetry;
    }
}
