/*
 * Runs a spinning-wheel game panel: a plate laid out for 2 to 10 players, one avatar per slot,
 * with a countdown, floating coin bubbles and a card for the player knocked out. The host stores
 * state through setModel, setRank_info and setMineWoId, then calls refreshView with a status code
 * that picks what to redraw, or startRotate to spin the plate toward the removed player before
 * swapping in the new model. The slot angles set in showTwoBg to showTenBg and the stop angles in
 * endPlateAngle must agree, since each stop angle turns its slot back to zero rotation. A
 * java.util.Timer drives the countdown and posts each tick to the UI thread, and closeView tears
 * down the timer, handler, animations and cached state.
 */
package com.lorrotro.sweetchat.room.plate.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.SizeUtils;
import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.callback.PlateCallBack;
import com.lorrotro.sweetchat.model.PlateModel;
import com.lorrotro.sweetchat.model.PlateUserModel;
import com.lorrotro.sweetchat.utils.LanguageUtil;
import com.lorrotro.sweetchat.utils.glide.GlideUtils;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.jsoup.helper.StringUtil;

/**
 * Inflates layout_plate into itself, so every bound view below is a child of this FrameLayout. The
 * timer task never touches views directly; it posts each tick through tvCenter, and user actions
 * leave through PlateCallBack.
 */
public class PlateLayout extends FrameLayout {
    /**
     * Gets a click listener that does nothing, which makes the whole panel consume taps so they do
     * not fall through to views underneath it.
     */
    @Bind(R.id.flAll)
    FrameLayout flAll;

    /**
     * Header buttons: ivHelp, ivRank and ivClose forward to PlateCallBack in initListener.
     * ivFrame's background must be an AnimationDrawable for startPlateBg and endPlateBg to run it.
     */
    @Bind(R.id.ivFrame)
    ImageView ivFrame;
    @Bind(R.id.ivHelp)
    ImageView ivHelp;
    @Bind(R.id.ivRank)
    ImageView ivRank;
    @Bind(R.id.ivClose)
    ImageView ivClose;

    /**
     * tvPeople shows participants as joined over capacity, e.g. 3 of 8 gives "3/8"; tvGold shows
     * the total coin pool. refreshView statuses 4 and default rewrite both, and status 2 rewrites
     * tvPeople.
     */
    @Bind(R.id.tvPeople)
    TextView tvPeople;
    @Bind(R.id.tvGold)
    TextView tvGold;

    /**
     * The wheel itself: the showTwoBg to showTenBg methods swap its background per player count,
     * startPlateCycle animates its rotation and refreshRotation resets it to 0.
     */
    @Bind(R.id.rlPlate)
    RelativeLayout rlPlate;

    /**
     * One frame per slot, in clockwise order from index 0 of the rank list, since Android rotation
     * is clockwise for positive angles; for N players showCenterBg shows the first N and sets each
     * one's angle.
     */
    @Bind(R.id.flOne)
    FrameLayout flOne;
    @Bind(R.id.flTwo)
    FrameLayout flTwo;
    @Bind(R.id.flThree)
    FrameLayout flThree;
    @Bind(R.id.flFour)
    FrameLayout flFour;
    @Bind(R.id.flFive)
    FrameLayout flFive;
    @Bind(R.id.flSix)
    FrameLayout flSix;
    @Bind(R.id.flSeven)
    FrameLayout flSeven;
    @Bind(R.id.flEight)
    FrameLayout flEight;
    @Bind(R.id.flNine)
    FrameLayout flNine;
    @Bind(R.id.flTen)
    FrameLayout flTen;

    /**
     * Avatar images for slots one to ten, loaded by showAvatar from the rank list entry with the
     * same index.
     */
    @Bind(R.id.ivOne)
    ImageView ivOne;
    @Bind(R.id.ivTwo)
    ImageView ivTwo;
    @Bind(R.id.ivThree)
    ImageView ivThree;
    @Bind(R.id.ivFour)
    ImageView ivFour;
    @Bind(R.id.ivFive)
    ImageView ivFive;
    @Bind(R.id.ivSix)
    ImageView ivSix;
    @Bind(R.id.ivSeven)
    ImageView ivSeven;
    @Bind(R.id.ivEight)
    ImageView ivEight;
    @Bind(R.id.ivNine)
    ImageView ivNine;
    @Bind(R.id.ivTen)
    ImageView ivTen;

    /**
     * Each slot has a bubble group: the frame whose name ends in "s" gets the slot's angle, the
     * other frame gets the opposite angle, and the four text views form a pool of "+N" labels that
     * startPlateBubble floats up, so up to four can animate at once per slot.
     */
    @Bind(R.id.flBubbleOne)
    FrameLayout flBubbleOne;
    @Bind(R.id.tvBubbleOne)
    TextView tvBubbleOne;
    @Bind(R.id.tvBubbleOneA)
    TextView tvBubbleOneA;
    @Bind(R.id.tvBubbleOneB)
    TextView tvBubbleOneB;
    @Bind(R.id.tvBubbleOneC)
    TextView tvBubbleOneC;
    @Bind(R.id.flBubbleOnes)
    FrameLayout flBubbleOnes;

    @Bind(R.id.flBubbleTwo)
    FrameLayout flBubbleTwo;
    @Bind(R.id.tvBubbleTwo)
    TextView tvBubbleTwo;
    @Bind(R.id.tvBubbleTwoA)
    TextView tvBubbleTwoA;
    @Bind(R.id.tvBubbleTwoB)
    TextView tvBubbleTwoB;
    @Bind(R.id.tvBubbleTwoC)
    TextView tvBubbleTwoC;
    @Bind(R.id.flBubbleTwos)
    FrameLayout flBubbleTwos;

    @Bind(R.id.flBubbleThree)
    FrameLayout flBubbleThree;
    @Bind(R.id.tvBubbleThree)
    TextView tvBubbleThree;
    @Bind(R.id.tvBubbleThreeA)
    TextView tvBubbleThreeA;
    @Bind(R.id.tvBubbleThreeB)
    TextView tvBubbleThreeB;
    @Bind(R.id.tvBubbleThreeC)
    TextView tvBubbleThreeC;
    @Bind(R.id.flBubbleThrees)
    FrameLayout flBubbleThrees;

    @Bind(R.id.flBubbleFour)
    FrameLayout flBubbleFour;
    @Bind(R.id.tvBubbleFour)
    TextView tvBubbleFour;
    @Bind(R.id.tvBubbleFourA)
    TextView tvBubbleFourA;
    @Bind(R.id.tvBubbleFourB)
    TextView tvBubbleFourB;
    @Bind(R.id.tvBubbleFourC)
    TextView tvBubbleFourC;
    @Bind(R.id.flBubbleFours)
    FrameLayout flBubbleFours;

    @Bind(R.id.flBubbleFive)
    FrameLayout flBubbleFive;
    @Bind(R.id.tvBubbleFive)
    TextView tvBubbleFive;
    @Bind(R.id.tvBubbleFiveA)
    TextView tvBubbleFiveA;
    @Bind(R.id.tvBubbleFiveB)
    TextView tvBubbleFiveB;
    @Bind(R.id.tvBubbleFiveC)
    TextView tvBubbleFiveC;
    @Bind(R.id.flBubbleFives)
    FrameLayout flBubbleFives;

    @Bind(R.id.flBubbleSix)
    FrameLayout flBubbleSix;
    @Bind(R.id.tvBubbleSix)
    TextView tvBubbleSix;
    @Bind(R.id.tvBubbleSixA)
    TextView tvBubbleSixA;
    @Bind(R.id.tvBubbleSixB)
    TextView tvBubbleSixB;
    @Bind(R.id.tvBubbleSixC)
    TextView tvBubbleSixC;
    @Bind(R.id.flBubbleSixs)
    FrameLayout flBubbleSixs;

    @Bind(R.id.flBubbleSeven)
    FrameLayout flBubbleSeven;
    @Bind(R.id.tvBubbleSeven)
    TextView tvBubbleSeven;
    @Bind(R.id.tvBubbleSevenA)
    TextView tvBubbleSevenA;
    @Bind(R.id.tvBubbleSevenB)
    TextView tvBubbleSevenB;
    @Bind(R.id.tvBubbleSevenC)
    TextView tvBubbleSevenC;
    @Bind(R.id.flBubbleSevens)
    FrameLayout flBubbleSevens;

    @Bind(R.id.flBubbleEight)
    FrameLayout flBubbleEight;
    @Bind(R.id.tvBubbleEight)
    TextView tvBubbleEight;
    @Bind(R.id.tvBubbleEightA)
    TextView tvBubbleEightA;
    @Bind(R.id.tvBubbleEightB)
    TextView tvBubbleEightB;
    @Bind(R.id.tvBubbleEightC)
    TextView tvBubbleEightC;
    @Bind(R.id.flBubbleEights)
    FrameLayout flBubbleEights;

    @Bind(R.id.flBubbleNine)
    FrameLayout flBubbleNine;
    @Bind(R.id.tvBubbleNine)
    TextView tvBubbleNine;
    @Bind(R.id.tvBubbleNineA)
    TextView tvBubbleNineA;
    @Bind(R.id.tvBubbleNineB)
    TextView tvBubbleNineB;
    @Bind(R.id.tvBubbleNineC)
    TextView tvBubbleNineC;
    @Bind(R.id.flBubbleNines)
    FrameLayout flBubbleNines;

    @Bind(R.id.flBubbleTen)
    FrameLayout flBubbleTen;
    @Bind(R.id.tvBubbleTen)
    TextView tvBubbleTen;
    @Bind(R.id.tvBubbleTenA)
    TextView tvBubbleTenA;
    @Bind(R.id.tvBubbleTenB)
    TextView tvBubbleTenB;
    @Bind(R.id.tvBubbleTenC)
    TextView tvBubbleTenC;
    @Bind(R.id.flBubbleTens)
    FrameLayout flBubbleTens;

    /**
     * Center area: tvCenter shows countdown seconds, and llGoldNum is the add-coin button, which
     * acts only while addStatus is 1. The progress bars, name and photo show the current user's
     * rank and appear only when hasMine is 1.
     */
    @Bind(R.id.flCenter)
    FrameLayout flCenter;
    @Bind(R.id.tvCenter)
    TextView tvCenter;
    @Bind(R.id.llGoldNum)
    LinearLayout llGoldNum;
    @Bind(R.id.tvGoldNum)
    TextView tvGoldNum;
    /**
     * vProgressOne is the full 140 dp track set in initProgress; vProgressTwo is the fill that
     * setProgress resizes against it.
     */
    @Bind(R.id.rlProgress)
    RelativeLayout rlProgress;
    @Bind(R.id.vProgressOne)
    View vProgressOne;
    @Bind(R.id.vProgressTwo)
    View vProgressTwo;
    @Bind(R.id.tvName)
    TextView tvName;
    @Bind(R.id.ivPhoto)
    ImageView ivPhoto;

    /**
     * Card naming the player removed by the last spin; endPlateNum fills it before the spin and
     * the spin's end callback shows it for 2 seconds.
     */
    @Bind(R.id.flPeople)
    FrameLayout flPeople;
    @Bind(R.id.ivPeoplePhoto)
    ImageView ivPeoplePhoto;
    @Bind(R.id.tvPeopleName)
    TextView tvPeopleName;

    /**
     * Receiver of close, help, rank, go and win events. closeView sets it to null, after which
     * every listener below does nothing until setCallBack is called again.
     */
    private PlateCallBack callBack;
    /**
     * Current game state; refreshView skips every branch while it is null.
     */
    private PlateModel model;

    /**
     * Created at the end of each spin to post the delayed card hide; closeView removes its pending
     * posts before dropping it.
     */
    private Handler mHandler;
    /**
     * Countdown timer and its task. Only one timer is kept at a time, because startTime cancels
     * the old one before scheduling a new one and the tick cancels it when the count runs out.
     */
    private Timer timer;
    private TimerTask timerTask;
    /**
     * Seconds left on the countdown, shown and then decremented once per tick on the UI thread.
     */
    private int time;
    /**
     * mineWoId is the current user's id, matched against rank list entries; setMineWoId never
     * stores null, so the equals calls made on it always have a receiver. addCoin caches the last
     * add amount written to the labels so showAddCoin can skip unchanged values.
     */
    private String mineWoId = "", addCoin = "";
    /**
     * hasMine is 1 when the last lookup found the current user, which lets startTime show the
     * personal widgets. addStatus is 1 only while a countdown runs; it gates the llGoldNum click
     * and keeps the timer tick going.
     */
    private int hasMine = 0, isSmall = 0, addStatus;
    /**
     * Rank list read only by refreshView status 4, set through setRank_info and kept apart from
     * the model's own list.
     */
    private List<PlateUserModel> rank_info;

    /**
     * Every constructor ends in initView, so the view is set up the same way whether it is built
     * from code or inflated from XML.
     */
    public PlateLayout(Context context) {
        super(context);
        initView();
    }

    public PlateLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public PlateLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public PlateLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    /**
     * Inflating with this view as parent attaches the layout to it. ButterKnife must bind before
     * initListener and initProgress, because both use bound fields; a failure is printed and
     * leaves the view only partly set up.
     */
    private void initView() {
        try {
            LayoutInflater from = LayoutInflater.from(getContext());
            View content = from.inflate(R.layout.layout_plate, this);
            ButterKnife.bind(this, content);
            initListener();
            initProgress();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Redraws by status code: 1 updates only the current user's info, 2 redraws the plate after a
     * spin, 3 starts a countdown round, 4 updates totals and floats a bubble over the sender's
     * slot, 5 closes, and any other value does a full redraw. Setting addStatus to 0 makes a
     * running countdown stop on its next tick, since the tick continues only while addStatus is 1.
     */
    public void refreshView(int status) {
        try {
            if (model != null) {
                switch (status) {
                    case 1:
                        addStatus = 0;
                        refreshMineInfo(model.getRank_info());
                        break;
                    case 2:
                        // Joins the two counts with a slash, e.g. 4 joined of 6 gives "4/6".
                        tvPeople.setText(model.getCanyu_num() + "/" + model.getPeople_num());
                        addStatus = 0;
                        // Rotation is zeroed first so the slot angles that showCenterBg sets apply
                        // to an unturned plate.
                        refreshRotation();
                        showCenterBg(model.getRank_info());
                        break;
                    case 3:
                        addStatus = 0;
                        refreshRotation();
                        showAddCoin();
                        showCenterBg(model.getRank_info());
                        // Comes after showCenterBg, whose showAvatar call sets hasMine, so
                        // startTime already knows whether to show the personal widgets.
                        startTime(model.getPk_invite_time());
                        break;
                    case 4:
                        tvGold.setText("" + model.getAll_coin_num());
                        tvPeople.setText(model.getCanyu_num() + "/" + model.getPeople_num());
                        // Uses the rank_info field, not the model's list, to find the current
                        // user, but looks up the sender in the model's list to pick which slot's
                        // bubble floats.
                        refreshBubble(rank_info, model.getSendWowoidOwn());
                        break;
                    case 5:
                        // closeView nulls model, so later refreshView calls do nothing until
                        // setModel is called again.
                        closeView();
                        break;
                    default:
                        addStatus = 0;
                        // Starts the frame animation on ivFrame's background if it is not already
                        // running.
                        startPlateBg();
                        tvGold.setText("" + model.getAll_coin_num());
                        tvPeople.setText(model.getCanyu_num() + "/" + model.getPeople_num());
                        showCenterBg(model.getRank_info());
                        // The personal widgets are hidden here and come back only through
                        // startTime when hasMine is 1.
                        if (llGoldNum.getVisibility() == View.VISIBLE) {
                            llGoldNum.setVisibility(View.GONE);
                        }
                        if (ivPhoto.getVisibility() == View.VISIBLE) {
                            ivPhoto.setVisibility(View.GONE);
                        }
                        if (rlProgress.getVisibility() == View.VISIBLE) {
                            rlProgress.setVisibility(View.GONE);
                        }
                        if (tvName.getVisibility() == View.VISIBLE) {
                            tvName.setVisibility(View.GONE);
                        }
                        showAddCoin();
                        break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Spins toward the removed player using the old rank list, then swaps in the new model and
     * refreshes the user's info. The order matters: endPlateNum reads this.model before setModel
     * replaces it, so the index is found in the layout still on screen, while the spin's end
     * callback runs later and reads the new model's win data. With no previous list or no out
     * user, only the model swap and status 1 refresh happen.
     */
    public void startRotate(PlateModel model) {
        try {
            if (this.model != null && this.model.getRank_info() != null && model != null && model.getOut_user() != null) {
                endPlateNum(this.model.getRank_info(), model.getOut_user());
            }
            setModel(model);
            refreshView(1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Resets every cached field to its start value and hides the card, the first two slots and the
     * panel itself, then stops the timer, the handler's pending posts, the frame animation and any
     * view animations. Each teardown group has its own try, so one failure does not skip the
     * others.
     */
    private void closeView() {
        try {
            model = null;
            rank_info = null;
            callBack = null;
            mineWoId = "";
            addCoin = "";
            hasMine = 0;
            isSmall = 0;
            time = 0;
            addStatus = 0;
            // Leaves the plate and bubble frames unturned for the next round.
            refreshRotation();
            flPeople.setVisibility(View.GONE);
            flOne.setVisibility(View.GONE);
            flTwo.setVisibility(View.GONE);
            setVisibility(View.GONE);
            try {
                if (this.timer != null) {
                    this.timer.cancel();
                    this.timer.purge();
                    this.timer = null;
                }
                // The task is only dropped here; Timer.cancel above already discards its scheduled
                // runs.
                if (this.timerTask != null) {
                    this.timerTask = null;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                if (mHandler != null) {
                    // A null token clears every pending post on this handler, including the
                    // delayed card hide and win report.
                    mHandler.removeCallbacksAndMessages(null);
                    mHandler = null;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            endPlateBg();
            try {
                rlPlate.clearAnimation();
                tvBubbleOne.clearAnimation();
                tvBubbleOneA.clearAnimation();
                tvBubbleOneB.clearAnimation();
                tvBubbleOneC.clearAnimation();
                tvBubbleTwo.clearAnimation();
                tvBubbleTwoA.clearAnimation();
                tvBubbleTwoB.clearAnimation();
                tvBubbleTwoC.clearAnimation();
                tvBubbleThree.clearAnimation();
                tvBubbleThreeA.clearAnimation();
                tvBubbleThreeB.clearAnimation();
                tvBubbleThreeC.clearAnimation();
                tvBubbleFour.clearAnimation();
                tvBubbleFourA.clearAnimation();
                tvBubbleFourB.clearAnimation();
                tvBubbleFourC.clearAnimation();
                tvBubbleFive.clearAnimation();
                tvBubbleFiveA.clearAnimation();
                tvBubbleFiveB.clearAnimation();
                tvBubbleFiveC.clearAnimation();
                tvBubbleSix.clearAnimation();
                tvBubbleSixA.clearAnimation();
                tvBubbleSixB.clearAnimation();
                tvBubbleSixC.clearAnimation();
                tvBubbleSeven.clearAnimation();
                tvBubbleSevenA.clearAnimation();
                tvBubbleSevenB.clearAnimation();
                tvBubbleSevenC.clearAnimation();
                tvBubbleEight.clearAnimation();
                tvBubbleEightA.clearAnimation();
                tvBubbleEightB.clearAnimation();
                tvBubbleEightC.clearAnimation();
                tvBubbleNine.clearAnimation();
                tvBubbleNineA.clearAnimation();
                tvBubbleNineB.clearAnimation();
                tvBubbleNineC.clearAnimation();
                tvBubbleTen.clearAnimation();
                tvBubbleTenA.clearAnimation();
                tvBubbleTenB.clearAnimation();
                tvBubbleTenC.clearAnimation();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Zeroes the plate and every bubble frame, but not the slot frames flOne to flTen, whose
     * angles showTwoBg to showTenBg set again on the next layout.
     */
    private void refreshRotation() {
        rlPlate.setRotation(0);
        flBubbleOnes.setRotation(0);
        flBubbleOne.setRotation(0);
        flBubbleTwos.setRotation(0);
        flBubbleTwo.setRotation(0);
        flBubbleThrees.setRotation(0);
        flBubbleThree.setRotation(0);
        flBubbleFours.setRotation(0);
        flBubbleFour.setRotation(0);
        flBubbleFives.setRotation(0);
        flBubbleFive.setRotation(0);
        flBubbleSixs.setRotation(0);
        flBubbleSix.setRotation(0);
        flBubbleSevens.setRotation(0);
        flBubbleSeven.setRotation(0);
        flBubbleEights.setRotation(0);
        flBubbleEight.setRotation(0);
        flBubbleNines.setRotation(0);
        flBubbleNine.setRotation(0);
        flBubbleTens.setRotation(0);
        flBubbleTen.setRotation(0);
    }

    /**
     * Writes the add amount into all forty bubble labels and the add button, only when it differs
     * from the cached addCoin; an amount of 50 gives "+50" on every label. The cache is updated
     * first, so repeated calls with the same amount skip the forty setText calls.
     */
    private void showAddCoin() {
        if (addCoin != null && !addCoin.equals(model.getAdd_coin_num())) {
            addCoin = model.getAdd_coin_num();
            tvBubbleOne.setText("+" + model.getAdd_coin_num());
            tvBubbleOneA.setText("+" + model.getAdd_coin_num());
            tvBubbleOneB.setText("+" + model.getAdd_coin_num());
            tvBubbleOneC.setText("+" + model.getAdd_coin_num());
            tvBubbleTwo.setText("+" + model.getAdd_coin_num());
            tvBubbleTwoA.setText("+" + model.getAdd_coin_num());
            tvBubbleTwoB.setText("+" + model.getAdd_coin_num());
            tvBubbleTwoC.setText("+" + model.getAdd_coin_num());
            tvBubbleThree.setText("+" + model.getAdd_coin_num());
            tvBubbleThreeA.setText("+" + model.getAdd_coin_num());
            tvBubbleThreeB.setText("+" + model.getAdd_coin_num());
            tvBubbleThreeC.setText("+" + model.getAdd_coin_num());
            tvBubbleFour.setText("+" + model.getAdd_coin_num());
            tvBubbleFourA.setText("+" + model.getAdd_coin_num());
            tvBubbleFourB.setText("+" + model.getAdd_coin_num());
            tvBubbleFourC.setText("+" + model.getAdd_coin_num());
            tvBubbleFive.setText("+" + model.getAdd_coin_num());
            tvBubbleFiveA.setText("+" + model.getAdd_coin_num());
            tvBubbleFiveB.setText("+" + model.getAdd_coin_num());
            tvBubbleFiveC.setText("+" + model.getAdd_coin_num());
            tvBubbleSix.setText("+" + model.getAdd_coin_num());
            tvBubbleSixA.setText("+" + model.getAdd_coin_num());
            tvBubbleSixB.setText("+" + model.getAdd_coin_num());
            tvBubbleSixC.setText("+" + model.getAdd_coin_num());
            tvBubbleSeven.setText("+" + model.getAdd_coin_num());
            tvBubbleSevenA.setText("+" + model.getAdd_coin_num());
            tvBubbleSevenB.setText("+" + model.getAdd_coin_num());
            tvBubbleSevenC.setText("+" + model.getAdd_coin_num());
            tvBubbleEight.setText("+" + model.getAdd_coin_num());
            tvBubbleEightA.setText("+" + model.getAdd_coin_num());
            tvBubbleEightB.setText("+" + model.getAdd_coin_num());
            tvBubbleEightC.setText("+" + model.getAdd_coin_num());
            tvBubbleNine.setText("+" + model.getAdd_coin_num());
            tvBubbleNineA.setText("+" + model.getAdd_coin_num());
            tvBubbleNineB.setText("+" + model.getAdd_coin_num());
            tvBubbleNineC.setText("+" + model.getAdd_coin_num());
            tvBubbleTen.setText("+" + model.getAdd_coin_num());
            tvBubbleTenA.setText("+" + model.getAdd_coin_num());
            tvBubbleTenB.setText("+" + model.getAdd_coin_num());
            tvBubbleTenC.setText("+" + model.getAdd_coin_num());

            // Arabic puts the sign after the number on the button, so 50 shows as "50+".
            if (LanguageUtil.languageIsAr()) {
                tvGoldNum.setText(model.getAdd_coin_num() + "+");
            } else {
                tvGoldNum.setText("+" + model.getAdd_coin_num());
            }
        }
    }

    /**
     * Runs a per-second countdown in tvCenter from the given number of seconds. A java.util.Timer
     * fires on its own thread, so each tick only posts a Runnable to tvCenter, and the count and
     * text change on the UI thread. For time 3 the ticks show 3, 2 and 1, and the fourth tick,
     * about three seconds in, finds 0, blanks the text, sets addStatus to 0 and cancels the timer.
     */
    private void startTime(int time) {
        try {
            // Personal widgets appear only when the last lookup found the current user.
            if (hasMine == 1) {
                if (llGoldNum.getVisibility() == View.GONE) {
                    llGoldNum.setVisibility(View.VISIBLE);
                }
                if (ivPhoto.getVisibility() == View.GONE) {
                    ivPhoto.setVisibility(View.VISIBLE);
                }
                if (rlProgress.getVisibility() == View.GONE) {
                    rlProgress.setVisibility(View.VISIBLE);
                }
                if (tvName.getVisibility() == View.GONE) {
                    tvName.setVisibility(View.VISIBLE);
                }
            }
            if (time > 0) {
                try {
                    // Any earlier timer is cancelled first so two countdowns never tick together.
                    if (this.timer != null) {
                        this.timer.cancel();
                        this.timer.purge();
                        this.timer = null;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    this.time = time;
                    addStatus = 1;
                    this.timerTask = new TimerTask() {
                        @Override
                        public void run() {
                            try {
                                // Timer threads may not touch views, so the tick hands its work to
                                // the UI thread through tvCenter.
                                tvCenter.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            if (tvCenter != null) {
                                                // Continuing needs both a positive count and
                                                // addStatus 1, so a refreshView that clears
                                                // addStatus also ends the countdown on the next
                                                // tick.
                                                if (addStatus == 1 && PlateLayout.this.time > 0) {
                                                    tvCenter.setText("" + PlateLayout.this.time);
                                                    PlateLayout.this.time--;
                                                } else {
                                                    PlateLayout.this.time = 0;
                                                    addStatus = 0;
                                                    tvCenter.setText("");
                                                    if (PlateLayout.this.timer != null) {
                                                        PlateLayout.this.timer.cancel();
                                                        PlateLayout.this.timer.purge();
                                                        PlateLayout.this.timer = null;
                                                    }
                                                }
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                            // On any failure the countdown state is reset and the
                                            // timer cancelled, so no task keeps firing after an
                                            // error.
                                            try {
                                                PlateLayout.this.time = 0;
                                                addStatus = 0;
                                                if (PlateLayout.this.timer != null) {
                                                    PlateLayout.this.timer.cancel();
                                                    PlateLayout.this.timer.purge();
                                                    PlateLayout.this.timer = null;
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
                                    PlateLayout.this.time = 0;
                                    addStatus = 0;
                                    if (PlateLayout.this.timer != null) {
                                        PlateLayout.this.timer.cancel();
                                        PlateLayout.this.timer.purge();
                                        PlateLayout.this.timer = null;
                                    }
                                } catch (Exception e1) {
                                    e1.printStackTrace();
                                }
                            }
                        }
                    };
                    this.timer = new Timer();
                    // A delay of 0 shows the start value at once, and the 1000 ms period gives one
                    // step per second; fixed-rate scheduling keeps later ticks on the original
                    // schedule even if one runs late.
                    this.timer.scheduleAtFixedRate(timerTask, 0, 1000);
                }
            } else {
                // A zero or negative time blanks the text and stops any running countdown at once;
                // clearing addStatus also disables the add button.
                addStatus = 0;
                tvCenter.setText("");
                try {
                    if (this.timer != null) {
                        this.timer.cancel();
                        this.timer.purge();
                        this.timer = null;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            try {
                this.time = 0;
                addStatus = 0;
                if (this.timer != null) {
                    this.timer.cancel();
                    this.timer.purge();
                    this.timer = null;
                }
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
    }

    private void initListener() {
        try {
            flAll.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
            ivClose.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Hiding happens only when a callback is set, so after closeView the close
                    // button does nothing.
                    if (callBack != null) {
                        setVisibility(View.GONE);
                        callBack.close();
                    }
                }
            });
            ivHelp.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (callBack != null) {
                        callBack.help();
                    }
                }
            });
            ivRank.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (callBack != null) {
                        callBack.rank();
                    }
                }
            });
            llGoldNum.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The add button reports the model only during a countdown, when addStatus is
                    // 1.
                    if (callBack != null && model != null && addStatus == 1) {
                        callBack.go(model);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Floats one "+N" label up while fading it out over 500 ms. It takes the first of the four
     * labels not currently showing, in the order tvBubble, A, B, C; if all four are busy, the
     * first label is reused and its animation restarts. The label is shown when the animation
     * starts and hidden when it ends, which frees it for the next call.
     */
    private void startPlateBubble(FrameLayout flBubble, TextView tvBubble, TextView tvBubbleA, TextView tvBubbleB, TextView tvBubbleC) {
        try {
            if (flBubble.getVisibility() == View.GONE) {
                flBubble.setVisibility(View.VISIBLE);
            }
            // 24 dp converted to pixels for this screen's density, e.g. 72 px at density 3.
            int distance = SizeUtils.dp2px(24);
            if (tvBubble.getVisibility() == View.VISIBLE) {
                if (tvBubbleA.getVisibility() == View.VISIBLE) {
                    if (tvBubbleB.getVisibility() == View.VISIBLE) {
                        // The last label is taken only when GONE, while the first three are taken
                        // whenever they are not VISIBLE.
                        if (tvBubbleC.getVisibility() == View.GONE) {
                            tvBubble = tvBubbleC;
                        }
                    } else {
                        tvBubble = tvBubbleB;
                    }
                } else {
                    tvBubble = tvBubbleA;
                }
            }
            final TextView tvAnim = tvBubble;
            // Explicit start values put a reused label back at its base position and full opacity
            // before each run.
            ObjectAnimator animator1 = ObjectAnimator.ofFloat(tvBubble, "translationY", new float[]{0, -distance});
            ObjectAnimator animator2 = ObjectAnimator.ofFloat(tvBubble, "alpha", new float[]{1, 0});
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.setInterpolator(new AccelerateInterpolator());
            animatorSet.playTogether(animator1, animator2);//两个动画同时开始
            animatorSet.setDuration(500);
            animatorSet.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    try {
                        tvAnim.setVisibility(View.VISIBLE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    try {
                        tvAnim.setVisibility(View.GONE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            animatorSet.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills the removed-player card with the out user's nickname and avatar, then finds that
     * user's index in the given rank list by id and spins the plate to it. When several entries
     * share the id the last one wins. When none match, the card is still filled but no spin
     * starts, so the end callback that shows the card never runs.
     */
    private void endPlateNum(List<PlateUserModel> rank_info, PlateUserModel out_user) {
        try {
            int position = -1;
            if (out_user != null && out_user.getUser_id() != null && rank_info != null && rank_info.size() > 0) {
                String outId = out_user.getUser_id();
                String outName = out_user.getNickname();
                if (!StringUtil.isBlank(outName)) {
                    tvPeopleName.setText(outName);
                } else {
                    tvPeopleName.setText("");
                }
                GlideUtils.loadCircleImage(getContext(), out_user.getIcon_url(), ivPeoplePhoto);
                for (int a = 0; a < rank_info.size(); a++) {
                    PlateUserModel userModel = rank_info.get(a);
                    if (userModel != null && outId.equals(userModel.getUser_id())) {
                        position = a;
                    }
                }
            }
            if (rank_info != null && position > -1) {
                endPlateAngle(rank_info.size(), position);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps a slot index to the stop angle that turns that slot back to zero rotation: the stop
     * angle plus the slot's angle in the matching showTwoBg to showTenBg method is always a
     * multiple of 360. For 4 players, slot 2 sits at -135 degrees and gets 135; slot 0 sits at 45
     * and gets 315. A size outside 2 to 10 leaves endAngle at 0, so the plate turns whole circles
     * and stops where it began.
     */
    private void endPlateAngle(int size, int position) {
        int endAngle = 0;
        switch (size) {
            // Two slots: slot 0 at 90 degrees needs 270, and slot 1 at -90 needs 90.
            case 2:
                if (position == 1) {
                    endAngle = 90;
                } else {
                    endAngle = 270;
                }
                break;
            case 3:
                if (position == 1) {
                    endAngle = 180;
                } else if (position == 2) {
                    endAngle = 60;
                } else {
                    endAngle = 300;
                }
                break;
            case 4:
                if (position == 1) {
                    endAngle = 225;
                } else if (position == 2) {
                    endAngle = 135;
                } else if (position == 3) {
                    endAngle = 45;
                } else {
                    endAngle = 315;
                }
                break;
            case 5:
                if (position == 1) {
                    endAngle = 252;
                } else if (position == 2) {
                    endAngle = 180;
                } else if (position == 3) {
                    endAngle = 108;
                } else if (position == 4) {
                    endAngle = 36;
                } else {
                    endAngle = 324;
                }
                break;
            case 6:
                if (position == 1) {
                    endAngle = 270;
                } else if (position == 2) {
                    endAngle = 210;
                } else if (position == 3) {
                    endAngle = 150;
                } else if (position == 4) {
                    endAngle = 90;
                } else if (position == 5) {
                    endAngle = 30;
                } else {
                    endAngle = 330;
                }
                break;
            // Seven slots use angles rounded to whole degrees because 360 does not divide evenly
            // by 7, e.g. slot 1 at 76 gets 284.
            case 7:
                if (position == 1) {
                    endAngle = 284;
                } else if (position == 2) {
                    endAngle = 233;
                } else if (position == 3) {
                    endAngle = 180;
                } else if (position == 4) {
                    endAngle = 127;
                } else if (position == 5) {
                    endAngle = 76;
                } else if (position == 6) {
                    endAngle = 25;
                } else {
                    endAngle = 335;
                }
                break;
            case 8:
                if (position == 1) {
                    endAngle = 292;
                } else if (position == 2) {
                    endAngle = 247;
                } else if (position == 3) {
                    endAngle = 202;
                } else if (position == 4) {
                    endAngle = 158;
                } else if (position == 5) {
                    endAngle = 113;
                } else if (position == 6) {
                    endAngle = 68;
                } else if (position == 7) {
                    endAngle = 23;
                } else {
                    endAngle = 337;
                }
                break;
            case 9:
                if (position == 1) {
                    endAngle = 300;
                } else if (position == 2) {
                    endAngle = 260;
                } else if (position == 3) {
                    endAngle = 220;
                } else if (position == 4) {
                    endAngle = 180;
                } else if (position == 5) {
                    endAngle = 140;
                } else if (position == 6) {
                    endAngle = 100;
                } else if (position == 7) {
                    endAngle = 60;
                } else if (position == 8) {
                    endAngle = 20;
                } else {
                    endAngle = 340;
                }
                break;
            case 10:
                if (position == 1) {
                    endAngle = 306;
                } else if (position == 2) {
                    endAngle = 270;
                } else if (position == 3) {
                    endAngle = 234;
                } else if (position == 4) {
                    endAngle = 198;
                } else if (position == 5) {
                    endAngle = 162;
                } else if (position == 6) {
                    endAngle = 126;
                } else if (position == 7) {
                    endAngle = 90;
                } else if (position == 8) {
                    endAngle = 54;
                } else if (position == 9) {
                    endAngle = 18;
                } else {
                    endAngle = 342;
                }
                break;
        }
        try {
            startPlateCycle(endAngle);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Spins the plate from 0 through three full turns plus endAngle over 4 seconds, slowing toward
     * the end; for endAngle 135 it turns 1215 degrees and rests at 135. The start value is fixed
     * at 0 whatever rotation the plate had. Only the end callback does work, and it runs after
     * setModel in startRotate, so it reads the new model.
     */
    private void startPlateCycle(int endAngle) {
        try {
            rlPlate.clearAnimation();
            ObjectAnimator rotate = ObjectAnimator.ofFloat(rlPlate, "rotation", 0F, 360 * 3F + endAngle);
            rotate.setInterpolator(new DecelerateInterpolator());
            rotate.setDuration(4000);// 设置动画时间
            rotate.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                // Runs only when the spin finishes. Both branches show the removed-user card that
                // endPlateNum filled; a blank nickname leaves its name empty, and the win callback
                // or redraw still runs.
                @Override
                public void onAnimationEnd(Animator animation) {
                    try {
                        // A model with win data ends the round: the card shows for 2 seconds, then
                        // hides, and the win data goes to the callback, read from model at that
                        // moment.
                        if (model != null && model.getWin_data() != null) {
                            flPeople.setVisibility(View.VISIBLE);
                            // The handler is kept in mHandler so closeView can remove the pending
                            // post if the panel closes first.
                            mHandler = new Handler();
                            mHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        flPeople.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                try {
                                                    flPeople.setVisibility(View.GONE);
                                                    if (callBack != null) {
                                                        callBack.win(model.getWin_data());
                                                    }
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        });
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }, 2000);
                        } else {
                            // Without win data, status 2 redraws the plate for the new rank list
                            // and zeroes its rotation, and the card hides after 2 seconds.
                            flPeople.setVisibility(View.VISIBLE);
                            refreshView(2);
                            mHandler = new Handler();
                            mHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        flPeople.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                try {
                                                    flPeople.setVisibility(View.GONE);
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        });
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }, 2000);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            rotate.start();
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * ivFrame's background must be an AnimationDrawable; any other type throws on the cast and is
     * printed, leaving the frame still. Checking isRunning first means repeated full redraws do
     * not call start on an animation already in progress.
     */
    private void startPlateBg() {
        try {
            AnimationDrawable animationDrawable = (AnimationDrawable) ivFrame.getBackground();
            if (!animationDrawable.isRunning()) {
                animationDrawable.start();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stops the frame animation through the same cast; closeView calls this during teardown.
     */
    private void endPlateBg() {
        try {
            AnimationDrawable animationDrawable = (AnimationDrawable) ivFrame.getBackground();
            animationDrawable.stop();
            ivFrame.clearAnimation();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets the track to 140 dp, the same width setProgress scales the fill against.
     */
    private void initProgress() {
        try {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) vProgressOne.getLayoutParams();
            layoutParams.width = SizeUtils.dp2px(140);
            vProgressOne.setLayoutParams(layoutParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sizes the fill bar as the rank percent of the 140 dp track: rank "50" gives 140*50/100 = 70
     * dp, and "12.5" gives 17.5, cut to 17 by the int cast. A blank, zero or negative rank gives
     * width 0. Text that is not a number throws in parseFloat and is printed, leaving the previous
     * width.
     */
    private void setProgress(String rank) {
        try {
            if (!StringUtil.isBlank(rank)) {
                float parseFloat = Float.parseFloat(rank);
                if (parseFloat > 0) {
                    int width = (int) (140 * parseFloat / 100);
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) vProgressTwo.getLayoutParams();
                    // The dp width is converted to pixels only after the int cast, so fractions of
                    // a dp are dropped.
                    layoutParams.width = SizeUtils.dp2px(width);
                    vProgressTwo.setLayoutParams(layoutParams);
                } else {
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) vProgressTwo.getLayoutParams();
                    layoutParams.width = 0;
                    vProgressTwo.setLayoutParams(layoutParams);
                }
            } else {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) vProgressTwo.getLayoutParams();
                layoutParams.width = 0;
                vProgressTwo.setLayoutParams(layoutParams);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads an avatar into each slot from the list entry of the same index and records the current
     * user's entry. The switch enters at the list size and falls through every lower case, so 10
     * entries load indices 9 down to 0, while a size of 1 or above 10 reaches only default and
     * loads index 0. Lower indices run later, so the lowest matching index ends up in mineModel,
     * which goes to showMineInfo even when null.
     */
    private void showAvatar(List<PlateUserModel> list) {
        PlateUserModel mineModel = null;
        PlateUserModel userModel;
        try {
            if (list != null && list.size() > 0) {
                switch (list.size()) {
                    case 10:
                        userModel = list.get(9);
                        if (userModel != null) {
                            String iconUrl = userModel.getIcon_url();
                            GlideUtils.loadCircleImage(getContext(), iconUrl, ivTen);
                            if (mineWoId.equals(userModel.getUser_id())) {
                                mineModel = userModel;
                            }
                        }
                    case 9:
                        userModel = list.get(8);
                        if (userModel != null) {
                            String iconUrl = userModel.getIcon_url();
                            GlideUtils.loadCircleImage(getContext(), iconUrl, ivNine);
                            if (mineWoId.equals(userModel.getUser_id())) {
                                mineModel = userModel;
                            }
                        }
                    case 8:
                        userModel = list.get(7);
                        if (userModel != null) {
                            String iconUrl = userModel.getIcon_url();
                            GlideUtils.loadCircleImage(getContext(), iconUrl, ivEight);
                            if (mineWoId.equals(userModel.getUser_id())) {
                                mineModel = userModel;
                            }
                        }
                    case 7:
                        userModel = list.get(6);
                        if (userModel != null) {
                            String iconUrl = userModel.getIcon_url();
                            GlideUtils.loadCircleImage(getContext(), iconUrl, ivSeven);
                            if (mineWoId.equals(userModel.getUser_id())) {
                                mineModel = userModel;
                            }
                        }
                    case 6:
                        userModel = list.get(5);
                        if (userModel != null) {
                            String iconUrl = userModel.getIcon_url();
                            GlideUtils.loadCircleImage(getContext(), iconUrl, ivSix);
                            if (mineWoId.equals(userModel.getUser_id())) {
                                mineModel = userModel;
                            }
                        }
                    case 5:
                        userModel = list.get(4);
                        if (userModel != null) {
                            String iconUrl = userModel.getIcon_url();
                            GlideUtils.loadCircleImage(getContext(), iconUrl, ivFive);
                            if (mineWoId.equals(userModel.getUser_id())) {
                                mineModel = userModel;
                            }
                        }
                    case 4:
                        userModel = list.get(3);
                        if (userModel != null) {
                            String iconUrl = userModel.getIcon_url();
                            GlideUtils.loadCircleImage(getContext(), iconUrl, ivFour);
                            if (mineWoId.equals(userModel.getUser_id())) {
                                mineModel = userModel;
                            }
                        }
                    case 3:
                        userModel = list.get(2);
                        if (userModel != null) {
                            String iconUrl = userModel.getIcon_url();
                            GlideUtils.loadCircleImage(getContext(), iconUrl, ivThree);
                            if (mineWoId.equals(userModel.getUser_id())) {
                                mineModel = userModel;
                            }
                        }
                    case 2:
                        userModel = list.get(1);
                        if (userModel != null) {
                            String iconUrl = userModel.getIcon_url();
                            GlideUtils.loadCircleImage(getContext(), iconUrl, ivTwo);
                            if (mineWoId.equals(userModel.getUser_id())) {
                                mineModel = userModel;
                            }
                        }
                    default:
                        // Default also ends every fall-through chain, so index 0 is loaded for any
                        // non-empty list.
                        userModel = list.get(0);
                        if (userModel != null) {
                            String iconUrl = userModel.getIcon_url();
                            GlideUtils.loadCircleImage(getContext(), iconUrl, ivOne);
                            if (mineWoId.equals(userModel.getUser_id())) {
                                mineModel = userModel;
                            }
                        }
                        break;
                }
            }
            showMineInfo(mineModel);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Updates the current user's info from the given list, then finds sendWowoidOwn in the model's
     * list and floats a bubble over that slot. A null or empty given list skips the info update,
     * and a sender not in the model's list shows no bubble.
     */
    private void refreshBubble(List<PlateUserModel> rank_info, String sendWowoidOwn) {
        PlateUserModel mineModel = null;
        try {
            if (rank_info != null && rank_info.size() > 0) {
                for (int a = 0; a < rank_info.size(); a++) {
                    PlateUserModel userModel = rank_info.get(a);
                    // Unlike refreshMineInfo, this loop keeps going after a match, so the last
                    // matching entry is used.
                    if (userModel != null && mineWoId.equals(userModel.getUser_id())) {
                        mineModel = userModel;
                    }
                }
                showMineInfo(mineModel);
            }
            if (model != null && model.getRank_info() != null && model.getRank_info().size() > 0) {
                List<PlateUserModel> info = model.getRank_info();
                int position = -1;
                for (int a = 0; a < info.size(); a++) {
                    PlateUserModel userModel = info.get(a);
                    if (userModel != null && sendWowoidOwn.equals(userModel.getUser_id())) {
                        position = a;
                    }
                }
                if (position > -1) {
                    showBubble(position);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Index n uses the bubble group of slot n+1 for n from 1 to 9; index 0 and any other value
     * fall to default and use slot one's group.
     */
    private void showBubble(int position) {
        switch (position) {
            case 1:
                startPlateBubble(flBubbleTwos, tvBubbleTwo, tvBubbleTwoA, tvBubbleTwoB, tvBubbleTwoC);
                break;
            case 2:
                startPlateBubble(flBubbleThrees, tvBubbleThree, tvBubbleThreeA, tvBubbleThreeB, tvBubbleThreeC);
                break;
            case 3:
                startPlateBubble(flBubbleFours, tvBubbleFour, tvBubbleFourA, tvBubbleFourB, tvBubbleFourC);
                break;
            case 4:
                startPlateBubble(flBubbleFives, tvBubbleFive, tvBubbleFiveA, tvBubbleFiveB, tvBubbleFiveC);
                break;
            case 5:
                startPlateBubble(flBubbleSixs, tvBubbleSix, tvBubbleSixA, tvBubbleSixB, tvBubbleSixC);
                break;
            case 6:
                startPlateBubble(flBubbleSevens, tvBubbleSeven, tvBubbleSevenA, tvBubbleSevenB, tvBubbleSevenC);
                break;
            case 7:
                startPlateBubble(flBubbleEights, tvBubbleEight, tvBubbleEightA, tvBubbleEightB, tvBubbleEightC);
                break;
            case 8:
                startPlateBubble(flBubbleNines, tvBubbleNine, tvBubbleNineA, tvBubbleNineB, tvBubbleNineC);
                break;
            case 9:
                startPlateBubble(flBubbleTens, tvBubbleTen, tvBubbleTenA, tvBubbleTenB, tvBubbleTenC);
                break;
            default:
                startPlateBubble(flBubbleOnes, tvBubbleOne, tvBubbleOneA, tvBubbleOneB, tvBubbleOneC);
                break;
        }
    }

    /**
     * Finds the first list entry whose id matches mineWoId. Breaking out of the labelled block
     * skips the line that nulls userModel, so the match is kept; finishing the loop without a
     * match, or having no list, reaches that line and passes null on.
     */
    private void refreshMineInfo(List<PlateUserModel> rank_info) {
        PlateUserModel userModel = null;
        try {
            exit:
            {
                if (rank_info != null && rank_info.size() > 0) {
                    for (int a = 0; a < rank_info.size(); a++) {
                        userModel = rank_info.get(a);
                        if (mineWoId.equals(userModel.getUser_id())) {
                            break exit;
                        }
                    }
                }
                userModel = null;
            }
            showMineInfo(userModel);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets hasMine and either fills the personal widgets or hides them along with the add button.
     * Filling does not make them visible; startTime does that when hasMine is 1. The name line
     * joins rank and nickname, e.g. rank "35" gives "35% " followed by the nickname, and the same
     * rank sizes the progress fill.
     */
    private void showMineInfo(PlateUserModel userModel) {
        try {
            if (userModel != null) {
                hasMine = 1;
                String rank = userModel.getRank();
                tvName.setText(rank + "% " + userModel.getNickname());
                GlideUtils.loadCircleImage(getContext(), userModel.getIcon_url(), ivPhoto);
                setProgress(rank);
            } else {
                hasMine = 0;
                ivPhoto.setVisibility(View.GONE);
                rlProgress.setVisibility(View.GONE);
                tvName.setVisibility(View.GONE);
                llGoldNum.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Picks the slot layout by list size, then loads the avatars. A single entry, or more than 10,
     * uses the two-slot layout; a null or empty list changes nothing, including the avatars and
     * hasMine.
     */
    private void showCenterBg(List<PlateUserModel> rank_info) {
        if (rank_info != null && rank_info.size() > 0) {
            switch (rank_info.size()) {
                case 10:
                    showTenBg();
                    break;
                case 9:
                    showNineBg();
                    break;
                case 8:
                    showEightBg();
                    break;
                case 7:
                    showSevenBg();
                    break;
                case 6:
                    showSixBg();
                    break;
                case 5:
                    showFiveBg();
                    break;
                case 4:
                    showFourBg();
                    break;
                case 3:
                    showThreeBg();
                    break;
                case 2:
                    showTwoBg();
                    break;
                default:
                    showTwoBg();
                    break;
            }
            showAvatar(rank_info);
        }
    }

    /**
     * Each layout method sets the plate drawable for its player count, turns each used slot and
     * its "s" bubble frame to the slot's angle, gives the inner bubble frame the opposite angle,
     * and shows the used slots while hiding the rest. Two slots sit at 90 and -90 degrees, and
     * endPlateAngle's stop angles complete each to a full turn.
     */
    private void showTwoBg() {
        try {
            rlPlate.setBackgroundResource(R.drawable.zhuanpan_2);

            flOne.setRotation(90);
            flBubbleOnes.setRotation(90);
            flBubbleOne.setRotation(-90);

            flTwo.setRotation(-90);
            flBubbleTwos.setRotation(-90);
            flBubbleTwo.setRotation(90);

            flOne.setVisibility(View.VISIBLE);
            flTwo.setVisibility(View.VISIBLE);
            flThree.setVisibility(View.GONE);
            flFour.setVisibility(View.GONE);
            flFive.setVisibility(View.GONE);
            flSix.setVisibility(View.GONE);
            flSeven.setVisibility(View.GONE);
            flEight.setVisibility(View.GONE);
            flNine.setVisibility(View.GONE);
            flTen.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Three slots 120 degrees apart, at 60, 180 and -60.
     */
    private void showThreeBg() {
        try {
            rlPlate.setBackgroundResource(R.drawable.zhuanpan_3);

            flOne.setRotation(60);
            flBubbleOnes.setRotation(60);
            flBubbleOne.setRotation(-60);

            flTwo.setRotation(180);
            flBubbleTwos.setRotation(180);
            flBubbleTwo.setRotation(-180);

            flThree.setRotation(-60);
            flBubbleThrees.setRotation(-60);
            flBubbleThree.setRotation(60);

            flOne.setVisibility(View.VISIBLE);
            flTwo.setVisibility(View.VISIBLE);
            flThree.setVisibility(View.VISIBLE);
            flFour.setVisibility(View.GONE);
            flFive.setVisibility(View.GONE);
            flSix.setVisibility(View.GONE);
            flSeven.setVisibility(View.GONE);
            flEight.setVisibility(View.GONE);
            flNine.setVisibility(View.GONE);
            flTen.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Four slots 90 degrees apart starting at 45: 45, 135, -135 and -45.
     */
    private void showFourBg() {
        try {
            rlPlate.setBackgroundResource(R.drawable.zhuanpan_4);

            flOne.setRotation(45);
            flBubbleOnes.setRotation(45);
            flBubbleOne.setRotation(-45);

            flTwo.setRotation(135);
            flBubbleTwos.setRotation(135);
            flBubbleTwo.setRotation(-135);

            flThree.setRotation(-135);
            flBubbleThrees.setRotation(-135);
            flBubbleThree.setRotation(135);

            flFour.setRotation(-45);
            flBubbleFours.setRotation(-45);
            flBubbleFour.setRotation(45);

            flOne.setVisibility(View.VISIBLE);
            flTwo.setVisibility(View.VISIBLE);
            flThree.setVisibility(View.VISIBLE);
            flFour.setVisibility(View.VISIBLE);
            flFive.setVisibility(View.GONE);
            flSix.setVisibility(View.GONE);
            flSeven.setVisibility(View.GONE);
            flEight.setVisibility(View.GONE);
            flNine.setVisibility(View.GONE);
            flTen.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Five slots 72 degrees apart starting at 36; angles past 180 are written as negatives, so 252
     * becomes -108.
     */
    private void showFiveBg() {
        try {
            rlPlate.setBackgroundResource(R.drawable.zhuanpan_5);

            flOne.setRotation(36);
            flBubbleOnes.setRotation(36);
            flBubbleOne.setRotation(-36);

            flTwo.setRotation(108);
            flBubbleTwos.setRotation(108);
            flBubbleTwo.setRotation(-108);

            flThree.setRotation(180);
            flBubbleThrees.setRotation(180);
            flBubbleThree.setRotation(-180);

            flFour.setRotation(-108);
            flBubbleFours.setRotation(-108);
            flBubbleFour.setRotation(108);

            flFive.setRotation(-36);
            flBubbleFives.setRotation(-36);
            flBubbleFive.setRotation(36);

            flOne.setVisibility(View.VISIBLE);
            flTwo.setVisibility(View.VISIBLE);
            flThree.setVisibility(View.VISIBLE);
            flFour.setVisibility(View.VISIBLE);
            flFive.setVisibility(View.VISIBLE);
            flSix.setVisibility(View.GONE);
            flSeven.setVisibility(View.GONE);
            flEight.setVisibility(View.GONE);
            flNine.setVisibility(View.GONE);
            flTen.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Six slots 60 degrees apart starting at 30.
     */
    private void showSixBg() {
        try {
            rlPlate.setBackgroundResource(R.drawable.zhuanpan_6);

            flOne.setRotation(30);
            flBubbleOnes.setRotation(30);
            flBubbleOne.setRotation(-30);

            flTwo.setRotation(90);
            flBubbleTwos.setRotation(90);
            flBubbleTwo.setRotation(-90);

            flThree.setRotation(150);
            flBubbleThrees.setRotation(150);
            flBubbleThree.setRotation(-150);

            flFour.setRotation(-150);
            flBubbleFours.setRotation(-150);
            flBubbleFour.setRotation(150);

            flFive.setRotation(-90);
            flBubbleFives.setRotation(-90);
            flBubbleFive.setRotation(90);

            flSix.setRotation(-30);
            flBubbleSixs.setRotation(-30);
            flBubbleSix.setRotation(30);

            flOne.setVisibility(View.VISIBLE);
            flTwo.setVisibility(View.VISIBLE);
            flThree.setVisibility(View.VISIBLE);
            flFour.setVisibility(View.VISIBLE);
            flFive.setVisibility(View.VISIBLE);
            flSix.setVisibility(View.VISIBLE);
            flSeven.setVisibility(View.GONE);
            flEight.setVisibility(View.GONE);
            flNine.setVisibility(View.GONE);
            flTen.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Seven slots about 51.4 degrees apart, rounded to whole degrees from 25; endPlateAngle uses
     * the same rounded values.
     */
    private void showSevenBg() {
        try {
            rlPlate.setBackgroundResource(R.drawable.zhuanpan_7);

            flOne.setRotation(25);
            flBubbleOnes.setRotation(25);
            flBubbleOne.setRotation(-25);

            flTwo.setRotation(76);
            flBubbleTwos.setRotation(76);
            flBubbleTwo.setRotation(-76);

            flThree.setRotation(127);
            flBubbleThrees.setRotation(127);
            flBubbleThree.setRotation(-127);

            flFour.setRotation(180);
            flBubbleFours.setRotation(180);
            flBubbleFour.setRotation(-180);

            flFive.setRotation(-127);
            flBubbleFives.setRotation(-127);
            flBubbleFive.setRotation(127);

            flSix.setRotation(-76);
            flBubbleSixs.setRotation(-76);
            flBubbleSix.setRotation(76);

            flSeven.setRotation(-25);
            flBubbleSevens.setRotation(-25);
            flBubbleSeven.setRotation(25);

            flOne.setVisibility(View.VISIBLE);
            flTwo.setVisibility(View.VISIBLE);
            flThree.setVisibility(View.VISIBLE);
            flFour.setVisibility(View.VISIBLE);
            flFive.setVisibility(View.VISIBLE);
            flSix.setVisibility(View.VISIBLE);
            flSeven.setVisibility(View.VISIBLE);
            flEight.setVisibility(View.GONE);
            flNine.setVisibility(View.GONE);
            flTen.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Eight slots 45 degrees apart; the half-degree angles are rounded up, giving 23, 68, 113 and
     * 158, then the same values negated.
     */
    private void showEightBg() {
        try {
            rlPlate.setBackgroundResource(R.drawable.zhuanpan_8);

            flOne.setRotation(23);
            flBubbleOnes.setRotation(23);
            flBubbleOne.setRotation(-23);

            flTwo.setRotation(68);
            flBubbleTwos.setRotation(68);
            flBubbleTwo.setRotation(-68);

            flThree.setRotation(113);
            flBubbleThrees.setRotation(113);
            flBubbleThree.setRotation(-113);

            flFour.setRotation(158);
            flBubbleFours.setRotation(158);
            flBubbleFour.setRotation(-158);

            flFive.setRotation(-158);
            flBubbleFives.setRotation(-158);
            flBubbleFive.setRotation(158);

            flSix.setRotation(-113);
            flBubbleSixs.setRotation(-113);
            flBubbleSix.setRotation(113);

            flSeven.setRotation(-68);
            flBubbleSevens.setRotation(-68);
            flBubbleSeven.setRotation(68);

            flEight.setRotation(-23);
            flBubbleEights.setRotation(-23);
            flBubbleEight.setRotation(23);

            flOne.setVisibility(View.VISIBLE);
            flTwo.setVisibility(View.VISIBLE);
            flThree.setVisibility(View.VISIBLE);
            flFour.setVisibility(View.VISIBLE);
            flFive.setVisibility(View.VISIBLE);
            flSix.setVisibility(View.VISIBLE);
            flSeven.setVisibility(View.VISIBLE);
            flEight.setVisibility(View.VISIBLE);
            flNine.setVisibility(View.GONE);
            flTen.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Nine slots 40 degrees apart starting at 20.
     */
    private void showNineBg() {
        try {
            rlPlate.setBackgroundResource(R.drawable.zhuanpan_9);

            flOne.setRotation(20);
            flBubbleOnes.setRotation(20);
            flBubbleOne.setRotation(-20);

            flTwo.setRotation(60);
            flBubbleTwos.setRotation(60);
            flBubbleTwo.setRotation(-60);

            flThree.setRotation(100);
            flBubbleThrees.setRotation(100);
            flBubbleThree.setRotation(-100);

            flFour.setRotation(140);
            flBubbleFours.setRotation(140);
            flBubbleFour.setRotation(-140);

            flFive.setRotation(180);
            flBubbleFives.setRotation(180);
            flBubbleFive.setRotation(-180);

            flSix.setRotation(-140);
            flBubbleSixs.setRotation(-140);
            flBubbleSix.setRotation(140);

            flSeven.setRotation(-100);
            flBubbleSevens.setRotation(-100);
            flBubbleSeven.setRotation(100);

            flEight.setRotation(-60);
            flBubbleEights.setRotation(-60);
            flBubbleEight.setRotation(60);

            flNine.setRotation(-20);
            flBubbleNines.setRotation(-20);
            flBubbleNine.setRotation(20);

            flOne.setVisibility(View.VISIBLE);
            flTwo.setVisibility(View.VISIBLE);
            flThree.setVisibility(View.VISIBLE);
            flFour.setVisibility(View.VISIBLE);
            flFive.setVisibility(View.VISIBLE);
            flSix.setVisibility(View.VISIBLE);
            flSeven.setVisibility(View.VISIBLE);
            flEight.setVisibility(View.VISIBLE);
            flNine.setVisibility(View.VISIBLE);
            flTen.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Ten slots 36 degrees apart starting at 18; this is the only layout that shows flTen.
     */
    private void showTenBg() {
        try {
            rlPlate.setBackgroundResource(R.drawable.zhuanpan_10);

            flOne.setRotation(18);
            flBubbleOnes.setRotation(18);
            flBubbleOne.setRotation(-18);

            flTwo.setRotation(54);
            flBubbleTwos.setRotation(54);
            flBubbleTwo.setRotation(-54);

            flThree.setRotation(90);
            flBubbleThrees.setRotation(90);
            flBubbleThree.setRotation(-90);

            flFour.setRotation(126);
            flBubbleFours.setRotation(126);
            flBubbleFour.setRotation(-126);

            flFive.setRotation(162);
            flBubbleFives.setRotation(162);
            flBubbleFive.setRotation(-162);

            flSix.setRotation(-162);
            flBubbleSixs.setRotation(-162);
            flBubbleSix.setRotation(162);

            flSeven.setRotation(-126);
            flBubbleSevens.setRotation(-126);
            flBubbleSeven.setRotation(126);

            flEight.setRotation(-90);
            flBubbleEights.setRotation(-90);
            flBubbleEight.setRotation(90);

            flNine.setRotation(-54);
            flBubbleNines.setRotation(-54);
            flBubbleNine.setRotation(54);

            flTen.setRotation(-18);
            flBubbleTens.setRotation(-18);
            flBubbleTen.setRotation(18);

            flOne.setVisibility(View.VISIBLE);
            flTwo.setVisibility(View.VISIBLE);
            flThree.setVisibility(View.VISIBLE);
            flFour.setVisibility(View.VISIBLE);
            flFive.setVisibility(View.VISIBLE);
            flSix.setVisibility(View.VISIBLE);
            flSeven.setVisibility(View.VISIBLE);
            flEight.setVisibility(View.VISIBLE);
            flNine.setVisibility(View.VISIBLE);
            flTen.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public PlateCallBack getCallBack() {
        return callBack;
    }

    /**
     * The listeners read this field at click time, so a callback set after construction still
     * takes effect.
     */
    public void setCallBack(PlateCallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * Never returns null: with no model set it returns a new empty PlateModel that is not stored,
     * so changes to it do not reach this view.
     */
    public PlateModel getModel() {
        if (model != null) {
            return model;
        } else {
            return new PlateModel();
        }
    }

    public void setModel(PlateModel model) {
        this.model = model;
    }

    public String getMineWoId() {
        return mineWoId;
    }

    /**
     * Null is stored as an empty id, so lookups against it need no null check.
     */
    public void setMineWoId(String mineWoId) {
        if (mineWoId != null) {
            this.mineWoId = mineWoId;
        } else {
            this.mineWoId = "";
        }
    }

    public int getIsSmall() {
        return isSmall;
    }

    public void setIsSmall(int isSmall) {
        this.isSmall = isSmall;
    }

    public List<PlateUserModel> getRank_info() {
        return rank_info;
    }

    /**
     * Supplies the list that refreshView status 4 searches for the current user.
     */
    public void setRank_info(List<PlateUserModel> rank_info) {
        this.rank_info = rank_info;
    }
}
