/*
 * Shows a centered prompt for a dice game with an info line, two buttons and an optional seconds
 * countdown. The setters stage the values, and onCreate, which runs on the first show, reads them
 * to build the view, start a java.util.Timer and register with the event bus. Either button
 * reports linkid through PlateSelectCallBack and then closes the dialog. A countdown timeout, a
 * GameDiceEndEvent or any other dismiss closes it without a callback, and dismiss stops the timer
 * and releases the views and the bus registration.
 */
package com.lorrotro.sweetchat.room.dice.dialog;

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
import com.lorrotro.sweetchat.event.GameDiceEndEvent;
import com.lorrotro.sweetchat.utils.EventUtil;
import com.lorrotro.sweetchat.utils.LanguageUtil;
import com.lorrotro.sweetchat.utils.MyCommonUtil;

import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HDiceSelectDialog extends Dialog {

    private BaseActivity mActivity;
    private String info;
    /**
     * Seconds left on the countdown. Zero or less shows no countdown at all, and while it runs the
     * timer decrements it on the main thread.
     */
    private int time;
    /**
     * A value of 1 gives the cancel/start button labels, and every other value gives refuse/agree.
     */
    private int type;
    private PlateSelectCallBack callBack;
    private String linkid;

    private Timer timer;
    private TimerTask timerTask;

    public HDiceSelectDialog(BaseActivity activity) {
        super(activity, R.style.dialog_style);
        mActivity = activity;
    }


    TextView tvOk;
    TextView tvCancel;
    TextView tvTime;
    TextView tvInfo;
    TextView tvGo;
    LinearLayout llBottom;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (window != null) {
            // requestFeature has to come before setContentView at the end of onCreate, or Android
            // throws.
            window.requestFeature(Window.FEATURE_NO_TITLE);
            // FLAG_NOT_TOUCH_MODAL lets touches outside the dialog reach the window behind it.
            window.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
        }
        View view = LayoutInflater.from(mActivity).inflate(R.layout.dialog_dice_select, null);
        ButterKnife.bind(this, view);
        // Paired with the unregister in dismiss. From here on, a GameDiceEndEvent closes the
        // dialog.
        EventUtil.register(this);
        // Any exception while filling the views is printed and skipped, and setContentView still
        // runs, so the dialog shows whatever was set before the failure.
        try {
            if (LanguageUtil.languageIsAr()) {
                tvInfo.setText("" + info);
            } else {
                tvInfo.setText("" + MyCommonUtil.forceL2R(info));
            }

            if (type == 1) {
                tvCancel.setText(R.string.poker_select_cancel);
                tvOk.setText(R.string.poker_game_start);
            } else {
                tvCancel.setText(R.string.poker_select_refuse);
                tvOk.setText(R.string.poker_select_agree);
            }

            if (time > 0) {
                tvTime.setText(time + "s");
                tvTime.setVisibility(View.VISIBLE);
                timerTask = new TimerTask() {
                    @Override
                    public void run() {
                        try {
                            // Runs on the Timer's background thread. Once the activity is
                            // finishing or the dialog is hidden, the task cancels itself instead
                            // of touching views.
                            if (mActivity.isFinishing() || !isShowing()) {
                                timerTask.cancel();
                            } else {
                                // Posting to tvOk makes the update run on the main thread.
                                tvOk.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            // With time 3, the label starts at 3s, the first tick
                                            // makes it 2s and the second makes it 1s. The third
                                            // tick sees 1 and dismisses, about three seconds after
                                            // onCreate, and calls neither agree nor cancel.
                                            if (2 > time) {
                                                dismiss();
                                            } else {
                                                time--;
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
                // The first tick comes one second after onCreate, then once a second.
                timer.schedule(timerTask, 1000, 1000);
            }

            tvOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // callBack and linkid are read at click time, so they may be set after show.
                    // The dialog closes whether or not a callback is set.
                    if (callBack != null) {
                        callBack.agree(linkid);
                    }
                    dismiss();
                }
            });
            tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (callBack != null) {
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


    @Override
    public void onStart() {
        super.onStart();
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            if (params != null) {
                params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                params.gravity = Gravity.CENTER;
                window.setAttributes(params);
            }
        }
    }

    @Override
    public void dismiss() {
        // Every way of closing, including the buttons, the countdown and gameDiceEndEvent, ends
        // here, so this is the one place that stops the timer and releases the views and the bus
        // registration.
        super.dismiss();
        try {
            if (timerTask != null) {
                timerTask.cancel();
                timerTask = null;
            }
            if (timer != null) {
                timer.cancel();
                timer = null;
            }
            ButterKnife.unbind(HDiceSelectDialog.this);
            EventUtil.unregister(HDiceSelectDialog.this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Delivered on the main thread. The isShowing check makes an already hidden dialog ignore the
     * event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void gameDiceEndEvent(GameDiceEndEvent event) {
        try {
            if (isShowing()) {
                dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * info, time and type are read only in onCreate, so they must be set before the first show to
     * take effect.
     */
    public void setInfo(String info) {
        this.info = info;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setCallBack(PlateSelectCallBack callBack) {
        this.callBack = callBack;
    }

    public void setLinkid(String linkid) {
        this.linkid = linkid;
    }
}
