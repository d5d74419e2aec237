/*
 * Pairs a String id with two ints, coin_num and diamond_num, each with a getter and setter.
 */
package com.lorrotro.sweetchat.model;

import com.lorrotro.sweetchat.base.BaseModel;

public class GoldModel extends BaseModel {

    String id;
    /**
     * No rate between coin_num and diamond_num is computed here; each entry stores both numbers
     * exactly as given.
     */
    int coin_num;
    int diamond_num;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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
