/*
 * A bottom sheet with a title row and a cancel row, 121dp high and full width. The title text and
 * the action come from the arguments bundle keys "result" and "resultType". Tapping the title runs
 * the matching method of the callback given to setCallBack and then dismisses. Cancel only
 * dismisses.
 */
package com.lorrotro.sweetchat.ui.dialog;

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

import androidx.fragment.app.DialogFragment;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.callback.DynamicBottomCallBack;

public class HDynamicBottomDialog extends DialogFragment {

    private DynamicBottomCallBack callBack;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final Dialog dialog = getDialog();
        Window window = dialog.getWindow();
        dialog.setCanceledOnTouchOutside(true);
        if (window != null) {
            // The title feature has to be requested before the dialog gets its content, which is
            // why it is done here while the view is still being built.
            window.requestFeature(Window.FEATURE_NO_TITLE);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT)); //使背景对话框背景透明，dialog的4个直角可见
        }

        View viewDialogDynamicBottom = inflater.inflate(R.layout.dialog_dynamic_bottom, container, false);

        TextView tvTitle = (TextView) viewDialogDynamicBottom.findViewById(R.id.txt_title);
        Bundle bundle = getArguments();
        // Without arguments the title keeps its layout text and gets no click listener, so tapping
        // it does nothing.
        if (bundle != null) {
            String result = bundle.getString("result");
            // A missing or empty "result" leaves the layout's default title text in place.
            if (!StringUtils.isEmpty(result)) {
                tvTitle.setText(result);
            }
            // "0" calls delete and "1" calls report; any other value only dismisses. A dialog the
            // system made anew (rotation) has no callback set, so its tap only dismisses.
            final String resultType = bundle.getString("resultType");
            tvTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (callBack != null && "0".equals(resultType)) {
                        callBack.delete();
                    } else if (callBack != null && "1".equals(resultType)) {
                        callBack.report();
                    }
                    dismiss();
                }
            });
        }

        TextView txtCancel = (TextView) viewDialogDynamicBottom.findViewById(R.id.txt_cancel);
        txtCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        return viewDialogDynamicBottom;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            // 121dp is converted to pixels for the current screen. The full-width, bottom-gravity
            // layout is applied on every onStart.
            params.height = SizeUtils.dp2px(121);
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.gravity = Gravity.BOTTOM;
            window.setAttributes(params);
        }
    }

    @Override
    public void dismiss() {
        // Both the title and the cancel taps close the sheet through this override, which calls
        // the normal dismissal and then the state-loss variant.
        super.dismiss();
        dismissAllowingStateLoss();
    }

    /**
     * The callback lives only in this instance's field. It must be set on the instance that is
     * shown, and before the user taps the title.
     */
    public void setCallBack(DynamicBottomCallBack callBack) {
        this.callBack = callBack;
    }
}
