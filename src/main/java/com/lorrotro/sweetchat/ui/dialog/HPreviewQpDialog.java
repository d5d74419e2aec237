/*
 * Shows a full-screen, centered preview of a shop item's picture, loaded with Glide from
 * item.getDes_img() into the preview view during construction. onCreate turns off back-press and
 * outside-tap cancelling, so the close icon is the only way to dismiss it.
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

public class HPreviewQpDialog extends BaseDialog {

    private View mView;
    @Bind(R.id.iv_close) ImageView ivClose;
    @Bind(R.id.iv_preview) ImageView ivPreview;
    @Bind(R.id.rl_dialog) RelativeLayout rlDialog;
    public HPreviewQpDialog(BaseActivity mContext,ShopHeadModel item) {
        super(mContext);
        this.item=item;
        mView = LayoutInflater.from(mContext).inflate(R.layout.dialog_priview_qp, null);
        ButterKnife.bind(this, mView);
        initListener();
        // A failed image load is caught and printed, so construction still finishes, just without
        // a picture.
        try {
            GlideUtils.loadImage(mContext, item.getDes_img(), ivPreview);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    ShopHeadModel item;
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
        // The view is attached only while the host activity still has a window; otherwise creation
        // ends with no content set.
        if (mContext.getWindow() != null) {
            setCanceledOnTouchOutside(false);
            setCancelable(false);
            setContentView(mView);
        }else {
            return;
        }
    }

    @Override
    public void show() {
        // Showing is skipped once the host activity is finishing. Any exception from showing or
        // configuring the window is printed rather than thrown.
        if (mContext.isFinishing()) {
            return;
        }
        try {
            super.show();
            Window dialogWindow =getWindow();
            dialogWindow.setGravity(Gravity.CENTER);
            dialogWindow.setWindowAnimations(R.style.dialog_scale_anim);  //添加动画
            dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initNetCallback() {

    }


}
