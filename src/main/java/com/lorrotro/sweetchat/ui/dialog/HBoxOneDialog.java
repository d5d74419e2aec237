/*
 * A centered dialog that displays one drawn prize: its name, price and image, an optional corner
 * tag, one of two item backgrounds, and one of two headers chosen by the hammer type. Callers set
 * the model and hammer type through the setters before showing. onStart reads them, so values set
 * while the dialog is visible appear only on the next show. onCreate inflates and binds the layout
 * once, dismiss unbinds it, and onStart binds again when the fields were cleared, so one instance
 * can be shown repeatedly. Both buttons only dismiss.
 */
package com.lorrotro.sweetchat.ui.dialog;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.StringUtils;
import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.base.BaseActivity;
import com.lorrotro.sweetchat.model.EggModel;
import com.lorrotro.sweetchat.utils.glide.GlideUtils;
import com.haozhang.lib.SlantedTextView;

public class HBoxOneDialog extends Dialog {
    private BaseActivity mActivity;
    private View mRootView;

    @Bind(R.id.rl_left) RelativeLayout rlLeft;

    @Bind(R.id.rl_one) RelativeLayout rlOne;
    @Bind(R.id.iv_bg_one) ImageView ivBgOne;
    @Bind(R.id.iv_bg_two) ImageView ivBgTwo;
    @Bind(R.id.iv_title_one) ImageView ivTitleOne;
    @Bind(R.id.iv_title_two) ImageView ivTitleTwo;

    @Bind(R.id.iv_item_bg_big) ImageView ivItemBgBig;
    @Bind(R.id.iv_item_bg_normal) ImageView ivItemBgNormal;

    @Bind(R.id.tv_define) ImageView tvDefine;
    @Bind(R.id.tv_ok) TextView tvOk;

    @Bind(R.id.iv_gift) ImageView ivGift;

    @Bind(R.id.rl_gift_all) RelativeLayout rlGiftAll;
    @Bind(R.id.rl_gift) RelativeLayout rlGift;
    @Bind(R.id.tv_day) SlantedTextView tvDay;

    @Bind(R.id.tv_diamond) TextView tvDiamond;
    @Bind(R.id.tv_name) TextView tvName;

    private EggModel eggModel;
    private String eggHammer;

    /**
     * The activity is kept for inflating the layout and as the context for image loading.
     */
    public HBoxOneDialog(BaseActivity activity) {
        super(activity);
        mActivity = activity;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        // Touching outside closes this dialog, unlike the ten-result dialog.
        setCanceledOnTouchOutside(true);
        if (null != window) {
            // requestFeature has to run before setContentView, which comes at the end of this
            // method. The zero color makes the window background transparent, so only the layout's
            // own drawing shows.
            window.requestFeature(Window.FEATURE_NO_TITLE);
            window.setBackgroundDrawable(new ColorDrawable(0));
        }
        mRootView = LayoutInflater.from(mActivity).inflate(R.layout.dialog_box_one, null);
        ButterKnife.bind(this, mRootView);
        tvDefine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setContentView(mRootView);
    }


    @Override
    public void onStart() {
        super.onStart();
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            // Each start re-applies the scale animation, full-width wrap-content size and centered
            // gravity.
            lp.windowAnimations = R.style.dialog_scale_anim_egg;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.gravity = Gravity.CENTER;
            window.setAttributes(lp);
        }
        // A dialog shown again after dismiss skips onCreate, so the views are bound again here.
        if (tvName == null && mRootView != null) {
            ButterKnife.bind(this, mRootView);
        }
        // Any exception while filling the views is printed and stops the remaining updates, but
        // the dialog still shows.
        try {
            if (eggModel != null) {
                // Each text and image is set only when the model's value is non-empty; otherwise
                // the view keeps whatever it already holds.
                if (!TextUtils.isEmpty(eggModel.getGift_name())) {
                    tvName.setText(eggModel.getGift_name());
                }
                if (!TextUtils.isEmpty(eggModel.getPrice())) {
                    tvDiamond.setText(eggModel.getPrice());
                }

                if (!TextUtils.isEmpty(eggModel.getGift_img())) {
                    GlideUtils.loadImage(mActivity, eggModel.getGift_img(), ivGift);
                }

                // Only the exact string "0" selects the normal item background; any other value,
                // null included, selects the big one.
                if ("0".equals(eggModel.getCaidan())) {
                    ivItemBgBig.setVisibility(View.INVISIBLE);
                    ivItemBgNormal.setVisibility(View.VISIBLE);
                } else {
                    ivItemBgBig.setVisibility(View.VISIBLE);
                    ivItemBgNormal.setVisibility(View.INVISIBLE);
                }
                // An empty or null tag hides the tag area. The inner catch keeps a failure while
                // setting the tag text from skipping the views after it.
                if (StringUtils.isEmpty(eggModel.getTag_str())) {
                    rlLeft.setVisibility(View.INVISIBLE);
                } else {
                    try {
                        tvDay.setText(eggModel.getTag_str());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    rlLeft.setVisibility(View.VISIBLE);
                }
                // Only "magic" selects the first background and title; any other value, including
                // an unset hammer, shows the second pair.
                if ("magic".equals(eggHammer)) {
                    ivBgTwo.setVisibility(View.INVISIBLE);
                    ivTitleTwo.setVisibility(View.INVISIBLE);
                    ivBgOne.setVisibility(View.VISIBLE);
                    ivTitleOne.setVisibility(View.VISIBLE);
                } else {
                    ivBgOne.setVisibility(View.INVISIBLE);
                    ivTitleOne.setVisibility(View.INVISIBLE);
                    ivBgTwo.setVisibility(View.VISIBLE);
                    ivTitleTwo.setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void setEggModel(EggModel eggModel) {
        this.eggModel = eggModel;
    }

    public void setEggHammer(String eggHammer) {
        this.eggHammer = eggHammer;
    }

    @Override
    public void dismiss() {
        // Unbinding after super.dismiss clears the view fields, and onStart uses a null tvName to
        // know it must bind again.
        super.dismiss();
        ButterKnife.unbind(this);
    }

}
