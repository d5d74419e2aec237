/*
 * Two menu actions with no arguments, read and message.
 */
package com.lorrotro.sweetchat.callback;

public interface DownMenuCallBack {

    void  read();
    void  message();
}
