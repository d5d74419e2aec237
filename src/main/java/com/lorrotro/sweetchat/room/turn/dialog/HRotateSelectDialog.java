/*
 * Full-screen prompt for the turn game with two buttons and an optional countdown that confirms on
 * its own. Callers set type, info, time and linkid before show, because onCreate reads them once
 * to label the buttons, fill the text and build the PokerSelectModel that is passed back. The
 * callback is read only when a button is pressed or the countdown ends. Both buttons and the
 * countdown report through PokerSelectCallBack with the same type and model, and dismiss stops the
 * Timer.
 */
package com.lorrotro.sweetchat.room.turn.dialog;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.base.BaseActivity;
import com.lorrotro.sweetchat.callback.PokerSelectCallBack;
import com.lorrotro.sweetchat.model.PokerSelectModel;
import com.lorrotro.sweetchat.utils.LanguageUtil;
import com.lorrotro.sweetchat.utils.MyCommonUtil;

import java.util.Timer;
import java.util.TimerTask;

public class HRotateSelectDialog extends Dialog {
    private BaseActivity mActivity;
    @Bind(R.id.tv_info)
    TextView tvInfo;
    @Bind(R.id.tv_cancel)
    TextView tvCancel;
    @Bind(R.id.tv_ok)
    TextView tvOk;
    @Bind(R.id.tv_time)
    TextView tvTime;
    /**
     * A value of 1 labels the buttons cancel and start; any other value labels them refuse and
     * agree.
     */
    private int type;
    private String info;
    /**
     * Seconds left on the countdown; 0 or less shows no countdown, and each tick on the UI thread
     * decrements it.
     */
    private int time;
    private PokerSelectCallBack callBack;
    private Timer timer;
    private TimerTask timerTask;
    private String linkid;
    /**
     * Created once in onCreate with the linkid; the same instance goes to every ok or cancel call.
     */
    private PokerSelectModel model;

    public HRotateSelectDialog(BaseActivity context) {
        super(context, R.style.dialog_style);
        mActivity = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (window != null) {
            window.requestFeature(Window.FEATURE_NO_TITLE);
            window.setBackgroundDrawable(new ColorDrawable(0));
        }
        View view = LayoutInflater.from(mActivity)
                .inflate(R.layout.dialog_rotate_select, null);
        ButterKnife.bind(this, view);
        try {
            model = new PokerSelectModel();
            model.setLinkid(linkid);
            // For Arabic the text goes in as given; otherwise it passes through
            // MyCommonUtil.forceL2R first.
            if (LanguageUtil.languageIsAr()) {
                tvInfo.setText(info + "");
            } else {
                tvInfo.setText(MyCommonUtil.forceL2R(info) + "");
            }
            if (type == 1) {
                tvCancel.setText(R.string.poker_select_cancel);
                tvOk.setText(R.string.poker_game_start);
                tvInfo.setGravity(Gravity.CENTER_HORIZONTAL);
            } else {
                tvCancel.setText(R.string.poker_select_refuse);
                tvOk.setText(R.string.poker_select_agree);
                tvInfo.setGravity(Gravity.CENTER_HORIZONTAL);
            }

            if (time > 0) {
                tvTime.setText(time + "s");
                // Counts down once a second and confirms automatically when time runs out
                timerTask = new TimerTask() {
                    @Override
                    public void run() {
                        try {
                            // The Timer runs on its own thread, so view work is posted through
                            // tvOk to the main thread. Once the activity is finishing or the
                            // dialog is hidden, the task cancels itself instead.
                            if (!mActivity.isFinishing() && isShowing()) {
                                tvOk.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            // Trace with time 3: the dialog shows "3s", the first
                                            // two ticks show 2s and 1s, and on the third tick 1 is
                                            // below 2, so ok fires and the dialog closes about
                                            // three seconds after showing. A time of 1 confirms on
                                            // the first tick. Unlike the buttons, this path
                                            // dismisses even with no callback.
                                            if (2 > time) {
                                                if (callBack != null) {
                                                    callBack.ok(type, model);
                                                }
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
                            } else {
                                timerTask.cancel();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                };
                timer = new Timer();
                // The first tick comes after one second, then one every second.
                timer.schedule(timerTask, 1000, 1000);
            }

            tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // Dismisses only when a callback is set; without one, tapping cancel or ok
                        // leaves the dialog open.
                        if (callBack != null) {
                            callBack.cancel(type, model);
                            dismiss();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            tvOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        if (callBack != null) {
                            callBack.ok(type, model);
                            dismiss();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Set after the try, so the layout still appears if something above threw, with whatever
        // labels were applied before the failure.
        this.setContentView(view);
    }


    @Override
    public void onStart() {
        super.onStart();
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            if (params != null) {
                params.height = WindowManager.LayoutParams.MATCH_PARENT;
                params.width = WindowManager.LayoutParams.MATCH_PARENT;
                window.setAttributes(params);
            }
        }
    }

    @Override
    public void dismiss() {
        // Cancelling and nulling both the task and the Timer ends the countdown, so no later tick
        // can call ok on a closed dialog; the null checks cover a time of 0, where no timer
        // started, and a second dismiss.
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
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public void setCallBack(PokerSelectCallBack callBack) {
        this.callBack = callBack;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public void setLinkid(String linkid) {
        this.linkid = linkid;
    }
}
