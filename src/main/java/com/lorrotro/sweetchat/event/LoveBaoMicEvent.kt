package com.lorrotro.sweetchat.event

/**
 * 情侣房点击my获取全麦
 */
class LoveBaoMicEvent(var micnum: Int, var to_wowoid: String) {
}
