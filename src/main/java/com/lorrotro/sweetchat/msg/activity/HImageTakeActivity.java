/*
 * Launches the system camera once, with the photo written to a timestamped JPEG in the app's
 * external cache directory, and returns that photo to the caller as a one-element list of GLImage
 * under "extra_result_items". The target path is kept in the saved instance state. If the activity
 * is recreated while the camera is in front, onCreate restores the path instead of starting a
 * second capture, so onActivityResult can still find the file. A cancelled capture or a missing
 * file finishes without calling setResult.
 */
package com.lorrotro.sweetchat.msg.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.msg.base.ImageBaseActivity;
import com.lorrotro.sweetchat.msg.module.GLImage;
import com.lorrotro.sweetchat.msg.share.ToastHelper;

import java.io.File;
import java.util.ArrayList;

/**
 * 拍照: opens the system camera and returns the shot as one GLImage in "extra_result_items".
 */
public class HImageTakeActivity extends ImageBaseActivity {
    private static final int REQUEST_TAKE = 1;
    private static final String KEY_TAKE_FILE = "take_file";
    private File mFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A restored path means a capture is already under way. The early return stops a second
        // camera from being launched over it.
        if (savedInstanceState != null && savedInstanceState.getString(KEY_TAKE_FILE) != null) {
            mFile = new File(savedInstanceState.getString(KEY_TAKE_FILE));
            return;
        }
        mFile = new File(getExternalCacheDir(), "take_" + System.currentTimeMillis() + ".jpg");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(mFile));
        try {
            startActivityForResult(intent, REQUEST_TAKE);
        } catch (Exception e) {
            // If the camera intent cannot be started, the screen shows an error toast and closes,
            // since it has nothing else to do.
            ToastHelper.showToast(this, getString(R.string.msg_picker_image_error));
            finish();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mFile != null) {
            outState.putString(KEY_TAKE_FILE, mFile.getAbsolutePath());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The exists check confirms that the camera actually wrote to the requested file before it
        // is handed on. RESULT_OK alone does not guarantee that.
        if (requestCode == REQUEST_TAKE && resultCode == RESULT_OK && mFile.exists()) {
            GLImage image = new GLImage();
            image.setPath(mFile.getAbsolutePath());
            image.setName(mFile.getName());
            ArrayList<GLImage> images = new ArrayList<>();
            images.add(image);
            Intent result = new Intent();
            result.putExtra("extra_result_items", images);
            setResult(RESULT_OK, result);
        }
        finish();
    }

    @Override
    public void clearRequest() {
    }

    @Override
    public void clearMemoryCache() {
    }
}
