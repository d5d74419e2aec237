/*
 * Helper bound to one room dialog that writes directly to its public view fields and gift state.
 * It resumes the barrage view and adds right-to-left scrolling text items, keeps the most valuable
 * gift received so far, and fills the newest-gift bar with sender, receivers, gift name, count and
 * an icon loaded through the activity. The view methods do nothing while the barrage view or gift
 * bar field is null.
 */
package com.lorrotro.sweetchat.utils;

import android.view.View;

import com.lorrotro.sweetchat.base.BaseActivity;
import com.lorrotro.sweetchat.model.DanmakuModel;
import com.lorrotro.sweetchat.model.chatroom.GiftModel;
import com.lorrotro.sweetchat.model.chatroom.OneGiftMsgModel;
import com.lorrotro.sweetchat.model.chatroom.SendGiftToUserModel;
import com.lorrotro.sweetchat.ui.dialog.replace_activity.BaseRoomDialog;

import master.flame.danmaku.danmaku.model.BaseDanmaku;

/**
 * Panels of a room dialog: the barrage layer, the newest-gift bar and the biggest gift the user got
 * in this room (shown on their seat). It works on the dialog's public fields.
 */
public class RoomSomeUtil {

    private BaseActivity mContext;
    private BaseRoomDialog roomDialog;

    public RoomSomeUtil(BaseActivity context, BaseRoomDialog roomDialog) {
        this.mContext = context;
        this.roomDialog = roomDialog;
    }

    //弹幕层
    public void initDanmuKu() {
        if (roomDialog.dvDanmaku != null) {
            roomDialog.dvDanmaku.setVisibility(View.VISIBLE);
            roomDialog.dvDanmaku.resume();
        }
    }

    //添加一条弹幕
    public void addImageDanmaku(DanmakuModel model) {
        if (roomDialog.dvDanmaku == null) {
            return;
        }
        BaseDanmaku danmaku = roomDialog.dvDanmaku.getConfig().mDanmakuFactory.createDanmaku(BaseDanmaku.TYPE_SCROLL_RL);
        danmaku.text = model.getContent();
        // The item is stamped with the view's current time so it starts scrolling immediately.
        danmaku.setTime(roomDialog.dvDanmaku.getCurrentTime());
        roomDialog.dvDanmaku.addDanmaku(danmaku);
    }

    //收到的礼物比之前的大，麦位上显示这个礼物
    public void check_small_gift(SendGiftToUserModel model) {
        GiftModel gift = model.getGiftModel();
        // >= lets a gift of equal price replace the stored one, so the latest of equally priced
        // gifts wins. Example: with 100 stored, a new 100 replaces it and a 99 does not.
        if (gift != null && gift.getPrice() >= roomDialog.my_gift_price) {
            roomDialog.my_gift_price = gift.getPrice();
            roomDialog.my_gift_smallimg = gift.getGift_small_img();
            roomDialog.my_gift_account = gift.getUse_account();
        }
    }

    //最新礼物横条
    public void RefreshNewGiftMsg(OneGiftMsgModel model) {
        if (model == null || roomDialog.rlGiftMsg == null) {
            return;
        }
        roomDialog.rlGiftMsg.setVisibility(View.VISIBLE);
        roomDialog.tvNewGiftmsgMNickname.setText(model.getM_nickname());
        // With several receivers the nickname is followed by the count of the others: to_num 3
        // shows "Name +2".
        roomDialog.tvNewGiftmsgToNickname.setText(model.getTo_num() > 1 ? model.getTo_nickname() + " +" + (model.getTo_num() - 1) : model.getTo_nickname());
        roomDialog.tvNewGiftMsg.setText(model.getGift_name() + " x" + model.getGift_num());
        mContext.loadImage(model.getGift_small_icon(), roomDialog.ivNewGiftIcon);
    }
}
