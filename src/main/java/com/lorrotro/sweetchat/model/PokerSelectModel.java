/*
 * Holds an int type and num, the Strings linkid, mic and start_num, and two PokerItemModel lists,
 * dealer_card and send_cards. Only getters and setters are provided.
 */
package com.lorrotro.sweetchat.model;

import com.lorrotro.sweetchat.base.BaseModel;

import java.util.List;

public class PokerSelectModel extends BaseModel {

    /**
     * type : 0
     * linkid : 1
     * mic : 3
     */

    private int type;
    /**
     * Per the sample above, linkid and mic come as text such as "1" and "3". They must be parsed
     * before numeric use, unlike type.
     */
    private String linkid;
    private String mic;
    private String start_num;
    /**
     * Explicitly set to 0, which matches the int default. start_num, by contrast, is a String that
     * is null until set.
     */
    private int num = 0;
    private List<PokerItemModel> dealer_card;
    private List<PokerItemModel> send_cards;

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public List<PokerItemModel> getDealer_card() {
        return dealer_card;
    }

    public void setDealer_card(List<PokerItemModel> dealer_card) {
        this.dealer_card = dealer_card;
    }

    public List<PokerItemModel> getSend_cards() {
        return send_cards;
    }

    public void setSend_cards(List<PokerItemModel> send_cards) {
        this.send_cards = send_cards;
    }

    public String getLinkid() {
        return linkid;
    }

    public void setLinkid(String linkid) {
        this.linkid = linkid;
    }

    public String getStart_num() {
        return start_num;
    }

    public void setStart_num(String start_num) {
        this.start_num = start_num;
    }

    public String getMic() {
        return mic;
    }

    public void setMic(String mic) {
        this.mic = mic;
    }
}
