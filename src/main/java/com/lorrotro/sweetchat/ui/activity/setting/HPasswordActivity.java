/*
 * Lets the signed-in user set a new password: the screen shows the user's wowo id, gates the
 * confirm button on non-empty input, and posts the new password for the current user_id. Typing
 * drives the clear icon and the enabled state of tvOk, and the toggle switches the field between
 * masked and plain text. Confirming hides the keyboard and checks the length before SetUserInfo
 * starts the request under REQUEST_SET_USER_INFO_REQUEST. initNetCallback parses that reply into a
 * user model, merges a few fields from the stored user, saves it and closes the screen on success.
 */
package com.lorrotro.sweetchat.ui.activity.setting;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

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
import com.lorrotro.sweetchat.utils.MD5Util;

import java.io.IOException;
import java.util.HashMap;

/**
 * 设置用户密码
 */

public class HPasswordActivity extends BaseActivity {

    @Bind(R.id.view_title_back)
    ImageView viewTitleBack;
    @Bind(R.id.view_title_tv)
    TextView viewTitleTv;
    @Bind(R.id.view_title_right_btn)
    ImageView viewTitleRightBtn;
    @Bind(R.id.tvOk)
    TextView tvOk;
    @Bind(R.id.iv_clear_pwd)
    ImageView ivClearPwd;
    @Bind(R.id.tv_2_title)
    TextView tv2Title;
    @Bind(R.id.toggle_pwd)
    ToggleButton togglePwd;
    @Bind(R.id.et_password)
    EditText etPassword;
    @Bind(R.id.ll_password)
    LinearLayout llPassword;
    /**
     * Tags the password request so the shared parse and success callbacks can tell its reply
     * apart; any other code parses to null here.
     */
    private static final int REQUEST_SET_USER_INFO_REQUEST = 108;

    /**
     * True while the field holds at least one character; it is recomputed on every edit and
     * decides whether tvOk is enabled.
     */
    boolean et_password_is_nonull = false;


    @Override
    public void initParam() {

    }

    @Override
    public void initView() {
        // The layout must be set before binding, because the binding looks up each annotated view
        // by id in the inflated layout.
        setContentView(R.layout.activity_change_pwd);
        ButterKnife.bind(this);
        setTitle(mContext.getStrRes(R.string.xiugaimima_7fc88aeedae8d92a749abc4e9815923d));
        RefreshUI();
    }

    private void RefreshUI() {
        // The shown id is the string resource followed by mUser.getWowo_id(), so mUser must
        // already be set when initView runs.
        tv2Title.setText(mContext.getStrRes(R.string.wowoid_a1a34a0556b8c41d305eabbdf7c56d2b)+mUser.getWowo_id());

    }


    @Override
    public void initListener() {
        ivClearPwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etPassword.setText("");
            }
        });
        etPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String pwd = s.toString();
                // Any edit recomputes both the clear icon and the button, so clearing the field
                // through ivClearPwd also disables tvOk.
                if (pwd.length() > 0) {
                    et_password_is_nonull = true;
                    ivClearPwd.setVisibility(View.VISIBLE);
                } else {
                    et_password_is_nonull = false;
                    // INVISIBLE, not GONE, keeps the icon's space so the field does not shift as
                    // text appears and disappears.
                    ivClearPwd.setVisibility(View.INVISIBLE);
                }
                if (et_password_is_nonull) {
                    tvOk.setEnabled(true);
                } else {
                    tvOk.setEnabled(false);
                }
            }
        });
        togglePwd.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // 切换了输入框的明文密文
                if (isChecked) {
                    etPassword.setTransformationMethod(HideReturnsTransformationMethod
                            .getInstance());
                    // After the display mode changes, this keeps the cursor after the last
                    // character, so typing goes on at the end.
                    etPassword.setSelection(etPassword.getText().length());
                } else {
                    etPassword.setTransformationMethod(PasswordTransformationMethod
                            .getInstance());
                    etPassword.setSelection(etPassword.getText().length());
                }
            }
        });
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keyboard is hidden before validation, so it is closed even when a toast
                // rejects the input.
                hideKeyboard();
                if(!com.blankj.utilcode.util.StringUtils.isEmpty(etPassword.getText().toString())){
                    // The minimum length is 6 characters: "abc12" (5) only shows a toast, "abc123"
                    // (6) goes on to the request.
                    if(etPassword.getText().toString().length()>=6){
                        SetUserInfo();
                    }else{
                        showToast(mContext.getStrRes(R.string.mimazuishao6wei_2c648fd1f88e5f0abfbca0b731971471));
                    }
                }else{
                    showToast(mContext.getStrRes(R.string.mimabudeweikong_31c4e79b5acb382db5a9eebbcf4d11c3));
                }
            }
        });
    }

    @Override
    public void initNetCallback() {
        mCallback = new NetAndParseCallback() {
            @Override
            public Object onParseCallback(int requestCode, String result) throws IOException {
                switch (requestCode) {
                    case REQUEST_SET_USER_INFO_REQUEST:
                        return JSON.parseObject(result,
                                new TypeReference<ApiObjResponse<UserModel>>() {
                                });
                    default:
                        return null;
                }
            }

            @Override
            public void onSuccessCallback(int requestCode, Object response) {
                // The loading dialog is closed only inside this branch, so replies under other
                // request codes leave it open.
                if (requestCode == REQUEST_SET_USER_INFO_REQUEST) {
                    closeLoadingDialog();
                    ApiObjResponse<UserModel> userModelApiObjResponse = (ApiObjResponse<UserModel>) response;
                    if (userModelApiObjResponse.isSuccessed()) {
                        UserModel userModel = userModelApiObjResponse.getResult();

                        // The stored user is re-read before the merge, so the identity, mic
                        // identity and online status come from it and not from the server reply.
                        mUser = getUser_2();

                        // A successful reply with no model or an empty user_id is still handled as
                        // an error, and the screen stays open.
                        if (userModel == null || StringUtils.isEmpty(userModel.getUser_id())) {
                            showToast(mContext.getStrRes(R.string.fuwuduanshujufanhuis_b2117466ab4adb9bf2553a8f22e89774));
                        } else {
                            userModel.setIdentity(mUser.getIdentity());
                            userModel.setMic_identity(mUser.getMic_identity());
                            userModel.setIs_online(mUser.getIs_online());
                            // The server model, with the three copied fields, replaces mUser and
                            // is passed to setUser before the screen finishes.
                            mUser = userModel;
                            setUser(mUser);

                            showToast(mContext.getStrRes(R.string.shezhichenggong_f6088e4ae24e551baa0f7a697b867695));
                            finish();

                        }
                    } else {
                        showToast(getStrRes(R.string.shezhishibai) + userModelApiObjResponse.getMsg());
                    }

                }
            }

            @Override
            public void onFailureCallback(int requestCode, int errCode, Exception e) {
                // Any failure, whatever its request code, closes the dialog and shows the same
                // connection-failure toast.
                closeLoadingDialog();
                showToast(mContext.getStrRes(R.string.wangluolianjieshibai_1f2c959e095f1972f7b4a5f1474d4977));
            }
        };
    }

    @Override
    public void initAdapter() {

    }

    @Override
    public void initValue() {

    }

    private void SetUserInfo() {
        showLoadingDialog(false);
        HashMap<String, String> baseParams = getBaseParams();
        baseParams.put("user_id", mUser.getUser_id());
        // The typed text is not sent as typed: the password value is the result of MD5Util.MD5
        // applied to it.
        baseParams.put("password", MD5Util.MD5(etPassword.getText().toString()));
        startHttp("POST", InterfaceAddress.URL_SET_USER_INFO,
                baseParams, REQUEST_SET_USER_INFO_REQUEST);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
    private void hideKeyboard() {
        try {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            if (imm != null) {
                // The decor view's window token lets the keyboard be hidden without knowing which
                // view has focus; any exception is printed and ignored.
                imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
