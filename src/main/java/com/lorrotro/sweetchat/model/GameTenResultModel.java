/*
 * Holds one result: string fields for coins, ids and a message, a boxed Double for now_second, and
 * two int amounts declared after their accessors. Every member is a plain getter or setter with no
 * logic.
 */
package com.lorrotro.sweetchat.model;

import com.lorrotro.sweetchat.base.BaseModel;

public class GameTenResultModel extends BaseModel {
    private String win_coin;
    /**
     * A string here, whereas GameTenAllModel stores a field of the same name as an int, so moving
     * the value between them needs parsing.
     */
    private String need_coid;
    private String win_id;
    private String linkid;
    private String show_msg;
    /**
     * Boxed Double, so it is null until set, and unboxing a null value into a double throws
     * NullPointerException.
     */
    private Double now_second;

    public Double getNow_second() {
        return now_second;
    }

    public void setNow_second(Double now_second) {
        this.now_second = now_second;
    }

    public String getNeed_coid() {
        return need_coid;
    }

    public void setNeed_coid(String need_coid) {
        this.need_coid = need_coid;
    }

    public String getWin_coin() {
        return win_coin;
    }

    public void setWin_coin(String win_coin) {
        this.win_coin = win_coin;
    }

    public String getWin_id() {
        return win_id;
    }

    public void setWin_id(String win_id) {
        this.win_id = win_id;
    }

    public String getLinkid() {
        return linkid;
    }

    public void setLinkid(String linkid) {
        this.linkid = linkid;
    }

    public String getShow_msg() {
        return show_msg;
    }

    public void setShow_msg(String show_msg) {
        this.show_msg = show_msg;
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

    /**
     * Primitive ints default to 0, so an unset amount cannot be told apart from a real zero.
     */
    private int diamond_num;
    private int coin_num;
}
