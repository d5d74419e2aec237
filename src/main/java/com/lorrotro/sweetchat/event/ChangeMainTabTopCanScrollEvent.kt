/*
 * Carries one mutable flag telling whether scrolling is allowed, given at construction.
 */
package com.lorrotro.sweetchat.event

class ChangeMainTabTopCanScrollEvent(var isCanScroll : Boolean)
