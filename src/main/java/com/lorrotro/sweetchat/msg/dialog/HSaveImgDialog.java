/*
 * Shows a centred confirmation dialog that inflates msg_delete_msg_dialog, puts the save string on
 * its confirm row and runs a caller-supplied callback on confirm. The constructor inflates and
 * binds before it sets any text or listener, because the view fields are null until
 * ButterKnife.bind fills them. onCreate then attaches the inflated view, and show sizes and
 * focuses the window.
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

public class HSaveImgDialog extends BaseDialog {
    private static final int URL_CHECK_CREATE_REQUEST = 1001;
    private static final int URL_CREATE_ROOM_REQUEST = 1002;
    private static final int REQUEST_ADD_FRIEND = 1000;
    private View mView;
    TextView tvNotice;
    RelativeLayout rlCancel;
    RelativeLayout rlOk;
    TextView mSaveTv;

    /**
     * A single hook that runs on confirm and takes no arguments, so the caller must capture
     * whatever it needs to save.
     */
    public interface SaveImgCallBack {
        void save();
    }

    public HSaveImgDialog(BaseActivity context, String notice,final SaveImgCallBack save) {
        super(context);
        //显示信息
        mView = LayoutInflater.from(context).inflate(R.layout.msg_delete_msg_dialog, null);
        ButterKnife.bind(this, mView);
        tvNotice.setText(notice);
        mSaveTv.setText(getStrRes(R.string.save));
        // Cancel only dismisses and never calls the callback.
        rlCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        rlOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback runs before dismiss, so an exception thrown from save leaves the
                // dialog open, and a null callback fails only when the row is tapped.
                save.save();
                dismiss();
            }
        });
    }

    @Override
    public void initNetCallback() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without a host window the method returns before setContentView, so the inflated view is
        // never attached.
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
        Window window = this.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.dialog_scale_anim);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        // Clearing these flags lets the dialog window take focus and work with the input method,
        // and the soft-input mode then asks for the keyboard to be shown.
        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
                WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
    }
}
