package com.lorrotro.sweetchat.model.user;

import com.lorrotro.sweetchat.base.BaseModel;

/**
 * WeChat sign-in answers: the access token and the user's info.
 */
public class WechatInfo extends BaseModel {

    public static class WxAccessTokenObj extends BaseModel {
    }

    public static class WxUserInfoObj extends BaseModel {
    }
}
