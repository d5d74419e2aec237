// Stand-in for Aliyun OSS (com.alibaba.sdk.android.oss.ClientException): a local failure (network, credentials, file).
package com.alibaba.sdk.android.oss;

public class ClientException extends Exception {
    public ClientException(String message) {
        super(message);
    }

    public ClientException(Throwable cause) {
        super(cause);
    }
}
