/*
 * Wraps a single RedBagModel reference given at construction. The setter replaces it, and null is
 * accepted and returned unchanged by getRedBagModel.
 */
package com.lorrotro.sweetchat.event;

import com.lorrotro.sweetchat.model.RedBagModel;

public class SendRedBagOverEvent {
   RedBagModel redBagModel;


    public SendRedBagOverEvent(RedBagModel redBagModel) {
        this.redBagModel = redBagModel;
    }

    public RedBagModel getRedBagModel() {
        return redBagModel;
    }

    public void setRedBagModel(RedBagModel redBagModel) {
        this.redBagModel = redBagModel;
    }
}
