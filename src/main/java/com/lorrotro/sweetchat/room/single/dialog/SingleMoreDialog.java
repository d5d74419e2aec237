/*
 * Shows a bottom-anchored sheet with a label show/hide toggle and a report entry, passing each tap
 * to an optional callback and then closing. setIs_label should be called before the first show,
 * because onCreate reads is_label once to choose the tag text. The views are bound in onCreate and
 * unbound in dismiss.
 */
package com.lorrotro.sweetchat.room.single.dialog;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.base.BaseActivity;
import com.lorrotro.sweetchat.callback.SingleMoreCallBack;

/**
 * 点击更多弹出的选择框
 * 1、 1对1是否隐藏显示
 * 2、 举报
 */
public class SingleMoreDialog extends Dialog {

    /**
     * These fields are set by the generated view binder in onCreate and nulled in dismiss.
     */
    TextView tvTag;
    TextView tvReport;
    private BaseActivity mActivity;
    private SingleMoreCallBack callBack;
    /**
     * The value "2" selects the hide text, and any other value, including null, selects the show
     * text. It is handed back unchanged to callBack.tag.
     */
    private String is_label;

    public SingleMoreDialog(BaseActivity context) {
        super(context, R.style.dialog_style);
        this.mActivity = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        setCanceledOnTouchOutside(true);
        if (null != window) {
            // requestFeature must come before any content is added, which is why setContentView is
            // the last step of onCreate.
            window.requestFeature(Window.FEATURE_NO_TITLE);
            window.setBackgroundDrawable(new ColorDrawable(0x00000000));
        }
        // The layout is inflated without a parent, so its size and position come from the window
        // attributes set in onStart.
        View view = LayoutInflater.from(mActivity).inflate(R.layout.dialog_single_more, null);
        ButterKnife.bind(this, view);
        // For example, "2" shows single_tag_hide, while "1" or null shows single_tag_show.
        if ("2".equals(is_label)) {
            tvTag.setText(R.string.single_tag_hide);
        } else {
            tvTag.setText(R.string.single_tag_show);
        }
        tvTag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback is optional, and the dialog closes whether or not one is set.
                if (null != callBack) {
                    callBack.tag(is_label);
                }
                dismiss();
            }
        });
        tvReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != callBack) {
                    callBack.report();
                }
                dismiss();
            }
        });
        setContentView(view);
    }

    @Override
    protected void onStart() {
        super.onStart();
        Window window = getWindow();
        if (null != window) {
            // Full width, content height, gravity at the bottom edge, applied each time the dialog
            // starts.
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
            attributes.gravity = Gravity.BOTTOM;
            window.setAttributes(attributes);
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Unbinding follows super.dismiss so the window is closed before its view fields are
        // cleared.
        ButterKnife.unbind(this);
    }

    public void setIs_label(String is_label) {
        this.is_label = is_label;
    }

    public void setCallBack(SingleMoreCallBack callBack) {
        this.callBack = callBack;
    }
}
