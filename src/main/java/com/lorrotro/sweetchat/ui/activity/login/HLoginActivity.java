/*
 * Login screen for phone-and-password sign-in, with links to the register, find-password and web
 * agreement pages. The two text watchers share the two non-empty flags and enable the login button
 * only when both fields hold text. Each request is sent through startHttp with a request code, and
 * the shared mCallback switches on that same code to parse the reply and then act on it. A
 * successful login keeps a few locally held fields from the stored user, saves the server's user,
 * logs into the messaging manager, opens the main screen and finishes. The activity registers on
 * the event bus in onCreate and unregisters in onDestroy, so a CloseLoginEvent posted from
 * elsewhere finishes it.
 */
package com.lorrotro.sweetchat.ui.activity.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.TypeReference;
import com.blankj.utilcode.util.StringUtils;
import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.base.BaseActivity;
import com.lorrotro.sweetchat.constant.InterfaceAddress;
import com.lorrotro.sweetchat.event.CloseLoginEvent;
import com.lorrotro.sweetchat.interfaces.NetAndParseCallback;
import com.lorrotro.sweetchat.model.IsLoginModel;
import com.lorrotro.sweetchat.model.user.QQInfo;
import com.lorrotro.sweetchat.model.user.UserFastModel;
import com.lorrotro.sweetchat.model.user.UserModel;
import com.lorrotro.sweetchat.model.user.WechatInfo;
import com.lorrotro.sweetchat.msg.manager.YxLoginManager;
import com.lorrotro.sweetchat.parse.parse.ApiObjResponse;
import com.lorrotro.sweetchat.ui.activity.HMainActivity;
import com.lorrotro.sweetchat.ui.activity.HToWebActivity;
import com.lorrotro.sweetchat.ui.dialog.HOkDialog;
import com.lorrotro.sweetchat.utils.BaseJson;
import com.lorrotro.sweetchat.utils.EventUtil;
import com.lorrotro.sweetchat.utils.LogUtil;
import com.lorrotro.sweetchat.utils.MD5Util;

import java.io.IOException;
import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jsoup.helper.StringUtil;

public class HLoginActivity extends BaseActivity {

    public static final String KEY_CALLBACK_CODE = "wx_login_callback_code";
    public static final String KEY_CALLBACK_STATUS = "wx_login_callback_status";
    public static final String WX_LOGIN_CALLBACK_ACTION = "wx_login_callback_action";

    @Bind(R.id.vtop)
    View vTop;
    @Bind(R.id.ivAppicon)
    ImageView ivAppicon;
    @Bind(R.id.ll_username)
    LinearLayout llUsername;
    @Bind(R.id.et_username)
    EditText etUsername;
    @Bind(R.id.iv_clear_username)
    ImageView ivClearUsername;
    @Bind(R.id.ll_password)
    LinearLayout llPassword;
    @Bind(R.id.et_password)
    EditText etPassword;
    @Bind(R.id.iv_clear_pwd)
    ImageView ivClearPwd;
    @Bind(R.id.toggle_pwd)
    ToggleButton togglePwd;
    @Bind(R.id.tv_register)
    TextView tvRegister;
    @Bind(R.id.tv_findpwd)
    TextView tvFindPwd;
    @Bind(R.id.tv_login)
    TextView tvLogin;

    @Bind(R.id.llBottomText)
    LinearLayout llBottomText;
    @Bind(R.id.tvYszc)
    TextView tvYszc;
    @Bind(R.id.tvYhxy)
    TextView tvYhxy;
    @Bind(R.id.btnback)
    ImageView btnBack;

    @Bind(R.id.rl_phone_login)
    LinearLayout rlPhoneLogin;
    @Bind(R.id.tv_login_one)
    TextView tvLoginOne;
    @Bind(R.id.rl_qq_login)
    LinearLayout rlQqLogin;
    @Bind(R.id.rl_wechat_login)
    LinearLayout rlWechatLogin;
    @Bind(R.id.ll_logintype)
    LinearLayout llLogintype;

    /**
     * Request codes tie each startHttp call to its branches in the parse, success and failure
     * switches. Password login and UserLogin both use 101, so both replies go through the same
     * success branch.
     */
    private static final int REQUEST_USER_LOGIN_CODE = 101; // 正常接口登录
    private static final int REQUEST_ACCESSTOKEN_BY_CODE = 102;
    private static final int REQUEST_USERINFO_BY_TOKEN_CODE = 103;
    private static final int REQUEST_LOGIN_FAIL_REASON_CODE = 105; // 登录失败上传失败原因
    private static final int REQUEST_CHECK_REGISTER = 106;
    private static final int URL_SET_LOGIN_ONE = 666; // 一键登录
    /**
     * Set by onFailureCallback for three request codes and read by uploadReason. Nothing in this
     * class clears it, so a later failure with another code still sees the last reason.
     */
    String mFailReason;
    /**
     * 是否是kit登录
     */
    boolean isKit = false;

    /**
     * Pairs with the register call in onCreate, so the event subscriber is dropped once the screen
     * is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventUtil.unregister(this);
    }

    /**
     * Reads the "is_kit" extra with a default of false. If reading the intent throws, the
     * exception is printed and the flag stays false.
     */
    @Override
    public void initParam() {
        try {
            isKit = getIntent().getBooleanExtra("is_kit", false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 注册关闭activity的事件
        EventUtil.register(this);
    }

    /**
     * setContentView must run before ButterKnife.bind, or the bound view fields would not resolve.
     * The login button starts disabled, and only the text watchers in initListener enable it.
     */
    @Override
    public void initView() {
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        // Phone input type, since the username is sent as the "phone" parameter in UserPwdLogin.
        etUsername.setInputType(InputType.TYPE_CLASS_PHONE);
        tvLogin.setEnabled(false);
        // The top spacer gets full width and a height equal to the status bar, so the content
        // below starts beneath it.
        RelativeLayout.LayoutParams linearParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, getStatusBarHeight());
        vTop.setLayoutParams(linearParams);
        // When the screen was opened with is_kit, a dialog is shown as soon as the views exist.
        if (isKit){
            new HOkDialog(mContext,mContext.getStrRes(R.string.nindezhanghaoyizaiqi_24290974db788fc160169e421118b86e)).show();
        }
    }

    @Override
    public void initValue() {
    }

    @Override
    public void initAdapter() {
    }

    @Override
    public void initListener() {
        // Both agreement links open the same web activity with a different URL and need_title set
        // to false.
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

        // 账号清除
        ivClearUsername.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etUsername.setText("");
            }
        });
        // 账号焦点变化
        etUsername.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            // The clear icon shows only while the field is focused and non-empty. Losing focus
            // always hides it, whatever the text.
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                try {
                    if (hasFocus) {
                        if (etUsername.getText().toString().length() > 0) {
                            ivClearUsername.setVisibility(View.VISIBLE);
                        } else {
                            ivClearUsername.setVisibility(View.INVISIBLE);
                        }
                    } else {
                        ivClearUsername.setVisibility(View.INVISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
        // 账号文本变化
        etUsername.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    String content = s.toString();
                    if (content.length() > 0) {
                        et_username_is_nonull = true;
                        ivClearUsername.setVisibility(View.VISIBLE);
                    } else {
                        et_username_is_nonull = false;
                        ivClearUsername.setVisibility(View.INVISIBLE);
                    }
                    if (et_username_is_nonull && et_password_is_nonull) {
                        tvLogin.setEnabled(true);
                    } else {
                        tvLogin.setEnabled(false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // 密码清除
        ivClearPwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etPassword.setText("");
            }
        });
        // 密码焦点变化
        etPassword.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                try {
                    if (hasFocus) {
                        if (etPassword.getText().toString().length() > 0) {
                            ivClearPwd.setVisibility(View.VISIBLE);
                        } else {
                            ivClearPwd.setVisibility(View.INVISIBLE);
                        }
                    } else {
                        ivClearPwd.setVisibility(View.INVISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // 密码文本变化
        etPassword.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    String content = s.toString();
                    if (content.length() > 0) {
                        et_password_is_nonull = true;
                        ivClearPwd.setVisibility(View.VISIBLE);
                    } else {
                        et_password_is_nonull = false;
                        ivClearPwd.setVisibility(View.INVISIBLE);
                    }
                    if (et_username_is_nonull && et_password_is_nonull) {
                        tvLogin.setEnabled(true);
                    } else {
                        tvLogin.setEnabled(false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // 登录按钮
        tvLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard();
                if (StringUtils.isEmpty(etUsername.getText().toString()) ||
                        StringUtils.isEmpty(etPassword.getText().toString())) {
                    showToast(mContext.getStrRes(R.string.yonghumingmimabuneng_db9ad6dad6db4fe90e670be96ab381cf));
                    return;
                }
                UserPwdLogin();
            }
        });
        // 注册按钮
        tvRegister.setOnClickListener(new View.OnClickListener() {
            // Register and the phone-login row both open HPhoneLoginActivity with type "register".
            // Find-password opens the same screen with "findpass".
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, HPhoneLoginActivity.class);
                intent.putExtra("type", "register");
                launchActivity(intent);
            }
        });
        // 找回密码按钮
        tvFindPwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, HPhoneLoginActivity.class);
                intent.putExtra("type", "findpass");
                launchActivity(intent);
            }
        });
        rlPhoneLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, HPhoneLoginActivity.class);
                intent.putExtra("type", "register");
                launchActivity(intent);
            }
        });
        // 密码显示或隐藏
        togglePwd.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    etPassword.setSelection(etPassword.getText().length());
                } else {
                    etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    etPassword.setSelection(etPassword.getText().length());
                }
            }
        });
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

    }

    @Override
    public void initNetCallback() {
        // The parse step turns the raw reply into a typed object for each request code. The
        // fastjson TypeReference subclasses keep the generic ApiObjResponse payload type, and
        // codes with no case, such as 105, parse to null.
        mCallback = new NetAndParseCallback() {
            @Override
            public Object onParseCallback(int requestCode, String result) throws IOException {
                switch (requestCode) {
                    case REQUEST_USER_LOGIN_CODE:
                        return com.alibaba.fastjson.JSON.parseObject(result, new TypeReference<ApiObjResponse<UserModel>>() {
                        });
                    case REQUEST_ACCESSTOKEN_BY_CODE:
                        return BaseJson.parserObject(WechatInfo.WxAccessTokenObj.class, result);
                    case REQUEST_USERINFO_BY_TOKEN_CODE:
                        return BaseJson.parserObject(WechatInfo.WxUserInfoObj.class, result);
                    case REQUEST_CHECK_REGISTER:
                        return com.alibaba.fastjson.JSON.parseObject(result, new TypeReference<ApiObjResponse<IsLoginModel>>() {
                        });
                    case URL_SET_LOGIN_ONE:
                        return com.alibaba.fastjson.JSON.parseObject(result, new TypeReference<ApiObjResponse<UserFastModel>>() {
                        });
                }

                return null;
            }

            @Override
            public void onSuccessCallback(int requestCode, Object data) {
                switch (requestCode) {
                    case REQUEST_USER_LOGIN_CODE: // 正常用户登录
                        closeLoadingDialog();
                        ApiObjResponse<UserModel> responseobj = (ApiObjResponse<UserModel>) data;
                        if (responseobj.isSuccessed()) {
                            UserModel model = responseobj.getResult();
                            // A reply counts as a login only when it carries a non-empty user_id.
                            // Otherwise a wrong-account toast is shown and the screen stays open.
                            if (model != null && !StringUtils.isEmpty(model.getUser_id())) {
                                // Copies identity, mic identity and online state from the user
                                // already stored onto the fresh server model, so these values
                                // carry over. If any of these calls throws, the exception is
                                // printed and the server model is used as received.
                                try {
                                    mUser = getUser_2();
                                    model.setIdentity(mUser.getIdentity());
                                    model.setMic_identity(mUser.getMic_identity());
                                    model.setIs_online(mUser.getIs_online());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                // The user is saved before the messaging login and before the main
                                // screen is launched. The account id and token for the messaging
                                // login are read from this saved model.
                                mUser = model;
                                setUser(mUser);
                                YxLoginManager.getInstance().login(mContext, mUser.getYunxin_accid(), mUser.getYunxin_token());
                                launchActivity(HMainActivity.class);
                                finish();
                            } else {
                                showToast(getStrRes(R.string.zhanghaohuomimacuowu));
                            }
                        } else {
                            showToast(responseobj.getMsg());
                        }
                        break;
                    case REQUEST_LOGIN_FAIL_REASON_CODE:
                        break;
                    case REQUEST_CHECK_REGISTER:
                        closeLoadingDialog();
                        ApiObjResponse<IsLoginModel> responseIsregister = (ApiObjResponse<IsLoginModel>) data;
                        if (responseIsregister != null && responseIsregister.isSuccessed()) {
                            IsLoginModel isLoginModel = responseIsregister.getResult();
                            // 999 is a default that matches no case, so a missing result falls to
                            // the default error toast.
                            int status = 999;
                            if (isLoginModel != null) {
                                status = isLoginModel.getCode();
                            }
                            // Code 0 goes to phone binding, 1 sends UserLogin, and 2 needs a
                            // wowo_id to open the profile-completion screen. Any other value,
                            // including 999, shows a server error toast. None of these branches
                            // finishes this screen.
                            switch (status) {
                                case 0:
                                    Intent bindphoneintent = new Intent(mContext, HMustBindPhoneActivity.class);
                                    // nickname and sex are never assigned in this class, so they
                                    // are passed here as null and 0.
                                    bindphoneintent.putExtra("nickname", nickname);
                                    bindphoneintent.putExtra("sex", sex);
                                    launchActivity(bindphoneintent);
                                    break;
                                case 1:
                                    UserLogin();
                                    break;
                                case 2:
                                    if (isLoginModel == null || StringUtil.isBlank(isLoginModel.getWowo_id())) {
                                        showToast(getStrRes(R.string.fuwuduanfanhuichucuo));
                                        break;
                                    }
                                    Intent setpwd = new Intent(mContext, HPerfectUserInfoActivity.class);
                                    setpwd.putExtra("wowo_id", isLoginModel.getWowo_id());
                                    launchActivity(setpwd);
                                    break;
                                default:
                                    showToast(getStrRes(R.string.fuwuduanfanhuichucuo));
                                    break;
                            }
                        } else {
                            if (responseIsregister != null) {
                                showToast(responseIsregister.getMsg());
                            } else {
                                showToast(getStrRes(R.string.fuwuduanfanhuichucuo));
                            }
                        }
                        break;
                    case URL_SET_LOGIN_ONE:
                        closeLoadingDialog();
                        ApiObjResponse<UserFastModel> responseLoginone = (ApiObjResponse<UserFastModel>) data;
                        if (responseLoginone.isSuccessed()) {
                            UserFastModel fastModel = responseLoginone.getResult();
                            if (fastModel != null) {
                                // An existing user is recognized only by isRegister equal to the
                                // string "1" together with a non-null userinfo. Any other
                                // combination takes the new-user path.
                                if ("1".equals(fastModel.getIsRegister()) && fastModel.getUserinfo() != null) { // 老用户
                                    //登录成功
                                    try {
                                        mUser = getUser_2();
                                        // Unlike the password branch, this one checks the stored
                                        // user for null, so the copy is skipped instead of
                                        // throwing.
                                        if (mUser != null) {
                                            fastModel.getUserinfo().setIdentity(mUser.getIdentity());
                                            fastModel.getUserinfo().setMic_identity(mUser.getMic_identity());
                                            fastModel.getUserinfo().setIs_online(mUser.getIs_online());
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    mUser = fastModel.getUserinfo();
                                    setUser(mUser);
                                    YxLoginManager.getInstance().login(mContext, mUser.getYunxin_accid(), mUser.getYunxin_token());
                                    launchActivity(HMainActivity.class);
                                    finish();

                                } else { // 新用户
                                    // 去设置密码界面
                                    Intent intent = new Intent(mContext, HSetPwdActivity.class);
                                    intent.putExtra("phone", fastModel.getPhone());
                                    intent.putExtra("token", fastModel.getToken());
                                    intent.putExtra("type", "register");
                                    launchActivity(intent);

                                }
                            } else {
                                showToast(mContext.getStrRes(R.string.fuwuduanshujufanhuis_b2117466ab4adb9bf2553a8f22e89774));
                            }

                        } else {
                            showToast(responseLoginone.getMsg());
                        }

                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onFailureCallback(int requestCode, int responseCode, Exception e) {
                closeLoadingDialog();
                switch (requestCode) {
                    case REQUEST_USER_LOGIN_CODE:
                        // The reason is the localized message followed by the exception text. By
                        // Java string concatenation, a null message is appended as the text
                        // "null".
                        mFailReason = getStrRes(R.string.denglushibaifuwuqich) + e.getMessage();
                        showToast(getStrRes(R.string.denglushibaifuwuqich));
                        LogUtil.e("fail requestCode = " + requestCode + "responseCode = " + responseCode, e);
                        break;
                    case REQUEST_ACCESSTOKEN_BY_CODE:
                        mFailReason = mContext.getStrRes(R.string.denglushibaigenjucod_a668c9708a80034dbccb56ad92757df4) + e.getMessage();
                        showToast(getStrRes(R.string.denglushibaihuoquyon));
                        break;
                    case REQUEST_USERINFO_BY_TOKEN_CODE:
                        mFailReason = mContext.getStrRes(R.string.denglushibaigenjuacc_7d3bad162b81d1c233d123c7d70e441c) + e.getMessage();
                        showToast(getStrRes(R.string.denglushibaihuoquyon));
                        break;
                }
                uploadReason();
            }
        };
    }

    private void uploadReason() {
        if (!android.text.TextUtils.isEmpty(mFailReason)) {
            HashMap map = new HashMap();
            map.put("reason", mFailReason);

        }
    }


    private void CheckUserRegister(String logintype, String id) {
        HashMap<String, String> bodyParams = getBaseParams();
        bodyParams.put("logintype", logintype);
        bodyParams.put("id", id);
        startHttp("POST", InterfaceAddress.URL_CHECK_REGISTER, bodyParams, REQUEST_CHECK_REGISTER);
    }

    /**
     * Sends only the base parameters to the same endpoint and request code as password login. This
     * is the call made when the registration check returns status 1.
     */
    private void UserLogin() {
        HashMap<String, String> bodyParams = getBaseParams();
        startHttp("POST", InterfaceAddress.URL_USER_LOGIN, bodyParams, REQUEST_USER_LOGIN_CODE);
    }

    /**
     * The phone is sent as typed, and the password is sent only as its MD5 digest, so the plain
     * text never goes into the request body.
     */
    private void UserPwdLogin() {
        HashMap<String, String> bodyParams = getBaseParams();
        bodyParams.put("phone", etUsername.getText().toString());
        bodyParams.put("psd", MD5Util.MD5(etPassword.getText().toString()));
        startHttp("POST", InterfaceAddress.URL_USER_LOGIN, bodyParams, REQUEST_USER_LOGIN_CODE);
    }

    // 关闭登录页事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void CloseLoginEvent(CloseLoginEvent event) {
        // Delivered on the main thread because of ThreadMode.MAIN, so finish runs on the UI
        // thread. This works only while the activity is registered, that is, between onCreate and
        // onDestroy.
        finish();
    }

    String nickname = null;
    int sex = 0;
    String icon_url = null;
    /**
     * Kept up to date by the two text watchers, and together they decide whether the login button
     * is enabled.
     */
    boolean et_username_is_nonull = false; // 账号不为空
    boolean et_password_is_nonull = false; // 密码不为空

    @Override
    protected void onResume() {
        // The base-class flag mShowGlobleMsg is set to false on every resume, including the first
        // one after creation.
        super.onResume();
        mShowGlobleMsg = false;
    }

    /**
     * Uses the decor view's window token, so the keyboard is hidden whichever field has focus. Any
     * exception is printed and the click continues.
     */
    private void hideKeyboard() {
        try {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    WechatInfo.WxUserInfoObj myWechatInfo;
    QQInfo myQQInfo;
}
