package com.lorrotro.sweetchat.event

/**
 * 情侣房排麦到麦位
 */
class ToLineUpMicEvent(var micnum: Int) {
}
