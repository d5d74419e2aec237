/*
 * Ad event record that LitePal can store as a database row, pairing a placement type string with
 * an integer action code. The string constants name where an ad event happens, and the int
 * constants are the allowed action codes. toString renders the record as JSON through fastjson,
 * using AdEventPropertyFilter to decide which properties appear.
 */
package com.lorrotro.sweetchat.event.ad;

import android.support.annotation.IntDef;

import com.alibaba.fastjson.JSON;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import org.litepal.crud.DataSupport;

/**
 * Extending DataSupport makes each instance a LitePal model, which is where getBaseObjId used by
 * getId comes from.
 */
public class AdEvent extends DataSupport {

    /**
     * 广告事件发生位置
     *
     * _native:信息流广告,
     * _splash:开屏, _banner:banner, _video:视频
     */
    public static final String AD_TYPE_SPLASH = "splash_splash";
    /**
     * Placement names follow the pattern place_position_format, for example tab1_bottom_banner.
     * The CHAPTER_END and BOOKCITY constants are exceptions whose value equals the constant's own
     * name.
     */
    public static final String AD_TYPE_TAB1_TOP = "tab1_top_banner";
    public static final String AD_TYPE_TAB1_BOTTOM = "tab1_bottom_banner";
    public static final String AD_TYPE_TAB2_TOP = "tab2_top_banner";
    public static final String AD_TYPE_TAB2_BOTTOM = "tab2_bottom_banner";
    public static final String AD_TYPE_TAB3_TOP = "tab3_top_banner";
    public static final String AD_TYPE_TAB3_BOTTOM = "tab3_bottom_banner";
    public static final String AD_TYPE_TAB4_TOP = "tab4_top_banner";
    public static final String AD_TYPE_TAB4_BOTTOM = "tab4_bottom_banner";
    public static final String AD_TYPE_SEARCH_BANNER = "search_banner";
    public static final String AD_TYPE_DETAIL_TOP = "detail_top_banner";
    public static final String AD_TYPE_DETAIL_BOTTOM = "detail_bottom_banner";
    public static final String AD_TYPE_LISTPAGE_TOP = "listpage_top_banner";
    public static final String AD_TYPE_LISTPAGE_BOTTOM = "listpage_bottom_banner";
    public static final String AD_TYPE_READ_TOP = "read_top_banner";
    public static final String AD_TYPE_READ_BOTTOM = "read_bottom_banner";
    public static final String AD_TYPE_VIDEO = "video_ad";
    public static final String AD_TYPE_LISTPAGE = "listpage_native";
    public static final String AD_TYPE_CHAPTER = "chapter_native";
    public static final String AD_TYPE_CHAPTER_END_BIG = "AD_TYPE_CHAPTER_END_BIG";
    public static final String AD_TYPE_CHAPTER_END_SMALL = "AD_TYPE_CHAPTER_END_SMALL";

    public static final String AD_TYPE_BOOKCITY_MODEL = "AD_TYPE_BOOKCITY_MODEL";

    /**
     * 广告Action类型
     */
    public static final int AD_ACTION_TYPE_IMP = 0;
    /**
     * Ad actions use 0 and 1. The other codes below continue at 2 and then 4 through 9, so 3 is
     * unused.
     */
    public static final int AD_ACTION_TYPE_CLICK = 1;

    public static final int ACTION_DELETE = 2;
    public static final int ACTION_READ_TIME = 4;
    public static final int ACTION_CLICK_SHELF_BOOK = 5;
    public static final int ACTION_CLICK_BOOKCITY = 6;
    public static final int ACTION_SHARE = 7;
    public static final int ACTION_MAIN_ACTIVITY = 8;
    public static final int AD_ACTION_VIDEO_OVER = 9;

    @IntDef(flag = true, value = {
            AD_ACTION_TYPE_IMP,
            AD_ACTION_TYPE_CLICK,
            ACTION_DELETE,
            ACTION_READ_TIME,
            ACTION_CLICK_SHELF_BOOK,
            ACTION_CLICK_BOOKCITY,
            ACTION_SHARE,
            ACTION_MAIN_ACTIVITY,
            AD_ACTION_VIDEO_OVER
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface AdAction {
    }


    /**
     * 广告事件发生类型
     */
    private String type;
    private int action;

    /**
     * Leaves type null and action 0, which equals AD_ACTION_TYPE_IMP.
     */
    public AdEvent() {
    }

    public AdEvent(String type, @AdAction int action) {
        this.type = type;
        this.action = action;
    }

    @Override
    public String toString() {
        // A new filter instance is created on each call, so every string conversion serializes the
        // whole object again.
        return JSON.toJSONString(this, new AdEventPropertyFilter());
    }

    /**
     * getter
     */
    public String getType() {
        return type;
    }

    public int getAction() {
        return action;
    }

    /**
     * Exposes the id LitePal keeps for the stored row.
     */
    public long getId() {
        return getBaseObjId();
    }


}
