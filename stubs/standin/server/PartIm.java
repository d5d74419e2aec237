// Stand-in for the app's backend: the endpoints of part the IM stand-in (nimlib). The IM server's store
// (com.netease.nimlib.standin.ImStore) sits here, reached by the IM client through HttpImTransport
// (im/... as plain forms): logins are checked against the app's user (yunxin_accid, yunxin_token), and
// profiles take the app user's nickname and icon.
package standin.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.netease.nimlib.standin.ImStore;

import java.util.List;

final class PartIm {

    private PartIm() {
    }

    /** The app's user with this IM account, or null. */
    static JSONObject byAccid(String accid) {
        for (JSONObject u : State.get().usersList()) {
            if (accid != null && accid.equals(u.getString("yunxin_accid"))) return u;
        }
        return null;
    }

    static void register() {
        ImStore store = ImStore.get();
        // im/login {account, token} -> 200, or 302 when the token is not the user's yunxin_token
        Server.on("im/login", r -> {
            JSONObject u = byAccid(r.param("account"));
            if (u == null) return 302;
            store.setToken(u.getString("yunxin_accid"), u.getString("yunxin_token"));
            return store.login(r.param("account"), r.param("token"));
        });
        // im/logout {account}
        Server.on("im/logout", r -> "");
        // im/send {message (JSON)} -> server time
        Server.on("im/send", r -> store.send(r.param("message")));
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
