package com.lorrotro.sweetchat.model;

import com.lorrotro.sweetchat.base.BaseModel;

import java.util.List;

/**
 * Holds today's gift icon and number, a time_continue count, and a list of SignGetGiftModel
 * entries behind plain accessors.
 */
public class SignDialogModel extends BaseModel {
    String today_gift_icon;
    /**
     * Both ints here start at an explicit 0, the same as Java's default, so an unset instance
     * reads 0 for each.
     */
    int today_gift_num = 0;
    int time_continue = 0;
    /**
     * Null until setGift_list runs. The list is stored and returned by reference, not copied.
     */
    List<SignGetGiftModel> gift_list;

    public int getTime_continue() {
        return time_continue;
    }

    public void setTime_continue(int time_continue) {
        this.time_continue = time_continue;
    }

    public String getToday_gift_icon() {
        return today_gift_icon;
    }

    public void setToday_gift_icon(String today_gift_icon) {
        this.today_gift_icon = today_gift_icon;
    }

    public int getToday_gift_num() {
        return today_gift_num;
    }

    public void setToday_gift_num(int today_gift_num) {
        this.today_gift_num = today_gift_num;
    }

    public List<SignGetGiftModel> getGift_list() {
        return gift_list;
    }

    public void setGift_list(List<SignGetGiftModel> gift_list) {
        this.gift_list = gift_list;
    }
}
