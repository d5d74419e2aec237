/*
 * Agora GLES20 video surface made translucent. It logs each onDraw and otherwise defers to the
 * parent's drawing and surface handling.
 */
package com.lorrotro.sweetchat.sw_video;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.view.SurfaceHolder;

import com.lorrotro.sweetchat.utils.LogUtil;

import io.agora.rtc.video.ViEAndroidGLES20;

public class TmGLSurfaceView extends ViEAndroidGLES20 implements SurfaceHolder.Callback2 {
    public TmGLSurfaceView(Context context) {
        super(context);
        // TRANSLUCENT gives the surface an alpha channel, so views beneath show through
        // transparent pixels.
        getHolder().setFormat(PixelFormat.TRANSLUCENT);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        LogUtil.e("test_video", "TmGLSurfaceView  onDraw");
        super.onDraw(canvas);


    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        super.surfaceCreated(holder);
    }

}
