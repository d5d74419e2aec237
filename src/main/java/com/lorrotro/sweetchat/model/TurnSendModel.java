/*
 * Extends LinkSendModel with three Strings, game_type, linkid and type_start_auto, each read and
 * written directly.
 */
package com.lorrotro.sweetchat.model;

public class TurnSendModel extends LinkSendModel {
    private String game_type;
    /**
     * A separate field from RotateSendModel's linkid, even though both classes extend
     * LinkSendModel.
     */
    private String linkid;
    private String type_start_auto;

    public String getGame_type() {
        return game_type;
    }

    public void setGame_type(String game_type) {
        this.game_type = game_type;
    }

    public String getType_start_auto() {
        return type_start_auto;
    }

    public void setType_start_auto(String type_start_auto) {
        this.type_start_auto = type_start_auto;
    }

    public String getLinkid() {
        return linkid;
    }

    public void setLinkid(String linkid) {
        this.linkid = linkid;
    }
}
