/*
 * Shows a centered confirmation dialog with a message from the caller, and runs the caller's
 * DeleteMsgCallBack only when the confirm area is tapped. The constructor inflates the layout and
 * binds the views right away. onCreate then attaches that view as the content, and show adjusts
 * the window once it is displayed.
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
import com.lorrotro.sweetchat.msg.inter.DeleteMsgCallBack;

public class HDeleteMsgDialog extends BaseDialog {

	TextView tvNotice;

	RelativeLayout rlCancel;
	RelativeLayout rlOk;


	private static final int REQUEST_ADD_FRIEND = 1000;
	private static final int URL_CHECK_CREATE_REQUEST = 1001;
	private static final int URL_CREATE_ROOM_REQUEST = 1002;

	private View mView;

	public HDeleteMsgDialog(BaseActivity context, String content, final DeleteMsgCallBack delete) {
		super(context);
		mView = LayoutInflater.from(context).inflate(R.layout.msg_delete_msg_dialog, null);
		// Binding has to come before the setText and listener calls below, because the three view
		// fields stay null until ButterKnife fills them.
		ButterKnife.bind(this, mView);
		tvNotice.setText(content);

		rlCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dismiss();
			}
		});

		rlOk.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The callback runs before dismiss. Cancel, the back key and outside taps close
				// the dialog without calling it.
				delete.delete();
				dismiss();
			}
		});
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (mContext.getWindow() == null) return;
		setCanceledOnTouchOutside(true);
		setCancelable(true);
		setContentView(mView);
	}

	@Override
	public void initNetCallback() {
	}


	@Override
	public void show() {
		super.show();
		// The window settings are applied after super.show(), and they make the dialog span the
		// full width at its content height in the centre.
		Window window = getWindow();
		window.setGravity(Gravity.CENTER);
		window.setWindowAnimations(R.style.dialog_scale_anim);
		window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
		window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
				WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
		window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
	}


}
