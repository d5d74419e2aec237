/*
 * Carries a WechatInfo.WxUserInfoObj in one mutable field, which the constructor or the setter
 * writes and the getter returns unchanged.
 */
package com.lorrotro.sweetchat.event.login.login;

import com.lorrotro.sweetchat.model.user.WechatInfo;

public class WechatLoginSuccessEvent {
    private WechatInfo.WxUserInfoObj wxUserInfoObj;

    public WechatLoginSuccessEvent(WechatInfo.WxUserInfoObj wxUserInfoObj) {
        this.wxUserInfoObj = wxUserInfoObj;
    }


    public WechatInfo.WxUserInfoObj getWxUserInfoObj() {
        return wxUserInfoObj;
    }

    public void setWxUserInfoObj(WechatInfo.WxUserInfoObj wxUserInfoObj) {
        this.wxUserInfoObj = wxUserInfoObj;
    }
}
