/*
 * Shows a centred, full-width message dialog with one button that dismisses it. The view is
 * inflated and bound in the constructor, so setInfo and setStrOk can be called before show.
 * onCreate attaches the view during the first show, and show then sizes the window.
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

/**
 * A message with one OK button that closes it.
 */
public class HGoldOneDialog extends BaseDialog {

    @Bind(R.id.tv_info) TextView tvInfo;
    @Bind(R.id.tv_ok) TextView tvOk;
    private View mView;

    public HGoldOneDialog(BaseActivity context) {
        super(context);
        // Built here rather than in onCreate, so the setters have views to write to before the
        // dialog is shown.
        mView = LayoutInflater.from(context).inflate(R.layout.dialog_gold_one, null);
        ButterKnife.bind(this, mView);
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void setInfo(String info) {
        tvInfo.setText(info);
    }

    public void setStrOk(String strOk) {
        tvOk.setText(strOk);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If the host activity has no window, onCreate stops before setting content.
        if (mContext.getWindow() == null) return;
        // Tapping outside does not close it; the button does.
        setCanceledOnTouchOutside(false);
        setContentView(mView);
    }

    @Override
    public void show() {
        super.show();
        // Sizing is applied after super.show(), once the window holds the content: full width,
        // with height wrapping the message.
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    /**
     * No network requests, so there is nothing to handle.
     */
    @Override
    public void initNetCallback() {

    }
}
