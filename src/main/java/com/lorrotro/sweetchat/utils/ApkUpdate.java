/*
 * Offers an in-app update when the UpdateModel holds an APK URL and a version code above the
 * installed one. UpdateSoft detects the network type and shows the dialog. The dialog's button
 * starts DownLoad, which fetches the APK on a worker thread with Apache HttpClient, retrying weak
 * responses and using the system proxy on wap APNs. The worker passes progress through signal and
 * two message codes to downloadHandler, which updates the bar and, when done, opens the file in
 * the package installer. UpdateRightNow creates the dialog, button and bar, so it must run before
 * DownLoad or the handler.
 */
package com.lorrotro.sweetchat.utils;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Proxy;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.daimajia.numberprogressbar.NumberProgressBar;
import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.base.BaseActivity;
import com.lorrotro.sweetchat.utils.android7.FileProvider7;
import com.lorrotro.sweetchat.utils.update.UpdateModel;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import org.apache.http.HttpEntity;
import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

@SuppressLint("DefaultLocale")
public class ApkUpdate {
    /**
     * Used for views, package info, the download path and the installer; mContext, the same
     * caller's Activity, serves resources and permission checks.
     */
    Context m_context;
    private Dialog dialog;
    private LayoutInflater inflater;
    /**
     * Percent from 0 to 100, written by the worker and read on the main thread when MSG_CHANGE is
     * handled.
     */
    int signal = 0;
    private NumberProgressBar progressBar;

    /**
     * APN names matched in initNetWorkType; only the four wap values route requests through the
     * system proxy.
     */
    public static final String NETWOTK_TYPE_CMNET = "cmnet";
    public static final String NETWOTK_TYPE_CMWAP = "cmwap";

    public static final String NETWOTK_TYPE_CTNET = "ctnet";
    public static final String NETWOTK_TYPE_CTWAP = "ctwap";

    public static final String NETWOTK_TYPE_GNET_3 = "3gnet";
    public static final String NETWOTK_TYPE_GWAP_3 = "3gwap";

    public static final String NETWOTK_TYPE_UNINET = "uninet";
    public static final String NETWOTK_TYPE_UNIWAP = "uniwap";

    /**
     * Null until initNetWorkType recognises an APN or wifi; null or any non-wap value means a
     * direct request.
     */
    private String networkType;
    /**
     * 1 MiB: a 200 response must declare a longer body to count as the APK, so a 900 KB error page
     * is retried and then rejected.
     */
    private static final int APK_SIZE_MIN_THRESHOLD = (1024 * 1024);
    private Activity mContext;

    private static final int MSG_CHANGE = 101;
    private static final int MSG_FINISH = 102;

    private Button update_dialog_text_button;
    UpdateModel model;
    private String str_update = "";
    private String str_apk = "";

    public ApkUpdate(BaseActivity context, Context m_context, UpdateModel model) {
        this.mContext = context;
        this.m_context = m_context;
        this.model = model;
        inflater = LayoutInflater.from(m_context);
        str_update = mContext.getString(R.string.gengxin_32ac152be1911e9360047dcb0898cf70);
        str_apk = context.getStrRes(R.string.zhengzaixiazaianzhua_a02703dd408efa7bb8053f0959897498);
    }

    /**
     * Returns false without showing anything when the URL is empty or the remote version is not
     * newer, e.g. remote 12 against installed 12.
     */
    public boolean UpdateSoft() {
        if (TextUtils.isEmpty(model.getApk_url()) || model.getVersionCode() <= getVersionCode(m_context)) {
            return false;
        }
        initNetWorkType(m_context);
        UpdateRightNow();
        return true;
    }

    /**
     * Falls back to 0 if the lookup throws, so any positive remote version then counts as newer.
     */
    public int getVersionCode(Context context) {
        int versionCode = 0;
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            versionCode = packageInfo.versionCode;
        } catch (Exception e) {
            e.printStackTrace();

        }
        return versionCode;
    }


    /**
     * 下载apk
     */
    void downFile(final String uri) {
        // Runs off the main thread; UI work goes through downloadHandler, except for
        // downloadFailed.
        new Thread() {
            public void run() {
                HttpClient client = null;
                try {
                    URL url = new URL(uri);
                    client = new DefaultHttpClient();
                    HttpParams httpParams = client.getParams();

                    HttpConnectionParams.setConnectionTimeout(httpParams, 10000);
                    HttpConnectionParams.setSoTimeout(httpParams, 10000);

                    HttpGet get = new HttpGet(uri);
                    HttpResponse response;
                    byte[] buff = new byte[3 * 1024];
                    int index = 0;
                    int count = 0;
                    HttpEntity entity = null;

                    // count starts at 0 and isReconnect refuses once it exceeds 6, so at most
                    // eight requests are sent; an exception here aborts the download.
                    do {
                        response =    excuteDownLoad(client, get, url);
                        if (!isReconnect(response, count)) {
                            break;
                        }
                        count++;
                    } while(true);
                    // Rechecked because the loop also ends on a null response or when retries run
                    // out.
                    if (response == null || response.getStatusLine().getStatusCode() != HttpStatus.SC_OK
                            || response.getEntity().getContentLength() <= APK_SIZE_MIN_THRESHOLD) {
                        downloadFailed();
                        return;
                    }
                    entity = response.getEntity();
                    InputStream is = entity.getContent();
                    File dir = new File(UtilsHelper.getApkDownloadPath(m_context));
                    if (!dir.exists() || !dir.isDirectory()) {
                        dir.mkdirs();

                    }
                    // Throws for a name that leaves the download directory, which lands in the
                    // catch below.
                    File file = getApkFile();
                    FileOutputStream fos = new FileOutputStream(file.getAbsoluteFile());
                    try {
                        long current = 0;
                        long contentLength = entity.getContentLength();
                        while ((index = is.read(buff)) != -1) {
                            fos.write(buff, 0, index);
                            current += index;
                            // Percent of the declared length: 2,621,440 of 5,242,880 bytes gives
                            // 50. The length passed the 1 MiB check, so it is never zero, and the
                            // long product avoids int overflow.
                            signal = (int) (current * 100 / contentLength);
                            downloadHandler.sendEmptyMessage(MSG_CHANGE);
                        }
                    } finally {
                        try {
                            is.close();
                        } finally {
                            fos.close();
                        }
                    }
                    // Sent only after both streams are closed, so the installer opens a complete
                    // file.
                    downloadHandler.sendEmptyMessage(MSG_FINISH);
                } catch (Exception e) {
                    // Any failure, an invalid name included, just closes the dialog without a
                    // message.
                    e.printStackTrace();
                    downloadFailed();
                } finally {
                    if (client != null)
                        client.getConnectionManager().shutdown();
                }
            }
        }.start();
    }

    /**
     * Returns true, asking for another request, only for a non-null response that is not a 200
     * with a body above 1 MiB, and only while retry is at most 6. It first closes the rejected
     * body so the client can reuse its connection, then pauses 50 ms; an interruption stops
     * retrying.
     */
    final boolean isReconnect(HttpResponse response, int retry) throws IllegalStateException, IOException {
        if (response != null) {
            final int statusCode = response.getStatusLine().getStatusCode();
            if (statusCode == HttpStatus.SC_OK && response.getEntity().getContentLength() > APK_SIZE_MIN_THRESHOLD) {
                return false;
            }
            if (retry > 6) {
                return false;
            }
            response.getEntity().getContent().close();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                e.printStackTrace();
                return false;
            }
            return true;
        }
        return false;
    }

    /**
     * On a wap APN with a system proxy host and port, the proxy becomes the client's default
     * route, which stays for every retry, and the GET goes to a target host built from the URL;
     * otherwise it is sent directly.
     */
    final HttpResponse excuteDownLoad(HttpClient client, HttpGet get, URL url) throws ClientProtocolException, IOException {
        HttpResponse response = null;
        if (NETWOTK_TYPE_CMWAP.equals(networkType) || NETWOTK_TYPE_UNIWAP.equals(networkType) || NETWOTK_TYPE_CTWAP.equals(networkType) || NETWOTK_TYPE_GWAP_3.equals(networkType)) {
            if (!TextUtils.isEmpty(Proxy.getDefaultHost()) && Proxy.getDefaultPort() != -1) {
                HttpHost httphost = new HttpHost(Proxy.getDefaultHost(), Proxy.getDefaultPort(), "http");
                HttpHost targetHost = new HttpHost(url.getHost(), url.getPort(), url.getProtocol());
                client.getParams().setParameter("http.route.default-proxy", httphost);
                response = client.execute(targetHost, get);
            } else {
                response = client.execute(get);
            }
        } else {
            response = client.execute(get);
        }
        return response;
    }

    final void downloadFailed() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }


    /**
     * Builds <download path>/<uploadApkName>.apk and throws unless its canonical parent equals the
     * canonical download directory: "app" passes, while "../app" or "sub/app" fails. The worker
     * and updateApk both call it, so they agree on the file.
     */
    private File getApkFile() throws IOException {
        String updateReleasePath = UtilsHelper.getApkDownloadPath(m_context);
        File file = new File(updateReleasePath, model.getUploadApkName() + ".apk");
        File base = new File(updateReleasePath, ".").getCanonicalFile();
        File parent = file.getCanonicalFile().getParentFile();
        if (parent == null || !parent.equals(base)) {
            throw new IOException("Invalid apk name: " + model.getUploadApkName());
        }
        return file;
    }

    /**
     * Returns quietly for a rejected name; otherwise opens the file with an ACTION_VIEW intent
     * typed as an APK, its data set by FileProvider7.
     */
    void updateApk() {
        File file;
        try {
            file = getApkFile();
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        FileProvider7.setIntentDataAndType(m_context, intent, "application/vnd.android.package-archive", file, true);
        m_context.startActivity(intent);
    }

    /**
     * Bound at construction to the constructing thread's Looper, so ApkUpdate must be built on the
     * main thread for these view calls.
     */
    Handler downloadHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_CHANGE:
                    progressBar.setProgress(signal);
                    // Stays disabled once the download starts, so the button cannot launch a
                    // second worker.
                    update_dialog_text_button.setEnabled(false);

                    break;
                case MSG_FINISH:
                    dialog.dismiss();
                    updateApk();

                    break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * MSG_CHANGE is queued before the worker starts so the button is disabled before any data
     * arrives.
     */
    protected void DownLoad() {
        progressBar.setProgress(0);
        progressBar.setVisibility(View.VISIBLE);

        downloadHandler.sendEmptyMessage(MSG_CHANGE);
        downFile(model.getApk_url());
    }

    private void UpdateRightNow() {
        dialog = new Dialog(m_context, R.style.dialog_style);
        View view = View.inflate(m_context, R.layout.dialog_update, null);
        dialog.setContentView(view);
        TextView title = (TextView) view.findViewById(R.id.update_dialog_text_title);
        TextView message = (TextView) view.findViewById(R.id.update_dialog_text_message);
        update_dialog_text_button = (Button) view.findViewById(R.id.update_dialog_text_button);
        update_dialog_text_button.setEnabled(true);
        progressBar = (NumberProgressBar) view.findViewById(R.id.view_update_progress_bar);
        progressBar.setVisibility(View.GONE);

        update_dialog_text_button.setText(mContext.getResources().getString(R.string.lijixiazai_2a813bc3ebf0beb0b8d84849522c7c41));
        title.setText(mContext.getResources().getString(R.string.xinbanbengengxin_e123cd306c1f286578dcd0fc856899a0));
        message.setText(model.getMsg());
        update_dialog_text_button.setOnClickListener(new View.OnClickListener() {
            @TargetApi(Build.VERSION_CODES.O)
            @Override
            public void onClick(View v) {
                // From Android 8.0, an app targeting that level needs the user's leave to install
                // unknown apps. Without it the user gets a toast and the settings page, and must
                // tap again after granting.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                    int targetSdkVersion = mContext.getApplicationInfo().targetSdkVersion;
                    //android 8.0
                    if (targetSdkVersion >= android.os.Build.VERSION_CODES.O) {
                        boolean haveInstallPermission = mContext.getPackageManager().canRequestPackageInstalls();
                        //先获取是否有安装未知来源应用的权限
                        if (!haveInstallPermission) {
                            String appname = mContext.getResources().getString(R.string.app_name);
                            try {
                                // Keeps the app name up to its first hyphen, e.g. "Chat-beta"
                                // becomes "Chat".
                                if (appname.indexOf("-") != -1) {
                                    appname = appname.substring(0, appname.indexOf("-"));
                                }
                            } catch (Exception e) {
                            }
                            ToastUtils.showLong(String.format(mContext.getResources().getString(R.string.android_8_0_tip), appname));
                            UtilsHelper.startInstallPermissionSettingActivity(mContext);
                        } else {
                            DownLoad();
                        }
                    }
                } else {
                    DownLoad();
                }
            }
        });
        // Only forced == 1 blocks dismissal by back press or outside tap.
        if (model.getForced() == 1) {
            dialog.setCancelable(false);
        } else {
            dialog.setCancelable(true);
        }
        dialog.show();
    }

    /**
     * For a connected mobile network the extra info is matched against the eight APN constants,
     * and wifi gives "wifi". Anything else, including an exception, leaves networkType as it was.
     */
    public void initNetWorkType(Context context) {
        try {
            ConnectivityManager connectivManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo iNetworkInfo = connectivManager.getActiveNetworkInfo();
            if (iNetworkInfo != null && iNetworkInfo.isConnected()) {
                String rawTypeName = iNetworkInfo.getTypeName();
                if (rawTypeName != null) {
                    String typeName = rawTypeName.toUpperCase();
                    if (typeName.equals("MOBILE")) {
                        String typeExtra = iNetworkInfo.getExtraInfo();
                        if (TextUtils.isEmpty(typeExtra)) {
                        } else {
                            typeExtra = typeExtra.toLowerCase();
                            if (typeExtra.equalsIgnoreCase(NETWOTK_TYPE_CMNET)) {
                                networkType = NETWOTK_TYPE_CMNET;
                            } else if (typeExtra.equalsIgnoreCase(NETWOTK_TYPE_CMWAP)) {
                                networkType = NETWOTK_TYPE_CMWAP;
                            } else if (typeExtra.equalsIgnoreCase(NETWOTK_TYPE_CTNET)) {
                                networkType = NETWOTK_TYPE_CTNET;
                            } else if (typeExtra.equalsIgnoreCase(NETWOTK_TYPE_CTWAP)) {
                                networkType = NETWOTK_TYPE_CTWAP;
                            } else if (typeExtra.equalsIgnoreCase(NETWOTK_TYPE_GNET_3)) {
                                networkType = NETWOTK_TYPE_GNET_3;
                            } else if (typeExtra.equalsIgnoreCase(NETWOTK_TYPE_GWAP_3)) {
                                networkType = NETWOTK_TYPE_GWAP_3;
                            } else if (typeExtra.equalsIgnoreCase(NETWOTK_TYPE_UNINET)) {
                                networkType = NETWOTK_TYPE_UNINET;
                            } else if (typeExtra.equalsIgnoreCase(NETWOTK_TYPE_UNIWAP)) {
                                networkType = NETWOTK_TYPE_UNIWAP;

                            }
                        }
                    } else if (typeName.equals("WIFI")) {
                        networkType = "wifi";
                    }
                }
            }
        } catch (Exception e) {
        }
    }


}
