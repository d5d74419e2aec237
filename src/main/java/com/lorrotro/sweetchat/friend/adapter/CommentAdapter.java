/*
 * Binds one comment row per CommentModel: avatar, nickname, time, gender icon, expandable text, an
 * optional first-reply preview, and the comment and like counts. Taps on the avatar, report area,
 * reply preview, comment icon and like icon all go to the CommentItemCallBack, with the item and a
 * position shifted by changePosition. Expand state lives in an identity set owned by the adapter,
 * so each time convert runs, a recycled view is reset from that set.
 */
package com.lorrotro.sweetchat.friend.adapter;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.velvaza.emoji.EmojiUtils;
import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.base.BaseActivity;
import com.lorrotro.sweetchat.base.BaseMyQuickAdapter;
import com.lorrotro.sweetchat.friend.entity.CommentModel;
import com.lorrotro.sweetchat.friend.inter.CommentItemCallBack;
import com.lorrotro.sweetchat.friend.util.UrlUtils;
import com.lorrotro.sweetchat.friend.views.ExpandTextView;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;

/**
 * des 评论列表适配器
 */
public class CommentAdapter extends BaseMyQuickAdapter<CommentModel, BaseViewHolder> {
    private BaseActivity mContext;
    private CommentItemCallBack mCommentItemCallBack;
    public static final int REFRESH_LIKE = 1001;
    /**
     * Identity-based set: an item counts as expanded only while that same object stays in the
     * list, so two equal models are tracked apart and a reloaded copy of an item starts collapsed.
     */
    private final Set<CommentModel> mExpandedItems =
            Collections.newSetFromMap(new IdentityHashMap<CommentModel, Boolean>());

    /**
     * The activity serves both the base adapter and the image loading and emoji rendering below;
     * the callback is called in every click handler without a null check.
     */
    public CommentAdapter(BaseActivity context, List<CommentModel> data, CommentItemCallBack commentItemCallBack) {
        super(context, R.layout.dynamics_item_comment, data);
        this.mContext = context;
        this.mCommentItemCallBack = commentItemCallBack;
    }

    @Override
    protected void convert(BaseViewHolder helper, CommentModel item) {
        // Read once at bind time; the click handlers below use this captured value rather than
        // asking the holder again when clicked.
        int position = helper.getAdapterPosition();
        ImageView ivHead = helper.getView(com.oaks.halanpro.R.id.iv_icon);
        mContext.loadCircleImage(item.getIcon_url(), ivHead);
        ivHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCommentItemCallBack.onEnterUserInfo(item.getWowo_id());
            }
        });
        TextView tvNickname = helper.getView(R.id.tv_nickname);
        tvNickname.setText(item.getNickname());
        TextView replyTime = helper.getView(R.id.tv_time);
        replyTime.setText(item.getComment_time());
        ImageView ivSex = helper.getView(R.id.iv_sex);
        // Sex 1 shows the boy icon; every other value, including 0, falls through to the girl
        // icon.
        if (item.getSex() == 1) {
            ivSex.setBackgroundResource(R.drawable.ic_chatroom_gender_boy);
        } else {
            ivSex.setBackgroundResource(R.drawable.ic_chatroom_gender_gril);
        }
        final ExpandTextView msgExpandTv = helper.getView(R.id.commentEtv);
        // The expand state is kept per item in mExpandedItems, not on the recycled view.
        msgExpandTv.setExpand(mExpandedItems.contains(item));
        // On a toggle the set is updated first, so a later rebind of this item restores the same
        // state, and only then is the view told to redraw.
        msgExpandTv.setExpandStatusListener(new ExpandTextView.ExpandStatusListener() {
            @Override
            public void statusChange(boolean isExpand) {
                if (isExpand) {
                    mExpandedItems.add(item);
                } else {
                    mExpandedItems.remove(item);
                }
                msgExpandTv.setExpand(isExpand);
            }
        });
        msgExpandTv.setText(UrlUtils.formatUrlString(item.getComment_content()));
        RelativeLayout rlReport = helper.getView(R.id.more_rel_id);
        rlReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCommentItemCallBack.onReport(item.getWowo_id(), item.getId(),changePosition(position));
            }
        });
        RelativeLayout reLay = helper.getView(R.id.digCommentBody);
        CommentModel firstModel = item.getFirstReply();
        // The preview block shows only the first reply and is hidden when there is none, but its
        // click listener below is attached in both cases.
        if (firstModel != null) {
            reLay.setVisibility(View.VISIBLE);
            TextView tv = helper.getView(R.id.one_comment_tv);
            String nickname = firstModel.getNickname() + ":";
            String content = nickname + firstModel.getComment_content();

            SpannableString sp = EmojiUtils.text2Emoji(
                    mContext,
                    content,
                    tv.getTextSize()
            );
            // Colours just the nickname and colon: for nickname Ann the prefix Ann: covers indexes
            // 0 to 4, leaving the reply text in the default colour.
            ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#747474"));
            sp.setSpan(span,
                    0, nickname.length(),
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            tv.setText(sp);
        } else {
            reLay.setVisibility(View.GONE);
        }
        reLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCommentItemCallBack.onComment(item, changePosition(position),0);
            }
        });
        ImageView ivComment = helper.getView(R.id.iv_comment);
        ivComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCommentItemCallBack.onComment(item, changePosition(position),0);
            }
        });
        TextView tvCommentNum = helper.getView(R.id.tv_comment_num);
        // Appending an empty string turns the count into text, since setText with an int would be
        // read as a string resource id.
        tvCommentNum.setText(item.getComment_num() + "");
        //赞
        final ImageView ivLike = helper.getView(R.id.iv_like);
        // is_like 1 shows the filled like icon; any other value shows the default one.
        if (item.getIs_like() == 1) {
            ivLike.setBackgroundResource(R.drawable.new_dynamic_icn_xihuan);
        } else {
            ivLike.setBackgroundResource(R.drawable.new_dynamic_icn_moren_xihuan);
        }
        ivLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCommentItemCallBack.onAssist(v, item,changePosition(position));

            }
        });
        TextView tvLikeNum = helper.getView(R.id.tv_like_num);
        tvLikeNum.setText(item.getLike_num() + "");
    }

    /**
     * Shifts any positive position down by one and leaves 0 and negatives unchanged: 3 gives 2, 1
     * gives 0, 0 stays 0, and -1 stays -1.
     */
    private int changePosition(int position){
        int pos=position;
        if(position>0){
           pos =position-1;
        }
        return pos;
    }
}
