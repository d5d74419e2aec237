/*
 * Wraps one XunzhangModel reference, set at construction and replaceable through setModel. The
 * model is shared with the sender, not copied.
 */
package com.lorrotro.sweetchat.event;

import com.lorrotro.sweetchat.model.tab_mine.XunzhangModel;

public class PushXunZhangEvent {
   XunzhangModel model;

    public PushXunZhangEvent(XunzhangModel model) {
        this.model = model;
    }

    public XunzhangModel getModel() {
        return model;
    }

    public void setModel(XunzhangModel model) {
        this.model = model;
    }
}
