/*
 * Bundles a page number, an index and a GiftModel into one object; the constructor sets all three,
 * there are no setters, and each value comes back unchanged through its getter.
 */
package com.lorrotro.sweetchat.event;

import com.lorrotro.sweetchat.model.chatroom.GiftModel;

public class SelectBagGiftEvent {

    private int page;
    private int index;
    private GiftModel giftModel;

    public SelectBagGiftEvent(int page, int index, GiftModel giftModel) {
        this.page = page;
        this.index = index;
        this.giftModel = giftModel;
    }

    public int getPage() {
        return page;
    }

    public int getIndex() {
        return index;
    }

    public GiftModel getGiftModel() {
        return giftModel;
    }
}
