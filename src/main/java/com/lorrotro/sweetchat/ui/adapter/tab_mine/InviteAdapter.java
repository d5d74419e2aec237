/*
 * Binds InviteModel items into item_invite rows through MyViewHolder, whose fields ButterKnife
 * fills. Each row shows avatar, nickname, time and gender, and its tvCancel button changes text,
 * color and background by status "0", "1" or "2". With status "0", tapping the button calls
 * YxSendMsgManager.startSendMsg for the user's yunxin_accid and then sends a text message built
 * from invite_message_start and the prize diamond amount. With status "1", it opens the
 * invite-receive dialog, but only once setCallback has supplied a callback. Tapping the avatar
 * opens HUserPageActivity.
 */
package com.lorrotro.sweetchat.ui.adapter.tab_mine;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.base.BaseActivity;
import com.lorrotro.sweetchat.interfaces.InviteCallback;
import com.lorrotro.sweetchat.model.InviteModel;
import com.lorrotro.sweetchat.msg.manager.YxSendMsgManager;
import com.lorrotro.sweetchat.ui.activity.mine.HUserPageActivity;
import com.lorrotro.sweetchat.utils.DialogManagerUtil;
import com.lorrotro.sweetchat.utils.glide.GlideUtils;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

/**
 * 邀请我的
 */
public class InviteAdapter extends BaseQuickAdapter<InviteModel, InviteAdapter.MyViewHolder> {
    /**
     * Activity used for resources, strings, toasts and starting activities; the base constructor
     * receives only the layout.
     */
    BaseActivity mContext;
    /**
     * Null until setCallback is called; while it is null, the status "1" button does nothing.
     */
    InviteCallback callback;

    public InviteAdapter(BaseActivity activity){
        super(R.layout.item_invite);
        this.mContext=activity;
    }


    @Override
    protected void convert(final MyViewHolder helper, final InviteModel item) {
        try{
            GlideUtils.loadCircleImage(mContext, item.getIcon_url(), helper.ivIcon);
            final String nickname = item.getNickname();
            helper.tvNickname.setText(nickname);
            helper.tvJoinTime.setText(item.getTime());

            if(item.getSex()==1){
                helper.ivSex.setBackgroundResource(R.drawable.ic_chatroom_gender_boy);
            }else {
                helper.ivSex.setBackgroundResource(R.drawable.ic_chatroom_gender_gril);
            }

            // Any other status, including null, sets nothing on tvCancel, so the button keeps
            // whatever the view last showed.
            final String status = item.getStatus();

            if("0".equals(status)){
                helper.tvCancel.setText(R.string.invite_message);
                helper.tvCancel.setTextColor(mContext.getResources().getColor(R.color.universal_top_select));
                helper.tvCancel.setBackgroundResource(R.drawable.bg_invite_btn_message);
            }else if("1".equals(status)) {
                helper.tvCancel.setText(R.string.invite_receive);
                helper.tvCancel.setTextColor(mContext.getResources().getColor(R.color.white));
                helper.tvCancel.setBackgroundResource(R.drawable.bg_invite_btn_blue);
            }else if("2".equals(status)){
                helper.tvCancel.setText(R.string.inivite_received);
                helper.tvCancel.setTextColor(mContext.getResources().getColor(R.color.white));
                helper.tvCancel.setBackgroundResource(R.drawable.bg_invite_btn_gray);
            }

            helper.ivIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, HUserPageActivity.class);
                    intent.putExtra("wowoid", item.getWowo_id());
                    mContext.startActivity(intent);
                }
            });

            // These values are captured as locals at bind time, and the click listener reads them
            // instead of the model.
            final String prize_diamond = item.getPrize_diamond();
            final String wowo_id = item.getWowo_id();
            final String yunxin_accid = item.getYunxin_accid();
            helper.tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This is the status captured when the row was bound, not one re-read from the
                    // item at click time.
                    if("0".equals(status)){
                        // An empty or null accid skips the message without feedback.
                        if(!StringUtils.isEmpty(yunxin_accid)){
                            try{
                                YxSendMsgManager.getInstance().startSendMsg(mContext,yunxin_accid);
                                IMMessage message;
                                // String.format fills the invite_message_start template with the
                                // prize amount; the "" prefix turns a null amount into the text
                                // "null".
                                message = MessageBuilder.createTextMessage(yunxin_accid, SessionTypeEnum.P2P, String.format(mContext.getStrRes(R.string.invite_message_start),""+prize_diamond));
                                // The false argument is the resend flag of MsgService.sendMessage,
                                // so this is sent as a new message.
                                NIMClient.getService(MsgService.class).sendMessage(message, false);
                            }catch (Exception e){
                                // A failure in either the start call or the send shows the
                                // user_page_im_error toast instead of crashing.
                                e.printStackTrace();
                                mContext.showToast(mContext.getStrRes(R.string.user_page_im_error));
                            }
                        }
                    }else if("1".equals(status)){
                        if(callback!=null){
                            // The dialog receives the callback along with the nickname, prize
                            // amount and wowo_id captured at bind time.
                            DialogManagerUtil.getInstance().showInviteReceiveDialog(mContext,callback,nickname,prize_diamond,wowo_id);
                        }
                    }
                }
            });

        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * The field is read at click time, so a callback set after rows are bound still applies to
     * them.
     */
    public void setCallback(InviteCallback callback){
        this.callback=callback;
    }

    /**
     * Holder for item_invite rows; the constructor binds the six annotated fields before convert
     * uses them.
     */
    class MyViewHolder extends BaseViewHolder {
        @Bind(com.oaks.halanpro.R.id.iv_icon)
        ImageView ivIcon;
        @Bind(R.id.tv_nickname)
        TextView tvNickname;
        @Bind(R.id.iv_sex)
        ImageView ivSex;
        @Bind(R.id.tv_join_time)
        TextView tvJoinTime;
        @Bind(R.id.tv_cancel)
        TextView tvCancel;
        @Bind(R.id.ll_all)
        LinearLayout llAll;

        public MyViewHolder(View view) {
            super(view);
            // ButterKnife.bind uses InviteAdapter$MyViewHolder$$ViewBinder, which throws if any
            // bound id is missing from the row.
            ButterKnife.bind(this, view);
        }

    }
}
