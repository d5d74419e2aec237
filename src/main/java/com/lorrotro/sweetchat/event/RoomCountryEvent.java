/*
 * Wraps one CountryModel reference given at construction. setModel replaces it, and nothing checks
 * for null.
 */
package com.lorrotro.sweetchat.event;

import com.lorrotro.sweetchat.model.tab_wowo.CountryModel;

public class RoomCountryEvent {
    private CountryModel model;

    public RoomCountryEvent(CountryModel model) {
        this.model = model;
    }

    public CountryModel getModel() {
        return model;
    }

    public void setModel(CountryModel model) {
        this.model = model;
    }
}
