package com.lorrotro.sweetchat.event

/**
 * 情侣房加减好感度
 */
class GoodBadWordEvent(var good_word: Int) {
}
