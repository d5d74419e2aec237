/*
 * Lets the user verify a phone number by SMS code and then starts HPerfectUserInfoActivity,
 * carrying the profile data received in the launching intent. initParam reads those extras, and
 * initListener wires text and focus watchers that show the clear icons and enable the get-code and
 * bind buttons. onViewClicked sends requests through startHttp, each tagged with a request code.
 * The callback from initNetCallback parses each response by that code and then acts on it. A
 * handler-driven countdown keeps the get-code button disabled after each request, and the phone
 * value saved at that point is reused by the code check.
 */
package com.lorrotro.sweetchat.ui.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.StringUtils;
import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.base.BaseActivity;
import com.lorrotro.sweetchat.constant.InterfaceAddress;
import com.lorrotro.sweetchat.interfaces.NetAndParseCallback;
import com.lorrotro.sweetchat.model.user.UserFastModel;
import com.lorrotro.sweetchat.model.user.UserModel;
import com.lorrotro.sweetchat.parse.parse.ApiObjResponse;
import com.lorrotro.sweetchat.parse.parse.ApiStringResponse;

import java.io.IOException;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class HMustBindPhoneActivity extends BaseActivity {

    //获取验证码
    private static final int REQUEST_GET_VERIFY_CODE_CODE = 1002;

    /**
     * Each request code routes a response to its case in onParseCallback and onSuccessCallback, so
     * the values must stay distinct from one another.
     */
    private static final int REQUEST_CHECK_VERIFY_CODE = 1003;

    private static final int REQUEST_CHECK_REGISTER = 106;

    private static final int REQUEST_USER_LOGIN_CODE = 107;

    private static final int REQUEST_SET_USER_INFO_REQUEST = 108;

    private static final int URL_SET_LOGIN_ONE = 666;

    /**
     * Assigned by the ViewBinder, which writes these fields directly, so they must not be made
     * private; they are null again after unbind.
     */
    View vTop;
    ImageView btnBack;
    RelativeLayout rlTitle;
    TextView tv86;
    TextView tv1;
    EditText viewBindPhoneNumEt;
    ImageView ivClearPhone;
    EditText viewBindPhoneVerifyCodeEt;
    ImageView ivClearCode;
    TextView viewBindPhoneGetCodeTv;
    TextView viewBindPhoneBtn;
    LinearLayout llUp;
    RelativeLayout rlClearPhone;

    TextView tvLoginOne;

    /**
     * Each text watcher updates its own flag and then recomputes the bind button, which is enabled
     * only while both flags are true.
     */
    boolean et_phone_is_nonull = false;

    boolean et_code_is_nonull = false;

    /**
     * Set from the number field when a code is requested, and when the bind button is pressed only
     * if it is still null; checkVerifyCode uses this value.
     */
    String phone;

    //验证码倒计时时间（秒）
    private int verificationCodeTime = 60;
    /**
     * Each run shows the remaining seconds, decrements and reposts itself one second later, so
     * starting from 60 the label reads 60s, 59s down to 0s over 61 runs. The run that finds -1
     * resets the counter to 60 and restores the label and enabled colour. Because the reset value
     * is 60, the phone watcher treats verificationCodeTime == 60 as meaning no countdown is
     * active.
     */
    private Runnable verificationCodeTimeRunnable = new Runnable() {
        @Override
        public void run() {
            // 当验证码时间为0时，停止更新并提示。
            // 否则更新时间+提示
            if (verificationCodeTime >= 0) {
                viewBindPhoneGetCodeTv.setEnabled(false);
                viewBindPhoneGetCodeTv.setTextColor(0xffc5c4c9);
                viewBindPhoneGetCodeTv.setText(verificationCodeTime + "s");
                verificationCodeTime--;
                mHandler.postDelayed(this, 1000);
            } else {
                verificationCodeTime = 60;
                viewBindPhoneGetCodeTv.setText(mContext.getStrRes(R.string.huoquyanzhengma_d369f43aace46c7b30cb9a6e642b718b));
                viewBindPhoneGetCodeTv.setEnabled(true);
                viewBindPhoneGetCodeTv.setTextColor(0xffffd637);
                // Nothing is reposted in this branch, so the loop ends here; removeCallbacks also
                // drops any still-queued run of this runnable.
                mHandler.removeCallbacks(verificationCodeTimeRunnable);
            }
        }
    };

    /**
     * Profile extras from the launching intent, forwarded to HPerfectUserInfoActivity; token holds
     * the check-code result.
     */
    String nickname;
    int sex;
    String icon_url;
    String wechat_app_id;
    String qq_app_id;
    String unionid;
    String token;


    /**
     * Missing string extras come back as null and a missing sex as 0; these values are forwarded
     * as they are.
     */
    @Override
    public void initParam() {
        nickname = getIntent().getStringExtra("nickname");

        wechat_app_id = getIntent().getStringExtra("wechat_app_id");
        qq_app_id = getIntent().getStringExtra("qq_app_id");
        unionid = getIntent().getStringExtra("unionid");
        sex = getIntent().getIntExtra("sex",0);
        icon_url = getIntent().getStringExtra("icon_url");
    }

    @Override
    public void initAdapter() {

    }

    @Override
    public void initView() {
        // The layout must be set before binding, because bind looks up every view id in it.
        setContentView(R.layout.activity_bind_phone);
        ButterKnife.bind(this);




    }

    @Override
    public void initListener() {

        // Clearing the text fires the phone watcher, which hides the clear icon and disables both
        // the get-code and bind buttons.
        rlClearPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewBindPhoneNumEt.setText("");
            }
        });

        ivClearPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewBindPhoneNumEt.setText("");
            }
        });

        // The clear icon is visible only while the field has focus and holds text; any exception
        // is printed and ignored.
        viewBindPhoneNumEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                try {
                    if (hasFocus) {
                        if (viewBindPhoneNumEt.getText().toString().length() > 0) {
                            ivClearPhone.setVisibility(View.VISIBLE);
                        } else {
                            ivClearPhone.setVisibility(View.INVISIBLE);
                        }
                    } else {
                        ivClearPhone.setVisibility(View.INVISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        viewBindPhoneNumEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            // Non-empty text re-enables the get-code button only when no countdown is running,
            // while empty text disables it at once; the clear icon follows the same empty or
            // non-empty test.
            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().length() > 0) {
                    et_phone_is_nonull = true;
                    ivClearPhone.setVisibility(View.VISIBLE);
                    if (verificationCodeTime == 60) {
                        viewBindPhoneGetCodeTv.setEnabled(true);
                        viewBindPhoneGetCodeTv.setTextColor(0xffffd637);
                    }
                } else {
                    et_phone_is_nonull = false;
                    ivClearPhone.setVisibility(View.INVISIBLE);
                    viewBindPhoneGetCodeTv.setEnabled(false);
                    viewBindPhoneGetCodeTv.setTextColor(0xffc5c4c9);
                }
                // Recomputed after every edit of either field, so the bind button always reflects
                // both flags.
                if (et_code_is_nonull && et_phone_is_nonull) {
                    viewBindPhoneBtn.setEnabled(true);
                } else {
                    viewBindPhoneBtn.setEnabled(false);
                }
            }
        });


        ivClearCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewBindPhoneVerifyCodeEt.setText("");
            }
        });


        viewBindPhoneVerifyCodeEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                try {
                    if (hasFocus) {
                        if (viewBindPhoneVerifyCodeEt.getText().toString().length() > 0) {
                            ivClearCode.setVisibility(View.VISIBLE);
                        } else {
                            ivClearCode.setVisibility(View.INVISIBLE);
                        }
                    } else {
                        ivClearCode.setVisibility(View.INVISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Mirrors the phone watcher for the code field but does not touch the get-code button.
        viewBindPhoneVerifyCodeEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int count, int before) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                if (s.toString().length() > 0) {
                    et_code_is_nonull = true;
                    ivClearCode.setVisibility(View.VISIBLE);
                } else {
                    et_code_is_nonull = false;
                    ivClearCode.setVisibility(View.INVISIBLE);
                }
                if (et_code_is_nonull && et_phone_is_nonull) {
                    viewBindPhoneBtn.setEnabled(true);
                } else {
                    viewBindPhoneBtn.setEnabled(false);
                }
            }
        });

    }

    @Override
    public void initValue() {
        
    }

    @Override
    public void initNetCallback() {
        // Handles responses by request code; the success branches cast their response to the types
        // returned by onParseCallback for the same code.
        mCallback = new NetAndParseCallback() {
            @Override
            public Object onParseCallback(int requestCode, String response) throws IOException {


                // A code without a case, such as REQUEST_USER_LOGIN_CODE, parses to null.
                switch (requestCode) {
                    case URL_SET_LOGIN_ONE:
                        return JSON.parseObject(response, new TypeReference<ApiObjResponse<UserFastModel>>() {
                        });

                    case REQUEST_GET_VERIFY_CODE_CODE:
                        return JSON.parseObject(response, ApiStringResponse.class);

                    case REQUEST_CHECK_VERIFY_CODE:
                        return JSON.parseObject(response, ApiStringResponse.class);

                    // Yields an Integer, not a response object: 999 unless status is ok and data
                    // reads as an int. For example, a status of ok with data 1 gives 1, while a
                    // status of fail, or a body with no status key, gives 999 because the
                    // JSONException is caught.
                    case REQUEST_CHECK_REGISTER:
                        int code = 999;
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String status = jsonObject.getString("status");
                            if (!StringUtils.isEmpty(status) && status.equals("ok")) {
                                code = jsonObject.getInt("data");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        return code;

                    case REQUEST_SET_USER_INFO_REQUEST:


                        return JSON.parseObject(response, new TypeReference<ApiObjResponse<UserModel>>() {
                        });


                    default:
                        break;
                }
                return null;
            }

            @Override
            public void onSuccessCallback(int requestCode, Object response) {
                switch (requestCode) {
                    case URL_SET_LOGIN_ONE:

                        // The loading dialog is closed before any check, so it closes on both
                        // outcomes.
                        closeLoadingDialog();
                        ApiObjResponse r = (ApiObjResponse) response;
                        if (r.isSuccessed()) {
                            UserFastModel userModel = (UserFastModel) r.getResult();
                            // Requires a non-empty token in the result; the phone and token
                            // forwarded come from the server's user model, not from the entered
                            // number.
                            if (null != userModel && !TextUtils.isEmpty(userModel.getToken())) {


                                Intent it = new Intent(mContext, HPerfectUserInfoActivity.class);

                                it.putExtra("nickname", nickname);
                                it.putExtra("sex", sex);
                                it.putExtra("wechat_app_id", wechat_app_id);
                                it.putExtra("qq_app_id", qq_app_id);
                                it.putExtra("unionid", unionid);
                                it.putExtra("phone", userModel.getPhone());
                                it.putExtra("token", userModel.getToken());
                                it.putExtra("wowo_id", "");
                                launchActivity(it);

                            } else {
                                showToast(getStrRes(R.string.yanzhengshibaiqingzh));
                            }
                        } else {
                            showToast(mContext.getStrRes(R.string.wangluolianjieshibai_1cb0e1a7e30b3ac10d4ff460eb58a784) + r.getMsg());
                        }

                        break;
                    case REQUEST_GET_VERIFY_CODE_CODE:
                        // A null parse result is reported as a failed fetch. Otherwise the
                        // server's message is shown, and focus moves to the code field only on
                        // success. The countdown was started when the request was sent, whatever
                        // the outcome.
                        ApiStringResponse codeResponse = (ApiStringResponse) response;
                        if (codeResponse != null) {
                            showToast(codeResponse.getMsg());
                            if (codeResponse.isSuccessed()) {
                                viewBindPhoneVerifyCodeEt.requestFocus();
                            }
                        } else {
                            showToast(getStrRes(R.string.huoquyanzhengmashiba));
                        }
                        break;
                    case REQUEST_CHECK_VERIFY_CODE:
                        // Failure messages come from the server's msg; only a null parse result
                        // falls back to the local string.
                        ApiStringResponse checkResponse = (ApiStringResponse) response;
                        if (checkResponse != null) {
                            showToast(checkResponse.getMsg());
                            if (checkResponse.isSuccessed()) {
                                // The result string is kept as token and forwarded with the
                                // profile extras and the phone the code was checked for.
                                token = checkResponse.getResult();


                                Intent it = new Intent(mContext, HPerfectUserInfoActivity.class);
                                it.putExtra("nickname", nickname);
                                it.putExtra("sex", sex);
                                it.putExtra("icon_url", icon_url);
                                it.putExtra("wechat_app_id", wechat_app_id);
                                it.putExtra("qq_app_id", qq_app_id);
                                it.putExtra("unionid", unionid);
                                it.putExtra("phone", phone);
                                it.putExtra("token", token);
                                it.putExtra("wowo_id", "");
                                launchActivity(it);
                            }
                        } else {
                            showToast(getStrRes(R.string.yanzhengshibaiqingzh));
                        }
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onFailureCallback(int requestCode, int httpCode, Exception e) {
                // Every request shares this one toast, whatever the request code, HTTP code or
                // exception.
                showToast(getStrRes(R.string.fuwuduanshujufanhuis));
            }
        };
    }

    /**
     * Both requests add type bindphone and the phone to the base params; each result comes back
     * under its own request code.
     */
    private void getVerifyCode(String phone) {
        HashMap params = getBaseParams();
        params.put("type", "bindphone");
        params.put("phone", phone);
        startHttp("POST", InterfaceAddress.URL_GET_CODE, params, REQUEST_GET_VERIFY_CODE_CODE);
    }

    private void checkVerifyCode(String phone, String verifyCode) {
        HashMap params = getBaseParams();
        params.put("phone", phone);
        params.put("type", "bindphone");
        params.put("code", verifyCode);
        startHttp("POST", InterfaceAddress.URL_CHECK_CODE, params, REQUEST_CHECK_VERIFY_CODE);
    }

    /**
     * Called by the ViewBinder's debounced listeners for the back, get-code and bind views, and
     * dispatched on the view id.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                // Reports a cancelled result to a caller that started this screen for a result,
                // then closes it.
                setResult(RESULT_CANCELED);
                finish();
                break;
            case R.id.view_bind_phone_btn:
                // 检验验证码
                String verifyCode = viewBindPhoneVerifyCodeEt.getText().toString().trim();
                // Filled from the field only when no code has been requested yet.
                if (phone == null) {
                    phone = viewBindPhoneNumEt.getText().toString().trim();
                }
                if (!TextUtils.isEmpty(verifyCode)) {
                    // Uses the number saved when the code was requested, not the field's current
                    // text. Before any code request it is taken from the field.
                    checkVerifyCode(phone, verifyCode);
                } else {
                    showToast(getStrRes(R.string.qingshuruyanzhengma_d0c06a0df1ee1d97e869e447071af73b));
                }
                break;
            case R.id.view_bind_phone_get_code_tv:
            // Ignores taps while the countdown holds the button disabled.
            if (!viewBindPhoneGetCodeTv.isEnabled()) {
                return;
            }
            phone = viewBindPhoneNumEt.getText().toString().trim();
            // RegexUtils.isMobileExact decides validity. The countdown is posted with no delay
            // right after the request is sent, before any reply arrives.
            if (RegexUtils.isMobileExact(phone)) {
                getVerifyCode(phone);
                mHandler.postDelayed(verificationCodeTimeRunnable, 0);
            } else {
                showToast(getStrRes(R.string.qingxianshuruzhengqu));
            }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so it no longer reposts itself or updates views once the activity is
        // destroyed.
        mHandler.removeCallbacks(verificationCodeTimeRunnable);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clears the base class flag each time the screen resumes.
        mShowGlobleMsg = false;
    }
}
