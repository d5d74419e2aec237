/*
 * Base for every screen: onCreate sets up a message handler and caches the application, user and
 * config. It then calls the init hooks in a fixed order and finally registers for events. Requests
 * are built in newRequest as a GET, a plain POST, a JSON POST, or a POST whose fields are
 * encrypted into a single data field; HttpCallback hands results to mCallback, which
 * initNetCallback creates on demand. The user and the server config are stored as JSON in shared
 * preferences and parsed into static caches shared by all pages; they are parsed again only when
 * the stored string changes. onDestroy closes the dialogs, cancels this page's requests by tag and
 * unregisters from events.
 */
package com.lorrotro.sweetchat.base;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.OnDeviceIdsRead;
import com.alibaba.fastjson.JSON;
import com.android.tu.loadingdialog.LoadingDailog;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.LogUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.event.ExitAppEvent;
import com.lorrotro.sweetchat.app.HalanApplication;
import com.lorrotro.sweetchat.constant.InterfaceAddress;
import com.lorrotro.sweetchat.interfaces.NetAndParseCallback;
import com.lorrotro.sweetchat.model.config.ConfigModel;
import com.lorrotro.sweetchat.model.user.UserModel;
import com.lorrotro.sweetchat.utils.DataReportUtils;
import com.lorrotro.sweetchat.utils.EventUtil;
import com.lorrotro.sweetchat.utils.FacebookPointUtil;
import com.lorrotro.sweetchat.utils.SharedPreferencesUtils;
import com.lorrotro.sweetchat.utils.UtilsHelper;
import com.lorrotro.sweetchat.utils.glide.GlideUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.request.BaseRequest;
import com.lzy.okgo.request.PostRequest;

import org.json.JSONObject;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Activity 基类：生命周期钩子、网络请求（与 BaseFragment 相同的加密方式）、用户与配置、图片加载
 */
public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {

    protected String TAG = getClass().getSimpleName();

    protected BaseActivity mContext;

    /**
     * Forwards each message to handlePageMessage; separate from the field handler further down,
     * which only closes loading dialogs.
     */
    protected Handler mHandler;
    /**
     * Callback for network results
     */
    protected NetAndParseCallback mCallback;

    protected HalanApplication mApplication;
    /**
     * Re-read from getUser_2 in onCreate and onResume, so it reflects a login or logout done on
     * another page; null when logged out.
     */
    protected UserModel mUser;
    /**
     * getConfig never returns null, but setConfig can store null here.
     */
    public ConfigModel config;
    /**
     * 是否显示全局消息，登录类页面在 onResume 里关掉
     */
    protected boolean mShowGlobleMsg = true;
    protected ImmersionBar mImmersionBar;
    //状态栏颜色
    int ImmersionBarColor = R.color.white;
    //状态栏文字颜色
    int ImmersionBarTextColor = R.color.black;

    /**
     * 最近一次请求，用于上报空结果日志
     */
    protected String log_url;
    protected String log_param;
    protected int log_requestcode;

    /**
     * Three separately cached dialogs. closeLoadingDialog closes only the first two, so the
     * special one stays up until closeSpecialLoadingDialog.
     */
    private LoadingDailog mLoadingDialog;
    private LoadingDailog mNoCancelledLoadingDialog;
    private LoadingDailog mSpecialLoadingDialog;
    /**
     * Static, set by setMainContext; onDestroy clears it only when it points to the page being
     * destroyed, so a newer main page is not wiped.
     */
    private static BaseActivity mMainContext;

    private final static String AESTYPE = "AES/ECB/PKCS5Padding";
    /**
     * Shared-preferences key for the user JSON; HalanApplication.setNullUserToExit writes it too.
     */
    public static final String USER_KEY = "USER_INFO";
    private static final String CONFIG_KEY = "CONFIG_INFO";
    /**
     * Each cache is paired with the JSON string it was parsed from; both are read and written
     * under the BaseActivity class lock.
     */
    private static String sUserJson;
    private static UserModel sUser;
    private static String sConfigJson;
    private static ConfigModel sConfig;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // Created here on the main thread, so queued messages run on the UI thread.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                handlePageMessage(msg);
            }
        };
        mApplication = (HalanApplication) getApplication();
        // User and config are loaded before the hooks, so subclasses can read mUser and config
        // from initView onward.
        mUser = getUser_2();
        config = getConfig();
        initStatusBar();
        initParam();
        initView();
        initAdapter();
        initListener();
        // initNetCallback runs before initValue, so requests started in initValue already have
        // mCallback.
        initNetCallback();
        initValue();
        // Registered only after all hooks have run, so no event reaches a half-built page; undone
        // in onDestroy.
        EventUtil.registerIfSubscribes(this);
    }

    /**
     * 处理默认消息
     */
    protected void handlePageMessage(Message msg) {
    }

    /**
     * 【描 述】：读取 Intent 参数
     */
    public abstract void initParam();

    /**
     * 【描 述】：setContentView 与控件初始化
     */
    public abstract void initView();

    /**
     * 【描 述】：退出app时关闭页面（子类加 @Subscribe 后由 onCreate 注册）
     */
    public void ExitAppEvent(ExitAppEvent event) {
        finish();
    }

    /**
     * 【描 述】：关闭全局礼物横幅；现在还没有页面显示它，所以这里没有要关的
     */
    public void CloseGiftBannerEvent(Object event) {
    }

    /**
     * 【描 述】：adapter初始化（没有列表的页面可以不写）
     */
    public void initAdapter() {
    }

    /**
     * 【描 述】：各种点击事件
     */
    public abstract void initListener();

    /**
     * 【描 述】：sets up mCallback
     */
    public abstract void initNetCallback();

    /**
     * 【描 述】：获取初始值
     */
    public abstract void initValue();

    @Override
    protected void onResume() {
        super.onResume();
        // Every resume turns global messages back on; a page that wants them off must clear the
        // flag after calling super.onResume.
        mShowGlobleMsg = true;
        mUser = getUser_2();
    }

    @Override
    protected void onDestroy() {
        // Drops any queued close messages, then runs the close logic directly, so both non-special
        // dialogs are dismissed before the page goes away.
        handler.removeCallbacksAndMessages(null);
        handler.handleMessage(handler.obtainMessage(0));
        closeSpecialLoadingDialog();
        if (mMainContext == this) {
            mMainContext = null;
        }
        // Cancels every request tagged with this page in startHttp, the uploads and goPoint, so
        // their callbacks don't reach a destroyed page.
        OkGo.getInstance().cancelTag(this);
        EventUtil.unregister(this);
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * 初始化沉浸状态栏
     */
    protected void initStatusBar() {
        // Reads the two color fields, so each setter below changes a field and then rebuilds the
        // bar.
        mImmersionBar = ImmersionBar.with(this)
                .statusBarColor(ImmersionBarColor)
                .statusBarDarkFont(true, 0.2f)
                .flymeOSStatusBarFontColor(ImmersionBarTextColor)
                .supportActionBar(false)
                .addTag(getClass().getSimpleName());
        mImmersionBar.init();
    }

    public void setImmersionBarColor(int color) {
        ImmersionBarColor = color;
        initStatusBar();
    }

    public void setImmersionBarTextColor(int color) {
        ImmersionBarTextColor = color;
        initStatusBar();
    }

    /**
     * 透明状态栏，vBg 与 vTop 占出状态栏的高度
     */
    public void setStatusBarColor(View vBg, View vTop) {
        // After making the bar transparent, gives each view that is non-null and has layout params
        // the status bar's height; either view may be null.
        mImmersionBar.transparentStatusBar().init();
        int height = getStatusBarHeight();
        for (View v : new View[]{vBg, vTop}) {
            if (v != null && v.getLayoutParams() != null) {
                ViewGroup.LayoutParams lp = v.getLayoutParams();
                lp.height = height;
                v.setLayoutParams(lp);
            }
        }
    }

    public int getStatusBarHeight() {
        return ImmersionBar.getStatusBarHeight(this);
    }

    /**
     * 点击的位置不在当前的 EditText 上时返回 true（用于收起键盘）
     */
    public boolean isShouldHideKeyboard(View v, MotionEvent event) {
        if (v instanceof EditText) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            // Box from the view's window position. A touch strictly inside returns false; one on
            // the edge or outside returns true. Example: left 10 and width 100 give right 110, so
            // x = 10 or x = 110 counts as outside.
            int left = l[0], top = l[1], bottom = top + v.getHeight(), right = left + v.getWidth();
            return !(event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom);
        }
        // Any view that is not an EditText never asks to hide the keyboard.
        return false;
    }

    public boolean checkPermission(String manifest) {
        return ActivityCompat.checkSelfPermission(this, manifest) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean isDestroy(Activity activity) {
        // A null activity counts as destroyed, so callers need no separate null check.
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }

    public void setMainContext(BaseActivity mainActivity) {
        mMainContext = mainActivity;
    }

    /**
     * 【描 述】：
     *
     * @param id string id
     * @return the string, or "n/a" if it can't be read
     */
    public String getStrRes(int id) {
        String result;
        try {
            result = getResources().getString(id);
        } catch (Exception e) {
            e.printStackTrace();
            result = "n/a";
        }
        return result;
    }

    /**
     * 【描 述】： 显示吐司
     */
    public void showToast(String text) {
        showToast(text, Toast.LENGTH_SHORT);
    }

    public void showToast(String text, int duration) {
        try {
            // Null or empty text shows nothing; failures while making the toast are caught and
            // logged.
            if (!TextUtils.isEmpty(text)) {
                Toast.makeText(mContext, text, duration).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 加载
     */
    public void showLoadingDialog() {
        showLoadingDialog(true);
    }

    public void showLoadingDialog(boolean cancelable) {
        if (cancelable) {
            // Each dialog is built once per page and reused; showing is skipped when it is already
            // up or the page is finishing.
            if (mLoadingDialog == null) {
                mLoadingDialog = new LoadingDailog
                        .Builder(mContext)
                        .setMessage(getStrRes(R.string.jiazaizhong_26b5bd4947df8be257c59dde927b400c))
                        .setCancelable(true)
                        .setCancelOutside(true)
                        .create();
            }
            if (!mLoadingDialog.isShowing() && !isFinishing()) {
                mLoadingDialog.show();
            }
        } else {
            if (mNoCancelledLoadingDialog == null) {
                mNoCancelledLoadingDialog = new LoadingDailog
                        .Builder(mContext)
                        .setMessage(getStrRes(R.string.jiazaizhong_26b5bd4947df8be257c59dde927b400c))
                        .setCancelable(false)
                        .setCancelOutside(false)
                        .create();
            }
            if (!mNoCancelledLoadingDialog.isShowing() && !isFinishing()) {
                mNoCancelledLoadingDialog.show();
            }
        }
    }

    /**
     * 不可取消的加载框（上传时用），与普通加载框分开关闭
     */
    public void showSpecialLoadingDialog() {
        if (mSpecialLoadingDialog == null) {
            mSpecialLoadingDialog = new LoadingDailog
                    .Builder(mContext)
                    .setMessage(getStrRes(R.string.jiazaizhong_26b5bd4947df8be257c59dde927b400c))
                    .setCancelable(false)
                    .setCancelOutside(false)
                    .create();
        }
        if (!mSpecialLoadingDialog.isShowing() && !isFinishing()) {
            mSpecialLoadingDialog.show();
        }
    }

    /**
     * 退出房间时的加载框
     */
    public void showExitRoomLoading() {
        // Uses the special dialog, so closeLoadingDialog won't hide it; close it with
        // closeLoadingExitRoomLoading.
        showSpecialLoadingDialog();
    }

    public void closeLoadingExitRoomLoading() {
        closeSpecialLoadingDialog();
    }

    public void closeSpecialLoadingDialog() {
        try {
            if (mSpecialLoadingDialog != null && mSpecialLoadingDialog.isShowing()) {
                mSpecialLoadingDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Dismisses the loading dialogs
     */
    public void closeLoadingDialog() {
        // Goes through the handler's queue, so it can be called from any thread and the dismiss
        // still runs on the main thread.
        handler.sendEmptyMessage(0);
    }

    /**
     * Built during construction on the main thread; the message contents are ignored, and every
     * message closes both non-special dialogs.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                    mLoadingDialog.dismiss();
                }
                if (mNoCancelledLoadingDialog != null && mNoCancelledLoadingDialog.isShowing()) {
                    mNoCancelledLoadingDialog.dismiss();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * 【描 述】：http request types
     */
    protected static final String HTTP_GET = "GET";
    protected static final String HTTP_POST = "POST";
    protected static final String HTTP_POST_NO_JM = "POST_NO_JM";
    protected static final String HTTP_POST_JSON = "POST_JSON";

    /**
     * 【描 述】：网络请求，结果交给 mCallback（onParseCallback 在子线程，其余在主线程）
     *
     * @param type "POST"（加密到 data 字段）、"POST_NO_JM"（明文表单）、"POST_JSON"、"GET"
     */
    public void startHttp(final String type, final String url, HashMap<String, String> param, final int requestcode) {
        // Each call gets its own HttpCallback bound to this url and requestcode. callback() runs
        // initNetCallback if mCallback is still null, so a subclass that sets mCallback there
        // always gets its results.
        newRequest(type, url, param, requestcode).tag(this).execute(new HttpCallback(this, url, requestcode) {
            @Override
            NetAndParseCallback callback() {
                if (mCallback == null) {
                    initNetCallback();
                }
                return mCallback;
            }
        });
    }

    /**
     * 【描 述】：按类型生成请求（BaseDialog 等也用它）
     */
    public BaseRequest newRequest(final String type, final String url, HashMap<String, String> param, final int requestcode) {
        // Null becomes an empty map. Otherwise the caller's map is changed in place in the POST
        // case.
        if (param == null) {
            param = new HashMap<>();
        }
        // Recorded before the POST branch rewrites the map, so log_param holds the plain fields,
        // not the cipher text.
        log_url = url;
        log_param = param.toString();
        log_requestcode = requestcode;
        BaseRequest request = null;
        if (HTTP_POST.equals(type)) {
            // Example: {a=1} becomes a single field data, holding the cipher of the a=1 and appKey
            // entries joined with &. encryptParams adds appKey to the map before it is cleared.
            String encryptStr = encryptParams(param);
            param.clear();
            param.put("data", encryptStr);
            request = OkGo.post(url);
            request.params(param);
        } else if (HTTP_POST_NO_JM.equals(type)) {
            request = OkGo.post(url);
            request.params(param);
        } else if (HTTP_POST_JSON.equals(type)) {
            // JSONObject copies the map, so every value is sent as a JSON string.
            JSONObject jsonObject = new JSONObject(param);
            request = OkGo.post(url).upJson(jsonObject.toString());
        } else {
            // Any other type, including null or an unknown string, becomes a GET with the fields
            // as query parameters.
            request = OkGo.get(url);
            request.params(param);
        }
        // Timeouts in milliseconds for every type: 8 s to connect, 15 s to read.
        request.connTimeOut(8000).readTimeOut(15000);
        LogUtils.d("http============= url", url + " ======== type : " + type);
        // In the POST case this logs only the data field.
        LogUtils.d("http============= param", param.toString());
        return request;
    }

    /**
     * 上传图片接口（文件字段 file）
     */
    public void startUploadPic(final String url, HashMap<String, String> params, File file, final int requestcode) {
        startUploadPic(url, params, file, requestcode, "file");
    }

    /**
     * 上传文件接口
     *
     * @param fileKey 文件的表单字段名
     */
    public void startUploadPic(final String url, HashMap<String, String> params, File file, final int requestcode, String fileKey) {
        startMutilUpload(url, params, Collections.singletonMap(fileKey, file), requestcode);
    }

    /**
     * 多图上传接口（文件字段 file0、file1...）
     */
    public void startMutilImgUploadPic(final String url, HashMap<String, String> params, List<File> files, final int requestcode) {
        // LinkedHashMap keeps the list order, so file0 is the first element; an empty list uploads
        // only the form fields.
        Map<String, File> fileMap = new LinkedHashMap<>();
        for (int i = 0; i < files.size(); i++) {
            fileMap.put("file" + i, files.get(i));
        }
        startMutilUpload(url, params, fileMap, requestcode);
    }

    private void startMutilUpload(final String url, HashMap<String, String> params, Map<String, File> files, final int requestcode) {
        // Unlike startHttp, null params fall back to getBaseParams, and the fields are sent as
        // they are, not through encryptParams.
        params = params == null ? getBaseParams() : params;
        PostRequest request = OkGo.post(url).tag(this);
        request.params(params);
        for (Map.Entry<String, File> e : files.entrySet()) {
            request.params(e.getKey(), e.getValue());
        }
        request.execute(new HttpCallback(this, url, requestcode) {
            @Override
            NetAndParseCallback callback() {
                if (mCallback == null) {
                    initNetCallback();
                }
                return mCallback;
            }
        });
    }

    /**
     * Device fields are computed once per page; getBaseParams refreshes the user, ad and timer
     * entries on each call and returns a clone.
     */
    private HashMap<String, String> baseParams = null;
    private String adjust_id;
    private String google_ad_id;

    /**
     * 【描 述】： 基本参数
     *
     * @return HashMap
     */
    public HashMap getBaseParams() {
        if (baseParams == null) {
            baseParams = new HashMap<>();
            baseParams.put("is_root", UtilsHelper.isRooted() ? "1" : "0");
            baseParams.put("imei", UtilsHelper.getImei(mContext));
            baseParams.put("mac", UtilsHelper.getMacAddress(mContext));
            baseParams.put("wifi_mac", UtilsHelper.getWifiMac(mContext));
            baseParams.put("is_emulator", UtilsHelper.isEmulator(mContext) ? "1" : "0");
            baseParams.put("channel", UtilsHelper.getChannel(mContext));
            baseParams.put("carrier", UtilsHelper.getOperatorName(mContext));
            baseParams.put("net", UtilsHelper.getNetWorkType(mContext));
            baseParams.put("android_ver", UtilsHelper.getSystemVersion());
            baseParams.put("brand", UtilsHelper.getDeviceBrand());
            baseParams.put("version_code", String.valueOf(UtilsHelper.getVersionCode(mContext)));
            baseParams.put("version_name", UtilsHelper.getVersionName(mContext));
            baseParams.put("package_name", AppUtils.getAppPackageName());
            baseParams.put("os", "android");
            baseParams.put("language", UtilsHelper.getSystemLanguage());
            baseParams.put("android_id", UtilsHelper.getAndroidid(mContext));
            baseParams.put("yz_code", UtilsHelper.readYzFile());
        }
        // adjust追加参数  渠道号/用户id/用户国家/adjust设备id/google服务id
        try {
            // The ad id arrives through a callback, so a call made before it fires has no
            // gps_adid; later calls include it.
            if (google_ad_id == null) {
                Adjust.getGoogleAdId(mContext, new OnDeviceIdsRead() {
                    @Override
                    public void onGoogleAdIdRead(String googleAdId) {
                        google_ad_id = googleAdId;
                    }
                });
            }
            if (adjust_id == null) {
                // Asked again on every call while Adjust.getAdid returns null.
                adjust_id = Adjust.getAdid();
            }
            UserModel userModel = getUser_2();
            // User fields are removed when logged out, so the cached map never keeps a previous
            // user's values.
            if (userModel != null) {
                baseParams.put("real_channel", userModel.getReal_channel());
                baseParams.put("userid_new", userModel.getUser_id());
                baseParams.put("country_new", userModel.getCountry());
            } else {
                baseParams.remove("real_channel");
                baseParams.remove("userid_new");
                baseParams.remove("country_new");
            }
            if (adjust_id != null) {
                baseParams.put("adjust_id", adjust_id);
            }
            if (google_ad_id != null) {
                baseParams.put("gps_adid", google_ad_id);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Uses nanoTime, which orders calls within this process but is not wall-clock time.
        baseParams.put("timer", System.nanoTime() + "");
        // The copy is independent for put and remove, so callers such as goPoint can add fields
        // without changing the cache.
        return (HashMap) baseParams.clone();
    }

    /**
     * 【描 述】：加密参数
     *
     * @param param
     * @return String
     */
    public String encryptParams(HashMap<String, String> param) {
        // Adds appKey to the caller's map when it is missing, so the key is part of the encrypted
        // text and stays in the map afterwards.
        if (!param.containsKey("appKey")) {
            param.put("appKey", "YOUR_APP_KEY");
        }
        StringBuffer buffer = new StringBuffer();
        // Joins the entries as key=value& in HashMap iteration order; a null value is written as
        // the text null.
        for (String key : param.keySet()) {
            buffer.append(key).append("=").append("" + param.get(key)).append("&");
        }

        // Drops the trailing '&'. The map is never empty here because appKey was just ensured, so
        // the buffer is never empty.
        String sourceStr = buffer.substring(0, buffer.length() - 1);
        String encryptStr = BaseFragment.AES_Encrypt("YOUR_16_BYTE_KEY", sourceStr);
        LogUtils.d("encryptParams", encryptStr);
        return encryptStr;
    }

    /**
     * 【描 述】：activity跳转
     */
    public void launchActivity(Class<?> t) {
        launchActivity(t, null);
    }

    public void launchActivity(Class<?> t, Bundle args) {
        Intent intent = new Intent(mContext, t);
        if (args != null) {
            intent.putExtras(args);
        }
        launchActivity(intent);
    }

    public void launchActivity(Intent intent) {
        startActivity(intent);
    }

    /**
     * 【描 述】：activity跳转获取返回值
     */
    public void launchActivityForResult(Class<?> t, int requestCode) {
        launchActivityForResult(new Intent(mContext, t), requestCode);
    }

    public void launchActivityForResult(Intent intent, int requestCode) {
        startActivityForResult(intent, requestCode);
    }

    /**
     * @return 已登录的用户，未登录为 null
     */
    public UserModel getUser_2() {
        // Reads the stored string on every call but parses it only when it differs from the last
        // parsed string, so all pages share one UserModel until the stored user changes.
        String json = (String) SharedPreferencesUtils.getParam(HalanApplication.getInstance(), USER_KEY, "");
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        synchronized (BaseActivity.class) {
            if (!json.equals(sUserJson)) {
                sUser = JSON.parseObject(json, UserModel.class);
                sUserJson = json;
            }
            return sUser;
        }
    }

    /**
     * @return 已登录的用户，未登录时为空的 UserModel（不会为 null）
     */
    public UserModel getSafeUser() {
        UserModel userModel = getUser_2();
        // Returns a fresh empty model on each logged-out call; changes to it are not stored.
        return userModel == null ? new UserModel() : userModel;
    }

    public void setUser(UserModel userModel) {
        // null stores an empty string, which getUser_2 reads as logged out; the static cache
        // refreshes on the next read because the string has changed.
        SharedPreferencesUtils.setParam(HalanApplication.getInstance(), USER_KEY, userModel == null ? "" : JSON.toJSONString(userModel));
        mUser = userModel;
    }

    /**
     * @return 服务端配置，未取到时为空的 ConfigModel
     */
    public ConfigModel getConfig() {
        String json = (String) SharedPreferencesUtils.getParam(HalanApplication.getInstance(), CONFIG_KEY, "");
        if (TextUtils.isEmpty(json)) {
            // With nothing stored, each call builds a new ConfigModel and the static cache is left
            // alone.
            return new ConfigModel();
        }
        synchronized (BaseActivity.class) {
            if (!json.equals(sConfigJson)) {
                sConfig = JSON.parseObject(json, ConfigModel.class);
                sConfigJson = json;
            }
            return sConfig;
        }
    }

    public void setConfig(ConfigModel configModel) {
        // With null, the stored config is cleared and this page's config field becomes null, while
        // getConfig would return an empty model.
        SharedPreferencesUtils.setParam(HalanApplication.getInstance(), CONFIG_KEY, configModel == null ? "" : JSON.toJSONString(configModel));
        config = configModel;
    }

    public boolean checkIsLogin() {
        return getUser_2() != null;
    }

    /**
     * 未登录时去登录页（ui.activity.login.HLoginMainActivity）
     */
    public void showLoginDialog() {
        // The target class is named by a string under the app package; it must exist at runtime,
        // or startActivity throws.
        launchActivity(new Intent().setClassName(this, getPackageName() + ".ui.activity.login.HLoginMainActivity"));
    }

    /**
     * 【描 述】：打点上报到服务端
     */
    public void goPoint(String pointName) {
        try {
            // Starts from a cloned base-param map, so the event fields don't leak into the cache;
            // the whole map is then encrypted into data.
            HashMap<String, String> params = getBaseParams();
            params.put("event", pointName);
            params.put("user_id", getSafeUser().getUser_id() + "");
            params.put("wowo_id", getSafeUser().getWowo_id() + "");
            // convertSuccess returns null and onSuccess does nothing, so the response is
            // discarded.
            OkGo.post(InterfaceAddress.URL_GO_POINT).tag(this).params("data", encryptParams(params)).execute(new AbsCallback<Object>() {
                @Override
                public Object convertSuccess(Response response) {
                    return null;
                }

                @Override
                public void onSuccess(Object o, Call call, Response response) {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // reports a tracking point to the data report, Facebook and the server
    public void jointPoint(String pointName) {
        try {
            // Skipped once the page is finishing; all three reports share one try, so an exception
            // in one stops the ones after it.
            if (!isFinishing()) {
                DataReportUtils.getInstance().report(pointName);
                FacebookPointUtil.pointEvent(mContext, pointName);
                goPoint(pointName);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void loadImage(String url, ImageView iv_image, int placeholdResId) {
        GlideUtils.loadImage(mContext, url, iv_image, placeholdResId);
    }

    public void loadImage(String url, ImageView iv_image) {
        loadImage(url, iv_image, R.drawable.touming);
    }

    public void loadImage(int placeholdResId, ImageView iv_image) {
        GlideUtils.loadImage(mContext, placeholdResId, iv_image);
    }

    public void loadOriginalImage(String url, ImageView iv_image) {
        GlideUtils.loadOriginalImage(mContext, url, iv_image);
    }

    public void loadCircleImage(String url, ImageView iv_image, int placeholdResId) {
        GlideUtils.loadCircleImage(mContext, url, iv_image, placeholdResId);
    }

    public void loadCircleImage(String url, ImageView iv_image) {
        GlideUtils.loadCircleImage(mContext, url, iv_image);
    }

    public void loadCircleImage(int resId, ImageView iv_image) {
        GlideUtils.loadCircleImage(mContext, resId, iv_image);
    }

    public void loadRoundImage(String url, ImageView iv_image, int radius) {
        GlideUtils.loadRoundImage(mContext, url, iv_image, radius);
    }
}
