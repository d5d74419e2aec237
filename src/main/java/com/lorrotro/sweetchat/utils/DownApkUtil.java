/*
 * Downloads an APK from a URL behind a progress dialog, then starts the system installer for it.
 * GoDownload first records the active network type, then shows a dialog that can't be cancelled.
 * Tapping its button (after an install-permission check on Android O and later) starts a
 * background thread in downFile. That thread reuses a finished APK if one exists; otherwise it
 * requests the file with retries, streams it to a temporary file and renames it. Progress and
 * completion go through downloadHandler, which updates the bar and on finish dismisses the dialog
 * and calls updateApk; a failure only dismisses the dialog.
 */
package com.lorrotro.sweetchat.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Proxy;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.daimajia.numberprogressbar.NumberProgressBar;
import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.base.BaseActivity;
import com.lorrotro.sweetchat.utils.android7.FileProvider7;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.conn.params.ConnManagerPNames;
import org.apache.http.conn.params.ConnRoutePNames;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;

public class DownApkUtil {
    public static final String NETWOTK_TYPE_CMNET = "cmnet";
    public static final String NETWOTK_TYPE_CMWAP = "cmwap";
    public static final String NETWOTK_TYPE_UNINET = "uninet";
    public static final String NETWOTK_TYPE_UNIWAP = "uniwap";
    public static final String NETWOTK_TYPE_CTNET = "ctnet";
    public static final String NETWOTK_TYPE_CTWAP = "ctwap";
    public static final String NETWOTK_TYPE_GNET_3 = "3gnet";
    public static final String NETWOTK_TYPE_GWAP_3 = "3gwap";
    /**
     * Only initNetWorkType sets this, and excuteDownLoad reads it to decide whether to route
     * through the system proxy. It stays null unless the connection is Wi-Fi or mobile with a
     * recognised extra-info value.
     */
    private String networkType;
    private TextView dialog_confirm;
    private String title;
    private String msg;
    private String name;
    private String apk_url;
    private String packages;
    Activity mContext;
    /**
     * These two codes are the only ones downloadHandler acts on.
     */
    private static final int MSG_CHANGE = 101;
    private static final int MSG_FINISH = 102;
    private NumberProgressBar progress;
    /**
     * File name without extension, taken from the URL in the constructor. Both downFile and
     * updateApk build "<apkname>.apk" from it, so they agree on the file.
     */
    String apkname;
    private Dialog dialog;
    private String str_update = "";
    private String str_apk = "";

    public DownApkUtil(BaseActivity mContext, String title, String msg, String name,
                       String apk_url, String packages) {
        this.mContext = mContext;
        this.str_update = mContext.getStrRes(R.string.xiazai);
        this.str_apk = mContext.getStrRes(R.string.zhengzaixiazaianzhua_a02703dd408efa7bb8053f0959897498);
        this.title = title;
        this.msg = msg;
        this.name = name;
        this.apk_url = apk_url;
        this.packages = packages;
        // Keeps the last path segment and drops its final extension: a URL ending in
        // /dl/app-1.2.apk gives "app-1.2.apk" and then "app-1.2". A segment without a dot is kept
        // whole. An empty URL, or one without "/", leaves apkname null, so the file name becomes
        // "null.apk".
        try {
            if (!TextUtils.isEmpty(apk_url) && apk_url.contains("/")) {
                String urlFileName = apk_url.substring(apk_url.lastIndexOf("/") + 1);
                this.apkname = urlFileName;
                if (urlFileName.contains(".")) {
                    this.apkname = urlFileName.substring(0, urlFileName.lastIndexOf("."));
                }
            }
        } catch (Exception e) {
            this.apkname = "book";
        }
    }

    /**
     * The order matters: networkType must be set before downFile runs, and UpdateRightNow creates
     * the progress bar and button that DownLoad and downloadHandler use.
     */
    public void GoDownload() {
        initNetWorkType(mContext);
        UpdateRightNow();
    }

    /**
     * Returns 0 if the package lookup throws.
     */
    public int getVersionCode(Context ctx) {
        int versionCode = 0;
        try {
            versionCode = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(),
                    0).versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    void downFile(final String url) {
        // Network and file I/O run off the calling thread; every UI change goes through
        // downloadHandler.
        Thread tr = new Thread() {

            @Override
            public void run() {
                InputStream dataIn = null;
                FileOutputStream fout = null;
                HttpClient client = null;
                boolean isError = false;
                try {
                    String apkDownloadPath = UtilsHelper.getApkDownloadPath(mContext);
                    String fileName = apkname + ".apk";
                    // Data is written to "<name>.apk.tmp" and renamed only after the whole body is
                    // written, so an existing "<name>.apk" counts as complete.
                    File tmpFile = new File(apkDownloadPath, fileName + ".tmp");
                    File apkFile = new File(apkDownloadPath, fileName);
                    // A file finished earlier skips the network and goes straight to install.
                    if (apkFile.exists()) {
                        downloadHandler.sendEmptyMessage(MSG_FINISH);
                        return;
                    }


                    URL u = new URL(url);
                    HttpParams params = new BasicHttpParams();
                    // Sets 120-second limits on the connection-manager wait, socket reads and
                    // connecting, and turns off Expect: 100-continue.
                    params.setParameter(ConnManagerPNames.TIMEOUT, 120000L).
                            setParameter(HttpConnectionParams.SO_TIMEOUT, 120000).
                            setParameter(HttpProtocolParams.USE_EXPECT_CONTINUE, false).
                            setParameter(HttpConnectionParams.CONNECTION_TIMEOUT, 120000);
                    client = new DefaultHttpClient(params);
                    HttpGet httpget = new HttpGet(u.toString());

                    HttpResponse res = excuteDownLoad(client, httpget, u);

                    // isReconnect receives retry values 0, 1, 2 and so on, and gives up at 7. A
                    // bad response can therefore be re-requested up to 7 times (8 requests in
                    // all), each on a fresh client after the old one is shut down.
                    int retry = 0;
                    while (isReconnect(res, retry++)) {
                        client.getConnectionManager().shutdown();
                        client = new DefaultHttpClient(params);
                        res = excuteDownLoad(client, httpget, u);
                    }
                    if (res == null) {
                        downloadFailed();
                        return;
                    }
                    if (res.getStatusLine().getStatusCode() != HttpStatus.SC_OK) {
                        downloadFailed();
                        return;
                    } else {
                        // The content length is cast to int and must be larger than 1,048,576
                        // bytes; an unknown length (-1) also fails here.
                        int fileSize = (int) res.getEntity().getContentLength();
                        if (fileSize <= APK_SIZE_MIN_THRESHOLD) {
                            downloadFailed();
                            return;
                        }
                        dataIn = res.getEntity().getContent();
                        fout = new FileOutputStream(tmpFile);

                        byte[] buffer = new byte[4096];
                        int length;
                        long downloaded = 0;

                        while ((length = dataIn.read(buffer)) > 0) {
                            fout.write(buffer, 0, length);
                            // progress in percent, read by the handler
                            downloaded += length;
                            // Percentage of bytes received so far: 2,000,000 of 4,000,000 gives
                            // 50. The multiplication is done in long, since downloaded is long.
                            signal = (int) (downloaded * 100 / fileSize);
                            downloadHandler.sendEmptyMessage(MSG_CHANGE);
                        }
                        if (tmpFile.renameTo(apkFile)) {
                            if (mContext != null) {
                                Message msg = new Message();
                                msg.what = MSG_FINISH;
                                msg.obj = apkFile;
                                downloadHandler.sendMessage(msg);
                            }
                        } else {
                            // A rename failure goes through the catch, so the finally block
                            // dismisses the dialog.
                            isError = true;
                            throw new Exception("rename file failed");
                        }
                    }

                } catch (Exception ex) {
                    isError = true;
                } finally {
                    // isError is set only on exceptions. The null, non-OK and too-small paths
                    // already called downloadFailed before returning, so each failure dismisses
                    // the dialog once.
                    if (isError) {
                        downloadFailed();
                    }
                    if (dataIn != null)
                        try {
                            dataIn.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    if (fout != null)
                        try {
                            fout.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    if (client != null)
                        client.getConnectionManager().shutdown();
                }
            }
        };

        tr.start();
    }

    /**
     * Minimum accepted body size, shared by isReconnect and downFile.
     */
    final static private int APK_SIZE_MIN_THRESHOLD = 1024 * 1024; // 1M

    /**
     * Returns true (retry) only when the response exists, is non-OK or no larger than 1 MiB, and
     * retry is at most 6. Before a retry it closes the response content and sleeps 50 ms. A null
     * response or an interrupted sleep stops retrying; an I/O error while closing goes on to
     * downFile's catch.
     */
    final boolean isReconnect(HttpResponse res, int retry) throws IllegalStateException, IOException {
        if (res == null) {
            return false;
        }
        if (res.getStatusLine().getStatusCode() != HttpStatus.SC_OK
                || res.getEntity().getContentLength() <= APK_SIZE_MIN_THRESHOLD) {
            if (retry > 6) {
                return false;
            }
            res.getEntity().getContent().close();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e1) {
                e1.printStackTrace();
                return false;
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * For the four constants ending in "wap", when the platform reports a default proxy host and
     * port, the request goes through that proxy with the target host taken from the URL. Every
     * other case sends the GET directly.
     */
    final HttpResponse excuteDownLoad(HttpClient client, HttpGet httpget, URL url) throws ClientProtocolException, IOException {
        HttpResponse res = null;
        if (NETWOTK_TYPE_CMWAP.equals(networkType)
                || NETWOTK_TYPE_UNIWAP.equals(networkType)
                || NETWOTK_TYPE_CTWAP.equals(networkType)
                || NETWOTK_TYPE_GWAP_3.equals(networkType)) {
            String host = Proxy.getDefaultHost();
            int port = Proxy.getDefaultPort();
            if (!TextUtils.isEmpty(host) && port != -1) {
                HttpHost httpHost = new HttpHost(Proxy.getDefaultHost(),
                        Proxy.getDefaultPort(), "http");
                HttpHost targetHost = new HttpHost(url.getHost(), url.getPort(), url.getProtocol());
                client.getParams().setParameter(ConnRoutePNames.DEFAULT_PROXY, httpHost);
                res = client.execute(targetHost, httpget);
            } else {
                res = client.execute(httpget);
            }
        } else {
            res = client.execute(httpget);
        }
        return res;
    }

    /**
     * Dismisses the dialog if it is showing; no message or retry is offered.
     */
    final void downloadFailed() {
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    }

    /**
     * Built with the no-argument constructor, so it is bound to the looper of the thread that
     * constructs DownApkUtil, and handleMessage runs on that thread.
     */
    Handler downloadHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_CHANGE:
                    // Shows the percentage the worker wrote; the button stays disabled once
                    // downloading starts.
                    progress.setProgress(signal);
                    dialog_confirm.setEnabled(false);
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
     * Latest download percentage, written by the worker thread and shown on MSG_CHANGE.
     */
    int signal = 0;

    /**
     * Rebuilds the same path downFile wrote to, and opens it with an ACTION_VIEW intent whose data
     * and type are set through FileProvider7 with the APK MIME type.
     */
    void updateApk() {

        String apkDownloadPath = UtilsHelper.getApkDownloadPath(mContext);
        File apkFile = new File(apkDownloadPath, apkname + ".apk");
        Intent intent = new Intent(Intent.ACTION_VIEW);
        FileProvider7.setIntentDataAndType(mContext,
                intent, "application/vnd.android.package-archive", apkFile, true);
        mContext.startActivity(intent);
    }

    /**
     * Resets and shows the bar, and sends MSG_CHANGE at once so the button is disabled before any
     * data arrives, then starts the worker.
     */
    protected void DownLoad() {

        progress.setProgress(0);
        progress.setVisibility(View.VISIBLE);
        downloadHandler.sendEmptyMessage(MSG_CHANGE);
        downFile(apk_url);
    }

    private void UpdateRightNow() {
        // setCancelable(false) keeps the back key from closing the dialog, so it closes through
        // MSG_FINISH or downloadFailed.
        dialog = new Dialog(mContext, R.style.dialog_style);
        View contentView = View.inflate(mContext, R.layout.dialog_update, null);
        dialog.setContentView(contentView);
        ImageView dialog_title = (ImageView) contentView.findViewById(R.id.update_dialog_text_title);
        TextView dialog_message = (TextView) contentView.findViewById(R.id.update_dialog_text_message);
        dialog_confirm = (TextView) contentView.findViewById(R.id.update_dialog_text_button);
        dialog_confirm.setEnabled(true);
        progress = (NumberProgressBar) contentView.findViewById(R.id.view_update_progress_bar);
        progress.setVisibility(View.GONE);
        dialog_confirm.setText(mContext.getResources().getString(R.string.lijixiazai_2a813bc3ebf0beb0b8d84849522c7c41));
        dialog_message.setText(msg);
        dialog_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On Android O and later, an app targeting O needs canRequestPackageInstalls
                // before it can start the installer. Without it the user is sent to the settings
                // screen and must tap the button again after granting it.
                if(Build.VERSION.SDK_INT>= Build.VERSION_CODES.O) {
                    //先获取是否有安装未知来源应用的权限
                    if (mContext.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.O) {
                        boolean haveInstallPermission = mContext.getPackageManager().canRequestPackageInstalls();
                        if (!haveInstallPermission) {
                            // The toast shows the app name cut at its first "-": "Chat-Dev"
                            // becomes "Chat".
                            String tip = mContext.getResources().getString(R.string.app_name);
                            try {
                                if (tip.indexOf("-") != -1) {
                                    tip = tip.substring(0, tip.indexOf("-"));
                                }
                            } catch (Exception e) {
                            }
                            ToastUtils.showLong(String.format(mContext.getResources().getString(R.string.android_8_0_tip), tip));
                            UtilsHelper.startInstallPermissionSettingActivity(mContext);

                        } else {
                            DownLoad();
                        }
                    }
                }else {
                    DownLoad();
                }
            }
        });
        dialog.setCancelable(false);
        dialog.show();
    }


    /**
     * For mobile, the extra-info string is matched case-insensitively against the eight constants;
     * Wi-Fi gives "wifi". No active or connected network, empty extra info or an unmatched value
     * leaves the field unchanged, and exceptions are ignored.
     */
    public void initNetWorkType(Context context) {
        try {
            ConnectivityManager mConnectivityManager = (ConnectivityManager)
                    context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
            if (mNetworkInfo != null) {

                if (mNetworkInfo.isConnected()) {
                    String netType = mNetworkInfo.getTypeName().toUpperCase();

                    if (netType != null) {
                        if (netType.equals("MOBILE")) {
                            String extraInfo = mNetworkInfo.getExtraInfo();
                            if (TextUtils.isEmpty(extraInfo))

                            {
                                return;
                            }
                            extraInfo = extraInfo.toLowerCase();
                            if (extraInfo.equalsIgnoreCase(NETWOTK_TYPE_CMNET)) {
                                networkType = NETWOTK_TYPE_CMNET;
                            } else if (extraInfo.equalsIgnoreCase(NETWOTK_TYPE_CMWAP)) {
                                networkType = NETWOTK_TYPE_CMWAP;
                            } else if (extraInfo.equalsIgnoreCase(NETWOTK_TYPE_CTNET)) {
                                networkType = NETWOTK_TYPE_CTNET;
                            } else if (extraInfo.equalsIgnoreCase(NETWOTK_TYPE_CTWAP)) {
                                networkType = NETWOTK_TYPE_CTWAP;
                            } else if (extraInfo.equalsIgnoreCase(NETWOTK_TYPE_GNET_3)) {
                                networkType = NETWOTK_TYPE_GNET_3;
                            } else if (extraInfo.equalsIgnoreCase(NETWOTK_TYPE_GWAP_3)) {
                                networkType = NETWOTK_TYPE_GWAP_3;
                            } else if (extraInfo.equalsIgnoreCase(NETWOTK_TYPE_UNINET)) {
                                networkType = NETWOTK_TYPE_UNINET;
                            } else if (extraInfo.equalsIgnoreCase(NETWOTK_TYPE_UNIWAP)) {
                                networkType = NETWOTK_TYPE_UNIWAP;
                            }

                        } else if (netType.equals("WIFI")) {
                            networkType = "wifi";

                        }
                    }

                }
            }
        } catch (Exception e) {
        }
    }
}
