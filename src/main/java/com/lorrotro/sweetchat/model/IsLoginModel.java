/*
 * Holds a registration code and a user id.
 */
package com.lorrotro.sweetchat.model;

import com.lorrotro.sweetchat.base.BaseModel;

/**
 * 用户是否登录
 */

public class IsLoginModel extends BaseModel {
    /**
     * Defaults to 0, the not-registered value, if never set.
     */
    private int code;//0未注册  1已注册
    /**
     * Null until set.
     */
    private String wowo_id;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getWowo_id() {
        return wowo_id;
    }

    public void setWowo_id(String wowo_id) {
        this.wowo_id = wowo_id;
    }
}
