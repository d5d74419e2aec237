/*
 * Draws a spinning-wheel game overlay and drives it through the phases of one round. A caller sets
 * the model, callback, slot count, result slot and spinning user's id through the accessors, then
 * calls refreshView: type 1 lays out the wheel, slot labels and agree rows; type 2 starts the ball
 * looping in 2-second turns; type 3 lets the current turn finish. After that turn, the ball
 * rotates on to the result slot, marks each listed choice with its user's icon, and a second later
 * either reports the game's end or hides the result frame. The turnType and animationListener
 * fields are the state shared between these calls and the animation callbacks.
 */
package com.lorrotro.sweetchat.room.turn.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.callback.TurnGameCallBack;
import com.lorrotro.sweetchat.model.DiceUserModel;
import com.lorrotro.sweetchat.model.TurnGameModel;
import com.lorrotro.sweetchat.model.TurnInfoModel;
import com.lorrotro.sweetchat.model.TurnModel;
import com.lorrotro.sweetchat.room.turn.adapter.TurnAgreeAdapter;

import java.util.List;

/**
 * 转盘
 */
public class TurnLayout extends FrameLayout {
    /**
     * Two horizontal rows for the agree list; refreshAgree shows the second row only when the list
     * has five to ten entries.
     */
    private RecyclerView rvAgreeOne;
    private RecyclerView rvAgreeTwo;
    /**
     * Created on demand by initAdapter and set to null by closeView, so the next setup creates and
     * binds new adapters.
     */
    private TurnAgreeAdapter mOneAdapter;
    private TurnAgreeAdapter mTwoAdapter;
    private TurnGameCallBack callBack;
    private TurnModel model;
    /**
     * Slot count of the wheel: initTurn uses it to pick the layout, and the result rotation
     * divides by it, so it must be set before refreshView(1).
     */
    private int turnNum;
    /**
     * 1-based slot the ball stops on; 1 means no extra rotation. It is read only when a spin loop
     * ends after a stop, so it may be set after the spin has started.
     */
    private int endNum;
    private String bgTurn;

    private FrameLayout flAll;
    private FrameLayout flTurn;
    private FrameLayout flBallOne;
    private FrameLayout flBallTwo;
    private FrameLayout flBallThree;
    private FrameLayout flBallFour;
    private FrameLayout flBallFive;
    private FrameLayout flBallSix;
    private FrameLayout flBallSeven;
    private FrameLayout flBallEight;
    private FrameLayout flBallNine;
    private FrameLayout flBallTen;
    private FrameLayout flBall;
    private FrameLayout flFrame;
    private ImageView ivBallOne;
    private ImageView ivBallTwo;
    private ImageView ivBallThree;
    private ImageView ivBallFour;
    private ImageView ivBallFive;
    private ImageView ivBallSix;
    private ImageView ivBallSeven;
    private ImageView ivBallEight;
    private ImageView ivBallNine;
    private ImageView ivBallTen;
    private ImageView ivBall;
    private ImageView ivFrame;
    private ImageView ivSmall;
    private TextView tvStop;
    private TextView tvBallOne;
    private TextView tvBallTwo;
    private TextView tvBallThree;
    private TextView tvBallFour;
    private TextView tvBallFive;
    private TextView tvBallSix;
    private TextView tvBallSeven;
    private TextView tvBallEight;
    private TextView tvBallNine;
    private TextView tvBallTen;

    /**
     * 1 while spinning, 0 otherwise; each loop end re-reads it to decide between spinning again
     * and moving to the result.
     */
    private int turnType;
    /**
     * Kept so every loop reuses the same listener; closeView sets it to null, and a loop ending
     * after that clears the animation instead of chaining.
     */
    private Animation.AnimationListener animationListener;
    /**
     * Id of the user whose ball spins: it picks the ball icon and decides whether the stop button
     * is shown.
     */
    private String send_wowoid;
    /**
     * Reset to 0 by closeView; otherwise only the accessors touch it.
     */
    private int isSmall = 0;

    /**
     * Every constructor calls initView, so each inflation path produces the same child views and
     * listeners.
     */
    public TurnLayout(Context context) {
        super(context);
        initView();
    }

    public TurnLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public TurnLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public TurnLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    /**
     * Entry point for the phases. In type 1, initTurn runs first to reset visibilities and angles.
     * initAdapter must come before refreshAgree, which does nothing while an adapter is null. A
     * normal round is 1, then 2, then 3.
     */
    public void refreshView(int type) {
        switch (type) {
            case 1:
                initTurn();
                initAdapter();
                initText();
                refreshAgree();
                break;
            case 2:
                startTurn();
                break;
            case 3:
                stopTurn();
                break;
            // Any other value, including 0, resets all state through closeView without hiding the
            // view.
            default:
                closeView();
                break;
        }
    }

    private void initView() {
        try {
            // Inflating with this as the root attaches the layout as children, so the lookups
            // below find views inside this layout. If anything throws, the remaining fields stay
            // null, and later calls fail inside their own try/catch blocks.
            View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_turn, this);
            rvAgreeOne = view.findViewById(R.id.rv_agree_one);
            rvAgreeTwo = view.findViewById(R.id.rv_agree_two);
            flAll = view.findViewById(R.id.fl_all);
            flTurn = view.findViewById(R.id.fl_turn);
            flBallOne = view.findViewById(R.id.fl_ball_one);
            flBallTwo = view.findViewById(R.id.fl_ball_two);
            flBallThree = view.findViewById(R.id.fl_ball_three);
            flBallFour = view.findViewById(R.id.fl_ball_four);
            flBallFive = view.findViewById(R.id.fl_ball_five);
            flBallSix = view.findViewById(R.id.fl_ball_six);
            flBallSeven = view.findViewById(R.id.fl_ball_seven);
            flBallEight = view.findViewById(R.id.fl_ball_eight);
            flBallNine = view.findViewById(R.id.fl_ball_nine);
            flBallTen = view.findViewById(R.id.fl_ball_ten);
            flBall = view.findViewById(R.id.fl_ball);
            flFrame = view.findViewById(R.id.fl_frame);
            ivBallOne = view.findViewById(R.id.iv_ball_one);
            ivBallTwo = view.findViewById(R.id.iv_ball_two);
            ivBallThree = view.findViewById(R.id.iv_ball_three);
            ivBallFour = view.findViewById(R.id.iv_ball_four);
            ivBallFive = view.findViewById(R.id.iv_ball_five);
            ivBallSix = view.findViewById(R.id.iv_ball_six);
            ivBallSeven = view.findViewById(R.id.iv_ball_seven);
            ivBallEight = view.findViewById(R.id.iv_ball_eight);
            ivBallNine = view.findViewById(R.id.iv_ball_nine);
            ivBallTen = view.findViewById(R.id.iv_ball_ten);
            ivBall = view.findViewById(R.id.iv_ball);
            ivFrame = view.findViewById(R.id.iv_frame);
            ivSmall = view.findViewById(R.id.iv_small);
            tvStop = view.findViewById(R.id.tv_stop);
            tvBallOne = view.findViewById(R.id.tv_ball_one);
            tvBallTwo = view.findViewById(R.id.tv_ball_two);
            tvBallThree = view.findViewById(R.id.tv_ball_three);
            tvBallFour = view.findViewById(R.id.tv_ball_four);
            tvBallFive = view.findViewById(R.id.tv_ball_five);
            tvBallSix = view.findViewById(R.id.tv_ball_six);
            tvBallSeven = view.findViewById(R.id.tv_ball_seven);
            tvBallEight = view.findViewById(R.id.tv_ball_eight);
            tvBallNine = view.findViewById(R.id.tv_ball_nine);
            tvBallTen = view.findViewById(R.id.tv_ball_ten);
            // Listener and list setup need the views found above, so they run last.
            initListener();
            initRv();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initListener() {
        try {
            // Swallows clicks so they don't reach views underneath
            flAll.setOnClickListener(v -> {
            });
            // Sends only the model's linkid to the callback; the animation does not change here,
            // it slows to a stop only once the caller calls refreshView(3).
            tvStop.setOnClickListener(v -> {
                if (model != null && callBack != null) {
                    TurnGameModel gameModel = new TurnGameModel();
                    gameModel.setLinkid(model.getLinkid());
                    callBack.stopGame(gameModel);
                }
            });
            // Forwards to the callback only; no local state changes.
            ivSmall.setOnClickListener(v -> {
                if (callBack != null)
                    callBack.small();
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initRv() {
        try {
            // Each RecyclerView gets its own LinearLayoutManager, because a layout manager already
            // attached to one RecyclerView cannot be set on another.
            LinearLayoutManager manager = new LinearLayoutManager(getContext());
            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
            rvAgreeOne.setLayoutManager(manager);
            // Tells RecyclerView that adapter changes do not alter the row's own size, so data
            // updates skip a full relayout.
            rvAgreeOne.setHasFixedSize(true);

            LinearLayoutManager mgr = new LinearLayoutManager(getContext());
            mgr.setOrientation(LinearLayoutManager.HORIZONTAL);
            rvAgreeTwo.setLayoutManager(mgr);
            rvAgreeTwo.setHasFixedSize(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts a round's spin: marks it as spinning, hides any earlier result frame, gives the ball
     * the sender's icon and starts a 2-second 0→359° linear rotation about the ball's centre. The
     * listener below chains further turns.
     */
    private void startTurn() {
        try {
            turnType = 1;
            if (flFrame.getVisibility() == View.VISIBLE)
                flFrame.setVisibility(View.GONE);
            // The stop button appears only when the sender's id equals the model's getWoId();
            // otherwise it keeps the INVISIBLE state from initTurnNum or dismissStop.
            if (model != null && send_wowoid != null) {
                if (send_wowoid.equals(model.getWoId()))
                    tvStop.setVisibility(View.VISIBLE);
            }
            // 1-based position of the sender in the agree list; it defaults to 1 when not found.
            int mic = userMic(send_wowoid);

            ballMic(ivBall, mic);
            animationListener = new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation anim) {
                }

                @Override
                public void onAnimationEnd(Animation anim) {
                    try {
                        // Work is posted to flBall, so the next animation or the clear runs after
                        // the current end callback returns, not inside it.
                        flBall.post(() -> {
                            // Because turnType is read here, stopping takes effect only at the end
                            // of the current 2-second turn.
                            if (turnType == 1) {
                                // Still spinning: start another full turn
                                RotateAnimation animation = new RotateAnimation(0, 359,
                                        Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                                animation.setInterpolator(new LinearInterpolator());
                                animation.setDuration(2000L);
                                // A null listener means closeView has run, so the loop ends here.
                                if (animationListener != null) {
                                    animation.setAnimationListener(animationListener);
                                    flBall.startAnimation(animation);
                                } else
                                    flBall.clearAnimation();
                            } else {
                                // Stopped: rotate on to the result slot, then show the result
                                flBall.clearAnimation();
                                // Slot one sits at 0°, so the frame is reset and the result is
                                // shown with no extra rotation.
                                if (endNum == 1) {
                                    flFrame.setRotation(0);
                                    ballResult();
                                } else if (endNum > 0 && turnNum > (endNum - 1)) {
                                    // Time and angle scale with the slot position, keeping the
                                    // speed of a full 2-second turn. Example with turnNum 4,
                                    // endNum 3: time = 2000*2/4 = 1000 ms and xuanNum = 360*2/4 =
                                    // 180°. With integer division, turnNum 7 and endNum 2 give 285
                                    // ms and 51°, matching the slot angle initTurn uses.
                                    int time = 2000 * (endNum - 1) / turnNum;
                                    int xuanNum = 360 * (endNum - 1) / turnNum;
                                    // The result frame is turned to the final angle now, so when
                                    // ballResult shows it, it lines up with where the ball stops.
                                    turnFrameLayout(flFrame, xuanNum);
                                    // Starts from 0 because a view animation does not change the
                                    // view's real rotation, so after clearAnimation the ball is
                                    // drawn at 0° again.
                                    RotateAnimation animation
                                            = new RotateAnimation(0, xuanNum, Animation.RELATIVE_TO_SELF, 0.5f,
                                            Animation.RELATIVE_TO_SELF, 0.5f);
                                    animation.setInterpolator(new LinearInterpolator());
                                    animation.setDuration(time);
                                    animation.setAnimationListener(new Animation.AnimationListener() {
                                        @Override
                                        public void onAnimationStart(Animation animation) {
                                        }

                                        @Override
                                        public void onAnimationEnd(Animation animation) {
                                            try {
                                                flBall.post(() -> {
                                                    try {
                                                        // The ball is hidden in ballResult right after this,
                                                        // so it does not snap back visibly to 0°.
                                                        flBall.clearAnimation();
                                                        ballResult();
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                    }
                                                });
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }

                                        @Override
                                        public void onAnimationRepeat(Animation animation) {
                                        }
                                    });
                                    flBall.startAnimation(animation);
                                }
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onAnimationRepeat(Animation anim) {
                }
            };
            // Replaces any animation still running on the ball before the new loop starts.
            flBall.clearAnimation();
            RotateAnimation animation
                    = new RotateAnimation(0, 359, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            animation.setInterpolator(new LinearInterpolator());
            animation.setDuration(2000L);
            animation.setAnimationListener(animationListener);
            flBall.startAnimation(animation);
            // initTurnNum left the ball GONE, so it is shown only once the spin starts.
            flBall.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Swaps the ball for the result frame, then marks each msg_list entry's slot with the first
     * chooser's icon. After one second it either ends the game or hides the frame again.
     */
    private void ballResult() {
        try {
            flBall.setVisibility(View.GONE);
            flFrame.setVisibility(View.VISIBLE);
            if (this.model != null && this.model.getMsg_list() != null && this.model.getMsg_list().size() > 0) {
                List<TurnInfoModel> modelList = this.model.getMsg_list();
                for (int i = 0; i < modelList.size(); i++) {
                    TurnInfoModel infoModel = modelList.get(i);
                    List<DiceUserModel> userList = infoModel.getChoice();
                    if (userList != null && userList.size() > 0) {
                        // Only the first user of each entry's choice list is used; entries without
                        // a send_wowoid leave their slot unmarked.
                        DiceUserModel userModel = userList.get(0);
                        if (userModel.getSend_wowoid() != null)
                            ballNum(userModel.getSend_wowoid(), infoModel.getIndex_num());
                    }
                }
            }
            // The no-argument Handler posts to the Looper of the current thread, here the one
            // running flBall's posted work.
            new Handler().postDelayed(() -> {
                try {
                    // Constant-first equals makes a null game_over count as "not over".
                    if (this.model != null && "true".equals(this.model.getGame_over())) {
                        TurnGameModel gameModel = new TurnGameModel();
                        // The agree list is read and the callback called before closeView, because
                        // closeView sets both model and callBack to null.
                        gameModel.setAgree_list_info(this.model.getAgree_list_info());
                        if (callBack != null)
                            callBack.endGame(gameModel);
                        closeView();
                        this.setVisibility(GONE);
                    } else {
                        // The slot markers stay visible until the next initTurnNum; only the
                        // result frame is hidden.
                        if (flFrame != null && flFrame.getVisibility() == VISIBLE)
                            flFrame.setVisibility(GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }, 1000L);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps a slot number to its marker; any value outside 2..10, including 0 or negative numbers,
     * marks slot one.
     */
    private void ballNum(String wowoid, int num) {
        // The icon follows the user's position in the agree list, not the slot number.
        int mic = userMic(wowoid);
        switch (num) {
            case 2:
                ballMic(ivBallTwo, mic);
                ivBallTwo.setVisibility(View.VISIBLE);
                break;
            case 3:
                ballMic(ivBallThree, mic);
                ivBallThree.setVisibility(View.VISIBLE);
                break;
            case 4:
                ballMic(ivBallFour, mic);
                ivBallFour.setVisibility(View.VISIBLE);
                break;
            case 5:
                ballMic(ivBallFive, mic);
                ivBallFive.setVisibility(View.VISIBLE);
                break;
            case 6:
                ballMic(ivBallSix, mic);
                ivBallSix.setVisibility(View.VISIBLE);
                break;
            case 7:
                ballMic(ivBallSeven, mic);
                ivBallSeven.setVisibility(View.VISIBLE);
                break;
            case 8:
                ballMic(ivBallEight, mic);
                ivBallEight.setVisibility(View.VISIBLE);
                break;
            case 9:
                ballMic(ivBallNine, mic);
                ivBallNine.setVisibility(View.VISIBLE);
                break;
            case 10:
                ballMic(ivBallTen, mic);
                ivBallTen.setVisibility(View.VISIBLE);
                break;
            case 1:
            default:
                ballMic(ivBallOne, mic);
                ivBallOne.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Clears round state and drops the model, callback and adapters; visibility is not changed
     * here. Setting animationListener to null makes a loop end after the current turn, and
     * clearAnimation stops the current rotation.
     */
    private void closeView() {
        try {
            isSmall = 0;
            turnNum = 0;
            endNum = 0;
            turnType = 0;
            send_wowoid = null;
            callBack = null;
            model = null;
            mOneAdapter = null;
            mTwoAdapter = null;
            animationListener = null;
            flBall.clearAnimation();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Existing adapters are kept across rounds; new ones are created and bound to their row only
     * after closeView has set them to null.
     */
    private void initAdapter() {
        try {
            if (mOneAdapter == null) {
                mOneAdapter = new TurnAgreeAdapter(getContext());
                mOneAdapter.bindToRecyclerView(rvAgreeOne);
            }

            if (mTwoAdapter == null) {
                mTwoAdapter = new TurnAgreeAdapter(getContext());
                mTwoAdapter.bindToRecyclerView(rvAgreeTwo);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Splits the agree list into two rows: 5–6 entries put 3 in the first row (6 → 3+3, 5 → 3+2),
     * 7–8 put 4 first, 9–10 put 5 first, and 1–4 all go in the first row with the second hidden.
     * More than 10 only hides the second row, and the first keeps its old data; an empty list
     * changes nothing.
     */
    private void refreshAgree() {
        try {
            if (mOneAdapter != null && mTwoAdapter != null && model != null && model.getAgree_list_info() != null) {
                List<DiceUserModel> list = model.getAgree_list_info();
                if (list != null && list.size() > 0) {
                    List<DiceUserModel> listOne;
                    List<DiceUserModel> listTwo;
                    switch (list.size()) {
                        case 5:
                        case 6:
                            // subList returns views of the model's list, not copies.
                            listOne = list.subList(0, 3);
                            listTwo = list.subList(3, list.size());
                            mOneAdapter.setNewData(listOne);
                            mTwoAdapter.setNewData(listTwo);
                            rvAgreeTwo.setVisibility(VISIBLE);
                            break;
                        case 7:
                        case 8:
                            listOne = list.subList(0, 4);
                            listTwo = list.subList(4, list.size());
                            mOneAdapter.setNewData(listOne);
                            mTwoAdapter.setNewData(listTwo);
                            rvAgreeTwo.setVisibility(VISIBLE);
                            break;
                        case 9:
                        case 10:
                            listOne = list.subList(0, 5);
                            listTwo = list.subList(5, list.size());
                            mOneAdapter.setNewData(listOne);
                            mTwoAdapter.setNewData(listTwo);
                            rvAgreeTwo.setVisibility(VISIBLE);
                            break;
                        case 4:
                        case 3:
                        case 2:
                        case 1:
                            mOneAdapter.setNewData(list);
                            rvAgreeTwo.setVisibility(GONE);
                            break;
                        default:
                            rvAgreeTwo.setVisibility(GONE);
                            break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Picks the wheel images by slot count and turns slot containers two to n evenly by 360/n
     * degrees, with slot one at 0°. The default case shares case 2, so 0, 1 or more than 10 give
     * the two-slot layout. Example with 7 slots: 360/7 ≈ 51.4°, rounded to 51, 103, 154, 206, 257,
     * 309. Slots above the count keep their old rotation, but their markers are hidden.
     */
    private void initTurn() {
        try {
            switch (turnNum) {
                default:
                case 2:
                    initTurnNum(R.drawable.zhuanpan_bg2, R.drawable.zhuanpan_jieguo_2);
                    turnBallText(flBallTwo, tvBallTwo, 180);
                    break;
                case 3:
                    initTurnNum(R.drawable.zhuanpan_bg3, R.drawable.zhuanpan_jieguo_3);
                    turnBallText(flBallTwo, tvBallTwo, 120);
                    turnBallText(flBallThree, tvBallThree, 240);
                    break;
                case 4:
                    initTurnNum(R.drawable.zhuanpan_bg4, R.drawable.zhuanpan_jieguo_4);
                    turnBallText(flBallTwo, tvBallTwo, 90);
                    turnBallText(flBallThree, tvBallThree, 180);
                    turnBallText(flBallFour, tvBallFour, 270);
                    break;
                case 5:
                    initTurnNum(R.drawable.zhuanpan_bg5, R.drawable.zhuanpan_jieguo_5);
                    turnBallText(flBallTwo, tvBallTwo, 72);
                    turnBallText(flBallThree, tvBallThree, 144);
                    turnBallText(flBallFour, tvBallFour, 216);
                    turnBallText(flBallFive, tvBallFive, 288);
                    break;
                case 6:
                    initTurnNum(R.drawable.zhuanpan_bg6, R.drawable.zhuanpan_jieguo_6);
                    turnBallText(flBallTwo, tvBallTwo, 60);
                    turnBallText(flBallThree, tvBallThree, 120);
                    turnBallText(flBallFour, tvBallFour, 180);
                    turnBallText(flBallFive, tvBallFive, 240);
                    turnBallText(flBallSix, tvBallSix, 300);
                    break;
                case 7:
                    initTurnNum(R.drawable.zhuanpan_bg7, R.drawable.zhuanpan_jieguo_7);
                    turnBallText(flBallTwo, tvBallTwo, 51);
                    turnBallText(flBallThree, tvBallThree, 103);
                    turnBallText(flBallFour, tvBallFour, 154);
                    turnBallText(flBallFive, tvBallFive, 206);
                    turnBallText(flBallSix, tvBallSix, 257);
                    turnBallText(flBallSeven, tvBallSeven, 309);
                    break;
                case 8:
                    initTurnNum(R.drawable.zhuanpan_bg8, R.drawable.zhuanpan_jieguo_8);
                    turnBallText(flBallTwo, tvBallTwo, 45);
                    turnBallText(flBallThree, tvBallThree, 90);
                    turnBallText(flBallFour, tvBallFour, 135);
                    turnBallText(flBallFive, tvBallFive, 180);
                    turnBallText(flBallSix, tvBallSix, 225);
                    turnBallText(flBallSeven, tvBallSeven, 270);
                    turnBallText(flBallEight, tvBallEight, 315);
                    break;
                case 9:
                    initTurnNum(R.drawable.zhuanpan_bg9, R.drawable.zhuanpan_jieguo_9);
                    turnBallText(flBallTwo, tvBallTwo, 40);
                    turnBallText(flBallThree, tvBallThree, 80);
                    turnBallText(flBallFour, tvBallFour, 120);
                    turnBallText(flBallFive, tvBallFive, 160);
                    turnBallText(flBallSix, tvBallSix, 200);
                    turnBallText(flBallSeven, tvBallSeven, 240);
                    turnBallText(flBallEight, tvBallEight, 280);
                    turnBallText(flBallNine, tvBallNine, 320);
                    break;
                case 10:
                    initTurnNum(R.drawable.zhuanpan_bg10, R.drawable.zhuanpan_jieguo_10);
                    turnBallText(flBallTwo, tvBallTwo, 36);
                    turnBallText(flBallThree, tvBallThree, 72);
                    turnBallText(flBallFour, tvBallFour, 108);
                    turnBallText(flBallFive, tvBallFive, 144);
                    turnBallText(flBallSix, tvBallSix, 180);
                    turnBallText(flBallSeven, tvBallSeven, 216);
                    turnBallText(flBallEight, tvBallEight, 252);
                    turnBallText(flBallNine, tvBallNine, 288);
                    turnBallText(flBallTen, tvBallTen, 324);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Resets per-round visuals: slot one at 0°, the wheel and result images for this slot count,
     * the stop button INVISIBLE so it keeps its space, all ten markers hidden, and the ball and
     * result frame GONE until spinning.
     */
    private void initTurnNum(int bgId, int jieguoId) {
        try {
            flBallOne.setRotation(0);
            flTurn.setBackgroundResource(bgId);
            ivFrame.setBackgroundResource(jieguoId);
            tvStop.setVisibility(INVISIBLE);
            ivBallOne.setVisibility(GONE);
            ivBallTwo.setVisibility(GONE);
            ivBallThree.setVisibility(GONE);
            ivBallFour.setVisibility(GONE);
            ivBallFive.setVisibility(GONE);
            ivBallSix.setVisibility(GONE);
            ivBallSeven.setVisibility(GONE);
            ivBallEight.setVisibility(GONE);
            ivBallNine.setVisibility(GONE);
            ivBallTen.setVisibility(GONE);
            flBall.setVisibility(GONE);
            flFrame.setVisibility(GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only clears the spinning flag and hides the button; the running turn completes and its end
     * callback then starts the result rotation. Without a prior startTurn there is no callback, so
     * nothing further happens.
     */
    private void stopTurn() {
        turnType = 0;
        dismissStop();
    }

    private void dismissStop() {
        try {
            // INVISIBLE, not GONE, matching initTurnNum so the layout does not shift.
            if (tvStop != null && tvStop.getVisibility() == VISIBLE) {
                tvStop.setVisibility(INVISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets the icon for list positions 1..10 as the view's background; any other value gets the
     * first icon.
     */
    private void ballMic(ImageView view, int mic) {
        try {
            switch (mic) {
                case 1:
                default:
                    view.setBackgroundResource(R.drawable.corona_btn_ic_one);
                    break;
                case 2:
                    view.setBackgroundResource(R.drawable.corona_btn_ic_two);
                    break;
                case 3:
                    view.setBackgroundResource(R.drawable.corona_btn_ic_three);
                    break;
                case 4:
                    view.setBackgroundResource(R.drawable.corona_btn_ic_four);
                    break;
                case 5:
                    view.setBackgroundResource(R.drawable.corona_btn_ic_five);
                    break;
                case 6:
                    view.setBackgroundResource(R.drawable.corona_btn_ic_six);
                    break;
                case 7:
                    view.setBackgroundResource(R.drawable.corona_btn_ic_seven);
                    break;
                case 8:
                    view.setBackgroundResource(R.drawable.corona_btn_ic_eight);
                    break;
                case 9:
                    view.setBackgroundResource(R.drawable.corona_btn_ic_nine);
                    break;
                case 10:
                    view.setBackgroundResource(R.drawable.corona_btn_ic_ten);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void turnFrameLayout(FrameLayout layout, float xuanNum) {
        try {
            layout.setRotation(0);
            // setRotation is absolute, in degrees about the view's pivot.
            layout.setRotation(xuanNum);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Turns the slot container to its angle and the label by the negative of that angle, so the
     * text stays upright. Example: at 90° the container turns 90° and the label −90°.
     */
    private void turnBallText(FrameLayout layout, TextView textView, float xuanNum) {
        try {
            layout.setRotation(0);
            layout.setRotation(xuanNum);
            textView.setRotation(0);
            textView.setRotation(0 - xuanNum);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the 1-based index of the first agree entry whose send_wowoid matches, for example 3
     * for the third entry. It returns 1 for a null id, a missing model or list, or no match.
     * Positions above 10 get the first icon in ballMic.
     */
    private int userMic(String wowoid) {
        int mic = 1;
        try {
            if (wowoid != null && model != null && model.getAgree_list_info() != null) {
                List<DiceUserModel> list = model.getAgree_list_info();
                for (int i = 0; i < list.size(); i++) {
                    DiceUserModel userModel = list.get(i);
                    if (wowoid.equals(userModel.getSend_wowoid())) {
                        mic = i + 1;
                        break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mic;
    }

    /**
     * All labels are cleared first, so text from a larger earlier wheel does not stay. They are
     * refilled only when turn_data has 2 to 10 entries.
     */
    private void initText() {
        try {
            tvBallOne.setText("");
            tvBallTwo.setText("");
            tvBallThree.setText("");
            tvBallFour.setText("");
            tvBallFive.setText("");
            tvBallSix.setText("");
            tvBallSeven.setText("");
            tvBallEight.setText("");
            tvBallNine.setText("");
            tvBallTen.setText("");
            if (model != null && model.getTurn_data() != null &&
                    model.getTurn_data().size() > 1 && model.getTurn_data().size() < 11) {
                List<TurnInfoModel> list = model.getTurn_data();
                // The cases fall through on purpose: starting at the list size, each case fills
                // its label and drops to the next. Size 4 fills labels four, three, two and one
                // from indices 3, 2, 1, 0.
                switch (list.size()) {
                    case 10:
                        showText(tvBallTen, list.get(9));
                    case 9:
                        showText(tvBallNine, list.get(8));
                    case 8:
                        showText(tvBallEight, list.get(7));
                    case 7:
                        showText(tvBallSeven, list.get(6));
                    case 6:
                        showText(tvBallSix, list.get(5));
                    case 5:
                        showText(tvBallFive, list.get(4));
                    case 4:
                        showText(tvBallFour, list.get(3));
                    case 3:
                        showText(tvBallThree, list.get(2));
                    case 2:
                        showText(tvBallTwo, list.get(1));
                        showText(tvBallOne, list.get(0));
                    case 1:
                    default:
                        break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showText(TextView textView, TurnInfoModel infoModel) {
        try {
            // A null entry or text leaves the label blank, as initText just cleared it.
            if (infoModel != null && infoModel.getTurn_bv_show() != null) {
                textView.setText(infoModel.getTurn_bv_show());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public TurnModel getModel() {
        return model;
    }

    /**
     * Setting the model does not redraw; refreshView(1) reads it for slot text and agree rows, and
     * later phases read it for results.
     */
    public void setModel(TurnModel model) {
        this.model = model;
    }

    public TurnGameCallBack getCallBack() {
        return callBack;
    }

    public void setCallBack(TurnGameCallBack callBack) {
        // Must be set before the stop button, shrink button or game end can notify anyone;
        // closeView sets it to null after each finished game.
        this.callBack = callBack;
    }

    public int getTurnNum() {
        return turnNum;
    }

    public void setTurnNum(int turnNum) {
        // Takes effect at the next refreshView(1) and at the result rotation.
        this.turnNum = turnNum;
    }

    public String getSend_wowoid() {
        return send_wowoid;
    }

    public void setSend_wowoid(String send_wowoid) {
        // Read when startTurn runs, so it must be set before refreshView(2).
        this.send_wowoid = send_wowoid;
    }

    public int getEndNum() {
        return endNum;
    }

    public void setEndNum(int endNum) {
        this.endNum = endNum;
    }

    public String getBgTurn() {
        return bgTurn;
    }

    public void setBgTurn(String bgTurn) {
        this.bgTurn = bgTurn;
    }

    public int getIsSmall() {
        return isSmall;
    }

    public void setIsSmall(int isSmall) {
        this.isSmall = isSmall;
    }
}
