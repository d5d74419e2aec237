/*
 * Binds GiftRecordListModel items into item_gift_record_list rows showing a user avatar and
 * nickname, the gift image, gift name with quantity, charm and points values after localized
 * labels, and the add time. Tapping the avatar opens HUserPageActivity for the row's wowo_id
 * through the base class's launchActivity.
 */
package com.lorrotro.sweetchat.ui.adapter.tab_mine;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.base.BaseActivity;
import com.lorrotro.sweetchat.base.BaseMyQuickAdapter;
import com.lorrotro.sweetchat.model.tab_mine.GiftRecordListModel;
import com.lorrotro.sweetchat.ui.activity.mine.HUserPageActivity;

import java.util.List;

public class GiftRecordListAdapter extends BaseMyQuickAdapter<GiftRecordListModel, BaseViewHolder> {
    public GiftRecordListAdapter(BaseActivity mContext, List<GiftRecordListModel> data) {
        super(mContext, R.layout.item_gift_record_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GiftRecordListModel item) {
        ImageView ivIcon=helper.getView(com.oaks.halanpro.R.id.iv_icon);
        TextView tvNickname= helper.getView(R.id.tv_nickname);
        ImageView ivGiftIcon=helper.getView(R.id.iv_gift_icon);
        TextView tvGiftNameNum=helper.getView(R.id.tv_gift_name_num);
        TextView tvMeili=helper.getView(R.id.tv_meili);
        TextView tvJifen=helper.getView(R.id.tv_jifen);
        TextView tvData=helper.getView(R.id.tv_data);

        loadCircleImage(item.getIcon_url(),ivIcon);
        loadImage(item.getGift_img(),ivGiftIcon);

        tvNickname.setText(item.getNickname());
        // No spaces are added around the "x", so gift name "Rose" with quantity 3 shows as
        // "Rosex3".
        tvGiftNameNum.setText(item.getGift_name()+"x"+item.getQuantity());
        // The value is appended right after the localized label, with no separator added here; the
        // points line below is built the same way.
        tvMeili.setText(mContext.getString(R.string.meilizhi)+item.getCharm_num());
        tvJifen.setText(mContext.getString(R.string.jifen_7b83a28af14c440cfbd4b03439657243)+item.getPoints_num());
        // The listener is set anew on each bind so the captured item always matches the row
        // currently shown.
        ivIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, HUserPageActivity.class);
                intent.putExtra("wowoid", item.getWowo_id());
                launchActivity(intent);
            }
        });
        tvData.setText(item.getAdd_time());

    }
}
