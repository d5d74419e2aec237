/*
 * Displays up to three medals from the list given to setModels: one large entry (name, info, time
 * and an SVGA animation) above a row of up to three thumbnails. onCreate reads the list once and
 * builds each thumbnail slot in order, stopping at the first missing or null entry, so a list [A,
 * null, C] shows only A. Tapping a slot calls refreshMedal to swap the texts, leaves only that
 * slot's indicator visible and replays its animation through showSvga. Because onCreate runs on
 * the first show, setModels has to be called before show for the list to be used. dismiss stops
 * the animation and unbinds the views.
 */
package com.lorrotro.sweetchat.ui.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.base.BaseActivity;
import com.lorrotro.sweetchat.model.MedalItemModel;
import com.lorrotro.sweetchat.utils.glide.GlideUtils;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import java.net.URL;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jsoup.helper.StringUtil;

public class MedalDialog extends Dialog {

    @Bind(R.id.ll_photo)
    LinearLayout llPhoto;
    @Bind(R.id.fl_all)
    FrameLayout flAll;
    @Bind(R.id.sv_medal)
    SVGAImageView svMedal;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_info)
    TextView tvInfo;
    @Bind(R.id.tv_time)
    TextView tvTime;
    @Bind(R.id.tv_go)
    TextView tvGo;
    @Bind(R.id.fl_one)
    FrameLayout flOne;
    @Bind(R.id.iv_medal)
    ImageView ivMedal;
    @Bind(R.id.iv_one)
    ImageView ivOne;
    @Bind(R.id.iv_one_interval)
    ImageView ivOneInterval;
    @Bind(R.id.fl_two)
    FrameLayout flTwo;
    @Bind(R.id.iv_two)
    ImageView ivTwo;
    @Bind(R.id.iv_two_interval)
    ImageView ivTwoInterval;
    @Bind(R.id.fl_three)
    FrameLayout flThree;
    @Bind(R.id.iv_three)
    ImageView ivThree;
    @Bind(R.id.v_one)
    View vOne;
    @Bind(R.id.v_two)
    View vTwo;
    @Bind(R.id.v_three)
    View vThree;

    /**
     * Created in onCreate and reused by every showSvga call. The tap handlers only exist after
     * that point, so the parser is set whenever they run.
     */
    private SVGAParser medalParser;

    private BaseActivity mActivity;

    /**
     * Read by onCreate and again by each slot's click handler at tap time, so the handlers index
     * into whatever list is held when the tap happens.
     */
    private List<MedalItemModel> models;

    public MedalDialog(BaseActivity mActivity) {
        super(mActivity);
        this.mActivity = mActivity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (window != null) {
            // requestFeature must come before setContentView, because Android rejects it once
            // content has been added. Every exit path below calls setContentView only after this
            // point.
            window.requestFeature(Window.FEATURE_NO_TITLE);
            window.setBackgroundDrawable(new ColorDrawable(Color.BLACK));
        }
        View view = LayoutInflater.from(mActivity).inflate(R.layout.dialog_medal, null);
        ButterKnife.bind(this, view);

        // A tap anywhere on the root frame closes the dialog. Child views that have their own
        // click listeners receive their taps first.
        flAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        medalParser = new SVGAParser(mActivity);
        // With no usable first entry the view is shown with only the close behaviour, and the go
        // button and slots keep their layout defaults.
        if (models == null || models.size() <= 0 || models.get(0) == null) {
            setContentView(view);
            return;
        }

        // Passes the event tag to goPoint and then finishes the activity, so the screen behind the
        // dialog closes as well.
        tvGo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mActivity.goPoint("own_click_more_xunzhang_more_shoudao");
                mActivity.finish();
            }
        });

        MedalItemModel itemModel = models.get(0);
        refreshMedal(itemModel);
        // Owned medals use getImg for the thumbnail and unowned ones use getDefault_img. Slots two
        // and three follow the same rule.
        if (itemModel.isIs_get()) {
            GlideUtils.loadImage(mActivity, itemModel.getImg(), ivOne);
        } else {
            GlideUtils.loadImage(mActivity, itemModel.getDefault_img(), ivOne);
        }
        flOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    MedalItemModel itemModel = models.get(0);
                    refreshMedal(itemModel);
                    vOne.setVisibility(View.VISIBLE);
                    // Only the tapped slot's indicator stays visible and the other two are hidden,
                    // so at most one indicator shows after any tap.
                    if (vTwo.getVisibility() == View.VISIBLE) {
                        vTwo.setVisibility(View.GONE);
                    }
                    if (vThree.getVisibility() == View.VISIBLE) {
                        vThree.setVisibility(View.GONE);
                    }
                    showSvga(itemModel.getGif_id());
                    mActivity.goPoint("own_click_more_xunzhang_more_look");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        flOne.setVisibility(View.VISIBLE);
        // The first medal is the one shown on open: refreshMedal above filled its texts and its
        // animation starts here. vOne keeps whatever visibility the layout gives it.
        showSvga(itemModel.getGif_id());
        if (models.size() <= 1 || models.get(1) == null) {
            setContentView(view);
            return;
        }

        MedalItemModel itemModel1 = models.get(1);
        if (itemModel1.isIs_get()) {
            GlideUtils.loadImage(mActivity, itemModel1.getImg(), ivTwo);
        } else {
            GlideUtils.loadImage(mActivity, itemModel1.getDefault_img(), ivTwo);
        }
        // The spacer after slot one appears only once a second slot exists. ivTwoInterval below
        // follows the same pattern for slot three.
        ivOneInterval.setVisibility(View.VISIBLE);
        flTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    MedalItemModel itemModel = models.get(1);
                    refreshMedal(itemModel);
                    vTwo.setVisibility(View.VISIBLE);
                    if (vOne.getVisibility() == View.VISIBLE) {
                        vOne.setVisibility(View.GONE);
                    }
                    if (vThree.getVisibility() == View.VISIBLE) {
                        vThree.setVisibility(View.GONE);
                    }
                    showSvga(itemModel.getGif_id());
                    mActivity.goPoint("own_click_more_xunzhang_more_look2");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        flTwo.setVisibility(View.VISIBLE);

        // Entries past index 2 are never shown, so a list of five displays only the first three.
        if (models.size() <= 2 || models.get(2) == null) {
            setContentView(view);
            return;
        }

        MedalItemModel itemModel2 = models.get(2);
        if (itemModel2.isIs_get()) {
            GlideUtils.loadImage(mActivity, itemModel2.getImg(), ivThree);
        } else {
            GlideUtils.loadImage(mActivity, itemModel2.getDefault_img(), ivThree);
        }
        ivTwoInterval.setVisibility(View.VISIBLE);
        flThree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    MedalItemModel itemModel = models.get(2);
                    refreshMedal(itemModel);
                    vThree.setVisibility(View.VISIBLE);
                    if (vOne.getVisibility() == View.VISIBLE) {
                        vOne.setVisibility(View.GONE);
                    }
                    if (vTwo.getVisibility() == View.VISIBLE) {
                        vTwo.setVisibility(View.GONE);
                    }
                    showSvga(itemModel.getGif_id());
                    mActivity.goPoint("own_click_more_xunzhang_more_look3");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        flThree.setVisibility(View.VISIBLE);

        setContentView(view);
    }

    @Override
    protected void onStart() {
        super.onStart();
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            // The full-screen size is applied in onStart, which runs on each show after onCreate
            // has set the content.
            layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(layoutParams);
        }
    }

    @Override
    public void dismiss() {
        // The animation is stopped with clear set to true, then the bindings are released. The
        // inner catch means a failure while stopping the animation does not skip the unbind.
        super.dismiss();
        try {
            if (svMedal != null) {
                try {
                    svMedal.stopAnimation(true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Unbinding sets the bound fields to null, which is why the animation callback in
            // showSvga checks svMedal before using it.
            ButterKnife.unbind(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void refreshMedal(MedalItemModel itemModel) {
        // Null values become "", and blank strings skip setText, so a blank field leaves the
        // previous medal's text in place. For example, selecting A with info "x" and then B with
        // blank info still shows "x".
        String name = itemModel.getName() == null ? "" : "" + itemModel.getName();
        if (!StringUtil.isBlank(name)) {
            tvName.setText(name);
        }
        String info = itemModel.getInfo() == null ? "" : "" + itemModel.getInfo();
        if (!StringUtil.isBlank(info)) {
            tvInfo.setText(info);
        }
        String time = itemModel.getAdd_time() == null ? "" : "" + itemModel.getAdd_time();
        if (!StringUtil.isBlank(time)) {
            tvTime.setText(time);
        }

        // INVISIBLE rather than GONE keeps the button's space, so the layout does not shift
        // between owned and unowned medals.
        if (itemModel.isIs_get()) {
            tvGo.setVisibility(View.INVISIBLE);
        } else {
            tvGo.setVisibility(View.VISIBLE);
        }
    }

    public void setModels(List<MedalItemModel> models) {
        this.models = models;
    }

    /**
     * 播放动画
     */
    private void showSvga(String gif_id) {
        // gif_id is used as a URL string. Null means no animation and leaves the current drawable
        // as it is.
        if (gif_id == null) {
            return;
        }

        try {
            // A malformed string makes the URL constructor throw, and the outer catch absorbs it.
            // The decode result arrives through the completion callback below, whose onError does
            // nothing.
            medalParser.decodeFromURL(new URL(gif_id), new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(@NotNull SVGAVideoEntity svgaVideoEntity) {
                    try {
                        SVGADrawable drawable = new SVGADrawable(svgaVideoEntity);
                        if (svMedal != null) {
                            svMedal.setImageDrawable(drawable);
                            svMedal.setCallback(new SVGACallback() {
                                @Override
                                public void onFinished() {
                                    try {
                                        // When playback ends, the view is stopped with clear set
                                        // and its drawing cache is dropped. A later tap starts a
                                        // fresh decode through showSvga.
                                        svMedal.stopAnimation(true);
                                        svMedal.destroyDrawingCache();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }

                                @Override
                                public void onPause() {

                                }

                                @Override
                                public void onRepeat() {

                                }

                                @Override
                                public void onStep(int i, double v) {

                                }
                            });
                            svMedal.startAnimation();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError() {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
