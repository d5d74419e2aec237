/*
 * Keeps a list of online-state observers and hands each of them the set of accounts whose state
 * changed, in registration order. Registering and notifying are synchronized on the instance. An
 * observer registered twice gets each change twice, and each unregister removes one copy.
 */
package com.lorrotro.sweetchat.msg.online;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Keeps the registered online-state observers and tells each of them about a change.
 */
public class OnlineStateChangeObservable {
    private final Context context;
    private final List<OnlineStateChangeObserver> observers = new ArrayList<>();

    public OnlineStateChangeObservable(Context context) {
        this.context = context;
    }

    public synchronized void registerObserver(OnlineStateChangeObserver observer, boolean register) {
        if (register) {
            observers.add(observer);
        } else {
            observers.remove(observer);
        }
    }

    public synchronized void notifyOnlineStateChange(Set<String> accounts) {
        for (OnlineStateChangeObserver observer : observers) {
            observer.onlineStateChange(accounts);
        }
    }
}
