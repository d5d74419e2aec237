// Stand-in for NetEase IM (com.netease.nimlib.sdk.msg.MsgServiceObserve): incoming messages, status changes, recent contact changes.
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.List;

public interface MsgServiceObserve {
    void observeReceiveMessage(Observer<List<IMMessage>> observer, boolean register);

    void observeMsgStatus(Observer<IMMessage> observer, boolean register);

    void observeRecentContact(Observer<List<RecentContact>> observer, boolean register);
}
