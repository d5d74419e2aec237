/*
 * Binds one cell of the flag game board from a FlagGameModel and picks one of three states. A cell
 * with winners shows a winner's country flag, a checked cell shows the selected box, and an open
 * cell shows the box, reacts to taps and lists its choices. Choices are keys turned into display
 * text through the map given by setMics. Each count from one to ten has its own view in the
 * layout, and at most one of them is shown per cell. The map is read only while binding, so
 * changing it affects a row only on its next bind. Taps on an open cell go to the callback set
 * through setCallBack.
 */
package com.lorrotro.sweetchat.room.flag.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.base.BaseActivity;
import com.lorrotro.sweetchat.callback.FlagGameCallBack;
import com.lorrotro.sweetchat.model.FlagGameModel;
import com.lorrotro.sweetchat.model.FlagUserModel;
import com.lorrotro.sweetchat.utils.glide.GlideUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jsoup.helper.StringUtil;

public class FlagGameAdapter extends BaseQuickAdapter<FlagGameModel, BaseViewHolder> {

    /**
     * Read when a cell is tapped, not when it is bound; while it is null, taps on open cells are
     * ignored.
     */
    private FlagGameCallBack callBack;

    /**
     * Maps each choice key to the text shown for it. It starts empty, so no choice text is written
     * until setMics supplies entries.
     */
    private Map<String, String> mics;

    private List<String> agreeList;


    /**
     * Supplies the current user, which is matched against the winners, and the context for image
     * loading.
     */
    private BaseActivity mActivity;


    /**
     * Every row uses item_flag_game, which must hold the box, the flag, the single text and all
     * ten numbered panels with their slots, because convert looks these up on each bind.
     */
    public FlagGameAdapter(BaseActivity activity) {
        super(R.layout.item_flag_game);
        this.mActivity = activity;
        mics = new HashMap<>();
        agreeList = new ArrayList<>();
    }

    /**
     * Each branch sets the visibility of every view it touches, because rows are recycled and
     * would otherwise keep a panel or flag from the cell they showed before. The order of checks
     * is fixed: a non-empty winner list takes precedence over the checked flag, and the checked
     * flag takes precedence over the choice list.
     */
    @Override
    protected void convert(final BaseViewHolder helper,final FlagGameModel flagGameModel) {

        // Any exception, such as a null model field or a missing view, is printed and ends binding
        // for this row only. Views set before the failure keep their new values, and the rest keep
        // whatever they showed last.
        try {
            // The row's outer frame is the tap target for open cells.
            FrameLayout allLayout = helper.getView(com.oaks.halanpro.R.id.rl_all);
            ImageView boxImage = helper.getView(R.id.iv_box);
            ImageView flagImage = helper.getView(R.id.iv_flag);
            TextView oneText = helper.getView(R.id.tv_one);
            FrameLayout twoLayout = helper.getView(R.id.fl_two);
            FrameLayout threeLayout = helper.getView(R.id.fl_three);
            FrameLayout fourLayout = helper.getView(R.id.fl_four);
            FrameLayout fiveLayout = helper.getView(R.id.fl_five);
            FrameLayout sixLayout = helper.getView(R.id.fl_six);
            FrameLayout sevenLayout = helper.getView(R.id.fl_seven);
            FrameLayout eightLayout = helper.getView(R.id.fl_eight);
            FrameLayout nineLayout = helper.getView(R.id.fl_nine);
            FrameLayout tenLayout = helper.getView(R.id.fl_ten);
            FrameLayout flagLayout = helper.getView(R.id.fl_flag);
            // Cleared first so that only the open-cell branch leaves a tap handler; a won or
            // checked cell reusing an open cell's row would otherwise still call back.
            allLayout.setOnClickListener(null);

            // A null or empty list means nobody has won this cell yet.
            List<FlagUserModel> win_indo = flagGameModel.getWin_userinfo();
            if (win_indo != null && win_indo.size() > 0) {
                String countryImage = "";
                // The current user's id is the receiver of equals below, so a null id throws, and
                // the catch stops binding; a null sender id on an entry only fails to match.
                String wowoId = mActivity.getSafeUser().getWowo_id();
                // Example: winners [id 7 with image a, id 9 with image b] and current user 9 give
                // b; user 5 matches nobody and falls back to a, the first entry.
                for (FlagUserModel flagUserModel : win_indo) {
                    String wowoId1 = flagUserModel.getSend_wowoid();
                    if (wowoId.equals(wowoId1)) {
                        countryImage = flagUserModel.getCountry_image();
                        break;
                    }
                }
                // The first winner's image is also used when the user's own entry has a blank
                // country image, not only when no entry matches.
                if (StringUtil.isBlank(countryImage)) {
                    countryImage = win_indo.get(0).getCountry_image();
                }

                // Loaded through GlideUtils with the activity as context; a blank string taken
                // from the first entry is passed on as it is.
                GlideUtils.loadImage(mActivity, countryImage, flagImage);

                // A won cell shows only the flag, so the box and every choice view are hidden. The
                // box's selected state is left as it was, since the box is not visible.
                boxImage.setVisibility(View.GONE);
                oneText.setVisibility(View.GONE);
                twoLayout.setVisibility(View.GONE);
                threeLayout.setVisibility(View.GONE);
                fourLayout.setVisibility(View.GONE);
                fiveLayout.setVisibility(View.GONE);
                sixLayout.setVisibility(View.GONE);
                sevenLayout.setVisibility(View.GONE);
                eightLayout.setVisibility(View.GONE);
                nineLayout.setVisibility(View.GONE);
                tenLayout.setVisibility(View.GONE);
                flagLayout.setVisibility(View.VISIBLE);

            } else {
                // A checked cell shows the selected box alone, with no flag, no choices and no tap
                // handler, because the handler was cleared above.
                if (flagGameModel.isChecked()) {
                    boxImage.setSelected(true);
                    flagLayout.setVisibility(View.GONE);
                    oneText.setVisibility(View.GONE);
                    twoLayout.setVisibility(View.GONE);
                    threeLayout.setVisibility(View.GONE);
                    fourLayout.setVisibility(View.GONE);
                    fiveLayout.setVisibility(View.GONE);
                    sixLayout.setVisibility(View.GONE);
                    sevenLayout.setVisibility(View.GONE);
                    eightLayout.setVisibility(View.GONE);
                    nineLayout.setVisibility(View.GONE);
                    tenLayout.setVisibility(View.GONE);
                    boxImage.setVisibility(View.VISIBLE);
                } else {
                    // An open cell gets an unselected box, no flag and a tap handler. One choice
                    // view is then picked by the size of the choice list.
                    boxImage.setSelected(false);
                    flagLayout.setVisibility(View.GONE);
                    boxImage.setVisibility(View.VISIBLE);

                    // The listener captures this bind's model, so a tap reports the model the row
                    // was last bound to.
                    allLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Exceptions thrown by the callback are printed here and not passed on
                            // to the click dispatch.
                            try {
                                if (callBack != null) {
                                    // The second argument is an empty string on every call from
                                    // this adapter.
                                    callBack.flagGameSelect(flagGameModel, "");
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });

                    // Each entry is a key into mics. The list's size, not its content, decides
                    // which view is shown.
                    List<String> choice = flagGameModel.getChoice();
                    if (choice != null) {
                        // Counts 1 through 10 each have a case, and any other count, including
                        // zero, falls to default. Every case hides all choice views except its
                        // own. Adding a panel therefore needs a GONE line in every other case, in
                        // default and in the null branch.
                        switch (choice.size()) {
                            case 1:
                                String str = choice.get(0);
                                // A blank key, or a key with no text in mics, leaves tv_one's
                                // current text in place; only a non-blank mapped value is written.
                                if (!StringUtil.isBlank(str)) {
                                    str = mics.get(str);
                                    if (!StringUtil.isBlank(str)) {
                                        oneText.setText(str);
                                    }
                                }
                                twoLayout.setVisibility(View.GONE);
                                threeLayout.setVisibility(View.GONE);
                                fourLayout.setVisibility(View.GONE);
                                fiveLayout.setVisibility(View.GONE);
                                sixLayout.setVisibility(View.GONE);
                                sevenLayout.setVisibility(View.GONE);
                                eightLayout.setVisibility(View.GONE);
                                nineLayout.setVisibility(View.GONE);
                                tenLayout.setVisibility(View.GONE);
                                // A single choice is shown in tv_one directly rather than in a
                                // framed panel.
                                oneText.setVisibility(View.VISIBLE);
                                break;
                            case 2:
                                // Slots are filled in list order, so choice i lands in slot i. In
                                // every case the loop bound equals the array length, so the slot
                                // index never runs past the array.
                                TextView[] textViews = new TextView[2];
                                textViews[0] = helper.getView(R.id.tv_two_one);
                                textViews[1] = helper.getView(R.id.tv_two_two);
                                // Example: choice [a, b] with mics {a→x, b→y} shows fl_two with
                                // tv_two_one set to x and tv_two_two set to y. If b had no entry,
                                // tv_two_two would keep the text it had before.
                                for (int i = 0; i < choice.size(); i++) {
                                    String str2 = choice.get(i);
                                    if (!StringUtil.isBlank(str2)) {
                                        str2 = mics.get(str2);
                                        if (!StringUtil.isBlank(str2)) {
                                            textViews[i].setText(str2);
                                        }
                                    }
                                }
                                oneText.setVisibility(View.GONE);
                                threeLayout.setVisibility(View.GONE);
                                fourLayout.setVisibility(View.GONE);
                                fiveLayout.setVisibility(View.GONE);
                                sixLayout.setVisibility(View.GONE);
                                sevenLayout.setVisibility(View.GONE);
                                eightLayout.setVisibility(View.GONE);
                                nineLayout.setVisibility(View.GONE);
                                tenLayout.setVisibility(View.GONE);
                                // Made visible only after tv_one and every other panel have been
                                // hidden.
                                twoLayout.setVisibility(View.VISIBLE);
                                break;
                            // Three choices fill tv_three_one to tv_three_three inside fl_three,
                            // by list index.
                            case 3:
                                TextView[] textViews3 = new TextView[3];
                                textViews3[0] = helper.getView(R.id.tv_three_one);
                                textViews3[1] = helper.getView(R.id.tv_three_two);
                                textViews3[2] = helper.getView(R.id.tv_three_three);
                                for (int i = 0; i < choice.size(); i++) {
                                    String str3 = choice.get(i);
                                    if (!StringUtil.isBlank(str3)) {
                                        str3 = mics.get(str3);
                                        if (!StringUtil.isBlank(str3)) {
                                            textViews3[i].setText(str3);
                                        }
                                    }
                                }
                                oneText.setVisibility(View.GONE);
                                twoLayout.setVisibility(View.GONE);
                                fourLayout.setVisibility(View.GONE);
                                fiveLayout.setVisibility(View.GONE);
                                sixLayout.setVisibility(View.GONE);
                                sevenLayout.setVisibility(View.GONE);
                                eightLayout.setVisibility(View.GONE);
                                nineLayout.setVisibility(View.GONE);
                                tenLayout.setVisibility(View.GONE);
                                threeLayout.setVisibility(View.VISIBLE);
                                break;
                            // Four choices map entries 0 to 3 onto tv_four_one to tv_four_four.
                            case 4:
                                TextView[] textViews4 = new TextView[4];
                                textViews4[0] = helper.getView(R.id.tv_four_one);
                                textViews4[1] = helper.getView(R.id.tv_four_two);
                                textViews4[2] = helper.getView(R.id.tv_four_three);
                                textViews4[3] = helper.getView(R.id.tv_four_four);
                                for (int i = 0; i < choice.size(); i++) {
                                    String str4 = choice.get(i);
                                    if (!StringUtil.isBlank(str4)) {
                                        str4 = mics.get(str4);
                                        if (!StringUtil.isBlank(str4)) {
                                            textViews4[i].setText(str4);
                                        }
                                    }
                                }
                                oneText.setVisibility(View.GONE);
                                twoLayout.setVisibility(View.GONE);
                                threeLayout.setVisibility(View.GONE);
                                fiveLayout.setVisibility(View.GONE);
                                sixLayout.setVisibility(View.GONE);
                                sevenLayout.setVisibility(View.GONE);
                                eightLayout.setVisibility(View.GONE);
                                nineLayout.setVisibility(View.GONE);
                                tenLayout.setVisibility(View.GONE);
                                fourLayout.setVisibility(View.VISIBLE);
                                break;
                            // Five choices use fl_five; its five slots take the mapped text of
                            // entries 0 to 4.
                            case 5:
                                TextView[] textViews5 = new TextView[5];
                                textViews5[0] = helper.getView(R.id.tv_five_one);
                                textViews5[1] = helper.getView(R.id.tv_five_two);
                                textViews5[2] = helper.getView(R.id.tv_five_three);
                                textViews5[3] = helper.getView(R.id.tv_five_four);
                                textViews5[4] = helper.getView(R.id.tv_five_five);
                                for (int i = 0; i < choice.size(); i++) {
                                    String str5 = choice.get(i);
                                    if (!StringUtil.isBlank(str5)) {
                                        str5 = mics.get(str5);
                                        if (!StringUtil.isBlank(str5)) {
                                            textViews5[i].setText(str5);
                                        }
                                    }
                                }
                                oneText.setVisibility(View.GONE);
                                twoLayout.setVisibility(View.GONE);
                                threeLayout.setVisibility(View.GONE);
                                fourLayout.setVisibility(View.GONE);
                                sixLayout.setVisibility(View.GONE);
                                sevenLayout.setVisibility(View.GONE);
                                eightLayout.setVisibility(View.GONE);
                                nineLayout.setVisibility(View.GONE);
                                tenLayout.setVisibility(View.GONE);
                                fiveLayout.setVisibility(View.VISIBLE);
                                break;
                            // Six choices use fl_six, and the same blank and missing-key rules
                            // apply to each of its six slots.
                            case 6:
                                TextView[] textViews6 = new TextView[6];
                                textViews6[0] = helper.getView(R.id.tv_six_one);
                                textViews6[1] = helper.getView(R.id.tv_six_two);
                                textViews6[2] = helper.getView(R.id.tv_six_three);
                                textViews6[3] = helper.getView(R.id.tv_six_four);
                                textViews6[4] = helper.getView(R.id.tv_six_five);
                                textViews6[5] = helper.getView(R.id.tv_six_six);
                                for (int i = 0; i < choice.size(); i++) {
                                    String str6 = choice.get(i);
                                    if (!StringUtil.isBlank(str6)) {
                                        str6 = mics.get(str6);
                                        if (!StringUtil.isBlank(str6)) {
                                            textViews6[i].setText(str6);
                                        }
                                    }
                                }
                                oneText.setVisibility(View.GONE);
                                twoLayout.setVisibility(View.GONE);
                                threeLayout.setVisibility(View.GONE);
                                fourLayout.setVisibility(View.GONE);
                                fiveLayout.setVisibility(View.GONE);
                                sevenLayout.setVisibility(View.GONE);
                                eightLayout.setVisibility(View.GONE);
                                nineLayout.setVisibility(View.GONE);
                                tenLayout.setVisibility(View.GONE);
                                sixLayout.setVisibility(View.VISIBLE);
                                break;
                            // Seven choices use fl_seven, whose slots run from tv_seven_one to
                            // tv_seven_seven.
                            case 7:
                                TextView[] textViews7 = new TextView[7];
                                textViews7[0] = helper.getView(R.id.tv_seven_one);
                                textViews7[1] = helper.getView(R.id.tv_seven_two);
                                textViews7[2] = helper.getView(R.id.tv_seven_three);
                                textViews7[3] = helper.getView(R.id.tv_seven_four);
                                textViews7[4] = helper.getView(R.id.tv_seven_five);
                                textViews7[5] = helper.getView(R.id.tv_seven_six);
                                textViews7[6] = helper.getView(R.id.tv_seven_seven);
                                for (int i = 0; i < choice.size(); i++) {
                                    String str7 = choice.get(i);
                                    if (!StringUtil.isBlank(str7)) {
                                        str7 = mics.get(str7);
                                        if (!StringUtil.isBlank(str7)) {
                                            textViews7[i].setText(str7);
                                        }
                                    }
                                }
                                oneText.setVisibility(View.GONE);
                                twoLayout.setVisibility(View.GONE);
                                threeLayout.setVisibility(View.GONE);
                                fourLayout.setVisibility(View.GONE);
                                fiveLayout.setVisibility(View.GONE);
                                sixLayout.setVisibility(View.GONE);
                                eightLayout.setVisibility(View.GONE);
                                nineLayout.setVisibility(View.GONE);
                                tenLayout.setVisibility(View.GONE);
                                sevenLayout.setVisibility(View.VISIBLE);
                                break;
                            // Eight choices use fl_eight, whose eight slots follow the list order.
                            case 8:
                                TextView[] textViews8 = new TextView[8];
                                textViews8[0] = helper.getView(R.id.tv_eight_one);
                                textViews8[1] = helper.getView(R.id.tv_eight_two);
                                textViews8[2] = helper.getView(R.id.tv_eight_three);
                                textViews8[3] = helper.getView(R.id.tv_eight_four);
                                textViews8[4] = helper.getView(R.id.tv_eight_five);
                                textViews8[5] = helper.getView(R.id.tv_eight_six);
                                textViews8[6] = helper.getView(R.id.tv_eight_seven);
                                textViews8[7] = helper.getView(R.id.tv_eight_eight);
                                for (int i = 0; i < choice.size(); i++) {
                                    String str8 = choice.get(i);
                                    if (!StringUtil.isBlank(str8)) {
                                        str8 = mics.get(str8);
                                        if (!StringUtil.isBlank(str8)) {
                                            textViews8[i].setText(str8);
                                        }
                                    }
                                }
                                oneText.setVisibility(View.GONE);
                                twoLayout.setVisibility(View.GONE);
                                threeLayout.setVisibility(View.GONE);
                                fourLayout.setVisibility(View.GONE);
                                fiveLayout.setVisibility(View.GONE);
                                sixLayout.setVisibility(View.GONE);
                                sevenLayout.setVisibility(View.GONE);
                                nineLayout.setVisibility(View.GONE);
                                tenLayout.setVisibility(View.GONE);
                                eightLayout.setVisibility(View.VISIBLE);
                                break;
                            // Nine choices use fl_nine, whose slots run from tv_nine_one to
                            // tv_nine_nine.
                            case 9:
                                TextView[] textViews9 = new TextView[9];
                                textViews9[0] = helper.getView(R.id.tv_nine_one);
                                textViews9[1] = helper.getView(R.id.tv_nine_two);
                                textViews9[2] = helper.getView(R.id.tv_nine_three);
                                textViews9[3] = helper.getView(R.id.tv_nine_four);
                                textViews9[4] = helper.getView(R.id.tv_nine_five);
                                textViews9[5] = helper.getView(R.id.tv_nine_six);
                                textViews9[6] = helper.getView(R.id.tv_nine_seven);
                                textViews9[7] = helper.getView(R.id.tv_nine_eight);
                                textViews9[8] = helper.getView(R.id.tv_nine_nine);
                                for (int i = 0; i < choice.size(); i++) {
                                    String str9 = choice.get(i);
                                    if (!StringUtil.isBlank(str9)) {
                                        str9 = mics.get(str9);
                                        if (!StringUtil.isBlank(str9)) {
                                            textViews9[i].setText(str9);
                                        }
                                    }
                                }
                                oneText.setVisibility(View.GONE);
                                twoLayout.setVisibility(View.GONE);
                                threeLayout.setVisibility(View.GONE);
                                fourLayout.setVisibility(View.GONE);
                                fiveLayout.setVisibility(View.GONE);
                                sixLayout.setVisibility(View.GONE);
                                sevenLayout.setVisibility(View.GONE);
                                eightLayout.setVisibility(View.GONE);
                                tenLayout.setVisibility(View.GONE);
                                nineLayout.setVisibility(View.VISIBLE);
                                break;
                            // Ten is the largest count with its own panel, fl_ten.
                            case 10:
                                TextView[] textViews10 = new TextView[10];
                                textViews10[0] = helper.getView(R.id.tv_ten_one);
                                textViews10[1] = helper.getView(R.id.tv_ten_two);
                                textViews10[2] = helper.getView(R.id.tv_ten_three);
                                textViews10[3] = helper.getView(R.id.tv_ten_four);
                                textViews10[4] = helper.getView(R.id.tv_ten_five);
                                textViews10[5] = helper.getView(R.id.tv_ten_six);
                                textViews10[6] = helper.getView(R.id.tv_ten_seven);
                                textViews10[7] = helper.getView(R.id.tv_ten_eight);
                                textViews10[8] = helper.getView(R.id.tv_ten_nine);
                                textViews10[9] = helper.getView(R.id.tv_ten_ten);
                                for (int i = 0; i < choice.size(); i++) {
                                    String str10 = choice.get(i);
                                    if (!StringUtil.isBlank(str10)) {
                                        str10 = mics.get(str10);
                                        if (!StringUtil.isBlank(str10)) {
                                            textViews10[i].setText(str10);
                                        }
                                    }
                                }
                                oneText.setVisibility(View.GONE);
                                twoLayout.setVisibility(View.GONE);
                                threeLayout.setVisibility(View.GONE);
                                fourLayout.setVisibility(View.GONE);
                                fiveLayout.setVisibility(View.GONE);
                                sixLayout.setVisibility(View.GONE);
                                sevenLayout.setVisibility(View.GONE);
                                eightLayout.setVisibility(View.GONE);
                                nineLayout.setVisibility(View.GONE);
                                tenLayout.setVisibility(View.VISIBLE);
                                break;
                            // Reached for an empty list or one longer than ten. The box stays
                            // visible and tappable, but no choice text is shown.
                            default:
                                oneText.setVisibility(View.GONE);
                                twoLayout.setVisibility(View.GONE);
                                threeLayout.setVisibility(View.GONE);
                                fourLayout.setVisibility(View.GONE);
                                fiveLayout.setVisibility(View.GONE);
                                sixLayout.setVisibility(View.GONE);
                                sevenLayout.setVisibility(View.GONE);
                                eightLayout.setVisibility(View.GONE);
                                nineLayout.setVisibility(View.GONE);
                                tenLayout.setVisibility(View.GONE);
                                break;
                        }
                    } else {
                        // A null choice list is handled like an empty one: all choice views are
                        // hidden, and the open box still takes taps.
                        oneText.setVisibility(View.GONE);
                        twoLayout.setVisibility(View.GONE);
                        threeLayout.setVisibility(View.GONE);
                        fourLayout.setVisibility(View.GONE);
                        fiveLayout.setVisibility(View.GONE);
                        sixLayout.setVisibility(View.GONE);
                        sevenLayout.setVisibility(View.GONE);
                        eightLayout.setVisibility(View.GONE);
                        nineLayout.setVisibility(View.GONE);
                        tenLayout.setVisibility(View.GONE);
                    }
                }
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores the given map itself, so later changes the caller makes to it show up on each row's
     * next bind. With a null map, every non-blank key lookup throws, and that row's binding stops
     * at the catch.
     */
    public void setMics(Map<String, String> mics) {
        this.mics = mics;
    }

    public void setCallBack(FlagGameCallBack callBack) {
        this.callBack = callBack;
    }

    public void setAgreeList(List<String> agreeList) {
        this.agreeList = agreeList;
    }
}
