/*
 * Binds each chat-room message row in a RecyclerView, picking a layout by the row's view type and
 * filling it from a RoomMsgAndPushModel. The constructor maps type numbers to layouts, and convert
 * switches on the holder's type to set text, spans, bubble backgrounds, medals and listeners.
 * Shared helpers attach clickable nickname spans, long-press events, the medal strip and the light
 * image. Taps on users open a RoomUserDialog whose button list depends on the signed-in user held
 * by mContext and on room state (room_id, admin_ids, micPlaceModelList) held by the
 * HChatRoomDialog passed in; that state is read when the tap happens, not when the row is bound.
 * Long presses and room follows leave the adapter as events posted through EventUtil.
 */
package com.lorrotro.sweetchat.ui.adapter.msg;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.base.BaseActivity;
import com.lorrotro.sweetchat.base.BaseMyMultiRecyclerAdapter;
import com.lorrotro.sweetchat.event.LongClickAtEvnet;
import com.lorrotro.sweetchat.event.chatroom.AttentRoomEvent;
import com.lorrotro.sweetchat.interfaces.BitmapCacheCallBack;
import com.lorrotro.sweetchat.model.BannerMsgInRoomGift;
import com.lorrotro.sweetchat.model.LongClickInfoModel;
import com.lorrotro.sweetchat.model.MedalInfoModel;
import com.lorrotro.sweetchat.model.chatroom.BtnInfoModel;
import com.lorrotro.sweetchat.model.chatroom.RoomMsgAndPushModel;
import com.lorrotro.sweetchat.model.user.UserModel;
import com.lorrotro.sweetchat.ui.activity.mine.HUserPageActivity;
import com.lorrotro.sweetchat.ui.adapter.MedalRoomInfoAdapter;
import com.lorrotro.sweetchat.ui.dialog.RoomUserDialog;
import com.lorrotro.sweetchat.ui.dialog.replace_activity.HChatRoomDialog;
import com.lorrotro.sweetchat.ui.view.MyCenterImageSpan;
import com.lorrotro.sweetchat.utils.AllQpCacheManager;
import com.lorrotro.sweetchat.utils.BaseJson;
import com.lorrotro.sweetchat.utils.EventUtil;
import com.lorrotro.sweetchat.utils.LanguageUtil;
import com.lorrotro.sweetchat.utils.LogUtil;
import com.lorrotro.sweetchat.utils.MyCommonUtil;
import com.lorrotro.sweetchat.utils.SpecialMicFaceUtil;
import com.lorrotro.sweetchat.utils.UrlImageSpan;
import com.lorrotro.sweetchat.utils.UtilsHelper;
import com.lorrotro.sweetchat.utils.glide.GlideUtils;
import com.lorrotro.sweetchat.widget.MyLinkedMovementMethod;

import java.util.ArrayList;
import java.util.List;

import org.jsoup.helper.StringUtil;

/**
 * Rows are recycled between messages of the same view type, so a view a branch does not touch
 * keeps whatever an earlier message of that type put there. That is why many branches set both
 * VISIBLE and GONE, load the transparent drawable touming into unused decoration slots, and attach
 * an empty click listener where no action is wanted.
 */
public class RoomMsgAdapter extends BaseMyMultiRecyclerAdapter<RoomMsgAndPushModel, BaseViewHolder> {
    /**
     * Host activity used for the signed-in user (getSafeUser), config thresholds and notices
     * (getConfig), localised strings (getStrRes and getString), and as the context for dialogs,
     * Glide loads, image spans and activity intents.
     */
    BaseActivity mContext;
    /**
     * Room dialog whose public room_id, admin_ids and micPlaceModelList feed every RoomUserDialog
     * opened from this adapter. Click handlers read these fields when tapped, so changes made
     * after a row was bound, such as someone taking or leaving a mic seat, are reflected in the
     * buttons offered.
     */
    HChatRoomDialog activity;

    /**
     * Registers view-type to layout pairs with the base adapter; convert later switches on
     * helper.getItemViewType(), so each number here needs a matching case there to get any
     * binding. Several types share one layout and are told apart only in convert: 2, 3 and 43 all
     * inflate item_room_msg_coming_leave, and 8 to 11 all inflate item_room_msg_master_control.
     */
    public RoomMsgAdapter(BaseActivity context, List<RoomMsgAndPushModel> data, HChatRoomDialog activity) {
        super(context, data);
        this.mContext = context;
        this.activity = activity;
        // Type 6 has its own layout holding the iv_attent button that convert enables and wires to
        // post AttentRoomEvent; type 7 has a separate layout for the follow-finished line.
        addItemType(6, R.layout.item_room_msg_attent_room);
        addItemType(7, R.layout.item_room_msg_room_attent_over);
        addItemType(2, R.layout.item_room_msg_coming_leave);
        addItemType(43, R.layout.item_room_msg_coming_leave);
        // Type 9999 gets a layout here, but its case in convert binds nothing, so such rows show
        // only what the layout itself contains.
        addItemType(9999, R.layout.item_room_msg_default);
        addItemType(4, R.layout.item_room_msg_follow_coming);
        addItemType(49, R.layout.item_room_msg_gift);
        addItemType(3, R.layout.item_room_msg_coming_leave);
        addItemType(0, R.layout.item_room_msg_green_notice);
        addItemType(1, R.layout.item_room_msg_notice);
        // Types 8 to 11 share this layout; convert sets tv_msg for each of them, and only type 8
        // also fills tv_nickname, from to_user_info.
        addItemType(11, R.layout.item_room_msg_master_control);
        addItemType(8, R.layout.item_room_msg_master_control);
        addItemType(9, R.layout.item_room_msg_master_control);
        addItemType(10, R.layout.item_room_msg_master_control);
        // Types 12 and 13 share the mic layout and differ only in which format string mic_num is
        // inserted into.
        addItemType(12, R.layout.item_room_msg_mic_control);
        addItemType(13, R.layout.item_room_msg_mic_control);
        addItemType(15, R.layout.item_room_msg_welcome);
        //普通文本消息
        addItemType(14, R.layout.item_room_msg_normal_qp);
        addItemType(50, R.layout.item_room_msg_banner);
        // Types 54, 55 and 888 share item_room_msg_normal; each writes its text into tv_msg, and
        // 54 and 55 also make rl_all open a user page.
        addItemType(55, R.layout.item_room_msg_normal);
        addItemType(54, R.layout.item_room_msg_normal);
        // Type 56 reuses the bubble layout of type 14; both layouts contain a small group
        // (rl_small) and a big group (rl_big) that convert toggles depending on the bubble
        // setting.
        addItemType(56, R.layout.item_room_msg_normal_qp);
        // Type 57 has its own layout with three level icons, a nickname and one face image.
        addItemType(57, R.layout.item_room_msg_micface);
        addItemType(888, R.layout.item_room_msg_normal);
        //图片消息
        addItemType(58, R.layout.item_room_msg_img);
        // Types 62 and 60 both contain a view named iv_left, but in 62 it shows one of three lhj
        // images and in 60 it carries the game artwork as a background.
        addItemType(62,R.layout.item_room_msg_lhj_micface);
        addItemType(60,R.layout.item_room_msg_game_ten);

    }


    /**
     * Called by the base adapter for each row bind. It returns without binding anything when there
     * is no signed-in user or wowo_id, because many branches compare row users with that id. Every
     * branch sits inside one try/catch, so an exception stops the bind partway and the row keeps
     * whatever was set so far, plus anything left from a previous bind of the recycled holder,
     * instead of crashing the list.
     */
    @Override
    protected void convert(BaseViewHolder helper, RoomMsgAndPushModel item) {
        try {
            // Needed because branches below call getSafeUser().getWowo_id() directly; returning
            // here leaves a recycled row showing the previous message of its type.
            if (mContext.getSafeUser() == null || StringUtils.isEmpty(mContext.getSafeUser().getWowo_id())) {
                return;
            }
            // The holder's view type was fixed when its layout was inflated, so each case can
            // assume the view ids of the layout registered for it in the constructor.
            switch (helper.getItemViewType()) {
                case 0://绿色公告
                    // Text comes from the app config rather than the item, so every type 0 row
                    // shows the same notice.
                    helper.setText(com.oaks.halanpro.R.id.tv_msg, mContext.getConfig().getRoom_green_notice());
                    break;
                case 1://黄色通知
                    // Unlike type 0, the notice text here is carried by the item itself.
                    helper.setText(com.oaks.halanpro.R.id.tv_msg, item.getRoom_notice());
                    break;
                case 2://进入房间
                    helper.setText(com.oaks.halanpro.R.id.tv_msg, mContext.getStrRes(R.string.to_the_room));
                    // Assumes m_user_info is present; a null throws here, the outer catch ends the
                    // bind, and the row keeps the text of its previous entry message.
                    helper.setText(R.id.tv_nickname, item.getM_user_info().getNickname());
                    // A plain click listener on the nickname view opens the role-based user dialog
                    // for the entering user.
                    SetClickToUserDialog(helper.getView(R.id.tv_nickname), item.getM_user_info());
                    // New-user rows show iv_new, and iv_welcome only when the entrant is not the
                    // signed-in user and the item's is_new_coming flag is set. Example: another
                    // user's entry with is_new_coming true shows both icons; the signed-in user's
                    // own entry shows iv_new only; an older entry with the flag false also shows
                    // iv_new only.
                    if (item.getM_user_info().getIs_newuser() == 1) {
                        helper.getView(R.id.iv_new).setVisibility(View.VISIBLE);
                        if (mContext.getSafeUser().getWowo_id().equals(item.getM_user_info().getWowo_id()) || !item.isIs_new_coming()) {
                            helper.getView(R.id.iv_welcome).setVisibility(View.GONE);
                        } else {
                            helper.getView(R.id.iv_welcome).setVisibility(View.VISIBLE);
                        }
                        // Registers iv_welcome as a child click forwarded to the adapter's
                        // item-child click listener, so the welcome tap is handled by whoever set
                        // that listener rather than in this class.
                        helper.addOnClickListener(R.id.iv_welcome);
                    } else {
                        // Both icons are hidden explicitly because a recycled row may have shown
                        // them for an earlier new user.
                        helper.getView(R.id.iv_new).setVisibility(View.GONE);
                        helper.getView(R.id.iv_welcome).setVisibility(View.GONE);
                    }
                    // Long press on the whole row and on the nickname both post LongClickAtEvnet
                    // for the entrant; the nickname needs its own listener because, as a clickable
                    // view, it takes touches that would otherwise reach ll_all.
                    SetLongClick(helper.getView(R.id.ll_all), item.getM_user_info().getWowo_id(), item.getM_user_info().getNickname(), item.getM_user_info().getIdentity());
                    SetLongClick(helper.getView(R.id.tv_nickname), item.getM_user_info().getWowo_id(), item.getM_user_info().getNickname(), item.getM_user_info().getIdentity());


                    break;
                case 3://离开
                    // Only the text is set, and holders are reused only within the same view type,
                    // so tv_nickname in a type 3 row shows just what the layout itself contains.
                    helper.setText(com.oaks.halanpro.R.id.tv_msg, mContext.getString(R.string.likailefangjian));
                    break;
                case 4://关注进入

                    // Both nicknames go through SetNicknameClick with can_click false: each
                    // becomes a whole-text ClickableSpan drawn white without underline, and taps
                    // on it do nothing.
                    helper.setText(com.oaks.halanpro.R.id.tv_msg, mContext.getStrRes(R.string.jinrufangjian_e4d272234f70f37e4803209841e96e2e));
                    SetNicknameClick(item.getM_user_info().getNickname(), (TextView) helper.getView(R.id.tv_nickname), item.getM_user_info(), false);
                    // follow_user_info must be present too; a null here throws into the outer
                    // catch after the first nickname has already been set.
                    SetNicknameClick(item.getFollow_user_info().getNickname(), (TextView) helper.getView(R.id.tv_follow_nickname), item.getFollow_user_info(), false);


                    break;
                case 43://进入房间
                    // Same layout as type 2, but the nickname is a grey 0xFFBABABA clickable span
                    // instead of plain text with a click listener, and because can_click is true
                    // the span opens the user dialog.
                    helper.setText(com.oaks.halanpro.R.id.tv_msg, mContext.getStrRes(R.string.jinrufangjian_e4d272234f70f37e4803209841e96e2e));
                    SetNicknameClick(item.getM_user_info().getNickname(), (TextView) helper.getView(R.id.tv_nickname), item.getM_user_info(),true,0xFFBABABA);
                    // Badge rules match type 2: iv_new for new users, and iv_welcome only for
                    // someone else's entry whose is_new_coming flag is set.
                    if (item.getM_user_info().getIs_newuser() == 1) {
                        helper.getView(R.id.iv_new).setVisibility(View.VISIBLE);
                        if (mContext.getSafeUser().getWowo_id().equals(item.getM_user_info().getWowo_id()) || !item.isIs_new_coming()) {
                            helper.getView(R.id.iv_welcome).setVisibility(View.GONE);
                        } else {
                            helper.getView(R.id.iv_welcome).setVisibility(View.VISIBLE);
                        }
                        helper.addOnClickListener(R.id.iv_welcome);
                    } else {
                        helper.getView(R.id.iv_new).setVisibility(View.GONE);
                        helper.getView(R.id.iv_welcome).setVisibility(View.GONE);
                    }
                    // Long presses on the row and on the nickname post LongClickAtEvnet, which
                    // SetLongClick skips at press time when the entrant is the signed-in user.
                    SetLongClick(helper.getView(R.id.ll_all), item.getM_user_info().getWowo_id(), item.getM_user_info().getNickname(), item.getM_user_info().getIdentity());
                    SetLongClick(helper.getView(R.id.tv_nickname), item.getM_user_info().getWowo_id(), item.getM_user_info().getNickname(), item.getM_user_info().getIdentity());

                    break;
                case 6://关注房间
                    // Re-enabled on every bind, because the click below disables it and the holder
                    // may later show another follow prompt.
                    helper.getView(R.id.iv_attent).setEnabled(true);
                    helper.getView(R.id.iv_attent).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showToast(mContext.getStrRes(R.string.guanzhufangjian_4dd0056fc0c51894bd324e20481a941e));
                            // Disabling before posting stops further taps from posting more
                            // AttentRoomEvents while this row stays bound.
                            helper.getView(R.id.iv_attent).setEnabled(false);
                            // getAdapterPosition is read at tap time, so it is the row's current
                            // position even if items were inserted above it after binding; the
                            // event also carries the item's attent_wowoid and the constant true.
                            EventUtil.post(new AttentRoomEvent(helper.getAdapterPosition(), item.getAttent_wowoid(), true));
                        }
                    });


                    break;
                case 7://关注结束
                    helper.setText(R.id.tv_nickname, item.getM_user_info().getNickname());
                    helper.setText(com.oaks.halanpro.R.id.tv_msg, mContext.getStrRes(R.string.follow_the_room));
                    // Tapping the nickname opens the same role-based user dialog as the entry rows
                    // of type 2.
                    SetClickToUserDialog(helper.getView(R.id.tv_nickname), item.getM_user_info());

                    break;
                case 8://管理员提出房间
                    // Only type 8 fills tv_nickname, with to_user_info; types 9, 10 and 11 share
                    // this layout but set tv_msg alone.
                    helper.setText(R.id.tv_nickname, item.getTo_user_info().getNickname());
                    helper.setText(com.oaks.halanpro.R.id.tv_msg, mContext.getStrRes(R.string.beitichulefangjian));


                    break;
                case 9://设为管理员
                    helper.setText(com.oaks.halanpro.R.id.tv_msg, mContext.getStrRes(R.string.beisheweiguanliyuan));


                    break;
                case 10://设为旁听
                    helper.setText(com.oaks.halanpro.R.id.tv_msg, mContext.getStrRes(R.string.beisheweipangting_8eee9674431f32ed9b10a6960aea156a));


                    break;
                case 11://取消管理员
                    helper.setText(com.oaks.halanpro.R.id.tv_msg, mContext.getStrRes(R.string.beiquxiaoleguanliyua));


                    break;
                case 12://上麦
                    // getString with a format argument inserts mic_num into the resource text;
                    // type 13 does the same with its own resource.
                    helper.setText(com.oaks.halanpro.R.id.tv_msg, mContext.getString(R.string.shanghaomai, item.getMic_num()));

                    break;
                case 13://下麦
                    helper.setText(com.oaks.halanpro.R.id.tv_msg, mContext.getString(R.string.xiahaomai, item.getMic_num()));

                    break;
                case 14: {//普通聊天消息
                    // Starts as the small bubble's tv_msg and is switched to tv_msg_big when a
                    // long bubble is configured; all later colour, text and long-press calls go to
                    // whichever view it refers to at that point.
                    TextView tv_msg_qp = (TextView) helper.getView(com.oaks.halanpro.R.id.tv_msg);
                    try {
                        // Avatar, nickname, gender icon, medal strip and light image are bound
                        // first; a failure in any of them jumps to the catch at the end of this
                        // case, which writes a plain fallback text.
                        GlideUtils.loadCircleImage(mContext, item.getM_user_info().getIcon_url(), (ImageView) helper.getView(com.oaks.halanpro.R.id.iv_icon));
                        helper.setText(R.id.tv_nickname, item.getM_user_info().getNickname());
                        try {
                            // sex 1 selects the boy icon; every other value, including 0 or unset,
                            // selects the other icon.
                            if (item.getM_user_info().getSex() == 1) {
                                GlideUtils.loadImage(mContext,R.drawable.msg_ic_chatroom_gender_boy, helper.getView(R.id.iv_sex_icon));
                            } else {
                                GlideUtils.loadImage(mContext,R.drawable.msg_ic_chatroom_gender_gril, helper.getView(R.id.iv_sex_icon));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        RecyclerView rv_msg = helper.getView(R.id.rv_level);
                        // The medal strip is rebuilt from the user on each bind; getMedalInfoList
                        // decides which level icons qualify and in what order.
                        List<MedalInfoModel> list1 = getMedalInfoList(item.getM_user_info());
                        showMedalInfo(list1, rv_msg);
                        // showLight splits wd_ids; a value without its separator leaves iv_light's
                        // visibility as the previous bind left it.
                        showLight((ImageView) helper.getView(R.id.iv_light), item.getM_user_info().getWd_ids());
                        // Corner decoration views, first taken from the small group; the
                        // long-bubble branch reassigns them to their _big twins so the loads below
                        // target the visible group.
                        ImageView iv_right_top_icon = null;
                        ImageView iv_left_bottom_icon = null;
                        ImageView iv_right_bottom_icon = null;
                        ImageView iv_left_top_icon = null;
                        try {
                            RelativeLayout rl_small = helper.getView(R.id.rl_small);
                            RelativeLayout rl_big = helper.getView(R.id.rl_big);
                            iv_right_top_icon = helper.getView(R.id.iv_right_top_icon);
                            iv_left_bottom_icon = helper.getView(R.id.iv_left_bottom_icon);
                            iv_right_bottom_icon = helper.getView(R.id.iv_right_bottom_icon);
                            iv_left_top_icon = helper.getView(R.id.iv_left_top_icon);

                            // No bubble means qp_model is null or its msg_bg is empty; the small
                            // group is then shown with the stock qp_normal background and white
                            // text.
                            if (item.getM_user_info().getQp_model() == null || StringUtils.isEmpty(item.getM_user_info().getQp_model().getMsg_bg())) {
                                rl_big.setVisibility(View.GONE);
                                rl_small.setVisibility(View.VISIBLE);
                                //没有设置过气泡信息
                                tv_msg_qp.setTextColor(0xFFFFFFFF);
                                tv_msg_qp.setBackgroundResource(R.drawable.qp_normal);//普通的文字背景
                                // touming is loaded into each corner so decoration images from an
                                // earlier message in this holder are replaced rather than left
                                // showing.
                                GlideUtils.loadImage(mContext,R.drawable.touming, iv_right_top_icon);
                                GlideUtils.loadImage(mContext,R.drawable.touming, iv_left_bottom_icon);
                                GlideUtils.loadImage(mContext,R.drawable.touming, iv_right_bottom_icon);
                                GlideUtils.loadImage(mContext,R.drawable.touming, iv_left_top_icon);
                            } else {
                                //设置过气泡信息
                                if ("1".equals(item.getM_user_info().getQp_model().getQp_type())) {
                                    //长气泡
                                    tv_msg_qp = helper.getView(R.id.tv_msg_big);
                                    iv_right_top_icon = helper.getView(R.id.iv_right_top_icon_big);
                                    iv_right_bottom_icon = helper.getView(R.id.iv_right_bottom_icon_big);
                                    iv_left_top_icon = helper.getView(R.id.iv_left_top_icon_big);
                                    iv_left_bottom_icon = helper.getView(R.id.iv_left_bottom_icon_big);
                                    // Only one group is visible at a time; hiding rl_small keeps
                                    // the small tv_msg, which gets no new text in this branch,
                                    // from showing beside the big bubble.
                                    rl_small.setVisibility(View.GONE);
                                    rl_big.setVisibility(View.VISIBLE);

                                } else {
                                    //普通气泡
                                    rl_big.setVisibility(View.GONE);
                                    rl_small.setVisibility(View.VISIBLE);
                                }
                                String qp_bg = item.getM_user_info().getQp_model().getMsg_bg();
                                // Color.parseColor throws IllegalArgumentException for text it
                                // cannot read, such as "red1"; that throw lands in the catch below
                                // and skips the background, corner decorations and long press for
                                // this bind.
                                if (!StringUtils.isEmpty(item.getM_user_info().getQp_model().getMsg_color())) {
                                    tv_msg_qp.setTextColor(Color.parseColor(item.getM_user_info().getQp_model().getMsg_color()));
                                } else {
                                    tv_msg_qp.setTextColor(0xFFFFFFFF);
                                }
                                //判断是否有气泡的缓存在，有就直接设置
                                Bitmap qp_bitmap = AllQpCacheManager.getInstance(mContext).getBitmapCache().get(item.getM_user_info().getQp_model().getMsg_bg());
                                // The lookup key is the msg_bg URL string itself, so every user
                                // with the same bubble URL shares one cached bitmap.
                                if (qp_bitmap != null) {
                                    //缓存中有图片，直接设置
                                    LogUtil.e("test_msg", "手撸缓存生效！！！");
                                    try {
                                        // SetNinePicBitmap applies the cached bitmap as the bubble
                                        // background at once, so no load is started for this bind.
                                        UtilsHelper.SetNinePicBitmap(mContext, tv_msg_qp, qp_bitmap);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    //缓存中没有图片，加载图片并设置缓存
                                    LogUtil.e("test_msg", "当前URL图片无缓存，开始加载！！！");
                                    try {
                                        // On a miss, setNinePathImage loads qp_bg into the view
                                        // and reports back through the callback, which stores the
                                        // bitmap under cache_url so later binds of the same URL
                                        // take the cached branch above.
                                        UtilsHelper.setNinePathImage(mContext, tv_msg_qp, qp_bg, new BitmapCacheCallBack() {
                                            @Override
                                            public void onBitmapCallBack(String cache_url, Bitmap bitmap) {
                                                try {
                                                    // addCache has its own try, so a cache failure
                                                    // cannot escape into the loader that called back.
                                                    AllQpCacheManager.getInstance(mContext).addCache(cache_url, bitmap);
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        });
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                }
                                //4个装饰加载
                                if (!StringUtils.isEmpty(item.getM_user_info().getQp_model().getMsg_r_t())) {
                                    // Each corner shows its URL image, animated or still, when one
                                    // is set, and the transparent drawable otherwise, so a corner
                                    // the new bubble lacks does not keep an earlier bubble's
                                    // decoration.
                                    GlideUtils.loadGifOrNormalImage(mContext, item.getM_user_info().getQp_model().getMsg_r_t(), iv_right_top_icon);
                                } else {
                                    GlideUtils.loadImage(mContext,R.drawable.touming, iv_right_top_icon);
                                }
                                if (!StringUtils.isEmpty(item.getM_user_info().getQp_model().getMsg_l_b())) {
                                    GlideUtils.loadGifOrNormalImage(mContext, item.getM_user_info().getQp_model().getMsg_l_b(), iv_left_bottom_icon);
                                } else {
                                    GlideUtils.loadImage(mContext,R.drawable.touming, iv_left_bottom_icon);
                                }
                                if (!StringUtils.isEmpty(item.getM_user_info().getQp_model().getMsg_r_b())) {
                                    GlideUtils.loadGifOrNormalImage(mContext, item.getM_user_info().getQp_model().getMsg_r_b(), iv_right_bottom_icon);
                                } else {
                                    GlideUtils.loadImage(mContext,R.drawable.touming, iv_right_bottom_icon);
                                }
                                if (!StringUtils.isEmpty(item.getM_user_info().getQp_model().getMsg_l_t())) {
                                    GlideUtils.loadGifOrNormalImage(mContext, item.getM_user_info().getQp_model().getMsg_l_t(), iv_left_top_icon);
                                } else {
                                    GlideUtils.loadImage(mContext,R.drawable.touming, iv_left_top_icon);
                                }
                            }
                            // Set inside this try, so a throw earlier in the bubble setup, for
                            // example from an unreadable msg_color, leaves the message text
                            // without a long-press handler for this bind.
                            SetLongClick(tv_msg_qp, item.getM_user_info().getWowo_id(),item.getM_user_info().getNickname(),item.getM_user_info().getIdentity());
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                        // The message is wrapped as-is; a null message makes the SpannableString
                        // constructor throw, and the catch below writes a plain fallback instead.
                        String msg_content = item.getMsg();
                        SpannableString spannableString =  new SpannableString(msg_content);
                        // Goes to tv_msg_big for long bubbles; the hidden small view keeps
                        // whatever text it had.
                        tv_msg_qp.setText(spannableString);

                        // Long press on the avatar posts the same event as the text bubble does.
                        SetLongClick(helper.getView(com.oaks.halanpro.R.id.iv_icon), item.getM_user_info().getWowo_id(),item.getM_user_info().getNickname(),item.getM_user_info().getIdentity());

                        // Avatar tap builds the RoomUserDialog button list from the signed-in
                        // user's role and the room state at tap time; the same decision tree
                        // appears in the other click handlers of this file.
                        helper.getView(com.oaks.halanpro.R.id.iv_icon).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                try {
                                    // First match wins: own avatar passes a null list; a master
                                    // target gets an empty list even when the viewer is also
                                    // master; a master viewer gets types 1 and 2, then 22 if the
                                    // target holds no mic seat, then 7 if the target is in
                                    // admin_ids or 6 otherwise; an admin viewer gets 1, 2 and
                                    // possibly 22; anyone else gets an empty list.
                                    if (mContext.getSafeUser().getWowo_id().equals(item.getM_user_info().getWowo_id())) {
                                        new RoomUserDialog(mContext, item.getM_user_info().getWowo_id(), -999,
                                                null, activity.room_id, activity.admin_ids).show();
                                    } else if (item.getM_user_info().getIdentity().equals("master")) {
                                        List<BtnInfoModel> btnlist = new ArrayList<>();
                                        new RoomUserDialog(mContext, item.getM_user_info().getWowo_id(), -999,
                                                btnlist, activity.room_id, activity.admin_ids).show();
                                    } else if (mContext.getSafeUser().getIdentity().equals("master")) {
                                        LogUtil.e("xxx", "这是一条检查LOG");
                                        List<BtnInfoModel> btnlist = new ArrayList<>();
                                        // Each button is a new BtnInfoModel carrying the target's
                                        // wowo_id and nickname with -999 and null; only setType
                                        // tells the buttons apart.
                                        BtnInfoModel btnInfoModel = new BtnInfoModel(
                                                item.getM_user_info().getWowo_id(), item.getM_user_info().getNickname(), -999, null);
                                        btnInfoModel.setType(1);
                                        btnlist.add(btnInfoModel);

                                        BtnInfoModel btnInfoModel2 = new BtnInfoModel(
                                                item.getM_user_info().getWowo_id(), item.getM_user_info().getNickname(), -999, null);
                                        btnInfoModel2.setType(2);
                                        btnlist.add(btnInfoModel2);

                                        // The target counts as seated when any entry of
                                        // micPlaceModelList has is_null 0 and the same
                                        // mic_wowo_id; the loop does not stop at a match, so all
                                        // seats are scanned. Example: seats [is_null 1, is_null 0
                                        // holding the target's id] set the flag at the second
                                        // entry.
                                        boolean msg_onMic = false;
                                        LogUtil.e("test_baomic", "********************************");
                                        LogUtil.e("test_baomic", "msg_wowoid==" + item.getM_user_info().getWowo_id());
                                        LogUtil.e("test_baomic", "msg_onMic1==" + msg_onMic);
                                        for (int i = 0; i < activity.micPlaceModelList.size(); i++) {
                                            LogUtil.e("test_baomic", "micwowoid[" + i + "]==" + activity.micPlaceModelList.get(i).getMic_wowo_id());
                                            if (activity.micPlaceModelList.get(i).getIs_null() == 0 &&
                                                    activity.micPlaceModelList.get(i).getMic_wowo_id().equals(item.getM_user_info().getWowo_id())) {
                                                msg_onMic = true;
                                            }
                                        }
                                        LogUtil.e("test_baomic", "msg_onMic2==" + msg_onMic);
                                        LogUtil.e("test_baomic", "********************************");
                                        // Type 22 is offered only when the seat scan found no seat
                                        // for the target.
                                        if (!msg_onMic) {
                                            BtnInfoModel btnInfoModel3 = new BtnInfoModel(
                                                    item.getM_user_info().getWowo_id(), item.getM_user_info().getNickname(), -999, null);
                                            btnInfoModel3.setType(22);
                                            btnlist.add(btnInfoModel3);
                                        }
                                        // Exactly one of 7 or 6 is appended, chosen by whether
                                        // admin_ids contains the target, so a master viewer sees
                                        // three or four buttons in all.
                                        if (activity.admin_ids.contains(item.getM_user_info().getWowo_id())) {
                                            BtnInfoModel btnInfoModel3 = new BtnInfoModel(
                                                    item.getM_user_info().getWowo_id(), item.getM_user_info().getNickname(), -999, null);
                                            btnInfoModel3.setType(7);
                                            btnlist.add(btnInfoModel3);
                                        } else {
                                            BtnInfoModel btnInfoModel4 = new BtnInfoModel(
                                                    item.getM_user_info().getWowo_id(), item.getM_user_info().getNickname(), -999, null);
                                            btnInfoModel4.setType(6);
                                            btnlist.add(btnInfoModel4);
                                        }
                                        new RoomUserDialog(mContext, item.getM_user_info().getWowo_id(), -999,
                                                btnlist, activity.room_id, activity.admin_ids).show();
                                    } else {
                                        // Admin viewers get the same first buttons as a master
                                        // viewer but no 7 or 6 choice. Example: an admin tapping a
                                        // seated user gets [1, 2]; tapping an unseated one gets
                                        // [1, 2, 22].
                                        if (mContext.getSafeUser().getIdentity().equals("admin")) {
                                            List<BtnInfoModel> btnlist = new ArrayList<>();
                                            BtnInfoModel btnInfoModel = new BtnInfoModel(
                                                    item.getM_user_info().getWowo_id(), item.getM_user_info().getNickname(), -999, null);
                                            btnInfoModel.setType(1);
                                            btnlist.add(btnInfoModel);

                                            BtnInfoModel btnInfoModel2 = new BtnInfoModel(
                                                    item.getM_user_info().getWowo_id(), item.getM_user_info().getNickname(), -999, null);
                                            btnInfoModel2.setType(2);
                                            btnlist.add(btnInfoModel2);

                                            boolean msg_onMic = false;
                                            for (int i = 0; i < activity.micPlaceModelList.size(); i++) {
                                                if (activity.micPlaceModelList.get(i).getIs_null() == 0 &&
                                                        activity.micPlaceModelList.get(i).getMic_wowo_id().equals(item.getM_user_info().getWowo_id())) {
                                                    msg_onMic = true;
                                                }
                                            }
                                            if (!msg_onMic) {
                                                BtnInfoModel btnInfoModel3 = new BtnInfoModel(
                                                        item.getM_user_info().getWowo_id(), item.getM_user_info().getNickname(), -999, null);
                                                btnInfoModel3.setType(22);
                                                btnlist.add(btnInfoModel3);
                                            }
                                            // BaseJson.toJson serialises the whole button list
                                            // only to feed this log line.
                                            LogUtil.e("test_test", "1111btnlist===" + BaseJson.toJson(btnlist));
                                            new RoomUserDialog(mContext, item.getM_user_info().getWowo_id(), -999,
                                                    btnlist, activity.room_id, activity.admin_ids).show();
                                        } else {
                                            // Ordinary viewers get an empty list rather than null,
                                            // which is what separates them from the own-avatar
                                            // case at the top.
                                            List<BtnInfoModel> btnlist = new ArrayList<>();
                                            new RoomUserDialog(mContext, item.getM_user_info().getWowo_id(), -999,
                                                    btnlist, activity.room_id, activity.admin_ids).show();
                                        }
                                    }
                                } catch (Exception e) {
                                    // A null identity makes equals throw above; this catch only
                                    // logs, so such a tap opens no dialog.
                                    e.printStackTrace();
                                    if (item.getM_user_info() != null) {
                                        LogUtil.e("房间测试", "Catch住卡掉的情况2：：" + item.getM_user_info().toString());
                                    } else {
                                        LogUtil.e("房间测试", "Catch住卡掉的情况,但是整个信息体都是空2");
                                    }
                                }
                            }
                        });
                    } catch (Exception e) {
                        // Fallback when the main bind failed: shows the nickname, a colon and the
                        // message when a nickname exists, or the bare message otherwise. Example:
                        // nickname "Ann" with msg "hi" gives "Ann:hi"; with a null msg it gives
                        // "Ann:null". tv_msg_qp may already point at the big bubble's view when
                        // this runs.
                        e.printStackTrace();
                        if (item.getM_user_info() != null) {
                            LogUtil.e("房间测试", "Catch住卡掉的情况1：：" + item.getM_user_info().toString());
                            if (!StringUtils.isEmpty(item.getM_user_info().getNickname())) {
                                tv_msg_qp.setText(item.getM_user_info().getNickname() + ":" + item.getMsg());
                            } else {
                                tv_msg_qp.setText(item.getMsg());
                            }
                        } else {
                            LogUtil.e("房间测试", "Catch住卡掉的情况,但是整个信息体都是空1");
                        }
                    }
                    break;
                }
                case 15: {//欢迎新人入场
                    // The welcome line is built from four parts: the sender nickname, a space and
                    // @ with the other nickname, a space and the localised greeting, then a
                    // trailing space.
                    String s1 = item.getM_user_info().getNickname();
                    // to_user_info must be present; a null throws before any text is set and the
                    // outer catch ends the bind.
                    String s2 = " @" + item.getTo_user_info().getNickname();
                    String s3 = " " + mContext.getStrRes(R.string.huanyinghuanying);
                    String s4 = " ";
                    // Example: nicknames "Ann" and "Bob" with greeting "hi" give "Ann @Bob hi ",
                    // where "Ann" covers offsets 0 to 3 and " @Bob" covers 3 to 8.
                    String all_s = s1 + s2 + s3 + s4;
                    TextView tv_msg_welcome = (TextView) helper.getView(com.oaks.halanpro.R.id.tv_msg);
                    SpannableString welcomeSpan = new SpannableString(all_s);
                    // Spans go at the first occurrence of each piece found by indexOf; both are
                    // added to welcomeSpan before setText, so the TextView receives the finished
                    // string.
                    SetNicknameClick(all_s, item.getM_user_info().getNickname(), item.getM_user_info(), 0xFFFFFFFF, welcomeSpan);
                    // The to-user span covers the leading space and @ too, since s2 is searched
                    // whole, and draws in 0xFFFA8787.
                    SetNicknameClick(all_s, s2, item.getTo_user_info(), 0xFFFA8787, welcomeSpan);
                    tv_msg_welcome.setText(welcomeSpan);
                    // Without a link movement method the ClickableSpans would draw but receive no
                    // taps.
                    tv_msg_welcome.setMovementMethod(MyLinkedMovementMethod.getInstance());
                    break;
                }
                case 54: {//红包消息
                    TextView tv_msg_trans = (TextView) helper.getView(com.oaks.halanpro.R.id.tv_msg);
                    // Parts in order: sender, localised verb, red-bag price string, localised
                    // suffix, then a literal token that an ImageSpan covers with the red-bag icon.
                    String from_trans = item.getM_user_info().getNickname();
                    String fc_trans = mContext.getStrRes(R.string.fachu_13799f85a0bb7dae6e1341844913222b);
                    String num_trans = item.getRedBagModel().getRedbag_price();
                    String diamon_trans = mContext.getStrRes(R.string.zuanshihongbao_433e577a0d8313383285a197f41bccee);
                    try {
                        String chatContent = from_trans + fc_trans + num_trans + diamon_trans;
                        String diamon_label = "[:!@#HB]";
                        // Example: sender "Sam" and price "50" give allStr "Sam", verb, "50",
                        // suffix, token; the sender colour spans 0 to 3. Offsets come from
                        // indexOf, so each colour goes to the first place its text appears in
                        // allStr.
                        String allStr = chatContent + diamon_label;
                        SpannableString spannableString = new SpannableString(allStr);
                        ForegroundColorSpan one = new ForegroundColorSpan(0xFFFFFFFF);//设置成白
                        ForegroundColorSpan two = new ForegroundColorSpan(0xFFFA8787);
                        ForegroundColorSpan three = new ForegroundColorSpan(0xFFF5CC2F);
                        spannableString.setSpan(two, allStr.indexOf(from_trans), allStr.indexOf(from_trans) + from_trans.length(),
                                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        // The price is drawn in 0xFFF5CC2F; the verb and suffix keep the
                        // TextView's own colour.
                        spannableString.setSpan(three, allStr.indexOf(num_trans), allStr.indexOf(num_trans) + num_trans.length(),
                                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        // The ImageSpan draws the drawable over the token's characters, so the
                        // token text itself is not shown.
                        ImageSpan imageSpan = new ImageSpan(mContext, R.drawable.icon_hongbao_gongpingxiaoxi);
                        spannableString.setSpan(imageSpan, allStr.indexOf(diamon_label), allStr.indexOf(diamon_label) + diamon_label.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        tv_msg_trans.setText(spannableString);
                        // Tapping anywhere on rl_all opens HUserPageActivity for the sender,
                        // passing the id under the extra key "wowoid".
                        helper.getView(com.oaks.halanpro.R.id.rl_all).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(mContext, HUserPageActivity.class);
                                intent.putExtra("wowoid", item.getM_user_info().getWowo_id());
                                launchActivity(intent);
                            }
                        });
                    } catch (Exception e) {
                        // Fallback writes the same words without the token, colours or icon,
                        // inside its own try so nothing from it reaches the outer catch.
                        try {
                            e.printStackTrace();
                            tv_msg_trans.setText(from_trans + fc_trans + num_trans + diamon_trans);
                        } catch (Exception e2) {
                            e2.printStackTrace();
                        }
                    }
                    break;
                }
                case 55: {//运气王消息
                    TextView tv_msg_chat = (TextView) helper.getView(com.oaks.halanpro.R.id.tv_msg);
                    // Both nicknames and the amount come from getLuckModel; a null luck model
                    // throws here, before the inner try, and the outer catch ends the bind.
                    String from_chat = item.getLuckModel().getMaster_nickname();
                    String fc_chat = mContext.getStrRes(R.string.fadehongbaoyiqianggu_f9df58ee12e6a57640b7a8003696cc69);
                    String to_chat = item.getLuckModel().getLuck_nickname();
                    // num_chat wraps the diamond count between two localised strings and gets no
                    // colour span of its own.
                    String num_chat = mContext.getStrRes(R.string.qiangdaole_568dc55ca037f4986bc070737697a74c)+
                            item.getLuckModel().getLuck_diamon() + mContext.getStrRes(R.string.zuanshichengwei);
                    String diamon_chat = mContext.getStrRes(R.string.yunqiwang_1c3a7d3c4e0e97f3d425c7c46ffaae96);
                    try {
                        String allStr = from_chat + fc_chat + to_chat + num_chat + diamon_chat + "[:!@#YQW]";
                        SpannableString spannableString = new SpannableString(allStr);
                        ForegroundColorSpan one = new ForegroundColorSpan(0xFFFFFFFF);//设置成白
                        ForegroundColorSpan two = new ForegroundColorSpan(0xFFFA8787);
                        ForegroundColorSpan three = new ForegroundColorSpan(0xFFFED530);
                        // Both nicknames are drawn in 0xFFFA8787 and the closing title in
                        // 0xFFFED530, each at the first place indexOf finds it.
                        spannableString.setSpan(two, allStr.indexOf(from_chat), allStr.indexOf(from_chat) + from_chat.length(),
                                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        spannableString.setSpan(new ForegroundColorSpan(0xFFFA8787), allStr.indexOf(to_chat), allStr.indexOf(to_chat) + to_chat.length(),
                                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        spannableString.setSpan(three, allStr.indexOf(diamon_chat), allStr.indexOf(diamon_chat) + diamon_chat.length(),
                                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        ImageSpan imageSpan = new ImageSpan(mContext, R.drawable.icon_zhibojian_yunqiwang);
                        // The icon ImageSpan covers the trailing token, whose offsets are taken
                        // from allStr like the colours.
                        spannableString.setSpan(imageSpan, allStr.indexOf("[:!@#YQW]"), allStr.indexOf("[:!@#YQW]") + "[:!@#YQW]".length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        tv_msg_chat.setText(spannableString);
                        // Unlike type 54, the row opens the page of the luck user
                        // (getLuck_wowoid), not the master named first.
                        helper.getView(com.oaks.halanpro.R.id.rl_all).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(mContext, HUserPageActivity.class);
                                intent.putExtra("wowoid", item.getLuckModel().getLuck_wowoid());
                                launchActivity(intent);
                            }
                        });
                    } catch (Exception e) {
                        try {
                            e.printStackTrace();
                            tv_msg_chat.setText(from_chat + fc_chat + to_chat + num_chat + diamon_chat);
                        } catch (Exception e2) {
                            e2.printStackTrace();
                        }
                    }
                    break;
                }
                case 888: {//聊天消息
                    TextView tv_msg_qpsc = (TextView) helper.getView(com.oaks.halanpro.R.id.tv_msg);
                    // Plain text only: no spans, movement method, long press or click handlers are
                    // set for this type.
                    tv_msg_qpsc.setText(item.getMsg());
                    break;
                }
                case 56: {//带@的聊天消息
                    // Bound like type 14, with one addition: the @ mentions in the message become
                    // clickable spans.
                    TextView tv_msg_at = (TextView) helper.getView(com.oaks.halanpro.R.id.tv_msg);
                    try {
                        // A failure anywhere in this setup jumps to the catch at the end of the
                        // case, which writes plain fallback text.
                        GlideUtils.loadCircleImage(mContext, item.getM_user_info().getIcon_url(), (ImageView) helper.getView(com.oaks.halanpro.R.id.iv_icon));
                        helper.setText(R.id.tv_nickname, item.getM_user_info().getNickname());
                        try {
                            if (item.getM_user_info().getSex() == 1) {
                                GlideUtils.loadImage(mContext,R.drawable.msg_ic_chatroom_gender_boy, helper.getView(R.id.iv_sex_icon));
                            } else {
                                GlideUtils.loadImage(mContext,R.drawable.msg_ic_chatroom_gender_gril, helper.getView(R.id.iv_sex_icon));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        RecyclerView rv_at = helper.getView(R.id.rv_level);
                        List<MedalInfoModel> list_at = getMedalInfoList(item.getM_user_info());
                        showMedalInfo(list_at, rv_at);
                        showLight((ImageView) helper.getView(R.id.iv_light), item.getM_user_info().getWd_ids());
                        ImageView iv_right_top_icon = null;
                        ImageView iv_left_bottom_icon = null;
                        ImageView iv_right_bottom_icon = null;
                        ImageView iv_left_top_icon = null;
                        try {
                            RelativeLayout rl_small = helper.getView(R.id.rl_small);
                            RelativeLayout rl_big = helper.getView(R.id.rl_big);
                            iv_right_top_icon = helper.getView(R.id.iv_right_top_icon);
                            iv_left_bottom_icon = helper.getView(R.id.iv_left_bottom_icon);
                            iv_right_bottom_icon = helper.getView(R.id.iv_right_bottom_icon);
                            iv_left_top_icon = helper.getView(R.id.iv_left_top_icon);

                            // Bubble handling follows type 14: no qp_model or an empty msg_bg
                            // gives the stock background and transparent corners, and qp_type "1"
                            // switches to the big group.
                            if (item.getM_user_info().getQp_model() == null || StringUtils.isEmpty(item.getM_user_info().getQp_model().getMsg_bg())) {
                                rl_big.setVisibility(View.GONE);
                                rl_small.setVisibility(View.VISIBLE);
                                //没有设置过气泡信息
                                tv_msg_at.setTextColor(0xFFFFFFFF);
                                tv_msg_at.setBackgroundResource(R.drawable.qp_normal);//普通的文字背景
                                GlideUtils.loadImage(mContext,R.drawable.touming, iv_right_top_icon);
                                GlideUtils.loadImage(mContext,R.drawable.touming, iv_left_bottom_icon);
                                GlideUtils.loadImage(mContext,R.drawable.touming, iv_right_bottom_icon);
                                GlideUtils.loadImage(mContext,R.drawable.touming, iv_left_top_icon);
                            } else {
                                //设置过气泡信息
                                if ("1".equals(item.getM_user_info().getQp_model().getQp_type())) {
                                    //长气泡
                                    tv_msg_at = helper.getView(R.id.tv_msg_big);
                                    iv_right_top_icon = helper.getView(R.id.iv_right_top_icon_big);
                                    iv_right_bottom_icon = helper.getView(R.id.iv_right_bottom_icon_big);
                                    iv_left_top_icon = helper.getView(R.id.iv_left_top_icon_big);
                                    iv_left_bottom_icon = helper.getView(R.id.iv_left_bottom_icon_big);
                                    rl_small.setVisibility(View.GONE);
                                    rl_big.setVisibility(View.VISIBLE);

                                } else {
                                    //普通气泡
                                    rl_big.setVisibility(View.GONE);
                                    rl_small.setVisibility(View.VISIBLE);
                                }
                                String qp_bg = item.getM_user_info().getQp_model().getMsg_bg();
                                if (!StringUtils.isEmpty(item.getM_user_info().getQp_model().getMsg_color())) {
                                    // A colour Color.parseColor cannot read throws into the catch
                                    // below; here the long press is set after this try, so it is
                                    // still attached in that case.
                                    tv_msg_at.setTextColor(Color.parseColor(item.getM_user_info().getQp_model().getMsg_color()));
                                } else {
                                    tv_msg_at.setTextColor(0xFFFFFFFF);
                                }
                                //判断是否有气泡的缓存在，有就直接设置
                                Bitmap qp_bitmap = AllQpCacheManager.getInstance(mContext).getBitmapCache().get(item.getM_user_info().getQp_model().getMsg_bg());
                                if (qp_bitmap != null) {
                                    //缓存中有图片，直接设置
                                    LogUtil.e("test_msg", "手撸缓存生效！！！");
                                    try {
                                        UtilsHelper.SetNinePicBitmap(mContext, tv_msg_at, qp_bitmap);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    //缓存中没有图片，加载图片并设置缓存
                                    LogUtil.e("test_msg", "当前URL图片无缓存，开始加载！！！");
                                    try {
                                        // Loaded bitmaps are stored under the callback's
                                        // cache_url, which later binds look up by msg_bg.
                                        UtilsHelper.setNinePathImage(mContext, tv_msg_at, qp_bg, new BitmapCacheCallBack() {
                                            @Override
                                            public void onBitmapCallBack(String cache_url, Bitmap bitmap) {
                                                try {
                                                    AllQpCacheManager.getInstance(mContext).addCache(cache_url, bitmap);
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        });
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                }
                                //4个装饰加载
                                if (!StringUtils.isEmpty(item.getM_user_info().getQp_model().getMsg_r_t())) {
                                    // Empty corner URLs get the transparent drawable so
                                    // decorations from an earlier message in this holder are
                                    // cleared.
                                    GlideUtils.loadGifOrNormalImage(mContext, item.getM_user_info().getQp_model().getMsg_r_t(), iv_right_top_icon);
                                } else {
                                    GlideUtils.loadImage(mContext,R.drawable.touming, iv_right_top_icon);
                                }
                                if (!StringUtils.isEmpty(item.getM_user_info().getQp_model().getMsg_l_b())) {
                                    GlideUtils.loadGifOrNormalImage(mContext, item.getM_user_info().getQp_model().getMsg_l_b(), iv_left_bottom_icon);
                                } else {
                                    GlideUtils.loadImage(mContext,R.drawable.touming, iv_left_bottom_icon);
                                }
                                if (!StringUtils.isEmpty(item.getM_user_info().getQp_model().getMsg_r_b())) {
                                    GlideUtils.loadGifOrNormalImage(mContext, item.getM_user_info().getQp_model().getMsg_r_b(), iv_right_bottom_icon);
                                } else {
                                    GlideUtils.loadImage(mContext,R.drawable.touming, iv_right_bottom_icon);
                                }
                                if (!StringUtils.isEmpty(item.getM_user_info().getQp_model().getMsg_l_t())) {
                                    GlideUtils.loadGifOrNormalImage(mContext, item.getM_user_info().getQp_model().getMsg_l_t(), iv_left_top_icon);
                                } else {
                                    GlideUtils.loadImage(mContext,R.drawable.touming, iv_left_top_icon);
                                }
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                        // Mentions are searched in msg_content, the same text the SpannableString
                        // wraps, so the offsets found match the spannable's characters.
                        String msg_content = item.getMsg();
                        SpannableString spannableString =  new SpannableString(msg_content);
                        //给消息中@到的昵称加上点击
                        List<LongClickInfoModel> atList = item.getAtSomeoneInfoList();
                        // Each entry becomes a new UserModel holding only nickname, wowo_id and
                        // identity, enough for the dialog logic in SetNicknameClick. Only the
                        // first occurrence of @ plus the nickname is linked; if it is not in the
                        // text, indexOf gives -1, setSpan throws and that helper's catch skips
                        // this mention while the loop goes on. A null list throws here and the
                        // case falls back to plain text.
                        for (int i = 0; i < atList.size(); i++) {
                            String at_nickname = "@" + atList.get(i).getLong_nickname();
                            UserModel at_user = new UserModel();
                            at_user.setNickname(atList.get(i).getLong_nickname());
                            at_user.setWowo_id(atList.get(i).getLong_wowoid());
                            at_user.setIdentity(atList.get(i).getIdentity());
                            SetNicknameClick(msg_content, at_nickname, at_user, 0xFFFA8787, spannableString);
                        }
                        tv_msg_at.setText(spannableString);
                        // Needed so the mention spans receive taps.
                        tv_msg_at.setMovementMethod(MyLinkedMovementMethod.getInstance());
                        // The text view and the avatar each get a long-press listener posting the
                        // author's id; calling setOnLongClickListener again on the same view
                        // replaces the earlier listener.
                        SetLongClick(tv_msg_at, item.getM_user_info().getWowo_id(),item.getM_user_info().getNickname(),item.getM_user_info().getIdentity());
                        SetLongClick(tv_msg_at, item.getM_user_info().getWowo_id(),item.getM_user_info().getNickname(),item.getM_user_info().getIdentity());
                        SetLongClick(helper.getView(com.oaks.halanpro.R.id.iv_icon), item.getM_user_info().getWowo_id(),item.getM_user_info().getNickname(),item.getM_user_info().getIdentity());

                        // Same dialog decision tree as type 14's avatar tap, reading room_id,
                        // admin_ids and micPlaceModelList when tapped.
                        helper.getView(com.oaks.halanpro.R.id.iv_icon).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                try {
                                    // Own avatar opens the dialog with a null button list; every
                                    // other branch passes a list, possibly empty.
                                    if (mContext.getSafeUser().getWowo_id().equals(item.getM_user_info().getWowo_id())) {
                                        new RoomUserDialog(mContext, item.getM_user_info().getWowo_id(), -999,
                                                null, activity.room_id, activity.admin_ids).show();
                                    } else if (item.getM_user_info().getIdentity().equals("master")) {
                                        List<BtnInfoModel> btnlist = new ArrayList<>();
                                        new RoomUserDialog(mContext, item.getM_user_info().getWowo_id(), -999,
                                                btnlist, activity.room_id, activity.admin_ids).show();
                                    } else if (mContext.getSafeUser().getIdentity().equals("master")) {
                                        LogUtil.e("xxx", "这是一条检查LOG");
                                        List<BtnInfoModel> btnlist = new ArrayList<>();
                                        BtnInfoModel btnInfoModel = new BtnInfoModel(
                                                item.getM_user_info().getWowo_id(), item.getM_user_info().getNickname(), -999, null);
                                        btnInfoModel.setType(1);
                                        btnlist.add(btnInfoModel);

                                        BtnInfoModel btnInfoModel2 = new BtnInfoModel(
                                                item.getM_user_info().getWowo_id(), item.getM_user_info().getNickname(), -999, null);
                                        btnInfoModel2.setType(2);
                                        btnlist.add(btnInfoModel2);

                                        // Seat scan: a seat counts only when is_null is 0 and its
                                        // mic_wowo_id equals the author's id; every seat is
                                        // checked.
                                        boolean msg_onMic = false;
                                        LogUtil.e("test_baomic", "********************************");
                                        LogUtil.e("test_baomic", "msg_wowoid==" + item.getM_user_info().getWowo_id());
                                        LogUtil.e("test_baomic", "msg_onMic1==" + msg_onMic);
                                        for (int i = 0; i < activity.micPlaceModelList.size(); i++) {
                                            LogUtil.e("test_baomic", "micwowoid[" + i + "]==" + activity.micPlaceModelList.get(i).getMic_wowo_id());
                                            if (activity.micPlaceModelList.get(i).getIs_null() == 0 &&
                                                    activity.micPlaceModelList.get(i).getMic_wowo_id().equals(item.getM_user_info().getWowo_id())) {
                                                msg_onMic = true;
                                            }
                                        }
                                        LogUtil.e("test_baomic", "msg_onMic2==" + msg_onMic);
                                        LogUtil.e("test_baomic", "********************************");
                                        if (!msg_onMic) {
                                            BtnInfoModel btnInfoModel3 = new BtnInfoModel(
                                                    item.getM_user_info().getWowo_id(), item.getM_user_info().getNickname(), -999, null);
                                            btnInfoModel3.setType(22);
                                            btnlist.add(btnInfoModel3);
                                        }
                                        // admin_ids membership chooses between button types 7 and
                                        // 6.
                                        if (activity.admin_ids.contains(item.getM_user_info().getWowo_id())) {
                                            BtnInfoModel btnInfoModel3 = new BtnInfoModel(
                                                    item.getM_user_info().getWowo_id(), item.getM_user_info().getNickname(), -999, null);
                                            btnInfoModel3.setType(7);
                                            btnlist.add(btnInfoModel3);
                                        } else {
                                            BtnInfoModel btnInfoModel4 = new BtnInfoModel(
                                                    item.getM_user_info().getWowo_id(), item.getM_user_info().getNickname(), -999, null);
                                            btnInfoModel4.setType(6);
                                            btnlist.add(btnInfoModel4);
                                        }
                                        new RoomUserDialog(mContext, item.getM_user_info().getWowo_id(), -999,
                                                btnlist, activity.room_id, activity.admin_ids).show();
                                    } else {
                                        // Admin viewers get buttons 1 and 2, plus 22 when the
                                        // author holds no seat, and no 7 or 6.
                                        if (mContext.getSafeUser().getIdentity().equals("admin")) {
                                            List<BtnInfoModel> btnlist = new ArrayList<>();
                                            BtnInfoModel btnInfoModel = new BtnInfoModel(
                                                    item.getM_user_info().getWowo_id(), item.getM_user_info().getNickname(), -999, null);
                                            btnInfoModel.setType(1);
                                            btnlist.add(btnInfoModel);

                                            BtnInfoModel btnInfoModel2 = new BtnInfoModel(
                                                    item.getM_user_info().getWowo_id(), item.getM_user_info().getNickname(), -999, null);
                                            btnInfoModel2.setType(2);
                                            btnlist.add(btnInfoModel2);

                                            boolean msg_onMic = false;
                                            for (int i = 0; i < activity.micPlaceModelList.size(); i++) {
                                                if (activity.micPlaceModelList.get(i).getIs_null() == 0 &&
                                                        activity.micPlaceModelList.get(i).getMic_wowo_id().equals(item.getM_user_info().getWowo_id())) {
                                                    msg_onMic = true;
                                                }
                                            }
                                            if (!msg_onMic) {
                                                BtnInfoModel btnInfoModel3 = new BtnInfoModel(
                                                        item.getM_user_info().getWowo_id(), item.getM_user_info().getNickname(), -999, null);
                                                btnInfoModel3.setType(22);
                                                btnlist.add(btnInfoModel3);
                                            }
                                            LogUtil.e("test_test", "1111btnlist===" + BaseJson.toJson(btnlist));
                                            new RoomUserDialog(mContext, item.getM_user_info().getWowo_id(), -999,
                                                    btnlist, activity.room_id, activity.admin_ids).show();
                                        } else {
                                            // Viewers who are neither master nor admin get an
                                            // empty list.
                                            List<BtnInfoModel> btnlist = new ArrayList<>();
                                            new RoomUserDialog(mContext, item.getM_user_info().getWowo_id(), -999,
                                                    btnlist, activity.room_id, activity.admin_ids).show();
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    if (item.getM_user_info() != null) {
                                        LogUtil.e("房间测试", "Catch住卡掉的情况2：：" + item.getM_user_info().toString());
                                    } else {
                                        LogUtil.e("房间测试", "Catch住卡掉的情况,但是整个信息体都是空2");
                                    }
                                }
                            }
                        });
                    } catch (Exception e) {
                        // Plain fallback text as in type 14; tv_msg_at may already refer to the
                        // big bubble's view.
                        e.printStackTrace();
                        if (item.getM_user_info() != null) {
                            LogUtil.e("房间测试", "Catch住卡掉的情况1：：" + item.getM_user_info().toString());
                            if (!StringUtils.isEmpty(item.getM_user_info().getNickname())) {
                                tv_msg_at.setText(item.getM_user_info().getNickname() + ":" + item.getMsg());
                            } else {
                                tv_msg_at.setText(item.getMsg());
                            }
                        } else {
                            LogUtil.e("房间测试", "Catch住卡掉的情况,但是整个信息体都是空1");
                        }
                    }
                    break;
                }
                case 57://麦位表情
                    // Each level icon shows only when its image URL is non-empty and the level
                    // reaches the configured threshold; otherwise it is hidden so a recycled row
                    // does not keep an old icon. Example: wealth_level 12 with getCf_icon_show()
                    // 10 shows iv_caifu; a level of 9 hides it.
                    if (!StringUtils.isEmpty(item.getM_user_info().getWealth_level_img()) && item.getM_user_info().getWealth_level() >= mContext.getConfig().getCf_icon_show()) {
                        // loadImage is not declared in this class, so it comes from the base
                        // adapter chain.
                        loadImage(item.getM_user_info().getWealth_level_img(), (ImageView) helper.getView(R.id.iv_caifu));
                        helper.getView(R.id.iv_caifu).setVisibility(View.VISIBLE);
                    } else {
                        helper.getView(R.id.iv_caifu).setVisibility(View.GONE);
                    }
                    // Charm icon, same rule with getMl_icon_show() as the threshold.
                    if (!StringUtils.isEmpty(item.getM_user_info().getCharm_level_img()) && item.getM_user_info().getCharm_level() >= mContext.getConfig().getMl_icon_show()) {
                        loadImage(item.getM_user_info().getCharm_level_img(), (ImageView) helper.getView(R.id.iv_meili));
                        helper.getView(R.id.iv_meili).setVisibility(View.VISIBLE);
                    } else {
                        helper.getView(R.id.iv_meili).setVisibility(View.GONE);
                    }
                    // Online icon, same rule with getTime_icon_show() as the threshold.
                    if (!StringUtils.isEmpty(item.getM_user_info().getOnline_level_img()) && item.getM_user_info().getOnline_level() >= mContext.getConfig().getTime_icon_show()) {
                        loadImage(item.getM_user_info().getOnline_level_img(), (ImageView) helper.getView(R.id.iv_online));
                        helper.getView(R.id.iv_online).setVisibility(View.VISIBLE);
                    } else {
                        helper.getView(R.id.iv_online).setVisibility(View.GONE);
                    }

                    // The colon is appended to the nickname text so it sits before the face image.
                    helper.setText(R.id.tv_nickname, item.getM_user_info().getNickname() + ":");
                    // The face image URL comes from getMicFaceModel; a null model throws into the
                    // outer catch after the icons and nickname are already set.
                    loadImage(item.getMicFaceModel().getMic_face_img_url(), (ImageView) helper.getView(R.id.iv_mic_face));

                    break;

                case 58: {//图片消息
                    // For this type getMsg holds the picture URL rather than text.
                    GlideUtils.loadCircleImage(mContext, item.getM_user_info().getIcon_url(), (ImageView) helper.getView(com.oaks.halanpro.R.id.iv_icon));
                    helper.setText(R.id.tv_nickname, item.getM_user_info().getNickname());
                    try {
                        if (item.getM_user_info().getSex() == 1) {
                            GlideUtils.loadImage(mContext,R.drawable.msg_ic_chatroom_gender_boy, helper.getView(R.id.iv_sex_icon));
                        } else {
                            GlideUtils.loadImage(mContext,R.drawable.msg_ic_chatroom_gender_gril, helper.getView(R.id.iv_sex_icon));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    RecyclerView rv_img = helper.getView(R.id.rv_level);
                    List<MedalInfoModel> list2 = getMedalInfoList(item.getM_user_info());
                    showMedalInfo(list2, rv_img);showLight((ImageView) helper.getView(R.id.iv_light), item.getM_user_info().getWd_ids());
                    // The avatar uses SetClickToUserDialog instead of an inline listener, and no
                    // long press is attached in this case.
                    SetClickToUserDialog(helper.getView(com.oaks.halanpro.R.id.iv_icon), item.getM_user_info());
                    ImageView iv_msg_img = (ImageView) helper.getView(R.id.iv_msg_img);
                    if (!StringUtils.isEmpty(item.getMsg())) {
                        // Corners are rounded by SizeUtils.dp2px(6f), 6 dp converted to pixels at
                        // the device density, and room_img_default is passed along with the URL.
                        GlideUtils.loadRoundImage(mContext, item.getMsg(), iv_msg_img, SizeUtils.dp2px(6f), R.drawable.room_img_default);

                        iv_msg_img.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The viewer receives a one-item list with start index 0, so only
                                // this picture can be browsed.
                                List<String> list = new ArrayList<>();
                                list.add(item.getMsg());
                                UtilsHelper.lookImage(mContext, list, 0);
                            }
                        });
                    } else {
                        // With no URL the default picture is shown and an empty listener replaces
                        // any tap handler left by a recycled row, so tapping does nothing.
                        GlideUtils.loadImage(mContext,R.drawable.room_img_default, iv_msg_img);
                        iv_msg_img.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        });
                    }
                    break;
                }

                // Game result row: game_type "1" to "4" choose the artwork and wording, and any
                // other value hides rl_msg entirely.
                case 60: {
                    TextView tv_msg_ten = (TextView) helper.getView(com.oaks.halanpro.R.id.tv_msg);
                    TextView tv_gold = (TextView) helper.getView(R.id.tv_gold);
                    RelativeLayout rl_msg = helper.getView(R.id.rl_msg);
                    ImageView ivBg = helper.getView(R.id.iv_left);
                    if ("1".equals(item.getGame_type()) || "2".equals(item.getGame_type()) ||
                            "3".equals(item.getGame_type()) || "4".equals(item.getGame_type())) {
                        String name_ten = item.getGame_win_name();
                        // The amount label is "x" followed by getGame_ten_num; for example 30
                        // gives "x30".
                        String gold = "x"+item.getGame_ten_num();
                        rl_msg.setVisibility(View.VISIBLE);
                        // Arabic layout: text right-aligned, the amount shown in its own tv_gold
                        // view, and the message built from the game_ten_msg_win format with the
                        // winner name and a per-game title; no spans are used in this branch.
                        if(LanguageUtil.languageIsAr()) {
                            tv_msg_ten.setGravity(Gravity.RIGHT);
                            String game_ten_msg = "";
                            if ("1".equals(item.getGame_type())) {
                                rl_msg.setBackgroundResource(R.drawable.bg_item_room_mag_game_ten);
                                ivBg.setBackgroundResource(R.drawable.ten_10_gongping_10miao);
                                // The nested getString supplies the game title as the format's
                                // second argument, after the winner name.
                                game_ten_msg = mContext.getString(R.string.game_ten_msg_win, name_ten, mContext.getString(R.string.game_ten_title));
                                tv_gold.setText(gold);
                                tv_gold.setVisibility(View.VISIBLE);
                            } else if ("2".equals(item.getGame_type())) {
                                rl_msg.setBackgroundResource(R.drawable.zhuanpan_gongpingbg);
                                ivBg.setBackgroundResource(R.drawable.zhuanpan_gongping_zhuanpan);
                                game_ten_msg = mContext.getString(R.string.game_ten_msg_win, name_ten, mContext.getString(R.string.game_turn_title));
                                tv_gold.setText(gold);
                                tv_gold.setVisibility(View.VISIBLE);
                            } else if ("3".equals(item.getGame_type())) {
                                rl_msg.setBackgroundResource(R.drawable.dice_msg_bg);
                                ivBg.setBackgroundResource(R.drawable.dice_shaizi);
                                game_ten_msg = mContext.getString(R.string.game_ten_msg_win, name_ten, mContext.getString(R.string.game_dice_title));
                                tv_gold.setText(gold);
                                tv_gold.setVisibility(View.VISIBLE);
                            } else if("4".equals(item.getGame_type())) {
                                // Type "4" hides tv_gold and shows only the winner name string.
                                tv_gold.setVisibility(View.GONE);
                                rl_msg.setBackgroundResource(R.drawable.zhuanpan_room_jieugo);
                                ivBg.setBackgroundResource(R.drawable.zhuanpan_suolue);
                                game_ten_msg = name_ten;
                            }
                            tv_msg_ten.setText(game_ten_msg);
                        }else{
                            // Other languages hide tv_gold and put the amount inline, after a coin
                            // image, in one left-aligned string.
                            tv_gold.setVisibility(View.GONE);
                            tv_msg_ten.setGravity(Gravity.LEFT);
                            String we=mContext.getString(R.string.game_ten_we_go);
                            if ("1".equals(item.getGame_type())) {
                                rl_msg.setBackgroundResource(R.drawable.bg_item_room_mag_game_ten);
                                ivBg.setBackgroundResource(R.drawable.ten_10_gongping_10miao);
                                String game_ten = mContext.getString(R.string.games_win, mContext.getString(R.string.game_ten_title));
                                try {
                                    // forceL2R wraps the whole string and the offsets below are
                                    // found in the wrapped result, so whatever forceL2R adds
                                    // cannot shift the spans. Example: winner "Lee" and amount
                                    // "x30" give "Lee", a space, the title, a space, the token,
                                    // "x30", a space and the closing string before wrapping; the
                                    // coin image covers the token and "x30" is drawn in
                                    // 0xFFFFCB1F.
                                    String game_ten_msg = MyCommonUtil.forceL2R(name_ten + " " + game_ten + " [:!@#TEN]" + gold + " " + we);
                                    SpannableString spannableString = new SpannableString(game_ten_msg);
                                    ForegroundColorSpan twoSpanLeft = new ForegroundColorSpan(0xFFFFCB1F);
                                    // The amount colour goes on the first match of gold that
                                    // indexOf finds in the wrapped text.
                                    spannableString.setSpan(twoSpanLeft, game_ten_msg.indexOf(gold), game_ten_msg.indexOf(gold) + gold.length(),
                                            Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                                    // MyCenterImageSpan draws zhuanpan_jinbi over the token's
                                    // characters.
                                    ImageSpan oneSpan = new MyCenterImageSpan(mContext, R.drawable.zhuanpan_jinbi);
                                    spannableString.setSpan(oneSpan, game_ten_msg.indexOf("[:!@#TEN]"), game_ten_msg.indexOf("[:!@#TEN]") + "[:!@#TEN]".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    tv_msg_ten.setText(spannableString);
                                } catch (Exception e) {
                                    // If span setup throws, the same words are shown without the
                                    // coin image, with the amount still inline.
                                    e.printStackTrace();
                                    tv_msg_ten.setText( MyCommonUtil.forceL2R(name_ten + " " + game_ten + " " + gold + " " + we));
                                }

                            } else if ("2".equals(item.getGame_type())) {
                                // Type "2" differs from "1" only in its background artwork and
                                // title string.
                                rl_msg.setBackgroundResource(R.drawable.zhuanpan_gongpingbg);
                                ivBg.setBackgroundResource(R.drawable.zhuanpan_gongping_zhuanpan);
                                String game_ten = mContext.getString(R.string.games_win, mContext.getString(R.string.game_turn_title));
                                try {
                                    String game_ten_msg = MyCommonUtil.forceL2R(name_ten + " " + game_ten + " [:!@#TEN]" + gold + " " + we);
                                    SpannableString spannableString = new SpannableString(game_ten_msg);
                                    ForegroundColorSpan twoSpanLeft = new ForegroundColorSpan(0xFFFFCB1F);
                                    spannableString.setSpan(twoSpanLeft, game_ten_msg.indexOf(gold), game_ten_msg.indexOf(gold) + gold.length(),
                                            Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                                    ImageSpan oneSpan = new MyCenterImageSpan(mContext, R.drawable.zhuanpan_jinbi);
                                    spannableString.setSpan(oneSpan, game_ten_msg.indexOf("[:!@#TEN]"), game_ten_msg.indexOf("[:!@#TEN]") + "[:!@#TEN]".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    tv_msg_ten.setText(spannableString);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    tv_msg_ten.setText( MyCommonUtil.forceL2R(name_ten + " " + game_ten + " " + gold + " " + we));
                                }
                            } else if ("3".equals(item.getGame_type())) {
                                // Type "3" uses the same inline format with dice artwork and its
                                // own title.
                                rl_msg.setBackgroundResource(R.drawable.dice_msg_bg);
                                ivBg.setBackgroundResource(R.drawable.dice_shaizi);
                                String game_ten = mContext.getString(R.string.games_win, mContext.getString(R.string.game_dice_title));
                                try {
                                    String game_ten_msg = MyCommonUtil.forceL2R(name_ten + " " + game_ten + " [:!@#TEN]" + gold + " " + we);
                                    SpannableString spannableString = new SpannableString(game_ten_msg);
                                    String one = "[:!@#TEN]";
                                    ForegroundColorSpan twoSpanLeft = new ForegroundColorSpan(0xFFFFCB1F);
                                    spannableString.setSpan(twoSpanLeft, game_ten_msg.indexOf(gold), game_ten_msg.indexOf(gold) + gold.length(),
                                            Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                                    ImageSpan oneSpan = new MyCenterImageSpan(mContext, R.drawable.zhuanpan_jinbi);
                                    spannableString.setSpan(oneSpan, game_ten_msg.indexOf(one), game_ten_msg.indexOf(one) + one.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    tv_msg_ten.setText(spannableString);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    tv_msg_ten.setText(MyCommonUtil.forceL2R(name_ten + " " + game_ten + " " + gold + " " + we));
                                }
                            } else if("4".equals(item.getGame_type())) {
                                // Type "4" shows just the winner name, as in the Arabic branch.
                                tv_gold.setVisibility(View.GONE);
                                rl_msg.setBackgroundResource(R.drawable.zhuanpan_room_jieugo);
                                ivBg.setBackgroundResource(R.drawable.zhuanpan_suolue);
                                tv_msg_ten.setText(name_ten);
                            }
                        }

                    } else {
                        // Unknown game types hide the whole message block.
                        rl_msg.setVisibility(View.GONE);
                    }
                    break;
                }

                // lhj face message shown inside the author's chat bubble; bound like type 14, but
                // the bubble holds three images instead of text.
                case 62: {
                    try {
                        GlideUtils.loadCircleImage(mContext, item.getM_user_info().getIcon_url(), (ImageView) helper.getView(com.oaks.halanpro.R.id.iv_icon));
                        helper.setText(R.id.tv_nickname, item.getM_user_info().getNickname());
                        if (item.getM_user_info().getSex() == 1) {
                            GlideUtils.loadImage(mContext,R.drawable.msg_ic_chatroom_gender_boy, helper.getView(R.id.iv_sex_icon));
                        } else {
                            GlideUtils.loadImage(mContext,R.drawable.msg_ic_chatroom_gender_gril, helper.getView(R.id.iv_sex_icon));
                        }
                        RecyclerView rv_msg = helper.getView(R.id.rv_level);
                        List<MedalInfoModel> list = getMedalInfoList(item.getM_user_info());
                        showMedalInfo(list, rv_msg);
                        showLight((ImageView) helper.getView(R.id.iv_light), item.getM_user_info().getWd_ids());
                        ImageView iv_right_top_icon = null;
                        ImageView iv_left_bottom_icon = null;
                        ImageView iv_right_bottom_icon = null;
                        ImageView iv_left_top_icon = null;
                        try {
                            RelativeLayout rl_small = helper.getView(R.id.rl_small);
                            RelativeLayout rl_big = helper.getView(R.id.rl_big);
                            iv_right_top_icon = helper.getView(R.id.iv_right_top_icon);
                            iv_left_bottom_icon = helper.getView(R.id.iv_left_bottom_icon);
                            iv_right_bottom_icon = helper.getView(R.id.iv_right_bottom_icon);
                            iv_left_top_icon = helper.getView(R.id.iv_left_top_icon);
                            // Here the id tv_msg refers to a LinearLayout, not a TextView, so only
                            // its background is styled and no text colour is set.
                            LinearLayout extra_msg = helper.getView(com.oaks.halanpro.R.id.tv_msg);
                            ImageView left = helper.getView(R.id.iv_left);
                            ImageView mid = helper.getView(R.id.iv_mid);
                            ImageView right = helper.getView(R.id.iv_right);
                            // No bubble: stock qp_normal background, transparent corners, and the
                            // small group shown.
                            if (item.getM_user_info().getQp_model() == null || StringUtils.isEmpty(item.getM_user_info().getQp_model().getMsg_bg())) {
                                rl_big.setVisibility(View.GONE);
                                rl_small.setVisibility(View.VISIBLE);
                                //没有设置过气泡信息
                                extra_msg.setBackgroundResource(R.drawable.qp_normal);//普通的文字背景
                                GlideUtils.loadImage(mContext,R.drawable.touming, iv_right_top_icon);
                                GlideUtils.loadImage(mContext,R.drawable.touming, iv_left_bottom_icon);
                                GlideUtils.loadImage(mContext,R.drawable.touming, iv_right_bottom_icon);
                                GlideUtils.loadImage(mContext,R.drawable.touming, iv_left_top_icon);
                            } else {
                                //设置过气泡信息
                                if ("1".equals(item.getM_user_info().getQp_model().getQp_type())) {
                                    //长气泡
                                    extra_msg = helper.getView(R.id.tv_msg_big);
                                    // A long bubble also moves the three images to their _big
                                    // views, so the loads at the end target the visible group.
                                    left = helper.getView(R.id.iv_left_big);
                                    mid = helper.getView(R.id.iv_mid_big);
                                    right = helper.getView(R.id.iv_right_big);
                                    iv_right_top_icon = helper.getView(R.id.iv_right_top_icon_big);
                                    iv_right_bottom_icon = helper.getView(R.id.iv_right_bottom_icon_big);
                                    iv_left_top_icon = helper.getView(R.id.iv_left_top_icon_big);
                                    iv_left_bottom_icon = helper.getView(R.id.iv_left_bottom_icon_big);
                                    rl_small.setVisibility(View.GONE);
                                    rl_big.setVisibility(View.VISIBLE);

                                } else {
                                    //普通气泡
                                    rl_big.setVisibility(View.GONE);
                                    rl_small.setVisibility(View.VISIBLE);
                                }
                                String qp_bg = item.getM_user_info().getQp_model().getMsg_bg();
                                //判断是否有气泡的缓存在，有就直接设置
                                Bitmap qp_bitmap = AllQpCacheManager.getInstance(mContext).getBitmapCache().get(item.getM_user_info().getQp_model().getMsg_bg());
                                if (qp_bitmap != null) {
                                    //缓存中有图片，直接设置
                                    LogUtil.e("test_msg", "手撸缓存生效！！！");
                                    try {
                                        // Cache hit: the stored bitmap is set as the nine-patch
                                        // background of the container.
                                        UtilsHelper.SetNinePicBitmap(mContext, extra_msg, qp_bitmap);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    //缓存中没有图片，加载图片并设置缓存
                                    LogUtil.e("test_msg", "当前URL图片无缓存，开始加载！！！");
                                    try {
                                        // Cache miss: the nine-patch loads into extra_msg and is
                                        // stored under the URL the callback reports.
                                        UtilsHelper.setNinePathImage(mContext, extra_msg, qp_bg, new BitmapCacheCallBack() {
                                            @Override
                                            public void onBitmapCallBack(String cache_url, Bitmap bitmap) {
                                                try {
                                                    AllQpCacheManager.getInstance(mContext).addCache(cache_url, bitmap);
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        });
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                }
                                //4个装饰加载
                                if (!StringUtils.isEmpty(item.getM_user_info().getQp_model().getMsg_r_t())) {
                                    // Corner decorations follow the same URL-or-transparent rule
                                    // as in types 14 and 56.
                                    GlideUtils.loadGifOrNormalImage(mContext, item.getM_user_info().getQp_model().getMsg_r_t(), iv_right_top_icon);
                                } else {
                                    GlideUtils.loadImage(mContext,R.drawable.touming, iv_right_top_icon);
                                }
                                if (!StringUtils.isEmpty(item.getM_user_info().getQp_model().getMsg_l_b())) {
                                    GlideUtils.loadGifOrNormalImage(mContext, item.getM_user_info().getQp_model().getMsg_l_b(), iv_left_bottom_icon);
                                } else {
                                    GlideUtils.loadImage(mContext,R.drawable.touming, iv_left_bottom_icon);
                                }
                                if (!StringUtils.isEmpty(item.getM_user_info().getQp_model().getMsg_r_b())) {
                                    GlideUtils.loadGifOrNormalImage(mContext, item.getM_user_info().getQp_model().getMsg_r_b(), iv_right_bottom_icon);
                                } else {
                                    GlideUtils.loadImage(mContext,R.drawable.touming, iv_right_bottom_icon);
                                }
                                if (!StringUtils.isEmpty(item.getM_user_info().getQp_model().getMsg_l_t())) {
                                    GlideUtils.loadGifOrNormalImage(mContext, item.getM_user_info().getQp_model().getMsg_l_t(), iv_left_top_icon);
                                } else {
                                    GlideUtils.loadImage(mContext,R.drawable.touming, iv_left_top_icon);
                                }
                            }


                            // Each of the three views shows the lhj_IDS entry at the index given
                            // by the first three values of getLhj_over(); an array shorter than
                            // three or an index outside lhj_IDS throws into the catch below,
                            // leaving those images as they were.
                            loadImage(SpecialMicFaceUtil.lhj_IDS[item.getMicFaceModel().getLhj_over()[0]], left);
                            loadImage(SpecialMicFaceUtil.lhj_IDS[item.getMicFaceModel().getLhj_over()[1]], mid);
                            loadImage(SpecialMicFaceUtil.lhj_IDS[item.getMicFaceModel().getLhj_over()[2]], right);


                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // Avatar tap opens the user dialog with the role-based button list; this
                        // case attaches no long press.
                        helper.getView(com.oaks.halanpro.R.id.iv_icon).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                try {
                                    if (mContext.getSafeUser().getWowo_id().equals(item.getM_user_info().getWowo_id())) {
                                        new RoomUserDialog(mContext, item.getM_user_info().getWowo_id(), -999,
                                                null, activity.room_id, activity.admin_ids).show();
                                    } else if (item.getM_user_info().getIdentity().equals("master")) {
                                        List<BtnInfoModel> btnlist = new ArrayList<>();
                                        new RoomUserDialog(mContext, item.getM_user_info().getWowo_id(), -999,
                                                btnlist, activity.room_id, activity.admin_ids).show();
                                    } else if (mContext.getSafeUser().getIdentity().equals("master")) {
                                        LogUtil.e("xxx", "这是一条检查LOG");
                                        List<BtnInfoModel> btnlist = new ArrayList<>();
                                        BtnInfoModel btnInfoModel = new BtnInfoModel(
                                                item.getM_user_info().getWowo_id(), item.getM_user_info().getNickname(), -999, null);
                                        btnInfoModel.setType(1);
                                        btnlist.add(btnInfoModel);

                                        BtnInfoModel btnInfoModel2 = new BtnInfoModel(
                                                item.getM_user_info().getWowo_id(), item.getM_user_info().getNickname(), -999, null);
                                        btnInfoModel2.setType(2);
                                        btnlist.add(btnInfoModel2);

                                        boolean msg_onMic = false;
                                        LogUtil.e("test_baomic", "********************************");
                                        LogUtil.e("test_baomic", "msg_wowoid==" + item.getM_user_info().getWowo_id());
                                        LogUtil.e("test_baomic", "msg_onMic1==" + msg_onMic);
                                        // Every seat is scanned; the flag stays true once set.
                                        for (int i = 0; i < activity.micPlaceModelList.size(); i++) {
                                            LogUtil.e("test_baomic", "micwowoid[" + i + "]==" + activity.micPlaceModelList.get(i).getMic_wowo_id());
                                            if (activity.micPlaceModelList.get(i).getIs_null() == 0 &&
                                                    activity.micPlaceModelList.get(i).getMic_wowo_id().equals(item.getM_user_info().getWowo_id())) {
                                                msg_onMic = true;
                                            }
                                        }
                                        LogUtil.e("test_baomic", "msg_onMic2==" + msg_onMic);
                                        LogUtil.e("test_baomic", "********************************");
                                        if (!msg_onMic) {
                                            BtnInfoModel btnInfoModel3 = new BtnInfoModel(
                                                    item.getM_user_info().getWowo_id(), item.getM_user_info().getNickname(), -999, null);
                                            btnInfoModel3.setType(22);
                                            btnlist.add(btnInfoModel3);
                                        }
                                        // admin_ids membership picks type 7 or 6.
                                        if (activity.admin_ids.contains(item.getM_user_info().getWowo_id())) {
                                            BtnInfoModel btnInfoModel3 = new BtnInfoModel(
                                                    item.getM_user_info().getWowo_id(), item.getM_user_info().getNickname(), -999, null);
                                            btnInfoModel3.setType(7);
                                            btnlist.add(btnInfoModel3);
                                        } else {
                                            BtnInfoModel btnInfoModel4 = new BtnInfoModel(
                                                    item.getM_user_info().getWowo_id(), item.getM_user_info().getNickname(), -999, null);
                                            btnInfoModel4.setType(6);
                                            btnlist.add(btnInfoModel4);
                                        }
                                        new RoomUserDialog(mContext, item.getM_user_info().getWowo_id(), -999,
                                                btnlist, activity.room_id, activity.admin_ids).show();
                                    } else {
                                        // Admin viewer branch: buttons 1 and 2, plus 22 for an
                                        // unseated author.
                                        if (mContext.getSafeUser().getIdentity().equals("admin")) {
                                            List<BtnInfoModel> btnlist = new ArrayList<>();
                                            BtnInfoModel btnInfoModel = new BtnInfoModel(
                                                    item.getM_user_info().getWowo_id(), item.getM_user_info().getNickname(), -999, null);
                                            btnInfoModel.setType(1);
                                            btnlist.add(btnInfoModel);

                                            BtnInfoModel btnInfoModel2 = new BtnInfoModel(
                                                    item.getM_user_info().getWowo_id(), item.getM_user_info().getNickname(), -999, null);
                                            btnInfoModel2.setType(2);
                                            btnlist.add(btnInfoModel2);

                                            boolean msg_onMic = false;
                                            for (int i = 0; i < activity.micPlaceModelList.size(); i++) {
                                                if (activity.micPlaceModelList.get(i).getIs_null() == 0 &&
                                                        activity.micPlaceModelList.get(i).getMic_wowo_id().equals(item.getM_user_info().getWowo_id())) {
                                                    msg_onMic = true;
                                                }
                                            }
                                            if (!msg_onMic) {
                                                BtnInfoModel btnInfoModel3 = new BtnInfoModel(
                                                        item.getM_user_info().getWowo_id(), item.getM_user_info().getNickname(), -999, null);
                                                btnInfoModel3.setType(22);
                                                btnlist.add(btnInfoModel3);
                                            }
                                            LogUtil.e("test_test", "1111btnlist===" + BaseJson.toJson(btnlist));
                                            new RoomUserDialog(mContext, item.getM_user_info().getWowo_id(), -999,
                                                    btnlist, activity.room_id, activity.admin_ids).show();
                                        } else {
                                            // Ordinary viewers get an empty list.
                                            List<BtnInfoModel> btnlist = new ArrayList<>();
                                            new RoomUserDialog(mContext, item.getM_user_info().getWowo_id(), -999,
                                                    btnlist, activity.room_id, activity.admin_ids).show();
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    if (item.getM_user_info() != null) {
                                        LogUtil.e("房间测试", "Catch住卡掉的情况2：：" + item.getM_user_info().toString());
                                    } else {
                                        LogUtil.e("房间测试", "Catch住卡掉的情况,但是整个信息体都是空2");
                                    }
                                }
                            }
                        });
                    } catch (Exception e) {
                        // Unlike types 14 and 56, no fallback text is written, since this row's
                        // tv_msg is a layout container rather than a text view.
                        e.printStackTrace();
                        if (item.getM_user_info() != null) {
                            LogUtil.e("房间测试", "Catch住卡掉的情况1：：" + item.getM_user_info().toString());
                        } else {
                            LogUtil.e("房间测试", "Catch住卡掉的情况,但是整个信息体都是空1");
                        }
                    }
                    break;
                }

                case 50: {//礼物中的飘屏横幅
                    try {
                        // Banner text: a localised prefix, the sender and room joined by a
                        // localised verb and the gift name, then the gift icon URL itself as text,
                        // then "x" and the quantity.
                        TextView tv_msg_banner = (TextView) helper.getView(com.oaks.halanpro.R.id.tv_msg);
                        // A null banner model throws at the first getter below, and the catch
                        // leaves the row showing its previous banner.
                        BannerMsgInRoomGift bannerMsgInRoomGift = item.getBannerMsgInRoomGift();
                        String quanfu = mContext.getStrRes(R.string.quanfu_dee3fb9eafef57a2c8fbebae8fcab495);
                        String content = bannerMsgInRoomGift.getNickname() + "  在  " + bannerMsgInRoomGift.getRoom_name() + mContext.getStrRes(R.string.fangjiansongchu_12ad6bac95c2fc19d5a44e9d65b58589) + bannerMsgInRoomGift.getGift_name();
                        String num = "x" + bannerMsgInRoomGift.getQuantity();
                        // The URL is embedded as characters so UrlImageSpan can cover exactly that
                        // range with the loaded icon. Example: quantity 3 gives num "x3", so
                        // allStr ends with the icon URL followed by "x3".
                        String allStr = quanfu + content + bannerMsgInRoomGift.getGift_icon() + num;
                        SpannableString spannableString = new SpannableString(allStr);
                        ForegroundColorSpan one = new ForegroundColorSpan(0xFFFFD84E);
                        ForegroundColorSpan two = new ForegroundColorSpan(0xFFFFFFFF);//白色

                        // The prefix is drawn in 0xFFFFD84E and the content in white, each located
                        // by indexOf on allStr.
                        spannableString.setSpan(one, allStr.indexOf(quanfu), allStr.indexOf(quanfu) + quanfu.length(),
                                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        spannableString.setSpan(two, allStr.indexOf(content), allStr.indexOf(content) + content.length(),
                                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

                        // The span is given the URL, the target TextView and a 15 by 15 dp size
                        // converted to pixels by SizeUtils.dp2px.
                        UrlImageSpan one2 = new UrlImageSpan(mContext, bannerMsgInRoomGift.getGift_icon(), tv_msg_banner, SizeUtils.dp2px(15f), SizeUtils.dp2px(15f));
                        spannableString.setSpan(one2, allStr.indexOf(bannerMsgInRoomGift.getGift_icon()), allStr.indexOf(bannerMsgInRoomGift.getGift_icon())
                                + bannerMsgInRoomGift.getGift_icon().length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

                        // The quantity label is coloured white at the first place indexOf finds
                        // it.
                        spannableString.setSpan(new ForegroundColorSpan(0xFFFFFFFF), allStr.indexOf(num), allStr.indexOf(num) + num.length(),
                                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        tv_msg_banner.setText(spannableString);
                    } catch (Exception e) {
                        // A null gift icon makes the length call above throw, so the row keeps its
                        // previous banner text.
                        e.printStackTrace();
                    }


                    break;
                }
                // Nothing is bound for the default type.
                case 9999://默认值
                    break;
            }

        } catch (Exception e) {
            // Catches any failure from the branches so one malformed message cannot break the
            // list; the printed stack trace is the only record.
            e.printStackTrace();
        }
    }

    /**
     * Makes all_ss one ClickableSpan across its whole length, drawn white without underline, and
     * sets it on tv_nickname with the link movement method so taps reach it. With can_click true a
     * tap opens RoomUserDialog for user_info using the role-based button list; with false the tap
     * is taken and nothing happens. user_info is captured, so the span keeps the user bound at
     * that time.
     */
    private void SetNicknameClick(String all_ss, TextView tv_nickname, UserModel user_info,boolean can_click) {
        try {
            SpannableString spannableString =  new SpannableString(all_ss);
            spannableString.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    try{
                        if(can_click) {
                            try {
                                // Order matters: self first with a null list, then a master target
                                // with an empty list, then the viewer's own role.
                                if (mContext.getSafeUser().getWowo_id().equals(user_info.getWowo_id())) {
                                    new RoomUserDialog(mContext, user_info.getWowo_id(), -999,
                                            null, activity.room_id, activity.admin_ids).show();
                                }  else if (user_info.getIdentity().equals("master")) {
                                    List<BtnInfoModel> btnlist = new ArrayList<>();
                                    new RoomUserDialog(mContext, user_info.getWowo_id(), -999,
                                            btnlist, activity.room_id, activity.admin_ids).show();
                                }else if (mContext.getSafeUser().getIdentity().equals("master")) {
                                    List<BtnInfoModel> btnlist = new ArrayList<>();
                                    BtnInfoModel btnInfoModel = new BtnInfoModel(
                                            user_info.getWowo_id(), user_info.getNickname(), -999, null);
                                    btnInfoModel.setType(1);
                                    btnlist.add(btnInfoModel);

                                    BtnInfoModel btnInfoModel2 = new BtnInfoModel(
                                            user_info.getWowo_id(), user_info.getNickname(), -999, null);
                                    btnInfoModel2.setType(2);
                                    btnlist.add(btnInfoModel2);

                                    // The seat scan reads micPlaceModelList at tap time, so it
                                    // sees seats taken after the row was bound.
                                    boolean msg_onMic = false;
                                    for (int i = 0; i < activity.micPlaceModelList.size(); i++) {
                                        if (activity.micPlaceModelList.get(i).getIs_null() == 0 &&
                                                activity.micPlaceModelList.get(i).getMic_wowo_id().equals(user_info.getWowo_id())) {
                                            msg_onMic = true;
                                        }
                                    }
                                    if (!msg_onMic) {
                                        BtnInfoModel btnInfoModel3 = new BtnInfoModel(
                                                user_info.getWowo_id(), user_info.getNickname(), -999, null);
                                        btnInfoModel3.setType(22);
                                        btnlist.add(btnInfoModel3);
                                    }

                                    // Master viewers get exactly one of type 7 or 6 after the
                                    // optional 22.
                                    if (activity.admin_ids.contains(user_info.getWowo_id())) {
                                        BtnInfoModel btnInfoModel3 = new BtnInfoModel(
                                                user_info.getWowo_id(), user_info.getNickname(), -999, null);
                                        btnInfoModel3.setType(7);
                                        btnlist.add(btnInfoModel3);
                                    } else {
                                        BtnInfoModel btnInfoModel4 = new BtnInfoModel(
                                                user_info.getWowo_id(), user_info.getNickname(), -999, null);
                                        btnInfoModel4.setType(6);
                                        btnlist.add(btnInfoModel4);
                                    }
                                    // Logs each chosen button type before the dialog opens.
                                    for (int i = 0; i < btnlist.size(); i++) {
                                        LogUtil.e("xxx", "前 list[" + i + "] type===" + btnlist.get(i).getType());
                                    }
                                    new RoomUserDialog(mContext, user_info.getWowo_id(), -999,
                                            btnlist, activity.room_id, activity.admin_ids).show();
                                } else {
                                    // Admin viewers get 1, 2, and 22 when the target has no seat.
                                    if (mContext.getSafeUser().getIdentity().equals("admin")) {
                                        List<BtnInfoModel> btnlist = new ArrayList<>();
                                        BtnInfoModel btnInfoModel = new BtnInfoModel(
                                                user_info.getWowo_id(), user_info.getNickname(), -999, null);
                                        btnInfoModel.setType(1);
                                        btnlist.add(btnInfoModel);

                                        BtnInfoModel btnInfoModel2 = new BtnInfoModel(
                                                user_info.getWowo_id(), user_info.getNickname(), -999, null);
                                        btnInfoModel2.setType(2);
                                        btnlist.add(btnInfoModel2);

                                        boolean msg_onMic = false;
                                        for (int i = 0; i < activity.micPlaceModelList.size(); i++) {
                                            if (activity.micPlaceModelList.get(i).getIs_null() == 0 &&
                                                    activity.micPlaceModelList.get(i).getMic_wowo_id().equals(user_info.getWowo_id())) {
                                                msg_onMic = true;
                                            }
                                        }
                                        if (!msg_onMic) {
                                            BtnInfoModel btnInfoModel3 = new BtnInfoModel(
                                                    user_info.getWowo_id(), user_info.getNickname(), -999, null);
                                            btnInfoModel3.setType(22);
                                            btnlist.add(btnInfoModel3);
                                        }
                                        new RoomUserDialog(mContext, user_info.getWowo_id(), -999,
                                                btnlist, activity.room_id, activity.admin_ids).show();
                                    } else {
                                        List<BtnInfoModel> btnlist = new ArrayList<>();
                                        new RoomUserDialog(mContext, user_info.getWowo_id(), -999,
                                                btnlist, activity.room_id, activity.admin_ids).show();
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }

                // Runs whenever the span is drawn; turning off the underline and forcing white
                // replaces the default link styling.
                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setUnderlineText(false);
                    ds.setColor(0xFFFFFFFF);
                }
            }, 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv_nickname.setText(spannableString);
            // Required for the ClickableSpan to receive touches.
            tv_nickname.setMovementMethod(MyLinkedMovementMethod.getInstance());

        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Puts a plain OnClickListener on v, replacing any earlier one, that opens RoomUserDialog for
     * user_info with the role-based button list; used where a whole view rather than a span should
     * react.
     */
    private void SetClickToUserDialog(View v,UserModel user_info) {
        try{
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try{
                        // A null user or identity throws inside this try; the catch prints the
                        // trace and the tap does nothing.
                        if (mContext.getSafeUser().getWowo_id().equals(user_info.getWowo_id())) {
                            new RoomUserDialog(mContext, user_info.getWowo_id(), -999,
                                    null, activity.room_id, activity.admin_ids).show();
                        } else if (user_info.getIdentity().equals("master")) {
                            List<BtnInfoModel> btnlist = new ArrayList<>();
                            new RoomUserDialog(mContext, user_info.getWowo_id(), -999,
                                    btnlist, activity.room_id, activity.admin_ids).show();
                        } else if (mContext.getSafeUser().getIdentity().equals("master")) {
                            List<BtnInfoModel> btnlist = new ArrayList<>();
                            BtnInfoModel btnInfoModel = new BtnInfoModel(
                                    user_info.getWowo_id(), user_info.getNickname(), -999, null);
                            btnInfoModel.setType(1);
                            btnlist.add(btnInfoModel);

                            BtnInfoModel btnInfoModel2 = new BtnInfoModel(
                                    user_info.getWowo_id(), user_info.getNickname(), -999, null);
                            btnInfoModel2.setType(2);
                            btnlist.add(btnInfoModel2);

                            // Seat scan over micPlaceModelList, matching is_null 0 and the
                            // target's mic_wowo_id.
                            boolean msg_onMic = false;
                            for (int i = 0; i < activity.micPlaceModelList.size(); i++) {
                                if (activity.micPlaceModelList.get(i).getIs_null() == 0 &&
                                        activity.micPlaceModelList.get(i).getMic_wowo_id().equals(user_info.getWowo_id())) {
                                    msg_onMic = true;
                                }
                            }
                            if (!msg_onMic) {
                                BtnInfoModel btnInfoModel3 = new BtnInfoModel(
                                        user_info.getWowo_id(), user_info.getNickname(), -999, null);
                                btnInfoModel3.setType(22);
                                btnlist.add(btnInfoModel3);
                            }

                            // Type 7 when admin_ids contains the target, 6 otherwise.
                            if (activity.admin_ids.contains(user_info.getWowo_id())) {
                                BtnInfoModel btnInfoModel3 = new BtnInfoModel(
                                        user_info.getWowo_id(), user_info.getNickname(), -999, null);
                                btnInfoModel3.setType(7);
                                btnlist.add(btnInfoModel3);
                            } else {
                                BtnInfoModel btnInfoModel4 = new BtnInfoModel(
                                        user_info.getWowo_id(), user_info.getNickname(), -999, null);
                                btnInfoModel4.setType(6);
                                btnlist.add(btnInfoModel4);
                            }
                            for (int i = 0; i < btnlist.size(); i++) {
                                LogUtil.e("xxx", "前 list[" + i + "] type===" + btnlist.get(i).getType());
                            }
                            new RoomUserDialog(mContext, user_info.getWowo_id(), -999,
                                    btnlist, activity.room_id, activity.admin_ids).show();
                        } else {
                            // Admin viewers: 1, 2, and 22 for a target off the mic seats.
                            if (mContext.getSafeUser().getIdentity().equals("admin")) {
                                List<BtnInfoModel> btnlist = new ArrayList<>();
                                BtnInfoModel btnInfoModel = new BtnInfoModel(
                                        user_info.getWowo_id(), user_info.getNickname(), -999, null);
                                btnInfoModel.setType(1);
                                btnlist.add(btnInfoModel);

                                BtnInfoModel btnInfoModel2 = new BtnInfoModel(
                                        user_info.getWowo_id(), user_info.getNickname(), -999, null);
                                btnInfoModel2.setType(2);
                                btnlist.add(btnInfoModel2);

                                boolean msg_onMic = false;
                                for (int i = 0; i < activity.micPlaceModelList.size(); i++) {
                                    if (activity.micPlaceModelList.get(i).getIs_null() == 0 &&
                                            activity.micPlaceModelList.get(i).getMic_wowo_id().equals(user_info.getWowo_id())) {
                                        msg_onMic = true;
                                    }
                                }
                                if (!msg_onMic) {
                                    BtnInfoModel btnInfoModel3 = new BtnInfoModel(
                                            user_info.getWowo_id(), user_info.getNickname(), -999, null);
                                    btnInfoModel3.setType(22);
                                    btnlist.add(btnInfoModel3);
                                }
                                new RoomUserDialog(mContext, user_info.getWowo_id(), -999,
                                        btnlist, activity.room_id, activity.admin_ids).show();
                            } else {
                                // Everyone else gets an empty list.
                                List<BtnInfoModel> btnlist = new ArrayList<>();
                                new RoomUserDialog(mContext, user_info.getWowo_id(), -999,
                                        btnlist, activity.room_id, activity.admin_ids).show();
                            }
                        }
                    } catch (Exception e) {
                        // Printing the trace is itself wrapped in try, so nothing from this
                        // handler escapes.
                        try{
                            e.printStackTrace();
                        }catch (Exception e1){
                            e1.printStackTrace();
                        }

                    }
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Like the four-argument version, but the span is drawn in the given color instead of white;
     * type 43 uses it for the grey nickname.
     */
    private void SetNicknameClick(String all_ss, TextView tv_nickname, UserModel user_info, boolean can_click, int color) {
        try {
            SpannableString spannableString =  new SpannableString(all_ss);
            spannableString.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    try{
                        if(can_click) {
                            try {
                                // Self, master target, master viewer, admin viewer, others: the
                                // first matching role decides the list.
                                if (mContext.getSafeUser().getWowo_id().equals(user_info.getWowo_id())) {
                                    new RoomUserDialog(mContext, user_info.getWowo_id(), -999,
                                            null, activity.room_id, activity.admin_ids).show();
                                } else if (user_info.getIdentity().equals("master")) {
                                    List<BtnInfoModel> btnlist = new ArrayList<>();
                                    new RoomUserDialog(mContext, user_info.getWowo_id(), -999,
                                            btnlist, activity.room_id, activity.admin_ids).show();
                                } else if (mContext.getSafeUser().getIdentity().equals("master")) {
                                    List<BtnInfoModel> btnlist = new ArrayList<>();
                                    BtnInfoModel btnInfoModel = new BtnInfoModel(
                                            user_info.getWowo_id(), user_info.getNickname(), -999, null);
                                    btnInfoModel.setType(1);
                                    btnlist.add(btnInfoModel);

                                    BtnInfoModel btnInfoModel2 = new BtnInfoModel(
                                            user_info.getWowo_id(), user_info.getNickname(), -999, null);
                                    btnInfoModel2.setType(2);
                                    btnlist.add(btnInfoModel2);

                                    // is_null 0 marks an occupied seat in this check.
                                    boolean msg_onMic = false;
                                    for (int i = 0; i < activity.micPlaceModelList.size(); i++) {
                                        if (activity.micPlaceModelList.get(i).getIs_null() == 0 &&
                                                activity.micPlaceModelList.get(i).getMic_wowo_id().equals(user_info.getWowo_id())) {
                                            msg_onMic = true;
                                        }
                                    }
                                    if (!msg_onMic) {
                                        BtnInfoModel btnInfoModel3 = new BtnInfoModel(
                                                user_info.getWowo_id(), user_info.getNickname(), -999, null);
                                        btnInfoModel3.setType(22);
                                        btnlist.add(btnInfoModel3);
                                    }

                                    // admin_ids membership picks 7 or 6.
                                    if (activity.admin_ids.contains(user_info.getWowo_id())) {
                                        BtnInfoModel btnInfoModel3 = new BtnInfoModel(
                                                user_info.getWowo_id(), user_info.getNickname(), -999, null);
                                        btnInfoModel3.setType(7);
                                        btnlist.add(btnInfoModel3);
                                    } else {
                                        BtnInfoModel btnInfoModel4 = new BtnInfoModel(
                                                user_info.getWowo_id(), user_info.getNickname(), -999, null);
                                        btnInfoModel4.setType(6);
                                        btnlist.add(btnInfoModel4);
                                    }
                                    for (int i = 0; i < btnlist.size(); i++) {
                                        LogUtil.e("xxx", "前 list[" + i + "] type===" + btnlist.get(i).getType());
                                    }
                                    new RoomUserDialog(mContext, user_info.getWowo_id(), -999,
                                            btnlist, activity.room_id, activity.admin_ids).show();
                                } else {
                                    if (mContext.getSafeUser().getIdentity().equals("admin")) {
                                        List<BtnInfoModel> btnlist = new ArrayList<>();
                                        BtnInfoModel btnInfoModel = new BtnInfoModel(
                                                user_info.getWowo_id(), user_info.getNickname(), -999, null);
                                        btnInfoModel.setType(1);
                                        btnlist.add(btnInfoModel);

                                        BtnInfoModel btnInfoModel2 = new BtnInfoModel(
                                                user_info.getWowo_id(), user_info.getNickname(), -999, null);
                                        btnInfoModel2.setType(2);
                                        btnlist.add(btnInfoModel2);

                                        boolean msg_onMic = false;
                                        for (int i = 0; i < activity.micPlaceModelList.size(); i++) {
                                            if (activity.micPlaceModelList.get(i).getIs_null() == 0 &&
                                                    activity.micPlaceModelList.get(i).getMic_wowo_id().equals(user_info.getWowo_id())) {
                                                msg_onMic = true;
                                            }
                                        }
                                        if (!msg_onMic) {
                                            BtnInfoModel btnInfoModel3 = new BtnInfoModel(
                                                    user_info.getWowo_id(), user_info.getNickname(), -999, null);
                                            btnInfoModel3.setType(22);
                                            btnlist.add(btnInfoModel3);
                                        }
                                        new RoomUserDialog(mContext, user_info.getWowo_id(), -999,
                                                btnlist, activity.room_id, activity.admin_ids).show();
                                    } else {
                                        // Ordinary viewers get an empty list.
                                        List<BtnInfoModel> btnlist = new ArrayList<>();
                                        new RoomUserDialog(mContext, user_info.getWowo_id(), -999,
                                                btnlist, activity.room_id, activity.admin_ids).show();
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }

                // color is captured from the argument and applied on every draw, with the
                // underline removed.
                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setUnderlineText(false);
                    ds.setColor(color);
                }
            }, 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv_nickname.setText(spannableString);
            tv_nickname.setMovementMethod(MyLinkedMovementMethod.getInstance());

        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Replaces any long-click listener on view with one that posts LongClickAtEvnet carrying the
     * given id, nickname and identity, unless long_wowoid equals the signed-in user's id. The
     * listener returns true in every case, so the long press is consumed even when nothing is
     * posted. Example: long-pressing your own message posts nothing but still swallows the press.
     */
    private void SetLongClick(View view,String long_wowoid,String long_nickname,String identity){
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // The null check comes first so a null id still posts the event without calling
                // equals on it.
                if (long_wowoid == null || !long_wowoid.equals(mContext.getSafeUser().getWowo_id())) {
                    LogUtil.e("test_long","长按！！");
                    EventUtil.post(new LongClickAtEvnet(long_wowoid,long_nickname,identity));
                }

                return true;
            }
        });
    }
    /**
     * Puts a ClickableSpan in the given color over the first occurrence of s_nickname in all_ss,
     * sets the result on tv_nickname and enables link handling. Example: all_ss "Hi Ann" with
     * s_nickname "Ann" gives start 3 and end 6. If s_nickname is missing, start is -1, setSpan
     * throws, and the catch leaves tv_nickname unchanged.
     */
    private void SetNicknameClick(String all_ss, String s_nickname, TextView tv_nickname, UserModel user_info, int color) {
        try {int start = all_ss.indexOf(s_nickname);
            int end = all_ss.indexOf(s_nickname) + s_nickname.length();
            SpannableString spannableString =  new SpannableString(all_ss);
            spannableString.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    try{
                        try {
                            // Self first with a null list, then a master target with an empty
                            // list.
                            if (mContext.getSafeUser().getWowo_id().equals(user_info.getWowo_id())) {
                                new RoomUserDialog(mContext, user_info.getWowo_id(), -999,
                                        null, activity.room_id, activity.admin_ids).show();
                            } else if (user_info.getIdentity().equals("master")) {
                                List<BtnInfoModel> btnlist = new ArrayList<>();
                                new RoomUserDialog(mContext, user_info.getWowo_id(), -999,
                                        btnlist, activity.room_id, activity.admin_ids).show();
                            } else if (mContext.getSafeUser().getIdentity().equals("master")) {
                                List<BtnInfoModel> btnlist = new ArrayList<>();
                                BtnInfoModel btnInfoModel = new BtnInfoModel(
                                        user_info.getWowo_id(), user_info.getNickname(), -999, null);
                                btnInfoModel.setType(1);
                                btnlist.add(btnInfoModel);

                                BtnInfoModel btnInfoModel2 = new BtnInfoModel(
                                        user_info.getWowo_id(), user_info.getNickname(), -999, null);
                                btnInfoModel2.setType(2);
                                btnlist.add(btnInfoModel2);

                                // Seat check uses is_null 0 and a matching mic_wowo_id.
                                boolean msg_onMic = false;
                                for (int i = 0; i < activity.micPlaceModelList.size(); i++) {
                                    if (activity.micPlaceModelList.get(i).getIs_null() == 0 &&
                                            activity.micPlaceModelList.get(i).getMic_wowo_id().equals(user_info.getWowo_id())) {
                                        msg_onMic = true;
                                    }
                                }
                                if (!msg_onMic) {
                                    BtnInfoModel btnInfoModel3 = new BtnInfoModel(
                                            user_info.getWowo_id(), user_info.getNickname(), -999, null);
                                    btnInfoModel3.setType(22);
                                    btnlist.add(btnInfoModel3);
                                }

                                // 7 or 6 by admin_ids membership.
                                if (activity.admin_ids.contains(user_info.getWowo_id())) {
                                    BtnInfoModel btnInfoModel3 = new BtnInfoModel(
                                            user_info.getWowo_id(), user_info.getNickname(), -999, null);
                                    btnInfoModel3.setType(7);
                                    btnlist.add(btnInfoModel3);
                                } else {
                                    BtnInfoModel btnInfoModel4 = new BtnInfoModel(
                                            user_info.getWowo_id(), user_info.getNickname(), -999, null);
                                    btnInfoModel4.setType(6);
                                    btnlist.add(btnInfoModel4);
                                }
                                for (int i = 0; i < btnlist.size(); i++) {
                                    LogUtil.e("xxx", "前 list[" + i + "] type===" + btnlist.get(i).getType());
                                }
                                new RoomUserDialog(mContext, user_info.getWowo_id(), -999,
                                        btnlist, activity.room_id, activity.admin_ids).show();
                            } else {
                                // Admin viewers: 1, 2 and possibly 22.
                                if (mContext.getSafeUser().getIdentity().equals("admin")) {
                                    List<BtnInfoModel> btnlist = new ArrayList<>();
                                    BtnInfoModel btnInfoModel = new BtnInfoModel(
                                            user_info.getWowo_id(), user_info.getNickname(), -999, null);
                                    btnInfoModel.setType(1);
                                    btnlist.add(btnInfoModel);

                                    BtnInfoModel btnInfoModel2 = new BtnInfoModel(
                                            user_info.getWowo_id(), user_info.getNickname(), -999, null);
                                    btnInfoModel2.setType(2);
                                    btnlist.add(btnInfoModel2);

                                    boolean msg_onMic = false;
                                    for (int i = 0; i < activity.micPlaceModelList.size(); i++) {
                                        if (activity.micPlaceModelList.get(i).getIs_null() == 0 &&
                                                activity.micPlaceModelList.get(i).getMic_wowo_id().equals(user_info.getWowo_id())) {
                                            msg_onMic = true;
                                        }
                                    }
                                    if (!msg_onMic) {
                                        BtnInfoModel btnInfoModel3 = new BtnInfoModel(
                                                user_info.getWowo_id(), user_info.getNickname(), -999, null);
                                        btnInfoModel3.setType(22);
                                        btnlist.add(btnInfoModel3);
                                    }
                                    new RoomUserDialog(mContext, user_info.getWowo_id(), -999,
                                            btnlist, activity.room_id, activity.admin_ids).show();
                                } else {
                                    List<BtnInfoModel> btnlist = new ArrayList<>();
                                    new RoomUserDialog(mContext, user_info.getWowo_id(), -999,
                                            btnlist, activity.room_id, activity.admin_ids).show();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }

                // Colour from the argument, underline removed.
                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setUnderlineText(false);
                    ds.setColor(color);
                }
            }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv_nickname.setText(spannableString);
            // The link movement method lets the partial span take taps; text outside the span is
            // not clickable.
            tv_nickname.setMovementMethod(MyLinkedMovementMethod.getInstance());

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Adds a ClickableSpan in color over the first occurrence of s_nickname to the caller's
     * spannableString without touching any TextView; the caller sets the text and movement method
     * afterwards, as cases 15 and 56 do. Offsets come from all_ss, which must be the same text the
     * spannable wraps. A missing s_nickname gives start -1, setSpan throws, and the catch skips
     * just this span, so other spans on the string remain.
     */
    private void SetNicknameClick(String all_ss, String s_nickname, UserModel user_info, int color,SpannableString spannableString) {
        try {int start = all_ss.indexOf(s_nickname);
            int end = all_ss.indexOf(s_nickname) + s_nickname.length();
            spannableString.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    try{
                        try {
                            // Role order for the button list matches the other handlers.
                            if (mContext.getSafeUser().getWowo_id().equals(user_info.getWowo_id())) {
                                new RoomUserDialog(mContext, user_info.getWowo_id(), -999,
                                        null, activity.room_id, activity.admin_ids).show();
                            } else if (user_info.getIdentity().equals("master")) {
                                List<BtnInfoModel> btnlist = new ArrayList<>();
                                new RoomUserDialog(mContext, user_info.getWowo_id(), -999,
                                        btnlist, activity.room_id, activity.admin_ids).show();
                            } else if (mContext.getSafeUser().getIdentity().equals("master")) {
                                List<BtnInfoModel> btnlist = new ArrayList<>();
                                BtnInfoModel btnInfoModel = new BtnInfoModel(
                                        user_info.getWowo_id(), user_info.getNickname(), -999, null);
                                btnInfoModel.setType(1);
                                btnlist.add(btnInfoModel);

                                BtnInfoModel btnInfoModel2 = new BtnInfoModel(
                                        user_info.getWowo_id(), user_info.getNickname(), -999, null);
                                btnInfoModel2.setType(2);
                                btnlist.add(btnInfoModel2);

                                // An occupied seat means is_null 0 with the same mic_wowo_id.
                                boolean msg_onMic = false;
                                for (int i = 0; i < activity.micPlaceModelList.size(); i++) {
                                    if (activity.micPlaceModelList.get(i).getIs_null() == 0 &&
                                            activity.micPlaceModelList.get(i).getMic_wowo_id().equals(user_info.getWowo_id())) {
                                        msg_onMic = true;
                                    }
                                }
                                if (!msg_onMic) {
                                    BtnInfoModel btnInfoModel3 = new BtnInfoModel(
                                            user_info.getWowo_id(), user_info.getNickname(), -999, null);
                                    btnInfoModel3.setType(22);
                                    btnlist.add(btnInfoModel3);
                                }

                                // 7 if the target is in admin_ids, else 6.
                                if (activity.admin_ids.contains(user_info.getWowo_id())) {
                                    BtnInfoModel btnInfoModel3 = new BtnInfoModel(
                                            user_info.getWowo_id(), user_info.getNickname(), -999, null);
                                    btnInfoModel3.setType(7);
                                    btnlist.add(btnInfoModel3);
                                } else {
                                    BtnInfoModel btnInfoModel4 = new BtnInfoModel(
                                            user_info.getWowo_id(), user_info.getNickname(), -999, null);
                                    btnInfoModel4.setType(6);
                                    btnlist.add(btnInfoModel4);
                                }
                                for (int i = 0; i < btnlist.size(); i++) {
                                    LogUtil.e("xxx", "前 list[" + i + "] type===" + btnlist.get(i).getType());
                                }
                                new RoomUserDialog(mContext, user_info.getWowo_id(), -999,
                                        btnlist, activity.room_id, activity.admin_ids).show();
                            } else {
                                // Admin viewers: 1, 2, and possibly 22.
                                if (mContext.getSafeUser().getIdentity().equals("admin")) {
                                    List<BtnInfoModel> btnlist = new ArrayList<>();
                                    BtnInfoModel btnInfoModel = new BtnInfoModel(
                                            user_info.getWowo_id(), user_info.getNickname(), -999, null);
                                    btnInfoModel.setType(1);
                                    btnlist.add(btnInfoModel);

                                    BtnInfoModel btnInfoModel2 = new BtnInfoModel(
                                            user_info.getWowo_id(), user_info.getNickname(), -999, null);
                                    btnInfoModel2.setType(2);
                                    btnlist.add(btnInfoModel2);

                                    boolean msg_onMic = false;
                                    for (int i = 0; i < activity.micPlaceModelList.size(); i++) {
                                        if (activity.micPlaceModelList.get(i).getIs_null() == 0 &&
                                                activity.micPlaceModelList.get(i).getMic_wowo_id().equals(user_info.getWowo_id())) {
                                            msg_onMic = true;
                                        }
                                    }
                                    if (!msg_onMic) {
                                        BtnInfoModel btnInfoModel3 = new BtnInfoModel(
                                                user_info.getWowo_id(), user_info.getNickname(), -999, null);
                                        btnInfoModel3.setType(22);
                                        btnlist.add(btnInfoModel3);
                                    }
                                    new RoomUserDialog(mContext, user_info.getWowo_id(), -999,
                                            btnlist, activity.room_id, activity.admin_ids).show();
                                } else {
                                    List<BtnInfoModel> btnlist = new ArrayList<>();
                                    new RoomUserDialog(mContext, user_info.getWowo_id(), -999,
                                            btnlist, activity.room_id, activity.admin_ids).show();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }

                // Draw colour from the argument, with no underline.
                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setUnderlineText(false);
                    ds.setColor(color);
                }
            }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        }catch (Exception e){
            e.printStackTrace();
        }
    }


    /**
     * 获取勋章的列表
     */
    private List<MedalInfoModel> getMedalInfoList(UserModel userModel) {
        // Builds the list in a fixed order: wealth icon, charm icon, online icon, then the user's
        // own medals. Each level icon is added only when its URL is not blank (null, empty or
        // whitespace, per jsoup's StringUtil.isBlank) and the level reaches the config threshold.
        // Example: wealth 12 with threshold 10 and a URL, charm 3 with threshold 5, no online URL,
        // two medals: the list holds the wealth icon plus both medals, size 3. A null user gives
        // an empty list.
        List<MedalInfoModel> list = new ArrayList<>();
        if (userModel != null) {
            String cf_img = userModel.getWealth_level_img();
            if (!StringUtil.isBlank(cf_img) && userModel.getWealth_level() >= mContext.getConfig().getCf_icon_show()) {
                MedalInfoModel medalInfoModel = new MedalInfoModel();
                medalInfoModel.setImg(cf_img);
                list.add(medalInfoModel);
            }

            String ml_img = userModel.getCharm_level_img();
            if (!StringUtil.isBlank(ml_img) && userModel.getCharm_level() >= mContext.getConfig().getMl_icon_show()) {
                MedalInfoModel medalInfoModel = new MedalInfoModel();
                medalInfoModel.setImg(ml_img);
                list.add(medalInfoModel);
            }
            String time_img = userModel.getOnline_level_img();
            if (!StringUtil.isBlank(time_img) && userModel.getOnline_level() >= mContext.getConfig().getTime_icon_show()) {
                MedalInfoModel medalInfoModel = new MedalInfoModel();
                medalInfoModel.setImg(time_img);
                list.add(medalInfoModel);
            }
            List<MedalInfoModel> medal = userModel.getUser_medal();
            // Medals are appended in their stored order; a null or empty medal list adds nothing.
            if (medal != null && medal.size() > 0) {
                list.addAll(medal);
            }
        }
        return list;
    }

    /**
     * Sets a horizontal LinearLayoutManager and a new MedalRoomInfoAdapter on the row's
     * RecyclerView at each bind, then hands it the list. The strip is made visible even when the
     * list is empty, and a null RecyclerView, from a layout without rv_level, is skipped.
     */
    private void showMedalInfo(List<MedalInfoModel> list, RecyclerView rvMedal) {
        if (rvMedal != null) {
            LinearLayoutManager llm = new LinearLayoutManager(mContext);
            llm.setOrientation(LinearLayoutManager.HORIZONTAL);
            rvMedal.setLayoutManager(llm);
            // Tells RecyclerView that adapter changes do not alter its own size, so data updates
            // need not relayout the strip's container.
            rvMedal.setHasFixedSize(true);
            MedalRoomInfoAdapter medalInfoAdapter = new MedalRoomInfoAdapter(mContext);
            // bindToRecyclerView attaches the new adapter to rvMedal, replacing the one set by the
            // previous bind of this row.
            medalInfoAdapter.bindToRecyclerView(rvMedal);
            medalInfoAdapter.setNewData(list);
            rvMedal.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows the light image taken from wd_ids, or hides the view when wd_ids is empty. The string
     * is split on "###" and the second piece is loaded as a GIF or still image, with the
     * transparent touming drawable passed as an extra argument. A null ivLight is skipped.
     */
    public void showLight(ImageView ivLight, String wd_ids) {
        if (ivLight != null) {
            try {
                if (!StringUtils.isEmpty(wd_ids)) {
                    String[] wds = wd_ids.split("###");
                    // A value without "###" gives a one-element array, so wds[1] throws and the
                    // catch leaves the view's visibility unchanged. Pieces after a second
                    // separator are ignored: "a###b###c" loads "b".
                    String wdIds = wds[1];
                    GlideUtils.loadGifOrNormalImage(mContext, wdIds, ivLight, R.drawable.touming);
                    // Made visible only after the load call, so a failure while splitting or
                    // loading leaves the previous visibility.
                    ivLight.setVisibility(View.VISIBLE);
                } else {
                    ivLight.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
