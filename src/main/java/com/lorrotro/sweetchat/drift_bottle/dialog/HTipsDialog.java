/*
 * Shows a centered prompt dialog with a notice text and two buttons. Each button first dismisses
 * the dialog and then calls one method of OnResultCallBack: the cancel area calls onLook and the
 * ok area calls onTranscribe. The view is inflated and bound in the constructor, attached in
 * onCreate, and the window is styled after show.
 */
package com.lorrotro.sweetchat.drift_bottle.dialog;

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

/**
 * 提示 对话框选择
 */
public class HTipsDialog extends BaseDialog {
    @Bind(R.id.tv_notice)
    TextView tvNotice;
    @Bind(R.id.rl_cancel)
    RelativeLayout rlCancel;
    @Bind(R.id.rl_ok)
    RelativeLayout rlOk;

    private View mView;


    /**
     * onResultCallBack is used without a null check, so it must be non-null; the listeners below
     * capture it.
     */
    public HTipsDialog(BaseActivity activity, String notice, OnResultCallBack onResultCallBack) {
        super(activity);
        mView = LayoutInflater.from(activity).inflate(R.layout.drift_bottle_tips_dialog, null);
        ButterKnife.bind(this, mView);
        // The notice is set once here and cannot be changed later.
        tvNotice.setText(notice);
        rlCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                // The dialog is closed before the callback runs.
                onResultCallBack.onLook();
            }
        });

        rlOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                onResultCallBack.onTranscribe();
            }
        });

    }

    /**
     * This dialog makes no network requests, so no callback is built.
     */
    @Override
    public void initNetCallback() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without an activity window, onCreate returns early and no content is attached.
        if (mContext.getWindow() == null) return;
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        setContentView(mView);
    }

    @Override
    public void show() {
        super.show();
        //设置窗口位置
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.dialog_scale_anim);
        // Full width, with the height following the content.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        // Clearing these flags lets the window take focus and input.
        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
    }

    /**
     * Implemented by the caller to receive which of the two buttons was pressed.
     */
    public interface OnResultCallBack {
        void onLook();

        void onTranscribe();
    }


}
