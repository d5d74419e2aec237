/*
 * Describes one gift send from a single sender: the sender's levels, level icons, id, nickname and
 * avatar, a gift count, and a list of SendGiftToUserModel entries, each naming a recipient. It
 * holds data only; no method computes or checks anything, so values are whatever the builder of
 * the message set.
 */
package com.lorrotro.sweetchat.model.chatroom;

import com.lorrotro.sweetchat.base.BaseModel;

import java.util.List;

public class SendGiftModelAll extends BaseModel {
    //发送者的财富、魅力、在线等级
    int wealth_level;
    int charm_level;
    int online_level;
    //发送者的基本信息
    String m_wowoid;
    String m_nickname;
    String m_icon_url;
    /**
     * giftnum is a plain int starting at 0; nothing ties it to the size of sendGiftToUserModels,
     * so the two can disagree.
     */
    int giftnum;
    //财富图标
    String caifu_url;
    //魅力图标
    String meili_url;
    //时长图标
    String time_url;
    /**
     * Recipient entries; the sender's nickname and icon also appear on each SendGiftToUserModel,
     * and this class does not keep those copies equal to m_nickname and m_icon_url.
     */
    List<SendGiftToUserModel> sendGiftToUserModels;

    public int getWealth_level() {
        return wealth_level;
    }

    public void setWealth_level(int wealth_level) {
        this.wealth_level = wealth_level;
    }

    public int getCharm_level() {
        return charm_level;
    }

    public void setCharm_level(int charm_level) {
        this.charm_level = charm_level;
    }

    public int getOnline_level() {
        return online_level;
    }

    public void setOnline_level(int online_level) {
        this.online_level = online_level;
    }

    public String getM_wowoid() {
        return m_wowoid;
    }

    public void setM_wowoid(String m_wowoid) {
        this.m_wowoid = m_wowoid;
    }

    public String getM_nickname() {
        return m_nickname;
    }

    public void setM_nickname(String m_nickname) {
        this.m_nickname = m_nickname;
    }

    public int getGiftnum() {
        return giftnum;
    }

    public void setGiftnum(int giftnum) {
        this.giftnum = giftnum;
    }

    public String getCaifu_url() {
        return caifu_url;
    }

    public void setCaifu_url(String caifu_url) {
        this.caifu_url = caifu_url;
    }

    public String getMeili_url() {
        return meili_url;
    }

    public void setMeili_url(String meili_url) {
        this.meili_url = meili_url;
    }

    public String getTime_url() {
        return time_url;
    }

    public void setTime_url(String time_url) {
        this.time_url = time_url;
    }

    public String getM_icon_url() {
        return m_icon_url;
    }

    public void setM_icon_url(String m_icon_url) {
        this.m_icon_url = m_icon_url;
    }

    /**
     * Returns the stored list, not a copy; null until set.
     */
    public List<SendGiftToUserModel> getSendGiftToUserModels() {
        return sendGiftToUserModels;
    }

    public void setSendGiftToUserModels(List<SendGiftToUserModel> sendGiftToUserModels) {
        this.sendGiftToUserModels = sendGiftToUserModels;
    }
}
