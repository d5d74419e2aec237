/*
 * Shows a four-slot wheel game as a dialog pinned to the bottom of the screen. It has four header
 * texts, up to four ball images per slot taken from each choice's mic value, one winner marker and
 * a spinning ball container. Data comes from the setters before show(), or from RotateGameEvent
 * posts on the main thread while the dialog is started. refreshSelect and refreshBall redraw the
 * slots from the shared fields infoModels and win_index_num. The spin is driven by the field end:
 * step 2 sets it to -1 so the looping animation keeps restarting itself, and step 3 sets it to the
 * winning index so the next loop end either stops or hands over to a final rotation built by
 * endBall. Button taps go to a PokerSelectCallBack carrying linkid and start_num, and dismiss
 * resets the round state and cancels both animations.
 */
package com.lorrotro.sweetchat.room.rotate.dialog;

import android.app.Dialog;
import android.content.res.Resources;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.SizeUtils;
import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.base.BaseActivity;
import com.lorrotro.sweetchat.callback.PokerSelectCallBack;
import com.lorrotro.sweetchat.event.RotateEndEvent;
import com.lorrotro.sweetchat.event.RotateGameEvent;
import com.lorrotro.sweetchat.model.PokerSelectModel;
import com.lorrotro.sweetchat.model.RotateInfoModel;
import com.lorrotro.sweetchat.model.RotateUserModel;
import com.lorrotro.sweetchat.model.chatroom.MicPlaceModel;
import com.lorrotro.sweetchat.utils.EventUtil;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jsoup.helper.StringUtil;

//转 转盘
public class HRotateGameDialog extends Dialog {

    /**
     * Ball image for the spinner; step 2 of rotateGameEvent replaces its background with the ball
     * drawable for the sender's mic number via imgBall.
     */
    @Bind(R.id.iv_one)
    ImageView ivOne;

    /**
     * Seven ball positions for row one. Which of them are visible depends on how many choices the
     * row's RotateInfoModel holds, as laid out in oneBall. Rows two to four use the same
     * seven-position pattern.
     */
    @Bind(R.id.iv_one_one)
    ImageView ivOneOne;
    @Bind(R.id.iv_one_two)
    ImageView ivOneTwo;
    @Bind(R.id.iv_one_three)
    ImageView ivOneThree;
    @Bind(R.id.iv_one_four)
    ImageView ivOneFour;
    @Bind(R.id.iv_one_five)
    ImageView ivOneFive;
    @Bind(R.id.iv_one_six)
    ImageView ivOneSix;
    @Bind(R.id.iv_one_seven)
    ImageView ivOneSeven;
    /**
     * Winner marker for row one; refreshSelect leaves at most one of the four select markers
     * visible at a time.
     */
    @Bind(R.id.iv_one_select)
    ImageView ivOneSelect;

    @Bind(R.id.iv_two_one)
    ImageView ivTwoOne;
    @Bind(R.id.iv_two_two)
    ImageView ivTwoTwo;
    @Bind(R.id.iv_two_three)
    ImageView ivTwoThree;
    @Bind(R.id.iv_two_four)
    ImageView ivTwoFour;
    @Bind(R.id.iv_two_five)
    ImageView ivTwoFive;
    @Bind(R.id.iv_two_six)
    ImageView ivTwoSix;
    @Bind(R.id.iv_two_seven)
    ImageView ivTwoSeven;
    @Bind(R.id.iv_two_select)
    ImageView ivTwoSelect;

    @Bind(R.id.iv_three_one)
    ImageView ivThreeOne;
    @Bind(R.id.iv_three_two)
    ImageView ivThreeTwo;
    @Bind(R.id.iv_three_three)
    ImageView ivThreeThree;
    @Bind(R.id.iv_three_four)
    ImageView ivThreeFour;
    @Bind(R.id.iv_three_five)
    ImageView ivThreeFive;
    @Bind(R.id.iv_three_six)
    ImageView ivThreeSix;
    @Bind(R.id.iv_three_seven)
    ImageView ivThreeSeven;
    @Bind(R.id.iv_three_select)
    ImageView ivThreeSelect;

    @Bind(R.id.iv_four_one)
    ImageView ivFourOne;
    @Bind(R.id.iv_four_two)
    ImageView ivFourTwo;
    @Bind(R.id.iv_four_three)
    ImageView ivFourThree;
    @Bind(R.id.iv_four_four)
    ImageView ivFourFour;
    @Bind(R.id.iv_four_five)
    ImageView ivFourFive;
    @Bind(R.id.iv_four_six)
    ImageView ivFourSix;
    @Bind(R.id.iv_four_seven)
    ImageView ivFourSeven;
    @Bind(R.id.iv_four_select)
    ImageView ivFourSelect;

    /**
     * Header texts for rows one to four. They are filled only in onCreate by autoFourSplitText
     * from infoModels; later events redraw balls and markers but never rewrite these texts.
     */
    @Bind(R.id.tv_one)
    TextView tvOne;
    @Bind(R.id.tv_two)
    TextView tvTwo;
    @Bind(R.id.tv_three)
    TextView tvThree;
    @Bind(R.id.tv_four)
    TextView tvFour;
    /**
     * Shown only in the visitor layout, and hidden again by every handled event; tapping it just
     * dismisses without a callback.
     */
    @Bind(R.id.tv_see)
    TextView tvSee;
    /**
     * Shown to the user whose id equals pk_fa_wowoid under the step-3 conditions in
     * rotateGameEvent; hidden again on tap and at step 1.
     */
    @Bind(R.id.tv_next)
    TextView tvNext;
    /**
     * Visible only to the user whose id matched the step-2 sender, and hidden for everyone at step
     * 3.
     */
    @Bind(R.id.tv_stop)
    TextView tvStop;
    /**
     * Shown to the controlling user; a tap sends end to the callback and closes the dialog.
     */
    @Bind(R.id.tv_end)
    TextView tvEnd;
    /**
     * Container that spins; animation_ball_listener and the endBall listener read end to decide
     * whether it loops, settles or stops.
     */
    @Bind(R.id.fl_ball)
    FrameLayout flBall;
    @Bind(R.id.ll_bottom)
    LinearLayout llBottom;

    /**
     * Host activity, used for inflating, loading animations and reading the current user's wowo id
     * through getSafeUser for every visibility decision.
     */
    private BaseActivity mActivity;
    private List<MicPlaceModel> micPlaceModelList;//麦位状态集合
    private List<RotateInfoModel> infoModels;//头部显示信息
    /**
     * rotateGameEvent ignores every event unless type is 0, and onCreate gives type 1 the see-only
     * layout with the bottom bar gone.
     */
    private int type = 0;//0 是用户 1 是 游客
    /**
     * Agree list from step 3; only its last entry's send_wowoid is compared with win_send_wowoid
     * to decide whether tvNext shows.
     */
    private List<RotateUserModel> userModels;//用户集合

    private int step;
    private String start_num; //轮次
    private PokerSelectCallBack callBack;//回调
    /**
     * Sent back together with start_num inside a PokerSelectModel on tvNext and tvStop taps; both
     * are refreshed from every handled event.
     */
    private String linkid;//链接id
    /**
     * Winner's sender id from step 3; blank means the step-3 check for tvNext only needs the
     * controlling user to match.
     */
    private String win_send_wowoid;

    /**
     * Looping spin animation from R.anim.anim_ball; while end is -1 a fresh copy is loaded at
     * every loop end.
     */
    private Animation anim_ball;
    /**
     * Final settling rotation built by endBall; dismiss cancels it and sets it to null.
     */
    private Animation anim_ball_end;
    /**
     * Listener shared by every anim_ball; it is created in onCreate, so startBall relies on
     * onCreate having run first.
     */
    private Animation.AnimationListener animation_ball_listener;
    /**
     * Spin state read at each loop end: -1 keeps looping, 1 stops at once, 2 to 4 finish with (end
     * - 1) quarter turns, and 0 or any other value stops and hides. Step 3 copies win_index_num
     * into it.
     */
    private int end = 0;
    /**
     * Id of the user who controls the round; when it matches the current user, tvEnd and the
     * bottom bar show, and at step 3 tvNext may show.
     */
    private String pk_fa_wowoid;
    /**
     * Winning row for refreshSelect and the source of end at step 3; 1 to 4 selects a row, any
     * other value hides every marker.
     */
    private int win_index_num = 0;

    /**
     * Only stores the activity; the content is built in onCreate, so values set through the
     * setters before show() are what onCreate reads.
     */
    public HRotateGameDialog(BaseActivity mActivity) {
        super(mActivity, R.style.dialog_style);
        this.mActivity = mActivity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = this.getWindow();
        if (window != null) {
            // requestFeature must run before any content is set, which is one reason
            // setContentView comes only at the end of onCreate.
            window.requestFeature(Window.FEATURE_NO_TITLE);
            // FLAG_NOT_TOUCH_MODAL lets touches outside the dialog window pass to the window
            // behind it, so the activity stays usable while the wheel is shown.
            window.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
        }
        // Inflated with no parent; ButterKnife then fills every @Bind field from this view before
        // anything below reads them.
        View contentView = LayoutInflater.from(mActivity).inflate(R.layout.dialog_rotate_game, null, false);
        ButterKnife.bind(this, contentView);
        try {
            // Header texts, role layout, marker and balls are set up only when exactly four slot
            // models were supplied; otherwise the views keep their layout defaults and only the
            // listeners are attached.
            if (infoModels != null && infoModels.size() == 4) {

                // Each header text is split into at most five lines to fit its TextView; a null
                // model or blank message leaves that text untouched.
                RotateInfoModel infoModel_one = infoModels.get(0);
                if (infoModel_one != null) {
                    if (!StringUtil.isBlank(infoModel_one.getMsg())) {
                        this.autoFourSplitText(5, tvOne, infoModel_one.getMsg());
                    }
                }

                RotateInfoModel infoModel_two = infoModels.get(1);
                if (infoModel_two != null) {
                    if (!StringUtil.isBlank(infoModel_two.getMsg())) {
                        this.autoFourSplitText(5, tvTwo, infoModel_two.getMsg());
                    }
                }


                RotateInfoModel infoModel_three = infoModels.get(2);
                if (infoModel_three != null) {
                    if (!StringUtil.isBlank(infoModel_three.getMsg())) {
                        this.autoFourSplitText(5, tvThree, infoModel_three.getMsg());
                    }
                }

                RotateInfoModel infoModel_four = infoModels.get(3);
                if (infoModel_four != null) {
                    if (!StringUtil.isBlank(infoModel_four.getMsg())) {
                        this.autoFourSplitText(5, tvFour, infoModel_four.getMsg());
                    }
                }



                // Visitors get only tvSee; the controlling user gets tvEnd and the bottom bar;
                // other users keep the layout defaults except that tvSee is hidden.
                if (type == 1) {
                    tvSee.setVisibility(View.VISIBLE);
                    llBottom.setVisibility(View.GONE);
                } else if (mActivity.getSafeUser().getWowo_id().equals(pk_fa_wowoid)) {
                    tvSee.setVisibility(View.GONE);
                    tvEnd.setVisibility(View.VISIBLE);
                    llBottom.setVisibility(View.VISIBLE);
                } else {
                    tvSee.setVisibility(View.GONE);
                }

                //刷新选中
                refreshSelect();

                //刷新球
                refreshBall();
            }

            // Visitors can only close the dialog; no callback is sent.
            tvSee.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });

            tvNext.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Without a callback the tap does nothing and the button stays visible.
                    if (callBack == null) return;
                    // Hidden before the callback runs; only step 3 of rotateGameEvent can make it
                    // visible again.
                    tvNext.setVisibility(View.INVISIBLE);
                    PokerSelectModel pokerSelectModel = new PokerSelectModel();
                    pokerSelectModel.setLinkid(linkid);
                    pokerSelectModel.setStart_num(start_num);
                    // ok with code 0 hands linkid and start_num to the callback.
                    callBack.ok(0, pokerSelectModel);
                }
            });

            tvStop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (callBack == null) return;
                    PokerSelectModel pokerSelectModel = new PokerSelectModel();
                    pokerSelectModel.setLinkid(linkid);
                    pokerSelectModel.setStart_num(start_num);
                    // cancel with code 0 carries the same pair; the spin itself keeps running
                    // until a later event changes end.
                    callBack.cancel(0, pokerSelectModel);
                }
            });

            tvEnd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (callBack == null) return;
                    // end receives an empty PokerSelectModel without linkid or start_num, and the
                    // dialog closes right after.
                    callBack.end(0, new PokerSelectModel());
                    dismiss();
                }
            });

            // Drives the spin loop: each time an anim_ball run ends, the value of end picks the
            // next step.
            animation_ball_listener = new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    try {
                        if (flBall == null) return;
                        // The work is posted to the view's queue so a new animation starts after
                        // this end callback has returned rather than inside it.
                        flBall.post(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    // -1: load a new anim_ball, attach this same listener and
                                    // start it, giving a continuous spin until end changes.
                                    if (end == -1) {
                                        anim_ball = AnimationUtils.loadAnimation(mActivity, R.anim.anim_ball);
                                        anim_ball.setAnimationListener(animation_ball_listener);
                                        flBall.setAnimation(anim_ball);
                                        flBall.startAnimation(anim_ball);
                                    } else if (end > 0) {
                                        // Above 1: hand over to endBall's rotation, whose own
                                        // listener does the final refresh; for end 3 that is a
                                        // 180-degree turn lasting 1000 ms.
                                        if (end > 1) {
                                            endBall();
                                            flBall.setAnimation(anim_ball_end);
                                            flBall.startAnimation(anim_ball_end);
                                        } else {
                                            // 1: stop at once, show the winner marker and balls,
                                            // then after 2000 ms reset win_index_num and hide the
                                            // marker again.
                                            end = 0;
                                            flBall.clearAnimation();
                                            flBall.setVisibility(View.GONE);
                                            //刷新选中
                                            refreshSelect();
                                            //刷新球
                                            refreshBall();
                                            flBall.postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    win_index_num = 0;
                                                    refreshSelect();
                                                }
                                            }, 2000);
                                        }
                                    } else {
                                        //停止动画
                                        end = 0;
                                        // 0 or any other value: stop and hide without redrawing
                                        // the marker or balls.
                                        flBall.clearAnimation();
                                        flBall.setVisibility(View.GONE);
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

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            };
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Content is set outside the try, so the dialog still gets its view even if filling or
        // listener setup failed partway.
        setContentView(contentView);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Events arrive only between onStart and onStop, so updates posted while the dialog is
        // hidden never reach it.
        EventUtil.register(this);
        // 设置窗口显示位置
        try {
            Window window = this.getWindow();
            if (window != null) {
                // Full width, wrapped height, anchored to the bottom and lifted 60 dp; with
                // Gravity.BOTTOM the y offset counts upward from the bottom edge.
                WindowManager.LayoutParams lp = window.getAttributes();
                if (lp != null) {
                    lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;//高度
                    lp.width = ViewGroup.LayoutParams.MATCH_PARENT;//宽度
                    lp.y = SizeUtils.dp2px(60);//与屏幕底部距离
                    lp.gravity = Gravity.BOTTOM;//显示在底部
                    window.setAttributes(lp);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Matches the register in onStart, so each show cycle registers exactly once.
        EventUtil.unregister(this);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        try {
            // end is reset before the animations are cancelled, so any end callback that still
            // fires takes the stop-and-hide branch instead of restarting the loop.
            end = 0;
            win_index_num = 0;
            win_send_wowoid = "";
            if (infoModels != null) {
                // clear() empties the list objects themselves, the same ones handed over by
                // setInfoModels, setUserModels or the last event.
                infoModels.clear();
            }
            if (userModels != null) {
                userModels.clear();
            }
            if (anim_ball != null) {
                anim_ball.cancel();
                anim_ball = null;
            }
            if (anim_ball_end != null) {
                anim_ball_end.cancel();
                anim_ball_end = null;
            }
            flBall.clearAnimation();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Shows the marker of row win_index_num and hides the other three; 0, negative values or
     * values above 4 hide all four. Every case writes all four markers, so no earlier marker is
     * left visible.
     */
    private void refreshSelect() {
        try {
            //获赏的位置
            switch (win_index_num) {
                case 1: {
                    ivTwoSelect.setVisibility(View.GONE);
                    ivThreeSelect.setVisibility(View.GONE);
                    ivFourSelect.setVisibility(View.GONE);
                    ivOneSelect.setVisibility(View.VISIBLE);
                    break;
                }
                case 2: {
                    ivThreeSelect.setVisibility(View.GONE);
                    ivFourSelect.setVisibility(View.GONE);
                    ivOneSelect.setVisibility(View.GONE);
                    ivTwoSelect.setVisibility(View.VISIBLE);
                    break;
                }
                case 3: {
                    ivTwoSelect.setVisibility(View.GONE);
                    ivFourSelect.setVisibility(View.GONE);
                    ivOneSelect.setVisibility(View.GONE);
                    ivThreeSelect.setVisibility(View.VISIBLE);
                    break;
                }
                case 4: {
                    ivTwoSelect.setVisibility(View.GONE);
                    ivThreeSelect.setVisibility(View.GONE);
                    ivOneSelect.setVisibility(View.GONE);
                    ivFourSelect.setVisibility(View.VISIBLE);
                    break;
                }
                default: {
                    ivOneSelect.setVisibility(View.GONE);
                    ivTwoSelect.setVisibility(View.GONE);
                    ivThreeSelect.setVisibility(View.GONE);
                    ivFourSelect.setVisibility(View.GONE);
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Redraws the balls of all four rows from infoModels; with a null list or a size other than
     * four nothing changes and the views keep what they showed.
     */
    private void refreshBall() {
        try {
            if (infoModels == null) return;
            if (infoModels.size() != 4) return;
            oneBall();
            twoBall();
            threeBall();
            fourBall();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Row four, with the same layout rules as oneBall.
     */
    private void fourBall() {
        RotateInfoModel rotateInfoModel = infoModels.get(3);
        if (rotateInfoModel != null) {
            if (rotateInfoModel.getChoice() != null) {
                if (rotateInfoModel.getChoice().size() > 0) {
                    List<RotateUserModel> choice = rotateInfoModel.getChoice();
                    switch (choice.size()) {
                        case 2: {
                            //左 右
                            showBall(choice.get(0), ivFourFour);
                            showBall(choice.get(1), ivFourFive);
                            ivFourOne.setVisibility(View.GONE);
                            ivFourTwo.setVisibility(View.GONE);
                            ivFourThree.setVisibility(View.GONE);
                            ivFourSix.setVisibility(View.GONE);
                            ivFourSeven.setVisibility(View.GONE);
                            break;
                        }
                        case 3: {
                            showBall(choice.get(0), ivFourTwo);
                            showBall(choice.get(1), ivFourOne);
                            showBall(choice.get(2), ivFourThree);
                            ivFourFour.setVisibility(View.GONE);
                            ivFourFive.setVisibility(View.GONE);
                            ivFourSix.setVisibility(View.GONE);
                            ivFourSeven.setVisibility(View.GONE);
                            break;
                        }
                        case 4: {
                            showBall(choice.get(0), ivFourTwo);
                            showBall(choice.get(1), ivFourSix);
                            showBall(choice.get(2), ivFourSeven);
                            showBall(choice.get(3), ivFourThree);
                            ivFourFour.setVisibility(View.GONE);
                            ivFourFive.setVisibility(View.GONE);
                            ivFourOne.setVisibility(View.GONE);
                            break;
                        }
                        default: {
                            showBall(choice.get(0), ivFourOne);
                            ivFourTwo.setVisibility(View.GONE);
                            ivFourThree.setVisibility(View.GONE);
                            ivFourFour.setVisibility(View.GONE);
                            ivFourFive.setVisibility(View.GONE);
                            ivFourSix.setVisibility(View.GONE);
                            ivFourSeven.setVisibility(View.GONE);
                            break;
                        }
                    }
                } else {
                    ivFourOne.setVisibility(View.GONE);
                    ivFourTwo.setVisibility(View.GONE);
                    ivFourThree.setVisibility(View.GONE);
                    ivFourFour.setVisibility(View.GONE);
                    ivFourFive.setVisibility(View.GONE);
                    ivFourSix.setVisibility(View.GONE);
                    ivFourSeven.setVisibility(View.GONE);
                }
            } else {
                ivFourOne.setVisibility(View.GONE);
                ivFourTwo.setVisibility(View.GONE);
                ivFourThree.setVisibility(View.GONE);
                ivFourFour.setVisibility(View.GONE);
                ivFourFive.setVisibility(View.GONE);
                ivFourSix.setVisibility(View.GONE);
                ivFourSeven.setVisibility(View.GONE);
            }
        } else {
            ivFourOne.setVisibility(View.GONE);
            ivFourTwo.setVisibility(View.GONE);
            ivFourThree.setVisibility(View.GONE);
            ivFourFour.setVisibility(View.GONE);
            ivFourFive.setVisibility(View.GONE);
            ivFourSix.setVisibility(View.GONE);
            ivFourSeven.setVisibility(View.GONE);
        }
    }

    /**
     * Row three, with the same layout rules as oneBall.
     */
    private void threeBall() {
        RotateInfoModel rotateInfoModel = infoModels.get(2);
        if (rotateInfoModel != null) {
            if (rotateInfoModel.getChoice() != null) {
                if (rotateInfoModel.getChoice().size() > 0) {
                    List<RotateUserModel> choice = rotateInfoModel.getChoice();
                    switch (choice.size()) {
                        case 2: {
                            //左 右
                            showBall(choice.get(0), ivThreeFour);
                            showBall(choice.get(1), ivThreeFive);
                            ivThreeOne.setVisibility(View.GONE);
                            ivThreeTwo.setVisibility(View.GONE);
                            ivThreeThree.setVisibility(View.GONE);
                            ivThreeSix.setVisibility(View.GONE);
                            ivThreeSeven.setVisibility(View.GONE);
                            break;
                        }
                        case 3: {
                            showBall(choice.get(0), ivThreeTwo);
                            showBall(choice.get(1), ivThreeOne);
                            showBall(choice.get(2), ivThreeThree);
                            ivThreeFour.setVisibility(View.GONE);
                            ivThreeFive.setVisibility(View.GONE);
                            ivThreeSix.setVisibility(View.GONE);
                            ivThreeSeven.setVisibility(View.GONE);
                            break;
                        }
                        case 4: {
                            showBall(choice.get(0), ivThreeTwo);
                            showBall(choice.get(1), ivThreeSix);
                            showBall(choice.get(2), ivThreeSeven);
                            showBall(choice.get(3), ivThreeThree);
                            ivThreeFour.setVisibility(View.GONE);
                            ivThreeFive.setVisibility(View.GONE);
                            ivThreeOne.setVisibility(View.GONE);
                            break;
                        }
                        default: {
                            showBall(choice.get(0), ivThreeOne);
                            ivThreeTwo.setVisibility(View.GONE);
                            ivThreeThree.setVisibility(View.GONE);
                            ivThreeFour.setVisibility(View.GONE);
                            ivThreeFive.setVisibility(View.GONE);
                            ivThreeSix.setVisibility(View.GONE);
                            ivThreeSeven.setVisibility(View.GONE);
                            break;
                        }
                    }
                } else {
                    ivThreeOne.setVisibility(View.GONE);
                    ivThreeTwo.setVisibility(View.GONE);
                    ivThreeThree.setVisibility(View.GONE);
                    ivThreeFour.setVisibility(View.GONE);
                    ivThreeFive.setVisibility(View.GONE);
                    ivThreeSix.setVisibility(View.GONE);
                    ivThreeSeven.setVisibility(View.GONE);
                }
            } else {
                ivThreeOne.setVisibility(View.GONE);
                ivThreeTwo.setVisibility(View.GONE);
                ivThreeThree.setVisibility(View.GONE);
                ivThreeFour.setVisibility(View.GONE);
                ivThreeFive.setVisibility(View.GONE);
                ivThreeSix.setVisibility(View.GONE);
                ivThreeSeven.setVisibility(View.GONE);
            }
        } else {
            ivThreeOne.setVisibility(View.GONE);
            ivThreeTwo.setVisibility(View.GONE);
            ivThreeThree.setVisibility(View.GONE);
            ivThreeFour.setVisibility(View.GONE);
            ivThreeFive.setVisibility(View.GONE);
            ivThreeSix.setVisibility(View.GONE);
            ivThreeSeven.setVisibility(View.GONE);
        }
    }

    /**
     * Row two, with the same layout rules as oneBall.
     */
    private void twoBall() {
        RotateInfoModel rotateInfoModel = infoModels.get(1);
        if (rotateInfoModel != null) {
            if (rotateInfoModel.getChoice() != null) {
                if (rotateInfoModel.getChoice().size() > 0) {
                    List<RotateUserModel> choice = rotateInfoModel.getChoice();
                    switch (choice.size()) {
                        case 2: {
                            //左 右
                            showBall(choice.get(0), ivTwoFour);
                            showBall(choice.get(1), ivTwoFive);
                            ivTwoOne.setVisibility(View.GONE);
                            ivTwoTwo.setVisibility(View.GONE);
                            ivTwoThree.setVisibility(View.GONE);
                            ivTwoSix.setVisibility(View.GONE);
                            ivTwoSeven.setVisibility(View.GONE);
                            break;
                        }
                        case 3: {
                            showBall(choice.get(0), ivTwoTwo);
                            showBall(choice.get(1), ivTwoOne);
                            showBall(choice.get(2), ivTwoThree);
                            ivTwoFour.setVisibility(View.GONE);
                            ivTwoFive.setVisibility(View.GONE);
                            ivTwoSix.setVisibility(View.GONE);
                            ivTwoSeven.setVisibility(View.GONE);
                            break;
                        }
                        case 4: {
                            showBall(choice.get(0), ivTwoTwo);
                            showBall(choice.get(1), ivTwoSix);
                            showBall(choice.get(2), ivTwoSeven);
                            showBall(choice.get(3), ivTwoThree);
                            ivTwoFour.setVisibility(View.GONE);
                            ivTwoFive.setVisibility(View.GONE);
                            ivTwoOne.setVisibility(View.GONE);
                            break;
                        }
                        default: {
                            showBall(choice.get(0), ivTwoOne);
                            ivTwoTwo.setVisibility(View.GONE);
                            ivTwoThree.setVisibility(View.GONE);
                            ivTwoFour.setVisibility(View.GONE);
                            ivTwoFive.setVisibility(View.GONE);
                            ivTwoSix.setVisibility(View.GONE);
                            ivTwoSeven.setVisibility(View.GONE);
                            break;
                        }
                    }
                } else {
                    ivTwoOne.setVisibility(View.GONE);
                    ivTwoTwo.setVisibility(View.GONE);
                    ivTwoThree.setVisibility(View.GONE);
                    ivTwoFour.setVisibility(View.GONE);
                    ivTwoFive.setVisibility(View.GONE);
                    ivTwoSix.setVisibility(View.GONE);
                    ivTwoSeven.setVisibility(View.GONE);
                }
            } else {
                ivTwoOne.setVisibility(View.GONE);
                ivTwoTwo.setVisibility(View.GONE);
                ivTwoThree.setVisibility(View.GONE);
                ivTwoFour.setVisibility(View.GONE);
                ivTwoFive.setVisibility(View.GONE);
                ivTwoSix.setVisibility(View.GONE);
                ivTwoSeven.setVisibility(View.GONE);
            }
        } else {
            ivTwoOne.setVisibility(View.GONE);
            ivTwoTwo.setVisibility(View.GONE);
            ivTwoThree.setVisibility(View.GONE);
            ivTwoFour.setVisibility(View.GONE);
            ivTwoFive.setVisibility(View.GONE);
            ivTwoSix.setVisibility(View.GONE);
            ivTwoSeven.setVisibility(View.GONE);
        }
    }

    /**
     * Lays out row one by choice count: 2 uses the left and right positions four and five; 3 uses
     * two, one, three; 4 uses two, six, seven, three; 1 or more than 4 shows only the first choice
     * at position one. Unused positions are hidden, and a null model, null list or empty list
     * hides all seven.
     */
    private void oneBall() {
        RotateInfoModel rotateInfoModel = infoModels.get(0);
        if (rotateInfoModel != null) {
            if (rotateInfoModel.getChoice() != null) {
                if (rotateInfoModel.getChoice().size() > 0) {
                    List<RotateUserModel> choice = rotateInfoModel.getChoice();
                    switch (choice.size()) {
                        case 2: {
                            //左 右
                            showBall(choice.get(0), ivOneFour);
                            showBall(choice.get(1), ivOneFive);
                            ivOneOne.setVisibility(View.GONE);
                            ivOneTwo.setVisibility(View.GONE);
                            ivOneThree.setVisibility(View.GONE);
                            ivOneSix.setVisibility(View.GONE);
                            ivOneSeven.setVisibility(View.GONE);
                            break;
                        }
                        case 3: {
                            showBall(choice.get(0), ivOneTwo);
                            showBall(choice.get(1), ivOneOne);
                            showBall(choice.get(2), ivOneThree);
                            ivOneFour.setVisibility(View.GONE);
                            ivOneFive.setVisibility(View.GONE);
                            ivOneSix.setVisibility(View.GONE);
                            ivOneSeven.setVisibility(View.GONE);
                            break;
                        }
                        case 4: {
                            showBall(choice.get(0), ivOneTwo);
                            showBall(choice.get(1), ivOneSix);
                            showBall(choice.get(2), ivOneSeven);
                            showBall(choice.get(3), ivOneThree);
                            ivOneOne.setVisibility(View.GONE);
                            ivOneFour.setVisibility(View.GONE);
                            ivOneFive.setVisibility(View.GONE);
                            break;
                        }
                        default: {
                            showBall(choice.get(0), ivOneOne);
                            ivOneTwo.setVisibility(View.GONE);
                            ivOneThree.setVisibility(View.GONE);
                            ivOneFour.setVisibility(View.GONE);
                            ivOneFive.setVisibility(View.GONE);
                            ivOneSix.setVisibility(View.GONE);
                            ivOneSeven.setVisibility(View.GONE);
                            break;
                        }
                    }
                } else {
                    ivOneOne.setVisibility(View.GONE);
                    ivOneTwo.setVisibility(View.GONE);
                    ivOneThree.setVisibility(View.GONE);
                    ivOneFour.setVisibility(View.GONE);
                    ivOneFive.setVisibility(View.GONE);
                    ivOneSix.setVisibility(View.GONE);
                    ivOneSeven.setVisibility(View.GONE);
                }
            } else {
                ivOneOne.setVisibility(View.GONE);
                ivOneTwo.setVisibility(View.GONE);
                ivOneThree.setVisibility(View.GONE);
                ivOneFour.setVisibility(View.GONE);
                ivOneFive.setVisibility(View.GONE);
                ivOneSix.setVisibility(View.GONE);
                ivOneSeven.setVisibility(View.GONE);
            }
        } else {
            ivOneOne.setVisibility(View.GONE);
            ivOneTwo.setVisibility(View.GONE);
            ivOneThree.setVisibility(View.GONE);
            ivOneFour.setVisibility(View.GONE);
            ivOneFive.setVisibility(View.GONE);
            ivOneSix.setVisibility(View.GONE);
            ivOneSeven.setVisibility(View.GONE);
        }
    }

    /**
     * A null entry is skipped entirely, so its image keeps whatever visibility and background it
     * had before.
     */
    private void showBall(RotateUserModel rotateUserModel, ImageView ballImg) {
        if (rotateUserModel != null) {
            this.imgBall(ballImg, rotateUserModel.getMic());
            ballImg.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Reuses the cached anim_ball when present; the shared listener is attached each time. Only
     * Resources.NotFoundException is caught here, and rotateGameEvent wraps the call in its own
     * try.
     */
    private void startBall() {
        try {
            if (anim_ball == null) {
                anim_ball = AnimationUtils.loadAnimation(mActivity, R.anim.anim_ball);
            }
            anim_ball.setAnimationListener(animation_ball_listener);
            flBall.setAnimation(anim_ball);
            flBall.startAnimation(anim_ball);
            flBall.setVisibility(View.VISIBLE);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the settling rotation about flBall's centre: (end - 1) × 90 degrees at a linear rate
     * over (end - 1) × 500 ms, so end 2 gives 90 degrees in 500 ms and end 4 gives 270 degrees in
     * 1500 ms. Outside 2 to 4 anim_ball_end is left unchanged.
     */
    private void endBall() {
        if (end > 1 && end < 5) {
            anim_ball_end = new RotateAnimation(0, (end - 1) * 90,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
            LinearInterpolator lin = new LinearInterpolator();
            anim_ball_end.setInterpolator(lin);
            anim_ball_end.setDuration((end - 1) * 500);
            anim_ball_end.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    try {
                        if (flBall == null) return;
                        // Same finish as end == 1 in the loop listener: set end to 0, stop and
                        // hide flBall, draw the winner marker and balls, then clear the marker
                        // after 2000 ms.
                        flBall.post(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    //停止动画
                                    end = 0;
                                    flBall.clearAnimation();
                                    flBall.setVisibility(View.GONE);
                                    //刷新选中
                                    refreshSelect();
                                    //刷新球
                                    refreshBall();
                                    flBall.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            win_index_num = 0;
                                            refreshSelect();
                                        }
                                    }, 2000);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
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
        }
    }

    /**
     * 自动分割文本
     *
     * @param content 需要分割的文本
     * @param view    分割控件
     */
    private void autoFourSplitText(int startlines, final TextView view, final String content) {
        // Breaks content into at most startlines lines, measuring with the view's own Paint and
        // inserting a newline where the next character would overflow. Text left over after the
        // last allowed line is dropped.
        try {
            if (view == null || StringUtil.isBlank(content)) {
                if (view != null) {
                    view.setText("");
                }
                return;
            }
            // Only 1 to 5 lines are allowed, matching the five entries of paddingLeft; any other
            // count clears the text.
            if (startlines <= 0 || startlines >= 6) {
                if (view != null) {
                    view.setText("");
                }
                return;
            }
            final Paint tp = view.getPaint();
            // The width is the view's measured width in pixels, while paddingLeft is in dp and is
            // converted for each line.
            float screenWidth = SizeUtils.getMeasuredWidth(view);
            final StringBuilder sbText = new StringBuilder();
            // Extra dp taken off each line's width; only the fifth line is narrowed, by 50 dp.
            Integer[] paddingLeft = new Integer[]{0, 0, 0, 0, 50};
            int index = 0;
            for (int n = 0; n < startlines; n++) {

                String lineText = content.substring(index);
                float lineWidth = tp.measureText(lineText);
                // If the remaining text fits, it becomes the last line and the loop ends early.
                if (lineWidth <= (screenWidth - SizeUtils.dp2px(paddingLeft[n]))) {
                    sbText.append(lineText);
                    break;
                } else {
                    // Finds the longest fitting prefix: the first i where i + 1 characters fit and
                    // i + 2 do not. With a 300 px width and 20 px characters, 40 characters split
                    // as 15, 15 and 10 over three lines. If even one character is too wide, or
                    // only one character remains, nothing is appended and the next pass retries
                    // the same text.
                    for (int i = 0; i < lineText.length(); i++) {
                        if (i + 2 <= lineText.length()) {
                            String lineWraperText = lineText.substring(0, i + 1);
                            String lineEndText = lineText.substring(0, i + 2);
                            float lineTextWidth = tp.measureText(lineWraperText);
                            float lineEndTextWidth = tp.measureText(lineEndText);
                            if (lineTextWidth <= (screenWidth - SizeUtils.dp2px(paddingLeft[n])) &&
                                    lineEndTextWidth > (screenWidth - SizeUtils.dp2px(paddingLeft[n]))) {
                                index += (i + 1);
                                sbText.append(lineWraperText);
                                sbText.append("\n");
                                break;
                            }
                        }
                    }
                }
            }
            view.setText(sbText.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps mic numbers 1 to 10 to their ball drawables; any other number, including 0, uses the
     * same drawable as 1. It sets the background rather than the image source.
     */
    private void imgBall(ImageView ivBall, int i) {
        switch (i) {
            case 1: {
                ivBall.setBackgroundResource(R.drawable.corona_btn_ic_one);
                break;
            }
            case 2: {
                ivBall.setBackgroundResource(R.drawable.corona_btn_ic_two);
                break;
            }
            case 3: {
                ivBall.setBackgroundResource(R.drawable.corona_btn_ic_three);
                break;
            }
            case 4: {
                ivBall.setBackgroundResource(R.drawable.corona_btn_ic_four);
                break;
            }
            case 5: {
                ivBall.setBackgroundResource(R.drawable.corona_btn_ic_five);
                break;
            }
            case 6: {
                ivBall.setBackgroundResource(R.drawable.corona_btn_ic_six);
                break;
            }
            case 7: {
                ivBall.setBackgroundResource(R.drawable.corona_btn_ic_seven);
                break;
            }
            case 8: {
                ivBall.setBackgroundResource(R.drawable.corona_btn_ic_eight);
                break;
            }
            case 9: {
                ivBall.setBackgroundResource(R.drawable.corona_btn_ic_nine);
                break;
            }
            case 10: {
                ivBall.setBackgroundResource(R.drawable.corona_btn_ic_ten);
                break;
            }
            default: {
                ivBall.setBackgroundResource(R.drawable.corona_btn_ic_one);
                break;
            }
        }
    }

    public void setMicPlaceModelList(List<MicPlaceModel> micPlaceModelList) {
        this.micPlaceModelList = micPlaceModelList;
    }

    /**
     * The previous list is dropped, not cleared, so the caller's lists keep their contents.
     */
    public void setInfoModels(List<RotateInfoModel> infoModels) {
        this.infoModels = infoModels;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setCallBack(PokerSelectCallBack callBack) {
        this.callBack = callBack;
    }

    public void setPk_fa_wowoid(String pk_fa_wowoid) {
        this.pk_fa_wowoid = pk_fa_wowoid;
    }

    /**
     * Same rule as setInfoModels, for the user list.
     */
    public void setUserModels(List<RotateUserModel> userModels) {
        this.userModels = userModels;
    }

    public void setTvOne(TextView tvOne) {
        this.tvOne = tvOne;
    }

    /**
     * Read by refreshSelect in onCreate when exactly four slot models are present.
     */
    public void setWin_index_num(int win_index_num) {
        this.win_index_num = win_index_num;
    }

    public void setWin_send_wowoid(String win_send_wowoid) {
        this.win_send_wowoid = win_send_wowoid;
    }

    public void setStart_num(String start_num) {
        this.start_num = start_num;
    }

    public void setLinkid(String linkid) {
        this.linkid = linkid;
    }

    public void setStep(int step) {
        this.step = step;
    }

    /**
     * Main-thread handler for round updates, acted on only when type is 0. Every step first copies
     * step, start_num, linkid and pk_fa_wowoid. Step 1 resets the round, step 2 starts the spin,
     * step 3 records the result and arms the stop, and any other step only redraws from the
     * event's lists.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void rotateGameEvent(final RotateGameEvent event) {
        try {
            if (event == null) return;
            if (type != 0) return;
            step = event.getStep();
            start_num = event.getStart_num();
            linkid = event.getLinkid();
            pk_fa_wowoid = event.getPk_fa_wowoid();
            // Step 1 replaces the data and callback, stops and hides the spinner, clears the
            // winner, redraws the balls and hides tvNext until a later step 3.
            if (event.getStep() == 1) {
                micPlaceModelList = event.getModels();
                infoModels = event.getMsg_list();
                callBack = event.getCallBack();
                //停止动画
                flBall.clearAnimation();
                flBall.setVisibility(View.GONE);

                win_index_num = 0;
                win_send_wowoid = "";
                refreshSelect();
                refreshBall();
                tvNext.setVisibility(View.INVISIBLE);
            } else if (event.getStep() == 2) {
                // The old winner marker is cleared before the new index is stored; the new one
                // stays hidden until the spin stops and calls refreshSelect.
                win_index_num = 0;
                refreshSelect();
                win_index_num = event.getWin_index_num();
                String send_wowoid = event.getSend_wowoid();
                int mic = event.getMic();
                // ivOne shows the sender's ball while the wheel spins.
                imgBall(ivOne, mic);
                //开启动画，-1 表示持续转动
                flBall.clearAnimation();
                // end is set before startBall so that the first loop end already restarts the
                // spin.
                end = -1;
                startBall();
                // Only the sender sees tvStop, and the bottom bar is made visible for them even if
                // it was gone.
                if (mActivity.getSafeUser().getWowo_id().equals(send_wowoid)) {
                    tvStop.setVisibility(View.VISIBLE);
                    if (llBottom.getVisibility() == View.GONE) {
                        llBottom.setVisibility(View.VISIBLE);
                    }
                } else {
                    tvStop.setVisibility(View.INVISIBLE);
                }
            } else if (event.getStep() == 3) {
                win_index_num = event.getWin_index_num();
                win_send_wowoid = event.getWin_send_wowoid();
                pk_fa_wowoid = event.getPk_fa_wowoid();
                micPlaceModelList = event.getModels();
                userModels = event.getFlag_agree_list_mic();
                infoModels = event.getMsg_list();
                callBack = event.getCallBack();

                // The running spin is left alone here: at its next loop end the listener reads
                // this value. For example, win index 3 gives a further 180-degree turn before row
                // three's marker shows, while 1 stops at once.
                end = win_index_num;
                // tvNext shows for the controlling user either when there is no winner id or agree
                // list, or when the last agree-list entry's send_wowoid equals the winner id;
                // otherwise its visibility stays as it was.
                if (StringUtil.isBlank(win_send_wowoid) || userModels == null || userModels.size() <= 0) {

                    if (mActivity.getSafeUser().getWowo_id().equals(pk_fa_wowoid)) {
                        tvNext.setVisibility(View.VISIBLE);
                    }
                } else {
                    // Only the last entry of userModels is compared.
                    RotateUserModel rotateUserModel = userModels.get(userModels.size() - 1);
                    if (rotateUserModel != null) {
                        String send_wowoid = rotateUserModel.getSend_wowoid();
                        if (!StringUtil.isBlank(send_wowoid)) {

                            if (win_send_wowoid.equals(send_wowoid) && mActivity.getSafeUser().getWowo_id().equals(pk_fa_wowoid)) {
                                tvNext.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }
                // Hidden for everyone once a result is in.
                tvStop.setVisibility(View.INVISIBLE);
            } else {
                // Any other step replaces the lists, winner and callback and redraws, without
                // touching end or the animation.
                micPlaceModelList = event.getModels();
                infoModels = event.getMsg_list();
                win_index_num = event.getWin_index_num();
                win_send_wowoid = event.getWin_send_wowoid();
                callBack = event.getCallBack();
                //刷新选中
                refreshSelect();
                //刷新头部数据
                refreshBall();
            }

            // Runs after every handled step: the controlling user keeps tvEnd and the bottom bar
            // visible, and tvSee is hidden for all.
            if (mActivity.getSafeUser().getWowo_id().equals(pk_fa_wowoid)) {
                tvEnd.setVisibility(View.VISIBLE);
                llBottom.setVisibility(View.VISIBLE);
            }
            tvSee.setVisibility(View.GONE);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void rotateEndEvent(final RotateEndEvent event) {
        try {
            // Skips when the activity is finishing or the dialog is not showing, so a late end
            // event does not dismiss a dialog that is already closed.
            if (mActivity.isFinishing() || !isShowing()) return;
            dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
