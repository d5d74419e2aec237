// Stand-in for the Facebook SDK (com.facebook.appevents.AppEventsLogger): no Facebook analytics here;
// events are only written to the log.
package com.facebook.appevents;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public class AppEventsLogger {

    public static AppEventsLogger newLogger(Context context) {
        return new AppEventsLogger();
    }

    public void logEvent(String eventName, double valueToSum) {
        Log.d("AppEventsLogger", eventName + " " + valueToSum);
    }

    public void logEvent(String eventName, double valueToSum, Bundle parameters) {
        Log.d("AppEventsLogger", eventName + " " + valueToSum + " " + parameters);
    }

    public void logEvent(String eventName, Bundle parameters) {
        Log.d("AppEventsLogger", eventName + " " + parameters);
    }
}
