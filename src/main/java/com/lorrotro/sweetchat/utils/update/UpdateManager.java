package com.lorrotro.sweetchat.utils.update;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import bolts.Continuation;
import bolts.Task;

import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.daimajia.numberprogressbar.NumberProgressBar;
import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.base.BaseActivity;
import com.lorrotro.sweetchat.event.ShowActiveDialogEvent;
import com.lorrotro.sweetchat.utils.DownloadUtil;
import com.lorrotro.sweetchat.utils.EventUtil;
import com.lorrotro.sweetchat.utils.FileUtil;
import com.lorrotro.sweetchat.utils.LogUtil;
import com.lorrotro.sweetchat.utils.UtilsHelper;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloadSampleListener;
import com.liulishuo.filedownloader.FileDownloader;

import java.io.File;
import java.util.concurrent.Callable;

/**
 * APP更新
 */


public class UpdateManager {

    private BaseActivity mContext;
    /**
     * Overwritten by each entry point and read later by the dialog and the download listeners, so
     * it always holds the last model passed in.
     */
    private UpdateModel mData;
    /**
     * Rebuilt on every showUpdateDialog call, including the retries after a failed download.
     */
    private Dialog mDialog;
    private NumberProgressBar mProgress;
    private TextView mDownloadBtn;
    private ImageView iv_close;

    public UpdateManager(BaseActivity context) {
        mContext = context;
    }


    /**
     * 检查APP版本更新
     *
     * @param updateModel
     */
    public void update(UpdateModel updateModel) {
        // A null model is ignored and leaves the previous mData in place.
        if (updateModel == null) {
            return;
        }
        mData = updateModel;

        // An empty apk_url means there is nothing to download, so this case posts
        // ShowActiveDialogEvent, the same as when the server version is not newer.
        if (!TextUtils.isEmpty(mData.getApk_url())) {
            int netVersion = mData.getVersionCode();
            int localVersion = UtilsHelper.getVersionCode(mContext);
            Log.e("ddd", "当前版本：" + localVersion);
            Log.e("ddd", "最新版本：" + netVersion);
            // The check is strictly greater, so equal codes such as 12 and 12 count as up to date.
            if (netVersion > localVersion) {
                showUpdateDialog();

            } else {
                EventUtil.post(new ShowActiveDialogEvent());
            }
        } else {
            EventUtil.post(new ShowActiveDialogEvent());
        }
    }


    /**
     * 检查APP版本更新
     * 主要加了个toast显示
     *
     * @param updateModel
     */
    public void updateCallme(UpdateModel updateModel) {
        if (updateModel == null) {
            return;
        }
        mData = updateModel;

        // Unlike update, an empty apk_url here produces no event and no toast.
        if (!TextUtils.isEmpty(mData.getApk_url())) {
            int netVersion = mData.getVersionCode();
            int localVersion = UtilsHelper.getVersionCode(mContext);
            Log.e("ddd", "当前版本：" + localVersion);
            Log.e("ddd", "最新版本：" + netVersion);
            if (netVersion > localVersion) {
                showUpdateDialog();
            } else {
                mContext.showToast(mContext.getStrRes(R.string.yishizuixinbanbe));
            }
        }
    }

    /**
     * Every outcome here gives visible feedback: the dialog, an already-latest toast, or a
     * check-failed toast when apk_url is empty.
     */
    public void updateNeedToast(UpdateModel updateModel) {
        if (updateModel == null) {
            return;
        }
        mData = updateModel;

        if (!TextUtils.isEmpty(mData.getApk_url())) {
            int netVersion = mData.getVersionCode();
            int localVersion = UtilsHelper.getVersionCode(mContext);
            Log.e("ddd", "当前版本：" + localVersion);
            Log.e("ddd", "最新版本：" + netVersion);
            if (netVersion > localVersion) {
                showUpdateDialog();
            } else {
                mContext.showToast(mContext.getStrRes(R.string.yijingshizuixinbanbe_b29f9b4ce2e7017fd04deb774ff458b7));
            }
        } else {
            mContext.showToast(mContext.getStrRes(R.string.jianchagengxinshibai));
        }
    }

    private void showUpdateDialog() {
        // If the old dialog is still showing, dismissing it fires its dismiss listener, which
        // posts ShowActiveDialogEvent before the new dialog appears.
        if (mDialog != null) {
            mDialog.dismiss();
        }
        mDialog = null;
        mDialog = new Dialog(mContext, R.style.dialog_base_cms);
        // Each call inflates a fresh layout, so from here on the button, close icon and progress
        // bar fields point to this dialog's views.
        View v = View.inflate(mContext, R.layout.dialog_update, null);
        mDialog.setContentView(v);

        //关闭
        iv_close = v.findViewById(R.id.iv_close);
        TextView mUpdateTv = ((TextView) v.findViewById(R.id.update_dialog_text_message));
        mDownloadBtn = ((TextView) v.findViewById(R.id.update_dialog_text_button));
        mDownloadBtn.setEnabled(true);
        mDownloadBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On Android 8.0 and later with target SDK 26 or higher, installing needs the
                // unknown-sources permission. Without it, the user is sent to that settings screen
                // and must tap the button again after granting it.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    if (mContext.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.O) {
                        if (!mContext.getPackageManager().canRequestPackageInstalls()) {
                            try {
                                mContext.showToast(mContext.getStrRes(R.string.update_eight_info));
                            } catch (Exception e) {
                            }
                            UtilsHelper.startInstallPermissionSettingActivity(mContext);
                        } else {
                            toDownload();
                        }
                    }
                } else {
                    toDownload();
                }


            }
        });

        mProgress = ((NumberProgressBar) v.findViewById(R.id.view_update_progress_bar));
        mProgress.setVisibility(View.INVISIBLE);

        mUpdateTv.setText(mData.getMsg());

        // forced == 1 makes the update mandatory, with no close icon and no back or outside-tap
        // cancel. Any other value allows closing.
        if (mData.getForced() == 1) {
            iv_close.setVisibility(View.GONE);
        } else {
            iv_close.setVisibility(View.VISIBLE);
            iv_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDialog.dismiss();
                }
            });
        }

        mDialog.setCancelable(mData.getForced() == 1 ? false : true);
        // Posts the event on every dismissal: the close icon, a cancel, or replacement by a later
        // showUpdateDialog call.
        mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                EventUtil.post(new ShowActiveDialogEvent());
            }
        });
        try {
            // Showing a dialog for a destroyed activity throws, so it is skipped. Any other
            // failure is printed, and the dialog simply does not appear.
            if (!mContext.isDestroyed()) {
                Window window = mDialog.getWindow();
                if (null != window) {
                    WindowManager.LayoutParams wl = window.getAttributes();
                    wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;//高度自适应
                    wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    wl.gravity = Gravity.CENTER;
                    window.setAttributes(wl);
                }
                mDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 开始下载
     */
    private void toDownload() {
        ToastUtils.showShort(mContext.getStrRes(R.string.kaishixiazai_d7f0d336e039d4ba8dd167d0f070b5a3));
        mProgress.setProgress(0);
        mProgress.setMax(100);
        mProgress.setVisibility(View.VISIBLE);
        // Disabled so that repeated taps cannot start several downloads into the same file. Only a
        // failure re-enables it, because the failure path rebuilds the dialog with a new button.
        mDownloadBtn.setEnabled(false);
        LogUtil.e("xxx", "filename===" + mData.getUploadApkName());
        LogUtil.e("xxx", "downloadURL===" + mData.getApk_url());
        String path = UtilsHelper.getApkDownloadPath(mContext);
        //开始下载之前删除
        FileUtil.delectDirs(path);

        // A config value of 0 selects FileDownloader, and any other value selects DownloadUtil.
        // Both write to path/uploadApkName.apk and report to their matching listener below.
        if (mContext.getConfig().getUpdate_down_type() == 0) {
            BaseDownloadTask task = FileDownloader.getImpl().create(mData.getApk_url())
                    .setPath(path + File.separator + mData.getUploadApkName() + ".apk")
                    .setCallbackProgressMinInterval(20)
                    .setListener(mDownloadListener);
            // Any running task with this task's id is paused before the new one starts.
            FileDownloader.getImpl().pause(task.getId());
            task.start();

        } else {
            DownloadUtil.getInstance().download(mData.getApk_url(), path + File.separator + mData.getUploadApkName()
                    + ".apk", listener);

        }
    }

    /**
     * Callbacks for the DownloadUtil path. On success the file is checked against the model's MD5
     * before it is opened.
     */
    DownloadUtil.OnDownloadListener listener = new DownloadUtil.OnDownloadListener() {
        @Override
        public void onDownloadSuccess(String path) {
            final File f = new File(path);
            LogUtil.e("xxx", "file的真实路径为：" + f.getAbsolutePath());

            // Verification runs only when md5 is non-empty and passes isMd5Format. Otherwise the
            // downloaded file is kept but never opened, and only a toast is shown.
            if (!TextUtils.isEmpty(mData.getMd5()) && UtilsHelper.isMd5Format(mData.getMd5().toLowerCase())) {
                // The APK is hashed on a background thread. The comparison, toasts and dialog work
                // continue on the UI thread through UI_THREAD_EXECUTOR.
                Task.callInBackground(new Callable<String>() {
                    @Override
                    public String call() throws Exception {
                        return EncryptUtils.encryptMD5File2String(f);
                    }
                }).continueWith(new Continuation<String, Void>() {
                    @Override
                    public Void then(Task<String> task) throws Exception {
                        // The comparison ignores case, so an uppercase server hash matches a
                        // lowercase hex digest.
                        if (StringUtils.equalsIgnoreCase(mData.getMd5(), task.getResult())) {
                            //文件下载完毕后开始执行安装操作
                            mProgress.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // Runs 1000 ms after a successful check. It is posted through
                                    // the progress bar's view, so it runs on the UI thread.
                                    UtilsHelper.openFile(mContext, f);
                                }
                            }, 1000);

                        } else {
                            //文件下载不完整
                            FileUtils.delete(f);
                            Toast.makeText(mContext, mContext.getStrRes(R.string.wenjianxiazaibuwanzh), Toast.LENGTH_LONG).show();
                            // On a mismatch the file is deleted and a fresh dialog with an enabled
                            // button lets the user retry.
                            showUpdateDialog();
                        }
                        return null;
                    }
                }, Task.UI_THREAD_EXECUTOR);
            } else {
                Toast.makeText(mContext, mContext.getStrRes(R.string.wenjianxiazaimd5yanz), Toast.LENGTH_LONG).show();
            }


        }

        @Override
        public void onDownloading(int progress) {
            // This callback expects progress as a ready-made percentage from 0 to 100, unlike the
            // byte-count callback in mDownloadListener.
            mProgress.setMax(100);
            mProgress.setProgress(progress);
            mProgress.setVisibility(View.VISIBLE);
        }

        @Override
        public void onDownloadFailed() {
            // The toast tells a lost connection apart from other failures. Either way the dialog
            // is rebuilt for a retry.
            if (NetworkUtils.isConnected()) {
                Toast.makeText(mContext, mContext.getStrRes(R.string.wenjianxiazaishibaiq_65d4cf7765bee92a9c42357b2b2ff3f7), Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(mContext, mContext.getStrRes(R.string.meiyoujiancedaowangl), Toast.LENGTH_LONG).show();
            }
            showUpdateDialog();
        }
    };


    /**
     * Callbacks for the FileDownloader path. completed and error mirror onDownloadSuccess and
     * onDownloadFailed, but take the file from task.getPath() and show toasts through ToastUtils.
     */
    private FileDownloadListener mDownloadListener = new FileDownloadSampleListener() {
        @Override
        protected void completed(BaseDownloadTask task) {
            super.completed(task);
            final File f = new File(task.getPath());
            LogUtil.e("xxx", "file的真实路径为：" + f.getAbsolutePath());
            // Same MD5 check and install-or-retry handling as in onDownloadSuccess.
            if (!TextUtils.isEmpty(mData.getMd5()) && UtilsHelper.isMd5Format(mData.getMd5().toLowerCase())) {
                Task.callInBackground(new Callable<String>() {
                    @Override
                    public String call() throws Exception {
                        return EncryptUtils.encryptMD5File2String(f);
                    }
                }).continueWith(new Continuation<String, Void>() {
                    @Override
                    public Void then(Task<String> task) throws Exception {
                        if (StringUtils.equalsIgnoreCase(mData.getMd5(), task.getResult())) {
                            //文件下载完毕后开始执行安装操作
                            mProgress.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    UtilsHelper.openFile(mContext, f);
                                }
                            }, 1000);

                        } else {
                            //文件下载不完整
                            FileUtils.delete(f);
                            ToastUtils.showLong(mContext.getStrRes(R.string.wenjianxiazaibuwanzh));
                            showUpdateDialog();
                        }
                        return null;
                    }
                }, Task.UI_THREAD_EXECUTOR);
            } else {
                ToastUtils.showLong(mContext.getStrRes(R.string.wenjianxiazaimd5yanz));
            }


        }

        @Override
        protected void error(BaseDownloadTask task, Throwable e) {
            super.error(task, e);
            // Network state decides the toast, and the dialog is then rebuilt, as in
            // onDownloadFailed.
            if (NetworkUtils.isConnected()) {
                ToastUtils.showLong(mContext.getStrRes(R.string.wenjianxiazaishibaiq_65d4cf7765bee92a9c42357b2b2ff3f7));
            } else {
                ToastUtils.showLong(mContext.getStrRes(R.string.meiyoujiancedaowangl));
            }

            showUpdateDialog();
        }

        @Override
        protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            super.progress(task, soFarBytes, totalBytes);
            mProgress.setMax(100);
            // Byte counts are turned into a percentage: 3,000,000 of 12,000,000 bytes gives 25.
            // The float cast prevents integer division, which would give 0 until the download
            // finished. If totalBytes is 0, the int cast yields 0 for 0/0 or Integer.MAX_VALUE
            // otherwise.
            mProgress.setProgress((int) ((float) soFarBytes / totalBytes * 100));
            mProgress.setVisibility(View.VISIBLE);
        }
    };


}
