/*
 * Shows a small confirm/cancel dialog fragment with a transparent, untitled window that is as wide
 * as the screen, 130dp tall and centered. Tapping the ok area notifies the optional
 * BottleResultCallBack and then dismisses; tapping cancel or outside only closes it. The callback
 * must be set through setCallBack before the ok tap, or nothing is reported.
 */
package com.lorrotro.sweetchat.drift_bottle.dialog;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.fragment.app.DialogFragment;

import com.blankj.utilcode.util.SizeUtils;
import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.drift_bottle.inter.BottleResultCallBack;

public class HBottleResultDialog extends DialogFragment {

    /**
     * May stay null; the ok handler checks for null before calling it.
     */
    private BottleResultCallBack callBack;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Dialog dialog=getDialog();
        Window window=dialog.getWindow();
        dialog.setCanceledOnTouchOutside(true);
        if (window!=null){
            // Title removal must be requested before the dialog gets its content, so it is done
            // here, before the inflated view is returned.
            window.requestFeature(Window.FEATURE_NO_TITLE);
            // A ColorDrawable of 0 is fully transparent, so only the layout's own background is
            // visible.
            window.setBackgroundDrawable(new ColorDrawable(0));//背景透明
        }
        View view=inflater.inflate(R.layout.dialog_bottle_resutl,container,false);
        RelativeLayout cancelLayout=(RelativeLayout) view.findViewById(R.id.rl_cancel);
        RelativeLayout okLayout=(RelativeLayout)view.findViewById(R.id.rl_ok);
        cancelLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        okLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (callBack!=null){
                    callBack.resultSuccess();
                }
                dismiss();
            }
        });
        return view;
    }

    public void setCallBack(BottleResultCallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Window size is applied in onStart, once the dialog window exists; dp2px scales 130dp by
        // screen density, e.g. 390px at density 3.
        Window window= getDialog().getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.height = SizeUtils.dp2px(130);
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.gravity = Gravity.CENTER;
            window.setAttributes(params);
        }
    }

    @Override
    public void dismiss() {
        // Every close path in this class goes through here; the normal dismissal is followed by
        // the variant that tolerates already-saved state.
        super.dismiss();
        dismissAllowingStateLoss();
    }
}
