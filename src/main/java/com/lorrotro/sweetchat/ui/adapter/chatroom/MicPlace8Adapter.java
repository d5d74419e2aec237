/*
 * Renders each seat of a chat room's mic grid and handles taps on it. For an occupied seat it
 * shows the avatar, an animated frame, the like count and the away state; for an empty seat it
 * shows an empty or locked placeholder and the 1-based seat number. convert also draws
 * per-occupant overlays: a flag countdown, a card-game status icon, or a hand of cards. It reads
 * these from flagUserMap, pokerMap and pokerListMap, which callers fill through the public
 * set/add/clear methods, so map changes only appear once the affected rows are bound again. Avatar
 * taps build a list of BtnInfoModel action types based on whether the seat is the viewer's own and
 * on the viewer's identity, then open RoomUserDialog; taps on empty seats and on the lock icon are
 * passed to the host HChatRoomDialog.
 */
package com.lorrotro.sweetchat.ui.adapter.chatroom;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.base.BaseActivity;
import com.lorrotro.sweetchat.base.BaseMyQuickAdapter;
import com.lorrotro.sweetchat.callback.PokerLIstCallBack;
import com.lorrotro.sweetchat.model.FlagUserModel;
import com.lorrotro.sweetchat.model.PokerItemModel;
import com.lorrotro.sweetchat.model.PokerListModel;
import com.lorrotro.sweetchat.model.chatroom.BtnInfoModel;
import com.lorrotro.sweetchat.model.chatroom.MicPlaceModel;
import com.lorrotro.sweetchat.model.chatroom.RoomModel;
import com.lorrotro.sweetchat.room.poker.adapter.PokerShowAdapter;
import com.lorrotro.sweetchat.ui.dialog.RoomUserDialog;
import com.lorrotro.sweetchat.ui.dialog.replace_activity.HChatRoomDialog;
import com.lorrotro.sweetchat.utils.LogUtil;
import com.lorrotro.sweetchat.utils.SharedPreferencesUtils;
import com.lorrotro.sweetchat.utils.UtilsHelper;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jsoup.helper.StringUtil;

/**
 * Each MicPlaceModel in the data list is one seat, and its adapter position is the seat index
 * passed to the host's seat methods and shown on empty seats.
 */
public class MicPlace8Adapter extends BaseMyQuickAdapter<MicPlaceModel, BaseViewHolder> {

    /**
     * Host activity; it is used for Glide loads, the current user (getSafeUser), string resources,
     * toasts' text and the destroyed-state check.
     */
    BaseActivity mContext;
    /**
     * The constructor replaces this default instance; its room id keys the stored like info and
     * its begin time is compared against that info on every avatar tap.
     */
    RoomModel roomModel = new RoomModel();
    /**
     * Host dialog whose public fields XDZ_Turn_OnOff, is_can_mic and admin_ids are read on every
     * bind or tap, so their current values decide what the seat shows and offers.
     */
    HChatRoomDialog activity;
    /**
     * Maps an occupant's wowo_id to a game status string ("1" to "4"); convert checks it before
     * pokerListMap, so an entry here hides that occupant's cards.
     */
    Map<String, String> pokerMap;
    /**
     * Maps an occupant's wowo_id to the card data drawn in rv_poker, or to the croupier icon when
     * there are no cards to show and the type is 2.
     */
    Map<String, PokerListModel> pokerListMap;
    /**
     * Only held and exposed through the getter, setter and clear method; convert does not read it.
     */
    List<PokerItemModel> commonList;
    /**
     * May stay null; the card touch and croupier click handlers check it when the event fires, so
     * it can be set after rows are bound.
     */
    PokerLIstCallBack lIstCallBack;
    /**
     * Maps an occupant's wowo_id to the flag data behind the flag icon and countdown.
     */
    Map<String, FlagUserModel> flagUserMap;


    /**
     * All three maps and the list start empty and non-null, so the null checks in the accessors
     * only matter after a caller passes null to a setter.
     */
    public MicPlace8Adapter(BaseActivity mContext, List<MicPlaceModel> data, RoomModel roomModel, HChatRoomDialog activity) {
        super(mContext, R.layout.item_mic_place_new, data);
        this.mContext = mContext;
        this.activity = activity;
        this.roomModel = roomModel;
        this.pokerMap = new HashMap<>();
        this.pokerListMap = new HashMap<>();
        this.commonList = new ArrayList<>();
        this.flagUserMap = new HashMap<>();
    }

    /**
     * Called for every bind, including rebinds of recycled holders, so each branch below resets
     * the views that the other branch sets.
     */
    @Override
    protected void convert(BaseViewHolder helper, MicPlaceModel item) {
        //每次刷新前清除头像的旧加载
        try {
            // Cancels any pending avatar load from an earlier bind of this holder so it cannot
            // land on the new seat; Glide.with rejects a destroyed activity, hence the check.
            if (!mContext.isDestroyed()) {
                Glide.with(mContext).clear((ImageView) helper.getView(com.oaks.halanpro.R.id.iv_icon));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Clearing the tag makes any frame parse still running from an earlier bind fail the tag
        // comparison in onComplete, so its animation is dropped.
        SVGAImageView svga_head = (SVGAImageView) helper.getView(R.id.svga_head);
        svga_head.setTag(R.id.svga_head, null);

        // With the truth-or-dare game on, the heart count replaces the small gift icon on every
        // seat, occupied or empty.
        if (activity.XDZ_Turn_OnOff) {// 当在开启真心话大冒险游戏时
            helper.getView(R.id.iv_gift_small_icon).setVisibility(View.INVISIBLE); //隐藏普通礼物放在麦位上的小图标显示
            helper.getView(R.id.tv_xdz).setVisibility(View.VISIBLE); //显示真心数居上面
            helper.setText(R.id.tv_xdz, "" + UtilsHelper.formatString(item.getHeart_num())); //显示真心数居上面文字
        } else {
            helper.getView(R.id.tv_xdz).setVisibility(View.INVISIBLE);//关闭真心话游戏显示真心数据设置隐藏
        }

        ImageView ivMicStatus = (ImageView) helper.getView(R.id.iv_mic_status);
        // State 2 shows the lock icon selected to every viewer, but only admin and master get a
        // click listener that toggles it.
        if (item.getMic_state() == 2) {
            ivMicStatus.setSelected(true);
            ivMicStatus.setVisibility(View.VISIBLE);

            //锁麦处理
            try {
                if (mContext.getSafeUser().getIdentity().equals("admin") || mContext.getSafeUser().getIdentity().equals("master")) {
                    ivMicStatus.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                //锁麦处理
                                int position = helper.getAdapterPosition();
                                // The toggle follows the icon's own selected state, not the item:
                                // a selected icon becomes unselected and calls
                                // SetMicPlace(position, true), otherwise SetMicPlace(position,
                                // false); the item is not changed here, and the position is read
                                // when the click happens.
                                if (ivMicStatus.isSelected()) {
                                    //解锁
                                    ivMicStatus.setSelected(false);
                                    activity.SetMicPlace(position, true);
                                } else {
                                    //加锁
                                    ivMicStatus.setSelected(true);
                                    activity.SetMicPlace(position, false);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                // In any other state, only admin and master see the unselected lock icon; "nomal"
                // and any other identity get it hidden.
                if (mContext.getSafeUser().getIdentity().equals("nomal")) {
                    ivMicStatus.setVisibility(View.GONE);
                } else {
                    if (mContext.getSafeUser().getIdentity().equals("admin") || mContext.getSafeUser().getIdentity().equals("master")) {
                        ivMicStatus.setSelected(false);
                        ivMicStatus.setVisibility(View.VISIBLE);
                        ivMicStatus.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                try {
                                    //锁麦处理
                                    int position = helper.getAdapterPosition();
                                    // Same toggle as in the locked branch; a first click on this
                                    // unselected icon selects it and calls SetMicPlace(position,
                                    // false).
                                    if (ivMicStatus.isSelected()) {
                                        //解锁
                                        ivMicStatus.setSelected(false);
                                        activity.SetMicPlace(position, true);
                                    } else {
                                        //加锁
                                        ivMicStatus.setSelected(true);
                                        activity.SetMicPlace(position, false);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    } else {
                        ivMicStatus.setVisibility(View.GONE);
                    }
                }
            } catch (Exception e) {
                // If reading the user or identity throws, the icon is hidden rather than left in
                // the state of a recycled row.
                ivMicStatus.setVisibility(View.GONE);
                e.printStackTrace();
            }
        }

        // Here only 0 counts as occupied, while the tap handler and overlay code below treat any
        // value other than 1 as occupied.
        if (item.getIs_null() == 0) {
            helper.getView(R.id.iv_gift_small_icon).setVisibility(View.INVISIBLE); //隐藏普通礼物放在麦位上的小图标显示
            //展示麦上人头像昵称
            if (!StringUtils.isEmpty(item.getMic_nickname()) && !StringUtils.isEmpty(item.getMic_icon())) {
                // The avatar loads only when both nickname and icon are non-empty; otherwise
                // iv_icon keeps whatever state the Glide clear above left.
                loadCircleImage(item.getMic_icon(), (ImageView) helper.getView(com.oaks.halanpro.R.id.iv_icon), R.drawable.ic_defalt_head);
            }

            // A new parser is created on every bind of an occupied seat.
            SVGAParser parser = new SVGAParser(mContext);

            if (!StringUtils.isEmpty(item.getMic_head_id())) {
                try {
                    svga_head.setVisibility(View.VISIBLE);
                    // The frame value is split on "###" and element 1 is the URL; for example
                    // "7###u" gives "u". A value with no separator throws an index error, and the
                    // catch below hides the frame.
                    String[] msg_data = item.getMic_head_id().split("###");
                    // The URL is stored on the view so the asynchronous result can check that the
                    // view still belongs to this frame.
                    svga_head.setTag(R.id.svga_head, msg_data[1]);
                    parser.decodeFromURL(new URL(msg_data[1]), new SVGAParser.ParseCompletion() {
                        @Override
                        public void onComplete(SVGAVideoEntity svgaVideoEntity) {
                            try {
                                // If the holder has since been rebound to another seat or frame,
                                // or to an empty seat, the tag no longer matches and the parsed
                                // animation is discarded.
                                if (!msg_data[1].equals(svga_head.getTag(R.id.svga_head))) {
                                    return;
                                }
                                SVGADrawable drawable = new SVGADrawable(svgaVideoEntity);
                                svga_head.setImageDrawable(drawable);
                                svga_head.startAnimation();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        // A failed parse leaves the view visible with whatever drawable it already
                        // had.
                        @Override
                        public void onError() {
                            //没有使用头像动画
                        }
                    });
                } catch (Exception e) {
                    // Reached when the URL is malformed or the split has no second element; the
                    // frame is then hidden.
                    e.printStackTrace();
                    svga_head.setVisibility(View.GONE);
                }
            } else {
                svga_head.setVisibility(View.GONE);
            }

            helper.setText(R.id.tv_nickname, item.getMic_nickname());
            // The like badge shows only for a positive count; zero or negative hides it completely
            // (GONE, not INVISIBLE).
            if (item.getMic_like() > 0) {
                helper.setText(R.id.tv_like, "" + item.getMic_like());
                helper.getView(R.id.ll_like).setVisibility(View.VISIBLE);
            } else {
                helper.getView(R.id.ll_like).setVisibility(View.GONE);
            }
            if (item.isIs_leave()) {
                // The away overlay shows the localized "likai" text at size 13 and hides its icon.
                helper.getView(R.id.rl_leave_time).setVisibility(View.VISIBLE);
                helper.getView(R.id.iv_leave_icon).setVisibility(View.GONE);
                TextView tv_leave_time = helper.getView(R.id.tv_leave_time);
                tv_leave_time.setTextSize(13);
                tv_leave_time.setText(mContext.getStrRes(R.string.likai));
                helper.getView(R.id.tv_leave_time).setVisibility(View.VISIBLE);
            } else {
                helper.getView(R.id.rl_leave_time).setVisibility(View.GONE);
            }
        } else {
            // Resets everything the occupied branch may have set on this recycled holder: speaking
            // ring, like badge, away overlay and frame animation.
            helper.getView(R.id.iv_speak_cricle).setVisibility(View.INVISIBLE);
            helper.getView(R.id.iv_gift_small_icon).setVisibility(View.INVISIBLE); //隐藏普通礼物放在麦位上的小图标显示
            helper.setText(R.id.tv_like, "0");
            helper.getView(R.id.ll_like).setVisibility(View.INVISIBLE);
            helper.getView(R.id.rl_leave_time).setVisibility(View.GONE);
            try {
                // stopAnimation(true) also clears the frame drawable, so an old animation cannot
                // reappear when the view is shown again.
                svga_head.stopAnimation(true);
            } catch (Exception e) {
                e.printStackTrace();
            }
            ((ImageView) helper.getView(com.oaks.halanpro.R.id.iv_icon)).setImageResource(R.drawable.chatroom_but_ic_empty_wheat);
            svga_head.setVisibility(View.GONE);

            // Lock flag 1 replaces the empty-seat icon just set with the locked one.
            if (item.getIs_lock() == 1) {
                ((ImageView) helper.getView(com.oaks.halanpro.R.id.iv_icon)).setImageResource(R.drawable.chatroom_but_ic_lock_whaet);
            } else {
                ((ImageView) helper.getView(com.oaks.halanpro.R.id.iv_icon)).setImageResource(R.drawable.chatroom_but_ic_empty_wheat);
            }
            // Empty seats show their 1-based number; for example position 0 shows "1".
            helper.setText(R.id.tv_nickname, "" + (helper.getAdapterPosition() + 1));
        }

        //设置点击头像动作
        helper.getView(com.oaks.halanpro.R.id.iv_icon).setOnClickListener(new View.OnClickListener() {
            // The listener is replaced on every bind and captures this bind's item and holder,
            // while positions are read from the holder when the tap happens.
            @Override
            public void onClick(View v) {
                try {
                    // While seat info is not ready (is_can_mic false), any tap only shows a toast.
                    if (activity.is_can_mic) {
                        // The last like is stored per room as
                        // "wowo_id###position###begin_time###token". Missing or short values keep
                        // the defaults set before the parse (empty id and time, position -999,
                        // token "0"), so the "already liked" checks below fail and the like action
                        // (type 3) is offered.
                        String room_like_info = SharedPreferencesUtils.getParam(mContext, "ROOM_LIKE_INFO_" + roomModel.getRoom_id(), "").toString();
                        String wowo_id = "";
                        String begin_time = "";
                        int position = -999;
                        String like_token = "0";
                        try {
                            String[] msg_data = room_like_info.split("###");
                            wowo_id = msg_data[0];
                            position = Integer.parseInt(msg_data[1]);
                            begin_time = msg_data[2];
                            like_token = msg_data[3];
                        } catch (Exception e) {
                        }

                        // Occupied seat: the viewer's identity and whether the seat is their own
                        // decide which action types go into the dialog.
                        if (item.getIs_null() != 1) {
                            //麦位上有人情况下出现功能列表
                            if (item.getMic_wowo_id().equals(mContext.getSafeUser().getWowo_id())) {
                                // Own seat.
                                LogUtil.e("xxx", "点击麦位自己头像");//人为自己情况下
                                List<BtnInfoModel> infoModel = new ArrayList<>();//构建功能列表

                                //是自己的情况
                                switch (mContext.getSafeUser().getIdentity()) {
                                    // admin and master add type 18 first, then fall through into
                                    // the "nomal" case to add the same buttons as a normal user;
                                    // any other identity value matches no case, and no dialog
                                    // opens.
                                    case "admin":
                                    case "master":
                                        BtnInfoModel model8 = new BtnInfoModel(item.getMic_wowo_id(), item.getMic_nickname(), helper.getAdapterPosition(), item);
                                        model8.setType(18);
                                        infoModel.add(model8);
                                        // 管理员和房主继续添加普通用户的按钮
                                    case "nomal":
                                        // Type 0 is built with the viewer's own id and nickname,
                                        // unlike the other buttons, which use the occupant's.
                                        BtnInfoModel model = new BtnInfoModel(mContext.getSafeUser().getWowo_id(), mContext.getSafeUser().getNickname(), helper.getAdapterPosition(), item);
                                        model.setType(0);
                                        infoModel.add(model);

                                        // The seat counts as already liked only if all four stored
                                        // parts match: room begin time, occupant id, seat index
                                        // and the occupant's mic token. For example, stored
                                        // "u1###2###t###5" matches only seat 2 held by u1 with
                                        // token 5 in a room whose begin time is "t"; it then adds
                                        // type 4, otherwise type 3.
                                        if (begin_time.equals(roomModel.getBegin_time()) && wowo_id.equals(item.getMic_wowo_id()) && (position == helper.getAdapterPosition()) && like_token.equals("" + item.getMic_token())) {
                                            //构建用户刚刚点过赞
                                            BtnInfoModel model2 = new BtnInfoModel(item.getMic_wowo_id(), item.getMic_nickname(), helper.getAdapterPosition(), item);
                                            model2.setType(4);
                                            infoModel.add(model2);
                                        } else {
                                            //构建用户未点赞
                                            BtnInfoModel model2 = new BtnInfoModel(item.getMic_wowo_id(), item.getMic_nickname(), helper.getAdapterPosition(), item);
                                            model2.setType(3);
                                            infoModel.add(model2);
                                        }

                                        //判断是否开启真心话按钮
                                        if (activity.XDZ_Turn_OnOff && mContext.getSafeUser().getIdentity().equals("admin")) {
                                            // On their own seat only admin gets type 5 while the
                                            // game is on; master does not, although on other seats
                                            // both do.
                                            BtnInfoModel model3 = new BtnInfoModel(item.getMic_wowo_id(), item.getMic_nickname(), helper.getAdapterPosition(), item);
                                            model3.setType(5);
                                            infoModel.add(model3);
                                        }

                                        // The dialog gets the occupant's id, the seat index, the
                                        // built action list, the room id and the host's admin id
                                        // list.
                                        new RoomUserDialog(mContext, item.getMic_wowo_id(), helper.getAdapterPosition(), infoModel, roomModel.getRoom_id(), activity.admin_ids)
                                                .show();
                                        break;
                                }

                            } else {
                                // Another user's seat.
                                LogUtil.e("xxx", "点击麦位非自己头像");

                                List<BtnInfoModel> infoModel = new ArrayList<>();//构建功能列表

                                // admin and master get, in order, types 0, 1, 2, 18, then 5 if the
                                // game is on, then 4 or 3 by the like check, then 7 or 6 for
                                // master only; "nomal" gets only 4 or 3, and any other identity
                                // matches no case, so no dialog opens.
                                switch (mContext.getSafeUser().getIdentity()) {
                                    case "admin":
                                    case "master": {
                                        //管理员和房主的操作按钮
                                        BtnInfoModel model = new BtnInfoModel(item.getMic_wowo_id(), item.getMic_nickname(), helper.getAdapterPosition(), item);
                                        model.setType(0);
                                        infoModel.add(model);

                                        BtnInfoModel model1 = new BtnInfoModel(item.getMic_wowo_id(), item.getMic_nickname(), helper.getAdapterPosition(), item);
                                        model1.setType(1);
                                        infoModel.add(model1);

                                        BtnInfoModel model2 = new BtnInfoModel(item.getMic_wowo_id(), item.getMic_nickname(), helper.getAdapterPosition(), item);
                                        model2.setType(2);
                                        infoModel.add(model2);

                                        BtnInfoModel model3 = new BtnInfoModel(item.getMic_wowo_id(), item.getMic_nickname(), helper.getAdapterPosition(), item);
                                        model3.setType(18);
                                        infoModel.add(model3);

                                        //判断是否开启真心话按钮
                                        if (activity.XDZ_Turn_OnOff) {
                                            BtnInfoModel model4 = new BtnInfoModel(item.getMic_wowo_id(), item.getMic_nickname(), helper.getAdapterPosition(), item);
                                            model4.setType(5);
                                            infoModel.add(model4);
                                        }

                                        // Same four-part like check as for the own seat.
                                        if (begin_time.equals(roomModel.getBegin_time()) && wowo_id.equals(item.getMic_wowo_id()) && (position == helper.getAdapterPosition()) && like_token.equals("" + item.getMic_token())) {
                                            //构建用户刚刚点过赞
                                            BtnInfoModel model5 = new BtnInfoModel(item.getMic_wowo_id(), item.getMic_nickname(), helper.getAdapterPosition(), item);
                                            model5.setType(4);
                                            infoModel.add(model5);
                                        } else {
                                            //构建用户未点赞
                                            BtnInfoModel model5 = new BtnInfoModel(item.getMic_wowo_id(), item.getMic_nickname(), helper.getAdapterPosition(), item);
                                            model5.setType(3);
                                            infoModel.add(model5);
                                        }

                                        //房主可以设置或取消管理员
                                        if (mContext.getSafeUser().getIdentity().equals("master")) {
                                            // Master only: type 7 if the occupant is already in
                                            // admin_ids, otherwise type 6.
                                            if (activity.admin_ids.contains(item.getMic_wowo_id())) {
                                                BtnInfoModel model6 = new BtnInfoModel(item.getMic_wowo_id(), item.getMic_nickname(), helper.getAdapterPosition(), item);
                                                model6.setType(7);
                                                infoModel.add(model6);
                                            } else {
                                                BtnInfoModel model6 = new BtnInfoModel(item.getMic_wowo_id(), item.getMic_nickname(), helper.getAdapterPosition(), item);
                                                model6.setType(6);
                                                infoModel.add(model6);
                                            }
                                        }
                                        new RoomUserDialog(mContext, item.getMic_wowo_id(), helper.getAdapterPosition(), infoModel, roomModel.getRoom_id(), activity.admin_ids).show();
                                        break;
                                    }
                                    case "nomal":
                                        // A normal user on someone else's seat gets only the like
                                        // button, with type 4 if already liked, otherwise 3.
                                        if (begin_time.equals(roomModel.getBegin_time()) && wowo_id.equals(item.getMic_wowo_id()) && (position == helper.getAdapterPosition()) && like_token.equals("" + item.getMic_token())) {
                                            //构建用户刚刚点过赞
                                            BtnInfoModel model2 = new BtnInfoModel(item.getMic_wowo_id(), item.getMic_nickname(), helper.getAdapterPosition(), item);
                                            model2.setType(4);
                                            infoModel.add(model2);
                                        } else {
                                            //构建用户未点赞
                                            BtnInfoModel model2 = new BtnInfoModel(item.getMic_wowo_id(), item.getMic_nickname(), helper.getAdapterPosition(), item);
                                            model2.setType(3);
                                            infoModel.add(model2);
                                        }
                                        new RoomUserDialog(mContext, item.getMic_wowo_id(), helper.getAdapterPosition(), infoModel, roomModel.getRoom_id(), activity.admin_ids).show();
                                        break;
                                }
                            }
                        } else {
                            //麦位上无人
                            if (mContext.getSafeUser().getIdentity().equals("admin") || mContext.getSafeUser().getIdentity().equals("master")) {
                                // Empty seat: admin and master get the host's bottom dialog
                                // whether or not the seat is locked.
                                activity.showBottomDialog(item, helper.getAdapterPosition());
                            } else {
                                if (item.getIs_lock() == 0) {
                                    // Others may act only on unlocked seats: a mic identity of -1
                                    // leads to ReadyUpMic, any other value to ReadyDownMic, both
                                    // with this seat's index.
                                    if (mContext.getSafeUser().getMic_identity() == -1) {
                                        activity.ReadyUpMic(helper.getAdapterPosition());//准备上麦
                                    } else {
                                        activity.ReadyDownMic(helper.getAdapterPosition());//准备下麦
                                    }
                                } else {
                                    // Locked seat for a non-admin viewer shows a toast only.
                                    showToast(mContext.getStrRes(R.string.maiweiyishangsuo_19fd0610b07743feeee7b92d6afd34f0));
                                }
                            }
                        }

                        try {
                            // Runs after every tap that passes the is_can_mic check, whatever
                            // branch handled it, in its own try so a failure here does not affect
                            // the actions above.
                            mContext.goPoint("room_mic");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        showToast(mContext.getStrRes(R.string.tongbumaiweixinxizho_9f2fc923b44120b0825b9b4c3fb6fbe1));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });


        //麦位上状态反馈
        ImageView iv_ok = helper.getView(R.id.iv_ok);
        // Overlay views for flags and card games; the listeners and clickability reset here stop a
        // recycled holder from keeping handlers bound to a previous seat.
        ImageView iv_croupier = helper.getView(R.id.iv_croupier);
        RecyclerView rv_poker = helper.getView(R.id.rv_poker);
        rv_poker.setOnTouchListener(null);
        iv_croupier.setOnClickListener(null);
        iv_croupier.setClickable(false);
        ImageView iv_flag = helper.getView(R.id.iv_flag);
        ImageView iv_flag_rod = helper.getView(R.id.iv_flag_rod);
        TextView tv_flag = helper.getView(R.id.tv_flag);
        try {
            String wowo_id = item.getMic_wowo_id();
            int is_null = item.getIs_null();

            if (is_null != 1) {
                if (flagUserMap.containsKey(wowo_id)) {
                    //列表中有对应的wowo_id需要显示旗讯对象
                    FlagUserModel flagUserItem = flagUserMap.get(wowo_id);
                    // The flag shows only if the model is present, its pk_invite_time is positive
                    // and its country image is not blank; otherwise the flag icon, rod and text
                    // are hidden.
                    if (flagUserItem != null && flagUserItem.getPk_invite_time() > 0 && !StringUtil.isBlank(flagUserItem.getCountry_image())) {
                        //旗讯情况出现处理
                        loadImage(flagUserItem.getCountry_image(), iv_flag);
                        iv_flag.setVisibility(View.VISIBLE);
                        iv_flag_rod.setVisibility(View.VISIBLE);
                        // The remaining seconds are formatted by getTimeShow; for example 3725
                        // shows "01:02:05".
                        tv_flag.setText(getTimeShow(flagUserItem.getPk_invite_time()));
                        tv_flag.setVisibility(View.VISIBLE);
                    } else {
                        iv_flag.setVisibility(View.GONE);
                        iv_flag_rod.setVisibility(View.GONE);
                        tv_flag.setVisibility(View.GONE);
                    }
                } else {
                    iv_flag.setVisibility(View.GONE);
                    iv_flag_rod.setVisibility(View.GONE);
                    tv_flag.setVisibility(View.GONE);
                }
            } else {
                // Empty seats never show a flag, whatever the maps hold.
                iv_flag.setVisibility(View.GONE);
                iv_flag_rod.setVisibility(View.GONE);
                tv_flag.setVisibility(View.GONE);
            }

            // pokerMap takes priority over pokerListMap: an occupant present in both gets the
            // status icon and no cards.
            if (is_null != 1) {
                //麦位有人的情况下进入才处理
                if (pokerMap.containsKey(wowo_id)) {
                    //coroni游戏标记麦位状态处理
                    String mic_status = pokerMap.get(wowo_id);
                    // Cards are always hidden while a pokerMap status is shown.
                    rv_poker.setVisibility(View.GONE);
                    if (mic_status != null) {
                        // "1" shows the ok icon unselected, "3" shows it selected, "2" shows the
                        // croupier icon without a click listener, and "4" or any other value hides
                        // both.
                        switch (mic_status) {
                            case "1":
                                iv_ok.setSelected(false);
                                iv_croupier.setVisibility(View.GONE);
                                iv_ok.setVisibility(View.VISIBLE);
                                break;
                            case "2":
                                iv_ok.setVisibility(View.GONE);
                                iv_croupier.setVisibility(View.VISIBLE);
                                break;
                            case "3":
                                iv_ok.setSelected(true);
                                iv_croupier.setVisibility(View.GONE);
                                iv_ok.setVisibility(View.VISIBLE);
                                break;
                            case "4":
                                iv_ok.setVisibility(View.GONE);
                                iv_croupier.setVisibility(View.GONE);
                                break;
                            default:
                                iv_ok.setVisibility(View.GONE);
                                iv_croupier.setVisibility(View.GONE);
                                break;
                        }
                    } else {
                        // A key mapped to null hides both icons.
                        iv_ok.setVisibility(View.GONE);
                        iv_croupier.setVisibility(View.GONE);
                    }
                } else if (pokerListMap.containsKey(wowo_id)) {
                    //当卡牌展示游戏开始了
                    PokerListModel pokerListModel = pokerListMap.get(wowo_id);
                    // Cards and the croupier icon exclude each other, and the ok icon is hidden in
                    // every card state.
                    iv_ok.setVisibility(View.GONE);
                    if (pokerListModel != null && pokerListModel.getShowList() != null && pokerListModel.getShowList().size() > 0) {
                        //添加显示手牌函数
                        rv_poker.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
                        // A new layout manager and PokerShowAdapter are built on every bind, so
                        // the shown cards always reflect the model at bind time.
                        rv_poker.setHasFixedSize(true);
                        PokerShowAdapter pokerShowAdapter = new PokerShowAdapter(mContext);
                        pokerShowAdapter.setType(pokerListModel.getType());
                        // Only the viewer's own seat is marked self and gets the touch handler;
                        // other seats show cards without one.
                        if (mContext.getSafeUser().getWowo_id().equals(wowo_id)) {
                            pokerShowAdapter.setSelf(true);
                            rv_poker.setOnTouchListener(new View.OnTouchListener() {
                                @Override
                                public boolean onTouch(View v, MotionEvent event) {
                                    try {
                                        if (lIstCallBack != null) {
                                            // On finger lift it reports the model to the callback
                                            // and then fires the row's click. Returning false
                                            // leaves the touch unconsumed, so the list still
                                            // handles it.
                                            if (event.getAction() == MotionEvent.ACTION_UP) {
                                                //手指抬起执行点击函数
                                                lIstCallBack.go(pokerListModel.getType(), pokerListModel);
                                                helper.itemView.performClick();
                                            }
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    return false;
                                }
                            });
                        } else {
                            pokerShowAdapter.setSelf(false);
                        }
                        pokerShowAdapter.setNewData(pokerListModel.getShowList());
                        pokerShowAdapter.bindToRecyclerView(rv_poker);
                        iv_croupier.setVisibility(View.GONE);
                        rv_poker.setVisibility(View.VISIBLE);
                    } else if (pokerListModel != null && pokerListModel.getType() == 2) {
                        rv_poker.setVisibility(View.GONE);
                        iv_croupier.setVisibility(View.VISIBLE);
                        if (mContext.getSafeUser().getWowo_id().equals(wowo_id)) {
                            iv_croupier.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    try {
                                        if (lIstCallBack != null) {
                                            lIstCallBack.go(pokerListModel.getType(), pokerListModel);
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                        }
                    } else {
                        // A null model, or an empty card list with any type other than 2, hides
                        // both.
                        iv_croupier.setVisibility(View.GONE);
                        rv_poker.setVisibility(View.GONE);
                    }
                } else {
                    // Occupant in neither map: all card overlays hidden.
                    iv_ok.setVisibility(View.GONE);
                    iv_croupier.setVisibility(View.GONE);
                    rv_poker.setVisibility(View.GONE);
                }
            } else {
                iv_ok.setVisibility(View.GONE);
                iv_croupier.setVisibility(View.GONE);
                rv_poker.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            // Any exception, for example a null map passed to a setter, hides the game overlays;
            // the flag views keep whatever state they had reached.
            iv_ok.setVisibility(View.GONE);
            iv_croupier.setVisibility(View.GONE);
            rv_poker.setVisibility(View.GONE);
            e.printStackTrace();
        }
    }

    /**
     * Empties the map in place; the instance stays the same, so any caller holding it sees it
     * empty.
     */
    public void clearFlagListMap() {
        try {
            if (flagUserMap != null) {
                flagUserMap.clear();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The map currently held is emptied before the new one is stored, which also empties it for
     * any caller still holding it; passing in the map already held leaves the adapter with an
     * empty map.
     */
    public void setFlagListMap(Map<String, FlagUserModel> map) {
        try {
            if (flagUserMap != null) {
                flagUserMap.clear();
            }
            this.flagUserMap = map;
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Returns the live map, so changes made by the caller are read on the next bind.
     */
    public Map<String, FlagUserModel> getFlagUserMap() {
        return flagUserMap;
    }

    /**
     * A second status for the same id replaces the first; the change shows only once that seat is
     * bound again.
     */
    public void addPokerMap(String wowo_id, String status) {
        try {
            if (pokerMap != null) {
                pokerMap.put(wowo_id, status);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes all statuses, so after the next rebind occupants fall through to pokerListMap or to
     * no overlay.
     */
    public void clearPokerMap() {
        try {
            if (pokerMap != null) {
                pokerMap.clear();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Empties the map in place without replacing it.
     */
    public void clearPokerListMap() {
        try {
            if (pokerListMap != null) {
                pokerListMap.clear();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike setFlagListMap, the map held before is left untouched; a null argument makes the add,
     * get and clear methods do nothing.
     */
    public void setPokerListMap(Map<String, PokerListModel> map) {
        this.pokerListMap = map;
    }

    /**
     * Replaces any earlier model for the same id; visible only after the seat is bound again.
     */
    public void addPokerListMap(String wowo_id, PokerListModel pokerListModel) {
        try {
            if (pokerListMap != null) {
                pokerListMap.put(wowo_id, pokerListModel);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null both when the id is absent and when the map is null.
     */
    public PokerListModel getPokerListItem(String wowo_id) {
        try {
            if (pokerListMap != null) {
                return pokerListMap.get(wowo_id);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * The card touch and croupier click handlers read this field when the event fires, so a later
     * call affects rows already bound.
     */
    public void setlIstCallBack(PokerLIstCallBack lIstCallBack) {
        this.lIstCallBack = lIstCallBack;
    }

    /**
     * Returns the live list, not a copy.
     */
    public List<PokerItemModel> getCommonList() {
        return this.commonList;
    }

    /**
     * Stores the given list itself; the clear method then empties that same instance.
     */
    public void setCommonList(List<PokerItemModel> list) {
        this.commonList = list;
    }

    /**
     * Empties the list in place rather than replacing it.
     */
    public void clearCommonList() {
        try {
            if (commonList != null) {
                commonList.clear();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //根据秒数返回旗讯时间显示
    private String getTimeShow(int second) {
        // Builds an HH:MM:SS string; minutes and seconds always have two digits, and hours are
        // padded only below 10.
        try {
            // For example 3725 gives hour "01", minutes 125 / 60 = 2 as "02", seconds 5 as "05",
            // returned as "01:02:05"; 36000 gives "10:00:00". For 59 the hour part is "00", but
            // the else branch writes "00:" itself, giving "00:00:59".
            String hour = second / 3600 < 10 ? second / 3600 > 0 ? "0" + second / 3600 : "00" : "" + second / 3600;
            String min = (second % 3600) / 60 < 10 ? "0" + (second % 3600) / 60 : "" + (second % 3600) / 60;
            String sec = (second % 3600) % 60 < 10 ? "0" + (second % 3600) % 60 : "" + (second % 3600) % 60;
            if (second / 3600 > 0) {
                return hour + ":" + min + ":" + sec;
            } else {
                return "" + "00:" + min + ":" + sec;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only if building the strings throws.
        return "00:00:00";
    }

    /**
     * Sets a background drawable for 2 to 10; every other value, including 1, 0 and negatives,
     * gets the "one" drawable.
     */
    private void imgBall(ImageView iv, int index) {
        switch (index) {
            case 2:
                iv.setBackgroundResource(R.drawable.corona_btn_ic_two);
                break;
            case 3:
                iv.setBackgroundResource(R.drawable.corona_btn_ic_three);
                break;
            case 4:
                iv.setBackgroundResource(R.drawable.corona_btn_ic_four);
                break;
            case 5:
                iv.setBackgroundResource(R.drawable.corona_btn_ic_five);
                break;
            case 6:
                iv.setBackgroundResource(R.drawable.corona_btn_ic_six);
                break;
            case 7:
                iv.setBackgroundResource(R.drawable.corona_btn_ic_seven);
                break;
            case 8:
                iv.setBackgroundResource(R.drawable.corona_btn_ic_eight);
                break;
            case 9:
                iv.setBackgroundResource(R.drawable.corona_btn_ic_nine);
                break;
            case 10:
                iv.setBackgroundResource(R.drawable.corona_btn_ic_ten);
                break;
            default:
                iv.setBackgroundResource(R.drawable.corona_btn_ic_one);
                break;
        }

    }
}
