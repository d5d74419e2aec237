/*
 * Holds the data for one chat room as plain fields, each with a getter and setter, on top of
 * BaseModel. Every method only reads or writes its own field, so no call order is needed and there
 * is no state beyond the fields. A few fields start with non-zero values: room_bg_name,
 * auto_up_micnum, max_admin and music_quality. Those values stay until a setter replaces them.
 * Nested data comes in through RoomSignModel, DefModel and a list of BottomGameModel, and all of
 * these are stored and returned by reference.
 */
package com.lorrotro.sweetchat.model.chatroom;

import com.lorrotro.sweetchat.base.BaseModel;
import com.lorrotro.sweetchat.model.BottomGameModel;
import com.lorrotro.sweetchat.model.RoomSignModel;

import java.util.List;

/**
 * The fields have no access modifier, so they are package-private. Any class in
 * com.lorrotro.sweetchat.model.chatroom can read or change them directly and skip the setters.
 */
public class RoomModel extends BaseModel {
    String room_id;//房间的平台号
    String room_name;//房间名
    String room_info;//房间公告
    String room_tags;//房间标签  添加房间的
    String room_icon;//房间封面图片  添加房间的
    String room_bg;//房间所选背景的 英文名称  添加房间的
    String nickname;//房主昵称
    /**
     * add_time is kept as a raw String and never parsed here. A caller that needs a time value
     * must parse it itself, as with begin_time.
     */
    String add_time;//开播时间
    int online;//房间在线人数
    /**
     * is_online is an int flag rather than a boolean, so callers compare it against 0 or 1, not
     * true or false.
     */
    int is_online;//房主是不是在线   房间不显示开播时间  这个在线状态 要显示  0不在线   1在线
    /**
     * Nothing in this class ties is_lock to the password field. Callers must set each one
     * themselves, and a locked room with a null password is not rejected here.
     */
    int is_lock;//房间是不是有密码  1有密码 0无密码
    String game_status;//房间游戏状态
    String online_level;//房间在线人数等级
    /**
     * start_people and game_people are Strings even though they hold head counts. Any numeric
     * comparison between them needs parsing first, and null or non-numeric values are not guarded
     * against here.
     */
    String start_people;//游戏开始人数
    String game_people;//多少个人在玩游戏
    String icon_url;
    int sex;//房主性别
    String game_level;//房主等级
    String country_icon;//房主国家旗帜
    RoomSignModel sign_info;//房主的个性签名
    /**
     * admin_show uses a "0"/"1" String, unlike is_online, which is an int. A check written for one
     * field will not work on the other without converting.
     */
    String admin_show;//被设置收藏房在线状态 0不在线 1在线
    /**
     * gameInfo stays null until setGameInfo is called, so callers that iterate it must handle
     * null.
     */
    List<BottomGameModel> gameInfo;//房主开通游戏列表
    int target_type;
    String target_url;
    String room_theme;//房间的主题
    String room_bg_url;//房间背景的地址
    /**
     * The display name starts as "Default", so a room whose background was never set still shows a
     * name instead of null.
     */
    String room_bg_name = "Default";//房间背景的名字 显示的
    String room_theme_url;//房间主题的地址
    String rank_url;//这个地址是获得排行榜
    String room_tags_url;//这个地址是房间的标签
    String admin_id_new;//这个是房主的平台号
    String good_room_id;//这个是房间的靓号
    String v_good_room_id;//这个是靓房的平台号
    String begin_time;
    int hot;//这个是房主的魅力值
    String share_title;//这个分享的title
    String share_icon;//这个是分享的图标
    String share_desc;//这个是分享的描述
    String share_url;//这个是分享的链接
    String admin_wowo_id;//这个是房主的唯一号
    String masterid;
    /**
     * This starts at -999 instead of Java's default 0. A check against -999 can therefore tell a
     * count that was never set apart from one that was set to zero.
     */
    int auto_up_micnum=-999;
    /**
     * Set to 0 explicitly, which equals the int default, so a model that is never filled in gives
     * 0 for the default mic position.
     */
    int def_num = 0;//默认进入麦位
    int all_micnum;//总共开了多少麦位

    /**
     * These accessors come before the field they use. That is legal in Java, because a member's
     * position in the class body does not limit which methods can reference it.
     */
    public int getOpen_mf_msg() {
        return open_mf_msg;
    }

    public void setOpen_mf_msg(int open_mf_msg) {
        this.open_mf_msg = open_mf_msg;
    }

    int open_mf_msg;//房主在麦下头的喊话
    /**
     * New models allow 10 admins unless setMax_admin replaces this value. No range check stops
     * zero or negative values.
     */
    int max_admin = 10;
    //高级设置相关
    int music_quality = 3;//这个音乐的品质
    int robot_num;//这个机器人的数量
    /**
     * DefModel has no import, so it resolves to a class in this same package.
     */
    DefModel defModel;//开放麦位的组合类型
    /**
     * The default of 0 is neither of the two values listed in the comment. Code that branches on
     * room_type must handle 0 as its own case.
     */
    int room_type = 0;//房间的类型       1 循环小班    2 可自动上麦下麦

    public int getRoom_contribution_day() {
        return room_contribution_day;
    }

    public void setRoom_contribution_day(int room_contribution_day) {
        this.room_contribution_day = room_contribution_day;
    }

    /**
     * Explicitly 0, the same as the int default, so reading it before setRoom_contribution_day
     * gives 0.
     */
    int room_contribution_day=0;

    public int getMax_admin() {
        return max_admin;
    }

    public void setMax_admin(int max_admin) {
        this.max_admin = max_admin;
    }

    public int getAuto_up_micnum() {
        return auto_up_micnum;
    }

    public void setAuto_up_micnum(int auto_up_micnum) {
        this.auto_up_micnum = auto_up_micnum;
    }

    public String getMasterid() {
        return masterid;
    }

    public void setMasterid(String masterid) {
        this.masterid = masterid;
    }

    public int getAll_micnum() {
        return all_micnum;
    }

    public void setAll_micnum(int all_micnum) {
        this.all_micnum = all_micnum;
    }

    public int getDef_num() {
        return def_num;
    }

    public void setDef_num(int def_num) {
        this.def_num = def_num;
    }

    public DefModel getDefModel() {
        return defModel;
    }

    public void setDefModel(DefModel defModel) {
        this.defModel = defModel;
    }

    public int getRoom_type() {
        return room_type;
    }

    public void setRoom_type(int room_type) {
        this.room_type = room_type;
    }

    public String getRoom_bg_name() {
        return room_bg_name;
    }

    public void setRoom_bg_name(String room_bg_name) {
        this.room_bg_name = room_bg_name;
    }

    public String getRoom_bg_url() {
        return room_bg_url;
    }

    public void setRoom_bg_url(String room_bg_url) {
        this.room_bg_url = room_bg_url;
    }

    public String getV_good_room_id() {
        return v_good_room_id;
    }

    public void setV_good_room_id(String v_good_room_id) {
        this.v_good_room_id = v_good_room_id;
    }

    public int getMusic_quality() {
        return music_quality;
    }

    public void setMusic_quality(int music_quality) {
        this.music_quality = music_quality;
    }

    public int getRobot_num() {
        return robot_num;
    }

    public void setRobot_num(int robot_num) {
        this.robot_num = robot_num;
    }

    public String getAdmin_id_new() {
        return admin_id_new;
    }

    public void setAdmin_id_new(String admin_id_new) {
        this.admin_id_new = admin_id_new;
    }

    public String getGood_room_id() {
        return good_room_id;
    }

    public void setGood_room_id(String good_room_id) {
        this.good_room_id = good_room_id;
    }

    public String getShare_icon() {
        return share_icon;
    }

    public void setShare_icon(String share_icon) {
        this.share_icon = share_icon;
    }

    public String getShare_title() {
        return share_title;
    }

    public void setShare_title(String share_title) {
        this.share_title = share_title;
    }

    public String getShare_desc() {
        return share_desc;
    }

    public void setShare_desc(String share_desc) {
        this.share_desc = share_desc;
    }

    public String getShare_url() {
        return share_url;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    public String getRank_url() {
        return rank_url;
    }

    public void setRank_url(String rank_url) {
        this.rank_url = rank_url;
    }

    public String getRoom_tags_url() {
        return room_tags_url;
    }

    public void setRoom_tags_url(String room_tags_url) {
        this.room_tags_url = room_tags_url;
    }

    public String getRoom_theme_url() {
        return room_theme_url;
    }

    public void setRoom_theme_url(String room_theme_url) {
        this.room_theme_url = room_theme_url;
    }

    /**
     * Returns the stored string unchanged. This class does no comparison or check against is_lock.
     */
    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    /**
     * Declared after its accessors, like open_mf_msg and room_contribution_day. Field order in the
     * class body does not matter to these methods.
     */
    String password;

    public int getHot() {
        return hot;
    }

    public void setHot(int hot) {
        this.hot = hot;
    }

    public String getBegin_time() {
        return begin_time;
    }

    public void setBegin_time(String begin_time) {
        this.begin_time = begin_time;
    }

    public String getAdmin_wowo_id() {
        return admin_wowo_id;
    }

    public void setAdmin_wowo_id(String admin_wowo_id) {
        this.admin_wowo_id = admin_wowo_id;
    }

    public String getRoom_theme() {
        return room_theme;
    }

    public void setRoom_theme(String room_theme) {
        this.room_theme = room_theme;
    }

    public String getRoom_id() {
        return room_id;
    }

    public void setRoom_id(String room_id) {
        this.room_id = room_id;
    }

    public String getRoom_name() {
        return room_name;
    }

    public void setRoom_name(String room_name) {
        this.room_name = room_name;
    }

    public String getRoom_info() {
        return room_info;
    }

    public void setRoom_info(String room_info) {
        this.room_info = room_info;
    }

    public String getRoom_tags() {
        return room_tags;
    }

    public void setRoom_tags(String room_tags) {
        this.room_tags = room_tags;
    }

    public String getRoom_icon() {
        return room_icon;
    }

    public void setRoom_icon(String room_icon) {
        this.room_icon = room_icon;
    }

    public String getRoom_bg() {
        return room_bg;
    }

    public void setRoom_bg(String room_bg) {
        this.room_bg = room_bg;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAdd_time() {
        return add_time;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public int getOnline() {
        return online;
    }

    public void setOnline(int online) {
        this.online = online;
    }

    public int getIs_online() {
        return is_online;
    }

    public void setIs_online(int is_online) {
        this.is_online = is_online;
    }

    public int getIs_lock() {
        return is_lock;
    }

    public void setIs_lock(int is_lock) {
        this.is_lock = is_lock;
    }

    public String getGame_status() {
        return game_status;
    }

    public void setGame_status(String game_status) {
        this.game_status = game_status;
    }

    public String getOnline_level() {
        return online_level;
    }

    public void setOnline_level(String online_level) {
        this.online_level = online_level;
    }

    public String getStart_people() {
        return start_people;
    }

    public void setStart_people(String start_people) {
        this.start_people = start_people;
    }

    public String getGame_people() {
        return game_people;
    }

    public void setGame_people(String game_people) {
        this.game_people = game_people;
    }

    public String getIcon_url() {
        return icon_url;
    }

    public void setIcon_url(String icon_url) {
        this.icon_url = icon_url;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getGame_level() {
        return game_level;
    }

    public void setGame_level(String game_level) {
        this.game_level = game_level;
    }

    public String getCountry_icon() {
        return country_icon;
    }

    public void setCountry_icon(String country_icon) {
        this.country_icon = country_icon;
    }

    /**
     * Returns the same RoomSignModel object that was set. Changes a caller makes to it show up in
     * this model, and the result is null if setSign_info was never called.
     */
    public RoomSignModel getSign_info() {
        return sign_info;
    }

    public void setSign_info(RoomSignModel sign_info) {
        this.sign_info = sign_info;
    }

    public String getAdmin_show() {
        return admin_show;
    }

    public void setAdmin_show(String admin_show) {
        this.admin_show = admin_show;
    }

    /**
     * Returns the stored list itself, not a copy. Adding or removing entries through the result
     * changes this model's list.
     */
    public List<BottomGameModel> getGameInfo() {
        return gameInfo;
    }

    /**
     * Stores the passed reference without copying it. Later changes to the caller's list also
     * appear through getGameInfo, and passing null clears the field.
     */
    public void setGameInfo(List<BottomGameModel> gameInfo) {
        this.gameInfo = gameInfo;
    }

    /**
     * target_type starts at 0 and target_url starts at null. Both stay that way until their
     * setters run, and neither setter checks its value.
     */
    public int getTarget_type() {
        return target_type;
    }

    public void setTarget_type(int target_type) {
        this.target_type = target_type;
    }

    public String getTarget_url() {
        return target_url;
    }

    public void setTarget_url(String target_url) {
        this.target_url = target_url;
    }
}
