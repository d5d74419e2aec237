/*
 * Shows a centred prompt with a text, two buttons and an optional seconds countdown, and reports
 * the user's choice for one linkid through a PlateSelectCallBack. The setters store info, time,
 * type, linkid and callBack, and onCreate reads them once to fill the views, so they must be
 * called before the dialog is first shown. A Timer ticks once a second on a background thread and
 * posts each step to the UI thread, where the count drops or the dialog closes. dismiss stops the
 * timer and undoes the view binding and event registration that onCreate set up, and a
 * GamePlateEndEvent also closes the dialog.
 */
package com.lorrotro.sweetchat.room.plate.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.base.BaseActivity;
import com.lorrotro.sweetchat.callback.PlateSelectCallBack;
import com.lorrotro.sweetchat.event.GamePlateEndEvent;
import com.lorrotro.sweetchat.utils.EventUtil;
import com.lorrotro.sweetchat.utils.LanguageUtil;
import com.lorrotro.sweetchat.utils.MyCommonUtil;

import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HPlateSelectDialog extends Dialog {

    TextView tvInfo;
    TextView tvTime;
    TextView tvCancel;
    TextView tvOk;
    LinearLayout llBottom;

    private BaseActivity mActivity;

    private String info;
    private String linkid;
    /**
     * Seconds left on the countdown; onCreate starts the countdown only when this is above zero,
     * and each UI-thread tick lowers it by one.
     */
    private int time;
    private TimerTask timerTask;
    private Timer timer;
    // 1：开始  其他：拒绝/同意
    private int type;

    private PlateSelectCallBack callBack;

    public HPlateSelectDialog(BaseActivity mActivity) {
        super(mActivity, R.style.dialog_style);
        this.mActivity = mActivity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // requestFeature has to run before any content is set, which is why setContentView comes
        // only at the end of this method; FLAG_NOT_TOUCH_MODAL lets touches outside the dialog
        // reach the windows behind it.
        Window window = getWindow();
        if (null != window) {
            window.requestFeature(Window.FEATURE_NO_TITLE);
            window.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
                    WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
        }

        // 注意此处使用View:root，这样方便加载根目录root，注意和activity中加载主布局实质的不同
        View view = LayoutInflater.from(mActivity).inflate(R.layout.dialog_plate_select, null);
        ButterKnife.bind(this, view);
        // Registered here and unregistered in dismiss, so the gamePlateEndEvent subscriber only
        // receives events between showing and dismissal.
        EventUtil.register(this);
        try {
            // 显示文本
            if (LanguageUtil.languageIsAr()) {
                // Concatenating with "" means a null info is shown as the text "null" instead of
                // throwing.
                tvInfo.setText(info + "");
            } else {
                // Outside Arabic, the text passes through MyCommonUtil.forceL2R before it is
                // displayed.
                tvInfo.setText("" + MyCommonUtil.forceL2R(info));
            }

            // 显示文本、按钮及事件
            if (type==1){

                // Only type 1 gets the cancel/start labels; any other value, including the default
                // 0, gets refuse/agree, while the clicks call the same agree and cancel methods in
                // both cases.
                tvCancel.setText(R.string.poker_select_cancel);
                tvOk.setText(R.string.poker_game_start);

            }else{

                tvCancel.setText(R.string.poker_select_refuse);
                tvOk.setText(R.string.poker_select_agree);
            }

            // 显示时间
            if (time > 0) {

                // With time 0 or below no countdown runs and tvTime keeps whatever visibility the
                // layout gives it.
                tvTime.setText(time + "s");
                tvTime.setVisibility(View.VISIBLE);

                timerTask = new TimerTask() {
                    @Override
                    public void run() {
                        try {
                            // Runs on the Timer thread; once the activity is finishing or the
                            // dialog is no longer showing, the task cancels itself so no further
                            // ticks are posted.
                            if (mActivity.isFinishing() || !isShowing()) {
                                timerTask.cancel();
                            } else {
                                // View changes must happen on the UI thread, so each tick is
                                // posted through tvOk.
                                tvOk.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            // Trace for time 3: shows "3s", after one second "2s",
                                            // after two "1s", and on the third tick 1 is below 2
                                            // so the dialog closes, about time seconds in all;
                                            // time 1 closes on the first tick.
                                            if (2 > time) {
                                                dismiss();
                                            } else {
                                                time = time - 1;
                                                tvTime.setText(time + "s");
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                });
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                };
                timer = new Timer();
                // First tick one second after creation, then one every second.
                timer.schedule(timerTask, 1000, 1000);
            }

            // ok
            tvOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The callback is optional; the dialog closes whether or not one is set.
                    if (null != callBack) {

                        callBack.agree(linkid);
                    }
                    dismiss();
                }
            });

            // cancel / refuse
            tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (null != callBack) {

                        callBack.cancel(linkid);
                    }
                    dismiss();
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }

        setContentView(view);
    }

    /**
     * 对话框启动时设置窗口大小和位置
     */
    @Override
    public void onStart() {
        // Runs each time the dialog starts, once the window exists, making it full-width, as tall
        // as its content and centred.
        super.onStart();

        Window window = getWindow();
        if (null != window) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            if (null != layoutParams) {
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                layoutParams.gravity = Gravity.CENTER;
                window.setAttributes(layoutParams);
            }
        }
    }

    /**
     * dismiss
     */
    @Override
    public void dismiss() {
        // Cancelling both the task and the timer stops the ticks and ends the timer's thread;
        // nulling the fields makes a second dismiss skip this step.
        super.dismiss();

        try {
            if (null != timerTask) {

                timerTask.cancel();
                timerTask = null;
            }

            if (null != timer) {

                timer.cancel();
                timer = null;
            }

            // Undoes the bind and register done in onCreate; super.dismiss has already run, so the
            // catch only keeps exceptions from leaving this method.
            ButterKnife.unbind(this);
            EventUtil.unregister(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * gamePlateEndEvent
     *
     * @param gamePlateEndEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void gamePlateEndEvent(GamePlateEndEvent gamePlateEndEvent) {
        try {
            // The isShowing check keeps an end event from dismissing a dialog that is already
            // hidden.
            if (isShowing()) {

                dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * setInfo
     */
    public void setInfo(String info) {
        this.info = info;
    }

    /**
     * setTime
     */
    public void setTime(int time) {
        // Read once in onCreate; changing it after the first show does not restart or alter the
        // countdown.
        this.time = time;
    }

    /**
     * setType
     */
    public void setType(int type) {
        this.type = type;
    }

    /**
     * setCallBack
     */
    public void setCallBack(PlateSelectCallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * setLinkid
     */
    public void setLinkid(String linkid) {
        // Passed unchanged to callBack.agree or callBack.cancel when the matching button is
        // pressed.
        this.linkid = linkid;
    }
}
