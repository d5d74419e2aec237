// Stand-in for the app's backend: the start path's endpoints: the user, the config,
// the version check (and the apk it offers) and the debug log.
package standin.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayOutputStream;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

final class Startup {

    private Startup() {
    }

    /** The release the version check offers: its code, its file name and the apk (a zip as apks are). */
    static final int RELEASE_CODE = 2;
    static final String RELEASE_NAME = "sweetchat_1.0.1";
    static final byte[] APK = apk();

    private static byte[] apk() {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (ZipOutputStream zip = new ZipOutputStream(out)) {
                zip.putNextEntry(new ZipEntry("AndroidManifest.xml"));
                zip.write("<manifest package=\"com.lorrotro.sweetchat\" android:versionCode=\"2\"/>".getBytes(StandardCharsets.UTF_8));
                zip.putNextEntry(new ZipEntry("classes.dex"));
                zip.write(new byte[64 * 1024]);
            }
            return out.toByteArray();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    static String md5(byte[] bytes) {
        try {
            return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(bytes)));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** A PNG of one colour, w x h. */
    static Server.Reply png(int rgb, int w, int h) throws java.io.IOException {
        java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(w, h, java.awt.image.BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics g = img.getGraphics();
        g.setColor(new java.awt.Color(rgb));
        g.fillRect(0, 0, w, h);
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        javax.imageio.ImageIO.write(img, "png", out);
        return Server.raw(200, "image/png", out.toByteArray());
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
            // a maintenance notice, when one is posted (table "system_close", the newest "msg"), closes the main screen
            java.util.List<JSONObject> notices = State.get().table("system_close");
            c.put("system_close", notices.isEmpty() ? "" : notices.get(notices.size() - 1).getString("msg"));
            c.put("is_test", 0);
            c.put("banner_list", new JSONArray());
            c.put("room_active_list", new JSONArray());
            c.put("room_active_list_2", new JSONArray());
            c.put("room_log_domain", State.BASE + "api/debug/log");
            c.put("h5_room_url", State.BASE + "h5/room");
            c.put("barrage_placeholder", String.valueOf(Rooms.BARRAGE_PRICE)); // the hint's "A barrage costs %s gold"
            return c;
        });
        // room/versionUpdate {versionCode, versionName} -> UpdateModel of the one release this server has:
        // a newer build whose apk it serves, with that file's md5 (utils/update/UpdateManager checks it)
        Server.on("api/room/versionUpdate", r -> {
            JSONObject u = new JSONObject(true);
            u.put("versionCode", RELEASE_CODE);
            u.put("forced", 0);
            u.put("apk_url", State.BASE + "download/" + RELEASE_NAME + ".apk");
            u.put("md5", md5(APK));
            u.put("msg", "Version 1.0.1: voice rooms start faster and gifts show sooner.");
            u.put("uploadApkName", RELEASE_NAME);
            return u;
        });
        Server.on("download/" + RELEASE_NAME + ".apk", r -> Server.raw(200, "application/vnd.android.package-archive", APK));
        // datalog/put: the app's event points (goPoint), kept
        Server.on("wa/api/datalog/put", r -> {
            State.get().table("points").add(new JSONObject(new java.util.LinkedHashMap<>(r.params)));
            return "";
        });
        // the default avatar new users get: a plain square
        Server.on("files/icon.png", r -> png(0x8E7CC3, 48, 48));
        // debug/log: the app's log lines, kept
        Server.on("api/debug/log", r -> {
            State.get().table("log").add(new JSONObject(new java.util.LinkedHashMap<>(r.params)));
            return "";
        });
    }
}
