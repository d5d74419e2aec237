/*
 * Carries the fields of an outgoing link message as a mutable bean on top of LinkModel, with plain
 * getters and setters and no validation.
 */
package com.lorrotro.sweetchat.model;

public class LinkSendModel extends LinkModel{

    private String roomid;
    private String send_wowoid;
    private String to_wowoid;
    /**
     * msg_class defaults to 0 when never set, so an omitted value reads as 0 rather than causing
     * an error.
     */
    private int  msg_class;
    private String language;
    public String getRoomid() {
        return roomid;
    }

    public void setRoomid(String roomid) {
        this.roomid = roomid;
    }

    public String getSend_wowoid() {
        return send_wowoid;
    }

    public void setSend_wowoid(String send_wowoid) {
        this.send_wowoid = send_wowoid;
    }

    public String getTo_wowoid() {
        return to_wowoid;
    }

    public void setTo_wowoid(String to_wowoid) {
        this.to_wowoid = to_wowoid;
    }

    public int getMsg_class() {
        return msg_class;
    }

    public void setMsg_class(int msg_class) {
        this.msg_class = msg_class;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }
}
