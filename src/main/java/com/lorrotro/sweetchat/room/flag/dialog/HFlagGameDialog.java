/*
 * A non-modal panel near the bottom of the screen that shows flag-game entries in a five-column
 * grid, a countdown, and sends the picked entry to a callback. Setters fill in the entries, mic
 * places, agree list, start number, link id and countdown before the dialog is shown, and onCreate
 * passes them to the adapter. While the panel is showing, a ShowFlagGameEvent replaces all of that
 * state and refreshes both the grid and the countdown, and an EndFlagEvent closes it. The
 * countdown ticks on a Timer thread, but it changes the field and the view only through posts to
 * the main thread. dismiss stops the timer.
 */
package com.lorrotro.sweetchat.room.flag.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.SizeUtils;
import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.base.BaseActivity;
import com.lorrotro.sweetchat.callback.FlagGameCallBack;
import com.lorrotro.sweetchat.event.EndFlagEvent;
import com.lorrotro.sweetchat.event.ShowFlagGameEvent;
import com.lorrotro.sweetchat.model.FlagGameModel;
import com.lorrotro.sweetchat.model.chatroom.MicPlaceModel;
import com.lorrotro.sweetchat.room.flag.adapter.FlagGameAdapter;
import com.lorrotro.sweetchat.utils.EventUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HFlagGameDialog extends Dialog {
    public HFlagGameDialog(BaseActivity activity) {
        super(activity, R.style.dialog_style);
        this.mActivity = activity;
    }

    private BaseActivity mActivity;
    /**
     * Package-visible so the view binder can assign it from rv_list.
     */
    RecyclerView rvList;
    private FlagGameAdapter mAdapter;
    /**
     * This value, not the one the adapter reports, is what reaches the outer callback.
     */
    private String start_num;
    private List<MicPlaceModel> micPlaceModelList;
    private List<FlagGameModel> models;
    private FlagGameCallBack callBack;
    private List<String> agreeList;
    /**
     * Package-visible so the view binder can assign it from tv_time.
     */
    TextView tvTime;
    /**
     * A value below zero leaves the countdown text untouched. Zero shows 0 and starts no timer.
     */
    private int pk_invite_time = 0;//倒计时 秒
    private Timer timer;
    private TimerTask timerTask;
    /**
     * Stamped onto each selected model just before it is handed to the callback.
     */
    private String linkid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (window != null) {
            window.requestFeature(Window.FEATURE_NO_TITLE);
            // FLAG_NOT_TOUCH_MODAL lets touches outside the panel go through to the activity
            // underneath, so the room stays usable while the panel is open.
            window.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
                    WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
        }
        View inflate = LayoutInflater.from(mActivity).inflate(R.layout.dialog_flag_game, null);
        try {
            // Binding must happen before rvList and tvTime are used. If anything in this block
            // fails, it is only logged and the content view is still set.
            ButterKnife.bind(this, inflate);
            EventUtil.register(this);

            GridLayoutManager gridLayoutManager = new GridLayoutManager(mActivity, 5);
            rvList.setLayoutManager(gridLayoutManager);
            rvList.setHasFixedSize(true);
            mAdapter = new FlagGameAdapter(mActivity);
            mAdapter.bindToRecyclerView(rvList);

            if (micPlaceModelList != null) {
                // Maps each mic's id, as a string, to its 1-based seat position. For example, ids
                // 11, 22 and 33 give {"11":"1","22":"2","33":"3"}. If two seats share an id, the
                // later seat wins.
                HashMap<String, String> mics = new HashMap<>();
                for (int i = 0; i < micPlaceModelList.size(); i++) {
                    mics.put(micPlaceModelList.get(i).getMic_wowo_id() + "", (i + 1) + "");
                }
                mAdapter.setMics(mics);
            }
            setInviteTime();

            // The adapter's start_num argument is ignored. The dialog's own start_num and linkid
            // are read at tap time, so values changed later by an event are the ones used.
            mAdapter.setCallBack(new FlagGameCallBack() {
                @Override
                public void flagGameSelect(FlagGameModel model, String start_num) {
                    if (callBack != null && model != null) {
                        model.setLinkid(HFlagGameDialog.this.linkid);
                        callBack.flagGameSelect(model, HFlagGameDialog.this.start_num);

                    }
                }
            });
            mAdapter.setAgreeList(agreeList);
            mAdapter.setNewData(models);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
        setContentView(inflate);

    }

    /**
     * 计时器
     */
    private void setInviteTime() {
        try {
            // Tracing a start value of 3: the text shows 3, then 2 after one second, then 1. On
            // the third tick the value reaches 0, the text shows 0 and the timer is cancelled.
            if (pk_invite_time > -1) {
                tvTime.setText(mActivity.getString(R.string.flag_open_time, pk_invite_time + ""));
                if (pk_invite_time > 0) {
                    timerTask = new TimerTask() {
                        @Override
                        public void run() {
                            try {
                                // When the activity is finishing or the panel is hidden, the timer
                                // cancels itself from its own thread instead of posting an update.
                                if (!mActivity.isFinishing()&&isShowing()) {
                                    tvTime.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            try {
                                                // The decrement runs inside the post, so the field
                                                // and the view are changed only on the main thread.
                                                pk_invite_time = pk_invite_time - 1;
                                                if (pk_invite_time > 0) {
                                                    tvTime.setText(mActivity.getString(R.string.flag_open_time, pk_invite_time + ""));
                                                } else {
                                                    pk_invite_time = 0;
                                                    tvTime.setText(mActivity.getString(R.string.flag_open_time, pk_invite_time + ""));
                                                    if (timer != null) {
                                                        timer.cancel();
                                                        timer.purge();
                                                    }
                                                }
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    });
                                }else{
                                    if (timer != null) {
                                        timer.cancel();
                                        timer.purge();
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    };

                    // Any earlier timer is stopped first, so a call from showFlagGameEvent
                    // restarts the countdown instead of running two timers that each take off a
                    // second.
                    if (timer != null) {
                        timer.cancel();
                        timer.purge();
                    }
                    timer = new Timer();
                    // The first tick comes one second after scheduling, and later ticks are kept
                    // on a fixed one-second rate.
                    timer.scheduleAtFixedRate(timerTask, 1000, 1000);

                } else {
                    // A value of exactly 0 stops any countdown that is still running.
                    if (timer != null) {
                        timer.cancel();
                        timer.purge();
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        try {
            EventUtil.register(this);
            Window dialogWindow = getWindow();
            if (dialogWindow != null) {
                WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                if (lp != null) {
                    lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                    lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                    // Lifts the panel 70 dp up from the bottom edge.
                    lp.y = SizeUtils.dp2px(70);
                    lp.gravity = Gravity.BOTTOM;
                    dialogWindow.setAttributes(lp);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    @Override
    protected void onStop() {
        super.onStop();
        // After onStop, no more events reach this dialog.
        EventUtil.unregister(this);
    }

    public void setStart_num(String start_num) {
        this.start_num = start_num;
    }

    /**
     * A different previously held list is emptied before the new one replaces it, so any other
     * holder of the old list sees it cleared; the same list passed again is kept.
     */
    public void setModels(List<FlagGameModel> models) {
        try {
            if (this.models != null && this.models != models) {
                this.models.clear();
            }
            this.models = models;
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    public void setMicPlaceModelList(List<MicPlaceModel> micPlaceModelList) {
        // Follows the same rule as setModels: a different list held before this call is emptied
        // before it is replaced.
        if (this.micPlaceModelList != null && this.micPlaceModelList != micPlaceModelList) {
            this.micPlaceModelList.clear();
        }
        this.micPlaceModelList = micPlaceModelList;
    }

    public void setCallBack(FlagGameCallBack callBack) {
        this.callBack = callBack;
    }

    public void setAgreeList(List<String> agreeList) {
        try {
            if (this.agreeList != null && this.agreeList != agreeList) {
                this.agreeList.clear();
            }
            this.agreeList = agreeList;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void setPk_invite_time(int pk_invite_time) {
        // Read only when setInviteTime runs, which happens in onCreate or when a ShowFlagGameEvent
        // arrives.
        this.pk_invite_time = pk_invite_time;

    }

    @Override
    public void dismiss() {
        // The timer is set to null after cancelling, so a later setInviteTime makes a fresh one.
        super.dismiss();
        try {
            if (timer != null) {
                timer.cancel();
                timer.purge();
                timer = null;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showFlagGameEvent(ShowFlagGameEvent event) {
        try {
            // Events that arrive while the panel is hidden or the activity is finishing are
            // ignored.
            if (!mActivity.isFinishing()&&isShowing()) {
                if (event != null) {
                    start_num = event.getStart_num();
                    // These fields are assigned directly, so the old lists are not cleared the way
                    // the setters clear them.
                    micPlaceModelList = event.getMicPlaceModelList();
                    models = event.getModels();
                    agreeList = event.getAgreeList();
                    callBack = event.getCallBack();
                    linkid = event.getLinkid();
                    // A negative value in the event keeps the current countdown running.
                    if (event.getPk_invite_time() > -1) {
                        pk_invite_time = event.getPk_invite_time();
                        setInviteTime();
                    }
                    if (micPlaceModelList != null) {
                        HashMap<String, String> mics = new HashMap<>();
                        for (int i = 0; i < micPlaceModelList.size(); i++) {
                            mics.put(micPlaceModelList.get(i).getMic_wowo_id() + "", (i + 1) + "");
                        }
                        mAdapter.setMics(mics);
                    }
                    // Builds the same wrapper as onCreate, so taps keep reading the dialog's
                    // current start_num and linkid.
                    mAdapter.setCallBack(new FlagGameCallBack() {
                        @Override
                        public void flagGameSelect(FlagGameModel model, String start_num) {
                            if (callBack != null && model != null) {
                                model.setLinkid(HFlagGameDialog.this.linkid);
                                callBack.flagGameSelect(model, HFlagGameDialog.this.start_num);
                            }
                        }
                    });
                    mAdapter.setAgreeList(agreeList);
                    mAdapter.setNewData(models);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void endFlagEvent(EndFlagEvent event) {
        try {
            // Closing the panel also cancels its timer through dismiss.
            dismiss();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void setLinkid(String linkid) {
        this.linkid = linkid;
    }
}
