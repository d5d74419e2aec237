/*
 * Fills each BtnInfoModel cell of the room admin menu dialog by its numeric type, giving it a
 * label, an icon and a click handler. Every handler posts one event object through EventUtil for
 * other room code to act on, then dismisses the hosting dialog, so the menu closes after one
 * choice. Share, admin setup, blacklist and music also call mContext.goPoint with a fixed key
 * between posting and dismissing. Several types come in on/off pairs that post either the same
 * event class with a true or false flag, or separate open and close event classes.
 */
package com.lorrotro.sweetchat.ui.adapter.chatroom;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.base.BaseActivity;
import com.lorrotro.sweetchat.base.BaseDialog;
import com.lorrotro.sweetchat.base.BaseMyQuickAdapter;
import com.lorrotro.sweetchat.event.BossMicStatsEvent;
import com.lorrotro.sweetchat.event.CloseScreenMsgEvent;
import com.lorrotro.sweetchat.event.OpenAdminPageEvent;
import com.lorrotro.sweetchat.event.OpenScreenMsgEvent;
import com.lorrotro.sweetchat.event.OpenSetRoomEvent;
import com.lorrotro.sweetchat.event.RoomBlackEvent;
import com.lorrotro.sweetchat.event.RoomLockEvent;
import com.lorrotro.sweetchat.event.RoomMusicEvent;
import com.lorrotro.sweetchat.event.RoomUnlockEvent;
import com.lorrotro.sweetchat.event.chatroom.AdminMenuCleanXDZEvent;
import com.lorrotro.sweetchat.event.chatroom.AdminMenuShareEvent;
import com.lorrotro.sweetchat.event.chatroom.AdminMenuTurnOnOffXDZEvent;
import com.lorrotro.sweetchat.model.chatroom.BtnInfoModel;
import com.lorrotro.sweetchat.utils.EventUtil;

import java.util.List;

/**
 * 房间管理员按钮
 */

public class BtnAdminMenuAdapter extends BaseMyQuickAdapter<BtnInfoModel, BaseViewHolder> {
    /**
     * Used to load icons and label strings and, for some buttons, to call goPoint.
     */
    BaseActivity mContext;
    /**
     * Dialog that hosts this menu; every click handler dismisses it as its last step.
     */
    BaseDialog mDialog;

    /**
     * Each row uses item_userdialog_btn, whose tv_btn, iv_icon and rl_all views are filled in
     * convert.
     */
    public BtnAdminMenuAdapter(BaseActivity context, List<BtnInfoModel> data, BaseDialog mDialog) {
        super(context, R.layout.item_userdialog_btn, data);
        this.mContext = context;
        this.mDialog = mDialog;
    }

    @Override
    protected void convert(BaseViewHolder helper, BtnInfoModel item) {
        // The cell's look and action depend only on getType(). Any type without a case here, such
        // as 18, 21 or 22, sets no text, icon or listener. For each listed type the listener goes
        // straight on rl_all and is replaced on each bind, so a recycled cell runs the action of
        // the type it now shows.
        switch (item.getType()) {
            case 8:
                helper.setText(R.id.tv_btn, R.string.share);
                mContext.loadImage(R.drawable.room_btn_ic_share, (ImageView) helper.getView(com.oaks.halanpro.R.id.iv_icon));
                helper.getView(com.oaks.halanpro.R.id.rl_all).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EventUtil.post(new AdminMenuShareEvent());
                        // goPoint is wrapped so that any exception it throws is only printed, and
                        // the dialog still closes after the share event has already gone out.
                        try {
                            mContext.goPoint("room_jia_share");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Dismissing last keeps the dialog open until both the event and goPoint
                        // have run.
                        mDialog.dismiss();
                    }
                });
                break;
            case 9://开启心动值
                // Cases 9 and 10 are a pair: this adapter shows whichever type the data list holds
                // and does not decide between them; the event carries true here and false in case
                // 10.
                helper.setText(R.id.tv_btn, mContext.getStrRes(R.string.dakaixindongzhi_5e94e652cc16f4eb472b9a702cdb5213));
                mContext.loadImage(R.drawable.btn_chatroom_pop_more_heartbeat_unopened, (ImageView) helper.getView(com.oaks.halanpro.R.id.iv_icon));
                helper.getView(com.oaks.halanpro.R.id.rl_all).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EventUtil.post(new AdminMenuTurnOnOffXDZEvent(true));
                        mDialog.dismiss();
                    }
                });
                break;
            case 10://关闭心动值
                helper.setText(R.id.tv_btn, mContext.getStrRes(R.string.guanbixindongzhi));
                mContext.loadImage(R.drawable.btn_chatroom_pop_more_heartbeat_opened, (ImageView) helper.getView(com.oaks.halanpro.R.id.iv_icon));
                helper.getView(com.oaks.halanpro.R.id.rl_all).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EventUtil.post(new AdminMenuTurnOnOffXDZEvent(false));
                        mDialog.dismiss();
                    }
                });
                break;
            case 11://清空心动值
                helper.setText(R.id.tv_btn, mContext.getStrRes(R.string.qingkongxindongzhi));
                mContext.loadImage(R.drawable.btn_chatroom_pop_more_heartbeat_empty, (ImageView) helper.getView(com.oaks.halanpro.R.id.iv_icon));
                helper.getView(com.oaks.halanpro.R.id.rl_all).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Clearing posts its own event with no argument rather than reusing the
                        // on/off event.
                        EventUtil.post(new AdminMenuCleanXDZEvent());
                        mDialog.dismiss();
                    }
                });
                break;
            case 12://开启老板位
                helper.setText(R.id.tv_btn, mContext.getStrRes(R.string.dakailaobanwei));
                mContext.loadImage(R.drawable.mormalbtn_icon_nobos_normal, (ImageView) helper.getView(com.oaks.halanpro.R.id.iv_icon));
                helper.getView(com.oaks.halanpro.R.id.rl_all).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Cases 12 and 13 share BossMicStatsEvent, with true here and false in
                        // case 13, so a listener tells the two apart only by the flag.
                        EventUtil.post(new BossMicStatsEvent(true));
                        mDialog.dismiss();
                    }
                });
                break;
            case 13://关闭老板位
                helper.setText(R.id.tv_btn, mContext.getStrRes(R.string.guanbilaobanwei));
                mContext.loadImage(R.drawable.mormalbtn_icon_bos_normal, (ImageView) helper.getView(com.oaks.halanpro.R.id.iv_icon));
                helper.getView(com.oaks.halanpro.R.id.rl_all).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EventUtil.post(new BossMicStatsEvent(false));
                        mDialog.dismiss();
                    }
                });
                break;
            case 14://设置管理员
                helper.setText(R.id.tv_btn, mContext.getStrRes(R.string.shezhiguanliyuan_e485fee1819d1f5e918c26946b2f0c9c));
                mContext.loadImage(R.drawable.shezhi_shezhiguanliyuan, (ImageView) helper.getView(com.oaks.halanpro.R.id.iv_icon));
                helper.getView(com.oaks.halanpro.R.id.rl_all).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The event is posted before goPoint, so the admin page request goes out
                        // even if goPoint throws.
                        EventUtil.post(new OpenAdminPageEvent());
                        try {
                            mContext.goPoint("room_jia_system");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        mDialog.dismiss();
                    }
                });
                break;
            case 15://关闭公屏消息
                // Unlike the flag-based pairs, 15 and 16 post two different event classes,
                // CloseScreenMsgEvent and OpenScreenMsgEvent.
                helper.setText(R.id.tv_btn, mContext.getStrRes(R.string.guanbigongpingxiaoxi_29aacf6c149e18b27b3cc55bfff699ba));
                mContext.loadImage(R.drawable.mormalbtn_icon_xiaoxi, (ImageView) helper.getView(com.oaks.halanpro.R.id.iv_icon));
                helper.getView(com.oaks.halanpro.R.id.rl_all).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EventUtil.post(new CloseScreenMsgEvent());
                        mDialog.dismiss();
                    }
                });
                break;
            case 16://开启公屏消息
                helper.setText(R.id.tv_btn, mContext.getStrRes(R.string.dakaigongpingxiaoxi));
                mContext.loadImage(R.drawable.mormalbtn_icon_xiaoxi_open, (ImageView) helper.getView(com.oaks.halanpro.R.id.iv_icon));
                helper.getView(com.oaks.halanpro.R.id.rl_all).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EventUtil.post(new OpenScreenMsgEvent());
                        mDialog.dismiss();
                    }
                });
                break;
            case 17://黑名单
                // Cases 8, 17 and 25 pass the string resource id straight to setText, while the
                // other cases resolve the text first through mContext.getStrRes.
                helper.setText(R.id.tv_btn, R.string.blacklist);
                mContext.loadImage(R.drawable.room_btn_ic_blacklist, (ImageView) helper.getView(com.oaks.halanpro.R.id.iv_icon));
                helper.getView(com.oaks.halanpro.R.id.rl_all).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EventUtil.post(new RoomBlackEvent());
                        try {
                            // Same pattern as share: event first, then goPoint under a catch that
                            // only prints, then dismiss.
                            mContext.goPoint("room_jia_black");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        mDialog.dismiss();
                    }
                });
                break;
            case 19://房间上锁
                // Lock and unlock post separate events built with no arguments.
                helper.setText(R.id.tv_btn, mContext.getStrRes(R.string.fangjianshangsuo_f63a069f862acf7b0f45f0706d2316c5));
                mContext.loadImage(R.drawable.mormalbtn_icon_shangsuo_normal, (ImageView) helper.getView(com.oaks.halanpro.R.id.iv_icon));
                helper.getView(com.oaks.halanpro.R.id.rl_all).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EventUtil.post(new RoomLockEvent());
                        mDialog.dismiss();
                    }
                });
                break;
            case 20://房间解锁
                helper.setText(R.id.tv_btn, mContext.getStrRes(R.string.fangjianjiesuo_879bf4583e80c614419100d025e16586));
                mContext.loadImage(R.drawable.mormalbtn_icon_yishangsuo_normal, (ImageView) helper.getView(com.oaks.halanpro.R.id.iv_icon));
                helper.getView(com.oaks.halanpro.R.id.rl_all).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EventUtil.post(new RoomUnlockEvent());
                        mDialog.dismiss();
                    }
                });
                break;
            case 23://不允许发布空公告
                // Type 23 opens room settings through OpenSetRoomEvent and, unlike share or music,
                // calls no goPoint.
                helper.setText(R.id.tv_btn, mContext.getStrRes(R.string.bunengfabukonggongga_4c124c713c0bd0ebf0a81fe3e4d9a407));
                mContext.loadImage(R.drawable.mormalbtn_icon_shezhi_normal, (ImageView) helper.getView(com.oaks.halanpro.R.id.iv_icon));
                helper.getView(com.oaks.halanpro.R.id.rl_all).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EventUtil.post(new OpenSetRoomEvent());
                        mDialog.dismiss();
                    }
                });
                break;
            case 25://音乐
                // Music posts RoomMusicEvent before goPoint, so listeners receive it even when
                // goPoint fails and its exception is only printed.
                helper.setText(R.id.tv_btn, R.string.music);
                mContext.loadImage(R.drawable.room_btn_ic_music, (ImageView) helper.getView(com.oaks.halanpro.R.id.iv_icon));
                helper.getView(com.oaks.halanpro.R.id.rl_all).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EventUtil.post(new RoomMusicEvent());
                        try {
                            mContext.goPoint("room_jia_music");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        mDialog.dismiss();
                    }
                });
                break;
        }
    }
}
