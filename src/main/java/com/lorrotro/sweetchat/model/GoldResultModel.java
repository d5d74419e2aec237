/*
 * Holds three integer amounts, diamond_num, coin_num and coin_num_sucess, each starting at 0 until
 * its setter runs.
 */
package com.lorrotro.sweetchat.model;

import com.lorrotro.sweetchat.base.BaseModel;

public class GoldResultModel extends BaseModel {
    private int diamond_num;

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

    public int getCoin_num_sucess() {
        return coin_num_sucess;
    }

    public void setCoin_num_sucess(int coin_num_sucess) {
        this.coin_num_sucess = coin_num_sucess;
    }

    /**
     * Declared below the accessors, which is legal because a field is visible across the whole
     * class body.
     */
    private int coin_num;
    private int coin_num_sucess;
}
