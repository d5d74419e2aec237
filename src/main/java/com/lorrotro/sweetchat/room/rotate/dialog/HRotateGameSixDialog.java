/*
 * Runs a six-slot spinning game in a bottom-anchored dialog that lets touches pass to the activity
 * behind. It shows six text labels, up to four mic badges per slot, one selection marker per slot
 * and a spinning view. Data comes from the setters, which onCreate reads on first show, and from
 * RotateGameEvent posts on the main thread. Step 1 loads a round, step 2 starts an endless spin,
 * step 3 stores the result so the spin ends on it, and any other step redraws in place. The end
 * field ties the event handler, startBall, endBall and the animation listener together.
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

/**
 * Set the data through the setters before the first show(). onCreate runs once and reads
 * infoModels, type, pk_fa_wowoid and win_index_num only then. Later changes need an event, which
 * redraws through refreshSelect and refreshBall.
 */
public class HRotateGameSixDialog extends Dialog {

    private int step;
    private BaseActivity mActivity;
    private List<MicPlaceModel> micPlaceModelList;
    /**
     * Agree list from step-3 events. Its last entry's send id is compared with win_send_wowoid to
     * decide whether tvNext appears. dismiss clears this list object in place.
     */
    private List<RotateUserModel> userModels;
    /**
     * Holds one entry per slot, in slot order 0 to 5. getMsg gives the label text and getChoice
     * gives the badges. onCreate and refreshBall skip all slot drawing unless the size is exactly
     * 6.
     */
    private List<RotateInfoModel> infoModels;
    /**
     * Spin state, read by the animation listener each time a spin cycle ends. -1 loops the spin
     * again, above 1 runs endBall's final turn, 1 stops with no extra turn, and 0 stops and hides
     * the ball. It is set back to 0 when a spin finishes and on dismiss.
     */
    private int end = 0;
    /**
     * Uses R.style.dialog_style. The activity is kept for inflating, loading animations and
     * reading getSafeUser().getWowo_id(), which is compared against ids from events and setters.
     */
    public HRotateGameSixDialog(BaseActivity mActivity) {
        super(mActivity, R.style.dialog_style);
        this.mActivity = mActivity;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (window != null) {
            // requestFeature must come before any content is added, so setContentView is left to
            // the end of onCreate.
            window.requestFeature(Window.FEATURE_NO_TITLE);
            // FLAG_NOT_TOUCH_MODAL sends touches outside the dialog's bounds to the window behind,
            // so the room underneath stays usable while the game shows.
            window.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
        }

        View view = LayoutInflater.from(mActivity).inflate(R.layout.dialog_rotate_game_six, null);
        // ButterKnife fills the @Bind fields from the inflated layout. Every view access in this
        // class depends on this having run.
        ButterKnife.bind(this, view);
        try {
            // Labels, visibility rules and the first redraw apply only for exactly six entries.
            // With any other size the layout defaults stay, though the click listeners and
            // animationListener below are still created.
            if (infoModels != null && infoModels.size() == 6) {
                RotateInfoModel infoModel = infoModels.get(0);
                if (infoModel != null && !StringUtil.isBlank(infoModel.getMsg())) {
                    // 7 is the largest line count autoSixSplitText accepts, because its per-line
                    // inset table has seven entries.
                    autoSixSplitText(7, tvOne, infoModel.getMsg());
                }
                infoModel = infoModels.get(1);
                if (infoModel != null && !StringUtil.isBlank(infoModel.getMsg())) {
                    autoSixSplitText(7, tvTwo, infoModel.getMsg());
                }
                infoModel = infoModels.get(2);
                if (infoModel != null && !StringUtil.isBlank(infoModel.getMsg())) {
                    autoSixSplitText(7, tvThree, infoModel.getMsg());
                }
                infoModel = infoModels.get(3);
                if (infoModel != null && !StringUtil.isBlank(infoModel.getMsg())) {
                    autoSixSplitText(7, tvFour, infoModel.getMsg());
                }
                infoModel = infoModels.get(4);
                if (infoModel != null && !StringUtil.isBlank(infoModel.getMsg())) {
                    autoSixSplitText(7, tvFive, infoModel.getMsg());
                }
                infoModel = infoModels.get(5);
                if (infoModel != null && !StringUtil.isBlank(infoModel.getMsg())) {
                    autoSixSplitText(7, tvSix, infoModel.getMsg());
                }
                // type 1 is a view-only mode. Only tvSee, which just dismisses, is shown and the
                // bottom bar is hidden. rotateGameEvent also ignores every event while type is 1.
                if (type == 1) {
                    tvSee.setVisibility(View.VISIBLE);
                    llBottom.setVisibility(View.GONE);
                } else {
                    // In the normal mode the bottom bar with tvEnd is shown only to the user whose
                    // id equals pk_fa_wowoid. Other users keep the layout's default bottom-bar
                    // visibility.
                    if (mActivity.getSafeUser().getWowo_id().equals(pk_fa_wowoid)) {
                        tvEnd.setVisibility(View.VISIBLE);
                        llBottom.setVisibility(View.VISIBLE);
                        tvSee.setVisibility(View.GONE);
                    } else {
                        tvSee.setVisibility(View.GONE);
                    }
                }
                // A win_index_num given through the setter before show is highlighted here,
                // together with the badges of all six slots.
                refreshSelect();
                refreshBall();
            }


            tvSee.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });

            // With a callback set, the button hides itself before ok is reported, so it can't be
            // tapped twice. A later step-3 event shows it again. linkid and start_num come from
            // the setters or the latest handled event.
            tvNext.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (callBack != null) {
                        tvNext.setVisibility(View.INVISIBLE);
                        PokerSelectModel model = new PokerSelectModel();
                        model.setLinkid(linkid);
                        model.setStart_num(start_num);
                        callBack.ok(0, model);
                    }
                }
            });

            // Reports cancel with the same linkid and start_num pair. The button stays up until a
            // step-3 event hides it.
            tvStop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (callBack != null) {
                        PokerSelectModel model = new PokerSelectModel();
                        model.setLinkid(linkid);
                        model.setStart_num(start_num);
                        callBack.cancel(0, model);
                    }
                }
            });

            // Without a callback this tap does nothing, and the dialog stays open.
            tvEnd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (callBack != null) {
                        callBack.end(0, new PokerSelectModel());
                        HRotateGameSixDialog.this.dismiss();
                    }
                }
            });


            // Called when each spin cycle ends; the next move is chosen from end. The work is
            // posted to flBall, so it runs in a later main-thread pass and not inside the
            // animation's end callback.
            animationListener = new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    try {
                        if (flBall != null) {
                            flBall.post(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        // A fresh anim_ball instance is loaded for each cycle and
                                        // given this same listener. The spin therefore repeats
                                        // until an event changes end.
                                        if (end == -1) {
                                            //转圈
                                            rotate = AnimationUtils.loadAnimation(mActivity, R.anim.anim_ball);
                                            rotate.setAnimationListener(animationListener);
                                            flBall.setAnimation(rotate);
                                            flBall.startAnimation(rotate);
                                        } else if (end > 0) {
                                            // end above 1 runs a final turn of 60° per step past
                                            // slot 1. That turn's own listener in endBall finishes
                                            // the round.
                                            if (end > 1) {
                                                //减速
                                                endBall();
                                                flBall.setAnimation(endRotate);
                                                flBall.startAnimation(endRotate);
                                            } else {
                                                // end 1 needs no extra turn, since endBall's formula
                                                // would give 0°. The round ends here and the badges
                                                // and highlight are redrawn.
                                                end = 0;
                                                //结束
                                                flBall.clearAnimation();
                                                flBall.setVisibility(View.GONE);
                                                refreshSelect();
                                                refreshBall();
                                                // The highlight stays for 2000 ms. Then
                                                // win_index_num goes back to 0 and refreshSelect
                                                // hides every marker.
                                                flBall.postDelayed(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        win_index_num = 0;
                                                        refreshSelect();
                                                    }
                                                }, 2000);
                                            }
                                        } else {
                                            // end 0 stops and hides the ball without redrawing the
                                            // slots. This is the branch taken when dismiss resets
                                            // end before cancelling the animations.
                                            end = 0;
                                            //结束
                                            flBall.clearAnimation();
                                            flBall.setVisibility(View.GONE);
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

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            };
        } catch (Exception e) {
            e.printStackTrace();
        }

        setContentView(view);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with the unregister in onStop, so events arrive only while the dialog is started.
        EventUtil.register(this);
        try {
            Window window = getWindow();
            if (window != null) {
                WindowManager.LayoutParams params = window.getAttributes();
                if (params != null) {
                    params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    // With BOTTOM gravity, params.y is measured up from the screen's bottom edge.
                    // The full-width dialog therefore sits 60 dp above the bottom.
                    params.y = SizeUtils.dp2px(60);
                    params.gravity = Gravity.BOTTOM;
                    window.setAttributes(params);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventUtil.unregister(this);
    }

    @Override
    public void dismiss() {
        // super.dismiss runs first. The reset that follows leaves no highlight, pending spin or
        // old data for the next show.
        super.dismiss();
        try {
            // end is zeroed before the animations are cancelled. Cancelling a started animation
            // can report onAnimationEnd to its listener, which then takes the stop branch instead
            // of restarting the spin.
            end = 0;
            win_index_num = 0;
            win_send_wowoid = "";
            if (infoModels != null) {
                // clear() empties the list object itself, so every other holder of the same
                // reference also sees it empty. New lists must come from a setter or a step event
                // before the next redraw.
                infoModels.clear();
            }
            if (userModels != null) {
                userModels.clear();
            }
            // The spin animation is dropped as well as cancelled, so startBall loads a new
            // anim_ball next time.
            if (rotate != null) {
                rotate.cancel();
                rotate = null;
            }
            if (endRotate != null) {
                endRotate.cancel();
                endRotate = null;
            }
            flBall.clearAnimation();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    //自动换行
    private void autoSixSplitText(int s, final TextView tv, final String content) {
        // Breaks content into at most s lines, inserting a newline wherever a line's pixel width
        // would pass its limit, measured with the TextView's own Paint. s must be 1 to 7 and
        // content must not be blank; otherwise the text is cleared. Text beyond s lines is
        // dropped, and the last kept line then ends with a newline.
        try {
            //这里是获取TextView的画笔，它包含了TextView的字体大小等参数
            if (tv != null && !StringUtil.isBlank(content) && s > 0 && s < 8) {
                final Paint tvPaint = tv.getPaint();
                //tvWidth是TextView展示的宽度
                float tvWidth = SizeUtils.getMeasuredWidth(tv);
                //sbText是需要换行的文本
                final StringBuilder sbText = new StringBuilder();
                //用来记录截取的位置
                int start = 0;
                Integer[] integers = new Integer[]{0, 0, 12, 24, 36, 48, 60};
                //s表示最多展示的行数，每一行的可用宽度依次减去integers中对应的dp值
                for (int i = 0; i < s; i++) {
                    // Each pass works on the text not yet placed. start is the index of its first
                    // character within content.
                    String aotoLineText = content.substring(start);
                    //当剩余的长度小于一行的长度时，直接添加这串字符串，不需要判断了。
                    if (tvPaint.measureText(aotoLineText) <= tvWidth - SizeUtils.dp2px(integers[i])) {
                        // The rest fits within this line's limit. It is appended without a newline
                        // and no more lines are made.
                        sbText.append(aotoLineText);
                        break;
                    }
                    //先从头开始一个个截取，比较长度，找到一行能放下的最长字符串后添加到StringBuilder中并换行
                    for (int index = 0; index < aotoLineText.length(); index++) {
                        // The scan finds the longest prefix that fits: length index+1 fits and
                        // length index+2 does not. For example, with 20 px per character and a 276
                        // px limit, 13 characters measure 260 px and 14 measure 280 px, so the
                        // line takes 13 characters.
                        String strInWidth = aotoLineText.substring(0, index + 1);
                        // The final index is never a break point, because the whole remainder was
                        // already found too wide above.
                        if (index + 2 <= aotoLineText.length()) {
                            String str = aotoLineText.substring(0, index + 2);
                            if (tvPaint.measureText(strInWidth) <= tvWidth - SizeUtils.dp2px(integers[i]) && tvPaint.measureText(str) > tvWidth - SizeUtils.dp2px(integers[i])) {
                                // start moves past the characters just placed, so the next pass
                                // measures only what is left.
                                start += index + 1;
                                sbText.append(strInWidth);
                                sbText.append("\n");
                                break;
                            }
                        }
                    }
                }
                // If not even one character fits a line's limit, that pass adds nothing and start
                // stays put. The narrower later lines then add nothing either, so the text ends
                // early.
                tv.setText(sbText.toString());
            } else if (tv != null) {
                // Blank content or an out-of-range s clears any earlier label text.
                tv.setText("");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Shows the marker of the slot named by win_index_num (1 to 6) and hides the other five. 0 or
     * any other value hides all six. Callers set win_index_num first and then call this.
     */
    private void refreshSelect() {
        try {
            switch (win_index_num) {
                case 1:
                    ivOneSelect.setVisibility(View.VISIBLE);
                    ivTwoSelect.setVisibility(View.GONE);
                    ivThreeSelect.setVisibility(View.GONE);
                    ivFourSelect.setVisibility(View.GONE);
                    ivFiveSelect.setVisibility(View.GONE);
                    ivSixSelect.setVisibility(View.GONE);
                    break;
                case 2:
                    ivTwoSelect.setVisibility(View.VISIBLE);
                    ivOneSelect.setVisibility(View.GONE);
                    ivThreeSelect.setVisibility(View.GONE);
                    ivFourSelect.setVisibility(View.GONE);
                    ivFiveSelect.setVisibility(View.GONE);
                    ivSixSelect.setVisibility(View.GONE);
                    break;
                case 3:
                    ivThreeSelect.setVisibility(View.VISIBLE);
                    ivTwoSelect.setVisibility(View.GONE);
                    ivOneSelect.setVisibility(View.GONE);
                    ivFourSelect.setVisibility(View.GONE);
                    ivFiveSelect.setVisibility(View.GONE);
                    ivSixSelect.setVisibility(View.GONE);
                    break;
                case 4:
                    ivFourSelect.setVisibility(View.VISIBLE);
                    ivTwoSelect.setVisibility(View.GONE);
                    ivThreeSelect.setVisibility(View.GONE);
                    ivOneSelect.setVisibility(View.GONE);
                    ivFiveSelect.setVisibility(View.GONE);
                    ivSixSelect.setVisibility(View.GONE);
                    break;
                case 5:
                    ivFiveSelect.setVisibility(View.VISIBLE);
                    ivTwoSelect.setVisibility(View.GONE);
                    ivThreeSelect.setVisibility(View.GONE);
                    ivOneSelect.setVisibility(View.GONE);
                    ivSixSelect.setVisibility(View.GONE);
                    ivFourSelect.setVisibility(View.GONE);
                    break;
                case 6:
                    ivSixSelect.setVisibility(View.VISIBLE);
                    ivTwoSelect.setVisibility(View.GONE);
                    ivThreeSelect.setVisibility(View.GONE);
                    ivOneSelect.setVisibility(View.GONE);
                    ivFiveSelect.setVisibility(View.GONE);
                    ivFourSelect.setVisibility(View.GONE);
                    break;
                default:
                    ivOneSelect.setVisibility(View.GONE);
                    ivTwoSelect.setVisibility(View.GONE);
                    ivThreeSelect.setVisibility(View.GONE);
                    ivFourSelect.setVisibility(View.GONE);
                    ivFiveSelect.setVisibility(View.GONE);
                    ivSixSelect.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Redraws the badges of all six slots, but only when infoModels holds exactly six entries.
     * With any other size the badges keep what they showed before.
     */
    private void refreshBall() {
        try {
            if (infoModels != null && infoModels.size() == 6) {
                oneBall();
                twoBall();
                threeBall();
                fourBall();
                fiveBall();
                sixBall();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Places slot index 5's choice entries on its seven badge views according to their count. Two
     * entries use One and Two; three use One, Three, Two in that order; four use Four to Seven.
     * Any other count shows only the first entry, on Three. Views not used for a count are hidden,
     * extra entries are ignored, and an empty or missing list hides all seven.
     */
    private void sixBall() {
        // Called only from refreshBall, after its six-entry check, which get(5) relies on.
        RotateInfoModel infoModel = infoModels.get(5);
        if (infoModel != null && infoModel.getChoice() != null && infoModel.getChoice().size() > 0) {
            List<RotateUserModel> userModels = infoModel.getChoice();
            if (userModels.size() == 2) {
                // showBall skips a null entry without touching its view, so that view keeps its
                // earlier visibility and background.
                showBall(userModels.get(0), ivSixOne);
                showBall(userModels.get(1), ivSixTwo);
                ivSixThree.setVisibility(View.GONE);
                ivSixFour.setVisibility(View.GONE);
                ivSixFive.setVisibility(View.GONE);
                ivSixSix.setVisibility(View.GONE);
                ivSixSeven.setVisibility(View.GONE);
            } else if (userModels.size() == 3) {
                showBall(userModels.get(0), ivSixOne);
                showBall(userModels.get(1), ivSixThree);
                showBall(userModels.get(2), ivSixTwo);
                ivSixFour.setVisibility(View.GONE);
                ivSixFive.setVisibility(View.GONE);
                ivSixSix.setVisibility(View.GONE);
                ivSixSeven.setVisibility(View.GONE);
            } else if (userModels.size() == 4) {
                showBall(userModels.get(0), ivSixFour);
                showBall(userModels.get(1), ivSixFive);
                showBall(userModels.get(2), ivSixSix);
                showBall(userModels.get(3), ivSixSeven);
                ivSixOne.setVisibility(View.GONE);
                ivSixTwo.setVisibility(View.GONE);
                ivSixThree.setVisibility(View.GONE);
            } else {
                showBall(userModels.get(0), ivSixThree);
                ivSixOne.setVisibility(View.GONE);
                ivSixTwo.setVisibility(View.GONE);
                ivSixFour.setVisibility(View.GONE);
                ivSixFive.setVisibility(View.GONE);
                ivSixSix.setVisibility(View.GONE);
                ivSixSeven.setVisibility(View.GONE);
            }
        } else {
            ivSixOne.setVisibility(View.GONE);
            ivSixTwo.setVisibility(View.GONE);
            ivSixThree.setVisibility(View.GONE);
            ivSixFour.setVisibility(View.GONE);
            ivSixFive.setVisibility(View.GONE);
            ivSixSix.setVisibility(View.GONE);
            ivSixSeven.setVisibility(View.GONE);
        }
    }

    /**
     * Same placement rule as sixBall, for slot index 4 and the Five views.
     */
    private void fiveBall() {
        RotateInfoModel infoModel = infoModels.get(4);
        if (infoModel != null && infoModel.getChoice() != null && infoModel.getChoice().size() > 0) {
            List<RotateUserModel> userModels = infoModel.getChoice();
            if (userModels.size() == 2) {
                showBall(userModels.get(0), ivFiveOne);
                showBall(userModels.get(1), ivFiveTwo);
                ivFiveThree.setVisibility(View.GONE);
                ivFiveFour.setVisibility(View.GONE);
                ivFiveFive.setVisibility(View.GONE);
                ivFiveSix.setVisibility(View.GONE);
                ivFiveSeven.setVisibility(View.GONE);
            } else if (userModels.size() == 3) {
                showBall(userModels.get(0), ivFiveOne);
                showBall(userModels.get(1), ivFiveThree);
                showBall(userModels.get(2), ivFiveTwo);
                ivFiveFour.setVisibility(View.GONE);
                ivFiveFive.setVisibility(View.GONE);
                ivFiveSix.setVisibility(View.GONE);
                ivFiveSeven.setVisibility(View.GONE);
            } else if (userModels.size() == 4) {
                showBall(userModels.get(0), ivFiveFour);
                showBall(userModels.get(1), ivFiveFive);
                showBall(userModels.get(2), ivFiveSix);
                showBall(userModels.get(3), ivFiveSeven);
                ivFiveOne.setVisibility(View.GONE);
                ivFiveTwo.setVisibility(View.GONE);
                ivFiveThree.setVisibility(View.GONE);
            } else {
                showBall(userModels.get(0), ivFiveThree);
                ivFiveOne.setVisibility(View.GONE);
                ivFiveTwo.setVisibility(View.GONE);
                ivFiveFour.setVisibility(View.GONE);
                ivFiveFive.setVisibility(View.GONE);
                ivFiveSix.setVisibility(View.GONE);
                ivFiveSeven.setVisibility(View.GONE);
            }
        } else {
            ivFiveOne.setVisibility(View.GONE);
            ivFiveTwo.setVisibility(View.GONE);
            ivFiveThree.setVisibility(View.GONE);
            ivFiveFour.setVisibility(View.GONE);
            ivFiveFive.setVisibility(View.GONE);
            ivFiveSix.setVisibility(View.GONE);
            ivFiveSeven.setVisibility(View.GONE);
        }
    }

    /**
     * Same placement rule as sixBall, for slot index 3 and the Four views.
     */
    private void fourBall() {
        RotateInfoModel infoModel = infoModels.get(3);
        if (infoModel != null && infoModel.getChoice() != null && infoModel.getChoice().size() > 0) {
            List<RotateUserModel> userModels = infoModel.getChoice();
            if (userModels.size() == 2) {
                showBall(userModels.get(0), ivFourOne);
                showBall(userModels.get(1), ivFourTwo);
                ivFourThree.setVisibility(View.GONE);
                ivFourFour.setVisibility(View.GONE);
                ivFourFive.setVisibility(View.GONE);
                ivFourSix.setVisibility(View.GONE);
                ivFourSeven.setVisibility(View.GONE);
            } else if (userModels.size() == 3) {
                showBall(userModels.get(0), ivFourOne);
                showBall(userModels.get(1), ivFourThree);
                showBall(userModels.get(2), ivFourTwo);
                ivFourFour.setVisibility(View.GONE);
                ivFourFive.setVisibility(View.GONE);
                ivFourSix.setVisibility(View.GONE);
                ivFourSeven.setVisibility(View.GONE);
            } else if (userModels.size() == 4) {
                showBall(userModels.get(0), ivFourFour);
                showBall(userModels.get(1), ivFourFive);
                showBall(userModels.get(2), ivFourSix);
                showBall(userModels.get(3), ivFourSeven);
                ivFourOne.setVisibility(View.GONE);
                ivFourTwo.setVisibility(View.GONE);
                ivFourThree.setVisibility(View.GONE);
            } else {
                showBall(userModels.get(0), ivFourThree);
                ivFourOne.setVisibility(View.GONE);
                ivFourTwo.setVisibility(View.GONE);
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
     * Same placement rule as sixBall, for slot index 2 and the Three views.
     */
    private void threeBall() {
        RotateInfoModel infoModel = infoModels.get(2);
        if (infoModel != null && infoModel.getChoice() != null && infoModel.getChoice().size() > 0) {
            List<RotateUserModel> userModels = infoModel.getChoice();
            if (userModels.size() == 2) {
                showBall(userModels.get(0), ivThreeOne);
                showBall(userModels.get(1), ivThreeTwo);
                ivThreeThree.setVisibility(View.GONE);
                ivThreeFour.setVisibility(View.GONE);
                ivThreeFive.setVisibility(View.GONE);
                ivThreeSix.setVisibility(View.GONE);
                ivThreeSeven.setVisibility(View.GONE);
            } else if (userModels.size() == 3) {
                showBall(userModels.get(0), ivThreeOne);
                showBall(userModels.get(1), ivThreeThree);
                showBall(userModels.get(2), ivThreeTwo);
                ivThreeFour.setVisibility(View.GONE);
                ivThreeFive.setVisibility(View.GONE);
                ivThreeSix.setVisibility(View.GONE);
                ivThreeSeven.setVisibility(View.GONE);
            } else if (userModels.size() == 4) {
                showBall(userModels.get(0), ivThreeFour);
                showBall(userModels.get(1), ivThreeFive);
                showBall(userModels.get(2), ivThreeSix);
                showBall(userModels.get(3), ivThreeSeven);
                ivThreeOne.setVisibility(View.GONE);
                ivThreeTwo.setVisibility(View.GONE);
                ivThreeThree.setVisibility(View.GONE);
            } else {
                showBall(userModels.get(0), ivThreeThree);
                ivThreeOne.setVisibility(View.GONE);
                ivThreeTwo.setVisibility(View.GONE);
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
     * Same placement rule as sixBall, for slot index 1 and the Two views.
     */
    private void twoBall() {
        RotateInfoModel infoModel = infoModels.get(1);
        if (infoModel != null && infoModel.getChoice() != null && infoModel.getChoice().size() > 0) {
            List<RotateUserModel> userModels = infoModel.getChoice();
            if (userModels.size() == 2) {
                showBall(userModels.get(0), ivTwoOne);
                showBall(userModels.get(1), ivTwoTwo);
                ivTwoThree.setVisibility(View.GONE);
                ivTwoFour.setVisibility(View.GONE);
                ivTwoFive.setVisibility(View.GONE);
                ivTwoSix.setVisibility(View.GONE);
                ivTwoSeven.setVisibility(View.GONE);
            } else if (userModels.size() == 3) {
                showBall(userModels.get(0), ivTwoOne);
                showBall(userModels.get(1), ivTwoThree);
                showBall(userModels.get(2), ivTwoTwo);
                ivTwoFour.setVisibility(View.GONE);
                ivTwoFive.setVisibility(View.GONE);
                ivTwoSix.setVisibility(View.GONE);
                ivTwoSeven.setVisibility(View.GONE);
            } else if (userModels.size() == 4) {
                showBall(userModels.get(0), ivTwoFour);
                showBall(userModels.get(1), ivTwoFive);
                showBall(userModels.get(2), ivTwoSix);
                showBall(userModels.get(3), ivTwoSeven);
                ivTwoOne.setVisibility(View.GONE);
                ivTwoTwo.setVisibility(View.GONE);
                ivTwoThree.setVisibility(View.GONE);
            } else {
                showBall(userModels.get(0), ivTwoThree);
                ivTwoOne.setVisibility(View.GONE);
                ivTwoTwo.setVisibility(View.GONE);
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
     * Same placement rule as sixBall, for slot index 0 and the One views.
     */
    private void oneBall() {
        RotateInfoModel infoModel = infoModels.get(0);
        if (infoModel != null && infoModel.getChoice() != null && infoModel.getChoice().size() > 0) {
            List<RotateUserModel> userModels = infoModel.getChoice();
            if (userModels.size() == 2) {
                showBall(userModels.get(0), ivOneOne);
                showBall(userModels.get(1), ivOneTwo);
                ivOneThree.setVisibility(View.GONE);
                ivOneFour.setVisibility(View.GONE);
                ivOneFive.setVisibility(View.GONE);
                ivOneSix.setVisibility(View.GONE);
                ivOneSeven.setVisibility(View.GONE);
            } else if (userModels.size() == 3) {
                showBall(userModels.get(0), ivOneOne);
                showBall(userModels.get(1), ivOneThree);
                showBall(userModels.get(2), ivOneTwo);
                ivOneFour.setVisibility(View.GONE);
                ivOneFive.setVisibility(View.GONE);
                ivOneSix.setVisibility(View.GONE);
                ivOneSeven.setVisibility(View.GONE);
            } else if (userModels.size() == 4) {
                showBall(userModels.get(0), ivOneFour);
                showBall(userModels.get(1), ivOneFive);
                showBall(userModels.get(2), ivOneSix);
                showBall(userModels.get(3), ivOneSeven);
                ivOneOne.setVisibility(View.GONE);
                ivOneTwo.setVisibility(View.GONE);
                ivOneThree.setVisibility(View.GONE);
            } else {
                showBall(userModels.get(0), ivOneThree);
                ivOneOne.setVisibility(View.GONE);
                ivOneTwo.setVisibility(View.GONE);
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
     * Sets the badge from the entry's mic number and makes the view visible. For a null entry
     * nothing changes.
     */
    private void showBall(RotateUserModel model, ImageView iv) {
        if (model != null) {
            imgBall(iv, model.getMic());
            iv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Maps mic values 2 to 10 to their own drawables. 1, 0, negative values and anything above 10
     * all get corona_btn_ic_one. Only the background is set.
     */
    private void imgBall(ImageView iv, int mic) {
        switch (mic) {
            case 2:
                iv.setBackgroundResource(R.drawable.corona_btn_ic_two);
                break;
            case 3:
                iv.setBackgroundResource(R.drawable.corona_btn_ic_three);
                break;
            case 4:
                iv.setBackgroundResource(R.drawable.corona_btn_ic_four);
                break;
            case 5:
                iv.setBackgroundResource(R.drawable.corona_btn_ic_five);
                break;
            case 6:
                iv.setBackgroundResource(R.drawable.corona_btn_ic_six);
                break;
            case 7:
                iv.setBackgroundResource(R.drawable.corona_btn_ic_seven);
                break;
            case 8:
                iv.setBackgroundResource(R.drawable.corona_btn_ic_eight);
                break;
            case 9:
                iv.setBackgroundResource(R.drawable.corona_btn_ic_nine);
                break;
            case 10:
                iv.setBackgroundResource(R.drawable.corona_btn_ic_ten);
                break;
            default:
                iv.setBackgroundResource(R.drawable.corona_btn_ic_one);
                break;
        }
    }

    /**
     * Starts one anim_ball cycle on flBall and shows the ball. Callers set end to -1 first so
     * animationListener keeps restarting it. An existing animation object is reused; a new one is
     * loaded only when the field is null.
     */
    private void startBall() {
        try {

            if (rotate == null) {
                rotate = AnimationUtils.loadAnimation(mActivity, R.anim.anim_ball);
            }
            rotate.setAnimationListener(animationListener);
            flBall.setAnimation(rotate);
            flBall.startAnimation(rotate);
            flBall.setVisibility(View.VISIBLE);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the final turn for end 2 to 6 but does not start it: a linear rotation of 60° per
     * step past 1, at 333 ms per step. For example, end = 4 gives 180° over 999 ms. For any other
     * end value endRotate is left as it was, and the caller starts whatever it holds.
     */
    private void endBall() {
        if (end > 1) {
            if (end < 7) {
                endRotate = new RotateAnimation(0f, 60f * (end - 1),
                        Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                endRotate.setInterpolator(new LinearInterpolator());
                endRotate.setDuration(333 * (end - 1));
                // When the final turn completes, end goes back to 0 and the round finishes like
                // the end-1 branch. The ball is hidden, badges and highlight are redrawn, and the
                // highlight is cleared 2000 ms later.
                endRotate.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        try {
                            if (flBall != null) {
                                flBall.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            end = 0;
                                            //结束
                                            flBall.clearAnimation();
                                            flBall.setVisibility(View.GONE);
                                            refreshSelect();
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

                            }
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

    /**
     * Read in onCreate and rotateGameEvent. 1 selects the view-only mode, and 0, the default,
     * follows events.
     */
    public void setType(int type) {
        this.type = type;
    }

    /**
     * Step-1, step-3 and other-step events replace this callback with the one they carry. Step 2
     * keeps it.
     */
    public void setCallBack(PokerSelectCallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * Compared with the signed-in user's id to decide who sees tvEnd, tvNext and the bottom bar.
     * Every handled event overwrites it.
     */
    public void setPk_fa_wowoid(String pk_fa_wowoid) {
        this.pk_fa_wowoid = pk_fa_wowoid;
    }

    /**
     * As setInfoModels: the previous list is dropped, not cleared.
     */
    public void setUserModels(List<RotateUserModel> userModels) {
        this.userModels = userModels;
    }

    /**
     * ButterKnife.bind in onCreate assigns this field again from the layout, replacing a view set
     * here earlier.
     */
    public void setTvOne(TextView tvOne) {
        this.tvOne = tvOne;
    }

    /**
     * Takes effect at the next refreshSelect call. onCreate makes one when the data has six
     * entries.
     */
    public void setWin_index_num(int win_index_num) {
        this.win_index_num = win_index_num;
    }

    public void setWin_send_wowoid(String win_send_wowoid) {
        this.win_send_wowoid = win_send_wowoid;
    }

    /**
     * Sent back in the PokerSelectModel built by tvNext and tvStop. Every handled event overwrites
     * it.
     */
    public void setStart_num(String start_num) {
        this.start_num = start_num;
    }

    /**
     * Sent back with start_num by tvNext and tvStop. Every handled event overwrites it.
     */
    public void setLinkid(String linkid) {
        this.linkid = linkid;
    }

    public void setStep(int step) {
        this.step = step;
    }

    /**
     * Delivered on the main thread between onStart and onStop. Ignored in view-only mode.
     * Otherwise the shared ids are copied first, and then the step decides what is redrawn.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void rotateGameEvent(RotateGameEvent event) {
        try {
            if (event != null && type == 0) {
                step = event.getStep();
                start_num = event.getStart_num();
                linkid = event.getLinkid();
                pk_fa_wowoid = event.getPk_fa_wowoid();
                // Step 1 loads a new round. It replaces the data and callback, stops the spin,
                // clears the highlight, and hides tvNext until a step-3 result.
                if (event.getStep() == 1) {
                    //主播开始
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
                } else if (event.getStep() == 2) {
                    //发起
                    win_index_num = 0;
                    refreshSelect();
                    win_index_num = event.getWin_index_num();
                    String sendId = event.getSend_wowoid();
                    // ivOne shows the badge for the mic number carried by the event.
                    imgBall(ivOne, event.getMic());
                    flBall.clearAnimation();
                    // end is set to -1 before startBall so every finished cycle restarts.
                    // clearAnimation first drops whatever was running on flBall.
                    end = -1;
                    startBall();
                    // Only the user whose id equals the event's send id gets tvStop. For that user
                    // the bottom bar is shown if it was gone.
                    if (mActivity.getSafeUser().getWowo_id().equals(sendId)) {
                        tvStop.setVisibility(View.VISIBLE);
                        if (llBottom.getVisibility() == View.GONE) {
                            llBottom.setVisibility(View.VISIBLE);
                        }
                    } else {
                        tvStop.setVisibility(View.INVISIBLE);
                    }
                } else if (event.getStep() == 3) {
                    //停止发起
                    win_index_num = event.getWin_index_num();
                    win_send_wowoid = event.getWin_send_wowoid();
                    pk_fa_wowoid = event.getPk_fa_wowoid();
                    micPlaceModelList = event.getModels();
                    userModels = event.getFlag_agree_list_mic();
                    infoModels = event.getMsg_list();
                    callBack = event.getCallBack();
                    end = win_index_num;
                    // With a winner id and a non-empty agree list, tvNext appears for the
                    // pk_fa_wowoid user only when the list's last entry carries that same send id.
                    // With no winner id or an empty list it appears for that user in every case.
                    // This step never hides tvNext, so earlier visibility carries over.
                    if (!StringUtil.isBlank(win_send_wowoid) && userModels != null && userModels.size() > 0) {
                        RotateUserModel model = userModels.get(userModels.size() - 1);
                        if (model != null) {
                            String send_wowoid = model.getSend_wowoid();
                            if (!StringUtil.isBlank(send_wowoid) && win_send_wowoid.equals(send_wowoid) && mActivity.getSafeUser().getWowo_id().equals(pk_fa_wowoid)) {
                                tvNext.setVisibility(View.VISIBLE);
                            }
                        }
                    } else {
                        if (mActivity.getSafeUser().getWowo_id().equals(pk_fa_wowoid)) {
                            tvNext.setVisibility(View.VISIBLE);
                        }
                    }
                    // The spin is already stopping at this point, so the stop button is hidden for
                    // everyone.
                    tvStop.setVisibility(View.INVISIBLE);
                } else {
                    //其他
                    micPlaceModelList = event.getModels();
                    infoModels = event.getMsg_list();
                    win_index_num = event.getWin_index_num();
                    win_send_wowoid = event.getWin_send_wowoid();
                    callBack = event.getCallBack();
                    refreshSelect();
                    refreshBall();
                }
                // Runs after every handled step. The pk_fa_wowoid user gets tvEnd and the bottom
                // bar, and tvSee stays hidden in this mode.
                if (mActivity.getSafeUser().getWowo_id().equals(pk_fa_wowoid)) {
                    tvEnd.setVisibility(View.VISIBLE);
                    llBottom.setVisibility(View.VISIBLE);
                }
                tvSee.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Closes the dialog when a RotateEndEvent arrives, but only if the activity is not finishing
     * and the dialog is showing. dismiss then resets the state and clears the lists.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void rotateEndEvent(RotateEndEvent event) {
        try {
            if (!mActivity.isFinishing() && isShowing()) {
                dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Label views for slots 0 to 5 in order, filled by autoSixSplitText.
     */
    @Bind(R.id.tv_one)
    TextView tvOne;
    @Bind(R.id.tv_two)
    TextView tvTwo;
    @Bind(R.id.tv_three)
    TextView tvThree;
    @Bind(R.id.tv_four)
    TextView tvFour;
    @Bind(R.id.tv_five)
    TextView tvFive;
    @Bind(R.id.tv_six)
    TextView tvSix;
    @Bind(R.id.tv_see)
    TextView tvSee;
    /**
     * Badge view set from the mic number of a step-2 event.
     */
    @Bind(R.id.iv_one)
    ImageView ivOne;
    /**
     * The seven badge views of slot index 0, chosen by oneBall according to the choice count.
     * Slots 1 to 5 repeat this pattern with the Two to Six names.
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
    @Bind(R.id.iv_five_one)
    ImageView ivFiveOne;
    @Bind(R.id.iv_five_two)
    ImageView ivFiveTwo;
    @Bind(R.id.iv_five_three)
    ImageView ivFiveThree;
    @Bind(R.id.iv_five_four)
    ImageView ivFiveFour;
    @Bind(R.id.iv_five_five)
    ImageView ivFiveFive;
    @Bind(R.id.iv_five_six)
    ImageView ivFiveSix;
    @Bind(R.id.iv_five_seven)
    ImageView ivFiveSeven;
    @Bind(R.id.iv_six_one)
    ImageView ivSixOne;
    @Bind(R.id.iv_six_two)
    ImageView ivSixTwo;
    @Bind(R.id.iv_six_three)
    ImageView ivSixThree;
    @Bind(R.id.iv_six_four)
    ImageView ivSixFour;
    @Bind(R.id.iv_six_five)
    ImageView ivSixFive;
    @Bind(R.id.iv_six_six)
    ImageView ivSixSix;
    @Bind(R.id.iv_six_seven)
    ImageView ivSixSeven;
    @Bind(R.id.tv_next)
    TextView tvNext;
    @Bind(R.id.tv_stop)
    TextView tvStop;
    @Bind(R.id.tv_end)
    TextView tvEnd;
    /**
     * Selection markers, one per slot. refreshSelect shows at most one at a time.
     */
    @Bind(R.id.iv_one_select)
    ImageView ivOneSelect;
    @Bind(R.id.iv_two_select)
    ImageView ivTwoSelect;
    @Bind(R.id.iv_three_select)
    ImageView ivThreeSelect;
    @Bind(R.id.iv_four_select)
    ImageView ivFourSelect;
    @Bind(R.id.iv_five_select)
    ImageView ivFiveSelect;
    @Bind(R.id.iv_six_select)
    ImageView ivSixSelect;
    /**
     * Container that both spin animations run on. It is hidden whenever a spin ends.
     */
    @Bind(R.id.fl_ball)
    FrameLayout flBall;
    /**
     * Bottom bar holding the game buttons. Its visibility depends on type and on who matches
     * pk_fa_wowoid.
     */
    @Bind(R.id.ll_bottom)
    LinearLayout llBottom;
    private int type = 0;
    private PokerSelectCallBack callBack;
    private String pk_fa_wowoid;
    /**
     * 1 to 6 names the highlighted slot and 0 means none. step 3 also copies it into end.
     */
    private int win_index_num = 0;
    private String win_send_wowoid;
    private String start_num;
    private String linkid;
    /**
     * The current anim_ball cycle, replaced on each loop and set to null by dismiss.
     */
    private Animation rotate;
    /**
     * Shared by every anim_ball cycle so the loop decisions sit in one place. It is created in
     * onCreate.
     */
    private Animation.AnimationListener animationListener;
    /**
     * Final partial turn built by endBall, with its own listener that finishes the round.
     */
    private Animation endRotate;
}
