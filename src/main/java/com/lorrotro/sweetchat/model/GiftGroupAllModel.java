/*
 * Holds an icon and nickname, two integer counts and a list of GiftGroupModel entries, all through
 * plain accessors.
 */
package com.lorrotro.sweetchat.model;

import com.lorrotro.sweetchat.base.BaseModel;

import java.util.List;

public class GiftGroupAllModel extends BaseModel {
    private String icon_url;
    private String nickname;
    /**
     * gift_all_count and get_gift_all_count are independent fields. Nothing here keeps either in
     * step with the size of suit_list, so a ratio such as 3 of 10 comes only from whatever sets
     * them.
     */
    private int gift_all_count;
    private int get_gift_all_count;
    /**
     * Null until setSuit_list runs, and the getter hands back that same list reference.
     */
    private List<GiftGroupModel> suit_list;

    public String getIcon_url() {
        return icon_url;
    }

    public void setIcon_url(String icon_url) {
        this.icon_url = icon_url;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public List<GiftGroupModel> getSuit_list() {
        return suit_list;
    }

    public void setSuit_list(List<GiftGroupModel> suit_list) {
        this.suit_list = suit_list;
    }

    public int getGift_all_count() {
        return gift_all_count;
    }

    public void setGift_all_count(int gift_all_count) {
        this.gift_all_count = gift_all_count;
    }

    public int getGet_gift_all_count() {
        return get_gift_all_count;
    }

    public void setGet_gift_all_count(int get_gift_all_count) {
        this.get_gift_all_count = get_gift_all_count;
    }
}
