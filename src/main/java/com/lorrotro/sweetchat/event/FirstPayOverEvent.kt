/*
 * Wraps a single mutable extStr string supplied when the object is built.
 */
package com.lorrotro.sweetchat.event

class FirstPayOverEvent(var extStr : String) {
}
