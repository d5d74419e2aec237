/*
 * Gives bound clients the GuardService through a weak reference, so getService returns null before
 * onBind or after the service is collected.
 */
package com.lorrotro.sweetchat.service.guard;

import android.os.Binder;

import java.lang.ref.WeakReference;

public class GuardBinder extends Binder {
    private WeakReference<GuardService> weakService;

    public void onBind(GuardService service) {
        this.weakService = new WeakReference<>(service);
    }

    public GuardService getService() {
        return weakService == null ? null : weakService.get();
    }
}
