/*
 * Gives each network state a fixed int code. getNetStateCode reverses this by linear search and
 * returns null for an unmatched int, e.g. 5 gives null, not Unkown.
 */
package com.lorrotro.sweetchat.msg.online;

/**
 * 客户端网络状态码
 */
public enum NetStateCode {
    Unkown(0),
    Wifi(1),
    _4G(2),
    _3G(3),
    _2G(4);

    private int value;

    NetStateCode(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static NetStateCode getNetStateCode(int value) {
        for (NetStateCode code : values()) {
            if (code.value == value) {
                return code;
            }
        }
        return null;
    }
}
