/*
 * Fills each rank list row, numbered from 4 upward. Each row shows an avatar, a nickname, a gender
 * icon, a score, a horizontal strip of level and medal images, and an optional animated head frame
 * decoded from an SVGA URL. convert binds a row. getMedalInfoList collects the images from the
 * model, and showMedalInfo places them in a nested RecyclerView. A single clickTime field
 * throttles taps on every row before the user page opens.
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
import com.lorrotro.sweetchat.utils.MyCommonUtil;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.jsoup.helper.StringUtil;

/*
 * rank 页 fragment adapter
 * */
public class RankItemAdapter extends BaseMyQuickAdapter<RankModel, BaseViewHolder> {

    /**
     * Activity used for string lookups, intents, the medal adapter and the SVGA parser.
     */
    BaseActivity mContext;
    private RankItemCallBack itemCallBack;
    /**
     * Shared by all rows, so a tap on any row blocks taps on every row for 600 ms.
     */
    private long clickTime = 0L;

    public RankItemAdapter(BaseActivity context, List<RankModel> data) {
        super(context, R.layout.item_rank, data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final RankModel item) {

        TextView tvIndex = helper.getView(R.id.tv_rank_index);
        ImageView ivIcon = helper.getView(com.oaks.halanpro.R.id.iv_icon);
        RelativeLayout rlAll = helper.getView(com.oaks.halanpro.R.id.rl_all);
        TextView tvNickname = helper.getView(R.id.tv_nickname);
        ImageView ivSex = helper.getView(R.id.iv_sex);
        RecyclerView rvLevel = helper.getView(R.id.rv_level);
        TextView tvNum = helper.getView(R.id.tv_num);

        // Adapter position 0 shows "4", and position 2 shows "6".
        tvIndex.setText((helper.getAdapterPosition() + 4) + "");
        loadCircleImage(item.getIcon_url(), ivIcon, R.drawable.ic_defalt_head);
        tvNickname.setText(item.getNickname());
        // A sex of 1 gets the boy icon. Any other value, including 0, gets the girl icon.
        if (item.getSex() == 1) {
            ivSex.setBackgroundResource(R.drawable.ic_chatroom_gender_boy);
        } else {
            ivSex.setBackgroundResource(R.drawable.ic_chatroom_gender_gril);
        }
        // If the formatted count is blank, "0" is shown instead. The label and the number are
        // placed on two lines.
        String count = MyCommonUtil.getDecimalNumber(item.getCount_new());
        if (!StringUtil.isBlank(count)) {
            tvNum.setText(mContext.getString(R.string.rank_top_gap) + "\n" + count);
        } else {
            tvNum.setText(mContext.getString(R.string.rank_top_gap) + "\n0");
        }

        showMedalInfo(getMedalInfoList(item), rvLevel);

        rlAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap 400 ms after the last accepted one is ignored. A tap after 601 ms goes
                // through and resets clickTime.
                if (System.currentTimeMillis() - clickTime > 600) {
                    clickTime = System.currentTimeMillis();

                    // 跳转至个人中心
                    Intent intent = new Intent(mContext, HUserPageActivity.class);
                    // The profile screen receives the user's wowo id under the key "wowoid".
                    intent.putExtra("wowoid", item.getWowo_id());
                    launchActivity(intent);
                }
            }
        });

        try {
            /**
             *   头像 head_id
             * */
            final SVGAImageView svga_head = helper.getView(R.id.svga_head);
            // Rows are recycled, so the previous animation, drawable and tag are cleared first.
            // Otherwise a reused row could show another user's frame.
            svga_head.stopAnimation();
            svga_head.setImageDrawable(null);
            svga_head.setTag(null);
            if (!StringUtils.isEmpty(item.getMic_head_id())) {
                try {
                    SVGAParser parser = new SVGAParser(mContext);
                    svga_head.setVisibility(View.VISIBLE);
                    // 第二段为 svga 地址
                    String[] urls = item.getMic_head_id().split("###");
                    final String svgaUrl = urls[1];
                    // The tag records which URL this view now expects. It is checked when the
                    // asynchronous decode finishes.
                    svga_head.setTag(svgaUrl);
                    parser.decodeFromURL(new URL(svgaUrl), new SVGAParser.ParseCompletion() {
                        @Override
                        public void onComplete(SVGAVideoEntity svgaVideoEntity) {
                            // If the row was rebound while decoding, its tag holds another URL or
                            // null, and the late result is dropped.
                            if (!svgaUrl.equals(svga_head.getTag())) {
                                return;
                            }
                            try {
                                SVGADrawable drawable = new SVGADrawable(svgaVideoEntity);
                                svga_head.setImageDrawable(drawable);
                                svga_head.startAnimation();
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }

                        @Override
                        public void onError() {

                        }
                    });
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

    /*
     * 等级处理
     * */
    private List<MedalInfoModel> getMedalInfoList(RankModel info) {
        // The images are added in this order: wealth, charm and online level, then the user's
        // medals. Blank image strings are skipped, and a null info yields an empty list.
        List<MedalInfoModel> medalInfoModels = new ArrayList<>();
        if (null != info) {
            //财富等级
            String wealth_level_img = info.getWealth_level_img();
            if (!StringUtil.isBlank(wealth_level_img)) {
                MedalInfoModel model = new MedalInfoModel();
                model.setImg(wealth_level_img);
                medalInfoModels.add(model);
            }
            //魅力等级
            String charm_level_img = info.getCharm_level_img();
            if (!StringUtil.isBlank(charm_level_img)) {
                MedalInfoModel model = new MedalInfoModel();
                model.setImg(charm_level_img);
                medalInfoModels.add(model);
            }
            //在线等级
            String online_level_img = info.getOnline_level_img();
            if (!StringUtil.isBlank(online_level_img)) {
                MedalInfoModel model = new MedalInfoModel();
                model.setImg(online_level_img);
                medalInfoModels.add(model);
            }
            //徽章
            List<MedalInfoModel> list = info.getUser_medal();
            if (null != list && list.size() > 0) {
                medalInfoModels.addAll(list);
            }
        }

        return medalInfoModels;
    }

    /*
     * 展示等级数据
     * */
    private void showMedalInfo(List<MedalInfoModel> levelResultModels, RecyclerView rv_level) {
        // A new layout manager and a new MedalInfoAdapter are created on every bind. A null
        // RecyclerView is skipped.
        if (null != rv_level) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            rv_level.setLayoutManager(layoutManager);
            //尺寸固定
            rv_level.setHasFixedSize(true);
            //适配器
            MedalInfoAdapter adapter = new MedalInfoAdapter(mContext);
            adapter.bindToRecyclerView(rv_level);
            // An empty list leaves the strip visible but with nothing in it.
            adapter.setNewData(levelResultModels);
            rv_level.setVisibility(View.VISIBLE);
        }
    }

    public void setItemCallBack(RankItemCallBack itemCallBack) {
        this.itemCallBack = itemCallBack;
    }
}
