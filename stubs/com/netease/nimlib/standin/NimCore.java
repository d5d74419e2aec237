// Stand-in for NetEase IM: the client behind every service NIMClient.getService hands out. It logs
// in through an ImTransport, sends messages (uploading their files first), polls the store every
// second for messages and notices, and keeps this account's history, recent contacts with unread
// counts, and a cache of profiles. Observers and callbacks are called on the main thread.
// The default transport is HttpImTransport: the store sits behind the stand-in server.
package com.netease.nimlib.standin;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSONObject;
import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.friend.model.AddFriendNotify;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.SystemMessageObserver;
import com.netease.nimlib.sdk.msg.attachment.AudioAttachment;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.netease.nimlib.sdk.msg.constant.AttachStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.QueryDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SystemMessageType;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.msg.model.SystemMessage;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.UserServiceObserve;
import com.netease.nimlib.sdk.uinfo.constant.UserInfoFieldEnum;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * One object serves as every service. Login goes to a single worker thread; back on the main
 * thread it records the account, fetches that account's profile and starts a one-second pull loop.
 * Each pulled batch reaches received only if the same account is still logged in. Sends, downloads
 * and profile fetches also run on the worker and report back through main.post. Observer lists are
 * copied under their lock before firing, so an observer may unregister itself while it is being
 * called.
 */
public class NimCore implements AuthService, AuthServiceObserver, MsgService, MsgServiceObserve,
        SystemMessageObserver, UserService, UserServiceObserve, FriendService {

    private static final NimCore INSTANCE = new NimCore();

    public static NimCore get() {
        return INSTANCE;
    }

    private final Handler main = new Handler(Looper.getMainLooper());
    private final ExecutorService worker = Executors.newSingleThreadExecutor();
    private final ScheduledExecutorService poller = Executors.newSingleThreadScheduledExecutor();
    private ScheduledFuture<?> polling;
    private ImTransport transport = new HttpImTransport();

    private Context context;
    private String account;
    private StatusCode status = StatusCode.UNLOGIN;
    private MsgAttachmentParser customParser;
    private String chattingAccount;

    /** This account's history per conversation, and its recent list (last message, unread). */
    private final Map<String, List<MessageImpl>> history = new HashMap<>();
    private final Map<String, MessageImpl> recentLast = new LinkedHashMap<>();
    private final Map<String, Integer> unread = new HashMap<>();
    private final Map<String, NimUserInfo> profiles = new HashMap<>();

    private final List<Observer<StatusCode>> statusObservers = new ArrayList<>();
    private final List<Observer<List<IMMessage>>> receiveObservers = new ArrayList<>();
    private final List<Observer<IMMessage>> msgStatusObservers = new ArrayList<>();
    private final List<Observer<List<RecentContact>>> recentObservers = new ArrayList<>();
    private final List<Observer<SystemMessage>> systemObservers = new ArrayList<>();
    private final List<Observer<List<NimUserInfo>>> userObservers = new ArrayList<>();

    public void init(Context context, LoginInfo info) {
        this.context = context == null ? null : context.getApplicationContext();
        if (info != null) {
            login(info);
        }
    }

    public void setTransport(ImTransport transport) {
        this.transport = transport;
    }

    public StatusCode getStatus() {
        return status;
    }

    MsgAttachment parseAttachment(MsgTypeEnum type, String json) {
        if (type == MsgTypeEnum.image) {
            return new ImageAttachment(json);
        }
        if (type == MsgTypeEnum.audio) {
            return new AudioAttachment(json);
        }
        return customParser == null ? null : customParser.parse(json);
    }

    private static <T> void register(List<T> list, T observer, boolean register) {
        synchronized (list) {
            list.remove(observer);
            if (register) {
                list.add(observer);
            }
        }
    }

    private static <T> void fire(List<Observer<T>> list, T event) {
        List<Observer<T>> copy;
        synchronized (list) {
            copy = new ArrayList<>(list);
        }
        for (Observer<T> o : copy) {
            o.onEvent(event);
        }
    }

    private void setStatus(StatusCode code) {
        status = code;
        fire(statusObservers, code);
    }

    // ---- AuthService / AuthServiceObserver

    @Override
    public AbortableFuture<LoginInfo> login(final LoginInfo info) {
        final Future<LoginInfo> future = new Future<>();
        setStatus(StatusCode.LOGINING);
        worker.execute(new Runnable() {
            @Override
            public void run() {
                final int code;
                try {
                    code = transport.login(info.getAccount(), info.getToken());
                } catch (Exception e) {
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            setStatus(StatusCode.NET_BROKEN);
                        }
                    });
                    future.exception(e);
                    return;
                }
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (code != 200) {
                            setStatus(StatusCode.PWD_ERROR);
                            future.failed(code);
                            return;
                        }
                        // Unlike the SDK, which keeps each account's messages in a local database,
                        // history lives only in these maps, so switching accounts drops it.
                        if (!info.getAccount().equals(account)) {
                            history.clear();
                            recentLast.clear();
                            unread.clear();
                        }
                        account = info.getAccount();
                        setStatus(StatusCode.LOGINED);
                        fetchUserInfo(Collections.singletonList(account));
                        startPolling();
                        future.success(info);
                    }
                });
            }
        });
        return future;
    }

    @Override
    public void logout() {
        final String was = account;
        if (polling != null) {
            polling.cancel(false);
            polling = null;
        }
        account = null;
        // Logging out wipes the in-memory history and recent list too, whereas the SDK's local
        // store would keep them for the next login.
        history.clear();
        recentLast.clear();
        unread.clear();
        setStatus(StatusCode.UNLOGIN);
        if (was != null) {
            worker.execute(new Runnable() {
                @Override
                public void run() {
                    transport.logout(was);
                }
            });
        }
    }

    @Override
    public void observeOnlineStatus(Observer<StatusCode> observer, boolean register) {
        register(statusObservers, observer, register);
    }

    // ---- receiving

    private void startPolling() {
        if (polling != null) {
            polling.cancel(false);
        }
        final String me = account;
        // The SDK receives over a pushed connection, but here a pull each second stands in for it.
        // A failing round is only skipped, so a lost network never shows up as a status change the
        // way it does in the SDK.
        polling = poller.scheduleWithFixedDelay(new Runnable() {
            @Override
            public void run() {
                try {
                    final List<String> items = transport.pull(me);
                    if (!items.isEmpty()) {
                        main.post(new Runnable() {
                            @Override
                            public void run() {
                                if (me.equals(account)) {
                                    received(items);
                                }
                            }
                        });
                    }
                } catch (Exception e) {
                    // The store could not be reached: try again on the next round.
                }
            }
        }, 0, 1, TimeUnit.SECONDS);
    }

    private void received(List<String> items) {
        List<IMMessage> messages = new ArrayList<>();
        List<String> unknown = new ArrayList<>();
        for (String item : items) {
            JSONObject json = JSONObject.parseObject(item);
            if ("sys".equals(json.getString("kind"))) {
                AddFriendNotify notify = new AddFriendNotify(json.getString("from"),
                        AddFriendNotify.Event.valueOf(json.getString("event")), json.getString("content"));
                fire(systemObservers, new SystemMessage(json.getLongValue("id"), SystemMessageType.AddFriend,
                        json.getString("from"), json.getString("to"), json.getString("content"), json.getLongValue("time"), notify));
                continue;
            }
            MessageImpl m = MessageImpl.fromJson(item);
            store(m);
            if (!m.sessionId.equals(chattingAccount) && !MSG_CHATTING_ACCOUNT_ALL.equals(chattingAccount)
                    && (m.config == null || m.config.enableUnreadCount)) {
                Integer n = unread.get(m.sessionId);
                unread.put(m.sessionId, n == null ? 1 : n + 1);
            }
            if (!profiles.containsKey(m.fromAccount) && !unknown.contains(m.fromAccount)) {
                unknown.add(m.fromAccount);
            }
            messages.add(m);
        }
        if (!unknown.isEmpty()) {
            fetchUserInfo(unknown);
        }
        if (!messages.isEmpty()) {
            fire(receiveObservers, messages);
            notifyRecent(messages);
        }
    }

    private void store(MessageImpl m) {
        List<MessageImpl> list = history.get(m.sessionId);
        if (list == null) {
            list = new ArrayList<>();
            history.put(m.sessionId, list);
        }
        list.add(m);
        recentLast.remove(m.sessionId);
        recentLast.put(m.sessionId, m);
    }

    private RecentContact recentOf(String sessionId) {
        Integer n = unread.get(sessionId);
        return new RecentContactImpl(sessionId, recentLast.get(sessionId), n == null ? 0 : n);
    }

    private void notifyRecent(List<? extends IMMessage> changed) {
        List<RecentContact> list = new ArrayList<>();
        List<String> seen = new ArrayList<>();
        for (IMMessage m : changed) {
            if (!seen.contains(m.getSessionId()) && recentLast.containsKey(m.getSessionId())) {
                seen.add(m.getSessionId());
                list.add(recentOf(m.getSessionId()));
            }
        }
        fire(recentObservers, list);
    }

    // ---- MsgService

    @Override
    public InvocationFuture<Void> sendMessage(IMMessage message, boolean resend) {
        final MessageImpl m = (MessageImpl) message;
        final Future<Void> future = new Future<>();
        m.fromAccount = account;
        NimUserInfo me = profiles.get(account);
        m.fromNick = me == null ? account : me.getName();
        m.status = MsgStatusEnum.sending;
        if (!resend || find(m) == null) {
            store(m);
        }
        notifyRecent(Collections.singletonList(m));
        worker.execute(new Runnable() {
            @Override
            public void run() {
                boolean ok;
                try {
                    MsgAttachment a = m.getAttachment();
                    if (a instanceof FileAttachment && ((FileAttachment) a).getUrl() == null && ((FileAttachment) a).getPath() != null) {
                        ((FileAttachment) a).setUrl(transport.upload(new File(((FileAttachment) a).getPath())));
                        m.setAttachment(a);
                    }
                    m.time = transport.send(m.toJson());
                    ok = true;
                } catch (Exception e) {
                    ok = false;
                }
                final boolean sent = ok;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        m.status = sent ? MsgStatusEnum.success : MsgStatusEnum.fail;
                        m.attachStatus = sent && m.attachJson != null ? AttachStatusEnum.transferred : m.attachStatus;
                        fire(msgStatusObservers, (IMMessage) m);
                        notifyRecent(Collections.singletonList(m));
                        if (sent) {
                            future.success(null);
                        } else {
                            future.failed(408);
                        }
                    }
                });
            }
        });
        return future;
    }

    private MessageImpl find(IMMessage message) {
        List<MessageImpl> list = history.get(message.getSessionId());
        if (list != null) {
            for (MessageImpl m : list) {
                if (m.isTheSame(message)) {
                    return m;
                }
            }
        }
        return null;
    }

    /** Saves the message's changed status, attachment and extensions in the history. */
    @Override
    public void updateIMMessageStatus(IMMessage message) {
        List<MessageImpl> list = history.get(message.getSessionId());
        if (list == null) {
            return;
        }
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).isTheSame(message)) {
                MessageImpl m = (MessageImpl) message;
                m.setAttachment(m.getAttachment());
                list.set(i, m);
                if (recentLast.get(m.sessionId) != null && recentLast.get(m.sessionId).isTheSame(m)) {
                    recentLast.put(m.sessionId, m);
                }
            }
        }
    }

    @Override
    public void deleteChattingHistory(IMMessage message) {
        List<MessageImpl> list = history.get(message.getSessionId());
        MessageImpl m = find(message);
        if (list != null && m != null) {
            list.remove(m);
        }
    }

    @Override
    public void clearChattingHistory(String account, SessionTypeEnum sessionType) {
        history.remove(account);
    }

    /** Up to limit messages of the anchor's conversation, older (or newer) than the anchor. */
    @Override
    public InvocationFuture<List<IMMessage>> queryMessageListEx(IMMessage anchor, QueryDirectionEnum direction, int limit, boolean asc) {
        Future<List<IMMessage>> future = new Future<>();
        List<IMMessage> found = new ArrayList<>();
        List<MessageImpl> list = history.get(anchor.getSessionId());
        if (list != null) {
            List<MessageImpl> sorted = new ArrayList<>(list);
            Collections.sort(sorted, new Comparator<MessageImpl>() {
                @Override
                public int compare(MessageImpl a, MessageImpl b) {
                    return Long.compare(a.time, b.time);
                }
            });
            if (direction == QueryDirectionEnum.QUERY_OLD) {
                Collections.reverse(sorted);
            }
            for (MessageImpl m : sorted) {
                if (found.size() >= limit) {
                    break;
                }
                boolean beyond = direction == QueryDirectionEnum.QUERY_OLD ? m.time <= anchor.getTime() : m.time >= anchor.getTime();
                if (beyond && !m.isTheSame(anchor)) {
                    found.add(m);
                }
            }
            if ((direction == QueryDirectionEnum.QUERY_OLD) == asc) {
                Collections.reverse(found);
            }
        }
        future.success(found);
        return future;
    }

    @Override
    public InvocationFuture<List<RecentContact>> queryRecentContacts() {
        Future<List<RecentContact>> future = new Future<>();
        List<RecentContact> list = new ArrayList<>();
        for (String sessionId : recentLast.keySet()) {
            list.add(0, recentOf(sessionId));
        }
        future.success(list);
        return future;
    }

    @Override
    public void deleteRecentContact(RecentContact recent) {
        recentLast.remove(recent.getContactId());
        unread.remove(recent.getContactId());
    }

    @Override
    public int getTotalUnreadCount() {
        int total = 0;
        for (Integer n : unread.values()) {
            total += n;
        }
        return total;
    }

    @Override
    public void clearUnreadCount(String account, SessionTypeEnum sessionType) {
        if (unread.remove(account) != null && recentLast.containsKey(account)) {
            fire(recentObservers, Collections.singletonList(recentOf(account)));
        }
    }

    /** While a conversation is open its messages are not counted as unread. */
    @Override
    public void setChattingAccount(String account, SessionTypeEnum sessionType) {
        chattingAccount = account;
        if (account != null && !MSG_CHATTING_ACCOUNT_ALL.equals(account)) {
            clearUnreadCount(account, sessionType);
        }
    }

    /** Fetches a received message's file into the app's cache and records its local path. */
    @Override
    public AbortableFuture<Void> downloadAttachment(final IMMessage message, boolean thumb) {
        final Future<Void> future = new Future<>();
        final MsgAttachment a = message.getAttachment();
        if (!(a instanceof FileAttachment) || ((FileAttachment) a).getUrl() == null) {
            future.failed(404);
            return future;
        }
        message.setAttachStatus(AttachStatusEnum.transferring);
        worker.execute(new Runnable() {
            @Override
            public void run() {
                FileAttachment f = (FileAttachment) a;
                String path = null;
                try {
                    URL url = new URL(f.getUrl());
                    if ("file".equals(url.getProtocol())) {
                        path = new File(url.toURI()).getAbsolutePath();
                    } else {
                        File dir = new File(context.getCacheDir(), "nim");
                        dir.mkdirs();
                        File out = new File(dir, message.getUuid());
                        try (InputStream in = url.openStream(); OutputStream os = new FileOutputStream(out)) {
                            byte[] buf = new byte[8192];
                            int n;
                            while ((n = in.read(buf)) != -1) {
                                os.write(buf, 0, n);
                            }
                        }
                        path = out.getAbsolutePath();
                    }
                } catch (Exception e) {
                    path = null;
                }
                final String done = path;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (done != null) {
                            f.setPath(done);
                            message.setAttachment(f);
                        }
                        message.setAttachStatus(done != null ? AttachStatusEnum.transferred : AttachStatusEnum.fail);
                        updateIMMessageStatus(message);
                        fire(msgStatusObservers, message);
                        if (done != null) {
                            future.success(null);
                        } else {
                            future.failed(404);
                        }
                    }
                });
            }
        });
        return future;
    }

    @Override
    public void registerCustomAttachmentParser(MsgAttachmentParser parser) {
        customParser = parser;
    }

    // ---- MsgServiceObserve / SystemMessageObserver

    @Override
    public void observeReceiveMessage(Observer<List<IMMessage>> observer, boolean register) {
        register(receiveObservers, observer, register);
    }

    @Override
    public void observeMsgStatus(Observer<IMMessage> observer, boolean register) {
        register(msgStatusObservers, observer, register);
    }

    @Override
    public void observeRecentContact(Observer<List<RecentContact>> observer, boolean register) {
        register(recentObservers, observer, register);
    }

    @Override
    public void observeReceiveSystemMsg(Observer<SystemMessage> observer, boolean register) {
        register(systemObservers, observer, register);
    }

    // ---- UserService / UserServiceObserve

    @Override
    public NimUserInfo getUserInfo(String account) {
        return account == null ? null : profiles.get(account);
    }

    @Override
    public InvocationFuture<List<NimUserInfo>> fetchUserInfo(final List<String> accounts) {
        final Future<List<NimUserInfo>> future = new Future<>();
        final List<String> wanted = new ArrayList<>(accounts);
        worker.execute(new Runnable() {
            @Override
            public void run() {
                final List<String> answer;
                try {
                    answer = transport.userInfo(wanted);
                } catch (Exception e) {
                    future.exception(e);
                    return;
                }
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        List<NimUserInfo> infos = new ArrayList<>();
                        for (String text : answer) {
                            NimUserInfo info = new NimUserInfoImpl(text);
                            profiles.put(info.getAccount(), info);
                            infos.add(info);
                        }
                        fire(userObservers, infos);
                        future.success(infos);
                    }
                });
            }
        });
        return future;
    }

    @Override
    public InvocationFuture<Void> updateUserInfo(Map<UserInfoFieldEnum, Object> fields) {
        final Future<Void> future = new Future<>();
        final String me = account;
        if (me == null) {
            future.failed(403);
            return future;
        }
        final JSONObject json = new JSONObject();
        for (Map.Entry<UserInfoFieldEnum, Object> e : fields.entrySet()) {
            json.put(e.getKey().getKey(), e.getValue() == null ? null : String.valueOf(e.getValue()));
        }
        worker.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    transport.updateUserInfo(me, json.toJSONString());
                } catch (Exception e) {
                    future.exception(e);
                    return;
                }
                future.success(null);
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        fetchUserInfo(Collections.singletonList(me));
                    }
                });
            }
        });
        return future;
    }

    @Override
    public void observeUserInfoUpdate(Observer<List<NimUserInfo>> observer, boolean register) {
        register(userObservers, observer, register);
    }

    // ---- FriendService

    @Override
    public boolean isMyFriend(String other) {
        if (account == null || other == null) {
            return false;
        }
        try {
            return transport.isFriend(account, other);
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public InvocationFuture<Void> deleteFriend(final String other) {
        final Future<Void> future = new Future<>();
        final String me = account;
        worker.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    transport.deleteFriend(me, other);
                    future.success(null);
                } catch (Exception e) {
                    future.exception(e);
                }
            }
        });
        return future;
    }
}
