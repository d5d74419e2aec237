/*
 * Shows a centred, full-width dialog with a message and two buttons whose texts can be replaced.
 * Each button dismisses the dialog and then calls goldOk or goldCancel on the callback, if one is
 * set. Views are inflated and bound in the constructor so the setters work before show; onCreate
 * attaches them and show sizes the window.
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
import com.lorrotro.sweetchat.callback.GoldDialogCallBack;

/**
 * A message with an OK and a cancel button; both close it and report to the callback, if set.
 */
public class HGoldTwoDialog extends BaseDialog {

    @Bind(R.id.tv_info) TextView tvInfo;
    @Bind(R.id.tv_ok) TextView tvOk;
    @Bind(R.id.tv_cancel) TextView tvCancel;
    private View mView;
    /**
     * Optional. The button listeners read it at tap time, so it can be set or changed after the
     * dialog is built or shown.
     */
    private GoldDialogCallBack callBack;

    public HGoldTwoDialog(BaseActivity context) {
        super(context);
        mView = LayoutInflater.from(context).inflate(R.layout.dialog_gold_two, null);
        ButterKnife.bind(this, mView);
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses before reporting, so the dialog is already closing when goldOk runs.
                dismiss();
                if (callBack != null) callBack.goldOk();
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // Cancel reports through goldCancel in the same way, after dismissing.
                if (callBack != null) callBack.goldCancel();
            }
        });
    }

    public void setInfo(String info) {
        tvInfo.setText(info);
    }

    public void setStrOk(String strOk) {
        tvOk.setText(strOk);
    }

    public void setStrCancel(String strCancel) {
        tvCancel.setText(strCancel);
    }

    public void setCallBack(GoldDialogCallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without a host window, onCreate returns before the content is set.
        if (mContext.getWindow() == null) return;
        // Tapping outside does not close it; only the buttons do.
        setCanceledOnTouchOutside(false);
        setContentView(mView);
    }

    @Override
    public void show() {
        super.show();
        // Window sizing happens after super.show(): centred, full width, with wrapped height.
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Makes no network requests.
     */
    @Override
    public void initNetCallback() {

    }
}
