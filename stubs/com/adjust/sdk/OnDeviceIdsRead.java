// Stand-in for the Adjust SDK (com.adjust.sdk.OnDeviceIdsRead).
package com.adjust.sdk;

public interface OnDeviceIdsRead {
    void onGoogleAdIdRead(String googleAdId);
}
