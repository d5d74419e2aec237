/*
 * Wraps a List of Country objects from com.sahooz.library; the no-argument constructor leaves the
 * list null, while the other stores the given list.
 */
package com.lorrotro.sweetchat.model;

import com.lorrotro.sweetchat.base.BaseModel;
import com.sahooz.library.Country;
import java.util.List;

public class CountryList extends BaseModel {

    List<Country> countries;

    public CountryList() {
    }

    /**
     * Keeps the caller's list reference itself, so later changes to that list show through this
     * object.
     */
    public CountryList(List<Country> countries) {
        this.countries = countries;
    }

    public List<Country> getCountries() {
        return countries;
    }

    public void setCountries(List<Country> countries) {
        this.countries = countries;
    }
}
