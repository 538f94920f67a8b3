/*
 * Groups small carrier types for room, marriage, lottery, auction, PK battle, wish, noble,
 * red-packet and notice updates as static nested classes of an otherwise empty Event class. Each
 * carrier is built by its static obtain factory, which creates a fresh instance, stores the
 * arguments by reference and returns it; the getters hand back those same references. The implicit
 * public constructors also exist and leave fields at null or zero. No argument is checked, so null
 * payloads, null or empty lists and maps, and any int or long value reach whoever reads the event.
 * The types share no state, and only AnnGalaFinishEvent can be changed after obtain.
 */
package com.dornera.app.entity.event;

import com.dornera.app.entity.BidTankTopEntity;
import com.dornera.app.entity.HourRankEntity;
import com.dornera.app.entity.UserSimpleInfo;
import com.dornera.app.entity.message.ActivityMedalLevelUpMsg;
import com.dornera.app.entity.message.AllRoomLotteryMsg;
import com.dornera.app.entity.message.AnnivFinishMsg;
import com.dornera.app.entity.message.DispatchMsg;
import com.dornera.app.entity.message.FireworkNoifyMsg;
import com.dornera.app.entity.message.GameShareImMsg;
import com.dornera.app.entity.message.LiveNobleDownNoticeMsg;
import com.dornera.app.entity.message.LiveNobleNoticeMsg;
import com.dornera.app.entity.message.LiveRedComeSoonMsg;
import com.dornera.app.entity.message.LiveRedPagMsg;
import com.dornera.app.entity.message.MarryCoupleJoinMsg;
import com.dornera.app.entity.message.MarryNoticeMsg;
import com.dornera.app.entity.message.MsgPacket;
import com.dornera.app.entity.message.RtcActivityRankMsg;
import com.dornera.app.entity.message.RtcAllRoomNoticeImMsg;
import com.dornera.app.entity.message.RtcAllRoomSysMsg;
import com.dornera.app.entity.message.RtcAuctionEndMsg;
import com.dornera.app.entity.message.RtcAuctionStartMsg;
import com.dornera.app.entity.message.RtcBattleRoomCrossCmdMsg;
import com.dornera.app.entity.message.RtcBattleRoomInScoreChangeMsg;
import com.dornera.app.entity.message.RtcBattleRoomInStatusMsg;
import com.dornera.app.entity.message.RtcConveneFansNotice;
import com.dornera.app.entity.message.RtcLiveStatusMsg;
import com.dornera.app.entity.message.SystemMsg;
import com.dornera.app.entity.message.WinResultMsg;
import com.dornera.app.entity.message.WishChangeMessage;
import com.dornera.app.entity.message.WishTaskCompleteMsg;

import java.util.List;
import java.util.Map;

/**
 * Event declares no fields or methods of its own and only namespaces the nested carriers, so
 * callers refer to them as Event.WinResultEvent and so on.
 */
public class Event {

    /**
     * Keeps the whole MsgPacket rather than the unwrapped MarryCoupleJoinMsg, so receivers reach
     * the message through the packet themselves.
     */
    public static class MarryCoupleJoinEvent {
        private MsgPacket<MarryCoupleJoinMsg> marryCoupleJoinMsg;

        /**
         * Each call returns a new instance and nothing is pooled or reused, so two calls with the
         * same packet give two distinct events sharing one packet reference.
         */
        public static MarryCoupleJoinEvent obtain(MsgPacket<MarryCoupleJoinMsg> marryCoupleJoinMsg) {
            MarryCoupleJoinEvent event = new MarryCoupleJoinEvent();
            event.marryCoupleJoinMsg = marryCoupleJoinMsg;
            return event;
        }

        public MsgPacket<MarryCoupleJoinMsg> getMarryCoupleJoinMsg() {
            return marryCoupleJoinMsg;
        }
    }

    /**
     * Same packet-wrapping shape as MarryCoupleJoinEvent, here for MarryNoticeMsg; a null packet
     * is stored as is and returned by the getter.
     */
    public static class MarryNoticeEvent {
        private MsgPacket<MarryNoticeMsg> marryNoticeMsg;

        public static MarryNoticeEvent obtain(MsgPacket<MarryNoticeMsg> marryNoticeMsg) {
            MarryNoticeEvent event = new MarryNoticeEvent();
            event.marryNoticeMsg = marryNoticeMsg;
            return event;
        }

        public MsgPacket<MarryNoticeMsg> getMarryNoticeMsg() {
            return marryNoticeMsg;
        }
    }

    /**
     * Unlike the marriage events, this carries the bare AllRoomLotteryMsg with no MsgPacket around
     * it.
     */
    public static class RtcRoomAllLotteryEvent {
        private AllRoomLotteryMsg mAllRoomLotteryMsg;

        public static RtcRoomAllLotteryEvent obtain(AllRoomLotteryMsg allRoomLotteryMsg) {
            RtcRoomAllLotteryEvent event = new RtcRoomAllLotteryEvent();
            event.mAllRoomLotteryMsg = allRoomLotteryMsg;
            return event;
        }

        public AllRoomLotteryMsg getAllRoomLotteryMsg() {
            return mAllRoomLotteryMsg;
        }
    }

    public static class RtcWishChangeEvent {
        private WishChangeMessage mWishChangeMessage;

        public static RtcWishChangeEvent obtain(WishChangeMessage wishChangeMessage) {
            RtcWishChangeEvent event = new RtcWishChangeEvent();
            event.mWishChangeMessage = wishChangeMessage;
            return event;
        }

        public WishChangeMessage getWishChangeMessage() {
            return mWishChangeMessage;
        }
    }

    /**
     * The getter below is named getRtcAllSysImMsg while the field is mRtcAllRoomSysMsg, so callers
     * must use that accessor name to read the payload.
     */
    public static class RtcRoomAllSysEvent {
        private RtcAllRoomSysMsg mRtcAllRoomSysMsg;

        public static RtcRoomAllSysEvent obtain(RtcAllRoomSysMsg rtcAllRoomSysMsg) {
            RtcRoomAllSysEvent event = new RtcRoomAllSysEvent();
            event.mRtcAllRoomSysMsg = rtcAllRoomSysMsg;
            return event;
        }

        public RtcAllRoomSysMsg getRtcAllSysImMsg() {
            return mRtcAllRoomSysMsg;
        }
    }

    /**
     * Wraps the all-room notice message; its accessor keeps the Im suffix of the message type,
     * unlike the system event above.
     */
    public static class RtcRoomAllNoticeEvent {
        private RtcAllRoomNoticeImMsg mRtcAllRoomNoticeImMsg;

        public static RtcRoomAllNoticeEvent obtain(RtcAllRoomNoticeImMsg rtcAllRoomNoticeImMsg) {
            RtcRoomAllNoticeEvent event = new RtcRoomAllNoticeEvent();
            event.mRtcAllRoomNoticeImMsg = rtcAllRoomNoticeImMsg;
            return event;
        }

        public RtcAllRoomNoticeImMsg getRtcAllRoomNoticeImMsg() {
            return mRtcAllRoomNoticeImMsg;
        }
    }

    public static class ActivityMedalLevelUpEvent {
        private ActivityMedalLevelUpMsg mActivityMedalLevelUpMsg;

        public static ActivityMedalLevelUpEvent obtain(ActivityMedalLevelUpMsg activityMedalLevelUpMsg) {
            ActivityMedalLevelUpEvent event = new ActivityMedalLevelUpEvent();
            event.mActivityMedalLevelUpMsg = activityMedalLevelUpMsg;
            return event;
        }

        public ActivityMedalLevelUpMsg getActivityMedalLevelUpMsg() {
            return mActivityMedalLevelUpMsg;
        }
    }

    /**
     * The only carrier here with a setter. A receiver holding this event sees whatever payload was
     * set last, and any code sharing the instance can replace it.
     */
    public static class AnnGalaFinishEvent {
        private AnnivFinishMsg mAnnivFinishMsg;

        public static AnnGalaFinishEvent obtain(AnnivFinishMsg annivFinishMsg) {
            AnnGalaFinishEvent event = new AnnGalaFinishEvent();
            event.mAnnivFinishMsg = annivFinishMsg;
            return event;
        }

        public AnnivFinishMsg getAnnivFinishMsg() {
            return mAnnivFinishMsg;
        }

        /**
         * Overwrites the payload without checks; passing null clears it, after which
         * getAnnivFinishMsg returns null.
         */
        public void setAnnivFinishMsg(AnnivFinishMsg annivFinishMsg) {
            mAnnivFinishMsg = annivFinishMsg;
        }
    }

    /**
     * The field and accessor follow the FireworkNoifyMsg type name exactly, so lookups must use
     * that spelling rather than the class name's Notify.
     */
    public static class FireworkNotifyEvent {
        private FireworkNoifyMsg mFireworkNoifyMsg;

        public static FireworkNotifyEvent obtain(FireworkNoifyMsg fireworkNoifyMsg) {
            FireworkNotifyEvent event = new FireworkNotifyEvent();
            event.mFireworkNoifyMsg = fireworkNoifyMsg;
            return event;
        }

        public FireworkNoifyMsg getFireworkNoifyMsg() {
            return mFireworkNoifyMsg;
        }
    }

    public static class WinResultEvent {
        private WinResultMsg mWinResultMsg;

        public static WinResultEvent obtain(WinResultMsg winResultMsg) {
            WinResultEvent event = new WinResultEvent();
            event.mWinResultMsg = winResultMsg;
            return event;
        }

        public WinResultMsg getWinResultMsg() {
            return mWinResultMsg;
        }
    }

    /**
     * Carries a LiveRedComeSoonMsg but exposes it through getSingleRtcLiveStatusMsg, the same
     * accessor name used by several other carriers. Code that handles several events must tell
     * them apart by class, not by method name.
     */
    public static class LiveRedComeSoonEvent {
        private LiveRedComeSoonMsg liveRedComeSoonMsg;

        public static LiveRedComeSoonEvent obtain(LiveRedComeSoonMsg liveRedComeSoonMsg) {
            LiveRedComeSoonEvent event = new LiveRedComeSoonEvent();
            event.liveRedComeSoonMsg = liveRedComeSoonMsg;
            return event;
        }

        public LiveRedComeSoonMsg getSingleRtcLiveStatusMsg() {
            return liveRedComeSoonMsg;
        }
    }

    /**
     * The field is named mSingleRtcLiveStatusMsg yet holds a LiveRedPagMsg, and obtain takes that
     * type, so the getter's return type, not its name, tells what is inside.
     */
    public static class LiveRedCountDownEvent {
        private LiveRedPagMsg mSingleRtcLiveStatusMsg;

        public static LiveRedCountDownEvent obtain(LiveRedPagMsg liveRedPagMsg) {
            LiveRedCountDownEvent event = new LiveRedCountDownEvent();
            event.mSingleRtcLiveStatusMsg = liveRedPagMsg;
            return event;
        }

        public LiveRedPagMsg getSingleRtcLiveStatusMsg() {
            return mSingleRtcLiveStatusMsg;
        }
    }

    /**
     * This and the next two classes store the same RtcLiveStatusMsg type in identical ways. The
     * wrapper class chosen at obtain time is the only thing that separates a user-status update
     * from the other two.
     */
    public static class SingleRtcLiveUserStatusEvent {
        private RtcLiveStatusMsg mSingleRtcLiveStatusMsg;

        /**
         * Stores the given message reference unchanged; the parameter name has no effect on what
         * is kept.
         */
        public static SingleRtcLiveUserStatusEvent obtain(RtcLiveStatusMsg bettleStatusInfoMsg) {
            SingleRtcLiveUserStatusEvent event = new SingleRtcLiveUserStatusEvent();
            event.mSingleRtcLiveStatusMsg = bettleStatusInfoMsg;
            return event;
        }

        public RtcLiveStatusMsg getSingleRtcLiveStatusMsg() {
            return mSingleRtcLiveStatusMsg;
        }
    }

    /**
     * Second of the three RtcLiveStatusMsg carriers; its fields and methods match
     * SingleRtcLiveUserStatusEvent, so only the class differs.
     */
    public static class RtcLiveStatusEvent {
        private RtcLiveStatusMsg mSingleRtcLiveStatusMsg;

        public static RtcLiveStatusEvent obtain(RtcLiveStatusMsg bettleStatusInfoMsg) {
            RtcLiveStatusEvent event = new RtcLiveStatusEvent();
            event.mSingleRtcLiveStatusMsg = bettleStatusInfoMsg;
            return event;
        }

        public RtcLiveStatusMsg getSingleRtcLiveStatusMsg() {
            return mSingleRtcLiveStatusMsg;
        }
    }

    /**
     * Third RtcLiveStatusMsg carrier, again structurally identical to the two above.
     */
    public static class SingleRtcLiveStatusEvent {
        private RtcLiveStatusMsg mSingleRtcLiveStatusMsg;

        public static SingleRtcLiveStatusEvent obtain(RtcLiveStatusMsg bettleStatusInfoMsg) {
            SingleRtcLiveStatusEvent event = new SingleRtcLiveStatusEvent();
            event.mSingleRtcLiveStatusMsg = bettleStatusInfoMsg;
            return event;
        }

        public RtcLiveStatusMsg getSingleRtcLiveStatusMsg() {
            return mSingleRtcLiveStatusMsg;
        }
    }

    /**
     * Holds the downgrade notice separately from LiveNobleNoticeEvent below, so receivers can
     * select either kind by class alone.
     */
    public static class LiveNobleDownNoticeEvent {
        private LiveNobleDownNoticeMsg mLiveNobleDownNoticeMsg;

        public static LiveNobleDownNoticeEvent obtain(LiveNobleDownNoticeMsg liveNobleDownNoticeMsg) {
            LiveNobleDownNoticeEvent event = new LiveNobleDownNoticeEvent();
            event.mLiveNobleDownNoticeMsg = liveNobleDownNoticeMsg;
            return event;
        }

        public LiveNobleDownNoticeMsg getLiveNobleDownNoticeMsg() {
            return mLiveNobleDownNoticeMsg;
        }
    }

    public static class LiveNobleNoticeEvent {
        private LiveNobleNoticeMsg mLiveNobleNoticeMsg;

        public static LiveNobleNoticeEvent obtain(LiveNobleNoticeMsg liveNobleNoticeMsg) {
            LiveNobleNoticeEvent event = new LiveNobleNoticeEvent();
            event.mLiveNobleNoticeMsg = liveNobleNoticeMsg;
            return event;
        }

        public LiveNobleNoticeMsg getLiveNobleNoticeMsg() {
            return mLiveNobleNoticeMsg;
        }
    }

    /**
     * Pairs with RtcWishChangeEvent above: that carrier holds a WishChangeMessage, this one a
     * WishTaskCompleteMsg, and nothing links the two.
     */
    public static class WishTaskCompleteEvent {
        private WishTaskCompleteMsg mWishTaskCompleteMsg;

        public static WishTaskCompleteEvent obtain(WishTaskCompleteMsg wishTaskCompleteMsg) {
            WishTaskCompleteEvent event = new WishTaskCompleteEvent();
            event.mWishTaskCompleteMsg = wishTaskCompleteMsg;
            return event;
        }

        public WishTaskCompleteMsg getWishTaskCompleteMsg() {
            return mWishTaskCompleteMsg;
        }
    }

    /**
     * Holds a raw int rather than a boolean, and no mapping to on or off happens in this class;
     * the receiver decides what each value means.
     */
    public static class RtcRoomCrossListenStatusEvent {
        private int enableListen;

        /**
         * For example, obtain(0) and obtain(1) yield events whose getEnableListen returns 0 and 1.
         * Values such as -1 or 7 are stored and returned just as unchanged.
         */
        public static RtcRoomCrossListenStatusEvent obtain(int enable) {
            RtcRoomCrossListenStatusEvent event = new RtcRoomCrossListenStatusEvent();
            event.enableListen = enable;
            return event;
        }

        public int getEnableListen() {
            return enableListen;
        }
    }

    /**
     * The field is named mActivityRankMsg while the accessor is getActivityRankMsg and the payload
     * type is RtcActivityRankMsg.
     */
    public static class RtcActivityRankEvent {
        private RtcActivityRankMsg mActivityRankMsg;

        public static RtcActivityRankEvent obtain(RtcActivityRankMsg rtcActivityRankMsg) {
            RtcActivityRankEvent event = new RtcActivityRankEvent();
            event.mActivityRankMsg = rtcActivityRankMsg;
            return event;
        }

        public RtcActivityRankMsg getActivityRankMsg() {
            return mActivityRankMsg;

        }
    }

    /**
     * Keeps the caller's list reference. Any later add, remove or clear on that list shows through
     * getBidTankList, so a receiver may see contents that differ from those at obtain time.
     */
    public static class RtcAuctionRankChangedEvent {
        private List<BidTankTopEntity> mBidTankList;

        /**
         * An empty list is stored as empty and a null list as null, so receivers must handle both
         * before iterating.
         */
        public static RtcAuctionRankChangedEvent obtain(List<BidTankTopEntity> bidTankList) {
            RtcAuctionRankChangedEvent event = new RtcAuctionRankChangedEvent();
            event.mBidTankList = bidTankList;
            return event;
        }

        public List<BidTankTopEntity>  getBidTankList() {
            return mBidTankList;
        }
    }

    /**
     * The auction end and start messages below go in two separate carriers, so the class alone
     * tells a receiver which phase fired.
     */
    public static class RtcAuctionEndEvent {
        private RtcAuctionEndMsg mRtcAuctionEndMsg;

        public static RtcAuctionEndEvent obtain(RtcAuctionEndMsg rtcAuctionEndMsg) {
            RtcAuctionEndEvent event = new RtcAuctionEndEvent();
            event.mRtcAuctionEndMsg = rtcAuctionEndMsg;
            return event;
        }

        public RtcAuctionEndMsg getRtcAuctionEndMsg() {
            return mRtcAuctionEndMsg;
        }
    }

    public static class RtcAuctionStartEvent {
        private RtcAuctionStartMsg mRtcAuctionStartMsg;

        public static RtcAuctionStartEvent obtain(RtcAuctionStartMsg rtcAuctionStartMsg) {
            RtcAuctionStartEvent event = new RtcAuctionStartEvent();
            event.mRtcAuctionStartMsg = rtcAuctionStartMsg;
            return event;
        }

        public RtcAuctionStartMsg getRtcAuctionStartMsg() {
            return mRtcAuctionStartMsg;
        }
    }

    /**
     * Wraps the cross-room command message for battle rooms; the obtain parameter and the field
     * differ in name only.
     */
    public static class RtcBattleRoomCrossCmdEvent {
        private RtcBattleRoomCrossCmdMsg mRtcBattleRoomCrossCmdMsg;

        public static RtcBattleRoomCrossCmdEvent obtain(RtcBattleRoomCrossCmdMsg rtcBattleRoomCrossMsg) {
            RtcBattleRoomCrossCmdEvent event = new RtcBattleRoomCrossCmdEvent();
            event.mRtcBattleRoomCrossCmdMsg = rtcBattleRoomCrossMsg;
            return event;
        }

        public RtcBattleRoomCrossCmdMsg getRtcBattleRoomCrossCmdMsg() {
            return mRtcBattleRoomCrossCmdMsg;
        }
    }

    /**
     * Like the marriage events, this keeps the whole MsgPacket; the accessor is named
     * getGameShareImMsg yet returns the packet, not the GameShareImMsg inside.
     */
    public static class GameShareEvent {
        private MsgPacket<GameShareImMsg> mGameShareImMsg;

        public static GameShareEvent obtain(MsgPacket<GameShareImMsg> gameShareImMsgFromPacket) {
            GameShareEvent event = new GameShareEvent();
            event.mGameShareImMsg = gameShareImMsgFromPacket;
            return event;
        }

        public MsgPacket<GameShareImMsg> getGameShareImMsg() {
            return mGameShareImMsg;
        }
    }

    /**
     * Pairs a raw int status with a rank list. Nothing ties one to the other, so a status may
     * arrive with a null or empty list.
     */
    public static class HourRankStatusChangedEvent {
        private int mStatus;
        private List<HourRankEntity> mList;

        /**
         * For example, obtain(2, null) stores status 2 and a null list; getStatus then returns 2
         * and getList returns null.
         */
        public static HourRankStatusChangedEvent obtain(int status, List<HourRankEntity> list
        ) {
            HourRankStatusChangedEvent event = new HourRankStatusChangedEvent();
            event.mStatus = status;
            event.mList = list;
            return event;
        }

        public List<HourRankEntity> getList() {
            return mList;
        }

        public int getStatus() {
            return mStatus;
        }
    }

    /**
     * Two maps keyed by String, one per side. What the keys hold is not decided here, and both
     * maps are kept by reference, so changes the sender makes afterwards show through the getters.
     */
    public static class PkCampVipEvent {

        private Map<String, UserSimpleInfo> leftUsers;
        private Map<String, UserSimpleInfo> rightUsers;

        /**
         * Either map may be null or empty. The same map passed twice becomes both sides, because
         * no copy or check is made.
         */
        public static PkCampVipEvent obtain(
                Map<String, UserSimpleInfo> leftUsers
                , Map<String, UserSimpleInfo> rightUsers) {
            PkCampVipEvent event = new PkCampVipEvent();
            event.leftUsers = leftUsers;
            event.rightUsers = rightUsers;
            return event;
        }

        public Map<String, UserSimpleInfo> getLeftUsers() {
            return leftUsers;
        }

        public Map<String, UserSimpleInfo> getRightUsers() {
            return rightUsers;
        }
    }

    /**
     * Two raw long scores with no comparison, difference or winner worked out in this class. Built
     * with the implicit constructor, both read 0.
     */
    public static class PkCampScoreEvent {

        private long leftScore;
        private long rightScore;

        /**
         * For example, obtain(120L, 95L) gives getLeftScore 120 and getRightScore 95; negative
         * values are stored unchanged.
         */
        public static PkCampScoreEvent obtain(long leftScore
                , long rightScore) {
            PkCampScoreEvent event = new PkCampScoreEvent();
            event.leftScore = leftScore;
            event.rightScore = rightScore;
            return event;
        }

        public long getLeftScore() {
            return leftScore;
        }

        public long getRightScore() {
            return rightScore;
        }
    }

    /**
     * Carries the per-seat score change message of a battle room, separate from the side totals
     * kept in PkCampScoreEvent.
     */
    public static class PkSeatScoreChangeEvent {

        private RtcBattleRoomInScoreChangeMsg mRtcBattleRoomInScoreChangeMsg;

        public static PkSeatScoreChangeEvent obtain(RtcBattleRoomInScoreChangeMsg rtcBattleRoomInScoreChangeMsg) {
            PkSeatScoreChangeEvent pkSeatScoreChangeEvent = new PkSeatScoreChangeEvent();
            pkSeatScoreChangeEvent.mRtcBattleRoomInScoreChangeMsg = rtcBattleRoomInScoreChangeMsg;
            return pkSeatScoreChangeEvent;
        }

        public RtcBattleRoomInScoreChangeMsg getRtcBattleRoomInScoreChangeMsg() {
            return mRtcBattleRoomInScoreChangeMsg;
        }
    }

    /**
     * Carries the battle status message; the local name in obtain matches the class, but the
     * behaviour is the same as the other factories.
     */
    public static class PkBattleStatusEvent {
        private RtcBattleRoomInStatusMsg mRtcBattleRoomInStatusMsg;

        public static PkBattleStatusEvent obtain(RtcBattleRoomInStatusMsg rtcBattleRoomInStatusMsg) {
            PkBattleStatusEvent pkBattleStatusEvent = new PkBattleStatusEvent();
            pkBattleStatusEvent.mRtcBattleRoomInStatusMsg = rtcBattleRoomInStatusMsg;
            return pkBattleStatusEvent;
        }

        public RtcBattleRoomInStatusMsg getRtcBattleRoomInStatusMsg() {
            return mRtcBattleRoomInStatusMsg;
        }
    }

    /**
     * Wraps the fan-convening notice as is; a null notice is stored and returned by
     * getConveneFansNotice.
     */
    public static class RtcConveneFansNoticeEvent {
        private RtcConveneFansNotice conveneFansNotice;
        public static RtcConveneFansNoticeEvent obtain(RtcConveneFansNotice conveneFansNotice) {
            RtcConveneFansNoticeEvent conveneFansNoticeEvent = new RtcConveneFansNoticeEvent();
            conveneFansNoticeEvent.conveneFansNotice = conveneFansNotice;
            return conveneFansNoticeEvent;
        }

        public RtcConveneFansNotice getConveneFansNotice() {
            return conveneFansNotice;
        }
    }

    /**
     * The field is called messageInfo here and in SystemMessageNoticeEvent, but the types differ:
     * DispatchMsg here, SystemMsg there.
     */
    public static class DispatchCountMessageEvent {
        private DispatchMsg messageInfo;

        public static DispatchCountMessageEvent obtain(DispatchMsg messageInfo) {
            DispatchCountMessageEvent event = new DispatchCountMessageEvent();
            event.messageInfo = messageInfo;
            return event;
        }

        /**
         * The accessor name follows the payload type, not the field name messageInfo.
         */
        public DispatchMsg getDispatchMsg() {
            return messageInfo;
        }
    }

    /**
     * Last carrier in the group; like the others it stores the given SystemMsg reference without
     * checks, and getSystemMsg returns it.
     */
    public static class SystemMessageNoticeEvent {
        private SystemMsg messageInfo;

        public static SystemMessageNoticeEvent obtain(SystemMsg messageInfo) {
            SystemMessageNoticeEvent event = new SystemMessageNoticeEvent();
            event.messageInfo = messageInfo;
            return event;
        }

        public SystemMsg getSystemMsg() {
            return messageInfo;
        }
    }
}
