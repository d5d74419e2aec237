/*
 * Binds each series entry of a ranking list into one row: a title, up to four gift images, and up
 * to three pair-ranking sub-rows with a toggle that expands the second and third. convert first
 * rebinds the adapter's own view fields to the row being drawn, then calls setGiftList and
 * setRankList, and setRankList fills each sub-row through setRankItem. Because the fields are
 * shared by all rows, they point at the current row's views only during that call. Expansion is
 * read from the model's unfold flag, and the toggle only reports taps to the callback set by
 * setCallBack. Taps on the more button, on avatars and on the space link each launch a screen
 * through the owning BaseActivity.
 */
package com.lorrotro.sweetchat.ui.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.base.BaseActivity;
import com.lorrotro.sweetchat.callback.SeriesRankCallBack;
import com.lorrotro.sweetchat.model.LoveWallModel;
import com.lorrotro.sweetchat.model.SeriesGiftModel;
import com.lorrotro.sweetchat.model.SeriesRankModel;
import com.lorrotro.sweetchat.ui.activity.HNestActivity;
import com.lorrotro.sweetchat.ui.activity.HSeriesRankActivity;
import com.lorrotro.sweetchat.ui.activity.mine.HUserPageActivity;
import com.lorrotro.sweetchat.utils.glide.GlideUtils;

import java.util.List;

import org.jsoup.helper.StringUtil;

/**
 * Each list item is one SeriesRankModel, drawn with R.layout.item_series_rank.
 */
public class SeriesRankAdapter extends BaseQuickAdapter<SeriesRankModel, BaseViewHolder> {

    /**
     * Gift strip: the series title, four fixed image slots filled in order from the gift list, and
     * ivMore, which opens the full ranking of the series.
     */
    @Bind(R.id.tv_series)
    TextView tvSeries;
    @Bind(R.id.ll_gift)
    LinearLayout llGift;
    @Bind(R.id.iv_more)
    ImageView ivMore;
    @Bind(R.id.iv_gift_one)
    ImageView ivGiftOne;
    @Bind(R.id.iv_gift_two)
    ImageView ivGiftTwo;
    @Bind(R.id.iv_gift_three)
    ImageView ivGiftThree;
    @Bind(R.id.iv_gift_four)
    ImageView ivGiftFour;

    /**
     * Views of the first ranking sub-row; the Two and Three sets mirror them, and setRankItem
     * fills any one set from a LoveWallModel.
     */
    @Bind(R.id.tv_index_one)
    TextView tvIndexOne;
    @Bind(R.id.iv_icon_left_one)
    ImageView ivIconLeftOne;
    @Bind(R.id.tv_tag_left_one)
    TextView tvTagLeftOne;
    @Bind(R.id.tv_left_nickname_one)
    TextView tvLeftNicknameOne;
    @Bind(R.id.ll_top_one)
    LinearLayout llTopOne;
    @Bind(R.id.rl_left_one)
    RelativeLayout rlLeftOne;
    @Bind(R.id.iv_gx_level_icon_one)
    ImageView ivGxLevelIconOne;
    @Bind(R.id.tv_space_one)
    TextView tvSpaceOne;
    @Bind(R.id.iv_icon_right_one)
    ImageView ivIconRightOne;
    @Bind(R.id.tv_tag_right_one)
    TextView tvTagRightOne;
    @Bind(R.id.tv_right_nickname_one)
    TextView tvRightNicknameOne;
    @Bind(R.id.ll_top_right_one)
    LinearLayout llTopRightOne;
    @Bind(R.id.rl_right_one)
    RelativeLayout rlRightOne;
    @Bind(R.id.tv_qinmi_num_one)
    TextView tvQinmiNumOne;
    /**
     * Container of the whole first sub-row; setRankList toggles the visibility of this container,
     * not of the views inside it.
     */
    @Bind(R.id.rl_all_one)
    RelativeLayout rlAllOne;

    /**
     * Second sub-row, shown only when the model is expanded and has at least two ranks.
     */
    @Bind(R.id.tv_index_two)
    TextView tvIndexTwo;
    @Bind(R.id.iv_icon_left_two)
    ImageView ivIconLeftTwo;
    @Bind(R.id.tv_tag_left_two)
    TextView tvTagLeftTwo;
    @Bind(R.id.tv_left_nickname_two)
    TextView tvLeftNicknameTwo;
    @Bind(R.id.ll_top_two)
    LinearLayout llTopTwo;
    @Bind(R.id.rl_left_two)
    RelativeLayout rlLeftTwo;
    @Bind(R.id.iv_gx_level_icon_two)
    ImageView ivGxLevelIconTwo;
    @Bind(R.id.tv_space_two)
    TextView tvSpaceTwo;
    @Bind(R.id.iv_icon_right_two)
    ImageView ivIconRightTwo;
    @Bind(R.id.tv_tag_right_two)
    TextView tvTagRightTwo;
    @Bind(R.id.tv_right_nickname_two)
    TextView tvRightNicknameTwo;
    @Bind(R.id.ll_top_right_two)
    LinearLayout llTopRightTwo;
    @Bind(R.id.rl_right_two)
    RelativeLayout rlRightTwo;
    @Bind(R.id.tv_qinmi_num_two)
    TextView tvQinmiNumTwo;
    @Bind(R.id.rl_all_two)
    RelativeLayout rlAllTwo;

    /**
     * Third sub-row, shown only when the model is expanded and has at least three ranks.
     */
    @Bind(R.id.tv_index_three)
    TextView tvIndexThree;
    @Bind(R.id.iv_icon_left_three)
    ImageView ivIconLeftThree;
    @Bind(R.id.tv_tag_left_three)
    TextView tvTagLeftThree;
    @Bind(R.id.tv_left_nickname_three)
    TextView tvLeftNicknameThree;
    @Bind(R.id.ll_top_three)
    LinearLayout llTopThree;
    @Bind(R.id.rl_left_three)
    RelativeLayout rlLeftThree;
    @Bind(R.id.iv_gx_level_icon_three)
    ImageView ivGxLevelIconThree;
    @Bind(R.id.tv_space_three)
    TextView tvSpaceThree;
    @Bind(R.id.iv_icon_right_three)
    ImageView ivIconRightThree;
    @Bind(R.id.tv_tag_right_three)
    TextView tvTagRightThree;
    @Bind(R.id.tv_right_nickname_three)
    TextView tvRightNicknameThree;
    @Bind(R.id.ll_top_right_three)
    LinearLayout llTopRightThree;
    @Bind(R.id.rl_right_three)
    RelativeLayout rlRightThree;
    @Bind(R.id.tv_qinmi_num_three)
    TextView tvQinmiNumThree;
    @Bind(R.id.rl_all_three)
    RelativeLayout rlAllThree;
    /**
     * Expand/collapse toggle; its selected state mirrors the model's unfold flag, and it is hidden
     * when there are fewer than two ranks.
     */
    @Bind(R.id.iv_unfold)
    ImageView ivUnfold;

    /**
     * Owning activity, used as the image-loading context, for the score string lookup and to
     * launch every target screen.
     */
    private BaseActivity mActivity;
    /**
     * Receives expand/collapse taps; while it is null, taps on the toggle do nothing.
     */
    private SeriesRankCallBack callBack;

    /**
     * The activity is dereferenced whenever a rank sub-row is filled and on every click, so it has
     * to be non-null.
     */
    public SeriesRankAdapter(BaseActivity mActivity) {
        super(R.layout.item_series_rank);
        this.mActivity = mActivity;
    }

    /**
     * BaseQuickAdapter calls this once per bound row. Binding must come first because every step
     * below writes through the shared fields, which would otherwise still point at the previously
     * bound row.
     */
    @Override
    protected void convert(BaseViewHolder helper, SeriesRankModel item) {
        ButterKnife.bind(this, helper.itemView);
        // Captured here and baked into the toggle listener, so the callback receives the position
        // the row had when it was bound.
        final int adapterPosition = helper.getAdapterPosition();
        String name = item.getName();
        // A blank or null name clears the text explicitly, so a recycled row does not keep the
        // previous series' title.
        if (!StringUtil.isBlank(name)) {
            tvSeries.setText(name);
        } else {
            tvSeries.setText("");
        }
        // Gifts and ranks are applied independently; each helper sets visibility for all of its
        // slots, including when its list is empty.
        final List<SeriesGiftModel> gift_list = item.getGift_list();
        setGiftList(gift_list);
        List<LoveWallModel> rank = item.getRank();
        setRankList(item, rank, adapterPosition);
        // The listener is replaced on each bind, so it refers to the item currently shown in this
        // row.
        ivMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mActivity, HSeriesRankActivity.class);
                // Series id and name tell the opened screen which ranking to show; fromType is
                // always the fixed value 1 from this adapter.
                intent.putExtra("seriesId", item.getXi_lie());
                intent.putExtra("seriesName", item.getName());
                intent.putExtra("fromType", 1);
                mActivity.launchActivity(intent);
            }
        });
    }

    /**
     * Shows the gifts in list order, one per slot. Every branch sets the visibility of all four
     * slots because row views are recycled and would otherwise keep another row's state. A null
     * entry skips its image load, but its slot is still made visible.
     */
    private void setGiftList(List<SeriesGiftModel> list) {
        if (list != null && list.size() > 0) {
            int size = list.size();
            switch (size) {
                case 1:
                    SeriesGiftModel seriesGiftModelOne = list.get(0);
                    if (seriesGiftModelOne != null) {
                        String img = seriesGiftModelOne.getImg();
                        GlideUtils.loadImage(mActivity, img, ivGiftOne);
                    }
                    ivGiftTwo.setVisibility(View.GONE);
                    ivGiftThree.setVisibility(View.GONE);
                    ivGiftFour.setVisibility(View.GONE);
                    ivGiftOne.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    SeriesGiftModel seriesGiftModelOne2 = list.get(0);
                    if (seriesGiftModelOne2 != null) {
                        String img = seriesGiftModelOne2.getImg();
                        GlideUtils.loadImage(mActivity, img, ivGiftOne);
                    }
                    SeriesGiftModel seriesGiftModelTwo = list.get(1);
                    if (seriesGiftModelTwo != null) {
                        String img = seriesGiftModelTwo.getImg();
                        GlideUtils.loadImage(mActivity, img, ivGiftTwo);
                    }
                    ivGiftThree.setVisibility(View.GONE);
                    ivGiftFour.setVisibility(View.GONE);
                    ivGiftOne.setVisibility(View.VISIBLE);
                    ivGiftTwo.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    SeriesGiftModel seriesGiftModelOne3 = list.get(0);
                    if (seriesGiftModelOne3 != null) {
                        String img = seriesGiftModelOne3.getImg();
                        GlideUtils.loadImage(mActivity, img, ivGiftOne);
                    }
                    SeriesGiftModel seriesGiftModelTwo2 = list.get(1);
                    if (seriesGiftModelTwo2 != null) {
                        String img = seriesGiftModelTwo2.getImg();
                        GlideUtils.loadImage(mActivity, img, ivGiftTwo);
                    }
                    SeriesGiftModel seriesGiftModelThree = list.get(2);
                    if (seriesGiftModelThree != null) {
                        String img = seriesGiftModelThree.getImg();
                        GlideUtils.loadImage(mActivity, img, ivGiftThree);
                    }
                    ivGiftFour.setVisibility(View.GONE);
                    ivGiftOne.setVisibility(View.VISIBLE);
                    ivGiftTwo.setVisibility(View.VISIBLE);
                    ivGiftThree.setVisibility(View.VISIBLE);
                    break;
                case 4:
                // Four gifts and any larger list share this branch. Example: six gifts land here,
                // the first four are loaded, and entries at index 4 and 5 are not shown.
                default:
                    SeriesGiftModel seriesGiftModelOne4 = list.get(0);
                    if (seriesGiftModelOne4 != null) {
                        String img = seriesGiftModelOne4.getImg();
                        GlideUtils.loadImage(mActivity, img, ivGiftOne);
                    }
                    SeriesGiftModel seriesGiftModelTwo3 = list.get(1);
                    if (seriesGiftModelTwo3 != null) {
                        String img = seriesGiftModelTwo3.getImg();
                        GlideUtils.loadImage(mActivity, img, ivGiftTwo);
                    }
                    SeriesGiftModel seriesGiftModelThree2 = list.get(2);
                    if (seriesGiftModelThree2 != null) {
                        String img = seriesGiftModelThree2.getImg();
                        GlideUtils.loadImage(mActivity, img, ivGiftThree);
                    }
                    SeriesGiftModel seriesGiftModelFour = list.get(3);
                    if (seriesGiftModelFour != null) {
                        String img = seriesGiftModelFour.getImg();
                        GlideUtils.loadImage(mActivity, img, ivGiftFour);
                    }
                    ivGiftOne.setVisibility(View.VISIBLE);
                    ivGiftTwo.setVisibility(View.VISIBLE);
                    ivGiftThree.setVisibility(View.VISIBLE);
                    ivGiftFour.setVisibility(View.VISIBLE);
                    break;
            }
        } else {
            // A null or empty list hides all four slots.
            ivGiftOne.setVisibility(View.GONE);
            ivGiftTwo.setVisibility(View.GONE);
            ivGiftThree.setVisibility(View.GONE);
            ivGiftFour.setVisibility(View.GONE);
        }

    }

    /**
     * Fills up to three sub-rows from the rank list and applies the model's expansion state.
     * Sub-row one is visible whenever the list is non-empty; rows two and three appear only when
     * getUnfold() returns 1 and enough ranks exist. Example: two ranks with unfold 0 show row one
     * and a deselected toggle; with unfold 1 they show rows one and two and a selected toggle,
     * while row three stays hidden.
     */
    private void setRankList(final SeriesRankModel model, List<LoveWallModel> rank, final int adapterPosition) {
        if (rank != null && rank.size() > 0) {
            int size = rank.size();
            switch (size) {
                case 1:
                    LoveWallModel loveWallModelOne = rank.get(0);
                    setRankItem(loveWallModelOne, ivIconLeftOne, ivIconRightOne, ivGxLevelIconOne
                            , tvLeftNicknameOne, tvRightNicknameOne, tvTagLeftOne, tvTagRightOne
                            , tvQinmiNumOne, tvSpaceOne);
                    // A single rank has nothing to expand, so the toggle is hidden along with rows
                    // two and three.
                    rlAllTwo.setVisibility(View.GONE);
                    rlAllThree.setVisibility(View.GONE);
                    ivUnfold.setVisibility(View.GONE);
                    rlAllOne.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    LoveWallModel loveWallModelOne2 = rank.get(0);
                    setRankItem(loveWallModelOne2, ivIconLeftOne, ivIconRightOne, ivGxLevelIconOne
                            , tvLeftNicknameOne, tvRightNicknameOne, tvTagLeftOne, tvTagRightOne
                            , tvQinmiNumOne, tvSpaceOne);
                    LoveWallModel loveWallModelTwo = rank.get(1);
                    setRankItem(loveWallModelTwo, ivIconLeftTwo, ivIconRightTwo, ivGxLevelIconTwo
                            , tvLeftNicknameTwo, tvRightNicknameTwo, tvTagLeftTwo, tvTagRightTwo
                            , tvQinmiNumTwo, tvSpaceTwo);
                    rlAllOne.setVisibility(View.VISIBLE);
                    ivUnfold.setVisibility(View.VISIBLE);
                    rlAllThree.setVisibility(View.GONE);
                    // Only the value 1 counts as expanded; any other value collapses the row.
                    if (model.getUnfold() == 1) {
                        ivUnfold.setSelected(true);
                        rlAllTwo.setVisibility(View.VISIBLE);
                    } else {
                        ivUnfold.setSelected(false);
                        rlAllTwo.setVisibility(View.GONE);
                    }
                    // The toggle does not change any visibility itself. It passes the bound
                    // position and model to the callback, and rows two and three follow the unfold
                    // flag again only when this row is next bound.
                    ivUnfold.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (callBack != null) {
                                callBack.select(adapterPosition, model);
                            }
                        }
                    });
                    break;
                case 3:
                // Three ranks and any larger list share this branch; ranks past index 2 are not
                // shown.
                default:
                    LoveWallModel loveWallModelOne3 = rank.get(0);
                    setRankItem(loveWallModelOne3, ivIconLeftOne, ivIconRightOne, ivGxLevelIconOne
                            , tvLeftNicknameOne, tvRightNicknameOne, tvTagLeftOne, tvTagRightOne
                            , tvQinmiNumOne, tvSpaceOne);
                    LoveWallModel loveWallModelTwo2 = rank.get(1);
                    setRankItem(loveWallModelTwo2, ivIconLeftTwo, ivIconRightTwo, ivGxLevelIconTwo
                            , tvLeftNicknameTwo, tvRightNicknameTwo, tvTagLeftTwo, tvTagRightTwo
                            , tvQinmiNumTwo, tvSpaceTwo);
                    LoveWallModel loveWallModelThree = rank.get(2);
                    setRankItem(loveWallModelThree, ivIconLeftThree, ivIconRightThree, ivGxLevelIconThree
                            , tvLeftNicknameThree, tvRightNicknameThree, tvTagLeftThree, tvTagRightThree
                            , tvQinmiNumThree, tvSpaceThree);
                    rlAllOne.setVisibility(View.VISIBLE);
                    ivUnfold.setVisibility(View.VISIBLE);
                    // Rows two and three expand or collapse together, driven by the same flag.
                    if (model.getUnfold() == 1) {
                        ivUnfold.setSelected(true);
                        rlAllTwo.setVisibility(View.VISIBLE);
                        rlAllThree.setVisibility(View.VISIBLE);
                    } else {
                        ivUnfold.setSelected(false);
                        rlAllTwo.setVisibility(View.GONE);
                        rlAllThree.setVisibility(View.GONE);
                    }
                    ivUnfold.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (callBack != null) {
                                callBack.select(adapterPosition, model);
                            }
                        }
                    });
                    break;
            }
        } else {
            // With no ranks, every sub-row and the toggle are hidden, leaving only the title and
            // gifts.
            rlAllOne.setVisibility(View.GONE);
            rlAllTwo.setVisibility(View.GONE);
            rlAllThree.setVisibility(View.GONE);
            ivUnfold.setVisibility(View.GONE);
        }
    }

    /**
     * Writes one LoveWallModel into a sub-row's views and wires its clicks. A null model leaves
     * those views and listeners as the previous bind left them. Both avatars go through
     * GlideUtils.loadCircleImage with R.drawable.ic_defalt_head, while the level icon uses a plain
     * load.
     */
    private void setRankItem(final LoveWallModel model, ImageView ivIconLeft, ImageView ivIconRight, ImageView ivLevelIcon,
                             TextView tvLeftNickname, TextView tvRightNickname, TextView tvTagLeft, TextView tvTagRight,
                             TextView tvRankNum, TextView tvSpace) {
        if (model != null) {
            String icon_left = model.getLeft_icon();
            GlideUtils.loadCircleImage(mActivity, icon_left, ivIconLeft, R.drawable.ic_defalt_head);
            String icon_right = model.getRight_icon();
            GlideUtils.loadCircleImage(mActivity, icon_right, ivIconRight, R.drawable.ic_defalt_head);
            String qm_level_icon = model.getQm_level_icon();
            GlideUtils.loadImage(mActivity, qm_level_icon, ivLevelIcon);
            // Concatenating with "" turns a null nickname or tag into the text "null".
            tvLeftNickname.setText("" + model.getLeft_nickname());
            tvRightNickname.setText("" + model.getRight_nickname());
            String left_tag = model.getLeft_tag();
            tvTagLeft.setText("" + left_tag);
            tvTagRight.setText("" + model.getRight_tag());
            // The text is space-padded: with the resource string S and a getQm_num() of 520, it
            // reads " S 520 ".
            tvRankNum.setText(" " + mActivity.getString(R.string.peibanzhi_beb65ef57779e22117b40a6d5b4a101d) + " " + model.getQm_num() + " ");
            // tvSpace appears only for a left tag of exactly "cp" or "CP"; mixed case such as "Cp"
            // hides it.
            if ("cp".equals(left_tag) || "CP".equals(left_tag)) {
                tvSpace.setVisibility(View.VISIBLE);
            } else {
                tvSpace.setVisibility(View.GONE);
            }
            // Each avatar opens the user page for its own side, passing that side's id under the
            // key "wowoid".
            ivIconLeft.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(mActivity, HUserPageActivity.class);
                    intent.putExtra("wowoid", model.getLeft_wowoid());
                    mActivity.launchActivity(intent);
                }
            });
            ivIconRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(mActivity, HUserPageActivity.class);
                    intent.putExtra("wowoid", model.getRight_wowoid());
                    mActivity.launchActivity(intent);
                }
            });
            // The space link opens HNestActivity for the left user only, under the different key
            // "wowo_id". Its listener is set even while tvSpace is hidden.
            tvSpace.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(mActivity, HNestActivity.class);
                    intent.putExtra("wowo_id", model.getLeft_wowoid());
                    mActivity.launchActivity(intent);
                }
            });
        }
    }

    /**
     * Toggle listeners read this field at tap time, so replacing the callback also affects rows
     * that are already bound.
     */
    public void setCallBack(SeriesRankCallBack callBack) {
        this.callBack = callBack;
    }
}
