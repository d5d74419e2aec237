package com.lorrotro.sweetchat.room.single.dialog;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.base.BaseActivity;
import com.lorrotro.sweetchat.callback.SingleInviteCallBack;

/**
 * Invite prompt for a one-to-one chat. OK reports inviteSuccess and Cancel reports inviteFail. If
 * neither is pressed, it closes itself after 3 seconds without calling either callback.
 */
public class SingleInviteDialog extends Dialog {

    ImageView ivPhone;
    TextView tvInfo;
    TextView tvCancel;
    TextView tvOk;
    private Handler mHandler;
    private BaseActivity mActivity;
    private String user_id;         //自己ID
    private String nickname;        //被邀请的人的昵称
    private String to_user_id;      //被邀请的人ID
    private SingleInviteCallBack callBack;

    public SingleInviteDialog(BaseActivity context) {
        super(context);
        this.mActivity = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        setCanceledOnTouchOutside(true);
        if (null != window) {
            // requestFeature has to run before setContentView below, or Android throws.
            window.requestFeature(Window.FEATURE_NO_TITLE);
            window.setBackgroundDrawable(new ColorDrawable(0x00000000));
        }
        View view = LayoutInflater.from(mActivity).inflate(R.layout.dialog_single_invite, null);
        ButterKnife.bind(this, view);
        // tvInfo only exists after bind. A nickname set before the first show is applied here, and
        // later changes are applied by refreshView.
        if (null != nickname) {
            tvInfo.setText(mActivity.getString(R.string.single_invite_info, nickname));
        }
        //就是他了
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != callBack) {
                    callBack.inviteSuccess(user_id, nickname, to_user_id);
                }
                dismiss();
            }
        });
        //不适合
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != callBack) {
                    callBack.inviteFail(user_id, nickname, to_user_id);
                }
                dismiss();
            }
        });

        //三秒后自动关闭
        mHandler = new Handler();
        // Auto-close after 3000 ms. The catch covers dismissing when the window is already gone.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, 3000);
        setContentView(view);
    }

    @Override
    protected void onStart() {
        super.onStart();
        Window window = getWindow();
        if (null != window) {
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
            attributes.gravity = Gravity.CENTER;
            window.setAttributes(attributes);
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        try {
            if (null != mHandler) {
                // Cancels the pending auto-close so it cannot fire after a manual dismiss.
                mHandler.removeCallbacksAndMessages(null);
                mHandler = null;
            }
            // Clears the bound views, so refreshView skips the text update after this.
            ButterKnife.unbind(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Updates ids, nickname and callback for the next button press. The text changes only while
     * the views are bound and nickname is non-null. Exceptions are swallowed.
     */
    public void refreshView(String user_id, String to_user_id, String nickname, SingleInviteCallBack callBack) {
        try {
            this.user_id = user_id;
            this.to_user_id = to_user_id;
            this.nickname = nickname;
            this.callBack = callBack;
            if (null != tvInfo && null != nickname) {
                tvInfo.setText(mActivity.getString(R.string.single_invite_info, nickname));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setTo_user_id(String to_user_id) {
        this.to_user_id = to_user_id;
    }

    public void setCallBack(SingleInviteCallBack callBack) {
        this.callBack = callBack;
    }
}
