/*
 * Holds the app's shared constants and process-wide mutable state. Nested classes group int or
 * string codes: animation formats, audit and apply states, feed types and actions, battle and call
 * states, room types, roles and stages, dialog tags, event-bus keys, IM message types, time spans,
 * web addresses, pay and order states, extra keys, switch ids, notification channel ids and live
 * encoding settings. The top-level static fields are not final, so any code can read or overwrite
 * them. The coin names are filled from string resources when Constants is initialized. Codes
 * repeat across groups, so an int only has meaning next to the group it is compared with.
 */
package com.dornera.app.entity;

import android.graphics.Bitmap;

import app.util2.ResourceUtils;

import com.dornera.app.global.App;
import com.wangcheng.olive.R;

import java.util.List;
import java.util.Map;

import x.lib.eventbus.XEventType;

/**
 * 全局常量
 */

public class Constants {

    /**
     * Codes for animation resource formats. IMAGE is -1 and the others run 1 to 5, so 0, the
     * default of an unset int field, matches none of them and falls through any comparison against
     * this group.
     */
    public static final class AnimationType {
        public static final int IMAGE = -1;
        public static final int SVGA = 1;
        public static final int LOTTIE = 2;
        public static final int IMAGE_FRAME = 3;
        public static final int MP4 = 4;
        public static final int PAG = 5;
    }

    /**
     * NOT_COMMIT is -1, so 0 is WATTING rather than "nothing submitted". An int field that was
     * never assigned therefore reads as WATTING when compared against this group.
     */
    public static final class ApplyStatus {
        public static final int NOT_COMMIT = -1;
        public static final int WATTING = 0;
        public static final int SUCCESS = 1;
        public static final int FAILED = 2;
    }

    /**
     * The values are sparse (10, 11, 12, 21, 30), not a contiguous range. Check them by equality
     * with the named constants, not by position. Among these, a test such as status >= PASSED
     * matches only 30.
     */
    public static final class FeedApplyStatus {
        public static final int AUDIT_ROBOT = 10;
        public static final int REFUSE_ROBOT = 11;
        public static final int REVIEW_ROBOT = 12;
        public static final int REFUSE_ARTIFICIAL = 21;
        public static final int PASSED = 30;
    }

    /**
     * Uses the same 10, 20 and 30 as TEXT, PHOTO and VIDEO in FeedActionTarget, so a FeedType
     * value can be used as an action target without conversion.
     */
    public static final class FeedType {
        public static final int TEXT = 10;
        public static final int PHOTO = 20;
        public static final int VIDEO = 30;
    }

    /**
     * Extends the FeedType values with COMMENT at 40. It has no FeedType counterpart, so a target
     * of 40 cannot be read back as a feed type.
     */
    public static final class FeedActionTarget {
        public static final int TEXT = 10;
        public static final int PHOTO = 20;
        public static final int VIDEO = 30;
        public static final int COMMENT = 40;
    }

    /**
     * Each cancel code is its action code plus one: LIKE 10 pairs with LIKE_CANCEL 11, and COLLECT
     * 20 pairs with COLLECT_CANCEL 21. SHARE at 30 has no cancel partner.
     */
    public static final class FeedAction {
        public static final int LIKE = 10;
        public static final int LIKE_CANCEL = 11;
        public static final int COLLECT = 20;
        public static final int COLLECT_CANCEL = 21;
        public static final int SHARE = 30;

    }

    /**
     * Four states numbered 1 to 4 in the order declared. 0 is not one of them, so an unset int
     * compares unequal to every state.
     */
    public static final class BattlingStatus {
        public static final int Wait = 1;
        public static final int Battling = 2;
        public static final int Punish = 3;
        public static final int Over = 4;
    }

    /**
     * The hundreds digit groups the codes: 101 is the only 1xx value, 201 the only 2xx, and
     * Closed, Canceled and Rejected share the 3xx band. A test like status >= 301 therefore
     * matches all three end states at once.
     */
    public static final class ChatStatus {
        public static final int Ringing = 101;
        public static final int Calling = 201;

        public static final int Closed = 301;
        public static final int Canceled = 302;
        public static final int Rejected = 303;
    }

    /**
     * Reuses ChatStatus's ints for Ringing 101, Canceled 302 and Rejected 303, and adds Timeout
     * 304. A value is therefore equal under either group, and context decides which one it belongs
     * to.
     */
    public static class RtcRoomBattleCrossCmdType {
        public static final int Ringing = 101;

        public static final int Canceled = 302;
        public static final int Rejected = 303;
        public static final int Timeout = 304;

    }
    /**
     * The values are not ordered as declared: AUCTION 301 is listed after PERSONAL 302 but is
     * numerically below it. COMMON is 0, the int default, so an unassigned room type compares
     * equal to COMMON.
     */
    public static final class RtcRoomType {
        public static final int COMMON = 0; //普通直播间
        public static final int LOVE = 101; //一见钟情直播间
        public static final int ORDER = 201; //技能接单直播间
        public static final int PERSONAL = 302; //个人房
        public static final int AUCTION = 301; //竞价房
        public static final int MARRY = 303; //宣誓求婚房
    }

    /**
     * Slot positions numbered 1 to 5 in declaration order. No 0 entry exists, so an unset int
     * matches no position.
     */
    public static final class ActivityLiveShowPosition {
        public static final int TOP = 1; //运营位-直播间顶部
        public static final int RIGHT = 2; //运营位-直播间右侧
        public static final int BOTTOM = 3; //运营位-直播间底部
        public static final int LEFT = 4; //运营位-直播间左侧
        public static final int BOX = 5; //运营位-直播间底部宝箱
    }

    /**
     * The roles run 1 to 5 and then jump to OFFICIAL at 99. A numeric check such as role >= ADMIN
     * matches ADMIN, SUPER and OFFICIAL, not ADMIN alone.
     */
    public static final class RtcRoomRole {
        public static final int AUDIENCE = 1; //观众
        public static final int HOST = 2;     //主播
        public static final int MASTER = 3;   //房主
        public static final int ADMIN = 4;     //管理员
        public static final int SUPER = 5;   //星球管理员
        public static final int OFFICIAL = 99;   //官方
    }

    /**
     * Stages numbered 0 to 5 in declaration order, so READY equals the int default. The class is
     * not declared static, but its fields are compile-time constants, which Java allows in an
     * inner class. They are read as Constants.RtcLoveStage.READY with no enclosing instance.
     */
    public class RtcLoveStage {
        public static final int READY = 0;      //准备
        public static final int INTRO = 1;      //主持人引导
        public static final int STANDARD = 2;  //标准问题
        public static final int QUESTION = 3;  //一见钟情问题
        public static final int CHOOSE = 4;    //选择中
        public static final int MATCH = 5;     //选中，匹配成功
    }

    /**
     * Layout codes are compared by equality. SINGLE_GRAPHIC 11 and SINGLE_BIG_IMAGE 12 share the
     * tens digit 1, and TWO_BIG_IMAGE is 21.
     */
    public static final class RtcRoomLayout {
        public static final int SINGLE_GRAPHIC = 11;
        public static final int SINGLE_BIG_IMAGE = 12;
        public static final int TWO_BIG_IMAGE = 21;
    }
    /**
     * Each string value is identical to its field name, so a tag read back from elsewhere can be
     * matched with equals against these constants. SEAT and SEAT_SCORE are different strings, so a
     * prefix check on "SEAT" would catch both.
     */
    public static final class DiaologTagType {
        public static final String HOST = "HOST";             //主播
        public static final String MASTER = "MASTER";         //房主
        public static final String SEAT_MAIN = "SEAT_MAIN";             //主麦
        public static final String FORBIDDEN = "FORBIDDEN";   //禁麦、屏蔽聊天
        public static final String ONLINE = "ONLINE";   //申请麦位
        public static final String SEAT = "SEAT";   //实时贡献值、确定
        public static final String BLACK = "BLACK";   //加入/移除黑名单
        public static final String SHNANG_MAI = "SHNANG_MAI";   //加入上麦队列
        public static final String SEAT_SCORE = "SEAT_SCORE";
    }

    /**
     * Extends XEventType, so constants declared there are also reachable through EventType. Keys
     * are matched by exact string value, not by field name. For example,
     * SWITCH_DYNAMIC_CONVERSATION carries a lowercase value, and a subscriber comparing against
     * the upper-case name would never match.
     */
    public static final class EventType extends XEventType {
        public static final String RTC_TOKEN = "RTC_TOKEN";
        public static final String RTC_CHANNEL_NAME = "RTC_CHANNEL_NAME";
        public static final String RTC_IS_RECEIVE = "RTC_IS_RECEIVE";
        public static final String HIS_ID = "HIS_ID";
        public static final String MESSAGE = "MESSAGE";
        public static final String FINISH_LIVE = "FINISH_LIVE";
        public static final String FINISH_BEFORE = "FINISH_BEFORE";
        public static final String LIVE_MESSAGE = "LIVE_MESSAGE";
        public static final String LIVE_MESSAGE_SEND = "LIVE_MESSAGE_SEND";
        public static final String USER_INFO = "USER_INFO";
        public static final String GIFT_SELECT = "GIFT_SELECT";
        public static final String REFRESH_GIFT = "REFRESH_GIFT";
        public static final String RECHARGE = "RECHARGE";
        public static final String RECHARGE_CANCEL = "RECHARGE_CANCEL";
        public static final String LOCATION = "LOCATION";
        public static final String FOLLOW_USER = "FOLLOW_USER";
        public static final String UN_FOLLOW_USER = "UN_FOLLOW_USER";
        public static final String SIGN_SUCCESS = "SIGN_SUCCESS";
        public static final String JOIN_FANS = "JOIN_FANS";
        public static final String PAY = "PAY";
        public static final String SEAT_CHANGE = "SEAT_CHANGE";
        public static final String LIGHT_ON = "LIGHT_ON";
        public static final String MUTE_ON = "MUTE_ON";
        public static final String SHARE_LIVE = "SHARE_LIVE";
        public static final String MESSAGE_REFRESH = "MESSAGE_REFRESH";
        public static final String UN_READ_TEXT = "UN_READ_TEXT";
        public static final String IM_CONNECTED = "IM_CONNECTED";
        public static final String REMOVE_ROOM = "REMOVE_ROOM";
        public static final String REMOVE_ROOM_SUCCESS = "REMOVE_ROOM_SUCCESS";
        public static final String FAMILY = "FAMILY";
        public static final String REFRESH_FAMILY = "REFRESH_FAMILY";
        public static final String TURNTABLE_LOTTERY_COMPLETE = "TURNTABLE_LOTTERY_COMPLETE";
        public static final String REFRESH_USER = "REFRESH_USER";
        public static final String CHECK_IM = "CHECK_IM";
        public static final String CHECK_SECURITY = "CHECK_SECURITY";
        public static final String SHEET_CLOSE = "SHEET_CLOSE";
        public static final String APP_LIFECYCLE = "APP_LIFECYCLE";
        public static final String WIN_AMOUNT = "WIN_AMOUNT";
        public static final String REFRESH_ALIPAY = "REFRESH_ALIPAY";
        public static final String ALIPAY_AUTH_RESULT = "ALIPAY_AUTH_RESULT";
        public static final String REFRESH_WALLET = "REFRESH_WALLET";
        public static final String AUCTION_PUT_USER_TO_SEAT = "AUCTION_PUT_USER_TO_SEAT";
        public static final String SINGLE_CHAT_MESSAGE = "SINGLE_CHAT_MESSAGE";
        public static final String REFRESH_DISPATCH_MSG = "REFRESH_DISPATCH_MSG";

        public static final String USER_PROP = "USER_PROP";
        public static final String REFRESH_WEB = "REFRESH_WEB";
        public static final String SWITCH_TAB_MESSAGE = "SWITCH_TAB_MESSAGE";
        public static final String MAIN_SWITCH_TAB = "MAIN_SWITCH_TAB";
        public static final String CAKE_ACTIVITY_END = "CAKE_ACTIVITY_END";
        public static final String SWITCH_LIVE_ROOM = "SWITCH_LIVE_ROOM";
        public static final String SWITCH_DELIVERY_HALL = "SWITCH_DELIVERY_HALL";
        public static final String AUTH_RESULE = "AUTH_RESULE";
        public static final String SWITCH_BLIND_DATE_ROOM = "SWITCH_BLIND_DATE_ROOM";
        public static final String GUARD_SUCCESS = "GUARD_SUCCESS";
        public static final String SWITCH_TAN_HOME = "SWITCH_TAN_HOME";
        public static final String SKILL_SETTING = "SKILL_SETTING";
        public static final String SWITCH_AUCTION_TAB = "SWITCH_AUCTION_TAB";
        public static final String SWITCH_AUDIO_TAB = "SWITCH_AUDIO_TAB";

        public static final String SWITCH_HOT_ROOM = "SWITCH_HOT_ROOM";
        public static final String PERSONAL_SWITCH_HOT = "PERSONAL_SWITCH_HOT";
        public static final String PUBLISH = "PUBLISH";
        public static final String SMALL_ROOM_DISMISS = "SMALL_ROOM_DISMISS";
        public static final String WALLET_OUT = "WALLET_OUT";
        public static final String MESSAGE_INTERCEPT = "MESSAGE_INTERCEPT";
        public static final String SMALL_MUSIC_PLAYER = "SMALL_MUSIC_PLAYER";
        public static final String SMALL_MUSIC_PLAYER_DISMISS = "SMALL_MUSIC_PLAYER_DISMISS";
        public static final String MODIFY_INFO = "MODIFY_INFO";
        public static final String REGISTER_PUSH_SUCCESS = "REGISTER_PUSH_SUCCESS";
        public static final String PHOTO_WALL = "PHOTO_WALL";
        public static final String SMALL_ROOM = "SMALL_ROOM";
        public static final String MUSIC_STOP = "MUSIC_STOP";
        public static final String MUSIC_END = "MUSIC_END";
        public static final String MARRY_BREAK = "MARRY_BREAK";
        public static final String DISPATCH_SUCCESS = "DISPATCH_SUCCESS";
        public static final String SAVE_PHOTO = "SAVE_PHOTO";
        public static final String DELETE_PHOTO = "DELETE_PHOTO";
        public static final String DELETE_VIDEO = "DELETE_VIDEO";
        public static final String MATCH_REMAIN = "MATCH_REMAIN";
        public static final String CHANNEL_LEAVE_SUCCESS = " CHANNEL_LEAVE_SUCCESS";
        public static final String VAP_SUCCESS = "VAP_SUCCESS";

        public static final String AUDIO_MANAGER_NUMS = "AUDIO_MANAGER_NUMS";

        public static final String AUDIO_SEAT_IN_QUEUE = "AUDIO_SEAT_IN_QUEUE";
        public static final String AUDIO_GO_SEAT = "AUDIO_GO_SEAT";
        public static final String AUDIO_GET_QUEUE = "AUDIO_GET_QUEUE";

        public static final String NEAR_CHOOSE_AREA = "NEAR_CHOOSE_AREA";
        public static final String SEAT_TIMER_FINISH = "SEAT_TIMER_FINISH";
        public static final String DOWNLOAD_PROGRESS = "DOWNLOAD_PROGRESS";
        public static final String DOWNLOAD_PROGRESS_MUSIC = "DOWNLOAD_PROGRESS_MUSIC";
        public static final String EVENT_INSTALL = "EVENT_INSTALL";
        public static final String NEW_MESSAGE = "NEW_MESSAGE";

        public static final String OPEN_VOICE_MATCH = "OPEN_VOICE_MATCH";
        public static final String PIG_OVER = "PIG_OVER";
        public static final String OPEN_LUCKY_AGAIN = "OPEN_LUCKY_AGAIN";
        public static final String TURNTABLE_LOTTERY_RESULT = "TURNTABLE_LOTTERY_RESULT";
        public static final String ORDER_REFRESH = "ORDER_REFRESH";
        public static final String SKILL_AUDIT = "SKILL_AUDIT";
        public static final String WISH_TASK_CHANGED = "WISH_TASK_CHANGED";
        public static final String APPLY_AGENT = "APPLY_AGENT";
        /**
         * Unlike most neighbours, the value is lowercase, so anything posting or receiving this
         * event must use the constant rather than retyping the name.
         */
        public static final String SWITCH_DYNAMIC_CONVERSATION = "switch_dynamic_conversation";
        public static final String BATTLE_CROSS_MATCH_ENABLED = "BATTLE_CROSS_MATCH_ENABLED";
        public static final String PK_LIST_REFRESH = "PK_LIST_REFRESH";
        public static final String PK_LIST_REFRESH_POSITION = "PK_LIST_REFRESH_POSITION";
    }

    public static final class ImageSuffix {
        public static final String sq144 = "";
        public static final String sq350 = "";
        public static final String sq96 = "";
    }

    /**
     * These top-level fields are plain mutable statics shared by the whole process. There is no
     * synchronization, so a write from one thread is not guaranteed to be seen by another.
     */
    public static String IMEI = "";
    public static String RONG_MESSAGE = "RONG_MESSAGE";
    public static String CHANNEL_ID = "";
    public static String FILE_PROVIDER_NAME = "com.wangcheng.olive.fileprovider";
    /**
     * These defaults come from the *_RELEASE constants in Html. Those are compile-time constants,
     * so javac inlines them here and reading them does not initialize the Html class. The fields
     * are not final and can be reassigned, for example to the non-release Html addresses.
     */
    public static String heartIntroUrl = Html.HEART_INTRO_URL_RELEASE;
    public static String roomLevelIntroUrl = Html.ROOM_LEVEL_INTRO_URL_RELEASE;
    public static String roomVipIntroUrl = Html.ROOM_VIP_INTRO_RELEASE;
    public static String musicPlayerShareUrl = Html.HTML_MUSIC_PLAYER_SHARE_RELEASE;
    /**
     * These two are left null, while the strings around them start as "". Check for null before
     * concatenating or comparing them.
     */
    public static String HEADLINE_PRICE;
    public static String FANS_PRICE;
    public static String wxAppService = "";
    public static String wxSalesService = "";
    /**
     * Defaults to false until assigned.
     */
    public static boolean isNew ;

    public static String mRefreshToken = "";

    /**
     * Each coin name is resolved once, during Constants class initialization, by calling
     * ResourceUtils.getString. The stored String does not change afterwards unless reassigned. If
     * that call throws, the JVM reports an ExceptionInInitializerError and every later use of
     * Constants fails with NoClassDefFoundError.
     */
    public static String COIN_NAME = ResourceUtils.getString(R.string.coin_name);
    public static String COIN_NAME_INCOME = ResourceUtils.getString(R.string.coin_bi);
    public static String COIN_NAME_YUAN = ResourceUtils.getString(R.string.coin_yuan);
    public static String COIN_NAME_CHEN = ResourceUtils.getString(R.string.coin_chen);
    public static String COIN_NAME_GOLD = ResourceUtils.getString(R.string.gold);
    public static String OneKeyAppId = "";
    /**
     * A static reference keeps the Bitmap reachable for as long as the process lives. Its pixel
     * memory is held until the field is set back to null or replaced.
     */
    public static Bitmap mShareBitmap = null;
    public static String mRechargePrice = "";
    public static String mBackApp = "";
    /**
     * Starts at 0, the same as an unset int, so 0 cannot tell "never assigned" apart from a real
     * status of 0.
     */
    public static int mMarketStatus = 0;
    /**
     * Both animation flags start true, so gift and mount animations count as enabled until code
     * clears them.
     */
    public static boolean isRtcGiftAnimOpen = true;
    public static boolean isRtcMountAnimOpen = true;
    /**
     * Starts false, so nothing is shown until some code sets it.
     */
    public static boolean isShowRepeatLogin = false;
    public static String mCustomerUserId = "";
    public static String nobilityCustomerId = "";

    /**
     * Message type strings are colon-separated lowercase paths and are matched by exact string.
     * Several values do not spell their field names. Search by value, not by name, when tracing
     * where a type is produced or handled.
     */
    public static final class ImMsgType {
        public static final String SINGLE_RTC_LIVE_STATUS = "single:rtc:live:status";
        public static final String SINGLE_RTC_LIVE_USER_STATUS = "single:rtc:live:user:status";
        public static final String SKILL_ORDER_RECEIVE = "skill:order:receive";
        public static final String SKILL_ORDER_REJECT = "skill:order:reject";
        public static final String SKILL_ORDER_PAID = "skill:order:paid";
        /**
         * A distinct string from RTC_ALL_ROOM_NOTICE and RTC_ALL_ROOM_NOTICE_V2 further down. All
         * three are separate types and none is a prefix match for another under equals.
         */
        public static final String RTC_ALL_ROOM_NOTICE_STYLE = "rtc:all:room:notice:style";

        public static final String RTC_LIVE_STATUS = "rtc:live:status";
        public static final String RTC_AUCTION_ROOM_START = "rtc:auction:room:start";
        public static final String RTC_AUCTION_ROOM_END = "rtc:auction:room:end";
        public static final String RTC_ROLE_CHANGED = "rtc:role:changed";
        public static final String RTC_MIC_DISABLED = "rtc:mic:disabled";
        public static final String RTC_MIC_SILENCED = "rtc:mic:silenced";
        public static final String RTC_ROOM_LOCKED = "rtc:room:locked";
        public static final String RTC_MVP_CHANGE = "rtc:mvp:change";
        public static final String RTC_JOIN_SEAT = "rtc:join:seat";
        public static final String RTC_LEAVE_SEAT = "rtc:leave:seat";
        public static final String RTC_EXIT_SEAT = "rtc:exit:seat";
        public static final String RTC_SIT_SEAT = "rtc:sit:seat";
        public static final String RTC_SEAT_UPDATE = "rtc:seat:update";
        public static final String RTC_SEAT_VOLUME = "rtc:seat:volume";
        public static final String RTC_SEAT_LOCK = "rtc:seat:lock";
        public static final String RTC_SCORE_CHANGED = "rtc:score:changed";
        public static final String RTC_WINNER_EXHIBITION_NOTICE = "rtc:winner:exhibition:notice";


        public static final String RTC_BOSS_SEAT = "rtc:boss:seat";
        public static final String RTC_VIP_SEAT = "rtc:vip:seat";
        public static final String RTC_LOVE_NOTICE = "rtc:love:notice";
        public static final String RTC_LOVE_STAGE_CHANGED = "rtc:love:stage:changed";
        public static final String RTC_LOVE_CHOSE = "rtc:love:chose";
        public static final String RTC_FACIAL_EXPRESSION = "rtc:facial:expression";
        public static final String RTC_SKILL_ORDER_CHANGE = "rtc:skill:order:change";
        public static final String RTC_SKILL_ORDER_ROOM_CHANGE = "rtc:skill:order:room:change";
        public static final String RTC_SKILL_ORDER_DETAIL = "rtc:skill:order:detail";

        public static final String SYSTEM_MSG = "system:msg";
        public static final String ANNUAL_GALA_FINISH = "annual:gala:finish";

        public static final String APP_WIDGET_NOTIFY = "app:widget:notify";
        public static final String HEADLINE_LOTTERY_PARTICIPATE = "headline:lottery:participate";
        public static final String HEADLINE_LOTTERY_HEAT_CHANGE = "headline:lottery:heat:change";
        public static final String HEADLINE_LOTTERY_PERIOD_STATUS = "headline:lottery:period:status";
        public static final String HEADLINE_FACIAL_EXPRESSION = "headline:facial:expression";
        public static final String HEADLINE_MSG_TEXT = "headline:msg:text";
        public static final String HEADLINE_MSG_TOP = "headline:msg:top";
        public static final String RTC_GIFT_SETTLE = "rtc:gift:settle";
        public static final String VOICE_GIFT_SETTLE = "voice:gift:settle";
        /**
         * The value does not match the field name: it reads voice:chat:balance:remind, not a
         * gift-balance path. Code matching this type must use the constant.
         */
        public static final String VOICE_GIFT_BALANCE = "voice:chat:balance:remind";
        public static final String PRIVATE_CHAT_GIFT_SETTLE = "private:chat:gift:settle";
        public static final String RTC_TURNTABLE_LOTTERY = "rtc:turntable:lottery";
        public static final String LIVE_STATUS_LIVE = "live:status:live";
        public static final String LIVE_STATUS_STREAM = "live:status:stream";
        public static final String LIVE_PRODUCT_SHOW = "live:product:show";
        public static final String PAY_RESULT_NOTIFY = "pay:result:notify";
        public static final String LOTTERY_GAME_COUNTDOWN = "lottery:game:countdown";
        public static final String LOTTERY_GAME_LOTTERY_RESULT = "lottery:game:lottery:result";
        public static final String MARRY_NOTICE = "marry:notice";
        public static final String MARRY_COUPLE_JOIN = "marry:couple:join";
        public static final String SCORE_LEVEL_UP = "score:level:up";
        public static final String USER_SCORE_CHANGE = "user:score:change";
        public static final String ACTIVITY_MEDAL_LEVEL_UP = "activity:medal:level:up";
        public static final String ANCHOR_INCOME_CHANGE = "anchor:income:change";
        public static final String ANCHOR_SCORE_CHANGE = "anchor:score:change";

        public static final String VOICE_MATCH_FAIL = "voice:chat:match:fail";
        public static final String VOICE_MATCH_WAIT = "voice:chat:match:wait";
        public static final String VOICE_CHAT_START = "voice:chat:start";
        public static final String VOICE_CHAT_STOP = "voice:chat:stop";
        public static final String VOICE_CHAT_REJECT = "voice:chat:reject";
        public static final String VOICE_CHAT_CANCEL = "voice:chat:cancel";
        public static final String VOICE_CHAT_MATCH_SUCCESS = "voice:chat:match:success";

        public static final String LIVE_LOTTERY_COMMENT = "live:lottery:comment";
        public static final String LIVE_LOTTERY_NOTICE = "live:lottery:notice";
        public static final String LIVE_PLATFORM_NOTICE = "live:platform:notice";
        public static final String LIVE_GIFT_NOTICE = "live:gift:notice";
        public static final String LIVE_MSG_TEXT = "live:msg:text";
        public static final String LIVE_USER_FOLLOW = "live:user:follow";
        public static final String LIVE_USER_JOIN = "live:user:join";
        public static final String LIVE_USER_FORBIDDEN = "live:user:forbidden";
        public static final String LIVE_USER_BLACK = "live:user:black";
        public static final String LIVE_GIFT_COMMENT = "live:gift:comment";
        public static final String LIVE_TIPS = "live:tips";
        public static final String USER_FOLLOW = "user:follow";
        public static final String USER_KICK = "user:kick";
        public static final String LIVE_USER_MASTER = "live:user:master";
        public static final String LIVE_WORD_FORBIDDEN ="live:word:forbidden";
        public static final String LIVE_BATTLE_SNAPSHOT = "live:battle:snapshot";
        public static final String LIVE_BATTLE_VALUE = "live:battle:value";
        public static final String LIVE_USER_EXIT = "live:user:exit";
        public static final String LIVE_USER_FANS = "live:user:fans";
        public static final String LIVE_USER_SHARE = "live:user:share";
        public static final String LIVE_HEAT_CHANGE = "live:heat:change";
        public static final String LIVE_GIFT_COMBO = "live:gift:combo";
        public static final String LIVE_BATTLE_INVITE = "live:battle:invite";
        public static final String LIVE_BATTLE_CANCEL = "live:battle:cancel";
        public static final String LIVE_BATTLE_TIMEOUT = "live:battle:timeout";
        public static final String LIVE_BATTLE_DECISION = "live:battle:decision";
        public static final String LIVE_BATTLE_STATUS = "live:battle:status";
        public static final String LIVE_SCORE_CHANGE = "live:score:change";
        public static final String LIVE_NOBLE_NOTICE = "live:noble:notice";
        public static final String LIVE_NOBILITY_NOTICE = "live:nobility:notice";

        /**
         * RTC_BATTLE_ROOMIN_SCORE_CHANGED uses a shortened last segment in its value, so only the
         * constant reliably matches it.
         */
        public static final String RTC_BATTLE_ROOMIN_STATUS = "rtc:battle:roomin:status";
        public static final String RTC_BATTLE_ROOMIN_SCORE_CHANGED = "rtc:battle:roomin:schange";
        public static final String RTC_BATTLE_ROOMCROSS_CMD = "rtc:battle:roomcross:cmd";
        public static final String RTC_BATTLE_ROOMCROSS_STATUS = "rtc:battle:roomcross:status";
        public static final String RTC_BATTLE_ROOMCROSS_LISTEN_STATUS = "rtc:battle:roomcross:listen:status";

        public static final String RTC_ALL_ROOM_NOTICE = "rtc:all:room:notice";
        public static final String RTC_ALL_ROOM_NOTICE_V2 = "rtc:all:room:notice:v2";

        public static final String RTC_GIFT_NOTICE = "rtc:gift:notice";
        public static final String RTC_FIREWORK_NOTIFY = "rtc:firework:notify";
        /**
         * These three values end in two-letter segments that differ from the field names. They
         * stay distinct from each other and from RTC_CHANGE_MESSAGE and
         * RTC_CHANGE_BIG_ADVENTURE_ENABLED below, which share the rtc:change: prefix.
         */
        public static final String RTC_CHANGE_SCORE_ENABLED = "rtc:change:se";
        public static final String RTC_CHANGE_CHAT_ENABLED = "rtc:change:ce";
        public static final String RTC_CHANGE_MIC_FREE = "rtc:change:mf";
        public static final String SINGLE_CHAT_REQUEST = "single:chat:request";
        public static final String SINGLE_CHAT_DECISION = "single:chat:decision";
        public static final String SINGLE_CHAT_STOP = "single:chat:stop";
        public static final String SINGLE_CHAT_RING_TIMEOUT = "single:chat:ring:timeout";
        public static final String SINGLE_CHAT_CHARGING_START = "single:chat:charging:start";
        public static final String SINGLE_CHAT_MATCH = "single:chat:match";
        public static final String SINGLE_CHAT_BALANCE_REMIND = "single:chat:balance:remind";
        public static final String RTC_HOUR_RANK_STATUS_CHANGED = "rtc:hour:rank:status:changed";
        public static final String GAME_SHARE = "game:share";
        public static final String USER_MEDAL_SHINY_STATUS_CHANGED = "user:medal:shiny:status:changed";
        public static final String LOTTERY_GAME_COMING_SOON = "lottery:game:coming:soon";
        public static final String RTC_CONVENE_FANS_NOTICE = "rtc:convene:fans:notice";

        public static final String FRIEND_ADD_REQUEST = "friend:add:request";
        public static final String FRIEND_ADD_AGREE = "friend:add:agree";
        public static final String FRIEND_ADD_DENY = "friend:add:deny";
        public static final String CHAT_AUDIT_FAILED = "chat:audit:failed";
        public static final String WISH_TASK_STATUS_CHANGE = "wish:task:status:change";
        public static final String WISH_TASK_COMPLETE = "wish:task:complete";
        public static final String NOBILITY_DOWN_NOTICE = "nobility:down:notice";
        public static final String NOBILITY_NEW_STRANGER = "nobility:new:stranger";
        /**
         * The field is NOBILITY_PRIVILEGE, but its value contains lose, so the value, not the
         * name, is what incoming messages are compared with.
         */
        public static final String NOBILITY_PRIVILEGE = "nobility:lose:privilege";
        public static final String RTC_COUNT_DOWN = "rtc:count:down";
        public static final String RTC_BACKGROUND_CHANGED = "rtc:background:changed";
        public static final String RTC_QUEUE_JOIN = "rtc:queue:join";
        public static final String RTC_QUEUE_LEAVE = "rtc:queue:leave";
        public static final String RTC_QUEUE_CLEAR = "rtc:queue:clear";

        public static final String RTC_ACTIVITY_RANK = "rtc:activity:rank";
        /**
         * The value includes an entry segment that the field name omits.
         */
        public static final String USER_ROOM_GUIDE = "user:entry:room:guide";

        public static final String RTC_CHANGE_MESSAGE = "rtc:change:message";

        public static final String RTC_CHANGE_BIG_ADVENTURE_ENABLED = "rtc:change:big:adventure";

    }

    /**
     * Null until some code stores a room. Readers must handle null, since nothing here sets it.
     */
    public static RoomInfoEntity mRoomInfo;

    /**
     * A null reference, not an empty list, until assigned. Iterating it before then throws
     * NullPointerException.
     */
    public static List<UserEntity> privateChatUserIdsLimit;

    /**
     * Starts at 0 like every unset static int.
     */
    public static int switchStatus;

    /**
     * The gift pager indices start at 0, the first page, until reassigned.
     */
    public static int GIFT_PAGER;
    public static int GIFT_CHILD_PAGER;
    /**
     * The level limits start at 0, so any level check of the form level >= limit passes until real
     * limits are stored.
     */
    public static int privateSpeakLevelLimit;
    public static int privateSpeakReceiveLevelLimit;

    public static int roomSpeakLevelLimit;

    /**
     * Starts false, so the dispatch page counts as closed until set.
     */
    public static boolean dispatchMsgIsOpen;//发单页开关

    /**
     * Starts false until assigned.
     */
    public static boolean registerIn;

    public static String mGiftRemark = "";
    /**
     * Null until assigned. Calling get on it before then throws NullPointerException rather than
     * returning null.
     */
    public static Map<Integer, String> mCoinMap;

    /**
     * Null until a gift is stored; it holds only one selection at a time.
     */
    public static GiftEntity mSelectGift;

    /**
     * Both counters start at 0 and are long, so they are not affected by int overflow.
     */
    public static long dispatchOrderCount;

    public static long unreadCount;//消息张量

    /**
     * A String, not a number, starting at "-1". Compare it with equals against "-1", since == on
     * strings checks identity.
     */
    public static String polymerizationId = "-1";

    /**
     * Durations in milliseconds, kept as strings. FIVE_MINUTE is 5 × 60 × 1000 = 300000, ONE_HOUR
     * is 60 × 60 × 1000 = 3600000, and THREE_DAY is 3 × 24 × 3600 × 1000 = 259200000. FOREVER is
     * the sentinel -1. All four fit in an int, so Integer.parseInt or Long.parseLong accepts each
     * of them.
     */
    public static final class TimeType {
        public static final String FIVE_MINUTE = "300000";
        public static final String ONE_HOUR = "3600000";
        public static final String THREE_DAY = "259200000";
        public static final String FOREVER = "-1";
    }

    /**
     * Two codes, 111 and 112, compared by equality.
     */
    public static final class HtmlType {
        public static final int TAIL_RING = 111;
        public static final int WEDDING_RING = 112;
    }

    /**
     * The fields fall into three kinds. Compile-time constant addresses are inlined by javac, so
     * reading them does not initialize this class. The channel-dependent HTML_USER, HTML_PRIVACY
     * and HTML_RECHARGE_AGREEMENT are computed in the static initializer. That runs on first use
     * of a non-constant field such as these or HTML_WALLET, and the channel choice is fixed from
     * then on. The empty non-final strings can be assigned by any code.
     */
    public static final class Html {

        /**
         * Addresses come in pairs: one without the suffix and one with _RELEASE. Constants'
         * top-level fields default to the _RELEASE member of each pair.
         */
        public static final String HEART_INTRO_URL = "http://inappv2.dev.testhost.example/template/message?infoId=362629010088210432&showStyle=2";
        public static final String HEART_INTRO_URL_RELEASE = "http://inappv2.voicehost.example/template/message?infoId=362920778826510336&showStyle=2";
        public static final String ROOM_LEVEL_INTRO_URL = "http://inappv2.dev.testhost.example/template/message?infoId=362632232215457792&showStyle=1";
        public static final String ROOM_LEVEL_INTRO_URL_RELEASE = "http://inappv2.voicehost.example/template/message?infoId=362927623100166144&showStyle=0";

        public static final String ROOM_VIP_INTRO = "http://inappv2.dev.testhost.example/template/message?infoId=728019454918656&showStyle=0";
        public static final String ROOM_VIP_INTRO_RELEASE = "http://inappv2.voicehost.example/template/message?infoId=728235193139200&showStyle=0";

        /**
         * Chooses between two documents by App.getInstance().isCpChannel() during Html
         * initialization. If App.getInstance() returned null at that moment, the
         * NullPointerException would surface as ExceptionInInitializerError.
         */
        public static final String HTML_USER = App.getInstance().isCpChannel() ? "http://doc.partnerhost.example/user.html" : "http://doc.voicehost.example/user.html";
        public static final String HTML_PRIVACY = App.getInstance().isCpChannel() ? "http://doc.partnerhost.example/privacy.html" : "http://doc.voicehost.example/privacy.html";
        /**
         * These start empty and are not final. A caller about to load one should check isEmpty
         * first, because nothing in this class fills them.
         */
        public static String HTML_HEADLINE_RULE = "";
        public static String HTML_WALLET = "";
        public static String HTML_NOBLE = "";
        public static String HTML_NICE_NO = "";
        public static String HTML_VIP = "";
        public static String HTML_LEVEL = "";
        public static String HTML_USER_RANK = "";
        public static String HTML_COIN_SHOP = "";
        public static String HTML_WALLET_RECHARGE = "";
        /**
         * Chosen by the same channel check as HTML_USER, evaluated once when Html is initialized.
         */
        public static final String HTML_RECHARGE_AGREEMENT = App.getInstance().isCpChannel() ? "http://doc.partnerhost.example/recharge.html" : "http://doc.voicehost.example/recharge.html";

        public static String HTML_TIME_WALLET = "";
        public static String HTML_RANK = "";
        public static String HTML_RTC_RANK = "";
        public static String HTML_WEEK_RANK = "";
        public static String HTML_WALL_URL = "";
        public static String HTML_ROOM_STREAM = "";
        public static String HTML_TRANS_DIAMOND = "";
        public static String HTML_MUSIC_URL = "";
        public static String HTML_SHIP_ADDRESS_URL = "";
        public static String HTML_PRODUCT_DETAIL_URL = "";
        public static String HTML_PRODUCT_ORDER_URL = "";
        public static String HTML_WATCH_RANK_URL = "";
        public static String HTML_LOVE_RANK_URL = "";


        /**
         * Fixed addresses that do not depend on the channel check.
         */
        public static final String HTML_WITHDRAW = "http://doc.dochost.example/withdraw.html";
        public static final String HTML_WITHDRAW_START_CHEN = "http://doc.dochost.example/withdraw_dust.html";
        public static final String HTML_CANCELLATION = "http://doc.dochost.example/cancellation.html";
        public static final String HTML_SECURITY = "http://valid.m.dochost.example";
        public static final String HTML_LOVE_RULE = "http://doc.dochost.example/love_rule.html";

        public static final String HTML_GIFT_PAVILION = "http://inappv2.voicehost.example/template/message?infoId=648441755598848&showStyle=1";

        public static final String HTML_INTIMACY = "http://inappv2.voicehost.example/template/message?infoId=648478170546176&showStyle=0";
        public static final String HTML_RELATION_BOARD = "http://inappv2.voicehost.example/template/message?infoId=648451746430976&showStyle=0";
        public static final String HTML_FAMILY = "http://doc.voicehost.example/family.html";
        public static final String HTML_NEWCOMER_IMG = "http://media.qn.voicehost.example/gift/icon/f1a1824a8afb4758a7704cb706b0460b.png";
        public static final String HTML_NEWCOMER_AGREEMENT = "http://media.qn.voicehost.example/gift/icon/f1286de20ff8496abb793e93432a75d2.png";
        /**
         * Both share addresses end with audioId=, so callers append the id directly. Appending
         * 123, for example, ends the address with audioId=123.
         */
        public static final String HTML_MUSIC_PLAYER_SHARE = "http://iv.m.dev.testhost.example/musicshare?audioId=";
        public static final String HTML_MUSIC_PLAYER_SHARE_RELEASE = "http://iv.m.voicehost.example/musicshare?audioId=";
        public static final String PERSONAL_INFO_LIST = "http://inappv2.voicehost.example/template/message?infoId=728922966720512&showStyle=0";
        public static final String THIRD_INFO_LIST = "http://inappv2.voicehost.example/template/message?infoId=728923679752192&showStyle=0";

    }

    /**
     * Only one banner action is defined, at 101.
     */
    public static final class BannerAction {
        public static final int ACTION_H5 = 101;
    }

    /**
     * The values are not in flow order: WAITTING 11, FAILED 21, CANCELED 22, SUCCESSED 99. Compare
     * by equality rather than by range.
     */
    public static final class PayStatus {
        public static final int WAITTING = 11; //等待支付
        public static final int CANCELED = 22; //取消支付
        public static final int SUCCESSED = 99; //支付成功
        public static final int FAILED = 21; //支付失败
    }

    /**
     * Each key's string equals its field name. Sender and receiver must use the same constant,
     * since the lookup is by exact string.
     */
    public static final class Extra {
        public static final String USER = "USER";
        public static final String USER_AVATAR = "USER_AVATAR";
        public static final String USER_NAME = "USER_NAME";
        public static final String USER_ID = "USER_ID";
        public static final String ROOM_ID = "ROOM_ID";
        public static final String ROLE_IS_SELF = "ROLE_IS_SELF";
        public static final String FAMILY = "FAMILY";
        public static final String SKILL_AUTH = "SKILL_AUTH";
        public static final String FAMILY_IS_SKILL = "FAMILY_IS_SKILL";
        public static final String FAMILY_IS_APPLY = "FAMILY_IS_APPLY";
        public static final String SKILL = "SKILL";
        public static final String SKILLS = "SKILLS";
        public static final String SKILL_STEP = "SKILL_STEP";
        public static final String ORDER_IS_CHAT = "ORDER_IS_CHAT";
        public static final String CHAT_INFO = "CHAT_INFO";
        public static final String CHAT_GIFT = "CHAT_GIFT";
        public static final String AUTH = "AUTH";
        public static final String APPLY_AGENT = "APPLY_AGENT";
        public static final String SKILL_INFO = "SKILL_INFO";
        public static final String PHONE = "PHONE";
        public static final String CODE = "CODE";
        public static final String FEED_POSITION = "FEED_POSITION";
        public static final String SKILL_POSITION = "SKILL_POSITION";
        public static final String ORDER_ID = "ORDER_ID";
        public static final String FEED_TYPE = "FEED_TYPE";
        public static final String FEED_LIST = "FEED_LIST";
        public static final String HEADLINE_INFO = "HEADLINE_INFO";
        public static final String AGENT_ID = "AGENT_ID";
        public static final String SKILL_ID = "SKILL_ID";
        public static final String PUBLISH_PATH = "PUBLISH_PATH";
        public static final String IS_WALL = "IS_WALL";
        public static final String COME_FROM = "COME_FROM";

    }

    /**
     * Switch ids are grouped by hundreds: 101, 201, 40x, 50x, 701, 901, 1001 and 110x. Inside the
     * 110x group, declaration order is not numeric: SOUND 1107 comes before TEXT_COLOR 1106, and
     * HIDDEN_FOCUS_COUNT 1101 is listed last. Each value is distinct, so any of them can be used
     * as a map key without collision.
     */
    public static final class SwitchType {
        public static final int TAIL_RING = 1001;
        public static final int ANONYMOUS_GIFTS = 201;

        public static final int HIDDEN_RANK = 101;
        public static final int HIDDEN_MOUNT = 501;
        public static final int HIDDEN_HEADWEAR = 502;
        public static final int HIDDEN_BUBBLE = 503;
        public static final int MEDAL = 504;

        public static final int ALLOW_ADD_FRIEND = 401;
        public static final int AUTO_THROUGH_FRIEND_REQ = 402;
        public static final int HIDDEN_LOCATION = 701;

        public static final int HIDDEN_FANS = 1102;
        public static final int ACCESS = 1103;
        public static final int MESSAGE = 1104;
        public static final int SOUND = 1107;
        public static final int TEXT_COLOR = 1106;
        public static final int NOBLES_COME = 1108;
        public static final int NOBLES_CARD = 1109;
        public static final int HIDDEN_FOCUS_COUNT = 1101;

        public static final int DISPATCH_MSG = 901;

    }

    /**
     * Interface fields are implicitly public static final, so these two ids behave exactly like
     * the constants in the classes above.
     */
    public interface Notification {
        String DEFAULT = "default";//默认通知通道
        String HIGH = "high";//高优先级弹窗通知通道
    }

    /**
     * liveFps and liveKbps are mutable ints with defaults of 30 and 1500000. connectMicroFps and
     * connectMicroKbps are boxed Doubles that stay null until assigned, so auto-unboxing them
     * before then throws NullPointerException.
     */
    public static final class LiveConfig {
        public static int liveFps = 30;
        public static int liveKbps = 1500000;
        public static Double connectMicroFps;
        public static Double connectMicroKbps;


    }

    /**
     * The numeric order is 100, 200, 210, 300, 310, 320, 400. It differs from the declaration
     * order, which lists EVALUATE 400 before CANCEL 310. A range check such as status >= COMPLETE
     * && status < EVALUATE matches COMPLETE, CANCEL and REJECT, not only COMPLETE.
     */
    public static final class OrderStatus {
        public static final int WAIT_RECEIVE = 100; //待接单
        public static final int WAIT_SERVICE = 200; //待服务
        public static final int IN_SERVICE = 210; //服务中
        public static final int COMPLETE = 300; //完成
        public static final int EVALUATE = 400; //已评价
        public static final int CANCEL = 310;//取消
        public static final int REJECT = 320;//驳回
    }

    /**
     * WAIT is 101 and the two outcomes share the 2xx band: REJECT 201 and RESOLVE 202. A check of
     * status >= 200 therefore matches either result.
     */
    public static final class WalletWithdrawHisApplyStatus {
        public static final int WAIT = 101; //待审核
        public static final int REJECT = 201; //驳回
        public static final int RESOLVE = 202; //通过
    }
}
