// Stand-in for the app's backend: the endpoints of the IM stand-in (nimlib). The IM server's store
// (com.netease.nimlib.standin.ImStore) sits here, reached by the IM client through HttpImTransport
// (im/... as plain forms): logins are checked against the app's user (yunxin_accid, yunxin_token), and
// profiles take the app user's nickname and icon.
// The server's own user "Demo" is the second account a hand run (the start) can talk to: it asks each
// other account to be friends at that account's first IM login, and answers every message sent to it by
// sending the same message back (text, image, voice, gift, room invitation...), through the same store.
package standin.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.netease.nimlib.standin.ImStore;

import java.util.List;

final class Im {

    private Im() {
    }

    /** The app's user with this IM account, or null. */
    static JSONObject byAccid(String accid) {
        for (JSONObject u : State.get().usersList()) {
            if (accid != null && accid.equals(u.getString("yunxin_accid"))) return u;
        }
        return null;
    }

    /** The server's own user "Demo" (made with the state), or null. */
    static JSONObject demo() {
        for (JSONObject u : State.get().usersList()) {
            if ("Demo".equals(u.getString("nickname"))) return u;
        }
        return null;
    }

    /** Whether these two are friends or one has asked the other. */
    static boolean asked(JSONObject a, JSONObject b) {
        String x = a.getString("wowo_id");
        String y = b.getString("wowo_id");
        if (Social.friends(x, y)) return true;
        for (JSONObject apply : State.get().table("friend_apply")) {
            if (x.equals(apply.getString("wowo_id")) && y.equals(apply.getString("to_wowo_id"))
                    || y.equals(apply.getString("wowo_id")) && x.equals(apply.getString("to_wowo_id"))) return true;
        }
        return false;
    }

    static void register() {
        ImStore store = ImStore.get();
        // im/login {account, token} -> 200, or 302 when the token is not the user's yunxin_token
        Server.on("im/login", r -> {
            JSONObject u = byAccid(r.param("account"));
            if (u == null) return 302;
            store.setToken(u.getString("yunxin_accid"), u.getString("yunxin_token"));
            int code = store.login(r.param("account"), r.param("token"));
            JSONObject demo = demo();
            if (code == 200 && demo != null && demo != u && !asked(demo, u)) {
                JSONObject apply = Social.brief(demo);
                apply.put("id", State.get().nextId());
                apply.put("to_wowo_id", u.getString("wowo_id"));
                apply.put("msg", "Hi, I am Demo. Let's be friends!");
                apply.put("status", "1");
                State.get().table("friend_apply").add(apply);
                Social.imProfile(demo);
                store.friendRequest(demo.getString("yunxin_accid"), u.getString("yunxin_accid"), apply.getString("msg"));
            }
            return code;
        });
        // im/logout {account}
        Server.on("im/logout", r -> "");
        // im/send {message (JSON)} -> server time
        Server.on("im/send", r -> {
            long time = store.send(r.param("message"));
            JSONObject msg = JSON.parseObject(r.param("message"));
            JSONObject demo = demo();
            if (demo != null && demo.getString("yunxin_accid").equals(msg.getString("to"))) {
                msg.put("uuid", java.util.UUID.randomUUID().toString());
                msg.put("to", msg.getString("from"));
                msg.put("from", demo.getString("yunxin_accid"));
                msg.put("fromNick", demo.getString("nickname"));
                store.send(msg.toJSONString());
            }
            return time;
        });
        // im/pull {account} -> [message or notice JSON]
        Server.on("im/pull", r -> store.pull(r.param("account")));
        // im/userInfo {accounts (JSON array)} -> [profile JSON]; name and avatar from the app's user
        Server.on("im/userInfo", r -> {
            List<String> accounts = JSON.parseArray(r.param("accounts"), String.class);
            for (String account : accounts) {
                JSONObject u = byAccid(account);
                if (u != null) {
                    store.updateUserInfo(account, new JSONObject().fluentPut("name", u.getString("nickname"))
                            .fluentPut("avatar", u.getString("icon_url")).toJSONString());
                }
            }
            return store.userInfo(accounts);
        });
        // im/updateUserInfo {account, fields (JSON)}
        Server.on("im/updateUserInfo", r -> {
            store.updateUserInfo(r.param("account"), r.param("fields"));
            return "";
        });
        // im/isFriend {account, other} -> true/false
        Server.on("im/isFriend", r -> store.isFriend(r.param("account"), r.param("other")));
        // im/deleteFriend {account, other}
        Server.on("im/deleteFriend", r -> {
            store.deleteFriend(r.param("account"), r.param("other"));
            return "";
        });
        // im/upload multipart {file} -> its url on this server
        Server.on("im/upload", r -> r.file("file").url);
    }
}
