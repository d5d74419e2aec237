/*
 * Base for Android Services that send HTTP requests through OkGo and pass the responses to a
 * NetAndParseCallback that the subclass provides. A subclass calls startHttp with a request code.
 * The raw body goes to onParseCallback during OkGo's conversion step, the parsed object goes to
 * onSuccessCallback, and errors go to onFailureCallback, each tagged with that code. If mCallback
 * is still null when a response arrives, initNetCallback is called to fill it. POST bodies are
 * built by encryptParams, which joins the params as key=value pairs and AES-encrypts them into one
 * data field. getBaseParams supplies cached device fields plus a fresh timer value for merging
 * into requests.
 */
package com.lorrotro.sweetchat.base;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.LogUtils;
import com.lorrotro.sweetchat.interfaces.NetAndParseCallback;
import com.lorrotro.sweetchat.msg.share.ToastHelper;
import com.lorrotro.sweetchat.utils.Base64Utils;
import com.lorrotro.sweetchat.utils.DesUtils;
import com.lorrotro.sweetchat.utils.UtilsHelper;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.request.BaseRequest;

import java.security.Key;
import java.util.HashMap;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * Service基类，用来完成网络请求
 *
 */

public abstract class BaseService extends Service{
    /**
     * Values for httpType in startHttp; any other string, including null, falls through to the GET
     * branch, since each comparison calls equals on the constant.
     */
    public static final String HTTP_POST = "POST";
    public static final String HTTP_POST_JSON="POST_JSON";
    public static final String HTTP_GET = "GET";

    //下面这些接口，子类实现
    public abstract void initNetCallback();

    protected Context mContext;

    protected DesUtils mDesUtils;

    /**
     * If this is null when a response is converted or delivered, initNetCallback is called to set
     * it; if it is still null, convertSuccess returns null and nothing is delivered. onError does
     * not call initNetCallback, so a failure with no callback set is only logged.
     */
    protected NetAndParseCallback mCallback;

    /**
     * mContext is set only here, and showToast and getBaseParams depend on it, so neither works
     * before onCreate runs.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        mContext = this.getApplicationContext();
        mDesUtils = new DesUtils();
    }

    /**
     * Overload that passes false for isFormatResult.
     */
    protected void startHttp(final String httpType, final String url, HashMap<String, String> params, final int requestCode) {
        startHttp(httpType, url, params, requestCode,false);
    }

    /**
     * 开启网络请求
     *
     * @param httpType 请求方式：GET、POST、POST_JSON
     * @param url HTTP请求的地址
     * @param params 请求参数，GET方式会拼接在Url后面，POST方式加密后放在data字段中
     * @param requestCode 请求标识
     * @param isFormatResult 未使用
     */
    protected void startHttp(final String httpType, final String url, HashMap<String, String> params, final int requestCode,boolean isFormatResult) {
        // A null map is replaced so the POST branch can clear and fill it, and the logging below
        // can call toString on it.
        if (params == null) {
            params = new HashMap<String, String>();
        }

        BaseRequest request;
        if (HTTP_POST.equals(httpType)) {
            // Encrypts first, then replaces every key with the single data field. This changes the
            // caller's map: after the call it holds only data, including the appKey that
            // encryptParams added and that the clear then removed.
            String data = encryptParams(params);
            params.clear();
            params.put("data",data);
            request = OkGo.post(url).tag(this);   // 请求方式和请求url
            request.params(params);   // 拼接参数
        } else if(HTTP_POST_JSON.equals(httpType)){
            // Sends the params unencrypted as a JSON object body; unlike the other two branches,
            // this one sets no tag on the request.
            request=OkGo.post(url).upJson(new JSONObject(params).toString());
        }else {
            request = OkGo.get(url).tag(this);   // 请求方式和请求url
            request.params(params);   // 拼接参数
        }
        LogUtils.d("http============= url", url + " ======== type : " + httpType);
        // For POST, the logged map already holds only the encrypted data field.
        LogUtils.d("http============= param", params.toString());
        request.execute(new AbsCallback() {

            @Override
            public void onSuccess(Object data, Call call, Response response) {
                if (mCallback == null) {
                    initNetCallback();
                }
                if (mCallback != null) {
                    mCallback.onSuccessCallback(requestCode, data);
                }
            }

            @Override
            public Object convertSuccess(Response response) throws Exception {
                if (mCallback == null) {
                    initNetCallback();
                }

                if (mCallback != null) {
                    String result = response.body().string();
                    LogUtils.d("http============= result", result);
                    return mCallback.onParseCallback(requestCode, result);
                }
                return null;
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                LogUtils.d("result", "" + "onError " + " message : " + e.getMessage());
                if (mCallback != null) {
                    // When there is no HTTP response at all, such as when a connection fails, 999
                    // is reported in place of a status code.
                    mCallback.onFailureCallback(requestCode, response == null? 999:response.code(), e);
                }
            }

        });
    }
    /**
     * 公共弹框显示，内容为空时不显示
     */
    public void showToast(String text) {
        // Same toast rule as the adapter base, but uses the application context.
        try {
            if (!TextUtils.isEmpty(text)) {
                ToastHelper.showToast(mContext, text);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Device fields are collected once for each service instance and then reused; only timer
     * changes between calls.
     */
    private HashMap<String,String> baseParams = null;
    /**
     * Writes System.nanoTime() at call time into the cached map as timer, then returns a shallow
     * clone, so callers can add keys without changing the cache. For example, two calls return
     * different timer values.
     */
    public HashMap getBaseParams() {
        if (baseParams==null){
            baseParams = new HashMap<String, String>();

            String rootFlag = UtilsHelper.isRooted() ? "1" : "0";
            baseParams.put("is_root",rootFlag);
            baseParams.put("imei",UtilsHelper.getImei(mContext));
            baseParams.put("mac",UtilsHelper.getMacAddress(mContext));
            baseParams.put("wifi_mac",UtilsHelper.getWifiMac(mContext));
            // rootFlag is reused here to hold the emulator flag, "1" or "0".
            rootFlag = UtilsHelper.isEmulator(mContext) ? "1" : "0";
            baseParams.put("is_emulator",rootFlag);
            baseParams.put("channel", UtilsHelper.getChannel(mContext));
            baseParams.put("carrier", UtilsHelper.getOperatorName(mContext)); //运营商
            baseParams.put("net", UtilsHelper.getNetWorkType(mContext)); //网络类型
            baseParams.put("android_ver", UtilsHelper.getSystemVersion()); //android 版本号
            baseParams.put("brand",UtilsHelper.getDeviceBrand()); //品牌
            baseParams.put("version_code",String.valueOf(UtilsHelper.getVersionCode(mContext))); //版本 Code
            baseParams.put("version_name",UtilsHelper.getVersionName(mContext)); //版本 Name
            baseParams.put("package_name",AppUtils.getAppPackageName()); //app 包名
            baseParams.put("os","android");
            baseParams.put("android_id",UtilsHelper.getAndroidid(mContext));
            baseParams.put("yz_code",UtilsHelper.readYzFile());
            baseParams.put("language", UtilsHelper.getSystemLanguage());

        }
        baseParams.put("timer",System.nanoTime()+"");

        return (HashMap) baseParams.clone();
    }

    /**
     * Copies the base params and then puts map's entries over them, so a key present in both takes
     * map's value; a null map returns the base params alone.
     */
    protected HashMap addToBaseParams(HashMap<String,String> map){
        HashMap baseParams = getBaseParams();
        if(map != null){
            for(String key : map.keySet()){
                baseParams.put(key, map.get(key));
            }
        }
        return baseParams;
    }

    protected String encryptParams(HashMap<String,String> params){
        // Adds appKey only when it is absent, so an appKey supplied by the caller is kept; this
        // writes into the caller's map.
        if (!params.containsKey("appKey")){
            params.put("appKey","YOUR_APP_KEY");
        }
        // Because appKey is always present, the buffer holds at least one pair, so removing the
        // trailing & below never meets an empty buffer. For example, {appKey=k, uid=5} becomes
        // appKey=k&uid=5& and then appKey=k&uid=5; the order follows HashMap iteration, and values
        // are appended without URL encoding.
        StringBuffer postContents = new StringBuffer();
        for (String key : params.keySet()) {
            postContents.append(key).append("=").append(params.get(key)).append("&");
        }

        // 去掉最后一个“&”
        String paramsPlaintext = postContents.substring(0,postContents.length()-1);
        // 对参数加密
        String data = AES_Encrypt("YOUR_AES_KEY_16B", paramsPlaintext);
        // A null here means AES_Encrypt failed; startHttp then sends that null as data.
        LogUtils.d("encryptParams",data);
        return data;
    }


    /**
     * Uses ECB with PKCS5 padding, so no IV is created or sent, and AES_Decrypt must use the same
     * transformation string.
     */
    private static final String AESTYPE = "AES/ECB/PKCS5Padding";


    /**
     * AES加密，失败时返回null
     */
    public static String AES_Encrypt(String keyStr, String plainText) {
        // Key bytes come from keyStr in the platform default charset. AES accepts only 16, 24 or
        // 32 bytes; any other length makes init throw, and null is returned. The ciphertext is
        // encoded with Base64Utils.
        String encrypt;
        try {
            Key key = generateKey(keyStr);
            Cipher cipher = Cipher.getInstance(AESTYPE);
            cipher.init(Cipher.ENCRYPT_MODE, key);
            encrypt = Base64Utils.encode(cipher.doFinal(plainText.getBytes()));
        } catch (Exception e) {
            e.printStackTrace();
            encrypt = null;
        }

        return encrypt;
    }

    /**
     * AES解密，失败时返回null
     */
    public static String AES_Decrypt(String keyStr, String encryptData) {
        // Any failure, such as a bad key length, bad padding or undecodable input, leaves decrypt
        // null and returns null. On success the text is trimmed, so whitespace at either end of
        // the plaintext is lost.
        byte[] decrypt = null;
        try {
            Key key = generateKey(keyStr);
            Cipher cipher = Cipher.getInstance(AESTYPE);
            cipher.init(Cipher.DECRYPT_MODE, key);
            decrypt = cipher.doFinal(Base64Utils.decode(encryptData));
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (decrypt == null) {
            return null;
        }
        return new String(decrypt).trim();
    }

    /**
     * Wraps the raw key bytes without deriving or hashing them, so the length is checked only
     * later in Cipher.init; SecretKeySpec itself throws for an empty byte array, and a null key
     * string throws at getBytes.
     */
    private static Key generateKey(String key) throws Exception {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(key.getBytes(), "AES");
            return keySpec;
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
