/*
 * Holds two strings, an order id and a Google info value, each read and written through plain
 * accessors with no checks; both stay null until set.
 */
package com.lorrotro.sweetchat.model.pay;

import com.lorrotro.sweetchat.base.BaseModel;

public class GoogleOrderModel extends BaseModel {
    private String order_id;
    private String googleInfo;

    public String getGoogleInfo() {
        return googleInfo;
    }

    public void setGoogleInfo(String googleInfo) {
        this.googleInfo = googleInfo;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }
}
