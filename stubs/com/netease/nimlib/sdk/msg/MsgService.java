// Stand-in for NetEase IM (com.netease.nimlib.sdk.msg.MsgService): sending, local history, recent contacts and unread counts.
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.netease.nimlib.sdk.msg.constant.QueryDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.List;

/**
 * Declares only part of the NetEase IM SDK's MsgService, which also has calls such as
 * saveMessageToLocal and sendMessageReceipt.
 */
public interface MsgService {
    String MSG_CHATTING_ACCOUNT_ALL = "all";
    String MSG_CHATTING_ACCOUNT_NONE = null;

    InvocationFuture<Void> sendMessage(IMMessage message, boolean resend);

    void updateIMMessageStatus(IMMessage message);

    void deleteChattingHistory(IMMessage message);

    void clearChattingHistory(String account, SessionTypeEnum sessionType);

    InvocationFuture<List<IMMessage>> queryMessageListEx(IMMessage anchor, QueryDirectionEnum direction, int limit, boolean asc);

    InvocationFuture<List<RecentContact>> queryRecentContacts();

    void deleteRecentContact(RecentContact recent);

    int getTotalUnreadCount();

    void clearUnreadCount(String account, SessionTypeEnum sessionType);

    void setChattingAccount(String account, SessionTypeEnum sessionType);

    AbortableFuture<Void> downloadAttachment(IMMessage message, boolean thumb);

    void registerCustomAttachmentParser(MsgAttachmentParser parser);
}
