/*
 * Serves a smaller page-to-app bridge for a WebView shown inside a BaseActivityDialog. Finish
 * dismisses that dialog instead of an activity, and ShowUserInfoDialog posts an event instead of
 * launching a page. GetWowoID returns the id given at construction. Base parameters are cached and
 * returned as JSON the same way as in JSCallBack, with country_new and timer refreshed on each
 * call.
 */
package com.lorrotro.sweetchat.webview;

import android.webkit.JavascriptInterface;

import com.blankj.utilcode.util.AppUtils;
import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.base.BaseActivity;
import com.lorrotro.sweetchat.base.BaseActivityDialog;
import com.lorrotro.sweetchat.event.ShowUserInfoDialogEvnet;
import com.lorrotro.sweetchat.model.user.UserModel;
import com.lorrotro.sweetchat.utils.EventUtil;
import com.lorrotro.sweetchat.utils.LogUtil;
import com.lorrotro.sweetchat.utils.UtilsHelper;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * Function:h5通过js接口调用Android方法
 * <p>
 */
public class JSCallBackDialog {
    private BaseActivity context;
    private String wowoid;
    private HashMap<String, String> baseParams = null;
    /**
     * The dialog that Finish dismisses; it must be set before the page calls Finish.
     */
    BaseActivityDialog dialog;

    public JSCallBackDialog(BaseActivity context, String wowoid, BaseActivityDialog dialog) {
        this.context = context;
        this.wowoid = wowoid;
        this.dialog = dialog;
    }

    @JavascriptInterface
    public String Finish() {
        // The dialog is dismissed before the message is read. If reading the string resource
        // throws, an empty string is returned instead.
        dialog.dismiss();
        try {
            return context.getStrRes(R.string.guanbiduihuakuang_43eaf9561892fe7f5957e4ecb8353f30);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }


    @JavascriptInterface
    public void ShowUserInfoDialog(String wowoid) {
        // Posts ShowUserInfoDialogEvnet with the page's id and opens nothing itself.
        EventUtil.post(new ShowUserInfoDialogEvnet(wowoid));
    }


    /**
     * 获取趣玩ID
     *
     * @return
     */
    @JavascriptInterface
    public String GetWowoID() {
        // Returns the constructor's wowoid unchanged, whereas JSCallBack reads the id from the
        // current user.
        return wowoid;
    }


    /**
     * 客户端向h5传输公用参数
     */
    @JavascriptInterface
    public String JsCallGetBaseParam() {
        String json = "";
        try {
            // If building the JSON throws, the page receives an empty string.
            json = new JSONObject(getBaseParams()).toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        LogUtil.e("js base param json==" + json);
        return json;
    }


    public HashMap getBaseParams() {
        // Built once and cached. country_new and timer below are updated on every call, and a
        // shallow clone is returned so callers cannot alter the cache.
        if (baseParams == null) {
            baseParams = new HashMap<>();
            // 设备root
            baseParams.put("is_root", UtilsHelper.isRooted() ? "1" : "0");
            // 设备ID
            baseParams.put("imei", UtilsHelper.getImei(context));
            // mac地址
            baseParams.put("mac", UtilsHelper.getMacAddress(context));
            // wifi mac
            baseParams.put("wifi_mac", UtilsHelper.getWifiMac(context));
            // 是否模拟器
            baseParams.put("is_emulator", UtilsHelper.isEmulator(context) ? "1" : "0");
            // 应用渠道
            baseParams.put("channel", UtilsHelper.getChannel(context));
            // 设备运行商
            baseParams.put("carrier", UtilsHelper.getOperatorName(context));
            // 网络类型
            baseParams.put("net", UtilsHelper.getNetWorkType(context));
            // 系统版本
            baseParams.put("android_ver", UtilsHelper.getSystemVersion());
            // 设备品牌
            baseParams.put("brand", UtilsHelper.getDeviceBrand());
            // 版本号
            baseParams.put("version_code", String.valueOf(UtilsHelper.getVersionCode(context)));
            // 版本名称
            baseParams.put("version_name", UtilsHelper.getVersionName(context));
            // 应用包名
            baseParams.put("package_name", AppUtils.getAppPackageName());
            // 操作系统, 固定android
            baseParams.put("os", "android");
            // 语言
            baseParams.put("language", UtilsHelper.getSystemLanguage());
            baseParams.put("android_id", UtilsHelper.getAndroidid(context));
            baseParams.put("yz_code", UtilsHelper.readYzFile());
        }
        // 国籍代号
        try {
            UserModel user = context.getSafeUser();
            if (user != null) {
                baseParams.put("country_new", user.getCountry());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        LogUtil.e("eee", "渠道号：" + UtilsHelper.getChannel(context));
        LogUtil.e("eee", "包名：" + AppUtils.getAppPackageName());
        baseParams.put("timer", System.nanoTime() + "");

        return (HashMap) baseParams.clone();
    }


}
