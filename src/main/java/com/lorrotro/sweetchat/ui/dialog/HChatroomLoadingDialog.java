/*
 * A loading dialog whose view is inflated in the constructor, so setLoadingTip works before or
 * after show; the tip stays hidden until it is set. The hasCancel flag controls outside touches,
 * cancelability and the back key; it is true unless the two-argument constructor sets it
 * otherwise. On creation the dialog also sets the host activity's window dim amount to 0.
 */
package com.lorrotro.sweetchat.ui.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.lorrotro.sweetchat.R;

/**
 * 自定义loadingDialog
 */
public class HChatroomLoadingDialog extends AlertDialog {
    private View mView;
    private Activity context;
    /**
     * Defaults to true, so the one-argument constructor gives a cancelable dialog.
     */
    private boolean hasCancel = true;
    private TextView view_loading_tip_tv;

    public HChatroomLoadingDialog(Activity context) {
        super(context, R.style.loading_dialog_style);
        this.context = context;
        mView = LayoutInflater.from(context).inflate(
                R.layout.view_custom_loading_dialog, null);
        view_loading_tip_tv = mView
                .findViewById(R.id.view_loading_tip_tv);
        view_loading_tip_tv.setVisibility(View.GONE);
    }

    public HChatroomLoadingDialog(Activity context, boolean hasCancel) {
        super(context, R.style.loading_dialog_style);
        this.context = context;
        this.hasCancel = hasCancel;
        mView = LayoutInflater.from(context).inflate(
                R.layout.view_custom_loading_dialog, null);
        view_loading_tip_tv = mView
                .findViewById(R.id.view_loading_tip_tv);
        view_loading_tip_tv.setVisibility(View.GONE);
    }

    public void setLoadingTip(String loadingTip) {
        if (view_loading_tip_tv != null) {
            view_loading_tip_tv.setVisibility(View.VISIBLE);
            view_loading_tip_tv.setText(loadingTip);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 将宿主Activity窗口的dimAmount设为0
        Window window = context.getWindow();
        // This changes the activity's own window attributes, not the dialog's. If that window or
        // its attributes are null, the method returns before applying the cancel flags and the
        // content view.
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams lParams = window.getAttributes();
        if (lParams == null) {
            return;
        }
        lParams.dimAmount = 0;
        window.setAttributes(lParams);

        // Both flags follow hasCancel, so a non-cancelable loader also ignores outside touches.
        setCanceledOnTouchOutside(hasCancel);
        setCancelable(hasCancel);
        setContentView(mView);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 不可取消时拦截返回键
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // When cancelable, back goes to the default handling, which cancels the dialog.
            // Otherwise returning true consumes the key, so the loader stays up.
            if (hasCancel) {
                return super.onKeyDown(keyCode, event);
            } else {
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
