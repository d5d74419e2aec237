/*
 * Hands the chosen CountryModel to the implementer in one call.
 */
package com.lorrotro.sweetchat.callback;

import com.lorrotro.sweetchat.model.tab_wowo.CountryModel;

public interface RoomCountryCallBack {

    void  selectCountry(CountryModel countryModel);
}
