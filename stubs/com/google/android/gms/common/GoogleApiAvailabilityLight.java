// Stand-in for Google Play services (com.google.android.gms.common.GoogleApiAvailabilityLight): the
// stand-in services (advertising id, sign-in) are always there, so it answers SUCCESS.
package com.google.android.gms.common;

import android.content.Context;

public class GoogleApiAvailabilityLight {
    private static final GoogleApiAvailabilityLight INSTANCE = new GoogleApiAvailabilityLight();

    public static GoogleApiAvailabilityLight getInstance() {
        return INSTANCE;
    }

    public int isGooglePlayServicesAvailable(Context context) {
        return ConnectionResult.SUCCESS;
    }
}
