/*
 * Hands the selected GoldModel to the implementer in one call.
 */
package com.lorrotro.sweetchat.callback;

import com.lorrotro.sweetchat.model.GoldModel;

public interface GoldCallBack {

         void select(GoldModel goldModel);
}
