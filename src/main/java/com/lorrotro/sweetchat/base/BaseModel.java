/*
 * Empty Serializable root for model classes, so subclasses can be serialized.
 */
package com.lorrotro.sweetchat.base;

import java.io.Serializable;

public class BaseModel implements Serializable {
}
