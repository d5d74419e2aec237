// Stand-in for the app's backend: the "me" area's endpoints: the user page (home info, photos, visits,
// gifts received, medals), profile edits (saveInfo, upload), wallet (recharge list and Google Play orders,
// diamonds -> coins, points -> diamonds, balance logs), the store and "my items" (list, buy with a balance
// check, equip through saveInfo), tasks and daily sign-in, invites, feedback, real-name and relations/CP.
package standin.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

final class Me {

    private Me() {
    }

    /** Request fields that every call carries (BaseActivity.getBaseParams) and that are no user data. */
    private static final Set<String> BASE_PARAMS = new HashSet<>(Arrays.asList("is_root", "imei", "mac", "wifi_mac",
            "is_emulator", "channel", "carrier", "net", "android_ver", "brand", "version_code", "version_name",
            "package_name", "os", "language", "android_id", "yz_code", "timer", "real_channel", "userid_new",
            "country_new", "adjust_id", "gps_adid", "appKey", "user_id", "wowo_id", "token", "data"));

    /** Store kinds: shop path, "my items" path, the user field saveInfo equips, and the id range. */
    private static final String[][] KINDS = {
            // kind, shop endpoint, my endpoint, equip field, display field, base id, names
            {"head", "api/shop/getHeadwear", "api/user/getUserHeadwear", "headwear_ids", "headframe_url", "100", "Gold frame,Rose frame,Star frame"},
            {"car", "api/shop/getCar", "api/user/getUserCar", "car_ids", "car_img", "200", "Sports car,Limousine,Motorbike"},
            {"bubble", "api/shop/getBubble", "api/user/getUserBubble", "bubble_ids", "", "300", "Heart bubble,Cloud bubble,Neon bubble"},
            {"float", "api/shop/getFloat", "api/user/getUserFloat", "zyp_ids", "", "400", "Balloon float,Kite float"},
            {"theme", "api/shop/getTheme", "api/user/getUserRoomBackground", "used_room_background", "", "500", "Night room,Beach room"},
            {"prop", "api/shop/getGame", "api/user/getUserGameProps", "props_id", "", "600", "Lucky dice,Magic card"},
            {"card", "api/shop/getProfileTheme", "api/user/getUserProfileTheme", "business_card_id", "", "700", "Blue card,Gold card"},
            {"wd", "", "api/user/getUserWd", "wd_ids", "", "800", "Glow light"},
    };
    private static final int DAYS = 7;
    private static final int PLACE_PRICE = 100;
    private static final int SPEED_PRICE = 50;
    private static final int SPEED_DAYS = 3;

    static State s() {
        return State.get();
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    static JSONObject me(Req r) {
        return r.user();
    }

    static String wowo(JSONObject u) {
        return u.getString("wowo_id");
    }

    /** The store's catalogue, made once per State. */
    static List<JSONObject> catalogue() {
        List<JSONObject> shop = s().table("g_shop");
        synchronized (shop) {
            if (shop.isEmpty()) {
                for (String[] k : KINDS) {
                    String[] names = k[6].split(",");
                    for (int i = 0; i < names.length; i++) {
                        JSONObject o = new JSONObject(true);
                        int id = Integer.parseInt(k[5]) + i + 1;
                        o.put("id", String.valueOf(id));
                        o.put("kind", k[0]);
                        o.put("name", names[i]);
                        o.put("img", State.BASE + "files/shop_" + id + ".png");
                        o.put("des_img", o.getString("img"));
                        o.put("gif_id", String.valueOf(id * 10));
                        o.put("tag_url", "");
                        o.put("diamond", 20 * (i + 1));
                        shop.add(o);
                    }
                }
            }
        }
        return shop;
    }

    static JSONObject item(String id) {
        for (JSONObject o : catalogue()) {
            if (o.getString("id").equals(id)) return o;
        }
        return null;
    }

    /** A catalogue item as ShopHeadModel, priced in diamonds (num_type 2) or coins (num_type 1, ten times). */
    static JSONObject forSale(JSONObject o, int numType) {
        JSONObject m = new JSONObject(true);
        m.put("id", o.getString("id"));
        m.put("name", o.getString("name"));
        m.put("img", o.getString("img"));
        m.put("des_img", o.getString("des_img"));
        m.put("gif_id", o.getString("gif_id"));
        m.put("tag_url", "");
        m.put("num_type", numType);
        m.put("num", price(o, numType));
        m.put("info", price(o, numType) + (numType == 1 ? " coins" : " diamonds") + " / " + DAYS + " days");
        return m;
    }

    static int price(JSONObject o, int numType) {
        return numType == 1 ? o.getIntValue("diamond") * 10 : o.getIntValue("diamond");
    }

    static String balanceField(int numType) {
        return numType == 1 ? "coin_num" : "diamond_num";
    }

    /** Adds to (or takes from) a balance and writes the balance log (getUserDiamondLog). */
    static void credit(JSONObject u, String field, int n, String title) {
        u.put(field, u.getIntValue(field) + n);
        JSONObject log = new JSONObject(true);
        log.put("wowo_id", wowo(u));
        log.put("source_type", "coin_num".equals(field) ? 2 : "points_num".equals(field) ? 3 : 1);
        log.put("title", title);
        log.put("num", n);
        log.put("add_time", now());
        s().table("g_balance_log").add(0, log);
    }

    /** Puts an item in the user's items for DAYS more days. */
    static void give(JSONObject u, JSONObject o) {
        long until = System.currentTimeMillis() + DAYS * 86400000L;
        for (JSONObject have : s().table("g_items")) {
            if (wowo(u).equals(have.getString("wowo_id")) && o.getString("id").equals(have.getString("id"))) {
                have.put("until", Math.max(until, have.getLongValue("until") + DAYS * 86400000L));
                return;
            }
        }
        JSONObject have = new JSONObject(true);
        have.put("wowo_id", wowo(u));
        have.put("id", o.getString("id"));
        have.put("until", until);
        s().table("g_items").add(have);
    }

    static boolean owns(JSONObject u, String id) {
        for (JSONObject have : s().table("g_items")) {
            if (wowo(u).equals(have.getString("wowo_id")) && id.equals(have.getString("id"))
                    && have.getLongValue("until") > System.currentTimeMillis()) return true;
        }
        return false;
    }

    /** Buys catalogue item `id` for `to` (or the buyer), paid by `u` in num_type; null when done, else the refusal. */
    static Server.Reply buy(JSONObject u, JSONObject to, String id, int numType) {
        JSONObject o = item(id);
        if (o == null) return Server.fail("No such item");
        String field = balanceField(numType);
        int cost = price(o, numType);
        if (u.getIntValue(field) < cost) {
            return Server.fail(numType == 1 ? "Not enough coins" : "Not enough diamonds");
        }
        credit(u, field, -cost, "Bought " + o.getString("name"));
        give(to == null ? u : to, o);
        return null;
    }

    /** Sets the equip fields of saveInfo and the image fields that show them. */
    static Server.Reply equip(JSONObject u, String field, String value) {
        String id = value == null ? "" : value.split("###")[0];
        for (String[] k : KINDS) {
            if (!k[3].equals(field)) continue;
            if (!id.isEmpty() && !owns(u, id)) return Server.fail("You do not own this item");
            JSONObject o = id.isEmpty() ? null : item(id);
            u.put(field, value == null ? "" : value);
            if (!k[4].isEmpty()) u.put(k[4], o == null ? "" : o.getString("img"));
            if ("car_ids".equals(field)) u.put("car_name", o == null ? "" : o.getString("name"));
            if ("business_card_id".equals(field)) {
                JSONObject card = null;
                if (o != null) {
                    card = new JSONObject(true);
                    card.put("id", o.getString("id"));
                    card.put("img", o.getString("img"));
                }
                u.put("business_card_img", card);
            }
            return null;
        }
        return Server.fail("unknown item field");
    }

    static JSONObject photo(JSONObject p) {
        JSONObject m = new JSONObject(true);
        m.put("id", p.getString("id"));
        m.put("img", p.getString("img"));
        return m;
    }

    static JSONArray photos(String wowoId) {
        JSONArray a = new JSONArray();
        s().table("g_photos").stream().filter(p -> wowoId.equals(p.getString("wowo_id")))
                .sorted((x, y) -> Integer.compare(x.getIntValue("index_num"), y.getIntValue("index_num")))
                .forEach(p -> a.add(photo(p)));
        return a;
    }

    static boolean pair(String table, String a, String b) {
        for (JSONObject o : s().table(table)) {
            if (a.equals(o.getString("a")) && b.equals(o.getString("b"))) return true;
        }
        return false;
    }

    /** Follow and fan counts from the follows Social keeps. */
    static void counts(JSONObject u) {
        String w = wowo(u);
        int fans = 0;
        for (JSONObject o : s().usersList()) {
            if (s().following(wowo(o)).contains(w)) fans++;
        }
        u.put("follow_num", s().following(w).size());
        u.put("fan_num", fans);
        int guests = 0;
        for (JSONObject v : s().table("g_visits")) {
            if (w.equals(v.getString("wowo_id"))) guests++;
        }
        u.put("guest_num", guests);
    }

    static JSONArray giftWall(String wowoId) {
        JSONObject byName = new JSONObject(true);
        for (JSONObject g : s().table("gift_log")) {
            if (!wowoId.equals(g.getString("to_wowoid"))) continue;
            JSONObject m = byName.getJSONObject(g.getString("gift_name"));
            if (m == null) {
                m = new JSONObject(true);
                m.put("gift_name", g.getString("gift_name"));
                m.put("gift_img", g.getString("gift_icon"));
                m.put("tag_img", "");
                m.put("quantity", "0");
                byName.put(g.getString("gift_name"), m);
            }
            m.put("quantity", String.valueOf(Integer.parseInt(m.getString("quantity")) + g.getIntValue("gift_num")));
        }
        return new JSONArray(new java.util.ArrayList<>(byName.values()));
    }

    static JSONArray page(List<?> all, Req r, int size) {
        int p = Math.max(1, r.intParam("page", 1));
        JSONArray a = new JSONArray();
        for (int i = (p - 1) * size; i < Math.min(all.size(), p * size); i++) a.add(all.get(i));
        return a;
    }

    static String urlDecode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    /** Tasks: type, name, reward in diamonds. */
    private static final Object[][] TASKS = {
            {0, "Bind your phone", 10}, {5, "Send a message", 5}, {8, "Share the app", 5}, {10, "Post a moment", 10},
    };

    static boolean taskDone(JSONObject u, int type) {
        if (type == 0 && u.getString("phone") != null && !u.getString("phone").isEmpty()) return true;
        if (type == 10) {
            for (JSONObject p : s().posts) {
                if (wowo(u).equals(p.getString("wowo_id"))) return true;
            }
        }
        return pair("g_task_done", wowo(u), today() + "/" + type);
    }

    static void setPair(String table, String a, String b) {
        if (!pair(table, a, b)) {
            JSONObject o = new JSONObject();
            o.put("a", a);
            o.put("b", b);
            s().table(table).add(o);
        }
    }

    static JSONObject signModel(JSONObject u) {
        JSONObject m = new JSONObject(true);
        String last = u.getString("g_sign_last");
        String yesterday = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() - 86400000L));
        int total = today().equals(last) || yesterday.equals(last) ? u.getIntValue("g_sign_total") : 0;
        m.put("is_sign", today().equals(last) ? 1 : 0);
        m.put("sign_total", total);
        m.put("gift_sign", 7);
        m.put("gift_total", Math.max(0, 7 - total));
        m.put("default_prize", signPrize(total + (today().equals(last) ? 0 : 1)));
        return m;
    }

    static int signPrize(int day) {
        return day >= 7 ? 50 : 5 * Math.max(1, day);
    }

    static void register() {
        // files/shop_<id>.png: the store items' pictures (catalogue), one colour a kind
        for (int k = 0; k < KINDS.length; k++) {
            int c = java.awt.Color.HSBtoRGB(k / (float) KINDS.length, .4f, .85f);
            for (int i = 1; i <= KINDS[k][6].split(",").length; i++) Server.on("files/shop_" + (Integer.parseInt(KINDS[k][5]) + i) + ".png", r -> Startup.png(c, 64, 64));
        }
        // user/saveInfo {user_id, field=value...} -> UserModel: profile fields, settings, phone binding,
        // password, and equipping items (headwear_ids, car_ids ... with "" taking the item off)
        Server.on("api/user/saveInfo", r -> {
            JSONObject u = me(r);
            if (u == null) return Server.fail("user not found");
            // a phone is bound only with the token of its code check (user/checkCode)
            if (r.params.containsKey("phone") && s().table("sms_token").stream().noneMatch(t ->
                    t.getString("token").equals(r.param("token")) && t.getString("phone").equals(r.param("phone")))) {
                return Server.fail("Please verify the phone number first");
            }
            for (java.util.Map.Entry<String, String> e : r.params.entrySet()) {
                String k = e.getKey();
                if (BASE_PARAMS.contains(k)) continue;
                boolean item = false;
                for (String[] kind : KINDS) item |= kind[3].equals(k);
                if (item) {
                    Server.Reply refused = equip(u, k, e.getValue());
                    if (refused != null) return refused;
                } else if (!"code".equals(k)) {
                    u.put(k, e.getValue());
                }
            }
            if (r.params.containsKey("nickname") || r.params.containsKey("icon_url")) u.put("is_imperfect", 1);
            return u;
        });
        // user/upload (multipart file, type): user_photo adds to (or with photo_id replaces in) the photo
        // wall and answers the PhotoModel; any other type answers the file's url
        Server.on("api/user/upload", r -> {
            State.Upload f = r.file("file");
            if (f == null && !r.files.isEmpty()) f = r.files.values().iterator().next();
            if (f == null) return Server.fail("no file");
            if (!"user_photo".equals(r.param("type"))) return f.url;
            JSONObject u = me(r);
            if (u == null) return Server.fail("user not found");
            for (JSONObject p : s().table("g_photos")) {
                if (p.getString("id").equals(r.param("photo_id")) && wowo(u).equals(p.getString("wowo_id"))) {
                    p.put("img", f.url);
                    return photo(p);
                }
            }
            if (photos(wowo(u)).size() >= 7) return Server.fail("The photo wall is full");
            JSONObject p = new JSONObject(true);
            p.put("id", s().nextId());
            p.put("wowo_id", wowo(u));
            p.put("img", f.url);
            p.put("index_num", photos(wowo(u)).size());
            s().table("g_photos").add(p);
            return photo(p);
        });
        // user/getUserPhoto {wowo_id} and user/getPhotoWall {wowo_id, to_wowo_id} -> [PhotoModel]
        Server.on("api/user/getUserPhoto", r -> photos(r.param("wowo_id", "")));
        Server.on("api/user/getPhotoWall", r -> {
            JSONObject to = s().user(r.param("to_wowo_id", r.param("wowo_id")));
            return to == null ? Server.fail("user not found") : photos(wowo(to));
        });
        // user/deleteUserPhoto {wowo_id, id} -> the remaining [PhotoModel]
        Server.on("api/user/deleteUserPhoto", r -> {
            JSONObject u = me(r);
            if (u == null) return Server.fail("user not found");
            s().table("g_photos").removeIf(p -> p.getString("id").equals(r.param("id")) && wowo(u).equals(p.getString("wowo_id")));
            return photos(wowo(u));
        });
        // user/updateUserPhoto {user_id, photos: url-encoded [{id, index_num}]} -> [PhotoModel] in the new order
        Server.on("api/user/updateUserPhoto", r -> {
            JSONObject u = me(r);
            if (u == null) return Server.fail("user not found");
            JSONArray order = JSON.parseArray(urlDecode(r.param("photos", "[]")));
            for (int i = 0; i < order.size(); i++) {
                JSONObject o = order.getJSONObject(i);
                for (JSONObject p : s().table("g_photos")) {
                    if (p.getString("id").equals(o.getString("id")) && wowo(u).equals(p.getString("wowo_id"))) {
                        p.put("index_num", o.getIntValue("index_num"));
                    }
                }
            }
            return photos(wowo(u));
        });
        // user_post/create_photo {user_id, photos}: the photo wall shared as a moment
        Server.on("api/user_post/create_photo", r -> {
            JSONObject u = me(r);
            if (u == null) return Server.fail("user not found");
            JSONObject p = new JSONObject(true);
            p.put("id", s().nextId());
            p.put("post_id", p.getString("id"));
            p.put("wowo_id", wowo(u));
            p.put("nickname", u.getString("nickname"));
            p.put("icon_url", u.getString("icon_url"));
            p.put("content", "");
            p.put("imgs", urlDecode(r.param("photos", "")));
            p.put("add_time", now());
            s().posts.add(p);
            return "";
        });
        // user/getUserHomeInfoNew {my_wowo_id, wowo_id} -> UserElationModel
        Server.on("api/user/getUserHomeInfoNew", r -> {
            JSONObject u = s().user(r.param("wowo_id"));
            if (u == null) return Server.fail("user not found");
            String my = r.param("my_wowo_id", "");
            String w = wowo(u);
            counts(u);
            JSONObject m = new JSONObject(true);
            m.put("isFollow", s().following(my).contains(w) ? "1" : "0");
            m.put("isFriend", pair("friend", my, w) ? "1" : "0");
            m.put("isBlack", pair("black", my, w) ? "1" : "0");
            m.put("isEnlarge", "0");
            m.put("is_open_space", RanksAndNest.cpOf(w) != null ? "1" : "0"); // a CP space opens with a CP relation (RanksAndNest)
            JSONObject info = u.clone();
            info.putIfAbsent("rank_own", new JSONArray()); // titles from the ranks: none kept here
            s().table("g_relations").stream().filter(rel -> rel.getLongValue("top") > 0 && (w.equals(rel.getString("a")) || w.equals(rel.getString("b"))))
                    .max((x, y) -> Long.compare(x.getLongValue("top"), y.getLongValue("top")))
                    .ifPresent(rel -> info.put("rela_wowoid", w.equals(rel.getString("a")) ? rel.getString("b") : rel.getString("a")));
            m.put("user_info", info);
            m.put("photo_wall", photos(w));
            m.put("xz_wall", new JSONArray());
            JSONArray cars = new JSONArray();
            for (JSONObject have : s().table("g_items")) {
                JSONObject o = item(have.getString("id"));
                if (w.equals(have.getString("wowo_id")) && o != null && "car".equals(o.getString("kind"))) cars.add(forSale(o, 2));
            }
            m.put("car_data", cars);
            m.put("rank_own", new JSONArray());
            return m;
        });
        // user/userVisit {wowo_id, to_wowo_id}: records a visit (once a day per visitor)
        Server.on("api/user/userVisit", r -> {
            String from = r.param("wowo_id", "");
            String to = r.param("to_wowo_id", "");
            if (from.equals(to) || s().user(to) == null) return "";
            s().table("g_visits").removeIf(v -> to.equals(v.getString("wowo_id")) && from.equals(v.getString("from"))
                    && v.getString("time").startsWith(today()));
            JSONObject v = new JSONObject(true);
            v.put("wowo_id", to);
            v.put("from", from);
            v.put("time", now());
            s().table("g_visits").add(0, v);
            counts(s().user(to));
            Push.visit(from, to);
            return "";
        });
        // user/getUserVisit {wowo_id, page} -> [UserModel] of visitors, newest first
        Server.on("api/user/getUserVisit", r -> {
            JSONArray all = new JSONArray();
            for (JSONObject v : s().table("g_visits")) {
                JSONObject u = s().user(v.getString("from"));
                if (u != null && r.param("wowo_id", "").equals(v.getString("wowo_id"))) {
                    JSONObject c = u.clone();
                    c.put("last_time", v.getString("time"));
                    all.add(c);
                }
            }
            return page(all, r, 20);
        });
        // user/getUserGift {wowo_id, login_user} -> [GiftRecordModel]: gifts received, by gift
        Server.on("api/user/getUserGift", r -> giftWall(r.param("wowo_id", "")));
        // user/getUserGiftLog {wowo_id, page} -> [GiftRecordListModel], newest first
        Server.on("api/user/getUserGiftLog", r -> {
            JSONArray all = new JSONArray();
            List<JSONObject> log = s().table("gift_log");
            for (int i = log.size() - 1; i >= 0; i--) {
                JSONObject g = log.get(i);
                if (!r.param("wowo_id", "").equals(g.getString("to_wowoid"))) continue;
                JSONObject m = new JSONObject(true);
                m.put("wowo_id", g.getString("m_wowoid"));
                m.put("nickname", g.getString("m_nickname"));
                m.put("icon_url", g.getString("icon_url"));
                m.put("charm_num", "+" + g.getIntValue("price") * g.getIntValue("gift_num"));
                m.put("points_num", "+" + g.getIntValue("price") * g.getIntValue("gift_num"));
                m.put("add_time", g.getString("gift_time"));
                m.put("gift_title", "Gift received");
                m.put("gift_img", g.getString("gift_icon"));
                m.put("gift_name", g.getString("gift_name"));
                m.put("quantity", g.getString("gift_num"));
                all.add(m);
            }
            return page(all, r, 20);
        });
        // user/getUserMedal {wowo_id} -> [XunzhangModel]
        Server.on("api/user/getUserMedal", r -> {
            JSONObject u = s().user(r.param("wowo_id"));
            JSONArray a = new JSONArray();
            if (u != null && u.getJSONArray("user_medal") != null) {
                for (Object o : u.getJSONArray("user_medal")) {
                    JSONObject m = new JSONObject(true);
                    m.put("img", ((JSONObject) o).getString("img"));
                    m.put("condition_text", ((JSONObject) o).getString("name"));
                    a.add(m);
                }
            }
            return a;
        });

        // Wallet. room/getRechargeV2 -> [CZCoinModel]; `info` is the Play product id; `price` is in
        // Hong Kong dollars (PayCoinAdapter shows "HK$" and its whole part when the store gives no price)
        Server.on("api/room/getRechargeV2", r -> {
            JSONArray a = new JSONArray();
            int[][] packs = {{60, 0, 800}, {300, 30, 3800}, {980, 120, 11800}};
            for (int[] p : packs) {
                JSONObject m = new JSONObject(true);
                m.put("google_product_id", "diamond_" + p[0]);
                m.put("info", "diamond_" + p[0]);
                m.put("inc_diamond", p[0]);
                m.put("give_diamond", p[1]);
                m.put("price", p[2] / 100.0);
                a.add(m);
            }
            return a;
        });
        // Paynew/googlePayMakeNew20210202 {wowo_id, recharge_id, googleInfo, currency_type, payment_amount}
        // -> GoogleOrderModel {order_id, googleInfo}: an unpaid order
        Server.on("api/Paynew/googlePayMakeNew20210202", r -> {
            JSONObject u = me(r);
            String product = r.param("recharge_id", "");
            if (u == null || !product.startsWith("diamond_")) return Server.fail("Could not create the order");
            JSONObject o = new JSONObject(true);
            o.put("order_id", "G" + s().nextId());
            o.put("wowo_id", wowo(u));
            o.put("product", product);
            o.put("status", "unpaid");
            s().table("g_orders").add(o);
            JSONObject m = new JSONObject(true);
            m.put("order_id", o.getString("order_id"));
            m.put("googleInfo", urlDecode(r.param("googleInfo", "")));
            return m;
        });
        // Paynew/googlePayNotify {wowo_id, order_info (the Play purchase json), order_id, order_token}
        // -> UserModel: credits the order's diamonds once, when the purchase is for the order's product;
        // the first paid order also gives the first-pay gifts (Home.FIRST_PAY_GIFTS)
        Server.on("api/Paynew/googlePayNotify", r -> {
            JSONObject u = me(r);
            if (u == null) return Server.fail("user not found");
            JSONObject order = null;
            for (JSONObject o : s().table("g_orders")) {
                if (o.getString("order_id").equals(r.param("order_id")) && wowo(u).equals(o.getString("wowo_id"))) order = o;
            }
            if (order == null) return Server.fail("No such order");
            if ("paid".equals(order.getString("status"))) return u;
            JSONObject purchase;
            try {
                purchase = JSON.parseObject(r.param("order_info", "{}"));
            } catch (Exception e) {
                return Server.fail("Bad purchase");
            }
            String token = r.param("order_token", "");
            if (token.isEmpty() || !token.equals(purchase.getString("purchaseToken"))
                    || !order.getString("product").equals(purchase.getString("productId"))
                    || pair("g_used_tokens", token, "")) {
                return Server.fail("The purchase does not match the order");
            }
            setPair("g_used_tokens", token, "");
            order.put("status", "paid");
            int n = Integer.parseInt(order.getString("product").substring(8));
            int bonus = n == 300 ? 30 : n == 980 ? 120 : 0;
            credit(u, "diamond_num", n + bonus, "Recharge");
            if (u.getIntValue("paid") != 1) {
                for (String[] g : Home.FIRST_PAY_GIFTS) RoomScreens.bag(u).put(g[0], RoomScreens.bag(u).getIntValue(g[0]) + Integer.parseInt(g[1]));
            }
            u.put("paid", 1);
            return u;
        });
        // pay/orderStatus {wowo_id, order_id, msg|msg_new}: the client's report of a failed purchase, kept
        Server.on("api/pay/orderStatus", r -> {
            s().table("g_order_reports").add(new JSONObject(new java.util.LinkedHashMap<>(r.params)));
            return "";
        });
        // room/getRechargeCoin -> GoldAllModel {min, max, coinInfos}: 1 diamond buys 10 coins
        Server.on("api/room/getRechargeCoin", r -> {
            JSONObject m = new JSONObject(true);
            m.put("min", 10);
            m.put("max", 100000);
            JSONArray a = new JSONArray();
            for (int c : new int[]{100, 500, 1000, 5000}) {
                JSONObject g = new JSONObject(true);
                g.put("id", String.valueOf(c));
                g.put("coin_num", c);
                g.put("diamond_num", c / 10);
                a.add(g);
            }
            m.put("coinInfos", a);
            return m;
        });
        // user/buy_coin {user_id, coin_num} -> GoldResultModel {diamond_num, coin_num, coin_num_sucess}
        Server.on("api/user/buy_coin", r -> {
            JSONObject u = me(r);
            if (u == null) return Server.fail("user not found");
            int coins = r.intParam("coin_num", 0);
            if (coins < 10 || coins > 100000 || coins % 10 != 0) return Server.fail("Enter 10 to 100000 coins, in tens");
            int cost = coins / 10;
            if (u.getIntValue("diamond_num") < cost) return Server.fail("Not enough diamonds: " + cost + " needed");
            credit(u, "diamond_num", -cost, "Exchanged for coins");
            credit(u, "coin_num", coins, "Exchanged from diamonds");
            JSONObject m = new JSONObject(true);
            m.put("diamond_num", u.getIntValue("diamond_num"));
            m.put("coin_num", u.getIntValue("coin_num"));
            m.put("coin_num_sucess", coins);
            return m;
        });
        // user/getUserDiamondLog {wowo_id, page, source_type (2 coins, else diamonds)} -> [PayRecordModel]
        Server.on("api/user/getUserDiamondLog", r -> {
            int type = r.intParam("source_type", 1) == 2 ? 2 : 1;
            JSONArray all = new JSONArray();
            for (JSONObject l : s().table("g_balance_log")) {
                if (r.param("wowo_id", "").equals(l.getString("wowo_id")) && l.getIntValue("source_type") == type) all.add(l);
            }
            return page(all, r, 20);
        });
        // app/setting/getExchange {user_id} -> [MineIntegralModel]: points -> diamonds offers
        Server.on("app/setting/getExchange", r -> {
            JSONArray a = new JSONArray();
            int[][] offers = {{100, 10}, {500, 55}, {1000, 120}};
            for (int[] o : offers) {
                JSONObject m = new JSONObject(true);
                m.put("key", "p" + o[0]);
                m.put("title", o[1] + " diamonds");
                m.put("points", o[0]);
                m.put("dec_points", String.valueOf(o[0]));
                m.put("inc_diamond", String.valueOf(o[1]));
                a.add(m);
            }
            return a;
        });
        // app/userinfo/pointsToJewel {user_id, key, num, inc_diamond, type} -> MineIntegralModel (the new balances)
        Server.on("app/userinfo/pointsToJewel", r -> {
            JSONObject u = me(r);
            if (u == null) return Server.fail("user not found");
            String key = r.param("key", "");
            int points = key.startsWith("p") ? Integer.parseInt("0" + key.substring(1).replaceAll("\\D", "")) : 0;
            int diamonds = points == 100 ? 10 : points == 500 ? 55 : points == 1000 ? 120 : 0;
            if (diamonds == 0) return Server.fail("No such offer");
            if (u.getIntValue("points_num") < points) return Server.fail("Not enough points");
            credit(u, "points_num", -points, "Exchanged for diamonds");
            credit(u, "diamond_num", diamonds, "Exchanged from points");
            JSONObject m = new JSONObject(true);
            m.put("points", u.getIntValue("points_num"));
            m.put("inc_diamond", String.valueOf(diamonds));
            m.put("num", u.getIntValue("diamond_num"));
            return m;
        });
        // app/userinfo/getPointsLog {user_id, page} -> [MineIntegralModel {title, num, add_time}]
        Server.on("app/userinfo/getPointsLog", r -> {
            JSONObject u = me(r);
            JSONArray all = new JSONArray();
            for (JSONObject l : s().table("g_balance_log")) {
                if (u != null && wowo(u).equals(l.getString("wowo_id")) && l.getIntValue("source_type") == 3) {
                    JSONObject m = new JSONObject(true);
                    m.put("title", l.getString("title"));
                    m.put("num", l.getIntValue("num"));
                    m.put("add_time", l.getString("add_time"));
                    all.add(m);
                }
            }
            return page(all, r, 20);
        });

        // Store: shop/get* {wowo_id, num_type} -> [ShopHeadModel]; user/getUser* {wowo_id} -> the items owned
        for (String[] k : KINDS) {
            if (!k[1].isEmpty()) {
                Server.on(k[1], r -> {
                    int numType = r.intParam("num_type", 2) == 1 ? 1 : 2;
                    JSONArray a = new JSONArray();
                    for (JSONObject o : catalogue()) {
                        if (k[0].equals(o.getString("kind"))) a.add(forSale(o, numType));
                    }
                    return a;
                });
            }
            Server.on(k[2], r -> {
                JSONObject u = me(r);
                if (u == null) return Server.fail("user not found");
                JSONArray a = new JSONArray();
                for (JSONObject have : s().table("g_items")) {
                    JSONObject o = item(have.getString("id"));
                    if (wowo(u).equals(have.getString("wowo_id")) && o != null && k[0].equals(o.getString("kind"))
                            && have.getLongValue("until") > System.currentTimeMillis()) {
                        JSONObject m = forSale(o, 2);
                        m.put("info", "Until " + new SimpleDateFormat("yyyy-MM-dd").format(new Date(have.getLongValue("until"))));
                        a.add(m);
                    }
                }
                return a;
            });
        }
        // shop/buyDress, buyGame, buyProfileTheme {wowo_id, id, num_type, to_wowo_id?} -> the buyer's UserModel
        Server.Handler buyDress = r -> {
            JSONObject u = me(r);
            if (u == null) return Server.fail("user not found");
            JSONObject to = null;
            if (!r.param("to_wowo_id", "").isEmpty()) {
                to = s().user(r.param("to_wowo_id"));
                if (to == null) return Server.fail("user not found");
            }
            Server.Reply refused = buy(u, to, r.param("id", ""), r.intParam("num_type", 2) == 1 ? 1 : 2);
            return refused != null ? refused : u;
        };
        Server.on("api/shop/buyDress", buyDress);
        Server.on("api/shop/buyGame", buyDress);
        Server.on("api/shop/buyProfileTheme", buyDress);
        // shop/buyRoomBackground {wowo_id, id, type, num_type} -> ShopThemeBuyModel {userModel, shopList}
        Server.on("api/shop/buyRoomBackground", r -> {
            JSONObject u = me(r);
            if (u == null) return Server.fail("user not found");
            int numType = r.intParam("num_type", 2) == 1 ? 1 : 2;
            Server.Reply refused = buy(u, null, r.param("id", ""), numType);
            if (refused != null) return refused;
            JSONObject m = new JSONObject(true);
            m.put("userModel", u);
            JSONArray list = new JSONArray();
            for (JSONObject o : catalogue()) {
                if ("theme".equals(o.getString("kind"))) list.add(forSale(o, numType));
            }
            m.put("shopList", list);
            return m;
        });

        // Tasks. task_info/getTaskList {user_id} -> [TaskListModel]; task_status 0 to do, 1 to claim, 2 claimed
        Server.on("api/task_info/getTaskList", r -> {
            JSONObject u = me(r);
            if (u == null) return Server.fail("user not found");
            JSONArray tasks = new JSONArray();
            for (Object[] t : TASKS) {
                int type = (Integer) t[0];
                JSONObject m = new JSONObject(true);
                m.put("task_type", type);
                m.put("task_name", t[1]);
                m.put("task_process", "");
                m.put("money_desc", "+" + t[2] + " diamonds");
                m.put("task_status", pair("g_task_claimed", wowo(u), today() + "/" + type) ? 2 : taskDone(u, type) ? 1 : 0);
                m.put("task_url", "");
                m.put("share_url", State.BASE + "h5/share");
                m.put("share_title", "Come and chat with me");
                m.put("share_desc", "");
                m.put("share_icon", "");
                tasks.add(m);
            }
            JSONObject list = new JSONObject(true);
            list.put("task_list_title", "Daily tasks");
            list.put("task_list", tasks);
            JSONArray a = new JSONArray();
            a.add(list);
            return a;
        });
        // task_info/updateTask {user_id, task_type, update_type}: 2 claims a done task's reward, else marks it done
        Server.on("api/task_info/updateTask", r -> {
            JSONObject u = me(r);
            if (u == null) return Server.fail("user not found");
            int type = r.intParam("task_type", -1);
            Object[] task = null;
            for (Object[] t : TASKS) if ((Integer) t[0] == type) task = t;
            if (task == null) return "";
            String key = today() + "/" + type;
            if (!"2".equals(r.param("update_type"))) {
                setPair("g_task_done", wowo(u), key);
                return "";
            }
            if (pair("g_task_claimed", wowo(u), key)) return Server.fail("Already claimed");
            if (!taskDone(u, type)) return Server.fail("The task is not done yet");
            setPair("g_task_claimed", wowo(u), key);
            credit(u, "diamond_num", (Integer) task[2], "Task: " + task[1]);
            return "";
        });
        // sign_in/getSignInInfo {user_id} -> SignModel; sign_in/signIn {user_id} -> SignModel after signing today
        Server.on("api/sign_in/getSignInInfo", r -> {
            JSONObject u = me(r);
            return u == null ? Server.fail("user not found") : signModel(u);
        });
        Server.on("api/sign_in/signIn", r -> {
            JSONObject u = me(r);
            if (u == null) return Server.fail("user not found");
            JSONObject before = signModel(u);
            if (before.getIntValue("is_sign") == 1) return Server.fail("Already checked in today");
            int day = before.getIntValue("sign_total") + 1;
            u.put("g_sign_total", day > 7 ? 1 : day);
            u.put("g_sign_last", today());
            int prize = signPrize(day);
            credit(u, "coin_num", prize, "Daily check-in");
            return Server.ok("Checked in: +" + prize + " coins", signModel(u));
        });
        // user/getRandomUser {wowo_id} -> UserModel of someone else to greet
        Server.on("api/user/getRandomUser", r -> {
            for (JSONObject u : s().usersList()) {
                if (!u.getString("wowo_id").equals(r.param("wowo_id")) && !"2".equals(u.getString("user_identity"))) return u;
            }
            return Server.fail("Nobody else is here yet");
        });
        // invite/getInviteList {wowo_id} -> [InviteModel] of users who registered with this inviter (pid)
        Server.on("api/invite/getInviteList", r -> {
            JSONObject me = me(r);
            JSONArray a = new JSONArray();
            if (me == null) return a;
            for (JSONObject u : s().usersList()) {
                if (!wowo(me).equals(u.getString("pid"))) continue;
                JSONObject m = new JSONObject(true);
                for (String f : new String[]{"wowo_id", "yunxin_accid", "nickname", "icon_url", "sex"}) m.put(f, u.get(f));
                m.put("time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(u.getLongValue("register_time") * 1000)));
                m.put("status", pair("g_invite_claimed", wowo(me), wowo(u)) ? "2" : "1");
                m.put("prize_diamond", "20");
                a.add(m);
            }
            return a;
        });
        // invite/exchange {wowo_id, to_wowo_id}: claims the invite reward once
        Server.on("api/invite/exchange", r -> {
            JSONObject me = me(r);
            JSONObject to = s().user(r.param("to_wowo_id"));
            if (me == null || to == null || !wowo(me).equals(to.getString("pid"))) return Server.fail("No such invite");
            if (pair("g_invite_claimed", wowo(me), wowo(to))) return Server.fail("Already claimed");
            setPair("g_invite_claimed", wowo(me), wowo(to));
            credit(me, "diamond_num", 20, "Invite reward");
            return "";
        });

        // Settings. user/feedback {wowo_id, info, contact, imgs}; user/uploadIdImage (multipart) {wowo_id, true_name, card_id}
        Server.on("api/user/feedback", r -> {
            if (r.param("info", "").isEmpty()) return Server.fail("Feedback cannot be empty");
            s().table("g_feedback").add(new JSONObject(new java.util.LinkedHashMap<>(r.params)));
            return "";
        });
        Server.on("api/user/uploadIdImage", r -> {
            JSONObject u = me(r);
            if (u == null) return Server.fail("user not found");
            if (r.param("true_name", "").isEmpty() || r.param("card_id", "").isEmpty() || r.files.isEmpty()) {
                return Server.fail("Information incomplete");
            }
            JSONObject o = new JSONObject(new java.util.LinkedHashMap<>(r.params));
            JSONArray imgs = new JSONArray();
            for (State.Upload f : r.files.values()) imgs.add(f.url);
            o.put("imgs", imgs);
            s().table("g_real_name").add(o);
            u.put("is_certification", 2);
            return "";
        });

        // user/getMyIconLists {wowo_id} -> [MineItemModel]: the extra rows of the Me tab (table g_mine_items)
        Server.on("api/user/getMyIconLists", r -> new JSONArray(new java.util.ArrayList<>(s().table("g_mine_items"))));

        // Relations / CP (HUserelationFragment, HKuoTaActivity, HUserSpeeddialog)
        registerRelations();
    }

    /** A relation as UserItemModel, seen by `viewer`: the other side's user fields and the tags. */
    static JSONObject relationFor(JSONObject rel, String viewer) {
        boolean left = viewer.equals(rel.getString("a"));
        JSONObject other = s().user(left ? rel.getString("b") : rel.getString("a"));
        JSONObject m = new JSONObject(true);
        m.put("rid", rel.getString("rid"));
        m.put("tag_left", left ? rel.getString("tag_left") : rel.getString("tag_right"));
        m.put("tag_right", left ? rel.getString("tag_right") : rel.getString("tag_left"));
        m.put("upTime", rel.getString("upTime"));
        m.put("is_show", rel.getString("is_show"));
        m.put("is_wait", "0");
        m.put("isLock", "0");
        m.put("loved", "0");
        m.put("loved_max", "1000"); // the day's intimacy cap
        m.put("all_loved", "0");
        long until = rel.getLongValue("speed_until") - System.currentTimeMillis();
        m.put("remain_time", until > 0 ? (until / 3600000L + 1) + " h" : "");
        if (other != null) {
            for (String f : new String[]{"wowo_id", "nickname", "icon_url", "sex", "yunxin_accid"}) m.put(f, other.get(f));
        }
        return m;
    }

    static boolean related(String a, String b) {
        for (JSONObject rel : s().table("g_relations")) {
            if (a.equals(rel.getString("a")) && b.equals(rel.getString("b")) || b.equals(rel.getString("a")) && a.equals(rel.getString("b"))) return true;
        }
        return false;
    }

    static void registerRelations() {
        // user/getRelationTags {wowo_id} -> [GxBqModel {icon, tag_left, tag_right}]: the relations one can ask for
        Server.on("api/user/getRelationTags", r -> {
            JSONArray a = new JSONArray();
            String[][] tags = {{"Husband", "Wife"}, {"Best friend", "Best friend"}, {"Brother", "Sister"}};
            for (String[] t : tags) {
                JSONObject m = new JSONObject(true);
                m.put("icon", "");
                m.put("tag_left", t[0]);
                m.put("tag_right", t[1]);
                a.add(m);
            }
            return a;
        });
        // user/canRelation {left_wowo_id, right_wowo_id, left_tag, right_tag}: ok when the two have no relation yet
        Server.on("api/user/canRelation", r -> {
            String a = r.param("left_wowo_id", "");
            String b = r.param("right_wowo_id", "");
            if (a.equals(b) || s().user(a) == null || s().user(b) == null) return Server.fail("You cannot ask this user");
            if (related(a, b)) return Server.fail("You already have a relation");
            return "1";
        });
        // user/withRelation {left_wowo_id, right_wowo_id, left_tag, right_tag}: the asked user agreed
        Server.on("api/user/withRelation", r -> {
            String a = r.param("left_wowo_id", "");
            String b = r.param("right_wowo_id", "");
            if (a.equals(b) || s().user(a) == null || s().user(b) == null) return Server.fail("user not found");
            if (related(a, b)) return Server.fail("You already have a relation");
            JSONObject rel = new JSONObject(true);
            rel.put("rid", s().nextId());
            rel.put("a", a);
            rel.put("b", b);
            rel.put("tag_left", r.param("left_tag", ""));
            rel.put("tag_right", r.param("right_tag", ""));
            rel.put("upTime", now());
            rel.put("is_show", "1");
            rel.put("top", 0L);
            s().table("g_relations").add(rel);
            return "";
        });
        // user/getRelationShip {wowo_id, login_user} -> [UserItemModel], the one set on top first
        Server.on("api/user/getRelationShip", r -> {
            String w = r.param("wowo_id", "");
            JSONArray a = new JSONArray();
            s().table("g_relations").stream().filter(rel -> w.equals(rel.getString("a")) || w.equals(rel.getString("b")))
                    .sorted((x, y) -> Long.compare(y.getLongValue("top"), x.getLongValue("top")))
                    .forEach(rel -> a.add(relationFor(rel, w)));
            // on the owner's own page (login_user): the free relation places, then one locked place to buy (buyRelationPosition)
            if (!w.equals(r.param("login_user", ""))) return a;
            JSONObject u = s().user(w);
            int places = u == null ? 0 : u.getIntValue("relation_places") > 0 ? u.getIntValue("relation_places") : 3;
            for (int i = a.size(); i < places; i++) a.add(new JSONObject(true).fluentPut("wowo_id", "").fluentPut("isLock", "0"));
            a.add(new JSONObject(true).fluentPut("wowo_id", "").fluentPut("isLock", "1").fluentPut("unlock_price", String.valueOf(PLACE_PRICE)));
            return a;
        });
        // user/getShowRelationShip {wowo_id} -> [UserItemModel]: the relations shown on the Me tab (is_show "1")
        Server.on("api/user/getShowRelationShip", r -> {
            String w = r.param("wowo_id", "");
            JSONArray a = new JSONArray();
            s().table("g_relations").stream().filter(rel -> (w.equals(rel.getString("a")) || w.equals(rel.getString("b")))
                            && "1".equals(rel.getString("is_show")))
                    .sorted((x, y) -> Long.compare(y.getLongValue("top"), x.getLongValue("top")))
                    .forEach(rel -> a.add(relationFor(rel, w)));
            return a;
        });
        // user_relation/RelationCardShow {type} -> RelationSpeedModel {title, content, diamond, day}: the speed card offer
        Server.on("api/user_relation/RelationCardShow", r -> new JSONObject(true)
                .fluentPut("title", "1".equals(r.param("type")) ? "CP speed card" : "Relation speed card")
                .fluentPut("content", "Intimacy grows twice as fast")
                .fluentPut("diamond", String.valueOf(SPEED_PRICE)).fluentPut("day", String.valueOf(SPEED_DAYS)));
        // user_relation/buyRelationTopCard {user_id, rid}: pays the speed card in diamonds
        Server.on("api/user_relation/buyRelationTopCard", r -> {
            JSONObject u = me(r);
            if (u == null) return Server.fail("user not found");
            for (JSONObject rel : s().table("g_relations")) {
                if (!rel.getString("rid").equals(r.param("rid"))) continue;
                if (u.getIntValue("diamond_num") < SPEED_PRICE) return Server.fail("Not enough diamonds");
                credit(u, "diamond_num", -SPEED_PRICE, "Relation speed card");
                rel.put("speed_until", System.currentTimeMillis() + SPEED_DAYS * 86400000L);
                return "";
            }
            return Server.fail("No such relation");
        });
        // user_relation/buyRelationPosition {user_id} -> UserItemModel {all_num}: one more relation place
        Server.on("api/user_relation/buyRelationPosition", r -> {
            JSONObject u = me(r);
            if (u == null) return Server.fail("user not found");
            if (u.getIntValue("diamond_num") < PLACE_PRICE) return Server.fail("Not enough diamonds");
            credit(u, "diamond_num", -PLACE_PRICE, "Relation place");
            int places = (u.getIntValue("relation_places") > 0 ? u.getIntValue("relation_places") : 3) + 1;
            u.put("relation_places", places);
            return new JSONObject(true).fluentPut("all_num", String.valueOf(places));
        });
        // user/setRelationTop {rid, wowo_id, status}: status "0" puts it on top (the user's closest, rela_wowoid), "1" takes it off
        Server.on("api/user/setRelationTop", r -> {
            for (JSONObject rel : s().table("g_relations")) {
                if (rel.getString("rid").equals(r.param("rid"))) rel.put("top", "0".equals(r.param("status")) ? System.nanoTime() : 0L);
            }
            return "";
        });
        // user/deleteRelation {rid, wowo_id}: either side may end it
        Server.on("api/user/deleteRelation", r -> {
            String w = r.param("wowo_id", "");
            boolean gone = s().table("g_relations").removeIf(rel -> rel.getString("rid").equals(r.param("rid"))
                    && (w.equals(rel.getString("a")) || w.equals(rel.getString("b"))));
            return gone ? "" : Server.fail("No such relation");
        });
        // user/isShowRelationShip {wowo_id, rid, is_show}: unfolds or folds the relation card
        Server.on("api/user/isShowRelationShip", r -> {
            for (JSONObject rel : s().table("g_relations")) {
                if (rel.getString("rid").equals(r.param("rid"))) rel.put("is_show", r.param("is_show", "1"));
            }
            return "";
        });
    }
}
