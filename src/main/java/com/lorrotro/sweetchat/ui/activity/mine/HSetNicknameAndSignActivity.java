/*
 * Lets the user edit either their nickname or their personal signature on one screen, chosen by
 * the page_type extra. initParam reads the extras. initView then sets the length limit, hint,
 * title and character counter for the chosen mode. The save button posts the text to the user-info
 * endpoint through modifyInfo, and mCallback parses the reply into an ApiObjResponse of UserModel,
 * stores the updated user and closes the screen on success. initView and modifyInfo compare
 * page_type against the same string resource, so they agree on which field is edited.
 */
package com.lorrotro.sweetchat.ui.activity.mine;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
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
import com.lorrotro.sweetchat.interfaces.NetAndParseCallback;
import com.lorrotro.sweetchat.model.user.UserModel;
import com.lorrotro.sweetchat.parse.parse.ApiObjResponse;

import java.io.IOException;
import java.util.HashMap;

/**
 * description: 设置昵称或个性签名
 */
public class HSetNicknameAndSignActivity extends BaseActivity {
    String page_type;
    String default_data = "";
    /**
     * Limit shown in the counter: it stays 25 in nickname mode, initView raises it to 100 in
     * signature mode, and afterTextChanged reads it on every edit.
     */
    int maxnum = 25;
    /**
     * Request code passed to startHttp; the callback receives it as requestCode but never branches
     * on it.
     */
    private static final int REQUEST_MODIFY_USER_INFO = 100001;
    @Bind(R.id.et_info)
    EditText etInfo;
    @Bind(R.id.rl_save)
    RelativeLayout rlSave;
    @Bind(R.id.tv_textnum)
    TextView tvTextnum;
    @Bind(R.id.v_bg)
    View vBg;
    @Bind(R.id.rl_top)
    RelativeLayout rlTop;
    @Bind(R.id.v_top)
    View vTop;
    @Bind(R.id.btnBack)
    ImageView btnBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;

    @Override
    public void initParam() {
        page_type = getIntent().getStringExtra("page_type");
        default_data = getIntent().getStringExtra("default_data");
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_setnickname_and_sign);
        ButterKnife.bind(this);

        setStatusBarColor(vBg, vTop);

        // Any page_type other than the nickname value selects signature mode, which raises the
        // limit to 100 and installs a LengthFilter so typed or pasted text is cut at 100
        // characters.
        if (!page_type.equals(getStrRes(R.string.user_edit_nickname_go))) {
            tvTextnum.setText("0/100");
            maxnum = 100;
            etInfo.setHint(R.string.user_edit_enter_signature);
            tvTitle.setText(R.string.user_edit_personal_signature);
            InputFilter[] filters = {new InputFilter.LengthFilter(100)};
            etInfo.setFilters(filters);
            if (!StringUtils.isEmpty(default_data)) {
                etInfo.setText(default_data);
                tvTextnum.setText(default_data.length() + "/100");
            }
        } else {
            if (!StringUtils.isEmpty(default_data)) {
                etInfo.setText(default_data);
                // The counter's first value is clamped to maxnum: default_data of 30 characters
                // reads 25/25, while 10 characters reads 10/25.
                tvTextnum.setText((default_data.length() > maxnum ? maxnum : default_data.length()) + "/" + maxnum);
            }
        }
    }

    @Override
    public void initValue() {

    }

    @Override
    public void initListener() {
        rlSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only an empty field is rejected; text made only of spaces counts as non-empty
                // and is sent.
                if (etInfo.getText().toString().length() > 0) {
                    modifyInfo();
                } else {
                    showToast(getString(R.string.user_edit_input_no_empty));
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
                // Rewritten after every change from the live length and the maxnum chosen in
                // initView, e.g. 42/100 in signature mode.
                tvTextnum.setText(editable.length() + "/" + maxnum);
            }
        });

        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initNetCallback() {
        mCallback = new NetAndParseCallback() {

            @Override
            public Object onParseCallback(int requestCode, String resultJson) throws IOException {
                return JSON.parseObject(resultJson, new TypeReference<ApiObjResponse<UserModel>>() {
                });
            }

            @Override
            public void onSuccessCallback(int requestCode, Object resultObj) {
                try {
                    ApiObjResponse<UserModel> result = (ApiObjResponse<UserModel>) resultObj;
                    // A null result shows nothing; a non-success result shows the failure text
                    // with the server message appended.
                    if (result != null && result.isSuccessed()) {
                        showToast(getString(R.string.user_edit_success_set));

                        UserModel userModel = result.getResult();
                        // Mic identity, identity and online state are copied from the current user
                        // onto the returned model before setUser, so the stored user keeps those
                        // values from before the edit.
                        userModel.setMic_identity(mContext.getUser_2().getMic_identity());
                        userModel.setIdentity(mContext.getUser_2().getIdentity());
                        userModel.setIs_online(mContext.getUser_2().getIs_online());
                        setUser(userModel);
                        finish();
                    } else if (result != null) {
                        showToast(getString(R.string.user_edit_fail_set) + result.getMsg());
                    }
                } catch (Exception e) {
                    // A failed cast or any exception while applying the result is only printed,
                    // and the screen stays open.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailureCallback(int requestCode, int errorCode, Exception e) {
            }
        };
    }

    @Override
    public void initAdapter() {

    }

    private void modifyInfo() {
        HashMap params = getBaseParams();
        params.put("user_id", mUser.getUser_id());
        // Only one of nickname or user_sign is sent, matching the mode set up in initView.
        if (page_type.equals(getStrRes(R.string.user_edit_nickname_go))) {
            params.put("nickname", etInfo.getText().toString());
        } else {
            params.put("user_sign", etInfo.getText().toString());
        }
        startHttp("POST", InterfaceAddress.URL_MODIFY_USERINFO, params, REQUEST_MODIFY_USER_INFO);
        jointPoint("hl_EditUserInfo");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
