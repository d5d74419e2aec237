/*
 * Binds the chat room's online user list. Each row shows the avatar, nickname, sign, a gender icon
 * and a horizontal strip of level images and medals. Tapping the avatar opens HUserPageActivity
 * for that user, and tapping the row does the same unless action is invite_mic. In that case the
 * row checks the user against micPlaceModels and either shows a toast or posts an InviteMicEvent
 * for seat micnum. Binding and click handling each catch any exception and only log it.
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
import com.lorrotro.sweetchat.event.chatroom.InviteMicEvent;
import com.lorrotro.sweetchat.model.MedalInfoModel;
import com.lorrotro.sweetchat.model.chatroom.MicPlaceModel;
import com.lorrotro.sweetchat.model.user.UserModel;
import com.lorrotro.sweetchat.ui.activity.mine.HUserPageActivity;
import com.lorrotro.sweetchat.ui.adapter.MedalInfoAdapter;
import com.lorrotro.sweetchat.utils.EventUtil;
import com.lorrotro.sweetchat.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

import org.jsoup.helper.StringUtil;

public class ChatRoomUserListAdapter extends BaseMyQuickAdapter<UserModel, BaseViewHolder> {
    BaseActivity mContext;
    List<MicPlaceModel> micPlaceModels;
    /**
     * Chooses what a row tap does: invite_mic sends a mic invitation, and any other value opens
     * the user's page. The constructor always overwrites this default, and a null value would
     * throw inside the click handler's try.
     */
    String action = "userlist";
    /**
     * The seat number sent with InviteMicEvent. The constructor always replaces the -999 default
     * with micNum.
     */
    int micnum = -999;
    String roomid;
    List<String> admin_ids;
    int room_type = 0;
    int[] micIconID = {R.drawable.ic_chatroom_userlist_mike1,
            R.drawable.ic_chatroom_userlist_mike2,
            R.drawable.ic_chatroom_userlist_mike3,
            R.drawable.ic_chatroom_userlist_mike4,
            R.drawable.ic_chatroom_userlist_mike5,
            R.drawable.ic_chatroom_userlist_mike6,
            R.drawable.ic_chatroom_userlist_mike7,
            R.drawable.ic_chatroom_userlist_mike8};

    public ChatRoomUserListAdapter(BaseActivity mContext, List<UserModel> list, List<MicPlaceModel> micPlaceModels, String action, int micNum, String roomid, List<String> admin_ids, int room_type) {
        super(mContext, R.layout.item_online_list, list);
        this.mContext = mContext;
        this.micPlaceModels = micPlaceModels;
        this.action = action;
        this.micnum = micNum;
        this.roomid = roomid;
        this.admin_ids = admin_ids;
        this.room_type = room_type;
    }

    @Override
    protected void convert(BaseViewHolder helper, UserModel item) {
        ImageView imageView = helper.getView(R.id.iv_sex);
        RecyclerView mRvLevel = helper.getView(R.id.rv_level);
        // One try wraps all binding. An exception at any step, such as loading the avatar, skips
        // every step after it, including setting the click listeners, and is only logged.
        try {
            loadCircleImage(item.getIcon_url(), (ImageView) helper.getView(R.id.iv_icon));
            helper.setText(R.id.tv_nickname, item.getNickname());
            helper.setText(R.id.tv_sign, item.getUser_sign());
            // Only sex 1 gets the boy icon; every other value, including 0, falls to the girl
            // icon.
            if (item.getSex() == 1) {
                imageView.setBackgroundResource(R.drawable.ic_chatroom_gender_boy);
            } else {
                imageView.setBackgroundResource(R.drawable.ic_chatroom_gender_gril);
            }

            List<MedalInfoModel> medalinfo = getMedalInfoList(item);
            showMedalInfo(medalinfo, mRvLevel);

            helper.getView(R.id.iv_icon).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, HUserPageActivity.class);
                    intent.putExtra("wowoid", item.getWowo_id());
                    mContext.launchActivity(intent);
                }
            });
            helper.getView(R.id.ll_all).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        if (action.equals("invite_mic")) {
                            //这个人是否已经在麦上
                            boolean is_mic = false;
                            // Scans every seat without stopping early. A seat with is_null 1 is
                            // skipped, so getMic_wowo_id is read only for the others and must be
                            // non-null there.
                            for (int i = 0; i < micPlaceModels.size(); i++) {
                                if (micPlaceModels.get(i).getIs_null() != 1) {
                                    if (micPlaceModels.get(i).getMic_wowo_id().equals(item.getWowo_id())) {
                                        is_mic = true;
                                    }
                                }

                            }
                            // The master check runs before the seat check, so a master who is also
                            // on a seat gets the master toast. A null identity throws and lands in
                            // the catch below.
                            if (item.getIdentity().equals("master")) {
                                showToast(mContext.getStrRes(R.string.bunengbaofangzhushan_0341181d7a6bbb620e698f56265fa6d1));
                            } else if (is_mic) {
                                showToast(mContext.getStrRes(R.string.tayijingzaimaishang_0a31c9e3081b6dce951a7e700e3b7520));
                            } else {
                                //发送上麦邀请
                                EventUtil.post(new InviteMicEvent(micnum, item.getWowo_id()));
                            }
                        } else {
                            Intent intent = new Intent(mContext, HUserPageActivity.class);
                            intent.putExtra("wowoid", item.getWowo_id());
                            mContext.launchActivity(intent);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        LogUtil.e("在线列表", "Catch住在线列表点击闪退");
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.e("在线列表", "Catch住在线列表异常");
        }
    }

    /**
     * Builds the strip in a fixed order: the wealth, charm and online level images, each only if
     * jsoup's StringUtil.isBlank says it is not blank, then all of the user's own medals. For
     * example, wealth and online images set, charm empty and two medals give four entries: wealth,
     * online, medal one, medal two. A null user gives an empty list.
     */
    private List<MedalInfoModel> getMedalInfoList(UserModel user) {
        List<MedalInfoModel> medals = new ArrayList<>();
        if (user != null) {
            String wealth_img = user.getWealth_level_img();
            if (!StringUtil.isBlank(wealth_img)) {
                MedalInfoModel modeWealth = new MedalInfoModel();
                modeWealth.setImg(wealth_img);
                medals.add(modeWealth);
            }
            String charm_img = user.getCharm_level_img();
            if (!StringUtil.isBlank(charm_img)) {
                MedalInfoModel modeCharm = new MedalInfoModel();
                modeCharm.setImg(charm_img);
                medals.add(modeCharm);
            }
            String Online_img = user.getOnline_level_img();
            if (!StringUtil.isBlank(Online_img)) {
                MedalInfoModel modeOl = new MedalInfoModel();
                modeOl.setImg(Online_img);
                medals.add(modeOl);
            }
            List<MedalInfoModel> mMedalInfoModels = user.getUser_medal();
            if (mMedalInfoModels != null) {
                if (mMedalInfoModels.size() > 0) {
                    medals.addAll(mMedalInfoModels);
                }
            }
        }
        return medals;
    }

    /**
     * 显示等级和勋章
     */
    private void showMedalInfo(List<MedalInfoModel> medalInfoModels, RecyclerView mRvLevel) {
        // A new horizontal layout manager and MedalInfoAdapter are made on every bind, so a reused
        // row shows only the current user's medals. The strip is made visible even when the list
        // is empty.
        if (mRvLevel != null) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            mRvLevel.setLayoutManager(linearLayoutManager);
            mRvLevel.setHasFixedSize(true);
            MedalInfoAdapter medalInfoAdapter = new MedalInfoAdapter(mContext);
            medalInfoAdapter.bindToRecyclerView(mRvLevel);
            medalInfoAdapter.setNewData(medalInfoModels);
            mRvLevel.setVisibility(View.VISIBLE);
        }
    }

}
