/*
 * Custom chat attachment for the InviteGH type; only gh_id travels in the JSON, read from and
 * written to the key gh_id.
 */
package com.lorrotro.sweetchat.msg.custom_msg;

import com.alibaba.fastjson.JSONObject;

public class InviteGHAttachment extends CustomAttachment {

    private static final String KEY_TITLE = "roomName";


    private static final String KEY_ICON = "roomIcon";

    private static final String KEY_ID = "gh_id";

    private String gh_id;

    public InviteGHAttachment() {
        super(CustomAttachmentType.InviteGH);
    }
    @Override
    protected void parseData(JSONObject data) {
        // A missing gh_id key leaves the field null; packData then puts a null, which fastjson
        // omits from the text.
        gh_id=data.getString(KEY_ID);
    }

    @Override
    protected JSONObject packData() {
        JSONObject data=new JSONObject();
        data.put(KEY_ID,gh_id);
        return data;
    }

    public String getGh_id() {
        return gh_id;
    }

    public void setGh_id(String gh_id) {
        this.gh_id = gh_id;
    }
}
