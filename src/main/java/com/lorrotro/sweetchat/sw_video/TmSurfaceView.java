/*
 * Surface view that registers itself as its own holder callback, uses a translucent pixel format,
 * and logs creation and drawing. Each of the four constructors repeats the same setup. doDraw
 * paints the whole surface red through the holder's canvas, while the surface callbacks only log
 * or do nothing.
 */
package com.lorrotro.sweetchat.sw_video;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.lorrotro.sweetchat.utils.LogUtil;

public class TmSurfaceView extends SurfaceView implements SurfaceHolder.Callback {
    /**
     * Holder cached by every constructor for doDraw.
     */
    private SurfaceHolder sh = null;


    public TmSurfaceView(Context context) {
        super(context);
        sh = getHolder();
        sh.addCallback(this);
        getHolder().setFormat(PixelFormat.TRANSLUCENT);
        // SurfaceView skips onDraw by default, and clearing willNotDraw lets onDraw run.
        setWillNotDraw(false);
        LogUtil.e("test_video", "TmSurfaceView  初始化");
    }

    public TmSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        sh = getHolder();
        sh.addCallback(this);
        getHolder().setFormat(PixelFormat.TRANSLUCENT);
        setWillNotDraw(false);
        LogUtil.e("test_video", "TmSurfaceView  初始化");
    }

    public TmSurfaceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        sh = getHolder();
        sh.addCallback(this);
        getHolder().setFormat(PixelFormat.TRANSLUCENT);
        setWillNotDraw(false);
        LogUtil.e("test_video", "TmSurfaceView  初始化");

    }

    public TmSurfaceView(Context context, AttributeSet attrs, int defStyleAttr, int
            defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        sh = getHolder();
        sh.addCallback(this);
        getHolder().setFormat(PixelFormat.TRANSLUCENT);
        setWillNotDraw(false);
        LogUtil.e("test_video", "TmSurfaceView  初始化");
    }

   public void doDraw() {
       LogUtil.e("test_video", "TmSurfaceView  doDrawdoDraw");
        // lockCanvas returns null when no surface exists, so call doDraw only between
        // surfaceCreated and surfaceDestroyed.
        Canvas canvas = sh.lockCanvas();
        canvas.drawColor(Color.RED);
        // Posting releases the lock and shows the frame, and every lockCanvas needs this matching
        // call.
        sh.unlockCanvasAndPost(canvas);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        LogUtil.e("test_video", "TmSurfaceView  onDraw");
        super.onDraw(canvas);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Only logs, and drawing is not started here.
        LogUtil.e("test_video", "TmSurfaceView surfaceCreated");
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {

    }
}
