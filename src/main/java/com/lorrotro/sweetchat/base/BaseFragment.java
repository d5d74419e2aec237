/*
 * Abstract base for the app's fragments that ties view setup, network requests, loading dialogs
 * and user and config state to the hosting BaseActivity. onCreateView calls initView, and only if
 * that set mRootView does it run initAdapter, initListener, initNetCallback and initValue, in that
 * order. Requests go through startHttp, startEarnHttp or startUploadPic, which tag each call with
 * this fragment so onDestroy can cancel it. Each response is routed by request code into
 * mCallback: onParseCallback turns the body string into an object, then onSuccessCallback receives
 * it, or onFailureCallback is called on error.
 */
package com.lorrotro.sweetchat.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.OnDeviceIdsRead;
import com.android.tu.loadingdialog.LoadingDailog;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.LogUtils;
import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.app.HalanApplication;
import com.lorrotro.sweetchat.interfaces.NetAndParseCallback;
import com.lorrotro.sweetchat.model.config.ConfigModel;
import com.lorrotro.sweetchat.model.user.UserModel;
import com.lorrotro.sweetchat.utils.Base64Utils;
import com.lorrotro.sweetchat.utils.DataReportUtils;
import com.lorrotro.sweetchat.utils.DesUtils;
import com.lorrotro.sweetchat.utils.EventUtil;
import com.lorrotro.sweetchat.utils.FacebookPointUtil;
import com.lorrotro.sweetchat.utils.UtilsHelper;
import com.lorrotro.sweetchat.utils.glide.GlideUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.request.BaseRequest;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.utils.OkLogger;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.Key;
import java.util.HashMap;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * Implements View.OnClickListener so subclasses can pass this fragment to setOnClickListener and
 * override onClick; the base onClick matches no id and does nothing.
 */
public abstract class BaseFragment extends Fragment implements
        View.OnClickListener {

    /**
     * Built from the runtime class, so each subclass gets its own simple name rather than
     * BaseFragment.
     */
    protected String TAG = getClass().getSimpleName();

    /**
     * Set in onAttach when the host is a BaseActivity; otherwise onCreate and onActivityCreated
     * cast getActivity(), which throws ClassCastException for any other host.
     */
    protected BaseActivity mContext;
    /**
     * Root view created by initView
     */
    protected View mRootView;

    /**
     * Paging state
     */
    protected int mPage = 1;
    /**
     * mPage starts at 1, and these fields hold page size 50 and a starting total of 999 for
     * subclasses to read and update; nothing in this class changes them.
     */
    protected int mPageSize = 50;
    protected int mTotal = 999;

    /**
     * Created in onCreate; every message sent to it is forwarded to handlePageMessage, which
     * subclasses override.
     */
    protected Handler mHandler;
    /**
     * Callback for network results
     */
    protected NetAndParseCallback mCallback;


    protected HalanApplication mApplication;
    //可选中，因为这是用用户的个人信息的简单封装，可在baseactivity里后去，也可以单独获取
    protected UserModel mUser;
    /**
     * Two prebuilt dialogs with the same message: this one closes on back or an outside tap, the
     * next one does neither.
     */
    private LoadingDailog mLoadingDialog;
    private LoadingDailog mNoCancelledLoadingDialog;
    /**
     * AES in ECB mode with PKCS5 padding, shared by AES_Encrypt and AES_Decrypt; ECB takes no IV,
     * so only the key is passed to init.
     */
    private final static String AESTYPE = "AES/ECB/PKCS5Padding";

    public ConfigModel config;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Both onAttach overloads may run for one attach; each only assigns mContext when the host
        // really is a BaseActivity.
        if (context instanceof BaseActivity) {
            mContext = (BaseActivity) context;
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof BaseActivity) {
            mContext = (BaseActivity) activity;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Fallback for when neither onAttach overload saw a BaseActivity.
        if (mContext == null) {
            mContext = (BaseActivity) getActivity();
        }
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                handlePageMessage(msg);
            }
        };
        mApplication = (HalanApplication) mContext.getApplication();
        // getSafeUser and getConfig may return null, so both fields are replaced with empty models
        // below; subclasses can then read mUser and config without null checks.
        mUser = mContext.getSafeUser();
        config = getConfig();
        if (mUser == null) {
            mUser = new UserModel();
        }
        if (config == null) {
            config = new ConfigModel();
        }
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
            // Any failure to read the resource, such as an unknown id or a detached fragment,
            // yields "n/a" instead of an exception.
            result = getResources().getString(id);
        } catch (Exception e) {
            e.printStackTrace();
            result = "n/a";
        }
        return result;
    }

    @Override
    public void onResume() {
        super.onResume();
        // refresh the cached user
        mUser = getUser();
        if (mUser == null) {
            mUser = new UserModel();
        }
        if (config == null) {
            config = new ConfigModel();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * 处理默认消息
     */
    protected void handlePageMessage(Message msg) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // container is passed as null, so initView receives no parent view; the subclass must
        // assign mRootView itself.
        initView(inflater, null, savedInstanceState);
        // If initView leaves mRootView null, the other init steps are skipped and null is
        // returned, so the fragment has no view.
        if (mRootView != null) {
            initAdapter();
            initListener();
            initNetCallback();
            initValue();
        }
        // Paired with EventUtil.unregister in onDestroy.
        EventUtil.registerIfSubscribes(this);
        return mRootView;
    }

    public abstract void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    /**
     * 【描 述】：adapter初始化
     */
    public abstract void initAdapter();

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
    public void onDestroy() {
        // Order: dismiss dialogs, cancel every OkGo request tagged with this fragment, then
        // unregister from events, so late responses and events stop reaching a destroyed fragment.
        closeLoadingDialog();
        OkGo.getInstance().cancelTag(this);
        EventUtil.unregister(this);
        super.onDestroy();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (mContext == null) {
            mContext = (BaseActivity) getActivity();
        }
        // Both dialogs are built here, once the host activity exists; showLoadingDialog rebuilds
        // either one if it is still null.
        mLoadingDialog = new LoadingDailog
                .Builder(mContext)
                .setMessage(mContext.getStrRes(R.string.jiazaizhong_26b5bd4947df8be257c59dde927b400c))
                .setCancelable(true)
                .setCancelOutside(true)
                .create();

        mNoCancelledLoadingDialog = new LoadingDailog
                .Builder(mContext)
                .setMessage(mContext.getStrRes(R.string.jiazaizhong_26b5bd4947df8be257c59dde927b400c))
                .setCancelable(false)
                .setCancelOutside(false)
                .create();
    }

    /**
     * 加载
     */
    protected void showLoadingDialog() {
        showLoadingDialog(true);
    }

    /**
     * 加载
     */
    public void showLoadingDialog(boolean cancelable) {
        // cancelable chooses which of the two dialogs is shown; the other is left alone.
        if (cancelable) {
            if (mLoadingDialog == null) {
                mLoadingDialog = new LoadingDailog
                        .Builder(mContext)
                        .setMessage(mContext.getStrRes(R.string.jiazaizhong_26b5bd4947df8be257c59dde927b400c))
                        .setCancelable(true)
                        .setCancelOutside(true)
                        .create();
            }
            // Skips show when the dialog is already up or the activity is closing, so repeated
            // calls do not stack dialogs.
            if (!mLoadingDialog.isShowing() && !mContext.isFinishing()) {
                mLoadingDialog.show();
            }
        } else {
            if (mNoCancelledLoadingDialog == null) {
                mNoCancelledLoadingDialog = new LoadingDailog
                        .Builder(mContext)
                        .setMessage(mContext.getStrRes(R.string.jiazaizhong_26b5bd4947df8be257c59dde927b400c))
                        .setCancelable(false)
                        .setCancelOutside(false)
                        .create();
            }
            if (!mNoCancelledLoadingDialog.isShowing() && !mContext.isFinishing()) {
                mNoCancelledLoadingDialog.show();
            }
        }
    }

    /**
     * Dismisses the loading dialogs
     */
    protected void closeLoadingDialog() {
        // Dismissal is posted to handler rather than done inline, so it runs later on the looper
        // handler was bound to when the fragment was built; both dialogs are closed, whichever was
        // shown.
        handler.sendEmptyMessage(0);
    }

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Any exception from dismiss is only printed, so closing never fails the caller.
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

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }


    /**
     * 【描 述】：http request types
     */
    protected static final String HTTP_GET = "GET";
    /**
     * Any type other than HTTP_POST or HTTP_POST_JSON, including HTTP_GET, takes the GET branch of
     * startHttp and startEarnHttp.
     */
    protected static final String HTTP_POST = "POST";
    protected static final String HTTP_POST_JSON = "POST_JSON";


    /**
     * Same as the five-argument startHttp with no loading dialog.
     */
    protected void startHttp(final String type, final String url, final HashMap<String, String> param, final int requestcode) {
        startHttp(type, url, param, requestcode, false);
    }

    private String generatePostUrl(String url, HashMap param) {
        try {
            StringBuilder builder = new StringBuilder();
            builder.append(url);

            if (url.indexOf('&') > 0 || url.indexOf('?') > 0) {
                builder.append("&");
            } else {
                builder.append("?");
            }

            for (Object object : param.keySet()) {
                String key = (String) object;
                String value = (String) param.get(key);
                if (TextUtils.isEmpty(value)) {
                    value = "";
                }
                value = URLEncoder.encode(value, "UTF-8");
                builder.append(key).append("=").append(value).append("&");
            }
            // Drops the trailing "&"; with an empty map it drops the lone "?" or "&", giving back
            // url unchanged.
            builder.deleteCharAt(builder.length() - 1);

            return builder.toString();
        } catch (UnsupportedEncodingException e) {
            OkLogger.e(e);
        }
        return url;
    }

    protected void startHttp(final String type, final String url, HashMap<String, String> param, final int requestcode, boolean showLoadingDialog) {
        // A null map is replaced so every branch below can use param.
        if (param == null) {
            param = new HashMap<>();
        }
        BaseRequest request = null;
        if (HTTP_POST.equals(type)) {
            // encryptParams adds appKey to param, then the map is cleared and holds only "data"
            // with the ciphertext; the caller's own map is changed in place.
            String encryptStr = encryptParams(param);
            param.clear();
            param.put("data", encryptStr);
            request = OkGo.post(url).tag(this);
            request.params(param);
        } else if (HTTP_POST_JSON.equals(type)) {
            // JSON branch sends the map as a JSON body as is: no appKey and no encryption.
            JSONObject jsonObject = new JSONObject(param);
            request = OkGo.post(url).tag(this).upJson(jsonObject.toString());
        } else {
            request = OkGo.get(url).tag(this);
            request.params(param);
        }
        // 8 s connect and 15 s read timeouts apply only here; startEarnHttp and startUploadPic
        // keep OkGo's defaults.
        request.connTimeOut(8000).readTimeOut(15000);
        LogUtils.d("http============= url", url + " ======== type : " + type);
        // For POST this logs the map after encryption, so only the data field appears.
        LogUtils.d("http============= param", param.toString());
        request.execute(new AbsCallback() {
            @Override
            public Object convertSuccess(Response response) throws Exception {
                // The value returned here is what OkGo hands to onSuccess as o, so parsing happens
                // before onSuccess is called.
                String httpresult = response.body().string();
                LogUtils.d("http============= result", "comeurl==" + url + "    result=" + httpresult);
                // mCallback is created lazily if initNetCallback had not set it, for example when
                // the request started before onCreateView.
                if (mCallback == null) {
                    initNetCallback();
                }
                // Returns null when there is no callback or the activity is closing; onSuccess
                // then gets null or stops on its own isFinishing check.
                if (mCallback != null && !mContext.isFinishing()) {

                    return mCallback.onParseCallback(requestcode, httpresult);
                }
                return null;
            }

            @Override
            public void onSuccess(Object o, Call call, Response response) {
                if (mCallback == null) {
                    initNetCallback();
                }
                if (mCallback != null) {
                    if (mContext.isFinishing()) return;
                    mCallback.onSuccessCallback(requestcode, o);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // On a network failure response is null, so response.code() throws; the try only
                // keeps that from ending the method before the callback.
                super.onError(call, response, e);
                try {
                    LogUtils.d("http============= result", "comeurl==" + url + "    onError  message : " + response.code());
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
                if (mCallback != null) {
                    if (mContext.isFinishing()) return;
                    // 999 marks a failure with no HTTP response at all, such as a timeout or no
                    // connection.
                    mCallback.onFailureCallback(requestcode, response == null ? 999 : response.code(), e);
                }
            }
        });
        // The dialog is shown after the request is queued; none of the callbacks close it, so the
        // subclass must call closeLoadingDialog from its callbacks, and onDestroy also closes it.
        if (showLoadingDialog) {
            showLoadingDialog();
        }
    }

    /**
     * 上传图片接口
     *
     * @param url
     * @param params
     * @param requestcode
     * @param file
     */
    protected void startUploadPic(final String url, HashMap<String, String> params, File file, final int requestcode) {
        // A null map falls back to the device parameters from getBaseParams; these are sent
        // unencrypted, with the file as a multipart part named "file".
        params = params == null ? getBaseParams() : params;
        PostRequest request = OkGo.post(url).tag(this);
        request.params(params).params("file", file).execute(new AbsCallback() {
            @Override
            public Object convertSuccess(Response response) throws Exception {
                String httpresult = response.body().string();
                LogUtils.d("result", httpresult);
                if (mCallback == null) {
                    initNetCallback();
                }
                // Unlike startHttp, parsing here runs even while the activity is finishing; only
                // onSuccess checks isFinishing.
                if (mCallback != null) {
                    return mCallback.onParseCallback(requestcode, httpresult);
                }
                return null;
            }

            @Override
            public void onSuccess(Object o, Call call, Response response) {
                if (mCallback == null) {
                    initNetCallback();
                }
                if (mCallback != null) {
                    if (mContext.isFinishing()) return;
                    mCallback.onSuccessCallback(requestcode, o);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                try {
                    LogUtils.d("result", "onError code : " + response.code());
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
                if (mCallback != null) {
                    if (mContext.isFinishing()) return;
                    mCallback.onFailureCallback(requestcode, response == null ? 999 : response.code(), e);
                }
            }
        });
    }

    /**
     * Same flow as startHttp, but POST bodies are encrypted with DesUtils through
     * earnEncryptParams; there is no timeout setting and no loading-dialog option, and onError
     * calls the callback even while the activity is finishing.
     */
    protected void startEarnHttp(final String type, final String url, HashMap<String, String> param, final int requestcode) {
        if (param == null) {
            param = new HashMap<>();
        }
        BaseRequest request = null;
        if (HTTP_POST.equals(type)) {
            String encryptStr = earnEncryptParams(param);
            param.clear();
            param.put("data", encryptStr);
            request = OkGo.post(url).tag(this);
            request.params(param);
        } else if (HTTP_POST_JSON.equals(type)) {
            JSONObject jsonObject = new JSONObject(param);
            request = OkGo.post(url).tag(this).upJson(jsonObject.toString());
        } else {
            request = OkGo.get(url).tag(this);
            request.params(param);
        }
        LogUtils.d("earn http============= url", url + " ======== type : " + type);
        LogUtils.d("earn http============= param", param.toString());
        request.execute(new AbsCallback() {
            @Override
            public Object convertSuccess(Response response) throws Exception {
                String httpresult = response.body().string();
                LogUtils.d("earn result", "url==" + url + "  result=" + httpresult);
                if (mCallback == null) {
                    initNetCallback();
                }
                if (mCallback != null) {
                    return mCallback.onParseCallback(requestcode, httpresult);
                }
                return null;
            }

            @Override
            public void onSuccess(Object o, Call call, Response response) {
                if (mCallback == null) {
                    initNetCallback();
                }
                if (mCallback != null) {
                    if (mContext.isFinishing()) return;
                    mCallback.onSuccessCallback(requestcode, o);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                try {
                    LogUtils.d("earn result", "url==" + url + "    onError  message : " + response.code());
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
                if (mCallback != null) {
                    mCallback.onFailureCallback(requestcode, response == null ? 999 : response.code(), e);
                }
            }
        });
    }

    /**
     * 对参数进行加密
     *
     * @param param
     * @return
     */
    protected String earnEncryptParams(HashMap<String, String> param) {
        // Adds appKey only when missing, and changes the caller's map in place.
        if (!param.containsKey("appKey")) {
            param.put("appKey", "YOUR_APP_KEY");
        }
        LogUtils.d("sourceParams", param.toString());
        StringBuffer buffer = new StringBuffer();
        for (String key : param.keySet()) {
            // Pairs are joined in HashMap iteration order, which is not fixed, and values are
            // neither URL-encoded nor null-checked; {uid=7} becomes "uid=7&appKey=..." or the same
            // pairs in the other order.
            buffer.append(key).append("=").append(param.get(key)).append("&");
        }
        // Removes the trailing "&"; the map always holds at least appKey, so the buffer is never
        // empty here.
        String sourceStr = buffer.substring(0, buffer.length() - 1);
        String encryptStr = DEFAULT_DES_UTILS.encrypt(sourceStr);
        LogUtils.d("encryptParams", encryptStr);
        return encryptStr;

    }


    /**
     * One DesUtils instance shared by every fragment, used by earnEncryptParams.
     */
    public static final DesUtils DEFAULT_DES_UTILS = new DesUtils();

    /**
     * 【描 述】：activity跳转
     *
     * @param t 跳转到的activity
     * @see #launchActivity(Class, Bundle)
     */
    public void launchActivity(Class<?> t) {
        launchActivity(t, null);
    }

    /**
     * 【描 述】：activity跳转
     *
     * @param t    跳转到的activity
     * @param args 参数
     */
    public void launchActivity(Class<?> t, Bundle args) {
        // Launched through the activity, so any result goes to the activity, not this fragment.
        Intent intent = new Intent(mContext, t);
        if (args != null) {
            intent.putExtras(args);
        }
        launchActivity(intent);
    }

    /**
     * 【描 述】：activity跳转
     *
     * @param intent
     */
    protected void launchActivity(Intent intent) {
        mContext.startActivity(intent);
    }


    /**
     * 【描 述】：activity跳转获取返回值
     *
     * @param t           跳转到的activity
     * @param requestCode id
     */
    public void launchActivityForResult(Class<?> t, int requestCode) {
        launchActivityForResult(t, null, requestCode);
    }

    /**
     * 【描 述】：activity跳转获取返回值
     *
     * @param t           跳转到的activity
     * @param bundle      参数
     * @param requestCode id
     */
    public void launchActivityForResult(Class<?> t, Bundle bundle, int requestCode) {
        Intent intent = new Intent(mContext, t);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // Uses the fragment's own startActivityForResult, so the result returns to this fragment's
        // onActivityResult with requestCode.
        startActivityForResult(intent, requestCode);
    }

    /**
     * 【描 述】： 显示吐司
     *
     * @param text
     */
    public void showToast(String text) {
        try {
            // Null or empty text shows nothing, and any Toast failure, such as a null context, is
            // only printed.
            if (!TextUtils.isEmpty(text)) {
                Toast.makeText(mContext, text, Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Device parameters cached on first use; getBaseParams hands out copies and updates only the
     * fields that can change.
     */
    private HashMap<String, String> baseParams = null;

    /**
     * 【描 述】： 基本参数
     *
     * @return HashMap
     */
    public HashMap getBaseParams() {
        // The device fields are read once per fragment instance; later calls reuse them.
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
            // The Google ad id arrives through a callback after this call returns, so the first
            // maps usually lack gps_adid; later calls add it once google_ad_id has been stored.
            if (google_ad_id == null) {
                Adjust.getGoogleAdId(mContext, new OnDeviceIdsRead() {
                    @Override
                    public void onGoogleAdIdRead(String googleAdId) {
                        google_ad_id = googleAdId;
                    }
                });
            }
            if (adjust_id == null) {
                // Retried on every call while Adjust has no id yet.
                adjust_id = Adjust.getAdid();
            }
            // User fields are re-read on each call, so a login change shows up in the next map.
            UserModel userModel = mContext.getSafeUser();
            if (userModel != null) {
                baseParams.put("real_channel", userModel.getReal_channel());
                baseParams.put("userid_new", userModel.getUser_id());
                baseParams.put("country_new", userModel.getCountry());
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
        // Changes on every call; System.nanoTime counts from an arbitrary origin, not from
        // wall-clock time.
        baseParams.put("timer", System.nanoTime() + "");
        // Returns a shallow copy, so callers such as encryptParams can add or clear keys without
        // touching the cache.
        return (HashMap) baseParams.clone();
    }

    /**
     * Both ids persist for the fragment's life once found, so the Adjust lookups stop after they
     * succeed.
     */
    private String adjust_id;
    private String google_ad_id;

    /**
     * 【描 述】：加密参数
     *
     * @param param
     * @return String
     */
    protected String encryptParams(HashMap<String, String> param) {
        // Same key=value joining as earnEncryptParams, but encrypted with AES_Encrypt; null values
        // come out as the text "null".
        if (!param.containsKey("appKey")) {
            param.put("appKey", "YOUR_APP_KEY");
        }
        StringBuffer buffer = new StringBuffer();
        for (String key : param.keySet()) {
            buffer.append(key).append("=").append("" + param.get(key)).append("&");
        }

        String sourceStr = buffer.substring(0, buffer.length() - 1);
        // The key string's bytes are used directly as the AES key, so they must number 16, 24 or
        // 32; otherwise AES_Encrypt returns null and "data" gets null.
        String encryptStr = AES_Encrypt("YOUR_16_BYTE_KEY", sourceStr);
        LogUtils.d("encryptParams", encryptStr);
        return encryptStr;

    }


    /**
     * 【描 述】：aes加密
     *
     * @param pwd
     * @param content
     * @return String
     */
    public static String AES_Encrypt(String pwd, String content) {
        // Encrypts content's bytes in the platform charset and returns Base64 text; any failure
        // prints the error and returns null instead of throwing.
        try {
            Key key = generateKey(pwd);
            Cipher cipher = Cipher.getInstance(AESTYPE);
            cipher.init(Cipher.ENCRYPT_MODE, key);
            byte[] encodedData = cipher.doFinal(content.getBytes());
            return Base64Utils.encode(encodedData);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

    }

    /**
     * 【描 述】：解密
     *
     * @param pwd
     * @param content
     * @return String
     */
    public static String AES_Decrypt(String pwd, String content) {
        try {
            // Reverses AES_Encrypt: Base64-decodes, decrypts with the same key and mode, and trims
            // surrounding whitespace from the text; it returns null on a wrong key or bad input.
            Key key = generateKey(pwd);
            Cipher cipher = Cipher.getInstance(AESTYPE);
            cipher.init(cipher.DECRYPT_MODE, key);
            byte[] decodedData = cipher.doFinal(Base64Utils.decode(content));
            return new String(decodedData).trim();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

    }

    /**
     * @param pwd
     * @return
     * @throws Exception
     */
    private static Key generateKey(String pwd) throws Exception {
        try {
            // The raw bytes of pwd become the key with no hashing or derivation; errors are
            // printed and rethrown to the caller.
            SecretKeySpec key = new SecretKeySpec(pwd.getBytes(), "AES");
            return key;
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        }
    }

    public void loadImage(String url, ImageView iv_image, int placeholdResId) {
        // Each image helper passes mContext and its arguments to the matching GlideUtils method.
        GlideUtils.loadImage(mContext, url, iv_image, placeholdResId);
    }

    public void loadDefaltImage(String url, ImageView iv_image) {
        GlideUtils.loadDefaltImage(mContext, url, iv_image);
    }

    public void loadImage(String url, ImageView iv_image) {
        // Uses R.drawable.touming as the placeholder.
        loadImage(url, iv_image, R.drawable.touming);
    }

    /**
     * 【描 述】：
     *
     * @param placeholdResId image resource id
     * @param iv_image       要显示图片 的iv控件
     */
    public void loadImage(int placeholdResId, ImageView iv_image) {
        GlideUtils.loadImage(mContext, placeholdResId, iv_image);
    }

    /**
     * 加载圆形图片
     *
     * @param url
     * @param iv_image
     * @param placeholdResId
     */
    public void loadCircleImage(String url, ImageView iv_image, int placeholdResId) {
        GlideUtils.loadCircleImage(mContext, url, iv_image, placeholdResId);
    }

    public void loadCircleImage(String url, ImageView iv_image) {
        GlideUtils.loadCircleImage(mContext, url, iv_image);
    }

    public void loadCircleImage(int placeholdResId, ImageView iv_image) {
        GlideUtils.loadCircleImage(mContext, placeholdResId, iv_image);
    }

    public void loadRoundImage(String url, ImageView iv_image, int radius) {
        GlideUtils.loadRoundImage(mContext, url, iv_image, radius);
    }

    public void loadRoundImage(int placeholdResId, ImageView iv_image, int radius) {
        GlideUtils.loadRoundImage(mContext, placeholdResId, iv_image, radius);
    }


    public UserModel getUser() {
        // Reads the user through the activity's getUser_2; it may return null, which onResume
        // replaces with an empty model.
        return mContext.getUser_2();
    }

    /**
     * 【描 述】：
     *
     * @return com.lorrotro.sweetchat.model.config.ConfigModel
     */
    public ConfigModel getConfig() {
        return mContext.getConfig();
    }

    /**
     * 【描 述】：
     *
     * @param userModel
     */
    public void setUser(UserModel userModel) {
        // Writes to the activity only; this fragment's mUser changes at the next onResume, and
        // config is not re-read there.
        mContext.setUser(userModel);
    }

    /**
     * 【描 述】：
     *
     * @param configModel
     */
    public void setConfig(ConfigModel configModel) {
        mContext.setConfig(configModel);
    }

    /**
     * 【描 述】：whether the user is logged in
     *
     * @return boolean
     */
    protected boolean checkIsLogin() {
        // Login state and the login dialog both belong to the host activity.
        return mContext.checkIsLogin();
    }


    /**
     * Shows the login dialog
     */
    protected void showLoginDialog() {
        mContext.showLoginDialog();
    }

    @Override
    public void onStop() {
        super.onStop();
    }


    /**
     * 【描 述】：reports a tracking point through the activity
     *
     * @param pointName
     */
    public void goPoint(String pointName) {
        try {
            // Reports nothing when the activity is gone or closing, and any exception is only
            // printed.
            if (mContext != null && !mContext.isFinishing()) {
                mContext.goPoint(pointName);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // reports a tracking point to the data report, Facebook and the activity
    public void jointPoint(String pointName) {
        try {
            if (mContext != null && !mContext.isFinishing()) {
                // Sends the same point name to three places in turn: the data report, Facebook
                // events and the activity's goPoint.
                DataReportUtils.getInstance().report(pointName);
                FacebookPointUtil.pointEvent(mContext, pointName);
                mContext.goPoint(pointName);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
