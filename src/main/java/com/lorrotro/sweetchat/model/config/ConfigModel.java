/*
 * Holds a set of app configuration values: feature switches, timeouts, counters, texts, URLs and
 * banner lists, each starting from the default given in its declaration. The class has no logic of
 * its own. Every method is a plain accessor: a getter returns its field as it is, and a setter
 * overwrites it without checks or conversion. Fields without an initializer start from Java's
 * defaults, so ints are 0 and Strings, Lists and the BannerModel are null until something sets
 * them. Callers therefore need null checks before using those values.
 */
package com.lorrotro.sweetchat.model.config;

import com.lorrotro.sweetchat.base.BaseModel;
import com.lorrotro.sweetchat.model.tab_wowo.BannerModel;

import java.util.List;

/**
 * Implementing Cloneable lets Object's field-by-field clone run on this type. A copy made that way
 * shares the same List and BannerModel instances as the source instead of duplicating them.
 */
public class ConfigModel extends BaseModel implements Cloneable{
        /**
         * None of the fields has an access modifier, so any class in this package can read or
         * write them directly, bypassing the setters. String fields given "" here return a
         * non-null value until a setter stores null.
         */
        String room_green_notice = "";
        int heart_rate_time = 60;
        String qq = "";
        String gzh = "";
        int is_test = 0;
        int mic_sync_mode = 1;
        int is_open_auto_micup = 0; //自动上麦嘉宾
        int upmic_timeout = 10;
        String email_callme = "";
        String qq_callme = "";//联系我们
        String callme_title  = "";
        int cf_icon_show  = 0;
        int ml_icon_show  = 0;
        int time_icon_show  = 0;
        int yong_config = 0;
        String splash_active = "";
        String system_close  = "";
        int show_toast = 0;
        int open_filter = 1;
        int send_room_msg_event = 1;
        String room_log_domain = "";
        int is_show_splash_dialog = 1;
        int exitapp_help_prob = 15;
        String boxgift_content = "http://www.baidu.com";
        int mic_loading_time = 10;
        int is_show_medal = 0;
        /**
         * The number inside this text is part of the literal string. It does not track danmaku_hot
         * or any other numeric field, so changing one leaves the other as it was.
         */
        String barrage_placeholder = "弹幕评论50金币/条";
        int msg_hot = 10;
        int danmaku_hot = 50;
        String wx_pay_appid = "YOUR_WX_PAY_APPID"; //微信支付APPID.
        /**
         * These two ranges are kept as single strings with two numbers joined by "###", for
         * example "5###50" for the count. A reader has to split and parse them, since this class
         * never does, and a replacement string with another separator passes through the setters
         * unchecked.
         */
        String hb_diamond_range = "100###5200"; //红包区间
        String hb_count_range = "5###50";   //红包数量
        int redbag_onoff = 1;
        /**
         * The value is held as text rather than as an int. Comparisons or arithmetic need a parse
         * step, which will throw for a non-numeric value such as the empty string.
         */
        String loved_top = "2000";
        String default_pay = "wechat";  //默认支付方式
        String ws_url = "";
        int first_home_index = 0;
        int first_tab_index = 0;
        /**
         * The tab list is kept as raw JSON text, not as objects. The default is an array of two
         * entries, each with cate_id, cate_name and cate_type, where cate_id is quoted as a string
         * and cate_type is a bare number.
         */
        String home_top_tab = "[{\"cate_id\":\"0\",\"cate_name\":\"娱乐\",\"cate_type\":0},{\"cate_id\":\"10\",\"cate_name\":\"交友\",\"cate_type\":1}]";
        int home_top_tab_2_loop = 0;
        int wd_game_num_loop = 1;
        int wd_game_lock_loop = 1;
        int wd_joinType = 0;
        int show_video = 1;
        String love_ws_url = "";
        int user_safe_check = 1;
        int verify_al_face = 0;
        /**
         * Unlike the int switches around it, this one is a String. A check for "1" must compare
         * text, and the int 1 will never equal it.
         */
        String show_notice = "1";
        int update_down_type = 1;
        int test_wowoid = 8;
        /**
         * The default is an arbitrary text token. Nothing in this class interprets or checks it.
         */
        String adapter_input = "V1818A";
        int set_mic_state_good = 1; //是否强制设置进入房间的麦上状态为并发上麦完成
        int nfs = 1; //广告位开关，默认为1
        /**
         * There is no initializer, so this list and the other two BannerModel lists below are null
         * until set. They are not empty lists.
         */
        List<BannerModel> room_active_list_2;
        int diamond_More_open = 0;
        /**
         * These four strings default to null, not "". Code that prints or compares them must
         * expect null when the configuration never supplied them.
         */
        String diamond_More_event_url;
        String diamond_en_name;
        String diamond_zh_name;
        String diamond_ar_name;
        /**
         * This switch has no initializer and so starts at 0. That gives it the same starting value
         * as the switches above that are explicitly set to 0.
         */
        int mic_out_ti_chu;
        int google_from_open = 0;
        int kochava_open =0;
        int kochava_open_start=0;
        List<BannerModel> room_active_list;
        BannerModel index_alert_activity;
        List<BannerModel> banner_list;
        /**
         * Both ints here default to 0. Any calculation that divides by exchange_ratio before a
         * setter has run would divide by zero.
         */
        int exchange_ratio;
        int point_open;
        String h5_room_url;
       /**
        * The field has no initializer, so it is 0 until setInitUmengRate stores a value.
        */
       int initUmengRate ;

    /**
     * The getter returns the stored list itself. Adding or removing items through the result
     * changes the list this model holds.
     */
    public List<BannerModel> getRoom_active_list_2() {
        return room_active_list_2;
    }

    /**
     * The setter stores the caller's reference without copying it. Later changes the caller makes
     * to that list show up here, and passing null is accepted.
     */
    public void setRoom_active_list_2(List<BannerModel> room_active_list_2) {
        this.room_active_list_2 = room_active_list_2;
    }

    public int getNfs() {
        return nfs;
    }

    public void setNfs(int nfs) {
        this.nfs = nfs;
    }

    public int getSet_mic_state_good() {
        return set_mic_state_good;
    }

    public void setSet_mic_state_good(int set_mic_state_good) {
        this.set_mic_state_good = set_mic_state_good;
    }

    public String getAdapter_input() {
        return adapter_input;
    }

    public void setAdapter_input(String adapter_input) {
        this.adapter_input = adapter_input;
    }

    public int getTest_wowoid() {
        return test_wowoid;
    }

    public void setTest_wowoid(int test_wowoid) {
        this.test_wowoid = test_wowoid;
    }

    public int getUpdate_down_type() {
        return update_down_type;
    }

    public void setUpdate_down_type(int update_down_type) {
        this.update_down_type = update_down_type;
    }

    public String getShow_notice() {
        return show_notice;
    }

    public void setShow_notice(String show_notice) {
        this.show_notice = show_notice;
    }

    public int getUser_safe_check() {
        return user_safe_check;
    }

    public void setUser_safe_check(int user_safe_check) {
        this.user_safe_check = user_safe_check;
    }

    public int getWd_game_lock_loop() {
        return wd_game_lock_loop;
    }

    public void setWd_game_lock_loop(int wd_game_lock_loop) {
        this.wd_game_lock_loop = wd_game_lock_loop;
    }

    public String getLove_ws_url() {
        return love_ws_url;
    }

    public void setLove_ws_url(String love_ws_url) {
        this.love_ws_url = love_ws_url;
    }

    public int getShow_video() {
        return show_video;
    }

    public void setShow_video(int show_video) {
        this.show_video = show_video;
    }

    public int getWd_joinType() {
        return wd_joinType;
    }

    public void setWd_joinType(int wd_joinType) {
        this.wd_joinType = wd_joinType;
    }

    public int getWd_game_num_loop() {
        return wd_game_num_loop;
    }

    public void setWd_game_num_loop(int wd_game_num_loop) {
        this.wd_game_num_loop = wd_game_num_loop;
    }

    public int getHome_top_tab_2_loop() {
        return home_top_tab_2_loop;
    }

    public void setHome_top_tab_2_loop(int home_top_tab_2_loop) {
        this.home_top_tab_2_loop = home_top_tab_2_loop;
    }

    public String getHome_top_tab() {
        return home_top_tab;
    }

    /**
     * The setter accepts any string. Malformed JSON is only detected, if at all, by whoever later
     * parses getHome_top_tab.
     */
    public void setHome_top_tab(String home_top_tab) {
        this.home_top_tab = home_top_tab;
    }

    public int getFirst_tab_index() {
        return first_tab_index;
    }

    public void setFirst_tab_index(int first_tab_index) {
        this.first_tab_index = first_tab_index;
    }

    public int getFirst_home_index() {
        return first_home_index;
    }

    public void setFirst_home_index(int first_home_index) {
        this.first_home_index = first_home_index;
    }

    public String getWs_url() {
        return ws_url;
    }

    public void setWs_url(String ws_url) {
        this.ws_url = ws_url;
    }

    public int getRedbag_onoff() {
        return redbag_onoff;
    }

    public void setRedbag_onoff(int redbag_onoff) {
        this.redbag_onoff = redbag_onoff;
    }

    public String getHb_diamond_range() {
        return hb_diamond_range;
    }

    /**
     * Nothing here checks that the new value still contains the "###" separator or two numbers.
     */
    public void setHb_diamond_range(String hb_diamond_range) {
        this.hb_diamond_range = hb_diamond_range;
    }

    public String getHb_count_range() {
        return hb_count_range;
    }

    public void setHb_count_range(String hb_count_range) {
        this.hb_count_range = hb_count_range;
    }

    public String getWx_pay_appid() {
        return wx_pay_appid;
    }

    public void setWx_pay_appid(String wx_pay_appid) {
        this.wx_pay_appid = wx_pay_appid;
    }

    public int getMsg_hot() {
        return msg_hot;
    }

    public void setMsg_hot(int msg_hot) {
        this.msg_hot = msg_hot;
    }

    public int getDanmaku_hot() {
        return danmaku_hot;
    }

    public void setDanmaku_hot(int danmaku_hot) {
        this.danmaku_hot = danmaku_hot;
    }

    public int getIs_show_medal() {
        return is_show_medal;
    }

    public void setIs_show_medal(int is_show_medal) {
        this.is_show_medal = is_show_medal;
    }

    public String getBarrage_placeholder() {
        return barrage_placeholder;
    }

    public void setBarrage_placeholder(String barrage_placeholder) {
        this.barrage_placeholder = barrage_placeholder;
    }

    public String getCallme_title() {
        return callme_title;
    }

    public void setCallme_title(String callme_title) {
        this.callme_title = callme_title;
    }

    public int getMic_loading_time() {
        return mic_loading_time;
    }

    public void setMic_loading_time(int mic_loading_time) {
        this.mic_loading_time = mic_loading_time;
    }

    public String getBoxgift_content() {
        return boxgift_content;
    }

    public void setBoxgift_content(String boxgift_content) {
        this.boxgift_content = boxgift_content;
    }

    public int getExitapp_help_prob() {
        return exitapp_help_prob;
    }

    public void setExitapp_help_prob(int exitapp_help_prob) {
        this.exitapp_help_prob = exitapp_help_prob;
    }

    public int getIs_show_splash_dialog() {
        return is_show_splash_dialog;
    }

    public void setIs_show_splash_dialog(int is_show_splash_dialog) {
        this.is_show_splash_dialog = is_show_splash_dialog;
    }

    public String getRoom_log_domain() {
        return room_log_domain;
    }

    public void setRoom_log_domain(String room_log_domain) {
        this.room_log_domain = room_log_domain;
    }

    public int getSend_room_msg_event() {
        return send_room_msg_event;
    }

    public void setSend_room_msg_event(int send_room_msg_event) {
        this.send_room_msg_event = send_room_msg_event;
    }

    /**
     * The field behind this accessor is declared further down the class. Java lets methods use
     * fields declared after them, so the position does not matter.
     */
    public String getHiddenMicExpressions() {
        return hiddenMicExpressions;
    }

    public void setHiddenMicExpressions(String hiddenMicExpressions) {
        this.hiddenMicExpressions = hiddenMicExpressions;
    }

    public int getOpen_filter() {
        return open_filter;
    }

    public void setOpen_filter(int open_filter) {
        this.open_filter = open_filter;
    }

    public int getShow_toast() {
        return show_toast;
    }

    public void setShow_toast(int show_toast) {
        this.show_toast = show_toast;
    }

    public int getYong_config() {
        return yong_config;
    }

    public void setYong_config(int yong_config) {
        this.yong_config = yong_config;
    }

    public String getSplash_active() {
        return splash_active;
    }

    public void setSplash_active(String splash_active) {
        this.splash_active = splash_active;
    }

    public int getCf_icon_show() {
        return cf_icon_show;
    }

    public void setCf_icon_show(int cf_icon_show) {
        this.cf_icon_show = cf_icon_show;
    }

    public int getMl_icon_show() {
        return ml_icon_show;
    }

    public void setMl_icon_show(int ml_icon_show) {
        this.ml_icon_show = ml_icon_show;
    }

    public int getTime_icon_show() {
        return time_icon_show;
    }

    public void setTime_icon_show(int time_icon_show) {
        this.time_icon_show = time_icon_show;
    }

    /**
     * This list and room_active_list_2 are separate fields. Setting one never touches the other.
     */
    public List<BannerModel> getRoom_active_list() {
        return room_active_list;
    }

    public void setRoom_active_list(List<BannerModel> room_active_list) {
        this.room_active_list = room_active_list;
    }

    /**
     * A single BannerModel rather than a list. It is null until assigned.
     */
    public BannerModel getIndex_alert_activity() {
        return index_alert_activity;
    }

    public void setIndex_alert_activity(BannerModel index_alert_activity) {
        this.index_alert_activity = index_alert_activity;
    }

    public List<BannerModel> getBanner_list() {
        return banner_list;
    }

    /**
     * The list is stored by reference, the same way as the other list setters, and a null argument
     * is kept as is.
     */
    public void setBanner_list(List<BannerModel> banner_list) {
        this.banner_list = banner_list;
    }
    /**
     * This field starts as "" rather than null. An emptiness check works without a null test
     * unless a setter has stored null.
     */
    public String getSystem_close() {
        return system_close;
    }

    public void setSystem_close(String system_close) {
        this.system_close = system_close;
    }

    public String getEmail_callme() {
        return email_callme;
    }

    public void setEmail_callme(String email_callme) {
        this.email_callme = email_callme;
    }

    public String getQq_callme() {
        return qq_callme;
    }

    public void setQq_callme(String qq_callme) {
        this.qq_callme = qq_callme;
    }

    public int getIs_open_auto_micup() {
        return is_open_auto_micup;
    }

    public void setIs_open_auto_micup(int is_open_auto_micup) {
        this.is_open_auto_micup = is_open_auto_micup;
    }

    public int getUpmic_timeout() {
        return upmic_timeout;
    }

    public void setUpmic_timeout(int upmic_timeout) {
        this.upmic_timeout = upmic_timeout;
    }

    public int getMic_sync_mode() {
        return mic_sync_mode;
    }

    public void setMic_sync_mode(int mic_sync_mode) {
        this.mic_sync_mode = mic_sync_mode;
    }

    /**
     * There is no initializer, so the value starts as null. Its accessors appear earlier in the
     * class.
     */
    String hiddenMicExpressions; //屏蔽列表未上麦显示的麦序表情

    public String getGzh() {
        return gzh;
    }

    public int getIs_test() {
        return is_test;
    }

    public void setIs_test(int is_test) {
        this.is_test = is_test;
    }

    public void setGzh(String gzh) {
        this.gzh = gzh;
    }

    public String getQq() {
        return qq;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public int getHeart_rate_time() {
        return heart_rate_time;
    }

    public void setHeart_rate_time(int heart_rate_time) {
        this.heart_rate_time = heart_rate_time;
    }

    public String getRoom_green_notice() {
        return room_green_notice;
    }

    public void setRoom_green_notice(String room_green_notice) {
        this.room_green_notice = room_green_notice;
    }

    /**
     * Returns 0 when no value has been set, because the field has no initializer.
     */
    public int getInitUmengRate() {
        return initUmengRate;
    }

    public void setInitUmengRate(int initUmengRate) {
        this.initUmengRate = initUmengRate;
    }

    public String getLoved_top() {
        return loved_top;
    }

    public void setLoved_top(String loved_top) {
        this.loved_top = loved_top;
    }

    /**
     * The default is the text "wechat". Callers that pick a payment path compare this string, so
     * the case and spelling must match exactly.
     */
    public String getDefault_pay() {
        return default_pay;
    }

    public void setDefault_pay(String default_pay) {
        this.default_pay = default_pay;
    }

    public int getVerify_al_face() {
        return verify_al_face;
    }

    public void setVerify_al_face(int verify_al_face) {
        this.verify_al_face = verify_al_face;
    }

    public int getDiamond_More_open() {
        return diamond_More_open;
    }

    public void setDiamond_More_open(int diamond_More_open) {
        this.diamond_More_open = diamond_More_open;
    }

    /**
     * The URL defaults to null, and this class does not tie it to diamond_More_open. The switch
     * can read as open while the URL is still null.
     */
    public String getDiamond_More_event_url() {
        return diamond_More_event_url;
    }

    public void setDiamond_More_event_url(String diamond_More_event_url) {
        this.diamond_More_event_url = diamond_More_event_url;
    }

    public String getDiamond_en_name() {
        return diamond_en_name;
    }

    public void setDiamond_en_name(String diamond_en_name) {
        this.diamond_en_name = diamond_en_name;
    }

    public String getDiamond_zh_name() {
        return diamond_zh_name;
    }

    public void setDiamond_zh_name(String diamond_zh_name) {
        this.diamond_zh_name = diamond_zh_name;
    }

    public String getDiamond_ar_name() {
        return diamond_ar_name;
    }

    public void setDiamond_ar_name(String diamond_ar_name) {
        this.diamond_ar_name = diamond_ar_name;
    }

    public int getMic_out_ti_chu() {
        return mic_out_ti_chu;
    }

    public void setMic_out_ti_chu(int mic_out_ti_chu) {
        this.mic_out_ti_chu = mic_out_ti_chu;
    }

    public int getGoogle_from_open() {
        return google_from_open;
    }

    public void setGoogle_from_open(int google_from_open) {
        this.google_from_open = google_from_open;
    }

    public int getKochava_open() {
        return kochava_open;
    }

    public void setKochava_open(int kochava_open) {
        this.kochava_open = kochava_open;
    }

    public int getKochava_open_start() {
        return kochava_open_start;
    }

    public void setKochava_open_start(int kochava_open_start) {
        this.kochava_open_start = kochava_open_start;
    }

    /**
     * Returns 0 until set, because the field declaration gives no default.
     */
    public int getExchange_ratio() {
        return exchange_ratio;
    }

    public void setExchange_ratio(int exchange_ratio) {
        this.exchange_ratio = exchange_ratio;
    }

    public int getPoint_open() {
        return point_open;
    }

    public void setPoint_open(int point_open) {
        this.point_open = point_open;
    }

    /**
     * Returns null until a value is set, because this field has no initializer.
     */
    public String getH5_room_url() {
        return h5_room_url;
    }

    public void setH5_room_url(String h5_room_url) {
        this.h5_room_url = h5_room_url;
    }
}
