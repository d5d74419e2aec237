/*
 * Extends BaseModel and adds no fields or methods of its own.
 */
package com.lorrotro.sweetchat.model;

import com.lorrotro.sweetchat.base.BaseModel;

public class BusinessCardModel extends BaseModel {
}
