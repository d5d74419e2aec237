/*
 * Lets the user add or edit one anniversary. initParam reads the intent extras into the fields,
 * and initView fills the screen from them, so initParam must run first. Taps on the rows update
 * those shared fields through a title sub-screen, a date picker and a remind dialog. Save checks
 * the title and date, then posts to the save endpoint when editing an existing id and to the
 * create endpoint otherwise; delete posts the id after a confirm dialog. The callback built in
 * initValue parses every reply as an ApiStringResponse and, on success, sets result 200 and
 * finishes.
 */
package com.lorrotro.sweetchat.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.base.BaseActivity;
import com.lorrotro.sweetchat.constant.InterfaceAddress;
import com.lorrotro.sweetchat.interfaces.DialogOKCallBack;
import com.lorrotro.sweetchat.interfaces.NestDayRemindCallBack;
import com.lorrotro.sweetchat.interfaces.NetAndParseCallback;
import com.lorrotro.sweetchat.parse.parse.ApiStringResponse;
import com.lorrotro.sweetchat.utils.DialogManagerUtil;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

import org.jsoup.helper.StringUtil;

/**
 * "添加/修改" 纪念日
 * */
public class HNestDayEditActivity extends BaseActivity {
    /**
     * These request codes tag each POST so the shared callback can pick the parser and the toast.
     * A code not listed parses to null and is ignored on success.
     */
    private static final int REQUEST_MODIFY_DAY_CREATE = 600093;
    private static final int REQUEST_MODIFY_DAY_DELETE = 600091;
    private static final int REQUEST_MODIFY_DAY_SAVE = 600092;

    @Bind(R.id.v_bg)
    View vBg;
    @Bind(R.id.v_top)
    View vTop;
    @Bind(R.id.btn_back)
    ImageView btnBack;
    @Bind(R.id.tv_top)
    TextView tvTop;
    @Bind(R.id.tv_delete)
    TextView tvDelete;
    @Bind(R.id.rl_top)
    RelativeLayout rlTop;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.rl_title)
    RelativeLayout rlTitle;
    @Bind(R.id.tv_day)
    TextView tvDay;
    @Bind(R.id.rl_day)
    RelativeLayout rlDay;
    @Bind(R.id.tv_remind)
    TextView tvRemind;
    @Bind(R.id.rl_remind)
    RelativeLayout rlRemind;
    @Bind(R.id.rl_save)
    TextView rlSave;

    /**
     * Request code for the title sub-screen; onActivityResult matches on it to pick up the new
     * title.
     */
    private final int nestDayTitleEdit = 880;//标题编辑

    // 修改，还是添加
    private int edit_type;
    // 3，每月提醒，4，每年提醒，其他，不提醒
    private int remind_type;
    // 纪念日标题
    private String nestDayTitle = "";
    // 纪念日时间
    private String nestDayTime = "";
    // 纪念日Id
    private String dayId = "";
    // ukey
    private String ukey = "";

    /**
     * Missing extras fall back to edit_type 0, which is add mode, and remind 1, which initView
     * shows as no reminder. The string extras come back null when absent, and the later blank
     * checks treat null as empty.
     */
    @Override
    public void initParam() {
        if (getIntent() != null) {
            edit_type = getIntent().getIntExtra("edit_type", 0);
            remind_type = getIntent().getIntExtra("remind", 1);
            dayId = getIntent().getStringExtra("id");
            nestDayTitle = getIntent().getStringExtra("title");
            nestDayTime = getIntent().getStringExtra("date");
            ukey = getIntent().getStringExtra("ukey");
        }
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_nest_day_edit);
        ButterKnife.bind(this);
        setStatusBarColor(vBg, vTop);
        // 编辑还是添加
        if (edit_type == 1) {
            // 编辑纪念日
            tvTop.setText(R.string.cp_day_edit);
            tvDelete.setVisibility(View.VISIBLE);
            // A blank title or date leaves the layout's default text in place.
            if (!StringUtil.isBlank(nestDayTitle)) {
                tvTitle.setText(nestDayTitle);
            }
            if (!StringUtil.isBlank(nestDayTime)) {
                tvDay.setText(nestDayTime);
            }
            // Maps the remind code to its label. For example, the fallback value 1 lands in
            // default and shows the no-reminder text.
            switch (remind_type) {
                case 3:
                    tvRemind.setText(R.string.cp_month_every);
                    break;
                case 4:
                    tvRemind.setText(R.string.cp_year_every);
                    break;
                default:
                    tvRemind.setText(R.string.cp_click_no);
                    break;
            }
        } else {
            // 添加纪念日
            tvTop.setText(R.string.cp_day_add_title);
            // 初始化纪念日标题
            nestDayTitle = "";
            // Delete is only offered when editing, because add mode has no id to remove.
            tvDelete.setVisibility(View.GONE);
        }
    }

    @Override
    public void initAdapter() {

    }

    @Override
    public void initNetCallback() {

    }

    @Override
    public void initValue() {
        mCallback = new NetAndParseCallback() {
            @Override
            public Object onParseCallback(int requestCode, String body) throws IOException {
                // All three request codes share one response shape, so they parse the same way;
                // any other code yields null.
                switch (requestCode) {
                    case REQUEST_MODIFY_DAY_DELETE:
                    case REQUEST_MODIFY_DAY_SAVE:
                    case REQUEST_MODIFY_DAY_CREATE:
                        return JSON.parseObject(body, new TypeReference<ApiStringResponse>() {
                        });
                    default:
                        return null;
                }
            }

            @Override
            public void onSuccessCallback(int requestCode, Object response) {
                // Each branch works the same way. A success shows a toast, sets result 200 and
                // finishes. A parsed failure shows the server message. A null response shows the
                // generic retry text with the request code appended; for example, a failed save
                // ends with 600092.
                switch (requestCode) {
                    case REQUEST_MODIFY_DAY_DELETE:
                        ApiStringResponse resDelete = (ApiStringResponse) response;
                        if (resDelete != null && resDelete.isSuccessed()) {
                            showToast(getStrRes(R.string.shanchuchenggong_0007d170de017dafc266aa03926d7f00));
                            setResult(200);
                            finish();
                        } else if (resDelete != null) {
                            showToast(resDelete.getMsg());
                        } else {
                            showToast(getString(R.string.user_page_error_net_again) + requestCode);
                        }
                        break;
                    case REQUEST_MODIFY_DAY_SAVE:
                        ApiStringResponse resModify = (ApiStringResponse) response;
                        if (resModify != null && resModify.isSuccessed()) {
                            showToast(getString(R.string.cp_succ_edit));
                            setResult(200);
                            finish();
                        } else if (resModify != null) {
                            showToast(resModify.getMsg());
                        } else {
                            showToast(getString(R.string.user_page_error_net_again) + requestCode);
                        }
                        break;
                    case REQUEST_MODIFY_DAY_CREATE:
                        ApiStringResponse resCreate = (ApiStringResponse) response;
                        if (resCreate != null && resCreate.isSuccessed()) {
                            showToast(getString(R.string.cp_succ_add));
                            setResult(200);
                            finish();
                        } else if (resCreate != null) {
                            showToast(resCreate.getMsg());
                        } else {
                            showToast(getString(R.string.user_page_error_net_again) + requestCode);
                        }
                        break;
                }
            }

            @Override
            public void onFailureCallback(int requestCode, int status, Exception error) {
                // Network or parse failures all show the generic retry text plus the request code,
                // whatever the status.
                showToast(getString(R.string.user_page_error_net_again) + requestCode);
            }
        };
    }

    @Override
    public void initListener() {
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goPoint("own_cp_jnr_add_back");
                finish();
            }
        });
        rlTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the current title so the sub-screen can prefill it; the reply comes back
                // in onActivityResult under nestDayTitleEdit.
                Intent intent = new Intent(mContext, HNestDayTitleEditActivity.class);
                intent.putExtra("nestDayTitle", nestDayTitle);
                launchActivityForResult(intent, nestDayTitleEdit);
                goPoint("own_cp_jnr_add_editTitle");
            }
        });
        // 选择时间
        rlDay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showBirthdaySelectDialog();
                goPoint("own_cp_jnr_add_editDate");
            }
        });
        // 提醒时间
        rlRemind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog opens on the current code and writes the chosen code back into
                // remind_type, which save then sends as-is.
                DialogManagerUtil.getInstance().showNestRemindDialog(mContext, remind_type, new NestDayRemindCallBack() {
                    @Override
                    public void select(int remindType, String remindShow) {
                        remind_type = remindType;
                        tvRemind.setText(remindShow);
                    }
                });
                goPoint("own_cp_jnr_add_tixing");
            }
        });
        // 删除纪念日
        tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The delete request is sent only after OK; cancel leaves everything unchanged.
                DialogManagerUtil.getInstance().showNestDialog(mContext, getString(R.string.vp_del_day), new DialogOKCallBack() {
                    @Override
                    public void onClickOK() {
                        HashMap<String, String> params = getBaseParams();
                        // dayId can be empty or null here when the screen was opened without an id
                        // extra.
                        params.put("id", dayId);
                        params.put("user_id", getUser_2().getUser_id());
                        startHttp("POST", InterfaceAddress.URL_NEST_DAY_DELETE, params, REQUEST_MODIFY_DAY_DELETE);
                    }

                    @Override
                    public void onClickCancel() {

                    }
                });
                goPoint("own_cp_jnr_add_del");
            }
        });
        // 保存纪念日
        rlSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The title is checked before the date, so when both are blank only the title
                // prompt shows.
                if (StringUtil.isBlank(nestDayTitle)) {
                    showToast(getString(R.string.cp_day_selct_title));
                    return;
                } else if (StringUtil.isBlank(nestDayTime)) {
                    showToast(getString(R.string.cp_day_select_time));
                    return;
                }
                HashMap<String, String> params = getBaseParams();
                // remind_type is sent as a decimal string; for example, 3 becomes "3".
                params.put("remind_type", "" + remind_type);
                params.put("user_id", getUser_2().getUser_id());
                params.put("ukey", ukey);
                params.put("date", nestDayTime);
                params.put("title", nestDayTitle);
                // Edit mode without an id falls back to create. For example, edit_type 1 with a
                // blank dayId posts to the create endpoint with no id.
                if (edit_type == 1 && !StringUtil.isBlank(dayId)) {
                    params.put("id", dayId);
                    startHttp("POST", InterfaceAddress.URL_NEST_DAY_SAVE, params, REQUEST_MODIFY_DAY_SAVE);
                } else {
                    startHttp("POST", InterfaceAddress.URL_NEST_DAY_CREATE, params, REQUEST_MODIFY_DAY_CREATE);
                }
                goPoint("own_cp_jnr_add_save");
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the view bindings and closes both dialogs so they do not outlive this screen.
        ButterKnife.unbind(this);
        DialogManagerUtil.getInstance().dismissNestDialog();
        DialogManagerUtil.getInstance().dismissNestRemindDialog();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 编辑标题
        if (requestCode == nestDayTitleEdit && data != null) {
            // resultCode is not checked. data is non-null only when the title screen set a result
            // intent, which it does on save; the back button leaves data null and the title
            // unchanged.
            nestDayTitle = data.getStringExtra("nestDayTitle");
            tvTitle.setText(nestDayTitle);
        }
    }

    // 时间选择器
    private void showBirthdaySelectDialog() {
        // The picker shows only the year, month and day columns. The chosen date is formatted into
        // nestDayTime, which the save check requires to be non-blank.
        TimePickerView timePickerView = new TimePickerBuilder(mContext, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                nestDayTime = getTimeString(date);
                tvDay.setText(nestDayTime);
            }
        }).setType(new boolean[]{true, true, true, false, false, false})
                .isCenterLabel(false)
                .build();

        Calendar defaultCalendar = Calendar.getInstance();
        // Calendar months are zero-based, so the picker opens on 1 June 1998 whatever date is
        // already shown.
        defaultCalendar.set(1998, 5, 1);
        timePickerView.setDate(defaultCalendar);
        timePickerView.show();
    }

    /**
     * Formats as yyyy-MM-dd; for example, 1 June 1998 gives 1998-06-01. If an exception occurs it
     * returns an empty string, which save then rejects as a missing date.
     */
    private String getTimeString(Date time) {
        SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd");
        try {
            return fmt.format(time);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
