/*
 * Records a client type code together with that client's network and user status. The int
 * constructor turns the raw codes into NetStateCode and OnlineStateCode through their lookup
 * methods, while the other takes them ready-made. There are no setters, so values stay as
 * constructed.
 */
package com.lorrotro.sweetchat.msg.online;

/**
 * 在线状态
 */
public class OnlineState {
    /**
     * 客户端类型
     */
    private int onlineClient;
    /**
     * 该客户端当前网络状态
     */
    private NetStateCode netState;

    /**
     * 该客户端当前用户状态
     */
    private OnlineStateCode onlineState;

    public OnlineState(int onlineClient, int netState, int onlineState) {
        this.onlineClient = onlineClient;
        this.netState = NetStateCode.getNetStateCode(netState);
        this.onlineState = OnlineStateCode.getOnlineStateCode(onlineState);
    }

    public OnlineState(int client, NetStateCode netState, OnlineStateCode onlineState) {
        this.onlineClient = client;
        this.netState = netState;
        this.onlineState = onlineState;
    }


    public OnlineStateCode getOnlineState() {
        return onlineState;
    }

    public int getOnlineClient() {
        return onlineClient;
    }

    public NetStateCode getNetState() {
        return netState;
    }
}
