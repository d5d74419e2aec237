/*
 * Completes sign-up: it collects nickname, avatar, sex, birthday, country and an optional code,
 * then posts them together with the third-party login ids passed in the launching Intent. On start
 * it requests the server's default profile to prefill empty fields and to choose which optional
 * rows are shown. When no wowo_id was passed, it also creates a provisional user. When the app
 * config enables it, it reads the Play install referrer and reports it once per install. Each
 * request goes through startHttp with a request-code constant; mCallback parses the reply into a
 * typed response, and onSuccessCallback branches on the same code. The flags nickname_is_nonull
 * and icon_is_nonull are written by the Intent, the text watcher, the upload reply and the
 * default-profile reply, and the OK button registers only when both are true.
 */
package com.lorrotro.sweetchat.ui.activity.login;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.adjust.sdk.Adjust;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.EncodeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailabilityLight;
import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.base.BaseActivity;
import com.lorrotro.sweetchat.constant.InterfaceAddress;
import com.lorrotro.sweetchat.event.CloseLoginEvent;
import com.lorrotro.sweetchat.event.JumpLoginEvent;
import com.lorrotro.sweetchat.interfaces.NetAndParseCallback;
import com.lorrotro.sweetchat.model.CountryList;
import com.lorrotro.sweetchat.model.user.UserModel;
import com.lorrotro.sweetchat.model.user.UserOldModel;
import com.lorrotro.sweetchat.msg.manager.YxLoginManager;
import com.lorrotro.sweetchat.msg.module.GLImage;
import com.lorrotro.sweetchat.parse.parse.ApiListResponse;
import com.lorrotro.sweetchat.parse.parse.ApiObjResponse;
import com.lorrotro.sweetchat.parse.parse.ApiStringResponse;
import com.lorrotro.sweetchat.ui.activity.HMainActivity;
import com.lorrotro.sweetchat.utils.AdjustPointUtil;
import com.lorrotro.sweetchat.utils.DataReportUtils;
import com.lorrotro.sweetchat.utils.EventUtil;
import com.lorrotro.sweetchat.utils.FacebookPointUtil;
import com.lorrotro.sweetchat.utils.LogUtil;
import com.lorrotro.sweetchat.utils.SharedPreferencesUtils;
import com.lorrotro.sweetchat.utils.SoftKeyBoardListener;
import com.lorrotro.sweetchat.utils.UtilsHelper;
import com.gyf.immersionbar.ImmersionBar;
import com.sahooz.library.Country;
import com.sahooz.library.PickActivity;

import java.io.File;
import java.io.IOException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;
import org.jsoup.helper.StringUtil;

public class HPerfectUserInfoActivity extends BaseActivity {

    /**
     * Request codes for this screen's own calls. Their values only have to differ from the other
     * codes given to startHttp here, because both onParseCallback and onSuccessCallback route on
     * them. URL_SET_GOOGLE_FROM has no parse case, so the referrer report's reply is parsed to
     * null and ignored.
     */
    private final static int REQUEST_USER_DEFAULT = 700001;
    private final static int REQUEST_USER_CREATE = 700002;
    private final static int REQUEST_SIGN_INFO = 700003;
    private final static int URL_SET_GOOGLE_FROM = 700040;
    private final static int URL_SET_KOCHAVA_FROM = 700100;

    /**
     * Codes for profile-edit, avatar and registration requests. INT_GET_COUNTRY_LIST routes the
     * country list that must arrive before the picker screen can open.
     */
    private static final int REQUEST_MODIFY_USER_INFO = 1001;
    private static final int REQUEST_UPLOAD_ICON_CODE = 1002;
    private static final int REQUEST_DELETE_ICON_CODE = 1003;
    private static final int REQUEST_USER_REGISTER_CODE = 1004;
    private static final int REQUEST_USER_LOGIN_CODE = 1005;
    private static final int INT_GET_COUNTRY_LIST = 6661;

    /**
     * Form state, read by UserRegister at submit time. country_code holds the picked country's
     * locale and c_code its numeric dial code. icon_url starts as "", but initParam overwrites it
     * with the extra, which is null when the extra is absent.
     */
    String nickname, icon_url="", phone, c_code, country_code, password, birthday, token;

    String wechat_app_id, qq_app_id, unionid;

    /**
     * Gate flags for the OK button. Only the nickname and icon flags are checked there;
     * birthday_is_nonull is tracked but does not block registration.
     */
    boolean nickname_is_nonull = false, icon_is_nonull = false, birthday_is_nonull = false;

    /**
     * Sent as "sex"; UserRegister sets it to 1 or 2 from the radio buttons, and an Intent value of
     * 0 is turned into 1 in initView.
     */
    int sex;
    @Bind(R.id.et_nickname) EditText etNickname;
    @Bind(R.id.et_sfcode) EditText etSfcode;
    @Bind(R.id.iv_head) ImageView ivHead;
    @Bind(R.id.ll_nickname) LinearLayout llNickname;
    @Bind(R.id.ll_birthday) LinearLayout llBirthday;
    @Bind(R.id.ll_country) LinearLayout llCountry;
    @Bind(R.id.ll_sex) LinearLayout llSex;
    @Bind(R.id.ll_sfcode) LinearLayout llSfcode;
    @Bind(R.id.tv_cancel) TextView tvCancel;
    @Bind(R.id.tv_ok) TextView tvOk;
    @Bind(R.id.tv_birthday) TextView tvBirthday;
    @Bind(R.id.tv_birthday_loop) TextView tvBirthdayLoop;
    @Bind(R.id.tv_country) TextView tvCountry;
    @Bind(R.id.rg_sex) RadioGroup rgSex;
    @Bind(R.id.radio0) RadioButton radio0;
    @Bind(R.id.radio1) RadioButton radio1;

    /**
     * Built in initView. It stays null if building throws, which ShowBirthdaySelectDialog checks
     * for.
     */
    private TimePickerView pvTime;
    /**
     * Third-party ids from the launching Intent. A non-null facebook_id or google_id makes both
     * requests attach an fb_info or gg_info JSON block, and a blank wowo_id makes initValue call
     * createUser.
     */
    private String facebook_id, twitter_id, google_id;
    private String wowo_id;

    /*FB INFO*/
    private String fb_age_range;
    /**
     * Facebook profile values taken from the Intent and forwarded unchanged inside the fb_info
     * JSON by UserRegister and createUser.
     */
    private String fb_birthday;
    private String fb_email;
    private String fb_first_name;
    private String fb_gender;
    private String fb_languages;
    private String fb_last_name;
    private String fb_token;

    /*GG INFO*/
    private String gg_id_token;
    /**
     * Google sign-in values forwarded as the gg_info JSON when google_id is non-null.
     */
    private String gg_name;
    private String gg_email;

    /**
     * Advertising id cached by getGoogleAid. It is null until the background lookup posts a
     * result, and while null UserRegister omits gps_adid.
     */
    private String googleAid;

    /**
     * Created lazily by getConnect or by the listener. mStatistics receives open_status from the
     * default-profile reply and is only written in this class.
     */
    private InstallReferrerClient mReferrerClient;
    private String mStatistics;

    /**
     * 进入类型：0-注册页；1-登录页面；
     */
    private int formType = 0;



    /**
     * Copies each extra into its field. Missing string extras become null and missing int extras
     * become 0, so sex 0 means "not given" and formType falls back to the sign-up case.
     */
    @Override
    public void initParam() {
        if(getIntent() != null){
            //1
            nickname = getIntent().getStringExtra("nickname");
            icon_url = getIntent().getStringExtra("icon_url");
            phone = getIntent().getStringExtra("phone");
            c_code = getIntent().getStringExtra("c_code");
            password = getIntent().getStringExtra("password");
            wechat_app_id = getIntent().getStringExtra("wechat_app_id");
            qq_app_id = getIntent().getStringExtra("qq_app_id");
            unionid = getIntent().getStringExtra("unionid");
            sex = getIntent().getIntExtra("sex", 0);
            token = getIntent().getStringExtra("token");
            //2
            facebook_id = getIntent().getStringExtra("facebook_id");
            twitter_id = getIntent().getStringExtra("twitter_id");
            google_id = getIntent().getStringExtra("google_id");
            wowo_id = getIntent().getStringExtra("wowo_id");
            //3
            formType = getIntent().getIntExtra("formType", 0);
            //4
            fb_first_name = getIntent().getStringExtra("fb_first_name");
            fb_gender = getIntent().getStringExtra("fb_gender");
            fb_languages = getIntent().getStringExtra("fb_languages");
            fb_last_name = getIntent().getStringExtra("fb_last_name");
            fb_age_range = getIntent().getStringExtra("fb_age_range");
            fb_birthday = getIntent().getStringExtra("fb_birthday");
            fb_email = getIntent().getStringExtra("fb_email");
            fb_token = getIntent().getStringExtra("fb_token");
            //5
            gg_id_token = getIntent().getStringExtra("gg_id_token");
            gg_name = getIntent().getStringExtra("gg_name");
            gg_email = getIntent().getStringExtra("gg_email");
        }
    }

    /**
     * Inflates and binds the views and registers with EventUtil, which CloseLoginEvent needs in
     * order to receive posts. It then fills the form from the values initParam read.
     */
    @Override
    public void initView() {
        setContentView(R.layout.activity_perfect_userinfo);
        ButterKnife.bind(this);
        EventUtil.register(this);
        ImmersionBar.with(mContext).fitsSystemWindows(true).statusBarDarkFont(true, 0.2f)
                .statusBarColor(R.color.login_bg_color).init();

        UtilsHelper.TJ_FirstUmengEvent(mContext, "tj_PerfectUserInfoActivity");

        // Makes the invite-code field open a phone-style numeric keypad.
        etSfcode.setInputType(InputType.TYPE_CLASS_PHONE);

        // A prefilled nickname already counts as entered, so the user can submit without touching
        // the field.
        if(!StringUtils.isEmpty(nickname)){
            nickname_is_nonull = true;
            etNickname.setText(nickname);
        }

        // 1 checks radio0 and 2 checks radio1. 0 (no extra) is turned into 1 so a male default is
        // both shown and sent.
        switch (sex){
            case 1:
                radio0.setChecked(true);
                radio1.setChecked(false);
                break;
            case 2:
                radio0.setChecked(false);
                radio1.setChecked(true);
                break;
            case 0:
                sex = 1;
                radio0.setChecked(true);
                radio1.setChecked(false);
                break;
        }

        // An avatar passed in counts as uploaded, which satisfies the OK gate without choosing an
        // image.
        if(!StringUtils.isEmpty(icon_url)){
            icon_is_nonull = true;
            loadCircleImage(icon_url, ivHead);
        }


        // The birthday starts unset whatever the Intent held; only the picker or the
        // default-profile reply can set it.
        birthday_is_nonull = false;

        // 首次预览完成
        jointPoint("registered_page");
        AdjustPointUtil.vestPointEvent("2", "v4l09h", "glkvzr", "7oa8qg", "uz3emn");

        // The advertising-id lookup starts here so the id is likely cached before OK is tapped.
        // The picker is built inside the same try, so a failure leaves pvTime null.
        try {
            getGoogleAid();
            // The picker shows only year, month and day (the first three flags), and each pick is
            // formatted by getTime, e.g. 2000-03-05.
            pvTime = new TimePickerBuilder(mContext, new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    birthday = getTime(date);
                    tvBirthday.setText(getTime(date));

                    birthday_is_nonull = true;
                }

            }).setType(new boolean[]{true, true, true, false, false, false})
                    .isCenterLabel(false).build();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initAdapter() {



    }

    /**
     * Wires the form controls. Most handlers also call goPoint with a per-control event name.
     */
    @Override
    public void initListener() {
        etNickname.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the field drops the flag but leaves the last non-empty text in
                // nickname; the false flag is what blocks submission.
                if(s.toString().length() > 0){
                    nickname_is_nonull = true;
                    nickname = etNickname.getText().toString();
                }else {
                    nickname_is_nonull = false;
                }
            }
        });

        etNickname.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goPoint("reg_update_nickname");
            }
        });

        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Registers only when both a nickname and an avatar exist. Otherwise it shows one
                // toast, checking the nickname first.
                if(nickname_is_nonull && icon_is_nonull){
                    UserRegister();
                }else {
                    if(!nickname_is_nonull){
                        showToast(mContext.getStrRes(R.string.nichengbunengweikong_ca564783c212cddd1aff295d5fd4cef7));
                    }else if(!icon_is_nonull){
                        showToast(getStrRes(R.string.qingshangchuantouxia));
                    }
                }

                // Retries the advertising-id lookup when none is cached. UserRegister has already
                // built its parameters above, so only a later tap can carry an id found now.
                getGoogleAid();

                goPoint("reg_click");
            }
        });

        tvBirthday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowBirthdaySelectDialog(tvBirthday);

                goPoint("reg_update_birthday");
            }
        });

        // The row and its label both open the same picker.
        llBirthday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowBirthdaySelectDialog(tvBirthday);

                goPoint("reg_update_birthday");
            }
        });

        ivHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 24577 is the request code that onActivityResult matches to upload the chosen
                // image.
                UtilsHelper.selectImageFromAlbum(mContext, 24577);

                goPoint("reg_update_icon");
            }
        });

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // From the login flow (formType 1), cancelling posts JumpLoginEvent before
                // closing, the same as the back key in onKeyDown.
                if(formType == 1){
                    EventUtil.post(new JumpLoginEvent());
                }
                finish();
            }
        });

        llCountry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The country picker cannot open straight away: this fetches the list, and the
                // INT_GET_COUNTRY_LIST success branch starts PickActivity.
                HashMap<String, String> parmars = getBaseParams();
                startHttp("POST", InterfaceAddress.URL_GET_COUNTRY_LIST, parmars, INT_GET_COUNTRY_LIST);

                goPoint("reg_check_country");
            }
        });

        rgSex.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                goPoint("reg_update_sex");
            }
        });

        etSfcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goPoint("reg_write_code");
            }
        });

    }

    @Override
    public void initNetCallback() {
        // Parse and success callbacks keyed by the request code passed to startHttp.
        mCallback = new NetAndParseCallback() {
            @Override
            public Object onParseCallback(int requestCode, String jsonData) throws IOException {
                // Maps each code to its response type so the success branch can cast the object.
                // Upload replies are ApiStringResponse, country replies are lists of Country, and
                // profile replies wrap UserModel or UserOldModel.
                switch (requestCode) {
                    case REQUEST_MODIFY_USER_INFO://修改用户信息
                        break;
                    case REQUEST_UPLOAD_ICON_CODE://上传用户图标
                        return JSON.parseObject(jsonData, ApiStringResponse.class);
                    case REQUEST_DELETE_ICON_CODE://删除用户图标
                        break;
                    case REQUEST_USER_REGISTER_CODE:
                        return JSON.parseObject(jsonData, new TypeReference<ApiObjResponse<UserModel>>(){});
                    case INT_GET_COUNTRY_LIST:
                        return JSON.parseObject(jsonData, new TypeReference<ApiListResponse<Country>>(){});
                    case REQUEST_USER_DEFAULT:
                        return JSON.parseObject(jsonData, new TypeReference<ApiObjResponse<UserOldModel>>(){});
                    case REQUEST_USER_CREATE:
                        return JSON.parseObject(jsonData, new TypeReference<ApiObjResponse<UserModel>>(){});

                }
                // Codes with no case, including the profile-edit, delete and referrer requests,
                // parse to null.
                return null;
            }

            @Override
            public void onSuccessCallback(int requestCode,final Object object) {
                switch (requestCode) {
                    case REQUEST_MODIFY_USER_INFO://修改用户信息
                        break;
                    case REQUEST_UPLOAD_ICON_CODE:
                        try {
                            closeLoadingDialog();
                            final ApiStringResponse tApiStringResponse = (ApiStringResponse) object;
                            if (tApiStringResponse != null) {

                                // On failure or an empty URL the avatar and flag stay as they
                                // were, but the server message is still shown.
                                if (!tApiStringResponse.isSuccessed() || TextUtils.isEmpty(tApiStringResponse.getResult())) {
                                } else {
                                    icon_url = tApiStringResponse.getResult();
                                    loadCircleImage(icon_url, ivHead);

                                    icon_is_nonull = true;
                                }
                                showToast(tApiStringResponse.getMsg());
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                        break;
                    case REQUEST_DELETE_ICON_CODE:
                        break;
                    case REQUEST_USER_REGISTER_CODE:
                        try {
                            closeLoadingDialog();
                            final ApiObjResponse tApiObjResponse = (ApiObjResponse) object;
                            if (tApiObjResponse != null && tApiObjResponse.isSuccessed()) {
                                final UserModel user = (UserModel) tApiObjResponse.getResult();
                                // A reply without a user_id counts as a failure, and the screen
                                // stays open.
                                if (user != null && !StringUtils.isEmpty(user.getUser_id())) {
                                    try {
                                        // Carries identity, mic_identity and is_online over from
                                        // the user already stored (for example by createUser) onto
                                        // the new model. If that throws, the model is stored as
                                        // returned.
                                        mUser = getSafeUser();
                                        user.setIdentity(mUser.getIdentity());
                                        user.setMic_identity(mUser.getMic_identity());
                                        user.setIs_online(mUser.getIs_online());
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                    mUser = user;
                                    setUser(mUser);
                                    YxLoginManager.getInstance().login(mContext, mUser.getYunxin_accid(), mUser.getYunxin_token());
                                    loginIm();
                                } else {
                                    showToast(mContext.getStrRes(R.string.fuwuduanshujufanhuis_b2117466ab4adb9bf2553a8f22e89774));
                                    // Returning here skips navigation and finish, so the form
                                    // stays open for another attempt.
                                    return;
                                }

                                Intent intent = new Intent(mContext, HMainActivity.class);
                                // A non-empty pid is handed to HMainActivity as in_room_now, and
                                // loginFrom 1 marks that the user arrived from sign-up.
                                if (mUser != null && !StringUtils.isEmpty(mUser.getPid())) {
                                    intent.putExtra("in_room_now", mUser.getPid());
                                }
                                intent.putExtra("loginFrom",1);
                                launchActivity(intent);

                                // Sends sign_up analytics keyed by login type. The finally block
                                // closes this screen even if reporting throws.
                                try {
                                    if (mUser != null) {

                                        Bundle param = new Bundle();
                                        param.putString("method", mUser.getLogin_type());
                                        DataReportUtils
                                                .getInstance()
                                                .report("sign_up",
                                                        param);

                                        FacebookPointUtil.logCompleteRegistrationEvent(mContext, mUser.getLogin_type());

                                        // 自定义事件完成注册
                                        AdjustPointUtil.vestPointEvent("2", "vk1w7u", "txrsp8", "62yxhf", "6xisp9",
                                                "userInfoLogin_type", mUser.getLogin_type()
                                        );

                                        Adjust.addSessionCallbackParameter("user_id", mUser.getWowo_id());
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                } finally {
                                    finish();
                                }

                            } else {
                                // Shows the server message, or a generic error string when the
                                // reply did not parse.
                                if (tApiObjResponse != null)
                                    showToast(tApiObjResponse.getMsg());
                                else
                                    showToast(getStrRes(R.string.fuwuduanshujufanhuis));
                            }

                        }catch (Exception e){
                            e.printStackTrace();
                        }
                        break;
                    case INT_GET_COUNTRY_LIST:
                        try {
                            closeLoadingDialog();
                            final ApiListResponse tApiListResponse = (ApiListResponse) object;
                            // The fetched list goes to PickActivity wrapped in CountryList, and
                            // result code 111 brings the choice back to onActivityResult.
                            if (tApiListResponse != null && tApiListResponse.isSuccessed() && tApiListResponse.getResult() != null) {
                                List<Country> countries = tApiListResponse.getResult();
                                Intent intent = new Intent(mContext,PickActivity.class);
                                intent.putExtra("countries",new CountryList(countries));
                                startActivityForResult(intent, 111);
                            } else {
                                // Shows the server message, or a network-error string with the
                                // request code appended.
                                if(tApiListResponse != null)
                                    showToast(tApiListResponse.getMsg());
                                else
                                    showToast(getStrRes(R.string.user_page_error_net) + requestCode);
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                        break;
                    case REQUEST_USER_DEFAULT://获取注册信息
                        try {
                            closeLoadingDialog();
                            final ApiObjResponse tApiObjResponse1 = (ApiObjResponse) object;
                            // Without usable defaults it returns quietly, and the form keeps
                            // whatever the Intent supplied.
                            if(tApiObjResponse1 == null || !tApiObjResponse1.isSuccessed() || tApiObjResponse1.getResult() == null){
                                return;
                            }
                            UserOldModel model = (UserOldModel) tApiObjResponse1.getResult();
                            String tmp_username = model.getNickname();
                            mStatistics = model.getOpen_status();
                            // Server values only fill fields that are still empty, so a nickname
                            // or avatar from the Intent or the user is never overwritten here.
                            if(!StringUtil.isBlank(tmp_username) && !nickname_is_nonull){
                                nickname = tmp_username;
                                etNickname.setText(nickname);
                                nickname_is_nonull = true;
                            }
                            String tmp_icon_url = model.getHead();
                            if(!StringUtil.isBlank(tmp_icon_url) && !icon_is_nonull){
                                icon_url = tmp_icon_url;
                                loadCircleImage(icon_url, ivHead);
                                icon_is_nonull = true;
                            }
                            String tmp_country_code = model.getCountry();
                            String tmp_country_name = model.getCountry_name();
                            // Fills the country only while its label is blank and the server gave
                            // both a code and a name. c_code is reset to "", so UserRegister then
                            // sends an empty c_code with the server's country.
                            if(StringUtil.isBlank(tvCountry.getText() + "") && !StringUtil.isBlank(tmp_country_name) && !StringUtil.isBlank(tmp_country_code)){
                                tvCountry.setText(tmp_country_name);
                                country_code = tmp_country_code;
                                c_code = "";
                            }

                            // For each optional row, "2" hides it; any other value, including
                            // null, shows it.
                            if("2".equals(model.getIs_show_code())) {
                                llSfcode.setVisibility(View.GONE);
                            }else {
                                llSfcode.setVisibility(View.VISIBLE);
                            }

                            if("2".equals(model.getIs_show_sex())){
                                llSex.setVisibility(View.GONE);
                            }else {
                                llSex.setVisibility(View.VISIBLE);
                            }

                            if("2".equals(model.getIs_show_birthday())){
                                llBirthday.setVisibility(View.GONE);
                            }else {
                                llBirthday.setVisibility(View.VISIBLE);
                                String tag_birthday = model.getAge();
                                // Expects yyyy-MM-dd. For example "1995-07-21" gives year 1995,
                                // month index 6 (Calendar months start at 0) and day 21, and the
                                // picker opens on that date.
                                if (!StringUtil.isBlank(tag_birthday) && tag_birthday.length() >= 10) {
                                    try {
                                        String year = tag_birthday.substring(0, 4);
                                        String month = tag_birthday.substring(5, 7);
                                        String day = tag_birthday.substring(8, 10);
                                        int year_int = Integer.parseInt(year);
                                        int month_int = Integer.parseInt(month) - 1;
                                        int day_int = Integer.parseInt(day);
                                        birthday = tag_birthday;
                                        tvBirthday.setText(tag_birthday);
                                        birthday_is_nonull = true;

                                        Calendar selectedDate = Calendar.getInstance();
                                        selectedDate.set(year_int, month_int, day_int);
                                        // The label and flag are already set at this point, so if
                                        // pvTime is null the caught exception only leaves the
                                        // picker at its default date.
                                        pvTime.setDate(selectedDate);
                                    }catch (Exception e){
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                        break;
                    case REQUEST_USER_CREATE:
                        try {
                            closeLoadingDialog();
                            ApiObjResponse<UserModel> tApiObjResponse2 = (ApiObjResponse<UserModel>) object;
                            // A failed or id-less provisional user is ignored silently;
                            // registration still goes ahead later without one.
                            if(tApiObjResponse2 == null || !tApiObjResponse2.isSuccessed()){
                                return;
                            }
                            UserModel model = tApiObjResponse2.getResult();
                            if(model == null || StringUtils.isEmpty(model.getUser_id())){
                                return;
                            }

                            // Same carry-over as after registration, so the stored user keeps
                            // identity and online fields across the replacement.
                            try {
                                mUser = getSafeUser();
                                model.setIdentity(mUser.getIdentity());
                                model.setMic_identity(mUser.getMic_identity());
                                model.setIs_online(mUser.getIs_online());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            mUser = model;
                            setUser(mUser);
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                        break;
                }
            }

            @Override
            public void onFailureCallback(int requestCode,int errorCode,Exception e) {
                // Applies to every request code, including background ones such as createUser and
                // the referrer report, so any failed call shows the same error toast.
                closeLoadingDialog();
                showToast(getStrRes(R.string.fuwuduanshujufanhuis));
            }
        };
    }

    @Override
    public void initValue() {
        // Prefill is always requested. createUser runs only when no wowo_id was passed, and
        // getConnect then decides for itself whether to read the referrer.
        try {
            infoDefault();
            if(StringUtil.isBlank(wowo_id)){
                createUser();
            }

            getConnect();
        }catch (Exception e){
            e.printStackTrace();
        }


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // From the login flow, the back key posts JumpLoginEvent like Cancel does, then falls
        // through to the default back handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {// 返回键
            if (formType == 1){
                EventUtil.post(new JumpLoginEvent());
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 24577) {


            // Only a confirmed album pick is uploaded, and only the first image in the returned
            // list is used.
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    ArrayList<GLImage> tGLImage = (ArrayList<GLImage>) data.getSerializableExtra("extra_result_items");
                    if (tGLImage == null || tGLImage.isEmpty()) {
                        return;
                    }
                    uploadIcon(tGLImage.get(0).getPath());
                }
            }
        } else if (requestCode == 24578) {
            // Handled the same way but without a resultCode check; a null intent or an empty list
            // does nothing.
            if (data != null) {
                ArrayList<GLImage> tGLImage = (ArrayList<GLImage>) data.getSerializableExtra("extra_result_items");
                if (tGLImage == null || tGLImage.isEmpty()) {
                    return;
                }

                uploadIcon(tGLImage.get(0).getPath());
            }
        } else if (requestCode == 24579) {

        }

        // The label shows "name +code", for example code 44 → "… +44". locale
        // becomes country_code and the numeric code becomes c_code.
        if(requestCode == 111 && resultCode == RESULT_OK){
            // The picker returns the country as JSON; if it does not parse to a Country, the label
            // and codes stay unchanged.
            Country cselect =  Country.fromJson(data.getStringExtra("country"));
            if(cselect != null){
                tvCountry.setText(cselect.name + " +" + cselect.code);
                country_code = cselect.locale;
                c_code = cselect.code + "";
            }

        }

    }
    private Uri getOutImageUri() {
        File out = new File(UtilsHelper.getCropImageLocal(mContext));
        if (!out.getParentFile().exists()) {
            out.getParentFile().mkdirs();
        }
        if (out.exists()) {
            out.delete();
        }
        return Uri.fromFile(out);
    }

    /**
     * Builds the full registration request from the current form state. The POST goes out in the
     * finally block, so an error while building the optional JSON blocks only drops those blocks.
     */
    private void UserRegister(){
        showLoadingDialog(false);
        HashMap<String, String> parmars = getBaseParams();

        //1
        parmars.put("nickname", nickname);
        // Reads sex from the radios at submit time; with neither checked it keeps the value set in
        // initView.
        if(radio0.isChecked()){
            sex = 1;
        }
        if(radio1.isChecked()){
            sex = 2;
        }
        parmars.put("sex", sex + "");
        // The avatar URL is URL-encoded with the one-argument URLEncoder, which uses the platform
        // default charset.
        parmars.put("icon_url", URLEncoder.encode(icon_url));
        parmars.put("c_code", c_code);
        parmars.put("password", password);
        //2
        parmars.put("facebook_id", facebook_id);
        parmars.put("twitter_id", twitter_id);
        parmars.put("google_id", google_id);
        parmars.put("unionid", unionid);
        //3
        parmars.put("age_group", birthday);
        parmars.put("country", country_code);
        //4
        parmars.put("pid",etSfcode.getText() + "");

        // Phone and token are sent as a pair, and only when a phone was passed in.
        if(!TextUtils.isEmpty(phone)) {
            parmars.put("phone", phone);
            parmars.put("token", token);
        }
        if(!StringUtil.isBlank(wowo_id)){
            parmars.put("wowo_id", wowo_id);
        }
        try {

            // The advertising id is included only if the background lookup has already finished.
            if(googleAid != null)
                parmars.put("gps_adid", googleAid);
            // The fb_info and gg_info blocks are URL-encoded JSON strings, built only for the
            // provider whose id is non-null.
            if(facebook_id != null){
                JSONObject u = new JSONObject();
                u.put("age_range",fb_age_range);
                u.put("birthday",fb_birthday);
                u.put("email",fb_email);
                u.put("first_name",fb_first_name);
                u.put("gender",fb_gender);
                u.put("languages",fb_languages);
                u.put("last_name",fb_last_name);
                u.put("token",fb_token);

                parmars.put("fb_info", EncodeUtils.urlEncode(u.toString()));
            }
            if(google_id != null){
                JSONObject u = new JSONObject();
                u.put("id_token",gg_id_token);
                u.put("name",gg_name);
                u.put("email",gg_email);

                parmars.put("gg_info", EncodeUtils.urlEncode(u.toString()));
            }

        }catch (Exception e){
            e.printStackTrace();
        }finally {
            try {
                // When the config enables referrer tracking, the saved raw referrer is attached as
                // "from" so registration carries the install source even if the separate report
                // was already sent.
                if(mContext!= null && mContext.getConfig() != null && mContext.getConfig().getGoogle_from_open() == 1){
                    String info = (String) SharedPreferencesUtils.getParam(mContext,"GOOGLE_SOURCE_INFO", "");
                    if(info != null && info.length() > 0){
                        parmars.put("from", EncodeUtils.urlEncode(info));
                    }
                }
            }catch (Exception e1){
                e1.printStackTrace();
            }
            startHttp("POST", InterfaceAddress.URL_USER_REGISTER, parmars, REQUEST_USER_REGISTER_CODE);
        }






    }

    /**
     * Uploads the image file; the returned URL is applied in the REQUEST_UPLOAD_ICON_CODE success
     * branch.
     */
    private void uploadIcon(String pic_path){
        showLoadingDialog(false);
        HashMap<String, String> parmars = getBaseParams();
        startUploadPic(InterfaceAddress.URL_USER_UPLOAD_IMG, parmars, new File(pic_path), REQUEST_UPLOAD_ICON_CODE);
    }

    private void deleteIcon(String picPath){
        if(!TextUtils.isEmpty(picPath)) {
            HashMap<String, String> parmars = getBaseParams();
            parmars.put("file_name", picPath);
            startHttp("POST", InterfaceAddress.URL_USER_DELETE_IMG, parmars, REQUEST_DELETE_ICON_CODE);
        }
    }

    private void modifyIcon(String picPath){
        if(!TextUtils.isEmpty(picPath)) {
            HashMap<String, String> parmars = getBaseParams();
            parmars.put("user_id", mUser.getUser_id());
            parmars.put("icon_url", picPath);
            startHttp("POST", InterfaceAddress.URL_MODIFY_USERINFO, parmars, REQUEST_MODIFY_USER_INFO);
        }
    }

    private void loginIm() {
    }

    /**
     * Asks the server for default profile values; the reply drives prefill and row visibility.
     */
    private void infoDefault(){
        HashMap<String, String> parmars = getBaseParams();
        startHttp("POST", InterfaceAddress.URL_USER_DEFAULT, parmars, REQUEST_USER_DEFAULT);
    }

    /**
     * Registers a provisional user from the third-party ids alone, before the form is filled. Its
     * reply becomes the stored user whose identity fields registration later carries over.
     */
    private void createUser(){
        HashMap<String, String> parmars = getBaseParams();
        //2
        parmars.put("facebook_id", facebook_id);
        parmars.put("twitter_id", twitter_id);
        parmars.put("google_id", google_id);
        parmars.put("unionid", unionid);

        if(!TextUtils.isEmpty(phone)) {
            parmars.put("phone", phone);
            parmars.put("token", token);
        }

        try {
            if(facebook_id != null){
                JSONObject u = new JSONObject();
                u.put("age_range",fb_age_range);
                u.put("birthday",fb_birthday);
                u.put("email",fb_email);
                u.put("first_name",fb_first_name);
                u.put("gender",fb_gender);
                u.put("languages",fb_languages);
                u.put("last_name",fb_last_name);
                u.put("token",fb_token);

                parmars.put("fb_info", EncodeUtils.urlEncode(u.toString()));
            }
            if(google_id != null){
                JSONObject u = new JSONObject();
                u.put("id_token",gg_id_token);
                u.put("name",gg_name);
                u.put("email",gg_email);

                parmars.put("gg_info", EncodeUtils.urlEncode(u.toString()));
            }
        }catch (Exception e){
            e.printStackTrace();
        }finally {
            // Sent in finally, so a JSON error does not stop the request.
            startHttp("POST", InterfaceAddress.URL_CREATE_USER, parmars, REQUEST_USER_CREATE);
        }

    }

    /**
     * Locale.US keeps the digits ASCII. The pattern must stay yyyy-MM-dd because the
     * default-profile branch parses that layout back by position.
     */
    private String getTime(Date date) {//可根据需要自行截取数据显示
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        return format.format(date);

    }

    /**
     * The TextView argument is not used; the shared picker writes tvBirthday itself.
     */
    private void ShowBirthdaySelectDialog(TextView tx) {
        if(pvTime != null) {
            pvTime.show();
        }
    }

//#############################################GOOGLE START#############################
    /**
     * 尝试链接
     * init
     */
    private void getConnect(){
        try {
            // Runs only when the config flag is 1 and the referrer has not been reported yet
            // (GOOGLE_SOURCE "1"). It reuses one client and only starts a connection while it is
            // not ready.
            if(mContext == null || mContext.getConfig() == null ||  mContext.getConfig().getGoogle_from_open() != 1){
                return;
            }
            String isFinish = (String) SharedPreferencesUtils.getParam(this,"GOOGLE_SOURCE", "");
            if("1".equals(isFinish)){
                return;
            }

            if (mReferrerClient == null){
                mReferrerClient = InstallReferrerClient.newBuilder(this).build();
            }

            if (!mReferrerClient.isReady()){
                mReferrerClient.startConnection(installReferrerStateListener);
            }


        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Handles the Play install-referrer connection. Only OK does anything; the other codes leave
     * tracking for a later getConnect.
     */
    InstallReferrerStateListener installReferrerStateListener = new InstallReferrerStateListener() {
        @Override
        public void onInstallReferrerSetupFinished(int responseCode) {

            try {
                switch (responseCode) {
                    case InstallReferrerClient.InstallReferrerResponse.OK:
                        // Checks the reported flag again, because a reconnect can finish after
                        // googleFrom has already run.
                        String isFinish = (String) SharedPreferencesUtils.getParam(mContext,"GOOGLE_SOURCE", "");
                        if("1".equals(isFinish)){
                            return;
                        }
                        if (mReferrerClient == null){
                            mReferrerClient = InstallReferrerClient.newBuilder(mContext).build();
                        }
                        // Connection established.
                        ReferrerDetails response = mReferrerClient.getInstallReferrer();
                        // Saves the raw referrer under GOOGLE_SOURCE_INFO, which UserRegister
                        // reads, before reporting it.
                        if (response != null){
                            SharedPreferencesUtils.setParam(mContext,"GOOGLE_SOURCE_INFO", response.getInstallReferrer());

                            googleFrom(response.getInstallReferrer());
                        }
                        // Closes the connection once the referrer has been read.
                        mReferrerClient.endConnection();


                        break;
                    case InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED:
                        // API not available on the current Play Store app.
                        break;
                    case InstallReferrerClient.InstallReferrerResponse.SERVICE_UNAVAILABLE:
                        // Connection couldn't be established.
                        break;
                }
            }catch (Exception e){
                try {
                    e.printStackTrace();
                }catch (Exception e1){
                    e1.printStackTrace();
                }

            }


        }

        @Override
        public void onInstallReferrerServiceDisconnected() {
            // Reconnects through getConnect, which does nothing once the referrer is marked
            // reported or the config flag is off.
            getConnect();
        }
    };
    /**
     * google 来源统计
     */
    private void googleFrom(String info){
        // GOOGLE_SOURCE is set to "1" right after the request is queued, not when it succeeds, so
        // the referrer is posted at most once per install even if that call fails.
        try {
            HashMap<String, String> parmars = getBaseParams();
            parmars.put("from", EncodeUtils.urlEncode(info));
            startHttp("POST", InterfaceAddress.URL_GOOGLE_FROM, parmars, URL_SET_GOOGLE_FROM);
            SharedPreferencesUtils.setParam(mContext,"GOOGLE_SOURCE", "1");
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Does nothing once an id is cached or when Play services are missing. Otherwise it runs the
     * lookup off the main thread, because getAdvertisingIdInfo blocks.
     */
    private void getGoogleAid(){
        try {
            if(googleAid != null){
                return;
            }
            int googleApiAvailability = GoogleApiAvailabilityLight.getInstance().isGooglePlayServicesAvailable(this);
            if (googleApiAvailability == ConnectionResult.SUCCESS) {
                // A fresh single-thread executor per call. shutdown below lets the queued lookup
                // finish and then ends the thread.
                ExecutorService executor = Executors.newSingleThreadExecutor();
                executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            final AdvertisingIdClient.Info adInfo = AdvertisingIdClient.getAdvertisingIdInfo(mContext);
                            // Assigns googleAid on the UI thread so the click handler and
                            // UserRegister read it on the same thread that writes it.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        if (adInfo != null) {
                                            googleAid = adInfo.getId();
                                            LogUtil.rd("first-google-" + googleAid);
                                        }
                                    }catch (Exception e1){
                                        e1.printStackTrace();
                                    }
                                }
                            });

                        } catch (Exception e) {
                            LogUtil.rd("first-google-exception-" + e.toString());
                            e.printStackTrace();
                        }
                    }
                });
                executor.shutdown();
            }else {
                LogUtil.rd("first-google-" + "fail");
            }
        }catch (Exception e){
            LogUtil.rd("first-google-exception-" + e.toString());
            e.printStackTrace();
        }
    }

//#################################################GOOGLE END###################################
//################################NEW EVENT START#############################
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void CloseLoginEvent(CloseLoginEvent event){
        // Any CloseLoginEvent posted while this screen is registered closes it on the main thread.
        finish();
    }
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On each touch-down it asks isShouldHideKeyboard about the focused view and hides the
        // keyboard through etNickname when told to. Errors are swallowed, and the touch is still
        // passed on.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            try {
                View v = getCurrentFocus();
                if (isShouldHideKeyboard(v, ev)) {
                    // 隐藏软键盘
                    SoftKeyBoardListener.HideSoftKeyboard(etNickname);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return super.dispatchTouchEvent(ev);
    }
//################################NEW EVENT END#############################
}
