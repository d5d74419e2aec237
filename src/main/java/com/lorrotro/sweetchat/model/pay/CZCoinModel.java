/*
 * Holds one purchase option: a google_product_id, a SkuDetails object from the Google Play Billing
 * library, an info string, a select flag, a price, and two ints, inc_diamond and give_diamond.
 * googleInfo is not filled from google_product_id here, so it stays null until a caller sets it.
 */
package com.lorrotro.sweetchat.model.pay;

import com.android.billingclient.api.SkuDetails;
import com.lorrotro.sweetchat.base.BaseModel;

public class CZCoinModel extends BaseModel {

    String google_product_id;
    SkuDetails googleInfo;
    String info;
    boolean select;
    int inc_diamond;
    /**
     * price is a double, so it can carry binary rounding error; it is stored exactly as set.
     */
    double price;
    int give_diamond;

    public String getGoogle_product_id() {
        return google_product_id;
    }

    public void setGoogle_product_id(String google_product_id) {
        this.google_product_id = google_product_id;
    }

    public SkuDetails getGoogleInfo() {
        return googleInfo;
    }

    public void setGoogleInfo(SkuDetails googleInfo) {
        this.googleInfo = googleInfo;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public int getInc_diamond() {
        return inc_diamond;
    }

    public void setInc_diamond(int inc_diamond) {
        this.inc_diamond = inc_diamond;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public int getGive_diamond() {
        return give_diamond;
    }

    public void setGive_diamond(int give_diamond) {
        this.give_diamond = give_diamond;
    }
}
