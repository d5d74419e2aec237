// Stand-in for the app's backend: the room screens' endpoints: gifts, gift log and bag,
// mic faces and magic faces, room settings and admins, room black list, members, report, guard info
// and contribution ranks, and creating a room.
package standin.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

final class RoomScreens {

    private RoomScreens() {
    }

    /** The gift catalogue: id, name, price, use_account (1 coins, 2 diamonds), is_random_gift. */
    private static final Object[][] GIFTS = {
            {"1", "Rose", 1, 2, 0}, {"2", "Heart", 10, 2, 0}, {"3", "Crown", 99, 2, 0}, {"4", "Rocket", 520, 2, 0},
            {"5", "Lollipop", 10, 1, 0}, {"6", "Teddy bear", 50, 1, 0}, {"7", "Mystery box", 20, 2, 1}};
    private static final String[] THEMES = {"Chat", "Music", "Dating", "Games", "Other"};
    private static final String[] BACKGROUNDS = {"Default", "Night sky", "Beach"};
    private static final int MAGIC_VIP_PRICE = 1000;

    static JSONObject gift(String id) {
        for (Object[] g : GIFTS) {
            if (g[0].equals(id)) {
                JSONObject o = new JSONObject(true);
                o.put("gift_id", g[0]);
                o.put("gift_name", g[1]);
                o.put("gift_img", State.BASE + "files/gift" + g[0] + ".png");
                o.put("gift_small_img", State.BASE + "files/gift" + g[0] + ".png");
                o.put("gif_id", "");
                o.put("price", g[2]);
                o.put("use_account", g[3]);
                o.put("is_random_gift", g[4]);
                o.put("inc_charm", g[2]);
                o.put("inc_hot", g[2]);
                o.put("points_num", 0);
                return o;
            }
        }
        return null;
    }

    /** The room by room_id, or null. */
    static JSONObject room(String roomId) {
        return roomId == null ? null : State.get().rooms.get(roomId);
    }

    static JSONArray list(JSONObject o, String key) {
        JSONArray a = o.getJSONArray(key);
        if (a == null) {
            a = new JSONArray();
            o.put(key, a);
        }
        return a;
    }

    /** The user's bag: gift_id -> quantity; a new bag holds a few roses. */
    static JSONObject bag(JSONObject user) {
        JSONObject b = user.getJSONObject("gift_bag");
        if (b == null) {
            b = new JSONObject(true);
            b.put("1", 5);
            user.put("gift_bag", b);
        }
        return b;
    }

    static JSONObject userCard(JSONObject u) {
        JSONObject o = new JSONObject(true);
        for (String k : new String[]{"user_id", "wowo_id", "nickname", "icon_url", "sex", "age", "identity"}) o.put(k, u.get(k));
        return o;
    }

    static JSONObject adminModel(JSONObject u, JSONObject room) {
        JSONObject o = new JSONObject(true);
        o.put("wowo_id", u.getString("wowo_id"));
        o.put("nickname", u.getString("nickname"));
        o.put("icon_url", u.getString("icon_url"));
        o.put("sex", u.getIntValue("sex"));
        o.put("room_id", room.getString("room_id"));
        o.put("is_admin", list(room, "admins").contains(u.getString("wowo_id")) ? 1 : 0);
        return o;
    }

    static String join(JSONArray a) {
        StringBuilder b = new StringBuilder();
        for (Object o : a) b.append(b.length() > 0 ? "###" : "").append(o);
        return b.toString();
    }

    /** Takes price from the user's account (1 coins, 2 diamonds); false when the balance is short. */
    static boolean pay(JSONObject user, int account, int price) {
        String key = account == 1 ? "coin_num" : "diamond_num";
        if (user.getIntValue(key) < price) return false;
        user.put(key, user.getIntValue(key) - price);
        return true;
    }

    static void register() {
        // gift/getGiftListNew {room_id, user_id, use_account} -> GiftDialogModel: the gifts paid with that account
        Server.on("api/gift/getGiftListNew", r -> {
            JSONArray gifts = new JSONArray();
            for (Object[] g : GIFTS) {
                if ((int) g[4] == 0 && String.valueOf(g[3]).equals(r.param("use_account", "2"))) gifts.add(gift((String) g[0]));
            }
            JSONObject o = new JSONObject(true);
            o.put("gift_list", gifts);
            o.put("pack_img", "");
            return o;
        });
        // gift/getRandomGiftList -> GiftDialogModel with the box (random) gifts
        Server.on("api/gift/getRandomGiftList", r -> {
            JSONArray gifts = new JSONArray();
            for (Object[] g : GIFTS) if ((int) g[4] == 1) gifts.add(gift((String) g[0]));
            JSONObject o = new JSONObject(true);
            o.put("gift_list", gifts);
            o.put("pack_img", "");
            return o;
        });
        // user/getUserPackGift {user_id} -> [GiftModel] with quantity
        Server.on("api/user/getUserPackGift", r -> {
            JSONObject u = r.user();
            if (u == null) return Server.fail("user not found");
            JSONArray out = new JSONArray();
            for (String id : bag(u).keySet()) {
                if (bag(u).getIntValue(id) <= 0) continue;
                JSONObject g = gift(id);
                g.put("quantity", bag(u).getIntValue(id));
                out.add(g);
            }
            return out;
        });
        // user/sentGift3 {user_id, to_wowo_ids a###b, to_micnums, quantity, room_id, send_type, gift_id,
        // status 1 shop / 2 bag, use_account} -> SendGfitModel {user, send_all}
        Server.on("api/user/sentGift3", r -> {
            State s = State.get();
            JSONObject u = r.user();
            JSONObject g = gift(r.param("gift_id"));
            if (u == null || g == null) return Server.fail("unknown user or gift");
            String[] to = r.param("to_wowo_ids", "").split("###");
            String[] mics = r.param("to_micnums", "").split("###");
            int qty = r.intParam("quantity", 1);
            synchronized (s) {
                if ("2".equals(r.param("status"))) {
                    int have = bag(u).getIntValue(g.getString("gift_id"));
                    if (qty == 99999) qty = have;
                    if (qty <= 0 || have < qty * to.length) return Server.fail("Not enough of this gift in the bag");
                    bag(u).put(g.getString("gift_id"), have - qty * to.length);
                } else if (!pay(u, g.getIntValue("use_account"), g.getIntValue("price") * qty * to.length)) {
                    return Server.fail("Your balance is too low");
                }
            }
            JSONArray toUsers = new JSONArray();
            for (int i = 0; i < to.length; i++) {
                JSONObject t = s.user(to[i]);
                if (t == null) continue;
                t.put("charm_num", t.getIntValue("charm_num") + g.getIntValue("price") * qty);
                Me.credit(t, "points_num", g.getIntValue("price") * qty, "Gift received");
                JSONObject got = t.getJSONObject("gifts_received");
                if (got == null) t.put("gifts_received", got = new JSONObject(true));
                got.put(g.getString("gift_id"), got.getIntValue(g.getString("gift_id")) + qty);
                t.put("gift_num", t.getIntValue("gift_num") + qty); // the count the Me tab and the user page show
                JSONObject log = new JSONObject(true);
                log.put("id", Integer.parseInt(s.nextId()));
                log.put("room_id", r.param("room_id"));
                log.put("m_wowoid", u.getString("wowo_id"));
                log.put("m_nickname", u.getString("nickname"));
                log.put("icon_url", u.getString("icon_url"));
                log.put("to_wowoid", t.getString("wowo_id"));
                log.put("to_nickname", t.getString("nickname"));
                log.put("gift_name", g.getString("gift_name"));
                log.put("gift_icon", g.getString("gift_img"));
                log.put("gift_num", qty);
                log.put("price", g.getIntValue("price"));
                log.put("use_account", g.getIntValue("use_account"));
                log.put("is_random_gift", g.getIntValue("is_random_gift"));
                log.put("gift_time", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date()));
                s.table("gift_log").add(log);
                JSONObject one = new JSONObject(true);
                one.put("giftModel", g.fluentPut("quantity", qty));
                one.put("micnum", i < mics.length ? Integer.parseInt("0" + mics[i].replaceAll("\\D", "")) : -1);
                one.put("to_wowoid", t.getString("wowo_id"));
                one.put("to_nickname", t.getString("nickname"));
                one.put("m_nickname", u.getString("nickname"));
                one.put("m_icon_url", u.getString("icon_url"));
                toUsers.add(one);
            }
            JSONObject room = room(r.param("room_id"));
            if (room != null) room.put("hot", room.getIntValue("hot") + g.getIntValue("inc_hot") * qty * to.length);
            Push.gift(u, g, qty, room, to);
            JSONObject all = new JSONObject(true);
            all.put("m_wowoid", u.getString("wowo_id"));
            all.put("m_nickname", u.getString("nickname"));
            all.put("m_icon_url", u.getString("icon_url"));
            all.put("giftnum", qty);
            all.put("sendGiftToUserModels", toUsers);
            JSONObject o = new JSONObject(true);
            o.put("user", u);
            o.put("send_all", all);
            return o;
        });
        // user_gift/get_user_giftBy_roomid {room_id, lastid?} -> [GiftLogModel], newest first, 20 a page
        Server.on("api/user_gift/get_user_giftBy_roomid", r -> {
            int last = r.intParam("lastid", Integer.MAX_VALUE);
            if (last < 0) last = Integer.MAX_VALUE;
            List<JSONObject> all = State.get().table("gift_log");
            JSONArray out = new JSONArray();
            for (int i = all.size() - 1; i >= 0 && out.size() < 20; i--) {
                JSONObject l = all.get(i);
                if (String.valueOf(r.param("room_id")).equals(l.getString("room_id")) && l.getIntValue("id") < last) out.add(l);
            }
            return out;
        });
        // room/getMicFace -> [MicFaceModel]
        Server.on("api/room/getMicFace", r -> {
            JSONArray out = new JSONArray();
            String[] names = {"Smile", "Laugh", "Cry", "Angry", "Love"};
            for (int i = 0; i < names.length; i++) {
                JSONObject f = new JSONObject(true);
                f.put("id", String.valueOf(i + 1));
                f.put("face_name", names[i]);
                f.put("face_icon", State.BASE + "files/face" + (i + 1) + ".png");
                f.put("face_file_url", State.BASE + "files/face" + (i + 1));
                f.put("price", 0);
                out.add(f);
            }
            return out;
        });
        // room/getMagic {wowo_id} -> MfMicfaceModel {micface_list, vip_price, magic_expires_date (days left)}
        Server.on("api/room/getMagic", r -> {
            JSONObject u = r.user();
            JSONArray faces = new JSONArray();
            String[] names = {"Dice", "Rock paper scissors", "Lucky number"};
            for (int i = 0; i < names.length; i++) {
                JSONObject f = new JSONObject(true);
                f.put("id", "m" + (i + 1));
                f.put("face_name", names[i]);
                f.put("face_icon", State.BASE + "files/magic" + (i + 1) + ".png");
                f.put("price", 10);
                f.put("is_random", 1);
                f.put("random_num", 6);
                faces.add(f);
            }
            JSONObject o = new JSONObject(true);
            o.put("micface_list", faces);
            o.put("vip_price", MAGIC_VIP_PRICE);
            o.put("magic_expires_date", u == null ? 0 : magicDays(u));
            return o;
        });
        // room/buyMagic {wowo_id} -> UserModel: 30 more days of magic faces for vip_price diamonds
        Server.on("api/room/buyMagic", r -> {
            JSONObject u = r.user();
            if (u == null) return Server.fail("user not found");
            synchronized (State.get()) {
                if (!pay(u, 2, MAGIC_VIP_PRICE)) return Server.fail("Your diamond balance is too low");
                long from = Math.max(System.currentTimeMillis(), u.getLongValue("magic_expires_at"));
                u.put("magic_expires_at", from + 30L * 86400000L);
            }
            u.put("magic_expires_date", magicDays(u));
            return u;
        });
        // room/useMoreMagic {wowo_id, id, to_wowo_ids, to_micnums, num, room_id} -> SendGfitModel
        Server.on("api/room/useMoreMagic", r -> {
            JSONObject u = r.user();
            if (u == null) return Server.fail("user not found");
            if (magicDays(u) <= 0) return Server.fail("Magic faces have expired, buy them first");
            String[] to = r.param("to_wowo_ids", "").split("###");
            String[] mics = r.param("to_micnums", "").split("###");
            int num = r.intParam("num", 1);
            synchronized (State.get()) {
                if (!pay(u, 2, 10 * num * to.length)) return Server.fail("Your diamond balance is too low");
            }
            JSONArray toUsers = new JSONArray();
            for (int i = 0; i < to.length; i++) {
                JSONObject t = State.get().user(to[i]);
                if (t == null) continue;
                JSONObject magic = new JSONObject(true);
                magic.put("id", r.param("id"));
                magic.put("s_micface", String.valueOf(1 + (int) (Math.random() * 6)));
                JSONObject one = new JSONObject(true);
                one.put("magicModel", magic);
                one.put("micnum", i < mics.length ? Integer.parseInt("0" + mics[i].replaceAll("\\D", "")) : -1);
                one.put("to_wowoid", t.getString("wowo_id"));
                one.put("to_nickname", t.getString("nickname"));
                one.put("m_nickname", u.getString("nickname"));
                toUsers.add(one);
            }
            JSONObject all = new JSONObject(true);
            all.put("m_wowoid", u.getString("wowo_id"));
            all.put("m_nickname", u.getString("nickname"));
            all.put("giftnum", num);
            all.put("sendGiftToUserModels", toUsers);
            JSONObject o = new JSONObject(true);
            o.put("user", u);
            o.put("send_all", all);
            return o;
        });
        // room/roomIsCreate {room_id, room_type} -> "0" when the user has no room yet (the app then asks for details)
        Server.on("api/room/roomIsCreate", r -> room(r.param("room_id")) == null ? "0" : "1");
        // room/createRoom {room_id = the owner's wowo_id, room_type, room_name?, room_info?, room_theme?, file?} -> RoomModel
        Server.on("api/room/createRoom", r -> {
            State s = State.get();
            JSONObject u = s.user(r.param("room_id"));
            if (u == null) return Server.fail("user not found");
            JSONObject room = room(r.param("room_id"));
            if (room == null) {
                room = new JSONObject(true);
                room.put("room_id", u.getString("wowo_id"));
                room.put("room_name", u.getString("nickname") + "'s room");
                room.put("room_info", "");
                room.put("room_theme", THEMES[0]);
                room.put("room_icon", u.getString("icon_url"));
                room.put("room_bg", "1");
                room.put("room_bg_name", BACKGROUNDS[0]);
                room.put("room_bg_url", State.BASE + "files/bg1.png");
                room.put("nickname", u.getString("nickname"));
                room.put("icon_url", u.getString("icon_url"));
                room.put("masterid", u.getString("wowo_id"));
                room.put("admin_id_new", u.getString("wowo_id"));
                room.put("admin_wowo_id", u.getString("wowo_id"));
                room.put("online", 0);
                room.put("hot", 0);
                room.put("is_lock", 0);
                room.put("password", "");
                room.put("all_micnum", 8);
                room.put("max_admin", 10);
                room.put("admin_show", "show");
                room.put("admins", new JSONArray());
                room.put("black", new JSONArray());
                room.put("gameInfo", Games.gameMenu());
                s.rooms.put(room.getString("room_id"), room);
            }
            room.put("room_type", r.intParam("room_type", room.getIntValue("room_type")));
            if (r.param("room_name") != null && !r.param("room_name").isEmpty()) room.put("room_name", r.param("room_name"));
            if (r.param("room_info") != null) room.put("room_info", r.param("room_info"));
            if (r.param("room_theme") != null) room.put("room_theme", r.param("room_theme"));
            if (r.file("file") != null) room.put("room_icon", r.file("file").url);
            return room;
        });
        // files/bg<n>.png: the room backgrounds (room_bg_url, roomBgList image), one colour each, phone-screen sized
        int[] colours = {0x2B2146, 0x101838, 0x2E6F8E};
        for (int i = 0; i < BACKGROUNDS.length; i++) {
            int c = colours[i];
            Server.on("files/bg" + (i + 1) + ".png", r -> Startup.png(c, 360, 640));
        }
        // files/gift<id>.png, face<n>.png (getMicFace's 5), magic<n>.png (getMagic's 3): one colour each
        for (int i = 0; i < GIFTS.length; i++) {
            int c = java.awt.Color.HSBtoRGB(i / (float) GIFTS.length, .5f, .9f);
            Server.on("files/gift" + GIFTS[i][0] + ".png", r -> Startup.png(c, 64, 64));
        }
        for (int i = 1; i <= 5; i++) Server.on("files/face" + i + ".png", r -> Startup.png(0xF1C232, 64, 64));
        for (int i = 1; i <= 3; i++) Server.on("files/magic" + i + ".png", r -> Startup.png(0x6AA84F, 64, 64));
        // room/getRoomTheme -> [RoomThemeModel {name}]
        Server.on("api/room/getRoomTheme", r -> {
            JSONArray out = new JSONArray();
            for (String t : THEMES) {
                JSONObject o = new JSONObject(true);
                o.put("name", t);
                out.add(o);
            }
            return out;
        });
        // room/roomBgList {room_id} -> [RoomBgModel {id, name, image, is_selection}]
        Server.on("api/room/roomBgList", r -> {
            JSONObject room = room(r.param("room_id"));
            JSONArray out = new JSONArray();
            for (int i = 0; i < BACKGROUNDS.length; i++) {
                JSONObject o = new JSONObject(true);
                o.put("id", String.valueOf(i + 1));
                o.put("name", BACKGROUNDS[i]);
                o.put("image", State.BASE + "files/bg" + (i + 1) + ".png");
                o.put("is_selection", room != null && o.getString("id").equals(room.getString("room_bg")) ? 1 : 0);
                out.add(o);
            }
            return out;
        });
        // room/saveInfo_new {room_id, room_name?, room_info?, room_theme?, room_bg?, password?, file?} -> RoomModel
        Server.on("api/room/saveInfo_new", r -> {
            JSONObject room = room(r.param("room_id"));
            if (room == null) return Server.fail("room not found");
            for (String k : new String[]{"room_name", "room_info", "room_theme"}) {
                if (r.param(k) != null) room.put(k, r.param(k));
            }
            if (r.param("room_bg") != null) {
                int i = Integer.parseInt(r.param("room_bg")) - 1;
                room.put("room_bg", r.param("room_bg"));
                room.put("room_bg_name", BACKGROUNDS[i]);
                room.put("room_bg_url", State.BASE + "files/bg" + (i + 1) + ".png");
            }
            if (r.param("password") != null) {
                room.put("password", r.param("password"));
                room.put("is_lock", r.param("password").isEmpty() ? 0 : 1);
            }
            if (r.file("file") != null) room.put("room_icon", r.file("file").url);
            return room;
        });
        // room/isAdmin {room_id, wowo_id, request_code} -> the request_code back when the user is the room's master or admin, else an error
        Server.on("api/room/isAdmin", r -> {
            JSONObject room = room(r.param("room_id"));
            String me = r.param("wowo_id", "");
            return room != null && (me.equals(room.getString("masterid")) || list(room, "admins").contains(me))
                    ? r.param("request_code", "") : Server.fail("not an admin");
        });
        // room/getRoomAdminsInfo {room_id} -> [AdminModel]
        Server.on("api/room/getRoomAdminsInfo", r -> {
            JSONObject room = room(r.param("room_id"));
            JSONArray out = new JSONArray();
            if (room != null) {
                for (Object id : list(room, "admins")) {
                    JSONObject u = State.get().user(String.valueOf(id));
                    if (u != null) out.add(adminModel(u, room));
                }
            }
            return out;
        });
        // room/getRoomAdminOnlineInfo {room_id, wowo_ids} -> [AdminModel] of the users in the room
        Server.on("api/room/getRoomAdminOnlineInfo", r -> {
            JSONObject room = room(r.param("room_id"));
            JSONArray out = new JSONArray();
            if (room != null) {
                for (String id : State.get().inRoom.getOrDefault(room.getString("room_id"), new java.util.HashSet<>())) {
                    JSONObject u = State.get().user(id);
                    if (u != null && !id.equals(room.getString("masterid"))) out.add(adminModel(u, room));
                }
            }
            return out;
        });
        // room/search_admin {keyword, room_id} -> [AdminModel] whose wowo_id or nickname holds the keyword
        Server.on("api/room/search_admin", r -> {
            JSONObject room = room(r.param("room_id"));
            String k = r.param("keyword", "");
            JSONArray out = new JSONArray();
            if (room != null && !k.isEmpty()) {
                for (JSONObject u : State.get().usersList()) {
                    if (u.getString("wowo_id").contains(k) || String.valueOf(u.getString("nickname")).contains(k)) out.add(adminModel(u, room));
                }
            }
            return out;
        });
        // room/roomMaster_new {room_id, wowo_id, status admin make admin / normal remove} -> the admins "a###b"
        Server.on("api/room/roomMaster_new", r -> {
            JSONObject room = room(r.param("room_id"));
            if (room == null) return Server.fail("room not found");
            JSONArray admins = list(room, "admins");
            String ids = r.param("wowo_id", "");
            for (String id : ids.split("###")) {
                if (id.isEmpty()) continue;
                if ("admin".equals(r.param("status"))) {
                    if (!admins.contains(id)) {
                        if (admins.size() >= room.getIntValue("max_admin")) return Server.fail("The room has the most admins it can have");
                        admins.add(id);
                    }
                } else {
                    admins.remove(id);
                }
            }
            room.put("admin_id_new", join(admins));
            return join(admins);
        });
        // room/getRoomBlackList {room_id} -> [UserModel]
        Server.on("api/room/getRoomBlackList", r -> {
            JSONObject room = room(r.param("room_id"));
            JSONArray out = new JSONArray();
            if (room != null) {
                for (Object id : list(room, "black")) {
                    JSONObject u = State.get().user(String.valueOf(id));
                    if (u != null) out.add(u);
                }
            }
            return out;
        });
        // room/setRoomBlackList {m_user, to_user, room_id, status 1 add / else remove} -> "to_user###nickname"
        Server.on("api/room/setRoomBlackList", r -> {
            JSONObject room = room(r.param("room_id"));
            if (room == null) return Server.fail("room not found");
            JSONArray black = list(room, "black");
            String to = r.param("to_user", "");
            if ("1".equals(r.param("status"))) {
                if (!black.contains(to)) black.add(to);
                Set<String> in = State.get().inRoom.get(room.getString("room_id"));
                if (in != null) in.remove(to);
            } else {
                black.remove(to);
            }
            JSONObject tu = State.get().user(to);
            return to + "###" + (tu == null ? "" : tu.getString("nickname"));
        });
        // room/getOnlineUserFromWowoId {room_id, wowo_ids ["a","b"]} -> [UserModel] of those ids
        Server.on("api/room/getOnlineUserFromWowoId", r -> {
            JSONArray out = new JSONArray();
            for (Object id : JSONArray.parseArray(r.param("wowo_ids", "[]"))) {
                JSONObject u = State.get().user(String.valueOf(id));
                if (u != null) out.add(u);
            }
            return out;
        });
        // user/userReport {user_id, to_wowo_id?, cause, info, imgs} -> "" (kept for review)
        Server.on("api/user/userReport", r -> {
            State.get().table("reports").add(new JSONObject(new java.util.LinkedHashMap<>(r.params)));
            return "";
        });
        // room/getRenewDefInfo {user_id, def_type, room_id} -> DefInfoModel of that guard level
        Server.on("api/room/getRenewDefInfo", r -> {
            int type = r.intParam("def_type", 1);
            String[] names = {"Bronze guard", "Silver guard", "Gold guard"};
            JSONObject o = new JSONObject(true);
            o.put("def_type", type);
            o.put("def_name", names[Math.max(0, Math.min(2, type - 1))]);
            o.put("day", 30);
            o.put("price", 1000 * type);
            o.put("title", names[Math.max(0, Math.min(2, type - 1))]);
            o.put("des", "Guard the room owner for 30 days");
            return o;
        });
        // room/defRank {room_id, type} -> [GuardItemModel]: who gave the most in this room's gift log
        Server.on("api/room/defRank", r -> {
            java.util.Map<String, Integer> sum = new java.util.LinkedHashMap<>();
            for (JSONObject l : State.get().table("gift_log")) {
                if (String.valueOf(r.param("room_id")).equals(l.getString("room_id"))) {
                    sum.merge(l.getString("m_wowoid"), l.getIntValue("price") * l.getIntValue("gift_num"), Integer::sum);
                }
            }
            List<java.util.Map.Entry<String, Integer>> rank = new ArrayList<>(sum.entrySet());
            rank.sort((a, b) -> b.getValue() - a.getValue());
            JSONArray out = new JSONArray();
            for (java.util.Map.Entry<String, Integer> e : rank) {
                JSONObject u = State.get().user(e.getKey());
                if (u == null) continue;
                JSONObject o = new JSONObject(true);
                o.put("wowo_id", u.getString("wowo_id"));
                o.put("nickname", u.getString("nickname"));
                o.put("photo", u.getString("icon_url"));
                o.put("sex", u.getIntValue("sex"));
                o.put("age", String.valueOf(u.get("age")));
                o.put("figure", String.valueOf(e.getValue()));
                out.add(o);
            }
            return out;
        });
    }

    /** Whole days of magic faces left (0 when none or expired). */
    static int magicDays(JSONObject u) {
        long left = u.getLongValue("magic_expires_at") - System.currentTimeMillis();
        return left <= 0 ? 0 : (int) ((left + 86399999L) / 86400000L);
    }
}
