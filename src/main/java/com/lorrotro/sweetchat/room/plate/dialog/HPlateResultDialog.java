/*
 * Shows one player's result in the plate game, with nickname, coin total and round avatar, in a
 * dialog anchored above the bottom of the screen. The model must be set before the first show
 * because onCreate reads it once. The dialog closes on the close button, on a plate-end or invite
 * event, or by itself four seconds after onCreate. dismiss cancels that pending timer and releases
 * the view binding and event registration.
 */
package com.lorrotro.sweetchat.room.plate.dialog;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.SizeUtils;
import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.base.BaseActivity;
import com.lorrotro.sweetchat.event.GameInviteEvent;
import com.lorrotro.sweetchat.event.GamePlateEndEvent;
import com.lorrotro.sweetchat.model.PlateUserModel;
import com.lorrotro.sweetchat.utils.EventUtil;
import com.lorrotro.sweetchat.utils.glide.GlideUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HPlateResultDialog extends Dialog {
		private BaseActivity mActivity;
	private PlateUserModel model;
	/**
	 * Created in onCreate on the thread that builds the dialog, and cleared in dismiss so the
	 * delayed close is cancelled only once.
	 */
	private Handler mHandler;
	
	
	
	//接收到游戏邀请指令
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void gameInviteEvent(GameInviteEvent obj) {
		try {
			// The isShowing check skips events that arrive after the dialog has already closed.
			if (isShowing()) {
				dismiss();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	//接收到游戏盘子结束指令
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void gamePlateEndEvent(GamePlateEndEvent obj) {
		try {
			if (isShowing()) {
				dismiss();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	

	public HPlateResultDialog(BaseActivity mActivity) {
		super(mActivity, R.style.dialog_style);
		this.mActivity = mActivity;
	}

	//绑定view
	TextView tvName;
	TextView tvNum;
	ImageView ivPhoto;
	ImageView ivClose;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Window dialogWindow = getWindow();
		setCanceledOnTouchOutside(true);
		
		if (dialogWindow != null) {
			dialogWindow.requestFeature(Window.FEATURE_NO_TITLE);
			dialogWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
		}
		
		View v = LayoutInflater.from(mActivity).inflate(R.layout.dialog_plate_result, null);
		ButterKnife.bind(this, v);
		EventUtil.register(this);
		
		try {
			// With no model set, the fields keep their layout defaults, but the close button and
			// timer are still set up.
			if (model != null) {
				tvName.setText(model.getNickname());
				tvNum.setText(model.getAll_coin_num());
				GlideUtils.loadCircleImage(mActivity, model.getIcon_url(), ivPhoto);
			}
			
			//关闭
			ivClose.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					dismiss();
				}
			});
			
			// auto-close after 4 seconds
			mHandler = new Handler();
			// If the dialog closes earlier, dismiss removes this runnable, so it does not run
			// later against a dismissed dialog.
			mHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					try {
						dismiss();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}, 4000);
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		setContentView(v);
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		Window dialogWindow = getWindow();
		if (dialogWindow != null) {
			WindowManager.LayoutParams attributes = dialogWindow.getAttributes();
			attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
			attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
			attributes.y = SizeUtils.dp2px(50);
			attributes.gravity = Gravity.BOTTOM;
			dialogWindow.setAttributes(attributes);
		}
	}
	
	
	@Override
	public void dismiss() {
		super.dismiss();
		
		try {
			if (mHandler != null) {
				// Passing null removes every pending callback and message on this Handler,
				// including the four-second close.
				mHandler.removeCallbacksAndMessages(null);
				mHandler = null;
			}
			
			ButterKnife.unbind(this);
			EventUtil.unregister(this);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}

	public void setModel(PlateUserModel model) {
		this.model = model;
	}
}
