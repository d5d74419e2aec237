/*
 * Carries a union id and union state as a custom attachment of type code 5. parseData reads both
 * strings from a fastjson JSONObject, and packData writes them back under the same two keys, so
 * the pair survives a round trip.
 */
package com.lorrotro.sweetchat.msg.custom_msg;

import com.alibaba.fastjson.JSONObject;

/**
 * 工会消息
 */
public class UnionAttachment extends CustomAttachment {

    private static final String KEY_ID = "unionId";
    private static final String KEY_STATE = "unionState";


    private String unionId;//邀请的工会id
    private String unionState;//工会当前的状态
    public UnionAttachment() {
        super(5);
    }

    @Override
    protected void parseData(JSONObject data) {
        // Either value is null when its key is absent from the payload.
        unionId = data.getString(KEY_ID);
        unionState = data.getString(KEY_STATE);
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put(KEY_ID, unionId);
        data.put(KEY_STATE, unionState);
        return data;
    }

    public String getUnionId() {
        return unionId;
    }

    public String getUnionState() {
        return unionState;
    }

    public void setUnionId(String unionId) {
        this.unionId = unionId;
    }

    public void setUnionState(String unionState) {
        this.unionState = unionState;
    }
}
