/*
 * Binds each UserModel row of a user-picker list: avatar, nickname, signature, a checked overlay
 * driven by the model's select flag, a gender icon and a horizontal strip of level and medal
 * images. convert gathers the images with getMedalInfoList and passes them to showMedalInfo, which
 * gives the row's nested RecyclerView its own horizontal layout and MedalInfoAdapter on every
 * bind. Tapping the avatar opens HUserPageActivity for that user. Taps on the whole row go to the
 * click listener the owner registers on this adapter.
 */
package com.lorrotro.sweetchat.ui.adapter.chatroom;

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
import com.lorrotro.sweetchat.model.chatroom.MicPlaceModel;
import com.lorrotro.sweetchat.model.user.UserModel;
import com.lorrotro.sweetchat.ui.activity.mine.HUserPageActivity;
import com.lorrotro.sweetchat.ui.adapter.MedalInfoAdapter;

import java.util.ArrayList;
import java.util.List;

import org.jsoup.helper.StringUtil;

/**
 * 抱麦
 */

public class BaoMicAdapter extends BaseMyQuickAdapter<UserModel, BaseViewHolder> {
    /**
     * Kept as BaseActivity rather than a plain Context because the avatar click calls its
     * launchActivity.
     */
    BaseActivity mContext;
    List<MicPlaceModel> micPlaceModels;
    String action = "userlist";
    int micnum = -999;
    String roomid;
    List<String> admin_ids;
    List<String> lineup_list;
    int room_type = 0;

    public BaoMicAdapter(BaseActivity context, List<UserModel> data, List<MicPlaceModel> micPlaceModels, String action, int micnum, String roomid, List<String> admin_ids, List<String> lineup_list, int room_type) {
        super(context, R.layout.item_bao_mic_list, data);
        this.mContext = context;
        this.micPlaceModels = micPlaceModels;
        this.action = action;
        this.micnum = micnum;
        this.roomid = roomid;
        this.admin_ids = admin_ids;
        this.lineup_list = lineup_list;
        this.room_type = room_type;
    }

    @Override
    protected void convert(BaseViewHolder helper, UserModel item) {
        ImageView iv_sex = helper.getView(R.id.iv_sex);
        loadCircleImage(item.getIcon_url(), (ImageView) helper.getView(com.oaks.halanpro.R.id.iv_icon));
        helper.setText(R.id.tv_nickname, item.getNickname());
        helper.setText(R.id.tv_sign, item.getUser_sign());
        // Both branches set visibility because rows are recycled; setting only VISIBLE would leave
        // a check mark on a later, unselected user that reuses this view.
        if (item.isSelect()) {
            helper.getView(R.id.rl_checked).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.rl_checked).setVisibility(View.GONE);
        }
        // Only sex 1 gets the boy icon; every other value, including 0, shows the other icon.
        if (item.getSex() == 1) {
            iv_sex.setBackgroundResource(R.drawable.ic_chatroom_gender_boy);
        } else {
            iv_sex.setBackgroundResource(R.drawable.ic_chatroom_gender_gril);
        }
        RecyclerView rv_medal_info = helper.getView(R.id.rv_level);
        showMedalInfo(getMedalInfoList(item), rv_medal_info);
        for (int i = 0; i < micPlaceModels.size(); i++) {
            if (micPlaceModels.get(i).getIs_null() != 1) {
                micPlaceModels.get(i).getMic_wowo_id().equals(item.getWowo_id());
            }
        }

        for (int i = 0; i < micPlaceModels.size(); i++) {
            if (micPlaceModels.get(i).getIs_null() != 1) {
                micPlaceModels.get(i).getMic_wowo_id().equals(item.getWowo_id());
            }
        }

        // The listener is replaced on every bind so a recycled avatar opens the profile of the
        // user now shown, passing that user's wowo_id under the extra "wowoid".
        helper.getView(com.oaks.halanpro.R.id.iv_icon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent1 = new Intent(mContext, HUserPageActivity.class);
                intent1.putExtra("wowoid", item.getWowo_id());
                mContext.launchActivity(intent1);
            }
        });

        // Row taps are not handled here: registering ll_all sends them to the item-child click
        // listener set on this adapter by its owner.
        helper.addOnClickListener(R.id.ll_all);
    }

    /**
     * Builds the row's image list in fixed order: wealth, charm and online level images, each only
     * if not blank, then every entry of user_medal. A null model gives an empty list. Example:
     * wealth "w", charm blank, online "o" and two medals yields four entries: w, o, medal 1, medal
     * 2.
     */
    private List<MedalInfoModel> getMedalInfoList(UserModel model) {
        List<MedalInfoModel> list = new ArrayList<>();
        if (model != null) {
            String wealth_level_img = model.getWealth_level_img();
            if (!StringUtil.isBlank(wealth_level_img)) {
                MedalInfoModel m = new MedalInfoModel();
                m.setImg(wealth_level_img);
                list.add(m);
            }

            String charm_level_img = model.getCharm_level_img();
            if (!StringUtil.isBlank(charm_level_img)) {
                MedalInfoModel m = new MedalInfoModel();
                m.setImg(charm_level_img);
                list.add(m);
            }

            String online_level_img = model.getOnline_level_img();
            if (!StringUtil.isBlank(online_level_img)) {
                MedalInfoModel m = new MedalInfoModel();
                m.setImg(online_level_img);
                list.add(m);
            }

            List<MedalInfoModel> user_medal = model.getUser_medal();
            if (user_medal != null && user_medal.size() > 0) {
                list.addAll(user_medal);
            }
        }
        return list;
    }

    /**
     * Does nothing when the row has no rv_level view. Otherwise a new layout manager and adapter
     * are attached on each call, and the view is made visible even when the list is empty.
     */
    private void showMedalInfo(List<MedalInfoModel> list, RecyclerView mRv) {
        if (mRv != null) {
            LinearLayoutManager manager = new LinearLayoutManager(mContext);
            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
            mRv.setLayoutManager(manager);
            mRv.setHasFixedSize(true);
            MedalInfoAdapter adapter = new MedalInfoAdapter(mContext);
            adapter.bindToRecyclerView(mRv);
            adapter.setNewData(list);
            mRv.setVisibility(View.VISIBLE);
        }
    }
}
