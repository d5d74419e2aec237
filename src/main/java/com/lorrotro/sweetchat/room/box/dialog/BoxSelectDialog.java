/*
 * Shows a full-screen prompt with a message and two buttons, and reports the user's choice to a
 * PokerSelectCallBack. The caller sets the type, info, link id, countdown time and callback before
 * showing it. onCreate builds a PokerSelectModel carrying the link id, picks the button labels
 * from the type, and may start a once-per-second Timer. Its task posts each tick to the UI thread.
 * Either button calls the callback and then dismisses, and dismiss stops the timer.
 */
package com.lorrotro.sweetchat.room.box.dialog;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.base.BaseActivity;
import com.lorrotro.sweetchat.callback.PokerSelectCallBack;
import com.lorrotro.sweetchat.model.PokerSelectModel;
import com.lorrotro.sweetchat.utils.LanguageUtil;
import com.lorrotro.sweetchat.utils.MyCommonUtil;

import java.util.Timer;
import java.util.TimerTask;

public class BoxSelectDialog extends Dialog {


    private BaseActivity mActivity;
    /**
     * Type 1 labels the buttons cancel and start. Any other value labels them refuse and agree.
     * The value is passed back unchanged to both callback methods.
     */
    private int type;
    private String info;
    /**
     * Created fresh in each onCreate and handed to the callback, so linkid must be set before the
     * dialog is shown.
     */
    private PokerSelectModel model;
    private PokerSelectCallBack callBack;

    TextView tvCancel;
    TextView tvInfo;
    TextView tvOk;
    TextView tvTime;
    private String linkid;
    private Timer timer;
    private TimerTask timerTask;
    /**
     * Seconds remaining. A value of 0 or less means no countdown starts and tvTime is left
     * untouched.
     */
    private int time;

    public BoxSelectDialog(BaseActivity activity) {
        super(activity, R.style.dialog_style);
        this.mActivity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = this.getWindow();
        if (window != null) {
            window.requestFeature(Window.FEATURE_NO_TITLE);
            window.setBackgroundDrawable(new ColorDrawable(0));
        }
        View root = LayoutInflater.from(mActivity).inflate(R.layout.dialog_box_select, null);
        ButterKnife.bind(this, root);
        try {
            model = new PokerSelectModel();
            model.setLinkid(linkid);

            // In Arabic the text is shown as given. Otherwise it is passed through
            // MyCommonUtil.forceL2R before display.
            if (LanguageUtil.languageIsAr()) {
                tvInfo.setText("" + info);
            } else {
                tvInfo.setText("" + MyCommonUtil.forceL2R(info));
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


            // countdown once per second; dismiss when it runs out
            if (time > 0) {
                tvTime.setText(time + "s");
                timerTask = new TimerTask() {
                    @Override
                    public void run() {
                        try {
                            // This runs on the Timer's own thread. Once the activity is finishing
                            // or the dialog is hidden, the task cancels itself instead of posting.
                            if (!mActivity.isFinishing() && isShowing()) {


                                // Posting through a view moves the countdown update onto the UI
                                // thread, where view changes have to happen.
                                tvOk.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            // With time 3, the label reads 3s, then 2s after one
                                            // second and 1s after two. On the third tick time is
                                            // below 2, so the dialog closes about time seconds
                                            // after showing, and 0s is never displayed.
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

                            } else {
                                timerTask.cancel();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                };

                timer = new Timer();
                // The first tick comes one second after scheduling and then every second.
                timer.schedule(timerTask, 1000, 1000);
            }

            tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    try {

                        if (callBack != null) {
                            // The callback runs before dismiss, so it is still invoked even if it
                            // changes dialog state.
                            callBack.cancel(type, model);
                        }
                        dismiss();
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
                        }
                        dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.setContentView(root);
    }


    @Override
    public void onStart() {
        super.onStart();
        Window win = this.getWindow();
        if (win != null) {
            WindowManager.LayoutParams params = win.getAttributes();
            if (params != null) {
                // Both dimensions match the parent, so the dialog window covers the whole screen.
                params.height = ViewGroup.LayoutParams.MATCH_PARENT;
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                win.setAttributes(params);
            }
        }

    }


    @Override
    public void dismiss() {
        super.dismiss();

        try {
            if (timerTask != null) {
                // Cancelling both the task and the Timer stops further ticks and ends the Timer's
                // thread. Nulling them makes a repeated dismiss skip this block.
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

    /**
     * The callback is read at click time, so it can be set or replaced while the dialog is
     * showing.
     */
    public void setCallBack(PokerSelectCallBack callBack) {
        this.callBack = callBack;
    }


    /**
     * Read only in onCreate, so it must be set before the first show to start a countdown.
     */
    public void setTime(int time) {
        this.time = time;
    }

    public void setLinkid(String linkid) {
        this.linkid = linkid;
    }
}
