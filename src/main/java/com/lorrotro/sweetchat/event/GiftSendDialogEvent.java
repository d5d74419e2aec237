/*
 * Pairs an int open-mode value with a map of gift data.
 */
package com.lorrotro.sweetchat.event;

import java.util.HashMap;

public class GiftSendDialogEvent {
    private int OpenType;
    /**
     * This is a raw HashMap, so keys and values are typed as Object and readers must cast them,
     * with no compile-time type check.
     */
    private HashMap giftMap;

    public GiftSendDialogEvent(int openType, HashMap giftMap) {
        // The field is OpenType, which differs from the parameter openType by case, so no this
        // prefix is needed.
        OpenType = openType;
        this.giftMap = giftMap;
    }

    public int getOpenType() {
        return OpenType;
    }

    public void setOpenType(int openType) {
        OpenType = openType;
    }

    public HashMap getGiftMap() {
        return giftMap;
    }

    public void setGiftMap(HashMap giftMap) {
        this.giftMap = giftMap;
    }
}
