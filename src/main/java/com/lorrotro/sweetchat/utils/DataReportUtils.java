/*
 * Lazily created singleton that logs named events, with an optional parameter bundle, to Firebase
 * Analytics using the application instance as context. Any exception during logging is printed and
 * dropped, so a failed report does not propagate to the caller.
 */
package com.lorrotro.sweetchat.utils;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.lorrotro.sweetchat.app.HalanApplication;

/**
 * 数据打点上报（Firebase）
 */
public class DataReportUtils {

    private static DataReportUtils instance;

    public static synchronized DataReportUtils getInstance() {
        if (instance == null) {
            instance = new DataReportUtils();
        }
        return instance;
    }

    public void report(String event) {
        report(event, null);
    }

    public void report(String event, Bundle params) {
        try {
            FirebaseAnalytics.getInstance(HalanApplication.getInstance()).logEvent(event, params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
