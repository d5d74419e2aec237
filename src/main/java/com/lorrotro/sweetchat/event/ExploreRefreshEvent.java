/*
 * Mutable holder of one country string, which stays null until setCountry is called.
 */
package com.lorrotro.sweetchat.event;

public class ExploreRefreshEvent {

    private String country;

    public ExploreRefreshEvent() {
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }
}
