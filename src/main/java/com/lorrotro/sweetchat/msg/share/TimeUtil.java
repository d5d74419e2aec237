/*
 * Turns the current time, a seconds timestamp, a date and a second count into display text.
 */
package com.lorrotro.sweetchat.msg.share;

import android.content.Context;

import com.lorrotro.sweetchat.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 时间格式工具
 */
public class TimeUtil {

    public static String getNowDateTime(String pattern) {
        return new SimpleDateFormat(pattern, Locale.US).format(new Date());
    }

    /**
     * @param time 秒级时间戳文字
     * @return 刚刚、x分钟前、x小时前，超过一天为 yyyy-MM-dd
     */
    public static String getTime(Context context, String time) {
        try {
            // Seconds become milliseconds and diff comes back in seconds; a future time gives a
            // negative diff and so the just-now text.
            long millis = Long.parseLong(time) * 1000;
            long diff = (System.currentTimeMillis() - millis) / 1000;
            if (diff < 60) {
                return context.getString(R.string.time_just_now);
            } else if (diff < 3600) {
                // For example, diff 150 gives 150 / 60 = 2 minutes, and diff 7300 gives 7300 /
                // 3600 = 2 hours.
                return context.getString(R.string.time_minutes_ago, diff / 60);
            } else if (diff < 86400) {
                return context.getString(R.string.time_hours_ago, diff / 3600);
            }
            return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(millis));
        } catch (Exception e) {
            // Any exception, such as a null or non-numeric string, returns the input unchanged, or
            // empty text for null.
            return time == null ? "" : time;
        }
    }

    public static String getWeekOfDate(Context context, Date date) {
        String[] weekDays = context.getResources().getStringArray(R.array.week_days);
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        // DAY_OF_WEEK runs from 1 for Sunday to 7, so the array must list seven days starting with
        // Sunday.
        return weekDays[cal.get(Calendar.DAY_OF_WEEK) - 1];
    }

    /**
     * @return 秒数转成 mm:ss 或 h:mm:ss
     */
    public static String secToTime(int time) {
        // Example: 3725 gives 1:02:05, while 125 has no hour part and gives 02:05.
        int hour = time / 3600;
        int minute = time % 3600 / 60;
        int second = time % 60;
        if (hour > 0) {
            return String.format(Locale.US, "%d:%02d:%02d", hour, minute, second);
        }
        return String.format(Locale.US, "%02d:%02d", minute, second);
    }
}
