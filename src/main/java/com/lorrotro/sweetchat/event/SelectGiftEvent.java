/*
 * Carries a GiftModel together with a page and an index, all fixed by the constructor;
 * getGiftModel hands back the gift exactly as it was passed in.
 */
package com.lorrotro.sweetchat.event;

import com.lorrotro.sweetchat.model.chatroom.GiftModel;

public class SelectGiftEvent {

    private int page;
    private int index;
    private GiftModel giftModel;

    public SelectGiftEvent(int page, int index, GiftModel giftModel) {
        this.page = page;
        this.index = index;
        this.giftModel = giftModel;
    }

    public GiftModel getGiftModel() {
        return giftModel;
    }
}
