/*
 * Binds user search results: avatar, nickname, a sex icon, signature and a horizontal strip of
 * level images and medals. For each row, getMedalInfoList builds the strip's data from the
 * UserModel, and showMedalInfo gives rv_level a fresh horizontal MedalInfoAdapter holding it.
 * Tapping the row opens HUserPageActivity with the user's wowo id under "wowoid", then reports a
 * point through the activity.
 */
package com.lorrotro.sweetchat.ui.adapter.search;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.base.BaseActivity;
import com.lorrotro.sweetchat.base.BaseMyQuickAdapter;
import com.lorrotro.sweetchat.model.MedalInfoModel;
import com.lorrotro.sweetchat.model.user.UserModel;
import com.lorrotro.sweetchat.ui.activity.mine.HUserPageActivity;
import com.lorrotro.sweetchat.ui.adapter.MedalInfoAdapter;

import java.util.ArrayList;
import java.util.List;

import org.jsoup.helper.StringUtil;

/**
 * 搜索适配器
 */
public class SearchUserRequestAdapter extends BaseMyQuickAdapter<UserModel, BaseViewHolder> {
    BaseActivity mActivity;

    public SearchUserRequestAdapter(BaseActivity context, List<UserModel> data) {
        super(context, R.layout.item_user_search_request, data);
        mActivity = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final UserModel item) {
        // Any exception while binding is printed and leaves the rest of this row unbound.
        try {
            RecyclerView rv_level = helper.getView(R.id.rv_level);
            List<MedalInfoModel> medalInfoList = getMedalInfoList(item);
            showMedalInfo(medalInfoList, rv_level);
            ImageView iv_user_icon = helper.getView(R.id.iv_user_icon);
            loadCircleImage(item.getIcon_url(), iv_user_icon);
            helper.setText(R.id.tv_nickname, item.getNickname());
            // Only 1 selects the boy drawable; every other value, including 0, gets the other
            // gender drawable.
            if (item.getSex() == 1) {
                helper.getView(R.id.iv_sex).setBackgroundResource(R.drawable.ic_chatroom_gender_boy);
            } else {
                helper.getView(R.id.iv_sex).setBackgroundResource(R.drawable.ic_chatroom_gender_gril);
            }
            // A null sign is shown as an empty string.
            helper.setText(R.id.tv_user_sign, item.getUser_sign() == null ? "" : "" + item.getUser_sign());
            helper.getView(com.oaks.halanpro.R.id.rl_all).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent in = new Intent(mContext, HUserPageActivity.class);
                    in.putExtra("wowoid", item.getWowo_id());
                    mActivity.launchActivity(in);
                    point();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Skips the point when the activity is null or finishing, and swallows any exception from
     * goPoint, so the navigation that already happened is unaffected.
     */
    private void point() {
        try {
            if (mActivity != null && !mActivity.isFinishing()) {
                mActivity.goPoint("home_search_click_user_inRoom");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Builds the strip in a fixed order: wealth, charm and online level images first, each added
     * only when it is not blank (null, empty or whitespace), then all of the user's medals. For
     * example, a user with only a charm image and two medals gives three entries: charm, medal 1,
     * medal 2. A null item gives an empty list.
     */
    private List<MedalInfoModel> getMedalInfoList(UserModel item) {
        List<MedalInfoModel> mInfoList = new ArrayList<>();
        if (item != null) {
            String fortune_img = item.getWealth_level_img();
            String charm_img = item.getCharm_level_img();
            String online_img = item.getOnline_level_img();
            if (!StringUtil.isBlank(fortune_img)) {
                MedalInfoModel fortuneInfo = new MedalInfoModel();
                fortuneInfo.setImg(fortune_img);
                mInfoList.add(fortuneInfo);
            }
            if (!StringUtil.isBlank(charm_img)) {
                MedalInfoModel charmInfo = new MedalInfoModel();
                charmInfo.setImg(charm_img);
                mInfoList.add(charmInfo);
            }
            if (!StringUtil.isBlank(online_img)) {
                MedalInfoModel onlineInfo = new MedalInfoModel();
                onlineInfo.setImg(online_img);
                mInfoList.add(onlineInfo);
            }

            List<MedalInfoModel> medalList = item.getUser_medal();
            if (medalList != null && medalList.size() > 0) {
                mInfoList.addAll(medalList);
            }
        }
        return mInfoList;
    }

    //IM等级显示(财富等级，魅力等级，在线等级，勋章)
    private void showMedalInfo(List<MedalInfoModel> mInfoList, RecyclerView rv_level) {
        // A null rv_level leaves the row untouched. Otherwise a new layout manager and adapter are
        // attached on every bind, so a recycled row never shows the previous user's medals. An
        // empty list leaves the strip visible but with no items.
        if (rv_level != null) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            rv_level.setLayoutManager(linearLayoutManager);
            rv_level.setHasFixedSize(true);
            MedalInfoAdapter adapter = new MedalInfoAdapter(mActivity);
            adapter.bindToRecyclerView(rv_level);
            adapter.setNewData(mInfoList);
            rv_level.setVisibility(View.VISIBLE);
        }
    }
}
