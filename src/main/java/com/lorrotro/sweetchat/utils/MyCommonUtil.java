/*
 * Static helpers for an Android app: storage paths, clock-style and compact number formatting,
 * date arithmetic, a tap debouncer, random digit strings, and image blurring through Glide or
 * RenderScript. The methods are independent of each other except that both isClickAllowed
 * overloads read and overwrite the one static lastClickTime, and getDifference parses its inputs
 * through goDate. Most methods catch their own exceptions and return a fallback value (null, empty
 * string, "0", 0 or true) instead of throwing.
 */
package com.lorrotro.sweetchat.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Environment;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.lorrotro.sweetchat.friend.views.GlideBlurTransformation;

import java.io.File;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class MyCommonUtil {
    /**
     * 两次点击按钮之间的点击事件间隔不能少于600毫秒
     */
    private static final long SPACE_TIME = 600;
    /**
     * 最后一次点击的时间
     */
    private static long lastClickTime;

    /**
     * Above API 28 (Android P) or when external storage is not mounted, this returns the app's
     * internal files directory; otherwise it returns the external storage root. Any exception is
     * only logged, so the result is null.
     */
    public static String rootPath(Context context) {
        String filePath = null;
        try {
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                    filePath = context.getFilesDir().getAbsolutePath();
                } else {
                    filePath = Environment.getExternalStorageDirectory().getAbsolutePath();
                }
            } else {
                filePath = context.getFilesDir().getAbsolutePath();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return filePath;
    }

    /**
     * Picks the same base directory as rootPath(Context), then appends the subfolder. Unlike the
     * one-argument version, it ensures the folder exists and returns null explicitly on any
     * exception.
     */
    public static String rootPath(Context context, String subDir) {
        String filePath = null;
        try {
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                    // "okhalan" and subDir are appended, and missing directories are created. The
                    // mkdirs result is not checked, so the returned path may not exist.
                    filePath = context.getFilesDir().getAbsolutePath() + File.separator + "okhalan" + File.separator + subDir;
                } else {
                    filePath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "okhalan" + File.separator + subDir;
                }
            } else {
                filePath = context.getFilesDir().getAbsolutePath() + File.separator + "okhalan" + File.separator + subDir;
            }
            File file = new File(filePath);
            if (!file.exists()) {
                file.mkdirs();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return filePath;
    }

    /**
     * Formats seconds as minutes:seconds with two-digit padding, e.g. 125 gives "02:05". Minutes
     * are not capped at 59, so 3725 gives "62:05". A negative input returns an empty string.
     */
    public static String getStandardTime(int videoTime) {
        String time = "";
        if (videoTime > -1) {
            StringBuilder text = new StringBuilder();
            try {
                if ((videoTime / 60) < 10) {
                    text.append("0").append(videoTime / 60);
                } else {
                    text.append(videoTime / 60);
                }
                if ((videoTime % 60) < 10) {
                    text.append(":0").append(videoTime % 60);
                } else {
                    text.append(":").append(videoTime % 60);
                }
                // Converts the builder to the result string only after both parts are appended.
                time = "" + text;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return time;
    }

    /**
     * Same minute and second logic as getStandardTime, behind a fixed "00:" hour field. For
     * example 125 gives "00:02:05", and negative input keeps the "00:00:00" default.
     */
    public static String getMinuteSecond(int videoTime) {
        String time = "00:00:00";
        if (videoTime > -1) {
            StringBuilder text = new StringBuilder();
            try {
                text.append("00:");
                if ((videoTime / 60) < 10) {
                    text.append("0").append(videoTime / 60);
                } else {
                    text.append(videoTime / 60);
                }
                if ((videoTime % 60) < 10) {
                    text.append(":0").append(videoTime % 60);
                } else {
                    text.append(":").append(videoTime % 60);
                }
                time = "" + text;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return time;
    }

    /**
     * Loads imagePath into the view with a blur and then rounded corners of radius round.
     * MultiTransformation applies them in the listed order. defeat is the placeholder resource
     * shown while loading. Every exception is swallowed, so a failed load leaves whatever Glide
     * already displayed.
     */
    public static void loadRoundImageNoGif(Context context, String imagePath, ImageView view, int round, int defeat) {
        try {
            // A finishing Activity is skipped before Glide.with is reached.
            if (view == null || context == null
                    || (context instanceof Activity && ((Activity) context).isFinishing())) {
                return;
            }
            RequestOptions requestOptions = new RequestOptions()
                    .transform(
                            new MultiTransformation(
                                    new GlideBlurTransformation(context),
                                    new RoundedCornersTransformation(round, 0)));
            ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) Glide.with(context).load(imagePath)
                    .placeholder(defeat))
                    .diskCacheStrategy(DiskCacheStrategy.ALL))
                    .apply(requestOptions)
                    .dontAnimate())
                    .into(view);
        } catch (Exception err) {

        }
    }


    /**
     * Scales the source to w by h, nearest-neighbour because filtering is off, then runs the
     * RenderScript intrinsic Gaussian blur over it. Element.U8_4 expects four 8-bit channels per
     * pixel. The RenderScript intrinsic blur accepts only radii above 0 and up to 25, so other
     * values make setRadius throw. Nothing here catches that exception.
     */
    public static Bitmap blurBitmap(Context context, Bitmap bitmap, float radius, int w, int h) {
        // Scale the source bitmap and make a copy of it to hold the blurred result
        bitmap = Bitmap.createScaledBitmap(bitmap, w, h, false);
        // A second bitmap of the scaled size is used as the output allocation's backing store.
        Bitmap outBitmap = Bitmap.createBitmap(bitmap);

        // Instantiate a new Render Script
        RenderScript rs = RenderScript.create(context);

        // Create an Intrinsic Blur Script using the Renderscript
        ScriptIntrinsicBlur blurScript = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));

        // Create the Allocations (in/out) with the Renderscript and the in/out bitmaps
        Allocation allIn = Allocation.createFromBitmap(rs, bitmap);
        Allocation allOut = Allocation.createFromBitmap(rs, outBitmap);

        // Set the radius of the blur
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            blurScript.setRadius(radius);
        }

        // Perform the Renderscript
        blurScript.setInput(allIn);
        blurScript.forEach(allOut);

        // Copy the final bitmap created by the out Allocation to the outBitmap
        allOut.copyTo(outBitmap);
        // The allocations, script and context are released explicitly once the result is copied
        // out, since each call creates its own RenderScript context.
        allIn.destroy();
        allOut.destroy();
        blurScript.destroy();
        rs.destroy();
        return outBitmap;
    }

    /**
     * @return 返回是否连续点击  true 否， false 是
     */
    public static boolean isClickAllowed() {
        try {
            // lastClickTime is overwritten even when the click is rejected, so taps repeated less
            // than 600 ms apart keep being refused until a full gap passes. The first call after
            // startup compares against 0 and is allowed.
            long currentTime = System.currentTimeMillis();
            boolean clickAllowed;
            if (currentTime - lastClickTime >= SPACE_TIME) { // 两次间隔超过规定时间，才执行
                clickAllowed = true;
            } else {
                clickAllowed = false; // 连续点击
            }
            lastClickTime = currentTime;
            return clickAllowed;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * Same check as isClickAllowed() with a caller-chosen gap in milliseconds. It shares
     * lastClickTime with the other overload, so a call to either one affects the next call to
     * both.
     */
    public static boolean isClickAllowed(long time) {
        try {
            long currentTime = System.currentTimeMillis();
            boolean clickAllowed;
            if (currentTime - lastClickTime >= time) { // 两次间隔超过规定时间，才执行
                clickAllowed = true;
            } else {
                clickAllowed = false; // 连续点击
            }
            lastClickTime = currentTime;
            return clickAllowed;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * Builds a string of digit characters, each drawn from 0 to 9, so leading zeros are possible.
     * A digit of zero or less returns an empty string.
     */
    public static String getIntRandom(int digit) {
        StringBuilder random = new StringBuilder();
        try {
            Random rand = new Random();
            for (int i = 0; i < digit; i++) {
                random.append(rand.nextInt(10));
            }
        } catch (Exception e) {
            e.printStackTrace();
            for (int i = 0; i < digit; i++) {
                random.append("1");
            }
        }
        return random.toString();
    }


    /**
     * 数字不小于100万时转化为规定的几点几M格式
     */
    public static String getDecimalNumber(int number) {
        // Values of zero or below return "0". Values from 1 to 999,999 are returned unchanged as
        // plain text.
        if (number > 0) {
            try {
                if (number >= 1000 * 1000) {//大于100w
                    int zheng = number / (1000 * 1000);//取出整数
                    int left = number % (1000 * 1000);
                    // first and second are the hundred-thousands and ten-thousands digits of the
                    // remainder, and lower digits are truncated, not rounded. 2,340,000 gives
                    // "2.34M", 1,050,000 gives "1.05M", 1,300,000 gives "1.3M" and 1,000,000 gives
                    // "1M".
                    int first = left / 100000;
                    int second = (left % 100000) / 10000;
                    if (second == 0) {
                        if (first == 0) {
                            return zheng + "M";
                        } else {
                            return zheng + "." + first + "M";
                        }
                    } else {
                        return zheng + "." + first + second + "M";
                    }
                }
                return number + "";
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return "0";
    }


    /**
     * Parses a yyyy-MM-dd string with US locale in the default time zone. It returns null for null
     * input or text that does not parse.
     */
    public static Date goDate(String date) {
        if (date != null) {
            try {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                return sdf.parse(date);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Returns whole days from dateA to dateB. The result is negative when dateB is earlier, and
     * integer division drops any partial day. For example, dateB three days after dateA gives 3.
     * Null or unparsable input gives 0.
     */
    public static long getDifference(String dateA, String dateB) {
        if (dateA == null || dateB == null) {
            return 0;
        }
        try {
            Date startDate = goDate(dateA);
            Date endDate = goDate(dateB);
            if (startDate != null && endDate != null) {
                return (endDate.getTime() - startDate.getTime()) / (60 * 60 * 24 * 1000);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    public static long getNowTime() {
        try {
            return System.currentTimeMillis();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }


    /**
     * Returns the absolute gap between two millisecond timestamps as seconds rounded half-up to
     * two decimals, e.g. 1234 gives "1.23". doubleValue drops trailing zeros, so 1500 gives "1.5".
     * Gaps of 9 ms or less give "0".
     */
    public static String getGameTime(long timeA, long timeB) {
        if (timeA == timeB) {
            return "0";
        }
        long gap;
        if (timeA > timeB) {
            gap = timeA - timeB;
        } else {
            gap = timeB - timeA;
        }
        if (gap > 9) {
            try {
                BigDecimal a = new BigDecimal(gap);
                BigDecimal b = new BigDecimal(1000);
                BigDecimal seconds = a.divide(b, 2, BigDecimal.ROUND_HALF_UP);
                return String.valueOf(seconds.doubleValue());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            return "0";
        }
        return "";
    }

    /**
     * Extracts the hundredths-of-a-second digit of the absolute gap, e.g. 1234 ms becomes 123
     * after dividing by 10, giving 3. Gaps under 10 ms give 0.
     */
    public static int getGameTimeOne(long timeA, long timeB) {
        if (timeA == timeB) {
            return 0;
        }
        long gap;
        if (timeA > timeB) {
            gap = timeA - timeB;
        } else {
            gap = timeB - timeA;
        }
        if (gap > 9) {
            try {
                gap = gap / 10;
                return (int) (gap % 10);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            return 0;
        }
        return 0;
    }

    public static String forceL2R(String text) {
        if (text == null) {
            return "";
        }
        // Wraps the text in Unicode LEFT-TO-RIGHT OVERRIDE and POP DIRECTIONAL FORMATTING marks.
        // This forces the text to display left to right even inside right-to-left layouts.
        return "\u202D" + text + "\u202C";
    }

    /**
     * Returns today's date as an eight-digit yyyyMMdd string in the device's default time zone. On
     * any exception it returns an empty string.
     */
    public static String getSingleDate() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd", Locale.US);
        String initDate = "";
        try {
            Date date = new Date(System.currentTimeMillis());
            initDate = sdf.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return initDate;
    }
}
