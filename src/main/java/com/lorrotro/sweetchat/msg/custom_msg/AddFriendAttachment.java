/*
 * Custom chat attachment for a friend request. parseData reads friendId and friendState into
 * fields, and packData writes them back under the same keys. The base class wraps the result with
 * the AddFriend type code.
 */
package com.lorrotro.sweetchat.msg.custom_msg;

import com.alibaba.fastjson.JSONObject;

public class AddFriendAttachment extends CustomAttachment {

    private static final String KEY_FRIEND_ID = "friendId";

    private static final String KEY_FRIEND_STATE = "friendState";

    private String friendId;

    private String state;


    public AddFriendAttachment() {
        super(CustomAttachmentType.AddFriend);
    }

    @Override
    protected void parseData(JSONObject data) {
        // A missing key leaves the field null; state is stored under the key friendState, not
        // state.
        friendId = data.getString(KEY_FRIEND_ID);
        state = data.getString(KEY_FRIEND_STATE);
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put(KEY_FRIEND_ID, friendId);
        data.put(KEY_FRIEND_STATE, state);
        return data;
    }

    public String getFriendId() {
        return friendId;
    }

    public String getState() {
        return state;
    }

    public void setFriendId(String friendId) {
        this.friendId = friendId;
    }

    public void setState(String state) {
        this.state = state;
    }
}
