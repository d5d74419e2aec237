/*
 * A full-screen confirmation dialog for a flag-game invitation, in one of two modes set by type,
 * with an optional countdown in seconds that closes it. The caller sets the type, info text, time,
 * link id and callback before showing it. onCreate builds the model from the link id, labels the
 * buttons for the mode and starts the timer. Either button passes the mode and the model to the
 * callback and then closes the dialog. A FlagSelectEvent also closes it. dismiss stops the timer
 * and unregisters from the event bus.
 */
package com.lorrotro.sweetchat.room.flag.dialog;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.base.BaseActivity;
import com.lorrotro.sweetchat.callback.PokerSelectCallBack;
import com.lorrotro.sweetchat.event.EndFlagEvent;
import com.lorrotro.sweetchat.event.FlagSelectEvent;
import com.lorrotro.sweetchat.model.PokerSelectModel;
import com.lorrotro.sweetchat.utils.EventUtil;
import com.lorrotro.sweetchat.utils.LanguageUtil;
import com.lorrotro.sweetchat.utils.MyCommonUtil;

import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HFlagSelectDialog extends Dialog {


    private BaseActivity mActivity;
    TextView tvInfo;
    private int type = 0;//0=被邀请 1=邀请他人
    private String info;
    TextView tvCancel;
    TextView tvOk;
    private PokerSelectCallBack callBack;
    /**
     * Created fresh in onCreate and carries only the link id held at that moment.
     */
    private PokerSelectModel model;
    /**
     * Seconds left before the dialog closes itself.
     */
    private int time;
    private TimerTask timerTask;
    private Timer timer;
    TextView tvTime;
    private String linkid;

    public HFlagSelectDialog(BaseActivity activity) {
        super(activity, R.style.dialog_style);
        this.mActivity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (window != null) {
            window.requestFeature(Window.FEATURE_NO_TITLE);
            window.setBackgroundDrawable(new ColorDrawable(0));//去除矩形背景
        }
        View inflate = LayoutInflater.from(mActivity).inflate(R.layout.dialog_flag_select, null);
        // Binding and registration sit outside the try, so a failure here propagates to the
        // caller.
        ButterKnife.bind(this, inflate);
        EventUtil.register(this);
        try {

            model = new PokerSelectModel();
            // linkid is read only here, so calling setLinkid after creation does not reach the
            // model.
            model.setLinkid(linkid);
            // Non-Arabic text goes through forceL2R. A null info is shown as the text "null"
            // because of the string concatenation.
            if (LanguageUtil.languageIsAr()) {
                tvInfo.setText("" + info);
            } else {
                tvInfo.setText("" + (MyCommonUtil.forceL2R(info)));
            }
            // Type 1 shows cancel and start labels. Every other value shows refuse and agree
            // labels.
            if (type == 1) {
                tvCancel.setText(R.string.poker_select_cancel);
                tvOk.setText(R.string.poker_game_start);
                tvInfo.setGravity(Gravity.CENTER_HORIZONTAL);
            } else {
                tvCancel.setText(R.string.poker_select_refuse);
                tvOk.setText(R.string.poker_select_agree);
                tvInfo.setGravity(Gravity.CENTER_HORIZONTAL);
            }
            // When time is zero or below, no timer runs and tvTime keeps the text from the layout.
            if (time > 0) {
                tvTime.setText(time + "s");
                timerTask = new TimerTask() {
                    @Override
                    public void run() {
                        try {
                            if (!mActivity.isFinishing()&&isShowing()) {
                                tvOk.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            // Tracing time 3: the text shows 3s, then 2s, then 1s.
                                            // On the next tick 2 > 1 holds and the dialog closes,
                                            // about three seconds in.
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
                            }else{
                                // Only the task is cancelled here; the Timer itself is released in
                                // dismiss.
                                timerTask.cancel();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                };
                timer = new Timer();
                // Uses fixed-delay scheduling, so each tick is timed from the end of the one
                // before.
                timer.schedule(timerTask, 1000, 1000);
            }
            tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // With no callback set, a tap does nothing and the dialog stays open.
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
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        setContentView(inflate);


    }

    @Override
    public void onStart() {
        super.onStart();
        Window dialogWindow = getWindow();
        if (dialogWindow != null) {
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            if (lp != null) {
                // MATCH_PARENT in both directions makes the dialog cover the whole screen.
                lp.height = WindowManager.LayoutParams.MATCH_PARENT;
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                dialogWindow.setAttributes(lp);
            }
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

    @Override
    public void dismiss() {
        // The fields are set to null after cancelling, so a repeat call, such as a tap followed by
        // a countdown tick, skips them.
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
            // Unregistering happens here, not in a stop callback, so events keep arriving only
            // until the dialog is dismissed.
            EventUtil.unregister(this);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void flagSelectEvent(FlagSelectEvent event) {
        try {
            dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Closes the dialog without reading the event.
     */
    public void endFlagEvent(EndFlagEvent event) {
        try {
            dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setLinkid(String linkid) {
        this.linkid = linkid;
    }
}
