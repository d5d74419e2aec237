/*
 * Holds one chat user's profile, room role, counters and equipped items as a flat bean of private
 * fields with plain getters and setters, plus six package-private relation fields. The constants
 * at the top supply the mic-slot numbers and room-role strings that the mic_identity and identity
 * fields are set to and compared against. No accessor checks or converts its argument, so every
 * range or code noted beside a field holds only if the caller respects it. Both the text form and
 * equality go through BaseJson.toJson, so two instances are equal exactly when they serialize to
 * the same string.
 */
package com.lorrotro.sweetchat.model.user;

import com.lorrotro.sweetchat.base.BaseModel;
import com.lorrotro.sweetchat.model.BusinessCardModel;
import com.lorrotro.sweetchat.model.CPUserModel;
import com.lorrotro.sweetchat.model.MedalInfoModel;
import com.lorrotro.sweetchat.model.UserQpModel;
import com.lorrotro.sweetchat.model.UserRankInfoModel;
import com.lorrotro.sweetchat.utils.BaseJson;

import java.util.List;

/**
 * Every field is mutable and no accessor is synchronized, so an instance read and written from
 * several threads needs outside locking.
 */
public class UserModel extends BaseModel {
    /**
     * Sentinel for a user who holds no mic slot. At -1 it sits below the slot range 0 to 9, so it
     * can never be taken for a real seat.
     */
    public static final int MIC_NONE = -1;
    /**
     * Slot constants are zero-based: MIC_1 is 0 and MIC_10 is 9, so seat n is stored as n - 1. For
     * example, the fifth seat is MIC_5, which holds 4. A loop from 0 through 9 visits all ten
     * seats.
     */
    public static final int MIC_1 = 0;
    public static final int MIC_2 = 1;
    public static final int MIC_3 = 2;
    public static final int MIC_4 = 3;
    public static final int MIC_5 = 4;
    public static final int MIC_6 = 5;
    public static final int MIC_7 = 6;
    public static final int MIC_8 = 7;
    public static final int MIC_9 = 8;
    public static final int MIC_10 = 9;
    /**
     * Lies far outside 0 to 9 and differs from MIC_NONE. A range check such as value >= MIC_1 &&
     * value <= MIC_10 therefore leaves it out, and code that handles seats must test for it
     * separately.
     */
    public static final int MIC_ADMIN = 888;

    /**
     * These strings are the values the identity field takes. Compare with the constants rather
     * than typed literals: String.equals is exact and case-sensitive, and NORMAL's stored text is
     * "nomal".
     */
    public static final String MASTER = "master";//房主
    public static final String ADMIN = "admin";//副房主
    public static final String NORMAL = "nomal";//其他

    /**
     * Unset int fields in this class read as 0, so a value the server never sent cannot be told
     * apart from a real 0.
     */
    private int sex = 0;//性别
    private String wowo_id;
    private String city;
    private BusinessCardModel business_card_img;//名片头饰
    private String business_card_id;//名片头饰id
    private String pid;//进房间后服务器返回的特殊id
    private int age;//真实年龄
    /**
     * Held as free text; nothing here splits or checks the range format.
     */
    private String age_group;//年龄段，以逗号分隔，如10-19
    private int gift_num;//礼物数
    private int follow_num;//关注数
    private int fan_num;//粉丝数
    private int guest_num;//来访数
    private int diamond_num;//钻石数
    private int points_num;//等级积分，目前是经验值升级的，获得
    private int coin_num;//金币数
    private int wealth_num;//财富值
    private int wealth_level;//等级
    private String wealth_level_img;//财富等级角标url
    private int charm_num;//魅力值
    private int charm_level;//等级
    private String charm_level_img;//魅力值等级
    private int online_num;//在线时长单位分钟
    private int online_level;//等级
    private String online_level_img;//在线时长等级角标
    /**
     * Stays null until a setter runs. The getter hands back the same list object, so a caller that
     * changes it also changes this model.
     */
    private List<UserRankInfoModel> rank_own;
    /**
     * Stored as an int flag rather than a boolean, so only the value 1 marks a verified user.
     */
    private int is_certification;//是否实名验证 1表示认证
    private String password;
    private String phone;
    private String user_id;//用户唯一id
    private String icon_url;//用户头像资源
    private String headframe_url;//用户头像框头像资源
    private String used_room_background;//用户使用的房间背景
    private String in_room_id;//用户所在直播间
    private String headwear_ids;//头饰id
    private String props_id;//装扮id
    private String zyp_ids;//直营盘id
    private String wd_ids;//能量盾ids
    private String car_ids;//座驾id
    private String car_img;//座驾资源
    private String nickname;//用户名
    private String last_time;//最后上线时间
    private String real_channel;//真实渠道
    private String country;//国家代码
    private String country_name;//国家名
    private String country_img;//国家旗帜
    private String active_icon_img;//活动等级icon
    /**
     * The role code is a String, not an int, so test it with "0".equals(...) and not with ==.
     */
    private String user_identity = "0";//0用户，1客服，2机器人
    private String birthday;//生日
    private int signin_remind;//签到提醒
    /**
     * Starts at 0, so a freshly built model counts as not having this push enabled.
     */
    private int is_patrol = 0;//是否开启了token推送（即是否申请了巡逻员）
    private String car_name;
    private String user_sign;//个性签名
    private String chat_bg_url;//聊天背景
    private String tags;//精品签名
    private String tags_url;//签名小icon
    /**
     * Defaults to 1, unlike the other flags, which default to 0. A new model therefore shows the
     * city until something sets this to another value.
     */
    private int can_show_city = 1;
    private CPUserModel cp_userinfo;//cp信息
    private int room_type = 0;//是否是暗号房
    private String def_h_icon;//默认头像
    private String def_b_icon;//默认背景
    private String good_userid;//房间中显示的ID
    private String dinting_scene;
    private String dinting_chance;//可开机次数
    private String dinting_level;//鼎挺等级
    private String all_loved;//加入鼎挺数
    /**
     * The state is kept as String codes "10" and "1", so compare strings. Parsing to an int and
     * testing for zero would match neither code.
     */
    private String loved;//加入鼎挺状态 10未加入 1加入
    private String register_time;//注册时间
    /**
     * Like rank_own, this list is null until set and is shared by reference through its getter.
     */
    private List<MedalInfoModel> user_medal;
    private String game_level;//春风礼物等级
    private int eggDrop;//金蛋值
    private String game_level_img;//春风礼物等级名称
    /**
     * Holds a nested model object, not an id string, despite the neighbouring id fields.
     */
    private UserQpModel qp_model;//派对Id
    private String login_type;//0：pc,1:安卓，2:苹果
    private int match_status;//喜欢聊天女优状态 【1 开启 0 - 关闭】
    private String v_goodid;//v字标识
    /**
     * The default of 0 means strangers may send messages. Only an explicit 1 blocks them.
     */
    private int no_stranger_msg = 0;//是否允许陌生人消息 【0-允许 1 - 不允许】

    public String getCountry_img() {
        return country_img;
    }

    public void setCountry_img(String country_img) {
        this.country_img = country_img;
    }

    public String getActive_icon_img() {
        return active_icon_img;
    }

    public void setActive_icon_img(String active_icon_img) {
        this.active_icon_img = active_icon_img;
    }

    public String getUsed_room_background() {
        return used_room_background;
    }

    public void setUsed_room_background(String used_room_background) {
        this.used_room_background = used_room_background;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public UserQpModel getQp_model() {
        return qp_model;
    }

    public void setQp_model(UserQpModel qp_model) {
        this.qp_model = qp_model;
    }

    public String getChat_bg_url() {
        return chat_bg_url;
    }

    public void setChat_bg_url(String chat_bg_url) {
        this.chat_bg_url = chat_bg_url;
    }

    public String getReal_channel() {
        return real_channel;
    }

    public void setReal_channel(String real_channel) {
        this.real_channel = real_channel;
    }

    public int getNo_stranger_msg() {
        return no_stranger_msg;
    }

    public void setNo_stranger_msg(int no_stranger_msg) {
        this.no_stranger_msg = no_stranger_msg;
    }

    /**
     * The rela_ accessors read and write the package-private fields declared further down, not
     * private ones.
     */
    public String getRela_icon_url() {
        return rela_icon_url;
    }

    public void setRela_icon_url(String rela_icon_url) {
        this.rela_icon_url = rela_icon_url;
    }

    public String getRela_level_url() {
        return rela_level_url;
    }

    public void setRela_level_url(String rela_level_url) {
        this.rela_level_url = rela_level_url;
    }

    public String getRela_nickname() {
        return rela_nickname;
    }

    public void setRela_nickname(String rela_nickname) {
        this.rela_nickname = rela_nickname;
    }

    public String getRela_tag_left() {
        return rela_tag_left;
    }

    public void setRela_tag_left(String rela_tag_left) {
        this.rela_tag_left = rela_tag_left;
    }

    public String getRela_tag_right() {
        return rela_tag_right;
    }

    public void setRela_tag_right(String rela_tag_right) {
        this.rela_tag_right = rela_tag_right;
    }

    public String getRela_wowoid() {
        return rela_wowoid;
    }

    public void setRela_wowoid(String rela_wowoid) {
        this.rela_wowoid = rela_wowoid;
    }

    /**
     * These six fields have no access modifier, so any class in com.lorrotro.sweetchat.model.user
     * can read or overwrite them directly without calling the setters.
     */
    String rela_icon_url;
    String rela_level_url;
    String rela_nickname;
    String rela_tag_left;
    String rela_tag_right;
    String rela_wowoid;

    public int getRoom_type() {
        return room_type;
    }

    public void setRoom_type(int room_type) {
        this.room_type = room_type;
    }

    public String getDef_h_icon() {
        return def_h_icon;
    }

    public void setDef_h_icon(String def_h_icon) {
        this.def_h_icon = def_h_icon;
    }

    public String getDef_b_icon() {
        return def_b_icon;
    }

    public void setDef_b_icon(String def_b_icon) {
        this.def_b_icon = def_b_icon;
    }

    /**
     * Returns a plain day count, not a date, despite the accessor name.
     */
    public int getMagic_expires_date() {
        return magic_expires_date;
    }

    public void setMagic_expires_date(int magic_expires_date) {
        this.magic_expires_date = magic_expires_date;
    }

    /**
     * Remaining days as an int, starting at 0. A model that was never given a value and one with
     * no days left both read 0.
     */
    private int magic_expires_date = 0;//魔法号到期时间剩余多少天

    public String getV_goodid() {
        return v_goodid;
    }

    public void setV_goodid(String v_goodid) {
        this.v_goodid = v_goodid;
    }

    public int getIs_patrol() {
        return is_patrol;
    }

    public void setIs_patrol(int is_patrol) {
        this.is_patrol = is_patrol;
    }

    public String getCar_img() {
        return car_img;
    }

    public void setCar_img(String car_img) {
        this.car_img = car_img;
    }

    public String getCar_name() {
        return car_name;
    }

    public void setCar_name(String car_name) {
        this.car_name = car_name;
    }

    public int getSignin_remind() {
        return signin_remind;
    }

    public void setSignin_remind(int signin_remind) {
        this.signin_remind = signin_remind;
    }

    /**
     * Reads user_online, which is a separate field from is_online. Nothing in this class keeps the
     * two in step.
     */
    public int getUser_online() {
        return user_online;
    }

    public void setUser_online(int user_online) {
        this.user_online = user_online;
    }

    /**
     * Independent of is_online. Setting one leaves the other unchanged, so callers must pick the
     * field their data source fills.
     */
    private int user_online;//是否在线

    public String getUser_identity() {
        return user_identity;
    }

    public void setUser_identity(String user_identity) {
        this.user_identity = user_identity;
    }

    public String getHeadwear_ids() {
        return headwear_ids;
    }

    public void setHeadwear_ids(String headwear_ids) {
        this.headwear_ids = headwear_ids;
    }

    public String getCar_ids() {
        return car_ids;
    }

    public void setCar_ids(String car_ids) {
        this.car_ids = car_ids;
    }

    public String getWealth_level_img() {
        return wealth_level_img;
    }

    public void setWealth_level_img(String wealth_level_img) {
        this.wealth_level_img = wealth_level_img;
    }

    public String getCharm_level_img() {
        return charm_level_img;
    }

    public void setCharm_level_img(String charm_level_img) {
        this.charm_level_img = charm_level_img;
    }

    public String getOnline_level_img() {
        return online_level_img;
    }

    public void setOnline_level_img(String online_level_img) {
        this.online_level_img = online_level_img;
    }

    public String getIn_room_id() {
        return in_room_id;
    }

    public void setIn_room_id(String in_room_id) {
        this.in_room_id = in_room_id;
    }

    public int getCan_show_city() {
        return can_show_city;
    }

    public void setCan_show_city(int can_show_city) {
        this.can_show_city = can_show_city;
    }

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public String getTags_url() {
        return tags_url;
    }

    public void setTags_url(String tags_url) {
        this.tags_url = tags_url;
    }

    public String getUser_sign() {
        return user_sign;
    }

    public void setUser_sign(String user_sign) {
        this.user_sign = user_sign;
    }

    public int getMic_identity() {
        return mic_identity;
    }

    public void setMic_identity(int mic_identity) {
        this.mic_identity = mic_identity;
    }

    /**
     * Starts at MIC_NONE (-1), not the int default 0. With 0, a fresh model would sit in the first
     * seat, because MIC_1 is also 0.
     */
    private int mic_identity = MIC_NONE;

    public int getIs_online() {
        return is_online;
    }

    public void setIs_online(int is_online) {
        this.is_online = is_online;
    }

    /**
     * Starts at 0, the not-online state, until a setter overrides it.
     */
    private int is_online = 0;

    public int getIs_newuser() {
        return is_newuser;
    }

    public void setIs_newuser(int is_newuser) {
        this.is_newuser = is_newuser;
    }

    /**
     * Starts at 0, so a model counts as not new unless one is explicitly set.
     */
    private int is_newuser = 0;

    public String getIdentity() {
        return identity;
    }

    public void setIdentity(String identity) {
        this.identity = identity;
    }

    /**
     * Starts at NORMAL, so a user with no role assigned is treated as an ordinary member, not a
     * master or admin.
     */
    private String identity = NORMAL;

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public String getWowo_id() {
        return wowo_id;
    }

    public void setWowo_id(String wowo_id) {
        this.wowo_id = wowo_id;
    }

    /**
     * Returns whatever id was last set. This class does not link it to user_id or good_userid.
     */
    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getGood_userid() {
        return good_userid;
    }

    public void setGood_userid(String good_userid) {
        this.good_userid = good_userid;
    }

    public String getLast_time() {
        return last_time;
    }

    public void setLast_time(String last_time) {
        this.last_time = last_time;
    }

    /**
     * Returns the string exactly as it was stored. No transformation happens in this class.
     */
    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getIcon_url() {
        return icon_url;
    }

    public void setIcon_url(String icon_url) {
        this.icon_url = icon_url;
    }

    public String getHeadframe_url() {
        return headframe_url;
    }

    public void setHeadframe_url(String headframe_url) {
        this.headframe_url = headframe_url;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public int getGift_num() {
        return gift_num;
    }

    public void setGift_num(int gift_num) {
        this.gift_num = gift_num;
    }

    public int getFollow_num() {
        return follow_num;
    }

    public void setFollow_num(int follow_num) {
        this.follow_num = follow_num;
    }

    public int getFan_num() {
        return fan_num;
    }

    public void setFan_num(int fan_num) {
        this.fan_num = fan_num;
    }

    public int getGuest_num() {
        return guest_num;
    }

    public void setGuest_num(int guest_num) {
        this.guest_num = guest_num;
    }

    public int getDiamond_num() {
        return diamond_num;
    }

    public void setDiamond_num(int diamond_num) {
        this.diamond_num = diamond_num;
    }

    public int getPoints_num() {
        return points_num;
    }

    public void setPoints_num(int points_num) {
        this.points_num = points_num;
    }

    public int getCoin_num() {
        return coin_num;
    }

    public void setCoin_num(int coin_num) {
        this.coin_num = coin_num;
    }

    public int getWealth_num() {
        return wealth_num;
    }

    public void setWealth_num(int wealth_num) {
        this.wealth_num = wealth_num;
    }

    public int getWealth_level() {
        return wealth_level;
    }

    public void setWealth_level(int wealth_level) {
        this.wealth_level = wealth_level;
    }

    public int getCharm_num() {
        return charm_num;
    }

    public void setCharm_num(int charm_num) {
        this.charm_num = charm_num;
    }

    public int getCharm_level() {
        return charm_level;
    }

    public void setCharm_level(int charm_level) {
        this.charm_level = charm_level;
    }

    public int getOnline_num() {
        return online_num;
    }

    public void setOnline_num(int online_num) {
        this.online_num = online_num;
    }

    public int getOnline_level() {
        return online_level;
    }

    public void setOnline_level(int online_level) {
        this.online_level = online_level;
    }

    public int getIs_certification() {
        return is_certification;
    }

    public void setIs_certification(int is_certification) {
        this.is_certification = is_certification;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    /**
     * The unionid, wechat_app_id and qq_app_id accessors pass their values straight through. Their
     * fields are declared below with the other login data.
     */
    public String getUnionid() {
        return unionid;
    }

    public void setUnionid(String unionid) {
        this.unionid = unionid;
    }

    public String getWechat_app_id() {
        return wechat_app_id;
    }

    public void setWechat_app_id(String wechat_app_id) {
        this.wechat_app_id = wechat_app_id;
    }

    public String getQq_app_id() {
        return qq_app_id;
    }

    public void setQq_app_id(String qq_app_id) {
        this.qq_app_id = qq_app_id;
    }

    /**
     * Returns the stored token unchanged. Its setter, like every other setter here, replaces the
     * value with no checks.
     */
    public String getYunxin_token() {
        return yunxin_token;
    }

    public String getYunxin_accid() {
        return yunxin_accid;
    }

    public void setYunxin_token(String yunxin_token) {
        this.yunxin_token = yunxin_token;
    }

    public void setYunxin_accid(String yunxin_accid) {
        this.yunxin_accid = yunxin_accid;
    }

    public String getAge_group() {
        return age_group;
    }

    public void setAge_group(String age_group) {
        this.age_group = age_group;
    }

    public String getUpTime() {
        return upTime;
    }

    public void setUpTime(String upTime) {
        this.upTime = upTime;
    }

    public String getTag_left() {
        return tag_left;
    }

    public void setTag_left(String tag_left) {
        this.tag_left = tag_left;
    }

    public String getTag_right() {
        return tag_right;
    }

    public void setTag_right(String tag_right) {
        this.tag_right = tag_right;
    }

    /**
     * Returns the raw status code string, "10" or "1", which callers must compare as text.
     */
    public String getLoved() {
        return loved;
    }

    public void setLoved(String loved) {
        this.loved = loved;
    }

    public String getReal_icon() {
        return real_icon;
    }

    public void setReal_icon(String real_icon) {
        this.real_icon = real_icon;
    }

    public String getRid() {
        return rid;
    }

    public void setRid(String rid) {
        this.rid = rid;
    }

    /**
     * The accessor pair follows the JavaBean boolean pattern: the property close is backed by the
     * field isClose, and setClose writes that field.
     */
    public boolean isClose() {
        return isClose;
    }

    public void setClose(boolean close) {
        isClose = close;
    }

    /**
     * Same pattern as isClose. The select property is stored in the field isSelect.
     */
    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    /**
     * These fields are declared after the methods that use them. Java allows this because field
     * order does not affect access from methods.
     */
    private String rid;
    private String unionid;
    private String wechat_app_id;
    private String qq_app_id;
    private String yunxin_token;//网易云token
    private String yunxin_accid;//网易云生成的accid
    private String upTime;
    private String real_icon;
    private String tag_left;
    private String tag_right;
    /**
     * Both flags start false and change only through their setters.
     */
    private boolean isClose = false;
    private boolean isSelect = false;

    public String getDinting_scene() {
        return dinting_scene;
    }

    public void setDinting_scene(String dinting_scene) {
        this.dinting_scene = dinting_scene;
    }

    public String getDinting_chance() {
        return dinting_chance;
    }

    public void setDinting_chance(String dinting_chance) {
        this.dinting_chance = dinting_chance;
    }

    public String getDinting_level() {
        return dinting_level;
    }

    public void setDinting_level(String dinting_level) {
        this.dinting_level = dinting_level;
    }

    public String getAll_loved() {
        return all_loved;
    }

    public void setAll_loved(String all_loved) {
        this.all_loved = all_loved;
    }

    public String getGame_level() {
        return game_level;
    }

    public void setGame_level(String game_level) {
        this.game_level = game_level;
    }

    /**
     * Returns the String code kept in is_open_space.
     */
    public String getIs_open_space() {
        return is_open_space;
    }

    public void setIs_open_space(String is_open_space) {
        this.is_open_space = is_open_space;
    }

    public int getEggDrop() {
        return eggDrop;
    }

    public void setEggDrop(int eggDrop) {
        this.eggDrop = eggDrop;
    }

    public String getCountry_name() {
        return country_name;
    }

    public void setCountry_name(String country_name) {
        this.country_name = country_name;
    }

    public int getMatch_status() {
        return match_status;
    }

    public void setMatch_status(int match_status) {
        this.match_status = match_status;
    }

    /**
     * Uses the String codes "10" for no and "1" for yes, matching the convention of loved, so
     * compare as text.
     */
    private String is_open_space;//是否开启深夜场景 【10否 1是】

    public int getIs_imperfect() {
        return is_imperfect;
    }

    public void setIs_imperfect(int is_imperfect) {
        this.is_imperfect = is_imperfect;
    }

    /**
     * An int flag where 1 means the profile is complete and 0 means it is not. It also reads 0
     * when never set.
     */
    private int is_imperfect;//是否完善信息 0：否； 1：是；

    public String getRegister_time() {
        return register_time;
    }

    public void setRegister_time(String register_time) {
        this.register_time = register_time;
    }

    public String getNow_date() {
        return now_date;
    }

    public void setNow_date(String now_date) {
        this.now_date = now_date;
    }

    /**
     * Kept as raw text. This class never parses or compares it with register_time or last_time.
     */
    private String now_date;

    public String getLogin_type() {
        return login_type;
    }

    public void setLogin_type(String login_type) {
        this.login_type = login_type;
    }

    /**
     * Returns the stored list reference, so edits through it change this model's medals and its
     * serialized form.
     */
    public List<MedalInfoModel> getUser_medal() {
        return user_medal;
    }

    public void setUser_medal(List<MedalInfoModel> user_medal) {
        this.user_medal = user_medal;
    }

    public String getZyp_ids() {
        return zyp_ids;
    }

    public void setZyp_ids(String zyp_ids) {
        this.zyp_ids = zyp_ids;
    }

    public List<UserRankInfoModel> getRank_own() {
        return rank_own;
    }

    public void setRank_own(List<UserRankInfoModel> rank_own) {
        this.rank_own = rank_own;
    }

    public String getWd_ids() {
        return wd_ids;
    }

    public void setWd_ids(String wd_ids) {
        this.wd_ids = wd_ids;
    }

    public String getGame_level_img() {
        return game_level_img;
    }

    public void setGame_level_img(String game_level_img) {
        this.game_level_img = game_level_img;
    }

    /**
     * Returns the nested CP model by reference. Changes made through it appear in this user's
     * toString and equals results.
     */
    public CPUserModel getCp_userinfo() {
        return cp_userinfo;
    }

    public void setCp_userinfo(CPUserModel cp_userinfo) {
        this.cp_userinfo = cp_userinfo;
    }

    public String getProps_id() {
        return props_id;
    }

    public void setProps_id(String props_id) {
        this.props_id = props_id;
    }

    public String getBusiness_card_id() {
        return business_card_id;
    }

    public void setBusiness_card_id(String business_card_id) {
        this.business_card_id = business_card_id;
    }

    /**
     * Returns the nested card model. business_card_id is a separate field, and this class does not
     * keep the two consistent.
     */
    public BusinessCardModel getBusiness_card_img() {
        return business_card_img;
    }

    public void setBusiness_card_img(BusinessCardModel business_card_img) {
        this.business_card_img = business_card_img;
    }

    /**
     * Two models are equal when their JSON texts match, so any serialized difference breaks
     * equality even if user_id is the same. For example, two snapshots of one user taken before
     * and after diamond_num changes from 10 to 12 compare unequal.
     */
    @Override
    public boolean equals(Object obj) {
        // instanceof is false for null, so equals(null) returns false. Subclass instances also
        // pass this check.
        if (obj instanceof UserModel) {
            // Serializes both objects on every call, so the cost grows with the number of fields
            // and the size of the nested lists.
            return ((UserModel) obj).toString().equals(this.toString());
        }
        return false;
    }

    /**
     * Equality relies on this text, so changing the output format also changes which models
     * compare equal.
     */
    @Override
    public String toString() {
        // The whole object, including nested models and lists, goes through BaseJson each time
        // this is called. Nothing is cached.
        return BaseJson.toJson(this);
    }
}
