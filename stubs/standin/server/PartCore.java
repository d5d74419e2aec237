// Stand-in for the app's backend: the start path's endpoints (part A, core): the user, the config,
// the version check and the debug log.
package standin.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

final class PartCore {

    private PartCore() {
    }

    static void register() {
        // user/getUserinfo {user_id} -> UserModel
        Server.on("api/user/getUserinfo", r -> {
            JSONObject u = State.get().user(r.param("user_id"));
            return u == null ? Server.fail("user not found") : u;
        });
        // room/getConfig {user_id?, imsi, gps_adid} -> ConfigModel (the model's own defaults fill the rest)
        Server.on("api/room/getConfig", r -> {
            JSONObject c = new JSONObject(true);
            c.put("heart_rate_time", 60);
            c.put("system_close", "");
            c.put("is_test", 0);
            c.put("banner_list", new JSONArray());
            c.put("room_active_list", new JSONArray());
            c.put("room_active_list_2", new JSONArray());
            c.put("room_log_domain", State.BASE + "api/debug/log");
            c.put("h5_room_url", State.BASE + "h5/room");
            return c;
        });
        // room/versionUpdate -> UpdateModel: version 0, so there is never an update
        Server.on("api/room/versionUpdate", r -> {
            JSONObject u = new JSONObject(true);
            u.put("versionCode", 0);
            u.put("forced", 0);
            u.put("apk_url", "");
            u.put("md5", "");
            u.put("msg", "");
            return u;
        });
        // debug/log: the app's log lines, kept
        Server.on("api/debug/log", r -> {
            State.get().table("log").add(new JSONObject(new java.util.LinkedHashMap<>(r.params)));
            return "";
        });
    }
}
