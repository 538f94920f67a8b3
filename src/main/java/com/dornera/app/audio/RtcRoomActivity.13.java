package com.dornera.app.audio;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.TextUtils;
import android.util.SparseLongArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.presenter.RoomView;
import app.presenter.VoiceRoomPresenter;

import butterknife.BindView;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.dornera.app.activity.BaseActivity;
import com.dornera.app.activity.RoomDetailFragment;
import com.dornera.app.activity.WebViewActivity;
import com.dornera.app.adapter.chat.ChatAdapter;
import com.dornera.app.entity.ActivityEntity;
import com.dornera.app.entity.ChatEntity;
import com.dornera.app.entity.Constants;
import com.dornera.app.entity.DiamondMvpEntity;
import com.dornera.app.entity.LoveMathInfo;
import com.dornera.app.entity.RoomInfo;
import com.dornera.app.entity.RoomInfoEntity;
import com.dornera.app.entity.RoomNoticeInfo;
import com.dornera.app.entity.SeatInfo;
import com.dornera.app.entity.SeatUserEntity;
import com.dornera.app.entity.event.Event;
import com.dornera.app.entity.message.AllRoomLotteryMsg;
import com.dornera.app.entity.message.RtcActivityRankMsg;
import com.dornera.app.entity.message.RtcBattleRoomCrossCmdMsg;
import com.dornera.app.entity.message.RtcBattleRoomInStatusMsg;
import com.dornera.app.entity.message.WishChangeMessage;
import com.dornera.app.fragment.LuckyFragment;
import com.dornera.app.widget.CustomTextSwitcher;
import com.dornera.app.widget.LiveImageHolderView;
import com.dornera.app.widget.MarqueeNoticeLayout;
import com.dornera.app.widget.RoomControlButton;
import com.dornera.app.widget.RoomTopLayout;
import com.dornera.app.widget.animation.VapAnimView;
import com.dornera.app.widget.dialog.AudioMenuDialog;
import com.dornera.app.widget.dialog.AudioUserDialog;
import com.wangcheng.olive.R;

import util.ResourceUtils;
import app.util2.ImageLoader;

import analytics.Analytics;
import banner.HolderCreator;
import x.OnBannerItemClickListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.common.ImManager;
import app.common.PkController;
import app.common.SvgaLoader;
import x.lib.task.BackgroundTasks;
import x.lib.toast.XToast;
import x.lib.utils.XLog;

/**
 * 语聊房
 */
public abstract class RtcRoomActivity extends BaseActivity implements RoomView {
    @BindView(R.id.room_top)
    public RoomTopLayout mRoomTopLayout;
    @BindView(R.id.room_activity_view)
    public View mActivityView;
    @BindView(R.id.room_activity_pager)
    public ConvenientBanner mActivityPager;
    @BindView(R.id.room_dispatch_iv)
    public ImageView mIvRoomDispatchIv;
    @BindView(R.id.room_marquee_notice)
    public MarqueeNoticeLayout mMarqueeNoticeLayout;
    @BindView(R.id.room_background)
    public FrameLayout mBackgroundFrame;
    @BindView(R.id.room_rank_hours)
    public CustomTextSwitcher mRankHours;
    @BindView(R.id.room_col_queue)
    public RoomControlButton mRequestQueueButton;
    @BindView(R.id.room_notice_point)
    public TextView mUnreadMessagePoint;
    @BindView(R.id.tv_dispatch_order_num)
    public TextView mTvDispatchOrderNum;
    public AudioMenuDialog mMenuDialog;
    public AudioUserDialog mUserDialog;
    public PkController mPkController;
    public LuckyFragment mLuckyFragment;
    public ChatAdapter mChatAdapter;
    public VoiceRoomPresenter mPresenter;
    public RoomDetailFragment mRoomDetailFragment;
    public String mRoomId;
    public RoomInfo roomInfo;
    public int userRole;
    public String mOwnerId;
    public DiamondMvpEntity mDiamondMvp;
    public List<RtcActivityRankMsg> mActivityRankList;
    public List<ActivityEntity> mActivityList;

    public boolean autoStartEnabled = false;
    public RoomInfoEntity roomInfoEntity;
    public List<ActivityEntity> activityList;
    public SparseLongArray countDownTimes;
    public boolean hasPendingChange = false;
    public boolean chatEnabled = true; // 公屏聊天
    public boolean isResumed = true;
    public int dispatchCount;
    public boolean isInitiator;
    public int pendingCount;
    public RtcBattleRoomCrossCmdMsg.Room crossRoom;
    public boolean mRoomStateFlag;

    // 显示背景
    public final void showRoomBackground(String url, boolean isSvga, boolean isVap) {
        // This method builds and adds views, so the work is posted to the UI thread and callers on
        // any thread can use it.
        runOnUiThread(new Runnable(){
            @Override
            public void run() {
                RtcRoomActivity.refreshRoomViews(RtcRoomActivity.this);
                if (isSvga) {
                    final SVGAImageView view = new SVGAImageView(mContext);
                    ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(
                            ConstraintLayout.LayoutParams.MATCH_PARENT,
                            ConstraintLayout.LayoutParams.MATCH_PARENT);
                    view.setLayoutParams(params);
                    SvgaLoader.instance.loadUrl(url, new SVGAParser.ParseCompletion() {
                        @Override
                        public void onComplete(SVGAVideoEntity videoItem) {
                            view.setImageDrawable(new SVGADrawable(videoItem));
                            view.startAnimation();
                            // The SVGA view is added to the frame only after parsing completes. A
                            // failed load adds no view, and goes to applyRoomLock instead.
                            mBackgroundFrame.addView(view);
                        }

                        @Override
                        public void onError() {
                            RtcRoomActivity.applyRoomLock(RtcRoomActivity.this, "", false, false);
                        }
                    });
                } else if (isVap) {
                    VapAnimView vapAnimView = new VapAnimView(mContext);
                    vapAnimView.setVapAnimListener(new VapAnimView.VapAnimListener() {
                        @Override
                        public void onVideoStart() {
                        }

                        @Override
                        public void onVideoFailed() {
                            RtcRoomActivity.applyRoomLock(RtcRoomActivity.this, "", false, false);
                        }

                        @Override
                        public void onVideoComplete() {
                        }
                    });
                    // Integer.MAX_VALUE loops keep the background video repeating for as long as
                    // the room is shown.
                    vapAnimView.setLoop(Integer.MAX_VALUE);
                    ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(
                            ConstraintLayout.LayoutParams.MATCH_PARENT,
                            ConstraintLayout.LayoutParams.MATCH_PARENT);
                    vapAnimView.setLayoutParams(params);
                    // Unlike the SVGA case, the VAP view is added to the frame at once, before its
                    // video has loaded.
                    vapAnimView.startInternetAnimatoin(mContext, url);
                    mBackgroundFrame.addView(vapAnimView);
                } else {
                    final ImageView view = new ImageView(mContext);
                    ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(
                            ConstraintLayout.LayoutParams.MATCH_PARENT,
                            ConstraintLayout.LayoutParams.MATCH_PARENT);
                    view.setLayoutParams(params);
                    view.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    // The fallback drawable depends on room type: 303 gets the marriage
                    // background, all others the default audio background.
                    // roomInfoEntity.getRoom() must be non-null here.
                    ImageLoader.loadAutoWithOptions(url, view, ImageLoader.centerCropResOptions(roomInfoEntity.getRoom().getRoomType() == 303 ? R.drawable.bg_marriage_room : R.drawable.icon_audio_bg));
                    mBackgroundFrame.addView(view);
                }
            }
        });
    }

    @Override
    public void onDone() {
        if (mActivityPager != null) {
            mActivityPager.g();
        }
    }

    public void updateChatEnabled(int status) {
        // Status 0 clears the chat list. Only status 1 sets the lock notice state to true, and any
        // other value sets it false without clearing chat.
        if (status == 0) {
            mChatAdapter.setNewData(null);
        }
        if (roomInfo != null) {
            roomInfo.setRoomChatEnabled(status);
        }
        if (mMenuDialog != null) {
            mMenuDialog.setLockNoticeState(status == 1);
        }
    }

    @Override
    public void showActivityList(final List<ActivityEntity> activities) {
        mActivityList = activities;
        // The banner is hidden for both null and empty lists. An empty list still continues to
        // configure the pager, while null returns.
        mActivityView.setVisibility(activities != null && !activities.isEmpty() ? View.VISIBLE : View.GONE);
        if (activities == null) {
            return;
        }
        // Looping is enabled only when there is more than one banner item.
        if (activities.size() > 1) {
            mActivityPager.setCanLoop(true);
        } else {
            mActivityPager.setCanLoop(false);
        }
        mActivityPager.k(new HolderCreator<LiveImageHolderView>() {
            @Override
            public LiveImageHolderView createHolder() {
                return new LiveImageHolderView();
            }
        }, activities).h(new OnBannerItemClickListener() {
            @Override
            public void onItemClick(int position) {
                if (activities.size() < position) {
                    return;
                }
                ActivityEntity item = activities.get(position);
                // Activity type 201 with no recharge logs a room-type event for 301 or 302, then
                // the general voice-room event in every case. An empty activity URL stops here,
                // after logging.
                if (201 == item.getActivityType() && item.getHasRecharged() == 0) {
                    if (roomInfo.getRoomType() == 301) {
                        Analytics.onEvent("auctionroom_firstcharge_click");
                    } else if (roomInfo.getRoomType() == 302) {
                        Analytics.onEvent("personalliveroom_firstcharge_click");
                    }
                    Analytics.onEvent("voiceroom_firstcharge_click");
                }
                if (TextUtils.isEmpty(item.getActivityUrl())) {
                    return;
                }
                // A navigation value of 1 opens WebViewActivity and returns. Any other value is
                // routed through forwardV3.
                if (item.getIsNavigation() == 1) {
                    Intent navIntent = new Intent(mActivity, WebViewActivity.class);
                    String url = "";
                    if (item.getCustomStyleType() == 1) {
                        // roomId is joined with "&" when the URL already has a query and with "?"
                        // otherwise. For example, "/a" with room 42 becomes "/a?roomId=42", and
                        // "/a?k=1" becomes "/a?k=1&roomId=42". The same rule is repeated in the
                        // non-navigation path below.
                        if (item.getActivityUrl().contains("?")) {
                            url = item.getActivityUrl() + "&roomId=" + mRoomId;
                        } else {
                            url = item.getActivityUrl() + "?roomId=" + mRoomId;
                        }
                    } else {
                        url = item.getActivityUrl();
                    }
                    navIntent.putExtra("url", url);
                    startActivity(navIntent);
                    return;
                }
                String url = "";
                if (item.getCustomStyleType() == 1) {
                    if (item.getActivityUrl().contains("?")) {
                        url = item.getActivityUrl() + "&roomId=" + mRoomId;
                    } else {
                        url = item.getActivityUrl() + "?roomId=" + mRoomId;
                    }
                } else {
                    url = item.getActivityUrl();
                }
                RtcRoomActivity.forwardV3(RtcRoomActivity.this, url);
                return;
            }
        });
    }

    public void refreshRoomView() {
        // Both room objects must be loaded, otherwise the whole refresh is skipped.
        if (roomInfoEntity == null || roomInfo == null) {
            return;
        }
        mPresenter.setRoomId(mRoomId);
        ImManager.getInstance().resetCampState();
        ImManager.getInstance().setJoinTime(roomInfoEntity.getTimestamp());
        if (roomInfo.getRoomType() == 301) {
            Analytics.onEvent("goto_auctionroom");
        } else if (roomInfo.getRoomType() == 101) {
            Analytics.onEvent("goto_dateroom");
        } else if (roomInfo.getRoomType() == 201) {
            // The dispatch order views are shown only to role 2, and only in room type 201. Other
            // room types leave their visibility unchanged.
            mTvDispatchOrderNum.setVisibility(userRole == 2 ? View.VISIBLE : View.GONE);
            mIvRoomDispatchIv.setVisibility(userRole == 2 ? View.VISIBLE : View.GONE);
            Analytics.onEvent("goto_dispatchroom");
        } else if (roomInfo.getRoomType() == 302) {
            Analytics.onEvent("goto_personalliveroom");
        }
        mRankHours.setVisibility(roomInfoEntity.getHourRankEnabled() == 1 ? View.VISIBLE : View.GONE);

        // An mp4 or MP4 dynamic file goes to the VAP player even when getBackgroundIsDynamic() is
        // not 1, so this check must stay ahead of the SVGA branch. A suffix such as "Mp4" does not
        // match, and falls to the SVGA branch when the dynamic flag is 1.
        if (!TextUtils.isEmpty(roomInfoEntity.getRoom().getDynamicFile()) && (roomInfoEntity.getRoom().getDynamicFile().endsWith("mp4") || roomInfoEntity.getRoom().getDynamicFile().endsWith("MP4"))) {
            showRoomBackground(roomInfoEntity.getRoom().getDynamicFile(), false, true);
        } else if (roomInfoEntity.getRoom().getBackgroundIsDynamic() == 1 && !TextUtils.isEmpty(roomInfoEntity.getRoom().getDynamicFile())) {
            showRoomBackground(roomInfoEntity.getRoom().getDynamicFile(), true, false);
        } else {
            showRoomBackground(roomInfoEntity.getRoom().getBackgroundUrl(), false, false);
        }

        if (Constants.dispatchMsgIsOpen) {
            mUnreadMessagePoint.setText(String.valueOf(Constants.unreadCount));
            mUnreadMessagePoint.setVisibility(Constants.unreadCount > 0 ? View.VISIBLE : View.GONE);
        } else {
            mUnreadMessagePoint.setText(String.valueOf(Constants.unreadCount));
            mUnreadMessagePoint.setVisibility(Constants.unreadCount > 0 ? View.VISIBLE : View.GONE);
        }
        // A room with free mic (1) hides the request queue button, and any other value shows it.
        if(roomInfo.getRoomMicFree() == 1){
            mRequestQueueButton.setVisibility(View.GONE);
        }else{
            mRequestQueueButton.setVisibility(View.VISIBLE);
        }
        // The rule entry requires a non-empty rule and is suppressed for room type 303.
        mRoomTopLayout.setCover(roomInfo.getRoomCover())
                .setTitle(roomInfo.getRoomName())
                .setId(roomInfo.getRoomNo())
                .setTag(roomInfo.getCategoryName())
                .setLockVisibility(roomInfo.getNeedPass() == 1)
                .setCollect(roomInfoEntity.isFav())
                .setHot(roomInfo.getRoomHeat())
                .setRule(!TextUtils.isEmpty(roomInfo.getRoomRule()) && roomInfo.getRoomType() != 303);
        // applyRoomInfo is posted to the work handler and runs after this method returns. Code
        // below must not assume it has finished. initRoomController is also posted rather than run
        // inline.
        BackgroundTasks.getInstance().getWorkHandler().post(this::applyRoomInfo);

        scheduleRefresh();
        registerKeyboardListener();
        // The PK status refresh is delayed 1000 ms after the room view is set up.
        BackgroundTasks.getInstance().postDelayed(new Runnable() {
            @Override
            public void run() {
                RtcRoomActivity.this.refreshPkStatus();
            }
        }, 1000);

        BackgroundTasks.getInstance().runOnUiThread(this::initRoomController);
    }

    /**
     * These room and seat callbacks are empty here, and concrete room activities override the ones
     * they need.
     */
    @SuppressLint("CheckResult")
    public void onRoomJoined() {
    }

    public void onRoomResumed() {
    }

    public void onRoomLeft() {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onActivityRankChanged(Event.RtcActivityRankEvent event) {
        // Events arriving while the activity is not resumed are discarded, not queued.
        if (!isResumed) {
            XLog.w("App不在前台");
            return;
        }
        // 小于1.88万不处理
        RtcActivityRankMsg msg = event.getActivityRankMsg();
        long maxGift = msg.getGiftRank();
        // Rank messages whose gift rank is below 188000 are dropped here. A rank of 187999 is
        // ignored, while 188000 is queued and triggers playActivityNotice.
        if (maxGift < 188000L) {
            return;
        }
        // The list is created lazily on the first qualifying message and then grows with each one.
        if (mActivityRankList == null) {
            mActivityRankList = new ArrayList<>();
        }
        mActivityRankList.add(msg);
        playActivityNotice();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRtcBattleRoomCrossCmd(Event.RtcBattleRoomCrossCmdEvent event) {
        RtcBattleRoomCrossCmdMsg msg = event.getRtcBattleRoomCrossCmdMsg();
        if (msg.getCmdType() == 101) {
            // isInitiator is overwritten on every 101 command. Later 303/304 toasts depend on the
            // value from the most recent 101. A null room id here would throw.
            isInitiator = msg.getRoomId().equals(mRoomId);
            crossRoom = msg.getRoom();
            // getSeatIndex() returns a boxed value, so it is null-checked before comparing with 0.
            // The invite dialog appears only when this room is the target and the presenter's seat
            // index is 0. Every other 101 just updates the PK match result.
            if (msg.getTargetRoomId().equals(mRoomId) && mPresenter.getSeatIndex() != null && mPresenter.getSeatIndex() == 0) {
                showPkCrossInviteDialog(msg.getRoom().getRoomName(), mRoomId, msg.getBattleId());
            } else {
                if (mPkController != null) {
                    mPkController.updateMatchResult(msg.getRoom().getRoomName(), msg.getRoom().getRoomCover());
                }
            }
        } else if (msg.getCmdType() == 302 || msg.getCmdType() == 304) {
            // Both 302 and 304 close the invite and the inter-room view. Only 304 shows the
            // timeout toast, and only to the initiating room.
            if (msg.getCmdType() == 304 && isInitiator) {
                XToast.showToast(R.string.pk_invite_timeout);
            }
            dismissPkCrossInviteChat();
            if (mPkController != null) {
                mPkController.closeInterRoom();
            }
        } else if (msg.getCmdType() == 303) {
            if (isInitiator) {
                // crossRoom is only assigned by a 101 command. A 303 seen before any 101 in this
                // activity reaches getRoomName() with crossRoom still null.
                XToast.showToast(ResourceUtils.getString(R.string.pk_invite_reject_toast, crossRoom.getRoomName()));
            }
            dismissPkCrossInviteChat();
            if (mPkController != null) {
                mPkController.closeInterRoom();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRtcAllRoomNotice(Event.RtcRoomAllLotteryEvent event) {
        if (event.getAllRoomLotteryMsg() != null) {
            AllRoomLotteryMsg msg = event.getAllRoomLotteryMsg();
            // Notice type 10 goes to chat only, 20 to the marquee only, and 30 to both. Other
            // types are ignored.
            switch (msg.getNoticeType()) {
                case 10:
                    //添加聊天消息
                    ChatEntity chatEntity = new ChatEntity("rtc:all:room:notice:style");
                    chatEntity.setReceiverAvatar(msg.getReceiverAvatar());
                    chatEntity.setReceiveUserId(msg.getReceiverId());
                    chatEntity.setReceiveUserName(msg.getReceiverName());
                    chatEntity.setRewardName(msg.getRewardName());
                    chatEntity.setRewardValue(msg.getRewardTotal());
                    chatEntity.setQuantity(msg.getRewardQuantity());
                    chatEntity.setChartTitle(msg.getChartTitle());
                    addChatMessage(chatEntity, msg);
                    break;
                case 20:
                    RoomNoticeInfo info = new RoomNoticeInfo("rtc:all:room:notice:style");
                    info.setReceiveUserName(msg.getReceiverName());
                    info.setUserAvatar(msg.getReceiverAvatar());
                    info.setGiftName(msg.getRewardName());
                    info.setGiftValue(msg.getRewardTotal());
                    info.setGiftQuantity(msg.getRewardQuantity());
                    //在跑马灯上展示
                    mMarqueeNoticeLayout.put(info);
                    break;
                case 30:
                    //展示跑马灯
                    ChatEntity chatLuckyEntity = new ChatEntity("rtc:all:room:notice:style");
                    chatLuckyEntity.setReceiverAvatar(msg.getReceiverAvatar());
                    chatLuckyEntity.setReceiveUserId(msg.getReceiverId());
                    chatLuckyEntity.setReceiveUserName(msg.getReceiverName());
                    chatLuckyEntity.setRewardName(msg.getRewardName());
                    chatLuckyEntity.setRewardValue(msg.getRewardTotal());
                    chatLuckyEntity.setQuantity(msg.getRewardQuantity());
                    chatLuckyEntity.setChartTitle(msg.getChartTitle());
                    RoomNoticeInfo infoLucky = new RoomNoticeInfo("rtc:all:room:notice:style");
                    infoLucky.setReceiveUserName(msg.getReceiverName());
                    infoLucky.setUserAvatar(msg.getReceiverAvatar());
                    infoLucky.setGiftName(msg.getRewardName());
                    infoLucky.setGiftValue(msg.getRewardTotal());
                    infoLucky.setGiftQuantity(msg.getRewardQuantity());
                    mMarqueeNoticeLayout.put(infoLucky);
                    addChatMessage(chatLuckyEntity, infoLucky);
                    break;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRtcAllRoomSys(Event.RtcWishChangeEvent event) {
        // 许愿任务状态变化通知
        WishChangeMessage msg = event.getWishChangeMessage();
        // Only room type 302 reacts to wish changes. The wish list is reloaded for every status,
        // but a chat entry is added only for status 1.
        if (mPresenter == null || roomInfo == null || 302 != roomInfo.getRoomType()) {
            return;
        }
        mPresenter.loadWishList(mOwnerId);
        if (msg != null) {
            if (msg.getStatus() == 1) {
                ChatEntity chatEntity = new ChatEntity();
                chatEntity.setType("wish:task:status:change");
                chatEntity.setUserName(msg.getSendMaximumUserName());
                chatEntity.setSendMaximumUserAvatar(msg.getSendMaximumUserAvatar());
                chatEntity.setGiftName(msg.getGiftName());
                // The sender id is stored as a String on the chat entity.
                chatEntity.setUserId(String.valueOf(msg.getSendMaximumUserId()));
                addChatMessage(chatEntity, msg);
            }
        }
    }

    public void onSeatInfoChanged(SeatInfo seat) {
    }
    public void onGiftReceived(String userName, long value) {
    }
    public void onLoveMathUpdated(List<LoveMathInfo> mathList) {
    }
    public void onSeatUserChanged(int index, String userId, int type, Integer role) {
    }
    public void onSeatNameChanged(int index, String name){

    }
    public void onSeatUserUpdated(int index, SeatUserEntity entity) {
    }

    public void onSeatPositionChanged(int from, int to) {
    }
    public void onCoinsUpdated(long left, long total) {
    }
    public void onSeatStateChanged(int index, int state) {
    }
    public void onSeatMuteChanged(int index, boolean mute) {
    }
    public void onSeatLabelChanged(int index, String label) {
    }
    public void onRoomClosed() {
    }
    public void onRoomModeChanged(int mode) {
    }
    public void onVoiceStateChanged(boolean isPaused) {

    }
    @Override
    public void setEnabled(boolean enabled) {

    }
    public void onBattleRoomStatus(RtcBattleRoomInStatusMsg msg) {
    }

    @Override
    public boolean isRegisterEventbus() {
        return false;
    }
}
