/*
 * Shows the croupier's start screen for a poker round: a five-column grid of seated players, a
 * counter from 0 to 5 that wraps at both ends, and cancel and start buttons that report with code
 * 1. The caller passes the seats, agree list, callback and countdown through the setters before
 * show, because onCreate reads them once. When the countdown is positive, a Timer ticks each
 * second on a background thread and posts to the start button, which fires the start callback
 * itself when time runs out. dismiss unregisters from the event bus and stops the timer, and both
 * event handlers call it when the selection or the game ends.
 */
package com.lorrotro.sweetchat.room.poker.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.base.BaseActivity;
import com.lorrotro.sweetchat.callback.PokerSelectCallBack;
import com.lorrotro.sweetchat.event.EndPokerGameEvent;
import com.lorrotro.sweetchat.event.EndPokerSelectEvent;
import com.lorrotro.sweetchat.model.PokerAgreeModel;
import com.lorrotro.sweetchat.model.PokerSelectModel;
import com.lorrotro.sweetchat.model.chatroom.MicPlaceModel;
import com.lorrotro.sweetchat.room.poker.adapter.PokerStartAdapter;
import com.lorrotro.sweetchat.utils.EventUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 庄主
 */
public class HPokerCroupierDialog extends Dialog {

    ImageView ivPokerStartNumLeft;
    TextView tvPokerStartNum;
    ImageView ivPokerStartNumRight;
    RecyclerView rvList;
    TextView tvCancel;
    TextView tvOk;
    private BaseActivity mActivity;
    private List<MicPlaceModel> models;
    private PokerSelectCallBack callBack;
    private List<PokerAgreeModel> agreeModels;
    private PokerSelectModel model;
    /**
     * Chosen count, sent in the model on start; the arrow buttons keep it between 0 and 5.
     */
    private int num = 0;
    private int start_status;
    /**
     * Countdown in seconds; onCreate reads it and each timer tick lowers it by one.
     */
    private int time;//0不自动开始
    private Timer timer;
    private TimerTask timerTask;

    public HPokerCroupierDialog(BaseActivity activity) {
        super(activity);
        this.mActivity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (null != window) {
            // 无标题
            window.requestFeature(Window.FEATURE_NO_TITLE);
            // 透明
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // The layout is inflated with no parent and wired up first; it is attached only by
        // setContentView at the end.
        View view = LayoutInflater.from(mActivity).inflate(R.layout.dialog_poker_croupier, null);
        ButterKnife.bind(this, view);
        EventUtil.register(this);
        // An exception anywhere in this setup is printed, and the layout is still set as the
        // content.
        try {
            model = new PokerSelectModel();
            rvList.setLayoutManager(new GridLayoutManager(mActivity, 5));
            rvList.setHasFixedSize(true);
            PokerStartAdapter commonAdapter = new PokerStartAdapter(mActivity);
            // Maps each agreeing player's send_wowoid, as a string key, to its status so the
            // adapter can mark that seat. A repeated id keeps the last status, and a null or empty
            // list sets no map.
            if (agreeModels != null && agreeModels.size() > 0) {
                Map pokerMap = new HashMap<>();
                for (PokerAgreeModel agreeModel : agreeModels) {
                    pokerMap.put("" + agreeModel.getSend_wowoid(), agreeModel.getStatus());
                }
                commonAdapter.setPokerMap(pokerMap);
            }
            // The grid is display only here; the seat list becomes the adapter's data.
            commonAdapter.setClick(false);
            commonAdapter.setNewData(models);
            commonAdapter.bindToRecyclerView(rvList);
            // Example with time 3: the label shows 3s. Ticks at 1 s and 2 s lower it to 2s and 1s.
            // The tick at 3 s finds time below 2, sends ok with the current count and dismisses,
            // so the automatic start comes about time seconds after creation.
            if (time > 0) {
                tvOk.setText(mActivity.getString(R.string.poker_game_start) + "(" + time + "s)");
                timerTask = new TimerTask() {
                    @Override
                    public void run() {
                        try {
                            // This runs on the Timer thread. Once the activity is finishing or the
                            // dialog is hidden, the task cancels itself instead of touching views.
                            if (mActivity.isFinishing() || !isShowing()) {
                                timerTask.cancel();
                            } else {
                                // The label change and the callback go through the start button's
                                // post so they run on the main thread.
                                tvOk.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            if (2 > time) {
                                                if (callBack != null) {
                                                    model.setNum(num);
                                                    callBack.ok(1, model);
                                                }
                                                dismiss();
                                            } else {
                                                time -= 1;
                                                tvOk.setText(mActivity.getString(R.string.poker_game_start) + "(" + time + "s)");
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
                // First tick after one second, then one every second, matching the one-second
                // decrement.
                timer.schedule(timerTask, 1000, 1000);
            } else {
                tvOk.setText(mActivity.getString(R.string.poker_game_start));
            }
            ivPokerStartNumLeft.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Left arrow steps down and wraps from 0 to 5.
                    int newNum = num - 1;
                    if (newNum < 0) {
                        num = 5;
                    } else {
                        num = newNum;
                    }
                    tvPokerStartNum.setText("" + num);
                }
            });
            ivPokerStartNumRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Right arrow steps up and wraps from 5 to 0, for example 4, then 5, then 0.
                    int newNum = num + 1;
                    if (newNum > 5) {
                        num = 0;
                    } else {
                        num = newNum;
                    }
                    tvPokerStartNum.setText("" + num);
                }
            });
            tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Cancel reports code 1 with the model and closes; without a callback the
                    // press leaves the dialog open.
                    if (callBack != null) {
                        callBack.cancel(1, model);
                        dismiss();
                    }
                }
            });
            tvOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        if (callBack != null) {
                            // A manual start copies the current count into the model before
                            // reporting code 1, the same path the countdown takes.
                            model.setNum(num);
                            callBack.ok(1, model);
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
        setContentView(view);
    }

    @Override
    public void onStart() {
        // Makes the transparent window cover the whole screen.
        super.onStart();
        Window window = getWindow();
        if (null != window) {
            WindowManager.LayoutParams attributes = window.getAttributes();
            if (null != attributes) {
                attributes.height = WindowManager.LayoutParams.MATCH_PARENT;
                attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
                window.setAttributes(attributes);
            }
        }
    }

    @Override
    public void dismiss() {
        // After the window closes, this stops event delivery and cancels both the task and the
        // timer so no further ticks are scheduled. Nulling them lets a second dismiss pass the
        // null checks.
        super.dismiss();
        try {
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

    /**
     * 状态消息处理
     *
     * @param event 消息事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void endPokerSelectEvent(EndPokerSelectEvent event) {
        try {
            // Events that arrive while the dialog is hidden or the activity is finishing are
            // ignored.
            if (mActivity.isFinishing() || !isShowing()) {
                return;
            }
            if (null != event) {
                // Only a selection end of type 1 closes this dialog.
                if (event.getType() == 1) {
                    dismiss();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 状态消息处理
     *
     * @param event 消息事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void endPokerGameEvent(EndPokerGameEvent event) {
        try {
            if (mActivity.isFinishing() || !isShowing()) {
                return;
            }
            // Any game end closes the dialog while it is showing.
            dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Seat list for the grid; like the other setters, it takes effect only if called before show,
     * since onCreate reads it once.
     */
    public void setModels(List<MicPlaceModel> models) {
        this.models = models;
    }

    public void setCallBack(PokerSelectCallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * Players' agree states; null or empty means no map is passed to the adapter.
     */
    public void setAgreeModels(List<PokerAgreeModel> agreeModels) {
        this.agreeModels = agreeModels;
    }

    public void setStart_status(int start_status) {
        this.start_status = start_status;
    }

    /**
     * Seconds before the automatic start; 0 or less shows the plain start label and schedules no
     * timer.
     */
    public void setTime(int time) {
        this.time = time;
    }
}
