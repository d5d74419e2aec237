/*
 * Three outcomes, each with an int type and PokerSelectModel so handlers can branch.
 */
package com.lorrotro.sweetchat.callback;

import com.lorrotro.sweetchat.model.PokerSelectModel;

public interface PokerSelectCallBack {
     void  ok(int type,PokerSelectModel pokerSelectModel);
     void  end(int type,PokerSelectModel pokerSelectModel);
     void  cancel(int type,PokerSelectModel pokerSelectModel);
}
