/*
 * Asks for a room password in a centered dialog that cannot be cancelled, and posts the password
 * as a SetRoomPwdDialogOKEvent when confirmed. The constructor inflates and binds the views and
 * wires up both buttons. onCreate installs the view, and show sizes the window and raises the soft
 * keyboard.
 */
package com.lorrotro.sweetchat.ui.dialog;

import android.os.Bundle;
import android.text.InputType;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.base.BaseActivity;
import com.lorrotro.sweetchat.base.BaseDialog;
import com.lorrotro.sweetchat.event.chatroom.SetRoomPwdDialogOKEvent;
import com.lorrotro.sweetchat.utils.EventUtil;
import com.lorrotro.sweetchat.utils.update.InputFilterUtils;

public class HSetRoomPwdDialog extends BaseDialog {

    @Bind(R.id.et_pwd) EditText etPwd;
    @Bind(R.id.tv_close) TextView tvClose;
    @Bind(R.id.tv_ok) TextView tvOk;
    private View mView;

    public HSetRoomPwdDialog(BaseActivity context) {
        super(context);
        mView = LayoutInflater.from(context).inflate(R.layout.dialog_set_roompwd, null);
        //绑定黄油刀控件
        ButterKnife.bind(this, mView);
        // The phone input type brings up a numeric-style keypad.
        etPwd.setInputType(InputType.TYPE_CLASS_PHONE);
        // The 4 passed here matches the minimum length enforced on OK.
        InputFilterUtils.setEditTextInhibitInputSpaChat(etPwd, 4);
        tvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HSetRoomPwdDialog.this.dismiss();
            }
        });
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Entries shorter than four characters, such as "123", get a toast and keep the
                // dialog open; entries of four or more pass.
                if (etPwd.getText().toString().length() < 4) {
                    showToast(mContext.getStrRes(R.string.mimabudexiaoyu4weish_364221bdebca91fc99f057e046e05bda));
                    return;
                }

                // The password reaches listeners only through the event bus; the dialog keeps no
                // copy after it closes.
                EventUtil.post(new SetRoomPwdDialogOKEvent(etPwd.getText().toString()));
                dismiss();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (mContext.getWindow() == null) return;
        // Back presses and outside taps do nothing, so only close or a valid OK end the dialog.
        setCancelable(false);

        setContentView(mView);
    }

    @Override
    public void show() {
        super.show();
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.dialog_scale_anim);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT
                , ViewGroup.LayoutParams.WRAP_CONTENT);
        // Clearing these flags lets the EditText take focus and receive keyboard input inside the
        // dialog window.
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        // Asks for the soft keyboard to be visible as soon as the dialog shows.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
    }

    @Override
    public void initNetCallback() {

    }

}
