/*
 * Bundles two int counters with an icon URL string and a nickname for a receiver to read. All four
 * values come in through one constructor and can later be changed one at a time through setters.
 * Nothing checks them, so negative counts or null strings pass through unchanged.
 */
package com.lorrotro.sweetchat.event;

public class GiftGroupTopEvent {
    private int gift_all_count;
    private int get_gift_all_count;
    private String icon_url;
    private String nickname;

    /**
     * The two counts come first, then the icon URL, then the nickname. Swapping the two ints, or
     * the two strings, still compiles.
     */
    public GiftGroupTopEvent(int gift_all_count, int get_gift_all_count, String icon_url, String nickname) {
        this.gift_all_count = gift_all_count;
        this.get_gift_all_count = get_gift_all_count;
        this.icon_url = icon_url;
        this.nickname = nickname;
    }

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
