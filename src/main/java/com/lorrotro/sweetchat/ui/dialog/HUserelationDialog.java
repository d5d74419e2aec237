/*
 * Provides a reusable two-button confirm dialog with four constructors that differ in layout and
 * in which texts they set. The first two use dialog_userelation with the message and an optional
 * title. The last two use dialog_ok_cancel with a custom OK text and an optional cancel text. Each
 * constructor inflates, binds, sets the texts and wires both buttons to the DialogOKCallBack.
 * onCreate installs the view, and show() centres it at full width without letting back or outside
 * taps close it.
 */
package com.lorrotro.sweetchat.ui.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.base.BaseActivity;
import com.lorrotro.sweetchat.base.BaseDialog;
import com.lorrotro.sweetchat.interfaces.DialogOKCallBack;

public class HUserelationDialog extends BaseDialog {


    /**
     * callBack must be non-null, because both click handlers call it without a check.
     */
    public HUserelationDialog(BaseActivity context, String msg, DialogOKCallBack callBack) {
        super(context);
        this.callBack = callBack;
        this.msg = msg;
        mView = LayoutInflater.from(context).inflate(R.layout.dialog_userelation, null);
        ButterKnife.bind(this, mView);
        tvNotice.setText(msg);
        // Cancel closes the dialog and then notifies. OK notifies first and then closes, so
        // onClickOK runs while the dialog is still showing.
        rlCancel.setOnClickListener(view -> {
                    dismiss();
                    callBack.onClickCancel();
                }
        );
        rlOk.setOnClickListener(view -> {
                    callBack.onClickOK();
                    dismiss();
                }
        );
    }
    /**
     * The argument order differs from the other constructors: callback first, then title, then
     * message.
     */
    public HUserelationDialog(BaseActivity context,DialogOKCallBack callBack,String title,String msg) {
        super(context);
        this.callBack = callBack;
        this.msg = msg;
        mView = LayoutInflater.from(context).inflate(R.layout.dialog_userelation, null);
        ButterKnife.bind(this, mView);
        tvNotice.setText(msg);
        tvTitle.setText(title);
        rlCancel.setOnClickListener(view -> {
                    dismiss();
                    callBack.onClickCancel();
                }
        );
        rlOk.setOnClickListener(view -> {
                    callBack.onClickOK();
                    dismiss();
                }
        );
    }
    public HUserelationDialog(BaseActivity context, String msg,String okText, DialogOKCallBack callBack) {
        super(context);
        this.callBack = callBack;
        this.msg = msg;
        // ButterKnife fails on a missing required @Bind view, so both layouts must contain every
        // bound id.
        mView = LayoutInflater.from(context).inflate(R.layout.dialog_ok_cancel, null);
        ButterKnife.bind(this, mView);
        tvNotice.setText(msg);
        tvOktext.setText(okText);
        rlCancel.setOnClickListener(view -> {
                    dismiss();
                    callBack.onClickCancel();
                }
        );
        rlOk.setOnClickListener(view -> {
                    callBack.onClickOK();
                    dismiss();
                }
        );
    }
    public HUserelationDialog(BaseActivity context, String msg,String okText,String cancelText, DialogOKCallBack callBack) {
        super(context);
        this.callBack = callBack;
        this.msg = msg;
        mView = LayoutInflater.from(context).inflate(R.layout.dialog_ok_cancel, null);
        ButterKnife.bind(this, mView);
        tvNotice.setText(msg);
        tvOktext.setText(okText);
        tvCanceltext.setText(cancelText);
        rlCancel.setOnClickListener(view -> {
                    dismiss();
                    callBack.onClickCancel();
                }
        );
        rlOk.setOnClickListener(view -> {
                    callBack.onClickOK();
                    dismiss();
                }
        );
    }

    /**
     * Inflated in whichever constructor ran and installed in onCreate.
     */
    private View mView;
    DialogOKCallBack callBack;
    /**
     * Stored but only read during construction.
     */
    String msg;
    @Bind(R.id.tv_notice) TextView tvNotice;
    @Bind(R.id.tv_title) TextView tvTitle;
    @Bind(R.id.rl_cancel) RelativeLayout rlCancel;
    @Bind(R.id.tv_canceltext) TextView tvCanceltext;
    @Bind(R.id.tv_oktext) TextView tvOktext;
    @Bind(R.id.rl_ok) RelativeLayout rlOk;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without an activity window, the content view is never set.
        if (mContext.getWindow() == null) {
            return;
        }
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        setContentView(mView);
    }

    @Override
    public void show() {
        super.show();
        // Set again after showing, so only the two buttons close the dialog.
        setCancelable(false);
        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setWindowAnimations(R.style.dialog_scale_anim);
        dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void initNetCallback() {

    }
}
