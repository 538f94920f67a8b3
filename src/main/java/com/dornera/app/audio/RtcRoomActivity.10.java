package com.dornera.app.audio;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.presenter.RoomView;
import app.presenter.VoiceRoomPresenter;

import butterknife.BindView;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.opensource.svgaplayer.SVGAImageView;
import com.dornera.app.activity.BaseActivity;
import com.dornera.app.activity.RoomDetailFragment;
import com.dornera.app.entity.BattleRoomCross;
import com.dornera.app.entity.BattleRoomIn;
import com.dornera.app.entity.ChatEntity;
import com.dornera.app.entity.Constants;
import com.dornera.app.entity.HourRankEntity;
import com.dornera.app.entity.RoomInfo;
import com.dornera.app.entity.RoomInfoEntity;
import com.dornera.app.entity.event.Event;
import com.dornera.app.entity.message.BaseImMsg;
import com.dornera.app.entity.message.DispatchMsg;
import com.dornera.app.entity.message.MarryCoupleJoinMsg;
import com.dornera.app.entity.message.MarryNoticeMsg;
import com.dornera.app.entity.message.MsgPacket;
import com.dornera.app.entity.message.RtcBattleRoomCrossCmdMsg;
import com.dornera.app.entity.message.RtcBattleRoomInStatusMsg;
import com.dornera.app.fragment.LuckyFragment;
import com.dornera.app.util.HeadlineNoticeLayout;
import com.dornera.app.widget.LiveNoticeLayout;
import com.dornera.app.widget.MarqueeNoticeLayout;
import com.dornera.app.widget.MarqueePagLayout;
import com.dornera.app.widget.PagView;
import com.dornera.app.widget.PkFloatView;
import com.dornera.app.widget.PkSettlementDialog;
import com.dornera.app.widget.RoomNoticeLayout;
import com.dornera.app.widget.animation.AnimationView;
import com.dornera.app.widget.dialog.AudioUserDialog;
import com.dornera.app.widget.dialog.FirstChargeDialog;
import com.dornera.app.widget.dialog.PkTabDialog;
import com.dornera.app.widget.gift.GiftPagLayout;
import com.tencent.qgame.animplayer.AnimView;
import com.wangcheng.olive.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import util.ResourceUtils;
import java.util.List;
import java.util.concurrent.TimeUnit;

import n5.f_2;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.common.ImManager;
import app.common.PkController;
import x.lib.task.BackgroundTasks;
import x.lib.utils.XLog;

public abstract class RtcRoomActivity extends BaseActivity implements RoomView {

    public RoomInfoEntity roomInfoEntity;
    public List<HourRankEntity> hourRankList;
    public VoiceRoomPresenter roomPresenter;
    public String roomId;
    public RoomInfo roomInfo;
    public AudioUserDialog audioUserDialog;
    public PkController battleDialog;
    public PkTabDialog pkTabDialog;
    public boolean roomFlag;
    public boolean isInitiator;
    public LuckyFragment luckyFragment;
    public PkSettlementDialog pkSettlementDialog;

    public int pendingCount;
    public boolean autoStartEnabled = false;
    public boolean isResumed = true;

    public Disposable countDownDisposable;
    public RtcBattleRoomCrossCmdMsg.Room crossRoom;
    public FirstChargeDialog firstChargeDialog;
    public RoomDetailFragment roomDetailFragment;

    @BindView(R.id.room_activity_pager)
    public ConvenientBanner mActivityPager;
    @BindView(R.id.room_notice)
    public RoomNoticeLayout mNoticeLayout;
    @BindView(R.id.room_noble_notice)
    public LiveNoticeLayout mNobleNoticeLayout;
    @BindView(R.id.room_marquee_headline_notice)
    public HeadlineNoticeLayout mHeadlineNoticeLayout;
    @BindView(R.id.room_marquee_notice)
    public MarqueeNoticeLayout mMarqueeNoticeLayout;
    @BindView(R.id.room_marquee_page_notice)
    public MarqueePagLayout mMarqueePagLayout;
    @BindView(R.id.room_animation)
    public AnimationView mAnimationView;
    @BindView(R.id.room_animation_mount)
    public AnimationView mMountAnimationView;
    // 座位上的内容
    @BindView(R.id.room_seat_content)
    public FrameLayout mSeatFrame;
    @BindView(R.id.room_custom)
    public FrameLayout mCustomView;
    @BindView(R.id.room_pk_float)
    public PkFloatView mPkFloatView;
    @BindView(R.id.room_chat_unread)
    public TextView mTvUnReadMessage;
    @BindView(R.id.room_gift_combo)
    public GiftPagLayout mGiftComboLayout;
    @BindView(R.id.room_lover_enter)
    public PagView mLoverEnterView;
    @BindView(R.id.room_marquee_pag)
    public PagView mLoverNoticeLayout;
    @BindView(R.id.iv_cake)
    public ImageView mIvCake;
    @BindView(R.id.cl_red_time)
    public ConstraintLayout mClRedTime;
    public String snapId;// 快照id


    /************************* Event Handle ***************************/

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveRedPackCountDownEvent(Event.LiveRedCountDownEvent message) {
        ChatEntity event = new ChatEntity();
        // Stored on the field before branching so that loadLotteryGame below reads the snap id of
        // this message.
        snapId = String.valueOf(message.getSingleRtcLiveStatusMsg().getSnapId());
        event.setMessage(message.getSingleRtcLiveStatusMsg().getMsg());
        event.setType("lottery:game:countdown");
        addChatMessage(event, message.getSingleRtcLiveStatusMsg());
        // Only play types 101 and 102 change the layout; any other type only adds the chat line
        // above.
        if (message.getSingleRtcLiveStatusMsg().getPlayType() == 101) {
            mClRedTime.setVisibility(View.VISIBLE);
            if (roomPresenter != null) {
                roomPresenter.loadLotteryGame(snapId, roomId);
            }
            // The first argument is the wait until the start and the second is the length of the
            // window. For example, timestamp 1000, start 11000 and max end 71000 give 10000 and
            // 60000.
            startRedPacketCountdown(
                    (message.getSingleRtcLiveStatusMsg().getStartTime() - message.getSingleRtcLiveStatusMsg().getTimestamp()),
                    (message.getSingleRtcLiveStatusMsg().getMaxEndTime() - message.getSingleRtcLiveStatusMsg().getStartTime())
            );
        } else if (message.getSingleRtcLiveStatusMsg().getPlayType() == 102) {
            if (countDownDisposable != null) {
                countDownDisposable.dispose();
            }
            // A new countdown replaces the old one; disposing the earlier subscription first stops
            // it from still reaching the block below and showing the cake or loading the game a
            // second time.
            countDownDisposable = f_2.F(0L, (message.getSingleRtcLiveStatusMsg().getStartTime() - message.getSingleRtcLiveStatusMsg().getTimestamp()) / 1000L, 0L, 1L,
                            TimeUnit.SECONDS).M(AndroidSchedulers.mainThread())
                    .q(new Consumer<Long>() {
                        @Override
                        public void accept(Long it) throws Exception {
                        }
                    })
                    .n(new Action() {
                        @Override
                        public void run() throws Exception {
                            mIvCake.setVisibility(View.VISIBLE);
                            if (roomPresenter != null) {
                                roomPresenter.loadLotteryGame(getPendingRoomId(RtcRoomActivity.this), roomId);
                            }
                        }
                    }).U();
        }
    }


    @Override
    public void onLowMemory() {
        XLog.w(" >>>>>> onLowMemory <<<<<< ");
        super.onLowMemory();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMarryCoupleJoinEvent(Event.MarryCoupleJoinEvent message) {
        MsgPacket<MarryCoupleJoinMsg> marryCoupleJoinMsg = message.getMarryCoupleJoinMsg();
        String sender;
        // If the sender is the one joining, the sender's name is shown; otherwise the receiver's
        // name is. Both ids and the chosen name must be non-null.
        if (marryCoupleJoinMsg.getMsg().getSendUserId().equals(marryCoupleJoinMsg.getMsg().getJoinUserId())) {
            sender = marryCoupleJoinMsg.getMsg().getSendUserName();
        } else {
            sender = marryCoupleJoinMsg.getMsg().getReceiverUserName();
        }
        mLoverEnterView.setVisibility(View.VISIBLE);
        // 载入PAG
        mLoverEnterView.load("pag/lover_room_enter.pag");
        // 替换文本1
        mLoverEnterView.replaceText("txt1", sender.length() > 6 ? sender.substring(0, 5) + "..." : sender);
        // 替换文本2
        mLoverEnterView.replaceText("txt2", getString(R.string.marriage_room_enter));
        // 替换图像化头像
        mLoverEnterView.replaceImage("avatar1", marryCoupleJoinMsg.getMsg().getSenderUserAvatar());
        mLoverEnterView.replaceImage("avatar2", marryCoupleJoinMsg.getMsg().getReceiverUserAvatar());
        // 替换图像化图标
        mLoverEnterView.replaceImage("icon1", marryCoupleJoinMsg.getMsg().getPropsIcon());
        mLoverEnterView.play();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMarryNoticeEvent(Event.MarryNoticeEvent message) {
        MsgPacket marryNoticeMsg = message.getMarryNoticeMsg();
        // Only the packet is checked for null; its payload is cast to MarryNoticeMsg and to
        // BaseImMsg, so it must be both.
        if (marryNoticeMsg == null) return;
        ChatEntity event = new ChatEntity();
        event.setType(((MarryNoticeMsg) marryNoticeMsg.getMsg()).getType());
        event.setMessage(getString(R.string.marriage_room_notice_chat, ((MarryNoticeMsg) marryNoticeMsg.getMsg()).getSendUserName(), ((MarryNoticeMsg) marryNoticeMsg.getMsg()).getReceiverUserName()));
        event.setSendUserId(((MarryNoticeMsg) marryNoticeMsg.getMsg()).getSendUserId());
        event.setSendUserName(((MarryNoticeMsg) marryNoticeMsg.getMsg()).getSendUserName());
        event.setReceiveUserId(((MarryNoticeMsg) marryNoticeMsg.getMsg()).getReceiverUserId());
        event.setReceiveUserName(((MarryNoticeMsg) marryNoticeMsg.getMsg()).getReceiverUserName());
        addChatMessage(event, (BaseImMsg) marryNoticeMsg.getMsg());
        // The listener is replaced on every notice, so a click always opens the latest notice
        // packet.
        mLoverNoticeLayout.setOnClickListener(view -> {
            onMarryNoticeClick(marryNoticeMsg, view);
        });
        mLoverNoticeLayout.setVisibility(View.VISIBLE);
        // 载入PAG
        mLoverNoticeLayout.load("pag/lover_room_edge.pag");
        // 替换文本1
        mLoverNoticeLayout.replaceText("txt1", getString(R.string.marriage_room_notice));
        // 替换当前Image图标
        mLoverNoticeLayout.replaceImage("icon1", ((MarryNoticeMsg) marryNoticeMsg.getMsg()).getPropsIcon());
        mLoverNoticeLayout.replaceImage("avatar1", ((MarryNoticeMsg) marryNoticeMsg.getMsg()).getSenderUserAvatar());
        mLoverNoticeLayout.replaceImage("avatar2", ((MarryNoticeMsg) marryNoticeMsg.getMsg()).getReceiverUserAvatar());
        mLoverNoticeLayout.play();
    }


    /************************* LifeCycle ***************************/

    @Override
    public void onPause() {
        super.onPause();
        isResumed = false;
        // The pending chat flush is removed so that chat is not flushed while the screen is
        // paused.
        BackgroundTasks.getInstance().removeCallbacks(chatFlushRunnable);
        // Each SVGA or AnimView child is cleared or stopped before removeAllViews, so playback
        // does not keep running in views that are no longer attached. The loop only reads children
        // by index, so the count stays fixed until the removal.
        if (mCustomView.getChildCount() > 0) {
            for (int i = 0; i < mCustomView.getChildCount(); i++) {
                View childAt = mCustomView.getChildAt(i);
                if (childAt instanceof SVGAImageView) {
                    ((SVGAImageView) childAt).clear();
                } else if (childAt instanceof AnimView) {
                    ((AnimView) childAt).stopPlay();
                }
            }
            mCustomView.removeAllViews();
        }
        if (mActivityPager != null) {
            mActivityPager.m();
        }
        if (mAnimationView != null) {
            mAnimationView.onPause();
        }
        if (mMountAnimationView != null) {
            mMountAnimationView.onPause();
        }
        if (mNoticeLayout != null) {
            mNoticeLayout.onPause();
        }
        if (mMarqueeNoticeLayout != null) {
            mMarqueeNoticeLayout.onPause();
        }
        if (mMarqueePagLayout != null) {
            mMarqueePagLayout.onPause();
        }
        if (mHeadlineNoticeLayout != null) {
            mHeadlineNoticeLayout.pause();
        }
        if (mNobleNoticeLayout != null) {
            mNobleNoticeLayout.onPause();
        }
        if (roomPresenter != null) {
            // The audio rank timer is disposed on pause alongside the animation and notice
            // layouts.
            roomPresenter.disposeAudioRankTimer();
        }
        if (mGiftComboLayout != null) {
            mGiftComboLayout.onPause();
        }
    }


    /************************* Listener And Callback ***************************/

    /**
     * PK状态监听
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPkBattleStatusChanged(Event.PkBattleStatusEvent message) {
        RtcBattleRoomInStatusMsg rtcBattleRoomInStatusMsg = message.getRtcBattleRoomInStatusMsg();
        int battleStatus = rtcBattleRoomInStatusMsg.getBattleStatus();
        // Status 201 takes the start path; any other status is handled as the end of a PK and
        // clears the open flag to 0.
        if (battleStatus == 201) {
            if (pkSettlementDialog != null && pkSettlementDialog.isShowing()) {
                pkSettlementDialog.dismiss();
            }
            if (pkTabDialog != null && pkTabDialog.isVisible()) {
                pkTabDialog.dismiss();
            }
            if (battleDialog != null) {
                battleDialog.dismissDialogs();
            }
            // Camp state is reset before each new PK starts, after any result, tab or PK dialogs
            // left open have been dismissed.
            ImManager.getInstance().resetCampState();
            // The message type picks cross-room PK (open flag 2) or single-room PK (open flag 1).
            if (rtcBattleRoomInStatusMsg.getType().equals("rtc:battle:roomcross:status")) {
                // 跨房PK
                roomInfo.setRoomPkIsOpen(2);
                String topic = rtcBattleRoomInStatusMsg.getTopic();
                // With no crossRoom, only the open flag is set; there is no animation, float view
                // or stored record.
                if (crossRoom != null) {
                    playPkStartAnimation();
                    BackgroundTasks.getInstance().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // The runnable runs 3000 ms after the start animation and can arrive
                            // after the screen has begun finishing, so it returns early then.
                            if (isFinishing()) return;
                            roomPresenter.sendRtcMessage(getCrossRoom(RtcRoomActivity.this).getRoomId());
                            // Room type 302 shows the users' names instead of the room names. The
                            // float view gets duration minus 3000 because it starts 3000 ms late,
                            // so it ends with the PK; for example, 300000 becomes 297000.
                            mPkFloatView.startPk(roomInfo.getRoomType() == 302 ? rtcBattleRoomInStatusMsg.getRoomUserName() : roomInfo.getRoomName(),
                                    roomInfo.getRoomCover(), getCrossRoom(RtcRoomActivity.this).getRoomId(), roomInfo.getRoomType() == 302 ? rtcBattleRoomInStatusMsg.getTargetRoomUserName() : getCrossRoom(RtcRoomActivity.this).getRoomName(),
                                    getCrossRoom(RtcRoomActivity.this).getRoomCover(), rtcBattleRoomInStatusMsg.getDuration() - 3000L, isInitiator, roomPresenter.getSeatIndex() != null && roomPresenter.getSeatIndex().intValue() == 0);
                            // An enableListen of 0 mutes the float view by default and is also
                            // passed to setMicEnabled.
                            mPkFloatView.setDefaultMuteVoice(rtcBattleRoomInStatusMsg.getEnableListen() == 0);
                            roomPresenter.setMicEnabled(rtcBattleRoomInStatusMsg.getEnableListen() == 0);
                            mPkFloatView.setVisibility(View.VISIBLE);
                            if (roomInfo != null && roomInfo.getRoomType() == 302) {
                                mPkFloatView.setPersonalRtcView(mSeatFrame.getTop());
                            }
                        }
                    }, 3000);

                    // 记录PK状态
                    BattleRoomCross mBattleRoomCross = new BattleRoomCross();
                    mBattleRoomCross.setTopic(rtcBattleRoomInStatusMsg.getTopic());
                    mBattleRoomCross.setBattleId(rtcBattleRoomInStatusMsg.getBattleId());
                    mBattleRoomCross.setBattleStatus(rtcBattleRoomInStatusMsg.getBattleStatus());
                    mBattleRoomCross.setDuration(rtcBattleRoomInStatusMsg.getDuration());
                    mBattleRoomCross.setCreateTime(rtcBattleRoomInStatusMsg.getTimestamp());
                    // On the initiator's side its own room goes first and the cross room becomes
                    // the target; the other side swaps them, so the record always lists the
                    // initiator's room first.
                    mBattleRoomCross.setRoomId(isInitiator ? roomInfo.getRoomId() : crossRoom.getRoomId());
                    mBattleRoomCross.setRoomName(isInitiator ? roomInfo.getRoomName() : crossRoom.getRoomName());
                    mBattleRoomCross.setRoomCover(isInitiator ? roomInfo.getRoomCover() : crossRoom.getRoomCover());
                    mBattleRoomCross.setTargetRoomId(isInitiator ? crossRoom.getRoomId() : roomInfo.getRoomId());
                    mBattleRoomCross.setTargetRoomName(isInitiator ? crossRoom.getRoomName() : roomInfo.getRoomName());
                    mBattleRoomCross.setTargetRoomCover(isInitiator ? crossRoom.getRoomCover() : roomInfo.getRoomCover());
                    // Kept on roomInfoEntity so the running PK is still recorded there after this
                    // message is gone; the end branch sets it back to null.
                    roomInfoEntity.setBattleRoomCross(mBattleRoomCross);
                }
            } else {
                // 单房PK
                roomInfo.setRoomPkIsOpen(1);
                String topic = rtcBattleRoomInStatusMsg.getTopic();
                playPkStartAnimation();
                BackgroundTasks.getInstance().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (isFinishing()) return;
                        onGiftReceived(topic, rtcBattleRoomInStatusMsg.getDuration() - 3000L);
                    }
                }, 3000);

                // 记录PK状态
                BattleRoomIn mBattleRoomIn = new BattleRoomIn();
                mBattleRoomIn.setTopic(rtcBattleRoomInStatusMsg.getTopic());
                mBattleRoomIn.setBattleId(rtcBattleRoomInStatusMsg.getBattleId());
                mBattleRoomIn.setBattleStatus(rtcBattleRoomInStatusMsg.getBattleStatus());
                mBattleRoomIn.setDuration(rtcBattleRoomInStatusMsg.getDuration());
                mBattleRoomIn.setCreateTime(rtcBattleRoomInStatusMsg.getTimestamp());
                roomInfoEntity.setBattleRoomIn(mBattleRoomIn);
            }
        } else {
            roomInfo.setRoomPkIsOpen(0);
            if (rtcBattleRoomInStatusMsg.getType().equals("rtc:battle:roomcross:status")) {
                // 跨房PK
                roomPresenter.stopRtcStream();
                // 清空数据
                roomInfoEntity.setBattleRoomCross(null);
                mPkFloatView.setResult(isInitiator, rtcBattleRoomInStatusMsg);
                ChatEntity event = new ChatEntity();
                // A battle result of -1 picks the left text, any other non-zero value picks the
                // right text, and 0 picks the draw text.
                String desc = getString(rtcBattleRoomInStatusMsg.getBattleResult() != 0 ? rtcBattleRoomInStatusMsg.getBattleResult() == -1 ? R.string.pk_cross_result_left : R.string.pk_cross_result_right : R.string.pk_result_draw);
                event.setType("rtc:battle:roomcross:status");
                event.setMessage(ResourceUtils.format(R.string.pk_cross_result, desc));
                addChatMessage(event, rtcBattleRoomInStatusMsg);
            } else {
                // 单房PK
                roomInfoEntity.setBattleRoomIn(null);
                onBattleRoomStatus(rtcBattleRoomInStatusMsg);
                ChatEntity event = new ChatEntity();
                String desc = getString(rtcBattleRoomInStatusMsg.getBattleResult() != 0 ? rtcBattleRoomInStatusMsg.getBattleResult() == -1 ? R.string.pk_result_left : R.string.pk_result_right : R.string.pk_result_draw);
                event.setType("rtc:battle:roomin:status");
                event.setMessage(ResourceUtils.format(R.string.pk_result, desc));
                addChatMessage(event, rtcBattleRoomInStatusMsg);
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveDispatchMessage(Event.DispatchCountMessageEvent event) {
        DispatchMsg message = event.getDispatchMsg();
        if (message != null) {
            // The dispatch order count is stored globally, but the unread label shows
            // Constants.unreadCount, not the value just stored.
            Constants.dispatchOrderCount = Long.valueOf(message.getOrderCount());
            long count = Constants.unreadCount;
            mTvUnReadMessage.setText(String.valueOf(count));
        }
    }
}
