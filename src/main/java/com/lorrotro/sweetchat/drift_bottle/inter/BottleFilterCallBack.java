/*
 * Callback with two hooks: one gets two count strings, the other one string.
 */
package com.lorrotro.sweetchat.drift_bottle.inter;

public interface BottleFilterCallBack {
    void filter(String redCount, String heartCount);

    void pointClick(String what);
}
