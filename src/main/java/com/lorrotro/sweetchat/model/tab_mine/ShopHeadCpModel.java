/*
 * Declares a BaseModel subclass that adds no fields or methods of its own.
 */
package com.lorrotro.sweetchat.model.tab_mine;

import com.lorrotro.sweetchat.base.BaseModel;

public class ShopHeadCpModel extends BaseModel {
}
