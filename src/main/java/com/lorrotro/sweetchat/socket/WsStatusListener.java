/*
 * Base class of optional WebSocket callbacks. Every method has an empty body, so subclasses
 * override only the events they need, including onReconnect.
 */
package com.lorrotro.sweetchat.socket;

import okhttp3.Response;

import okio.ByteString;

public abstract class WsStatusListener {
    public void onOpen(Response response) {};

    public void onMessage(String text) {
    }

    public void onMessage(ByteString bytes) {};

    public void onReconnect() {};

    public void onClosing(int code, String reason) {};

    public void onClosed(int code, String reason) {};

    public void onFailure(Throwable t, Response response) {};
}
