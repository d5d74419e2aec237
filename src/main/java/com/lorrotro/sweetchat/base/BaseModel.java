package com.lorrotro.sweetchat.base;

import java.io.Serializable;

/**
 * 所有数据模型的基类，可序列化以便放进 Intent/Bundle
 */
public class BaseModel implements Serializable {
}
