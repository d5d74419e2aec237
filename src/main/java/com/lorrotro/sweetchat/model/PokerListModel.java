/*
 * Groups three lists of PokerItemModel (showList, user_cards, send_dealer_card) with an int type
 * and a send_wowoid String. The accessors only store and return these references.
 */
package com.lorrotro.sweetchat.model;

import com.lorrotro.sweetchat.base.BaseModel;

import java.util.List;

public class PokerListModel extends BaseModel {

    /**
     * An int, so it reads 0 when never set.
     */
    private int type;
    /**
     * showList is camelCase while the other fields are snake_case. Each list is null until its
     * setter runs and is returned without copying, so edits made through a getter change this
     * model.
     */
    private List<PokerItemModel> showList;
    private List<PokerItemModel> user_cards;
    private String send_wowoid;
    private List<PokerItemModel> send_dealer_card;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public List<PokerItemModel> getShowList() {
        return showList;
    }

    public void setShowList(List<PokerItemModel> showList) {
        this.showList = showList;
    }

    public List<PokerItemModel> getUser_cards() {
        return user_cards;
    }

    public void setUser_cards(List<PokerItemModel> user_cards) {
        this.user_cards = user_cards;
    }

    public String getSend_wowoid() {
        return send_wowoid;
    }

    public void setSend_wowoid(String send_wowoid) {
        this.send_wowoid = send_wowoid;
    }

    public List<PokerItemModel> getSend_dealer_card() {
        return send_dealer_card;
    }

    public void setSend_dealer_card(List<PokerItemModel> send_dealer_card) {
        this.send_dealer_card = send_dealer_card;
    }
}
