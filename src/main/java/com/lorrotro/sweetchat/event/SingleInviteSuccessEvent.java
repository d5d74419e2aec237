/*
 * Wraps one string payload, set at construction and returned unchanged by getData.
 */
package com.lorrotro.sweetchat.event;

public class SingleInviteSuccessEvent {

    private String data;

    public SingleInviteSuccessEvent(String data) {
        this.data = data;
    }

    public String getData() {
        return data;
    }
}
