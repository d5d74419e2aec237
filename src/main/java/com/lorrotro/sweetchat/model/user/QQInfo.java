/*
 * Declares a BaseModel subclass that adds no fields or methods of its own.
 */
package com.lorrotro.sweetchat.model.user;

import com.lorrotro.sweetchat.base.BaseModel;

public class QQInfo extends BaseModel {
}
