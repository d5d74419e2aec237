/*
 * Holds one danmaku entry's values: two int amounts, coin_num and diamond_num, and four String
 * fields, with a plain getter and setter for each and no logic between them.
 */
package com.lorrotro.sweetchat.model;

import com.lorrotro.sweetchat.base.BaseModel;

public class DanmakuModel extends BaseModel {

    /**
     * Fields have package access, so classes in com.lorrotro.sweetchat.model can read and write
     * them directly without the setters; the ints start at 0 and the Strings at null until set.
     */
    int coin_num;
    int diamond_num;
    String head_url;
    String icon_url;
    String content;
    String money_type;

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

    public String getHead_url() {
        return head_url;
    }

    public void setHead_url(String head_url) {
        this.head_url = head_url;
    }

    public String getIcon_url() {
        return icon_url;
    }

    public void setIcon_url(String icon_url) {
        this.icon_url = icon_url;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getMoney_type() {
        return money_type;
    }

    public void setMoney_type(String money_type) {
        this.money_type = money_type;
    }
}
