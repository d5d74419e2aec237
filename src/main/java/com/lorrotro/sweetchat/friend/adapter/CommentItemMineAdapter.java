/*
 * Binds each row of the user's own notice list: the sender's avatar and nickname, a preview image,
 * a line of text picked by notice type, the time, and a play badge for videos. Tapping the avatar
 * opens that sender's user page. The views sit in MyViewHodler fields that ButterKnife fills when
 * each holder is built.
 */
package com.lorrotro.sweetchat.friend.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseViewHolder;
import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.base.BaseActivity;
import com.lorrotro.sweetchat.base.BaseMyQuickAdapter;
import com.lorrotro.sweetchat.friend.entity.CommentMineModel;
import com.lorrotro.sweetchat.ui.activity.mine.HUserPageActivity;
import com.lorrotro.sweetchat.utils.Util;

import java.util.List;

public class CommentItemMineAdapter extends BaseMyQuickAdapter<CommentMineModel, CommentItemMineAdapter.MyViewHodler> {

    private BaseActivity mContext;

    public CommentItemMineAdapter(BaseActivity context, List<CommentMineModel> data) {
        super(context, R.layout.item_dt_msg_my, data);
        this.mContext = context;
    }

    @Override
    protected void convert(MyViewHodler helper, final CommentMineModel item) {
        loadCircleImage(item.getFrom_user_icon(), helper.ivIcon, R.drawable.ic_defalt_head);
        loadRoundImage(item.getPreview(), helper.ivToIcon,10);
        // The type string selects a fixed label. Comment and reply notices append the comment text
        // to that label, and any other type, including null, shows only the content.
        if("like_post".equals(item.getType())){
            helper.tvMsg.setText(mContext.getStrRes(R.string.jinidongtaidianzanle));
        }else if("like_comment".equals(item.getType())){
            helper.tvMsg.setText(mContext.getStrRes(R.string.jinipinglundianzanle_caec28b3a3ba9362da95e355874b7ce6));
        }else if("at".equals(item.getType())){
            helper.tvMsg.setText(mContext.getStrRes(R.string.tidaoleni));
        }else if("comment".equals(item.getType())){
            helper.tvMsg.setText(mContext.getStrRes(R.string.pinglunleni_9ebb005b622cd6113312c77fe2220f7d)+item.getContent());
        }else if("reply".equals(item.getType())){
            helper.tvMsg.setText(mContext.getStrRes(R.string.huifuleni)+item.getContent());
        }else {
            helper.tvMsg.setText(item.getContent());
        }
        helper.tvNickname.setText(item.getFrom_nickname());
        helper.tvTime.setText(item.getTime());
        // Only the string 1 shows the play badge; any other value, including null, hides it, which
        // also resets a recycled row.
        if("1".equals(item.getIs_video())){
            helper.ivPlay.setVisibility(View.VISIBLE);
        }else{
            helper.ivPlay.setVisibility(View.GONE);
        }

        ImageView ivIcon=helper.getView(com.oaks.halanpro.R.id.iv_icon);
        ivIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The user page opens only when Util.isDoubleClick reports false, passing the
                // sender id as wowoid and 0 as fromChat.
                if(!Util.isDoubleClick()) {
                    Intent intent = new Intent(mContext, HUserPageActivity.class);
                    intent.putExtra("wowoid", item.getFrom_user());
                    intent.putExtra("fromChat",0);
                    mContext.launchActivity(intent);
                }
            }
        });

    }

    /**
     * Field names must match those the ViewBinder assigns, and they stay package-visible so it can
     * write them directly.
     */
    class MyViewHodler extends BaseViewHolder {
        ImageView ivIcon;
        TextView tvNickname;
        TextView tvMsg;
        TextView tvTime;
        ImageView ivToIcon;
        ImageView ivPlay;
        public MyViewHodler(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
