/*
 * Shows an image the user can pinch-zoom and pan, and passes tap, long press and downward fling to
 * a listener. Each touch feeds a scale detector and a gesture detector, and both share mScale and
 * mMatrix. applyMatrix then shows the image fit-centered with a cleared matrix at 1x, or draws it
 * through mMatrix when zoomed.
 */
package com.lorrotro.sweetchat.msg.view;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

import com.lorrotro.sweetchat.msg.inter.ImageGestureListener;

/**
 * 可缩放图片: pinch zooms between 1x and 4x, a drag pans the zoomed image, and single tap, long
 * press and a downward fling go to the ImageGestureListener.
 */
public class MultiTouchZoomableImageView extends AppCompatImageView {
    private static final float MAX_SCALE = 4f;
    private final Matrix mMatrix = new Matrix();
    /**
     * Zoom relative to the fitted image, kept between 1 and MAX_SCALE; this value, not mMatrix,
     * decides between fitted and matrix display.
     */
    private float mScale = 1f;
    private ImageGestureListener mListener;
    private ScaleGestureDetector mScaleDetector;
    private GestureDetector mGestureDetector;

    public MultiTouchZoomableImageView(Context context) {
        this(context, null);
    }

    public MultiTouchZoomableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float factor = detector.getScaleFactor();
                // The factor is clamped on the total and then recomputed as the step actually
                // allowed: at 3x a factor of 1.5 would give 4.5, is held at 4, and the matrix gets
                // 4/3.
                float target = Math.max(1f, Math.min(MAX_SCALE, mScale * factor));
                factor = target / mScale;
                mScale = target;
                mMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                applyMatrix();
                return true;
            }
        });
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (mListener != null) {
                    mListener.onImageGestureSingleTapConfirmed();
                }
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                if (mListener != null) {
                    mListener.onImageGestureLongPress();
                }
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (mScale > 1f) {
                    // Scroll distances are the previous position minus the current one, so
                    // negating them moves the image with the finger.
                    mMatrix.postTranslate(-distanceX, -distanceY);
                    applyMatrix();
                }
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // Counts only when the image is not zoomed and the vertical speed exceeds the
                // horizontal speed.
                if (mScale <= 1f && velocityY > Math.abs(velocityX) && mListener != null) {
                    mListener.onImageGestureFlingDown();
                }
                return true;
            }
        });
    }

    public void setImageGestureListener(ImageGestureListener listener) {
        mListener = listener;
    }

    private void applyMatrix() {
        if (mScale <= 1f) {
            mMatrix.reset();
            setScaleType(ScaleType.FIT_CENTER);
        } else {
            setScaleType(ScaleType.MATRIX);
            setImageMatrix(mMatrix);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mScale <= 1f && getScaleType() == ScaleType.FIT_CENTER && event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // Seeds mMatrix with the matrix FIT_CENTER produced, so the first pinch scales from
            // where the image is drawn, not from the origin.
            mMatrix.set(getImageMatrix());
        }
        mScaleDetector.onTouchEvent(event);
        mGestureDetector.onTouchEvent(event);
        // Returning true keeps the later events of the gesture coming to this view.
        return true;
    }
}
