/*
 * Describes one user entry as sampled below: identity and rank values plus coin figures, with no
 * logic beyond getters and setters. Most values are Strings. coin_num and diamond_num are ints
 * that default to 0, while coin, all_coin_num and own_user_add_coin_num are kept as text.
 */
package com.lorrotro.sweetchat.model;

import com.lorrotro.sweetchat.base.BaseModel;

public class PlateUserModel extends BaseModel {
    /**
     * nickname : 路人甲
     * icon_url :
     * user_id :
     * rank :
     * rank_min :
     * all_coin_num : 0
     * own_user_add_coin_num : 0
     */

    private String nickname;
    /**
     * In the sample, icon_url, user_id, rank and rank_min are empty strings. Check for emptiness
     * as well as null before loading an image or parsing a rank.
     */
    private String icon_url;
    private String user_id;
    private String rank;
    private String rank_min;
    private String all_coin_num;
    private String own_user_add_coin_num;
    private String coin;
    /**
     * Primitive int fields start at 0 when never set, so a 0 here cannot tell an unset value from
     * a real zero. The String fields start as null instead.
     */
    private int coin_num;
    private int diamond_num;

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

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getRank() {
        return rank;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }

    public String getRank_min() {
        return rank_min;
    }

    public void setRank_min(String rank_min) {
        this.rank_min = rank_min;
    }

    public String getAll_coin_num() {
        return all_coin_num;
    }

    public void setAll_coin_num(String all_coin_num) {
        this.all_coin_num = all_coin_num;
    }

    public String getOwn_user_add_coin_num() {
        return own_user_add_coin_num;
    }

    public void setOwn_user_add_coin_num(String own_user_add_coin_num) {
        this.own_user_add_coin_num = own_user_add_coin_num;
    }

    public String getCoin() {
        return coin;
    }

    public void setCoin(String coin) {
        this.coin = coin;
    }

    public int getCoin_num() {
        return coin_num;
    }

    public void setCoin_num(int coin_num) {
        this.coin_num = coin_num;
    }

    public int getDiamond_num() {
        return diamond_num;
    }

    public void setDiamond_num(int diamond_num) {
        this.diamond_num = diamond_num;
    }
}
