/*
 * Holds the state and helpers shared by chat-room dialogs: mic places, host and room settings,
 * bound gift-message and danmaku views, SVGA parsers, RTC and RTM handles, and banner lists.
 * Subclasses fill this state; the class itself only reads it in a few helpers. The constructor
 * loads every stored Mp3Model row into mp3Models and creates the four SVGA parsers. ChangeRoomBg
 * and ActiveBannerUI draw views from roomModel and the activity config. goPoint and jointPoint
 * report events only while the host activity is not finishing. ChangeRoomBg needs roomModel set
 * first, or it throws a NullPointerException.
 */
package com.lorrotro.sweetchat.ui.dialog.replace_activity;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;
import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.base.BaseActivity;
import com.lorrotro.sweetchat.base.BaseActivityDialog;
import com.lorrotro.sweetchat.dao.DbHelper;
import com.lorrotro.sweetchat.model.Mp3Model;
import com.lorrotro.sweetchat.model.chatroom.GiftModel;
import com.lorrotro.sweetchat.model.chatroom.MicPlaceModel;
import com.lorrotro.sweetchat.model.chatroom.OneGiftMsgModel;
import com.lorrotro.sweetchat.model.chatroom.RoomModel;
import com.lorrotro.sweetchat.model.tab_wowo.BannerModel;
import com.lorrotro.sweetchat.model.user.UserModel;
import com.lorrotro.sweetchat.socket.WsManager;
import com.lorrotro.sweetchat.utils.DataReportUtils;
import com.lorrotro.sweetchat.utils.FacebookPointUtil;
import com.lorrotro.sweetchat.utils.RoomSomeUtil;
import com.lorrotro.sweetchat.utils.glide.GlideUtils;
import com.opensource.svgaplayer.SVGAParser;
import com.youth.mybanner.Banner;
import com.youth.mybanner.loader.ImageLoader;

import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;
import io.agora.rtm.RtmChannel;
import io.agora.rtm.RtmClient;

import butterknife.Bind;
import java.util.ArrayList;
import java.util.List;

import master.flame.danmaku.ui.widget.DanmakuView;

public abstract class BaseRoomDialog extends BaseActivityDialog {

    public static final int LEAVE_TIMER = 120;

    public View mView;
    /**
     * The constructor sets these three gift fields again to 0 and "", so every new dialog starts
     * with no selected gift.
     */
    public String my_gift_smallimg = "";
    public int my_gift_price = 0;
    public int my_gift_account = 0;


    /**
     * 麦位列表
     */
    public List<MicPlaceModel> micPlaceModelList;
    /**
     * 房间主持离开时间
     */
    public int master_leave_time = -1;
    /**
     * 房间的音频状态
     */
    public boolean mic_open = true;
    /**
     * 主持设置的房间信息json
     */
    public String room_info_json;


    public String master_id;
    public OneGiftMsgModel oneGiftMsgModel = null;
    public TextView tvExt;
    @Bind(R.id.tv_new_gift_msg)
    public TextView tvNewGiftMsg;
    @Bind(R.id.tv_new_giftmsg_m_nickname)
    public TextView tvNewGiftmsgMNickname;
    @Bind(R.id.rl_gift_msg)
    public LinearLayout rlGiftMsg;
    @Bind(R.id.tv_new_giftmsg_to_nickname)
    public TextView tvNewGiftmsgToNickname;
    @Bind(R.id.iv_new_gift_icon)
    public ImageView ivNewGiftIcon;
    @Bind(R.id.ll_gift_msg)
    public LinearLayout llGiftMsg;
    public boolean is_can_mic = true;
    public boolean is_pk_mode = false;
    public String room_id = "88888888";
    public String room_notice = "";

    public boolean CanSendScreenMsg = true;
    public boolean XDZ_Turn_OnOff = true;
    public boolean BossMic_Turn_OnOff = false;
    public boolean Screen_Msg_Turn_OnOff = true;

    public List<BannerModel> bannerlist;
    public List<String> images = new ArrayList<>();
    public List<BannerModel> bannerlist_2;
    public List<String> images_2 = new ArrayList<>();
    public List<String> admin_ids = new ArrayList<>();
    public List<String> ZjAnimList = new ArrayList<>();
    public List<String> GiftAnimList = new ArrayList<>();
    public SVGAParser parserZj;
    public SVGAParser parserGift;
    public SVGAParser parserHead;
    public SVGAParser parserMicBiaoqing;
    public List<UserModel> userComingAnimList = new ArrayList<>();

    public boolean SVGA_IS_PLAY = false;
    public boolean SVGA_GIFT_IS_PLAY = false;
    public boolean USER_COMING_IS_PLAY = false;

    @Bind(R.id.dv_danmaku)
    public DanmakuView dvDanmaku;
    public int statusBarHeight = 0;
    public int Max_X = 0;
    public int Max_Y = 0;
    public int GiftView_W = SizeUtils.dp2px(40);
    public int GiftView_H = SizeUtils.dp2px(40);
    public int masterMicHeight = 0;
    public int micListHeight = 0;
    public int two_Rl_Rv_Height = 0;
    public int MasterNicknameHeight = 0;
    public int MasterXDZHeight = 0;
    public List<GiftModel> giftModelList;

    public boolean isNormalExit = false;
    public long clickTime = 0;
    public boolean isReLogin = false;
    public long no_web_time = 0;
    public boolean isCanSyncMicInfo = false;
    public boolean isCanSyncMicInfo_LINEUP = false;
    public RtcEngine mRtcEngine;
    public IRtcEngineEventHandler mRtcEventHandler;
    public RtmClient mRtmClient;
    public RtmChannel mRtmChannel;
    public RoomModel roomModel;
    public int roomhot = 0;
    public boolean isFirstComing = false;
    public boolean isMicLoading = false;
    public WsManager wsBaseManager = null;
    public boolean is_show = true;
    public int MicClientRole = 2;


    //面板管理
    public RoomSomeUtil roomSomeUtil = new RoomSomeUtil(mContext, this);
    //声音列表
    public List<Mp3Model> mp3Models;


    /**
     * Field initializers such as roomSomeUtil run after super(context) returns and before this
     * body, so they see whatever the superclass constructor left in mContext.
     */
    public BaseRoomDialog(BaseActivity context) {
        super(context);

        isFirstComing = true;
        // Builds a query with no conditions, so mp3Models holds every stored Mp3Model row;
        // CzMp3Status later walks this same list.
        mp3Models = DbHelper.getInstance().getmDaoSession()
                .getMp3ModelDao()
                .queryBuilder()
                .build()
                .list();//查询所有音频
        my_gift_account = 0;
        my_gift_price = 0;
        my_gift_smallimg = "";

        // All four parsers are built in one try block, so if one constructor throws, the parsers
        // after it stay null and the failure is only printed.
        try {
            parserZj = new SVGAParser(mContext);
            parserGift = new SVGAParser(mContext);
            parserHead = new SVGAParser(mContext);
            parserMicBiaoqing = new SVGAParser(mContext);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets play_status to 0 on every loaded Mp3Model, so none is marked as playing; it works on
     * the list loaded in the constructor, not on a fresh query.
     */
    public void CzMp3Status() {
        for (int i = 0; i < mp3Models.size(); i++) {
            mp3Models.get(i).setPlay_status(0);
        }
    }

    /**
     * Uses the local default drawable when the room's background name contains the room_bg_default
     * string. Otherwise it loads room_bg_url through GlideUtils, with main_touming_color as the
     * placeholder.
     */
    public void ChangeRoomBg(ImageView ivRoomBg) {
        if (roomModel.getRoom_bg_name().contains(mContext.getStrRes(R.string.room_bg_default))) {
            mContext.loadImage(R.drawable.new_img_chatroom_bg, ivRoomBg);
        } else {
            GlideUtils.loadGifOrNormalImage(mContext, roomModel.getRoom_bg_url(), ivRoomBg, R.color.main_touming_color);
        }
    }

    /**
     * Fills two banners from the two room active lists in the config. For each list, a null or
     * empty value hides its banner with GONE. A list of three BannerModel entries gives three URLs
     * in images, in the same order, and a visible, started banner.
     */
    public void ActiveBannerUI(Banner roomBanner, Banner roomBanner2) {

        // Each banner has its own try block, so an exception while building the first banner still
        // lets the second one be set up.
        try {
            if (mContext.getConfig().getRoom_active_list() != null) {
                bannerlist = mContext.getConfig().getRoom_active_list();
                if (bannerlist != null && bannerlist.size() > 0) {
                    // A new list on each call keeps URLs from an earlier call from piling up in
                    // images.
                    images = new ArrayList<>();
                    for (int i = 0; i < bannerlist.size(); i++) {
                        images.add(bannerlist.get(i).getBanner_url());
                    }
                    roomBanner.setBannerStyle(0);
                    roomBanner.setImageLoader(new GlideImageLoader());
                    roomBanner.setImages(images);
                    roomBanner.start();
                    roomBanner.setVisibility(View.VISIBLE);
                } else {
                    roomBanner.setVisibility(View.GONE);
                }
            } else {
                roomBanner.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (mContext.getConfig().getRoom_active_list_2() != null) {
                bannerlist_2 = mContext.getConfig().getRoom_active_list_2();
                if (bannerlist_2 != null && bannerlist_2.size() > 0) {
                    images_2 = new ArrayList<>();
                    for (int i = 0; i < bannerlist_2.size(); i++) {
                        images_2.add(bannerlist_2.get(i).getBanner_url());
                    }
                    roomBanner2.setBannerStyle(0);
                    roomBanner2.setImageLoader(new GlideImageLoader());
                    roomBanner2.setImages(images_2);
                    roomBanner2.start();
                    roomBanner2.setVisibility(View.VISIBLE);
                } else {
                    roomBanner2.setVisibility(View.GONE);
                }
            } else {
                roomBanner2.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Inner, non-static loader, so it uses the outer dialog's mContext. Each item in images is a
     * URL string, so Image.toString() gives the address to load.
     */
    public class GlideImageLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object Image, ImageView imageView) {

            // Skips loading once the host activity is destroyed, so a banner tick that comes late
            // does not load into a dead activity.
            if (!BaseActivity.isDestroy(mContext)) {
                mContext.loadImage(Image.toString(), imageView);
            }
        }

    }

    /**
     * Passes the event only to the activity's own goPoint, and does nothing when mContext is null
     * or finishing.
     */
    public void goPoint(String event) {
        try {
            if (mContext != null && !mContext.isFinishing()) {
                mContext.goPoint(event);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Sends one event to three reporters in turn. A single catch covers all three, so if one
     * throws, the reporters after it are skipped for that event.
     */
    public void jointPoint(String event) {
        try {
            if (mContext != null && !mContext.isFinishing()) {
                DataReportUtils.getInstance().report(event);
                FacebookPointUtil.pointEvent(mContext, event);
                mContext.goPoint(event);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
