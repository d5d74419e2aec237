// Stand-in for NetEase IM (com.netease.nimlib.sdk.event.model.Event): a published event (e.g. online state) of an account.
package com.netease.nimlib.sdk.event.model;

import java.io.Serializable;

public class Event implements Serializable {
    private final int eventType;
    private final int eventValue;
    private final String publisherAccount;
    private final long publishTime;

    public Event(int eventType, int eventValue, String publisherAccount, long publishTime) {
        this.eventType = eventType;
        this.eventValue = eventValue;
        this.publisherAccount = publisherAccount;
        this.publishTime = publishTime;
    }

    public int getEventType() {
        return eventType;
    }

    public int getEventValue() {
        return eventValue;
    }

    public String getPublisherAccount() {
        return publisherAccount;
    }

    public long getPublishTime() {
        return publishTime;
    }
}
