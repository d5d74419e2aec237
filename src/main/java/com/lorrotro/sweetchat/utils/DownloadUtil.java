/*
 * Lazily created singleton that downloads a url to a file with one shared OkHttp client and
 * reports to a listener on the main thread. download enqueues the call; OkHttp runs the callback
 * on its own thread, where the body is streamed to disk in 2KB chunks. Every listener call
 * (progress, success or failure) is posted through a main-looper Handler, so listeners can touch
 * views.
 */
package com.lorrotro.sweetchat.utils;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 文件下载（okhttp），回调在主线程
 */
public class DownloadUtil {

    private static DownloadUtil downloadUtil;
    private final OkHttpClient okHttpClient;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private DownloadUtil() {
        okHttpClient = new OkHttpClient();
    }

    public static synchronized DownloadUtil getInstance() {
        if (downloadUtil == null) {
            downloadUtil = new DownloadUtil();
        }
        return downloadUtil;
    }

    /**
     * @param url      下载地址
     * @param savePath 保存的文件（含文件名）
     * @param listener 下载监听
     */
    public void download(final String url, final String savePath, final OnDownloadListener listener) {
        Request request = new Request.Builder().url(url).build();
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                failed(listener);
            }

            @Override
            public void onResponse(Call call, Response response) {
                // A non-2xx status counts as failure; the response is closed here because the
                // try-with-resources below is not reached.
                if (!response.isSuccessful()) {
                    response.close();
                    failed(listener);
                    return;
                }
                byte[] buf = new byte[2048];
                File file = new File(savePath);
                // Missing parent directories are created; the mkdirs result is ignored, so a
                // failure shows up as an exception when the file stream opens.
                if (file.getParentFile() != null) {
                    file.getParentFile().mkdirs();
                }
                try (InputStream is = response.body().byteStream(); FileOutputStream fos = new FileOutputStream(file)) {
                    long total = response.body().contentLength();
                    long sum = 0;
                    int len;
                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                        sum += len;
                        // contentLength is -1 when unknown, and then progress stays 0 throughout.
                        // Example: 512 of 2048 bytes gives 25.
                        final int progress = total > 0 ? (int) (sum * 1.0f / total * 100) : 0;
                        // One post per chunk, so a large file posts many progress updates.
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onDownloading(progress);
                            }
                        });
                    }
                    fos.flush();
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onDownloadSuccess(savePath);
                        }
                    });
                } catch (Exception e) {
                    // Any read or write error, including the file stream failing to open, reports
                    // failure; a partly written file is left in place.
                    failed(listener);
                }
            }
        });
    }

    private void failed(final OnDownloadListener listener) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onDownloadFailed();
            }
        });
    }

    public interface OnDownloadListener {
        void onDownloadSuccess(String path);

        void onDownloading(int progress);

        void onDownloadFailed();
    }
}
