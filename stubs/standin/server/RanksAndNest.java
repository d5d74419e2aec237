// Stand-in for the app's backend: the endpoints of ranks and more: ranks worked out from the gift
// log, relation ranks and the CP space of Me's relations ("nest": home, likes, love detail, sign-in,
// anniversaries, message board), the egg lottery (draws paid from the balance, prizes into the bag,
// records, ranks), medals, gift suits and series, the posts on a user page. h5/ pages are served by Server itself.
package standin.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

final class RanksAndNest {

    private static final Random RANDOM = new Random();
    /** Gift series (xi_lie): id, name, gift ids. */
    private static final String[][] SERIES = {{"1", "Romance", "1", "2", "3"}, {"2", "Sky", "4", "6"}};
    /** Gift suits: id, name, gift ids. */
    private static final String[][] SUITS = {{"1", "Sweet set", "1", "2", "5"}, {"2", "Royal set", "3", "4"}};
    /** Egg prize gift ids and weights (out of 100). */
    private static final String[] EGG_PRIZES = {"1", "5", "2", "6", "3", "4"};
    private static final int[] EGG_WEIGHTS = {40, 25, 15, 10, 7, 3};

    private RanksAndNest() {
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }

    static String day(int offset) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_YEAR, offset);
        return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
    }

    /** The gift log entries of a period: date_index 0 today, 1 this week, 2 all; before = the period before. */
    static List<JSONObject> period(int dateIndex, boolean before) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject g : State.get().table("gift_log")) {
            String d = g.getString("gift_time").substring(0, 10);
            boolean in;
            if (dateIndex == 0) {
                in = d.equals(day(before ? -1 : 0));
            } else if (dateIndex == 1) {
                int dow = (Calendar.getInstance().get(Calendar.DAY_OF_WEEK) + 5) % 7;
                String start = day(-dow - (before ? 7 : 0));
                String end = day(-dow + (before ? -1 : 6));
                in = d.compareTo(start) >= 0 && d.compareTo(end) <= 0;
            } else {
                in = !before;
            }
            if (in) out.add(g);
        }
        return out;
    }

    static JSONObject rankUser(JSONObject u, long count) {
        JSONObject o = new JSONObject(true);
        o.put("wowo_id", u.getString("wowo_id"));
        o.put("nickname", u.getString("nickname"));
        o.put("icon_url", u.getString("icon_url"));
        o.put("sex", u.getIntValue("sex"));
        o.put("count", String.valueOf(count));
        o.put("in_room_id", "");
        o.put("user_medal", new JSONArray());
        return o;
    }

    /** rank_index 0 wealth, 1 charm, 2 spending, 3 rooms, 4 room charm, 5 room spending (by room_id). */
    static JSONArray rank(List<JSONObject> log, int rankIndex, String roomId) {
        Map<String, Long> sums = new LinkedHashMap<>();
        for (JSONObject g : log) {
            if (rankIndex >= 4 && (roomId == null || !roomId.equals(g.getString("room_id")))) continue;
            String key = rankIndex == 3 ? g.getString("room_id") : (rankIndex == 1 || rankIndex == 4) ? g.getString("to_wowoid")
                    : g.getString("m_wowoid");
            if (key == null || key.isEmpty()) continue;
            sums.merge(key, (long) g.getIntValue("price") * g.getIntValue("gift_num"), Long::sum);
        }
        List<Map.Entry<String, Long>> sorted = new ArrayList<>(sums.entrySet());
        sorted.sort(Map.Entry.<String, Long>comparingByValue().reversed());
        JSONArray out = new JSONArray();
        long above = -1;
        for (Map.Entry<String, Long> e : sorted) {
            JSONObject o;
            if (rankIndex == 3) {
                JSONObject room = RoomScreens.room(e.getKey());
                if (room == null) continue;
                o = new JSONObject(true);
                o.put("wowo_id", room.getString("room_id"));
                o.put("in_room_id", room.getString("room_id"));
                o.put("nickname", room.getString("room_name"));
                o.put("icon_url", room.getString("room_icon"));
                o.put("count", String.valueOf(e.getValue()));
                o.put("user_medal", new JSONArray());
            } else {
                JSONObject u = State.get().user(e.getKey());
                if (u == null) continue;
                o = rankUser(u, e.getValue());
            }
            o.put("count_new", above < 0 ? 0 : (int) (above - e.getValue()));
            above = e.getValue();
            out.add(o);
        }
        return out;
    }

    // ---------------------------------------------------------------- relations

    /** The relations (Me's g_relations), each with its CP space data kept here in h_spaces by rid. */
    static synchronized List<JSONObject> relations() {
        List<JSONObject> spaces = State.get().table("h_spaces");
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject g : State.get().table("g_relations")) {
            JSONObject sp = null;
            for (JSONObject x : spaces) if (x.getString("rid").equals(g.getString("rid"))) sp = x;
            if (sp == null) {
                sp = new JSONObject(true);
                sp.put("rid", g.getString("rid"));
                sp.put("left_wowo_id", g.getString("a"));
                sp.put("right_wowo_id", g.getString("b"));
                sp.put("status", 1);
                sp.put("ukey", "space" + g.getString("rid"));
                sp.put("space_create", g.getString("upTime").substring(0, 10));
                sp.put("title", "");
                sp.put("background", "");
                sp.put("likes", new JSONArray());
                sp.put("signs", new JSONArray());
                sp.put("days", new JSONArray());
                sp.put("comments", new JSONArray());
                spaces.add(sp);
            }
            sp.put("tag_left", g.getString("tag_left"));
            sp.put("tag_right", g.getString("tag_right"));
            out.add(sp);
        }
        return out;
    }

    /** A couple's relation (the tags Me offers for it: Husband / Wife, or CP). */
    static boolean isCp(JSONObject rel) {
        String t = rel.getString("tag_left");
        return "CP".equalsIgnoreCase(t) || "Husband".equalsIgnoreCase(t) || "Wife".equalsIgnoreCase(t);
    }

    /** The agreed relation between two users, or null. */
    static JSONObject relationOf(String a, String b) {
        for (JSONObject o : relations()) {
            if (o.getIntValue("status") == 1 && ((o.getString("left_wowo_id").equals(a) && o.getString("right_wowo_id").equals(b))
                    || (o.getString("left_wowo_id").equals(b) && o.getString("right_wowo_id").equals(a)))) return o;
        }
        return null;
    }

    /** The user's CP relation, or null. */
    static JSONObject cpOf(String wowoId) {
        for (JSONObject o : relations()) {
            if (isCp(o) && (wowoId.equals(o.getString("left_wowo_id")) || wowoId.equals(o.getString("right_wowo_id")))) return o;
        }
        return null;
    }

    static JSONObject space(String ukey) {
        for (JSONObject o : relations()) if (ukey != null && ukey.equals(o.getString("ukey"))) return o;
        return null;
    }

    static String other(JSONObject rel, String wowoId) {
        return wowoId.equals(rel.getString("left_wowo_id")) ? rel.getString("right_wowo_id") : rel.getString("left_wowo_id");
    }

    /** Gifts the two partners sent each other, newest first. */
    static List<JSONObject> giftsBetween(JSONObject rel) {
        List<JSONObject> out = new ArrayList<>();
        String a = rel.getString("left_wowo_id");
        String b = rel.getString("right_wowo_id");
        for (JSONObject g : State.get().table("gift_log")) {
            String m = g.getString("m_wowoid");
            String t = g.getString("to_wowoid");
            if ((a.equals(m) && b.equals(t)) || (b.equals(m) && a.equals(t))) out.add(0, g);
        }
        return out;
    }

    /** Intimacy: the value of the gifts between the partners plus 10 a like and 5 a sign-in. */
    static long loved(JSONObject rel) {
        long v = 0;
        for (JSONObject g : giftsBetween(rel)) v += (long) g.getIntValue("price") * g.getIntValue("gift_num");
        return v + 10L * rel.getJSONArray("likes").size() + 5L * rel.getJSONArray("signs").size();
    }

    static JSONObject loveWall(JSONObject rel) {
        JSONObject l = State.get().user(rel.getString("left_wowo_id"));
        JSONObject r = State.get().user(rel.getString("right_wowo_id"));
        JSONObject o = new JSONObject(true);
        o.put("left_icon", l.getString("icon_url"));
        o.put("left_sex", l.getIntValue("sex"));
        o.put("left_nickname", l.getString("nickname"));
        o.put("left_wowoid", l.getString("wowo_id"));
        o.put("right_icon", r.getString("icon_url"));
        o.put("right_sex", r.getIntValue("sex"));
        o.put("right_nickname", r.getString("nickname"));
        o.put("right_wowoid", r.getString("wowo_id"));
        o.put("left_tag", rel.getString("tag_left"));
        o.put("right_tag", rel.getString("tag_right"));
        o.put("qm_num", String.valueOf(loved(rel)));
        o.put("qm_level_icon", "");
        o.put("type", 1);
        return o;
    }

    private static void registerRanks() {
        // rank/getUserRankBefore {rank_index, date_index, room_id} -> RankAllModel {now_info, before_info}
        Server.on("api/rank/getUserRankBefore", r -> {
            int rankIndex = r.intParam("rank_index", 0);
            int dateIndex = r.intParam("date_index", 0);
            JSONObject o = new JSONObject(true);
            o.put("now_info", rank(period(dateIndex, false), rankIndex, r.param("room_id")));
            JSONArray before = rank(period(dateIndex, true), rankIndex, r.param("room_id"));
            o.put("before_info", before.size() > 1 ? new JSONArray(before.subList(0, 1)) : before);
            return o;
        });
        // rank/getGameRank {rank_index 1 turntable / 2 dice / 3 / 4 flag, date_index, room_id} -> [RankModel]: the coins
        // won, from the turntable winners Games keeps (plate_wins, not dated, so every period shows them); the other
        // games keep no winners
        Server.on("api/rank/getGameRank", r -> {
            Map<String, Long> sums = new LinkedHashMap<>();
            if (r.intParam("rank_index", 1) == 1) {
                for (JSONObject w : State.get().table("plate_wins")) {
                    String room = r.param("room_id", "");
                    if (room.isEmpty() || "null".equals(room) || room.equals(w.getString("room_id"))) sums.merge(w.getString("send_wowoid"), w.getLongValue("all_coin_num"), Long::sum);
                }
            }
            JSONArray out = new JSONArray();
            sums.entrySet().stream().sorted(Map.Entry.<String, Long>comparingByValue().reversed()).forEach(e -> {
                JSONObject u = State.get().user(e.getKey());
                if (u != null) out.add(rankUser(u, e.getValue()));
            });
            return out;
        });
        // check/svga -> PopularRankTipsModel: no top-of-rank animations
        Server.on("api/check/svga", r -> new JSONObject(true));
        // rank/relation {type "cp" or other} -> [LoveWallModel] by intimacy
        Server.on("api/rank/relation", r -> {
            List<JSONObject> rels = new ArrayList<>();
            for (JSONObject o : relations()) {
                if ("cp".equals(r.param("type")) == isCp(o)) rels.add(o);
            }
            rels.sort(Comparator.comparingLong(RanksAndNest::loved).reversed());
            JSONArray out = new JSONArray();
            for (JSONObject o : rels) out.add(loveWall(o));
            return out;
        });
        // rank/ConfessionWall -> [LoveWallModel]: the gifts partners sent each other, newest first
        Server.on("api/rank/ConfessionWall", r -> {
            JSONArray out = new JSONArray();
            for (JSONObject rel : relations()) {
                if (rel.getIntValue("status") != 1) continue;
                for (JSONObject g : giftsBetween(rel)) {
                    JSONObject o = loveWall(rel);
                    boolean fromLeft = g.getString("m_wowoid").equals(rel.getString("left_wowo_id"));
                    if (!fromLeft) {
                        for (String k : new String[]{"icon", "sex", "nickname", "wowoid", "tag"}) {
                            Object t = o.get("left_" + k);
                            o.put("left_" + k, o.get("right_" + k));
                            o.put("right_" + k, t);
                        }
                    }
                    o.put("gift_icon", g.getString("gift_icon"));
                    o.put("gift_des", g.getString("gift_name") + " x" + g.getIntValue("gift_num"));
                    o.put("sendTime", g.getString("gift_time"));
                    out.add(o);
                }
            }
            out.sort(Comparator.comparing((Object o) -> ((JSONObject) o).getString("sendTime")).reversed());
            return out;
        });
        // rank/getXilieRank {xi_lie, wowo_id | ukey_req} -> SeriesRankModel {xi_lie, name, gift_list, gift_xilie, rank}
        Server.on("api/rank/getXilieRank", r -> series(seriesById(r.param("xi_lie", "1")), r.param("wowo_id")));
        // rank/getXilieAllRank -> [SeriesRankModel]
        Server.on("api/rank/getXilieAllRank", r -> {
            JSONArray out = new JSONArray();
            for (String[] s : SERIES) out.add(series(s, null));
            return out;
        });
        // user/getUserGiftXilie {wowo_id, login_user} -> [ExclusiveGiftModel] the series gifts the user received
        Server.on("api/user/getUserGiftXilie", r -> {
            JSONObject u = State.get().user(r.param("wowo_id"));
            if (u == null) return Server.fail("user not found");
            JSONArray out = new JSONArray();
            for (String[] s : SERIES) {
                JSONObject o = new JSONObject(true);
                o.put("xi_lie", s[0]);
                o.put("name", s[1]);
                JSONArray gifts = giftRecords(u, s, 2);
                boolean all = true;
                for (Object g : gifts) all &= !"0".equals(((JSONObject) g).getString("quantity"));
                o.put("gift_list", gifts);
                o.put("is_huang_guan", all);
                JSONObject cp = cpOf(u.getString("wowo_id"));
                o.put("ukey", cp == null ? "" : cp.getString("ukey"));
                out.add(o);
            }
            return out;
        });
        // user_gift/cp_room_gift_list {user_id, cp_user_id (wowo_id), lastid} -> [CpRecordModel]
        Server.on("api/user_gift/cp_room_gift_list", r -> {
            JSONObject u = r.user();
            JSONObject rel = u == null ? null : relationOf(u.getString("wowo_id"), r.param("cp_user_id", ""));
            JSONArray out = new JSONArray();
            if (rel == null || r.param("lastid") != null && !r.param("lastid").isEmpty() && !"0".equals(r.param("lastid"))) return out;
            for (JSONObject g : giftsBetween(rel)) {
                JSONObject o = new JSONObject(true);
                o.put("id", g.getString("id"));
                o.put("add_time", g.getString("gift_time"));
                o.put("m_wowoid", g.getString("m_wowoid"));
                o.put("m_nickname", g.getString("m_nickname"));
                o.put("m_icon_url", g.getString("icon_url"));
                o.put("to_wowoid", g.getString("to_wowoid"));
                o.put("to_nickname", g.getString("to_nickname"));
                o.put("to_icon_url", State.get().user(g.getString("to_wowoid")).getString("icon_url"));
                o.put("gift_name", g.getString("gift_name"));
                o.put("gift_icon", g.getString("gift_icon"));
                o.put("gift_num", g.getIntValue("gift_num"));
                o.put("price", g.getIntValue("price"));
                o.put("is_random_gift", g.getIntValue("is_random_gift"));
                o.put("use_account", g.getString("use_account"));
                out.add(o);
            }
            return out;
        });
    }

    static String[] seriesById(String id) {
        for (String[] s : SERIES) if (s[0].equals(id)) return s;
        return SERIES[0];
    }

    /** The gifts of a series or suit (ids from index `from`) with how many the user received. */
    static JSONArray giftRecords(JSONObject u, String[] set, int from) {
        JSONObject got = u == null ? null : u.getJSONObject("gifts_received");
        JSONArray out = new JSONArray();
        for (int i = from; i < set.length; i++) {
            JSONObject g = RoomScreens.gift(set[i]);
            JSONObject o = new JSONObject(true);
            o.put("gift_name", g.getString("gift_name"));
            o.put("gift_img", g.getString("gift_img"));
            o.put("tag_img", "");
            o.put("quantity", String.valueOf(got == null ? 0 : got.getIntValue(set[i])));
            out.add(o);
        }
        return out;
    }

    /** Who sent the user most of the series' gifts (gift_log), or null. */
    static JSONObject topSender(JSONObject u, String[] s) {
        List<String> names = new ArrayList<>();
        for (int i = 2; i < s.length; i++) names.add(RoomScreens.gift(s[i]).getString("gift_name"));
        Map<String, Integer> sent = new LinkedHashMap<>();
        for (JSONObject g : State.get().table("gift_log")) {
            if (u.getString("wowo_id").equals(g.getString("to_wowoid")) && names.contains(g.getString("gift_name"))) sent.merge(g.getString("m_wowoid"), g.getIntValue("gift_num"), Integer::sum);
        }
        String best = null;
        for (String k : sent.keySet()) if (best == null || sent.get(k) > sent.get(best)) best = k;
        return State.get().user(best);
    }

    /** SeriesRankModel: the series' gifts, what the user got of them, and the users ranked by the series gifts received. */
    static JSONObject series(String[] s, String wowoId) {
        JSONObject o = new JSONObject(true);
        o.put("xi_lie", s[0]);
        o.put("name", s[1]);
        JSONArray gifts = new JSONArray();
        for (int i = 2; i < s.length; i++) {
            JSONObject g = new JSONObject(true);
            g.put("img", RoomScreens.gift(s[i]).getString("gift_img"));
            gifts.add(g);
        }
        o.put("gift_list", gifts);
        o.put("gift_xilie", giftRecords(State.get().user(wowoId), s, 2));
        List<JSONObject> users = new ArrayList<>();
        Map<String, Integer> score = new LinkedHashMap<>();
        for (JSONObject u : State.get().usersList()) {
            JSONObject got = u.getJSONObject("gifts_received");
            int n = 0;
            for (int i = 2; got != null && i < s.length; i++) n += got.getIntValue(s[i]);
            if (n > 0) {
                users.add(u);
                score.put(u.getString("wowo_id"), n);
            }
        }
        users.sort(Comparator.comparingInt((JSONObject u) -> score.get(u.getString("wowo_id"))).reversed());
        JSONArray rank = new JSONArray();
        for (JSONObject u : users) {
            JSONObject w = new JSONObject(true);
            w.put("left_icon", u.getString("icon_url"));
            w.put("left_sex", u.getIntValue("sex"));
            w.put("left_nickname", u.getString("nickname"));
            w.put("left_wowoid", u.getString("wowo_id"));
            JSONObject top = topSender(u, s);
            JSONObject rel = top == null ? null : relationOf(u.getString("wowo_id"), top.getString("wowo_id"));
            boolean left = rel == null || u.getString("wowo_id").equals(rel.getString("left_wowo_id"));
            w.put("right_icon", top == null ? "" : top.getString("icon_url"));
            w.put("right_sex", top == null ? 0 : top.getIntValue("sex"));
            w.put("right_nickname", top == null ? "" : top.getString("nickname"));
            w.put("right_wowoid", top == null ? "" : top.getString("wowo_id"));
            w.put("left_tag", rel == null ? "" : rel.getString(left ? "tag_left" : "tag_right"));
            w.put("right_tag", rel == null ? "" : rel.getString(left ? "tag_right" : "tag_left"));
            w.put("qm_num", String.valueOf(score.get(u.getString("wowo_id"))));
            w.put("type", 0);
            rank.add(w);
        }
        o.put("rank", rank);
        return o;
    }

    private static void registerMedalsAndSuits() {
        // files/medal.png, medal_grey.png: a medal earned and not yet earned, one colour each
        Server.on("files/medal.png", r -> Startup.png(0xFFD966, 64, 64));
        Server.on("files/medal_grey.png", r -> Startup.png(0x999999, 64, 64));
        // files/medal.svga: the medals' animation (MedalDialog, gif_id)
        Server.on("files/medal.svga", r -> Server.raw(200, "application/octet-stream", medalSvga()));
        // rank/getUserMedalNew {wowo_id} -> [MedalModel {title, home_img, list: [MedalItemModel]}], earned from the user's records
        Server.on("api/rank/getUserMedalNew", r -> {
            JSONObject u = State.get().user(r.param("wowo_id"));
            if (u == null) return Server.fail("user not found");
            int sent = 0;
            for (JSONObject g : State.get().table("gift_log")) if (u.getString("wowo_id").equals(g.getString("m_wowoid"))) sent++;
            boolean cp = cpOf(u.getString("wowo_id")) != null;
            int eggs = 0;
            for (JSONObject e : State.get().table("egg_log")) if (u.getString("user_id").equals(e.getString("user_id"))) eggs++;
            JSONArray out = new JSONArray();
            out.add(medalGroup("Gifts", new Object[][]{{"First gift", "Send your first gift", sent >= 1}, {"Generous", "Send 10 gifts", sent >= 10}}));
            out.add(medalGroup("Charm", new Object[][]{{"Admired", "Receive 100 charm", u.getIntValue("charm_num") >= 100}}));
            out.add(medalGroup("Friends", new Object[][]{{"Sweetheart", "Have a CP", cp}, {"Lucky egg", "Smash an egg", eggs >= 1}}));
            return out;
        });
        // user/getGiftSuit {wowo_id (viewer), to_wowo_id (page owner)} -> GiftGroupAllModel {icon_url, nickname, gift_all_count, get_gift_all_count, suit_list}
        Server.on("api/user/getGiftSuit", r -> {
            JSONObject u = State.get().user(r.param("to_wowo_id", r.param("wowo_id")));
            if (u == null) u = r.user();
            if (u == null) return Server.fail("user not found");
            JSONObject o = new JSONObject(true);
            o.put("icon_url", u.getString("icon_url"));
            o.put("nickname", u.getString("nickname"));
            JSONArray suits = new JSONArray();
            int all = 0;
            int got = 0;
            for (String[] s : SUITS) {
                JSONObject g = new JSONObject(true);
                g.put("id", s[0]);
                g.put("name", s[1]);
                g.put("img", RoomScreens.gift(s[2]).getString("gift_img"));
                int have = 0;
                for (Object x : giftRecords(u, s, 2)) if (!"0".equals(((JSONObject) x).getString("quantity"))) have++;
                g.put("gift_count", s.length - 2);
                g.put("get_gift_count", have);
                all += s.length - 2;
                got += have;
                suits.add(g);
            }
            o.put("gift_all_count", all);
            o.put("get_gift_all_count", got);
            o.put("suit_list", suits);
            return o;
        });
        // user/suit_detail {id, wowo_id} -> [GiftGroupModel {gift_name, gift_img, quantity}]
        Server.on("api/user/suit_detail", r -> {
            JSONObject u = State.get().user(r.param("wowo_id"));
            if (u == null) u = r.user();
            String[] suit = SUITS[0];
            for (String[] s : SUITS) if (s[0].equals(r.param("id"))) suit = s;
            JSONArray out = new JSONArray();
            for (Object x : giftRecords(u, suit, 2)) {
                JSONObject g = (JSONObject) x;
                g.put("quantity", Integer.parseInt(g.getString("quantity")));
                out.add(g);
            }
            return out;
        });
    }

    /** The medals' animation, an SVGA 2 file: zlib'd protobuf MovieEntity {version "2.0.0", params {48 x 48, fps 20, frames 20}}. */
    static byte[] medalSvga() throws java.io.IOException {
        java.nio.ByteBuffer params = java.nio.ByteBuffer.allocate(14).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        params.put((byte) 0x0D).putFloat(48).put((byte) 0x15).putFloat(48).put((byte) 0x18).put((byte) 20).put((byte) 0x20).put((byte) 20);
        java.io.ByteArrayOutputStream movie = new java.io.ByteArrayOutputStream();
        movie.write(new byte[]{0x0A, 5});
        movie.write("2.0.0".getBytes(java.nio.charset.StandardCharsets.US_ASCII));
        movie.write(new byte[]{0x12, 14});
        movie.write(params.array());
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        try (java.util.zip.DeflaterOutputStream z = new java.util.zip.DeflaterOutputStream(out)) {
            movie.writeTo(z);
        }
        return out.toByteArray();
    }

    static JSONObject medalGroup(String title, Object[][] medals) {
        JSONObject o = new JSONObject(true);
        o.put("title", title);
        o.put("home_img", State.BASE + "files/medal.png");
        JSONArray list = new JSONArray();
        for (Object[] m : medals) {
            JSONObject i = new JSONObject(true);
            i.put("name", m[0]);
            i.put("info", m[1]);
            i.put("img", State.BASE + "files/medal.png");
            i.put("default_img", State.BASE + "files/medal_grey.png");
            i.put("gif_id", State.BASE + "files/medal.svga");
            i.put("add_time", (Boolean) m[2] ? day(0) : "");
            i.put("is_get", m[2]);
            list.add(i);
        }
        o.put("list", list);
        return o;
    }

    static JSONObject userFields(JSONObject o, String side, JSONObject u) {
        o.put(side + "_nickname", u.getString("nickname"));
        o.put(side + "_icon_url", u.getString("icon_url"));
        o.put(side + "_wowo_id", u.getString("wowo_id"));
        o.put(side + "_sex", u.getString("sex"));
        o.put(side + "_headwear", u.getString("headframe_url"));
        return o;
    }

    private static void registerNest() {
        // cp_space/home {wowo_id, login_user} -> NestModel of the user's CP space
        Server.on("api/cp_space/home", r -> {
            JSONObject rel = cpOf(r.param("wowo_id", ""));
            if (rel == null) return Server.fail("No CP space yet");
            JSONObject l = State.get().user(rel.getString("left_wowo_id"));
            JSONObject rt = State.get().user(rel.getString("right_wowo_id"));
            JSONObject o = new JSONObject(true);
            o.put("ukey", rel.getString("ukey"));
            long days = (System.currentTimeMillis() - new SimpleDateFormat("yyyy-MM-dd").parse(rel.getString("space_create")).getTime()) / 86400000L + 1;
            o.put("days", String.valueOf(days));
            o.put("time", String.valueOf(new SimpleDateFormat("yyyy-MM-dd").parse(rel.getString("space_create")).getTime() / 1000)); // seconds
            o.put("space_create", rel.getString("space_create"));
            o.put("loved", String.valueOf(loved(rel)));
            o.put("like_num", String.valueOf(rel.getJSONArray("likes").size()));
            o.put("is_like", rel.getJSONArray("likes").contains(r.param("login_user")) ? "1" : "0");
            o.put("relation_level", "1");
            o.put("title", rel.getString("title").isEmpty() ? l.getString("nickname") + " & " + rt.getString("nickname") : rel.getString("title"));
            userFields(o, "left", l);
            userFields(o, "right", rt);
            o.put("background", rel.getString("background"));
            JSONArray c = rel.getJSONArray("comments");
            if (!c.isEmpty()) o.put("cp_space_comment", c.get(c.size() - 1));
            return o;
        });
        // cp_space/like {user_id, ukey}: one like per user
        Server.on("api/cp_space/like", r -> {
            JSONObject rel = space(r.param("ukey"));
            JSONObject u = r.user();
            if (rel == null || u == null) return Server.fail("CP space not found");
            JSONArray likes = rel.getJSONArray("likes");
            if (likes.contains(u.getString("wowo_id"))) return Server.fail("You already liked this space");
            likes.add(u.getString("wowo_id"));
            return "";
        });
        // cp_space/likeHistory {ukey, page} -> [UserModel] who liked, newest first, 20 a page
        Server.on("api/cp_space/likeHistory", r -> {
            JSONObject rel = space(r.param("ukey"));
            JSONArray out = new JSONArray();
            if (rel == null) return out;
            JSONArray likes = rel.getJSONArray("likes");
            int page = r.intParam("page", 1);
            for (int i = likes.size() - 1 - (page - 1) * 20, n = 0; i >= 0 && n < 20; i--, n++) {
                JSONObject u = State.get().user(likes.getString(i));
                if (u != null) out.add(RoomScreens.userCard(u));
            }
            return out;
        });
        // cp_space/loveDetail {ukey} -> NestInfoModel: where the intimacy comes from
        Server.on("api/cp_space/loveDetail", r -> {
            JSONObject rel = space(r.param("ukey"));
            if (rel == null) return Server.fail("CP space not found");
            JSONObject o = new JSONObject(true);
            userFields(o, "left", State.get().user(rel.getString("left_wowo_id")));
            userFields(o, "right", State.get().user(rel.getString("right_wowo_id")));
            o.put("loved", String.valueOf(loved(rel)));
            o.put("sign_in_num", String.valueOf(rel.getJSONArray("signs").size()));
            o.put("like_num", String.valueOf(rel.getJSONArray("likes").size()));
            o.put("send_gift_num", String.valueOf(giftsBetween(rel).size()));
            o.put("together_room", "0");
            o.put("go_profile_num", "0");
            o.put("send_msg_num", "0");
            long beaten = 0;
            long total = 0;
            for (JSONObject x : relations()) {
                if (x.getIntValue("status") != 1 || x == rel) continue;
                total++;
                if (loved(x) < loved(rel)) beaten++;
            }
            o.put("defeat", total == 0 ? "100%" : (beaten * 100 / total) + "%");
            return o;
        });
        // cp_space/editBackground {ukey, image (file)}: the space's background picture
        Server.on("api/cp_space/editBackground", r -> {
            JSONObject rel = space(r.param("ukey"));
            State.Upload img = r.file("image");
            if (rel == null || img == null) return Server.fail("CP space not found");
            rel.put("background", img.url);
            return img.url;
        });
        // cp_space/saveSpaceName {ukey, space_name}
        Server.on("api/cp_space/saveSpaceName", r -> {
            JSONObject rel = space(r.param("ukey"));
            if (rel == null) return Server.fail("CP space not found");
            rel.put("title", r.param("space_name", ""));
            return "";
        });
        // cp_space/getSignInList {user_id} -> NestSignModel {re_sign_in, list: [{date, status}]}: the days signed this
        // month, status the side that signed ("left" / "right") or "all" when both did
        Server.on("api/cp_space/getSignInList", r -> {
            JSONObject u = r.user();
            JSONObject rel = u == null ? null : cpOf(u.getString("wowo_id"));
            if (rel == null) return Server.fail("No CP space yet");
            Map<String, String> days = new LinkedHashMap<>();
            String month = new SimpleDateFormat("yyyy-MM-").format(new Date());
            for (Object o : rel.getJSONArray("signs")) {
                String[] ds = o.toString().split("/"); // "date/side"
                if (ds[0].startsWith(month)) days.merge(ds[0], ds[1], (a, b) -> "all");
            }
            JSONArray list = new JSONArray();
            days.forEach((date, side) -> list.add(new JSONObject(true).fluentPut("date", date).fluentPut("status", side)));
            JSONObject o = new JSONObject(true);
            o.put("re_sign_in", "0");
            o.put("list", list);
            return o;
        });
        // cp_space/signin {user_id, status, date}: once a day for each partner
        Server.on("api/cp_space/signin", r -> {
            JSONObject u = r.user();
            JSONObject rel = u == null ? null : cpOf(u.getString("wowo_id"));
            if (rel == null) return Server.fail("No CP space yet");
            String sign = r.param("date", day(0)) + "/" + (u.getString("wowo_id").equals(rel.getString("left_wowo_id")) ? "left" : "right");
            if (rel.getJSONArray("signs").contains(sign)) return Server.fail("Already signed in");
            rel.getJSONArray("signs").add(sign);
            return "Signed in";
        });
        // wa/api/cp_space/anniver/index {ukey, last_id, user_id} -> NestDayAllModel {list}
        Server.on("wa/api/cp_space/anniver/index", r -> {
            JSONObject rel = space(r.param("ukey"));
            JSONObject o = new JSONObject(true);
            JSONArray list = new JSONArray();
            if (rel != null && (r.param("last_id") == null || r.param("last_id").isEmpty() || "0".equals(r.param("last_id")))) {
                JSONObject first = new JSONObject(true);
                first.put("id", "0");
                first.put("title", "Together");
                first.put("date", rel.getString("space_create"));
                first.put("type", "1");
                first.put("remind_type", 0);
                list.add(first);
                list.addAll(rel.getJSONArray("days"));
                for (Object x : list) {
                    JSONObject d = (JSONObject) x;
                    long n = java.time.temporal.ChronoUnit.DAYS.between(java.time.LocalDate.now(), java.time.LocalDate.parse(d.getString("date")));
                    d.put("days", String.valueOf(Math.abs(n)));
                }
            }
            o.put("list", list);
            return o;
        });
        // wa/api/cp_space/anniver/create|save {ukey, user_id, title, date, remind_type, id}
        Server.Handler saveDay = r -> {
            JSONObject rel = space(r.param("ukey"));
            if (rel == null) return Server.fail("CP space not found");
            JSONObject d = null;
            for (Object x : rel.getJSONArray("days")) if (((JSONObject) x).getString("id").equals(r.param("id"))) d = (JSONObject) x;
            if (d == null) {
                d = new JSONObject(true);
                d.put("id", State.get().nextId());
                d.put("type", "2");
                rel.getJSONArray("days").add(d);
            }
            d.put("title", r.param("title", ""));
            d.put("date", r.param("date", day(0)));
            d.put("remind_type", r.intParam("remind_type", 0));
            return "";
        };
        Server.on("wa/api/cp_space/anniver/create", saveDay);
        Server.on("wa/api/cp_space/anniver/save", saveDay);
        // wa/api/cp_space/anniver/delete {id, user_id}
        Server.on("wa/api/cp_space/anniver/delete", r -> {
            for (JSONObject rel : relations()) rel.getJSONArray("days").removeIf(x -> ((JSONObject) x).getString("id").equals(r.param("id")));
            return "";
        });
        // wa/api/cp_space/comments/index {user_id, ukey, last_id} -> NestLeaveAllModel {count, list}, newest first;
        // type 2 (only the CP) is hidden from others, type 3 (a visitor's, only for them and the CP) too
        Server.on("wa/api/cp_space/comments/index", r -> {
            JSONObject rel = space(r.param("ukey"));
            JSONObject u = r.user();
            JSONArray list = new JSONArray();
            if (rel != null) {
                boolean partner = u != null && (u.getString("wowo_id").equals(rel.getString("left_wowo_id"))
                        || u.getString("wowo_id").equals(rel.getString("right_wowo_id")));
                String last = r.param("last_id", "");
                JSONArray c = rel.getJSONArray("comments");
                for (int i = c.size() - 1; i >= 0; i--) {
                    JSONObject x = c.getJSONObject(i);
                    if (!last.isEmpty() && !"0".equals(last) && Long.parseLong(x.getString("id")) >= Long.parseLong(last)) continue;
                    if ("2".equals(x.getString("type")) && !partner) continue;
                    if ("3".equals(x.getString("type")) && !partner && !x.getString("wowo_id").equals(u == null ? null : u.getString("wowo_id"))) continue;
                    list.add(x);
                }
            }
            JSONObject o = new JSONObject(true);
            o.put("count", list.size());
            o.put("list", list);
            return o;
        });
        // wa/api/cp_space/comments/create {user_id, ukey, content, type 1 all / 2 only the CP / 3 a visitor's, private}
        Server.on("wa/api/cp_space/comments/create", r -> {
            JSONObject rel = space(r.param("ukey"));
            JSONObject u = r.user();
            if (rel == null || u == null) return Server.fail("CP space not found");
            if (r.param("content", "").trim().isEmpty()) return Server.fail("Write something first");
            JSONObject c = new JSONObject(true);
            c.put("id", State.get().nextId());
            c.put("type", r.param("type", "1"));
            c.put("content", r.param("content"));
            c.put("wowo_id", u.getString("wowo_id"));
            c.put("nickname", u.getString("nickname"));
            c.put("icon_url", u.getString("icon_url"));
            c.put("sex", u.getIntValue("sex"));
            c.put("add_time", now());
            rel.getJSONArray("comments").add(c);
            Push.board(rel, u, r.param("content"));
            return "";
        });
        // wa/api/cp_space/comments/delete {id, user_id}: the writer or a partner
        Server.on("wa/api/cp_space/comments/delete", r -> {
            for (JSONObject rel : relations()) rel.getJSONArray("comments").removeIf(x -> ((JSONObject) x).getString("id").equals(r.param("id")));
            return "";
        });
    }

    // ---------------------------------------------------------------- egg lottery

    static List<JSONObject> eggLog() {
        return State.get().table("egg_log");
    }

    private static void registerEgg() {
        // egg_jm/dark_jm {user_id, type magic|ordinary|vouchers, number 1|10, room_id} -> [EggModel]; the last one carries the balances
        Server.on("api/egg_jm/dark_jm", r -> {
            JSONObject u = r.user();
            if (u == null) return Server.fail("user not found");
            String type = r.param("type", "ordinary");
            int number = "10".equals(r.param("number")) ? 10 : 1;
            synchronized (State.get()) {
                if ("vouchers".equals(type)) {
                    if (u.getIntValue("eggDrop") < number) return Server.fail("Not enough vouchers");
                    u.put("eggDrop", u.getIntValue("eggDrop") - number);
                } else if (!RoomScreens.pay(u, 2, ("magic".equals(type) ? 1000 : 100) * number)) {
                    return Server.fail("Your diamond balance is too low");
                }
            }
            JSONArray out = new JSONArray();
            for (int i = 0; i < number; i++) {
                int roll = RANDOM.nextInt(100);
                int k = 0;
                // the magic hammer skips the cheapest prize
                if ("magic".equals(type)) roll = 40 + roll * 60 / 100;
                while (roll >= EGG_WEIGHTS[k]) roll -= EGG_WEIGHTS[k++];
                JSONObject g = RoomScreens.gift(EGG_PRIZES[k]);
                RoomScreens.bag(u).put(g.getString("gift_id"), RoomScreens.bag(u).getIntValue(g.getString("gift_id")) + 1);
                JSONObject e = new JSONObject(true);
                e.put("count", "1");
                e.put("user_id", u.getString("user_id"));
                e.put("nickname", u.getString("nickname"));
                e.put("icon_url", u.getString("icon_url"));
                e.put("gift_name", g.getString("gift_name"));
                e.put("gift_img", g.getString("gift_img"));
                e.put("price", g.getString("price"));
                e.put("add_time", now());
                e.put("tag_str", type);
                e.put("caidan", "0");
                eggLog().add(e);
                out.add(e.clone());
            }
            JSONObject last = (JSONObject) out.get(out.size() - 1);
            last.put("user_diamond", String.valueOf(u.getIntValue("diamond_num")));
            last.put("eggDrop", u.getIntValue("eggDrop"));
            return out;
        });
        // app/egg/getAwardTitle -> EggNoticeModel {list}: the last prizes won
        Server.on("app/egg/getAwardTitle", r -> {
            JSONArray list = new JSONArray();
            List<JSONObject> log = eggLog();
            for (int i = log.size() - 1; i >= 0 && list.size() < 10; i--) {
                list.add(log.get(i).getString("nickname") + " won " + log.get(i).getString("gift_name"));
            }
            JSONObject o = new JSONObject(true);
            o.put("list", list);
            return o;
        });
        // egg_jm/url -> EggJModel {topic_url}: the vouchers page
        Server.on("api/egg_jm/url", r -> {
            JSONObject o = new JSONObject(true);
            o.put("topic_url", "h5/egg.html#/vouchers");
            return o;
        });
        // egg_jm/getGiftImg -> BoxGiftModel {putong, mafa}: the prizes of the plain and the magic hammer
        Server.on("api/egg_jm/getGiftImg", r -> {
            JSONArray putong = new JSONArray();
            JSONArray mafa = new JSONArray();
            for (int i = 0; i < EGG_PRIZES.length; i++) {
                String img = RoomScreens.gift(EGG_PRIZES[i]).getString("gift_img");
                putong.add(img);
                if (i > 0) mafa.add(img);
            }
            JSONObject o = new JSONObject(true);
            o.put("putong", putong);
            o.put("mafa", mafa);
            return o;
        });
        // egg_jm/getUserEggLog {user_id, page} -> [EggModel] the user's prizes, newest first, 20 a page
        Server.on("api/egg_jm/getUserEggLog", r -> {
            JSONObject u = r.user();
            JSONArray out = new JSONArray();
            if (u == null) return out;
            List<JSONObject> mine = new ArrayList<>();
            for (JSONObject e : eggLog()) if (u.getString("user_id").equals(e.getString("user_id"))) mine.add(0, e);
            int page = r.intParam("page", 1);
            for (int i = (page - 1) * 20; i < mine.size() && i < page * 20; i++) out.add(mine.get(i));
            return out;
        });
        // app/egg/getRank {user_id} -> EggRankModel {today, yesterday}: users by prize value
        Server.on("app/egg/getRank", r -> {
            JSONObject o = new JSONObject(true);
            o.put("today", eggRank(day(0)));
            o.put("yesterday", eggRank(day(-1)));
            return o;
        });
        // app/egg/getXingYun {page} -> [EggModel]: the lucky ones, prizes worth 99 or more, newest first
        Server.on("app/egg/getXingYun", r -> {
            List<JSONObject> lucky = new ArrayList<>();
            for (JSONObject e : eggLog()) if (Integer.parseInt(e.getString("price")) >= 99) lucky.add(0, e);
            int page = r.intParam("page", 1);
            JSONArray out = new JSONArray();
            for (int i = (page - 1) * 20; i < lucky.size() && i < page * 20; i++) out.add(lucky.get(i));
            return out;
        });
    }

    static JSONArray eggRank(String date) {
        Map<String, Long> sums = new LinkedHashMap<>();
        for (JSONObject e : eggLog()) {
            if (e.getString("add_time").startsWith(date)) sums.merge(e.getString("user_id"), Long.parseLong(e.getString("price")), Long::sum);
        }
        JSONArray out = new JSONArray();
        sums.entrySet().stream().sorted(Map.Entry.<String, Long>comparingByValue().reversed()).forEach(en -> {
            JSONObject u = State.get().user(en.getKey());
            JSONObject o = new JSONObject(true);
            o.put("user_id", en.getKey());
            o.put("nickname", u.getString("nickname"));
            o.put("icon_url", u.getString("icon_url"));
            o.put("count", String.valueOf(en.getValue()));
            out.add(o);
        });
        return out;
    }

    /** user_post/getPost {wowo_id, curr_user, page}: the user's posts on their page, newest first, 10 a page (HDocFragment). */
    private static void registerPosts() {
        Server.on("api/user_post/getPost", r -> {
            String w = r.param("wowo_id", "");
            List<JSONObject> mine = new ArrayList<>();
            for (JSONObject p : new ArrayList<>(State.get().posts)) if (w.equals(p.getString("wowo_id"))) mine.add(0, p);
            JSONArray out = new JSONArray();
            int page = r.intParam("page", 1);
            for (int i = (page - 1) * 10; i < mine.size() && i < page * 10; i++) out.add(Social.postFor(mine.get(i), r.param("curr_user", "")));
            return out;
        });
    }

    static void register() {
        registerPosts();
        registerRanks();
        registerMedalsAndSuits();
        registerNest();
        registerEgg();
    }
}
