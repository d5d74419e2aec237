/*
 * Tracks friend-related system messages from the NIM SDK and keeps an unread friend-request count,
 * persisted in shared preferences under "ADD_FRIEND_MSG_NUM". init stores the context, restores
 * the saved count and registers systemMessageObserver. A verification request raises and saves the
 * count, then hands the notify to the one registered listener. An accepted request posts an
 * EventPassFriend through EventUtil instead. getNotifyCount rereads the stored value and
 * setClearNotifyCount zeroes both the field and the store, so the preference is the state these
 * methods share.
 */
package com.lorrotro.sweetchat.msg.nim;

import android.content.Context;

import com.lorrotro.sweetchat.msg.module.EventPassFriend;
import com.lorrotro.sweetchat.msg.share.NimUIKit;
import com.lorrotro.sweetchat.utils.EventUtil;
import com.lorrotro.sweetchat.utils.LogUtil;
import com.lorrotro.sweetchat.utils.SharedPreferencesUtils;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.friend.model.AddFriendNotify;
import com.netease.nimlib.sdk.msg.SystemMessageObserver;
import com.netease.nimlib.sdk.msg.model.SystemMessage;

public class NimSysMsgHandler {
    private static final String TAG = NimSysMsgHandler.class.getSimpleName();

    private Context mContext;
    private SystemMessageListener mSystemMessageListener;//系统消息通知监听

    /**
     * In-memory copy of the stored count; every change is written straight back, so the value
     * survives restarts.
     */
    private int mNotifyCount = 0;//好友申请未读数
    private static NimSysMsgHandler instance;

    public interface SystemMessageListener {
        void addFriendNotify(AddFriendNotify addFriendNotify);
    }

    public static NimSysMsgHandler getInstance() {
        if (instance == null) {
            synchronized (NimSysMsgHandler.class) {
                if (instance == null) {
                    instance = new NimSysMsgHandler();
                }
            }
        }
        return instance;
    }

    public void init(Context context) {
        this.mContext = context;
        // Restores the count saved in an earlier run, or 0 when nothing has been stored yet.
        mNotifyCount = (int) SharedPreferencesUtils.getParam(context, "ADD_FRIEND_MSG_NUM", 0);
        registerObservers(true);
    }

    /**
     * 注册/注销系统消息接收监听
     */
    public void registerObservers(boolean register) {
        // Passing false removes this same observer instance, so registerObservers(false) undoes
        // the registration made in init.
        NIMClient.getService(SystemMessageObserver.class)
                .observeReceiveSystemMsg(systemMessageObserver, register);
    }

    /**
     * Only one listener is held: a new call replaces the previous one, and setting null stops
     * friend requests from being counted.
     */
    public void setMessageListener(SystemMessageListener l) {
        mSystemMessageListener = l;
    }

    /**
     * 从本地存储重新读取好友申请未读数
     */
    public int getNotifyCount() {
        // The field is overwritten with the stored value on every call, so the preference always
        // wins; this reads mContext directly rather than through getContext, so init must have run
        // first.
        return mNotifyCount = (Integer) SharedPreferencesUtils.getParam(mContext, "ADD_FRIEND_MSG_NUM", 0);
    }

    public void setClearNotifyCount() {
        mNotifyCount = 0;
        SharedPreferencesUtils.setParam(getContext(), "ADD_FRIEND_MSG_NUM", mNotifyCount);
    }

    /**
     * 系统消息接收监听
      */
    public Observer<SystemMessage> systemMessageObserver =
            new Observer<SystemMessage>() {
                @Override
                public void onEvent(SystemMessage message) {

                    try {
                        // An attachment that is not an AddFriendNotify, or is null, throws here
                        // and is swallowed by the catch below, so other kinds of system message
                        // are ignored.
                        AddFriendNotify attachObject = (AddFriendNotify) message.getAttachObject();
                        if (attachObject.getEvent() == AddFriendNotify.Event.RECV_ADD_FRIEND_VERIFY_REQUEST) {//好友申请
                            if (mSystemMessageListener != null) {
                                // Counting happens only while a listener is set; a request
                                // arriving with none is neither counted nor delivered. Example:
                                // stored count 2, a request arrives, 3 is saved, then the listener
                                // is called.
                                ++mNotifyCount;
                                LogUtil.e("test_msg", "xxxxxxxxxxmNotifyCount==" + mNotifyCount);
                                // Saved before the listener runs, so a listener that calls
                                // getNotifyCount already sees the new value.
                                SharedPreferencesUtils.setParam(getContext(), "ADD_FRIEND_MSG_NUM", mNotifyCount);
                                mSystemMessageListener.addFriendNotify(attachObject);
                                LogUtil.e("test_msg", "getNotifyCount==" + getNotifyCount());
                            }
                        } else if (attachObject.getEvent() == AddFriendNotify.Event.RECV_AGREE_ADD_FRIEND) {
                            EventUtil.post(new EventPassFriend());
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            };

    /**
     * Falls back to the NimUIKit context when init was never called, and keeps it for later calls.
     */
    public Context getContext() {
        if (mContext == null) {
            mContext = NimUIKit.getContext();
        }
        return mContext;
    }
}
