/*
 * Static helpers for device details, app version and channel, network state, number and text
 * formatting, APK install, bundled asset files, nine-patch backgrounds and the image picker. Many
 * of the device and package lookups catch any exception and fall back to an empty string, 0 or
 * false. initAssetsFile sets the shared static sFilesDir and copies the assets into it, and
 * readYzFile reads from that directory. The picker methods configure the shared ImagePicker
 * singleton before starting HImageGridActivity, so each call replaces the options left by the
 * previous one.
 */
package com.lorrotro.sweetchat.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.NinePatch;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.MediaStore;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;

import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.base.BaseActivity;
import com.lorrotro.sweetchat.model.PhotoModel;
import com.lorrotro.sweetchat.ui.activity.mine.HLookPhotoActivity;
import com.lorrotro.sweetchat.interfaces.BitmapCacheCallBack;
import com.lorrotro.sweetchat.msg.activity.HImageGridActivity;
import com.lorrotro.sweetchat.msg.option.DefaultImagePickerOption;
import com.lorrotro.sweetchat.msg.option.ImagePickerOption;
import com.lorrotro.sweetchat.msg.share.ImagePicker;
import com.lorrotro.sweetchat.msg.share.ToastHelper;

import com.lorrotro.sweetchat.utils.android7.FileProvider7;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.regex.Pattern;

/**
 * 设备信息、版本、网络、文件等通用工具
 */
public class UtilsHelper {

    /**
     * assets 里随包带的文件复制到这个目录（initAssetsFile），其中的 yz 文件是验证码（readYzFile）
     */
    private static final String ASSETS_DIR = "assets_file";
    private static final String YZ_FILE = "yz.txt";
    /**
     * Stays null until initAssetsFile runs, and readYzFile returns an empty string while it is
     * null.
     */
    private static File sFilesDir;

    /**
     * Reads the device id from TelephonyManager; a null id or any exception, such as a
     * SecurityException when the phone-state permission is missing, gives an empty string.
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getImei(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String imei = tm.getDeviceId();
            return imei == null ? "" : imei;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Android 6.0 以上系统不再给出真实 MAC，返回系统给的值
     */
    @SuppressLint("HardwareIds")
    public static String getMacAddress(Context context) {
        return getWifiMac(context);
    }

    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getWifiMac(Context context) {
        try {
            // The WifiManager is taken from the application context so it does not hold on to an
            // activity.
            WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            WifiInfo info = wifi.getConnectionInfo();
            // Returns an empty string when there is no connection info or the address is null;
            // errors also give an empty string.
            return info == null || info.getMacAddress() == null ? "" : info.getMacAddress();
        } catch (Exception e) {
            return "";
        }
    }

    @SuppressLint("HardwareIds")
    public static String getAndroidid(Context context) {
        // Reads ANDROID_ID from secure settings and turns null into an empty string; unlike the
        // telephony lookups, this call is not wrapped in a try.
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    /**
     * 有 su 文件即视为已 root
     */
    public static boolean isRooted() {
        // Only these fixed locations are checked; the first one that exists returns true, and a su
        // binary anywhere else is not seen.
        String[] paths = {"/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/sbin/su", "/vendor/bin/su"};
        for (String path : paths) {
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }

    public static boolean isEmulator(Context context) {
        // Returns true as soon as any single build property check matches, for example a
        // fingerprint starting with generic or a model containing Emulator.
        return Build.FINGERPRINT.startsWith("generic")
                || Build.FINGERPRINT.toLowerCase(Locale.ROOT).contains("vbox")
                || Build.FINGERPRINT.toLowerCase(Locale.ROOT).contains("test-keys")
                || Build.MODEL.contains("google_sdk")
                || Build.MODEL.contains("Emulator")
                || Build.MODEL.contains("Android SDK built for x86")
                || Build.MANUFACTURER.contains("Genymotion")
                || (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic"))
                || "google_sdk".equals(Build.PRODUCT);
    }

    /**
     * 渠道号：清单 meta-data UMENG_CHANNEL，没有时为 google
     */
    public static String getChannel(Context context) {
        try {
            // GET_META_DATA is needed for metaData to be filled in; String.valueOf covers values
            // the manifest parser stores as numbers rather than strings.
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null && info.metaData.get("UMENG_CHANNEL") != null) {
                return String.valueOf(info.metaData.get("UMENG_CHANNEL"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached when the key is absent, its value is null or the lookup throws.
        return "google";
    }

    public static String getOperatorName(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String name = tm.getNetworkOperatorName();
            return name == null ? "" : name;
        } catch (Exception e) {
            return "";
        }
    }

    public static boolean hasSim(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // Only SIM_STATE_READY counts, so an absent, PIN-locked or not yet ready SIM gives false,
        // as does a missing TelephonyManager.
        return tm != null && tm.getSimState() == TelephonyManager.SIM_STATE_READY;
    }

    /**
     * @return WIFI、MOBILE 或空（无网络）
     */
    @SuppressLint("MissingPermission")
    public static String getNetWorkType(Context context) {
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm.getActiveNetworkInfo();
            // No active network, or one that is not yet connected, gives an empty string, the same
            // as a failure.
            if (info == null || !info.isConnected()) {
                return "";
            }
            // Every connected type other than Wi-Fi, such as Ethernet, is reported as MOBILE.
            return info.getType() == ConnectivityManager.TYPE_WIFI ? "WIFI" : "MOBILE";
        } catch (Exception e) {
            return "";
        }
    }

    @SuppressLint("MissingPermission")
    public static boolean isNetworkAvailable(Context context) {
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm.getActiveNetworkInfo();
            return info != null && info.isConnected();
        } catch (Exception e) {
            return false;
        }
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getDeviceBrand() {
        return Build.BRAND;
    }

    public static int getVersionCode(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // Returns 0 when the package lookup fails.
            return info.versionCode;
        } catch (Exception e) {
            return 0;
        }
    }

    public static String getVersionName(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // Returns an empty string when the package lookup fails.
            return info.versionName;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * @return 系统语言，如 en、ar、zh
     */
    public static String getSystemLanguage() {
        // Gives the language code only, without the country part.
        return Locale.getDefault().getLanguage();
    }

    /**
     * 只在本次安装第一次触发时上报友盟事件
     */
    public static void TJ_FirstUmengEvent(Context context, String eventId) {
        // The flag is stored per event id and defaults to true. It is set to false before
        // reporting, so a later call never reports again, even if this report was skipped because
        // Umeng was not initialized.
        String key = "TJ_FIRST_" + eventId;
        if ((boolean) SharedPreferencesUtils.getParam(context, key, true)) {
            SharedPreferencesUtils.setParam(context, key, false);
            UmengEventUtils.onEvent(context, eventId);
        }
    }

    /**
     * @return [min, max] 之间的随机整数
     */
    public static int generateRandomNum(int min, int max) {
        // Both ends are included: min 3 and max 5 give nextInt(3) plus 3, so 3, 4 or 5. max must
        // not be below min, since nextInt needs a positive bound. A new Random is created on every
        // call.
        return new Random().nextInt(max - min + 1) + min;
    }

    /**
     * 数字缩写：1000 以上为 k，1000000 以上为 m
     */
    public static String formatString(int num) {
        // Values below 1000, negatives included, are returned as they are; 1234 gives 1.2k and
        // 2500000 gives 2.5m. The switch to m comes at 999950 rather than 1000000, so 999960 gives
        // 1.0m instead of rounding up to 1000.0k.
        if (num < 1000) {
            return String.valueOf(num);
        } else if (num < 999950) {
            return String.format(Locale.ENGLISH, "%.1fk", num / 1000f);
        }
        return String.format(Locale.ENGLISH, "%.1fm", num / 1000000f);
    }

    /**
     * 去掉空格、回车、换行、制表符
     */
    public static String replaceBlank(String str) {
        // Every whitespace run is removed, inner spaces included, so 'a b' followed by a newline
        // becomes 'ab'; null gives an empty string.
        return str == null ? "" : Pattern.compile("\\s*|\t|\r|\n").matcher(str).replaceAll("");
    }

    public static String byteBufferToString(ByteBuffer buffer) {
        // Decodes the bytes from position to limit and moves the position to the limit, so
        // decoding the same buffer again yields an empty string.
        return StandardCharsets.UTF_8.decode(buffer).toString();
    }

    public static boolean isMd5Format(String md5) {
        // Accepts exactly 32 lowercase hex digits; an uppercase digest or null is rejected.
        return md5 != null && md5.matches("[0-9a-f]{32}");
    }

    /**
     * 安装包下载目录
     */
    public static String getApkDownloadPath(Context context) {
        // Creates the apk folder under the app's external files directory when it is missing, then
        // returns its absolute path.
        File dir = new File(context.getExternalFilesDir(null), "apk");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    /**
     * 调起系统安装
     */
    public static void openFile(Context context, File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK lets the install screen start from a context that is not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Goes through FileProvider7, so Android 7.0 and above get a content uri with both read
        // and write grants.
        FileProvider7.setIntentDataAndType(context, intent, "application/vnd.android.package-archive", file, true);
        context.startActivity(intent);
    }

    /**
     * 8.0 以上打开“安装未知应用”授权页
     */
    public static void startInstallPermissionSettingActivity(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, Uri.parse("package:" + activity.getPackageName()));
        // The result comes back to this activity's onActivityResult under request code 10086.
        activity.startActivityForResult(intent, 10086);
    }

    /**
     * 把 assets 下随包的文件复制到 files/assets_file（已存在的不再复制）
     */
    public static void initAssetsFile(Context context) {
        // Must run before readYzFile, since it sets the shared directory that method reads.
        sFilesDir = new File(context.getFilesDir(), ASSETS_DIR);
        sFilesDir.mkdirs();
        AssetManager assets = context.getAssets();
        try {
            // Only top-level asset names are listed; nested folders are not walked.
            String[] names = assets.list("");
            if (names == null) {
                return;
            }
            for (String name : names) {
                File out = new File(sFilesDir, name);
                // An existing file is kept as it is, so a changed asset in a newer package does
                // not replace an earlier copy.
                if (out.exists()) {
                    continue;
                }
                // Copies in 4096-byte chunks, and both streams are closed when the block exits.
                try (InputStream in = assets.open(name); OutputStream os = new FileOutputStream(out)) {
                    byte[] buf = new byte[4096];
                    int len;
                    while ((len = in.read(buf)) != -1) {
                        os.write(buf, 0, len);
                    }
                } catch (Exception e) {
                    // folders under assets cannot be opened as a file
                    out.delete();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * @return 复制出来的 yz 文件的第一行，没有时为空
     */
    public static String readYzFile() {
        // Returns an empty string when the directory is not set yet, the file is absent, its first
        // line is empty, or reading fails; otherwise returns that first line, trimmed.
        if (sFilesDir == null) {
            return "";
        }
        File file = new File(sFilesDir, YZ_FILE);
        if (!file.exists()) {
            return "";
        }
        try (BufferedReader reader = new BufferedReader(new FileReader(file))) {
            String line = reader.readLine();
            return TextUtils.isEmpty(line) ? "" : line.trim();
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 加载网络图片作为 view 的背景（点九图按点九拉伸），加载后把图片交给 callBack 缓存
     */
    public static void setNinePathImage(final Context context, final View view, final String url, final BitmapCacheCallBack callBack) {
        // Loading is asynchronous: the background and the callback are applied only when the
        // bitmap is ready, and a cleared load leaves the background as it was.
        Glide.with(context).asBitmap().load(url).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                SetNinePicBitmap(context, view, resource);
                // callBack may be null; in that case the bitmap is not handed on.
                if (callBack != null) {
                    callBack.onBitmapCallBack(url, resource);
                }
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {
            }
        });
    }

    /**
     * 图片设为 view 的背景，带点九信息时按点九拉伸
     */
    public static void SetNinePicBitmap(Context context, View view, Bitmap bitmap) {
        // The nine-patch chunk is used only when it is present and valid; otherwise the whole
        // bitmap is stretched as a plain background. The empty Rect gives no padding.
        byte[] chunk = bitmap.getNinePatchChunk();
        if (chunk != null && NinePatch.isNinePatchChunk(chunk)) {
            view.setBackground(new NinePatchDrawable(context.getResources(), bitmap, chunk, new Rect(), null));
        } else {
            view.setBackground(new BitmapDrawable(context.getResources(), bitmap));
        }
    }

    /**
     * @return 有虚拟导航栏时它的高度，没有时为 0
     */
    public static int getNavigationBarHeightIfRoom(Context context) {
        Resources res = context.getResources();
        // A missing config_showNavigationBar resource (id 0) or a false value gives 0.
        int id = res.getIdentifier("config_showNavigationBar", "bool", "android");
        if (id == 0 || !res.getBoolean(id)) {
            return 0;
        }
        int heightId = res.getIdentifier("navigation_bar_height", "dimen", "android");
        // The height resource must exist as well; otherwise the result is 0.
        return heightId > 0 ? res.getDimensionPixelSize(heightId) : 0;
    }

    /**
     * @return 裁剪结果图片的保存路径
     */
    public static String getCropImageLocal(Context context) {
        // Only builds the path under the external cache directory; the crop folder is not created
        // here.
        return new File(context.getExternalCacheDir(), "crop" + File.separator + "crop_image.jpg").getAbsolutePath();
    }

    /**
     * 图片保存到系统相册
     */
    public static void saveImageToGFile(Context context, Bitmap bitmap) {
        // insertImage returns null on failure, which shows the baocunshibai message; success shows
        // copy_success. The current time in milliseconds becomes the image title.
        String uri = MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap, String.valueOf(System.currentTimeMillis()), "");
        ToastHelper.showToast(context, context.getString(uri != null ? R.string.copy_success : R.string.baocunshibai));
    }

    /**
     * 从相册选一张图（不含 gif），结果在 onActivityResult 的 extra_result_items 里
     */
    public static void selectImageFromAlbum(Activity activity, int requestCode) {
        selectOneImage(activity, requestCode, false);
    }

    /**
     * 从相册选一张图（可选 gif）
     */
    public static void selectImageFromAlbum_ShowGif(Activity activity, int requestCode) {
        selectOneImage(activity, requestCode, true);
    }

    /**
     * 房间里发图片：从相册选一张图，结果交给承载房间的页面（room_id 由该页面自己持有）
     */
    public static void selectImageFromAlbum_Room(Activity activity, int requestCode, String room_id) {
        selectOneImage(activity, requestCode, false);
    }

    /**
     * 从相册选一张图：可选 gif、裁剪、拍照（选图页没有标题栏，title 不显示）
     */
    public static void selectImageFromAlbum(Activity activity, int requestCode, boolean showGif, boolean crop, boolean showCamera, String title) {
        // setOption on the singleton must happen before the activity starts, because the grid
        // screen reads the picker's options; multi-select is off and the maximum is one image.
        ImagePicker.getInstance().setOption(DefaultImagePickerOption.getInstance().setCrop(crop)
                .setPickType(ImagePickerOption.PickType.Image).setMultiMode(false).setSelectMax(1).setShowCamera(showCamera));
        Intent intent = new Intent(activity, HImageGridActivity.class);
        // show_gif tells the grid screen whether gif files may be offered.
        intent.putExtra("show_gif", showGif);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 查看大图（空地址不显示），从第 index 张开始
     */
    public static void lookImage(BaseActivity activity, List<String> urls, int index) {
        // Empty urls are dropped, and each one before index moves the start back by one: urls a,
        // empty, b with index 2 give the list a, b and position 1, which still points at b.
        List<PhotoModel> list = new ArrayList<>();
        int position = index;
        int i = 0;
        for (String url : urls) {
            if (!StringUtils.isEmpty(url)) {
                PhotoModel photoModel = new PhotoModel();
                photoModel.setImg(url);
                list.add(photoModel);
            } else if (i < index) {
                position--;
            }
            i++;
        }
        // Nothing opens when every url is empty.
        if (list.size() > 0) {
            Intent intent = new Intent(activity, HLookPhotoActivity.class);
            intent.putExtra("img_json", BaseJson.toJson(list));
            intent.putExtra("index", position);
            intent.putExtra("who_wowoid", "");
            activity.launchActivity(intent);
        }
    }

    /**
     * Shared by the album shortcuts: no cropping, camera shown, one image only.
     */
    private static void selectOneImage(Activity activity, int requestCode, boolean showGif) {
        ImagePicker.getInstance().setOption(DefaultImagePickerOption.getInstance().setCrop(false)
                .setPickType(ImagePickerOption.PickType.Image).setMultiMode(false).setSelectMax(1).setShowCamera(true));
        Intent intent = new Intent(activity, HImageGridActivity.class);
        intent.putExtra("show_gif", showGif);
        activity.startActivityForResult(intent, requestCode);
    }
}
