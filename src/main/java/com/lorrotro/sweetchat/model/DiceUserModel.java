/*
 * Keeps one entry of the user lists held by DiceInfoModel and DiceModel: six String fields and two
 * int amounts, each with a plain accessor pair.
 */
package com.lorrotro.sweetchat.model;

import com.lorrotro.sweetchat.base.BaseModel;

public class DiceUserModel extends BaseModel {

    private String nickname;
    private String icon_url;
    private String send_wowoid;
    private String bet_type;
    /**
     * coin_num_need is text while coin_num and diamond_num are int, so comparing coin_num_need
     * with coin_num needs a parse such as Integer.parseInt, which throws NumberFormatException on
     * null or non-numeric text.
     */
    private String coin_num_need;
    private String money_type;
    /**
     * The int fields read 0 until set, so an entry whose amounts were never filled looks the same
     * as one holding zero amounts.
     */
    private int diamond_num;
    private int coin_num;

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getIcon_url() {
        return icon_url;
    }

    public void setIcon_url(String icon_url) {
        this.icon_url = icon_url;
    }

    public String getSend_wowoid() {
        return send_wowoid;
    }

    public void setSend_wowoid(String send_wowoid) {
        this.send_wowoid = send_wowoid;
    }

    public String getBet_type() {
        return bet_type;
    }

    public void setBet_type(String bet_type) {
        this.bet_type = bet_type;
    }

    public String getCoin_num_need() {
        return coin_num_need;
    }

    public void setCoin_num_need(String coin_num_need) {
        this.coin_num_need = coin_num_need;
    }

    public String getMoney_type() {
        return money_type;
    }

    public void setMoney_type(String money_type) {
        this.money_type = money_type;
    }

    public int getDiamond_num() {
        return diamond_num;
    }

    public void setDiamond_num(int diamond_num) {
        this.diamond_num = diamond_num;
    }

    public int getCoin_num() {
        return coin_num;
    }

    public void setCoin_num(int coin_num) {
        this.coin_num = coin_num;
    }
}
