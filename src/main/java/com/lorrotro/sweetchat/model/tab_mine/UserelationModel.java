/*
 * Holds two strings, tabone and tabtwo, each set and read on its own; both are null until their
 * setters run.
 */
package com.lorrotro.sweetchat.model.tab_mine;

import com.lorrotro.sweetchat.base.BaseModel;

public class UserelationModel extends BaseModel {

    String tabone;
    String tabtwo;

    public String getTabone() {
        return tabone;
    }

    public void setTabone(String tabone) {
        this.tabone = tabone;
    }

    public String getTabtwo() {
        return tabtwo;
    }

    public void setTabtwo(String tabtwo) {
        this.tabtwo = tabtwo;
    }
}
