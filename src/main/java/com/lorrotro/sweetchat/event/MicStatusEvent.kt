/*
 * Holds one mutable flag telling whether speaking is permitted, set at creation.
 */
package com.lorrotro.sweetchat.event

class MicStatusEvent(var isCanSpeak : Boolean) {
}
