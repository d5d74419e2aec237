/*
 * Holds mp3list as one mutable String rather than a typed collection.
 */
package com.lorrotro.sweetchat.event

class RefreshMp3Event(var mp3list : String) {
}
