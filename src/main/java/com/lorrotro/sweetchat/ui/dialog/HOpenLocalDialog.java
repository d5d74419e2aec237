/*
 * Shows a modal two-button prompt built from the dialog_open_local layout. Its text comes from the
 * layout itself, because the constructor sets no message or labels. Both buttons dismiss the
 * dialog and report to the DialogOKCallBack: cancel dismisses and then calls onClickCancel, while
 * OK calls onClickOK and then dismisses.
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
public class HOpenLocalDialog extends BaseDialog {


    TextView tvNotice;
    RelativeLayout rlCancel;
    RelativeLayout rlOk;

    TextView tvOktext;

    TextView tvCanceltext;
    DialogOKCallBack callBack;
    String msg;

    private View mView;

    public HOpenLocalDialog(final BaseActivity context, final DialogOKCallBack callBack) {
        super(context);
        this.callBack = callBack;
        mView = LayoutInflater.from(context).inflate(R.layout.dialog_open_local, null);
        ButterKnife.bind(this, mView);
        // The listeners read the final constructor parameter, so callBack must be non-null before
        // either button is tapped.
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
        // Returns before setContentView when mContext has no window, so the inflated view stays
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
        super.show();
        // Cancelable is forced off again after showing, and then the window is centred at full
        // width and content height with the scale animation.
        setCancelable(false);
        Window window = this.getWindow();

        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.dialog_scale_anim);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }
}
