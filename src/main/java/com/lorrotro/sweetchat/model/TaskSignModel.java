/*
 * Holds image references and texts for money and gift, two int values named sign and patch, and a
 * list of Strings, each behind a direct accessor. Unlike most models in this package its field
 * names are camelCase, and the accessor names follow them.
 */
package com.lorrotro.sweetchat.model;

import com.lorrotro.sweetchat.base.BaseModel;

import java.util.List;

public class TaskSignModel extends BaseModel {
    private String moneyImg;
    private String moneyStr;
    private String giftImg;
    private String giftStr;
    /**
     * sign and patch default to 0, so an instance reads 0 for both until their setters run.
     */
    private int sign;
    private int patch;
    /**
     * Entries are plain Strings. The list is shared with whatever code passed it to setSignList,
     * so its changes show here.
     */
    private List<String> signList;

    public String getMoneyImg() {
        return moneyImg;
    }

    public void setMoneyImg(String moneyImg) {
        this.moneyImg = moneyImg;
    }

    public String getMoneyStr() {
        return moneyStr;
    }

    public void setMoneyStr(String moneyStr) {
        this.moneyStr = moneyStr;
    }

    public String getGiftImg() {
        return giftImg;
    }

    public void setGiftImg(String giftImg) {
        this.giftImg = giftImg;
    }

    public String getGiftStr() {
        return giftStr;
    }

    public void setGiftStr(String giftStr) {
        this.giftStr = giftStr;
    }

    public int getSign() {
        return sign;
    }

    public void setSign(int sign) {
        this.sign = sign;
    }

    public int getPatch() {
        return patch;
    }

    public void setPatch(int patch) {
        this.patch = patch;
    }

    public List<String> getSignList() {
        return signList;
    }

    public void setSignList(List<String> signList) {
        this.signList = signList;
    }
}
