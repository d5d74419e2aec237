/*
 * Shows a modal confirm/cancel prompt. Each constructor inflates dialog_ok_cancel, binds its views
 * into the package-visible fields, fills in the message and any button labels, and wires both
 * buttons to the DialogOKCallBack. The inflated view is kept in mView and is attached to the
 * dialog only in onCreate, which the platform runs on the first show. show then sizes the window
 * to full width and content height, centred, with the scale animation, and neither back nor
 * outside taps close the dialog.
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

/**
 * 确认和取消的dialog
 */
public class HOkAndCancelDialog extends BaseDialog {


    /**
     * The view binder fills these fields through ButterKnife.bind, so they must stay non-private.
     */
    TextView tvNotice;
    RelativeLayout rlCancel;
    RelativeLayout rlOk;

    TextView tvOktext;

    TextView tvCanceltext;
    DialogOKCallBack callBack;
    String msg;

    private View mView;

    public HOkAndCancelDialog(final BaseActivity context, String msg, final DialogOKCallBack callBack) {
        super(context);
        this.callBack = callBack;
        this.msg = msg;
        mView = LayoutInflater.from(context).inflate(R.layout.dialog_ok_cancel, null);
        // Binding must come before any use of the view fields, which are null until then.
        ButterKnife.bind(this, mView);
        tvNotice.setText(msg);
        rlCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel dismisses before it notifies, while OK below notifies before it
                // dismisses, so an OK handler still runs with the dialog on screen.
                dismiss();
                callBack.onClickCancel();
            }
        });
        rlOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View vl) {
                callBack.onClickOK();
                dismiss();
            }
        });

    }
    /**
     * Works like the first constructor but replaces the OK label; the cancel label keeps its text
     * from the layout.
     */
    public HOkAndCancelDialog(final BaseActivity context, String msg,String oktext, final DialogOKCallBack callBack) {
        super(context);
        this.callBack = callBack;
        this.msg = msg;
        mView = LayoutInflater.from(context).inflate(R.layout.dialog_ok_cancel, null);
        ButterKnife.bind(this, mView);
        tvNotice.setText(msg);
        tvOktext.setText(oktext);
        rlCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                callBack.onClickCancel();
            }
        });
        rlOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View vl) {
                callBack.onClickOK();
                dismiss();
            }
        });


    }
    /**
     * Replaces both labels; cleartext becomes the cancel button's text.
     */
    public HOkAndCancelDialog(final BaseActivity context, String msg,String oktext,String cleartext, final DialogOKCallBack callBack) {
        super(context);
        this.callBack = callBack;
        this.msg = msg;
        mView = LayoutInflater.from(context).inflate(R.layout.dialog_ok_cancel, null);
        ButterKnife.bind(this, mView);
        tvNotice.setText(msg);
        tvOktext.setText(oktext);
        tvCanceltext.setText(cleartext);
        rlCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                callBack.onClickCancel();
            }
        });
        rlOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View vl) {
                callBack.onClickOK();
                dismiss();
            }
        });

    }

    @Override
    public void initNetCallback() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When mContext has no window, the method returns before setContentView and mView is left
        // unattached.
        if (mContext.getWindow() == null) {
            return;
        }
        setCanceledOnTouchOutside(false);//点击外部不关闭dialog
        setCancelable(false);//点击secondback不关闭dialog


        setContentView(mView);
    }

    @Override
    public void show() {
        // Window attributes are set after super.show, once onCreate has run and the window exists;
        // setCancelable(false) is repeated here.
        super.show();
        setCancelable(false);
        Window window = this.getWindow();

        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.dialog_scale_anim);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }
}
