/*
 * Turns the JSON of a custom message into an attachment object and back again. parse reads the
 * integer type, picks the matching CustomAttachment subclass and hands it the data object through
 * fromJson. packData builds the outer object with the type and an optional data object, and
 * CustomAttachment.toJson calls it for every subclass. Both ends therefore share one envelope: a
 * type number plus a data object.
 */
package com.lorrotro.sweetchat.msg.custom_msg;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;

public class CustomAttachParser implements MsgAttachmentParser {

    private static final String KEY_TYPE = "type";
    private static final String KEY_DATA = "data";

    @Override
    public MsgAttachment parse(String json) {
        CustomAttachment attachment = null;

        try {
            JSONObject obj = JSON.parseObject(json);
            // getInteger returns an Integer. If the type is missing, unboxing null into int
            // throws, and the catch below makes parse return null.
            int type = obj.getInteger(KEY_TYPE);
            JSONObject data = obj.getJSONObject(KEY_DATA);
            // Example: type 2 with data holding friendId a selects AddFriendAttachment, and
            // fromJson sets friendId to a. A type with no case, such as 9, leaves attachment null,
            // and null is returned.
            switch (type) {
                case CustomAttachmentType.CreateRoom:
                    attachment=new CreateRoomAttachment();
                    break;
                case CustomAttachmentType.AddFriend:
                    attachment = new AddFriendAttachment();
                    break;
                case CustomAttachmentType.Decorate:
                    attachment = new DecorateAttachment();
                    break;
                case CustomAttachmentType.Sticker:
                    attachment = new StickerAttachment();
                    break;
                case CustomAttachmentType.Union:
                    attachment = new UnionAttachment();
                    break;
                case CustomAttachmentType.Jump_H5:
                    attachment = new JumpH5Attachment();
                    break;
                case CustomAttachmentType.AddGx:
                    attachment = new AddGxAttachment();
                    break;
                case CustomAttachmentType.SendGift:
                    attachment = new SendGiftAttachment();
                    break;
                case CustomAttachmentType.Tips:
                    attachment = new TipsAttachment();
                    break;
                case CustomAttachmentType.DriftBottle:
                    attachment = new DriftBottleAttachment();
                    break;
                case CustomAttachmentType.InviteGH:
                    attachment = new InviteGHAttachment();
                    break;
                default:
                    break;
            }

            if (attachment != null) {
                // If fromJson throws after the object exists, the exception is swallowed and the
                // partly filled attachment is still returned.
                attachment.fromJson(data);
            }
        } catch (Exception e) {

        }

        return attachment;
    }

    public static String packData(int type, JSONObject data) {
        JSONObject object = new JSONObject();
        object.put(KEY_TYPE, type);
        if (data != null) {
            object.put(KEY_DATA, data);
        }

        return object.toJSONString();
    }
}
