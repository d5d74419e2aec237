/*
 * Holds a send_wowoid String and an int status. status starts at 0, the value the sample shows and
 * the same default an int gets anyway.
 */
package com.lorrotro.sweetchat.model;

import com.lorrotro.sweetchat.base.BaseModel;

public class PokerAgreeModel extends BaseModel {

    /**
     * send_wowoid :
     * status : 0
     */

    private String send_wowoid;
    private int status = 0;

    public String getSend_wowoid() {
        return send_wowoid;
    }

    public void setSend_wowoid(String send_wowoid) {
        this.send_wowoid = send_wowoid;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
