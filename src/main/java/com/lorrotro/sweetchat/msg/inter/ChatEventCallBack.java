/*
 * Declares the callbacks a chat view hands back to its host, all returning void. Four of them pair
 * a custom attachment (AddFriendAttachment, SendGiftAttachment, UnionAttachment, AddGxAttachment)
 * with its IMMessage and extra ids or codes. The others carry only a room id, a URL, three goods
 * strings or nothing at all, so any result comes from what the implementer does.
 */
package com.lorrotro.sweetchat.msg.inter;

import com.lorrotro.sweetchat.msg.custom_msg.AddFriendAttachment;
import com.lorrotro.sweetchat.msg.custom_msg.AddGxAttachment;
import com.lorrotro.sweetchat.msg.custom_msg.SendGiftAttachment;
import com.lorrotro.sweetchat.msg.custom_msg.UnionAttachment;
import com.netease.nimlib.sdk.msg.model.IMMessage;

public interface ChatEventCallBack {


    void resultCallBack(AddFriendAttachment attachment, IMMessage currentImMsgInfo, String checkId, int checkType);

    void getGift(SendGiftAttachment attachment, IMMessage currentImMsgInfo, String jumpUserUrl);

    void joinUnion(UnionAttachment attachment, IMMessage currentImMsgInfo, String claenId, int operate);

    void addGxCallBack(AddGxAttachment attachment, IMMessage currentImMsgInfo, String claenId, int operate);

    void enterRoom(String roomId);

    void enterMyHome();

    void enterFriendHome();

    void jumpUrl(String url);

    void decorateGoods(String goosId,String goodsType,String goodsUrl);

    void checkDecorate();

}
