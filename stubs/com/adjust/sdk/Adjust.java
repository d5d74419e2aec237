// Stand-in for the Adjust SDK (com.adjust.sdk.Adjust): no attribution service here; there is no
// Adjust device id (null until the service would answer), the Google ad id is the one Play services
// gives (zeroed, see AdvertisingIdClient), and events and session parameters go to the log.
package com.adjust.sdk;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

public class Adjust {

    public static String getAdid() {
        return null;
    }

    public static void getGoogleAdId(Context context, OnDeviceIdsRead onDeviceIdRead) {
        onDeviceIdRead.onGoogleAdIdRead(AdvertisingIdClient.getAdvertisingIdInfo(context).getId());
    }

    public static void addSessionCallbackParameter(String key, String value) {
        Log.d("Adjust", "session parameter " + key + "=" + value);
    }

    public static void trackEvent(AdjustEvent event) {
        Log.d("Adjust", "event " + event.eventToken + (event.revenue == null ? "" : " " + event.revenue + " " + event.currency));
    }
}
