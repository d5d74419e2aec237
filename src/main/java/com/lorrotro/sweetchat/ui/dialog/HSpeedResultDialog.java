/*
 * Shows a small centered result dialog as a DialogFragment, displaying the text passed in the
 * "result" argument, with an OK button that closes it. onCreateView removes the title and
 * background and fills in the text. onStart then sets the window to full width and 111 dp tall.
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
import com.lorrotro.sweetchat.R;

import org.jsoup.helper.StringUtil;

public class HSpeedResultDialog extends DialogFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Dialog dialog = getDialog();
        Window window = dialog.getWindow();
        dialog.setCanceledOnTouchOutside(true);
        if (window != null) {
            // requestFeature has to run before the dialog's content is set, which is why it is
            // done here rather than in onStart.
            window.requestFeature(Window.FEATURE_NO_TITLE);
            //去除一层背景，即去除边框
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        View view = inflater.inflate(R.layout.dialog_speed_result, container, false);
        Bundle bundle = getArguments();
        if (bundle != null) {
            String result = bundle.getString("result");
            // A null, empty or whitespace-only result leaves the layout's own text in place.
            if (!StringUtil.isBlank(result)) {
                TextView tvResult = view.findViewById(R.id.tv_result);
                tvResult.setText(bundle.getString("result"));
            }
        }
        view.findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        if (window != null) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            // 111 dp is converted to pixels for the current screen density.
            layoutParams.height = SizeUtils.dp2px(111);
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.gravity = Gravity.CENTER;
            window.setAttributes(layoutParams);
        }
    }

    /**
     * Every close in this class comes through here: the normal dismiss runs first, then
     * dismissAllowingStateLoss.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        dismissAllowingStateLoss();
    }
}
