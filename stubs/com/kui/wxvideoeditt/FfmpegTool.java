// Stand-in for the kui video editor's FfmpegTool (FFmpeg, plain stand-in): "compressing" copies the video
// to the output path as it is, then reports the result on the main looper.
package com.kui.wxvideoeditt;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Lazy singleton; compressVideo copies on the caller's thread, ignores level, then posts one
 * result to the main looper, with a null path when the copy fails.
 */
public class FfmpegTool {
    public interface VideoResult {
        void clipResult(int clip, String videoPlayAudioPath, String videoClipPath, boolean isOk, int drffKilled);
    }

    private static FfmpegTool instance;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private FfmpegTool(Context context) {
    }

    public static synchronized FfmpegTool getInstance(Context context) {
        if (instance == null) {
            instance = new FfmpegTool(context);
        }
        return instance;
    }

    public void compressVideo(String srcPath, final String outPath, int level, final VideoResult result) {
        boolean ok;
        try (InputStream in = new FileInputStream(new File(srcPath)); OutputStream out = new FileOutputStream(new File(outPath))) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            ok = true;
        } catch (IOException e) {
            ok = false;
        }
        final boolean isOk = ok;
        handler.post(new Runnable() {
            @Override
            public void run() {
                result.clipResult(0, null, isOk ? outPath : null, isOk, 0);
            }
        });
    }
}
