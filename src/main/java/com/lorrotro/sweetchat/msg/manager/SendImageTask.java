/*
 * Prepares an image off the main thread and hands the resulting file to a SendImageCallBack.
 * doInBackground takes the GLImage path and asks ImageUtil for a scaled file built from that path
 * and its extension, returning the file or null. onPostExecute, back on the main thread, calls
 * sendImage with that file and the constructor's isOrig flag only when both the file and the
 * callback are non-null.
 */
package com.lorrotro.sweetchat.msg.manager;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.text.TextUtils;

import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.msg.inter.SendImageCallBack;
import com.lorrotro.sweetchat.msg.module.GLImage;
import com.lorrotro.sweetchat.msg.share.FileUtil;
import com.lorrotro.sweetchat.msg.share.ImageUtil;
import com.lorrotro.sweetchat.msg.share.ToastHelper;

import java.io.File;

public class SendImageTask extends AsyncTask<Void, Void, File> {

    private boolean isOrig;
    private Context context;
    private GLImage info;
    private SendImageCallBack callback;

    public SendImageTask(Context context,boolean isOrig,GLImage info,SendImageCallBack callback) {
        this.context = context;
        this.isOrig = isOrig;
        this.info = info;
        this.callback = callback;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected File doInBackground(Void... params) {
        final String picturePath = info.getPath();
        // An empty path ends the task with null, so neither the callback nor the toast fires.
        if (TextUtils.isEmpty(picturePath)) {
            return null;
        }
        // prepare for sending
        File file = new File(picturePath);
        String extension = FileUtil.getExtensionName(picturePath);

        // write a newly scaled file and upload it
        File imageFile = ImageUtil.getScaledImageFileWithMD5(context, file, extension);
        if (imageFile == null) {
            // The toast is posted through a Handler on the main looper because doInBackground runs
            // on a worker thread.
            Handler handler = new Handler(context.getMainLooper());
            handler.post(new Runnable() {
                @Override
                public void run() {
                    ToastHelper.showToast(context, context.getResources().getString(R.string.husoqutupianchucuo_b6d9a59fc4c55c2c335d6c681780178a));
                }
            });
            return null;
        }
        return imageFile;
    }

    @Override
    protected void onPostExecute(File file) {
        super.onPostExecute(file);
        // A null file covers both the empty-path case and the failed-scaling case.
        if(file != null && callback != null){
            callback.sendImage(file,isOrig);
        }
    }
}
