// Stand-in for NetEase IM: the IM server's state (accounts and tokens, waiting messages and notices,
// profiles, friends) in memory, without Android, so the stand-in server can hold it. The app's own
// server drives friend requests: see friendRequest / friendAgree.
package com.netease.nimlib.standin;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicLong;

public class ImStore {
    private static final ImStore INSTANCE = new ImStore();

    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, List<String>> inbox = new HashMap<>();
    private final Map<String, JSONObject> profiles = new HashMap<>();
    private final Map<String, Set<String>> friends = new HashMap<>();
    private final AtomicLong noticeId = new AtomicLong();

    public static ImStore get() {
        return INSTANCE;
    }

    /** An account's first login sets its token; later logins must give the same token. */
    public synchronized int login(String account, String token) {
        if (account == null || account.isEmpty() || token == null || token.isEmpty()) {
            return 302;
        }
        String known = tokens.get(account);
        if (known == null) {
            tokens.put(account, token);
        } else if (!known.equals(token)) {
            return 302;
        }
        return 200;
    }

    public synchronized void setToken(String account, String token) {
        tokens.put(account, token);
    }

    public synchronized long send(String messageJson) {
        JSONObject msg = JSONObject.parseObject(messageJson);
        long time = System.currentTimeMillis();
        msg.put("time", time);
        queue(msg.getString("to"), msg.toJSONString());
        return time;
    }

    public synchronized List<String> pull(String account) {
        List<String> waiting = inbox.remove(account);
        return waiting == null ? new ArrayList<String>() : waiting;
    }

    /** Every account has a profile; a name not set yet is the account itself. */
    public synchronized List<String> userInfo(List<String> accounts) {
        List<String> list = new ArrayList<>();
        for (String account : accounts) {
            list.add(profile(account).toJSONString());
        }
        return list;
    }

    public synchronized void updateUserInfo(String account, String fieldsJson) {
        profile(account).putAll(JSONObject.parseObject(fieldsJson));
    }

    public synchronized boolean isFriend(String account, String other) {
        Set<String> set = friends.get(account);
        return set != null && set.contains(other);
    }

    public synchronized void deleteFriend(String account, String other) {
        friendsOf(account).remove(other);
        friendsOf(other).remove(account);
    }

    /** from asks to to be friends: to gets a RECV_ADD_FRIEND_VERIFY_REQUEST notice. */
    public synchronized void friendRequest(String from, String to, String words) {
        notice(from, to, "RECV_ADD_FRIEND_VERIFY_REQUEST", words);
    }

    /** from accepts to's request: both are friends, and to gets a RECV_AGREE_ADD_FRIEND notice. */
    public synchronized void friendAgree(String from, String to) {
        friendsOf(from).add(to);
        friendsOf(to).add(from);
        notice(from, to, "RECV_AGREE_ADD_FRIEND", "");
    }

    private void notice(String from, String to, String event, String content) {
        JSONObject n = new JSONObject();
        n.put("kind", "sys");
        n.put("id", noticeId.incrementAndGet());
        n.put("type", "AddFriend");
        n.put("event", event);
        n.put("from", from);
        n.put("to", to);
        n.put("content", content);
        n.put("time", System.currentTimeMillis());
        queue(to, n.toJSONString());
    }

    private void queue(String account, String json) {
        List<String> list = inbox.get(account);
        if (list == null) {
            list = new ArrayList<>();
            inbox.put(account, list);
        }
        list.add(json);
    }

    private JSONObject profile(String account) {
        JSONObject p = profiles.get(account);
        if (p == null) {
            p = new JSONObject();
            p.put("account", account);
            p.put("name", account);
            profiles.put(account, p);
        }
        return p;
    }

    private Set<String> friendsOf(String account) {
        Set<String> set = friends.get(account);
        if (set == null) {
            set = new HashSet<>();
            friends.put(account, set);
        }
        return set;
    }
}
