/*
 * Confirmation dialog that shows a message with OK and cancel buttons, reporting clicks to a
 * DialogOKCallBack. Each constructor inflates a layout, binds the views through the generated view
 * binder, sets the message and any button texts, and wires both buttons. The inflated view becomes
 * the content in onCreate, and show() then sets position, animation and width. Cancel dismisses
 * before calling back, while OK calls back before dismissing.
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

import butterknife.ButterKnife;

import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.base.BaseActivity;
import com.lorrotro.sweetchat.base.BaseDialog;
import com.lorrotro.sweetchat.interfaces.DialogOKCallBack;

public class HNestDialog extends BaseDialog {
    /**
     * These fields are package-private so the generated ViewBinder can assign them; all five ids
     * must exist in whichever layout a constructor inflates.
     */
    TextView tvNotice;
    RelativeLayout rlCancel;
    RelativeLayout rlOk;
    TextView tvOktext;
    TextView tvCanceltext;
    private View mView;
    String msg;
    DialogOKCallBack callBack;



    /**
     * This form uses the dialog_nest_info layout and keeps that layout's own button texts;
     * callBack must be non-null because both button clicks call it.
     */
    public HNestDialog(BaseActivity context, String msg,final DialogOKCallBack callBack) {
        super(context);
        this.callBack=callBack;
        this.msg=msg;
        mView= LayoutInflater.from(context).inflate(R.layout.dialog_nest_info, null);
        ButterKnife.bind(this,mView);
        tvNotice.setText(msg);

        rlCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                callBack.onClickCancel();
            }
        });
        rlOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callBack.onClickOK();
                dismiss();
            }
        });
    }

    /**
     * Same wiring over the dialog_ok_cancel layout, with okText replacing the OK label.
     */
    public HNestDialog(BaseActivity context, String msg,String okText,final DialogOKCallBack callBack) {
        super(context);
        this.callBack=callBack;
        this.msg=msg;
        mView= LayoutInflater.from(context).inflate(R.layout.dialog_ok_cancel, null);
        ButterKnife.bind(this,mView);
        tvNotice.setText(msg);
        tvOktext.setText(okText);

        rlCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                callBack.onClickCancel();
            }
        });
        rlOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callBack.onClickOK();
                dismiss();
            }
        });
    }

    /**
     * Also replaces the cancel label with cancelText.
     */
    public HNestDialog(BaseActivity context, String msg,String okText,String cancelText,final DialogOKCallBack callBack) {
        super(context);
        this.callBack=callBack;
        this.msg=msg;
        mView= LayoutInflater.from(context).inflate(R.layout.dialog_ok_cancel, null);
        ButterKnife.bind(this,mView);
        tvNotice.setText(msg);

        tvOktext.setText(okText);
        tvCanceltext.setText(cancelText);
        rlCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                callBack.onClickCancel();
            }
        });
        rlOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callBack.onClickOK();
                dismiss();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no host window, nothing is set as content and the cancel settings are skipped as
        // well.
        if (mContext.getWindow() == null) return;
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        setContentView(mView);
    }

    @Override
    public void show() {
        super.show();

        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.CENTER);

        dialogWindow.setWindowAnimations(R.style.dialog_scale_anim);
        // Applied after super.show() so the window exists; the dialog spans the full width and
        // wraps its height.
        dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void initNetCallback() {

    }
}
