/*
 * Holds a linkid, an int index, two boolean flags and three lists: FlagUserModel entries in
 * win_userinfo, strings in choice and DiceUserModel entries in rank_user. Getters return the
 * stored lists themselves, and every setter assigns its value without checks.
 */
package com.lorrotro.sweetchat.model;

import com.lorrotro.sweetchat.base.BaseModel;
import java.util.List;

public class FlagGameModel extends BaseModel {

    String linkid;
    int index;
    /**
     * checked and flag are independent booleans; both start false until set, and neither setter
     * touches the other.
     */
    boolean checked;
    boolean flag;
    /**
     * All three lists stay null until set, so a caller that iterates them must test for null
     * first.
     */
    List<FlagUserModel> win_userinfo;
    List<String> choice;
    List<DiceUserModel> rank_user;

    public String getLinkid() {
        return linkid;
    }

    public void setLinkid(String linkid) {
        this.linkid = linkid;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public List<FlagUserModel> getWin_userinfo() {
        return win_userinfo;
    }

    public void setWin_userinfo(List<FlagUserModel> win_userinfo) {
        this.win_userinfo = win_userinfo;
    }

    public List<String> getChoice() {
        return choice;
    }

    public void setChoice(List<String> choice) {
        this.choice = choice;
    }

    public List<DiceUserModel> getRank_user() {
        return rank_user;
    }

    public void setRank_user(List<DiceUserModel> rank_user) {
        this.rank_user = rank_user;
    }
}
