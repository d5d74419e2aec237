/*
 * Runs phone-number sign-in by SMS code, and is also used for password recovery when the "type"
 * extra is "findpass". The user picks a country code from a server-supplied list, requests a code,
 * which starts a countdown on the get-code button, then submits the code. Every request goes
 * through startHttp with a request code that the shared mCallback uses both to choose the JSON
 * type to parse and to choose the success branch. A verified code yields a token, then a
 * registration check decides between profile completion, password reset or login, and a successful
 * login stores the user and opens the main screen. Separately, the Play install referrer can be
 * read and posted to the server, after which a stored flag skips that step.
 */
package com.lorrotro.sweetchat.ui.activity.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;
import com.blankj.utilcode.util.EncodeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.base.BaseActivity;
import com.lorrotro.sweetchat.constant.InterfaceAddress;
import com.lorrotro.sweetchat.event.CloseLoginEvent;
import com.lorrotro.sweetchat.interfaces.NetAndParseCallback;
import com.lorrotro.sweetchat.model.CountryList;
import com.lorrotro.sweetchat.model.IsLoginModel;
import com.lorrotro.sweetchat.model.user.UserFastModel;
import com.lorrotro.sweetchat.model.user.UserModel;
import com.lorrotro.sweetchat.msg.manager.YxLoginManager;
import com.lorrotro.sweetchat.parse.parse.ApiListResponse;
import com.lorrotro.sweetchat.parse.parse.ApiObjResponse;
import com.lorrotro.sweetchat.parse.parse.ApiStringResponse;
import com.lorrotro.sweetchat.ui.activity.HMainActivity;
import com.lorrotro.sweetchat.ui.activity.HToWebActivity;
import com.lorrotro.sweetchat.ui.dialog.HOkDialog;
import com.lorrotro.sweetchat.utils.AdjustPointUtil;
import com.lorrotro.sweetchat.utils.DataReportUtils;
import com.lorrotro.sweetchat.utils.FacebookPointUtil;
import com.lorrotro.sweetchat.utils.LanguageUtil;
import com.lorrotro.sweetchat.utils.SharedPreferencesUtils;
import com.lorrotro.sweetchat.utils.UtilsHelper;
import com.gyf.immersionbar.ImmersionBar;
import com.sahooz.library.Country;
import com.sahooz.library.PickActivity;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jsoup.helper.StringUtil;

public class HPhoneLoginActivity extends BaseActivity {

    /**
     * The request codes in this class share the two switches in mCallback, so each one must stay
     * distinct.
     */
    private static final int INT_GET_COUNTRY_LIST = 6660;
    /**
     * The view fields are package-private, which lets the binder in the same package assign and
     * clear them.
     */
    View vTop;
    ImageView btnBack;
    RelativeLayout rlTitle;
    TextView tvLoop;
    TextView tv86;
    TextView tv1;
    EditText viewBindPhoneNumEt;
    ImageView ivClearPhone;
    TextView viewBindPhoneGetCodeTv;
    EditText viewBindPhoneVerifyCodeEt;
    ImageView ivClearCode;
    TextView viewBindPhoneBtn;
    LinearLayout llUp;
    TextView tvYhxy;
    TextView tvYszc;
    LinearLayout llBottomText;
    View vBg;

    /**
     * Set when the get-code button is tapped, or from the number field if a code is submitted
     * first. The verify, register-check and login requests
     * reuse this value even if the field was edited afterwards.
     */
    String phone;
    /**
     * Token returned by a successful code check; it is sent with the login request and passed on
     * to the profile and password screens.
     */
    String token;
    /**
     * Country dialling code as digits without the plus sign, set only from the country picker
     * result; it is null until then, and the get-code and submit paths reject it with a toast.
     */
    String c_code;

    /**
     * 到来这个页面的方式，findpass为忘记密码
     */
    String COMEING_ACTIVITY_TYPE;
    /**
     * These flags track whether each input is non-empty; both watchers read both flags so submit
     * is enabled only when a number and a code are present.
     */
    boolean et_phone_is_nonull = false;
    boolean et_code_is_nonull = false;

    @Override
    public void initParam() {
        // Null when the launching intent has no "type" extra, which the "findpass" checks treat as
        // ordinary sign-in.
        COMEING_ACTIVITY_TYPE = getIntent().getStringExtra("type");
    }

    @Override
    public void initView() {
        // Binding must follow setContentView, because the binder looks the views up in the
        // inflated layout and throws if a required one is missing.
        setContentView(R.layout.activity_phone_login);
        ButterKnife.bind(this);
        UtilsHelper.TJ_FirstUmengEvent(mContext, "tj_PhoneLoginActivity");
        // Both fields open the phone keypad.
        viewBindPhoneNumEt.setInputType(InputType.TYPE_CLASS_PHONE);
        viewBindPhoneVerifyCodeEt.setInputType(InputType.TYPE_CLASS_PHONE);
        // Both buttons start disabled; the text watchers enable them once the fields hold text.
        viewBindPhoneBtn.setEnabled(false);
        viewBindPhoneGetCodeTv.setEnabled(false);
        viewBindPhoneGetCodeTv.setTextColor(0xffc5c4c9);

        if ("findpass".equals(COMEING_ACTIVITY_TYPE)) {
            llBottomText.setVisibility(View.GONE);
        }

        // vBg is sized to the status bar and vTop is handed to ImmersionBar; see setStatusBar.
        setStatusBar(vBg, vTop);
        jointPoint("phoneCode_page");
        AdjustPointUtil.vestPointEvent("2", "e86q35", "1evudn", "q55nff", "f3p4v6");
    }

    @Override
    public void initListener() {

        // Tapping the code label fetches the country list first; the picker opens only from the
        // INT_GET_COUNTRY_LIST success branch.
        tv86.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HashMap<String, String> params = getBaseParams();
                startHttp("POST", InterfaceAddress.URL_GET_COUNTRY_LIST, params, INT_GET_COUNTRY_LIST);
            }
        });
        // The privacy and agreement links open the same in-app web screen, with its title bar
        // turned off through the need_title extra.
        tvYszc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, HToWebActivity.class);
                intent.putExtra("url", InterfaceAddress.URL_YINSI);
                intent.putExtra("need_title", false);
                launchActivity(intent);
            }
        });
        tvYhxy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, HToWebActivity.class);
                intent.putExtra("url", InterfaceAddress.URL_USER_XIEYI);
                intent.putExtra("need_title", false);
                launchActivity(intent);
            }
        });
        //电话号码清空按钮点击
        ivClearPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewBindPhoneNumEt.setText("");
            }
        });

        /**
         * 电话号码输入框内容改变监听
         */
        viewBindPhoneNumEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Any non-empty text counts as a number; no length or format check happens here.
                if (editable.toString().length() > 0) {
                    et_phone_is_nonull = true;
                    ivClearPhone.setVisibility(View.VISIBLE);
                    // The countdown keeps verificationCodeTime below 60 while it ticks and resets
                    // it to 60 when done, so typing during a countdown does not re-enable
                    // get-code; emptying the field disables it at any time.
                    if (verificationCodeTime == 60) {
                        viewBindPhoneGetCodeTv.setEnabled(true);
                        viewBindPhoneGetCodeTv.setTextColor(0xffffffff);
                    }
                } else {
                    et_phone_is_nonull = false;
                    ivClearPhone.setVisibility(View.INVISIBLE);
                    viewBindPhoneGetCodeTv.setEnabled(false);
                    viewBindPhoneGetCodeTv.setTextColor(0xffc5c4c9);
                }
                // Same rule as in the code watcher: submit is enabled only while both fields have
                // text.
                if (et_code_is_nonull && et_phone_is_nonull) {
                    viewBindPhoneBtn.setEnabled(true);
                } else {
                    viewBindPhoneBtn.setEnabled(false);
                }
            }
        });

        //验证码清空按钮点击
        ivClearCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewBindPhoneVerifyCodeEt.setText("");
            }
        });

        /**
         * 验证码输入框内容改变监听
         */
        viewBindPhoneVerifyCodeEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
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
        // One callback serves every request of the screen; requestCode routes parsing and then
        // handling, so a new request needs a case in both switches.
        mCallback = new NetAndParseCallback() {
            @Override
            public Object onParseCallback(int requestCode, String json) throws IOException {
                // Each case picks the fastjson target type; the anonymous TypeReference subclasses
                // keep the generic argument, so the result is built as the model class rather than
                // a map.
                switch (requestCode) {
                    case REQUEST_USER_LOGIN_CODE://登录
                        return JSON.parseObject(json, new TypeReference<ApiObjResponse<UserModel>>() {

                        });
                    case URL_SET_LOGIN_ONE://极速登录
                        return JSON.parseObject(json, new TypeReference<ApiObjResponse<UserFastModel>>() {

                        });
                    case REQUEST_GET_VERIFY_CODE_CODE:
                        return JSON.parseObject(json, ApiStringResponse.class);
                    case REQUEST_CHECK_VERIFY_CODE:
                        return JSON.parseObject(json, ApiStringResponse.class);
                    case REQUEST_CHECK_REGISTER:
                        return JSON.parseObject(json, new TypeReference<ApiObjResponse<IsLoginModel>>() {

                        });
                    case INT_GET_COUNTRY_LIST:
                        return JSON.parseObject(json, new TypeReference<ApiListResponse<Country>>() {

                        });
                    default:
                        break;
                }
                // Unlisted request codes parse to null here; the success switch has no case for
                // them either.
                return null;
            }

            @Override
            public void onSuccessCallback(int requestCode, Object data) {
                switch (requestCode) {
                    case REQUEST_USER_LOGIN_CODE:
                        closeLoadingDialog();
                        ApiObjResponse<UserModel> response3 = (ApiObjResponse<UserModel>) data;
                        // On failure or a null response, the network-error text is shown with the
                        // server message appended when there is one.
                        if (response3 != null && response3.isSuccessed()) {
                            UserModel user = response3.getResult();
                            // A result without a wowo id is treated as bad server data, and
                            // nothing is stored.
                            if (user == null || StringUtils.isEmpty(user.getWowo_id())) {
                                showToast(mContext.getStrRes(R.string.fuwuduanshujufanhuis_b2117466ab4adb9bf2553a8f22e89774));
                            } else {
                                // Copies identity, mic identity and online state from the user
                                // stored before this login; if that lookup or copy throws, the
                                // exception is printed and the new user keeps its own values.
                                try {
                                    mUser = getUser_2();
                                    user.setIdentity(mUser.getIdentity());
                                    user.setMic_identity(mUser.getMic_identity());
                                    user.setIs_online(mUser.getIs_online());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                mUser = user;
                                setUser(mUser);
                                // Logs into the messaging service with the accid and token taken
                                // from the login result.
                                if (mUser != null)
                                    YxLoginManager.getInstance().login(mContext, mUser.getYunxin_accid(), mUser.getYunxin_token());
                                // The main screen is launched before reporting, and the finally
                                // block finishes this screen even if reporting throws.
                                launchActivity(HMainActivity.class);
                                try {
                                    if (mUser != null) {
                                        //登录成功后埋点
                                        Bundle params = new Bundle();
                                        params.putString("method", mUser.getLogin_type());
                                        // The same login type is sent to three event reporters:
                                        // the general report, then the two point utilities below.
                                        DataReportUtils.getInstance().report("login", params);

                                        //FB 登录成功
                                        Bundle fbBuddle = new Bundle();
                                        fbBuddle.putString("login_type", mUser.getLogin_type());
                                        FacebookPointUtil.pointEvent(mContext, "login_type", fbBuddle);
                                        AdjustPointUtil.vestPointEvent("2", "3pv4aw", "b8x3t5", "d4m7v0", "q0wgqz", "login_type", mUser.getLogin_type());
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                } finally {
                                    finish();
                                }
                            }
                        } else {
                            showToast(mContext.getStrRes(R.string.wangluolianjieshibai_1cb0e1a7e30b3ac10d4ff460eb58a784) + (response3 != null ? response3.getMsg() : ""));
                        }
                        break;
                    case URL_SET_LOGIN_ONE:
                        closeLoadingDialog();
                        ApiObjResponse<UserFastModel> response5 = (ApiObjResponse<UserFastModel>) data;
                        if (response5.isSuccessed()) {
                            UserFastModel userFastModel = response5.getResult();
                            if (userFastModel != null) {
                                if ("1".equals(userFastModel.getIsRegister()) && userFastModel.getUserinfo() != null) {
                                    try {
                                        mUser = getUser_2();
                                        if (mUser != null) {
                                            userFastModel.getUserinfo().setIdentity(mUser.getIdentity());
                                            userFastModel.getUserinfo().setMic_identity(mUser.getMic_identity());
                                            userFastModel.getUserinfo().setIs_online(mUser.getIs_online());
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    mUser = userFastModel.getUserinfo();
                                    setUser(mUser);
                                    YxLoginManager.getInstance().login(mContext, mContext.getUser_2().getYunxin_accid(), mContext.getUser_2().getYunxin_token());
                                    launchActivity(HMainActivity.class);
                                    finish();
                                } else {
                                    Intent intent = new Intent(mContext, HSetPwdActivity.class);
                                    intent.putExtra("phone", userFastModel.getPhone());
                                    intent.putExtra("token", userFastModel.getToken());
                                    intent.putExtra("type", "register");
                                    launchActivity(intent);
                                }
                            } else {
                                showToast(mContext.getStrRes(R.string.fuwuduanshujufanhuis_b2117466ab4adb9bf2553a8f22e89774));
                            }
                        } else {
                            showToast(mContext.getStrRes(R.string.wangluolianjieshibai_1cb0e1a7e30b3ac10d4ff460eb58a784) + response5.getMsg());
                        }
                        break;
                    case REQUEST_GET_VERIFY_CODE_CODE://获取验证码
                        ApiStringResponse response = (ApiStringResponse) data;
                        // The server message is shown whether or not the send succeeded; only
                        // success moves focus to the code field.
                        if (response != null) {
                            showToast(response.getMsg());
                            if (response.isSuccessed()) {
                                viewBindPhoneVerifyCodeEt.requestFocus();
                            }
                        } else {
                            showToast(getStrRes(R.string.huoquyanzhengmashiba));
                        }
                        break;
                    case REQUEST_CHECK_VERIFY_CODE://验证验证码
                        ApiStringResponse response2 = (ApiStringResponse) data;
                        if (response2 != null) {
                            // A verified code returns a token as the result string, kept for the
                            // later login or hand-off; registration is then checked with the full
                            // number, e.g. c_code "1" and phone "5551234" give "0015551234".
                            if (response2.isSuccessed()) {
                                token = response2.getResult();
                                CheckUserRegister("phone", "00" + c_code + phone);
                            } else {
                                // A rejected code shows the server message in a dialog instead of
                                // a toast.
                                new HOkDialog(mContext, response2.getMsg()).show();
                            }
                        } else {
                            showToast(getStrRes(R.string.yanzhengshibaiqingzh));
                        }
                        break;
                    case REQUEST_CHECK_REGISTER://检测该手机号，所注册邮箱，是否已被注册
                        closeLoadingDialog();
                        ApiObjResponse<IsLoginModel> response4 = (ApiObjResponse<IsLoginModel>) data;
                        if (response4 != null && response4.isSuccessed()) {
                            // 999 marks a missing result and falls into the default branch, like
                            // any code other than 0, 1 or 2.
                            int code = 999;
                            IsLoginModel loginModel = response4.getResult();
                            if (loginModel != null) {
                                code = loginModel.getCode();
                            }
                            switch (code) {
                                case 0:
                                    // Code 0 opens profile completion with the full number, the
                                    // token and the country code, plus an empty password and an
                                    // empty wowo id.
                                    Intent intent = new Intent(mContext, HPerfectUserInfoActivity.class);
                                    intent.putExtra("phone", "00" + c_code + phone);
                                    intent.putExtra("password", "");
                                    intent.putExtra("token", token);
                                    intent.putExtra("c_code", c_code);
                                    intent.putExtra("wowo_id", "");
                                    launchActivity(intent);
                                    break;
                                case 1:
                                    // Code 1 during password recovery hands the bare number
                                    // (without the 00 prefix) to the password screen and closes
                                    // this one; otherwise it logs in with the stored token.
                                    if ("findpass".equals(COMEING_ACTIVITY_TYPE)) {
                                        Intent intent2 = new Intent(mContext, HSetPwdActivity.class);
                                        intent2.putExtra("phone", phone);
                                        intent2.putExtra("token", token);
                                        intent2.putExtra("c_code", c_code);
                                        intent2.putExtra("type", COMEING_ACTIVITY_TYPE);
                                        launchActivity(intent2);
                                        finish();
                                    } else {
                                        UserLogin();
                                    }
                                    break;
                                case 2:
                                    // Code 2 needs a non-blank wowo id in the result, and only
                                    // that id is passed to profile completion.
                                    if (loginModel != null && !StringUtil.isBlank(loginModel.getWowo_id())) {
                                        Intent intent2 = new Intent(mContext, HPerfectUserInfoActivity.class);
                                        intent2.putExtra("wowo_id", loginModel.getWowo_id());
                                        launchActivity(intent2);
                                    } else {
                                        showToast(getStrRes(R.string.fuwuduanfanhuichucuo));
                                    }
                                    break;
                                default:
                                    showToast(getStrRes(R.string.fuwuduanfanhuichucuo));
                                    break;
                            }
                        } else {
                            // A failed check shows the server message, or a generic error when
                            // nothing was parsed.
                            if (response4 != null) {
                                showToast(response4.getMsg());
                            } else {
                                showToast(getStrRes(R.string.fuwuduanfanhuichucuo));
                            }
                        }
                        break;
                    case INT_GET_COUNTRY_LIST:
                        ApiListResponse<Country> response6 = (ApiListResponse<Country>) data;
                        // The picker opens only with a non-null list; the countries travel in a
                        // CountryList extra.
                        if (response6 != null && response6.isSuccessed() && response6.getResult() != null) {
                            List<Country> countries = response6.getResult();
                            Intent intent = new Intent(mContext, PickActivity.class);
                            intent.putExtra("countries", new CountryList(countries));
                            // 111 is the request code that onActivityResult matches to read the
                            // chosen country.
                            startActivityForResult(intent, 111);
                        } else {
                            // Without a parsed response, the request code is appended to the
                            // network-error text.
                            if (response6 != null)
                                showToast(response6.getMsg());
                            else
                                showToast(getStrRes(R.string.user_page_error_net) + requestCode);
                        }
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onFailureCallback(int requestCode, int errorType, Exception e) {
                // Every failure shows the same toast, whatever its request code or error type.
                showToast(getStrRes(R.string.fuwuduanshujufanhuis));
            }

        };

    }

    @Override
    public void initValue() {
        // Only starts the install-referrer lookup; nothing is fetched for the login form itself.
        getConnect();
    }

    /**
     * 请求获取验证码
     *
     * @param phone
     */
    private void getVerifyCode(String phone) {
        // Rejects a null or empty c_code and a bare "+"; in either case no request is sent.
        if (StringUtils.isEmpty(c_code) || c_code.equals("+")) {
            showToast(getString(R.string.please_select_the_international_area_code));
            return;
        }

        HashMap<String, String> params = getBaseParams();
        params.put("type", COMEING_ACTIVITY_TYPE);
        // The full number is "00", then the country code, then the typed digits; c_code is also
        // sent on its own.
        params.put("phone", "00" + c_code + phone);
        params.put("c_code", c_code);
        startHttp("POST", InterfaceAddress.URL_GET_CODE, params, REQUEST_GET_VERIFY_CODE_CODE);
    }

    /**
     * 请求验证验证码
     *
     * @param phone 手机号
     * @param code  验证码
     */
    private void checkVerifyCode(String phone, String code) {
        // Same country-code guard as getVerifyCode, so a code cannot be checked before a country
        // is picked.
        if (StringUtils.isEmpty(c_code) || c_code.equals("+")) {
            showToast(getString(R.string.please_select_the_international_area_code));
            return;
        }
        HashMap<String, String> params = getBaseParams();
        params.put("c_code", c_code);
        params.put("phone", "00" + c_code + phone);
        params.put("type", COMEING_ACTIVITY_TYPE);
        params.put("code", code);
        startHttp("POST", InterfaceAddress.URL_CHECK_CODE, params, REQUEST_CHECK_VERIFY_CODE);
    }

    /**
     * Click target for the three views the binder wires; it switches on the view id.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                // RESULT_CANCELED tells a caller that started this screen for a result that no
                // login happened.
                setResult(RESULT_CANCELED);
                finish();
                break;
            case R.id.view_bind_phone_btn:
                if (StringUtils.isEmpty(c_code) || c_code.equals("+")) {
                    showToast(getString(R.string.please_select_the_international_area_code));
                    return;
                }
                String code = viewBindPhoneVerifyCodeEt.getText().toString().trim();
                if (phone == null) {
                    phone = viewBindPhoneNumEt.getText().toString().trim();
                }
                // An empty code only shows a toast; a non-empty one starts the verify,
                // register-check and login chain through the callback.
                if (!TextUtils.isEmpty(code)) {
                    checkVerifyCode(phone, code);
                } else {
                    showToast(getStrRes(R.string.qingshuruyanzhengma_d0c06a0df1ee1d97e869e447071af73b));
                }
                break;
            case R.id.view_bind_phone_get_code_tv:
                // Ignores the tap while the button is disabled, i.e. during a countdown or while
                // the number field is empty.
                if (!viewBindPhoneGetCodeTv.isEnabled())
                    return;
                if (StringUtils.isEmpty(c_code) || c_code.equals("+")) {
                    showToast(getString(R.string.please_select_the_international_area_code));
                    return;
                }
                // phone is captured here, and the later verify, register-check and login steps
                // reuse this value.
                phone = viewBindPhoneNumEt.getText().toString().trim();
                getVerifyCode(phone);
                // Focus moves to the code field and the keyboard opens right away, before the send
                // result arrives.
                viewBindPhoneVerifyCodeEt.requestFocus();
                InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.showSoftInput(viewBindPhoneVerifyCodeEt, 0);
                }
                // Zero delay runs the first tick on mHandler's next pass; that tick disables the
                // button and shows "60s".
                mHandler.postDelayed(verificationCodeTimeRunnable, 0);
                break;
            default:
                break;
        }
    }

    /**
     * 60 means no countdown is running; the runnable counts it down to -1 and then restores 60.
     */
    private int verificationCodeTime = 60;
    /**
     * Each tick shows the value, decrements it and reposts itself one second later, so from 60 the
     * label reads 60s, 59s ... 0s over 61 ticks; the tick that finds -1 resets to 60, restores the
     * send label and re-enables the button.
     */
    private Runnable verificationCodeTimeRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                // Each tick disables the button again; the phone watcher leaves it disabled while
                // the countdown runs.
                if (verificationCodeTime >= 0) {
                    viewBindPhoneGetCodeTv.setEnabled(false);
                    viewBindPhoneGetCodeTv.setTextColor(0xffc5c4c9);
                    viewBindPhoneGetCodeTv.setText(verificationCodeTime + "s");
                    verificationCodeTime--;
                    mHandler.postDelayed(verificationCodeTimeRunnable, 1000);
                } else {
                    verificationCodeTime = 60;
                    viewBindPhoneGetCodeTv.setText(R.string.send);
                    String phone = viewBindPhoneNumEt.getText() + "";
                    viewBindPhoneGetCodeTv.setEnabled(true);
                    viewBindPhoneGetCodeTv.setTextColor(0xffffffff);
                    // Also drops any other queued copy of this runnable.
                    mHandler.removeCallbacks(verificationCodeTimeRunnable);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so it no longer updates views after destruction, and ends any open
        // referrer connection.
        mHandler.removeCallbacks(verificationCodeTimeRunnable);
        if (mReferrerClient != null) {
            mReferrerClient.endConnection();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * These request codes share the callback switches with INT_GET_COUNTRY_LIST and the referrer
     * codes further down.
     */
    private static final int REQUEST_CHECK_REGISTER = 106;

    /**
     * 检测手机号是否已注册
     */
    private void CheckUserRegister(String str, String id) {
        // str is the login type ("phone" from the one caller) and id is the full number with the
        // 00 prefix; the result code drives the REQUEST_CHECK_REGISTER branch.
        HashMap<String, String> params = getBaseParams();
        params.put("logintype", str);
        params.put("id", id);
        params.put("c_code", c_code);
        startHttp("POST", InterfaceAddress.URL_CHECK_REGISTER, params, REQUEST_CHECK_REGISTER);
    }

    private static final int REQUEST_GET_VERIFY_CODE_CODE = 1002;
    private static final int REQUEST_CHECK_VERIFY_CODE = 1003;
    private static final int REQUEST_USER_LOGIN_CODE = 107;

    /**
     * 使用手机号和验证码token登录
     */
    private void UserLogin() {
        // Reads phone and token from the fields set during verification, so it is only called
        // after a successful code check.
        HashMap<String, String> params = getBaseParams();
        params.put("c_code", c_code);
        params.put("phone", "00" + c_code + phone);
        params.put("token", token);
        startHttp("POST", InterfaceAddress.URL_USER_LOGIN, params, REQUEST_USER_LOGIN_CODE);
    }

    /**
     * Closes this screen when a CloseLoginEvent is posted; delivery happens on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void CloseLoginEvent(CloseLoginEvent event) {
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Turns off the base flag mShowGlobleMsg each time this screen comes to the front.
        mShowGlobleMsg = false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the picker result for request 111 with RESULT_OK is handled; cancelling keeps the
        // previous country code.
        if (requestCode == 111 && resultCode == Activity.RESULT_OK) {
            String countryStr =
                    data.getStringExtra("country");
            Country country = Country.fromJson(countryStr);
            if (country != null) {
                // For Arabic the plus sign goes after the digits, e.g. code 44 shows "44+" instead
                // of "+44"; c_code keeps only the digits.
                if (LanguageUtil.languageIsAr()) {
                    tv86.setText(country.code + "+");
                } else {
                    tv86.setText("+" + country.code);
                }
                c_code = country.code + "";
            }
        }
    }

    /**
     * view is sized to the status bar height and painted white; view1 becomes ImmersionBar's
     * status bar view, with dark status icons and the window not fitted to system bars. Failures
     * are only printed.
     */
    public void setStatusBar(View view, View view1) {
        try {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, ImmersionBar.getStatusBarHeight(mContext));
            view.setLayoutParams(params);
            view.setBackgroundResource(R.color.white);
            ImmersionBar
                    .with(mContext)
                    .fitsSystemWindows(false)
                    .statusBarView(view1)
                    .statusBarDarkFont(true, 0.2f)
                    .init();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    // ------------------------------------------------------------------Google 渠道号搜集-------------------------------------------------------------------
    private static final int URL_SET_LOGIN_ONE = 666;
    private static final int URL_SET_GOOGLE_FROM = 700040;
    private static final int URL_SET_KOCHAVA_FROM = 700100;

    /**
     * Created lazily by getConnect or by the listener, and ended either after the referrer is read
     * or in onDestroy.
     */
    private InstallReferrerClient mReferrerClient;

    private void getConnect() {
        try {
            // Runs only when the server config value is 1 and the GOOGLE_SOURCE flag is not yet
            // "1", so once a referrer has been posted, later visits skip the lookup.
            if (mContext != null && mContext.getConfig() != null && mContext.getConfig().getGoogle_from_open() == 1) {
                if (!"1".equals((String) SharedPreferencesUtils.getParam(this, "GOOGLE_SOURCE", ""))) {
                    if (mReferrerClient == null) {
                        mReferrerClient = InstallReferrerClient.newBuilder(this).build();
                    }
                    // startConnection is skipped if the client is already ready; the listener
                    // reports the setup outcome later.
                    if (!mReferrerClient.isReady()) {
                        mReferrerClient.startConnection(installReferrerStateListener);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    InstallReferrerStateListener installReferrerStateListener = new InstallReferrerStateListener() {
        @Override
        public void onInstallReferrerSetupFinished(int i) {
            try {
                // Any setup result other than OK is ignored.
                if (i == InstallReferrerClient.InstallReferrerResponse.OK) {
                    // Rechecks the GOOGLE_SOURCE flag before reading, using the same rule as
                    // getConnect.
                    if (!"1".equals((String) SharedPreferencesUtils.getParam(mContext, "GOOGLE_SOURCE", ""))) {
                        if (mReferrerClient == null) {
                            mReferrerClient = InstallReferrerClient.newBuilder(mContext).build();
                        }
                        ReferrerDetails response = mReferrerClient.getInstallReferrer();
                        if (response != null) {
                            // The raw referrer is stored under GOOGLE_SOURCE_INFO before it is
                            // posted.
                            SharedPreferencesUtils.setParam(mContext, "GOOGLE_SOURCE_INFO", response.getInstallReferrer());
                            googleFrom(response.getInstallReferrer());
                        }
                        // The connection is ended after the read, even when the details came back
                        // null.
                        mReferrerClient.endConnection();
                    }
                }
            } catch (Exception e) {
                try {
                    e.printStackTrace();
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
        }

        @Override
        public void onInstallReferrerServiceDisconnected() {
            // A dropped connection retries through getConnect, which applies the same config and
            // flag checks.
            getConnect();
        }
    };


    /**
     * google渠道号上传服务器
     */
    private void googleFrom(String from) {
        try {
            HashMap<String, String> params = getBaseParams();
            // The referrer is URL-encoded before it goes into the request parameters.
            params.put("from", EncodeUtils.urlEncode(from));
            startHttp("POST", InterfaceAddress.URL_GOOGLE_FROM, params, URL_SET_GOOGLE_FROM);
            // GOOGLE_SOURCE becomes "1" as soon as the request is started, not when the server
            // answers, and that value makes getConnect skip the lookup afterwards.
            SharedPreferencesUtils.setParam(mContext, "GOOGLE_SOURCE", "1");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
