/*
 * Passes the PokerItemModel to open to the implementer.
 */
package com.lorrotro.sweetchat.callback;

import com.lorrotro.sweetchat.model.PokerItemModel;

public interface PokerOpenCallBack {
         void  open(PokerItemModel pokerItemModel);
}
