/*
 * Shows an eight-slot spinning wheel as a bottom dialog, with one text label per slot, up to seven
 * small ball images per slot and a ball in flBall that spins over the wheel. Callers set the slot
 * data, type and pk_fa_wowoid before the first show, because onCreate reads them only once. Later
 * rounds arrive as RotateGameEvent posts that replace that data and drive the ball by step: 1
 * resets, 2 starts a looping spin, 3 sets the winning slot, and any other step redraws at once.
 * The end field links the event handler to the shared animation listener, which restarts, turns to
 * the winner or stops the ball each time a loop ends. The next, stop and end buttons report
 * through the PokerSelectCallBack, and dismiss or a RotateEndEvent resets the state.
 */
package com.lorrotro.sweetchat.room.rotate.dialog;

import android.app.Dialog;
import android.content.res.Resources;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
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

public class HRotateGameEightDialog extends Dialog
{
    private BaseActivity                      mActivity;
    private int                               step;
    private String                            start_num;
    private String                            linkid;
    private List<RotateUserModel>             userModels;
    private PokerSelectCallBack               callBack;
    private List<MicPlaceModel>               micPlaceModelList;
    /**
     * The looping spin loaded from R.anim.anim_ball; it is reused while non-null and set to null
     * by dismiss, so the next startBall loads it again.
     */
    private Animation                         rotate;
    /**
     * One-shot rotation built by endBall that turns the ball from its rest position to the winning
     * slot; dismiss cancels it and sets it to null.
     */
    private Animation                         endRotate;

    /**
     * Shared listener attached to each anim_ball loop; it reads end when a loop finishes to choose
     * between spinning again, turning to the winner or stopping. It is created in onCreate, so it
     * is null before the first show.
     */
    private Animation.AnimationListener animationListener;
    /**
     * Slot data in slot order; index 0 feeds slot one. Labels, highlights and balls are drawn only
     * when the list holds exactly eight entries.
     */
    private List<RotateInfoModel>       infoModels;
    private String                      pk_fa_wowoid;
    private String                      win_send_wowoid;
    /**
     * Winning slot from 1 to 8 for refreshSelect, where any other value, 0 included, hides every
     * highlight.
     */
    private int                         win_index_num = 0;
    /**
     * Spin state read at the end of each loop: -1 means spin again, 1 to 8 means stop on that
     * slot, and 0 means stop and hide the ball.
     */
    private int                         end           = 0;
    /**
     * 1 selects view-only mode: onCreate shows only the dismiss-style tvSee button, and
     * rotateGameEvent ignores every event.
     */
    private int                         type          = 0;
    @Bind(R.id.iv_eight_five) ImageView ivEightFive;
    @Bind(R.id.iv_eight_four) ImageView ivEightFour;
    @Bind(R.id.iv_eight_one) ImageView  ivEightOne;
    @Bind(R.id.iv_eight_select) ImageView  ivEightSelect;
    @Bind(R.id.iv_eight_seven) ImageView   ivEightSeven;
    @Bind(R.id.iv_eight_six) ImageView     ivEightSix;
    @Bind(R.id.iv_eight_three) ImageView   ivEightThree;
    @Bind(R.id.iv_eight_two) ImageView     ivEightTwo;
    @Bind(R.id.iv_five_five) ImageView     ivFiveFive;
    @Bind(R.id.iv_five_four) ImageView     ivFiveFour;
    @Bind(R.id.iv_five_one) ImageView      ivFiveOne;
    @Bind(R.id.iv_five_select) ImageView     ivFiveSelect;
    @Bind(R.id.iv_five_seven) ImageView      ivFiveSeven;
    @Bind(R.id.iv_five_six) ImageView        ivFiveSix;
    @Bind(R.id.iv_five_three) ImageView      ivFiveThree;
    @Bind(R.id.iv_five_two) ImageView        ivFiveTwo;
    @Bind(R.id.iv_four_five) ImageView       ivFourFive;
    @Bind(R.id.iv_four_four) ImageView       ivFourFour;
    @Bind(R.id.iv_four_one) ImageView        ivFourOne;
    @Bind(R.id.iv_four_select) ImageView       ivFourSelect;
    @Bind(R.id.iv_four_seven) ImageView        ivFourSeven;
    @Bind(R.id.iv_four_six) ImageView          ivFourSix;
    @Bind(R.id.iv_four_three) ImageView        ivFourThree;
    @Bind(R.id.iv_four_two) ImageView          ivFourTwo;
    @Bind(R.id.iv_one) ImageView               ivOne;
    @Bind(R.id.iv_one_five) ImageView          ivOneFive;
    @Bind(R.id.iv_one_four) ImageView          ivOneFour;
    @Bind(R.id.iv_one_one) ImageView           ivOneOne;
    @Bind(R.id.iv_one_select) ImageView        ivOneSelect;
    @Bind(R.id.iv_one_seven) ImageView         ivOneSeven;
    @Bind(R.id.iv_one_six) ImageView           ivOneSix;
    @Bind(R.id.iv_one_three) ImageView         ivOneThree;
    @Bind(R.id.iv_one_two) ImageView           ivOneTwo;
    @Bind(R.id.iv_seven_five) ImageView        ivSevenFive;
    @Bind(R.id.iv_seven_four) ImageView        ivSevenFour;
    @Bind(R.id.iv_seven_one) ImageView         ivSevenOne;
    @Bind(R.id.iv_seven_select) ImageView      ivSevenSelect;
    @Bind(R.id.iv_seven_seven) ImageView       ivSevenSeven;
    @Bind(R.id.iv_seven_six) ImageView         ivSevenSix;
    @Bind(R.id.iv_seven_three) ImageView       ivSevenThree;
    @Bind(R.id.iv_seven_two) ImageView         ivSevenTwo;
    @Bind(R.id.iv_six_five) ImageView          ivSixFive;
    @Bind(R.id.iv_six_four) ImageView          ivSixFour;
    @Bind(R.id.iv_six_one) ImageView           ivSixOne;
    @Bind(R.id.iv_six_select) ImageView        ivSixSelect;
    @Bind(R.id.iv_six_seven) ImageView         ivSixSeven;
    @Bind(R.id.iv_six_six) ImageView           ivSixSix;
    @Bind(R.id.iv_six_three) ImageView         ivSixThree;
    @Bind(R.id.iv_six_two) ImageView           ivSixTwo;
    @Bind(R.id.iv_three_five) ImageView        ivThreeFive;
    @Bind(R.id.iv_three_four) ImageView        ivThreeFour;
    @Bind(R.id.iv_three_one) ImageView         ivThreeOne;
    @Bind(R.id.iv_three_select) ImageView      ivThreeSelect;
    @Bind(R.id.iv_three_seven) ImageView       ivThreeSeven;
    @Bind(R.id.iv_three_six) ImageView         ivThreeSix;
    @Bind(R.id.iv_three_three) ImageView       ivThreeThree;
    @Bind(R.id.iv_three_two) ImageView         ivThreeTwo;
    @Bind(R.id.iv_two_five) ImageView          ivTwoFive;
    @Bind(R.id.iv_two_four) ImageView          ivTwoFour;
    @Bind(R.id.iv_two_one) ImageView           ivTwoOne;
    @Bind(R.id.iv_two_select) ImageView        ivTwoSelect;
    @Bind(R.id.iv_two_seven) ImageView         ivTwoSeven;
    @Bind(R.id.iv_two_six) ImageView           ivTwoSix;
    @Bind(R.id.iv_two_three) ImageView         ivTwoThree;
    @Bind(R.id.iv_two_two) ImageView           ivTwoTwo;
    @Bind(R.id.ll_bottom) LinearLayout         llBottom;
    @Bind(R.id.tv_eight) TextView                tvEight;
    @Bind(R.id.tv_end) TextView                  tvEnd;
    @Bind(R.id.tv_five) TextView                 tvFive;
    @Bind(R.id.tv_four) TextView                 tvFour;
    @Bind(R.id.tv_one) TextView                  tvOne;
    @Bind(R.id.tv_see) TextView                  tvSee;
    @Bind(R.id.tv_seven) TextView                tvSeven;
    @Bind(R.id.tv_six) TextView                  tvSix;
    @Bind(R.id.tv_stop) TextView                 tvStop;
    @Bind(R.id.tv_three) TextView                tvThree;
    @Bind(R.id.tv_two) TextView                  tvTwo;
    /**
     * Container of the spinning ball; its queue also carries the posted stop steps and the 2000 ms
     * delayed highlight reset.
     */
    @Bind(R.id.fl_ball) FrameLayout              flBall;
    @Bind(R.id.tv_next) TextView                 tvNext;

    /**
     * The activity is kept to inflate the layout, load animations, read the current user's id and
     * check isFinishing before an event-driven dismiss.
     */
    public HRotateGameEightDialog(BaseActivity activity)
    {
        super(activity, R.style.dialog_style);
        mActivity = activity;
    }

    @Override protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        Window window = this.getWindow();
        if (window != null)
        {
            // requestFeature only works before any content is set, which holds here because
            // setContentView comes last in onCreate.
            window.requestFeature(Window.FEATURE_NO_TITLE);
            // FLAG_NOT_TOUCH_MODAL passes touches outside the dialog to the windows behind it, so
            // the screen underneath stays usable while the wheel is shown.
            window.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
        }
        View view = LayoutInflater.from(mActivity).inflate(R.layout.dialog_rotate_game_eight, null);
        ButterKnife.bind(this, view);

        try
        {
            // With any count other than eight, the labels keep their layout text, the buttons keep
            // their layout visibility and no highlight or ball is drawn; the click listeners below
            // are still attached.
            if (infoModels != null && infoModels.size() == 8)
            {
                RotateInfoModel oneModel = infoModels.get(0);
                if (oneModel != null && !StringUtil.isBlank(oneModel.getMsg()))
                {
                    // Each label may wrap to seven lines, and autoSixSplitText narrows the later
                    // lines; a null or blank message leaves the label as the layout set it.
                    autoSixSplitText(7, tvOne, oneModel.getMsg());
                }
                RotateInfoModel twoModel = infoModels.get(1);
                if (twoModel != null && !StringUtil.isBlank(twoModel.getMsg()))
                {
                    autoSixSplitText(7, tvTwo, twoModel.getMsg());
                }
                RotateInfoModel threeModel = infoModels.get(2);
                if (threeModel != null && !StringUtil.isBlank(threeModel.getMsg()))
                {
                    autoSixSplitText(7, tvThree, threeModel.getMsg());
                }
                RotateInfoModel fourModel = infoModels.get(3);
                if (fourModel != null && !StringUtil.isBlank(fourModel.getMsg()))
                {
                    autoSixSplitText(7, tvFour, fourModel.getMsg());
                }
                RotateInfoModel fiveModel = infoModels.get(4);
                if (fiveModel != null && !StringUtil.isBlank(fiveModel.getMsg()))
                {
                    autoSixSplitText(7, tvFive, fiveModel.getMsg());
                }
                RotateInfoModel sixModel = infoModels.get(5);
                if (sixModel != null && !StringUtil.isBlank(sixModel.getMsg()))
                {
                    autoSixSplitText(7, tvSix, sixModel.getMsg());
                }
                RotateInfoModel sevenModel = infoModels.get(6);
                if (sevenModel != null && !StringUtil.isBlank(sevenModel.getMsg()))
                {
                    autoSixSplitText(7, tvSeven, sevenModel.getMsg());
                }
                RotateInfoModel eightModel = infoModels.get(7);
                if (eightModel != null && !StringUtil.isBlank(eightModel.getMsg()))
                {
                    autoSixSplitText(7, tvEight, eightModel.getMsg());
                }

                // Chooses the button set: type 1 shows only tvSee and hides the bottom bar, the
                // user whose id equals pk_fa_wowoid gets tvEnd and the bottom bar, and anyone else
                // keeps the layout's bottom bar with tvSee hidden.
                if (type == 1)
                {
                    //查看
                    tvSee.setVisibility(View.VISIBLE);
                    llBottom.setVisibility(View.GONE);
                }
                else if (mActivity.getSafeUser().getWowo_id().equals(pk_fa_wowoid))
                {
                    tvEnd.setVisibility(View.VISIBLE);
                    llBottom.setVisibility(View.VISIBLE);
                    tvSee.setVisibility(View.GONE);
                }
                else
                {
                    tvSee.setVisibility(View.GONE);
                }
                // Draws the highlight for any win_index_num a setter supplied, then the balls
                // already placed in each slot.
                refreshSelect();
                refreshBall();
            }

            // tvSee only closes the dialog; dismiss then clears the shared state.
            tvSee.setOnClickListener(new View.OnClickListener()
            {
                @Override public void onClick(View v)
                {
                    dismiss();
                }
            });
            // Tapping next does nothing without a callback; with one it hides itself first, so it
            // cannot fire twice before a step 3 event shows it again.
            tvNext.setOnClickListener(new View.OnClickListener()
            {
                @Override public void onClick(View v)
                {
                    if (callBack != null)
                    {
                        // INVISIBLE rather than GONE, so the button row keeps its layout while the
                        // button is hidden.
                        tvNext.setVisibility(View.INVISIBLE);
                        PokerSelectModel selectModel = new PokerSelectModel();
                        selectModel.setLinkid(linkid);
                        selectModel.setStart_num(start_num);
                        callBack.ok(0, selectModel);
                    }
                }
            });
            // Stop sends linkid and start_num through callBack.cancel but leaves the button
            // visible; step 3 events hide it.
            tvStop.setOnClickListener(new View.OnClickListener()
            {
                @Override public void onClick(View v)
                {
                    if (callBack != null)
                    {
                        PokerSelectModel selectModel = new PokerSelectModel();
                        selectModel.setLinkid(linkid);
                        selectModel.setStart_num(start_num);
                        callBack.cancel(0, selectModel);
                    }
                }
            });
            // End reports with an empty PokerSelectModel and closes the dialog, but only when a
            // callback is set.
            tvEnd.setOnClickListener(new View.OnClickListener()
            {
                @Override public void onClick(View v)
                {
                    if (callBack != null)
                    {

                        callBack.end(0, new PokerSelectModel());
                        dismiss();
                    }
                }
            });
            // Created inside the try before setContentView, so if an earlier step throws, the
            // listener stays null and startBall attaches none.
            animationListener = new Animation.AnimationListener()
            {
                @Override public void onAnimationStart(Animation arg0)
                {
                }

                @Override public void onAnimationRepeat(Animation arg0)
                {
                }

                // Fires at the end of each anim_ball loop, and once more when dismiss cancels the
                // running loop.
                @Override public void onAnimationEnd(Animation arg0)
                {
                    try
                    {
                        // flBall is null when ButterKnife binding did not happen, and then the end
                        // of the loop is ignored.
                        if (flBall != null)
                        {
                            // Posting moves the restart or stop out of the onAnimationEnd callback
                            // onto a later pass of flBall's message queue.
                            flBall.post(new Runnable()
                            {
                                @Override public void run()
                                {
                                    try
                                    {
                                        // end stays -1 from a step 2 event until step 3 arrives,
                                        // so each finished loop loads and starts a new anim_ball
                                        // loop with the same listener.
                                        if (end == -1)
                                        {
                                            rotate = AnimationUtils.loadAnimation(mActivity, R.anim.anim_ball);
                                            rotate.setAnimationListener(animationListener);
                                            flBall.setAnimation(rotate);
                                            flBall.startAnimation(rotate);
                                        }
                                        else if (end > 0)
                                        {
                                            // Slots 2 to 8 need a turn to reach the winner; slot 1
                                            // is the rest position, so the else branch stops there
                                            // at once.
                                            if (end > 1)
                                            {
                                                // endBall replaces endRotate for the current end
                                                // value before it is attached and started.
                                                endBall();
                                                flBall.setAnimation(endRotate);
                                                flBall.startAnimation(endRotate);
                                            }
                                            else
                                            {
                                                // end is reset first so a later loop end cannot run
                                                // this branch again; then the ball is hidden and the
                                                // winner highlighted.
                                                end = 0;
                                                flBall.clearAnimation();
                                                flBall.setVisibility(View.GONE);
                                                refreshSelect();
                                                refreshBall();

                                                // Shows the win highlight for 2000 ms, then sets
                                                // win_index_num to 0 so refreshSelect hides every
                                                // highlight.
                                                flBall.postDelayed(new Runnable()
                                                {
                                                    @Override public void run()
                                                    {
                                                        win_index_num = 0;
                                                        refreshSelect();
                                                    }
                                                }, 2000);
                                            }
                                        }
                                        else
                                        {
                                            // end is 0, as after a step 3 event whose win index
                                            // was 0, so the ball stops and hides without showing a
                                            // winner.
                                            flBall.clearAnimation();
                                            flBall.setVisibility(View.GONE);
                                        }
                                    }
                                    catch (Exception ex)
                                    {
                                        ex.printStackTrace();
                                    }
                                }
                            });
                        }
                    }
                    catch (Exception ex)
                    {
                        ex.printStackTrace();
                    }
                }
            };
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
        // The content is set even when the setup above failed, so the dialog still shows the bound
        // layout.
        setContentView(view);
    }

    /**
     * Unregisters from EventBus on every stop, pairing with onStart, so hidden dialogs receive no
     * round events.
     */
    @Override protected void onStop()
    {
        super.onStop();
        EventUtil.unregister(this);
    }

    /**
     * Registers for events on each start and anchors the window to the bottom of the screen at
     * full width.
     */
    @Override public void onStart()
    {
        super.onStart();
        EventUtil.register(this);

        try
        {
            Window dialogWindow = this.getWindow();
            if (dialogWindow != null)
            {
                WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                if (lp != null)
                {
                    // Height follows the content while the width fills the screen.
                    lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                    lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                    // With BOTTOM gravity, y moves the window up from the bottom edge, here by 60
                    // dp converted to pixels for this screen.
                    lp.y = SizeUtils.dp2px(60);
                    lp.gravity = Gravity.BOTTOM;
                    dialogWindow.setAttributes(lp);
                }
            }
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    /**
     * The dialog closes first, then the round state is reset so a later show starts with no
     * winner, no spin and empty data.
     */
    @Override public void dismiss()
    {
        super.dismiss();

        try
        {
            // end must be 0 before rotate.cancel below, because cancelling fires the shared
            // listener, which at 0 only clears and hides the ball.
            end = 0;
            win_index_num = 0;
            win_send_wowoid = "";
            if (infoModels != null)
            {
                // The lists are emptied in place, so any other holder of the same list object also
                // sees them empty.
                infoModels.clear();
            }
            if (userModels != null)
            {
                userModels.clear();
            }
            // Both animations are dropped so the next startBall or endBall creates fresh ones.
            if (rotate != null)
            {
                rotate.cancel();
                rotate = null;
            }
            if (endRotate != null)
            {
                endRotate.cancel();
                endRotate = null;
            }
            // flBall is used without a null check; if the dialog was never created it throws and
            // the catch below prints it.
            flBall.clearAnimation();
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    /**
     * Shows the select marker of the slot named by win_index_num and hides the other seven; for
     * example, 3 shows only ivThreeSelect, while 0, 9 or a negative value hides all eight.
     */
    private void refreshSelect()
    {
        try
        {
            switch (win_index_num)
            {
                case 1:
                    ivTwoSelect.setVisibility(View.GONE);
                    ivThreeSelect.setVisibility(View.GONE);
                    ivFourSelect.setVisibility(View.GONE);
                    ivFiveSelect.setVisibility(View.GONE);
                    ivSixSelect.setVisibility(View.GONE);
                    ivSevenSelect.setVisibility(View.GONE);
                    ivEightSelect.setVisibility(View.GONE);
                    ivOneSelect.setVisibility(View.VISIBLE);
                    break;

                case 2:
                    ivThreeSelect.setVisibility(View.GONE);
                    ivFourSelect.setVisibility(View.GONE);
                    ivOneSelect.setVisibility(View.GONE);
                    ivFiveSelect.setVisibility(View.GONE);
                    ivSixSelect.setVisibility(View.GONE);
                    ivSevenSelect.setVisibility(View.GONE);
                    ivEightSelect.setVisibility(View.GONE);
                    ivTwoSelect.setVisibility(View.VISIBLE);
                    break;

                case 3:
                    ivTwoSelect.setVisibility(View.GONE);
                    ivFourSelect.setVisibility(View.GONE);
                    ivOneSelect.setVisibility(View.GONE);
                    ivFiveSelect.setVisibility(View.GONE);
                    ivSixSelect.setVisibility(View.GONE);
                    ivSevenSelect.setVisibility(View.GONE);
                    ivEightSelect.setVisibility(View.GONE);
                    ivThreeSelect.setVisibility(View.VISIBLE);
                    break;

                case 4:
                    ivTwoSelect.setVisibility(View.GONE);
                    ivThreeSelect.setVisibility(View.GONE);
                    ivOneSelect.setVisibility(View.GONE);
                    ivFiveSelect.setVisibility(View.GONE);
                    ivSixSelect.setVisibility(View.GONE);
                    ivSevenSelect.setVisibility(View.GONE);
                    ivEightSelect.setVisibility(View.GONE);
                    ivFourSelect.setVisibility(View.VISIBLE);
                    break;

                case 5:
                    ivTwoSelect.setVisibility(View.GONE);
                    ivThreeSelect.setVisibility(View.GONE);
                    ivOneSelect.setVisibility(View.GONE);
                    ivSixSelect.setVisibility(View.GONE);
                    ivFourSelect.setVisibility(View.GONE);
                    ivSevenSelect.setVisibility(View.GONE);
                    ivEightSelect.setVisibility(View.GONE);
                    ivFiveSelect.setVisibility(View.VISIBLE);
                    break;

                case 6:
                    ivTwoSelect.setVisibility(View.GONE);
                    ivThreeSelect.setVisibility(View.GONE);
                    ivOneSelect.setVisibility(View.GONE);
                    ivFiveSelect.setVisibility(View.GONE);
                    ivFourSelect.setVisibility(View.GONE);
                    ivSevenSelect.setVisibility(View.GONE);
                    ivEightSelect.setVisibility(View.GONE);
                    ivSixSelect.setVisibility(View.VISIBLE);
                    break;

                case 7:
                    ivTwoSelect.setVisibility(View.GONE);
                    ivThreeSelect.setVisibility(View.GONE);
                    ivOneSelect.setVisibility(View.GONE);
                    ivSixSelect.setVisibility(View.GONE);
                    ivFourSelect.setVisibility(View.GONE);
                    ivEightSelect.setVisibility(View.GONE);
                    ivFiveSelect.setVisibility(View.GONE);
                    ivSevenSelect.setVisibility(View.VISIBLE);
                    break;

                case 8:
                    ivTwoSelect.setVisibility(View.GONE);
                    ivThreeSelect.setVisibility(View.GONE);
                    ivOneSelect.setVisibility(View.GONE);
                    ivFiveSelect.setVisibility(View.GONE);
                    ivFourSelect.setVisibility(View.GONE);
                    ivSevenSelect.setVisibility(View.GONE);
                    ivSixSelect.setVisibility(View.GONE);
                    ivEightSelect.setVisibility(View.VISIBLE);
                    break;
                // Any value outside 1 to 8 clears every marker, which is how the delayed reset to
                // 0 removes the highlight.
                default:
                    ivOneSelect.setVisibility(View.GONE);
                    ivTwoSelect.setVisibility(View.GONE);
                    ivThreeSelect.setVisibility(View.GONE);
                    ivFourSelect.setVisibility(View.GONE);
                    ivFiveSelect.setVisibility(View.GONE);
                    ivSixSelect.setVisibility(View.GONE);
                    ivSevenSelect.setVisibility(View.GONE);
                    ivEightSelect.setVisibility(View.GONE);
                    break;
            }
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    /**
     * Feeds each slot's info model to oneBall with that slot's seven ball views in order; with a
     * list of any other size nothing changes.
     */
    private void refreshBall()
    {
        try
        {
            if (infoModels != null && infoModels.size() == 8)
            {
                RotateInfoModel infoModel = infoModels.get(0);
                oneBall(infoModel, ivOneOne, ivOneTwo, ivOneThree, ivOneFour, ivOneFive, ivOneSix, ivOneSeven);
                infoModel = infoModels.get(1);
                oneBall(infoModel, ivTwoOne, ivTwoTwo, ivTwoThree, ivTwoFour, ivTwoFive, ivTwoSix, ivTwoSeven);
                infoModel = infoModels.get(2);
                oneBall(infoModel, ivThreeOne, ivThreeTwo, ivThreeThree, ivThreeFour, ivThreeFive, ivThreeSix, ivThreeSeven);
                infoModel = infoModels.get(3);
                oneBall(infoModel, ivFourOne, ivFourTwo, ivFourThree, ivFourFour, ivFourFive, ivFourSix, ivFourSeven);
                infoModel = infoModels.get(4);
                oneBall(infoModel, ivFiveOne, ivFiveTwo, ivFiveThree, ivFiveFour, ivFiveFive, ivFiveSix, ivFiveSeven);
                infoModel = infoModels.get(5);
                oneBall(infoModel, ivSixOne, ivSixTwo, ivSixThree, ivSixFour, ivSixFive, ivSixSix, ivSixSeven);
                infoModel = infoModels.get(6);
                oneBall(infoModel, ivSevenOne, ivSevenTwo, ivSevenThree, ivSevenFour, ivSevenFive, ivSevenSix, ivSevenSeven);
                infoModel = infoModels.get(7);
                oneBall(infoModel, ivEightOne, ivEightTwo, ivEightThree, ivEightFour, ivEightFive, ivEightSix, ivEightSeven);
            }
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    /**
     * Places a slot's chosen users on its seven ball views by count: two use views one and two,
     * three use one, three and two, four use four to seven, and any other count shows only the
     * first user on view three.
     */
    private void oneBall(RotateInfoModel infoModel, ImageView ivOne, ImageView ivTwo, ImageView ivThree, ImageView ivFour, ImageView ivFive, ImageView ivSix, ImageView ivSeven)
    {
        // A null model, null choice list or empty list hides all seven views of the slot.
        if (infoModel != null && infoModel.getChoice() != null && infoModel.getChoice().size() > 0)
        {
            List<RotateUserModel> models = infoModel.getChoice();
            switch (models.size())
            {
                case 2:
                    showBall(models.get(0), ivOne);
                    showBall(models.get(1), ivTwo);
                    ivThree.setVisibility(View.GONE);
                    ivFour.setVisibility(View.GONE);
                    ivFive.setVisibility(View.GONE);
                    ivSix.setVisibility(View.GONE);
                    ivSeven.setVisibility(View.GONE);
                    break;

                // With three users the second goes to view three and the third to view two.
                case 3:
                    showBall(models.get(0), ivOne);
                    showBall(models.get(1), ivThree);
                    showBall(models.get(2), ivTwo);
                    ivFour.setVisibility(View.GONE);
                    ivFive.setVisibility(View.GONE);
                    ivSix.setVisibility(View.GONE);
                    ivSeven.setVisibility(View.GONE);
                    break;

                case 4:
                    showBall(models.get(0), ivFour);
                    showBall(models.get(1), ivFive);
                    showBall(models.get(2), ivSix);
                    showBall(models.get(3), ivSeven);
                    ivOne.setVisibility(View.GONE);
                    ivTwo.setVisibility(View.GONE);
                    ivThree.setVisibility(View.GONE);
                    break;

                // Covers one user and also five or more, so from a list of five only the first is
                // drawn and the other four are not shown.
                default:
                    showBall(models.get(0), ivThree);
                    ivOne.setVisibility(View.GONE);
                    ivTwo.setVisibility(View.GONE);
                    ivFour.setVisibility(View.GONE);
                    ivFive.setVisibility(View.GONE);
                    ivSix.setVisibility(View.GONE);
                    ivSeven.setVisibility(View.GONE);
                    break;
            }
        }
        else
        {
            // Clears every ball of the slot so old balls do not remain after its choices were
            // removed.
            ivOne.setVisibility(View.GONE);
            ivTwo.setVisibility(View.GONE);
            ivThree.setVisibility(View.GONE);
            ivFour.setVisibility(View.GONE);
            ivFive.setVisibility(View.GONE);
            ivSix.setVisibility(View.GONE);
            ivSeven.setVisibility(View.GONE);
        }
    }

    /**
     * Gives a view the image for the user's mic number and shows it; a null user leaves the view
     * as it was, even if another call made it visible.
     */
    private void showBall(RotateUserModel userModel, ImageView imageView)
    {
        if (userModel != null)
        {
            imgBall(imageView, userModel.getMic());
            imageView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Starts the looping spin on flBall and shows it; the listener set here decides at each loop
     * end whether to continue.
     */
    private void startBall()
    {
        try
        {
            // The loaded animation is kept and reused across rounds until dismiss sets it to null.
            if (rotate == null)
            {
                rotate = AnimationUtils.loadAnimation(mActivity, R.anim.anim_ball);
            }
            // The listener is set again on each start because a reused animation must still report
            // to the current listener.
            rotate.setAnimationListener(animationListener);
            flBall.setAnimation(rotate);
            flBall.startAnimation(rotate);
            flBall.setVisibility(View.VISIBLE);
        }
        catch (Resources.NotFoundException e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Builds the final turn only for slots 2 to 8: the angle is (end - 1) * 45 degrees and the
     * time (end - 1) * 250 ms, so end 5 turns 180 degrees in 1000 ms. With any other end it builds
     * nothing and endRotate keeps its earlier value.
     */
    private void endBall()
    {
        if (end > 1 && end < 9)
        {
            // The pivot at half width and half height of flBall makes it turn on its own centre;
            // eight slots of 45 degrees make a full circle.
            endRotate = new RotateAnimation(0, (end - 1) * 45, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            endRotate.setInterpolator(new LinearInterpolator());
            // A fixed 250 ms per slot with linear interpolation keeps the speed the same for every
            // winner.
            endRotate.setDuration((end - 1) * 250);
            endRotate.setAnimationListener(new Animation.AnimationListener()
            {
                @Override public void onAnimationStart(Animation animation)
                {
                }

                @Override public void onAnimationRepeat(Animation animation)
                {
                }

                // After the turn ends it stops and hides the ball, highlights the winner and
                // redraws the balls, like the slot 1 branch of the shared listener.
                @Override public void onAnimationEnd(Animation animation)
                {
                    try
                    {
                        if (flBall != null)
                        {
                            flBall.post(new Runnable()
                            {
                                @Override public void run()
                                {
                                    try
                                    {
                                        // end returns to 0 before the redraw so no later loop end
                                        // repeats this stop.
                                        end = 0;
                                        flBall.clearAnimation();
                                        flBall.setVisibility(View.GONE);

                                        refreshSelect();
                                        refreshBall();

                                        // The winner stays highlighted for 2000 ms, then
                                        // win_index_num goes back to 0 and the marker is hidden.
                                        flBall.postDelayed(new Runnable()
                                        {
                                            @Override public void run()
                                            {
                                                win_index_num = 0;
                                                refreshSelect();
                                            }
                                        }, 2000);
                                    }
                                    catch (Exception ex)
                                    {
                                        ex.printStackTrace();
                                    }
                                }
                            });
                        }
                    }
                    catch (Exception ex)
                    {
                        ex.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * Wraps content onto at most maxLine lines by measuring text with the view's own Paint,
     * inserting newlines where a line would overflow; each line from the fourth on is narrower by
     * an extra 12 dp.
     */
    private void autoSixSplitText(int maxLine, TextView tvTextView, String content)
    {
        try
        {
            // The check maxLine < 8 keeps j inside the seven-entry margins table; a null view does
            // nothing, and blank text or a maxLine outside 1 to 7 empties the label.
            if (tvTextView != null && !StringUtil.isBlank(content) && maxLine > 0 && maxLine < 8)
            {
                Paint tvPaint = tvTextView.getPaint();
                // Measures the view's width in pixels, so the wrap follows the label's real size
                // and not a fixed number.
                float tvWidth = SizeUtils.getMeasuredWidth(tvTextView);
                int index = 0, paintIndex = 0;
                StringBuilder stringBuilder = new StringBuilder();
                // dp inset per line: the first three lines use the full width, and lines four to
                // seven lose 12, 24, 36 and 48 dp.
                Integer[] margins = new Integer[]{0, 0, 0, 12, 24, 36, 48};
                // Each pass takes the rest of the text from index; on a density 1 screen with a
                // 100 px label and 10 px per character, 25 characters become 10 + newline + 10 +
                // newline + 5.
                for (int j = 0; j < maxLine; j++)
                {
                    String tempText = content.substring(index);
                    // When the whole rest fits within this line's width it is appended and the
                    // loop ends, so no trailing newline is added.
                    if (tvPaint.measureText(tempText) <= (tvWidth - SizeUtils.dp2px(margins[j])))
                    {
                        stringBuilder.append(tempText);
                        break;
                    }
                    else
                    {
                        // break the line where one more character would no longer fit
                        for (int i = 0; i < tempText.length(); i++)
                        {
                            // The check keeps nextstr one character longer than newstr without
                            // reading past the end of the text.
                            if (i + 2 <= tempText.length())
                            {
                                String newstr = tempText.substring(0, i + 1);
                                String nextstr = tempText.substring(0, i + 2);
                                // The first i where i + 1 characters fit but i + 2 do not gives
                                // the longest prefix that fits this line.
                                if (tvPaint.measureText(newstr) <= (tvWidth - SizeUtils.dp2px(margins[j]))
                                        && tvPaint.measureText(nextstr) > (tvWidth - SizeUtils.dp2px(margins[j])))
                                {
                                    // index moves past the characters just placed, so the next
                                    // pass starts on the following line's text.
                                    paintIndex = i + 1;
                                    index += paintIndex;
                                    stringBuilder.append(newstr).append("\n");
                                    break;
                                }
                            }
                        }
                    }
                }
                // Text still left after maxLine passes is not added, so the label shows at most
                // maxLine lines.
                tvTextView.setText(stringBuilder.toString());
            }
            else if (tvTextView != null)
            {
                // A blank message or an out-of-range maxLine empties the label.
                tvTextView.setText("");
            }
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    /**
     * Chooses the ball image from the user's mic number: 2 to 10 each have their own drawable, and
     * any other number uses corona_btn_ic_one.
     */
    private void imgBall(ImageView imageview, int userMic)
    {
        switch (userMic)
        {
            case 2:
                imageview.setBackgroundResource(R.drawable.corona_btn_ic_two);
                break;
            case 3:
                imageview.setBackgroundResource(R.drawable.corona_btn_ic_three);
                break;
            case 4:
                imageview.setBackgroundResource(R.drawable.corona_btn_ic_four);
                break;
            case 5:
                imageview.setBackgroundResource(R.drawable.corona_btn_ic_five);
                break;
            case 6:
                imageview.setBackgroundResource(R.drawable.corona_btn_ic_six);
                break;
            case 7:
                imageview.setBackgroundResource(R.drawable.corona_btn_ic_seven);
                break;
            case 8:
                imageview.setBackgroundResource(R.drawable.corona_btn_ic_eight);
                break;
            case 9:
                imageview.setBackgroundResource(R.drawable.corona_btn_ic_nine);
                break;
            case 10:
                imageview.setBackgroundResource(R.drawable.corona_btn_ic_ten);
                break;
            // Mic 1, 0, negatives and anything above 10 all fall back to corona_btn_ic_one.
            default:
                imageview.setBackgroundResource(R.drawable.corona_btn_ic_one);
                break;
        }
    }

    public void setMicPlaceModelList(List<MicPlaceModel> micPlaceModelList)
    {
        this.micPlaceModelList = micPlaceModelList;
    }

    /**
     * Read by onCreate on the first show and by refreshBall; later events replace it without any
     * setter.
     */
    public void setInfoModels(List<RotateInfoModel> infoModels)
    {
        // The previous list is dropped, not cleared, so the caller's lists keep their contents.
        this.infoModels = infoModels;
    }

    /**
     * Must be set before the first show to take effect in onCreate; rotateGameEvent reads it on
     * every event.
     */
    public void setType(int type)
    {
        this.type = type;
    }

    public void setCallBack(PokerSelectCallBack callBack)
    {
        this.callBack = callBack;
    }

    public void setPk_fa_wowoid(String pk_fa_wowoid)
    {
        this.pk_fa_wowoid = pk_fa_wowoid;
    }

    public void setUserModels(List<RotateUserModel> userModels)
    {
        // Like setInfoModels: the previous user list is dropped, not cleared.
        this.userModels = userModels;
    }

    public void setTvOne(TextView tvOne)
    {
        this.tvOne = tvOne;
    }

    /**
     * Only drawn when onCreate or a later refresh calls refreshSelect; setting it does not redraw.
     */
    public void setWin_index_num(int win_index_num)
    {
        this.win_index_num = win_index_num;
    }

    public void setWin_send_wowoid(String win_send_wowoid)
    {
        this.win_send_wowoid = win_send_wowoid;
    }

    public void setStart_num(String start_num)
    {
        this.start_num = start_num;
    }

    public void setLinkid(String linkid)
    {
        this.linkid = linkid;
    }

    public void setStep(int step)
    {
        this.step = step;
    }

    /**
     * Handles round events on the main thread while the dialog is started, but only in type 0;
     * each event first replaces step, start_num, linkid and pk_fa_wowoid.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void rotateGameEvent(RotateGameEvent event)
    {
        try
        {
            if (event != null && type == 0)
            {
                step = event.getStep();
                start_num = event.getStart_num();
                linkid = event.getLinkid();
                pk_fa_wowoid = event.getPk_fa_wowoid();
                // Step 1 starts a new round: new data and callback, ball stopped and hidden, no
                // highlight, balls redrawn and next hidden.
                if (event.getStep() == 1)
                {
                    micPlaceModelList = event.getModels();
                    infoModels = event.getMsg_list();
                    callBack = event.getCallBack();
                    flBall.clearAnimation();
                    flBall.setVisibility(View.GONE);
                    win_index_num = 0;
                    win_send_wowoid = "";
                    refreshSelect();
                    refreshBall();
                    tvNext.setVisibility(View.INVISIBLE);
                }
                else if (event.getStep() == 2)
                {
                    // The old highlight is cleared while win_index_num is still 0, and only then
                    // is the new value stored, so no slot shows highlighted during the spin.
                    win_index_num = 0;
                    refreshSelect();
                    win_index_num = event.getWin_index_num();
                    String send_wowoid = event.getSend_wowoid();
                    win_send_wowoid = "";
                    // The mic number picks the image on ivOne, the view bound to iv_one.
                    imgBall(ivOne, event.getMic());
                    flBall.clearAnimation();
                    // -1 keeps the shared listener restarting anim_ball until a step 3 event sets
                    // the stop slot.
                    end = -1;
                    startBall();
                    // Only the user whose id matches the event's send_wowoid sees stop, and the
                    // bottom bar is forced visible for them so the button can be reached.
                    if (mActivity.getSafeUser().getWowo_id().equals(send_wowoid))
                    {
                        tvStop.setVisibility(View.VISIBLE);
                        if (llBottom.getVisibility() == View.GONE)
                        {
                            llBottom.setVisibility(View.VISIBLE);
                        }
                    }
                    else
                    {
                        tvStop.setVisibility(View.INVISIBLE);
                    }
                }
                else if (event.getStep() == 3)
                {
                    // Step 3 stores the winner and the new data; the ball stops only when the
                    // current spin loop ends and the shared listener reads end.
                    win_index_num = event.getWin_index_num();
                    win_send_wowoid = event.getWin_send_wowoid();
                    micPlaceModelList = event.getModels();
                    userModels = event.getFlag_agree_list_mic();
                    infoModels = event.getMsg_list();
                    callBack = event.getCallBack();
                    // Copies the winning slot into end, so win index 5 makes the next loop end
                    // turn 180 degrees and stop, and 0 stops and hides the ball.
                    end = win_index_num;
                    // With no winner id or no users in flag_agree_list_mic, next is shown to the
                    // pk_fa_wowoid user at once.
                    if (StringUtil.isBlank(win_send_wowoid) || userModels == null || userModels.size() <= 0)
                    {
                        if (mActivity.getSafeUser().getWowo_id().equals(pk_fa_wowoid))
                        {
                            tvNext.setVisibility(View.VISIBLE);
                        }
                    }
                    else
                    {
                        // Otherwise next appears for the pk_fa_wowoid user only when the last user
                        // in the list has the winning send_wowoid.
                        RotateUserModel userModel = userModels.get(userModels.size() - 1);
                        if (userModel != null)
                        {
                            String send_wowoid = userModel.getSend_wowoid();
                            if (!StringUtil.isBlank(send_wowoid) && win_send_wowoid.equals(send_wowoid))
                            {
                                if (mActivity.getSafeUser().getWowo_id().equals(pk_fa_wowoid))
                                {
                                    tvNext.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    }
                    // Stop is hidden for everyone once the winner is known, as the spin can no
                    // longer be stopped.
                    tvStop.setVisibility(View.INVISIBLE);
                }
                else
                {
                    // Any other step redraws highlight and balls at once from the new data, with
                    // no animation.
                    micPlaceModelList = event.getModels();
                    infoModels = event.getMsg_list();
                    win_index_num = event.getWin_index_num();
                    win_send_wowoid = event.getWin_send_wowoid();
                    callBack = event.getCallBack();
                    refreshSelect();
                    refreshBall();
                }
                // Shown after each event, so the pk_fa_wowoid user keeps end and the bottom bar
                // even if the id changed in this event.
                if (mActivity.getSafeUser().getWowo_id().equals(pk_fa_wowoid))
                {
                    tvEnd.setVisibility(View.VISIBLE);
                    llBottom.setVisibility(View.VISIBLE);
                }
                // Events come only in type 0, which never uses tvSee, so it is hidden after each
                // event.
                tvSee.setVisibility(View.GONE);
            }
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    /**
     * Closes the dialog when a round-end event arrives, unless the activity is finishing or the
     * dialog is already hidden.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void rotateEndEvent(RotateEndEvent event)
    {
        try
        {
            // Checks isFinishing and isShowing first, so a late event does not dismiss a dialog
            // whose window is already gone.
            if (!mActivity.isFinishing() && isShowing())
            {
                dismiss();
            }
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }
}
