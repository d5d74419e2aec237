/*
 * Holds one ShopHeadCpModel, choose_model, set through the constructor or setter; the field is
 * package-private, so code in the same package can also read it directly.
 */
package com.lorrotro.sweetchat.event.mine;

import com.lorrotro.sweetchat.model.tab_mine.ShopHeadCpModel;

public class HeadCpTryAnimEvent {
    ShopHeadCpModel choose_model;

    public HeadCpTryAnimEvent(ShopHeadCpModel choose_model) {
        this.choose_model = choose_model;
    }

    public ShopHeadCpModel getChoose_model() {
        return choose_model;
    }

    public void setChoose_model(ShopHeadCpModel choose_model) {
        this.choose_model = choose_model;
    }
}
