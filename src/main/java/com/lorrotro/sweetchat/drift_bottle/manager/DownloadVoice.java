/*
 * Downloads a URL into a named file with OkHttp and reports the result through DownloadCallBack.
 * getVoiceFolder supplies the directory to pass as dirPath. A non-empty file of that name skips
 * the request and is reported at once on the caller's thread. Results of a network download are
 * posted to the main thread.
 */
package com.lorrotro.sweetchat.drift_bottle.manager;

import android.content.Context;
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
 * Fetches a bottle's voice into the app's voice folder so it can be sent as an IM audio message.
 * A file already there is reused.
 */
public class DownloadVoice {

    public interface DownloadCallBack {
        void downloadSuccess(File file);

        void downloadError();
    }

    public static String getVoiceFolder(Context context) {
        // Uses the app's external files directory, or the internal files directory when
        // getExternalFilesDir returns null, with a voice subfolder made if absent.
        File dir = new File(context.getExternalFilesDir(null) != null ? context.getExternalFilesDir(null) : context.getFilesDir(), "voice");
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    public static void downloadFile(Context context, String url, String dirPath, String fileName, final DownloadCallBack callBack) {
        // Bound to the main looper so both outcomes of a network download reach the callback on
        // the UI thread rather than on OkHttp's worker.
        final Handler handler = new Handler(Looper.getMainLooper());
        final File file = new File(dirPath, fileName);
        // An existing empty file counts as absent and is downloaded over.
        if (file.exists() && file.length() > 0) {
            callBack.downloadSuccess(file);
            return;
        }
        new OkHttpClient().newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callBack.downloadError();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) {
                boolean ok = false;
                // The output file is opened before the status is checked, so a non-2xx response
                // still creates it; ok stays false and the posted runnable deletes the file.
                try (InputStream in = response.body().byteStream(); FileOutputStream out = new FileOutputStream(file)) {
                    if (response.isSuccessful()) {
                        byte[] buf = new byte[8192];
                        int n;
                        while ((n = in.read(buf)) != -1) {
                            out.write(buf, 0, n);
                        }
                        ok = true;
                    }
                } catch (IOException e) {
                    ok = false;
                }
                final boolean success = ok;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (success) {
                            callBack.downloadSuccess(file);
                        } else {
                            // Removing a partial or empty file keeps the existing-file check from
                            // reusing it on the next call.
                            file.delete();
                            callBack.downloadError();
                        }
                    }
                });
            }
        });
    }
}
