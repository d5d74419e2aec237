/*
 * Shows a modal message with a single OK button. Each of the four constructors inflates dialog_ok,
 * binds the views, sets the message, and optionally sets the OK label and a DialogOKCallBack.
 * Tapping OK always dismisses the dialog; when there is a callback, onClickOK runs first. The
 * layout view is attached in onCreate, and show skips the dialog when mContext is finishing and
 * catches any failure from showing or window setup.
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
 * 确认的dialog
 */
public class HOkDialog extends BaseDialog {


    TextView tvNotice;
    RelativeLayout rlOk;
    TextView tvOk;
    String msg;

    private View mView;

    /**
     * Without a callback, the OK button only closes the dialog.
     */
    public HOkDialog(final BaseActivity context, String msg) {
        super(context);

        this.msg = msg;
        mView = LayoutInflater.from(context).inflate(R.layout.dialog_ok, null);
        ButterKnife.bind(this, mView);
        tvNotice.setText(msg);
        rlOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View vl) {
                dismiss();
            }
        });

    }

    /**
     * The listener captures the callback instead of storing it in a field; it must be non-null, or
     * tapping OK throws.
     */
    public HOkDialog(final BaseActivity context, String msg, final DialogOKCallBack dialogOKCallBack) {
        super(context);

        this.msg = msg;
        mView = LayoutInflater.from(context).inflate(R.layout.dialog_ok, null);
        ButterKnife.bind(this, mView);
        tvNotice.setText(msg);
        rlOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View vl) {
                dialogOKCallBack.onClickOK();
                dismiss();
            }
        });

    }

    public HOkDialog(final BaseActivity context, String msg, String okText) {
        super(context);

        this.msg = msg;
        mView = LayoutInflater.from(context).inflate(R.layout.dialog_ok, null);
        ButterKnife.bind(this, mView);
        // okText replaces the layout's default OK label.
        tvOk.setText(okText);
        tvNotice.setText(msg);
        rlOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View vl) {

                dismiss();
            }
        });

    }

    public HOkDialog(final BaseActivity context, String msg, String okText, final DialogOKCallBack dialogOKCallBack) {
        super(context);

        this.msg = msg;
        mView = LayoutInflater.from(context).inflate(R.layout.dialog_ok, null);
        ButterKnife.bind(this, mView);
        tvOk.setText(okText);
        tvNotice.setText(msg);
        rlOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View vl) {
                dialogOKCallBack.onClickOK();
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
        // When mContext has no window, the method returns before setContentView, so mView is never
        // attached.
        if (mContext.getWindow() == null) {
            return;
        }
        setCanceledOnTouchOutside(false);//点击外部不关闭dialog
        setCancelable(false);//点击secondback不关闭dialog


        setContentView(mView);
    }

    @Override
    public void show() {
        // Showing is skipped when mContext is finishing. Anything thrown by super.show or the
        // window calls is printed and dropped, so the caller does not learn that the show failed.
        if (!mContext.isFinishing()) {
            try {
                super.show();
                Window window = this.getWindow();

                // Full width, content height, centred, with the scale animation; unlike the
                // confirm/cancel dialogs, cancelable is not set again here.
                window.setGravity(Gravity.CENTER);
                window.setWindowAnimations(R.style.dialog_scale_anim);
                window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }
}
