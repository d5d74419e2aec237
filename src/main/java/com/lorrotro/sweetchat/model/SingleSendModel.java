package com.lorrotro.sweetchat.model;

/**
 * Message of the one-to-one voice screen sent over MQTT; type says the mic state ("1" off, "2" on).
 */
public class SingleSendModel extends LinkSendModel {

    String type;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
