/*
 * Holds two turn_bv Strings, a list of DiceUserModel entries in choice, and an int index_num, each
 * behind a plain accessor.
 */
package com.lorrotro.sweetchat.model;

import com.lorrotro.sweetchat.base.BaseModel;

import java.util.List;

public class TurnInfoModel extends BaseModel {
    private String turn_bv_show;
    private String turn_bv;

    /**
     * Null until setChoice runs, and getChoice returns the stored list object as is.
     */
    private List<DiceUserModel> choice;
    /**
     * Defaults to 0 until setIndex_num runs.
     */
    private int index_num;

    public int getIndex_num() {
        return index_num;
    }

    public void setIndex_num(int index_num) {
        this.index_num = index_num;
    }

    public String getTurn_bv_show() {
        return turn_bv_show;
    }

    public void setTurn_bv_show(String turn_bv_show) {
        this.turn_bv_show = turn_bv_show;
    }

    public String getTurn_bv() {
        return turn_bv;
    }

    public void setTurn_bv(String turn_bv) {
        this.turn_bv = turn_bv;
    }

    public List<DiceUserModel> getChoice() {
        return choice;
    }

    public void setChoice(List<DiceUserModel> choice) {
        this.choice = choice;
    }
}
