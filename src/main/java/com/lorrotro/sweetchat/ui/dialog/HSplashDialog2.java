/*
 * Shows a simpler agreement dialog that touch and back cannot dismiss. Agreeing stores
 * IS_FIRST_COMING as false, enables the push SDK's privacy strategy, reports onClickOK and closes
 * the dialog. Tapping the cancel text closes the dialog and ends the app's process.
 */
package com.lorrotro.sweetchat.ui.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.base.BaseActivity;
import com.lorrotro.sweetchat.base.BaseDialog;
import com.lorrotro.sweetchat.interfaces.DialogOKCallBack;
import com.lorrotro.sweetchat.utils.SharedPreferencesUtils;
import com.igexin.sdk.PushManager;

public class HSplashDialog2 extends BaseDialog {


    private View mView;
    DialogOKCallBack callBack;

    TextView tvTitle;

    TextView tvMsg;

    TextView tvOktext;

    RelativeLayout rlOk;

    TextView tvCanceltext;


    public HSplashDialog2(BaseActivity context,  DialogOKCallBack callBack) {
         super(context);
        this.callBack = callBack;
        mView = LayoutInflater.from(context).inflate(R.layout.dialog_splash_2, null);
         ButterKnife.bind(this, mView);

        tvCanceltext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // killProcess on the app's own pid ends the process at once, so no callback is
                // told about the refusal.
                android.os.Process.killProcess(android.os.Process.myPid());
            }
        });

        rlOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag and the push setting are written first, then the callback runs, then
                // the dialog is dismissed.
                SharedPreferencesUtils.setParam(mContext, "IS_FIRST_COMING", false);
                PushManager.getInstance().setPrivacyPolicyStrategy(mContext, true);
                callBack.onClickOK();
                dismiss();
            }
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (mContext.getWindow() == null) {
            return;
        }
        // Together these keep the dialog open until one of the two choices is made.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        setContentView(mView);
    }


    @Override
    public void initNetCallback() {

    }

    @Override
    public void show() {
        super.show();
        // The window is centered, full width and as tall as its content, and uses the scale
        // animation.
        setCancelable(false);
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.dialog_scale_anim);
        window.setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    }
}
