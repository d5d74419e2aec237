/*
 * Full-screen modal that previews a shop theme item as a still image with rounded corners,
 * closable only through its close icon. The constructor inflates and binds the layout, wires the
 * close button and starts loading item.getImg() into ivTheme; onCreate sets the content and turns
 * off back and outside-touch cancelling, and show centers the window at full size unless the
 * activity is finishing.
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

import com.blankj.utilcode.util.SizeUtils;
import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.base.BaseActivity;
import com.lorrotro.sweetchat.base.BaseDialog;
import com.lorrotro.sweetchat.model.tab_mine.ShopHeadModel;
import com.lorrotro.sweetchat.utils.glide.GlideUtils;

/**
 * 主题点亮弹窗
 */
public class HShopShowSvgaThemeDialog extends BaseDialog {

    /**
     * Bound from mView by ButterKnife in the constructor.
     */
    @Bind(R.id.iv_close_zj) ImageView ivCloseZj; @Bind(R.id.iv_theme) ImageView ivTheme;
    @Bind(R.id.rl_zj_animate) RelativeLayout rlZjAnimate;
    ShopHeadModel item;
    private View mView;

    /**
     * 商城点亮弹窗
     *
     * @param activity
     */
    public HShopShowSvgaThemeDialog(BaseActivity activity, ShopHeadModel item) {
        super(activity);
        this.item = item;
        mView = LayoutInflater.from(activity).inflate(R.layout.dialog_store_svga_theme, null);
        ButterKnife.bind(this, mView);
        initListeners();
        // SizeUtils.dp2px turns the 10 dp corner radius into pixels for the screen density; e.g.
        // at density 3.0 the radius is 30 px.
        GlideUtils.loadRoundImage(mContext, this.item.getImg(), ivTheme, SizeUtils.dp2px(10));
    }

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
        // Back and outside taps are ignored; only the close icon dismisses the modal.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        setContentView(mView);
    }

    @Override
    public void show() {
        // Nothing is shown when the activity is finishing; exceptions from show or window setup
        // are logged.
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
        // Only the base dismiss runs; unlike the avatar-frame dialog, the views stay bound.
        super.dismiss();
    }

    @Override
    public void initNetCallback() {
    }
}
