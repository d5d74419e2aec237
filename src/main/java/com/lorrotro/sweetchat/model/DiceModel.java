/*
 * Aggregates one dice round as a tree: bet_info holds a DiceInfoModel, dices a DiceResultModel,
 * win_user and lost_user lists of DiceUserModel, user_canyu a list of PlateUserModel and
 * history_win a list of DiceHistoryModel, beside id strings and pk_invite_time. Accessors only
 * store and return references, so callers walk the tree themselves, for example
 * getBet_info().getBet_big() for the entries in bet_big.
 */
package com.lorrotro.sweetchat.model;

import com.lorrotro.sweetchat.base.BaseModel;

import java.util.List;

public class DiceModel extends BaseModel {

    /**
     * linkid and pk_fa_wowoid have the same names and String type as fields of DiceSendModel, so
     * values move between the two without conversion.
     */
    private String linkid;
    /**
     * pk_invite_time is the only primitive field here and reads 0 until set.
     */
    private int pk_invite_time;
    private DiceInfoModel bet_info;
    private DiceResultModel dices;
    private String pk_fa_wowoid;
    private String dice_win_type;
    private List<DiceUserModel> win_user;
    private List<DiceUserModel> lost_user;
    private String woId;

    /**
     * Any nested object or list may be null, so a chained call such as
     * getBet_info().getBet_small() throws NullPointerException when bet_info was never set.
     */
    private List<PlateUserModel> user_canyu;
    private List<DiceHistoryModel> history_win;

    public String getLinkid() {
        return linkid;
    }

    public void setLinkid(String linkid) {
        this.linkid = linkid;
    }

    public List<DiceHistoryModel> getHistory_win() {
        return history_win;
    }

    public void setHistory_win(List<DiceHistoryModel> history_win) {
        this.history_win = history_win;
    }

    public List<PlateUserModel> getUser_canyu() {
        return user_canyu;
    }

    public void setUser_canyu(List<PlateUserModel> user_canyu) {
        this.user_canyu = user_canyu;
    }


    public String getWoId() {
        return woId;
    }

    public void setWoId(String woId) {
        this.woId = woId;
    }

    public int getPk_invite_time() {
        return pk_invite_time;
    }

    public void setPk_invite_time(int pk_invite_time) {
        this.pk_invite_time = pk_invite_time;
    }

    public DiceInfoModel getBet_info() {
        return bet_info;
    }

    public void setBet_info(DiceInfoModel bet_info) {
        this.bet_info = bet_info;
    }

    public DiceResultModel getDices() {
        return dices;
    }

    public void setDices(DiceResultModel dices) {
        this.dices = dices;
    }

    public String getPk_fa_wowoid() {
        return pk_fa_wowoid;
    }

    public void setPk_fa_wowoid(String pk_fa_wowoid) {
        this.pk_fa_wowoid = pk_fa_wowoid;
    }

    public List<DiceUserModel> getWin_user() {
        return win_user;
    }

    public void setWin_user(List<DiceUserModel> win_user) {
        this.win_user = win_user;
    }

    public String getDice_win_type() {
        return dice_win_type;
    }

    public void setDice_win_type(String dice_win_type) {
        this.dice_win_type = dice_win_type;
    }

    public List<DiceUserModel> getLost_user() {
        return lost_user;
    }

    public void setLost_user(List<DiceUserModel> lost_user) {
        this.lost_user = lost_user;
    }
}
