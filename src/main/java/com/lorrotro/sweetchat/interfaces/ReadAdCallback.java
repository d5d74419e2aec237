/*
 * A callback with one no-argument method, OnGoNextCallback, and no parameters.
 */
package com.lorrotro.sweetchat.interfaces;

public interface ReadAdCallback {
    void OnGoNextCallback();
}
