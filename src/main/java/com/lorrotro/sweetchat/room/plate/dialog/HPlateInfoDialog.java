/*
 * Shows a plate-game prompt with a message and up to two buttons, and reports the user's choice
 * through a PlateInfoCallBack. Callers fill the fields through the setters before the dialog is
 * first shown, because onCreate reads them once to build the view. Each button click wraps the
 * optional PlateSendModel in a new PlateInfoModel, passes it to ok or cancel, and then dismisses.
 * Four game events close the dialog if it is showing, and dismiss unregisters it from EventUtil.
 */
package com.lorrotro.sweetchat.room.plate.dialog;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.base.BaseActivity;
import com.lorrotro.sweetchat.callback.PlateInfoCallBack;
import com.lorrotro.sweetchat.event.GameDiceEndEvent;
import com.lorrotro.sweetchat.event.GameInviteEvent;
import com.lorrotro.sweetchat.event.GamePlateEndEvent;
import com.lorrotro.sweetchat.event.GameTenEndEvent;
import com.lorrotro.sweetchat.model.PlateInfoModel;
import com.lorrotro.sweetchat.model.PlateSendModel;
import com.lorrotro.sweetchat.utils.EventUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HPlateInfoDialog extends Dialog {
		private BaseActivity mActivity;
	private PlateInfoCallBack callBack;
	private String info;
	private String strOk;
	private String strCancel;
	private int showType=0;
	private PlateSendModel params;
	/**
	 * Only sets the selected state of the OK button; it does not change which buttons appear.
	 */
	private boolean isNewFlag = false;
	
	public HPlateInfoDialog(BaseActivity mActivity) {
		super(mActivity, R.style.dialog_style);
		this.mActivity = mActivity;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Window dialogWindow = getWindow();
		setCanceledOnTouchOutside(true);
		
		if (dialogWindow != null) {
			dialogWindow.requestFeature(Window.FEATURE_NO_TITLE);
			dialogWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
		}
		
		View v = LayoutInflater.from(mActivity).inflate(R.layout.dialog_plate_info, null);
		// Registration here is what lets the four @Subscribe handlers below close the dialog;
		// dismiss undoes it.
		EventUtil.register(this);
		TextView tv_info = v.findViewById(R.id.tv_info);
		TextView tv_cancel = v.findViewById(R.id.tv_cancel);
		TextView tv_ok = v.findViewById(R.id.tv_ok);
		// Concatenating with "" turns a null info into the text "null" rather than failing; the
		// same holds for the button labels below.
		tv_info.setText(""+info);
		tv_ok.setSelected(isNewFlag);

		
		// showType 1 shows only OK, 2 shows only cancel, and any other value, including the
		// default 0, shows both buttons with their labels taken from strOk and strCancel.
		switch (showType){
			case 1:
				tv_cancel.setVisibility(View.GONE);
				tv_ok.setText(""+strOk);
				tv_ok.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						// The dialog still closes when no callback was set; params is attached
						// only when a PlateSendModel was supplied, otherwise the model is passed
						// on without it.
						if(callBack!=null){
							PlateInfoModel model = new PlateInfoModel();
							if(params!=null){
								model.setParams(params);
							}
							callBack.ok(model);
						}
						dismiss();
					}
				});
				break;
			case 2:
				tv_ok.setVisibility(View.GONE);
				tv_cancel.setText(""+strCancel);
				tv_cancel.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						if(callBack!=null){
							PlateInfoModel model = new PlateInfoModel();
							if(params!=null){
								model.setParams(params);
							}
							callBack.cancel(model);
						}
						dismiss();
					}
				});
				break;
			default:
				tv_ok.setText(""+strOk);
				tv_cancel.setText(""+strCancel);
				tv_ok.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						if(callBack!=null){
							PlateInfoModel model = new PlateInfoModel();
							if(params!=null){
								model.setParams(params);
							}
							callBack.ok(model);
						}
						dismiss();
					}
				});
				tv_cancel.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						if(callBack!=null){
							PlateInfoModel model = new PlateInfoModel();
							if(params!=null){
								model.setParams(params);
							}
							callBack.cancel(model);
						}
						dismiss();
					}
				});
				break;
		}
		setContentView(v);
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		Window dialogWindow = getWindow();
		if (dialogWindow != null) {
			WindowManager.LayoutParams attributes = dialogWindow.getAttributes();
			// Applied in onStart so the centered, full-width, content-height layout is set each
			// time the window is shown.
			attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
			attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
			attributes.gravity = Gravity.CENTER;
			dialogWindow.setAttributes(attributes);
		}
	}
	
	@Override
	public void dismiss() {
		super.dismiss();
		
		// super.dismiss has already run, so a failure while unregistering is only printed and does
		// not keep the dialog open.
		try {
			EventUtil.unregister(this);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	
	//监听10s倒计时结束关闭
	//接收到游戏10s倒计时
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void gameTenEndEvent(GameTenEndEvent obj) {
		try {
			// The isShowing check keeps a game event from dismissing, and unregistering, a dialog
			// that is already closed.
			if (isShowing()) {
				dismiss();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	//接收到游戏邀请指令
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void gameInviteEvent(GameInviteEvent obj) {
		try {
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
	
	//接收到游戏骰子结束指令
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void gameDiceEndEvent(GameDiceEndEvent obj) {
		try {
			if (isShowing()) {
				dismiss();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void setInfo(String info) {
		this.info = info;
	}

	public void setStrOk(String strOk) {
		this.strOk = strOk;
	}

	public void setStrCancel(String strCancel) {
		this.strCancel = strCancel;
	}

	/**
	 * Read only in onCreate, so it must be set before the first show; see the switch there for
	 * what each value selects.
	 */
	public void setShowType(int showType) {
		this.showType = showType;
	}

	public void setParams(PlateSendModel params) {
		this.params = params;
	}

	public void setCallBack(PlateInfoCallBack callBack) {
		this.callBack = callBack;
	}

	public void setNewFlag(boolean newFlag) {
		isNewFlag = newFlag;
	}
}
