/*
 * Image helpers for picking and sending. getScaledImageFileWithMD5 samples a file down, turns it
 * upright from its EXIF tag and compresses it into the cache dir; its Activity overload adds a
 * toast on failure. Other helpers look up media-store URIs and copy an image into the shared
 * gallery. Most failures come back as null, the unrotated bitmap or a file URI rather than as
 * exceptions.
 */
package com.lorrotro.sweetchat.msg.share;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.exifinterface.media.ExifInterface;

import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.utils.MD5Util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 图片缩放、旋转与相册读写
 */
public class ImageUtil {

    /**
     * 上传前缩放的最大边长
     */
    private static final int MAX_SIDE = 1280;

    /**
     * 缩放并压缩成缓存目录下的新文件，文件名是原路径的 md5
     *
     * @return 新文件，失败时为 null
     */
    public static File getScaledImageFileWithMD5(Context context, File imageFile, String extension) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(imageFile.getAbsolutePath(), options);
            int sample = 1;
            // Doubles the sample until the longer side fits 1280; e.g. 4000x3000 gives 4, about
            // 1000x750. If the bounds read failed, the sizes are -1, the loop never runs and the
            // decode below returns null.
            while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) {
                sample *= 2;
            }
            options.inJustDecodeBounds = false;
            options.inSampleSize = sample;
            Bitmap bitmap = BitmapFactory.decodeFile(imageFile.getAbsolutePath(), options);
            if (bitmap == null) {
                return null;
            }
            // BitmapFactory ignores EXIF orientation, so rotation is applied after decoding,
            // reading the tag from the source file.
            bitmap = rotateBitmapInNeeded(imageFile.getAbsolutePath(), bitmap);
            boolean png = "png".equalsIgnoreCase(extension);
            // The name is the MD5 of the source path, so scaling the same path again overwrites
            // the same cache file. Any extension other than png becomes .jpg.
            File out = new File(context.getCacheDir(), MD5Util.MD5(imageFile.getAbsolutePath()) + (png ? ".png" : ".jpg"));
            try (OutputStream os = new FileOutputStream(out)) {
                bitmap.compress(png ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 80, os);
            }
            return out;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 同上，失败时在发起的页面上提示
     */
    public static File getScaledImageFileWithMD5(Context context, File imageFile, String extension, final Activity activity) {
        File file = getScaledImageFileWithMD5(context, imageFile, extension);
        // The toast is posted to the UI thread because this may run on a worker thread. With a
        // null activity, a failure is silent.
        if (file == null && activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastHelper.showToastLong(activity, R.string.msg_picker_image_error);
                }
            });
        }
        return file;
    }

    /**
     * 按照 EXIF 方向旋转图片
     */
    public static Bitmap rotateBitmapInNeeded(String path, Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        try {
            int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            // Only the three plain rotations are handled. Mirrored or other orientations give 0,
            // and the bitmap is returned unchanged.
            int degree = orientation == ExifInterface.ORIENTATION_ROTATE_90 ? 90
                    : orientation == ExifInterface.ORIENTATION_ROTATE_180 ? 180
                    : orientation == ExifInterface.ORIENTATION_ROTATE_270 ? 270 : 0;
            if (degree == 0) {
                return bitmap;
            }
            Matrix matrix = new Matrix();
            matrix.postRotate(degree);
            // Returns a new bitmap; for 90 or 270 degrees its width and height are swapped.
            return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        } catch (Exception e) {
            return bitmap;
        }
    }

    public static Bitmap getBitmapFromDrawableRes(int res) {
        return BitmapFactory.decodeResource(NimUIKit.getContext().getResources(), res);
    }

    public static boolean isGif(String extension) {
        return "gif".equalsIgnoreCase(extension);
    }

    /**
     * @return 本地图片在媒体库里的 uri，不在库中时为 file uri
     */
    public static Uri getImageContentUri(Context context, String path) {
        // Finds the row whose DATA column equals the exact path. For example, _ID 42 gives
        // EXTERNAL_CONTENT_URI/42.
        try (Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID}, MediaStore.Images.Media.DATA + "=? ", new String[]{path}, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                long id = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID));
                return Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(id));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached when no row matches, the cursor is null or the query throws.
        return Uri.fromFile(new File(path));
    }

    /**
     * 把图片复制一份到相册
     *
     * @return 新图片的 uri，失败时为 null
     */
    public static Uri copyFile(Context context, Uri source) {
        ContentResolver resolver = context.getContentResolver();
        ContentValues values = new ContentValues();
        // The name is the current time in milliseconds plus .jpg, with type image/jpeg, whatever
        // the source format is.
        values.put(MediaStore.Images.Media.DISPLAY_NAME, System.currentTimeMillis() + ".jpg");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        Uri target = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        if (target == null) {
            return null;
        }
        try (InputStream in = resolver.openInputStream(source); OutputStream out = resolver.openOutputStream(target)) {
            byte[] buf = new byte[4096];
            int len;
            while ((len = in.read(buf)) != -1) {
                out.write(buf, 0, len);
            }
            return target;
        } catch (Exception e) {
            e.printStackTrace();
            // Removes the entry inserted above, so a failed copy leaves no empty image in the
            // gallery.
            resolver.delete(target, null, null);
            return null;
        }
    }
}
