// Stand-in for Firebase Analytics (com.google.firebase.analytics.FirebaseAnalytics): no analytics
// service here; it only keeps the user id it is given and the events logged.
package com.google.firebase.analytics;

import android.content.Context;

public class FirebaseAnalytics {
    private static FirebaseAnalytics instance;
    private String userId;
    final java.util.List<String> events = new java.util.ArrayList<>();

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void logEvent(String name, android.os.Bundle params) {
        events.add(name);
    }
}
