/*
 * Unrelated static helpers for chat screens: a microphone probe, dp-to-pixel conversion, album
 * grid sizing, a media-scanner broadcast and deep-link launching.
 */
package com.lorrotro.sweetchat.msg.share;

import android.content.Context;
import android.content.Intent;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.net.Uri;

import java.io.File;

/**
 * 聊天相关的小工具
 */
public class ChatUtils {

    /**
     * @return 麦克风能否录音（没有权限或被占用时为 false）
     */
    public static boolean validateMicAvailability(Context context) {
        AudioRecord recorder = null;
        try {
            int size = AudioRecord.getMinBufferSize(44100, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_DEFAULT);
            // If getMinBufferSize returns a negative error code, max still yields a 44100-byte
            // buffer.
            recorder = new AudioRecord(MediaRecorder.AudioSource.MIC, 44100, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_DEFAULT, Math.max(size, 44100));
            if (recorder.getState() != AudioRecord.STATE_INITIALIZED) {
                return false;
            }
            // A recorder can initialize and still fail to start when the mic is busy, so recording
            // is actually started and its state checked.
            recorder.startRecording();
            boolean available = recorder.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING;
            recorder.stop();
            return available;
        } catch (Exception e) {
            return false;
        } finally {
            if (recorder != null) {
                // Runs on every path, including the early false return and exceptions, so the
                // recorder is released each time.
                recorder.release();
            }
        }
    }

    public static int dip2px(Context context, float dpValue) {
        // Adding 0.5 before the int cast rounds positive values to the nearest int. For example,
        // 2dp at density 2.625 gives 5.75, which becomes 5.
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * 相册网格每格宽度：屏幕宽度四等分
     */
    public static int getImageItemWidth(Context context) {
        int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        int space = dip2px(context, 2);
        // Leaves three 2dp gaps between four columns. For example, 1080px at density 3 gives space
        // 6 and (1080 - 18) / 4 = 265.
        return (screenWidth - space * 3) / 4;
    }

    /**
     * 通知相册扫描新保存的图片
     */
    public static void galleryAddPic(Context context, File file) {
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        intent.setData(Uri.fromFile(file));
        context.sendBroadcast(intent);
    }

    /**
     * 打开 deep link（本应用或其他应用的页面）
     */
    public static void startUpAppDeepLink(Context context, String url) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            // A bad URL or a missing handler is only logged; the caller gets no signal.
            e.printStackTrace();
        }
    }
}
