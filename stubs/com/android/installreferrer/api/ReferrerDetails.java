// Stand-in for the Play install referrer library (com.android.installreferrer.api.ReferrerDetails).
package com.android.installreferrer.api;

public class ReferrerDetails {
    private final String installReferrer;

    public ReferrerDetails(String installReferrer) {
        this.installReferrer = installReferrer;
    }

    public String getInstallReferrer() {
        return installReferrer;
    }
}
