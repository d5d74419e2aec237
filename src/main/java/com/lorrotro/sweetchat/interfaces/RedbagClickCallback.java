/*
 * A callback that hands the clicked RedBagModel to its handler.
 */
package com.lorrotro.sweetchat.interfaces;

import com.lorrotro.sweetchat.model.RedBagModel;

public interface RedbagClickCallback {
    void clickRedBag(RedBagModel model);
}
