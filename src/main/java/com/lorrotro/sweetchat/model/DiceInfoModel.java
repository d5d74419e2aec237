/*
 * Holds the bet_small and bet_big lists of DiceUserModel entries; the getters return the stored
 * list objects, so a caller that modifies a returned list changes this model's contents.
 */
package com.lorrotro.sweetchat.model;

import com.lorrotro.sweetchat.base.BaseModel;

import java.util.List;

public class DiceInfoModel extends BaseModel {

    private List<DiceUserModel> bet_small;
    private List<DiceUserModel> bet_big;

    public List<DiceUserModel> getBet_small() {
        return bet_small;
    }

    public void setBet_small(List<DiceUserModel> bet_small) {
        this.bet_small = bet_small;
    }

    public List<DiceUserModel> getBet_big() {
        return bet_big;
    }

    public void setBet_big(List<DiceUserModel> bet_big) {
        this.bet_big = bet_big;
    }
}
