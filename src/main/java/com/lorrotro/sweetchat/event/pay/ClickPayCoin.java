/*
 * Pairs a CZCoinModel with an int position in one object; the constructor sets both
 * package-private fields, and their setters can replace them later.
 */
package com.lorrotro.sweetchat.event.pay;

import com.lorrotro.sweetchat.model.pay.CZCoinModel;

public class ClickPayCoin {

    CZCoinModel czCoinModel;
    int position;

    public ClickPayCoin(CZCoinModel czCoinModel, int position) {
        this.czCoinModel = czCoinModel;
        this.position = position;
    }

    public CZCoinModel getCzCoinModel() {
        return czCoinModel;
    }

    public void setCzCoinModel(CZCoinModel czCoinModel) {
        this.czCoinModel = czCoinModel;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
