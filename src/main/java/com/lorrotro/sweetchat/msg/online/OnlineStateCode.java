/*
 * Gives each user state a fixed int code. getOnlineStateCode reverses this by linear search and
 * returns null for an unmatched int, e.g. 4 gives null, not Offline.
 */
package com.lorrotro.sweetchat.msg.online;

/**
 * 用户在线状态码
 */
public enum OnlineStateCode {
    Online(0),
    Busy(1),
    Leave(2),
    Offline(3);

    private int value;

    OnlineStateCode(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static OnlineStateCode getOnlineStateCode(int value) {
        for (OnlineStateCode code : values()) {
            if (code.value == value) {
                return code;
            }
        }
        return null;
    }
}
