/*
 * Holds a List of PokerItemModel by reference. The constructor and setter keep the caller's list,
 * so later changes to it show through getCommonList, and null is kept as is.
 */
package com.lorrotro.sweetchat.event;

import com.lorrotro.sweetchat.model.PokerItemModel;

import java.util.List;

public class RefreshPokerMineEvent {
    private List<PokerItemModel> commonList;

    public RefreshPokerMineEvent(List<PokerItemModel> commonList) {
        this.commonList = commonList;
    }

    public List<PokerItemModel> getCommonList() {
        return commonList;
    }

    public void setCommonList(List<PokerItemModel> commonList) {
        this.commonList = commonList;
    }
}
