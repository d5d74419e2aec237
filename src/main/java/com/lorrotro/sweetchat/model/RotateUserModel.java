/*
 * Pairs a sender id String with an int mic value. The int reads 0 and the String reads null until
 * their setters run.
 */
package com.lorrotro.sweetchat.model;

import com.lorrotro.sweetchat.base.BaseModel;

public class RotateUserModel extends BaseModel {
    private String send_wowoid;
    private int mic;

    public int getMic() {
        return mic;
    }

    public void setMic(int mic) {
        this.mic = mic;
    }

    public String getSend_wowoid() {
        return send_wowoid;
    }

    public void setSend_wowoid(String send_wowoid) {
        this.send_wowoid = send_wowoid;
    }
}
