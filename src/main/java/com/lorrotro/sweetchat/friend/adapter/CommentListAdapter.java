/*
 * Binds rows of a comment list, each with avatar, gender icon, nickname, time and comment text.
 * When a comment answers someone, the text becomes a reply label plus @name, and that name is a
 * tappable span opening the replied user's page. Tapping the header or the text posts a ReMsgEvent
 * with nickname, user id and comment id. A tap on the whole row goes to the optional
 * CommentListItemListener, and the report area goes to the CommentItemCallBack, each with a
 * position shifted by changePosition.
 */
package com.lorrotro.sweetchat.friend.adapter;

import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.velvaza.emoji.EmojiUtils;
import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.base.BaseActivity;
import com.lorrotro.sweetchat.base.BaseMyQuickAdapter;
import com.lorrotro.sweetchat.event.ReMsgEvent;
import com.lorrotro.sweetchat.friend.entity.CommentModel;
import com.lorrotro.sweetchat.friend.inter.CommentItemCallBack;
import com.lorrotro.sweetchat.friend.inter.CommentListItemListener;
import com.lorrotro.sweetchat.ui.activity.mine.HUserPageActivity;
import com.lorrotro.sweetchat.utils.EventUtil;
import com.lorrotro.sweetchat.utils.LogUtil;

import java.util.List;

/**
 * des 评论列表adapter
 */
public class CommentListAdapter extends BaseMyQuickAdapter<CommentModel, BaseViewHolder> {

    private BaseActivity mContext;
    private CommentItemCallBack mCommentItemCallBack;
    /**
     * Optional row-click listener set through setListener; while it is null, row clicks do
     * nothing.
     */
    private CommentListItemListener listener;
    public CommentListAdapter(BaseActivity context, List<CommentModel> data, CommentItemCallBack commentItemCallBack) {
        super(context, R.layout.dynamics_item_list_comment, data);
        this.mContext = context;
        this.mCommentItemCallBack = commentItemCallBack;
    }

    @Override
    protected void convert(BaseViewHolder helper, final CommentModel item) {
        //头像
        ImageView ivHead = helper.getView(com.oaks.halanpro.R.id.iv_icon);
        mContext.loadCircleImage(item.getIcon_url(), ivHead);
        ivHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCommentItemCallBack.onEnterUserInfo(item.getWowo_id());
            }
        });
        //性别
        ImageView ivSex = helper.getView(R.id.iv_sex);
        if (item.getSex() == 1) {
            ivSex.setBackgroundResource(R.drawable.ic_chatroom_gender_boy);
        } else {
            ivSex.setBackgroundResource(R.drawable.ic_chatroom_gender_gril);
        }
        final TextView tvNickname = helper.getView(R.id.tv_nickname);
        tvNickname.setText(item.getNickname());
        TextView replyTime=helper.getView(R.id.tv_time);
        replyTime.setText(item.getComment_time());
        final TextView tvContent = helper.getView(R.id.commentEtv);
        LinearLayout llHead=helper.getView(R.id.ll_all);
        // Header and text taps post the same event through EventUtil instead of calling the
        // callback, with the comment id sent as a string.
        llHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventUtil.post(new ReMsgEvent(item.getNickname(),item.getWowo_id(),item.getId()+""));
            }
        });
        //点击文字
        tvContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventUtil.post(new ReMsgEvent(item.getNickname(),item.getWowo_id(),item.getId()+""));
            }
        });
        String content=item.getComment_content();
        // A null or empty reply nickname takes the plain branch, which shows the content alone
        // with emoji rendered.
        if(!TextUtils.isEmpty(item.getReply_nickname())){
            String userName ="@" + item.getReply_nickname() ;
            // Example: with a label Reply, reply name Bo and content hi the text is Reply @Bo:hi,
            // and @Bo sits at indexes 6 to 9.
            String text = mContext.getString(R.string.reply) + " " + userName + ":" + content;
            SpannableString spannableString =  EmojiUtils.text2Emoji(mContext,text,tvContent.getTextSize());
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    LogUtil.e("test_click","接收到点击事件");
                    Intent intent =  new Intent(mContext, HUserPageActivity.class);
                    intent.putExtra("wowoid",item.getReply_wowo_id());
                    launchActivity(intent);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setUnderlineText(false);
                    ds.setColor(Color.parseColor("#5F53FF"));
                }
            };
            // The span starts at the first occurrence of @name in the built text and covers only
            // the name, not the label, colon or content.
            spannableString.setSpan(clickableSpan,text.indexOf(userName),text.indexOf(userName)+userName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvContent.setText(spannableString);
            // LinkMovementMethod makes the TextView pass touches on to the ClickableSpan; without
            // it the name would not react to taps.
            tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        }else{
                tvContent.setText(EmojiUtils.text2Emoji(mContext,content, tvContent.getTextSize()));
        }
        //举报
        RelativeLayout rlReport = helper.getView(R.id.more_rel_id);
        rlReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Here the position is read from the holder at click time and then shifted by
                // changePosition.
                mCommentItemCallBack.onReport(item.getWowo_id(), item.getId(),changePosition(helper.getAdapterPosition()));
            }
        });
        //每一项
        LinearLayout llItem=helper.getView(R.id.ll_item);
        llItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener!=null){
                    listener.getItemClick(changePosition(helper.getAdapterPosition()),item.getWowo_id(),item.getNickname());
                }
            }
        });
    }

    public void setListener(CommentListItemListener listener) {
        this.listener = listener;
    }

    /**
     * Same mapping as in CommentAdapter: positive positions drop by one while 0 and negatives pass
     * through, so 5 gives 4.
     */
    private int changePosition(int position){
        int pos=position;
        if(position>0){
            pos =position-1;
        }
        return pos;
    }
}
