/*
 * Holds one integer message type, explicitly set to 0, the same value an int field would default
 * to.
 */
package com.lorrotro.sweetchat.model;

import com.lorrotro.sweetchat.base.BaseModel;

public class LinkModel extends BaseModel {
    private int msg_type = 0;

    public int getMsg_type() {
        return msg_type;
    }

    public void setMsg_type(int msg_type) {
        this.msg_type = msg_type;
    }
}
