/*
 * Holds a single show string with a getter and setter; its value is never checked.
 */
package com.lorrotro.sweetchat.model;

import com.lorrotro.sweetchat.base.BaseModel;

public class CheckShowModel extends BaseModel {

    String show;

    public String getShow() {
        return show;
    }

    public void setShow(String show) {
        this.show = show;
    }
}
