/*
 * Shows a full-screen preview of a shop item's image (getDes_img), loaded into the prebuilt view
 * in the constructor. The dialog cannot be cancelled by back or outside taps, so the close icon is
 * the only way out. show applies centre gravity, a scale animation and match-parent size.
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
import com.lorrotro.sweetchat.utils.glide.GlideUtils;

/**
 * 描述：预览背景图
 */
public class PreviewBackgroundDialog extends BaseDialog {

    @Bind(R.id.ll_dialog)
    RelativeLayout rlDialog;
    @Bind(R.id.iv_close)
    ImageView ivClose;
    @Bind(R.id.iv_preview)
    ImageView ivPreview;

    private View mView;

    ShopHeadModel item;

    public PreviewBackgroundDialog(BaseActivity context, ShopHeadModel item) {
        super(context);
        this.item = item;
        mView = LayoutInflater.from(context).inflate(R.layout.dialog_priview_qp, null);
        ButterKnife.bind(this, mView);
        initListener();
        // Load failures, including a null item, are caught, so the dialog is still built without
        // an image.
        try {
            GlideUtils.loadImage(mContext, item.getDes_img(), ivPreview);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initListener() {
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
        // With both flags false, back presses and outside taps are ignored, and only ivClose
        // dismisses the dialog.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        setContentView(mView);
    }

    @Override
    public void show() {
        // Show is skipped while the activity is finishing, so no window is added to an activity
        // that is going away. The try block also absorbs failures from show itself.
        if (mContext.isFinishing()) {
            return;
        }
        try {
            super.show();
            Window window = getWindow();
            window.setGravity(Gravity.CENTER);
            window.setWindowAnimations(R.style.dialog_scale_anim);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initNetCallback() {

    }

}
