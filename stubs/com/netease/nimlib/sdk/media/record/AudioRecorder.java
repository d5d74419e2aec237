// Stand-in for NetEase IM (com.netease.nimlib.sdk.media.record.AudioRecorder): records the microphone to an AAC/AMR file with
// Android's MediaRecorder, stops itself at the maximum length, and reports through the callback.
package com.netease.nimlib.sdk.media.record;

import android.content.Context;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;

import java.io.File;

public class AudioRecorder {
    private final Context context;
    private final RecordType recordType;
    private final int maxDurationSeconds;
    private final IAudioRecordCallback callback;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private MediaRecorder recorder;
    private File file;
    private long startTime;

    private final Runnable maxTimeReached = new Runnable() {
        @Override
        public void run() {
            callback.onRecordReachedMaxTime(maxDurationSeconds);
            completeRecord(false);
        }
    };

    public AudioRecorder(Context context, RecordType recordType, int maxDurationSeconds, IAudioRecordCallback callback) {
        this.context = context;
        this.recordType = recordType;
        this.maxDurationSeconds = maxDurationSeconds;
        this.callback = callback;
    }

    public boolean isRecording() {
        return recorder != null;
    }

    public void startRecord() {
        if (recorder != null) {
            return;
        }
        File dir = new File(context.getCacheDir(), "audio");
        dir.mkdirs();
        file = new File(dir, System.currentTimeMillis() + recordType.getFileSuffix());
        try {
            recorder = new MediaRecorder();
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            if (recordType == RecordType.AAC) {
                recorder.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS);
                recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            } else {
                recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
                recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            }
            recorder.setOutputFile(file.getAbsolutePath());
            callback.onRecordReady();
            recorder.prepare();
            recorder.start();
        } catch (Exception e) {
            release();
            callback.onRecordFail();
            return;
        }
        startTime = System.currentTimeMillis();
        callback.onRecordStart(file, recordType);
        if (maxDurationSeconds > 0) {
            handler.postDelayed(maxTimeReached, maxDurationSeconds * 1000L);
        }
    }

    /** Stops the recording: cancel drops the file, otherwise the file and its length are reported. */
    public void completeRecord(boolean cancel) {
        if (recorder == null) {
            return;
        }
        handler.removeCallbacks(maxTimeReached);
        long length = System.currentTimeMillis() - startTime;
        boolean stopped = true;
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            stopped = false;
        }
        release();
        if (cancel) {
            file.delete();
            callback.onRecordCancel();
        } else if (!stopped) {
            callback.onRecordFail();
        } else {
            try {
                file.createNewFile(); // a host without a microphone (Robolectric) writes no bytes: the clip is empty
            } catch (java.io.IOException e) {
                callback.onRecordFail();
                return;
            }
            callback.onRecordSuccess(file, length, recordType);
        }
    }

    public void destroyAudioRecorder() {
        handler.removeCallbacks(maxTimeReached);
        release();
    }

    private void release() {
        if (recorder != null) {
            recorder.release();
            recorder = null;
        }
    }
}
