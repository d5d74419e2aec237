// Stand-in for the app's backend: all of its state, in memory, shared by every file's endpoints and the
// MQTT side. Records are fastjson JSONObjects shaped like the app's models (UserModel, RoomModel...), so
// an endpoint answers a record as it is. Endpoint files keep what has no field here in table(name).
package standin.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

public final class State {

    /** Ids go on counting across resets, so no account of an earlier test is met again. */
    private static final AtomicLong ids = new AtomicLong(100000);
    private static State state = new State();

    public static State get() {
        return state;
    }

    /** Starts afresh (tests that need a clean server). */
    public static synchronized void reset() {
        state = new State();
    }

    /** One uploaded file, served back at url. */
    public static final class Upload {
        public final String name;
        public final String type;
        public final byte[] bytes;
        public final String url;

        Upload(String name, String type, byte[] bytes, String url) {
            this.name = name;
            this.type = type;
            this.bytes = bytes;
            this.url = url;
        }
    }

    public static final String BASE = "https://api.app.example/";

    /** Users by user_id, also found by wowo_id through user(). */
    public final Map<String, JSONObject> users = new ConcurrentHashMap<>();
    /** Login sessions: token -> user_id. */
    public final Map<String, String> sessions = new ConcurrentHashMap<>();
    /** Rooms by room_id (RoomModel fields). */
    public final Map<String, JSONObject> rooms = new ConcurrentHashMap<>();
    /** Mic seats per room_id (MicPlaceModel fields), index = mic_num. */
    public final Map<String, JSONArray> seats = new ConcurrentHashMap<>();
    /** Who is in each room: room_id -> wowo_ids. */
    public final Map<String, Set<String>> inRoom = new ConcurrentHashMap<>();
    /** Follows: wowo_id -> the wowo_ids they follow. */
    public final Map<String, Set<String>> follows = new ConcurrentHashMap<>();
    /** Rooms entered: wowo_id -> room_ids, the latest first. */
    public final Map<String, List<String>> entered = new ConcurrentHashMap<>();
    /** Moments posts, newest last. */
    public final List<JSONObject> posts = new CopyOnWriteArrayList<>();
    /** Drift bottles, newest last. */
    public final List<JSONObject> bottles = new CopyOnWriteArrayList<>();
    /** Uploaded files by id (the last path segment of their url). */
    public final Map<String, Upload> files = new ConcurrentHashMap<>();
    private final Map<String, List<JSONObject>> tables = new ConcurrentHashMap<>();

    private State() {
        JSONObject u = newUser("Demo");
        u.put("is_imperfect", 1);
    }

    /** A new unique numeric id as a string. */
    public String nextId() {
        return String.valueOf(ids.incrementAndGet());
    }

    /** A named list for an endpoint file's own records (gifts, comments, orders...). */
    public List<JSONObject> table(String name) {
        return tables.computeIfAbsent(name, k -> new CopyOnWriteArrayList<>());
    }

    /** The user by user_id or wowo_id, or null. */
    public JSONObject user(String id) {
        if (id == null || id.isEmpty()) return null;
        JSONObject u = users.get(id);
        if (u != null) return u;
        for (JSONObject o : users.values()) {
            if (id.equals(o.getString("wowo_id"))) return o;
        }
        return null;
    }

    /** Makes a user (UserModel fields) with fresh user_id/wowo_id and empty balances. */
    public JSONObject newUser(String nickname) {
        String id = nextId();
        JSONObject u = new JSONObject(true);
        u.put("user_id", id);
        u.put("wowo_id", String.valueOf(Long.parseLong(id) + 500000));
        u.put("good_userid", u.getString("wowo_id"));
        u.put("nickname", nickname);
        u.put("icon_url", BASE + "files/icon.png");
        u.put("sex", 1);
        u.put("age", 20);
        u.put("birthday", "2005-01-01");
        u.put("country", "US");
        u.put("country_name", "United States");
        u.put("country_img", "");
        u.put("login_type", "1");
        u.put("user_identity", "0");
        u.put("identity", "nomal");
        u.put("is_imperfect", 2);
        u.put("yunxin_accid", "acc" + id);
        u.put("yunxin_token", "tok" + id);
        u.put("diamond_num", 0);
        u.put("coin_num", 0);
        u.put("follow_num", 0);
        u.put("fan_num", 0);
        u.put("guest_num", 0);
        u.put("user_medal", new JSONArray());
        u.put("user_sign", "");
        u.put("register_time", String.valueOf(System.currentTimeMillis() / 1000));
        u.put("now_date", new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date()));
        users.put(id, u);
        return u;
    }

    /** A new session token for the user. */
    public String login(JSONObject user) {
        String token = "t" + nextId();
        sessions.put(token, user.getString("user_id"));
        return token;
    }

    /** Stores an upload and gives it a url on this server. */
    public Upload store(String name, String type, byte[] bytes) {
        int dot = name.lastIndexOf('.');
        String id = nextId() + (dot >= 0 ? name.substring(dot) : "");
        Upload u = new Upload(name, type, bytes, BASE + "files/" + id);
        files.put(id, u);
        return u;
    }

    public Set<String> following(String wowoId) {
        return follows.computeIfAbsent(wowoId, k -> Collections.newSetFromMap(new ConcurrentHashMap<>()));
    }

    public List<String> entered(String wowoId) {
        return entered.computeIfAbsent(wowoId, k -> new CopyOnWriteArrayList<>());
    }

    public List<JSONObject> usersList() {
        return new ArrayList<>(users.values());
    }
}
