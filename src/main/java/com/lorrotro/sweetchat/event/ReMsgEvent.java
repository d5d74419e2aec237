/*
 * Carries three strings: a nickname, a wowoid and an id.
 */
package com.lorrotro.sweetchat.event;

public class ReMsgEvent {
    String id;
    String to_nickname;
    String to_wowoid;

    /**
     * The parameter order is to_nickname, to_wowoid, id, which differs from the field order, where
     * id comes first. All three are Strings, so a call with swapped arguments still compiles.
     */
    public ReMsgEvent(String to_nickname, String to_wowoid, String id) {
        this.to_nickname = to_nickname;
        this.to_wowoid = to_wowoid;
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTo_nickname() {
        return to_nickname;
    }

    public void setTo_nickname(String to_nickname) {
        this.to_nickname = to_nickname;
    }

    public String getTo_wowoid() {
        return to_wowoid;
    }

    public void setTo_wowoid(String to_wowoid) {
        this.to_wowoid = to_wowoid;
    }
}
