// Stand-in for the Play install referrer library (com.android.installreferrer.api.InstallReferrerClient):
// there is no Play Store on this device, so a connection finishes with SERVICE_UNAVAILABLE.
package com.android.installreferrer.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

public class InstallReferrerClient {

    public static final class InstallReferrerResponse {
        public static final int SERVICE_DISCONNECTED = -1;
        public static final int OK = 0;
        public static final int SERVICE_UNAVAILABLE = 1;
        public static final int FEATURE_NOT_SUPPORTED = 2;
        public static final int DEVELOPER_ERROR = 3;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public static final class Builder {
        public InstallReferrerClient build() {
            return new InstallReferrerClient();
        }
    }

    public boolean isReady() {
        return false;
    }

    /**
     * Always finishes with SERVICE_UNAVAILABLE on the main thread and never connects, so isReady
     * stays false and getInstallReferrer always throws; the library binds to the Play Store.
     */
    public void startConnection(final InstallReferrerStateListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onInstallReferrerSetupFinished(InstallReferrerResponse.SERVICE_UNAVAILABLE);
            }
        });
    }

    public ReferrerDetails getInstallReferrer() throws RemoteException {
        throw new IllegalStateException("Service not connected. Please start a connection before using the service.");
    }

    public void endConnection() {
    }
}
