/*
 * Checks when the service is created whether a running app process carries the package's name and,
 * if none does, posts an ExitAppEvent through EventUtil. Two static helpers do the work and need
 * no instance: one reads the current process name from procfs, the other scans the
 * ActivityManager's list of running app processes.
 */
package com.lorrotro.sweetchat.service;

import android.app.ActivityManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;

import com.lorrotro.sweetchat.event.ExitAppEvent;
import com.lorrotro.sweetchat.utils.EventUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.List;

public class KeepLifeService extends Service {
    private static final String TAG = KeepLifeService.class.getSimpleName();
    private ActivityManager mActivityManager;
    private String mPackName;

    @Override
    public void onCreate() {
        super.onCreate();
        mActivityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        // The package name is also the main process's default name, so the check below asks
        // whether that process is listed.
        mPackName = getPackageName();
        if(!isRunningProcess(mActivityManager,mPackName)){
            //主进程不在运行，通知退出应用
            EventUtil.post(new ExitAppEvent());
        }
    }

    /**
     * 获取进程名
     */
    public static String getProcessName() {
        try {
            // cmdline ends in NUL bytes, which trim removes because they fall below U+0020; any
            // failure, including readLine returning null on an empty file, yields null.
            File file = new File("/proc/" + android.os.Process.myPid() + "/" + "cmdline");
            BufferedReader mBufferedReader = new BufferedReader(new FileReader(file));
            String processName = mBufferedReader.readLine().trim();
            mBufferedReader.close();
            return processName;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }


    /**
     * 判断进程是否存活
     *
     * @param activityManager
     * @param processName
     * @return ture 存活
     */
    public static boolean isRunningProcess(ActivityManager activityManager, String processName) {

        // A null manager or a null process list both give false.
        if (activityManager == null) {
            return false;
        }

        List<ActivityManager.RunningAppProcessInfo> mRunningAppProcessInfoList = activityManager
                .getRunningAppProcesses();

        if (mRunningAppProcessInfoList != null) {
            for (ActivityManager.RunningAppProcessInfo mRunningAppProcessInfo : mRunningAppProcessInfoList) {
                // Returns on the first match, and TextUtils.equals treats two nulls as equal.
                if (TextUtils.equals(mRunningAppProcessInfo.processName, processName)) {
                    return true;
                }
            }
        }

        return false;
    }


    @Override
    public IBinder onBind(Intent intent) {
        // Returning null refuses binding, so the service only runs when started.
        return null;
    }
}
