/*
 * Extends LinkSendModel with nine String fields, among them pk_fa_wowoid, pk_invitation_wowoid,
 * game_type, linkid, pk_is_agree, pk_start_again and type_start_auto, each with a plain getter and
 * setter.
 */
package com.lorrotro.sweetchat.model;

public class FlagSendModel extends LinkSendModel {
    /**
     * pk_fa_wowoid, game_type, pk_is_agree and linkid share name and type with fields of
     * DiceSendModel, but the two classes are siblings under LinkSendModel, so neither can be cast
     * to the other and values are copied field by field.
     */
    private String pk_fa_wowoid;
    private String pk_invitation_wowoid;
    private String game_type;
    private String pk_is_agree;
    private String pk_start_again;
    private String type_start_auto;
    /**
     * index and start_num are Strings, so a number is converted before storing, e.g.
     * setIndex(String.valueOf(2)) stores "2", and a value read back must be parsed before use as a
     * number.
     */
    private String index;
    private String start_num;
    private String linkid;

    public String getPk_fa_wowoid() {
        return pk_fa_wowoid;
    }

    public void setPk_fa_wowoid(String pk_fa_wowoid) {
        this.pk_fa_wowoid = pk_fa_wowoid;
    }

    public String getPk_invitation_wowoid() {
        return pk_invitation_wowoid;
    }

    public void setPk_invitation_wowoid(String pk_invitation_wowoid) {
        this.pk_invitation_wowoid = pk_invitation_wowoid;
    }

    public String getGame_type() {
        return game_type;
    }

    public void setGame_type(String game_type) {
        this.game_type = game_type;
    }

    public String getPk_is_agree() {
        return pk_is_agree;
    }

    public void setPk_is_agree(String pk_is_agree) {
        this.pk_is_agree = pk_is_agree;
    }

    public String getPk_start_again() {
        return pk_start_again;
    }

    public void setPk_start_again(String pk_start_again) {
        this.pk_start_again = pk_start_again;
    }

    public String getType_start_auto() {
        return type_start_auto;
    }

    public void setType_start_auto(String type_start_auto) {
        this.type_start_auto = type_start_auto;
    }

    public String getIndex() {
        return index;
    }

    public void setIndex(String index) {
        this.index = index;
    }

    public String getStart_num() {
        return start_num;
    }

    public void setStart_num(String start_num) {
        this.start_num = start_num;
    }

    public String getLinkid() {
        return linkid;
    }

    public void setLinkid(String linkid) {
        this.linkid = linkid;
    }
}
