/*
 * Holds one rank entry: a name, a rank icon, three user icon strings and a jump URL, each exposed
 * by a plain getter and setter with no checks or defaults.
 */
package com.lorrotro.sweetchat.model.tab_find;

import com.lorrotro.sweetchat.base.BaseModel;

public class FindRankModel extends BaseModel{
    String rank_name;
    String rank_icon;
    /**
     * The three user icons are separate fields rather than a list, so there are exactly three
     * slots; any slot that is never set reads as null and readers must handle that.
     */
    String user_icon_1;
    String user_icon_2;
    String user_icon_3;
    String jump_url;

    public String getRank_name() {
        return rank_name;
    }

    public void setRank_name(String rank_name) {
        this.rank_name = rank_name;
    }

    public String getRank_icon() {
        return rank_icon;
    }

    public void setRank_icon(String rank_icon) {
        this.rank_icon = rank_icon;
    }

    public String getUser_icon_1() {
        return user_icon_1;
    }

    public void setUser_icon_1(String user_icon_1) {
        this.user_icon_1 = user_icon_1;
    }

    public String getUser_icon_2() {
        return user_icon_2;
    }

    public void setUser_icon_2(String user_icon_2) {
        this.user_icon_2 = user_icon_2;
    }

    public String getUser_icon_3() {
        return user_icon_3;
    }

    public void setUser_icon_3(String user_icon_3) {
        this.user_icon_3 = user_icon_3;
    }

    public String getJump_url() {
        return jump_url;
    }

    public void setJump_url(String jump_url) {
        this.jump_url = jump_url;
    }
}
