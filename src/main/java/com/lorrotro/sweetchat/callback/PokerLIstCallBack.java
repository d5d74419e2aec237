/*
 * Reports the chosen poker list item with its position.
 */
package com.lorrotro.sweetchat.callback;

import com.lorrotro.sweetchat.model.PokerListModel;

public interface PokerLIstCallBack {

    void  go(int position, PokerListModel pokerListModel);
}
