/*
 * Keeps a list of contact observers and passes each friend add or update to all of them, in
 * registration order. Registering and notifying are synchronized on the instance. An observer
 * registered twice gets each notice twice, and each unregister removes one copy.
 */
package com.lorrotro.sweetchat.msg.online;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the registered contact observers and tells each of them about a change.
 */
public class ContactChangedObservable {
    private final Context context;
    private final List<ContactChangedObserver> observers = new ArrayList<>();

    public ContactChangedObservable(Context context) {
        this.context = context;
    }

    public synchronized void registerObserver(ContactChangedObserver observer, boolean register) {
        if (register) {
            observers.add(observer);
        } else {
            observers.remove(observer);
        }
    }

    public synchronized void notifyAddedOrUpdatedFriends(List<String> accounts) {
        for (ContactChangedObserver observer : observers) {
            observer.onAddedOrUpdatedFriends(accounts);
        }
    }
}
