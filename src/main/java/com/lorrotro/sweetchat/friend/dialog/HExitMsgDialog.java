/*
 * Shows a centered confirmation dialog with a notice line, a cancel button and a confirm button.
 * The constructor inflates and binds the views at once, so the notice and click handlers are in
 * place before the dialog is created. onCreate attaches the prepared view, and show then styles
 * the window. Confirm calls the ExitMsgCallBack before dismissing, while cancel only dismisses.
 */
package com.lorrotro.sweetchat.friend.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.base.BaseActivity;
import com.lorrotro.sweetchat.base.BaseDialog;
import com.lorrotro.sweetchat.friend.inter.ExitMsgCallBack;

public class HExitMsgDialog extends BaseDialog {
    TextView tvNotice;
    RelativeLayout rlCancel;
    RelativeLayout rlOk;

    private View mView;

    public HExitMsgDialog(BaseActivity activity, String notice, final ExitMsgCallBack exitCallBack) {
        super(activity);
        mView = LayoutInflater.from(activity).inflate(R.layout.dynamics_dialog_exit_msg, null);
        // Binding must come before setText, since the view fields are null until ButterKnife fills
        // them.
        ButterKnife.bind(this, mView);
        tvNotice.setText(notice);

        rlCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        rlOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                exitCallBack.onExit();
                dismiss();
            }
        });
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Window dialogWindow = mContext.getWindow();
        // When the inherited mContext has no window, setContentView is skipped and the dialog
        // shows no content.
        if (dialogWindow == null) return;

        setCanceledOnTouchOutside(true);
        setCancelable(true);
        setContentView(mView);
    }


    @Override
    public void show() {
        super.show();

        // Window styling follows super.show(): centered, scale animation, full width and height
        // wrapping the content.
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.dialog_scale_anim);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // Clearing both flags lets the dialog take focus and work with the input method, and the
        // soft keyboard is asked to show.
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM
                | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
    }

    @Override
    public void initNetCallback() {

    }
}
