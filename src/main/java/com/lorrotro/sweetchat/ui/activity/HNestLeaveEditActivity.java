/*
 * Composes one message for the nest board and posts it. The user picks who can see it: "all", or
 * "only", whose code depends on isMe. initParam reads ukey and isMe from the intent, and initView
 * selects tvAll with type 1. The two toggle listeners change numType. The save listener sends
 * content, type and ukey under REQUEST_MODIFY_USER_INFO, and mCallback parses the reply. On
 * success it posts GiftCpEvent, sets result 200 and finishes.
 */
package com.lorrotro.sweetchat.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.blankj.utilcode.util.StringUtils;
import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.base.BaseActivity;
import com.lorrotro.sweetchat.constant.InterfaceAddress;
import com.lorrotro.sweetchat.event.GiftCpEvent;
import com.lorrotro.sweetchat.interfaces.NetAndParseCallback;
import com.lorrotro.sweetchat.parse.parse.ApiStringResponse;
import com.lorrotro.sweetchat.utils.EventUtil;

import java.io.IOException;
import java.util.HashMap;

public class HNestLeaveEditActivity extends BaseActivity {
    /**
     * Request id used both when posting and to route the reply inside mCallback; the parser and
     * the success handler act only on this value.
     */
    private static final int REQUEST_MODIFY_USER_INFO = 600097;
    @Bind(R.id.btn_back)
    ImageView btnBack;
    @Bind(R.id.tv_all)
    TextView tvAll;
    @Bind(R.id.tv_only)
    TextView tvOnly;
    @Bind(R.id.et_info)
    EditText etInfo;
    @Bind(R.id.rl_save)
    RelativeLayout rlSave;
    @Bind(R.id.v_bg)
    View vBg;
    @Bind(R.id.v_top)
    View vTop;
    @Bind(R.id.rl_top)
    RelativeLayout rlTop;
    @Bind(R.id.tv_title)
    TextView tvTitle;

    /**
     * Visibility code sent as "type": 1 when "all" is selected, 2 when "only" is picked and isMe
     * is true, 3 when "only" is picked and isMe is false; it starts at 1 to match tvAll being
     * selected in initView.
     */
    private int numType = 1;
    private String ukey = "";
    private boolean isMe;
    @Bind(R.id.tv_textnum)
    TextView tvTextnum;
    /**
     * lastClickTime and intervalTime form a 500 ms guard against repeated sends; lastClickTime
     * starts at 0, so the first tap always passes.
     */
    private long lastClickTime = 0;
    private long intervalTime = 500;

    @Override
    public void initParam() {
        if (getIntent() != null) {
            // ukey is sent unchanged with the post; if the extra is absent, getStringExtra returns
            // null and replaces the "" default.
            ukey = getIntent().getStringExtra("ukey");
            isMe = getIntent().getBooleanExtra("isMe", false);
        }
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_nest_leave_edit);
        ButterKnife.bind(this);
        setStatusBarColor(vBg, vTop);
        tvAll.setSelected(true);
        numType = 1;
        // The "only" label follows isMe, and the same flag picks type 2 or 3 in the tvOnly
        // listener, so the label and the code sent stay paired.
        if (isMe) {
            tvOnly.setText(R.string.cp_only_cp);
        } else {
            tvOnly.setText(R.string.cp_only_me);
        }
    }

    @Override
    public void initValue() {
    }

    @Override
    public void initListener() {
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goPoint("own_cp_liuyanban_xie_back");
                finish();
            }
        });
        tvAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                numType = 1;
                tvOnly.setSelected(false);
                tvAll.setSelected(true);
                goPoint("own_cp_liuyanban_xie_allKeJian");
            }
        });
        tvOnly.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isMe) {
                    numType = 2;
                } else {
                    numType = 3;
                }
                tvAll.setSelected(false);
                tvOnly.setSelected(true);
                goPoint("own_cp_liuyanban_xie_cpKeJian");
            }
        });
        rlSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Empty text shows a toast and sends nothing; StringUtils.isEmpty treats both null
                // and zero length as empty.
                if (!StringUtils.isEmpty(etInfo.getText())) {
                    // Example: a send at t=1000 stores 1000; a tap at 1300 is only 300 ms later,
                    // not over 500, so no request goes out; a tap at 1600 is 600 ms later and
                    // sends again.
                    if ((System.currentTimeMillis() - lastClickTime) > intervalTime) {
                        lastClickTime = System.currentTimeMillis();
                        HashMap params = getBaseParams();
                        params.put("user_id", getUser_2().getUser_id());
                        // Concatenating with "" turns the Editable into a plain String for the
                        // form parameters.
                        params.put("content", etInfo.getText() + "");
                        params.put("type", numType + "");
                        params.put("ukey", ukey);
                        startHttp("POST", InterfaceAddress.URL_NEST_LEAVE_CREATE, params, REQUEST_MODIFY_USER_INFO);
                    }
                    // This tracking point fires on every tap that has text, including taps the
                    // time guard skipped.
                    goPoint("own_cp_liuyanban_xie_send");
                } else {
                    showToast(getString(R.string.cp_fail_edit_info_no));
                }
            }
        });
        etInfo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Shows the current length over 100, for example "42/100", refreshed after every
                // change including deletions.
                tvTextnum.setText(editable.length() + "/100");
            }
        });
        etInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goPoint("own_cp_liuyanban_xie_text");
            }
        });
    }

    @Override
    public void initAdapter() {

    }

    @Override
    public void initNetCallback() {
        mCallback = new NetAndParseCallback() {
            @Override
            public Object onParseCallback(int requestId, String result) throws IOException {
                // Only this request id is parsed into ApiStringResponse; any other id yields null.
                switch (requestId) {
                    case REQUEST_MODIFY_USER_INFO:
                        return JSON.parseObject(result, new TypeReference<ApiStringResponse>() {
                        });
                    default:
                        break;
                }
                return null;
            }

            @Override
            public void onSuccessCallback(int requestId, Object response) {
                if (requestId == REQUEST_MODIFY_USER_INFO) {
                    ApiStringResponse apiStringResponse = (ApiStringResponse) response;
                    // A null response falls to the retry toast, with the request id appended to
                    // the message text.
                    if (apiStringResponse != null) {
                        if (apiStringResponse.isSuccessed()) {
                            // The event is posted before finishing so listeners can react; result
                            // code 200 is the value the list screen checks before reloading its
                            // first page.
                            EventUtil.post(new GiftCpEvent());
                            showToast(getString(R.string.cp_success_send_leave));
                            setResult(200);
                            finish();
                        } else {
                            showToast(apiStringResponse.getMsg());
                        }
                    } else {
                        showToast(getStrRes(R.string.user_page_error_net_again) + requestId);
                    }
                }
            }

            @Override
            public void onFailureCallback(int requestId, int responseCode, Exception e) {
                // Failures show the same retry text plus the request id; nothing is reset, so save
                // can be tapped again once 500 ms have passed.
                showToast(getStrRes(R.string.user_page_error_net_again) + requestId);
            }
        };
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the bound view fields once the activity is destroyed.
        ButterKnife.unbind(this);
    }
}
