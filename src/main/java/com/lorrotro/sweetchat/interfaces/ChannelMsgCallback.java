/*
 * A single no-argument success callback, with no matching failure method.
 */
package com.lorrotro.sweetchat.interfaces;

public interface ChannelMsgCallback {
    public void onSuccess();
}
