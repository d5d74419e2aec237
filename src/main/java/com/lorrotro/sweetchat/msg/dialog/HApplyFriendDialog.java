/*
 * Shows a centered dialog where the user writes an optional note and sends a friend request. The
 * constructor inflates the layout, binds its views through ButterKnife and wires the two buttons.
 * Cancel hides the keyboard and closes the dialog; OK hides the keyboard and calls
 * requestAddFriend. That method posts both ids, a status value and the trimmed note under request
 * code 1000. The callback built in initNetCallback parses the reply into an ApiListResponse,
 * reports the outcome with a toast and, on success, notifies the AddFriendCallBack.
 */
package com.lorrotro.sweetchat.msg.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.base.BaseActivity;
import com.lorrotro.sweetchat.base.BaseDialog;
import com.lorrotro.sweetchat.constant.InterfaceAddress;
import com.lorrotro.sweetchat.interfaces.NetAndParseCallback;
import com.lorrotro.sweetchat.msg.inter.AddFriendCallBack;
import com.lorrotro.sweetchat.msg.share.ToastHelper;
import com.lorrotro.sweetchat.parse.parse.ApiListResponse;

import java.io.IOException;
import java.util.HashMap;

/**
 * 申请加好友对话框
 */

public class HApplyFriendDialog extends BaseDialog {
    /**
     * This code is passed to startHttp, and the parse and success callbacks switch on the same
     * value to pick how to handle the reply.
     */
    private static final int REQUEST_ADD_FRIEND   = 1000;

    /**
     * These fields have no private modifier because the ViewBinder in this package assigns them
     * directly.
     */
    TextView tvNotice;
    RelativeLayout rlCancel;
    RelativeLayout rlOk;
    EditText       mInputAddFriendMsgEt;
    private View mView;

    private String  mMyWooId;
    private String  mToAccId;
    private AddFriendCallBack callBack;

    public HApplyFriendDialog(BaseActivity mContext, String myWooId, String accId, AddFriendCallBack callBack) {
        super(mContext);

        this.callBack = callBack;

        mMyWooId = myWooId;
        mToAccId = accId;

        mView = LayoutInflater.from(mContext).inflate(R.layout.msg_apply_friend_dialog, null);
        // Binding must happen before the listener setup below, since rlCancel and rlOk stay null
        // until ButterKnife fills them.
        ButterKnife.bind(this, mView);

        rlCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard();
                dismiss();
            }
        });

        rlOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard();
                requestAddFriend();
            }
        });
    }

    @Override
    public void initNetCallback() {
        mCallback = new NetAndParseCallback() {
            @Override
            public Object onParseCallback(int requestCode, String result) throws IOException {
                switch (requestCode) {

                    case REQUEST_ADD_FRIEND:
                        // The anonymous TypeReference subclass gives fastjson the target type. Any
                        // other request code falls through and yields null.
                        return JSON.parseObject(result, new TypeReference<ApiListResponse>() {
                        });
                }

                return null;
            }

            @Override
            public void onSuccessCallback(int requestCode, Object data) {
                // The dialog closes before the response is checked, so a rejected request shows
                // its server message after the dialog is gone.
                dismiss();

                switch (requestCode) {
                    case REQUEST_ADD_FRIEND:
                        ApiListResponse response = (ApiListResponse) data;
                        // A null response ends the handling with no toast at all.
                        if (response != null && response.isSuccessed()) {
                            ToastHelper.showToast(mContext, mContext.getStrRes(R.string.haoyoushenqingyifaso));
                            callBack.addFriendResult();
                            dismiss();
                        } else if (response != null) {
                            showToast(response.getMsg());
                        }
                        break;
                }
            }

            @Override
            public void onFailureCallback(int requestCode, int errCode, Exception e) {
                // Only a generic toast is shown here, and the dialog is not dismissed, so the user
                // can press OK again.
                ToastHelper.showToast(mContext, mContext.getStrRes(R.string.fuwuqilianjieshibaiq_e6c109a6428f09261bc3a40eeaaed694));
            }
        };
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // This null check is on the host activity's window, not the dialog's. If that window is
        // null, the method returns before setContentView and the layout is never set.
        Window dialogWindow = mContext.getWindow();
        if (dialogWindow == null) {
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
        // Clearing both focus flags lets the EditText take keyboard input.
        // SOFT_INPUT_STATE_VISIBLE asks for the keyboard to appear when the dialog opens.
        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
    }

    public void requestAddFriend() {

        HashMap<String, String> params = getBaseParams();
        params.put("wowo_id", mMyWooId);
        params.put("to_wowo_id", mToAccId);
        params.put("status", "1");

        // The note is trimmed first. If it ends up empty, the msg parameter is still sent, as an
        // empty string.
        String msgContent = mInputAddFriendMsgEt.getText().toString().trim();
        if (TextUtils.isEmpty(msgContent)) {
            msgContent = "";
        }

        params.put("msg", msgContent);

        startHttp("POST", InterfaceAddress.URL_GET_ADD_FRIEND, params, REQUEST_ADD_FRIEND);//申请加好友
    }

    /**
     * Uses the dialog window's token. Any exception is printed and swallowed, so the button action
     * that follows still runs.
     */
    private void hideKeyboard() {
        try {
            InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null && getWindow() != null) {
                imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
