// Stand-in for haibin CalendarView: a month grid (weeks from Sunday) of day cells; days given a scheme show
// it under the day number; tapping a day reports it, or reports it out of range outside setRange.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

/**
 * Shows one month at a time with no paging: the shown month moves only through scrollToCurrent,
 * unlike the library's swipeable month view.
 */
public class CalendarView extends LinearLayout {
    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }

    public interface OnCalendarSelectListener {
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    private final int curYear;
    private final int curMonth;
    private final int curDay;
    private int shownYear;
    private int shownMonth;
    private int minKey = 0;
    private int maxKey = Integer.MAX_VALUE;
    private Map<String, Calendar> schemes = new HashMap<>();
    private OnMonthChangeListener monthChangeListener;
    private OnCalendarSelectListener selectListener;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        java.util.Calendar now = java.util.Calendar.getInstance();
        curYear = now.get(java.util.Calendar.YEAR);
        curMonth = now.get(java.util.Calendar.MONTH) + 1;
        curDay = now.get(java.util.Calendar.DAY_OF_MONTH);
        shownYear = curYear;
        shownMonth = curMonth;
        build();
    }

    public int getCurYear() {
        return curYear;
    }

    public int getCurMonth() {
        return curMonth;
    }

    public int getCurDay() {
        return curDay;
    }

    public void setRange(int minYear, int minYearMonth, int minYearDay, int maxYear, int maxYearMonth, int maxYearDay) {
        minKey = minYear * 10000 + minYearMonth * 100 + minYearDay;
        maxKey = maxYear * 10000 + maxYearMonth * 100 + maxYearDay;
        build();
    }

    public void scrollToCurrent() {
        boolean changed = shownYear != curYear || shownMonth != curMonth;
        shownYear = curYear;
        shownMonth = curMonth;
        build();
        if (changed && monthChangeListener != null) {
            monthChangeListener.onMonthChange(shownYear, shownMonth);
        }
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        monthChangeListener = listener;
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        selectListener = listener;
    }

    public void setSchemeDate(Map<String, Calendar> schemeDates) {
        schemes = schemeDates == null ? new HashMap<String, Calendar>() : schemeDates;
        build();
    }

    private void build() {
        removeAllViews();
        java.util.Calendar first = java.util.Calendar.getInstance();
        first.clear();
        first.set(shownYear, shownMonth - 1, 1);
        int offset = first.get(java.util.Calendar.DAY_OF_WEEK) - java.util.Calendar.SUNDAY;
        int days = first.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
        LinearLayout week = null;
        for (int cell = 0; cell < offset + days; cell++) {
            if (cell % 7 == 0) {
                week = new LinearLayout(getContext());
                week.setOrientation(HORIZONTAL);
                addView(week, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
            TextView cellView = new TextView(getContext());
            cellView.setGravity(Gravity.CENTER);
            if (cell >= offset) {
                final Calendar day = new Calendar();
                day.setYear(shownYear);
                day.setMonth(shownMonth);
                day.setDay(cell - offset + 1);
                Calendar scheme = schemes.get(day.toString());
                if (scheme != null) {
                    day.setScheme(scheme.getScheme());
                }
                final boolean inRange = isInRange(day);
                cellView.setText(day.getScheme() == null ? String.valueOf(day.getDay()) : day.getDay() + "\n" + day.getScheme());
                cellView.setTextColor(inRange ? Color.BLACK : Color.LTGRAY);
                cellView.setSelected(scheme != null);
                cellView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (selectListener == null) {
                            return;
                        }
                        if (inRange) {
                            // Selection fires only on taps, always with isClick true; the library
                            // also reports selections not made by a click, such as on month
                            // changes, with false.
                            selectListener.onCalendarSelect(day, true);
                        } else {
                            selectListener.onCalendarOutOfRange(day);
                        }
                    }
                });
            }
            week.addView(cellView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        if (week != null) {
            for (int pad = week.getChildCount(); pad < 7; pad++) {
                week.addView(new View(getContext()), new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            }
        }
    }

    private boolean isInRange(Calendar day) {
        int key = day.getYear() * 10000 + day.getMonth() * 100 + day.getDay();
        return key >= minKey && key <= maxKey;
    }
}
