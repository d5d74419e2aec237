/*
 * A dice-game overlay that inflates its own layout, forwards taps on the small and big areas to a
 * DiceCallBack, and moves through the game's phases when modifyView is called. Every phase reads
 * the held DiceModel. A single Timer field drives either the invite countdown or the bet
 * countdown, so starting one cancels the other. The flags chooseDice and refreshSelect decide
 * whether taps count as bets and whether a new model and new bet lists are accepted. The result
 * phase plays an SVGA animation with three dice faces swapped in, then reports the outcome through
 * the callback.
 */
package com.lorrotro.sweetchat.room.dice.view;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.callback.DiceCallBack;
import com.lorrotro.sweetchat.model.DiceHistoryModel;
import com.lorrotro.sweetchat.model.DiceInfoModel;
import com.lorrotro.sweetchat.model.DiceModel;
import com.lorrotro.sweetchat.model.DiceResultModel;
import com.lorrotro.sweetchat.model.DiceUserModel;
import com.lorrotro.sweetchat.model.PlateUserModel;
import com.lorrotro.sweetchat.room.dice.adapter.DicePeopleAdapter;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGADynamicEntity;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.jsoup.helper.StringUtil;

/**
 * Constructors only inflate and wire the views. The model and callback come later through
 * setModel, modifyView(type, model) and setCallBack, and all handlers skip their work while either
 * is null.
 */
public class DiceLayout extends FrameLayout {
    private ImageView ivDice;

    private TextView tvHistory;
    private TextView tvTime;
    private SVGAImageView svDice;
    private TextView tvInfo;
    private TextView tvInviteTime;

    private RecyclerView rvListSmall;
    private RecyclerView rvListBig;
    private ImageView ivSmall;
    private FrameLayout flAll;
    private FrameLayout flSmall;
    private FrameLayout flBig;

    private FrameLayout flInviteTime;

    private View vSmall;
    private View vBig;

    private DicePeopleAdapter smallAdapter;
    private DicePeopleAdapter bigAdapter;

    /**
     * Kept only for outside callers through getIsSmall and setIsSmall; closeView resets it to 0.
     */
    private int isSmall = 0;
    private int chooseDice = 0;//选择小窝或者大窝 0不可选，1可选
    /**
     * Seconds left on the bet countdown. It is decremented on the main thread once per tick and
     * kept across detach so onAttachedToWindow can resume it.
     */
    private int time;//倒计时下注时间
    /**
     * Seconds left on the invite countdown, handled the same way as time. onAttachedToWindow
     * resumes this one first when both are positive.
     */
    private int inviteTime;//倒计时邀请时间
    /**
     * Becomes 1 once the result animation starts and returns to 0 when a new invite or bet phase
     * begins. While it is 1, modifyView(type, model) ignores incoming models and refreshChoose
     * does nothing, so the result screen keeps its data.
     */
    private int refreshSelect = 0;
    /**
     * Shared by both countdowns. Each start, end or detach cancels it and sets it to null, and a
     * null timer is how onAttachedToWindow knows no countdown is running.
     */
    private Timer timer;
    private TimerTask timerTask;
    private DiceModel model;

    private SVGAParser svgaParser;
    private DiceCallBack callBack;
    /**
     * Face drawables built on the first result: indexes 0 to 5 are the one-series faces and 6 to
     * 10 are the two-series faces. A die value v uses draws[v - 1].
     */
    private int[] draws;

    //===========================================================方法区==========================================================

    public DiceLayout(Context context) {
        super(context);
        initView();
    }

    public DiceLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public DiceLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public DiceLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }


    /**
     * The layout is inflated with this view as its root, so every findViewById below searches this
     * view's own children. If inflation throws, the exception is only printed and the fields stay
     * null.
     */
    private void initView() {
        try {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_dice, this);
            tvHistory = (TextView) view.findViewById(R.id.tv_history);
            tvTime = (TextView) view.findViewById(R.id.tv_time);
            svDice = (SVGAImageView) view.findViewById(R.id.sv_dice);
            tvInfo = (TextView) view.findViewById(R.id.tv_info);
            tvInviteTime = (TextView) view.findViewById(R.id.tv_invite_time);
            rvListSmall = (RecyclerView) view.findViewById(R.id.rv_list_small);
            rvListBig = (RecyclerView) view.findViewById(R.id.rv_list_big);
            ivSmall = (ImageView) view.findViewById(R.id.iv_small);
            flAll = (FrameLayout) view.findViewById(R.id.fl_all);
            flSmall = (FrameLayout) view.findViewById(R.id.fl_small);
            flBig = (FrameLayout) view.findViewById(R.id.fl_big);
            flInviteTime = (FrameLayout) view.findViewById(R.id.fl_invite_time);
            vSmall = view.findViewById(R.id.v_small);
            vBig = view.findViewById(R.id.v_big);
            ivDice = (ImageView) view.findViewById(R.id.iv_dice);
            // Listeners and grids are set up only after every view is found, because both steps
            // use the fields assigned above.
            initListener();
            initRv();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initListener() {
        try {
            // An empty listener makes the full overlay consume taps, so touches do not fall
            // through to the views behind it.
            flAll.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    //屏蔽底层点击事件
                }
            });
            ivSmall.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (callBack != null) {
                        callBack.small();
                    }
                }
            });
            vSmall.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // When the model's woId equals pk_fa_wowoid, a tap always goes to chooseBoss
                    // and never counts as a bet. Otherwise the tap counts only while chooseDice is
                    // 1, which is set by myJoin during the bet countdown.
                    if (callBack != null && model != null && model.getWoId() != null && model.getWoId().equals(model.getPk_fa_wowoid())) {
                        callBack.chooseBoss();
                    } else if (chooseDice == 1 && model != null && callBack != null) {
                        callBack.chooseSmall(model.getLinkid());
                    }
                }
            });
            vBig.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same rule as the small area: the woId match goes first, then the chooseDice
                    // gate, and the model's linkid is reported as the big choice.
                    if (callBack != null && model != null && model.getWoId() != null && model.getWoId().equals(model.getPk_fa_wowoid())) {
                        callBack.chooseBoss();
                    } else if (chooseDice == 1 && model != null && callBack != null) {
                        callBack.chooseBig(model.getLinkid());
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 关闭小窝，初始化参数
     */
    private void closeView() {
        // After this runs, the callback and model are null, so the caller must call setCallBack
        // and supply a model again before the overlay reacts. The adapters are also dropped, so
        // refreshChoose later creates and binds new ones.
        try {
            smallAdapter = null;
            bigAdapter = null;
            svgaParser = null;
            model = null;
            callBack = null;
            draws = null;
            isSmall = 0;
            chooseDice = 0;
            time = 0;
            inviteTime = 0;
            refreshSelect = 0;

            rvListSmall.setVisibility(GONE);
            rvListBig.setVisibility(GONE);
            // The whole overlay is hidden, not just the lists; something outside this class has to
            // make it visible again.
            setVisibility(GONE);
            try {
                // Cancelling and then purging drops the pending task from the timer's queue.
                // Nulling the field lets onAttachedToWindow and the start methods treat the
                // countdown as stopped.
                if (timer != null) {
                    timer.cancel();
                    timer.purge();
                    timer = null;
                }
                if (timerTask != null) {
                    timerTask = null;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                svDice.clearAnimation();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initRv() {
        try {
            // Both participant grids show five avatars per row. Fixed size lets RecyclerView skip
            // re-measuring itself when the adapter data changes.
            rvListSmall.setLayoutManager(new GridLayoutManager(getContext(), 5));
            rvListSmall.setHasFixedSize(true);
            rvListBig.setLayoutManager(new GridLayoutManager(getContext(), 5));
            rvListBig.setHasFixedSize(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 动画加载
     */
    private void startSv() {
        try {
            // This is set before any check, so even when the dice data is missing or out of range,
            // later updates are frozen until the next invite or bet phase.
            refreshSelect = 1;
            if (model != null && model.getDices() != null) {
                if (svgaParser == null) {
                    svgaParser = new SVGAParser(getContext());
                }
                if (draws == null) {
                    draws = new int[]{R.drawable.dice_one_one, R.drawable.dice_one_two, R.drawable.dice_one_three, R.drawable.dice_one_four, R.drawable.dice_one_five, R.drawable.dice_one_six,
                            R.drawable.dice_two_two, R.drawable.dice_two_three, R.drawable.dice_two_four, R.drawable.dice_two_five, R.drawable.dice_two_six};
                }
                DiceResultModel dices = model.getDices();
                if (dices != null) {
                    // Die values are 1-based and the array is 0-based. For example, dice 2, 5 and
                    // 6 become indexes 1, 4 and 5, which are dice_one_two, dice_one_five and
                    // dice_one_six.
                    int dice1 = dices.getDice1() - 1;
                    int dice2 = dices.getDice2() - 1;
                    int dice3 = dices.getDice3() - 1;
                    // If any index falls outside 0 to draws.length - 1, nothing is parsed or
                    // played and the static ivDice image stays as it is. With 11 drawables, that
                    // means values outside 1 to 11.
                    if (draws.length > dice1 && dice1 > -1 && draws.length > dice2 && dice2 > -1 && draws.length > dice3 && dice3 > -1) {
                        // Parsing is asynchronous. The dice1 to dice3 indexes are captured as
                        // effectively-final locals, so the callback uses the values checked here
                        // even if the model changes later.
                        svgaParser.decodeFromAssets("dice_shaizi.svga", new SVGAParser.ParseCompletion() {
                            @Override
                            public void onError() {
                                try {
                                    // On a parse failure the static dice image is shown instead of
                                    // the animation.
                                    ivDice.setVisibility(VISIBLE);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onComplete(SVGAVideoEntity videoItem) {
                                try {
                                    SVGADynamicEntity dynamicEntity = new SVGADynamicEntity();
                                    try {
                                        // The decoded bitmaps replace the image keys left_icon,
                                        // middle_icon and right_icon in the animation. If decoding
                                        // fails partway, the exception is only printed and
                                        // playback continues with whatever images were set.
                                        dynamicEntity.setDynamicImage(BitmapFactory.decodeResource(getContext().getResources(), draws[dice1], null), "left_icon");
                                        dynamicEntity.setDynamicImage(BitmapFactory.decodeResource(getContext().getResources(), draws[dice2], null), "middle_icon");
                                        dynamicEntity.setDynamicImage(BitmapFactory.decodeResource(getContext().getResources(), draws[dice3], null), "right_icon");
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    SVGADrawable svgaDrawable = new SVGADrawable(videoItem, dynamicEntity);
                                    svDice.setCallback(new SVGACallback() {
                                        @Override
                                        public void onPause() {

                                        }

                                        @Override
                                        public void onFinished() {
                                            try {
                                                if (callBack != null && model != null) {
                                                    // The dice are re-read from the current model when
                                                    // playback ends rather than reused from the start.
                                                    // The reported total is their sum; for example, 2 +
                                                    // 5 + 6 = 13 goes to win together with the winner
                                                    // and loser lists and the win type.
                                                    DiceResultModel dices = model.getDices();
                                                    if (dices != null) {
                                                        int count = dices.getDice1() + dices.getDice2() + dices.getDice3();
                                                        callBack.win(model.getPk_fa_wowoid(), model.getWin_user(), model.getLost_user(), count, model.getDice_win_type());
                                                    }
                                                }
                                                ivDice.setVisibility(VISIBLE);
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }

                                        @Override
                                        public void onRepeat() {

                                        }

                                        @Override
                                        public void onStep(int i, double v) {

                                        }
                                    });
                                    // The drawable and the one-loop setting must be in place
                                    // before startAnimation. The static image is hidden so only
                                    // the rolling animation shows; onFinished or an error shows it
                                    // again.
                                    svDice.setImageDrawable(svgaDrawable);
                                    //播放一遍
                                    svDice.setLoops(1);
                                    ivDice.setVisibility(GONE);
                                    svDice.startAnimation();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    try {
                                        ivDice.setVisibility(VISIBLE);
                                    } catch (Exception e1) {
                                        e1.printStackTrace();
                                    }
                                }
                            }
                        });
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 倒计时中
     *
     * @param time
     */
    private void startTime(int time) {
        try {
            // A positive time replaces any running countdown, including an invite countdown,
            // because both share the timer field.
            if (time > 0) {
                try {
                    if (timer != null) {
                        timer.cancel();
                        timer.purge();
                        timer = null;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                this.time = time;
                timerTask = new TimerTask() {
                    @Override
                    public void run() {
                        try {
                            // TimerTask runs on the Timer's background thread, so each tick is
                            // posted to the main thread. The view update and the changes to time,
                            // chooseDice and timer all happen there.
                            tvTime.post(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        if (tvTime != null) {
                                            // The current value is shown and then decremented, so
                                            // with time 3 the text reads 3s, 2s and 1s on
                                            // successive ticks. The fourth tick clears the text,
                                            // sets chooseDice back to 0 and stops the timer, which
                                            // closes betting.
                                            if (DiceLayout.this.time > 0) {
                                                tvTime.setText(DiceLayout.this.time + "s");
                                                DiceLayout.this.time--;
                                            } else {
                                                DiceLayout.this.time = 0;
                                                chooseDice = 0;
                                                tvTime.setText("");
                                                if (timer != null) {
                                                    timer.cancel();
                                                    timer.purge();
                                                    timer = null;
                                                }
                                            }
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        try {
                                            // On any failure inside a tick, the countdown is
                                            // forced to its finished state so betting cannot stay
                                            // open.
                                            DiceLayout.this.time = 0;
                                            chooseDice = 0;
                                            tvTime.setText("");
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
                        } catch (Exception e) {
                            e.printStackTrace();
                            try {
                                DiceLayout.this.time = 0;
                                chooseDice = 0;
                                tvTime.setText("");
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
                // A zero delay makes the first tick fire right away; after that it fires every
                // 1000 ms.
                timer.scheduleAtFixedRate(timerTask, 0, 1000);
                // Betting is opened right after the countdown starts, and only if myJoin finds the
                // current user among the participants.
                myJoin();
            } else {
                // A zero or negative time closes betting at once and clears any countdown text.
                this.time = 0;
                chooseDice = 0;
                tvTime.setText("");
                try {
                    if (timer != null) {
                        timer.cancel();
                        timer.purge();
                        timer = null;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            try {
                this.time = 0;
                chooseDice = 0;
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

    /**
     * 邀请等待中
     *
     * @param inviteTime
     */
    private void startInviteTime(int inviteTime) {
        try {
            // The same countdown pattern as startTime, shown in tvInviteTime. The invite box is
            // made visible on the first positive tick and hidden again when the count reaches 0.
            if (inviteTime > 0) {
                try {
                    if (timer != null) {
                        timer.cancel();
                        timer.purge();
                        timer = null;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                this.inviteTime = inviteTime;
                timerTask = new TimerTask() {
                    @Override
                    public void run() {
                        try {
                            tvTime.post(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        if (tvTime != null) {
                                            if (DiceLayout.this.inviteTime > 0) {
                                                // Unlike the bet countdown, no "s" suffix is added.
                                                // With inviteTime 2, the box shows 2 and then 1, and
                                                // on the third tick it is cleared and hidden.
                                                tvInviteTime.setText(DiceLayout.this.inviteTime + "");
                                                if (flInviteTime.getVisibility() == GONE) {
                                                    flInviteTime.setVisibility(VISIBLE);
                                                }
                                                DiceLayout.this.inviteTime--;
                                            } else {
                                                DiceLayout.this.inviteTime = 0;
                                                tvInviteTime.setText("");
                                                flInviteTime.setVisibility(GONE);
                                                if (timer != null) {
                                                    timer.cancel();
                                                    timer.purge();
                                                    timer = null;
                                                }
                                            }
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        try {
                                            DiceLayout.this.inviteTime = 0;
                                            tvInviteTime.setText("");
                                            flInviteTime.setVisibility(GONE);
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
                        } catch (Exception e) {
                            e.printStackTrace();
                            try {
                                DiceLayout.this.inviteTime = 0;
                                tvInviteTime.setText("");
                                flInviteTime.setVisibility(GONE);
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
                timer.scheduleAtFixedRate(timerTask, 0, 1000);
            } else {
                // A zero or negative invite time hides the invite box at once and stops whichever
                // countdown was running.
                this.inviteTime = 0;
                tvInviteTime.setText("");
                flInviteTime.setVisibility(GONE);
                try {
                    if (timer != null) {
                        timer.cancel();
                        timer.purge();
                        timer = null;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            try {
                this.inviteTime = 0;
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


    private void myJoin() {
        try {
            // chooseDice becomes 1 only when woId matches the user_id of some entry in user_canyu.
            // If the list is non-empty but holds no match, chooseDice keeps its previous value. If
            // the list is null or empty, or woId is null, chooseDice becomes 0.
            if (model != null && model.getWoId() != null && model.getUser_canyu() != null && model.getUser_canyu().size() > 0) {
                for (PlateUserModel model1 : model.getUser_canyu()) {
                    if (model.getWoId().equals(model1.getUser_id())) {
                        chooseDice = 1;
                        break;
                    }
                }
            } else {
                chooseDice = 0;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void refreshHistory(List<DiceHistoryModel> history_win) {
        try {
            // Each "big" or "small" result adds a space and the localized label, so two results
            // give a string like " big small". Any other win type is skipped.
            if (history_win != null && history_win.size() > 0) {
                StringBuilder strHis = new StringBuilder();
                for (DiceHistoryModel model : history_win) {
                    if ("big".equals(model.getWin_type())) {
                        strHis.append(" ").append(getContext().getString(R.string.dice_big));
                    } else if ("small".equals(model.getWin_type())) {
                        strHis.append(" ").append(getContext().getString(R.string.dice_small));
                    }
                }
                String historyText = strHis + "";
                // If no entry matched, the built text is blank and the history line is made
                // INVISIBLE rather than GONE, so it still keeps its space in the layout.
                if (!StringUtil.isBlank(historyText)) {
                    tvHistory.setText(getContext().getString(R.string.dice_history, historyText));
                    tvHistory.setVisibility(VISIBLE);
                } else {
                    tvHistory.setVisibility(INVISIBLE);
                }
            } else {
                tvHistory.setVisibility(INVISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void inviteResult() {
        try {
            // A new invite phase closes betting and clears the freeze left by a previous result,
            // so the next model update is accepted.
            chooseDice = 0;
            refreshSelect = 0;
            if (model != null) {
                //历史记录
                refreshHistory(model.getHistory_win());
                //展示邀请时间
                startInviteTime(model.getPk_invite_time());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Entering the bet phase drops any invite countdown and hides its box. startTime is then given
     * the model's pk_invite_time as the bet countdown length, and its timer replaces the invite
     * timer.
     */
    private void diceTime() {
        try {
            inviteTime = 0;
            refreshSelect = 0;
            if (flInviteTime.getVisibility() == VISIBLE) {
                flInviteTime.setVisibility(GONE);
            }
            if (model != null) {
                startTime(model.getPk_invite_time());
                //历史记录
                refreshHistory(model.getHistory_win());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void refreshChoose(int choose) {
        try {
            // Only 0 updates the lists, and every caller passes either 0 or refreshSelect. So
            // while a result is showing (refreshSelect 1), the bet lists stay as they were.
            if (choose == 0) {
                if (model != null && model.getBet_info() != null) {
                    DiceInfoModel info = model.getBet_info();
                    // Each adapter is created and bound to its grid only once. closeView nulls
                    // both, so they are rebuilt here after the overlay is closed.
                    if (smallAdapter == null) {
                        smallAdapter = new DicePeopleAdapter(getContext());
                        smallAdapter.bindToRecyclerView(rvListSmall);
                    }
                    List<DiceUserModel> b_small = info.getBet_small();
                    // An empty or null side hides its grid instead of showing an empty one; a
                    // missing bet_info hides both grids.
                    if (b_small != null && b_small.size() > 0) {
                        smallAdapter.setNewData(b_small);
                        rvListSmall.setVisibility(VISIBLE);
                    } else {
                        rvListSmall.setVisibility(GONE);
                    }
                    if (bigAdapter == null) {

                        bigAdapter = new DicePeopleAdapter(getContext());
                        bigAdapter.bindToRecyclerView(rvListBig);
                    }
                    List<DiceUserModel> b_big = info.getBet_big();
                    if (b_big != null && b_big.size() > 0) {
                        bigAdapter.setNewData(b_big);
                        rvListBig.setVisibility(VISIBLE);
                    } else {
                        rvListBig.setVisibility(GONE);
                    }
                } else {
                    rvListSmall.setVisibility(GONE);
                    rvListBig.setVisibility(GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * @param type 0离场，1邀请结果，2下注时间，3下注结果，4开奖结果
     */
    public void modifyView(int type) {
        try {
            // Types 2 and 4 always refresh the lists. Type 4 calls startSv first, which sets
            // refreshSelect to 1, and refreshChoose(0) still updates the lists for the result
            // screen. Type 3 refreshes them only while no result is showing. Other type values do
            // nothing.
            switch (type) {
                case 0:
                    closeView();
                    break;
                case 1:
                    inviteResult();
                    break;
                case 2:
                    diceTime();
                    refreshChoose(0);
                    break;
                case 3:
                    refreshChoose(refreshSelect);
                    break;
                case 4:
                    startSv();
                    refreshChoose(0);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void modifyView(int type, DiceModel model) {
        try {
            // The type argument is not read here. The new model is stored only when no result
            // animation is in progress, and the lists are refreshed under the same gate.
            if (refreshSelect == 0) {
                setModel(model);
            }
            refreshChoose(refreshSelect);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        try {
            // A countdown that was running when the view was detached continues from where it stopped.
            if (timer == null) {
                if (inviteTime > 0) {
                    startInviteTime(inviteTime);
                } else if (time > 0) {
                    // Resuming through startTime also runs myJoin again, so betting may reopen for
                    // a user who appears in user_canyu.
                    startTime(time);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        try {
            // Stopping the timer on detach keeps ticks from posting to a view that is off screen.
            // The remaining seconds stay in the fields for onAttachedToWindow.
            if (timer != null) {
                timer.cancel();
                timer.purge();
                timer = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDetachedFromWindow();
    }

    public int getIsSmall() {
        return isSmall;
    }

    public void setIsSmall(int isSmall) {
        this.isSmall = isSmall;
    }

    public DiceModel getModel() {
        return model;
    }

    /**
     * Replaces the model without any gate, unlike modifyView(type, model), which skips the update
     * while a result is showing.
     */
    public void setModel(DiceModel model) {
        this.model = model;
    }

    public DiceCallBack getCallBack() {
        return callBack;
    }

    /**
     * Taps and the animation's finish report to this callback; closeView clears it.
     */
    public void setCallBack(DiceCallBack callBack) {
        this.callBack = callBack;
    }
}
