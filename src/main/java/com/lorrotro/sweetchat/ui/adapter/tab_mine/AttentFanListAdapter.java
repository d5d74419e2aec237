/*
 * Binds each UserModel into an item_friends_list row showing level badges, avatar, nickname, age
 * group, gender icon, an optional city and an in-room marker. Two click handlers capture the row's
 * item. The in-room marker posts a ReadyJoinRoomEvent carrying a RoomModel serialized to JSON from
 * the user's in_room_id. The whole row opens HUserPageActivity with the user's wowo_id. The
 * activity given to the constructor serves as both the event source and the launcher, and any
 * exception during binding is caught and printed, so a failing row stops binding instead of
 * crashing the list.
 */
package com.lorrotro.sweetchat.ui.adapter.tab_mine;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.base.BaseActivity;
import com.lorrotro.sweetchat.base.BaseMyQuickAdapter;
import com.lorrotro.sweetchat.event.chatroom.ReadyJoinRoomEvent;
import com.lorrotro.sweetchat.model.chatroom.RoomModel;
import com.lorrotro.sweetchat.model.user.UserModel;
import com.lorrotro.sweetchat.ui.activity.mine.HUserPageActivity;
import com.lorrotro.sweetchat.utils.BaseJson;
import com.lorrotro.sweetchat.utils.EventUtil;
import com.lorrotro.sweetchat.utils.LogUtil;

import java.util.List;

public class AttentFanListAdapter extends BaseMyQuickAdapter<UserModel, BaseViewHolder> {
    /**
     * Activity used as the source of the join-room event and as the launcher for the profile page.
     */
    BaseActivity mContext;

    public AttentFanListAdapter(BaseActivity activity, List<UserModel> list){
        super(activity,R.layout.item_friends_list, list);
        this.mContext=activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, UserModel item) {
        // One try covers every step, so an exception from any call skips the remaining steps for
        // this row and is only printed.
        try{
            ImageView ivCfLevel=helper.getView(R.id.iv_cf_level);
            ImageView ivMlLevel=helper.getView(R.id.iv_ml_level);
            ImageView ivOnlineLevel=helper.getView(R.id.iv_online_level);

            loadImage(item.getCharm_level_img(),ivMlLevel);
            loadImage(item.getOnline_level_img(),ivOnlineLevel);
            loadImage(item.getWealth_level_img(),ivCfLevel);

            ImageView iv_icon = helper.getView(com.oaks.halanpro.R.id.iv_icon);
            TextView tv_nickname = helper.getView(R.id.tv_nickname);
            TextView tv_age=helper.getView(R.id.tv_age);
            ImageView iv_sex=helper.getView(R.id.iv_sex);
            LinearLayout llCity=helper.getView(R.id.ll_city);
            TextView tv_city=helper.getView(R.id.tv_city);
            LinearLayout llAll=helper.getView(R.id.ll_all);
            RelativeLayout rlInRoom=helper.getView(R.id.iv_in_room);

            loadCircleImage(item.getIcon_url() ,iv_icon);
            tv_nickname.setText(item.getNickname());
            tv_age.setText(item.getAge_group()+"");

            LogUtil.e("xxx","性别====="+item.getSex());
            // Only sex value 1 selects the boy icon; every other value, including 0 or unknown
            // codes, shows the girl icon.
            if(item.getSex()==1){
                iv_sex.setBackgroundResource(R.drawable.ic_chatroom_gender_boy);
            }else {
                iv_sex.setBackgroundResource(R.drawable.ic_chatroom_gender_gril);
            }

            // The city text is set even when its container ends up hidden.
            tv_city.setText(item.getCity());
            // can_show_city of 0 hides the whole city container; any other value shows it.
            if(item.getCan_show_city()==0){
                llCity.setVisibility(View.GONE);
            }else {
                llCity.setVisibility(View.VISIBLE);
            }

            // The marker is shown only for a non-empty in_room_id; both branches set visibility so
            // a recycled row never keeps the previous item's state.
            if(!StringUtils.isEmpty(item.getIn_room_id())){
                rlInRoom.setVisibility(View.VISIBLE);
            }else {
                rlInRoom.setVisibility(View.GONE);
            }

            // Listeners are replaced on every bind so a recycled row acts on its current item, not
            // the one it showed before.
            rlInRoom.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    RoomModel roomModel = new RoomModel();
                    // Prefixing with "" makes the id a String; the marker only takes taps while
                    // visible, which requires a non-empty id.
                    roomModel.setRoom_id(""+item.getIn_room_id());

                    // Only room_id is set on this RoomModel, and it travels inside the event as a
                    // JSON string.
                    String roomInfo = BaseJson.toJson(roomModel);
                    ReadyJoinRoomEvent readyJoinRoomEvent = new ReadyJoinRoomEvent(mContext, roomInfo);
                    EventUtil.post(readyJoinRoomEvent);
                }
            });

            llAll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent4=new Intent(mContext, HUserPageActivity.class);
                    intent4.putExtra("wowoid",item.getWowo_id());
                    mContext.launchActivity(intent4);
                }
            });

        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
