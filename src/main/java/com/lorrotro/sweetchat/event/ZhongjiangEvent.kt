/*
 * Wraps one mutable ext_str string, given at construction and reassignable later.
 */
package com.lorrotro.sweetchat.event

class ZhongjiangEvent(var ext_str : String) {
}
