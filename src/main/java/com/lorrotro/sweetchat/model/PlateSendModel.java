/*
 * Carries the settings for a plate request on top of what LinkSendModel provides, all as Strings
 * with plain getters and setters. The rules noted beside bet_type and sub_type are not checked
 * here, since each setter stores whatever it is given. Callers must therefore keep those values
 * consistent. linkid, people_num and coin_num_need share names with fields in PlateModel.
 */
package com.lorrotro.sweetchat.model;

/**
 * Extends LinkSendModel rather than BaseModel directly, so an instance also carries whatever state
 * LinkSendModel declares.
 */
public class PlateSendModel extends LinkSendModel {

    /**
     * linkid : 1
     * coin_num_need : 20
     */

    private String bet_type;//分固定模式和随机模式
    /**
     * Since setSub_type does not touch bet_type, choosing the diamond mode leaves bet_type
     * unchanged until setBet_type is called with "0".
     */
    private String sub_type;//分钻石模式和余额模式，当选的是钻石模式时候，bet_type为0
    private String game_type;
    private String money_type;
    private String people_num;
    private String pk_fa_wowoid;//发起邀约人
    private String pk_is_agree;//拼盘是否同意
    private String linkid;
    private String coin_num_need;
    /**
     * Stored as a String with no allowed values listed in this class, so compare it as text with
     * equals.
     */
    private String type;//代表拼盘的类型，拼盘的有上邀请、下邀请和开始游戏
    private String flag_num;
    private String index;

    public String getCoin_num_need() {
        return coin_num_need;
    }

    public void setCoin_num_need(String coin_num_need) {
        this.coin_num_need = coin_num_need;
    }

    public String getPk_fa_wowoid() {
        return pk_fa_wowoid;
    }

    public void setPk_fa_wowoid(String pk_fa_wowoid) {
        this.pk_fa_wowoid = pk_fa_wowoid;
    }

    public String getGame_type() {
        return game_type;
    }

    public void setGame_type(String game_type) {
        this.game_type = game_type;
    }

    public String getMoney_type() {
        return money_type;
    }

    public void setMoney_type(String money_type) {
        this.money_type = money_type;
    }



    public String getPeople_num() {
        return people_num;
    }

    public void setPeople_num(String people_num) {
        this.people_num = people_num;
    }

    public String getPk_is_agree() {
        return pk_is_agree;
    }

    public void setPk_is_agree(String pk_is_agree) {
        this.pk_is_agree = pk_is_agree;
    }

    public String getLinkid() {
        return linkid;
    }

    public void setLinkid(String linkid) {
        this.linkid = linkid;
    }

    public String getSub_type() {
        return sub_type;
    }

    public void setSub_type(String sub_type) {
        this.sub_type = sub_type;
    }

    public String getBet_type() {
        return bet_type;
    }

    public void setBet_type(String bet_type) {
        this.bet_type = bet_type;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getFlag_num() {
        return flag_num;
    }

    public void setFlag_num(String flag_num) {
        this.flag_num = flag_num;
    }

    public String getIndex() {
        return index;
    }

    public void setIndex(String index) {
        this.index = index;
    }
}
