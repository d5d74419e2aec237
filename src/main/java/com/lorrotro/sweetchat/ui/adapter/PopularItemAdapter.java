/*
 * Binds a ranking list. Row 0 uses a header layout with a period label, rows 1 and 2 show place
 * badges, and later rows show their number. Backgrounds follow ranktype. Each row fills a
 * horizontal list of level and medal images, may play an animated head frame fetched from a URL,
 * and opens the user's profile on tap with an analytics event. convert reads ranktype and
 * mPosition, so setRanktype and setmPosition should be called before data is set;
 * getDefItemViewType and onCreateDefViewHolder pick the layout by position.
 */
package com.lorrotro.sweetchat.ui.adapter;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.base.BaseActivity;
import com.lorrotro.sweetchat.model.MedalInfoModel;
import com.lorrotro.sweetchat.model.RankModel;
import com.lorrotro.sweetchat.ui.activity.mine.HUserPageActivity;
import com.lorrotro.sweetchat.utils.MyCommonUtil;
import com.lorrotro.sweetchat.utils.glide.GlideUtils;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.jsoup.helper.StringUtil;

public class PopularItemAdapter extends BaseQuickAdapter<RankModel, BaseViewHolder> {

    private BaseActivity mActivity;

    /**
     * Chooses the background palette and the analytics key. Values 1, 2 and 3 have their own
     * branches, and every other value, including the default 0, takes the default one.
     */
    private int ranktype = 0;
    /**
     * Picks the header's period label: 1 gives the week text, 2 the total text, and anything else
     * the day text.
     */
    private int mPosition = 0;
    /**
     * One timestamp serves the whole adapter, so a tap on any row within 600 ms of the last
     * accepted tap on any row is ignored.
     */
    private long clickTime = 0;

    public PopularItemAdapter(BaseActivity activity) {
        // No layout id is given here; onCreateDefViewHolder inflates the layout for each view type
        // instead.
        super(new ArrayList());
        mActivity = activity;
    }


    @Override
    protected void convert(final BaseViewHolder helper, final RankModel item) {

        TextView tvRankIndex = (TextView) helper.getView(R.id.tv_rank_index);
        ImageView ivIndex = (ImageView) helper.getView(R.id.iv_index);
        ImageView ivIcon = (ImageView) helper.getView(com.oaks.halanpro.R.id.iv_icon);
        RelativeLayout rlAll = (RelativeLayout) helper.getView(com.oaks.halanpro.R.id.rl_all);
        TextView tvNickname = (TextView) helper.getView(R.id.tv_nickname);
        ImageView ivSex = (ImageView) helper.getView(R.id.iv_sex);
        TextView tvNum = (TextView) helper.getView(R.id.tv_num);
        RecyclerView rvLevel = (RecyclerView) helper.getView(R.id.rv_level);

        ImageView lineTop = (ImageView) helper.getView(R.id.line_top);
        ImageView lineBottom = (ImageView) helper.getView(R.id.line_bottom);

        // The holder's position at bind time drives the layout choice, the striping and the shown
        // rank number.
        final int position = helper.getAdapterPosition();

        GlideUtils.loadCircleImage(mActivity, item.getIcon_url(), ivIcon, R.drawable.ic_defalt_head);
        tvNickname.setText(item.getNickname());

        if (item.getSex() == 1) {
            ivSex.setBackgroundResource(R.drawable.ic_chatroom_gender_boy);
        } else {
            ivSex.setBackgroundResource(R.drawable.ic_chatroom_gender_gril);
        }

        List<MedalInfoModel> lists = getMedalInfoList(item);
        showMedalInfo(lists, rvLevel);

        // The bottom line shows only on the last row of a list with more than one row. With 5 rows
        // only position 4 gets it, and a lone header row never does.
        if (position != 0 && position == getItemCount() - 1) {
            lineBottom.setVisibility(View.VISIBLE);
        } else {
            lineBottom.setVisibility(View.GONE);
        }

        // Header row: it has no rank number, its label comes from mPosition and its background
        // drawable from ranktype.
        if (position == 0) {
            lineTop.setVisibility(View.GONE);
            tvRankIndex.setVisibility(View.GONE);
            switch (mPosition) {
                case 1:
                    tvNum.setText(R.string.rank_top_week);
                    break;
                case 2:
                    tvNum.setText(R.string.rank_top_total);
                    break;
                default:
                    tvNum.setText(R.string.rank_top_day);
                    break;
            }

            switch (ranktype) {
                case 1:
                    rlAll.setBackgroundResource(R.drawable.meili_bg4);
                    break;
                case 2:
                    rlAll.setBackgroundResource(R.drawable.xiaofeibang_bg4);
                    break;
                case 3:
                    rlAll.setBackgroundResource(R.drawable.fangjia_bg4);
                    break;
                default:
                    rlAll.setBackgroundResource(R.drawable.caifu_bg4);
                    break;
            }

        } else if (position == 1) {
            lineTop.setVisibility(View.VISIBLE);
            ivIndex.setImageResource(R.drawable.paihangbang_2);
            ivIndex.setVisibility(View.VISIBLE);
            tvRankIndex.setVisibility(View.GONE);

            // The count is formatted through MyCommonUtil; a blank result prints "0" under the gap
            // label instead.
            String count_new = MyCommonUtil.getDecimalNumber(item.getCount_new());
            if (!StringUtil.isBlank(count_new)) {
                tvNum.setText(mContext.getString(R.string.rank_top_gap) + "\n" + count_new);
            } else {
                tvNum.setText(mContext.getString(R.string.rank_top_gap) + "\n" + "0");
            }
            rlAll.setBackgroundResource(R.color.transparent);
        } else if (position == 2) {
            lineTop.setVisibility(View.GONE);
            ivIndex.setImageResource(R.drawable.paihangbang_3);
            ivIndex.setVisibility(View.VISIBLE);
            tvRankIndex.setVisibility(View.GONE);

            String count_new = MyCommonUtil.getDecimalNumber(item.getCount_new());
            if (!StringUtil.isBlank(count_new)) {
                tvNum.setText(mContext.getString(R.string.rank_top_gap) + "\n" + count_new);
            } else {
                tvNum.setText(mContext.getString(R.string.rank_top_gap) + "\n" + "0");
            }

            // Position 2 takes the tinted colour and position 1 stays transparent, so the striping
            // starts at the top: 1 clear, 2 tinted, 3 clear, 4 tinted.
            switch (ranktype) {
                case 1:
                    rlAll.setBackgroundColor(0xFF2F1D2B);
                    break;
                case 2:
                    rlAll.setBackgroundColor(0xFF352121);
                    break;
                case 3:
                    rlAll.setBackgroundColor(0xFF212A37);
                    break;
                default:
                    rlAll.setBackgroundColor(0xFF2A2113);
                    break;
            }
        } else {

            lineTop.setVisibility(View.GONE);
            // The shown rank is one-based; for example, position 3 shows "4".
            tvRankIndex.setText("" + (position + 1));
            tvRankIndex.setVisibility(View.VISIBLE);
            ivIndex.setVisibility(View.GONE);

            String count_new = MyCommonUtil.getDecimalNumber(item.getCount_new());
            if (!StringUtil.isBlank(count_new)) {
                tvNum.setText(mContext.getString(R.string.rank_top_gap) + "\n" + count_new);
            } else {
                tvNum.setText(mContext.getString(R.string.rank_top_gap) + "\n" + "0");
            }

            // Even positions get the ranktype colour and odd ones stay transparent, continuing the
            // pattern set by positions 1 and 2.
            if (position % 2 == 0) {
                switch (ranktype) {
                    case 1:
                        rlAll.setBackgroundColor(0xFF2F1D2B);
                        break;
                    case 2:
                        rlAll.setBackgroundColor(0xFF352121);
                        break;
                    case 3:
                        rlAll.setBackgroundColor(0xFF212A37);
                        break;
                    default:
                        rlAll.setBackgroundColor(0xFF2A2113);
                        break;
                }
            } else {
                rlAll.setBackgroundResource(R.color.transparent);
            }
        }

        rlAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // clickTime is updated before the launch, so a second tap within 600 ms does
                // nothing. For example, taps at 1000 ms and 1500 ms open one page, and a third tap
                // at 1700 ms opens another.
                if ((System.currentTimeMillis() - clickTime) > 600) {
                    clickTime = System.currentTimeMillis();
                    Intent intent = new Intent(mContext, HUserPageActivity.class);
                    intent.putExtra("wowoid", item.getWowo_id());
                    mActivity.launchActivity(intent);

                    // Type 3 logs a key containing "room"; the other types log their number, with
                    // 0 used for the default.
                    switch (ranktype) {
                        case 1:
                            point("home_rq_rank_1_click_outHead");
                            break;
                        case 2:
                            point("home_rq_rank_2_click_outHead");
                            break;
                        case 3:
                            point("home_rq_rank_room_click_outHead");
                            break;
                        default:
                            point("home_rq_rank_0_click_outHead");
                            break;
                    }
                }
            }
        });


        try {
            SVGAImageView svga_head = helper.getView(R.id.svga_head);
            String mic_head_id = item.getMic_head_id();
            // The tag records which frame this view should show. Rebinding a recycled holder
            // overwrites it before the asynchronous decode returns.
            svga_head.setTag(R.id.svga_head, mic_head_id);
            if(!StringUtils.isEmpty(mic_head_id)) {

                try {

                    SVGAParser svgaParser = new SVGAParser(mActivity);
                    svga_head.setVisibility(View.VISIBLE);

                    // The id carries the URL after "###" at index 1. Without that separator,
                    // split[1] throws and the catch below hides the view.
                    String[] split = mic_head_id.split("###");
                    SVGAParser.ParseCompletion parseCompletion = new SVGAParser.ParseCompletion() {
                        @Override
                        public void onComplete(SVGAVideoEntity SVGAVideoEntity) {
                            try {
                                // Drops the result if the holder has been rebound to a different
                                // frame id in the meantime, so a late decode does not paint over
                                // another user's row.
                                if (!mic_head_id.equals(svga_head.getTag(R.id.svga_head))) {
                                    return;
                                }
                                SVGADrawable drawable = new SVGADrawable(SVGAVideoEntity);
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

                    // onError is empty, so a failed download leaves the view visible with whatever
                    // it showed before.
                    svgaParser.decodeFromURL(new URL(split[1]), parseCompletion);
                } catch (Exception e) {
                    e.printStackTrace();
                    // Row 0 keeps its visibility. Other rows use INVISIBLE, which keeps the view's
                    // space in the layout.
                    if(position != 0) {
                        svga_head.setVisibility(View.INVISIBLE);
                    }
                }
            }else {
                if(position != 0) {
                    svga_head.setVisibility(View.INVISIBLE);
                }
            }
        }catch (Exception e) {
            // The outer catch covers the view lookup and the tag write, so a layout without
            // svga_head only prints a stack trace.
            e.printStackTrace();
        }
    }

    @Override
    protected int getDefItemViewType(int position) {
        // View type 1 marks the header row and 0 marks every other row; onCreateDefViewHolder maps
        // them to item_popular_one and item_popular_two.
        if (position == 0) {
            return 1;
        } else {
            return 0;
        }
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 1) {
            return createBaseViewHolder(parent, R.layout.item_popular_one);
        } else {
            return createBaseViewHolder(parent, R.layout.item_popular_two);
        }
    }

    /**
     * Builds the images in a fixed order: wealth, charm and online-time levels, each skipped when
     * blank, then all user medals. A null model gives an empty list.
     */
    private List<MedalInfoModel> getMedalInfoList(RankModel model) {
        List<MedalInfoModel> list = new ArrayList<>();

        if (model != null) {


            //财富
            String wealth_level_img = model.getWealth_level_img();
            if (!StringUtil.isBlank(wealth_level_img)) {
                MedalInfoModel infoModel = new MedalInfoModel();
                infoModel.setImg(wealth_level_img);
                list.add(infoModel);
            }
            //魅力
            String charm_level_img = model.getCharm_level_img();
            if (!StringUtil.isBlank(charm_level_img)) {
                MedalInfoModel infoModel = new MedalInfoModel();
                infoModel.setImg(charm_level_img);
                list.add(infoModel);
            }
            //在线时长
            String online_level_img = model.getOnline_level_img();
            if (!StringUtil.isBlank(online_level_img)) {
                MedalInfoModel infoModel = new MedalInfoModel();
                infoModel.setImg(online_level_img);
                list.add(infoModel);
            }
            //勋章
            List<MedalInfoModel> user_medal = model.getUser_medal();
            if (user_medal != null && user_medal.size() > 0) {
                list.addAll(user_medal);
            }
        }
        return list;
    }

    private void showMedalInfo(List<MedalInfoModel> list, RecyclerView rv) {
        // A new layout manager and MedalInfoAdapter are created on every bind, replacing whatever
        // the recycled row had, and the list is made visible even when empty.
        if (rv != null) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            rv.setLayoutManager(linearLayoutManager);
            rv.setHasFixedSize(true);

            MedalInfoAdapter mAdapter = new MedalInfoAdapter(mActivity);
            mAdapter.bindToRecyclerView(rv);//给RecyclerView设置adapter

            mAdapter.setNewData(list);

            rv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sends the event only while the activity is alive, and any exception from goPoint is printed
     * rather than thrown.
     */
    private void point(String key) {
        try {
            if (mActivity != null && !mActivity.isFinishing()) {
                mActivity.goPoint(key);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only rows bound after the call use the new value; this class does not refresh existing rows
     * itself.
     */
    public void setRanktype(int ranktype) {
        this.ranktype = ranktype;
    }

    public void setmPosition(int mPosition) {
        this.mPosition = mPosition;
    }
}
