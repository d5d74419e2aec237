/*
 * Contract for a WebSocket connection manager: connect, disconnect, query or set an integer
 * status, and send text or binary frames.
 */
package com.lorrotro.sweetchat.socket;

import okhttp3.WebSocket;

import okio.ByteString;

/**
 * 用于管理webSocket的连接、发送消息。
 */
public interface IWsManager {

    /**
     * 开始连接
     */
    void startConnect();

    /**
     * 停止连接
     */
    void stopConnect();

    /**
     * 是否已连接
     */
    boolean isWsConnected();

    /**
     * 当前的连接 状态
     */
    int getCurrentStatus();

    /**
     * 设置 当前 连接状态
     */
    void setCurrentStatus(int currentStatus);

    /**
     * Websocket 直接发送数据
     */

    boolean sendMessage(String msg);

    boolean sendMessage(ByteString byteString);


    /**
     * Exposes the underlying OkHttp socket.
     */
    WebSocket getWebSocket();
}
