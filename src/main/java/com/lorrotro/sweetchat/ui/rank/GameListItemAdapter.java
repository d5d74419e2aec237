/*
 * Renders one ranked user per row in a game ranking list: rank number, round avatar, nickname,
 * gender icon, optional count, a horizontal strip of level images and medals, a row background
 * picked by rank type, and an optional animated head frame. convert runs for each row as it binds.
 * It builds the medal list through getMedalInfoList and hands it to showMedalInfo, which attaches
 * a fresh inner adapter. ranktype is read at bind time, so rows bound before setRanktype keep
 * their old background until they bind again. Tapping a row opens that user's page, and one
 * clickTime field shared by all rows throttles repeat taps.
 */
package com.lorrotro.sweetchat.ui.rank;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.base.BaseActivity;
import com.lorrotro.sweetchat.base.BaseMyQuickAdapter;
import com.lorrotro.sweetchat.callback.RankItemCallBack;
import com.lorrotro.sweetchat.model.MedalInfoModel;
import com.lorrotro.sweetchat.model.RankModel;
import com.lorrotro.sweetchat.ui.activity.mine.HUserPageActivity;
import com.lorrotro.sweetchat.ui.adapter.MedalInfoAdapter;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.jsoup.helper.StringUtil;

public class GameListItemAdapter extends BaseMyQuickAdapter<RankModel, BaseViewHolder> {
    /**
     * Hosting activity, used to build intents, launch screens, create the animation parser and
     * build the inner medal adapters.
     */
    private BaseActivity mContext;
    private RankItemCallBack itemCallBack;
    /**
     * Time in milliseconds of the last accepted row tap, shared by every row; 0 lets the first tap
     * through.
     */
    private long clickTime = 0;
    /**
     * Chooses the row background in convert: 2, 3 and 4 have their own drawables, and any other
     * value, including the initial 0, uses the first.
     */
    private int ranktype = 0;

    public GameListItemAdapter(BaseActivity mContext, List<RankModel> data) {
        super(mContext, R.layout.item_game_rank, data);
        this.mContext = mContext;
    }


    @Override
    protected void convert(BaseViewHolder helper, RankModel item) {
        final TextView tvRankIndex = ((TextView) helper.getView(R.id.tv_rank_index));
        final ImageView ivIcon = ((ImageView) helper.getView(com.oaks.halanpro.R.id.iv_icon));
        final RelativeLayout rlAll = ((RelativeLayout) helper.getView(com.oaks.halanpro.R.id.rl_all));
        final TextView tvNickname = ((TextView) helper.getView(R.id.tv_nickname));
        final ImageView ivSex = ((ImageView) helper.getView(R.id.iv_sex));
        final TextView tvNum = ((TextView) helper.getView(R.id.tv_num));
        final RecyclerView rvLevel = ((RecyclerView) helper.getView(R.id.rv_level));
        // Shown rank is adapter position plus 4, so position 0 reads "4" and position 5 reads "9".
        tvRankIndex.setText((helper.getAdapterPosition()+4) + "");
        loadCircleImage(item.getIcon_url(), ivIcon, R.drawable.ic_defalt_head);
        tvNickname.setText(item.getNickname());
        // Only sex 1 gets the boy icon; any other value, such as 0 or 2, gets the other icon.
        if (item.getSex() == 1) {
            ivSex.setBackgroundResource(R.drawable.ic_chatroom_gender_boy);
        } else {
            ivSex.setBackgroundResource(R.drawable.ic_chatroom_gender_gril);
        }
        List<MedalInfoModel> medalInfoList = getMedalInfoList(item);
        showMedalInfo(medalInfoList, rvLevel);
        String count = item.getCount();
        // A null, empty or whitespace-only count hides the view with GONE, so it takes no space in
        // the row.
        if (!StringUtil.isBlank(count)) {
            tvNum.setText(count);
            tvNum.setVisibility(View.VISIBLE);
        } else {
            tvNum.setVisibility(View.GONE);
        }
        switch (ranktype) {
            case 2:
                rlAll.setBackgroundResource(R.drawable.bg_item_game_rank_two);
                break;
            case 3:
                rlAll.setBackgroundResource(R.drawable.bg_item_game_rank_three);
                break;
            case 4:
                rlAll.setBackgroundResource(R.drawable.bg_item_game_rank_four);
                break;
            default:
                rlAll.setBackgroundResource(R.drawable.bg_item_game_rank_one);
                break;
        }
        rlAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 600 ms throttle: a tap at t=1000 is accepted and stored, one at 1400 is ignored
                // (400 ≤ 600), and one at 1700 is accepted. A quick tap on a different row is also
                // ignored, because clickTime is shared.
                if (System.currentTimeMillis() - clickTime > 600) {
                    clickTime = System.currentTimeMillis();
                    Intent intent = new Intent(mContext, HUserPageActivity.class);
                    // The profile screen receives the user id under the key "wowoid".
                    intent.putExtra("wowoid", item.getWowo_id());
                    mContext.launchActivity(intent);
                }
            }
        });
        try {
            SVGAImageView svga_head = helper.getView(R.id.svga_head);
            final String headId = item.getMic_head_id();
            // The tag records which head id this view now shows. When the view is recycled for
            // another row, the tag changes and a late decode result for the old row is dropped in
            // onComplete.
            svga_head.setTag(headId);
            // Stopping and clearing first keeps a recycled view from showing the previous row's
            // animation while the new one loads or when this row has none.
            svga_head.stopAnimation();
            svga_head.setImageDrawable(null);
            if (!StringUtils.isEmpty(item.getMic_head_id())) {
                try {
                    final SVGAParser parser = new SVGAParser(mContext);
                    svga_head.setVisibility(View.VISIBLE);
                    // The URL is the second "###"-separated part. Without a separator, head[1]
                    // throws; a malformed URL also throws. Both are caught below, which hides the
                    // view.
                    String[] head = item.getMic_head_id().split("###");
                    SVGAParser.ParseCompletion parseCompletion = new SVGAParser.ParseCompletion() {
                        @Override
                        public void onComplete(SVGAVideoEntity videoItem) {
                            try {
                                // Drops the result when the view has been rebound to a different
                                // head id since this decode started.
                                if (!headId.equals(svga_head.getTag())) {
                                    return;
                                }
                                SVGADrawable drawable = new SVGADrawable(videoItem);
                                svga_head.setImageDrawable(drawable);
                                svga_head.startAnimation();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onError() {

                        }
                    };
                    // The decode result arrives later through parseCompletion, not during this
                    // bind.
                    parser.decodeFromURL(new URL(head[1]), parseCompletion);
                } catch (Exception e) {
                    e.printStackTrace();
                    svga_head.setVisibility(View.INVISIBLE);
                }
            } else {
                svga_head.setVisibility(View.INVISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the medal strip in a fixed order: wealth, charm and online level images, each skipped
     * when blank, then all of the user's medals. A null info returns an empty list.
     */
    private List<MedalInfoModel> getMedalInfoList(RankModel info) {
        List<MedalInfoModel> medalInfoList = new ArrayList<>();
        if (info != null) {
            String wealth_level_img = info.getWealth_level_img();
            if (!StringUtil.isBlank(wealth_level_img)) {
                MedalInfoModel tempWealth = new MedalInfoModel();
                tempWealth.setImg(wealth_level_img);
                medalInfoList.add(tempWealth);
            }
            String charm_level_img = info.getCharm_level_img();
            if (!StringUtil.isBlank(charm_level_img)) {
                MedalInfoModel tempCharm = new MedalInfoModel();
                tempCharm.setImg(charm_level_img);
                medalInfoList.add(tempCharm);
            }
            String online_level_img = info.getOnline_level_img();
            if (!StringUtil.isBlank(online_level_img)) {
                MedalInfoModel tempOnline = new MedalInfoModel();
                tempOnline.setImg(online_level_img);
                medalInfoList.add(tempOnline);
            }
            List<MedalInfoModel> user_medal = info.getUser_medal();
            if (user_medal != null && user_medal.size() > 0) {
                medalInfoList.addAll(user_medal);
            }
        }
        return medalInfoList;
    }


    /**
     * Each call creates a new layout manager and MedalInfoAdapter for this row's RecyclerView, so
     * recycled rows never keep the previous row's medals. An empty list still leaves the strip
     * VISIBLE, and a null rvLevel does nothing.
     */
    private void showMedalInfo(List<MedalInfoModel> medalInfo, RecyclerView rvLevel) {
        if (rvLevel != null) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            rvLevel.setLayoutManager(linearLayoutManager);
            rvLevel.setHasFixedSize(true);
            MedalInfoAdapter medalInfoAdapter = new MedalInfoAdapter(mContext);
            medalInfoAdapter.bindToRecyclerView(rvLevel);
            medalInfoAdapter.setNewData(medalInfo);
            rvLevel.setVisibility(View.VISIBLE);
        }
    }

    public void setItemCallBack(RankItemCallBack itemCallBack) {
        this.itemCallBack = itemCallBack;
    }

    /**
     * Takes effect only for rows bound after the call, because convert reads ranktype during
     * binding.
     */
    public void setRanktype(int ranktype) {
        this.ranktype = ranktype;
    }
}
