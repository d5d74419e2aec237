/*
 * Binds UserModel rows of a follow list into item_follow_list_new views. convert first builds a
 * horizontal medal strip: getMedalInfoList collects the user's level images and medals, and
 * showMedalInfo puts them on the row's nested RecyclerView. It then fills avatar, nickname, sex
 * icon and signature, and sets a row click that opens HUserPageActivity for the user's wowo id.
 * followType, set through setFollowType, only picks which tracking point name is sent to goPoint
 * on that click. Any exception in convert is printed and ends that bind early.
 */
package com.lorrotro.sweetchat.ui.adapter.tab_mine;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.base.BaseActivity;
import com.lorrotro.sweetchat.base.BaseMyQuickAdapter;
import com.lorrotro.sweetchat.model.MedalInfoModel;
import com.lorrotro.sweetchat.model.user.UserModel;
import com.lorrotro.sweetchat.ui.activity.mine.HUserPageActivity;
import com.lorrotro.sweetchat.ui.adapter.MedalInfoAdapter;
import com.lorrotro.sweetchat.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

import org.jsoup.helper.StringUtil;

public class NewFollowListAdapter extends BaseMyQuickAdapter<UserModel, BaseViewHolder> {
    /**
     * Typed as BaseActivity rather than a plain context because the click handler needs its
     * launchActivity and goPoint.
     */
    private BaseActivity mContext;

    /**
     * Stays 0 until setFollowType is called; 1 sends "own_fensi_head" on click, every other value
     * sends "own_guanzhu_head".
     */
    private int followType;

    public NewFollowListAdapter(BaseActivity mActivity, List<UserModel> list) {
        super(mActivity, R.layout.item_follow_list_new, list);
        this.mContext = mActivity;
    }

    @Override
    protected void convert(BaseViewHolder helper, final UserModel item) {
        // An exception at any step skips the steps after it, so a recycled row can keep views from
        // its previous user.
        try {
            //勋章列表
            RecyclerView rv_level = helper.getView(R.id.rv_level);
            List<MedalInfoModel> medalInfoList = getMedalInfoList(item);
            showMedalInfo(medalInfoList, rv_level);
            ImageView iv_icon = helper.getView(com.oaks.halanpro.R.id.iv_icon);
            TextView tv_nickname = helper.getView(R.id.tv_nickname);
            ImageView iv_sex = helper.getView(R.id.iv_sex);
            LinearLayout ll_all = helper.getView(R.id.ll_all);
            TextView tv_user_info = helper.getView(R.id.tv_user_info);

            //头像
            loadCircleImage(item.getIcon_url(),iv_icon);
            // 昵称
            tv_nickname.setText(item.getNickname());
            LogUtil.e("xxx","Vist性别====="+item.getSex());
            // Only sex 1 gets the boy icon; 0, 2 or any other value falls to the girl icon.
            if (item.getSex() == 1) {
                iv_sex.setBackgroundResource(R.drawable.ic_chatroom_gender_boy);
            } else {
                iv_sex.setBackgroundResource(R.drawable.ic_chatroom_gender_gril);
            }
            // The else branch clears the text so a recycled row does not keep the signature of the
            // user it showed before.
            if (!StringUtils.isEmpty(item.getUser_sign())) {
                tv_user_info.setText(item.getUser_sign());

            }else{
                tv_user_info.setText("");

            }

            // A new listener replaces the old one on every bind; it captures this bind's item, so
            // a click always opens the user the row currently shows.
            ll_all.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent mIntent = new Intent(mContext, HUserPageActivity.class);
                    mIntent.putExtra("wowoid", item.getWowo_id());
                    mContext.launchActivity(mIntent);
                    // Tracking runs after launchActivity and has its own catch, so a goPoint
                    // failure cannot stop the navigation already started.
                    try {
                        // followType is read when the click happens, not when the row is bound, so
                        // a later setFollowType also changes rows already on screen.
                        if (followType==1){
                            //粉丝头像
                            mContext.goPoint("own_fensi_head");
                        }else{
                            //关注头像
                            mContext.goPoint("own_guanzhu_head");
                        }

                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the strip in fixed order: wealth image, charm image, online image, then the user's
     * medals. Blank image strings are left out. Example: wealth "a", charm blank, online "b" and
     * two medals give four entries: a, b, medal 1, medal 2. A null item gives an empty list.
     */
    private List<MedalInfoModel> getMedalInfoList(UserModel item) {
        List<MedalInfoModel> medalInfoList = new ArrayList<>();
        if (item != null) {
            //财富等级
            String wealthLv = item.getWealth_level_img();
            if (!StringUtil.isBlank(wealthLv)) {
                MedalInfoModel wealthMedalInfo = new MedalInfoModel();
                wealthMedalInfo.setImg(wealthLv);
                medalInfoList.add(wealthMedalInfo);
            }

            //魅力等级
            String charmLevel = item.getCharm_level_img();
            if (!StringUtil.isBlank(charmLevel)) {
                MedalInfoModel charmMedalInfo = new MedalInfoModel();
                charmMedalInfo.setImg(charmLevel);
                medalInfoList.add(charmMedalInfo);
            }

            //在线累计时长等级
            String onLineLevel = item.getOnline_level_img();
            if (!StringUtil.isBlank(onLineLevel)) {
                MedalInfoModel onlineMedalInfo = new MedalInfoModel();
                onlineMedalInfo.setImg(onLineLevel);
                medalInfoList.add(onlineMedalInfo);
            }

            //勋章列表
            List<MedalInfoModel> medalList = item.getUser_medal();
            if (medalList != null && medalList.size() > 0) {
                medalInfoList.addAll(medalList);
            }
        }
        return medalInfoList;
    }

    /**
     * Does nothing when the row has no rv_level view. Otherwise each call makes a new
     * LinearLayoutManager and MedalInfoAdapter, and the strip is shown even when data is empty.
     */
    private void showMedalInfo(List<MedalInfoModel> data, RecyclerView rv_level) {
        if (rv_level != null) {
            LinearLayoutManager mLayout = new LinearLayoutManager(mContext);
            mLayout.setOrientation(LinearLayoutManager.HORIZONTAL);
            rv_level.setLayoutManager(mLayout);
            rv_level.setHasFixedSize(true);
            MedalInfoAdapter mAdapter = new MedalInfoAdapter(mContext);
            mAdapter.bindToRecyclerView(rv_level);
            mAdapter.setNewData(data);
            rv_level.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Call before or after binding; clicks use whatever value is set at click time.
     */
    public void setFollowType(int followType) {
        this.followType = followType;
    }
}
