package com.lorrotro.sweetchat.event

/**
 * 心动选择
 */
class XdxzChooseEvent(var to_wowoid: String) {//仅传入<房主>的wowoid
}
