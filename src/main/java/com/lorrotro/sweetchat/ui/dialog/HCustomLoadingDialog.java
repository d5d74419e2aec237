/*
 * Displays a loading overlay with an optional tip line and controls whether the user can dismiss
 * it. Both constructors inflate the layout and hide the tip; the second also takes hasCancel.
 * setLoadingTip reveals the tip with its text. onCreate applies hasCancel to outside touches and
 * the cancel flag, and onKeyDown swallows the back key when hasCancel is false.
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

public class HCustomLoadingDialog extends AlertDialog {
    private Activity context;

    private View mView;

    private TextView view_loading_tip_tv;

    private boolean hasCancel = true;//true:可返回结束loading，false：无法返回结束loading

    public HCustomLoadingDialog(Activity context) {
        super(context, R.style.loading_dialog_style);
        this.context = context;
        mView = LayoutInflater.from(context).inflate(R.layout.view_custom_loading_dialog, null);
        view_loading_tip_tv = (TextView) mView.findViewById(R.id.view_loading_tip_tv);
        // The tip stays hidden until setLoadingTip is called, so a loader without text shows no
        // empty line.
        view_loading_tip_tv.setVisibility(View.GONE);
    }

    public HCustomLoadingDialog(Activity context, boolean hasCancel) {
        super(context, R.style.loading_dialog_style);
        this.context = context;
        this.hasCancel = hasCancel;
        mView = LayoutInflater.from(context).inflate(R.layout.view_custom_loading_dialog, null);
        view_loading_tip_tv = (TextView) mView.findViewById(R.id.view_loading_tip_tv);
        view_loading_tip_tv.setVisibility(View.GONE);
    }

    /**
     * Can be called before or after show, because the text view exists from construction.
     */
    public void setLoadingTip(String tip) {
        if (view_loading_tip_tv != null) {
            view_loading_tip_tv.setVisibility(View.VISIBLE);
            view_loading_tip_tv.setText(tip);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The attributes edited here belong to the host activity's window, not this dialog's. A
        // null window or attributes returns early, skipping the cancel flags and setContentView.
        Window window = context.getWindow();
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams attr = window.getAttributes();
        if (attr == null) {
            return;
        }
        // A dimAmount of 0 means no dimming.
        attr.dimAmount = 0;
        window.setAttributes(attr);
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
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (hasCancel) {
                return super.onKeyDown(keyCode, event);
            } else {
                // Returning true consumes back, so a non-cancellable loader stays up until dismiss
                // is called in code.
                return true;
            }
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

}
