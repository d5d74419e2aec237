/*
 * Binds each cell of the box game grid to one of four looks: a flag image for items marked as flag
 * when a country image is set, a winner's country flag when the item has winners, a selected box
 * when the item is checked, or a clickable box labelled with its choices. The host supplies shared
 * state through the setters: the choice-to-label map, the click callback, the current user's id
 * that picks which winner's flag to show, and the country image. convert reads these fields at
 * bind time, so a setter affects rows only when they next bind, and woId must be set before any
 * item with winners binds.
 */
package com.lorrotro.sweetchat.room.box.adapter;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.callback.FlagGameCallBack;
import com.lorrotro.sweetchat.model.FlagGameModel;
import com.lorrotro.sweetchat.model.FlagUserModel;
import com.lorrotro.sweetchat.utils.glide.GlideUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jsoup.helper.StringUtil;

/**
 * Every look comes from one row layout, item_flag_game, by switching the visibility of its frames
 * rather than by separate view types.
 */
public class BoxGameAdapter extends BaseQuickAdapter<FlagGameModel, BaseViewHolder> {

    private Context mContext;
    /**
     * Null until setCallBack runs; the click handler checks for null, so taps before then do
     * nothing.
     */
    private FlagGameCallBack callBack;
    /**
     * Maps a choice value to the label text shown for it; it starts empty, so lookups made before
     * setMics return null and no labels are written.
     */
    private Map<String, String> mics;
    /**
     * Compared with each winner's send_wowoid to choose whose country image to show; it has no
     * default and is null until setWoId runs.
     */
    private String woId;
    /**
     * Image for items whose isFlag is true; while it is null or empty, such items fall through to
     * the winner, checked and choice branches like any other item.
     */
    private String country_image;

    /**
     * The base adapter inflates this layout for each row and calls convert whenever an item is
     * bound to it.
     */
    public BoxGameAdapter(Context context) {
        super(R.layout.item_flag_game);
        mContext = context;
        mics = new HashMap<>();
    }


    /**
     * Runs on every bind, including rebinds of recycled rows, so each branch sets the visibility
     * of every frame it relies on instead of trusting the layout's defaults. Branch order sets
     * precedence: flag with image first, then winners, then checked, then unchecked with choices.
     */
    @Override
    protected void convert(BaseViewHolder helper, final FlagGameModel item
    ) {
        // Any exception during binding, such as a null woId in the winner loop, is printed and
        // swallowed, so a bad item leaves its row only partly bound instead of breaking the list.
        try {
            FrameLayout rl_all = helper.getView(com.oaks.halanpro.R.id.rl_all);
            // A recycled row may still carry the listener from an earlier bind; clearing it first
            // means only the unchecked, no-winner branch ends up clickable.
            rl_all.setOnClickListener(null);
            ImageView ivbox = helper.getView(R.id.iv_box);
            ImageView ivFlag = helper.getView(R.id.iv_flag);
            TextView tv_big = helper.getView(R.id.tv_one);
            FrameLayout fl_two = helper.getView(R.id.fl_two);
            FrameLayout fl_three = helper.getView(R.id.fl_three);
            FrameLayout fl_four = helper.getView(R.id.fl_four);
            FrameLayout fl_five = helper.getView(R.id.fl_five);
            FrameLayout fl_six = helper.getView(R.id.fl_six);
            FrameLayout fl_seven = helper.getView(R.id.fl_seven);
            FrameLayout fl_eight = helper.getView(R.id.fl_eight);
            FrameLayout fl_nine = helper.getView(R.id.fl_nine);
            FrameLayout fl_ten = helper.getView(R.id.fl_ten);
            FrameLayout flFlag = helper.getView(R.id.fl_flag);
            // A null or empty winner list counts as no winners and sends the item on to the
            // checked and choice branches.
            List<FlagUserModel> win_userinfo = item.getWin_userinfo();
            // Example: with isFlag true and country_image set, the cell shows only that image;
            // with isFlag true but country_image empty, the item is judged by winners, checked
            // state and choices instead.
            if (item.isFlag() && !StringUtils.isEmpty(country_image)) {
                GlideUtils.loadImage(mContext, country_image, ivFlag);
                ivbox.setVisibility(View.GONE);
                tv_big.setVisibility(View.GONE);
                fl_two.setVisibility(View.GONE);
                fl_three.setVisibility(View.GONE);
                fl_four.setVisibility(View.GONE);
                fl_five.setVisibility(View.GONE);
                fl_six.setVisibility(View.GONE);
                fl_seven.setVisibility(View.GONE);
                fl_eight.setVisibility(View.GONE);
                fl_nine.setVisibility(View.GONE);
                fl_ten.setVisibility(View.GONE);
                flFlag.setVisibility(View.VISIBLE);
            } else {
                if (win_userinfo != null && win_userinfo.size() > 0) {
                    String flagUrl="";
                    // Searches for the winner whose send_wowoid equals woId; the break keeps that
                    // winner's image, and without a match flagUrl ends the loop empty.
                    for (FlagUserModel flagUserModel : win_userinfo) {
                        // A null woId throws here; the catch around the whole method swallows it
                        // and the row keeps whatever state it had before.
                        if(woId.equals(flagUserModel.getSend_wowoid())){
                            flagUrl=flagUserModel.getCountry_image();
                            break;
                        }
                        flagUrl="";
                    }
                    // Falls back to the first winner when no winner matches or the match has a
                    // blank image. Example: winners with send_wowoid "5" and "7" and woId "7" show
                    // the second winner's image; with woId "9" they show the first winner's.
                    flagUrl=StringUtil.isBlank(flagUrl)?win_userinfo.get(0).getCountry_image():flagUrl;
                    GlideUtils.loadImage(mContext, flagUrl, ivFlag);
                    // The box and every label frame are hidden so only the flag frame stays
                    // visible.
                    ivbox.setVisibility(View.GONE);
                    tv_big.setVisibility(View.GONE);
                    fl_two.setVisibility(View.GONE);
                    fl_three.setVisibility(View.GONE);
                    fl_four.setVisibility(View.GONE);
                    fl_five.setVisibility(View.GONE);
                    fl_six.setVisibility(View.GONE);
                    fl_seven.setVisibility(View.GONE);
                    fl_eight.setVisibility(View.GONE);
                    fl_nine.setVisibility(View.GONE);
                    fl_ten.setVisibility(View.GONE);
                    flFlag.setVisibility(View.VISIBLE);
                } else {
                    // Checked cells show the box in its selected state with no labels and no
                    // listener, so tapping a chosen cell does nothing.
                    if (item.isChecked()) {
                        ivbox.setSelected(true);
                        flFlag.setVisibility(View.GONE);
                        tv_big.setVisibility(View.GONE);
                        fl_two.setVisibility(View.GONE);
                        fl_three.setVisibility(View.GONE);
                        fl_four.setVisibility(View.GONE);
                        fl_five.setVisibility(View.GONE);
                        fl_six.setVisibility(View.GONE);
                        fl_seven.setVisibility(View.GONE);
                        fl_eight.setVisibility(View.GONE);
                        fl_nine.setVisibility(View.GONE);
                        fl_ten.setVisibility(View.GONE);
                        ivbox.setVisibility(View.VISIBLE);
                    } else {
                        // Clears the selected state a recycled row may keep from a checked item it
                        // showed earlier.
                        ivbox.setSelected(false);
                        flFlag.setVisibility(View.GONE);
                        ivbox.setVisibility(View.VISIBLE);
                        // The listener captures this row's item, so it is built again on each
                        // bind; taps report the item with an empty string as the second argument.
                        rl_all.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // An exception thrown by the callback is printed and swallowed, so
                                // it does not escape the click dispatch.
                                try {
                                    if (callBack != null) {
                                        callBack.flagGameSelect(item, "");
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                        // The number of choices picks the layout: one choice uses the single big
                        // label, two to ten use the frame with that many labels, and any other
                        // count shows none. Each choice is turned into its label through mics.
                        List<String> choices = item.getChoice();
                        if (choices != null) {
                            // Example: choices "a","b","c" with mics holding "a"→"1" and "c"→"3"
                            // show fl_three with "1" in the first slot and "3" in the third, while
                            // the second slot keeps whatever text it already held.
                            switch (choices.size()) {
                                case 1:
                                    String choice_one = choices.get(0);
                                    // A blank choice, or one whose mics entry is missing or blank,
                                    // leaves tv_big's current text in place.
                                    if (!StringUtil.isBlank(choice_one)) {
                                        String choice_one_mic = mics.get(choice_one);
                                        if (!StringUtil.isBlank(choice_one_mic)) {
                                            tv_big.setText(choice_one_mic);
                                        }
                                    }
                                    // Every other frame is hidden before tv_big is shown, so a
                                    // recycled row that last showed a different count is reset.
                                    fl_two.setVisibility(View.GONE);
                                    fl_three.setVisibility(View.GONE);
                                    fl_four.setVisibility(View.GONE);
                                    fl_five.setVisibility(View.GONE);
                                    fl_six.setVisibility(View.GONE);
                                    fl_seven.setVisibility(View.GONE);
                                    fl_eight.setVisibility(View.GONE);
                                    fl_nine.setVisibility(View.GONE);
                                    fl_ten.setVisibility(View.GONE);
                                    tv_big.setVisibility(View.VISIBLE);
                                    break;
                                case 2:
                                    TextView tv_two_one = helper.getView(R.id.tv_two_one);
                                    TextView tv_two_two = helper.getView(R.id.tv_two_two);

                                    // Slot order follows list order: choices.get(0) goes to the
                                    // first slot and choices.get(1) to the second.
                                    TextView[] tvs_two = {tv_two_one, tv_two_two};
                                    // In this case choices.size() is 2, matching the array length,
                                    // so the index never runs past the array.
                                    for (int i = 0; i < choices.size(); i++) {
                                        String choice = choices.get(i);
                                        if (!StringUtil.isBlank(choice)) {
                                            String choice_mic = mics.get(choice);
                                            if (!StringUtil.isBlank(choice_mic)) {
                                                tvs_two[i].setText(choice_mic);
                                            }
                                        }
                                    }
                                    // Hides the big label and frames three to ten, then shows
                                    // fl_two, undoing whatever count the row showed last.
                                    tv_big.setVisibility(View.GONE);
                                    fl_three.setVisibility(View.GONE);
                                    fl_four.setVisibility(View.GONE);
                                    fl_five.setVisibility(View.GONE);
                                    fl_six.setVisibility(View.GONE);
                                    fl_seven.setVisibility(View.GONE);
                                    fl_eight.setVisibility(View.GONE);
                                    fl_nine.setVisibility(View.GONE);
                                    fl_ten.setVisibility(View.GONE);
                                    fl_two.setVisibility(View.VISIBLE);
                                    break;
                                case 3:
                                    TextView tv_three_one = helper.getView(R.id.tv_three_one);
                                    TextView tv_three_two = helper.getView(R.id.tv_three_two);
                                    TextView tv_three_three = helper.getView(R.id.tv_three_three);
                                    // Three choices fill the three slots of fl_three in list
                                    // order; as in every case here, the array length equals the
                                    // case number, which keeps tvs_three[i] in bounds.
                                    TextView[] tvs_three = {tv_three_one, tv_three_two, tv_three_three};
                                    for (int i = 0; i < choices.size(); i++) {
                                        String choice = choices.get(i);
                                        if (!StringUtil.isBlank(choice)) {
                                            String choice_mic = mics.get(choice);
                                            if (!StringUtil.isBlank(choice_mic)) {
                                                tvs_three[i].setText(choice_mic);
                                            }
                                        }
                                    }
                                    // Only fl_three stays visible; the big label and every other
                                    // frame are hidden.
                                    tv_big.setVisibility(View.GONE);
                                    fl_two.setVisibility(View.GONE);
                                    fl_four.setVisibility(View.GONE);
                                    fl_five.setVisibility(View.GONE);
                                    fl_six.setVisibility(View.GONE);
                                    fl_seven.setVisibility(View.GONE);
                                    fl_eight.setVisibility(View.GONE);
                                    fl_nine.setVisibility(View.GONE);
                                    fl_ten.setVisibility(View.GONE);
                                    fl_three.setVisibility(View.VISIBLE);
                                    break;
                                case 4:
                                    TextView tv_four_one = helper.getView(R.id.tv_four_one);
                                    TextView tv_four_two = helper.getView(R.id.tv_four_two);
                                    TextView tv_four_three = helper.getView(R.id.tv_four_three);
                                    TextView tv_four_four = helper.getView(R.id.tv_four_four);
                                    // With four choices the i-th entry of the list lands in the
                                    // i-th slot of fl_four; a missing label leaves that slot's
                                    // earlier text.
                                    TextView[] tvs_four = {tv_four_one, tv_four_two, tv_four_three, tv_four_four};
                                    for (int i = 0; i < choices.size(); i++) {
                                        String choice = choices.get(i);
                                        if (!StringUtil.isBlank(choice)) {
                                            String choice_mic = mics.get(choice);
                                            if (!StringUtil.isBlank(choice_mic)) {
                                                tvs_four[i].setText(choice_mic);
                                            }
                                        }
                                    }
                                    tv_big.setVisibility(View.GONE);
                                    fl_two.setVisibility(View.GONE);
                                    fl_three.setVisibility(View.GONE);
                                    fl_five.setVisibility(View.GONE);
                                    fl_six.setVisibility(View.GONE);
                                    fl_seven.setVisibility(View.GONE);
                                    fl_eight.setVisibility(View.GONE);
                                    fl_nine.setVisibility(View.GONE);
                                    fl_ten.setVisibility(View.GONE);
                                    // fl_four is shown last, after every other label frame has
                                    // been hidden.
                                    fl_four.setVisibility(View.VISIBLE);
                                    break;
                                case 5:
                                    TextView tv_five_one = helper.getView(R.id.tv_five_one);
                                    TextView tv_five_two = helper.getView(R.id.tv_five_two);
                                    TextView tv_five_three = helper.getView(R.id.tv_five_three);
                                    TextView tv_five_four = helper.getView(R.id.tv_five_four);
                                    TextView tv_five_five = helper.getView(R.id.tv_five_five);
                                    // Five choices go into the five slots of fl_five; for example
                                    // a list whose fifth entry has no mics label leaves
                                    // tv_five_five unchanged.
                                    TextView[] tvs_five = {tv_five_one, tv_five_two, tv_five_three, tv_five_four, tv_five_five};
                                    for (int i = 0; i < choices.size(); i++) {
                                        String choice = choices.get(i);
                                        if (!StringUtil.isBlank(choice)) {
                                            String choice_mic = mics.get(choice);
                                            if (!StringUtil.isBlank(choice_mic)) {
                                                tvs_five[i].setText(choice_mic);
                                            }
                                        }
                                    }
                                    tv_big.setVisibility(View.GONE);
                                    fl_two.setVisibility(View.GONE);
                                    fl_three.setVisibility(View.GONE);
                                    fl_four.setVisibility(View.GONE);
                                    fl_six.setVisibility(View.GONE);
                                    fl_seven.setVisibility(View.GONE);
                                    fl_eight.setVisibility(View.GONE);
                                    fl_nine.setVisibility(View.GONE);
                                    fl_ten.setVisibility(View.GONE);
                                    // Shows fl_five alone after hiding the big label and the other
                                    // frames.
                                    fl_five.setVisibility(View.VISIBLE);
                                    break;
                                case 6:
                                    TextView tv_six_one = helper.getView(R.id.tv_six_one);
                                    TextView tv_six_two = helper.getView(R.id.tv_six_two);
                                    TextView tv_six_three = helper.getView(R.id.tv_six_three);
                                    TextView tv_six_four = helper.getView(R.id.tv_six_four);
                                    TextView tv_six_five = helper.getView(R.id.tv_six_five);
                                    TextView tv_six_six = helper.getView(R.id.tv_six_six);
                                    // Six choices fill fl_six slot by slot in list order; blank
                                    // choices are skipped without shifting later entries to
                                    // earlier slots.
                                    TextView[] tvs_six = {tv_six_one, tv_six_two, tv_six_three, tv_six_four, tv_six_five, tv_six_six};
                                    for (int i = 0; i < choices.size(); i++) {
                                        String choice = choices.get(i);
                                        if (!StringUtil.isBlank(choice)) {
                                            String choice_mic = mics.get(choice);
                                            if (!StringUtil.isBlank(choice_mic)) {
                                                tvs_six[i].setText(choice_mic);
                                            }
                                        }
                                    }
                                    tv_big.setVisibility(View.GONE);
                                    fl_two.setVisibility(View.GONE);
                                    fl_three.setVisibility(View.GONE);
                                    fl_four.setVisibility(View.GONE);
                                    fl_five.setVisibility(View.GONE);
                                    fl_seven.setVisibility(View.GONE);
                                    fl_eight.setVisibility(View.GONE);
                                    fl_nine.setVisibility(View.GONE);
                                    fl_ten.setVisibility(View.GONE);
                                    // Shows fl_six alone after hiding the big label and the other
                                    // frames.
                                    fl_six.setVisibility(View.VISIBLE);
                                    break;
                                case 7:
                                    TextView tv_seven_one = helper.getView(R.id.tv_seven_one);
                                    TextView tv_seven_two = helper.getView(R.id.tv_seven_two);
                                    TextView tv_seven_three = helper.getView(R.id.tv_seven_three);
                                    TextView tv_seven_four = helper.getView(R.id.tv_seven_four);
                                    TextView tv_seven_five = helper.getView(R.id.tv_seven_five);
                                    TextView tv_seven_six = helper.getView(R.id.tv_seven_six);
                                    TextView tv_seven_seven = helper.getView(R.id.tv_seven_seven);
                                    // Seven choices map one-to-one onto the seven slots of
                                    // fl_seven; the loop bound equals the array length.
                                    TextView[] tvs_seven = {tv_seven_one, tv_seven_two, tv_seven_three, tv_seven_four, tv_seven_five, tv_seven_six, tv_seven_seven};
                                    for (int i = 0; i < choices.size(); i++) {
                                        String choice = choices.get(i);
                                        if (!StringUtil.isBlank(choice)) {
                                            String choice_mic = mics.get(choice);
                                            if (!StringUtil.isBlank(choice_mic)) {
                                                tvs_seven[i].setText(choice_mic);
                                            }
                                        }
                                    }
                                    tv_big.setVisibility(View.GONE);
                                    fl_two.setVisibility(View.GONE);
                                    fl_three.setVisibility(View.GONE);
                                    fl_four.setVisibility(View.GONE);
                                    fl_five.setVisibility(View.GONE);
                                    fl_six.setVisibility(View.GONE);
                                    fl_eight.setVisibility(View.GONE);
                                    fl_nine.setVisibility(View.GONE);
                                    fl_ten.setVisibility(View.GONE);
                                    // Shows fl_seven alone after hiding the big label and the
                                    // other frames.
                                    fl_seven.setVisibility(View.VISIBLE);
                                    break;
                                case 8:
                                    TextView tv_eight_one = helper.getView(R.id.tv_eight_one);
                                    TextView tv_eight_two = helper.getView(R.id.tv_eight_two);
                                    TextView tv_eight_three = helper.getView(R.id.tv_eight_three);
                                    TextView tv_eight_four = helper.getView(R.id.tv_eight_four);
                                    TextView tv_eight_five = helper.getView(R.id.tv_eight_five);
                                    TextView tv_eight_six = helper.getView(R.id.tv_eight_six);
                                    TextView tv_eight_seven = helper.getView(R.id.tv_eight_seven);
                                    TextView tv_eight_eight = helper.getView(R.id.tv_eight_eight);
                                    // Eight choices map one-to-one onto the eight slots of
                                    // fl_eight, so choices.get(7) lands in tv_eight_eight.
                                    TextView[] tvs_eight = {tv_eight_one, tv_eight_two, tv_eight_three, tv_eight_four, tv_eight_five, tv_eight_six, tv_eight_seven, tv_eight_eight};
                                    for (int i = 0; i < choices.size(); i++) {
                                        String choice = choices.get(i);
                                        if (!StringUtil.isBlank(choice)) {
                                            String choice_mic = mics.get(choice);
                                            if (!StringUtil.isBlank(choice_mic)) {
                                                tvs_eight[i].setText(choice_mic);
                                            }
                                        }
                                    }
                                    tv_big.setVisibility(View.GONE);
                                    fl_two.setVisibility(View.GONE);
                                    fl_three.setVisibility(View.GONE);
                                    fl_four.setVisibility(View.GONE);
                                    fl_five.setVisibility(View.GONE);
                                    fl_six.setVisibility(View.GONE);
                                    fl_seven.setVisibility(View.GONE);
                                    fl_nine.setVisibility(View.GONE);
                                    fl_ten.setVisibility(View.GONE);
                                    // Shows fl_eight alone after hiding the big label and the
                                    // other frames.
                                    fl_eight.setVisibility(View.VISIBLE);
                                    break;
                                case 9:
                                    TextView tv_nine_one = helper.getView(R.id.tv_nine_one);
                                    TextView tv_nine_two = helper.getView(R.id.tv_nine_two);
                                    TextView tv_nine_three = helper.getView(R.id.tv_nine_three);
                                    TextView tv_nine_four = helper.getView(R.id.tv_nine_four);
                                    TextView tv_nine_five = helper.getView(R.id.tv_nine_five);
                                    TextView tv_nine_six = helper.getView(R.id.tv_nine_six);
                                    TextView tv_nine_seven = helper.getView(R.id.tv_nine_seven);
                                    TextView tv_nine_eight = helper.getView(R.id.tv_nine_eight);
                                    TextView tv_nine_nine = helper.getView(R.id.tv_nine_nine);
                                    // Nine choices map one-to-one onto the nine slots of fl_nine,
                                    // so choices.get(8) lands in tv_nine_nine.
                                    TextView[] tvs_nine = {tv_nine_one, tv_nine_two, tv_nine_three, tv_nine_four, tv_nine_five, tv_nine_six, tv_nine_seven, tv_nine_eight, tv_nine_nine};
                                    for (int i = 0; i < choices.size(); i++) {
                                        String choice = choices.get(i);
                                        if (!StringUtil.isBlank(choice)) {
                                            String choice_mic = mics.get(choice);
                                            if (!StringUtil.isBlank(choice_mic)) {
                                                tvs_nine[i].setText(choice_mic);
                                            }
                                        }
                                    }
                                    tv_big.setVisibility(View.GONE);
                                    fl_two.setVisibility(View.GONE);
                                    fl_three.setVisibility(View.GONE);
                                    fl_four.setVisibility(View.GONE);
                                    fl_five.setVisibility(View.GONE);
                                    fl_six.setVisibility(View.GONE);
                                    fl_seven.setVisibility(View.GONE);
                                    fl_eight.setVisibility(View.GONE);
                                    fl_ten.setVisibility(View.GONE);
                                    // Shows fl_nine alone after hiding the big label and the other
                                    // frames.
                                    fl_nine.setVisibility(View.VISIBLE);
                                    break;
                                case 10:
                                    TextView tv_ten_one = helper.getView(R.id.tv_ten_one);
                                    TextView tv_ten_two = helper.getView(R.id.tv_ten_two);
                                    TextView tv_ten_three = helper.getView(R.id.tv_ten_three);
                                    TextView tv_ten_four = helper.getView(R.id.tv_ten_four);
                                    TextView tv_ten_five = helper.getView(R.id.tv_ten_five);
                                    TextView tv_ten_six = helper.getView(R.id.tv_ten_six);
                                    TextView tv_ten_seven = helper.getView(R.id.tv_ten_seven);
                                    TextView tv_ten_eight = helper.getView(R.id.tv_ten_eight);
                                    TextView tv_ten_nine = helper.getView(R.id.tv_ten_nine);
                                    TextView tv_ten_ten = helper.getView(R.id.tv_ten_ten);
                                    // Ten is the largest count with its own frame; choices.get(9)
                                    // lands in tv_ten_ten.
                                    TextView[] tvs_ten = {tv_ten_one, tv_ten_two, tv_ten_three, tv_ten_four, tv_ten_five, tv_ten_six, tv_ten_seven, tv_ten_eight, tv_ten_nine, tv_ten_ten};
                                    for (int i = 0; i < choices.size(); i++) {
                                        String choice = choices.get(i);
                                        if (!StringUtil.isBlank(choice)) {
                                            String choice_mic = mics.get(choice);
                                            if (!StringUtil.isBlank(choice_mic)) {
                                                tvs_ten[i].setText(choice_mic);
                                            }
                                        }
                                    }
                                    tv_big.setVisibility(View.GONE);
                                    fl_two.setVisibility(View.GONE);
                                    fl_three.setVisibility(View.GONE);
                                    fl_four.setVisibility(View.GONE);
                                    fl_five.setVisibility(View.GONE);
                                    fl_six.setVisibility(View.GONE);
                                    fl_seven.setVisibility(View.GONE);
                                    fl_eight.setVisibility(View.GONE);
                                    fl_nine.setVisibility(View.GONE);
                                    // Shows fl_ten alone after hiding the big label and the other
                                    // frames.
                                    fl_ten.setVisibility(View.VISIBLE);
                                    break;
                                // Reached for an empty list or more than ten choices: every label
                                // frame is hidden and only the unselected box shows, still
                                // clickable through the listener set above.
                                default:
                                    tv_big.setVisibility(View.GONE);
                                    fl_two.setVisibility(View.GONE);
                                    fl_three.setVisibility(View.GONE);
                                    fl_four.setVisibility(View.GONE);
                                    fl_five.setVisibility(View.GONE);
                                    fl_six.setVisibility(View.GONE);
                                    fl_seven.setVisibility(View.GONE);
                                    fl_eight.setVisibility(View.GONE);
                                    fl_nine.setVisibility(View.GONE);
                                    fl_ten.setVisibility(View.GONE);
                                    break;
                            }
                        } else {
                            // A null choice list is handled like an empty one: no labels, only the
                            // clickable box.
                            tv_big.setVisibility(View.GONE);
                            fl_two.setVisibility(View.GONE);
                            fl_three.setVisibility(View.GONE);
                            fl_four.setVisibility(View.GONE);
                            fl_five.setVisibility(View.GONE);
                            fl_six.setVisibility(View.GONE);
                            fl_seven.setVisibility(View.GONE);
                            fl_eight.setVisibility(View.GONE);
                            fl_nine.setVisibility(View.GONE);
                            fl_ten.setVisibility(View.GONE);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces the lookup map by reference; rows already drawn keep their labels until they bind
     * again.
     */
    public void setMics(Map<String, String> mics) {
        this.mics = mics;
    }

    /**
     * Taps on unchecked cells go to this callback from then on, including on rows already bound,
     * since the click handler reads the field when the tap happens.
     */
    public void setCallBack(FlagGameCallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * Must be set before any item with winners binds, because the winner search calls equals on
     * it.
     */
    public void setWoId(String woId) {
        this.woId = woId;
    }

    /**
     * A null or empty value turns off the flag-item branch, so flagged items are drawn by the
     * remaining branches.
     */
    public void setCountry_image(String country_image) {
        this.country_image = country_image;
    }
}
