/*
 * Holds one no-argument callback, onExit, for a host to implement.
 */
package com.lorrotro.sweetchat.friend.inter;

public interface ExitMsgCallBack {
    void onExit();
}
