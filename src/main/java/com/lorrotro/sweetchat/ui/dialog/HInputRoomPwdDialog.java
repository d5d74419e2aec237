/*
 * Password prompt for entering a room, built on BaseDialog with an activity context. The
 * constructor inflates and binds the layout and wires both buttons before the dialog is shown;
 * onCreate then attaches that view and show sizes the window. Cancel closes and reports
 * onClickCancel; OK reports onClickOK only after the typed text matches the room password, and
 * otherwise shows a toast and stays open.
 */
package com.lorrotro.sweetchat.ui.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.base.BaseActivity;
import com.lorrotro.sweetchat.base.BaseDialog;
import com.lorrotro.sweetchat.interfaces.DialogOKCallBack;
import com.lorrotro.sweetchat.model.chatroom.RoomModel;

/**
 * 输入房间密码. OK passes only when the typed text equals the room's password.
 */
public class HInputRoomPwdDialog extends BaseDialog {

    @Bind(R.id.et_pwd) EditText etPwd;
    @Bind(R.id.tv_close) TextView tvClose;
    @Bind(R.id.tv_ok) TextView tvOk;
    /**
     * Inflated in the constructor with no parent and attached later in onCreate, so the
     * ButterKnife fields are usable from construction on.
     */
    private View mView;

    public HInputRoomPwdDialog(BaseActivity context, final RoomModel roomModel, final DialogOKCallBack callBack) {
        super(context);
        mView = LayoutInflater.from(context).inflate(R.layout.dialog_input_roompwd, null);
        ButterKnife.bind(this, mView);
        tvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                callBack.onClickCancel();
            }
        });
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The comparison is exact and case-sensitive, so "Abc" does not match "abc".
                if (!etPwd.getText().toString().equals(roomModel.getPassword())) {
                    showToast(mContext.getStrRes(R.string.room_pwd_wrong));
                    return;
                }
                dismiss();
                callBack.onClickOK();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (mContext.getWindow() == null) return;
        setCanceledOnTouchOutside(true);
        setContentView(mView);
    }

    @Override
    public void show() {
        super.show();
        // The window layout is set after super.show: centred, full width and as tall as its
        // content.
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void initNetCallback() {

    }
}
