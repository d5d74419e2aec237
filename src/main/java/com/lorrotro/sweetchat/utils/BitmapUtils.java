/*
 * Turns a bitmap into a small circular thumbnail. getShowPicture first shrinks it until its PNG
 * encoding fits in 113 KB, then masks a square cut from it with a circle. The shrinking repeatedly
 * rescales and re-encodes through bitmapToByteArray, creating a new bitmap on each pass.
 */
package com.lorrotro.sweetchat.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.Log;

import java.io.ByteArrayOutputStream;

public class BitmapUtils {

    private static final String TAG = BitmapUtils.class.getSimpleName();

    public static Bitmap getShowPicture(Bitmap bitmap) {
        Bitmap scaledBitmap = getZoomImage(bitmap, 113);
        return makeRoundCorner(scaledBitmap);
    }
    /**
     * Size is measured in whole KB of the PNG encoding. Each pass scales both sides by the square
     * root of size over target, so the pixel count drops by that ratio: 452 KB against 113 gives a
     * factor of 2 and halves width and height. Passes repeat until the size is at most the target;
     * null or recycled input returns null.
     */
    public static Bitmap getZoomImage(Bitmap pBitmap, double pTargetSize) {
        if (pBitmap == null) {
            return null;
        }
        if (pBitmap.isRecycled()) {
            return null;
        }
        int size = bitmapToByteArray(pBitmap, false).length / 1024;
        while (size > pTargetSize) {
            double pow = Math.sqrt(size / pTargetSize);
            pBitmap = getZoomImage(pBitmap, pBitmap.getWidth() / pow,
                    pBitmap.getHeight() / pow);
            size = bitmapToByteArray(pBitmap, false).length / 1024;
        }
        return pBitmap;
    }
    public static Bitmap getZoomImage(Bitmap pBitmap, double pWidth,
                                      double pHeight) {
        if (pBitmap == null) {
            return null;
        }
        if (pBitmap.isRecycled()) {
            return null;
        }
        // Non-positive target sizes return null instead of a bitmap.
        if (pWidth <= 0 || pHeight <= 0) {
            return null;
        }
        float width = pBitmap.getWidth();
        float height = pBitmap.getHeight();
        Matrix matrix = new Matrix();
        float scaleWidht = (float) pWidth / width;
        float scaleHeight = (float) pHeight / height;
        matrix.postScale(scaleWidht, scaleHeight);
        return Bitmap.createBitmap(pBitmap, 0, 0, (int) width,
                (int) height, matrix, true);
    }


    /**
     * Encodes as PNG, where quality 100 does not change the size; the source is recycled only on
     * request, after encoding.
     */
    public static byte[] bitmapToByteArray(Bitmap pBitmap, boolean needRecycle) {
        if (pBitmap == null) {
            return null;
        }
        if (pBitmap.isRecycled()) {
            return null;
        }
        byte[] result = null;
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        pBitmap.compress(Bitmap.CompressFormat.PNG, 100, output);
        if (needRecycle) {
            pBitmap.recycle();
        }
        result = output.toByteArray();
        try {
            output.close();
        } catch (Exception e) {
            Log.e(TAG, e.toString());
        }

        return result;
    }

    public static Bitmap makeRoundCorner(Bitmap bitmap)
    {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        float roundPx = 0;
        float left,top,right,bottom,dst_left,dst_top,dst_right,dst_bottom;
        // The output is a square with side min(width, height) and corner radius half that side,
        // i.e. a circle. A 300x200 image takes the centred source rect (50,0,250,200), and a
        // 200x300 one takes the top square (0,0,200,200).
        if (width <= height) {
            roundPx = (float)(width / 2);
            top = 0;
            bottom = width;
            left = 0;
            right = width;
            height = width;
            dst_left = 0;
            dst_top = 0;
            dst_right = width;
            dst_bottom = width;
        }
        else {
            roundPx =  (height/2);
            left = (width - height)/2;
            right = width - left;
            width = height;
            top = 0;
            bottom = height;
            dst_left = 0;
            dst_top = 0;
            dst_right = width;
            dst_bottom = height;
        }

        Bitmap output = Bitmap.createBitmap(width,
                height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);

        final int color = 0xff424242;//圆角内颜色
        final Paint paint = new Paint();
        final Rect src = new Rect((int) left, (int) top, (int) right, (int) bottom);//抠原bitmap图
        final Rect dst = new Rect((int) dst_left, (int) dst_top, (int) dst_right, (int) dst_bottom);//目标图测量
        final RectF rectF = new RectF(dst);

        paint.setAntiAlias(true);

        // Clears to transparent, then paints an opaque circle; SRC_IN keeps bitmap pixels only
        // where that circle was drawn, so the corners stay transparent.
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(color);

        canvas.drawRoundRect(rectF, roundPx, roundPx, paint);

        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap,src, dst, paint);
        return output;
    }
}
