/*
 * Shows a centred message dialog with one text line and an OK area that dismisses it. The
 * constructor inflates and binds the layout and sets the text at once, so the message is in place
 * before showing. onCreate attaches the view, and show then spans the window to full width, scales
 * it in, and lets it take focus.
 */
package com.lorrotro.sweetchat.msg.dialog;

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
import com.lorrotro.sweetchat.model.user.UserModel;

public class HMsgTipsDialog extends BaseDialog {
    private static final int REQUEST_ADD_FRIEND = 1000;
    private static final int URL_CHECK_CREATE_REQUEST = 1001;
    private static final int URL_CREATE_ROOM_REQUEST = 1002;
    RelativeLayout rlOk;
    TextView mMsgTipsTv;
    private View mView;
    private UserModel mUserModel;

    /**
     * msgTips goes straight into the text view. The OK area's only action is to dismiss the
     * dialog.
     */
    public HMsgTipsDialog(BaseActivity context, String msgTips) {
        super(context);
        mView = LayoutInflater.from(context).inflate(R.layout.msg_msg_tips_dialog, null);
        ButterKnife.bind(this, mView);
        mMsgTipsTv.setText(msgTips);

        rlOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If the host has no window, no content view is set and the dialog shows empty.
        if (mContext.getWindow() == null) {
            return;
        }
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        setContentView(mView);
    }


    @Override
    public void show() {
        super.show();
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.dialog_scale_anim);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        // Clearing these flags lets the window take focus and work with the input method. The soft
        // keyboard is then requested to be visible when the dialog opens.
        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
    }

    @Override
    public void initNetCallback() {

    }
}
