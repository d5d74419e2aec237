/*
 * Holds sign-in counters as five ints: a sign flag, a sign total, a gift sign value, a gift total
 * and a default prize. Plain accessors store and return them.
 */
package com.lorrotro.sweetchat.model.tab_mine;

import com.lorrotro.sweetchat.base.BaseModel;

public class SignModel extends BaseModel{
    /**
     * Being primitive ints, all five fields start at 0 rather than null, so a value that was never
     * set cannot be told apart from a real zero.
     */
    int is_sign;
    int sign_total;
    int gift_sign;
    int gift_total;
    int default_prize;

    public int getIs_sign() {
        return is_sign;
    }

    public void setIs_sign(int is_sign) {
        this.is_sign = is_sign;
    }

    public int getSign_total() {
        return sign_total;
    }

    public void setSign_total(int sign_total) {
        this.sign_total = sign_total;
    }

    public int getGift_sign() {
        return gift_sign;
    }

    public void setGift_sign(int gift_sign) {
        this.gift_sign = gift_sign;
    }

    public int getGift_total() {
        return gift_total;
    }

    public void setGift_total(int gift_total) {
        this.gift_total = gift_total;
    }

    public int getDefault_prize() {
        return default_prize;
    }

    public void setDefault_prize(int default_prize) {
        this.default_prize = default_prize;
    }
}
