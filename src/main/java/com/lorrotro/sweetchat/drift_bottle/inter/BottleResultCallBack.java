/*
 * Callback with a single no-argument method that reports success to its implementer.
 */
package com.lorrotro.sweetchat.drift_bottle.inter;

public interface BottleResultCallBack {
    void resultSuccess();
}
