package com.lorrotro.sweetchat.event

/**
 * 情侣房到麦位或下麦位
 */
class LoveToAndOutLineEvent(var isTo: Boolean) {
}
