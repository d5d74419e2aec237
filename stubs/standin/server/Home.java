// Stand-in for the app's backend: the endpoints of the shell, home and bottle: phone codes and
// login/registration, the main screen's switches, room lists and search, user match and drift bottles.
// A sent phone code is printed to the log ("[standin] code for <phone>: <code>") so a person can type it.
package standin.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

final class Home {

    private static final Random RANDOM = new Random();

    private Home() {
    }

    static void register() {
        registerLogin();
        registerShell();
        registerRooms();
        registerMatch();
        registerBottle();
    }

    // ---------------------------------------------------------------- login and registration

    /** The user whose phone, google_id or facebook_id is the id, or null. */
    static JSONObject userBy(String field, String id) {
        if (id == null || id.isEmpty()) return null;
        for (JSONObject u : State.get().usersList()) {
            if (id.equals(u.getString(field))) return u;
        }
        return null;
    }

    static JSONObject record(String table, String field, String value) {
        for (JSONObject o : State.get().table(table)) {
            if (value != null && value.equals(o.getString(field))) return o;
        }
        return null;
    }

    /** The account a registration request names: its phone (by the code's token), Google or Facebook id. */
    static JSONObject accountOf(Req r) {
        JSONObject u = null;
        String phone = phoneOfToken(r.param("token"));
        if (phone != null) u = userBy("phone", phone);
        if (u == null) u = userBy("google_id", r.param("google_id"));
        if (u == null) u = userBy("facebook_id", r.param("facebook_id"));
        if (u == null && r.param("wowo_id") != null) u = State.get().user(r.param("wowo_id"));
        return u;
    }

    static String phoneOfToken(String token) {
        JSONObject t = record("sms_token", "token", token);
        return t == null ? null : t.getString("phone");
    }

    static void setIdentity(JSONObject u, Req r) {
        String phone = phoneOfToken(r.param("token"));
        if (phone != null) {
            u.put("phone", phone);
            u.put("login_type", "phone");
        }
        for (String k : new String[]{"google_id", "facebook_id", "twitter_id"}) {
            if (r.param(k) != null && !r.param(k).isEmpty() && !"null".equals(r.param(k))) {
                u.put(k, r.param(k));
                u.put("login_type", k.substring(0, k.indexOf('_')));
            }
        }
    }

    /**
     * Whether the provider's token of a Google or Facebook login proves its id: the id_token of gg_info or the
     * token of fb_info (url-encoded JSON, as registration sends them) is the one the stand-in sign-in
     * (GoogleSignIn, LoginManager) gives that account, "standin-google-<id>" or "standin-fb-<id>".
     */
    static boolean tokenProves(Req r) throws Exception {
        boolean google = "google".equals(r.param("logintype"));
        String info = r.param(google ? "gg_info" : "fb_info");
        if (info == null) return false;
        String token = JSON.parseObject(java.net.URLDecoder.decode(info, "UTF-8")).getString(google ? "id_token" : "token");
        return ((google ? "standin-google-" : "standin-fb-") + r.param("id")).equals(token);
    }

    /** The first recharge's reward: gift_id, how many (into the gift bag). */
    static final String[][] FIRST_PAY_GIFTS = {{"2", "5"}, {"3", "1"}, {"6", "2"}};

    /** The countries of the picker: dialling code, name, ISO code (the app's country and country_name). */
    static final String[][] COUNTRIES = {{"1", "United States", "US"}, {"44", "United Kingdom", "GB"}, {"966", "Saudi Arabia", "SA"},
            {"971", "United Arab Emirates", "AE"}, {"20", "Egypt", "EG"}, {"91", "India", "IN"},
            {"33", "France", "FR"}, {"49", "Germany", "DE"}, {"90", "Turkey", "TR"}, {"62", "Indonesia", "ID"}};

    private static void registerLogin() {
        // user/countryList -> [Country]: the picker's fields (code = dialling code, locale = ISO) and
        // CountryModel's (image)
        Server.on("api/user/countryList", r -> {
            JSONArray list = new JSONArray();
            for (String[] c : COUNTRIES) {
                JSONObject o = new JSONObject(true);
                o.put("code", Integer.parseInt(c[0]));
                o.put("name", c[1]);
                o.put("locale", c[2]);
                o.put("image", "");
                o.put("flag", 0);
                o.put("pinyin", c[1]);
                list.add(o);
            }
            return list;
        });
        // user/sendCode {phone = 00+c_code+number, type register|findpass}: a 4-digit code, logged
        Server.on("api/user/sendCode", r -> {
            String phone = r.param("phone");
            if (phone == null || phone.length() < 6) return Server.fail("Please enter a phone number");
            String code = String.format("%04d", RANDOM.nextInt(10000));
            State.get().table("sms_code").removeIf(o -> phone.equals(o.getString("phone")));
            JSONObject o = new JSONObject(true);
            o.put("phone", phone);
            o.put("code", code);
            State.get().table("sms_code").add(o);
            System.out.println("[standin] code for " + phone + ": " + code);
            return Server.ok("The code was sent", "");
        });
        // user/checkCode {phone, code} -> data: a token that stands for the checked phone
        Server.on("api/user/checkCode", r -> {
            JSONObject sent = record("sms_code", "phone", r.param("phone"));
            if (sent == null || !sent.getString("code").equals(r.param("code"))) return Server.fail("Wrong code");
            State.get().table("sms_code").remove(sent);
            JSONObject t = new JSONObject(true);
            t.put("token", "sms" + State.get().nextId());
            t.put("phone", r.param("phone"));
            State.get().table("sms_token").add(t);
            return t.getString("token");
        });
        // user/isLoginNew {logintype phone|google|facebook, id} -> {code: 0 new, 1 registered, 2 half registered, wowo_id}
        Server.on("api/user/isLoginNew", r -> {
            String type = r.param("logintype", "phone");
            JSONObject u = userBy("phone".equals(type) ? "phone" : type + "_id", r.param("id"));
            JSONObject o = new JSONObject(true);
            o.put("code", u == null ? 0 : u.getIntValue("is_imperfect") == 2 ? 2 : 1);
            o.put("wowo_id", u == null ? "" : u.getString("wowo_id"));
            return o;
        });
        // user/login: {phone, token} after a code check, {logintype, id, gg_info | fb_info} after Google/Facebook (refused
        // unless the provider's token proves the id), {phone, psd} with a password
        Server.on("api/user/login", r -> {
            JSONObject u;
            if (r.param("token") != null) {
                String phone = phoneOfToken(r.param("token"));
                if (phone == null || !phone.equals(r.param("phone"))) return Server.fail("Please get a new code");
                u = userBy("phone", phone);
            } else if (r.param("logintype") != null) {
                u = userBy(r.param("logintype") + "_id", r.param("id"));
                if (!tokenProves(r)) u = null;
            } else {
                u = userBy("phone", r.param("phone"));
                if (u == null) u = userBy("phone", "00" + r.param("phone"));
                if (u != null && !String.valueOf(r.param("psd")).equals(u.getString("password"))) u = null;
            }
            if (u == null) return Server.fail("Wrong account or password");
            State.get().login(u);
            return u;
        });
        // user/setPassword {phone, token, password}: the account of the code's phone gets the password
        // (the app sends it as MD5, as login sends psd)
        Server.on("api/user/setPassword", r -> {
            JSONObject u = userBy("phone", phoneOfToken(r.param("token")));
            if (u == null) return Server.fail("No account for this number");
            u.put("password", r.param("password", ""));
            return Server.ok("Password changed", "");
        });
        // user/getUserNicknameHeadCountry -> UserOldModel: what the profile form starts with
        Server.on("api/user/getUserNicknameHeadCountry", r -> {
            JSONObject o = new JSONObject(true);
            o.put("nickname", "User" + (1000 + RANDOM.nextInt(9000)));
            o.put("head", State.BASE + "files/icon.png");
            o.put("age", "2000-01-01");
            o.put("country", "US");
            o.put("country_name", "United States");
            o.put("open_status", "0");
            o.put("is_show_code", "1");
            o.put("is_show_sex", "1");
            o.put("is_show_birthday", "1");
            return o;
        });
        // user/createUser {phone+token | google_id | facebook_id}: the account before its profile (is_imperfect 2)
        Server.on("api/user/createUser", r -> {
            JSONObject u = accountOf(r);
            if (u == null) {
                u = State.get().newUser("");
                setIdentity(u, r);
            }
            return u;
        });
        // user/registerNew {nickname, sex, icon_url, age_group, country, c_code, password, pid (the inviter), ids...}: completes the profile
        Server.on("api/user/registerNew", r -> {
            if (r.param("nickname", "").trim().isEmpty()) return Server.fail("Please enter a nickname");
            JSONObject u = accountOf(r);
            if (u == null) u = State.get().newUser("");
            setIdentity(u, r);
            u.put("nickname", r.param("nickname"));
            u.put("sex", r.intParam("sex", 1));
            if (r.param("icon_url") != null) u.put("icon_url", java.net.URLDecoder.decode(r.param("icon_url"), "UTF-8"));
            if (r.param("age_group") != null && !"null".equals(r.param("age_group"))) u.fluentPut("birthday", r.param("age_group")).put("age_group", r.param("age_group"));
            for (String[] c : COUNTRIES) if (c[2].equals(r.param("country"))) u.fluentPut("country", c[2]).put("country_name", c[1]);
            if (r.param("password") != null && !r.param("password").isEmpty()) u.put("password", r.param("password")); // MD5 already
            if (State.get().user(r.param("pid")) != null) u.put("pid", State.get().user(r.param("pid")).getString("wowo_id"));
            u.put("is_imperfect", 1);
            State.get().login(u);
            return u;
        });
        // user/delete_icon, Goo_gle/install_back: nothing to keep
        Server.on("api/user/delete_icon", r -> "");
        Server.on("api/Goo_gle/install_back", r -> "");
    }

    // ---------------------------------------------------------------- main screen

    private static void registerShell() {
        // check/show_btn {type}: "1" shows the bottle tab and the buttons it switches
        Server.on("api/check/show_btn", r -> {
            JSONObject o = new JSONObject(true);
            o.put("show", "1");
            return o;
        });
        // user/updateOnlineNum {user_id, room_id, state}: the heartbeat; a banned user gets the ban text
        Server.on("api/user/updateOnlineNum", r -> {
            JSONObject u = r.user();
            if (u == null) return Server.fail("You are offline, please log in again");
            if (u.getIntValue("is_ban") == 1) return Server.fail("Your account is blocked");
            u.put("is_online", 1);
            u.put("app_state", r.param("state"));
            return "";
        });
        // pay/getIsFirstPay {wowo_id} -> FirstPayModel: 0 = never paid (offer shown), 1 = paid before;
        // giftModels: what the first paid order puts in the gift bag (Paynew/googlePayNotify)
        Server.on("api/pay/getIsFirstPay", r -> {
            JSONObject u = r.user();
            JSONObject o = new JSONObject(true);
            o.put("isFirstPay", u != null && u.getIntValue("paid") == 1 ? 1 : 0);
            o.put("firstPayCode", "first_pay");
            o.put("firstPayDes", "Your first recharge comes with gifts");
            JSONArray gifts = new JSONArray();
            for (String[] g : FIRST_PAY_GIFTS) gifts.add(new JSONObject(true).fluentPut("img_url", RoomScreens.gift(g[0]).getString("gift_img"))
                    .fluentPut("des", RoomScreens.gift(g[0]).getString("gift_name") + " x" + g[1]));
            o.put("giftModels", gifts);
            return o;
        });
        // files/egg_banner.png: the home banner's picture, one colour
        Server.on("files/egg_banner.png", r -> Startup.png(0xE69138, 360, 120));
        // room/getActivity {wowo_id} -> ActiveModel: the home banner (the room lists' banners open HBoxActivity for wowo_dp://egg)
        Server.on("api/room/getActivity", r -> {
            JSONObject o = new JSONObject(true);
            JSONArray banners = new JSONArray();
            banners.add(new JSONObject(true).fluentPut("title", "Smash eggs").fluentPut("banner_url", State.BASE + "files/egg_banner.png")
                    .fluentPut("h5_url", "wowo_dp://egg"));
            o.put("banner_list", banners);
            // the room's activity banner: cards
            o.put("room_activity", Games.roomBanner("poker", "Cards"));
            o.put("room_active_list_2", Games.roomBanner("flag", "Flags"));
            return o;
        });
        // room/userRegisterInRoomNew {wowo_id} -> ComeRoomModel: a new user is sent to the busiest room
        Server.on("api/room/userRegisterInRoomNew", r -> {
            List<JSONObject> rooms = rooms();
            if (rooms.isEmpty()) return Server.fail("No room");
            JSONObject o = new JSONObject(true);
            o.put("type", "room");
            o.put("room_info", Rooms.roomInfo(rooms.get(0), r.user()));
            return o;
        });
        // room/tryJoinRoom {wowo_id, to_wowo_id} -> the room the other user is in
        Server.on("api/room/tryJoinRoom", r -> {
            String to = r.param("to_wowo_id");
            for (java.util.Map.Entry<String, java.util.Set<String>> e : State.get().inRoom.entrySet()) {
                if (e.getValue().contains(to) && State.get().rooms.containsKey(e.getKey())) return State.get().rooms.get(e.getKey());
            }
            return Server.fail("Not in a room");
        });
    }

    // ---------------------------------------------------------------- rooms

    static final String[][] CATES = {{"1", "All", "1", "all", "all"}, {"2", "Explore", "2", "all", "all"},
            {"3", "Chat", "3", "cate", "chat"}, {"4", "Music", "3", "cate", "music"}};

    /** The rooms, busiest first; three demo rooms are opened the first time there are none. */
    static synchronized List<JSONObject> rooms() {
        State s = State.get();
        if (s.rooms.isEmpty() && s.table("rooms_seeded").isEmpty()) {
            s.table("rooms_seeded").add(new JSONObject());
            String[][] demo = {{"Night Talk", "chat", "US"}, {"Music Lounge", "music", "GB"}, {"Welcome Room", "chat", "SA"}};
            int online = 30;
            for (String[] d : demo) {
                JSONObject host = s.newUser(d[0] + " Host");
                host.put("is_imperfect", 1);
                host.put("country", d[2]);
                JSONObject room = newRoom(host, d[0], d[1]);
                room.put("online", online);
                room.put("hot", online * 10);
                online -= 10;
            }
        }
        List<JSONObject> list = new ArrayList<>(s.rooms.values());
        list.sort((a, b) -> b.getIntValue("hot") - a.getIntValue("hot"));
        return list;
    }

    /** A voice room of the user (room_id = the owner's wowo_id, as the app creates it). */
    static JSONObject newRoom(JSONObject owner, String name, String cate) {
        JSONObject room = new JSONObject(true);
        String id = owner.getString("wowo_id");
        room.put("room_id", id);
        room.put("room_name", name);
        room.put("room_info", "Welcome to " + name);
        room.put("room_icon", owner.getString("icon_url"));
        room.put("room_bg", "1"); // the first of room/roomBgList's backgrounds (RoomScreens)
        room.put("room_bg_name", "Default");
        room.put("room_bg_url", State.BASE + "files/bg1.png");
        room.put("room_theme", cate);
        room.put("cate_id", cate);
        room.put("nickname", owner.getString("nickname"));
        room.put("icon_url", owner.getString("icon_url"));
        room.put("masterid", owner.getString("wowo_id"));
        room.put("admin_id_new", "");
        room.put("country", owner.getString("country"));
        room.put("online", 0);
        room.put("hot", 0);
        room.put("is_lock", 0);
        room.put("room_type", 0);
        room.put("all_micnum", 8);
        room.put("begin_time", String.valueOf(System.currentTimeMillis() / 1000));
        room.put("gameInfo", Games.gameMenu());
        State.get().rooms.put(id, room);
        return room;
    }

    /** The rooms a category (or a getRoomList2 request) asks for. */
    static List<JSONObject> roomsFor(Req r) {
        List<JSONObject> out = new ArrayList<>();
        String type = r.param("type", "all");
        String sub = r.param("sub_type", "all");
        String country = r.param("country");
        if ("related".equals(type) && "recently".equals(sub)) {
            for (String id : State.get().entered(r.param("wowo_id", ""))) {
                if (State.get().rooms.containsKey(id)) out.add(State.get().rooms.get(id));
            }
            return out;
        }
        for (JSONObject room : rooms()) {
            if ("cate".equals(type) && !sub.equals(room.getString("cate_id"))) continue;
            if (country != null && !country.isEmpty() && !country.equals(room.getString("country"))) continue;
            if ("follow".equals(type) || "related".equals(type)) {
                if (!State.get().following(r.param("wowo_id", "")).contains(room.getString("masterid"))) continue;
            }
            out.add(room);
        }
        return out;
    }

    private static void registerRooms() {
        // room/getRoomCate -> [CategoryModel]; cate_type 1 all, 2 explore, else a related list
        Server.on("api/room/getRoomCate", r -> {
            JSONArray list = new JSONArray();
            for (String[] c : CATES) {
                JSONObject o = new JSONObject(true);
                o.put("cate_id", c[0]);
                o.put("cate_name", c[1]);
                o.put("cate_type", Integer.parseInt(c[2]));
                o.put("type", c[3]);
                o.put("sub_type", c[4]);
                o.put("country", "");
                list.add(o);
            }
            return list;
        });
        // room/getRoomChildCate -> [CategoryModel]: the room themes
        Server.on("api/room/getRoomChildCate", r -> {
            JSONArray list = new JSONArray();
            for (String[] c : CATES) {
                if (!"3".equals(c[2])) continue;
                JSONObject o = new JSONObject(true);
                o.put("cate_id", c[4]);
                o.put("cate_name", c[1]);
                o.put("type", c[3]);
                o.put("sub_type", c[4]);
                list.add(o);
            }
            return list;
        });
        // room/getRoomList2 {type, sub_type, cate_id, country} -> [RoomModel]
        Server.on("api/room/getRoomList2", r -> roomsFor(r));
        // room/getMatchRoomList -> [RoomModel]
        Server.on("api/room/getMatchRoomList", r -> rooms());
        // room/getRoomList3 -> AllRoomModel {popular, xinde (new), recommend, popular_status}
        Server.on("api/room/getRoomList3", r -> {
            List<JSONObject> all = rooms();
            List<JSONObject> newest = new ArrayList<>(all);
            newest.sort((a, b) -> String.valueOf(b.getString("begin_time")).compareTo(String.valueOf(a.getString("begin_time"))));
            JSONObject o = new JSONObject(true);
            o.put("popular", all.subList(0, Math.min(3, all.size())));
            o.put("xinde", newest);
            o.put("recommend", all);
            o.put("popular_status", 0); // 1 hides the popular section
            // HAllPopularActivity asks for one of the lists by sub_type (popular / xinde): [RoomModel]
            if (o.containsKey(r.param("sub_type", ""))) return o.get(r.param("sub_type"));
            return o;
        });
        // room/search {keyword, type 1 rooms | 2 users} -> [RoomModel] or [UserModel]
        Server.on("api/room/search", r -> {
            String key = r.param("keyword", "").toLowerCase();
            JSONArray list = new JSONArray();
            if ("2".equals(r.param("type"))) {
                for (JSONObject u : State.get().usersList()) {
                    if (u.getIntValue("is_imperfect") == 2) continue;
                    if (u.getString("nickname").toLowerCase().contains(key) || key.equals(u.getString("wowo_id"))) list.add(u);
                }
            } else {
                for (JSONObject room : rooms()) {
                    if (room.getString("room_name").toLowerCase().contains(key) || key.equals(room.getString("room_id"))) list.add(room);
                }
            }
            return list;
        });
        // user/suggestUsers {wowo_id} -> [UserModel]: other complete users
        Server.on("api/user/suggestUsers", r -> {
            rooms();
            JSONArray list = new JSONArray();
            for (JSONObject u : State.get().usersList()) {
                if (u.getIntValue("is_imperfect") != 2 && !u.getString("wowo_id").equals(r.param("wowo_id"))) list.add(u);
            }
            return list;
        });
        // room/getMyRoomInfo {wowo_id} -> the user's room, or an error when there is none
        Server.on("api/room/getMyRoomInfo", r -> {
            JSONObject room = State.get().rooms.get(r.param("wowo_id", ""));
            return room == null ? Server.fail("You have no room yet") : room;
        });
        // room/getCreateRoomId {wowo_id} -> the room types the user may create ("###"-separated): "0", a voice room;
        // an owner's own room is then found by roomIsCreate ("1") and reopened by createRoom
        Server.on("api/room/getCreateRoomId", r -> "0");
    }

    // ---------------------------------------------------------------- user match

    private static void registerMatch() {
        // wa/api/discover/match_user/index {user_id, gender 0 all | 1 | 2, match_num} -> MatchAllModel
        Server.on("wa/api/discover/match_user/index", r -> {
            rooms();
            JSONObject me = r.user();
            int gender = r.intParam("gender", 0);
            List<JSONObject> found = new ArrayList<>();
            for (JSONObject u : State.get().usersList()) {
                if (u == me || u.getIntValue("is_imperfect") == 2 || u.getIntValue("match_status") == 2) continue;
                if (gender != 0 && u.getIntValue("sex") != gender) continue;
                found.add(u);
            }
            java.util.Collections.shuffle(found, RANDOM);
            JSONArray users = new JSONArray();
            for (JSONObject u : found.subList(0, Math.min(r.intParam("match_num", 6), found.size()))) {
                JSONObject m = new JSONObject(true);
                m.put("wowo_id", u.getString("wowo_id"));
                m.put("nickname", u.getString("nickname"));
                m.put("icon_url", u.getString("icon_url"));
                m.put("sex", u.getIntValue("sex"));
                m.put("city", u.getString("country_name"));
                m.put("itemType", users.size() % 4);
                users.add(m);
            }
            JSONObject o = new JSONObject(true);
            o.put("users", users);
            o.put("greeting_number", String.valueOf(greetingsLeft(me)));
            return o;
        });
        // wa/api/discover/match_user/greeting {user_id, wowo_ids "a,b"}: greets the chosen users, 10 a day -> MatchAllModel
        Server.on("wa/api/discover/match_user/greeting", r -> {
            JSONObject me = r.user();
            if (me == null) return Server.fail("Please log in");
            String[] ids = r.param("wowo_ids", "").split(",");
            if (greetingsLeft(me) < 1) return Server.fail("No greetings left today");
            for (String id : ids) {
                if (id.trim().isEmpty()) continue;
                JSONObject g = new JSONObject(true);
                g.put("from", me.getString("wowo_id"));
                g.put("to", id.trim());
                g.put("day", today());
                State.get().table("greetings").add(g);
            }
            // MatchAllModel: the greetings left today
            return Server.ok("Greetings sent", new JSONObject(true).fluentPut("greeting_number", String.valueOf(greetingsLeft(me))));
        });
    }

    static String today() {
        return new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date());
    }

    static int greetingsLeft(JSONObject me) {
        if (me == null) return 0;
        int used = 0;
        for (JSONObject g : State.get().table("greetings")) {
            if (me.getString("wowo_id").equals(g.getString("from")) && today().equals(g.getString("day"))) used++;
        }
        return Math.max(0, 10 - used);
    }

    // ---------------------------------------------------------------- drift bottles

    static final String[][] TOPICS = {{"t1", "lyric", "Yesterday", "The Beatles", "Yesterday, all my troubles seemed so far away"},
            {"t2", "lyric", "Imagine", "John Lennon", "Imagine all the people living life in peace"},
            {"t3", "line", "Casablanca", "Rick", "Here's looking at you, kid"},
            {"t4", "line", "The Wizard of Oz", "Dorothy", "There's no place like home"},
            {"t5", "free", "Say anything", "", "Tell a stranger about your day"},
            {"t6", "free", "A wish", "", "What would you wish for tonight?"}};

    static JSONObject topic(String[] t) {
        JSONObject o = new JSONObject(true);
        o.put("id", t[0]);
        o.put("type", t[1]);
        o.put("title", t[2]);
        o.put("author", t[3]);
        o.put("content", t[4]);
        o.put("default_image", "");
        return o;
    }

    /** A bottle as DriftBottleItem: the record joined with its sender and topic. */
    static JSONObject bottleItem(JSONObject b) {
        JSONObject o = new JSONObject(true);
        o.putAll(b);
        JSONObject u = State.get().user(b.getString("user_id"));
        if (u != null) {
            o.put("nickname", u.getString("nickname"));
            o.put("icon_url", u.getString("icon_url"));
            o.put("sex", u.getIntValue("sex"));
            o.put("yunxin_accid", u.getString("yunxin_accid"));
        }
        String room = "";
        for (java.util.Map.Entry<String, java.util.Set<String>> e : State.get().inRoom.entrySet()) {
            if (e.getValue().contains(b.getString("user_id"))) room = e.getKey();
        }
        o.put("in_room_id", room);
        return o;
    }

    private static void registerBottle() {
        // bottle/getTopic {wowo_id, topic?}: without topic all topics; with one, a random topic of that type
        // (the list parsers take a single object as a list of one)
        Server.on("api/bottle/getTopic", r -> {
            String type = r.param("topic");
            if (type == null) {
                JSONArray list = new JSONArray();
                for (String[] t : TOPICS) list.add(topic(t));
                return list;
            }
            List<String[]> of = new ArrayList<>();
            for (String[] t : TOPICS) if (t[1].equals(type)) of.add(t);
            return of.isEmpty() ? Server.fail("No topic") : topic(of.get(RANDOM.nextInt(of.size())));
        });
        // bottle/upload (multipart file, wowo_id) -> data: the file's url
        Server.on("api/bottle/upload", r -> {
            State.Upload f = r.file("file");
            return f == null ? Server.fail("No file") : f.url;
        });
        // bottle/putBottle {wowo_id, topic_id, voice, ts, bg_image?}: throws a bottle
        Server.on("api/bottle/putBottle", r -> {
            JSONObject u = r.user();
            if (u == null) return Server.fail("Please log in");
            if (r.param("voice", "").isEmpty()) return Server.fail("The voice file is empty");
            JSONObject b = new JSONObject(true);
            b.put("id", State.get().nextId());
            b.put("user_id", u.getString("wowo_id"));
            JSONObject t = topic(TOPICS[TOPICS.length - 1]);
            for (String[] x : TOPICS) if (x[0].equals(r.param("topic_id"))) t = topic(x);
            b.put("type", t.getString("type"));
            b.put("title", t.getString("title"));
            b.put("author", t.getString("author"));
            b.put("content", t.getString("content"));
            b.put("voice", r.param("voice"));
            b.put("ts", r.intParam("ts", 0));
            b.put("bg_image", r.param("bg_image", ""));
            b.put("default_image", "");
            State.get().bottles.add(b);
            return Server.ok("The bottle is out at sea", "");
        });
        // bottle/getBottle {wowo_id} -> [DriftBottleItem]: up to 10 bottles of others that the user has not answered yet
        Server.on("api/bottle/getBottle", r -> {
            String me = r.param("wowo_id", "");
            JSONArray list = new JSONArray();
            for (JSONObject b : State.get().bottles) {
                if (me.equals(b.getString("user_id"))) continue;
                boolean seen = false;
                for (JSONObject x : State.get().table("bottle_reply")) {
                    if (me.equals(x.getString("wowo_id")) && b.getString("id").equals(x.getString("bottle_id"))) seen = true;
                }
                if (!seen && list.size() < 10) list.add(bottleItem(b));
            }
            return list;
        });
        // bottle/myBottles {wowo_id} -> [DriftBottleItem]: the user's own bottles, newest first
        Server.on("api/bottle/myBottles", r -> {
            JSONArray list = new JSONArray();
            for (JSONObject b : State.get().bottles) {
                if (r.param("wowo_id", "").equals(b.getString("user_id"))) list.add(0, bottleItem(b));
            }
            return list;
        });
        // bottle/reply {wowo_id, bottle_id, action like|unlike|echo|..., txt, voice, ts}
        Server.on("api/bottle/reply", r -> {
            JSONObject b = null;
            for (JSONObject x : State.get().bottles) if (x.getString("id").equals(r.param("bottle_id"))) b = x;
            if (b == null) return Server.fail("This bottle is gone");
            JSONObject o = new JSONObject(true);
            o.putAll(r.params);
            State.get().table("bottle_reply").add(o);
            return Server.ok("Sent", "");
        });
        // bottle/replyWords {wowo_id} -> data: a suggested reply
        Server.on("api/bottle/replyWords", r -> {
            String[] words = {"Your voice is lovely!", "Nice to hear you, let's chat", "That made my day"};
            return words[RANDOM.nextInt(words.length)];
        });
        // bottle/deleteBottle {wowo_id, bottle_id?}: one bottle, or all the user's bottles without an id
        Server.on("api/bottle/deleteBottle", r -> {
            String id = r.param("bottle_id");
            State.get().bottles.removeIf(b -> r.param("wowo_id", "").equals(b.getString("user_id"))
                    && (id == null || id.equals(b.getString("id"))));
            return Server.ok("Deleted", "");
        });
    }
}
