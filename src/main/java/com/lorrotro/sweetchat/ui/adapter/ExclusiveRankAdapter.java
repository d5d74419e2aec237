/*
 * Lists couple entries of a gift series ranking: each row shows two avatars, nicknames, an
 * intimacy level icon and value, and optional animated head frames loaded as SVGA files from URLs.
 * convert binds the annotated fields to the row through ButterKnife and passes them to
 * setRankItem, which fills them and sets click targets: each avatar opens that user's page and the
 * space button opens the left user's nest screen. The series name given to setSeriesName is used
 * only in the tracking event sent on that click.
 */
package com.lorrotro.sweetchat.ui.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.base.BaseActivity;
import com.lorrotro.sweetchat.model.LoveWallModel;
import com.lorrotro.sweetchat.ui.activity.HNestActivity;
import com.lorrotro.sweetchat.ui.activity.mine.HUserPageActivity;
import com.lorrotro.sweetchat.utils.glide.GlideUtils;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import java.net.URL;

public class ExclusiveRankAdapter extends BaseQuickAdapter<LoveWallModel, BaseViewHolder> {
    private BaseActivity mActivity;
    /**
     * Read when the space button is clicked, not at bind time, so a later setSeriesName affects
     * listeners already set.
     */
    private String seriesName;

    public ExclusiveRankAdapter(BaseActivity context) {
        super(R.layout.item_exclusive_rank);
        this.mActivity = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, LoveWallModel item) {
        // Rebinds the shared fields to this row's views; the fields always refer to the row last
        // bound.
        ButterKnife.bind(this, helper.itemView);
        setRankItem(item, ivIconLeftOne, ivIconRightOne, ivGxLevelIconOne, tvLeftNicknameOne, tvRightNicknameOne, tvTagLeftOne, tvTagRightOne, tvQinmiNumOne, tvSpaceOne, svgaHeadLeft, svgaHeadRight);
    }

    @Bind(R.id.iv_icon_left_one)
    ImageView ivIconLeftOne;
    @Bind(R.id.iv_icon_right_one)
    ImageView ivIconRightOne;
    @Bind(R.id.iv_gx_level_icon_one)
    ImageView ivGxLevelIconOne;
    @Bind(R.id.tv_left_nickname_one)
    TextView tvLeftNicknameOne;
    @Bind(R.id.tv_right_nickname_one)
    TextView tvRightNicknameOne;
    @Bind(R.id.tv_tag_left_one)
    TextView tvTagLeftOne;
    @Bind(R.id.tv_tag_right_one)
    TextView tvTagRightOne;
    @Bind(R.id.tv_qinmi_num_one)
    TextView tvQinmiNumOne;
    @Bind(R.id.tv_space_one)
    TextView tvSpaceOne;
    @Bind(R.id.ll_top_one)
    LinearLayout llTopOne;
    @Bind(R.id.ll_top_right_one)
    LinearLayout llTopRightOne;
    @Bind(R.id.rl_left_one)
    RelativeLayout rlLeftOne;
    @Bind(R.id.rl_right_one)
    RelativeLayout rlRightOne;
    @Bind(R.id.svga_head_left)
    SVGAImageView svgaHeadLeft;
    @Bind(R.id.svga_head_right)
    SVGAImageView svgaHeadRight;

    /**
     * The view parameters shadow the same-named fields; a null model changes nothing in the row.
     */
    private void setRankItem(LoveWallModel model, ImageView ivIconLeftOne, ImageView ivIconRightOne, ImageView ivGxLevelIconOne, TextView tvLeftNicknameOne, TextView tvRightNicknameOne, TextView tvTagLeftOne, TextView tvTagRightOne, TextView tvQinmiNumOne, TextView tvSpaceOne, SVGAImageView svgaHeadLeft, SVGAImageView svgaHeadRight) {
        if (model == null) {
        } else {
            GlideUtils.loadCircleImage(mActivity, model.getLeft_icon(), ivIconLeftOne, R.drawable.ic_defalt_head);
            GlideUtils.loadCircleImage(mActivity, model.getRight_icon(), ivIconRightOne, R.drawable.ic_defalt_head);
            GlideUtils.loadImage(mActivity, model.getQm_level_icon(), ivGxLevelIconOne);
            // String concatenation makes setText always receive a String; a null nickname becomes
            // the text null.
            tvLeftNicknameOne.setText(model.getLeft_nickname() + "");
            tvRightNicknameOne.setText(model.getRight_nickname() + "");
            // The value is wrapped in spaces after the localized label, so a value of 520 gives a
            // space, the label, a space, 520 and a trailing space.
            tvQinmiNumOne.setText(" " + mActivity.getString(R.string.peibanzhi_beb65ef57779e22117b40a6d5b4a101d) + " " + model.getQm_num() + " ");
            String left_head_svga = model.getLeft_head_svga();
            String right_head_svga = model.getRight_head_svga();
            // Each frame view is tagged with the string it is about to load; the async callbacks
            // compare against this tag so a result for a row since rebound to another entry is
            // dropped.
            svgaHeadLeft.setTag(left_head_svga);
            svgaHeadRight.setTag(right_head_svga);
            // A null or empty string means no frame, so any running animation on this view is
            // stopped.
            if (StringUtils.isEmpty(left_head_svga)) {
                endAnim(svgaHeadLeft);
            } else {
                try {
                    SVGAParser parser = new SVGAParser(mActivity);
                    // The string holds parts separated by ###, and the URL is taken from the
                    // second part, so "a###b" loads b. Without ### the array has one element and
                    // reading index 1 throws; that case and a malformed URL both reach the catch
                    // below and stop the animation.
                    String[] split = left_head_svga.split("###");
                    parser.decodeFromURL(new URL(split[1]), new SVGAParser.ParseCompletion() {
                        @Override
                        public void onComplete(SVGAVideoEntity mSVGAVideoEntity) {
                            // If the view was rebound meanwhile, its tag differs and this result
                            // is ignored.
                            if (!left_head_svga.equals(svgaHeadLeft.getTag())) return;
                            try {
                                // A failure building or starting the drawable stops the animation
                                // instead of propagating.
                                SVGADrawable drawable = new SVGADrawable(mSVGAVideoEntity);
                                svgaHeadLeft.setImageDrawable(drawable);
                                svgaHeadLeft.startAnimation();
                            } catch (Exception e) {
                                endAnim(svgaHeadLeft);
                            }
                        }

                        @Override
                        public void onError() {
                            if (!left_head_svga.equals(svgaHeadLeft.getTag())) return;
                            endAnim(svgaHeadLeft);
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    endAnim(svgaHeadLeft);
                }

            }
            // The right frame follows the same steps as the left, with its own view and tag.
            if (StringUtils.isEmpty(right_head_svga)) {
                endAnim(svgaHeadRight);
            } else {
                try {
                    SVGAParser parser = new SVGAParser(mActivity);
                    String[] split = right_head_svga.split("###");
                    parser.decodeFromURL(new URL(split[1]), new SVGAParser.ParseCompletion() {
                        @Override
                        public void onComplete(SVGAVideoEntity mSVGAVideoEntity) {
                            if (!right_head_svga.equals(svgaHeadRight.getTag())) return;
                            try {
                                SVGADrawable drawable = new SVGADrawable(mSVGAVideoEntity);
                                svgaHeadRight.setImageDrawable(drawable);
                                svgaHeadRight.startAnimation();
                            } catch (Exception e) {
                                endAnim(svgaHeadRight);
                            }
                        }

                        @Override
                        public void onError() {
                            if (!right_head_svga.equals(svgaHeadRight.getTag())) return;
                            endAnim(svgaHeadRight);
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    endAnim(svgaHeadRight);
                }
            }
            // Each listener reads its id from this row's model at click time.
            ivIconLeftOne.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mActivity, HUserPageActivity.class);
                    intent.putExtra("wowoid", model.getLeft_wowoid());
                    mActivity.launchActivity(intent);
                }
            });
            ivIconRightOne.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mActivity, HUserPageActivity.class);
                    intent.putExtra("wowoid", model.getRight_wowoid());
                    mActivity.launchActivity(intent);
                }
            });
            tvSpaceOne.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mActivity, HNestActivity.class);
                    // The nest screen opens for the left user of the pair.
                    intent.putExtra("wowo_id", model.getLeft_wowoid());
                    mActivity.launchActivity(intent);
                    try {
                        // The event name embeds the current seriesName, which gives the text null
                        // if setSeriesName was never called.
                        mActivity.goPoint(" own_cp_giftWall_xilie_" + seriesName + "_cphome");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

        }
    }

    /**
     * Stops an SVGA view's animation, ignoring a null view and logging any exception so cleanup
     * cannot break binding.
     */
    private void endAnim(SVGAImageView svga) {
        if (svga != null) {
            try {
                svga.stopAnimation();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Stores the name used in the space button's tracking event; rows need no rebind for it to
     * take effect.
     */
    public void setSeriesName(String name) {
        this.seriesName = name;
    }
}
