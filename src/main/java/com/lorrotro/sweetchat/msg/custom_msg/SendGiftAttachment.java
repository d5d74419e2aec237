/*
 * Carries a gift-sending record as strings: the sender and receiver ids, the gift image, a
 * descriptive text, the gift id and an optional animation address. The constructor passes type
 * code 8 to CustomAttachment. parseData copies each value out of a fastjson JSONObject by its key
 * constant. packData builds a new object with the same six keys, so the two methods are inverses
 * of each other.
 */
package com.lorrotro.sweetchat.msg.custom_msg;

import com.alibaba.fastjson.JSONObject;

/**
 * 赠送礼物
 */
public class SendGiftAttachment extends CustomAttachment {


    /**
     * parseData and packData share each key here. If one is renamed on one side only, that field
     * comes back null after a round trip.
     */
    private static final String SEND_GIFT_WO_ID = "sendGiftWoId";
    private static final String GET_GIFT_WO_ID = "getGiftWoId";
    private static final String GIFT_IMG = "giftImg";
    private static final String GIFT_INFO = "giftInfo";
    private static final String GIF_ID = "gifId";
    private static final String GIF_PLAY = "gifPlay";


    private String sendGiftWoId;//送礼物人的id
    private String getGiftWoId;//收礼物人的id
    private String giftImg;//礼物的图片地址
    private String giftInfo;//礼物的相关信息例如 xxx送给xxx礼物
    private String gifId;//礼物的id
    private String gifPlay;//礼物如果是带动画的需要返回动画gid地址
    public SendGiftAttachment() {
        super(8);
    }

    @Override
    protected void parseData(JSONObject data) {
        // getString returns null for a key missing from the payload, so the matching field is
        // simply left null.
        sendGiftWoId = data.getString(SEND_GIFT_WO_ID);
        getGiftWoId = data.getString(GET_GIFT_WO_ID);
        giftImg = data.getString(GIFT_IMG);
        giftInfo = data.getString(GIFT_INFO);
        gifId = data.getString(GIF_ID);
        gifPlay = data.getString(GIF_PLAY);
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put(SEND_GIFT_WO_ID, sendGiftWoId);
        data.put(GET_GIFT_WO_ID, getGiftWoId);
        data.put(GIFT_IMG, giftImg);
        data.put(GIFT_INFO, giftInfo);
        data.put(GIF_ID, gifId);
        data.put(GIF_PLAY, gifPlay);
        return data;
    }

    public String getSendGiftWoId() {
        return sendGiftWoId;
    }

    public void setSendGiftWoId(String sendGiftWoId) {
        this.sendGiftWoId = sendGiftWoId;
    }

    public String getGetGiftWoId() {
        return getGiftWoId;
    }

    public void setGetGiftWoId(String getGiftWoId) {
        this.getGiftWoId = getGiftWoId;
    }

    public String getGiftImg() {
        return giftImg;
    }

    public void setGiftImg(String giftImg) {
        this.giftImg = giftImg;
    }

    public String getGiftInfo() {
        return giftInfo;
    }

    public void setGiftInfo(String giftInfo) {
        this.giftInfo = giftInfo;
    }

    public String getGifId() {
        return gifId;
    }

    public void setGifId(String gifId) {
        this.gifId = gifId;
    }

    public String getGifPlay() {
        return gifPlay;
    }

    public void setGifPlay(String gifPlay) {
        this.gifPlay = gifPlay;
    }
}
