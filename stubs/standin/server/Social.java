// Stand-in for the app's backend: the endpoints of messages and moments: relations (follow,
// friend requests, friends, blacklist) kept in step with the IM stand-in's friends, the chat helpers,
// and the moments posts with their comments, likes and "about me" notices.
package standin.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.netease.nimlib.standin.ImStore;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Set;

final class Social {

    private Social() {
    }

    static State s() {
        return State.get();
    }

    /** A user by wowo_id, user_id or IM account (the chat screen sends the account as to_wowo_id). */
    static JSONObject anyUser(String id) {
        JSONObject u = s().user(id);
        if (u == null && id != null) {
            for (JSONObject o : s().usersList()) {
                if (id.equals(o.getString("yunxin_accid"))) return o;
            }
        }
        return u;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static boolean pair(String table, String a, String b) {
        for (JSONObject o : s().table(table)) {
            if (a.equals(o.getString("a")) && b.equals(o.getString("b"))) return true;
        }
        return false;
    }

    /** When a pair was set, or "". */
    static String pairTime(String table, String a, String b) {
        for (JSONObject o : s().table(table)) {
            if (a.equals(o.getString("a")) && b.equals(o.getString("b"))) return o.getString("time");
        }
        return "";
    }

    static void setPair(String table, String a, String b, boolean on) {
        List<JSONObject> t = s().table(table);
        for (JSONObject o : t) {
            if (a.equals(o.getString("a")) && b.equals(o.getString("b"))) {
                if (!on) t.remove(o);
                return;
            }
        }
        if (on) {
            JSONObject o = new JSONObject();
            o.put("a", a);
            o.put("b", b);
            o.put("time", now());
            t.add(o);
        }
    }

    static boolean friends(String a, String b) {
        return pair("friend", a, b);
    }

    /** A user as FriendBean / short user fields. */
    static JSONObject brief(JSONObject u) {
        JSONObject o = new JSONObject(true);
        for (String k : new String[]{"wowo_id", "user_id", "nickname", "icon_url", "sex", "age", "birthday", "yunxin_accid",
                "user_sign", "wealth_level_img", "charm_level_img", "online_level_img", "is_online", "user_medal"}) {
            if (u.containsKey(k)) o.put(k, u.get(k));
        }
        return o;
    }

    /** Keeps the IM profile's name and head in step with the app's user. */
    static void imProfile(JSONObject u) {
        JSONObject p = new JSONObject();
        p.put("name", u.getString("nickname"));
        p.put("avatar", u.getString("icon_url"));
        ImStore.get().updateUserInfo(u.getString("yunxin_accid"), p.toJSONString());
    }

    static void aboutMe(String to, JSONObject from, String type, String content, JSONObject post) {
        if (to == null || to.equals(from.getString("wowo_id"))) return;
        JSONObject n = new JSONObject(true);
        n.put("to", to);
        n.put("type", type);
        n.put("from_user", from.getString("wowo_id"));
        n.put("from_user_icon", from.getString("icon_url"));
        n.put("from_nickname", from.getString("nickname"));
        n.put("content", content);
        JSONArray imgs = post.getJSONArray("img_list");
        n.put("preview", imgs != null && !imgs.isEmpty() ? imgs.getString(0) : "");
        n.put("is_video", post.getString("video") == null || post.getString("video").isEmpty() ? "0" : "1");
        n.put("post_id", post.getIntValue("id"));
        n.put("time", now());
        s().table("about_me").add(n);
        Push.moments(to, from, content);
    }

    static JSONObject post(String id) {
        for (JSONObject p : s().posts) {
            if (p.getString("id").equals(id)) return p;
        }
        return null;
    }

    /** A post as the viewer sees it (is_like, counts). */
    static JSONObject postFor(JSONObject p, String viewer) {
        JSONObject o = p.clone();
        o.put("is_like", viewer != null && pair("post_like", p.getString("id"), viewer) ? 1 : 0);
        int likes = 0;
        for (JSONObject l : s().table("post_like")) {
            if (p.getString("id").equals(l.getString("a"))) likes++;
        }
        o.put("like_num", likes);
        int comments = 0;
        for (JSONObject c : s().table("comment")) {
            if (p.getString("id").equals(c.getString("post_id"))) comments++;
        }
        o.put("comment_num", comments);
        JSONArray imgs = p.getJSONArray("img_list");
        boolean video = p.getString("video") != null && !p.getString("video").isEmpty();
        o.put("item_type", video ? 3 : p.containsKey("sound_url") ? 2 : imgs != null && imgs.size() > 1 ? 1 : 0); // 0 one picture, 1 several, 2 sound, 3 video
        return o;
    }

    static JSONObject comment(String id) {
        for (JSONObject c : s().table("comment")) {
            if (c.getString("id").equals(id)) return c;
        }
        return null;
    }

    static JSONObject commentFor(JSONObject c, String viewer) {
        JSONObject o = c.clone();
        o.put("is_like", viewer != null && pair("comment_like", c.getString("id"), viewer) ? 1 : 0);
        int likes = 0;
        int replies = 0;
        for (JSONObject l : s().table("comment_like")) {
            if (c.getString("id").equals(l.getString("a"))) likes++;
        }
        for (JSONObject r : s().table("comment")) {
            if (c.getString("id").equals(r.getString("root"))) replies++;
        }
        o.put("like_num", likes);
        o.put("comment_num", replies);
        return o;
    }

    static JSONObject newComment(JSONObject u, JSONObject p, String root, String content) {
        JSONObject c = new JSONObject(true);
        c.put("id", Integer.parseInt(s().nextId()));
        c.put("post_id", p.getIntValue("id"));
        c.put("root", root);
        c.put("pid", Integer.parseInt(root));
        c.put("wowo_id", u.getString("wowo_id"));
        c.put("icon_url", u.getString("icon_url"));
        c.put("nickname", u.getString("nickname"));
        c.put("sex", u.getIntValue("sex"));
        c.put("comment_content", content);
        c.put("comment_time", now());
        s().table("comment").add(c);
        return c;
    }

    static void register() {
        // The server's own user Demo has posted once, so a hand run finds a post to open, comment and like.
        JSONObject demo = Im.demo();
        if (demo != null && s().posts.isEmpty()) {
            JSONObject p = brief(demo);
            p.put("id", Integer.parseInt(s().nextId()));
            p.put("content", "Welcome to Moments! Say hello below.");
            p.put("city", "");
            p.put("video", "");
            p.put("time", now());
            p.put("add_time", now());
            p.put("img_list", new JSONArray());
            p.put("big_img", "");
            p.put("at", new JSONArray());
            s().posts.add(p);
        }
        // user/setUserelation {wowo_id, to_wowo_id, status, msg}: 0 follow, 1 ask to be friends, 2 accept,
        // 3 ignore, 4 block, 5 unfollow, 6 delete friend, 7 unblock
        Server.on("api/user/setUserelation", r -> {
            JSONObject me = r.user();
            JSONObject to = anyUser(r.param("to_wowo_id"));
            if (me == null || to == null) return Server.fail("user not found");
            String a = me.getString("wowo_id");
            String b = to.getString("wowo_id");
            switch (r.param("status", "")) {
                case "0":
                    s().following(a).add(b);
                    Push.follow(me, b);
                    break;
                case "5":
                    s().following(a).remove(b);
                    break;
                case "1": {
                    if (friends(a, b)) return Server.fail("already friends");
                    JSONObject apply = brief(me);
                    apply.put("id", s().nextId());
                    apply.put("to_wowo_id", b);
                    apply.put("msg", r.param("msg", ""));
                    apply.put("status", "1");
                    s().table("friend_apply").add(apply);
                    ImStore.get().friendRequest(me.getString("yunxin_accid"), to.getString("yunxin_accid"), r.param("msg", ""));
                    break;
                }
                case "2":
                case "3":
                    for (JSONObject apply : s().table("friend_apply")) {
                        if (b.equals(apply.getString("wowo_id")) && a.equals(apply.getString("to_wowo_id")) && "1".equals(apply.getString("status"))) {
                            apply.put("status", r.param("status"));
                        }
                    }
                    if ("2".equals(r.param("status"))) {
                        setPair("friend", a, b, true);
                        setPair("friend", b, a, true);
                        imProfile(me);
                        imProfile(to);
                        ImStore.get().friendAgree(me.getString("yunxin_accid"), to.getString("yunxin_accid"));
                    }
                    break;
                case "6":
                    setPair("friend", a, b, false);
                    setPair("friend", b, a, false);
                    ImStore.get().deleteFriend(me.getString("yunxin_accid"), to.getString("yunxin_accid"));
                    break;
                case "4":
                    setPair("black", a, b, true);
                    break;
                case "7":
                    setPair("black", a, b, false);
                    break;
                default:
                    return Server.fail("unknown status");
            }
            Me.counts(me); // follow and fan counts as the user info shows them
            Me.counts(to);
            return new JSONArray();
        });
        // user/getUserelation {wowo_id, status}: 0 who I follow, 1 my fans, 4 my blacklist ([UserModel]);
        // 2 my friends as FriendGroup {online_user, offline_user}
        Server.on("api/user/getUserelation", r -> {
            JSONObject me = r.user();
            if (me == null) return Server.fail("user not found");
            String a = me.getString("wowo_id");
            String status = r.param("status", "0");
            JSONArray list = new JSONArray();
            if ("2".equals(status)) {
                JSONArray online = new JSONArray();
                JSONArray offline = new JSONArray();
                for (JSONObject f : s().table("friend")) {
                    JSONObject u = a.equals(f.getString("a")) ? s().user(f.getString("b")) : null;
                    if (u == null) continue;
                    imProfile(u);
                    (u.getIntValue("is_online") == 1 ? online : offline).add(brief(u));
                }
                JSONObject group = new JSONObject(true);
                group.put("online_user", online);
                group.put("offline_user", offline);
                return group;
            }
            for (JSONObject u : s().usersList()) {
                String b = u.getString("wowo_id");
                boolean in = "0".equals(status) ? s().following(a).contains(b)
                        : "1".equals(status) ? s().following(b).contains(a)
                        : "4".equals(status) && pair("black", a, b);
                if (in) list.add("4".equals(status) ? new JSONObject(true).fluentPutAll(u).fluentPut("last_time", pairTime("black", a, b)) : u);
            }
            return list;
        });
        // user/getFriendAddList {wowo_id} -> [ApplyFriend], newest first
        Server.on("api/user/getFriendAddList", r -> {
            JSONObject me = r.user();
            if (me == null) return Server.fail("user not found");
            JSONArray list = new JSONArray();
            for (JSONObject apply : s().table("friend_apply")) {
                if (me.getString("wowo_id").equals(apply.getString("to_wowo_id"))) list.add(0, apply);
            }
            return list;
        });
        // user/userelationClear {wowo_id, ids}: removes those friend requests
        Server.on("api/user/userelationClear", r -> {
            List<String> ids = java.util.Arrays.asList(r.param("ids", "").split(","));
            s().table("friend_apply").removeIf(apply -> ids.contains(apply.getString("id")));
            return new JSONArray();
        });
        // user/getUserinfoFromYxAccid {yunxin_accid} -> UserModel
        Server.on("api/user/getUserinfoFromYxAccid", r -> {
            JSONObject u = anyUser(r.param("yunxin_accid"));
            if (u != null) imProfile(u);
            return u == null ? Server.fail("user not found") : u;
        });
        // user/getWowoIdFromYunxinAccid {yunxin_accid} -> "wowo_id"
        Server.on("api/user/getWowoIdFromYunxinAccid", r -> {
            JSONObject u = anyUser(r.param("yunxin_accid"));
            return u == null ? Server.fail("user not found") : u.getString("wowo_id");
        });
        // user/getMeFollowOnlineUser {wowo_id} -> [OpenRoomPeople]: followed users now in a room
        Server.on("api/user/getMeFollowOnlineUser", r -> {
            JSONObject me = r.user();
            JSONArray list = new JSONArray();
            if (me == null) return list;
            Set<String> follows = s().following(me.getString("wowo_id"));
            for (java.util.Map.Entry<String, Set<String>> e : s().inRoom.entrySet()) {
                for (String w : e.getValue()) {
                    JSONObject u = s().user(w);
                    if (u == null || !follows.contains(w)) continue;
                    JSONObject p = new JSONObject(true);
                    p.put("wowo_id", w);
                    p.put("nickname", u.getString("nickname"));
                    p.put("icon_url", u.getString("icon_url"));
                    p.put("room_id", e.getKey());
                    list.add(p);
                }
            }
            return list;
        });
        // Check/checkChatMsg2 {wowo_id, msg, warning_type} -> the text to send
        Server.on("api/Check/checkChatMsg2", r -> r.param("msg", ""));
        // user/suggestUsers {wowo_id} -> [UserModel]: other users to add
        Server.on("api/user/suggestUsers", r -> {
            JSONObject me = r.user();
            JSONArray list = new JSONArray();
            for (JSONObject u : s().usersList()) {
                if (me != null && me.getString("wowo_id").equals(u.getString("wowo_id"))) continue;
                imProfile(u);
                list.add(u);
                if (list.size() >= 20) break;
            }
            return list;
        });

        // user_post/create {wowo_id, msg, city, atString, at_user_nickname, video, sound_time} + files
        Server.on("api/user_post/create", r -> {
            JSONObject u = r.user();
            if (u == null) return Server.fail("user not found");
            JSONObject p = brief(u);
            p.put("id", Integer.parseInt(s().nextId()));
            p.put("content", r.param("msg", ""));
            p.put("city", r.param("city", ""));
            p.put("video", r.param("video", ""));
            p.put("time", now());
            p.put("add_time", now());
            JSONArray imgs = new JSONArray();
            for (java.util.Map.Entry<String, State.Upload> f : r.files.entrySet()) {
                if ("sound".equals(f.getKey())) {
                    p.put("sound_url", f.getValue().url);
                    p.put("sound_time", r.intParam("sound_time", 0));
                } else {
                    imgs.add(f.getValue().url);
                }
            }
            p.put("img_list", imgs);
            p.put("big_img", imgs.isEmpty() ? "" : imgs.getString(0));
            JSONArray at = new JSONArray();
            String[] atIds = r.param("atString", "").split(",");
            String[] atNames = r.param("at_user_nickname", "").split(",");
            for (int i = 0; i < atIds.length; i++) {
                if (atIds[i].isEmpty()) continue;
                JSONObject a = new JSONObject();
                a.put("wowo_id", atIds[i]);
                a.put("nickname", i < atNames.length ? atNames[i] : "");
                at.add(a);
            }
            p.put("at", at);
            s().posts.add(p);
            for (int i = 0; i < at.size(); i++) {
                aboutMe(at.getJSONObject(i).getString("wowo_id"), u, "at", p.getString("content"), p);
            }
            return p.getString("id");
        });
        // user_post/getUserPostList {wowo_id, status all|follow, last_id} -> [FriendItemModel], newest first, 10 a page
        Server.on("api/user_post/getUserPostList", r -> {
            JSONObject me = r.user();
            String w = me == null ? "" : me.getString("wowo_id");
            int last = r.intParam("last_id", 0);
            boolean follow = "follow".equals(r.param("status"));
            JSONArray list = new JSONArray();
            List<JSONObject> posts = new ArrayList<>(s().posts);
            for (int i = posts.size() - 1; i >= 0 && list.size() < 10; i--) {
                JSONObject p = posts.get(i);
                if (last > 0 && p.getIntValue("id") >= last) continue;
                if (follow && !s().following(w).contains(p.getString("wowo_id"))) continue;
                list.add(postFor(p, w));
            }
            return list;
        });
        // user_post/getOnePost {post_id, wowo_id} -> FriendItemModel
        Server.on("api/user_post/getOnePost", r -> {
            JSONObject p = post(r.param("post_id"));
            JSONObject me = r.user();
            return p == null ? Server.fail("post not found") : postFor(p, me == null ? null : me.getString("wowo_id"));
        });
        // user_post/like {wowo_id, post_id, status 1|0}
        Server.on("api/user_post/like", r -> {
            JSONObject me = r.user();
            JSONObject p = post(r.param("post_id"));
            if (me == null || p == null) return Server.fail("post not found");
            boolean like = "1".equals(r.param("status"));
            setPair("post_like", p.getString("id"), me.getString("wowo_id"), like);
            if (like) aboutMe(p.getString("wowo_id"), me, "like_post", "", p);
            return "";
        });
        // user_post/getPostLike {post_id, num} -> [LikeRoleModel]; num 0: all of them
        Server.on("api/user_post/getPostLike", r -> {
            JSONArray list = new JSONArray();
            int num = r.intParam("num", 0) <= 0 ? Integer.MAX_VALUE : r.intParam("num", 0);
            for (JSONObject l : s().table("post_like")) {
                if (!l.getString("a").equals(r.param("post_id")) || list.size() >= num) continue;
                JSONObject u = s().user(l.getString("b"));
                if (u != null) list.add(brief(u));
            }
            return list;
        });
        // user_post/deletePost {wowo_id, post_id}: only the writer's own post
        Server.on("api/user_post/deletePost", r -> {
            JSONObject me = r.user();
            JSONObject p = post(r.param("post_id"));
            if (me == null || p == null || !me.getString("wowo_id").equals(p.getString("wowo_id"))) return Server.fail("cannot delete");
            s().posts.remove(p);
            s().table("comment").removeIf(c -> p.getString("id").equals(c.getString("post_id")));
            return "";
        });
        // user_post/comment {post_id, wowo_id, comment_content} -> CommentModel
        Server.on("api/user_post/comment", r -> {
            JSONObject me = r.user();
            JSONObject p = post(r.param("post_id"));
            if (me == null || p == null) return Server.fail("post not found");
            JSONObject c = newComment(me, p, "0", r.param("comment_content", ""));
            aboutMe(p.getString("wowo_id"), me, "comment", c.getString("comment_content"), p);
            return commentFor(c, me.getString("wowo_id"));
        });
        // user_post/reply {wowo_id, post_id, root, comment_content, reply_to} -> CommentModel
        Server.on("api/user_post/reply", r -> {
            JSONObject me = r.user();
            JSONObject p = post(r.param("post_id"));
            if (me == null || p == null) return Server.fail("post not found");
            JSONObject c = newComment(me, p, r.param("root", "0"), r.param("comment_content", ""));
            JSONObject to = comment(r.param("reply_to"));
            if (to == null) to = comment(r.param("root"));
            if (to != null) {
                c.put("reply_to", to.getIntValue("id"));
                c.put("reply_nickname", to.getString("nickname"));
                c.put("reply_wowo_id", to.getString("wowo_id"));
                aboutMe(to.getString("wowo_id"), me, "reply", c.getString("comment_content"), p);
            }
            return commentFor(c, me.getString("wowo_id"));
        });
        // user_post/getComment {wowo_id, post_id, root, sort} -> [CommentModel]: root 0 the post's comments, newest first
        // (each with its first reply), else the replies to that comment as written; sort "hot" puts the most liked first
        Server.on("api/user_post/getComment", r -> {
            JSONObject me = r.user();
            String w = me == null ? null : me.getString("wowo_id");
            String root = r.param("root", "0");
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject c : s().table("comment")) {
                if (c.getString("post_id").equals(r.param("post_id")) && root.equals(c.getString("root"))) {
                    JSONObject o = commentFor(c, w);
                    if ("0".equals(root)) {
                        for (JSONObject reply : s().table("comment")) {
                            if (c.getString("id").equals(reply.getString("root"))) {
                                o.put("firstReply", commentFor(reply, w));
                                break;
                            }
                        }
                    }
                    list.add("0".equals(root) ? 0 : list.size(), o);
                }
            }
            if (r.param("sort") != null && !"0".equals(r.param("sort"))) {
                list.sort((x, y) -> y.getIntValue("like_num") - x.getIntValue("like_num"));
            }
            return new JSONArray(new ArrayList<Object>(list));
        });
        // user_post/likeComment {wowo_id, comment_id, status 1|0}
        Server.on("api/user_post/likeComment", r -> {
            JSONObject me = r.user();
            JSONObject c = comment(r.param("comment_id"));
            if (me == null || c == null) return Server.fail("comment not found");
            boolean like = "1".equals(r.param("status"));
            setPair("comment_like", c.getString("id"), me.getString("wowo_id"), like);
            JSONObject p = post(c.getString("post_id"));
            if (like && p != null) aboutMe(c.getString("wowo_id"), me, "like_comment", c.getString("comment_content"), p);
            return "";
        });
        // user_post/deleteComment {wowo_id, comment_id}: the writer's comment and its replies
        Server.on("api/user_post/deleteComment", r -> {
            JSONObject me = r.user();
            JSONObject c = comment(r.param("comment_id"));
            if (c == null) return "";
            if (me == null || !me.getString("wowo_id").equals(c.getString("wowo_id"))) return Server.fail("cannot delete");
            s().table("comment").removeIf(x -> x == c || c.getString("id").equals(x.getString("root")));
            return "";
        });
        // user_post/aboutme {wowo_id, page} -> [CommentMineModel], newest first, 20 a page
        Server.on("api/user_post/aboutme", r -> {
            JSONObject me = r.user();
            JSONArray list = new JSONArray();
            if (me == null) return list;
            List<JSONObject> all = new ArrayList<>();
            for (JSONObject n : s().table("about_me")) {
                if (me.getString("wowo_id").equals(n.getString("to"))) all.add(0, n);
            }
            int page = Math.max(1, r.intParam("page", 1));
            for (int i = (page - 1) * 20; i < all.size() && i < page * 20; i++) list.add(all.get(i));
            return list;
        });
    }
}
