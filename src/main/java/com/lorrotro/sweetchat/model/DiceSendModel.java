/*
 * Extends LinkSendModel with nine String fields, including game_type, sub_type, bet_type, linkid
 * and pk_is_agree, each with a plain getter and setter.
 */
package com.lorrotro.sweetchat.model;

public class DiceSendModel extends LinkSendModel {
    private String game_type;
    /**
     * coin_num_need and people_num are Strings here although DiceUserModel keeps coin_num and
     * diamond_num as int, so a count must be turned into text before it is set, e.g.
     * setCoin_num_need(String.valueOf(100)) stores "100".
     */
    private String coin_num_need;
    private String people_num;
    private String pk_fa_wowoid;
    private String money_type;
    /**
     * pk_is_agree is held as a String, not a boolean, so the setter takes whatever text the caller
     * passes and no value is checked.
     */
    private String pk_is_agree;
    private String linkid;
    private String sub_type;
    private String bet_type;

    public String getGame_type() {
        return game_type;
    }

    public void setGame_type(String game_type) {
        this.game_type = game_type;
    }

    public String getCoin_num_need() {
        return coin_num_need;
    }

    public void setCoin_num_need(String coin_num_need) {
        this.coin_num_need = coin_num_need;
    }

    public String getPeople_num() {
        return people_num;
    }

    public void setPeople_num(String people_num) {
        this.people_num = people_num;
    }

    public String getPk_fa_wowoid() {
        return pk_fa_wowoid;
    }

    public void setPk_fa_wowoid(String pk_fa_wowoid) {
        this.pk_fa_wowoid = pk_fa_wowoid;
    }

    public String getMoney_type() {
        return money_type;
    }

    public void setMoney_type(String money_type) {
        this.money_type = money_type;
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
}
