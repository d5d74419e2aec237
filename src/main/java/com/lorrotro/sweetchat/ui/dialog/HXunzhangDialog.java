/*
 * Shows a medal's image and condition text from a XunzhangModel in a centred dialog sized to its
 * content. The constructor inflates, binds and fills the views, onCreate installs them, and show()
 * sizes the window. The dialog closes from the OK button, a back press or an outside tap.
 */
package com.lorrotro.sweetchat.ui.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.base.BaseActivity;
import com.lorrotro.sweetchat.base.BaseDialog;
import com.lorrotro.sweetchat.model.tab_mine.XunzhangModel;

public class HXunzhangDialog extends BaseDialog {

    /**
     * info must be non-null, because its image and condition text are read right away.
     */
    public HXunzhangDialog(BaseActivity context, XunzhangModel info) {
        super(context);
        mView = LayoutInflater.from(context).inflate(R.layout.dialog_xunzhang, null);
        ButterKnife.bind(this, mView);
        mContext.loadImage(info.getImg(), ivXunzhang);
        tvXzTj.setText(info.getCondition_text());
        tvOk.setOnClickListener(view -> {
            dismiss();
        });
    }

    private View mView;
    @Bind(R.id.iv_xunzhang) ImageView ivXunzhang;
    @Bind(R.id.v1) View v1;
    @Bind(R.id.tv_xz_tj) TextView tvXzTj;
    @Bind(R.id.tv_ok) TextView tvOk;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (mContext.getWindow() == null) {
            return;
        }
        // Unlike the other dialogs here, this one closes on an outside tap or a back press.
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        setContentView(mView);
    }

    @Override
    public void show() {
        super.show();
        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        // Wrap content in both directions keeps the dialog at its layout's own size.
        dialogWindow.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void initNetCallback() {

    }
}
