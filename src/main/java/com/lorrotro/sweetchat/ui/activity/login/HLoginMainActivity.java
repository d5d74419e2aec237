/*
 * Signs a user in through Google or Facebook, asks the server whether that account is registered,
 * then either logs in or opens profile completion. A sign-in first fills logintype, accountId and
 * the provider fields, and then CheckUserRegister posts them. onSuccessCallback reads the reply
 * and either calls UserLogin, which posts the same fields plus the provider token, or launches
 * HPerfectUserInfoActivity with them. Both requests go through startHttp with a request code, and
 * mCallback uses that code to pick both the response type and the branch. A successful login
 * stores the user, starts the messaging login, opens HMainActivity and finishes; a CloseLoginEvent
 * also finishes the screen.
 */
package com.lorrotro.sweetchat.ui.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.blankj.utilcode.util.EncodeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.base.BaseActivity;
import com.lorrotro.sweetchat.constant.InterfaceAddress;
import com.lorrotro.sweetchat.event.CloseLoginEvent;
import com.lorrotro.sweetchat.interfaces.NetAndParseCallback;
import com.lorrotro.sweetchat.model.IsLoginModel;
import com.lorrotro.sweetchat.model.user.UserModel;
import com.lorrotro.sweetchat.msg.manager.YxLoginManager;
import com.lorrotro.sweetchat.parse.parse.ApiObjResponse;
import com.lorrotro.sweetchat.ui.activity.HMainActivity;
import com.lorrotro.sweetchat.ui.activity.HToWebActivity;
import com.lorrotro.sweetchat.ui.dialog.HOkDialog;
import com.lorrotro.sweetchat.utils.EventUtil;

import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jsoup.helper.StringUtil;

/**
 * Login entry: Google, Facebook or phone. A third-party account is checked with isLoginNew
 * (code 0 new: profile completion; 1 known: login; 2 half registered: profile completion with its
 * wowo_id); the phone button opens HPhoneLoginActivity, which runs the same check for the number.
 */
public class HLoginMainActivity extends BaseActivity {

    /**
     * Request code for the Google sign-in intent, matched in onActivityResult. The other two tag
     * the startHttp requests so that mCallback can tell the registration check from the login.
     */
    private static final int RC_GOOGLE_SIGN_IN = 9001;
    private static final int REQUEST_CHECK_REGISTER = 106;
    private static final int REQUEST_USER_LOGIN_CODE = 107;

    private TextView tvGoogleLogin;
    private TextView tvFacebookLogin;
    private TextView tvPhoneLogin;
    private TextView tvYszc;
    private TextView tvYhxy;

    private GoogleSignInClient mGoogleSignInClient;
    private CallbackManager mCallbackManager;
    /**
     * Set from the is_kit extra; when it is true, initView shows an OK dialog with a fixed message
     * once the layout is built.
     */
    private boolean isKit = false;

    /**
     * The account being checked: logintype "google" or "facebook" with its id and what the
     * provider told about it, handed on to profile completion or sent with the login.
     */
    private String logintype, accountId;
    /**
     * A Google sign-in overwrites these and a Facebook sign-in overwrites fb_token. They stay set
     * until the next sign-in and are read only after the server replies, by the reply handler and
     * by UserLogin.
     */
    private String gg_id_token, gg_name, gg_email;
    private String fb_token;

    @Override
    public void initParam() {
        isKit = getIntent().getBooleanExtra("is_kit", false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers with EventBus so that a CloseLoginEvent can close this screen; onDestroy
        // unregisters it.
        EventUtil.register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventUtil.unregister(this);
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_login_main);
        tvGoogleLogin = findViewById(R.id.tv_google_login);
        tvFacebookLogin = findViewById(R.id.tv_facebook_login);
        tvPhoneLogin = findViewById(R.id.tv_phone_login);
        tvYszc = findViewById(R.id.tvYszc);
        tvYhxy = findViewById(R.id.tvYhxy);

        // The ID token is requested for the app's server client id, and the email is requested, so
        // that getIdToken and getEmail are filled on the returned account; both are later sent to
        // the server.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(getString(R.string.google_server_client_id))
                .requestEmail()
                .build();
        mGoogleSignInClient = GoogleSignIn.getClient(this, gso);
        mCallbackManager = CallbackManager.Factory.create();
        // Facebook results reach this callback only through mCallbackManager.onActivityResult,
        // which onActivityResult calls for every result.
        LoginManager.getInstance().registerCallback(mCallbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                AccessToken token = loginResult.getAccessToken();
                // The fields are set before the check because the reply handler and UserLogin read
                // them, not the arguments passed here.
                logintype = "facebook";
                accountId = token.getUserId();
                fb_token = token.getToken();
                CheckUserRegister(logintype, accountId);
            }

            @Override
            public void onCancel() {
                showToast(getStrRes(R.string.login_cancelled));
            }

            @Override
            public void onError(FacebookException error) {
                // An SDK error shows the same message as a cancel.
                showToast(getStrRes(R.string.login_cancelled));
            }
        });
        if (isKit) {
            new HOkDialog(mContext, mContext.getStrRes(R.string.nindezhanghaoyizaiqi_24290974db788fc160169e421118b86e)).show();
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
        tvGoogleLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The result returns to onActivityResult under RC_GOOGLE_SIGN_IN.
                startActivityForResult(mGoogleSignInClient.getSignInIntent(), RC_GOOGLE_SIGN_IN);
            }
        });
        tvFacebookLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Asks for public_profile and email; the outcome arrives through the callback
                // registered in initView.
                LoginManager.getInstance().logInWithReadPermissions(mContext, Arrays.asList("public_profile", "email"));
            }
        });
        tvPhoneLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, HPhoneLoginActivity.class);
                intent.putExtra("type", "register");
                launchActivity(intent);
            }
        });
        // Both links open the same web screen without a title bar and differ only in the URL
        // constant.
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
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded for every request code because the Facebook SDK picks out its own result; the
        // Google branch below handles only RC_GOOGLE_SIGN_IN.
        mCallbackManager.onActivityResult(requestCode, resultCode, data);
        if (requestCode == RC_GOOGLE_SIGN_IN) {
            try {
                // getResult throws ApiException when sign-in failed or was dismissed. That case
                // lands in the catch and shows the cancelled message.
                GoogleSignInAccount account = GoogleSignIn.getSignedInAccountFromIntent(data).getResult(ApiException.class);
                logintype = "google";
                accountId = account.getId();
                gg_id_token = account.getIdToken();
                gg_name = account.getDisplayName();
                gg_email = account.getEmail();
                CheckUserRegister(logintype, accountId);
            } catch (ApiException e) {
                showToast(getStrRes(R.string.login_cancelled));
            }
        }
    }

    @Override
    public void initNetCallback() {
        // onParseCallback turns the reply JSON into the response type for its request code and
        // returns null for any other code. onSuccessCallback casts data back to the same type, so
        // a new request needs a case in both.
        mCallback = new NetAndParseCallback() {
            @Override
            public Object onParseCallback(int requestCode, String json) throws IOException {
                switch (requestCode) {
                    case REQUEST_CHECK_REGISTER:
                        return JSON.parseObject(json, new TypeReference<ApiObjResponse<IsLoginModel>>() {
                        });
                    case REQUEST_USER_LOGIN_CODE:
                        return JSON.parseObject(json, new TypeReference<ApiObjResponse<UserModel>>() {
                        });
                }
                return null;
            }

            @Override
            public void onSuccessCallback(int requestCode, Object data) {
                closeLoadingDialog();
                switch (requestCode) {
                    case REQUEST_CHECK_REGISTER:
                        ApiObjResponse<IsLoginModel> response = (ApiObjResponse<IsLoginModel>) data;
                        // A null or unsuccessful response shows the server's message, or the
                        // generic error when there is no response at all.
                        if (response == null || !response.isSuccessed()) {
                            showToast(response != null ? response.getMsg() : getStrRes(R.string.fuwuduanfanhuichucuo));
                            break;
                        }
                        IsLoginModel model = response.getResult();
                        // A missing result maps to 999, which matches no branch below and ends in
                        // the generic error toast.
                        int code = model != null ? model.getCode() : 999;
                        if (code == 1) {
                            UserLogin();
                        } else if (code == 0 || (code == 2 && !StringUtil.isBlank(model.getWowo_id()))) {
                            Intent intent = new Intent(mContext, HPerfectUserInfoActivity.class);
                            // The key is built from the login type, so a Google account arrives as
                            // google_id and a Facebook account as facebook_id.
                            intent.putExtra(logintype + "_id", accountId);
                            if ("google".equals(logintype)) {
                                // The Google display name is passed twice: as the proposed
                                // nickname and as gg_name.
                                intent.putExtra("nickname", gg_name);
                                intent.putExtra("gg_id_token", gg_id_token);
                                intent.putExtra("gg_name", gg_name);
                                intent.putExtra("gg_email", gg_email);
                            } else {
                                intent.putExtra("fb_token", fb_token);
                            }
                            if (code == 2) {
                                intent.putExtra("wowo_id", model.getWowo_id());
                            }
                            launchActivity(intent);
                        } else {
                            showToast(getStrRes(R.string.fuwuduanfanhuichucuo));
                        }
                        break;
                    case REQUEST_USER_LOGIN_CODE:
                        ApiObjResponse<UserModel> loginResponse = (ApiObjResponse<UserModel>) data;
                        // Login counts as done only when the result carries a non-empty wowo_id;
                        // otherwise the server message is shown.
                        if (loginResponse != null && loginResponse.isSuccessed() && loginResponse.getResult() != null
                                && !StringUtils.isEmpty(loginResponse.getResult().getWowo_id())) {
                            // The user is stored and the messaging login is started before the
                            // main screen opens. finish() keeps back navigation from returning to
                            // this screen.
                            mUser = loginResponse.getResult();
                            setUser(mUser);
                            YxLoginManager.getInstance().login(mContext, mUser.getYunxin_accid(), mUser.getYunxin_token());
                            launchActivity(HMainActivity.class);
                            finish();
                        } else {
                            showToast(loginResponse != null ? loginResponse.getMsg() : getStrRes(R.string.fuwuduanfanhuichucuo));
                        }
                        break;
                }
            }

            @Override
            public void onFailureCallback(int requestCode, int responseCode, Exception e) {
                closeLoadingDialog();
                // One message covers any network failure, whether of the check or of the login.
                showToast(getStrRes(R.string.denglushibaifuwuqich));
            }
        };
    }

    /**
     * Posts the base parameters plus logintype and id. The loading dialog shown here is closed by
     * either the success callback or the failure callback.
     */
    private void CheckUserRegister(String logintype, String id) {
        showLoadingDialog();
        HashMap<String, String> params = getBaseParams();
        params.put("logintype", logintype);
        params.put("id", id);
        startHttp("POST", InterfaceAddress.URL_CHECK_REGISTER, params, REQUEST_CHECK_REGISTER);
    }

    /**
     * Called only after the check answers code 1. It reads logintype, accountId and the provider
     * fields instead of taking parameters, so these must still belong to the account that was
     * checked.
     */
    private void UserLogin() {
        showLoadingDialog();
        HashMap<String, String> params = getBaseParams();
        params.put("logintype", logintype);
        params.put("id", accountId);
        // The provider's token proves the account; it goes as registration sends it (url-encoded JSON).
        if ("google".equals(logintype)) {
            params.put("gg_info", EncodeUtils.urlEncode(new JSONObject().fluentPut("id_token", gg_id_token)
                    .fluentPut("name", gg_name).fluentPut("email", gg_email).toString()));
        } else {
            params.put("fb_info", EncodeUtils.urlEncode(new JSONObject().fluentPut("token", fb_token).toString()));
        }
        startHttp("POST", InterfaceAddress.URL_USER_LOGIN, params, REQUEST_USER_LOGIN_CODE);
    }

    /**
     * Runs on the main thread; any CloseLoginEvent posted while this screen is registered finishes
     * it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void CloseLoginEvent(CloseLoginEvent event) {
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mShowGlobleMsg = false;
    }
}
