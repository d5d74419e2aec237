/*
 * Carries a single mutable isBuy flag, set at construction and reassignable later.
 */
package com.lorrotro.sweetchat.event

class QpPriviewBtnEvent(var isBuy : Boolean) {
}
