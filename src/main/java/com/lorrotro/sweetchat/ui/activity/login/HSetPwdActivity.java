/*
 * Lets the user choose a password, either for a new registration or for a reset, depending on the
 * "type" intent extra that initParam reads along with phone and token. A TextWatcher keeps the
 * confirm button disabled until at least six characters are typed, and shows a clear icon whenever
 * the field has text. On confirm, "register" checks the password format and passes phone, token
 * and the MD5 of the password to HPerfectUserInfoActivity. "findpass" posts the same values to the
 * reset endpoint, and mCallback then reports the result. The screen also finishes itself when a
 * CloseLoginEvent is delivered.
 */
package com.lorrotro.sweetchat.ui.activity.login;

import android.content.Context;
import android.content.Intent;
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
import com.lorrotro.sweetchat.event.CloseLoginEvent;
import com.lorrotro.sweetchat.interfaces.NetAndParseCallback;
import com.lorrotro.sweetchat.parse.parse.ApiStringResponse;
import com.lorrotro.sweetchat.utils.MD5Util;
import com.lorrotro.sweetchat.utils.UtilsHelper;

import java.io.IOException;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HSetPwdActivity extends BaseActivity {

    //============================ 参数 start ==================

    String phone;
    /**
     * Received through the intent together with phone, and forwarded unchanged either to the next
     * screen or in the reset request.
     */
    String token;
    String pwd;
    @Bind(R.id.view_title_back) ImageView viewTitleBack;
    @Bind(R.id.view_title_tv) TextView viewTitleTv;
    @Bind(R.id.view_title_right_btn) ImageView viewTitleRightBtn;
    @Bind(R.id.iv_clear_pwd) ImageView ivClearPwd;
    @Bind(R.id.ll_password) LinearLayout llPassword;
    @Bind(R.id.et_password) EditText etPassword;
    @Bind(R.id.toggle_pwd) ToggleButton togglePwd;
    @Bind(R.id.tv_ok) TextView tvOk;
    /**
     * True whenever the field holds any text; only the TextWatcher writes it, and it reads it
     * there to decide the button state.
     */
    boolean et_password_is_nonull = false;
    //============================ 参数 end ==================

    //定义页面intent传入的类型 ----------------------------------------
    String COMEING_ACTIVITY_TYPE;


    /**
     * Passed to startHttp for the reset request; the parse and success callbacks switch on this
     * value to recognise the reply.
     */
    private static final int REQUEST_MODIFY_USERINFO_CODE = 10000;
    private static final int REQUEST_USER_LOGIN_CODE = 10001;

    //==============================init start========================================================
    @Override
    public void initParam() {
        // The confirm handler switches on this string and acts only on "register" or "findpass";
        // for any other non-null value a tap just hides the keyboard.
        COMEING_ACTIVITY_TYPE = getIntent().getStringExtra("type");
        phone = getIntent().getStringExtra("phone");
        token = getIntent().getStringExtra("token");
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_setpwd);
        ButterKnife.bind(this);
        // Starts disabled because the field starts empty; the TextWatcher below is the only code
        // that enables the button.
        tvOk.setEnabled(false);
        UtilsHelper.TJ_FirstUmengEvent(mContext, "tj_SetPwdActivity");
    }

    @Override
    public void initValue() {
    }

    @Override
    public void initListener() {
        ivClearPwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text fires afterTextChanged, which hides this icon again and
                // disables the confirm button.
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
                // The clear icon is visible for any non-empty text and invisible when the field is
                // empty.
                if (s.toString().length() > 0) {
                    et_password_is_nonull = true;
                    ivClearPwd.setVisibility(View.VISIBLE);
                } else {
                    et_password_is_nonull = false;
                    ivClearPwd.setVisibility(View.INVISIBLE);
                }
                // Length greater than 5 means six or more characters: "abc12" (5) leaves the
                // button disabled, while "abc123" (6) enables it.
                if (et_password_is_nonull && s.toString().length() > 5) {
                    tvOk.setEnabled(true);
                } else {
                    tvOk.setEnabled(false);
                }
            }
        });

        togglePwd.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checked shows the password as plain text; unchecked masks it again.
                if (isChecked) {
                    //设置为可视
                    etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    // Changing the transformation method can move the cursor, so it is placed back
                    // at the end of the text.
                    etPassword.setSelection(etPassword.getText().length());
                } else {
                    etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    etPassword.setSelection(etPassword.getText().length());
                }
            }
        });

        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Runs first on every tap, before any validation or toast.
                hideKeyboard();
                switch (COMEING_ACTIVITY_TYPE) {
                    case "register":
                        if (!StringUtils.isEmpty(etPassword.getText().toString())) {
                            if (etPassword.getText().toString().length() >= 6) {
                                // Accepts 6 to 12 ASCII letters and digits that are neither all
                                // digits nor all letters: "abc123" passes, while "123456",
                                // "abcdefg", a 13-character string, or any string with a symbol
                                // fails.
                                Pattern p = Pattern.compile("^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,12}$");
                                Matcher m = p.matcher(etPassword.getText() + "");
                                if (m.matches()) {
                                    Intent intent = new Intent(mContext, HPerfectUserInfoActivity.class);
                                    intent.putExtra("phone", phone);
                                    // Only the result of MD5Util.MD5 is passed on; the typed text
                                    // itself is not put in the intent.
                                    intent.putExtra("password", MD5Util.MD5(etPassword.getText().toString()));
                                    intent.putExtra("token", token);
                                    // Always an empty string in this flow.
                                    intent.putExtra("wowo_id", "");

                                    launchActivity(intent);
                                    // Finishing removes this screen from the back stack, so
                                    // pressing back on the profile screen does not return here.
                                    finish();
                                } else {
                                    showToast(getStrRes(R.string.mimabixuwei6dao12wei));
                                }
                            } else {
                                showToast(mContext.getStrRes(R.string.mimazuishao6wei_2c648fd1f88e5f0abfbca0b731971471));
                            }
                        } else {
                            showToast(mContext.getStrRes(R.string.mimabudeweikong_31c4e79b5acb382db5a9eebbcf4d11c3));
                        }

                        break;
                    case "findpass":
                        if (!StringUtils.isEmpty(etPassword.getText().toString())) {
                            // The reset path checks only for emptiness and the six-character
                            // minimum; the letter-and-digit pattern from the "register" branch is
                            // not applied here.
                            if (etPassword.getText().toString().length() >= 6) {

                                Modify_Userinfo(MD5Util.MD5(etPassword.getText().toString()));
                            } else {
                                showToast(mContext.getStrRes(R.string.mimazuishao6wei_2c648fd1f88e5f0abfbca0b731971471));
                            }
                        } else {
                            showToast(mContext.getStrRes(R.string.mimabudeweikong_31c4e79b5acb382db5a9eebbcf4d11c3));
                        }
                        break;
                }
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
            public Object onParseCallback(int flag, String url) throws IOException {
                // The url parameter holds the response text. It is parsed as JSON into
                // ApiStringResponse only for the reset flag, and null is returned for any other
                // flag.
                Object json = null;
                switch (flag) {
                    case REQUEST_MODIFY_USERINFO_CODE:
                        json = JSON.parseObject(url, new TypeReference<ApiStringResponse>() {
                        });
                        break;


                    default:
                        break;
                }
                return json;
            }

            @Override
            public void onSuccessCallback(int flag, Object obj) {
                switch (flag) {
                    case REQUEST_MODIFY_USERINFO_CODE:
                        // Closes the loading dialog opened in Modify_Userinfo before the outcome
                        // is shown.
                        closeLoadingDialog();
                        ApiStringResponse res = (ApiStringResponse) obj;
                        // On success the screen finishes. If the server refuses, the same toast as
                        // a network failure appears and the screen stays open so the user can try
                        // again.
                        if (res.isSuccessed()) {
                            showToast(getStrRes(R.string.zhaohuimimachenggong));
                            finish();
                        } else {
                            showToast(mContext.getStrRes(R.string.wangluolianjieshibai_23b85c03067431111b86b73f2adbcecf));
                        }
                        break;

                    default:
                        break;
                }
            }

            @Override
            public void onFailureCallback(int flag, int errorNo, Exception e) {
                // Runs for any flag and error number: it closes the dialog and shows the generic
                // network-failure toast.
                closeLoadingDialog();
                showToast(mContext.getStrRes(R.string.wangluolianjieshibai_23b85c03067431111b86b73f2adbcecf));
            }
        };
    }
    //==============================init end========================================================


    //==============================self define method start====================================================

    private void Modify_Userinfo(String password) {
        // Opens the loading dialog; onSuccessCallback or onFailureCallback closes it.
        showLoadingDialog(false);
        // Starts from the shared base parameters and adds phone, token and the already hashed
        // password. They are then posted with the reset flag so the callbacks can identify the
        // reply.
        HashMap<String, String> params = getBaseParams();
        params.put("phone", phone);
        params.put("token", token);
        params.put("password", password);
        startHttp("POST", InterfaceAddress.URL_SET_NEW_PW, params, REQUEST_MODIFY_USERINFO_CODE);
    }

    /**
     * Finishes this screen when a CloseLoginEvent is posted; delivery happens on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void CloseLoginEvent(CloseLoginEvent event) {
        finish();
    }

    private void hideKeyboard() {
        try {
            // Uses the decor view's window token, so the keyboard is dismissed for this window
            // whichever view has focus. Any exception is caught and only printed.
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null)
                imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //==============================self define method end====================================================

    //==============================override start=========================================================
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Binds the annotated view fields after the base onCreate; initView also binds, right
        // after setContentView.
        ButterKnife.bind(this);
    }

    //==============================override end=========================================================

}
