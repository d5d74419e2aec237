/*
 * Holds process-wide static providers for online-state display, plus observables for contact and
 * online-state changes. Online state counts as enabled only once a content provider has been set.
 * Each observable is created on first request with that call's Context; later calls return the
 * same object and ignore their Context.
 */
package com.lorrotro.sweetchat.msg.online;

import android.content.Context;

/**
 * 在线状态管理
 */
public class OnlineManager {

    private static OnlineStateContentProvider onlineStateContentProvider;

    private static OnlineStateChangeObservable onlineStateChangeObservable;

    private static Context context;

    private static ContactProvider contactProvider;

    private static ContactChangedObservable contactChangedObservable;


    public static void setOnlineStateContentProvider(OnlineStateContentProvider onlineStateContentProvider) {
        OnlineManager.onlineStateContentProvider = onlineStateContentProvider;
    }

    public static OnlineStateContentProvider getOnlineStateContentProvider() {
        return onlineStateContentProvider;
    }

    public static ContactChangedObservable getContactChangedObservable(Context context) {
        if (contactChangedObservable == null) {
            contactChangedObservable = new ContactChangedObservable(context);
        }

        return contactChangedObservable;
    }

    public static boolean enableOnlineState() {
        // Setting the provider back to null turns online state off again.
        return onlineStateContentProvider != null;
    }

    public static OnlineStateChangeObservable getOnlineStateChangeObservable(Context context) {
        if (onlineStateChangeObservable == null) {
            onlineStateChangeObservable = new OnlineStateChangeObservable(context);
        }

        return onlineStateChangeObservable;
    }
}
