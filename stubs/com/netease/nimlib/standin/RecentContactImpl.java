// Stand-in for NetEase IM: a snapshot of one conversation of the recent list.
package com.netease.nimlib.standin;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;

/**
 * Keeps the id, unread count and last message it was given. Every other getter reads through to
 * that message, so later in-place changes to the message show through.
 */
class RecentContactImpl implements RecentContact {
    private final String contactId;
    private final MessageImpl last;
    private final int unread;

    RecentContactImpl(String contactId, MessageImpl last, int unread) {
        this.contactId = contactId;
        this.last = last;
        this.unread = unread;
    }

    @Override
    public String getContactId() {
        return contactId;
    }

    @Override
    public String getFromAccount() {
        return last.getFromAccount();
    }

    @Override
    public String getFromNick() {
        return last.getFromNick();
    }

    @Override
    public SessionTypeEnum getSessionType() {
        return last.getSessionType();
    }

    @Override
    public String getRecentMessageId() {
        return last.getUuid();
    }

    @Override
    public MsgTypeEnum getMsgType() {
        return last.getMsgType();
    }

    @Override
    public MsgStatusEnum getMsgStatus() {
        return last.getStatus();
    }

    @Override
    public int getUnreadCount() {
        return unread;
    }

    @Override
    public String getContent() {
        return last.getContent();
    }

    @Override
    public long getTime() {
        return last.getTime();
    }

    @Override
    public MsgAttachment getAttachment() {
        return last.getAttachment();
    }
}
