/*
 * Extends LinkModel, adding game and reply fields. The flags back_status and is_cz are stored as
 * Strings rather than booleans, so callers compare text. It also holds a sender id and a room id,
 * a LanguageModel and a PlateSendModel params object.
 */
package com.lorrotro.sweetchat.model;

public class BoxResultModel extends LinkModel {
    private String game_type;
    private String back_status;
    /**
     * Stored as text, so a caller testing it must compare strings, and must also allow for null.
     */
    private String is_cz;
    private String send_wowoid;

    private String roomid;
    /**
     * Nested models are held by reference, and the getters return them without copying.
     */
    private LanguageModel pk_invite_msg_lan;
    private PlateSendModel params;

    public String getBack_status() {
        return back_status;
    }

    public void setBack_status(String back_status) {
        this.back_status = back_status;
    }

    public String getIs_cz() {
        return is_cz;
    }

    public void setIs_cz(String is_cz) {
        this.is_cz = is_cz;
    }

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

    public String getGame_type() {
        return game_type;
    }

    public void setGame_type(String game_type) {
        this.game_type = game_type;
    }

    public LanguageModel getPk_invite_msg_lan() {
        return pk_invite_msg_lan;
    }

    public void setPk_invite_msg_lan(LanguageModel pk_invite_msg_lan) {
        this.pk_invite_msg_lan = pk_invite_msg_lan;
    }

    public PlateSendModel getParams() {
        return params;
    }

    public void setParams(PlateSendModel params) {
        this.params = params;
    }
}
