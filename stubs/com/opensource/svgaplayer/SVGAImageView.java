// Stand-in for SVGAPlayer 2.x SVGAImageView (renderer stand-in): shows its drawable as a plain placeholder;
// startAnimation "plays" one second per loop and then reports onFinished (loops 0, the default, repeats
// until stopped). The loop count comes from setLoops or a layout's app:loopCount.
package com.opensource.svgaplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SVGAImageView extends ImageView {
    private static final long LOOP_MILLIS = 1000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private SVGACallback callback;
    private int loops;
    private int playedLoops;
    private boolean animating;
    private final Runnable loopEnd = new Runnable() {
        @Override
        public void run() {
            playedLoops++;
            if (loops > 0 && playedLoops >= loops) {
                stopAnimation(true);
                if (callback != null) {
                    // Only frame 0 is reported here: a percentage of 0.0 at start and 1.0 at the
                    // end, with nothing in between, whereas the library calls onStep for each
                    // rendered frame with its real index.
                    callback.onStep(0, 1.0);
                    callback.onFinished();
                }
            } else {
                if (callback != null) {
                    callback.onRepeat();
                }
                handler.postDelayed(this, LOOP_MILLIS);
            }
        }
    };

    public SVGAImageView(Context context) {
        super(context);
    }

    public SVGAImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            loops = attrs.getAttributeIntValue("http://schemas.android.com/apk/res-auto", "loopCount",
                    attrs.getAttributeIntValue("http://schemas.android.com/apk/res/" + context.getPackageName(), "loopCount", 0));
        }
    }

    public SVGAImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs);
    }

    public void setLoops(int loops) {
        this.loops = loops;
    }

    public void setCallback(SVGACallback callback) {
        this.callback = callback;
    }

    public boolean isAnimating() {
        return animating;
    }

    public void startAnimation() {
        handler.removeCallbacks(loopEnd);
        animating = true;
        playedLoops = 0;
        if (callback != null) {
            callback.onStep(0, 0.0);
        }
        handler.postDelayed(loopEnd, LOOP_MILLIS);
    }

    public void stopAnimation() {
        stopAnimation(true);
    }

    public void stopAnimation(boolean clear) {
        handler.removeCallbacks(loopEnd);
        animating = false;
        if (clear) {
            setImageDrawable(null);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        stopAnimation(true);
        super.onDetachedFromWindow();
    }
}
