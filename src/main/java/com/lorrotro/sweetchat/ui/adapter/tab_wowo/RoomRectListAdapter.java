/*
 * Binds each room to a card showing icon, country flag, lock state, optional theme image, heat,
 * online count, name and info, and turns a tap into a request to join the room. Taps share the 500
 * ms limit stored under "Click_Time" with the other room list. Each accepted tap may also send a
 * point through goPoint, named after the category given to setmCategoryModel.
 */
package com.lorrotro.sweetchat.ui.adapter.tab_wowo;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.base.BaseActivity;
import com.lorrotro.sweetchat.base.BaseMyQuickAdapter;
import com.lorrotro.sweetchat.event.chatroom.ReadyJoinRoomEvent;
import com.lorrotro.sweetchat.model.chatroom.RoomModel;
import com.lorrotro.sweetchat.model.tab_wowo.CategoryModel;
import com.lorrotro.sweetchat.utils.BaseJson;
import com.lorrotro.sweetchat.utils.EventUtil;
import com.lorrotro.sweetchat.utils.LogUtil;
import com.lorrotro.sweetchat.utils.SharedPreferencesUtils;
import com.lorrotro.sweetchat.utils.glide.GlideUtils;

import java.util.List;

public class RoomRectListAdapter extends BaseMyQuickAdapter<RoomModel, BaseViewHolder> {
    private BaseActivity mContext;
    private boolean isXiaoWo;// 是否是 小窝数据

    /**
     * Read only by pointClick. While it is null, or its type is null, no point is sent.
     */
    private CategoryModel mCategoryModel;

    public RoomRectListAdapter(BaseActivity context, List<RoomModel> data) {
        super(context, R.layout.item_room_rect, data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final RoomModel item) {
        LogUtil.e("fuyong", "convert  position====" + helper.getAdapterPosition());
        RelativeLayout rlAll = helper.getView(com.oaks.halanpro.R.id.rl_all);
        ImageView ivRoomIcon = helper.getView(R.id.iv_room_icon);
        ImageView ivLock = helper.getView(R.id.iv_lock);
        TextView tvHot = helper.getView(R.id.tv_hot);
        ImageView ivTheme = helper.getView(R.id.iv_theme);
        TextView tvRoomName = helper.getView(R.id.tv_room_name);
        TextView tvMasterName = helper.getView(R.id.tv_master_name);
        ImageView ivHot = helper.getView(R.id.iv_hot);
        ImageView ivCountry = helper.getView(R.id.iv_country);
        TextView tvRelatedRoomPeople = helper.getView(R.id.tv_related_room_people);

        rlAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                long currentTime = System.currentTimeMillis();
                // The default of now minus 600 ms lets the first tap through. A later tap within
                // 500 ms of the last accepted tap is ignored.
                long lastClickTime = (long) SharedPreferencesUtils.getParam(mContext, "Click_Time", System.currentTimeMillis() - 600);
                if (currentTime - lastClickTime > 500) {

                    EventUtil.post(new ReadyJoinRoomEvent(mContext, BaseJson.toJson(item)));
                    SharedPreferencesUtils.setParam(mContext, "Click_Time", System.currentTimeMillis());
                    // Runs after the join event has been posted and the time saved. Any exception
                    // inside it is caught there, so the join is unaffected.
                    pointClick();
                }

            }
        });


        GlideUtils.loadRoundImageNoGif(mContext, item.getRoom_icon(), ivRoomIcon, SizeUtils.dp2px(8), R.drawable.touming);
        GlideUtils.loadImage(mContext, item.getCountry_icon(), ivCountry);
        // A non-empty password marks a locked room. Both branches set visibility, so recycled
        // cards show the right lock state.
        if (!StringUtils.isEmpty(item.getPassword())) {
            ivLock.setVisibility(View.VISIBLE);
        } else {
            ivLock.setVisibility(View.GONE);
        }

        if (!StringUtils.isEmpty(item.getRoom_theme_url())) {
            loadImage(item.getRoom_theme_url(), ivTheme);
            ivTheme.setVisibility(View.VISIBLE);
        } else {
            ivTheme.setVisibility(View.GONE);
        }

        /*************热度和人数*********/
        ivHot.setSelected(false);
        // Concatenating with an empty string turns the argument into a String whatever the getter
        // returns, and a null value prints as the text null.
        tvHot.setText(item.getHot() + "");
        tvRelatedRoomPeople.setText(item.getOnline() + "");

        tvRoomName.setText(item.getRoom_name() + "");
        tvMasterName.setText(item.getRoom_info() + "");


    }

    private void pointClick() {
        try {

            // A point is sent only when the config exists, point_open equals 1 and the category
            // has a type. Example: type related with sub_type following sends
            // home_xg_click_gz_inRoom, and any other sub_type sends home_xg_click_zj_inRoom. Type
            // explore with cate_name X sends home_ts_click_X_inRoom, and any other type sends
            // nothing.
            if (mContext.getConfig()!=null&&mContext.getConfig().getPoint_open() == 1 && mCategoryModel != null && mCategoryModel.getType() != null) {
                switch (mCategoryModel.getType()) {
                    case "related":
                        if ("following".equals(mCategoryModel.getSub_type())) {
                            mContext.goPoint("home_xg_click_gz_inRoom");
                        } else {
                            mContext.goPoint("home_xg_click_zj_inRoom");

                        }
                        break;
                    case "explore":
                        if (mCategoryModel.getCate_name() != null) {
                            mContext.goPoint("home_ts_click_" + mCategoryModel.getCate_name() + "_inRoom");
                        }
                        break;
                    default:
                        break;

                }

            }


        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    public void setXiaoWo(boolean xiaoWo) {
        isXiaoWo = xiaoWo;
    }

    public void setmCategoryModel(CategoryModel mCategoryModel) {
        this.mCategoryModel = mCategoryModel;
    }
}
