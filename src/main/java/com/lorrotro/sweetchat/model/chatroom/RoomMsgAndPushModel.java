/*
 * Holds one chat-room message or server push in one flat object: msg_type picks the kind from the
 * integer codes declared in the class, and the fields are a union of what the kinds carry, such as
 * users, mic-place lists, queue state, gift, red-packet and game data. Nothing here ties a field
 * to a kind or checks that it is set, so readers must know from msg_type which fields to expect
 * and treat the rest as null, zero or their initial values. Besides plain accessors, getItemType
 * hands msg_type to a RecyclerView multi-item adapter so each kind can use its own row layout.
 */
package com.lorrotro.sweetchat.model.chatroom;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.lorrotro.sweetchat.base.BaseModel;
import com.lorrotro.sweetchat.model.BannerMsgInRoomGift;
import com.lorrotro.sweetchat.model.LongClickInfoModel;
import com.lorrotro.sweetchat.model.RedBagModel;
import com.lorrotro.sweetchat.model.RedbagOpenModel;
import com.lorrotro.sweetchat.model.user.UserModel;

import java.util.List;

/**
 * Every field has default package access, so other classes in
 * com.lorrotro.sweetchat.model.chatroom can read or write them directly and skip the accessors;
 * getItemType, required by MultiItemEntity, sits near the end of the class.
 */
public class RoomMsgAndPushModel extends BaseModel implements MultiItemEntity {
    //聊天室
    //全员展示
    public static final String ALL_CAN_SEE = "ALL_CAN_SEE";
    //仅管理
    public static final String ADMIN_CAN_SEE = "ADMIN_CAN_SEE";

    //绿色通知
    public static final int ROOM_GREEN_NOTICE = 0;
    //红色公告
    public static final int ROOM_NOTICE = 1;
    //进入房间
    public static final int ROOM_COMEING = 2;
    //退出房间
    public static final int ROOM_LEAVE = 3;
    //关注了房主
    public static final int ROOM_FOLLOW_COMEING = 4;
    //关注了房间
    public static final int ATTENT_ROOM = 6;
    //取消关注了房间
    public static final int ROOM_ATTENT_OVER = 7;
    //踢出用户
    public static final int ROOM_MANAGER_GETOUT = 8;
    //设置管理员
    public static final int ROOM_MANAGER_SET_ADMIN = 9;
    //取消管理员
    public static final int ROOM_MANAGER_SET_NORMAL = 10;
    //取消所有管理员
    public static final int ROOM_MANAGER_CANCEL_ADMIN = 11;
    //有人申请上麦
    public static final int ROOM_MIC_UP = 12;
    //有人下麦
    public static final int ROOM_MIC_DOWN = 13;
    //普通消息
    public static final int ROOM_NORMAL_MSG = 14;
    //欢迎消息
    public static final int ROOM_WELCOME_MSG = 15;
    //进入房间返回各麦位信息
    public static final int PUSH_TELL_ME_MIC_PLACE_INFO = 16;
    //有人进入房间，通知房里其他成员刷新自己位置
    public static final int PUSH_TELL_YOU_MIC_PLACE_INFO = 17;
    //有人上麦，下麦，状态变更后，通知全房间成员
    public static final int PUSH_SYNC_MIC_PLACE_INFO = 18;
    //告诉用户下麦
    public static final int PUSH_TELL_YOU_DOWN_MIC = 19;
    //让某人上麦
    public static final int PUSH_TELL_YOU_UP_MIC = 20;
    //超级管理员全部设置管理员
    public static final int PUSH_ALL_SET_ADMIN = 21;
    //踢出所有人
    public static final int PUSH_ALL_GET_OUT = 22;
    //关闭房间
    public static final int PUSH_SHUTDOWN = 23;

    //用户点赞
    public static final int PUSH_LIKE = 24;
    //取消点赞
    public static final int PUSH_NO_LIKE = 25;
    //点赞开启关闭
    public static final int PUSH_XDZ_TURN_ON_OFF = 26;
    //取消所有钻
    public static final int PUSH_CLEAN_ALL_XDZ = 27;
    //取消某人钻石
    public static final int PUSH_CLEAN_ONE_XDZ = 28;
    //改变房间信息
    public static final int PUSH_CHANGE_ROOMINFO = 29;
    //邀请上麦
    public static final int PUSH_INVITE_MIC = 30;
    //开启排麦
    public static final int PUSH_MIC_LINEUP = 31;
    //移动主麦
    public static final int PUSH_MIC_LINEUP_TO_TOP = 32;
    //座驾进入动画
    public static final int PUSH_ZJ_ANIM = 33;
    //断网继续进入房间
    public static final int PUSH_TELL_YOU_RELOGOIN_MIC_INFO = 34;
    //告诉我断网期间麦的变化信息
    public static final int PUSH_TELL_ME_RELOGOIN_MIC_PLACE_INFO = 35;
    //房间进入执事以上消息
    public static final int PUSH_MASTER_COMEIN_INFO = 36;
    //魔法表情
    public static final int PUSH_MIC_FACE = 37;
    //告诉你你在排麦中
    public static final int PUSH_TELL_YOU_LINEUP_INFO = 38;
    //锁麦
    public static final int PUSH_LOCK_MIC = 39;
    //打开主持麦
    public static final int PUSH_OPEN_BOSS_MIC = 40;
    //关闭主持麦
    public static final int PUSH_CLOSE_BOSS_MIC = 41;
    //设置多个管理员
    public static final int PUSH_ALL_SET_ADMIN_NEW = 42;
    //推送机器人进入消息
    public static final int PUSH_ROBOT_COMEING_MSG = 43;
    //推送机器人离开消息
    public static final int PUSH_ROBOT_LEAVE_MSG = 44;
    //关闭公屏信息
    public static final int PUSH_CLOSE_SCREEN_MSG = 45;
    //打开公屏信息
    public static final int PUSH_OPEN_SCREEN_MSG = 46;
    //设置麦位状态
    public static final int PUSH_SET_MIC_STATUS = 47;
    //解锁麦
    public static final int PUSH_UNLOCK_MIC = 48;
    //打赏
    public static final int ROOM_GIFT = 49;
    //全屏轮播
    public static final int ALL_BANNER_NOTICE = 50;
    //购买靓号结束
    public static final int BUY_DEF_OVER = 51;
    //排麦列表
    public static final int PUSH_LINE_UP_LIST = 52;
    //开启自动上麦
    public static final int PUSH_AUTO_MIC_UP = 53;
    //发红包通知
    public static final int PUSH_SEND_REDBAG = 54;
    //中奖消息
    public static final int PUSH_LUCK_MSG = 55;
    //@消息
    public static final int PUSH_AT_SOMEONE = 56;
    //本地添加魔法表情到队列
    public static final int LOCAL_MIC_FACE_MSG = 57;
    //房间发送图片消息
    public static final int ROOM_IMG_MSG = 58;
    //游戏输赢结果
    public static final int ROOM_GAME_TEN = 60;
    //本地添加LHJ魔法表情到队列
    public static final int LOCAL_MIC_FACE_LHJ_MSG = 62;

    //道具
    public static final int ROOM_MAGIC = 3000;
    //默认进入房间消息
    public static final int ROOM_DEFAULT = 9999;

    //在线文字消息
    public static final int ROOM_ONLINE_TEXT_MSG = 888;

    //消息类型
    int msg_type;


    //仅管理员展示还是普通用户展示all admin
    String who_can_see;
    //来自
    UserModel m_user_info;
    //去自
    UserModel to_user_info;
    //谁关注我
    UserModel follow_user_info;
    /**
     * One of three gift payloads, with sendGiftModelAll and oneGiftMsgModel; the class links none
     * of them to a particular msg_type, so any of them may be null on a message that carries a
     * gift.
     */
    BannerMsgInRoomGift bannerMsgInRoomGift;

    //送礼物
    SendGiftModelAll sendGiftModelAll;

    //房间号
    String roomid;
    //msg 文字消息
    String msg;
    //to  被踢的人，被设置管理员得人，下麦的人，上麦的人
    int to_index;
    //新的管理员
    String the_new_admin;
    //旧的管理员
    String old_admin;
    //多个管理员
    String admin_ids_new;
    //被取消点赞人的聊天室token
    String old_like_room_token;
    //被取消点赞人的悟空号
    String old_like_wowoid;
    //被取消点赞人的麦位号
    int old_like_micnum;
    //新点赞人的聊天室token
    String the_new_like_room_token;
    //房间名
    String room_name;
    //排麦人的悟空号
    String wowo_id;
    //是否新进入房间
    boolean is_new_coming = true;
    //旧的麦位token
    String old_mic_token = "0";
    //主麦位信息
    MicPlaceModel master_micPlaceInfo;
    //1至8麦位信息
    List<MicPlaceModel> mic1_8PlaceModels;
    //公告
    String room_notice;
    //麦位数
    int mic_num;
    //钻石开关
    boolean xdz_turnonoff;
    //当前房间信息
    RoomModel room_info;
    //是否启用了排麦
    boolean isLineUp;
    //排麦列表
    List<LineUpModel> lineup_list;
    //自己改变的排麦情况
    LineUpModel lineUpModel;
    //座驾Id
    String zj_id;
    //自己关注的人
    String attent_wowoid;
    //主持麦开关
    boolean boss_mic_turnonoff = false;
    //自定义消息
    String response;
    //目标麦位信息
    MicPlaceModel change_micplace_info;
    //魔法表情
    MicFaceModel micFaceModel;
    //机器人离开数量
    int robot_leave_num = 0;
    //公屏信息开关
    boolean screen_msg_turnonoff = true;
    //排麦用户
    List<String> lineups;
    //购买靓号类型
    int buy_type;
    //道具，主人和正常使用
    DefModel defModel;
    //房间图标
    String icon_url;
    //弹幕
    boolean is_barrage;
    //单体礼物消息
    OneGiftMsgModel oneGiftMsgModel;
    //红包
    RedBagModel redBagModel;
    //红包领取信息
    RedbagOpenModel luckModel;

    //to room 广播，点中心消息，私聊 消息类型
    int event_type;
    /**
     * Sender id, paired with to_wowoid declared lower down; neither is checked or compared here,
     * and both stay null until set.
     */
    String send_wowoid;

    //@消息
    List<LongClickInfoModel> atSomeoneInfoList;
    //消息类名
    int msg_class;
    //游戏类型
    String game_type;
    //游戏结果
    String game_win_name;
    //游戏期数
    String game_ten_num;

    /**
     * wowo_id is the queueing user's id and is separate from send_wowoid and to_wowoid; setting
     * one leaves the others as they were.
     */
    public String getWowo_id() {
        return wowo_id;
    }

    public void setWowo_id(String wowo_id) {
        this.wowo_id = wowo_id;
    }

    public String getTo_wowoid() {
        return to_wowoid;
    }

    public void setTo_wowoid(String to_wowoid) {
        this.to_wowoid = to_wowoid;
    }

    public String getSend_wowoid() {
        return send_wowoid;
    }

    public void setSend_wowoid(String send_wowoid) {
        this.send_wowoid = send_wowoid;
    }

    /**
     * Declared after its accessors; field order has no effect in Java, and like the rest it has
     * package access and starts null.
     */
    String to_wowoid;

    /**
     * event_type is separate from msg_type: getItemType reads only msg_type, so changing
     * event_type never changes the row layout; it starts at 0.
     */
    public int getEvent_type() {
        return event_type;
    }

    public void setEvent_type(int event_type) {
        this.event_type = event_type;
    }



    /**
     * response carries a custom message as a raw String; nothing here parses it, so its format
     * rests with whoever sets it.
     */
    public String getResponse() {
        return response;
    }

    public void setResponse(String response) {
        this.response = response;
    }


    /**
     * msg_class is another int beside msg_type and event_type; it has no effect on getItemType and
     * starts at 0.
     */
    public int getMsg_class() {
        return msg_class;
    }

    public void setMsg_class(int msg_class) {
        this.msg_class = msg_class;
    }

    /**
     * Returns the stored list itself, not a copy, so edits by the caller show up in this message;
     * null until a list is set.
     */
    public List<LongClickInfoModel> getAtSomeoneInfoList() {
        return atSomeoneInfoList;
    }

    public void setAtSomeoneInfoList(List<LongClickInfoModel> atSomeoneInfoList) {
        this.atSomeoneInfoList = atSomeoneInfoList;
    }

    /**
     * luckModel holds red-packet claim data while redBagModel holds the packet itself; the two are
     * independent, and either can be null.
     */
    public RedbagOpenModel getLuckModel() {
        return luckModel;
    }

    public void setLuckModel(RedbagOpenModel luckModel) {
        this.luckModel = luckModel;
    }

    public RedBagModel getRedBagModel() {
        return redBagModel;
    }

    public void setRedBagModel(RedBagModel redBagModel) {
        this.redBagModel = redBagModel;
    }

    /**
     * lineups keeps queued users as plain strings, while lineup_list keeps LineUpModel entries;
     * this class does not keep the two in step, so check which one a given message fills.
     */
    public List<String> getLineups() {
        return lineups;
    }

    public void setLineups(List<String> lineups) {
        this.lineups = lineups;
    }

    public int getBuy_type() {
        return buy_type;
    }

    public void setBuy_type(int buy_type) {
        this.buy_type = buy_type;
    }

    public DefModel getDefModel() {
        return defModel;
    }

    public void setDefModel(DefModel defModel) {
        this.defModel = defModel;
    }

    public String getIcon_url() {
        return icon_url;
    }

    public void setIcon_url(String icon_url) {
        this.icon_url = icon_url;
    }

    public boolean isIs_barrage() {
        return is_barrage;
    }

    public void setIs_barrage(boolean is_barrage) {
        this.is_barrage = is_barrage;
    }

    public OneGiftMsgModel getOneGiftMsgModel() {
        return oneGiftMsgModel;
    }

    public void setOneGiftMsgModel(OneGiftMsgModel oneGiftMsgModel) {
        this.oneGiftMsgModel = oneGiftMsgModel;
    }

    /**
     * screen_msg_turnonoff starts true, so a message that never sets it reads as the public screen
     * switched on; it is a separate flag from is_screen_msg, which starts false.
     */
    public boolean isScreen_msg_turnonoff() {
        return screen_msg_turnonoff;
    }

    public void setScreen_msg_turnonoff(boolean screen_msg_turnonoff) {
        this.screen_msg_turnonoff = screen_msg_turnonoff;
    }

    public int getRobot_leave_num() {
        return robot_leave_num;
    }

    public void setRobot_leave_num(int robot_leave_num) {
        this.robot_leave_num = robot_leave_num;
    }

    /**
     * admin_ids_new packs several admins into one String; no splitting or format check happens
     * here, so parsing rules belong to the code that reads it.
     */
    public String getAdmin_ids_new() {
        return admin_ids_new;
    }

    public void setAdmin_ids_new(String admin_ids_new) {
        this.admin_ids_new = admin_ids_new;
    }

    /**
     * Starts false, so the host mic reads as off unless a message sets it.
     */
    public boolean isBoss_mic_turnonoff() {
        return boss_mic_turnonoff;
    }

    public void setBoss_mic_turnonoff(boolean boss_mic_turnonoff) {
        this.boss_mic_turnonoff = boss_mic_turnonoff;
    }

    /**
     * Starts true on every new instance, so a message that never sets it reads as a fresh arrival.
     */
    public boolean isIs_new_coming() {
        return is_new_coming;
    }

    public void setIs_new_coming(boolean is_new_coming) {
        this.is_new_coming = is_new_coming;
    }

    /**
     * Starts as the string "0" rather than null, so a caller reading it before it is set gets "0",
     * not a null reference.
     */
    public String getOld_mic_token() {
        return old_mic_token;
    }

    public void setOld_mic_token(String old_mic_token) {
        this.old_mic_token = old_mic_token;
    }

    public LineUpModel getLineUpModel() {
        return lineUpModel;
    }

    public void setLineUpModel(LineUpModel lineUpModel) {
        this.lineUpModel = lineUpModel;
    }

    public String getRoomid() {
        return roomid;
    }

    public void setRoomid(String roomid) {
        this.roomid = roomid;
    }

    public MicFaceModel getMicFaceModel() {
        return micFaceModel;
    }

    public void setMicFaceModel(MicFaceModel micFaceModel) {
        this.micFaceModel = micFaceModel;
    }

    public String getAttent_wowoid() {
        return attent_wowoid;
    }

    public void setAttent_wowoid(String attent_wowoid) {
        this.attent_wowoid = attent_wowoid;
    }

    public String getZj_id() {
        return zj_id;
    }

    public void setZj_id(String zj_id) {
        this.zj_id = zj_id;
    }

    public boolean isLineUp() {
        return isLineUp;
    }

    /**
     * Assigns the isLineUp field without this. because the parameter is named lineUp; the accessor
     * pair is isLineUp/setLineUp, unlike the snake_case accessors elsewhere.
     */
    public void setLineUp(boolean lineUp) {
        isLineUp = lineUp;
    }

    public List<LineUpModel> getLineup_list() {
        return lineup_list;
    }

    public void setLineup_list(List<LineUpModel> lineup_list) {
        this.lineup_list = lineup_list;
    }

    public RoomModel getRoom_info() {
        return room_info;
    }

    public void setRoom_info(RoomModel room_info) {
        this.room_info = room_info;
    }

    public boolean isXdz_turnonoff() {
        return xdz_turnonoff;
    }

    public void setXdz_turnonoff(boolean xdz_turnonoff) {
        this.xdz_turnonoff = xdz_turnonoff;
    }

    public String getOld_like_room_token() {
        return old_like_room_token;
    }

    public void setOld_like_room_token(String old_like_room_token) {
        this.old_like_room_token = old_like_room_token;
    }

    public String getThe_new_like_room_token() {
        return the_new_like_room_token;
    }

    public void setThe_new_like_room_token(String the_new_like_room_token) {
        this.the_new_like_room_token = the_new_like_room_token;
    }

    public String getOld_like_wowoid() {
        return old_like_wowoid;
    }

    public void setOld_like_wowoid(String old_like_wowoid) {
        this.old_like_wowoid = old_like_wowoid;
    }

    /**
     * An int that starts at 0, so an unset mic number reads the same as a real mic 0.
     */
    public int getOld_like_micnum() {
        return old_like_micnum;
    }

    public void setOld_like_micnum(int old_like_micnum) {
        this.old_like_micnum = old_like_micnum;
    }

    public String getOld_admin() {
        return old_admin;
    }

    public void setOld_admin(String old_admin) {
        this.old_admin = old_admin;
    }

    public String getThe_new_admin() {
        return the_new_admin;
    }

    public void setThe_new_admin(String the_new_admin) {
        this.the_new_admin = the_new_admin;
    }

    public String getRoom_name() {
        return room_name;
    }

    public void setRoom_name(String room_name) {
        this.room_name = room_name;
    }

    public MicPlaceModel getChange_micplace_info() {
        return change_micplace_info;
    }

    public void setChange_micplace_info(MicPlaceModel change_micplace_info) {
        this.change_micplace_info = change_micplace_info;
    }

    /**
     * Returns the stored list, not a copy; nothing checks its size against mic_num, so a caller
     * indexing it by mic number must guard the bounds itself.
     */
    public List<MicPlaceModel> getMic1_8PlaceModels() {
        return mic1_8PlaceModels;
    }

    public void setMic1_8PlaceModels(List<MicPlaceModel> mic1_8PlaceModels) {
        this.mic1_8PlaceModels = mic1_8PlaceModels;
    }

    public MicPlaceModel getMaster_micPlaceInfo() {
        return master_micPlaceInfo;
    }

    public void setMaster_micPlaceInfo(MicPlaceModel master_micPlaceInfo) {
        this.master_micPlaceInfo = master_micPlaceInfo;
    }

    public int getMic_num() {
        return mic_num;
    }

    public void setMic_num(int mic_num) {
        this.mic_num = mic_num;
    }

    public String getRoom_notice() {
        return room_notice;
    }

    public void setRoom_notice(String room_notice) {
        this.room_notice = room_notice;
    }




    /**
     * msg_type is an int that starts at 0, which equals ROOM_GREEN_NOTICE, so getItemType reports
     * a message whose type was never set as a green notice. The codes run 0 to 58 with 5 unused,
     * then 60, 62, 888, 3000 and 9999; a new code must not reuse an existing value, since the
     * value doubles as the adapter's view type.
     */
    public int getMsg_type() {
        return msg_type;
    }

    public void setMsg_type(int msg_type) {
        this.msg_type = msg_type;
    }

    /**
     * who_can_see is a free String rather than an enum; ALL_CAN_SEE and ADMIN_CAN_SEE are the two
     * values defined here, and nothing stops another value or null from being stored.
     */
    public String getWho_can_see() {
        return who_can_see;
    }

    public void setWho_can_see(String who_can_see) {
        this.who_can_see = who_can_see;
    }

    public UserModel getM_user_info() {
        return m_user_info;
    }

    public void setM_user_info(UserModel m_user_info) {
        this.m_user_info = m_user_info;
    }

    public UserModel getTo_user_info() {
        return to_user_info;
    }

    public void setTo_user_info(UserModel to_user_info) {
        this.to_user_info = to_user_info;
    }

    public UserModel getFollow_user_info() {
        return follow_user_info;
    }

    public void setFollow_user_info(UserModel follow_user_info) {
        this.follow_user_info = follow_user_info;
    }

    public SendGiftModelAll getSendGiftModelAll() {
        return sendGiftModelAll;
    }

    public void setSendGiftModelAll(SendGiftModelAll sendGiftModelAll) {
        this.sendGiftModelAll = sendGiftModelAll;
    }

    /**
     * to_index starts at 0, so an unset target index cannot be told apart from a real index 0.
     */
    public int getTo_index() {
        return to_index;
    }

    public void setTo_index(int to_index) {
        this.to_index = to_index;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * is_screen_msg, declared just below, is separate from screen_msg_turnonoff and starts false;
     * setting one leaves the other unchanged.
     */
    public boolean isIs_screen_msg() {
        return is_screen_msg;
    }

    public void setIs_screen_msg(boolean is_screen_msg) {
        this.is_screen_msg = is_screen_msg;
    }

    boolean is_screen_msg;

    /**
     * game_ten_num is kept as a String, like game_type and game_win_name, so no numeric parsing or
     * range check happens here.
     */
    public String getGame_ten_num() {
        return game_ten_num;
    }

    public void setGame_ten_num(String game_ten_num) {
        this.game_ten_num = game_ten_num;
    }

    /**
     * Returns msg_type unchanged; the BaseRecyclerViewAdapterHelper multi-item adapter uses it to
     * pick the layout registered for that int, so for example a message with msg_type 14
     * (ROOM_NORMAL_MSG) gets whatever layout is registered for 14.
     */
    @Override
    // 返回消息类型
    public int getItemType() {
        return this.msg_type;
    }

    public BannerMsgInRoomGift getBannerMsgInRoomGift() {
        return bannerMsgInRoomGift;
    }

    public void setBannerMsgInRoomGift(BannerMsgInRoomGift bannerMsgInRoomGift) {
        this.bannerMsgInRoomGift = bannerMsgInRoomGift;
    }

    public String getGame_type() {
        return game_type;
    }

    public void setGame_type(String game_type) {
        this.game_type = game_type;
    }

    /**
     * game_win_name is stored as given; it and game_type stay null until set, and nothing here
     * checks them against msg_type.
     */
    public String getGame_win_name() {
        return game_win_name;
    }

    public void setGame_win_name(String game_win_name) {
        this.game_win_name = game_win_name;
    }
}
