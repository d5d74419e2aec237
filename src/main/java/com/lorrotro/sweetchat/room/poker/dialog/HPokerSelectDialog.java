/*
 * Full-screen poker confirmation dialog whose labels and text alignment depend on an integer type,
 * with an optional countdown that confirms on its own when it runs out. Callers set type, info,
 * time and callback before the first show, because onCreate reads them once. Confirm and cancel
 * taps, and the countdown's end, pass the type and a fresh PokerSelectModel to the callback when
 * one is set. An EndPokerGameEvent closes the dialog, as does an EndPokerSelectEvent of type 1,
 * while it is registered between onCreate and dismiss. dismiss also stops any running timer.
 */
package com.lorrotro.sweetchat.room.poker.dialog;

import android.app.Dialog;
import android.graphics.Color;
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
import com.lorrotro.sweetchat.event.EndPokerGameEvent;
import com.lorrotro.sweetchat.event.EndPokerSelectEvent;
import com.lorrotro.sweetchat.model.PokerSelectModel;
import com.lorrotro.sweetchat.utils.EventUtil;
import com.lorrotro.sweetchat.utils.LanguageUtil;
import com.lorrotro.sweetchat.utils.MyCommonUtil;

import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HPokerSelectDialog extends Dialog {

    TextView tvInfo;
    TextView tvCancel;
    TextView tvOk;
    private BaseActivity mActivity;
    private int type;
    private String info;
    private String okString;
    /**
     * Countdown length in seconds, decremented on each tick; zero or less shows the plain confirm
     * label with no timer.
     */
    private int time;
    private PokerSelectModel model;
    private PokerSelectCallBack callBack;
    private Timer timer;
    private TimerTask timerTask;
    private int start_status;

    public HPokerSelectDialog(BaseActivity mActivity) {
        super(mActivity, R.style.dialog_style);
        this.mActivity = mActivity;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (null != window) {
            window.requestFeature(Window.FEATURE_NO_TITLE);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        View mView_ = LayoutInflater.from(mActivity).inflate(R.layout.dialog_poker_select, null);
        ButterKnife.bind(HPokerSelectDialog.this, mView_);

        EventUtil.register(this);
        try {
            model = new PokerSelectModel();
            // Only non-Arabic locales run the message through MyCommonUtil.forceL2R; the Arabic
            // branch shows it as given.
            if (LanguageUtil.languageIsAr()) {
                tvInfo.setText("" + info);
            } else {
                tvInfo.setText("" + MyCommonUtil.forceL2R(info));
            }

            // Type 1 relabels cancel and uses the start label, left-aligned; type 2 also uses
            // start, left-aligned, with cancel hidden; type 3 uses sure, centered, with cancel
            // hidden; any other type shows refuse and agree, centered.
            if (type == 1) {
                tvCancel.setText(R.string.poker_select_cancel);
                okString = mActivity.getString(R.string.poker_game_start);
                tvInfo.setGravity(Gravity.LEFT);
            } else if (type == 2) {
                okString = mActivity.getString(R.string.poker_game_start);
                tvCancel.setVisibility(View.GONE);
                tvInfo.setGravity(Gravity.LEFT);
            } else if (type == 3) {
                okString = mActivity.getString(R.string.sure);
                tvCancel.setVisibility(View.GONE);
                tvInfo.setGravity(Gravity.CENTER_HORIZONTAL);
            } else {
                tvCancel.setText(R.string.poker_select_refuse);
                okString = mActivity.getString(R.string.poker_select_agree);
                tvInfo.setGravity(Gravity.CENTER_HORIZONTAL);
            }

            // okString keeps the bare label so each tick can rebuild the text with the remaining
            // seconds appended.
            if (time > 0) {
                tvOk.setText(okString + "(" + time + "s)");
                timerTask = new TimerTask() {
                    @Override
                    public void run() {
                        try {
                            if (!mActivity.isFinishing() && isShowing()) {
                                tvOk.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            // Fires once time is 1 or less. Starting at 3, the
                                            // first two ticks show 2 and then 1, and the third
                                            // tick, about three seconds in, confirms.
                                            if (1 + 1 > time) {
                                                if (callBack != null) {
                                                    callBack.ok(type, model);
                                                }
                                                // Dismisses even with no callback, which also ends
                                                // the countdown.
                                                dismiss();
                                            } else {
                                                time = time - 1;
                                                tvOk.setText("" + okString + "(" + time + "s)");
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                });

                            } else {
                                // Stops this task and the Timer thread.
                                timerTask.cancel();
                                // Copied to a local because dismiss on the main thread can null
                                // the timer field at the same time.
                                Timer t = timer;
                                if (t != null) {
                                    t.cancel();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                };
                timer = new Timer();
                // The first tick comes after one second, then one per second.
                timer.schedule(timerTask, 1000, 1000);
            } else {
                tvOk.setText(okString);
            }

            tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // Without a callback, tapping cancel neither reports nor closes the
                        // dialog; the confirm button below works the same way.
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

        setContentView(mView_);

    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getWindow();
        if (null != window) {
            WindowManager.LayoutParams params = window.getAttributes();
            if (null != params) {
                // FILL_PARENT is the older name for MATCH_PARENT, so the window fills the screen
                // both ways.
                params.height = WindowManager.LayoutParams.FILL_PARENT;
                params.width = WindowManager.LayoutParams.FILL_PARENT;
                window.setAttributes(params);
            }
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        try {
            // Cancelling the task and the timer stops further ticks once the dialog closes;
            // nulling them lets a repeated dismiss skip both cancels.
            EventUtil.unregister(this);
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

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void endPokerSelectEvent(EndPokerSelectEvent event) {
        try {
            if (!mActivity.isFinishing() && isShowing()) {
                // Only an event of type 1 closes this dialog; events of other types are ignored.
                if (event != null && event.getType() == 1) {
                    dismiss();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void endPokerGameEvent(EndPokerGameEvent event) {
        try {
            // A game end closes the dialog whatever its type.
            if (!mActivity.isFinishing() && isShowing()) {
                dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The setters only store values, which take effect when onCreate reads them at the first show.
     */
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

    public void setStart_status(int start_status) {
        this.start_status = start_status;
    }
}
