/*
 * Shows a stopwatch game dialog anchored to the bottom of the screen. The player picks one of
 * three stake tiers, presses Go to send a start request, watches four digit images count the
 * elapsed time, and presses again to stop. The tier's cost (need_coid) is checked against the
 * user's coins, or against coins plus converted diamonds, before the POST is sent. A successful
 * reply stores linkid, sets status to 2 and starts three Timers whose ticks are posted to the main
 * thread to update the seconds, tenths and hundredths digits. A manual stop, the 59-second limit,
 * dismissal, or a game-end or invite event each cancel the timers; only the first two also pass
 * linkid and the shown time to GameTenCallBack.stop. setModels must supply exactly three tiers
 * before the first show, because onCreate wires the controls only in that case.
 */
package com.lorrotro.sweetchat.room.ten;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.blankj.utilcode.util.SizeUtils;
import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.base.BaseActivity;
import com.lorrotro.sweetchat.base.BaseDialog;
import com.lorrotro.sweetchat.callback.GameTenCallBack;
import com.lorrotro.sweetchat.constant.InterfaceAddress;
import com.lorrotro.sweetchat.event.GameInviteEvent;
import com.lorrotro.sweetchat.event.GameTenEndEvent;
import com.lorrotro.sweetchat.interfaces.DialogOKCallBack;
import com.lorrotro.sweetchat.interfaces.NetAndParseCallback;
import com.lorrotro.sweetchat.model.GameTenAllModel;
import com.lorrotro.sweetchat.model.GameTenResultModel;
import com.lorrotro.sweetchat.parse.parse.ApiObjResponse;
import com.lorrotro.sweetchat.ui.activity.pay.HPayCoinActivity;
import com.lorrotro.sweetchat.ui.adapter.GameTenGiftAdapter;
import com.lorrotro.sweetchat.ui.dialog.HOkAndCancelDialog;
import com.lorrotro.sweetchat.utils.EventUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jsoup.helper.StringUtil;

public class HGameTenDialog extends BaseDialog {
    /**
     * Request code for the start call. startGame sends it, and both callbacks switch on it to pick
     * out that reply.
     */
    private static final int INT_START = 700070;
    ImageView ivPoint;
    ImageView ivNumTwo;
    ImageView ivNumOne;
    ImageView ivNumThree;
    ImageView ivNumFour;
    RelativeLayout rlNum;
    TextView tvTwo;
    FrameLayout flTwo;
    TextView tvOne;
    FrameLayout flOne;
    TextView tvThree;
    FrameLayout flThree;
    ImageView ivTwo;
    ImageView ivOne;
    ImageView ivThree;
    TextView tvGo;
    RecyclerView rvList;
    ImageView ivHelp;
    ImageView ivClose;

    private BaseActivity mActivity;
    private int status;//0未开始 1开始请求中 2已开始
    private GameTenGiftAdapter mAdapter;

    /**
     * timer drives the seconds digits (twoTime, carrying into oneTime), timerOne drives the tenths
     * (threeTime) and timerTwo the hundredths (fourTime). Each one is created fresh per round and
     * nulled by endGameTime.
     */
    private Timer timer;
    private TimerTask timerTask;
    private Timer timerOne;
    private TimerTask timerTaskOne;
    private Timer timerTwo;
    private TimerTask timerTaskTwo;

    /**
     * Digits of the shown elapsed time: tens of seconds, seconds, tenths and hundredths. Each one
     * indexes res, so it must stay in 0..9. All four are reset to 0 at the start of each round.
     */
    private int oneTime;
    private int twoTime;
    private int threeTime;
    private int fourTime;

    /**
     * Set when a round ends. The tenths and hundredths timers cancel themselves on the next tick
     * that sees it, and the seconds tick treats it as a stop.
     */
    private boolean mPause;
    /**
     * Cost of the selected tier, taken from the tier model. It is compared with the user's balance
     * and sent as the need_coid parameter.
     */
    private int need_coid;
    /**
     * Maps a digit to its drawable: res[d] is the image for digit d.
     */
    private int[] res;

    private List<GameTenAllModel> models;
    /**
     * Receives the start, stop and help notifications. Every call site checks it for null, so it
     * may be left unset.
     */
    private GameTenCallBack callBack;

    /**
     * Identifier returned by the start request. It stays empty until a successful reply carries a
     * non-blank one, and it is what the stop and close callbacks receive.
     */
    private String linkid = "";

    public HGameTenDialog(BaseActivity activity) {
        super(activity);
        mActivity = activity;
    }

    @Override
    public void initNetCallback() {
        this.mCallback = new NetAndParseCallback() {
            @Override
            public Object onParseCallback(int requestCode, String content) throws IOException {
                switch (requestCode) {
                    case INT_START:
                        String data = content;
                        // Parses the raw body into an ApiObjResponse wrapping a
                        // GameTenResultModel. A body fastjson cannot parse makes it throw, and
                        // that exception escapes this method.
                        ApiObjResponse<GameTenResultModel> response = JSON.parseObject(data,
                                new TypeReference<ApiObjResponse<GameTenResultModel>>() {
                                });
                        return response;
                }
                // Any other request code yields null.
                return null;
            }

            @Override
            public void onSuccessCallback(int requestCode, Object o) {
                // Closed before any branch runs, so both the success and the refused path hide it.
                closeLoadingDialog();
                switch (requestCode) {
                    case INT_START:
                        ApiObjResponse<GameTenResultModel> response = (ApiObjResponse<GameTenResultModel>) o;
                        if (response != null && response.isSuccessed()) {
                            GameTenResultModel result = response.getResult();
                            // A null result or a blank linkid leaves linkid empty, so a later stop
                            // or close reports an empty id.
                            if (result != null && !StringUtil.isBlank(result.getLinkid())) {
                                linkid = result.getLinkid();
                            } else {
                                linkid = "";
                            }
                            // Closed before the response arrived: the linkid goes to the close
                            // callback and no round runs.
                            if (tvGo == null) {
                                status = 0;
                                if (callBack != null && !StringUtil.isBlank(linkid)) {
                                    callBack.start(linkid);
                                }
                                break;
                            }
                            // Status 2 makes the next Go press take the stop branch. The label
                            // switches to the stop text and the timers start counting from zero.
                            status = 2;
                            tvGo.setText(R.string.game_stop);
                            startGameTime();
                        } else {
                            // A refused start returns to status 0, so the player can change tier
                            // and press Go again. The server's message is shown when there is a
                            // response; otherwise a generic error is shown with the request code
                            // appended.
                            status = 0;
                            if (response != null) {
                                showToast(response.getMsg());
                            } else {
                                showToast(mContext.getStrRes(R.string.fuwuduanfanhuishibai_ad3ea8bddb17db92ac5a8b1ad6dd597a) + requestCode);
                            }
                        }
                        break;
                }
            }

            @Override
            public void onFailureCallback(int requestCode, int errorNo, Exception strMsg) {
                // A network or parse failure also resets status to 0, undoing the 1 set by
                // startGame, so Go does not keep ignoring presses.
                status = 0;
                closeLoadingDialog();
                showToast(mContext.getStrRes(R.string.fuwuduanfanhuishibai_ad3ea8bddb17db92ac5a8b1ad6dd597a) + requestCode);
            }
        };
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (window!=null){
            // requestFeature has to run before any content is set on the window, which is why
            // setContentView is left to the end of this method.
            window.requestFeature(Window.FEATURE_NO_TITLE);
            // FLAG_NOT_TOUCH_MODAL lets touches outside the dialog reach the windows behind it
            // instead of being consumed by the dialog.
            window.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
                    WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
        }
        View contentView = LayoutInflater.from(mActivity).inflate(R.layout.dialog_game_ten, null);
        // Fills the view fields from the inflated layout through the generated binder; dismiss
        // undoes this.
        ButterKnife.bind(this, contentView);
        // Subscribes this dialog to the end and invite events handled below; dismiss unregisters
        // it.
        EventUtil.register(this);

        LinearLayoutManager manager = new LinearLayoutManager(mActivity);
        // Tier items scroll horizontally. setHasFixedSize tells the RecyclerView that its own size
        // does not depend on the adapter contents.
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvList.setLayoutManager(manager);
        rvList.setHasFixedSize(true);
        mAdapter = new GameTenGiftAdapter(mActivity);
        mAdapter.bindToRecyclerView(rvList);

        try {
            // Only a list of exactly three tiers wires the dialog. With any other size, or null,
            // the tier labels stay empty and no listener is set, not even on Go, help or close. An
            // exception in this block is printed, and the content view is still set.
            if (models != null && models.size() == 3) {
                GameTenAllModel one = models.get(0);
                GameTenAllModel two = models.get(1);
                GameTenAllModel three = models.get(2);
                if (one != null) {
                    // Tier one is the default: its cost becomes need_coid, its items are shown,
                    // and its frame and icon are marked selected. When the list has more than one
                    // item, the view jumps to the last one.
                    need_coid = one.getNeed_coid();
                    mAdapter.setNewData(one.getList());
                    if (one.getList() != null && one.getList().size() > 1) {
                        rvList.scrollToPosition(one.getList().size() - 1);
                    }
                    flOne.setSelected(true);
                    ivOne.setSelected(true);
                    tvOne.setText("" + need_coid);
                    flOne.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Tier changes are accepted only while idle (status 0), so the stake
                            // cannot change during a request or a round.
                            if (status == 0) {
                                try {
                                    GameTenAllModel one = models.get(0);
                                    // Re-reads the model at click time, then clears the other two
                                    // frames and icons before selecting this tier's, so a single
                                    // tier stays marked.
                                    need_coid = one.getNeed_coid();
                                    flTwo.setSelected(false);
                                    flThree.setSelected(false);
                                    flOne.setSelected(true);
                                    ivTwo.setSelected(false);
                                    ivThree.setSelected(false);
                                    ivOne.setSelected(true);
                                    mAdapter.setNewData(one.getList());
                                    if (one.getList() != null && one.getList().size() > 1) {
                                        rvList.scrollToPosition(one.getList().size() - 1);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    });
                }
                if (two != null) {
                    // Tier two is not preselected; only its cost label is filled until it is
                    // clicked.
                    int coid = two.getNeed_coid();
                    tvTwo.setText("" + coid);
                    flTwo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (status == 0) {
                                try {
                                    GameTenAllModel two = models.get(1);
                                    need_coid = two.getNeed_coid();
                                    flThree.setSelected(false);
                                    flOne.setSelected(false);
                                    flTwo.setSelected(true);
                                    ivThree.setSelected(false);
                                    ivOne.setSelected(false);
                                    ivTwo.setSelected(true);
                                    mAdapter.setNewData(two.getList());
                                    if (two.getList() != null && two.getList().size() > 1) {
                                        rvList.scrollToPosition(two.getList().size() - 1);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    });
                }
                if (three != null) {
                    int coid = three.getNeed_coid();
                    tvThree.setText("" + coid);
                    flThree.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (status == 0) {
                                try {
                                    GameTenAllModel three = models.get(2);
                                    need_coid = three.getNeed_coid();
                                    flOne.setSelected(false);
                                    flTwo.setSelected(false);
                                    flThree.setSelected(true);
                                    ivOne.setSelected(false);
                                    ivTwo.setSelected(false);
                                    ivThree.setSelected(true);
                                    mAdapter.setNewData(three.getList());
                                    if (three.getList() != null && three.getList().size() > 1) {
                                        rvList.scrollToPosition(three.getList().size() - 1);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    });
                }
                tvGo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            if (status == 0) {
                                //开始
                                if (mContext.getSafeUser().getCoin_num() >= need_coid) {
                                    startGame();
                                } else {
                                    new HOkAndCancelDialog(mContext, mActivity.getString(R.string.gold_diamond_no),
                                            getStrRes(R.string.plate_yes),
                                            new DialogOKCallBack() {
                                                @Override
                                                public void onClickOK() {
                                                    // Diamonds count at the configured exchange ratio,
                                                    // or at 1 when the config is missing or the ratio is
                                                    // not positive. For example, 30 coins and 5 diamonds
                                                    // at ratio 10 give 30 + 5 * 10 = 80, which is enough
                                                    // for a tier costing 60.
                                                    int deRate = 1;
                                                    if (mContext.getConfig() != null && mContext.getConfig().getExchange_ratio() > 0) {
                                                        deRate = mContext.getConfig().getExchange_ratio();
                                                    }
                                                    if (mContext.getSafeUser().getCoin_num() + mContext.getSafeUser().
                                                            getDiamond_num() * deRate >= need_coid) {
                                                        startGame();
                                                    } else {
                                                        // Still short: OK on a second dialog opens the coin
                                                        // payment screen and closes this dialog, while
                                                        // cancel leaves it open and idle.
                                                        new HOkAndCancelDialog(mContext,
                                                                getStrRes(R.string.nidezuanshiyuebuzu7),
                                                                getStrRes(R.string.quchongzhis),
                                                                new DialogOKCallBack() {
                                                                    @Override
                                                                    public void onClickOK() {
                                                                        mContext.launchActivity(HPayCoinActivity.class);
                                                                        dismiss();
                                                                    }

                                                                    @Override
                                                                    public void onClickCancel() {

                                                                    }
                                                                }).show();
                                                    }
                                                }

                                                @Override
                                                public void onClickCancel() {

                                                }
                                            }).show();
                                }
                            } else if (status == 2) {
                                //停止
                                status = 0;
                                // Manual stop: the round is marked idle and paused, the timers are
                                // cancelled, and the time is read from the digits as they stand.
                                mPause = true;
                                endGameTime();
                                if (callBack != null) {
                                    String numStr;
                                    if (oneTime > 0) {
                                        // The leading "" makes + concatenate instead of add. For
                                        // example, oneTime 1, twoTime 2, threeTime 0 and fourTime
                                        // 7 give "12.07". With oneTime 0 the tens digit is
                                        // dropped, so 0, 8, 4, 5 gives "8.45".
                                        numStr = "" + oneTime + twoTime + "." + threeTime + fourTime;
                                    } else {
                                        numStr = "" + twoTime + "." + threeTime + fourTime;
                                    }
                                    callBack.stop(linkid, numStr);
                                }
                                // dismiss also cancels the timers a second time and unbinds the
                                // views.
                                dismiss();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                ivHelp.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Help is handed entirely to the callback; without one the tap does
                        // nothing.
                        if (callBack != null) {
                            callBack.help();
                        }
                    }
                });
                ivClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Closing passes the current linkid to callBack.start, empty if no round
                        // was started, and then dismisses without calling stop.
                        if (callBack != null) {
                            callBack.start(linkid);
                        }
                        dismiss();
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        setContentView(contentView);
    }

    @Override
    protected void onStart() {
        super.onStart();
        Window window = this.getWindow();
        if (window!=null){
            WindowManager.LayoutParams lp = window.getAttributes();
            if (lp!=null){
                // The window is full width, as tall as its content, and pinned to the bottom. It
                // is lifted 50 dp, because with BOTTOM gravity y is an upward offset from the
                // bottom edge.
                lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                lp.y = SizeUtils.dp2px(50);
                lp.gravity = Gravity.BOTTOM;
                window.setAttributes(lp);
            }
        }
    }

    @Override
    public void dismiss() {
        // Cleanup runs after the window is removed. Once unbind has run, every view field is null,
        // which the start response handler checks through tvGo. Errors during cleanup are printed
        // and swallowed.
        super.dismiss();
        try {
            endGameTime();
            ButterKnife.unbind(this);
            EventUtil.unregister(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setModels(List<GameTenAllModel> models) {
        this.models = models;
    }

    public void setCallBack(GameTenCallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * Marks the request as in flight (status 1), which makes tier clicks and Go presses do nothing
     * until the reply arrives. It then posts the cost and the user id to the start endpoint with
     * INT_START.
     */
    private void startGame() {
        status = 1;
        HashMap params = getBaseParams();
        params.put("need_coid", "" + need_coid);
        params.put("user_id", mActivity.getSafeUser().getUser_id());
        startHttp("POST", InterfaceAddress.URL_GAME_TEN_START, params, INT_START);
    }

    /**
     * Called only from a successful start reply. The digits and mPause are reset before the three
     * timers are started, so each round counts from 0.00.
     */
    private void startGameTime() {
        try {
            res = new int[]{R.drawable.ten_0_xhdpi, R.drawable.ten_1_xhdpi, R.drawable.ten_2_xhdpi, R.drawable.ten_3_xhdpi, R.drawable.ten_4_xhdpi,
                    R.drawable.ten_5_xhdpi, R.drawable.ten_6_xhdpi, R.drawable.ten_7_xhdpi, R.drawable.ten_8_xhdpi, R.drawable.ten_9_xhdpi};
            mPause = false;
            oneTime = 0;
            twoTime = 0;
            threeTime = 0;
            fourTime = 0;
            playRepeatTwo();
            playRepeatThree();
            playRepeatFour();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Seconds counter. Any previous timer is cancelled first, and the new task is built in finally
     * so it is scheduled even if that cancel throws.
     */
    private void playRepeatTwo() {
        try {
            if (timer != null) {
                timer.cancel();
                timer.purge();
                timer = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                timerTask = new TimerTask() {
                    @Override
                    public void run() {
                        try {
                            // Runs on the Timer's background thread. Ticks that arrive while the
                            // dialog is not showing are dropped, and the update itself is posted
                            // to the view so digits and fields change on the main thread.
                            if (isShowing()) {
                                ivNumTwo.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            // Carry: after 9 the seconds digit wraps to 0 and the
                                            // tens digit goes up by one, so 19 becomes 20.
                                            if (twoTime > 8) {
                                                twoTime = 0;
                                                oneTime++;
                                                ivNumTwo.setBackgroundResource(res[twoTime]);
                                                ivNumOne.setBackgroundResource(res[oneTime]);
                                            } else {
                                                twoTime++;
                                                ivNumTwo.setBackgroundResource(res[twoTime]);
                                            }
                                            // Ends the round on mPause, or when the display
                                            // reaches 59 seconds (oneTime 5, twoTime 9), which is
                                            // the 59th one-second tick. It then reports the time
                                            // and dismisses with the same steps as the stop
                                            // button.
                                            if (mPause || (oneTime > 4 && twoTime == 9)) {
                                                status = 0;
                                                mPause = true;
                                                endGameTime();
                                                if (callBack != null) {
                                                    String numStr;
                                                    if (oneTime > 0) {
                                                        numStr = "" + oneTime + twoTime + "." + threeTime + fourTime;
                                                    } else {
                                                        numStr = "" + twoTime + "." + threeTime + fourTime;
                                                    }
                                                    callBack.stop(linkid, numStr);
                                                }
                                                dismiss();
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                            // A failed update cancels only this timer; the other
                                            // two keep their own schedules.
                                            try {
                                                if (timer != null) {
                                                    timer.cancel();
                                                    timer.purge();
                                                    timer = null;
                                                }
                                            } catch (Exception e1) {
                                                e1.printStackTrace();
                                            }
                                        }
                                    }
                                });
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            try {
                                if (timer != null) {
                                    timer.cancel();
                                    timer.purge();
                                    timer = null;
                                }
                            } catch (Exception e1) {
                                e1.printStackTrace();
                            }
                        }
                    }
                };
                timer = new Timer();
                // The first tick comes one second after the start, then one every second at a
                // fixed rate.
                timer.scheduleAtFixedRate(timerTask, 1000, 1000);
            } catch (Exception e) {
                e.printStackTrace();
                try {
                    if (timer != null) {
                        timer.cancel();
                        timer.purge();
                        timer = null;
                    }
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
        }
    }

    /**
     * Tenths counter, built like playRepeatTwo but with no carry: the digit cycles through 0..9
     * every 100 ms, and the timer cancels itself on a tick that sees mPause.
     */
    private void playRepeatThree() {
        try {
            if (timerOne != null) {
                timerOne.cancel();
                timerOne.purge();
                timerOne = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                timerTaskOne = new TimerTask() {
                    @Override
                    public void run() {
                        try {
                            if (isShowing()) {
                                ivNumThree.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            if (threeTime > 8) {
                                                threeTime = 0;
                                            } else {
                                                threeTime++;
                                            }
                                            ivNumThree.setBackgroundResource(res[threeTime]);
                                            if (mPause) {
                                                if (timerOne != null) {
                                                    timerOne.cancel();
                                                    timerOne.purge();
                                                    timerOne = null;
                                                }
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                            try {
                                                if (timerOne != null) {
                                                    timerOne.cancel();
                                                    timerOne.purge();
                                                    timerOne = null;
                                                }
                                            } catch (Exception e1) {
                                                e1.printStackTrace();
                                            }
                                        }
                                    }
                                });
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            try {
                                if (timerOne != null) {
                                    timerOne.cancel();
                                    timerOne.purge();
                                    timerOne = null;
                                }
                            } catch (Exception e1) {
                                e1.printStackTrace();
                            }
                        }

                    }
                };
                timerOne = new Timer();
                // The first tick comes after 100 ms, then one every 100 ms.
                timerOne.scheduleAtFixedRate(timerTaskOne, 100, 100);
            } catch (Exception e) {
                e.printStackTrace();
                try {
                    if (timerOne != null) {
                        timerOne.cancel();
                        timerOne.purge();
                        timerOne = null;
                    }
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
        }
    }

    /**
     * Hundredths counter, the same shape as playRepeatThree with a 10 ms period.
     */
    private void playRepeatFour() {
        try {
            if (timerTwo != null) {
                timerTwo.cancel();
                timerTwo.purge();
                timerTwo = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                timerTaskTwo = new TimerTask() {
                    @Override
                    public void run() {
                        try {
                            if (isShowing()) {
                                ivNumFour.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            if (fourTime > 8) {
                                                fourTime = 0;
                                            } else {
                                                fourTime++;
                                            }
                                            ivNumFour.setBackgroundResource(res[fourTime]);
                                            if (mPause) {
                                                if (timerTwo != null) {
                                                    timerTwo.cancel();
                                                    timerTwo.purge();
                                                    timerTwo = null;
                                                }
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                            try {
                                                if (timerTwo != null) {
                                                    timerTwo.cancel();
                                                    timerTwo.purge();
                                                    timerTwo = null;
                                                }
                                            } catch (Exception e1) {
                                                e1.printStackTrace();
                                            }
                                        }
                                    }
                                });
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            try {
                                if (timerTwo != null) {
                                    timerTwo.cancel();
                                    timerTwo.purge();
                                    timerTwo = null;
                                }
                            } catch (Exception e1) {
                                e1.printStackTrace();
                            }
                        }
                    }
                };
                timerTwo = new Timer();
                // The first tick comes after 10 ms, then one every 10 ms.
                timerTwo.scheduleAtFixedRate(timerTaskTwo, 10, 10);
            } catch (Exception e) {
                e.printStackTrace();
                try {
                    if (timerTwo != null) {
                        timerTwo.cancel();
                        timerTwo.purge();
                        timerTwo = null;
                    }
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
        }
    }

    /**
     * Cancels the three timers and drops their tasks. Each field is null-checked and then nulled,
     * so a second call does nothing more; this happens when a stop is followed by dismiss.
     */
    private void endGameTime() {
        try {
            if (timerTwo != null) {
                timerTwo.cancel();
                timerTwo.purge();
                timerTwo = null;
            }
            if (timerOne != null) {
                timerOne.cancel();
                timerOne.purge();
                timerOne = null;
            }
            if (timer != null) {
                timer.cancel();
                timer.purge();
                timer = null;
            }
            if (timerTaskTwo != null) {
                timerTaskTwo = null;
            }
            if (timerTaskOne != null) {
                timerTaskOne = null;
            }
            if (timerTask != null) {
                timerTask = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Dismisses the dialog if it is showing when a game-end event arrives on the main thread; no
     * stop result is reported.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void gameTenEndEvent(GameTenEndEvent event) {
        try {
            if (isShowing()) {
                dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * An invite event closes the dialog the same way, also without a stop result.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void gameInviteEvent(GameInviteEvent event) {
        try {
            if (isShowing()) {
                dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
