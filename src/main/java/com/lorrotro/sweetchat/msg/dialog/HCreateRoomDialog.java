/*
 * Shows a centered confirm dialog whose tip text has the anchor name filled in. The constructor
 * inflates and binds the layout, then wires the two buttons. Cancel calls createCancel; OK posts a
 * ReadyCreateRoomEvent and calls createOk; both then close the dialog. The CreateRoomCallBack
 * arrives later through setCallBack, so both listeners check it for null. Two private helpers
 * build POST requests for checking and starting a room, keyed by the user's wowo id.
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
import com.lorrotro.sweetchat.callback.CreateRoomCallBack;
import com.lorrotro.sweetchat.constant.InterfaceAddress;
import com.lorrotro.sweetchat.event.chatroom.ReadyCreateRoomEvent;
import com.lorrotro.sweetchat.model.user.UserModel;
import com.lorrotro.sweetchat.utils.EventUtil;

import java.util.HashMap;

/**
 * 创建聊天室弹出框
 */
public class HCreateRoomDialog extends BaseDialog {
    private static final int REQUEST_ADD_FRIEND = 1000;
    private static final int URL_CHECK_CREATE_REQUEST = 1001;//检测房间是否可以建立
    private static final int URL_CREATE_ROOM_REQUEST = 1002;//开播


    TextView tvNotice;
    RelativeLayout rlCancel;
    RelativeLayout rlOk;
    TextView mCreateRoomTipsTv;
    private View mView;

    private CreateRoomCallBack callBack;
    private UserModel mUserModel;


    public HCreateRoomDialog(BaseActivity mContext, UserModel userModel, String anchorName) {
        super(mContext);

        mUserModel = userModel;

        mView = LayoutInflater.from(mContext).inflate(R.layout.msg_create_room_dialog, null);
        ButterKnife.bind(this, mView);

        // The resource string serves as a format pattern, with anchorName as its only argument.
        mCreateRoomTipsTv.setText(String.format(mContext.getResources().getString(R.string.jinruwodefangjianton_ae94f23f096f81656c7eeeabf801d658), anchorName));
        rlCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callBack != null)
                    callBack.createCancel();
                dismiss();
            }
        });

        rlOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The event is posted before the callback and the dismiss, so subscribers receive
                // it even when no callback was set.
                EventUtil.post(new ReadyCreateRoomEvent(mContext, true));
                if (callBack != null)
                    callBack.createOk();
                dismiss();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // If the host activity's window is null, the method returns early and the content view is
        // never set.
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
        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
    }

    private void CheckCreateRoom() {

        HashMap<String, String> params = getBaseParams();
        // The room id is the wowo id of the UserModel passed to the constructor. The country comes
        // from the activity's current user.
        params.put("room_id", mUserModel.getWowo_id());
        params.put("country", mContext.getSafeUser().getCountry());

        startHttp("POST", InterfaceAddress.URL_CHECK_CREATE_ROOM, params, URL_CHECK_CREATE_REQUEST);
    }

    private void StartPlay() {

        HashMap<String, String> params = getBaseParams();
        params.put("room_id", mUserModel.getWowo_id());

        startHttp("POST", InterfaceAddress.URL_CREATE_ROOM, params, URL_CREATE_ROOM_REQUEST);
    }

    /**
     * This may be called after construction or not at all. With a null callback, the buttons skip
     * createOk and createCancel and only close the dialog.
     */
    public void setCallBack(CreateRoomCallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    public void initNetCallback() {

    }
}
