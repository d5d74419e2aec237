/*
 * Lets the signed-in user attach a mobile number in three server steps: request a code for the
 * entered number, check the typed code, then send the number with the token that the check
 * returned. onViewClicked starts getVerifyCode and the one-second countdown; the bind button calls
 * checkVerifyCode. That request's success branch stores token and calls SetUserInfo, whose
 * response replaces the stored user and closes the screen. Request codes tie each startHttp call
 * to its branch in mCallback's parse and success methods. The text watchers, the countdown and the
 * click handler share the phone, token, input flags and verificationCodeTime.
 */
package com.lorrotro.sweetchat.ui.activity.setting;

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
import com.lorrotro.sweetchat.model.user.UserModel;
import com.lorrotro.sweetchat.parse.parse.ApiObjResponse;
import com.lorrotro.sweetchat.parse.parse.ApiStringResponse;

import java.io.IOException;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class HBindPhoneActivity extends BaseActivity {
    /**
     * Request codes passed to startHttp and handed back to mCallback, which switches on them to
     * choose a parser and a success branch, so each must be distinct.
     */
    private static final int REQUEST_CHECK_REGISTER = 106;

    private static final int REQUEST_SET_USER_INFO_REQUEST = 108;

    /**
     * 获取验证码。
     */
    private static final int REQUEST_GET_VERIFY_CODE_CODE = 1002;

    /**
     * 检查验证码。
     */
    private static final int REQUEST_CHECK_VERIFY_CODE = 1003;

    /**
     * phone is read from the number field only when a code is requested, and is reused by the
     * check and bind requests. token is set by a successful code check and is sent with the bind.
     */
    String phone;
    String token;

    /**
     * Package-private so that the generated view binder can assign them; they are null until bind
     * runs and again after unbind.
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

    /**
     * Each flag records whether its input currently holds text. Both watchers test both flags, so
     * the bind button is enabled only while the phone and code fields are both non-empty.
     */
    boolean et_phone_is_nonull = false;
    boolean et_code_is_nonull = false;

    @Override
    public void initParam() {

    }

    @Override
    public void initView() {
        // The layout must be set before binding, because bind looks views up in it.
        setContentView(R.layout.activity_bind_phone);
        ButterKnife.bind(this);
    }

    @Override
    public void initValue() {

    }

    @Override
    public void initListener() {
        // The wrapping layout and the icon both clear the number. Clearing fires the text watcher,
        // which hides the icon and disables get-code and the bind button.
        rlClearPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewBindPhoneNumEt.setText("");
            }
        });
        ivClearPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewBindPhoneNumEt.setText("");
            }
        });
        // The clear icon shows only while the field has focus and is non-empty; losing focus
        // always hides it.
        viewBindPhoneNumEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    if (viewBindPhoneNumEt.getText().toString().length() > 0) {
                        ivClearPhone.setVisibility(View.VISIBLE);
                    } else {
                        ivClearPhone.setVisibility(View.INVISIBLE);
                    }
                } else {
                    ivClearPhone.setVisibility(View.INVISIBLE);
                }
            }
        });
        viewBindPhoneNumEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Any non-empty text enables get-code, and the number's format is checked only on
                // click. Example: typing "1" while verificationCodeTime is 60 enables it; at 42,
                // mid-countdown, it stays disabled.
                if (editable.toString().length() > 0) {
                    et_phone_is_nonull = true;
                    ivClearPhone.setVisibility(View.VISIBLE);
                    // Opaque ARGB colours: the first marks get-code as enabled, the second as
                    // disabled. The countdown uses the same pair. While it runs, get-code stays
                    // disabled.
                    if (verificationCodeTime == 60) {
                        viewBindPhoneGetCodeTv.setEnabled(true);
                        viewBindPhoneGetCodeTv.setTextColor(0xffffd637);
                    }
                } else {
                    // Emptying the field disables get-code even during a countdown; each countdown
                    // tick disables it again.
                    et_phone_is_nonull = false;
                    ivClearPhone.setVisibility(View.INVISIBLE);
                    viewBindPhoneGetCodeTv.setEnabled(false);
                    viewBindPhoneGetCodeTv.setTextColor(0xffc5c4c9);
                }
                if (et_code_is_nonull && et_phone_is_nonull) {
                    viewBindPhoneBtn.setEnabled(true);
                } else {
                    viewBindPhoneBtn.setEnabled(false);
                }
            }
        });
        ivClearCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewBindPhoneVerifyCodeEt.setText("");
            }
        });
        viewBindPhoneVerifyCodeEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    if (viewBindPhoneVerifyCodeEt.getText().toString().length() > 0) {
                        ivClearCode.setVisibility(View.VISIBLE);
                    } else {
                        ivClearCode.setVisibility(View.INVISIBLE);
                    }
                } else {
                    ivClearCode.setVisibility(View.INVISIBLE);
                }
            }
        });
        viewBindPhoneVerifyCodeEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Mirrors the phone watcher for the code field but leaves get-code alone.
                if (editable.toString().length() > 0) {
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
    public void initAdapter() {

    }

    @Override
    public void initNetCallback() {
        mCallback = new NetAndParseCallback() {
            @Override
            public Object onParseCallback(int requestType, String data) throws IOException {
                // Receives the raw response body. Its return value reaches onSuccessCallback as
                // data for the same request type, and unknown types parse to null.
                switch (requestType) {
                    case REQUEST_GET_VERIFY_CODE_CODE:
                        return JSON.parseObject(data, ApiStringResponse.class);
                    case REQUEST_CHECK_VERIFY_CODE:
                        return JSON.parseObject(data, ApiStringResponse.class);
                    case REQUEST_SET_USER_INFO_REQUEST:
                        // The anonymous TypeReference subclass keeps the generic argument, so
                        // fastjson builds an ApiObjResponse whose result is a UserModel.
                        return JSON.parseObject(data,new TypeReference<ApiObjResponse<UserModel>>(){});
                    case REQUEST_CHECK_REGISTER:
                        // 999 is returned when status is missing or not "ok", or when the body or
                        // its data field cannot be read; otherwise the integer in data is
                        // returned.
                        int is_insert = 999;
                        try {
                            JSONObject jaResult = new JSONObject(data);
                            String status = jaResult.getString("status");

                            if(!StringUtils.isEmpty(status) && status.equals("ok"))
                            {
                                is_insert = jaResult.getInt("data");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        return is_insert;
                }
                return null;
            }

            @Override
            public void onSuccessCallback(int requestType, Object data) {
                // data is whatever onParseCallback returned, so each cast matches the parser for
                // that case; a null parse result falls into the else toast.
                switch (requestType) {
                    case REQUEST_GET_VERIFY_CODE_CODE:
                        ApiStringResponse response = (ApiStringResponse) data;
                        if (response != null) {
                            showToast(response.getMsg());
                            // The server message is shown in every case, and only success moves
                            // focus to the code field. The countdown already started on click, so
                            // a failed request still locks get-code until the countdown ends.
                            if (response.isSuccessed()) {
                                viewBindPhoneVerifyCodeEt.requestFocus();
                            }
                        } else {
                            showToast(getStrRes(R.string.huoquyanzhengmashiba));
                        }
                        break;
                    case REQUEST_CHECK_VERIFY_CODE:
                        ApiStringResponse response2 = (ApiStringResponse) data;
                        if (response2 != null) {
                            showToast(response2.getMsg());
                            if (response2.isSuccessed()) {
                                // The result string becomes the token that SetUserInfo sends, so
                                // the bind request goes out only after a successful check.
                                token = response2.getResult();
                                SetUserInfo();
                            }
                        } else {
                            showToast(getStrRes(R.string.yanzhengshibaiqingzh));
                        }
                        break;

                    case REQUEST_SET_USER_INFO_REQUEST:
                        closeLoadingDialog();
                        ApiObjResponse response3 = (ApiObjResponse) data;
                        if (response3 == null) {
                            showToast(getStrRes(R.string.fuwuduanshujufanhuis));
                            break;
                        }
                        if (response3.isSuccessed())
                        {
                            UserModel userModel = (UserModel) response3.getResult();

                            // The returned model is accepted only if it has a non-empty wowo_id.
                            // It then takes identity, mic_identity and is_online from the locally
                            // stored user, replaces that user, and the screen closes.
                            mUser = getUser_2();

                            if(userModel != null && !StringUtils.isEmpty(userModel.getWowo_id()))
                            {
                                userModel.setIdentity(mUser.getIdentity());
                                userModel.setMic_identity(mUser.getMic_identity());
                                userModel.setIs_online(mUser.getIs_online());
                                mUser = userModel;
                                setUser(mUser);

                                showToast(mContext.getStrRes(R.string.bangdingchenggong_1974fe534902795d1816eb6ec1a1370b));
                                finish();
                            }
                            else
                            {
                                showToast(mContext.getStrRes(R.string.fuwuduanshujufanhuis_b2117466ab4adb9bf2553a8f22e89774));
                            }

                        }
                        else
                        {
                            // On failure the server message is appended to the resource string.
                            showToast(mContext.getStrRes(R.string.wangluolianjieshibai_1cb0e1a7e30b3ac10d4ff460eb58a784) + response3.getMsg());
                        }
                        break;

                    case REQUEST_CHECK_REGISTER:
                        break;
                }
            }

            @Override
            public void onFailureCallback(int requestType, int errorType, Exception e) {
                // Every request type gets the same toast on failure, and the countdown keeps
                // running.
                showToast(getStrRes(R.string.fuwuduanshujufanhuis));
            }
        };
    }

    /**
     * 发送验证码。
     *
     * @param phone
     */
    private void getVerifyCode(String phone) {
        // getBaseParams supplies the shared fields; type "bindphone" is sent with both the get and
        // the check requests.
        HashMap<String, String> params = getBaseParams();
        params.put("type", "bindphone");
        params.put("phone", phone);
        startHttp("POST", InterfaceAddress.URL_GET_CODE, params,
                REQUEST_GET_VERIFY_CODE_CODE);
    }

    /**
     * 检查验证码。
     *
     * @param phone
     */
    private void checkVerifyCode(String phone, String code) {
        HashMap<String, String> params = getBaseParams();
        params.put("phone", phone);
        params.put("type", "bindphone");
        params.put("code", code);
        startHttp("POST", InterfaceAddress.URL_CHECK_CODE, params,
                REQUEST_CHECK_VERIFY_CODE);
    }

    /**
     * 验证码倒数秒。
     */
    private int verificationCodeTime = 60;

    /**
     * Each run shows the remaining seconds, decrements them and reschedules itself one second
     * later. Started at 60 with zero delay, it shows 60s down to 0s over 61 runs. On the next run,
     * about 61 s after the click, it resets to 60, restores the label and re-enables get-code. The
     * reset to 60 is also what lets the phone watcher enable get-code again.
     */
    private Runnable verificationCodeTimeRunnable = new Runnable() {

        @Override
        public void run() {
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
                // Clears any copy of this runnable still queued on mHandler, so no tick follows
                // the reset.
                mHandler.removeCallbacks(verificationCodeTimeRunnable);
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending ticks so that the runnable stops updating this activity's views once it is
        // destroyed.
        mHandler.removeCallbacks(verificationCodeTimeRunnable);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    public void onViewClicked(View view) {
        // Called by the generated binder for the back, get-code and bind views; the branch is
        // chosen by view id.
        switch (view.getId()) {
            case R.id.btn_back:
                // Back reports RESULT_CANCELED to a caller that started this screen for a result;
                // the successful bind finishes without setting a result.
                setResult(RESULT_CANCELED);
                finish();
                break;
            case R.id.view_bind_phone_get_code_tv:
                //请求验证码
                if (!viewBindPhoneGetCodeTv.isEnabled()) {
                    return;
                }
                phone = viewBindPhoneNumEt.getText().toString().trim();
                // The trimmed text must match the utility's exact mobile-number pattern. Only then
                // is the request sent and the countdown started; an invalid number leaves get-code
                // enabled and shows a toast.
                if (RegexUtils.isMobileExact(phone)) {
                    getVerifyCode(phone);
                    mHandler.postDelayed(verificationCodeTimeRunnable, 0);
                } else {
                    showToast(getStrRes(R.string.qingxianshuruzhengqu));
                }
                break;
            case R.id.view_bind_phone_btn:
                //绑定手机号
                String code = viewBindPhoneVerifyCodeEt.getText().toString().trim();
                if (!TextUtils.isEmpty(code)) {
                    checkVerifyCode(phone, code);
                } else {
                    showToast(getStrRes(R.string.qingshuruyanzhengma_d0c06a0df1ee1d97e869e447071af73b));
                }
                break;
        }
    }

    /**
     * 绑定手机号。
     *
     */
    private void SetUserInfo() {
        // Sends the verified phone with the token from the check and the current user's id; the
        // REQUEST_SET_USER_INFO_REQUEST branch handles the reply.
        HashMap<String, String> params = getBaseParams();
        params.put("phone", phone);
        params.put("token", token);
        params.put("user_id", mUser.getUser_id());
        startHttp("POST", InterfaceAddress.URL_SET_USER_INFO, params,
                REQUEST_SET_USER_INFO_REQUEST);
    }
}
