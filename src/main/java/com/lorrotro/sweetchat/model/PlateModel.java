/*
 * Holds one set of values shaped like the record sampled in the comment below: counts and amounts
 * as Strings, three kinds of PlateUserModel data and an int pk_invite_time. Each accessor only
 * reads or writes one field. Numeric strings such as coin_num_need "10" need parsing before
 * arithmetic. sendWowoidOwn is the only String given a non-null starting value.
 */
package com.lorrotro.sweetchat.model;

import com.lorrotro.sweetchat.base.BaseModel;

import java.util.List;

/**
 * 拼盘发送的数据
 */

public class PlateModel extends BaseModel {
    /**
     * rank_info : [{"nickname":"路人甲","icon_url":"1","user_id":"1","rank":"1","rank_min":"1","all_coin_num":"0","own_user_add_coin_num":"0"},{"nickname":"路人乙","icon_url":"2","user_id":"2","rank":"2","rank_min":"2","all_coin_num":"0","own_user_add_coin_num":"0"}]
     * people_num : 10
     * canyu_num : 2
     * linkid : 1
     * diamond_num : 100
     * coin_num : 0
     * coin_num_need : 10
     * out_user : {"nickname":"路人甲","icon_url":"","user_id":"","rank":"","rank_min":"","all_coin_num":"0","own_user_add_coin_num":"0"}
     * add_coin_num : 10
     * win_data : {"nickname":"路人甲","icon_url":"","user_id":"","rank":"","rank_min":"","all_coin_num":"0","own_user_add_coin_num":"0"}
     * all_coin_num : 10
     * sendWowoidOwn : 1
     * pk_invite_time : 0
     */

    private String people_num;
    /**
     * In the sample, canyu_num is 2 while people_num is 10, and rank_info holds two entries.
     */
    private String canyu_num;
    private String linkid;
    private String diamond_num;
    private String coin_num;
    private String coin_num_need;
    /**
     * out_user and win_data use the same PlateUserModel type as each rank_info entry. In the
     * sample all three carry the same seven keys, so one class reads any of them.
     */
    private PlateUserModel out_user;
    private String add_coin_num;
    private PlateUserModel win_data;
    private String all_coin_num;
    /**
     * Starts as the empty string rather than null, so getSendWowoidOwn returns "" until a value is
     * set and calls such as equals or isEmpty on it do not throw. Passing null to the setter
     * removes that guarantee.
     */
    private String sendWowoidOwn = "";
    /**
     * An int, unlike the other numeric values here, so it defaults to 0 and needs no parsing. The
     * sample also shows 0.
     */
    private int pk_invite_time;
    /**
     * Declared last, but its accessors come first. The list is null until set, and getRank_info
     * returns it without copying.
     */
    private List<PlateUserModel> rank_info;

    public List<PlateUserModel> getRank_info() {
        return rank_info;
    }

    public void setRank_info(List<PlateUserModel> rank_info) {
        this.rank_info = rank_info;
    }

    public String getPeople_num() {
        return people_num;
    }

    public void setPeople_num(String people_num) {
        this.people_num = people_num;
    }

    public String getCanyu_num() {
        return canyu_num;
    }

    public void setCanyu_num(String canyu_num) {
        this.canyu_num = canyu_num;
    }

    public String getLinkid() {
        return linkid;
    }

    public void setLinkid(String linkid) {
        this.linkid = linkid;
    }

    public String getDiamond_num() {
        return diamond_num;
    }

    public void setDiamond_num(String diamond_num) {
        this.diamond_num = diamond_num;
    }

    public String getCoin_num() {
        return coin_num;
    }

    public void setCoin_num(String coin_num) {
        this.coin_num = coin_num;
    }

    public String getCoin_num_need() {
        return coin_num_need;
    }

    public void setCoin_num_need(String coin_num_need) {
        this.coin_num_need = coin_num_need;
    }

    public PlateUserModel getOut_user() {
        return out_user;
    }

    public void setOut_user(PlateUserModel out_user) {
        this.out_user = out_user;
    }

    public String getAdd_coin_num() {
        return add_coin_num;
    }

    public void setAdd_coin_num(String add_coin_num) {
        this.add_coin_num = add_coin_num;
    }

    public PlateUserModel getWin_data() {
        return win_data;
    }

    public void setWin_data(PlateUserModel win_data) {
        this.win_data = win_data;
    }

    public String getAll_coin_num() {
        return all_coin_num;
    }

    public void setAll_coin_num(String all_coin_num) {
        this.all_coin_num = all_coin_num;
    }

    public String getSendWowoidOwn() {
        return sendWowoidOwn;
    }

    public void setSendWowoidOwn(String sendWowoidOwn) {
        this.sendWowoidOwn = sendWowoidOwn;
    }

    public int getPk_invite_time() {
        return pk_invite_time;
    }

    public void setPk_invite_time(int pk_invite_time) {
        this.pk_invite_time = pk_invite_time;
    }

}
