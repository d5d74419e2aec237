/*
 * Mutable holder of one data string, set and read through its two accessors.
 */
package com.lorrotro.sweetchat.event;

public class JsCallBackEvent {

    private String data;

    public JsCallBackEvent() {
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
