/*
 * Pairs two mutable integers, def_type and type, in one value object.
 */
package com.lorrotro.sweetchat.event

class BuyDefEvent(var def_type : Int,
                  var type : Int)
