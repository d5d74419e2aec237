/*
 * Holds a country's name, an image string and a locale string. locale is kept as given, with no
 * check that it is a valid locale tag.
 */
package com.lorrotro.sweetchat.model.tab_wowo;

import com.lorrotro.sweetchat.base.BaseModel;

public class CountryModel extends BaseModel {

    String name;
    String image;
    String locale;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getLocale() {
        return locale;
    }

    public void setLocale(String locale) {
        this.locale = locale;
    }
}
