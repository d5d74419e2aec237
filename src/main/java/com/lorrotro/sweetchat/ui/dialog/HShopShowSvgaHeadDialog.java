/*
 * Full-screen modal for a shop avatar-frame item: it loads the current user's avatar as a circle
 * into ivIcon and plays the item's SVGA animation, hiding the animation container when playback
 * ends. Views are bound through the companion $$ViewBinder, which is why the fields carry no
 * annotations; binding has to come before the avatar load and listener setup that use them. The
 * animation source is chosen as in the plain shop dialog: an id beginning with http is decoded
 * from that URL, anything else from the asset id + ".svga", with the bare id tried as a URL after
 * that. dismiss stops playback and unbinds, after which every view field is null.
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

import butterknife.ButterKnife;

import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.base.BaseActivity;
import com.lorrotro.sweetchat.base.BaseDialog;
import com.lorrotro.sweetchat.model.tab_mine.ShopHeadModel;
import com.lorrotro.sweetchat.utils.glide.GlideUtils;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import java.net.URL;

/**
 * 头像框点亮弹窗
 */
public class HShopShowSvgaHeadDialog extends BaseDialog {

    /**
     * Assigned by HShopShowSvgaHeadDialog$$ViewBinder during ButterKnife.bind and reset to null by
     * ButterKnife.unbind in dismiss; they stay package-visible so the binder can assign them.
     */
    SVGAImageView svgShow;
    ImageView ivCloseZj, ivIcon;
    RelativeLayout rlZjAnimate;
    /**
     * Shop item whose gif_id selects the animation source.
     */
    ShopHeadModel item;
    /**
     * Set to null in dismiss; the asset fallback in onError reads it, so a decode finishing after
     * dismiss throws inside its try.
     */
    SVGAParser svgaParser;
    private View mView;

    /**
     * 商城点亮弹窗
     *
     * @param activity
     */
    public HShopShowSvgaHeadDialog(BaseActivity activity, ShopHeadModel item) {
        super(activity);
        this.item = item;
        mView = LayoutInflater.from(activity).inflate(R.layout.dialog_store_svga_head, null);
        ButterKnife.bind(this, mView);
        // getSafeUser supplies the avatar url, and GlideUtils crops the image to a circle.
        GlideUtils.loadCircleImage(mContext, mContext.getSafeUser().getIcon_url(), ivIcon);
        initListeners();
        try {
            // The parser is created before gif_id is read, so it exists even if reading the id
            // throws.
            svgaParser = new SVGAParser(mContext);
            String gif_id = this.item.getGif_id();

            if (gif_id.startsWith("http") || gif_id.startsWith("https")) {
                try {
                    // new URL throws for a malformed remote id; the inner catch logs it and
                    // nothing plays.
                    svgaParser.decodeFromURL(new URL(gif_id), new SVGAParser.ParseCompletion() {
                        @Override
                        public void onComplete(SVGAVideoEntity svgaVideoEntity) {
                            try {
                                // The drawable wraps the parsed entity; playback starts at once
                                // and rlZjAnimate is shown until onFinished hides it.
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

                        // A failed remote decode leaves the dialog open with nothing playing.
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
                            // Fallback for an asset that can't be decoded: the bare id is tried as
                            // a URL, so an id without a protocol, e.g. "frame1", makes new URL
                            // throw MalformedURLException, which is caught below.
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
     * The close icon is the only way to leave, since onCreate disables back and outside-touch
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
        // Back and outside taps are ignored.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        setContentView(mView);
    }

    @Override
    public void show() {
        // Nothing is shown when the activity is finishing; exceptions from show or window setup
        // are logged. The window is sized after super.show(), once it exists.
        if (!mContext.isFinishing()) {
            try {
                super.show();
                Window window = getWindow();
                window.setGravity(Gravity.CENTER);
                window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Cleanup sits in try so a failure cannot skip ButterKnife.unbind. Once unbound, svgShow
        // and rlZjAnimate are null, so a decode callback arriving later throws inside its own try
        // and is only logged.
        try {
            svgShow.stopAnimation(true);
            svgShow.clearAnimation();
            svgaParser = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Clears all four bound view fields through the companion binder's unbind.
        ButterKnife.unbind(this);
    }

    @Override
    public void initNetCallback() {
    }
}
