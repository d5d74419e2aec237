/*
 * Describes one gift going to one recipient: the gift, the recipient's mic number, id and
 * nickname, the sender's nickname and icon, and a magic-effect model. It is plain data with
 * accessors only.
 */
package com.lorrotro.sweetchat.model.chatroom;

import com.lorrotro.sweetchat.base.BaseModel;

public class SendGiftToUserModel extends BaseModel {
    GiftModel giftModel;
    /**
     * micnum starts at 0, so an unset mic number reads the same as mic 0.
     */
    int micnum;
    String to_wowoid;
    String to_nickname;
    String m_nickname;
    String m_icon_url;
    /**
     * Uses MicFaceModel, the same type RoomMsgAndPushModel holds in micFaceModel, for the magic
     * effect attached to this gift.
     */
    MicFaceModel magicModel;

    public GiftModel getGiftModel() {
        return giftModel;
    }

    public void setGiftModel(GiftModel giftModel) {
        this.giftModel = giftModel;
    }

    public int getMicnum() {
        return micnum;
    }

    public void setMicnum(int micnum) {
        this.micnum = micnum;
    }

    public String getTo_wowoid() {
        return to_wowoid;
    }

    public void setTo_wowoid(String to_wowoid) {
        this.to_wowoid = to_wowoid;
    }

    public String getTo_nickname() {
        return to_nickname;
    }

    public void setTo_nickname(String to_nickname) {
        this.to_nickname = to_nickname;
    }

    public String getM_nickname() {
        return m_nickname;
    }

    public void setM_nickname(String m_nickname) {
        this.m_nickname = m_nickname;
    }

    public String getM_icon_url() {
        return m_icon_url;
    }

    public void setM_icon_url(String m_icon_url) {
        this.m_icon_url = m_icon_url;
    }

    public MicFaceModel getMagicModel() {
        return magicModel;
    }

    public void setMagicModel(MicFaceModel magicModel) {
        this.magicModel = magicModel;
    }
}
