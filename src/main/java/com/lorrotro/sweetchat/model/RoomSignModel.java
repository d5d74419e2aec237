/*
 * Holds a room sign-in state as private fields with plain accessors: counts and a flag as ints, a
 * gift total and a default prize as Strings, a seconds value, and two lists of RoomSignItemModel.
 * No accessor validates or copies anything. The lists are shared by reference, and every reference
 * field is null until set.
 */
package com.lorrotro.sweetchat.model;

import com.lorrotro.sweetchat.base.BaseModel;

import java.util.List;

public class RoomSignModel extends BaseModel {

    private int sign_total;
    /**
     * Text, although sign_total beside it is an int, so a caller must parse it before any
     * arithmetic.
     */
    private String gift_total;
    /**
     * An int rather than a boolean, so any integer a caller passes is kept as given. It reads 0 on
     * a fresh instance.
     */
    private int is_sign;
    private int max_sign;
    private String default_prize;
    private int now_second;
    /**
     * This list and prizes both hold RoomSignItemModel elements, but they are separate fields, set
     * and read independently. Filling one leaves the other null.
     */
    private List<RoomSignItemModel> sign_list;
    private List<RoomSignItemModel> prizes;

    public int getSign_total() {
        return sign_total;
    }

    public void setSign_total(int sign_total) {
        this.sign_total = sign_total;
    }

    public String getGift_total() {
        return gift_total;
    }

    public void setGift_total(String gift_total) {
        this.gift_total = gift_total;
    }

    public int getIs_sign() {
        return is_sign;
    }

    public void setIs_sign(int is_sign) {
        this.is_sign = is_sign;
    }

    public int getMax_sign() {
        return max_sign;
    }

    public void setMax_sign(int max_sign) {
        this.max_sign = max_sign;
    }

    public String getDefault_prize() {
        return default_prize;
    }

    public void setDefault_prize(String default_prize) {
        this.default_prize = default_prize;
    }

    public List<RoomSignItemModel> getSign_list() {
        return sign_list;
    }

    public void setSign_list(List<RoomSignItemModel> sign_list) {
        this.sign_list = sign_list;
    }

    public List<RoomSignItemModel> getPrizes() {
        return prizes;
    }

    public void setPrizes(List<RoomSignItemModel> prizes) {
        this.prizes = prizes;
    }

    public int getNow_second() {
        return now_second;
    }

    public void setNow_second(int now_second) {
        this.now_second = now_second;
    }


}
