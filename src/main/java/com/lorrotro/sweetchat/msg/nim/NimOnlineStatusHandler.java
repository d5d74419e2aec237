/*
 * Singleton that, once init is called, observes NIM's online-status stream and turns four status
 * codes into listener calls with a localized message. KICKOUT, PWD_ERROR, UNLOGIN and NET_BROKEN
 * each reach their own callback, and every other code is ignored. The listener may be set before
 * or after init. Events that arrive while it is null are dropped, not queued. Each init call
 * replaces the stored context and calls observeOnlineStatus again with the same observer object.
 */
package com.lorrotro.sweetchat.msg.nim;

import android.content.Context;

import com.lorrotro.sweetchat.R;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;

/**
 * 云信登录状态监听: turns the IM online status into re-login, kick-out and network callbacks.
 */
public class NimOnlineStatusHandler {
    private static NimOnlineStatusHandler instance;
    private Context mContext;
    private OnStatusChangeListener mListener;

    public static synchronized NimOnlineStatusHandler getInstance() {
        if (instance == null) {
            instance = new NimOnlineStatusHandler();
        }
        return instance;
    }

    public void init(Context context) {
        mContext = context;
        NIMClient.getService(AuthServiceObserver.class).observeOnlineStatus(mStatusObserver, true);
    }

    public void setStatusChangeListener(OnStatusChangeListener listener) {
        mListener = listener;
    }

    private Observer<StatusCode> mStatusObserver = new Observer<StatusCode>() {
        @Override
        public void onEvent(StatusCode code) {
            // With no listener set, the event is lost and nothing replays it later.
            if (mListener == null) {
                return;
            }
            if (code == StatusCode.KICKOUT) {
                mListener.requestKickLogin(mContext.getString(R.string.msg_status_kick_out));
            } else if (code == StatusCode.PWD_ERROR) {
                mListener.requestReLogin(mContext.getString(R.string.msg_status_login_again));
            } else if (code == StatusCode.UNLOGIN) {
                mListener.requestAutoLogin(mContext.getString(R.string.msg_status_login_again));
            } else if (code == StatusCode.NET_BROKEN) {
                mListener.networkBroken(mContext.getString(R.string.msg_status_net_broken));
            }
        }
    };

    public interface OnStatusChangeListener {
        void requestReLogin(String message);

        void requestAutoLogin(String message);

        void requestKickLogin(String message);

        void networkBroken(String message);
    }
}
