/*
 * Shows game result rows with a coin amount and a message; rows whose special type is "1" are
 * marked selected and play an SVGA animation from the app's assets, while other rows hide the
 * animation view. showSv tags the view with a fresh token before starting an async decode, and the
 * callbacks act only if the view still carries that token, so a recycled row never shows an
 * animation from an earlier bind.
 */
package com.lorrotro.sweetchat.ui.adapter;

import android.view.View;
import android.widget.FrameLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.base.BaseActivity;
import com.lorrotro.sweetchat.model.GameTenItemModel;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

public class GameTenGiftAdapter extends BaseQuickAdapter<GameTenItemModel, BaseViewHolder> {
    private BaseActivity mActivity;

    public GameTenGiftAdapter(BaseActivity mActivity) {
        super(R.layout.item_game_ten_gift);
        this.mActivity = mActivity;
    }


    @Override
    protected void convert(BaseViewHolder helper, GameTenItemModel item) {
        FrameLayout rl_all = helper.getView(com.oaks.halanpro.R.id.rl_all);
        SVGAImageView svAll = helper.getView(R.id.sv_all);
        helper.setText(R.id.tv_one, item.getWin_coin());
        helper.setText(R.id.tv_time, item.getMsg());
        // With the constant on the left, a null type falls to the else branch.
        if ("1".equals(item.getSpecially_type())) {
            rl_all.setSelected(true);
            showSv(svAll, "game_miao.svga");
        } else {
            rl_all.setSelected(false);
            // Clearing the tag invalidates any decode still running for this view, so its callback
            // cannot make the view visible again.
            svAll.setTag(null);
            svAll.setVisibility(View.GONE);
        }

    }

    private void showSv(SVGAImageView svAll, String assets) {
        // A new Object is unique per call, so the identity check tells this bind apart from every
        // later one, even one loading the same asset.
        final Object token = new Object();
        svAll.setTag(token);
        try {
            SVGAParser parser = new SVGAParser(mActivity);
            parser.decodeFromAssets(assets, new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(SVGAVideoEntity mSVGAVideoEntity) {
                    if (svAll.getTag() != token) {
                        return;
                    }
                    try {
                        SVGADrawable drawable = new SVGADrawable(mSVGAVideoEntity);
                        svAll.setImageDrawable(drawable);
                        svAll.startAnimation();
                        // The view becomes visible only after the drawable is set and started.
                        svAll.setVisibility(View.VISIBLE);
                    } catch (Exception e) {
                        e.printStackTrace();
                        try {
                            svAll.setVisibility(View.GONE);
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                    }
                }

                @Override
                public void onError() {
                    if (svAll.getTag() != token) {
                        return;
                    }
                    try {
                        svAll.setVisibility(View.GONE);
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                }
            });

        } catch (Exception e) {
            // Errors creating the parser or starting the decode hide the view, as a failed decode
            // does.
            e.printStackTrace();
            try {
                svAll.setVisibility(View.GONE);
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }

    }
}
