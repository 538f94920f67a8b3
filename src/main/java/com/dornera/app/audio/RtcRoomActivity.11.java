package com.dornera.app.audio;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;

import app.presenter.RoomView;
import app.presenter.VoiceRoomPresenter;

import butterknife.BindView;
import butterknife.OnClick;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.dornera.app.activity.BaseActivity;
import com.dornera.app.adapter.chat.ChatAdapter;
import com.dornera.app.entity.ChatEntity;
import com.dornera.app.entity.Constants;
import com.dornera.app.entity.HourRankEntity;
import com.dornera.app.entity.RoomInfo;
import com.dornera.app.entity.RoomInfoEntity;
import com.dornera.app.entity.RoomNoticeInfo;
import com.dornera.app.entity.WishEntity;
import com.dornera.app.entity.db.GreenDaoManager;
import com.dornera.app.entity.event.Event;
import com.dornera.app.entity.message.HeadlineLotteryStatusMsg;
import com.dornera.app.entity.message.MsgPacket;
import com.dornera.app.fragment.OnlineDisTabFragment;
import com.dornera.app.global.App;
import com.dornera.app.service.RtcRoomService;
import com.dornera.app.util.HeadlineNoticeLayout;
import com.dornera.app.widget.LiveNoticeLayout;
import com.dornera.app.widget.MarqueeNoticeLayout;
import com.dornera.app.widget.MarqueePagLayout;
import com.dornera.app.widget.PkSettlementDialog;
import com.dornera.app.widget.RankHoursLayout;
import com.dornera.app.widget.RoomNoticeLayout;
import com.dornera.app.widget.RoomTopLayout;
import com.dornera.app.widget.animation.AnimationView;
import com.dornera.app.widget.dialog.MainDialog;
import com.dornera.app.widget.dialog.PigWebDialog;
import com.dornera.app.widget.gift.GiftPagLayout;
import com.dornera.app.widget.red.RedPacketView;
import com.wangcheng.olive.R;

import utils.ResourceUtils;
import app.util2.ImageLoader;
import app.common.ImManager;
import app.common.MainDialogUtils;
import analytics.Analytics;

import io.rong.imlib.model.BlockedMessageInfo;
import io.rong.imlib.model.Message;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import x.lib.eventbus.XEvent;
import x.lib.task.BackgroundTasks;
import x.lib.utils.XLog;

/**
 * 语音房
 */
public abstract class RtcRoomActivity extends BaseActivity implements RoomView {

    @BindView(R.id.room_marquee_notice)
    public MarqueeNoticeLayout mMarqueeNoticeLayout;
    @BindView(R.id.room_marquee_page_notice)
    public MarqueePagLayout mMarqueePagLayout;
    @BindView(R.id.room_marquee_headline_notice)
    public HeadlineNoticeLayout mHeadlineNoticeLayout;
    @BindView(R.id.room_noble_notice)
    public LiveNoticeLayout mNobleNoticeLayout;
    @BindView(R.id.room_notice)
    public RoomNoticeLayout mNoticeLayout;
    @BindView(R.id.room_notice_point)
    public TextView mUnreadMessagePoint;

    @BindView(R.id.room_top)
    public RoomTopLayout mRoomTopLayout;

    //特效
    @BindView(R.id.room_animation)
    public AnimationView mAnimationView;

    //坐骑
    @BindView(R.id.room_animation_mount)
    public AnimationView mMountAnimationView;

    //礼物连击动画
    @BindView(R.id.room_gift_combo)
    public GiftPagLayout mGiftComboLayout;
    //自定义视图容器
    @BindView(R.id.room_custom)
    public FrameLayout mCustomView;
    //活动轮播
    @BindView(R.id.room_activity_pager)
    public ConvenientBanner mActivityPager;
    @BindView(R.id.iv_cake)
    public ImageView mIvCake;
    @BindView(R.id.red_view)
    public RedPacketView mRedPacketView;

    @BindView(R.id.ll_wish)
    public View mViewLlWish;
    @BindView(R.id.view_flipper_wish)
    public ViewFlipper mWishFillpper;

    public PkSettlementDialog pkSettlementDialog;

    public VoiceRoomPresenter roomPresenter;
    public ChatAdapter chatAdapter;
    public String roomId;
    public int userRole;
    public RoomInfoEntity roomInfoEntity;
    public RoomInfo roomInfo;

    public List<WishEntity> wishList;

    public List<HourRankEntity> hourRankList;
    public RankHoursLayout rankHoursLayout;
    public String curRankRoomId;

    public String snapId;


    public boolean rtcActive;


    /**
     * Exceptions are caught and printed, so a failed first-recharge check never throws on the
     * thread that runs this task.
     */
    public Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                roomPresenter.checkFirstRecharge();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    public boolean isResumed = true;


    /**
     * isResumed goes back to true and queued chat is flushed on the UI thread. The banner turns
     * every 5000 ms.
     */
    @Override
    public void onResume() {
        super.onResume();
        isResumed = true;
        BackgroundTasks.getInstance().runOnUiThread(chatFlushRunnable);
        if (mActivityPager != null) mActivityPager.startTurning(5000L);
        // Gift and mount animation visibility is re-read from Constants on every resume, so a
        // changed setting takes effect when the user returns to the room.
        mAnimationView.setVisibility(Constants.isRtcGiftAnimOpen ? View.VISIBLE : View.GONE);
        if (mAnimationView != null && Constants.isRtcGiftAnimOpen) {
            mAnimationView.onResume();
        }

        if (mMountAnimationView != null) {
            if (Constants.isRtcMountAnimOpen) {
                mMountAnimationView.setVisibility(View.VISIBLE);
                mMountAnimationView.onResume();
            } else {
                mMountAnimationView.setVisibility(View.GONE);
            }
        }

        if (mNoticeLayout != null) {
            mNoticeLayout.onResume();
        }
        if (mMarqueeNoticeLayout != null) {
            mMarqueeNoticeLayout.onResume();
        }
        if (mMarqueePagLayout != null) {
            mMarqueePagLayout.onResume();
        }
        if (mHeadlineNoticeLayout != null) {
            mHeadlineNoticeLayout.resume();
        }
        if (mNobleNoticeLayout != null) {
            mNobleNoticeLayout.onResume();
        }

        // The presenter may not exist yet on an early resume, so the recharge bar and ready signal
        // are skipped in that case.
        if (roomPresenter != null) {
            roomPresenter.loadBottomRecharge();
            roomPresenter.onPresenterReady();
        }
        if (mGiftComboLayout != null) {
            mGiftComboLayout.onResume();
        }
    }

    /**
     * 全服房间通知
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRtcAllRoomNotice(Event.RtcRoomAllNoticeEvent event) {
        if (event.getRtcAllRoomNoticeImMsg() != null) {
            ChatEntity chatEntity = new ChatEntity();
            chatEntity.setMessage(event.getRtcAllRoomNoticeImMsg().getNotice());
            // The first notice type carries only the notice text. The v2 type below keeps the
            // whole system message object instead.
            chatEntity.setType("rtc:all:room:notice");
            addChatMessage(chatEntity, event.getRtcAllRoomNoticeImMsg());
        }
    }

    /**
     * 全服房间通知
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRtcAllRoomSys(Event.RtcRoomAllSysEvent event) {
        if (event.getRtcAllSysImMsg() != null) {
            ChatEntity chatEntity = new ChatEntity();
            chatEntity.setRtcAllRoomSysMsg(event.getRtcAllSysImMsg());
            chatEntity.setType("rtc:all:room:notice:v2");
            addChatMessage(chatEntity, event.getRtcAllSysImMsg());
        }
    }


    /**
     * 房间直播状态变化，停播时提示并关闭当前房间
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRtcBattleRoomCrossCmd(Event.RtcLiveStatusEvent event) {
        if (event.getSingleRtcLiveStatusMsg() != null
                && event.getSingleRtcLiveStatusMsg().getRoomId() != null) {
            // Status events for other rooms are ignored. Status 1 marks the room live and any
            // other value marks it not live, but only status 0 shows the stop dialog and closes
            // the room.
            if (event.getSingleRtcLiveStatusMsg().getRoomId().equals(roomId)) {
                roomInfoEntity.setLive(event.getSingleRtcLiveStatusMsg().getStatus() == 1);
                if (event.getSingleRtcLiveStatusMsg().getStatus() == 0) {
                    MainDialogUtils.showHintDialog(mContext, ResourceUtils.getString(R.string.stop_live_tips), false, new MainDialog.OnMitClickListener() {
                        @Override
                        public void onClick(MainDialog dialog) {
                            dialog.dismiss();
                            // The activity finishes before the room service is stopped. Both
                            // happen only after the user confirms the dialog.
                            finish();
                            App.getInstance().stopService(new Intent(mContext, RtcRoomService.class));
                        }
                    });
                }
            }
        }
    }


    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        XLog.e("onSaveInstanceState ----> " + roomInfoEntity);
        // Once state is saved, any pending first-recharge check is dropped so it cannot run while
        // the activity is being stopped.
        BackgroundTasks.getInstance().removeCallbacks(refreshRunnable);
    }

    @Override
    public void onTrimMemory(int level) {
        XLog.w(" >>>>>> onTrimMemory <" + level + "> <<<<<< ");
        super.onTrimMemory(level);
    }

    @OnClick({R.id.room_col_seat, R.id.room_notice_iv,
            R.id.room_col_queue, R.id.room_col_stage, R.id.iv_cake, R.id.cl_red_time, R.id.room_rank_hours, R.id.room_dispatch_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.room_dispatch_iv:
                OnlineDisTabFragment newInstance = OnlineDisTabFragment.newInstance(roomId);
                newInstance.show(getSupportFragmentManager(), "online");
                break;
            case R.id.room_col_seat:
                // 下麦
                roomPresenter.leaveSeat(roomId);
                break;
            case R.id.room_col_queue:
                // 排队
                if (!((BaseActivity) mContext).checkLogin()) {
                    return;
                }
                showBlindWheatDialog(-1);
                // Only room types 301 and 302 send a type-specific event for the queue tap.
                if (roomInfo.getRoomType() == 301) {
                    Analytics.onEvent("auctionroom_wantseat_click");
                } else if (roomInfo.getRoomType() == 302) {
                    Analytics.onEvent("personalliveroom_wantseat_click");
                }
                break;
            case R.id.room_col_stage:
                onRoomClosed();
                break;
            case R.id.room_notice_iv:
                // 消息
                if (roomInfo.getRoomType() == 301) {
                    Analytics.onEvent("auctionroom_newsicon_click");
                } else if (roomInfo.getRoomType() == 302) {
                    Analytics.onEvent("personalliveroom_newsicon_click");
                }
                // This general event is sent for every room type, in addition to any type-specific
                // one above.
                Analytics.onEvent("voiceroom_newsicon_click");
                showMessageDialog();
                break;
            case R.id.room_rank_hours:
                // With no cached hour ranks, this tap only starts loading them and no panel is
                // built. A later tap shows the list.
                if (hourRankList == null) {
                    roomPresenter.loadHourRank(true);
                    return;
                }
                rankHoursLayout = new RankHoursLayout(mContext);
                rankHoursLayout.setData(hourRankList);
                rankHoursLayout.showCurRank(!TextUtils.isEmpty(curRankRoomId));
                rankHoursLayout.setCallback(new RankHoursLayout.Callback() {
                    @Override
                    public void dismiss() {
                        mCustomView.removeAllViews();
                        mCustomView.setVisibility(View.GONE);
                    }

                    @Override
                    public void onCurRankClick() {
                        PigWebDialog.getInstance(getRankSummary(RtcRoomActivity.this)).show(getSupportFragmentManager(), "hourRank");
                    }

                    @Override
                    public void onItemClick(HourRankEntity item) {
                        //点击当前所在房间时不切换房间
                        if (!item.getRoomId().equals(roomId)) {
                            roomPresenter.goToVoiceRoom(item.getRoomId(), null, false);
                        }
                    }
                });
                // The container is cleared first so it holds only one panel. The dismiss callback
                // clears and hides it again.
                mCustomView.removeAllViews();
                mCustomView.addView(rankHoursLayout);
                mCustomView.setVisibility(View.VISIBLE);
                rankHoursLayout.show();
                Analytics.onEvent("voiceroom_hourlist_click");
                break;
            case R.id.iv_cake:
                // The cake icon and the red-packet timer below open the same lottery game for the
                // current snapId and room.
                roomPresenter.loadLotteryGame(String.valueOf(snapId), roomId);
                break;
            case R.id.cl_red_time:
                roomPresenter.loadLotteryGame(String.valueOf(snapId), roomId);
                break;
        }
    }

    /**
     * 游戏获奖结果
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWinResultEvent(Event.WinResultEvent event) {
        // Play type 101 fetches the reward for the snap and ends the falling packets at once. Type
        // 102 only hides the cake icon. Other types are ignored.
        if (101 == event.getWinResultMsg().getPlayType()) {
            if (roomPresenter != null) {
                roomPresenter.fetchRewardResult(String.valueOf(event.getWinResultMsg().getSnapId()));
                mRedPacketView.stopRainNow();
                mRedPacketView.setVisibility(View.GONE);
            }

        } else if (102 == event.getWinResultMsg().getPlayType()) {
            mIvCake.setVisibility(View.GONE);
        }
    }

    @Override
    public void onXEventAsync(XEvent event) {
        super.onXEventAsync(event);
        // Bad casts or payloads are caught and printed so they do not escape the event callback.
        // Only ImEvent carries a live flag; plain events are handled as not live.
        if (event.eventType.equals("LIVE_MESSAGE")) {
            try {
                if (event instanceof ImManager.ImEvent) {
                    joinRoom((String) event.eventObject, ((ImManager.ImEvent) event).isLive());
                } else {
                    joinRoom((String) event.eventObject, false);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (event.eventType.equals("LIVE_MESSAGE_SEND")) {
            try {
                if (event instanceof ImManager.ImEvent) {
                    Message message = (Message) event.eventObject;
                    handleImMessage(message.getContent().getExtra(), ((ImManager.ImEvent) event).isLive(), message.getUId());
                } else {
                    Message message = (Message) event.eventObject;
                    handleImMessage(message.getContent().getExtra(), false, message.getUId());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onXEventMainThread(XEvent event) {
        super.onXEventMainThread(event);
        // On a repeat login the presenter is destroyed and the room service is stopped. This
        // branch does not finish the activity.
        if (event.eventType.equals("event_repeat_login")) {
            roomPresenter.onDestroy();
            App.getInstance().stopService(new Intent(mContext, RtcRoomService.class));
        } else if (event.eventType.equals("event_net_ok")) {
            if (roomPresenter != null)
                roomPresenter.loadSeatInfo(roomId);
        } else if (event.eventType.equals("APP_LIFECYCLE")) {
            boolean isForeground = (Boolean) event.eventObject;
            // Only a return to the foreground reloads seats and restarts the rank timer. Going to
            // the background does nothing here.
            if (isForeground) {
                roomPresenter.loadSeatInfo(roomId);
                roomPresenter.startAudioRankTimer(roomId);
            }
        } else if (event.eventType.equals("headline:lottery:period:status")) {
            MsgPacket headlineMsgPacket = (MsgPacket) event.eventObject;
            // Period status 1 adds a marquee entry with an empty avatar. Any other status reaches
            // the headline banner only when a winner is present.
            if (((HeadlineLotteryStatusMsg) headlineMsgPacket.getMsg()).getPeriodStatus() == 1) {
                RoomNoticeInfo info = new RoomNoticeInfo("headline:lottery:period:status");
                info.setUserAvatar("");
                mMarqueeNoticeLayout.put(info);
            } else if (((HeadlineLotteryStatusMsg) headlineMsgPacket.getMsg()).getWinner() != null) {
                mHeadlineNoticeLayout.addMessage((HeadlineLotteryStatusMsg) headlineMsgPacket.getMsg());
            }
        } else if (event.eventType.equals("live:heat:change")) {
            roomInfo.setRoomHeat((Long) event.eventObject);
            mRoomTopLayout.setHot((Long) event.eventObject);
        } else if (event.eventType.equals("PIG_OVER")) {
            // Balance and bag gifts are refreshed only for a logged-in user; otherwise the event
            // is dropped.
            boolean check = ((BaseActivity) mContext).checkLogin();
            if (!check) {
                return;
            }
            // 同步余额
            roomPresenter.syncWalletBalance();
            // 加载礼物包列表
            roomPresenter.loadBagGifts();
        } else if (event.eventType.equals("AUDIO_GO_SEAT")) {
            int sitIndex = (Integer) event.eventObject;
            // -1 means no seat was chosen, which is the same value the queue button passes. In
            // that case the presenter picks the seat through sitOnSeat.
            if (sitIndex != -1) {
                requestMicAndTakeSeat(sitIndex);
            } else {
                // 上麦
                roomPresenter.sitOnSeat(roomId, 1);
            }
        } else if (event.eventType.equals("NEW_MESSAGE")) {
            // Counts above 99 are capped as text, e.g. 150 shows "99+" and 7 shows "7". The dot is
            // hidden when the count is 0 or less.
            mUnreadMessagePoint.setText(((Long) event.eventObject) > 99 ? "99+" : String.valueOf(((Long) event.eventObject)));
            mUnreadMessagePoint.setVisibility(Long.valueOf(String.valueOf(((Long) event.eventObject))) > 0 ? View.VISIBLE : View.GONE);
        } else if (event.eventType.equals("MUSIC_STOP")) {
            // 音乐停止时无需处理
        } else if (event.eventType.equals("REMOVE_ROOM")) {
            showKickDialog((String) event.eventObject);
        } else if (event.eventType.equals("FINISH_BEFORE")) {
            releaseResources();
        } else if (event.eventType.equals("OPEN_LUCKY_AGAIN")) {
            roomPresenter.openRoomWithState(roomId, 1);
        } else if (event.eventType.equals("TURNTABLE_LOTTERY_COMPLETE")) {
            //转盘更新
            ChatEntity chatEntity = new ChatEntity();
            chatEntity.setType("rtc:turntable:lottery");
            chatEntity.setMessage((String) event.eventObject);
            addChatMessage(chatEntity, null);
        } else if (event.eventType.equals("BATTLE_CROSS_MATCH_ENABLED")) {
            roomInfo.setBattleMatchEnabled((int) event.eventObject);
        } else if (event.eventType.equals("SEAT_TIMER_FINISH")) {
            resetSeatCountDown((int) event.eventObject);
        } else if (event.eventType.equals("user:medal:shiny:status:changed")) {
            // The cached profile's wealth shine level is refreshed from the local user table only
            // when both the profile and its medal status exist.
            if (roomInfoEntity != null && roomInfoEntity.getProfile() != null) {
                if (roomInfoEntity.getProfile().getMedalShinyStatus() != null) {
                    roomInfoEntity.getProfile().getMedalShinyStatus().setWealthLevel(GreenDaoManager.getInstance().getUserDao().getWealthLevelShiny());
                }
            }
        } else if (event.eventType.equals("MESSAGE_INTERCEPT")) {
            BlockedMessageInfo info = (BlockedMessageInfo) event.eventObject;
            List<ChatEntity> datas = chatAdapter.getData();
            if (info == null) {
                return;
            }
            for (ChatEntity chatEntity : datas) {
                if (info.getBlockMsgUId().equals(chatEntity.getUid())) {
                    chatEntity.setIntercept(true);
                    return;
                }
            }
            // A blocked-message notice can arrive before its message reaches the chat list. If no
            // shown entry has that uid yet, the uid is kept in interceptUids. The loop returns
            // after the first match, so a uid is stored only when nothing on screen matches.
            interceptUids.add(info.getBlockMsgUId());
        }
    }

    /**
     * Uids of blocked messages not yet shown in chat. Entries are appended without a duplicate
     * check, so a uid blocked twice before display is stored twice.
     */
    public List<String> interceptUids = new ArrayList<>();

    @Override
    public void showWishList(List<WishEntity> wishEntities) {
        // The reference passed in is kept as is, including null.
        this.wishList = wishEntities;
        if (wishEntities != null && !wishEntities.isEmpty()) {
            mViewLlWish.setVisibility(View.VISIBLE);
            mWishFillpper.removeAllViews();
            for (WishEntity entity : wishEntities) {
                View view = View.inflate(mContext, R.layout.item_wish_fillpper, null);
                mWishFillpper.addView(view);
                TextView tvProgress = view.findViewById(R.id.tv_progress);
                ImageView ivGift = view.findViewById(R.id.iv_gift);
                ProgressBar progressBar = view.findViewById(R.id.progress_bar);
                progressBar.setVisibility(View.VISIBLE);
                // The bar runs from 0 to the wished gift count. For example, 3 of 10 received
                // shows "3/10".
                progressBar.setMax(entity.getGiftNum());
                progressBar.setProgress(entity.getCurrentNum());
                // Status 2 shows the fixed wish string in place of the name and count text.
                tvProgress.setText(entity.getStatus() == 2 ? getString(R.string.wish_set_rtc_has) : getString(R.string.wish_set_rtc_format, entity.getGiftName(), entity.getCurrentNum() + "/" + entity.getGiftNum()));
                ImageLoader.loadAutoWithOptions(entity.getGiftIcon(), ivGift, ImageLoader.centerCropOptions());
            }
            // Flipping starts only for two or more wishes, so a single wish stays still.
            if (wishEntities.size() > 1) {
                mWishFillpper.startFlipping();
            }
        }
        // A null or empty list shows one placeholder entry. The wish area stays visible in both
        // the filled and empty cases.
        if (wishEntities == null || wishEntities.size() == 0) {
            mViewLlWish.setVisibility(View.VISIBLE);
            mWishFillpper.removeAllViews();
            View view = View.inflate(mContext, R.layout.item_wish_fillpper, null);
            TextView tvProgress = view.findViewById(R.id.tv_progress);
            ImageView ivGift = view.findViewById(R.id.iv_gift);
            tvProgress.setText(getString(R.string.wish_not_set));
            ivGift.setImageResource(R.drawable.icon_wish_not_set);
            mWishFillpper.addView(view);
        }
    }
}
