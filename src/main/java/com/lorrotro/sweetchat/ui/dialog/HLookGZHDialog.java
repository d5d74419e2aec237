/*
 * Shows a centered notice holding the given message and a single OK button. The two constructors
 * differ only in what OK does: the first just dismisses, and the second runs a DialogOKCallBack
 * first. Both fill the @Bind fields through ButterKnife.bind right after inflating. show skips a
 * finishing activity and swallows errors from showing.
 */
package com.lorrotro.sweetchat.ui.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.base.BaseActivity;
import com.lorrotro.sweetchat.base.BaseDialog;
import com.lorrotro.sweetchat.interfaces.DialogOKCallBack;

public class HLookGZHDialog extends BaseDialog {

    private View mView;

    @Bind(R.id.tv_notice) TextView tvNotice;

    @Bind(R.id.tv_ok) TextView tvOk;

    String msg;

    public HLookGZHDialog(final BaseActivity mActivity, String msg) {
        super(mActivity);

        this.msg = msg;

        mView = LayoutInflater.from(mActivity).inflate(R.layout.dialog_look_gzh, null);
        ButterKnife.bind(this, mView);

        tvNotice.setText(msg);

        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }


    /**
     * dialogOKCallBack must not be null, or the OK click throws NullPointerException before
     * dismiss runs.
     */
    public HLookGZHDialog(final BaseActivity mActivity, String msg, final DialogOKCallBack dialogOKCallBack) {
        super(mActivity);

        this.msg = msg;

        mView = LayoutInflater.from(mActivity).inflate(R.layout.dialog_look_gzh, null);
        ButterKnife.bind(this, mView);

        tvNotice.setText(msg);

        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
        // When mContext has no window, setContentView is skipped and the dialog gets no content.
        Window dialogWindow = mContext.getWindow();
        if (dialogWindow == null) {
            return;
        }

        setCanceledOnTouchOutside(true);
        setCancelable(true);

        setContentView(mView);
    }

    @Override
    public void show() {
        // A finishing activity makes show return silently. Any exception from showing or from the
        // window setup is only printed, so callers never see a failure.
        if (mContext.isFinishing()) {
            return;
        }
        try {
            super.show();
            Window dialogWindow = getWindow();
            dialogWindow.setGravity(Gravity.CENTER);
            dialogWindow.setWindowAnimations(R.style.dialog_scale_anim);
            // The window is full width, as tall as its content and centered, with a scale
            // animation.
            dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
