/*
 * Stores the passed list reference in mutable giftlist, without copying or filtering it.
 */
package com.lorrotro.sweetchat.event

import com.lorrotro.sweetchat.model.chatroom.GiftModel

/**
 * 根据PRICE条件筛选之后的礼物集合
 */
class UpdateGiftListEvent(list : List<GiftModel>) {
    var giftlist : List<GiftModel> = list
}
