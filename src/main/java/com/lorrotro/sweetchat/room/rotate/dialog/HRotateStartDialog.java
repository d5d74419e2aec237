/*
 * Shows a dialog where the user picks a number for a rotate game, stepping through 4, 6 and 8 with
 * wrap-around, and confirms it through a PokerStartCallBack. onCreate inflates and binds the
 * layout and wires the two arrows and the two buttons, and every onStart resets the number to 8.
 * Confirming passes the number and two empty strings to the callback, then closes the dialog;
 * cancelling only closes it. An event bus handler closes the dialog on a rotate end event while it
 * is showing.
 */
package com.lorrotro.sweetchat.room.rotate.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.base.BaseActivity;
import com.lorrotro.sweetchat.callback.PokerStartCallBack;
import com.lorrotro.sweetchat.event.RotateEndEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Rotate游戏-发起开始弹框
 */

public class HRotateStartDialog extends Dialog{

    ImageView ivPokerStartNumLeft;
    ImageView ivPokerStartNumRight;
    TextView tvPokerStartNum;
    TextView tvDetermine;
    TextView tvCancel;

    /**
     * The arrow handlers keep this value at 4, 6 or 8. It starts at 8 and is reset to 8 on every
     * start.
     */
    private int num = 8;
    private BaseActivity mActivity;
    private PokerStartCallBack callBack;

    public HRotateStartDialog(BaseActivity activity) {
        super(activity, R.style.dialog_style);
        this.mActivity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (window != null) {
            window.requestFeature(Window.FEATURE_NO_TITLE);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        View view = LayoutInflater.from(mActivity).inflate(R.layout.dialog_rotate_start, null);
        ButterKnife.bind(this, view);

        ivPokerStartNumLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Steps down by two and wraps below 4 back to 8, giving the cycle 8, 6, 4, 8.
                    int i = num - 2;
                    if(i < 4) {
                        num = 8;
                    }else {
                        num = i;
                    }
                    tvPokerStartNum.setText(num + "");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        ivPokerStartNumRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Steps up by two and wraps above 8 back to 4, giving the cycle 4, 6, 8, 4.
                    int i = num + 2;
                    if(i > 8) {
                        num = 4;
                    }else {
                        num = i;
                    }
                    tvPokerStartNum.setText(num + "");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        tvDetermine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(callBack != null) {
                    // The chosen number goes in the first argument, the same slot the invite
                    // dialog uses for 0 or 1.
                    callBack.start(num, "", "");
                }
                // The dialog is dismissed even when no callback is set.
                HRotateStartDialog.this.dismiss();
            }
        });

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HRotateStartDialog.this.dismiss();
            }
        });

        setContentView(view);
    }

    @Override
    public void onStart() {
        super.onStart();
        try {
            Window window = getWindow();
            if (window != null) {
                WindowManager.LayoutParams layoutParams = window.getAttributes();
                if (layoutParams != null) {
                    layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
                    layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                    layoutParams.gravity = Gravity.CENTER;
                    window.setAttributes(layoutParams);
                }
            }

            // Each showing starts again from 8, whatever was chosen last time.
            num = 8;
            tvPokerStartNum.setText(num + "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setCallBack(PokerStartCallBack callBack) {
        this.callBack = callBack;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void rotateEndEvent(RotateEndEvent event) {
        try {

            // Dismisses only while the dialog is showing and the activity is not finishing.
            if(!mActivity.isFinishing() && this.isShowing()) {
                this.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
