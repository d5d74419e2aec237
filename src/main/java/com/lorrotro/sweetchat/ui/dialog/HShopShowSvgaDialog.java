/*
 * Full-screen modal that plays the SVGA animation of a shop item and hides the animation container
 * when playback finishes. The constructor inflates and binds the views, wires the close button,
 * then starts decoding at once: a gif_id starting with "http" is fetched as a URL, while any other
 * value is first read as the asset gif_id + ".svga" and, if that fails, retried as a URL. Decoding
 * is asynchronous, so each completion callback sets the drawable, starts playback and shows
 * rlZjAnimate whenever the result arrives, possibly before show. Back and outside taps are
 * disabled; only the close button dismisses it, which stops the animation.
 */
package com.lorrotro.sweetchat.ui.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.base.BaseActivity;
import com.lorrotro.sweetchat.base.BaseDialog;
import com.lorrotro.sweetchat.model.tab_mine.ShopHeadModel;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import java.net.URL;

/**
 * 商城点亮弹窗
 */
public class HShopShowSvgaDialog extends BaseDialog {

    /**
     * Bound from mView by ButterKnife; svgShow plays the decoded animation.
     */
    @Bind(R.id.svg_show) SVGAImageView svgShow;
    @Bind(R.id.iv_close_zj) ImageView ivCloseZj;
    /**
     * Made visible when playback starts and invisible when it finishes.
     */
    @Bind(R.id.rl_zj_animate) RelativeLayout rlZjAnimate;
    /**
     * Shop item whose gif_id selects the animation source.
     */
    ShopHeadModel item;
    /**
     * Created in the constructor and set to null in dismiss; the asset fallback in onError reads
     * it, so it must still be set when that callback runs or the call throws and is caught.
     */
    SVGAParser svgaParser;
    private View mView;

    /**
     * 商城点亮弹窗
     *
     * @param activity
     */
    public HShopShowSvgaDialog(BaseActivity activity, ShopHeadModel item) {
        super(activity);
        this.item = item;
        mView = LayoutInflater.from(activity).inflate(R.layout.dialog_store_svga, null);
        ButterKnife.bind(this, mView);
        // Listeners are wired before decoding so the close button works even if decoding never
        // completes.
        initListeners();
        try {
            // A null item or gif_id throws here or on startsWith and is caught by the outer catch,
            // leaving nothing playing.
            String gif_id = this.item.getGif_id();
            svgaParser = new SVGAParser(mContext);
            if (gif_id.startsWith("http") || gif_id.startsWith("https")) {
                try {
                    // new URL throws for a malformed remote id; the inner catch logs it and
                    // nothing is shown.
                    svgaParser.decodeFromURL(new URL(gif_id), new SVGAParser.ParseCompletion() {
                        @Override
                        public void onComplete(SVGAVideoEntity svgaVideoEntity) {
                            try {
                                // Wraps the parsed entity so the image view can draw it; playback
                                // starts right away and rlZjAnimate becomes visible for its
                                // duration.
                                SVGADrawable drawable = new SVGADrawable(svgaVideoEntity);
                                svgShow.setImageDrawable(drawable);
                                svgShow.startAnimation();
                                rlZjAnimate.setVisibility(View.VISIBLE);
                                // Of the four callbacks only onFinished acts, hiding rlZjAnimate
                                // again when playback ends.
                                svgShow.setCallback(new SVGACallback() {
                                    @Override
                                    public void onPause() {
                                    }

                                    @Override
                                    public void onFinished() {
                                        try {
                                            // Errors while hiding are logged and swallowed so they
                                            // do not escape the animation callback.
                                            rlZjAnimate.setVisibility(View.INVISIBLE);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }

                                    @Override
                                    public void onRepeat() {
                                    }

                                    @Override
                                    public void onStep(int i, double v) {

                                    }
                                });
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        // A failed remote decode leaves the dialog open with nothing playing until
                        // it is closed.
                        @Override
                        public void onError() {
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // Ids that are not URLs are read from the app's assets with ".svga" appended.
                svgaParser.decodeFromAssets(gif_id + ".svga", new SVGAParser.ParseCompletion() {
                    @Override
                    public void onComplete(SVGAVideoEntity svgaVideoEntity) {
                        try {
                            SVGADrawable drawable = new SVGADrawable(svgaVideoEntity);
                            svgShow.setImageDrawable(drawable);
                            svgShow.startAnimation();
                            rlZjAnimate.setVisibility(View.VISIBLE);
                            svgShow.setCallback(new SVGACallback() {
                                @Override
                                public void onPause() {
                                }

                                @Override
                                public void onFinished() {
                                    try {
                                        rlZjAnimate.setVisibility(View.INVISIBLE);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }

                                @Override
                                public void onRepeat() {
                                }

                                @Override
                                public void onStep(int i, double v) {

                                }
                            });
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError() {
                        try {
                            // Fallback when the asset can't be decoded: the bare gif_id is tried
                            // as a URL. For an id like "crown", with no protocol, new URL throws
                            // MalformedURLException, caught below, so nothing plays.
                            svgaParser.decodeFromURL(new URL(gif_id), new SVGAParser.ParseCompletion() {
                                @Override
                                public void onComplete(SVGAVideoEntity svgaVideoEntity) {
                                    try {
                                        SVGADrawable drawable = new SVGADrawable(svgaVideoEntity);
                                        svgShow.setImageDrawable(drawable);
                                        svgShow.startAnimation();
                                        rlZjAnimate.setVisibility(View.VISIBLE);
                                        svgShow.setCallback(new SVGACallback() {
                                            @Override
                                            public void onPause() {
                                            }

                                            @Override
                                            public void onFinished() {
                                                try {
                                                    rlZjAnimate.setVisibility(View.INVISIBLE);
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            }

                                            @Override
                                            public void onRepeat() {
                                            }

                                            @Override
                                            public void onStep(int i, double v) {

                                            }
                                        });
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }

                                // A failed fallback decode is also left without effect.
                                @Override
                                public void onError() {
                                }
                            });
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The close icon is the only way out, since onCreate turns off back and outside-touch
     * cancelling.
     */
    private void initListeners() {
        ivCloseZj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (mContext.getWindow() == null) {
            return;
        }
        // The modal ignores outside taps and the back key.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        setContentView(mView);
    }

    @Override
    public void show() {
        // Nothing is shown when the activity is finishing; any exception from show or window setup
        // is logged rather than thrown.
        if (!mContext.isFinishing()) {
            try {
                super.show();
                Window window = getWindow();
                // The window is configured after super.show(), once it exists.
                window.setGravity(Gravity.CENTER);
                // The window covers the whole screen.
                window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void dismiss() {
        // Playback is stopped with the clear flag after the base dismiss; dropping the parser
        // makes a later asset-fallback decode fail inside its try.
        super.dismiss();
        svgShow.stopAnimation(true);
        svgShow.clearAnimation();
        svgaParser = null;

    }

    @Override
    public void initNetCallback() {
    }
}
