/*
 * Carries one mutable room_notice string, supplied at construction and reassignable afterwards.
 */
package com.lorrotro.sweetchat.event

class RoomNoticeFbEvent(var room_notice: String) {
}
