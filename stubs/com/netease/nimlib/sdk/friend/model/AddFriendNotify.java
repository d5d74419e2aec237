// Stand-in for NetEase IM (com.netease.nimlib.sdk.friend.model.AddFriendNotify): attachment of a friend-request system message.
package com.netease.nimlib.sdk.friend.model;

import java.io.Serializable;

public class AddFriendNotify implements Serializable {

    public enum Event {
        RECV_ADD_FRIEND_DIRECT, RECV_ADD_FRIEND_VERIFY_REQUEST, RECV_AGREE_ADD_FRIEND, RECV_REJECT_ADD_FRIEND
    }

    private final String account;
    private final Event event;
    private final String msg;

    public AddFriendNotify(String account, Event event, String msg) {
        this.account = account;
        this.event = event;
        this.msg = msg;
    }

    public String getAccount() {
        return account;
    }

    public Event getEvent() {
        return event;
    }

    public String getMsg() {
        return msg;
    }
}
