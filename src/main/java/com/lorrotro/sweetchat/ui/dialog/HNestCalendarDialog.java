/*
 * Shows a month calendar of check-in records for one user and, when needed, checks that user in
 * for today automatically. On creation it reads user_id, isRight and space_create from the
 * arguments, stores today's year, month and day from the calendar, and posts a list request. The
 * list response marks each dated record on the calendar. On the first pass it also submits today's
 * check-in, unless today already holds a record that is not the other side's. A successful
 * check-in shows the server text, reloads the list and posts a NestChangeEvent. Both requests
 * share mCallback, which routes parsing and results by request code.
 */
package com.lorrotro.sweetchat.ui.dialog;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.blankj.utilcode.util.SizeUtils;
import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.base.BaseActivity;
import com.lorrotro.sweetchat.base.BaseFragmentDialog;
import com.lorrotro.sweetchat.constant.InterfaceAddress;
import com.lorrotro.sweetchat.event.NestChangeEvent;
import com.lorrotro.sweetchat.interfaces.NetAndParseCallback;
import com.lorrotro.sweetchat.model.NestSignItemModel;
import com.lorrotro.sweetchat.model.NestSignModel;
import com.lorrotro.sweetchat.parse.parse.ApiObjResponse;
import com.lorrotro.sweetchat.parse.parse.ApiStringResponse;
import com.lorrotro.sweetchat.ui.activity.HToWebActivity;
import com.lorrotro.sweetchat.utils.EventUtil;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jsoup.helper.StringUtil;

public class HNestCalendarDialog extends BaseFragmentDialog {

    /**
     * Request codes tag each startHttp call so that onParseCallback and onSuccessCallback can tell
     * the list response from the check-in response.
     */
    private static final int INT_SIGN_LIST = 600013;//签到列表（根据传人用户id获取）
    private static final int INT_SIGN_GO = 600014;//提交签到

    private CalendarView calendarView;

    /**
     * Today's date as reported by the calendar view, set in initCalendarView; month is treated as
     * 1 to 12, since it is padded to compare with the two-digit month in record dates and passed
     * to getMonth.
     */
    private int year;
    private int month;
    private int day;

    /**
     * Starts false and becomes true once an automatic check-in is sent, so the list reload after a
     * successful check-in does not submit again; while today counts as already signed it stays
     * false, and each list response checks again.
     */
    private boolean isFirst;

    /**
     * Filled by initSpace from the space_create argument, or from today's day when that argument
     * is blank, shorter than ten characters or not numeric.
     */
    private int spaceDay;
    private String spaceDayStr;
    private boolean isOne;
    private boolean isTwo;

    private String user_id;
    /**
     * Which side the viewed user is on; a record for today whose status is the opposite side
     * ("right" when this is false, "left" when true) counts as the other side's check-in.
     */
    private boolean isRight;

    private TextView tvNumber;

    public HNestCalendarDialog(BaseActivity context) {
        super(context);
    }

    @Override
    public void initNetCallback() {
        // One callback serves both requests: onParseCallback picks the response type by request
        // code, and its return value reaches onSuccessCallback as response; an unknown code parses
        // to null.
        mCallback = new NetAndParseCallback() {

            @Override
            public Object onParseCallback(int reqCode, String strResult) throws IOException {
                switch (reqCode) {
                    case INT_SIGN_LIST:
                        return JSON.parseObject(strResult, new TypeReference<ApiObjResponse<NestSignModel>>() {});
                    case INT_SIGN_GO:
                        return JSON.parseObject(strResult, new TypeReference<ApiStringResponse>() {});
                }
                return null;
            }

            @Override
            public void onSuccessCallback(int reqCode, Object response) {
                switch (reqCode) {
                    case INT_SIGN_LIST:
                        // The cast matches the type chosen for INT_SIGN_LIST in onParseCallback; a
                        // null response is reported with the retry text and the request code
                        // appended.
                        ApiObjResponse<NestSignModel> objResponse = (ApiObjResponse<NestSignModel>) response;
                        if (objResponse != null) {
                            if (objResponse.isSuccessed()) {
                                NestSignModel data = objResponse.getResult();
                                Map<String, Calendar> map = new HashMap<>();
                                boolean isToday = false;//今日记录是否为对方的签到
                                String month_str = "";
                                String day_str = "";
                                // Pad month and day to two digits so they compare with the month
                                // and day parts of record dates, e.g. month 3 gives "03" while 11
                                // stays "11".
                                if (month < 10) {
                                    month_str = "0" + month;
                                } else {
                                    month_str = "" + month;
                                }
                                if (day < 10) {
                                    day_str = "0" + day;
                                } else {
                                    day_str = "" + day;
                                }
                                if (data != null) {
                                    List<NestSignItemModel> signList = data.getList();
                                    for (int i = 0; i < signList.size(); i++) {
                                        NestSignItemModel signModel = signList.get(i);
                                        // Dates are split on "-" and must give exactly three parts
                                        // (year, month, day); blank or differently shaped dates
                                        // are skipped and leave no mark.
                                        String date = signModel.getDate();
                                        if (StringUtil.isBlank(date)) {
                                            continue;
                                        } else {
                                            String[] strings = date.split("-");
                                            if (strings.length != 3) {
                                                continue;
                                            }
                                            String status = signModel.getStatus();
                                            //判断是否是今日，且今日记录是对方的签到（左边 && right 或 右边 && left）
                                            if (
                                                    ((year + "").equals(strings[0])) &&
                                                            ((month_str).equals(strings[1])) &&
                                                            ((day_str).equals(strings[2])) &&
                                                            ((!isRight && ("right").equals(status)) || (isRight && ("left").equals(status)))
                                            ) {
                                                // Today's record is the other side's only when all
                                                // three date parts equal year, month_str and day_str
                                                // exactly and the status is the side opposite
                                                // isRight; this flag decides whether today still
                                                // needs a check-in.
                                                isToday = true;
                                            }
                                            Calendar calendar = getSchemeCalendar(Integer.parseInt(strings[0]),
                                                    Integer.parseInt(strings[1]), Integer.parseInt(strings[2]), status);
                                            // Records are keyed by the Calendar's string form, so
                                            // when two records fall on the same day only the later
                                            // one in the list is kept; the today lookup below uses
                                            // a year plus two-digit month and day key, which must
                                            // match this form.
                                            map.put(calendar.toString(), calendar);
                                        }
                                    }
                                }
                                // Today counts as done only if the map has today's key and that
                                // record is not the other side's; a missing day, or a day held by
                                // the other side's record, leads to a submission with status "1".
                                if (!isFirst) {//第一次进入，需要判断是否有自动签到的
                                    StringBuilder dateBuilder = new StringBuilder(year + "");
                                    dateBuilder.append(month_str);
                                    dateBuilder.append(day_str);
                                    if (map.containsKey(dateBuilder.toString()) && !isToday) {
                                        //今日已签到
                                    } else {
                                        //今日未签到，则直接提交签到
                                        isFirst = true;
                                        // isFirst is already true before this request is sent, so
                                        // a failed submission is not sent again by later list
                                        // responses in this dialog.
                                        HashMap<String, String> goParams = getBaseParams();
                                        goParams.put("user_id", user_id);
                                        goParams.put("status", "1");
                                        // Turns "yyyyMMdd" into "yyyy-MM-dd": the first dash goes
                                        // after the four-digit year, and the second index is 7
                                        // because that first dash already moved the month one
                                        // place right.
                                        dateBuilder.insert(4, "-");
                                        dateBuilder.insert(7, "-");
                                        goParams.put("date", dateBuilder.toString());
                                        startHttp("POST", InterfaceAddress.URL_SIGN_GO, goParams, INT_SIGN_GO);
                                    }
                                }
                                // Marks are applied after any submission has been queued, so this
                                // pass shows the records as loaded, and the reload after a
                                // successful check-in adds the new one.
                                calendarView.setSchemeDate(map);
                            } else {
                                showToast(objResponse.getMsg());
                            }
                        } else {
                            showToast(getStrRes(R.string.user_page_error_net_again) + reqCode);
                        }
                        break;
                    case INT_SIGN_GO:
                        ApiStringResponse stringResponse = (ApiStringResponse) response;
                        if (stringResponse != null) {
                            if (stringResponse.isSuccessed()) {
                                // On success the result string is the message shown; the list is
                                // then requested again for the same user_id so the calendar picks
                                // up the new record.
                                showToast(stringResponse.getResult());//提示签到成功
                                //再次请求一次列表页面，刷新日历状态
                                HashMap<String, String> baseParams = getBaseParams();
                                baseParams.put("user_id", user_id);
                                startHttp("POST", InterfaceAddress.URL_SIGN_LIST, baseParams, INT_SIGN_LIST);

                                // Other registered listeners are told of the change through a
                                // NestChangeEvent.
                                EventUtil.post(new NestChangeEvent());
                            } else {
                                showToast(stringResponse.getMsg());
                            }
                        } else {
                            showToast(getStrRes(R.string.user_page_error_net_again) + reqCode);
                        }
                        break;
                }


            }

            @Override
            public void onFailureCallback(int reqCode, int errCode, Exception e) {
                // A failure of either request only shows the retry text followed by the request
                // code; no field is reset.
                showToast(getStrRes(R.string.user_page_error_net_again) + reqCode);

            }
        };
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Window setup comes before the layout is inflated, because requestFeature must be called
        // before the dialog's content is set.
        Dialog dialog = getDialog();
        Window window = dialog.getWindow();
        dialog.setCanceledOnTouchOutside(true);
        if (window != null) {
            window.requestFeature(Window.FEATURE_NO_TITLE);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        View view = inflater.inflate(R.layout.dialog_nest_calendar, container, false);
        // Registers the host activity with EventUtil; the matching unregister is in onDestroyView,
        // so the two must change together.
        EventUtil.register(mContext);

        TextView tvMonth = view.findViewById(R.id.tv_month);
        tvNumber = view.findViewById(R.id.tv_number);
        ImageView ivHelp = view.findViewById(R.id.iv_help);
        FrameLayout flBottom = view.findViewById(R.id.fl_bottom);

        calendarView = view.findViewById(R.id.calendarView);

        // initCalendarView must run before initSpace and before the list request, since both read
        // the year, month and day it stores.
        initCalendarView(calendarView, tvMonth);

        ivHelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, HToWebActivity.class);
                intent.putExtra("url", InterfaceAddress.URL_NEST_HELP);
                intent.putExtra("need_title", false);
                mContext.launchActivity(intent);

            }
        });

        flBottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });


        // Without a non-blank user_id argument the dialog shows the bare calendar and sends no
        // request.
        if (getArguments() == null || StringUtil.isBlank(getArguments().getString("user_id"))) {
            return view;
        }
        Bundle mBundle = getArguments();
        user_id = mBundle.getString("user_id");
        // isRight defaults to false when absent; space_create may be null, which initSpace handles
        // like a blank string.
        isRight = mBundle.getBoolean("isRight", false);
        initSpace(mBundle.getString("space_create"));

        HashMap<String, String> baseParams = getBaseParams();
        baseParams.put("user_id", user_id);
        startHttp("POST", InterfaceAddress.URL_SIGN_LIST, baseParams, INT_SIGN_LIST);
        return view;
    }

    @Override
    public void onStart() {
        // Size is set after super.onStart(), once the dialog window is showing: a fixed 440dp
        // height, full width, centered.
        super.onStart();
        Dialog dialog = getDialog();
        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.height = SizeUtils.dp2px(440);
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.gravity = Gravity.CENTER;
            window.setAttributes(layoutParams);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventUtil.unregister(mContext);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        dismissAllowingStateLoss();
    }

    public void initCalendarView(final CalendarView calendarView, final TextView tvMonth) {
        //获取当前年份、月份、日期
        year = calendarView.getCurYear();
        month = calendarView.getCurMonth();
        day = calendarView.getCurDay();
        //设置日期范围
        calendarView.setRange(2020, 01, 01, year, month, 31);
        //定位到当天
        calendarView.scrollToCurrent();
        // The month title is set once for today, then follows each month change the view reports.
        tvMonth.setText(getMonth(month));
        calendarView.setOnMonthChangeListener(new CalendarView.OnMonthChangeListener() {
            @Override
            public void onMonthChange(int year, int month) {
                tvMonth.setText(getMonth(month));
            }
        });
        calendarView.setOnCalendarSelectListener(new CalendarView.OnCalendarSelectListener() {
            @Override
            public void onCalendarOutOfRange(Calendar calendar) {
            }

            @Override
            public void onCalendarSelect(Calendar calendar, boolean isClick) {
            }
        });


    }


    /**
     * Builds a bare Calendar for one date, with the record's status string as its scheme; these
     * are the values handed to setSchemeDate.
     */
    private Calendar getSchemeCalendar(int year, int month, int day, String text) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        calendar.setScheme(text);
        return calendar;
    }

    /**
     * Expects "yyyy-MM-dd" at the start of space_string: characters 0–3 are the year, 5–6 the
     * month and 8–9 the day, and the separators are not checked. Strings under ten characters,
     * blank strings and non-numeric parts fall back to today's day and leave isOne and isTwo
     * unchanged.
     */
    private void initSpace(String space_string) {
        if (StringUtil.isBlank(space_string) || space_string.length() < 10) {
            spaceDay = day;
            if (spaceDay < 10) {
                spaceDayStr = "0" + spaceDay;
            } else {
                spaceDayStr = "" + spaceDay;
            }
            return;
        }
        try {
            String spaceYear = space_string.substring(0, 4);
            String spaceMonth = space_string.substring(5, 7);
            spaceDayStr = space_string.substring(8, 10);
            int spaceYear_int = Integer.parseInt(spaceYear);
            int spaceMonth_int = Integer.parseInt(spaceMonth);
            spaceDay = Integer.parseInt(spaceDayStr);
            // isOne means the current month is later than the creation month; isTwo means the same
            // month but a different day. With creation month 3 and current month 5 in the same
            // year, isOne is true and isTwo false; with both in month 5 on days 2 and 9, isOne is
            // false and isTwo true.
            isOne = year > spaceYear_int || (year == spaceYear_int && month > spaceMonth_int);
            isTwo = year == spaceYear_int && month == spaceMonth_int && day != spaceDay;
        } catch (NumberFormatException e) {
            e.printStackTrace();
            spaceDay = day;
            if (spaceDay < 10) {
                spaceDayStr = "0" + spaceDay;
            } else {
                spaceDayStr = "" + spaceDay;
            }
        }
    }

    /**
     * Maps 1 to 12 to the localized month strings; any other value, or an exception while reading
     * a string resource, yields an empty title.
     */
    private String getMonth(int monthInt) {
        String month = "";
        try {
            if (monthInt == 1) {
                month = getString(R.string.cp_month_one);
            } else if (monthInt == 2) {
                month = getString(R.string.cp_month_two);
            } else if (monthInt == 3) {
                month = getString(R.string.cp_month_three);
            } else if (monthInt == 4) {
                month = getString(R.string.cp_month_four);
            } else if (monthInt == 5) {
                month = getString(R.string.cp_month_five);
            } else if (monthInt == 6) {
                month = getString(R.string.cp_month_six);
            } else if (monthInt == 7) {
                month = getString(R.string.cp_month_seven);
            } else if (monthInt == 8) {
                month = getString(R.string.cp_month_eight);
            } else if (monthInt == 9) {
                month = getString(R.string.cp_month_nine);
            } else if (monthInt == 10) {
                month = getString(R.string.cp_month_ten);
            } else if (monthInt == 11) {
                month = getString(R.string.cp_month_eleven);
            } else if (monthInt == 12) {
                month = getString(R.string.cp_month_twelve);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return month;
    }
}
