/*
 * Holds status, call id and target user id strings, read through getters; its only constructor
 * takes no arguments.
 */
package com.lorrotro.sweetchat.event;

public class GoSingleInviteEvent {

    private String status;
    private String callId;
    private String to_user_id;

    public GoSingleInviteEvent() {
    }

    public String getStatus() {
        return status;
    }

    public String getCallId() {
        return callId;
    }

    public String getTo_user_id() {
        return to_user_id;
    }
}
