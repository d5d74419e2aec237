/*
 * Turns release times into display text. getTime parses a "yyyy-MM-dd HH:mm:ss" string and passes
 * the Date to getTimeFormatText, which chooses a label first by elapsed time, then by calendar
 * year and day via isThisYear and isDifferToNow, falling back to the fixed-pattern formatters.
 * Each method catches its own exceptions, prints the trace and returns an empty string, false or
 * -1 instead.
 */
package com.lorrotro.sweetchat.friend.util;

import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.base.BaseActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class TimeUtil {

    /**
     * Minute and hour thresholds in milliseconds: 60,000 and 3,600,000.
     */
    private static final long MINUTE_MILLIS = 1L * 60 * 1000;
    private static final long HOUR_MILLIS = 60 * MINUTE_MILLIS;

    public static String getTime(BaseActivity mContext, String releaseTime) {

        try {
            // Parsed in the device's default time zone; a null or malformed string throws here and
            // the method returns the empty string.
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
            Date date = format.parse(releaseTime);
            return getTimeFormatText(mContext, date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Each formatter builds a fresh SimpleDateFormat per call; a null date throws inside the try,
     * giving the empty string.
     */
    public static String getYmd(Date releaseTime) {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            return sdf.format(releaseTime);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String getmd(Date releaseTime) {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("MM-dd", Locale.US);
            return sdf.format(releaseTime);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String geHm(Date releaseTime) {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm", Locale.US);
            return sdf.format(releaseTime);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 全局统一日期格式，一分钟内为刚刚，一小时内为xx分钟前，当天为今天，1天昨天，全年xx-xx，超过yyyy-MM-dd
     * @param releaseTime
     */
    public static String getTimeFormatText(BaseActivity mContext, Date releaseTime) {
        if (releaseTime == null) {
            return "";
        }
        try {

            String timeStr = "";
            // Elapsed milliseconds; a future release time makes this negative, so it always falls
            // into the first branch.
            long delta = new Date().getTime() - releaseTime.getTime();

            if (delta <= MINUTE_MILLIS) {
                timeStr = "刚刚";
            } else if (delta <= HOUR_MILLIS) {
                // Integer division truncates: a delta of 150,000 ms gives 2, and exactly 3,600,000
                // ms still lands here as 60.
                int minute = (int) (delta / MINUTE_MILLIS);
                timeStr = String.format(mContext.getResources().getString(R.string.fenzhongqian_2e3a36de400201ee4590ba25055f65ba), minute + "");
            } else if (isThisYear(releaseTime.getTime())) {
                int days = isDifferToNow(releaseTime.getTime());
                if (days == 0) {
                    timeStr = mContext.getResources().getString(R.string.jintian_a75d9a51b309570965bbdc55d74ebf2e)+geHm(releaseTime);
                } else if (days == 1) {
                    timeStr = "昨天 "+geHm(releaseTime);
                } else {
                    timeStr = getmd(releaseTime);
                }
            } else {
                timeStr = getYmd(releaseTime);
            }
            return timeStr;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 是否是今年
     *
     * @param time
     * @return
     */
    public static boolean isThisYear(Long time) {
        // A null time fails on unboxing inside the try and yields false.
        try {
            Calendar now = Calendar.getInstance();
            Calendar target = Calendar.getInstance();
            target.setTimeInMillis(time);
            int nowYear = now.get(Calendar.YEAR);
            int targetYear = target.get(Calendar.YEAR);
            if (targetYear == nowYear) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 与今天相差的天数，不是今年时返回 -1
     *
     * @param time
     * @return
     */
    public static int isDifferToNow(Long time) {
        int differMin = -1;
        try {
            Calendar now = Calendar.getInstance();
            Calendar target = Calendar.getInstance();
            target.setTimeInMillis(time);
            int nowYear = now.get(Calendar.YEAR);
            int targetYear = target.get(Calendar.YEAR);
            if (targetYear == nowYear) {
                // Day-of-year difference in the same year, e.g. now day 60, target day 59 gives 1;
                // otherwise -1 stays.
                differMin = now.get(Calendar.DAY_OF_YEAR) - target.get(Calendar.DAY_OF_YEAR);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return differMin;
    }
}
