/*
 * Holds a list of DiceUserModel entries, a woId and a link id, two lists of TurnInfoModel, and a
 * game_over value. Each sits behind a direct accessor that does no checks or copying.
 */
package com.lorrotro.sweetchat.model;

import com.lorrotro.sweetchat.base.BaseModel;

import java.util.List;

public class TurnModel extends BaseModel {
    private List<DiceUserModel> agree_list_info;

    private String woId;//用户id
    private String linkid;//link_id
    /**
     * turn_data and msg_list share the element type TurnInfoModel but are set and read separately,
     * so filling one leaves the other null.
     */
    private List<TurnInfoModel> turn_data;
    /**
     * A String rather than a boolean, so testing it is a string comparison that must allow for
     * null.
     */
    private String game_over;
    private List<TurnInfoModel> msg_list;

    public List<DiceUserModel> getAgree_list_info() {
        return agree_list_info;
    }

    public void setAgree_list_info(List<DiceUserModel> agree_list_info) {
        this.agree_list_info = agree_list_info;
    }

    public String getLinkid() {
        return linkid;
    }

    public void setLinkid(String linkid) {
        this.linkid = linkid;
    }

    public String getWoId() {
        return woId;
    }

    public void setWoId(String woId) {
        this.woId = woId;
    }

    public String getGame_over() {
        return game_over;
    }

    public void setGame_over(String game_over) {
        this.game_over = game_over;
    }


    public List<TurnInfoModel> getTurn_data() {
        return turn_data;
    }

    public void setTurn_data(List<TurnInfoModel> turn_data) {
        this.turn_data = turn_data;
    }

    public List<TurnInfoModel> getMsg_list() {
        return msg_list;
    }

    public void setMsg_list(List<TurnInfoModel> msg_list) {
        this.msg_list = msg_list;
    }
}
