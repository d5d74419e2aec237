/*
 * Integer codes written as the type field of custom attachments. CustomAttachParser switches on
 * them, so each value must stay unique and match what senders write.
 */
package com.lorrotro.sweetchat.msg.custom_msg;

public interface CustomAttachmentType {
    /**
     * 群组创建
     */
    int CreateRoom = 1;

    /**
     * 添加好友
     */

    int AddFriend = 2;

    /**
     * 群装扮
     */

    int Decorate = 3;

    /**
     * 表情贴纸
     */

    int Sticker = 4;

    /**
     * WOWO联盟通知
     */

    int Union = 5;

    /**
     * 跳Webview
     */

    int Jump_H5 = 6;


    int AddGx = 7;

    int SendGift = 8;


    int Tips = 999;


    int DriftBottle = 777;


    int InviteGH = 888;


}
