/*
 * Supplies the app's server addresses as public static strings, each joining one shared base with
 * a fixed API path, page route or open query. Whoever reads a field gets the text it holds at the
 * moment of reading. initUrl is the only method here. It walks the class's public fields by
 * reflection, swaps the old base prefix for the new one in the non-final String fields that begin
 * with it, and then stores the new base in BASE_URL. DEFAULT_BASE_URL is final and is never
 * rewritten, so the starting base stays at hand for a later initUrl call.
 */
package com.lorrotro.sweetchat.constant;

/**
 * Holds the server base URL and every endpoint string built from it. Each endpoint field is a
 * plain string concatenation. It is evaluated once, in declaration order, when this class is first
 * initialized, and initUrl rebuilds it for another server.
 */
public class InterfaceAddress {

    /**
     * Default API base URL.
     */
    public static final String DEFAULT_BASE_URL = "https://api.app.example/";

    /**
     * 当前接口域名，可通过 initUrl 修改。
     */
    public static String BASE_URL = DEFAULT_BASE_URL;

    /**
     * Replaces BASE_URL. Calling this static method triggers class initialization before the body
     * runs, so every endpoint field has already been built from the old BASE_URL by then; each one
     * that still starts with it gets the new one in its place. A null argument leaves BASE_URL null
     * and makes the endpoints start with the text "null".
     */
    public static void initUrl(String baseUrl) {
        // Captured once, before the loop, so rewriting the BASE_URL field partway through cannot
        // change the prefix tested for later fields. That is why the order in which getFields
        // returns fields does not affect the result. String.valueOf turns a null base, left by an
        // earlier initUrl(null), into the text "null". A following call then still finds the
        // fields that begin with it and moves them onto the new base.
        String oldBaseUrl = String.valueOf(BASE_URL);
        // getFields lists only public fields, which covers every endpoint, DEFAULT_BASE_URL and
        // BASE_URL itself. Fields are chosen by modifier, type and content, never by name. A new
        // public static String built from BASE_URL is therefore handled with no further
        // registration.
        for (java.lang.reflect.Field field : InterfaceAddress.class.getFields()) {
            try {
                // The fields are static, so get and set take null as the receiver. A field that
                // the reflective call refuses to read or write ends in the empty catch and keeps
                // its current text.
                Object value = field.get(null);
                // Three tests choose a field. isFinal leaves DEFAULT_BASE_URL alone, so it can be
                // passed back later to restore the default. instanceof fails on a null value,
                // which skips BASE_URL when it is null. startsWith skips any field reassigned
                // elsewhere to text not beginning with the old base. If the old base were an empty
                // string, every non-final String field would match and get the new base put in
                // front.
                if (!java.lang.reflect.Modifier.isFinal(field.getModifiers()) && value instanceof String
                        && ((String) value).startsWith(oldBaseUrl)) {
                    // Worked trace: take an old base B of length n and a field holding B followed
                    // by "/api/x". substring(n) yields "/api/x", so the field becomes the new base
                    // followed by "/api/x". A field equal to B alone yields an empty suffix and
                    // becomes exactly the new base.
                    field.set(null, baseUrl + ((String) value).substring(oldBaseUrl.length()));
                }
            } catch (IllegalAccessException ignored) {
            }
        }
        // The loop has usually written this value already, because BASE_URL starts with itself.
        // This assignment is what sets it when the old value was null and the instanceof test
        // skipped it. The next initUrl call treats the value stored here as its old base.
        BASE_URL = baseUrl;
    }
    /**
     * Must stay below BASE_URL. A static initializer may not read, by simple name, a field
     * declared further down. The concatenation also relies on BASE_URL already holding
     * DEFAULT_BASE_URL. Because BASE_URL is not final, these fields are not compile-time
     * constants. Callers read them at runtime instead of copying the text into their own classes.
     */
    public static String URL_LOG = BASE_URL + "/api/debug/log";

    /**
     * Holds the text BASE_URL had at class initialization. Assigning BASE_URL directly later,
     * without initUrl, changes no endpoint field; only initUrl moves them all in step with the
     * base.
     */
    public static String URL_SAVE_ORDER = BASE_URL + "/api/pay/paySuccess";

    /**
     * Every field is exactly BASE_URL followed by its suffix, with no slash inserted or removed.
     * Whether the suffix begins with a slash therefore decides what sits right after the base.
     * initUrl swaps only the base and copies the suffix verbatim.
     */
    public static String URL_CREATE_ORDER = BASE_URL + "api/pay/makeOrderNew";
    public static String URL_GET_PAY = BASE_URL + "/api/room/getRecharge";  //充值列表
    /**
     * Kept apart from URL_GET_PAY, so each can be reassigned on its own, and initUrl rewrites them
     * as two independent fields.
     */
    public static String URL_GET_PAY_NEW = BASE_URL + "/api/room/getRechargeV2";  //充值列表

    /**
     * None of the endpoint fields is final, so initUrl, or any other code, can reassign one at
     * runtime.
     */
    public static String URL_USER_LOGIN = BASE_URL + "/api/user/login";
    /**
     * The class holds only the current text of each field. Code that copies one of these strings
     * into its own variable keeps the old address after initUrl, while code that reads the field
     * each time sees the new one.
     */
    public static String URL_USER_REGISTER = BASE_URL + "/api/user/registerNew";
    public static String URL_CHECK_REGISTER = BASE_URL + "/api/user/isLoginNew";
    public static String URL_GET_CODE = BASE_URL + "/api/user/sendCode";
    public static String URL_GET_COUNTRY_LIST = BASE_URL + "/api/user/countryList";
    public static String URL_SET_USER_INFO = BASE_URL + "/api/user/saveInfo";

    public static String URL_CHECK_CODE = BASE_URL + "/api/user/checkCode";
    /**
     * Holds the same text as URL_SET_USER_INFO, but the two are independent fields. initUrl
     * rewrites both, while a direct assignment to one leaves the other unchanged.
     */
    public static String URL_MODIFY_USERINFO = BASE_URL + "/api/user/saveInfo";
    public static String URL_GO_JUBAO = BASE_URL + "/api/user/userReport";
    public static String URL_GO_REPORT = BASE_URL + "/api/user/feedback";
    public static String URL_USER_UPLOAD_IMG = BASE_URL + "/api/user/upload";
    public static String URL_GET_PHOTO_LIST = BASE_URL + "/api/user/getUserPhoto";
    public static String URL_GET_DONGTAI_LIST = BASE_URL + "/api/user_post/getPost";
    public static String URL_GOOGLE_PAY_OVER = BASE_URL + "/api/pay/googlePayNotify";
    public static String URL_GOOGLE_PAY_OVER_HALAN = BASE_URL + "/api/Paynew/googlePayNotify";
    public static String URL_GOOGLE_PAY_CREATE = BASE_URL + "/api/pay/googlePayMakeNew20201204";
    public static String URL_GOOGLE_PAY_CREATE_HALAN = BASE_URL + "/api/Paynew/googlePayMakeNew20210202";
    public static String URL_HUAWEI_PAY_REASON = BASE_URL + "/api/pay/orderStatus";
    public static String URL_GET_GIFT_LOG = BASE_URL + "/api/user_gift/get_user_giftBy_roomid";
    public static String URL_GET_REDBAG_LOG = BASE_URL + "/api/Room_Red_Packet/getRedbagAllList";
    public static String URL_DELETE_PHOTO = BASE_URL + "/api/user/deleteUserPhoto";
    public static String URL_USER_DELETE_IMG = BASE_URL + "/api/user/delete_icon";
    public static String URL_UPLOAD_AD_EVENT = BASE_URL + "/webCount";
    public static String URL_USER_DEFAULT = BASE_URL + "/api/user/getUserNicknameHeadCountry";
    public static String URL_CREATE_USER = BASE_URL + "/api/user/createUser";
    /**
     * Names without the URL_ prefix, such as this one and the GET_ and SET_ fields below it, are
     * still moved by initUrl, because its tests never look at a field's name.
     */
    public static String GET_USERINFO = BASE_URL + "/api/user/getUserinfo";
    public static String GET_ITEM_LIST = BASE_URL + "/api/user/getMyIconLists";
    public static String GET_USERINFO_OTHER = BASE_URL + "/api/user/getUserHomeInfo";
    public static String GET_ROOM_BLACK = BASE_URL + "/api/room/getRoomBlackList";
    public static String SET_ROOM_BLACK = BASE_URL + "/api/room/setRoomBlackList";

    public static String GET_REDBAG_LIST = BASE_URL + "/api/Room_Red_Packet/getRedbagList";
    public static String GET_REDBAG_ISOPEN = BASE_URL + "/api/Room_Red_Packet/isOpen";
    public static String OPEN_REDBAG = BASE_URL + "/api/Room_Red_Packet/get";
    public static String GET_ROOM_ROBOT = BASE_URL + "/api/room/getRoomRobot";

    public static String URL_GET_CONFIG = BASE_URL + "/api/room/getConfig";
    public static String URL_GET_UserList = BASE_URL + "/api/room/getOnlineUser";
    public static String URL_GET_UserList_New = BASE_URL + "/api/room/getOnlineUserFromWowoId";
    public static String URL_XUFEI_QR = BASE_URL + "/api/room/getRenewDefInfo";
    public static String URL_GET_LINEUP_LIST = BASE_URL + "/api/room/getRoomMicQueueUser";//排麦列表
    public static String URL_LINEUP_TO_TOP = BASE_URL + "/api/room/lineupToTop";//置顶排麦
    public static String URL_CANCEL_LINEUP = BASE_URL + "/api/room/cancelRoomMicQueue";//取消排麦
    public static String URL_UP_LINEUP = BASE_URL + "/api/room/UpRoomMicQueue";//上排麦
    public static String URL_GET_ROOMLIST = BASE_URL + "/api/room/getRoomList2";//首页房间
    public static String URL_GET_2ClASS = BASE_URL + "/api/room/getRoomChildCate";//二级分类
    public static String URL_CREATE_ROOM = BASE_URL + "/api/room/createRoom";
    public static String URL_GET_FIND = BASE_URL + "/api/room/getDiscover";
    /**
     * The text ends with an open query parameter name, so whatever a caller appends becomes that
     * parameter's value. initUrl keeps the query part because it lies inside the suffix.
     */
    public static String URL_ROOM_RANK = BASE_URL + "/app/rank/room_user_rank?room_id=";
    public static String URL_CHECK_CREATE_ROOM = BASE_URL + "/api/room/roomIsCreate";//判断是否可以创建房间

    public static String URL_GET_ACTIVE_LIST = BASE_URL + "/api/room/getActivity";//活动
    public static String URL_GET_ALL_QP_URL_CACHE = BASE_URL + "/api/shop/getBubbleResources";//缓存气泡资源图
    public static String URL_TRY_JOIN_ROOM = BASE_URL + "/api/room/tryJoinRoom";
    public static String URL_TRY_NEW_USER_ROOM = BASE_URL + "api/room/userRegisterInRoomNew";//新用户进房
    public static String URL_GET_RANK_LIST = BASE_URL + "api/rank/getUserRankBefore";


    /**
     * Each field holds only a target address; the HTTP method, headers and parameters are left to
     * the code that reads it.
     */
    public static String URL_ROOM_USER_COMING_LEAVE = BASE_URL + "/api/room/roomUserOnline";

    public static String URL_CHECK_USER_CAN_JOIN = BASE_URL + "/api/room/canJoin";

    public static String URL_GET_MAINPAGE_CATEGORY = BASE_URL + "/api/room/getRoomCate";

    public static String URL_GET_ROOM_INFO = BASE_URL + "/api/room/getRoomInfo";
    /**
     * Same text as URL_GET_ROOM_INFO. The two stay equal after initUrl, since both get the same
     * new prefix, but not after a direct assignment to just one of them.
     */
    public static String URL_GET_GAMEROOM_INFO = BASE_URL + "/api/room/getRoomInfo";


    public static String URL_REPORT_SERVICE = BASE_URL + "/api/count/index";

    public static String URL_GET_ROOM_ADMIN_ID = BASE_URL + "/api/room/getRoomAdmin";
    public static String URL_SET_USER_IDENTITY_ID = BASE_URL + "/api/room/roomMaster_new";
    public static String URL_GET_ADMINS_INFO = BASE_URL + "/api/room/getRoomAdminsInfo";//管理
    public static String URL_GET_ADMIN_ONLINE_INFO = BASE_URL + "/api/room/getRoomAdminOnlineInfo";//上麦
    public static String URL_GET_GIFT_LIST = BASE_URL + "/api/gift/getGiftList";
    public static String URL_GET_GIFT_LIST_NEW = BASE_URL + "/api/gift/getGiftListNew";
    public static String URL_GET_BOX_GIFT_LIST = BASE_URL + "/api/gift/getRandomGiftList";//获取神秘礼物
    public static String URL_GET_MICFACE_LIST = BASE_URL + "/api/room/getMicFace";
    public static String URL_GET_MICFACE_MF_LIST = BASE_URL + "/api/room/getMagic";
    public static String URL_GET_MICFACE_MF_USE = BASE_URL + "/api/room/useMoreMagic";
    public static String URL_GET_MICFACE_MF_BUY_VIP = BASE_URL + "/api/room/buyMagic";
    public static String URL_GET_BAG_GIFT_LIST = BASE_URL + "/api/user/getUserPackGift";
    public static String URL_SENT_GIFT = BASE_URL + "/api/user/sentGift3";


    public static String URL_SET_ROOM_ONLINE = BASE_URL + "/api/room/roomOnline";

    public static String URL_GET_ROOM_THEME = BASE_URL + "/api/room/getRoomTheme";
    public static String URL_GET_ROOM_LIST = BASE_URL + "/api/room/getSearchRecRoom";
    /**
     * The empty string adds nothing, so this field is the base itself. In initUrl its suffix is
     * empty, so it becomes exactly the new base with no path after it.
     */
    public static String URL_GET_ROOM_RANDOM = "" + BASE_URL;
    public static String URL_GET_SEARCH_REQUEST = BASE_URL + "/api/room/search";
    public static String URL_GET_Random_user_REQUEST = BASE_URL + "/api/user/suggestUsers";
    public static String URL_GET_USER_TAG = BASE_URL + "/api/user/getUserTags";
    public static String URL_SET_ROOM_INFO = BASE_URL + "/api/room/saveInfo";
    public static String URL_SET_ROOM_INFO_NEW = BASE_URL + "/api/room/saveInfo_new";
    public static String URL_GET_ROOM_BG_LIST = BASE_URL + "/api/room/roomBgList";
    public static String URL_SET_USER_ELATION = BASE_URL + "/api/user/setUserelation";
    public static String URL_GET_RANK3_LIST = BASE_URL + "/api/room/getRoomUserDiamondRank";
    public static String URL_GET_CHECK_MSG = BASE_URL + "/api/Check/checkChatMsg2";//判断有没有敏感词
    public static String URL_SEND_DANMAKU = BASE_URL + "/api/check/barrage";

    public static String URL_GET_SEARCH_ADMIN_REQUEST = BASE_URL + "/api/room/search_admin";

    public static String URL_GET_XUNZHANG_REQUEST = BASE_URL + "/api/user/getUserMedal";

    public static String URL_SEND_ROOM_MSG_EVENT = BASE_URL + "/api/room/chatLog";

    public static String URL_GET_YONG_STATUS = BASE_URL + "/api/user/getFamilyPassword";
    public static String URL_SET_YONG_STATUS = BASE_URL + "/api/user/setFamilyPassword";
    public static String URL_ADD_HOT = BASE_URL + "/api/room/addHot";

    public static String URL_LOVE_WALL = BASE_URL + "/api/rank/ConfessionWall";
    public static String URL_CP_RANK = BASE_URL + "/api/rank/relation";
    public static String URL_QM_RANK = BASE_URL + "/api/rank/relation";
    public static String URL_HEART_RATE = BASE_URL + "/api/user/updateOnlineNum";

    public static String URL_GET_HOT = BASE_URL + "/api/room/getRoomUserDiamondRank";

    public static String URL_CLOSE_ROOM_ALL = BASE_URL + "/api/room/killPeople";

    public static String URL_GET_USER_ELATION = BASE_URL + "/api/user/getUserelation";


    public static String URL_CHECK_TOKEN = BASE_URL + "/api/user/makeCpInvitUrl";
    public static String URL_GET_VISIT_LIST = BASE_URL + "/api/user/getUserVisit";//获取个人主页访客列表
    public static String URL_REPORT_VISIT = BASE_URL + "/api/user/userVisit";//查看个人主页


    public static String URL_GET_GIFT_RECORD = BASE_URL + "/api/user/getUserGift";

    public static String URL_GET_BIG_GIFT = BASE_URL + "/api/user/getMaxGiftUser";
    public static String URL_GET_GIFT_RECORD_LIST = BASE_URL + "/api/user/getUserGiftLog";


    public static String URL_GET_SHOP_HEAD = BASE_URL + "/api/shop/getHeadwear";
    public static String URL_GET_SHOP_CP_HEAD = BASE_URL + "/api/shop/getCpHeadwear";
    public static String URL_GET_SHOP_DRIVER = BASE_URL + "/api/shop/getCar";
    public static String URL_GET_SHOP_FLUTTER = BASE_URL + "/api/shop/getFloat";
    public static String URL_GET_SHOP_THEME = BASE_URL + "/api/shop/getTheme";
    public static String URL_GET_SHOP_QP = BASE_URL + "/api/shop/getBubble";
    public static String URL_GET_SHOP_TOOL = BASE_URL + "/api/shop/getGame";
    /**
     * The S_ prefix in the name has no effect on initUrl. Like the other suffixes that begin with
     * a letter, this one follows the base directly, with no slash added between them.
     */
    public static String S_SHOP_CARD = BASE_URL + "api/shop/getProfileTheme";//分享卡商店


    public static String URL_GET_MY_HEAD = BASE_URL + "/api/user/getUserHeadwear";
    public static String URL_GET_MY_QP = BASE_URL + "/api/user/getUserBubble";
    public static String URL_GET_MY_DRIVER = BASE_URL + "/api/user/getUserCar";
    public static String URL_GET_MY_FLUTTER = BASE_URL + "/api/user/getUserFloat";
    public static String URL_GET_MY_THEME = BASE_URL + "/api/user/getUserRoomBackground";
    public static String URL_GET_MY_TOOL = BASE_URL + "/api/user/getUserGameProps";
    public static String S_SHOP_MY_CARD = BASE_URL + "api/user/getUserProfileTheme";//分享卡


    public static String URL_GET_OPEN_PEOPLE_LIST = BASE_URL + "/api/user/getMeFollowOnlineUser";

    public static String URL_BUY = BASE_URL + "/api/shop/buyDress";
    public static String URL_BUY_THEME = BASE_URL + "/api/shop/buyRoomBackground";
    public static String URL_BUY_PROP = BASE_URL + "/api/shop/buyGame";
    public static String URL_BUY_CP_HEAD = BASE_URL + "/api/shop/buyCpHeadwear";
    public static String S_SHOP_CARD_BUY = BASE_URL + "api/shop/buyProfileTheme";


    /**
     * BASE_URL plus an empty string equals the base, so this field behaves like
     * URL_GET_ROOM_RANDOM: initUrl turns it into exactly the new base.
     */
    public static String URL_GET_CP = BASE_URL + "";
    public static String URL_BUY_DEF = BASE_URL + "/api/room/buyDef";


    /**
     * Same text as URL_SET_USER_ELATION; the two are separate fields that only initUrl updates
     * together.
     */
    public static String URL_GET_ADD_FRIEND = BASE_URL + "/api/user/setUserelation";
    public static String URL_GET_CLEAR_FRIEND_APPLY = BASE_URL + "/api/user/userelationClear";
    public static String URL_GET_FRIEND_APPLY_LIST = BASE_URL + "/api/user/getFriendAddList";
    public static String URL_CHECK_UPDATE = BASE_URL + "/api/room/versionUpdate";

    //物质记录
    public static String URL_GET_ZUANSHI_RECORD = BASE_URL + "/api/user/getUserDiamondLog";
    public static String URL_GET_COIN_RECORD = BASE_URL + "/api/user/getCoinLog";
    public static String URL_GET_JIFEN_RECORD = BASE_URL + "/api/user/getPointsLog";

    public static String URL_GET_TASK_LIST = BASE_URL + "/api/task_info/getTaskList";
    public static String URL_GET_RANDOM_USER = BASE_URL + "/api/user/getRandomUser";
    public static String URL_GET_SIGN = BASE_URL + "/api/sign_in/getSignInInfo";
    public static String URL_SIGN_IN = BASE_URL + "/api/sign_in/signIn";

    public static String URL_GET_DEFLIST = BASE_URL + "/api/room/getDefList";

    public static String URL_CHECK_CAN_UPMIC = BASE_URL + "/api/room/roomMicAsk";
    public static String URL_CHECK_CAN_AUTO_UPMIC = BASE_URL + "/api/room/roomMicAutoAsk";

    public static String URL_LOCK_AND_UNLOCK = BASE_URL + "/api/room/roomMicLock";//锁麦
    public static String URL_TURN_BOSS_MIC_ONOFF = BASE_URL + "/api/room/bossMicStatus";//老板麦开关
    public static String URL_GET_LOCK_MIC = BASE_URL + "/api/room/getRoomMicLockInfoNew";//获取锁麦列表

    public static String URL_CONFIRM_UPMIC = BASE_URL + "/api/room/roomMicConfirm";
    public static String URL_DOWNMIC = BASE_URL + "/api/room/roomMicCancel";
    public static String URL_DEF_DOWNMIC = BASE_URL + "/api/room/defRoomMicCancel";
    public static String URL_CHECK_ADMIN = BASE_URL + "/api/room/isAdmin";
    public static String GET_ALI_RP_TOKEN_URL = BASE_URL + "/api/user/getAliyunCloudauthToken";
    public static String URL_ALI_RP_STATUS_URL = BASE_URL + "/api/user/aliyunCloudauthStatus";
    public static String URL_GO_SHIMING = BASE_URL + "/api/user/certification";


    /**
     * The part after '#' is a URL fragment, which an HTTP client does not send to the server, so
     * the address requested is the base plus the path before it. initUrl copies the fragment along
     * with the rest of the suffix.
     */
    public static String URL_MY_JIFEN = BASE_URL + "/h5/#/user_points";
    public static String URL_DEF_SHUOMING = BASE_URL + "/h5/#/def_remark";
    public static String URL_MY_XUNZHANG = BASE_URL + "/h5/user.html#/medal";
    public static String URL_ZUANSHI_NOTICE = BASE_URL + "/h5/#/diamond_explain";
    public static String URL_USER_XIEYI = BASE_URL + "/h5/#/user_protocol";
    public static String URL_YINSI = BASE_URL + "/h5/#/privacy_policy";
    public static String URL_GONGHUI = BASE_URL + "/h5/#/soc";
    public static String URL_GROUP_RULE = BASE_URL + "/h5/html.html#/community_rule";
    public static String URL_SPLASH = BASE_URL + "/h5/authprompt.html";
    public static String URL_XIEYI = BASE_URL + "/h5/#/protocol";
    public static String URL_JOIN_GONGHUI = BASE_URL + "/api/user/joinSoc";
    public static String URL_SIGN = BASE_URL + "/h5/#/sign_in";
    /**
     * This route names a specific .html file before the '#', unlike the routes just above, whose
     * fragment follows the h5 directory directly. Both forms are joined to the base in the same
     * way.
     */
    public static String URL_USER_LEVEL = BASE_URL + "/h5/sweetchat.html#/level";


    //漂流瓶
    public static String URL_DRIFT_BOTTLE = BASE_URL + "/api/bottle/getBottle";
    /**
     * This group's shared path segment is repeated in each field rather than held once. Moving the
     * group means editing every line, because initUrl can only swap the base in front of them.
     */
    public static String URL_DRIFT_BOTTLE_REPLY = BASE_URL + "/api/bottle/reply";
    public static String URL_DRIFT_RANDOM_REPLY = BASE_URL + "/api/bottle/replyWords";
    public static String URL_DRIFT_UPLOAD_VOICE = BASE_URL + "/api/bottle/upload";
    public static String URL_DRIFT_MY_BOTTLE = BASE_URL + "/api/bottle/myBottles";
    public static String URL_DRIFT_GET_TOPIC = BASE_URL + "/api/bottle/getTopic";
    public static String URL_DRIFT_PUT_BOTTLE = BASE_URL + "/api/bottle/putBottle";
    public static String URL_DRIFT_BOTTLE_SEARCH = BASE_URL + "/api/bottle/searchBottle";
    public static String URL_DRIFT_BOTTLE_DELETE = BASE_URL + "/api/bottle/deleteBottle";


    public static String URL_SEND_DYNAMIC = BASE_URL + "/api/user_post/create";
    public static String URL_SHIMING = BASE_URL + "/api/user/uploadIdImage";
    public static String URL_GET_DYNAMIC_LIST = BASE_URL + "/api/user_post/getUserPostList";
    public static String URL_DELETE_DYNAMIC = BASE_URL + "/api/user_post/deletePost";
    public static String URL_DYNAMIC_LIKE = BASE_URL + "/api/user_post/like";
    public static String URL_COMMENT_LIST = BASE_URL + "/api/user_post/getComment";
    public static String URL_SEND_COMMENT_LIST = BASE_URL + "/api/user_post/comment";
    public static String URL_GET_LIKE_LIST = BASE_URL + "/api/user_post/getPostLike";
    public static String URL_HOT_COMMENT_LIST = BASE_URL + "/api/user_post/getComment";
    public static String URL_COMMENT_LIKE = BASE_URL + "/api/user_post/likeComment";
    public static String URL_REPLY_DATA = BASE_URL + "/api/user_post/reply";
    public static String URL_DELETE_COMMENT = BASE_URL + "/api/user_post/deleteComment";

    public static String URL_DYNAMICS_ME = BASE_URL + "/api/user_post/aboutme";
    /**
     * Same text as URL_DELETE_COMMENT: equal values held in independent fields.
     */
    public static String URL_DYNAMICS_ME_NEW = BASE_URL + "/api/user_post/deleteComment";

    public static String URL_SINGLE_DYNAMICS = BASE_URL + "/api/user_post/getOnePost";

    public static String URL_SEND_TASK = BASE_URL + "/api/task_info/updateTask";
    public static String URL_GET_WOWO_ID = BASE_URL + "/api/user/getWowoIdFromYunxinAccid";
    public static String URL_GET_TO_USER_INFO = BASE_URL + "/api/user/getUserinfoFromYxAccid";
    public static String URL_GET_CAN_CREATE_ROOM = BASE_URL + "/api/room/getCreateRoomId ";

    public static String URL_GET_USER_HOME_INFO = BASE_URL + "/api/user/getUserHomeInfoNew";
    public static String URL_GET_USER_INFO = BASE_URL + "/api/user/fastLogin";
    public static String URL_SET_NEW_PW = BASE_URL + "/api/user/setPassword";

    public static String URL_GET_GUARD_LIST = BASE_URL + "/api/room/roomDefUsers";
    public static String URL_GET_CONTRIBUTION_LIST = BASE_URL + "/api/room/defRank";

    public static String URL_CREATE_SOC = BASE_URL + "/h5/#/create_soc";
    public static String URL_TOBE_ANCHOR = BASE_URL + "/h5/#/anchor";

    //红包相关接口
    public static String URL_SEND_RED_PAPER_RECORD_LIST = BASE_URL + "/api/Room_Red_Packet/sendHistory";
    public static String URL_OPEN_RED_PAPER_RECORD_LIST = BASE_URL + "/api/Room_Red_Packet/getHistory";
    public static String URL_SEND_RED_PAPER = BASE_URL + "/api/Room_Red_Packet/set";
    public static String URL_SINGLE_RED_OPEN_RECORD = BASE_URL + "/api/Room_Red_Packet/detail";
    public static String URL_SEND_RED_PAPER_HELP = BASE_URL + "/api/html/redFont";

    //关系相关
    public static String URL_USER_RELATION = BASE_URL + "/api/user/getRelationShip";
    public static String URL_GET_GX_TAG = BASE_URL + "/api/user/getRelationTags";
    public static String URL_CHECK_CAN_APPLY = BASE_URL + "/api/user/canRelation";
    public static String URL_AGREE_GX = BASE_URL + "/api/user/withRelation";
    public static String URL_SET_RELATION_TOP = BASE_URL + "/api/user/setRelationTop";
    public static String URL_DEL_RELATION = BASE_URL + "/api/user/deleteRelation";

    /**
     * A page route under the same base as the API endpoints, so initUrl moves pages and API paths
     * together.
     */
    public static String URL_KUO_GX_H5 = BASE_URL + "/h5/sweetchat.html#/tips/realinfo";
    public static String URL_LOVE_WALL_H5 = BASE_URL + "/h5/html.html#/confession_wall_rule";//表白墙规则

    public static String URL_GX_H5 = BASE_URL + "/h5/rank.html#/gx_rank_help";//贡献


    //定艇相关
    public static String URL_GET_DINTING_LIST = BASE_URL + "/api/game_room/getRoomList";
    /**
     * The game_room segment is written out in each string. As with the bottle group, changing it
     * means editing every field that uses it.
     */
    public static String URL_DINTING_JOIN = BASE_URL + "/api/game_room/quickStart";
    public static String URL_IS_CREATE_ROOM = BASE_URL + "/api/room/getMyRoomInfo";
    public static String CHECK_DINTING_INCOME_TYPE = BASE_URL + "/api/game_room/getJumpType";
    public static String URL_DINTING_FOUND = BASE_URL + "/api/game_room/createRoom";
    public static String URL_DINTING_REVISE = BASE_URL + "/api/game_room/saveInfo";
    public static String URL_DINTING_SEARCH = BASE_URL + "/api/game_room/search";
    /**
     * Same shape as URL_GET_ROOM_RANDOM: an empty string ahead of the base, so the value is the
     * base alone and initUrl replaces it whole.
     */
    public static String URL_DINTING_FEEDBACK = "" + BASE_URL;
    public static String URL_DINTING_AUDIENCE = BASE_URL + "/api/game_room/getAudienceList";
    public static String URL_LOVEROOM_ONLINE_USER = BASE_URL + "/api/blind_date/getOnlineUser";//相亲房在线用户
    public static String URL_DINTING_EXIST = BASE_URL + "/api/game_room/getRoomInfoFromUserId";//是否存在订艇房间
    public static String URL_DINTING_HELP = BASE_URL + "/h5/html.html#/game_room_rule";//规则


    //砸蛋接口
    public static String URL_EGG_RANK = BASE_URL + "/app/egg/getRank";
    /**
     * Paths under "/app/" sit beside the "/api/" ones below the same base. initUrl never looks
     * past the base, so either tree moves with it.
     */
    public static String URL_EGG_RANK_LUCK = BASE_URL + "/app/egg/getXingYun";
    public static String URL_EGG_RECORD = BASE_URL + "/api/egg_jm/getUserEggLog";
    public static String URL_EGG_RESULT = BASE_URL + "/api/egg_jm/dark_jm";
    public static String URL_EGG_RULE = BASE_URL + "/h5/topic.html#/egg_rule";
    public static String URL_EGG_RULE_AR = BASE_URL + "/h5/sweetchat.html#/tips/egg-rule";
    public static String URL_EGG_RULE_NEW = BASE_URL + "/h5/egg.html#/rule_v2";
    public static String URL_EGG_NOTICE = BASE_URL + "/app/egg/getAwardTitle";


    //签名接口
    public static String URL_ALI = BASE_URL + "/api/user/ossUploadStsSign";

    //人脸库签名
    public static String URL_GET_FACE_SIGN = BASE_URL + "/api/user/getFaceIdSign";
    public static String URL_GET_FACE_ID = BASE_URL + "/api/user/queryFaceId";

    //巢穴接口
    public static String URL_NEST_HELP = BASE_URL + "/h5/sweetchat.html#/tips/cp_space";
    /**
     * cp_space paths appear here under "/api/" and further down under "wa/api/" with no leading
     * slash. All of them are joined to the same BASE_URL by plain concatenation.
     */
    public static String URL_NEST_NAME = BASE_URL + "/api/cp_space/saveSpaceName";
    public static String URL_SIGN_LIST = BASE_URL + "/api/cp_space/getSignInList";
    public static String URL_SIGN_GO = BASE_URL + "/api/cp_space/signin";
    public static String URL_NEST = BASE_URL + "/api/cp_space/home";
    public static String URL_NEST_LIKE = BASE_URL + "/api/cp_space/like";
    public static String URL_NEST_LIKE_LIST = BASE_URL + "/api/cp_space/likeHistory";
    public static String URL_NEST_HEART = BASE_URL + "/api/cp_space/loveDetail";


    public static String URL_DINTING_RANK_LIST = BASE_URL + "/api/game_room/getRoomIntegralGroup";
    public static String URL_RELATION_SPEED = BASE_URL + "/api/user_relation/buyRelationTopCard";
    public static String URL_RELATION_BUY = BASE_URL + "/api/user_relation/buyRelationPosition";
    public static String URL_DINTING_RANK_HELP = BASE_URL + "/h5/rank.html#/wdf_inter_explain";

    public static String URL_NEST_UPLOAD = BASE_URL + "/api/cp_space/editBackground";//修改背景


    //积分相关
    public static String URL_MINE_INTEGRAL_HELP = BASE_URL + "/h5/#/points_info";
    public static String URL_KeFu = BASE_URL + "/h5/user.html#/faq";
    public static String URL_MINE_INTEGRAL_PAY = BASE_URL + "/app/userinfo/pointsToJewel";
    public static String URL_MINE_INTEGRAL_LIST = BASE_URL + "/app/setting/getExchange";
    public static String URL_MINE_INTEGRAL_DETAIL = BASE_URL + "/app/userinfo/getPointsLog";

    //我的第一次充值
    public static String URL_GET_MY_IS_FIRST_PAY = BASE_URL + "/api/pay/getIsFirstPay";

    //砸蛋接口更新业务
    public static String URL_EGG_JM_URL = BASE_URL + "/api/egg_jm/url";

    //邀请
    public static String URL_INVITE_LIST = BASE_URL + "/api/invite/getInviteList";//邀请活动列表数据
    public static String URL_INVITE_EXCHANGE = BASE_URL + "/api/invite/exchange";//兑换

    //匹配
    public static String URL_MATCH_GREET = BASE_URL + "wa/api/discover/match_user/greeting";//匹配打招呼
    /**
     * The "wa/api/" suffixes here and further down start without a slash, so the first character
     * after the base is the suffix's first letter.
     */
    public static String URL_MATCH_USER = BASE_URL + "wa/api/discover/match_user/index";//匹配的人

    //时间统计
    public static String URL_STATISTICS = BASE_URL + "/h5/sweetchat.html#/time-statistics";

    //更新麦上在线人数
    public static String URL_ROOM_MIC_UP = BASE_URL + "/api/room/updateMicOnlineNum";


    //纪念日
    public static String URL_NEST_DAY_LIST = BASE_URL + "wa/api/cp_space/anniver/index";
    public static String URL_NEST_DAY_DELETE = BASE_URL + "wa/api/cp_space/anniver/delete";
    public static String URL_NEST_DAY_CREATE = BASE_URL + "wa/api/cp_space/anniver/create";
    public static String URL_NEST_DAY_SAVE = BASE_URL + "wa/api/cp_space/anniver/save";


    //留言板
    public static String URL_NEST_LEAVE_DELETE = BASE_URL + "wa/api/cp_space/comments/delete";//留言板
    public static String URL_NEST_LEAVE_LIST = BASE_URL + "wa/api/cp_space/comments/index";//留言板
    public static String URL_NEST_LEAVE_CREATE = BASE_URL + "wa/api/cp_space/comments/create";//留言板

    //专属
    public static String URL_NEST_MINE_EXCLUSIVE = BASE_URL + "/api/user/getUserGiftXilie";
    public static String URL_NEST_ONE_EXCLUSIVE_RANK = BASE_URL + "api/rank/getXilieRank";
    public static String URL_NEST_EXCLUSIVE_RANK_ALL = BASE_URL + "api/rank/getXilieAllRank";

    //是否展示关系
    public static String URL_NEST_CP_SHOW = BASE_URL + "/api/user/isShowRelationShip";
    public static String URL_NEST_CP_SHOW_LIST = BASE_URL + "/api/user/getShowRelationShip";

    //匹配房间列表
    public static String URL_MATCH_ROOM_LIST = BASE_URL + "/api/room/getMatchRoomList";

    //cp赠送列表
    public static String URL_CP_SEND_LIST = BASE_URL + "/api/user_gift/cp_room_gift_list";
    public static String URL_CP_SPEED_DIALOG = BASE_URL + "/api/user_relation/RelationCardShow";


    //渠道后台转发接口
    public static String URL_GOOGLE_FROM = BASE_URL + "/api/Goo_gle/install_back";//google
    public static String URL_KOCHAVA_FROM = BASE_URL + "/api/goo_gle/sdk_back";//平台


    public static String URL_KOCHAVA_FROM_LOG = BASE_URL + "/api/goo_gle/sdk_back_log";//平台

    //所有房间列表接口
    public static String URL_ALL_ROOM_LIST = BASE_URL + "/api/room/getRoomList3";


    //皇上规则接口
    public static String URL_BOSS_RULE = BASE_URL + "/wa/api/room/boss/bossRule";

    //神秘礼物列表
    public static String URL_BOX_GIFT = BASE_URL + "api/egg_jm/getGiftImg";


    //获取金币列表
    public static String URL_GOLD_LIST = BASE_URL + "api/room/getRechargeCoin";
    //购买金币
    public static String URL_GOLD_GO = BASE_URL + "api/user/buy_coin";


    //    10秒开始
    public static String URL_GAME_TEN_START = BASE_URL + "api/ten_second/startGame";
    //    10秒规则；
    public static String URL_GAME_TEN_INFO = BASE_URL + "api/ten_second/getRule";
    //    10秒结束
    public static String URL_GAME_TEN_END = BASE_URL + "api/ten_second/endGame";
    //    游戏规则
    public static String URL_GAME_PLATE_RULE = BASE_URL + "wa/api/game/rule/rule";
    //    历史游戏
    public static String URL_GAME_DICE_HISTORY = BASE_URL + "wa/api/game/dice/win_list";
    //排行榜
    public static String URL_GAME_PLATE_RANK = BASE_URL + "wa/api/game/turn_new/win_list";
    //游戏说明
    public static String URL_GAME_HELP = BASE_URL + "wa/api/game/rule/info";


    //勋章列表
    public static String URL_MEDAL_LIST = BASE_URL + "/api/rank/getUserMedalNew";

    //游戏排名列表
    public static String URL_GAME_RANK_LIST = BASE_URL + "/api/rank/getGameRank";

    //排行榜入场svga
    public static String URL_RANK_LIST_SVGA = BASE_URL + "/api/check/svga";

    //个人标签删除
    public static String URL_SINGLE_LABEL_DEL = BASE_URL + "/api/label/delUserLabel";

    //个人标签添加
    public static String URL_SINGLE_LABEL_ADD = BASE_URL + "/api/label/addUserLabel";

    //   标签主页
    public static String URL_SINGLE_LABEL = BASE_URL + "/api/label/getUserLabelInfo";

    //   标签留言
    public static String URL_SINGLE_LABEL_EVALUATION = BASE_URL + "/api/label/getUserLabelLog";
    //   数据上报
    public static String URL_GO_POINT = BASE_URL + "/wa/api/datalog/put";


    //    随机头像
    public static String URL_SINGLE_TEN = BASE_URL + "/api/matching/getRandomHead";

    //回复匹配邀请
    public static String URL_SINGLE_INVITE = BASE_URL + "/api/matching/userAnswer";

    //    进入匹配页
    public static String URL_SINGLE_CALL = BASE_URL + "/api/matching/speechMatching";

    //    id=xx&good_number=xx&type=N
    public static String URL_SINGLE_LABEL_SHOW = BASE_URL + "/wa/api/matching/setIsLabel";
    //   获取评语列表
    public static String URL_SINGLE_EVALUATE = BASE_URL + "/api/label/getLabelInfo";

    //   是否显示标签
    public static String URL_SINGLE_LABEL_ISSHOW = BASE_URL + "/api/label/isShowUserLabel";


    //choice_id=xx&label_id=xx&content=xx&good_number=xx
    public static String URL_SINGLE_GO_EVALUATE = BASE_URL + "/api/label/addUserLabelLog";


    //点兵点将规则
    public static String URL_BOX_RULE = BASE_URL + "/wa/api/game/rule/rule_insert_flag";
    //发起邀请
    public static String URL_BOX_START = BASE_URL + "/wa/api/game/insert_flag_new/yaoqing/yaoqing";
    //是否同意
    public static String URL_BOX_AGREE = BASE_URL + "/wa/api/game/insert_flag_new/agree/agree_refuse";
    //开始游戏
    public static String URL_BOX_START_PLAY = BASE_URL + "/wa/api/game/insert_flag_new/start/play";
    //开猜
    public static String URL_BOX_OPEN = BASE_URL + "/wa/api/game/insert_flag_new/guess/start";
    //good_number=xx 某用户离开匹配页
    public static String URL_SINGLE_LEAVE = BASE_URL + "/api/matching/leavePage";

    //礼包套装列表
    public static String URL_GIFT_GROUP_LIST = BASE_URL + "/api/user/getGiftSuit";
    //礼包套装详情
    public static String URL_GIFT_GROUP_DETAIL = BASE_URL + "/api/user/suit_detail";


    //照片墙
    public static String URL_PHOTO_WALL = BASE_URL + "/api/user/getPhotoWall";
    //删除照片
    public static String URL_PHOTO_WALL_DEL = BASE_URL + "/api/user/deleteUserPhoto";
    //写真修改
    public static String URL_PHOTO_WALL_CHANGE = BASE_URL + "/api/user/updateUserPhoto";
    //写真分享
    public static String URL_PHOTO_WALL_SHARE = BASE_URL + "/api/user_post/create_photo";

    //我的背包
    public static String URL_SHOP_MY_BAG = BASE_URL + "/api/user/getUserWd";
    //发起邀请
    public static String URL_TURN_INVITE = BASE_URL + "/wa/api/game/turn_new/yaoqing/yaoqing";
    //是否同意
    public static String URL_TURN_AGREE = BASE_URL + "/wa/api/game/turn_new/agree/agree_refuse";
    //开始游戏
    public static String URL_TURN_START = BASE_URL + "/wa/api/game/turn_new/start/play";


    /**
     * Like every field above it, this one joins initUrl's reflective walk just by being public,
     * static, non-final and String-valued. A new endpoint declared below BASE_URL needs nothing
     * more to follow a base change.
     */
    public static String S_CHECK_SHOW = BASE_URL + "/api/check/show_btn";

}
