/*
 * Shows the single prize won from an egg draw in a full-screen, transparent dialog that closes
 * only through the tvDefine image. onCreate inflates dialog_egg_prize, binds the annotated views
 * and sets the content view. onStart then sizes the window and copies the EggModel given to
 * setEggModel into those views, so the model has to be set before the dialog is shown. Name, price
 * and image are each written only when non-empty, and the caidan flag and the tag string decide
 * which background and corner label are visible.
 */
package com.lorrotro.sweetchat.ui.dialog;

import android.graphics.Color;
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
import com.lorrotro.sweetchat.base.BaseDialog;
import com.lorrotro.sweetchat.model.EggModel;
import com.lorrotro.sweetchat.utils.glide.GlideUtils;
import com.haozhang.lib.SlantedTextView;

public class HEggPrizeDialog extends BaseDialog {

    @Bind(R.id.rl_gift_all) RelativeLayout rlGiftAll;

    @Bind(R.id.rl_one) RelativeLayout rlOne;

    @Bind(R.id.iv_gift) ImageView ivGift;
    @Bind(R.id.tv_diamond) TextView tvDiamond;
    @Bind(R.id.tv_name) TextView tvName;
    @Bind(R.id.tv_day) SlantedTextView tvDay;
    @Bind(R.id.rl_gift) RelativeLayout rlGift;
    @Bind(R.id.rl_left) RelativeLayout rlLeft;
    @Bind(R.id.iv_item_bg_big) ImageView ivItemBgBig;
    @Bind(R.id.iv_item_bg_normal) ImageView ivItemBgNormal;
    @Bind(R.id.tv_define) ImageView tvDefine;
    View mRootView;
    private EggModel eggModel;
    private String eggHammer;

    public HEggPrizeDialog(BaseActivity context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        // Touches outside the window do not dismiss it, so the tvDefine click set up below is the
        // close path this class provides.
        setCanceledOnTouchOutside(false);
        if (window != null) {
            // requestFeature has to come before setContentView at the end of onCreate; Android
            // rejects window features once content has been added.
            window.requestFeature(Window.FEATURE_NO_TITLE);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        mRootView = LayoutInflater.from(mContext).inflate(R.layout.dialog_egg_prize, null);
        ButterKnife.bind(this, mRootView);
        tvDefine.setOnClickListener(new View.OnClickListener() {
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
        if (null != window) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.windowAnimations = R.style.dialog_scale_anim_egg;
            // MATCH_PARENT on both sides makes the transparent window fill the screen.
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.gravity = Gravity.CENTER;

            window.setAttributes(layoutParams);
        }

        if (eggModel != null) {
            if (!TextUtils.isEmpty(eggModel.getGift_name())){
                tvName.setText(eggModel.getGift_name());
            }
            if (!TextUtils.isEmpty(eggModel.getPrice())){
                tvDiamond.setText(eggModel.getPrice());
            }
            if (!TextUtils.isEmpty(eggModel.getGift_img())){
                GlideUtils.loadImage(mContext, eggModel.getGift_img(), ivGift);
            }
            // Only the exact string "0" selects the normal background; null or any other value,
            // for example "1", shows the big one. INVISIBLE rather than GONE keeps the hidden
            // image's space in the layout.
            if ("0".equals(eggModel.getCaidan())){
                //非彩蛋
                ivItemBgBig.setVisibility(View.INVISIBLE);
                ivItemBgNormal.setVisibility(View.VISIBLE);
            } else{
                ivItemBgBig.setVisibility(View.VISIBLE);
                ivItemBgNormal.setVisibility(View.INVISIBLE);
            }

            // StringUtils.isEmpty treats null and "" alike, and either one hides rlLeft while
            // keeping its space; any non-empty tag is written into the slanted label and shows it.
            if (!StringUtils.isEmpty(eggModel.getTag_str())){
                try {
                    tvDay.setText(eggModel.getTag_str());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                rlLeft.setVisibility(View.VISIBLE);
            }else{
                rlLeft.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public void initNetCallback() {

    }

    public void setEggModel(EggModel eggModel) {
        this.eggModel = eggModel;
    }

    public void setEggHammer(String eggHammer) {
        this.eggHammer = eggHammer;
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }
}
