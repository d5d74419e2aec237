/*
 * Base of every custom attachment. It stores the type code and calls parseData only when the data
 * object is non-null. toJson wraps the subclass's packData output with
 * CustomAttachParser.packData.
 */
package com.lorrotro.sweetchat.msg.custom_msg;

import com.alibaba.fastjson.JSONObject;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

public abstract class CustomAttachment implements MsgAttachment {

    protected int type;


    CustomAttachment(int type) {
        this.type = type;
    }


    public void fromJson(JSONObject data) {
        if (data != null) {
            parseData(data);
        }
    }

    @Override
    public String toJson(boolean b) {
        return CustomAttachParser.packData(type, packData());
    }


    protected abstract void parseData(JSONObject data);


    protected abstract JSONObject packData();


    public int getType() {
        return type;
    }
}
