/*
 * Shows a fixed-size, centered help dialog with a back icon and a WebView that loads the
 * send-red-paper help page from InterfaceAddress.URL_SEND_RED_PAPER_HELP. onCreate inflates the
 * layout and wires up the view, and show adjusts the window after it appears.
 */
package com.lorrotro.sweetchat.ui.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ImageView;

import com.blankj.utilcode.util.SizeUtils;
import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.base.BaseActivity;
import com.lorrotro.sweetchat.base.BaseDialog;
import com.lorrotro.sweetchat.constant.InterfaceAddress;

public class HSendRedPaperHelpDialog extends BaseDialog {
    public HSendRedPaperHelpDialog(BaseActivity context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (mContext.getWindow() == null) return;
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_send_red_paper_help, null);
        setContentView(view);
        // initView runs after setContentView with the same inflated view, so the views it finds
        // are the ones on screen.
        initView(view);
    }

    @Override
    public void show() {
        super.show();
        // Returns without styling the window if the hosting activity is finishing.
        if (mContext.isFinishing()) return;
        try {
            Window window = this.getWindow();
            if (window == null) return;
            WindowManager.LayoutParams lp = window.getAttributes();
            //    0f-1f
            lp.dimAmount = 0f;//设置对话框墙纸相对后面那个界面的昏暗程度，0f为完全透明
            window.setGravity(Gravity.CENTER); // 居中
            window.setWindowAnimations(R.style.dialog_scale_anim);

            // The size is 332 by 290 dp, converted to pixels for the current screen density.
            window.setLayout(SizeUtils.dp2px(332), SizeUtils.dp2px(290));
        } catch (Exception e) {
            // Any failure here is printed, and the dialog stays shown with its default window
            // settings.
            e.printStackTrace();
        }
    }

    private void initView(View view) {
        ImageView ivBack = view.findViewById(R.id.iv_back);
        WebView wvInfo = view.findViewById(R.id.wv_info);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        wvInfo.loadUrl(InterfaceAddress.URL_SEND_RED_PAPER_HELP);
    }

    @Override
    public void initNetCallback() {

    }
}
