package com.dornera.app.audio;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.fragment.app.Fragment;

import presenter.VoiceRoomController;
import app.presenter.VoiceRoomPresenter;

import butterknife.BindView;
import com.google.gson.reflect.TypeToken;
import com.dornera.app.activity.BaseActivity;
import com.dornera.app.activity.RoomDetailFragment;
import com.dornera.app.adapter.chat.ChatAdapter;
import com.dornera.app.entity.ActivityEntity;
import com.dornera.app.entity.ChatEntity;
import com.dornera.app.entity.Constants;
import com.dornera.app.entity.GiftAnimationEntity;
import com.dornera.app.entity.GiftEntity;
import com.dornera.app.entity.LiveNoticeInfo;
import com.dornera.app.entity.LiveUserBlackMsg;
import com.dornera.app.entity.RoomInfo;
import com.dornera.app.entity.RoomInfoEntity;
import com.dornera.app.entity.RoomNoticeInfo;
import com.dornera.app.entity.RtcBossSeatMsg;
import com.dornera.app.entity.SeatInfo;
import com.dornera.app.entity.message.AdventureChangeMsg;
import com.dornera.app.entity.message.BaseImMsg;
import com.dornera.app.entity.message.LiveHeatChangeMsg;
import com.dornera.app.entity.message.LiveLotteryCommentMsg;
import com.dornera.app.entity.message.LiveNobleNoticeMsg;
import com.dornera.app.entity.message.LiveTextMsg;
import com.dornera.app.entity.message.LiveUserJoinMsg;
import com.dornera.app.entity.message.MsgPacket;
import com.dornera.app.entity.message.RoomDispatchMessage;
import com.dornera.app.entity.message.RtcBackgroundChangedMsg;
import com.dornera.app.entity.message.RtcChatEnabledChangedMsg;
import com.dornera.app.entity.message.RtcCountDownMsg;
import com.dornera.app.entity.message.RtcExitSeatMsg;
import com.dornera.app.entity.message.RtcFacialMsg;
import com.dornera.app.entity.message.RtcGiftNoticeMsg;
import com.dornera.app.entity.message.RtcGiftSettleMsg;
import com.dornera.app.entity.message.RtcLeaveSeatMsg;
import com.dornera.app.entity.message.RtcLoveChoseMsg;
import com.dornera.app.entity.message.RtcLoveNoticeMsg;
import com.dornera.app.entity.message.RtcLoveStageChangedMsg;
import com.dornera.app.entity.message.RtcMicDisabledMsg;
import com.dornera.app.entity.message.RtcMicFreeChangedMsg;
import com.dornera.app.entity.message.RtcMicSilencedMsg;
import com.dornera.app.entity.message.RtcQueueJoinMsg;
import com.dornera.app.entity.message.RtcQueueLeaveMsg;
import com.dornera.app.entity.message.RtcRoleChangedMsg;
import com.dornera.app.entity.message.RtcRoomLockedMsg;
import com.dornera.app.entity.message.RtcRoomWishMsg;
import com.dornera.app.entity.message.RtcScoreChangedMsg;
import com.dornera.app.entity.message.RtcScoreEnabledChangedMsg;
import com.dornera.app.entity.message.RtcSeatLockMsg;
import com.dornera.app.entity.message.RtcSitSeatMsg;
import com.dornera.app.entity.message.RtcVipSeatMsg;
import com.dornera.app.entity.message.TurntableLotteryMsg;
import com.dornera.app.fragment.LuckyFragment;
import com.dornera.app.global.App;
import com.dornera.app.global.AppEngine;
import com.dornera.app.helper.APIHelper;
import com.dornera.app.service.RtcRoomService;
import com.dornera.app.widget.DoubleClickNoticeLayout;
import com.dornera.app.widget.EnterLayout;
import com.dornera.app.widget.LiveNoticeLayout;
import com.dornera.app.widget.MarqueeNoticeLayout;
import com.dornera.app.widget.MarqueePagLayout;
import com.dornera.app.widget.PkFloatView;
import com.dornera.app.widget.PkSettlementDialog;
import com.dornera.app.widget.RoomBottomLayout;
import com.dornera.app.widget.RoomTopLayout;
import com.dornera.app.widget.animation.AnimationInfo;
import com.dornera.app.widget.animation.AnimationView;
import com.tencent.bugly.crashreport.CrashReport;
import com.wangcheng.olive.R;

import org.greenrobot.eventbus.EventBus;

import util.ResourceUtils;
import app.util2.SpUtils;
import java.util.List;

import formatter.SeatContentFormatter;
import app.common.MainDialogUtils;
import app.common.GiftCache;
import x.lib.eventbus.XEvent;
import x.lib.task.BackgroundTasks;
import x.lib.utils.XJSONUtils;
import x.lib.utils.XLog;
import app.user.DataCallback;

public abstract class RtcRoomActivity extends BaseActivity implements VoiceRoomController {


    @BindView(R.id.room_top)
    public RoomTopLayout mRoomTopLayout;

    @BindView(R.id.room_marquee_notice)
    public MarqueeNoticeLayout mMarqueeNoticeLayout;

    @BindView(R.id.room_combo_notice)
    public DoubleClickNoticeLayout mDoubleClickNoticeLayout;

    /**
     * 贵族等级的通知面板
     */
    @BindView(R.id.room_noble_notice)
    public LiveNoticeLayout mNobleNoticeLayout;

    @BindView(R.id.room_marquee_page_notice)
    public MarqueePagLayout mMarqueePagLayout;

    @BindView(R.id.room_enter)
    public EnterLayout mEnterLayout;

    @BindView(R.id.room_animation_mount)
    public AnimationView mMountAnimationView;

    @BindView(R.id.room_bottom)
    public RoomBottomLayout mRoomBottomLayout;

    @BindView(R.id.room_pk_float)
    public PkFloatView mPkFloatView;

    @BindView(R.id.room_dispatch_iv)
    public ImageView mIvRoomDispatchIv;
    @BindView(R.id.tv_dispatch_order_num)
    public TextView mTvDispatchOrderNum;

    public String roomId;
    public RoomInfo roomInfo;
    public VoiceRoomPresenter roomPresenter;
    public String ownerId;
    public String currentUserId;
    /**
     * Set by role change messages. When a role is removed, it falls back to 1.
     */
    public int userRole;

    public ChatAdapter chatAdapter;

    public PkSettlementDialog pkSettlementDialog;

    public RoomInfoEntity roomInfoEntity;

    /**
     * Indexed by seat number. Check an index with isSeatIndexValid before using get.
     */
    public List<SeatInfo> seatList;

    public boolean autoStartEnabled = false;
    public boolean rtcReady;
    public boolean hasPendingChange = false;
    public int dispatchCount;
    public List<ActivityEntity> activityList;
    /**
     * Changed only by queue join and leave messages about the current user.
     */
    public boolean inQueue;
    public RoomDetailFragment roomDetailFragment;


    public LuckyFragment luckyFragment;

    public String lotteryReward;



    @SuppressLint("CheckResult")
    public final void handleImMessage(String message, boolean sendSuccess, String uid) throws Exception {
        // Messages that arrive before roomInfo is set are dropped. In production the drop is
        // reported to Bugly. The try/catch keeps a reporting failure from reaching the caller.
        if (roomInfo == null) {
            if (AppEngine.isProduction()) {
                try {
                    CrashReport.postCatchedException(new Throwable("融云消息--->mRoomInfo为空"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return;
        }
        MsgPacket<BaseImMsg> data = XJSONUtils.fromJson(message, new TypeToken<MsgPacket<BaseImMsg>>() {
        }.getType());
        // Unparseable JSON yields null and the message is ignored.
        if (data == null) {
            return;
        }
        if (data.getSenderProfile() != null) {
            data.getSenderProfile().setProfileString(data.getSenderProfile().getProfileString());
        }
        switch (data.getMsg().getType()) {
            case "live:msg:text":
                final MsgPacket<LiveTextMsg> imData = XJSONUtils.fromJson(message, new TypeToken<MsgPacket<LiveTextMsg>>() {
                }.getType());
                // An empty target id means the text is not scoped to a room. A non-empty one must
                // equal roomId, or the message is dropped.
                if (!TextUtils.isEmpty(imData.getTargetId()) && !imData.getTargetId().equals(roomId)) {
                    return;
                }
                ChatEntity chatEntity = new ChatEntity();
                chatEntity.setUid(uid);
                chatEntity.setType("live:msg:text");
                chatEntity.setMessage(imData.getMsg().getText());
                chatEntity.setUserProfile(data.getSenderProfile());
                chatEntity.setMentionUserId(imData.getMsg().getMentionUserId());
                chatEntity.setMentionProfile(data.getMentionProfile());
                //senderId 为 0 但 userprofile 有信息时，取 profile 中的 userId
                if (data.getSenderId() == 0 && data.getSenderProfile() != null) {
                    chatEntity.setUserId(data.getSenderProfile().getUserId());
                } else {
                    chatEntity.setUserId(String.valueOf(data.getSenderId()));
                }

                chatEntity.setRtc(true);
                addChatMessage(chatEntity, imData.getMsg());
                break;

            default:
                // From here on every message type is dropped when sendSuccess is true, so inside
                // the inner switch sendSuccess is always false. Only "live:msg:text" above is
                // handled for both values.
                if (sendSuccess) {
                    return;
                }
                switch (data.getMsg().getType()) {
                    case "rtc:turntable:lottery": {
                        final MsgPacket<TurntableLotteryMsg> lotteryData = XJSONUtils.fromJson(message, new TypeToken<MsgPacket<TurntableLotteryMsg>>() {
                        }.getType());
                        // The reward is kept and lotteryResultRunnable is delayed by the message's
                        // animation duration only when the lucky fragment is absent or hidden. The
                        // result event below is posted in both cases.
                        Fragment fragment = luckyFragment;
                        if (fragment == null || !fragment.isVisible()) {
                            lotteryReward = lotteryData.getMsg().getLotteryReward();
                            BackgroundTasks.getInstance().postDelayed(lotteryResultRunnable, lotteryData.getMsg().getAnimationDuration());
                        }
                        EventBus.getDefault().post(new XEvent("TURNTABLE_LOTTERY_RESULT", Integer.valueOf(lotteryData.getMsg().getLotteryResult())));
                    }
                    break;
                    case "live:user:forbidden": {
                        ChatEntity entity = new ChatEntity("live:user:forbidden");
                        entity.setUserProfile(data.getSenderProfile());
                        entity.setUserId(String.valueOf(data.getSenderId()));
                        addChatMessage(entity, data.getMsg());
                    }
                    break;
                    case "live:word:forbidden": {
                        ChatEntity entity = new ChatEntity("live:word:forbidden");
                        entity.setUserProfile(data.getSenderProfile());
                        entity.setUserId(String.valueOf(data.getSenderId()));
                        addChatMessage(entity, data.getMsg());
                    }
                    break;
                    case "rtc:love:stage:changed":
                        // The seat info reload starts on the calling thread, before the stage is
                        // applied on the UI thread.
                        roomPresenter.loadSeatInfo(roomId);

                        final MsgPacket<RtcLoveStageChangedMsg> imLoveData = XJSONUtils.fromJson(message, new TypeToken<MsgPacket<RtcLoveStageChangedMsg>>() {
                        }.getType());

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                onRoomModeChanged(imLoveData.getMsg().getStage());
                                // The love match list is passed on only at stage 5, and only when
                                // the list is non-null.
                                if (imLoveData.getMsg().getStage() == 5 && imLoveData.getMsg().getLoveMatchList() != null) {
                                    onLoveMathUpdated(imLoveData.getMsg().getLoveMatchList());
                                }
                            }
                        });
                        break;
                    case "rtc:love:chose":
                        final MsgPacket<RtcLoveChoseMsg> imLoveChoseData = XJSONUtils.fromJson(message, new TypeToken<MsgPacket<RtcLoveChoseMsg>>() {
                        }.getType());
                        runOnUiThread(() -> {
                            onLoveChoseMsg(imLoveChoseData);
                        });
                        break;
                    case "rtc:exit:seat":

                        final MsgPacket<RtcExitSeatMsg> imExitSeatData = XJSONUtils.fromJson(message, new TypeToken<MsgPacket<RtcExitSeatMsg>>() {
                        }.getType());
                        // An empty room id in the message is accepted. A non-empty one must match
                        // this room.
                        if (!TextUtils.isEmpty(imExitSeatData.getMsg().getRoomId()) && !imExitSeatData.getMsg().getRoomId().equals(roomId)) {
                            return;
                        }
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                removeSeat(imExitSeatData.getMsg().getSeatNo());
                                onRefreshDone();
                            }
                        });
                        // The seat index and queue state are cleared at once on this thread,
                        // before the posted seat removal has run.
                        roomPresenter.setSeatIndex(null);
                        roomPresenter.setAudioQueueState(false);
                        break;
                    case "rtc:skill:order:room:change": {
                        final MsgPacket<RoomDispatchMessage> dispatchData = XJSONUtils.fromJson(message, new TypeToken<MsgPacket<RoomDispatchMessage>>() {
                        }.getType());
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (dispatchData.getMsg() != null) {
                                    mIvRoomDispatchIv.setVisibility(View.VISIBLE);
                                    // A count of 0 hides the number badge but keeps the dispatch
                                    // icon visible.
                                    mTvDispatchOrderNum.setVisibility(dispatchData.getMsg().getOrderCount() == 0 ? View.GONE : View.VISIBLE);
                                    mTvDispatchOrderNum.setText(String.valueOf(dispatchData.getMsg().getOrderCount()));
                                }
                            }
                        });
                    }
                    break;
                    case "rtc:background:changed":
                        final MsgPacket<RtcBackgroundChangedMsg> backGroundData = XJSONUtils.fromJson(message, new TypeToken<MsgPacket<RtcBackgroundChangedMsg>>() {
                        }.getType());

                        // Every background field from the message is copied into roomInfo before
                        // the display is chosen.
                        roomInfo.setBackgroundId(backGroundData.getMsg().getBackgroundId());
                        roomInfo.setBackgroundName(backGroundData.getMsg().getBackgroundName());
                        roomInfo.setBackgroundUrl(backGroundData.getMsg().getBackgroundUrl());
                        roomInfo.setBackgroundIsDynamic(backGroundData.getMsg().getBackgroundIsDynamic());
                        roomInfo.setDynamicFile(backGroundData.getMsg().getDynamicFile());
                        // The dynamic file is shown as video when it ends in exactly "mp4" or
                        // "MP4"; other letter cases fall through. Otherwise a dynamic flag of 1
                        // with a file plays it as animation. In every other case the static
                        // background URL is used. The choice reads roomInfoEntity.getRoom(), not
                        // the roomInfo fields set just above.
                        if (!TextUtils.isEmpty(roomInfoEntity.getRoom().getDynamicFile()) && (roomInfoEntity.getRoom().getDynamicFile().endsWith("mp4") || roomInfoEntity.getRoom().getDynamicFile().endsWith("MP4"))) {
                            showRoomBackground(roomInfoEntity.getRoom().getDynamicFile(), false, true);
                        } else if (roomInfo.getBackgroundIsDynamic() == 1 && !TextUtils.isEmpty(roomInfoEntity.getRoom().getDynamicFile())) {
                            showRoomBackground(roomInfoEntity.getRoom().getDynamicFile(), true, false);
                        } else {
                            showRoomBackground(roomInfoEntity.getRoom().getBackgroundUrl(), false, false);
                        }

                        break;
                    case "rtc:seat:update":
                        roomPresenter.loadSeatList(roomId, null);
                        break;
                    case "rtc:sit:seat":
                        //发送消息的群id和解析出来的RoomId对比，如果不对就滤过消息
                        if (!data.getGroupId().equals(roomId)) {
                            return;
                        }
                        final MsgPacket<RtcSitSeatMsg> imSitSeatData = XJSONUtils.fromJson(message, new TypeToken<MsgPacket<RtcSitSeatMsg>>() {
                        }.getType());


                        ChatEntity chatSeatEntity = new ChatEntity();
                        chatSeatEntity.setType("rtc:sit:seat");
                        // Room type 303 formats seat text with the hall formatter. Other types
                        // pass whether the seat is a boss seat.
                        if (roomInfo.getRoomType() == 303) {
                            //聊天信息提示有点不一样
                            chatSeatEntity.setMessage(SeatContentFormatter.formatHallSeat(imSitSeatData.getMsg().getSeatNo()));
                        } else {
                            chatSeatEntity.setMessage(SeatContentFormatter.formatSeat(imSitSeatData.getMsg().getSeatNo(), hasBossSeat(imSitSeatData.getMsg().getSeatNo())));
                        }
                        chatSeatEntity.setUserProfile(data.getSenderProfile());
                        chatSeatEntity.setUserId(String.valueOf(data.getSenderId()));

                        addChatMessage(chatSeatEntity, imSitSeatData.getMsg());

                        // The follow-up work waits for the reloaded seat list. If the current user
                        // took the seat, the presenter's seat index is set before publishing is
                        // turned on and toggleMic is called with 1.
                        roomPresenter.loadSeatList(roomId, new DataCallback<List<SeatInfo>>() {
                            @Override
                            public void data(List<SeatInfo> data) {
                                onMarrySeatsChanged(imSitSeatData.getMsg().getSeatNo(), data);
                                if (imSitSeatData.getMsg().getUser().getUserId().equals(currentUserId)) {
                                    // The PK float is marked as host seat only for seat 0, and
                                    // only while it is visible.
                                    if (imSitSeatData.getMsg().getSeatNo() == 0 && mPkFloatView.getVisibility() == View.VISIBLE) {
                                        mPkFloatView.setHostSeat(true);
                                    }
                                    roomPresenter.setSeatIndex(imSitSeatData.getMsg().getSeatNo());
                                    roomPresenter.setAudioQueueState(true);
                                    roomPresenter.setRtcPublishing(true);
                                    roomPresenter.toggleMic(roomId, 1);
                                    EventBus.getDefault().post(new XEvent("SHEET_CLOSE", null));
                                }

                            }
                        });
                        // The room count reload is skipped when roomMicFree is 1.
                        if (roomInfo.getRoomMicFree() != 1) {
                            roomPresenter.loadRoomCount(roomId);
                        }
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                onSeatUserUpdated(imSitSeatData.getMsg().getSeatNo(), imSitSeatData.getMsg().getUser());
                            }
                        });

                        break;
                    case "rtc:queue:join": {

                        EventBus.getDefault().post(new XEvent("rtc:queue:join", null));

                        MsgPacket<RtcQueueJoinMsg> rtcQueueData = XJSONUtils.fromJson(message, new TypeToken<MsgPacket<RtcQueueJoinMsg>>() {
                        }.getType());

                        // inQueue tracks only the current user. Other users' joins just refresh
                        // the count.
                        if (rtcQueueData.getMsg().getUserId().equals(currentUserId)) {
                            inQueue = true;
                        }
                        roomPresenter.loadRoomCount(roomId);
                    }
                    break;

                    case "rtc:queue:leave": {
                        EventBus.getDefault().post(new XEvent("rtc:queue:leave", null));

                        MsgPacket<RtcQueueLeaveMsg> rtcQueueData = XJSONUtils.fromJson(message, new TypeToken<MsgPacket<RtcQueueLeaveMsg>>() {
                        }.getType());
                        if (rtcQueueData.getMsg().getUserId().equals(currentUserId)) {
                            inQueue = false;
                        }
                        roomPresenter.loadRoomCount(roomId);
                    }
                    break;
                    case "rtc:queue:clear":
                        EventBus.getDefault().post(new XEvent("rtc:queue:clear", null));
                        roomPresenter.loadRoomCount(roomId);
                        break;
                    case "rtc:leave:seat":

                        // Same group check as rtc:sit:seat.
                        if (!data.getGroupId().equals(roomId)) {
                            return;
                        }

                        final MsgPacket<RtcLeaveSeatMsg> imLeaveSeatData = XJSONUtils.fromJson(message, new TypeToken<MsgPacket<RtcLeaveSeatMsg>>() {
                        }.getType());

                        ChatEntity chatLeaveSeatEntity = new ChatEntity();
                        chatLeaveSeatEntity.setType("rtc:leave:seat");
                        if (roomInfo.getRoomType() == 303) {
                            //聊天信息提示有点不一样
                            chatLeaveSeatEntity.setMessage(SeatContentFormatter.formatHallSeat(imLeaveSeatData.getMsg().getSeatNo()));
                        } else {
                            chatLeaveSeatEntity.setMessage(SeatContentFormatter.formatSeat(imLeaveSeatData.getMsg().getSeatNo(), hasBossSeat(imLeaveSeatData.getMsg().getSeatNo())));
                        }
                        chatLeaveSeatEntity.setUserProfile(data.getSenderProfile());
                        chatLeaveSeatEntity.setUserId(String.valueOf(data.getSenderId()));

                        addChatMessage(chatLeaveSeatEntity, imLeaveSeatData.getMsg());
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The PK host flag is cleared whenever the current user leaves any
                                // seat, not only seat 0.
                                if (imLeaveSeatData.getMsg().getUserId().equals(currentUserId)) {
                                    mPkFloatView.setHostSeat(false);
                                }
                                removeSeat(imLeaveSeatData.getMsg().getSeatNo());
                            }
                        });

                        break;
                    case "rtc:gift:notice":
                        final MsgPacket<RtcGiftNoticeMsg> imGiftData = XJSONUtils.fromJson(message, new TypeToken<MsgPacket<RtcGiftNoticeMsg>>() {
                        }.getType());
                        GiftEntity giftEntity = GiftCache.getInstance().getGift(imGiftData.getMsg().getGiftId());
                        // On a gift cache miss the gift is fetched first. GiftNoticeCallback
                        // continues with the packet and the sendSuccess flag.
                        if (giftEntity == null) {
                            APIHelper.newBuilder(mContext).callback(new GiftNoticeCallback(this, imGiftData, sendSuccess)).showLoading(false).build().getGiftInfo(imGiftData.getMsg().getGiftId());
                        } else {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // A float-screen animation id greater than 0 routes the gift
                                    // to the combo notice layout. Null or 0 goes to
                                    // sendGiftNotice.
                                    if (imGiftData.getMsg().getFloatScreenAnimationId() != null && imGiftData.getMsg().getFloatScreenAnimationId() > 0 && !sendSuccess) {
                                        mDoubleClickNoticeLayout.put(imGiftData.getMsg());
                                    } else {
                                        sendGiftNotice(RtcRoomActivity.this, imGiftData, giftEntity, sendSuccess);
                                    }

                                }
                            });
                        }
                        break;
                    case "rtc:gift:settle":
                        // Same group check as rtc:sit:seat.
                        if (!data.getGroupId().equals(roomId)) {
                            return;
                        }
                        final MsgPacket<RtcGiftSettleMsg> imGiftSettleData = XJSONUtils.fromJson(message, new TypeToken<MsgPacket<RtcGiftSettleMsg>>() {
                        }.getType());
                        GiftEntity giftSettleEntity = GiftCache.getInstance().getGift(imGiftSettleData.getMsg().getGiftId());

                        // On a cache miss the settle is finished after the gift fetch through
                        // dispatchGiftSettle. A fetch error drops this settle, because the error
                        // callback does nothing.
                        if (giftSettleEntity == null) {
                            APIHelper.newBuilder(mContext).callback(new APIHelper.ResultCallback<GiftEntity>() {
                                @Override
                                public void onNext(GiftEntity data) {
                                    dispatchGiftSettle(RtcRoomActivity.this, imGiftSettleData, data, sendSuccess);
                                }

                                @Override
                                public void error(Throwable e) {

                                }
                            }).showLoading(false).build().getGiftInfo(imGiftSettleData.getMsg().getGiftId());
                        } else {
                            // On a cache hit the settle is handled directly, on the calling
                            // thread.
                            handleGiftSettle(imGiftSettleData, giftSettleEntity, sendSuccess);
                        }
                        break;

                    case "live:user:join":
                        //发送消息的群id和解析出来的RoomId对比，如果不对就滤过消息
                        if (!data.getGroupId().equals(roomId)) {
                            return;
                        }
                        final MsgPacket<LiveUserJoinMsg> imJoinData = XJSONUtils.fromJson(message, new TypeToken<MsgPacket<LiveUserJoinMsg>>() {
                        }.getType());
                        // The welcome text is copied into the sender profile before the chat entry
                        // and the enter banner read it.
                        if (data.getSenderProfile() != null) {
                            data.getSenderProfile().setWelcome(imJoinData.getMsg().getWelcome());
                        }

                        ChatEntity chatJoinEntity = new ChatEntity();
                        chatJoinEntity.setType("live:user:join");
                        chatJoinEntity.setUserProfile(data.getSenderProfile());
                        chatJoinEntity.setUserId(String.valueOf(data.getSenderId()));
                        addChatMessage(chatJoinEntity, imJoinData.getMsg());

                        // The fans plate is cleared before each entrant is queued.
                        mEnterLayout.setFansPlate(null);
                        mEnterLayout.put(data.getSenderProfile());

                        if (imJoinData.getMsg().getMounts() != null && !TextUtils.isEmpty(String.valueOf(imJoinData.getMsg().getMounts().getAnimationId()))) {

                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // The mount animation is checked against
                                    // Constants.isRtcMountAnimOpen when the runnable runs, not
                                    // when the message arrives.
                                    if(Constants.isRtcMountAnimOpen){
                                        mMountAnimationView.putAnimation(new AnimationInfo(String.valueOf(imJoinData.getMsg().getMounts().getAnimationId())));
                                    }
                                }
                            });
                        }
                        break;
                    case "live:nobility:notice":


                        final MsgPacket<LiveNobleNoticeMsg> imNobilityNoticeData = XJSONUtils.fromJson(message, new TypeToken<MsgPacket<LiveNobleNoticeMsg>>() {
                        }.getType());
                        XLog.e("LIVE_NOBILITY_NOTICE msg = " + message);
                        // The callbacks are reset for every nobility notice, even one whose body
                        // is null.
                        runOnUiThread(this::resetRoomControllerCallbacks);

                        if (imNobilityNoticeData.getMsg() == null) return;


                        // Only animate type 0 produces a marquee notice. Other types are parsed
                        // and then ignored.
                        if (imNobilityNoticeData.getMsg().getAnimateType() == 0) {
                            //创建消息对象
                            RoomNoticeInfo notice = new RoomNoticeInfo("live:nobility:notice", imNobilityNoticeData.getMsg().getNoticeContent());
                            notice.setUserName(imNobilityNoticeData.getMsg().getUserName());
                            notice.setUserAvatar(imNobilityNoticeData.getMsg().getUserAvatar());
                            notice.setAnimationId(imNobilityNoticeData.getMsg().getAnimateId());

                            //查找本地是否有礼物动画
                            GiftAnimationEntity animateEntity = GiftCache.getInstance().getGiftAnimation(String.valueOf(imNobilityNoticeData.getMsg().getAnimateId()));
                            // On a cache miss the notice is still shown, only without an animation
                            // file or type.
                            if (animateEntity != null) {
                                XLog.e("animateEntity.getAnimationFile() = " + animateEntity.getAnimationFile());
                                notice.setAnimationFile(animateEntity.getAnimationFile());
                                notice.setAnimationType(animateEntity.getAnimationFormat());
                            }
                            runOnUiThread(() -> showMarqueeNotice(notice));
                        }
                        break;

                    case "live:noble:notice":

                        final MsgPacket<LiveNobleNoticeMsg> imNobleNoticeData = XJSONUtils.fromJson(message, new TypeToken<MsgPacket<LiveNobleNoticeMsg>>() {
                        }.getType());
                        if (imNobleNoticeData.getMsg() == null) {
                            return;
                        }
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mNobleNoticeLayout.put(new LiveNoticeInfo("live:noble:notice", imNobleNoticeData.getMsg().getNoticeContent(), imNobleNoticeData.getMsg().getNobleLevel().intValue()));
                            }
                        });

                        break;
                    case "rtc:vip:seat":
                        final MsgPacket<RtcVipSeatMsg> imVipSeatData = XJSONUtils.fromJson(message, new TypeToken<MsgPacket<RtcVipSeatMsg>>() {
                        }.getType());
                        // A visible value of 1 maps to true; any other value maps to false.
                        onVoiceStateChanged(imVipSeatData.getMsg().getVisible() == 1);

                        break;
                    case "rtc:winner:exhibition:notice":
                        MsgPacket<RtcRoomWishMsg> rtcRoomWishNoticeData = XJSONUtils.fromJson(message, new TypeToken<MsgPacket<RtcRoomWishMsg>>() {
                        }.getType());
                        if (rtcRoomWishNoticeData == null) {
                            return;
                        }
                        RtcRoomWishMsg baseEntity = rtcRoomWishNoticeData.getMsg();
                        if (baseEntity == null) {
                            return;
                        }

                        if (baseEntity.getNoticeType() == null) {
                            //没有消息类型时按 3 处理
                            baseEntity.setNoticeType(3);
                        }

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // noticeType decides where a wish notice goes. 2 and 3 go to the
                                // marquee. 1 and 3 go to chat. The marquee runnable is posted
                                // before the room check below, so the marquee shows wishes from
                                // any room. The chat entry is added only when the room id matches.
                                if (!sendSuccess && (baseEntity.getNoticeType() == 3 || baseEntity.getNoticeType() == 2)) {
                                    mMarqueePagLayout.put(rtcRoomWishNoticeData.getMsg());
                                }
                            }
                        });

                        if (!TextUtils.equals(roomId, baseEntity.getRoomId())) {
                            return;
                        }

                        if (baseEntity.getNoticeType() == 3 || baseEntity.getNoticeType() == 1) {
                            ChatEntity entity = new ChatEntity();
                            entity.setType("rtc:winner:exhibition:notice");
                            entity.setReceiveUserName(baseEntity.getReceiveUserName());
                            entity.setSendUserName(baseEntity.getSendUserName());
                            entity.setGiftName(baseEntity.getGiftName());
                            entity.setGiftIcon(baseEntity.getGiftIcon());
                            addChatMessage(entity, baseEntity);
                        }

                        break;
                    case "live:lottery:comment":
                        final MsgPacket<LiveLotteryCommentMsg> notify = XJSONUtils.fromJson(message, new TypeToken<MsgPacket<LiveLotteryCommentMsg>>() {
                        }.getType());

                        // Same split as the wish notice: types 2 and 3 go to the marquee, 1 and 3
                        // go to chat. For example, type 3 with the filter on still shows the
                        // marquee but adds no chat entry.
                        if (notify.getMsg().getNoticeType() == 2 || notify.getMsg().getNoticeType() == 3) {
                            RoomNoticeInfo notice = new RoomNoticeInfo("live:lottery:comment", notify.getMsg().getContent());
                            notice.setUrl(notify.getMsg().getActivityUrl());
                            notice.setSenderUserName(notify.getMsg().getUserName());
                            notice.setUserAvatar(notify.getMsg().getUserAvatar());
                            notice.setGiftName(notify.getMsg().getRewardName());
                            notice.setGiftValue(notify.getMsg().getRewardValue());
                            notice.setGiftQuantity(notify.getMsg().getQuantity());
                            notice.setPriceType(notify.getMsg().getPriceType());
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    mMarqueeNoticeLayout.put(notice);
                                }
                            });
                        }
                        // 过滤礼物消息
                        if ((Boolean) SpUtils.get(mContext, "IS_FILLTER_MESSAGE", Boolean.FALSE)) {
                            return;
                        }

                        if (notify.getMsg().getNoticeType() == 1 || notify.getMsg().getNoticeType() == 3) {
                            ChatEntity entity = new ChatEntity("live:lottery:comment");
                            entity.setUserProfile(data.getSenderProfile());
                            entity.setNoticeType(notify.getMsg().getNoticeType());
                            entity.setUserName(notify.getMsg().getUserName());
                            entity.setActivityName(notify.getMsg().getActivityName());
                            entity.setActivityIcon(notify.getMsg().getActivityIcon());
                            entity.setActivityUrl(notify.getMsg().getActivityUrl());
                            entity.setQuantity(notify.getMsg().getQuantity());
                            entity.setRewardName(notify.getMsg().getRewardName());
                            entity.setRewardValue(notify.getMsg().getRewardValue());
                            entity.setPriceType(notify.getMsg().getPriceType());
                            entity.setUserId(String.valueOf(data.getSenderId()));
                            addChatMessage(entity, notify.getMsg());
                        }
                        break;
                    case "rtc:love:notice":
                        MsgPacket<RtcLoveNoticeMsg> rtcLoveNoticeData = XJSONUtils.fromJson(message, new TypeToken<MsgPacket<RtcLoveNoticeMsg>>() {
                        }.getType());
                        // The love_math format receives three names in this order: red user, blue
                        // user, room name.
                        RoomNoticeInfo notice = new RoomNoticeInfo("rtc:love:notice",
                                String.format(getString(R.string.love_math), rtcLoveNoticeData.getMsg().getRtcLoveMatch().getRedUserName(),
                                        rtcLoveNoticeData.getMsg().getRtcLoveMatch().getBlueUserName(), rtcLoveNoticeData.getMsg().getRoomName()));
                        notice.setRoomId(rtcLoveNoticeData.getMsg().getRoomId());
                        notice.setRoomName(rtcLoveNoticeData.getMsg().getRoomName());
                        notice.setRedUserName(rtcLoveNoticeData.getMsg().getRtcLoveMatch().getRedUserName());
                        notice.setBlueUserName(rtcLoveNoticeData.getMsg().getRtcLoveMatch().getBlueUserName());
                        runOnUiThread(() -> showRoomNotice(notice));
                        break;
                    case "rtc:count:down":
                        final MsgPacket<RtcCountDownMsg> rtcCountDownMsgData = XJSONUtils.fromJson(message, new TypeToken<MsgPacket<RtcCountDownMsg>>() {
                        }.getType());
                        // Dropped when the body is missing or the seat list is not loaded yet.
                        if (rtcCountDownMsgData.getMsg() == null || seatList == null) {
                            return;
                        }
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The index is checked inside the runnable, against seatList as it
                                // is when the runnable runs. The null check above only covers the
                                // moment of posting.
                                if (!isSeatIndexValid(rtcCountDownMsgData.getMsg().getSeatNo())) {
                                    return;
                                }
                                seatList.get(rtcCountDownMsgData.getMsg().getSeatNo()).setCountDownSeconds(rtcCountDownMsgData.getMsg().getSeconds());
                                onSeatPositionChanged(rtcCountDownMsgData.getMsg().getSeatNo(),rtcCountDownMsgData.getMsg().getSeconds());
                            }
                        });
                        break;
                    case "live:user:black":
                        MsgPacket<LiveUserBlackMsg> blackEntity = XJSONUtils.fromJson(message, new TypeToken<MsgPacket<LiveUserBlackMsg>>() {
                        }.getType());
                        ChatEntity blackInfo = new ChatEntity("live:user:black");
                        blackInfo.setUserProfile(data.getSenderProfile());
                        blackInfo.setUserId(String.valueOf(data.getSenderId()));
                        if (blackEntity.getMsg() != null) {
                            blackInfo.setMasterUserId(blackEntity.getMsg().getMasterUserId());
                            blackInfo.setMasterUserName(blackEntity.getMsg().getMasterUserName());
                        }
                        addChatMessage(blackInfo, data.getMsg());
                        // The sender id is taken as the removed user. The removal event is posted
                        // for every such message.
                        EventBus.getDefault().post(new XEvent("REMOVE_ROOM_SUCCESS", String.valueOf(data.getSenderId())));
                        // When the current user is the one removed, the presenter and
                        // RtcRoomService are stopped before the hint dialog appears. The activity
                        // finishes only when the dialog is dismissed. A missing message body shows
                        // an empty master name.
                        if (String.valueOf(data.getSenderId()).equals(currentUserId)) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    roomPresenter.onDestroy();
                                    App.getInstance().stopService(new Intent(mContext, RtcRoomService.class));
                                    MainDialogUtils.showHintDialog(mContext, getString(R.string.live_black_word_self, blackEntity.getMsg() == null ? "" : blackEntity.getMsg().getMasterUserName()), false, dialog -> {
                                        dialog.dismiss();
                                        finish();
                                    });
                                }
                            });
                        }
                        break;
                    case "rtc:mic:disabled":
                        final MsgPacket<RtcMicDisabledMsg> rtcMicDisableData = XJSONUtils.fromJson(message, new TypeToken<MsgPacket<RtcMicDisabledMsg>>() {
                        }.getType());
                        // The index is checked and the seat is changed on the calling thread. Only
                        // the redraw is posted to the UI thread.
                        if (!isSeatIndexValid(rtcMicDisableData.getMsg().getSeatNo())) {
                            return;
                        }
                        SeatInfo seatInfo1 = seatList.get(rtcMicDisableData.getMsg().getSeatNo());
                        seatInfo1.setMicDisabled(rtcMicDisableData.getMsg().getDisabled());
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                onSeatInfoChanged(seatInfo1);
                            }
                        });
                        // Publishing is updated only when the change hits the seat the presenter
                        // holds for this user. It is set true when the seat is either disabled or
                        // silenced, each flag being 1.
                        if (roomPresenter.getSeatIndex() != null && rtcMicDisableData.getMsg().getSeatNo().intValue() == roomPresenter.getSeatIndex().intValue()) {
                            roomPresenter.setRtcPublishing(seatInfo1.getMicDisabled() == 1 || seatInfo1.getMicSilenced() == 1);
                        }
                        break;
                    case "rtc:mic:silenced":
                        final MsgPacket<RtcMicSilencedMsg> rtcMicSilencedData = XJSONUtils.fromJson(message, new TypeToken<MsgPacket<RtcMicSilencedMsg>>() {
                        }.getType());
                        if (!isSeatIndexValid(rtcMicSilencedData.getMsg().getSeatNo())) {
                            return;
                        }
                        SeatInfo seatInfo = seatList.get(rtcMicSilencedData.getMsg().getSeatNo());
                        seatInfo.setMicSilenced(rtcMicSilencedData.getMsg().getSilenced());
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                // The mic button and the publishing state change only when the
                                // silenced seat belongs to the current user. The seat redraw runs
                                // for every seat.
                                if (seatInfo.getUser() != null && seatInfo.getUser().getUserId().equals(currentUserId)) {
                                    mRoomBottomLayout.setMacSelected(rtcMicSilencedData.getMsg().getSilenced() == 1);
                                    roomPresenter.setRtcPublishing(rtcMicSilencedData.getMsg().getSilenced() == 1);
                                }
                                onSeatInfoChanged(seatInfo);
                            }
                        });

                        break;
                    case "rtc:seat:lock":
                        final MsgPacket<RtcSeatLockMsg> rtcSeatLockData = XJSONUtils.fromJson(message, new TypeToken<MsgPacket<RtcSeatLockMsg>>() {
                        }.getType());
                        if (!isSeatIndexValid(rtcSeatLockData.getMsg().getSeatNo())) {
                            return;
                        }
                        SeatInfo seatInfo2 = seatList.get(rtcSeatLockData.getMsg().getSeatNo());
                        seatInfo2.setSeatLocked(rtcSeatLockData.getMsg().getLocked());
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                onSeatInfoUpdate(seatInfo2);
                            }
                        });
                        break;

                    case "rtc:change:se":
                        final MsgPacket<RtcScoreEnabledChangedMsg> rtcScoreEnabledChangedData = XJSONUtils.fromJson(message, new TypeToken<MsgPacket<RtcScoreEnabledChangedMsg>>() {
                        }.getType());
                        runOnUiThread(() -> {
                            onScoreEnabledChanged(rtcScoreEnabledChangedData);
                        });

                        break;
                    case "rtc:score:changed":
                        // Score changes are ignored while roomPkIsOpen is 1.
                        if (roomInfo.getRoomPkIsOpen() == 1) {
                            return;
                        }
                        final MsgPacket<RtcScoreChangedMsg> rtcScoreChangedData = XJSONUtils.fromJson(message, new TypeToken<MsgPacket<RtcScoreChangedMsg>>() {
                        }.getType());
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The coins are updated first, then onRoomLeft and onRoomJoined
                                // run in that order.
                                onCoinsUpdated(rtcScoreChangedData.getMsg().getUserId(), rtcScoreChangedData.getMsg().getScoreValue());
                                onRoomLeft();
                                onRoomJoined();
                            }
                        });
                        break;

                    case "rtc:change:mf":
                        final MsgPacket<RtcMicFreeChangedMsg> rtcMicFreeChangedData = XJSONUtils.fromJson(message, new TypeToken<MsgPacket<RtcMicFreeChangedMsg>>() {
                        }.getType());

                        ChatEntity chatEntity1 = new ChatEntity();
                        chatEntity1.setType("rtc:change:mf");
                        chatEntity1.setMessage(ResourceUtils.getString(rtcMicFreeChangedData.getMsg().getMicFree() == 1 ? R.string.open_free_mic : R.string.close_free_mic));
                        chatEntity1.setUserProfile(data.getSenderProfile());
                        chatEntity1.setUserId(String.valueOf(data.getSenderId()));
                        addChatMessage(chatEntity1, data.getMsg());

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                onMicFreeChanged(rtcMicFreeChangedData);
                            }
                        });

                        break;

                    case "rtc:change:ce":
                        final MsgPacket<RtcChatEnabledChangedMsg> rtcChatEnableData = XJSONUtils.fromJson(message, new TypeToken<MsgPacket<RtcChatEnabledChangedMsg>>() {
                        }.getType());
                        runOnUiThread(() -> {
                            onChatEnabledChanged(rtcChatEnableData);
                        });

                        ChatEntity chatEntity3 = new ChatEntity();
                        chatEntity3.setType("rtc:change:ce");
                        chatEntity3.setMessage(ResourceUtils.getString(rtcChatEnableData.getMsg().getChatEnabled() == 1 ? R.string.open_chat : R.string.close_chat));
                        chatEntity3.setUserProfile(data.getSenderProfile());
                        chatEntity3.setUserId(String.valueOf(data.getSenderId()));
                        addChatMessage(chatEntity3, data.getMsg());
                        break;

                    case "rtc:change:big:adventure":
                        final MsgPacket<AdventureChangeMsg> rtcBigAdventureChangedData = XJSONUtils.fromJson(message, new TypeToken<MsgPacket<AdventureChangeMsg>>() {
                        }.getType());
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // When the feature is enabled, only a non-owner reloads the
                                // config, hiding a visible lucky fragment first. Nothing happens
                                // when ownerId is null. When disabled, the fragment is hidden for
                                // everyone.
                                if (rtcBigAdventureChangedData.getMsg().getBigAdventureEnabled() == 1) {
                                    if (ownerId != null && !ownerId.equals(currentUserId)) {
                                        if (RtcRoomActivity.luckyFragmentOf(RtcRoomActivity.this) != null && RtcRoomActivity.luckyFragmentOf(RtcRoomActivity.this).isVisible()) {
                                            hideLuckyFragment();
                                        }
                                        roomPresenter.loadBigAdventureConfig(roomId);
                                    }

                                } else {
                                    hideLuckyFragment();
                                }
                            }
                        });
                        break;

                    case "rtc:mvp:change":
                        //发送排行榜变化的消息
                        roomPresenter.loadDiamondMvp(roomId);
                        EventBus.getDefault().post(new XEvent("rtc:mvp:change", null));
                        break;
                    case "rtc:role:changed":
                        final MsgPacket<RtcRoleChangedMsg> rtcRoleChangedData = XJSONUtils.fromJson(message, new TypeToken<MsgPacket<RtcRoleChangedMsg>>() {
                        }.getType());

                        // Only the current user's role changes. Action 1 takes the new room role;
                        // any other action resets it to 1. The entity below is written with
                        // userRole either way.
                        if (rtcRoleChangedData.getMsg().getUserId().equals(currentUserId)) {
                            if (rtcRoleChangedData.getMsg().getAction() == 1) {
                                userRole = rtcRoleChangedData.getMsg().getRoomRole();
                            } else {
                                userRole = 1;
                            }

                        }
                        roomInfoEntity.setRole(userRole);
                        roomInfoEntity.getProfile().setUserRole(userRole);
                        //增加消息来提示一下
                        if (rtcRoleChangedData.getMsg().getAction() == 1 && (rtcRoleChangedData.getMsg().getRoomRole() == 2 || rtcRoleChangedData.getMsg().getRoomRole() == 3)) {
                            ChatEntity chatRoleChanged = new ChatEntity("rtc:role:changed");
                            chatRoleChanged.setMessage(getString(rtcRoleChangedData.getMsg().getRoomRole() == 2 ? R.string.to_be_host : R.string.to_be_manager));
                            chatRoleChanged.setUserProfile(data.getSenderProfile());
                            chatRoleChanged.setUserId(String.valueOf(data.getSenderId()));
                            addChatMessage(chatRoleChanged, data.getMsg());
                        }
                        break;
                    case "rtc:facial:expression":
                        //发送消息的群id和解析出来的RoomId对比，如果不对就滤过消息
                        if (!data.getGroupId().equals(roomId)) {
                            return;
                        }


                        final MsgPacket<RtcFacialMsg> imFacialData = XJSONUtils.fromJson(message, new TypeToken<MsgPacket<RtcFacialMsg>>() {
                        }.getType());

                        // The seat animation plays only for a seat number of 0 or more. The chat
                        // entry is added for any seat number.
                        if (imFacialData.getMsg().getSeatNo() >= 0) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    onSeatUserChanged(imFacialData.getMsg().getSeatNo(), imFacialData.getMsg().getExpUrl(), imFacialData.getMsg().getPlayTimes(), imFacialData.getMsg().getFinalFrame());
                                }
                            });
                        }


                        ChatEntity chatFaceEntity = new ChatEntity("rtc:facial:expression");
                        chatFaceEntity.setAnimUrl(imFacialData.getMsg().getExpUrl());
                        chatFaceEntity.setAnimFinalFrame(imFacialData.getMsg().getFinalFrame());
                        chatFaceEntity.setPlayTimes(imFacialData.getMsg().getPlayTimes());
                        chatFaceEntity.setUserProfile(data.getSenderProfile());
                        chatFaceEntity.setUserId(String.valueOf(data.getSenderId()));
                        addChatMessage(chatFaceEntity, imFacialData.getMsg());
                        break;
                    case "rtc:room:locked":
                        final MsgPacket<RtcRoomLockedMsg> rtcRoomData = XJSONUtils.fromJson(message, new TypeToken<MsgPacket<RtcRoomLockedMsg>>() {
                        }.getType());
                        ChatEntity chatRoomEntity = new ChatEntity();
                        chatRoomEntity.setType("rtc:room:locked");
                        chatRoomEntity.setMessage(ResourceUtils.getString(rtcRoomData.getMsg().getLocked() == 1 ? R.string.locked_room : R.string.unlock_room));
                        chatRoomEntity.setUserProfile(data.getSenderProfile());
                        chatRoomEntity.setUserId(String.valueOf(data.getSenderId()));
                        addChatMessage(chatRoomEntity, data.getMsg());

                        // needPass takes the locked value from the message as is.
                        roomInfo.setNeedPass(rtcRoomData.getMsg().getLocked());

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                hideProgress();
                            }
                        });
                        break;

                    case "live:heat:change":
                        final MsgPacket<LiveHeatChangeMsg> heatChangedData = XJSONUtils.fromJson(message, new TypeToken<MsgPacket<LiveHeatChangeMsg>>() {
                        }.getType());
                        roomInfo.setRoomHeat(heatChangedData.getMsg().getHeatValue());

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mRoomTopLayout.setHot(heatChangedData.getMsg().getHeatValue());
                            }
                        });
                        break;


                    case "rtc:boss:seat":
                        final MsgPacket<RtcBossSeatMsg> imLoveBoosData = XJSONUtils.fromJson(message, new TypeToken<MsgPacket<RtcBossSeatMsg>>() {
                        }.getType());
                        if (!isSeatIndexValid(imLoveBoosData.getMsg().getSeatNo())) {
                            return;
                        }
                        SeatInfo bossSeatInfo = seatList.get(imLoveBoosData.getMsg().getSeatNo());
                        // The boss seat flag takes the action value from the message as is.
                        bossSeatInfo.setBossSeat(imLoveBoosData.getMsg().getAction());
                        runOnUiThread(() -> {
                            onSeatInfoRefresh(bossSeatInfo);
                        });
                        break;
                    default:
                        break;

                }

                break;
        }
    }

    /**
     * A seat number is usable only when it is non-null and seatList is non-null. It must also fall
     * in 0 to size-1; for example, with nine seats, 0 through 8 pass and 9 or -1 fail. seatList is
     * read once into a local, so the null check and the size check see the same list.
     */
    private boolean isSeatIndexValid(Integer seatNo) {
        List<SeatInfo> seats = seatList;
        return seatNo != null && seats != null && seatNo >= 0 && seatNo < seats.size();
    }

}
