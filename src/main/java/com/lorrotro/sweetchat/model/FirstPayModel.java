/*
 * Holds firstPayCode and firstPayDes strings, a list of FirstGiftModel entries and an int
 * isFirstPay in package-private fields with plain accessors.
 */
package com.lorrotro.sweetchat.model;

import com.lorrotro.sweetchat.base.BaseModel;

import java.util.List;

public class FirstPayModel extends BaseModel {

    String firstPayCode;
    String firstPayDes;
    List<FirstGiftModel> giftModels;
    /**
     * isFirstPay is an int, not a boolean, and starts at 0, so callers test it by number; its
     * getter is getIsFirstPay, not an is-prefixed boolean getter.
     */
    int isFirstPay;

    public String getFirstPayDes() {
        return firstPayDes;
    }

    public void setFirstPayDes(String firstPayDes) {
        this.firstPayDes = firstPayDes;
    }

    public List<FirstGiftModel> getGiftModels() {
        return giftModels;
    }

    public void setGiftModels(List<FirstGiftModel> giftModels) {
        this.giftModels = giftModels;
    }

    public int getIsFirstPay() {
        return isFirstPay;
    }

    public void setIsFirstPay(int isFirstPay) {
        this.isFirstPay = isFirstPay;
    }

    public String getFirstPayCode() {
        return firstPayCode;
    }

    public void setFirstPayCode(String firstPayCode) {
        this.firstPayCode = firstPayCode;
    }
}
