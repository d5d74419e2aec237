/*
 * Shows a confirmation dialog with a message line plus cancel and OK buttons. onCreate builds the
 * view once, and onStart sizes the window and copies the stored message into the text view each
 * time the dialog starts. The caller sets the message and the callback through the two setters
 * before showing the dialog. OK first notifies the callback, if one is set, and then dismisses.
 * Cancel, or a touch outside, only dismisses.
 */
package com.lorrotro.sweetchat.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;
import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.callback.CountryDialogCallBack;

public class HCountryDialog extends Dialog {

    private Activity mActivity;
    private TextView tvInfo;
    private CountryDialogCallBack countryDialogCallBack;
    private String sInfo;

    public HCountryDialog(Activity activity) {
        super(activity, R.style.dialog_style);
        mActivity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Window window = this.getWindow();
        this.setCanceledOnTouchOutside(true);
        if (window != null) {
            // requestFeature has to run before setContentView at the end of this method, or
            // Android rejects the feature request.
            window.requestFeature(Window.FEATURE_NO_TITLE);//无title
            // The transparent background makes the inflated layout's own shape the visible dialog
            // instead of the theme's window frame.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        // Inflated with a null parent, so root layout params are dropped; window size is instead
        // forced in onStart.
        View view = LayoutInflater.from(mActivity).inflate(R.layout.dialog_country, null);
        tvInfo = view.findViewById(R.id.tv_info);
        TextView tvCancel = view.findViewById(R.id.tv_cancel);
        TextView tvOk = view.findViewById(R.id.tv_ok);

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback is optional, so the dialog still closes when none was set.
                if (countryDialogCallBack != null)
                    countryDialogCallBack.selectOk();
                dismiss();
            }
        });

        setContentView(view);
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = this.getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            // Fixed height of 122dp converted to pixels for the current density, full screen
            // width, centred vertically.
            lp.height = SizeUtils.dp2px(122);
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.gravity = Gravity.CENTER;
            window.setAttributes(lp);
        }

        // The message is applied on every start, so setsInfo must be called before show; a null
        // value keeps the layout's default text.
        if (sInfo != null) {
            tvInfo.setText(sInfo);
        }
    }

    public void setCountryDialogCallBack(CountryDialogCallBack countryDialogCallBack) {
        this.countryDialogCallBack = countryDialogCallBack;
    }

    public void setsInfo(String sInfo) {
        this.sInfo = sInfo;
    }
}
