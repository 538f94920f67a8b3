package com.dornera.app.audio;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.SparseLongArray;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.presenter.RoomView;
import app.presenter.VoiceRoomPresenter;

import butterknife.BindView;
import butterknife.ButterKnife;
import com.gyf.immersionbar.ImmersionBar;
import com.dornera.app.activity.BaseActivity;
import com.dornera.app.activity.HeadlineActivity;
import com.dornera.app.activity.MyAudioActivity;
import com.dornera.app.activity.ReportActivity;
import com.dornera.app.activity.RoomDetailFragment;
import com.dornera.app.activity.RoomShareActivity;
import com.dornera.app.api.ApiClient;
import com.dornera.app.entity.BigadventureConfigEntity;
import com.dornera.app.entity.ChatEntity;
import com.dornera.app.entity.Constants;
import com.dornera.app.entity.HeadlineEntity;
import com.dornera.app.entity.HourRankEntity;
import com.dornera.app.entity.RoomInfo;
import com.dornera.app.entity.RoomInfoEntity;
import com.dornera.app.entity.SeatInfo;
import com.dornera.app.entity.event.Event;
import com.dornera.app.entity.message.ActivityMedalLevelUpMsg;
import com.dornera.app.entity.message.AnnivFinishMsg;
import com.dornera.app.fragment.LuckyFragment;
import com.dornera.app.global.App;
import com.dornera.app.service.RtcRoomService;
import com.dornera.app.widget.CustomTextSwitcher;
import com.dornera.app.widget.PkFloatView;
import com.dornera.app.widget.PkSettlementDialog;
import com.dornera.app.widget.RankHoursLayout;
import com.dornera.app.widget.RoomBottomLayout;
import com.dornera.app.widget.RoomControlButton;
import com.dornera.app.widget.RoomTopLayout;
import com.dornera.app.widget.animation.AnimationInfo;
import com.dornera.app.widget.animation.AnimationView;
import com.dornera.app.widget.dialog.AudioGiftDialogFragment;
import com.dornera.app.widget.dialog.BlindWheatDialog;
import com.dornera.app.widget.dialog.PeakFamilDialog;
import com.dornera.app.widget.dialog.PigWebDialog;
import com.dornera.app.widget.dialog.ServeWheatDialog;
import com.dornera.app.widget.dialog.ShareDialog;
import com.dornera.app.widget.red.RedPacketView;
import com.wangcheng.olive.R;

import app.util2.ResourceUtils;
import app.http.HeadlineApi;
import app.http.RequestHelper;
import analytics.Analytics;
import floatwindow.FloatWindowManager;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import x.lib.eventbus.XEvent;
import x.lib.retrofit.HttpOnNextListener;
import x.lib.retrofit.ProgressSubscriber;
import x.lib.retrofit.ResultEntity;
import x.lib.toast.XToast;
import x.lib.utils.XAppManager;

public abstract class RtcRoomActivity extends BaseActivity implements RoomView {

    public CountDownTimer countDownTimer;
    public boolean autoStartEnabled = false ;

    public boolean finishOnHide;


    @Override
    @SuppressLint("SourceLockedOrientationActivity")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The portrait lock is skipped when isAndroidOreoVersion() is true.
        if (!isAndroidOreoVersion()) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        setContentView(R.layout.activity_chat_room);
        ImmersionBar.with(this)
                .fitsSystemWindows(false)
                .statusBarDarkFont(false)
                .transparentStatusBar()
                .init();
        // Must follow setContentView, because the @BindView fields are looked up in that layout
        // and stay null until bound.
        ButterKnife.bind(this);
        // Keeps the screen on for as long as the room is in front.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        Analytics.onEvent("voiceroom_load");
        FloatWindowManager.getInstance().hide();
        // Cleared before init() and enterRoom(), so neither reads room info left over from a
        // previous room.
        Constants.mRoomInfo = null;

        init();
        initViews();
        initClicks();
        enterRoom();
    }

//-----------------------------------room------------------------------------------------------------------------------------------------------------

    public String roomId;
    @BindView(R.id.room_top)
    public RoomTopLayout mRoomTopLayout;
    @BindView(R.id.room_bottom)
    public RoomBottomLayout mRoomBottomLayout;
    @BindView(R.id.room_more_fl)
    public FrameLayout mRoomFrame;
    @BindView(R.id.room_col_seat)
    public RoomControlButton mLeaveSeatButton;

    @BindView(R.id.room_pk_float)
    public PkFloatView mPkFloatView;

    @BindView(R.id.room_rank_hours)
    public CustomTextSwitcher mRankHours;

    @BindView(R.id.room_animation)
    public AnimationView mAnimationView;

    @BindView(R.id.iv_cake)
    public ImageView mIvCake;

    @BindView(R.id.red_view)
    public RedPacketView mRedPacketView;

    public VoiceRoomPresenter roomPresenter;
    public AudioGiftDialogFragment giftDialog;
    public String currentUserId;
    public RoomDetailFragment roomDetailFragment;
    public RoomInfoEntity roomInfoEntity;
    public RoomInfo roomInfo;
    public String ownerId;
    public int userRole;
    public List<SeatInfo> seatList;

    public int dispatchCount;

    public PkSettlementDialog pkSettlementDialog;

    public boolean hasPendingChange = false;

    public boolean pendingRefresh;

    /**
     * Channel name to seat number for seated users; it must exist before showSeats, which only
     * clears and refills it.
     */
    public Map<String, Integer> channelSeatMap;


    public SparseLongArray countDownTimes;

    public Fragment currentFragment;

    public LuckyFragment luckyFragment;

    public RankHoursLayout rankHoursLayout;

    public List<HourRankEntity> hourRankList;

    public String curRankRoomId;

    /**
     * 检举房间
     */
    public void reportRoom() {
        // Reporting needs a logged-in user; mContext must be a BaseActivity.
        if (!((BaseActivity) mContext).checkLogin()) {
            return;
        }
        Intent intent = new Intent(mContext, ReportActivity.class);
        intent.putExtra("ROOM_ID", roomId);
        startActivity(intent);
        dismissMoreMenuDialog();
    }

    /**
     * 关闭详情
     */
    public void closeDetailFragment() {
        if (roomDetailFragment != null) {
            removeFragment(roomDetailFragment);
        }
    }

    /**
     * 大冒险展示
     */
    @Override
    public void showBigAdventure(List<BigadventureConfigEntity> list) {
        if (list == null) {
            return;
        }
        // A visible lucky fragment is hidden before a new one replaces it.
        if (luckyFragment != null && luckyFragment.isVisible()) {
            hideLuckyFragment();
        }
        // The last argument is true only for the room owner; a null ownerId counts as not the
        // owner.
        luckyFragment = LuckyFragment.newInstance(roomId, list, ownerId != null && ownerId.equals(currentUserId));
        showFragment(currentFragment, luckyFragment, null);
    }


    /**
     * 退出房间
     */
    public void quitRoom() {
        // roomInfo must be set before this runs. A type 302 owner never leaves here: with the
        // anchor online they get a confirmation, otherwise the live is restarted with the current
        // room settings.
        if (roomInfo.getRoomType() == 302) {
            if (ownerId != null && ownerId.equals(currentUserId)) { //我是房主
                if (roomInfoEntity.getIsSingleRtcAnchorOnline() == 1) {
                    new ServeWheatDialog(mContext).setConfirmClickListener(this::sendWheatRequest)
                            .setContentText(ResourceUtils.getString(R.string.quit_room_hint)).setCancelText(ResourceUtils.getString(R.string.think_about_again)).setConfirmText(ResourceUtils.getString(R.string.quit)).show();
                } else {
                    roomPresenter.startLiveWithConfig(roomInfo.getRoomName(), roomInfo.getCategoryId(), roomInfo.getRoomCover(), roomInfo.getRoomHorizontalCover(), null);
                }
                dismissMoreMenuDialog();
                return;
            }
        }
        if (roomPresenter == null) {
            finish();
            App.getInstance().stopService(new Intent(mContext, RtcRoomService.class));
            return;
        }

        // A seated user must confirm before leaving. A listener leaves at once: the presenter is
        // destroyed before finish() and the room service is stopped.
        if (roomPresenter.getSeatIndex() != null) {
            new ServeWheatDialog(mContext).setConfirmClickListener(this::leaveRoom)
                    .setContentText(ResourceUtils.getString(R.string.quit_room_hint)).setCancelText(ResourceUtils.getString(R.string.think_about_again)).setConfirmText(ResourceUtils.getString(R.string.quit)).show();

        } else {
            roomPresenter.onDestroy();
            finish();
            App.getInstance().stopService(new Intent(mContext, RtcRoomService.class));
        }
    }

    /**
     * 头条
     */
    public final void fetchHeadline() {
        RequestHelper.compose(mContext, ApiClient.createService(HeadlineApi.class).getHeadline())
                .subscribe(new ProgressSubscriber<ResultEntity<HeadlineEntity>>(mContext, new HttpOnNextListener<ResultEntity<HeadlineEntity>>() {
                    @Override
                    public void onNext(ResultEntity<HeadlineEntity> entity) {
                        // The headline screen opens only when the data has a sender id. A failed
                        // result shows the server message, while network errors are silent.
                        if (entity.isSuccess()) {
                            if (entity.getData() != null && !TextUtils.isEmpty(entity.getData().getSenderId())) {
                                Intent intent = new Intent(mContext, HeadlineActivity.class);
                                intent.putExtra("HEADLINE_INFO", entity.getData());
                                startActivity(intent);
                            }
                        } else {
                            XToast.showToast(entity.getMsg());
                        }
                    }

                    @Override
                    public void error(Throwable e) {

                    }
                }));
    }


    @SuppressLint("CheckResult")
    @Override
    public void showSeats(List<SeatInfo> seatList) {
        this.seatList = seatList;
        if (giftDialog != null && giftDialog.isVisible()) {
            giftDialog.setSeatUser(this.seatList);
        }

        // The channel map and own seat index are rebuilt from scratch on every seat update, so
        // users who left a seat drop out. The seat index stays null unless the current user is
        // found in the list.
        channelSeatMap.clear();
        roomPresenter.setSeatIndex(null);
        for (SeatInfo seat : seatList) {
            // Each seat's score is stored under its seat number; removeSeat resets a freed seat to
            // 0.
            countDownTimes.put(seat.getSeatNo(), seat.getSeatScore());
            if (seat.getUser() != null) {
                channelSeatMap.put(seat.getUser().getChannelName(), seat.getSeatNo());
                if (seat.getUser().getUserId().equals(currentUserId)) {
                    // The stored seat index is the list position from indexOf, not getSeatNo();
                    // removeSeat compares it with a seat number, so the two agree only while list
                    // position equals seat number.
                    roomPresenter.setSeatIndex(seatList.indexOf(seat));
                    // Disabled and silenced both count as muted; the same flag drives the mic
                    // button and setRtcPublishing.
                    mRoomBottomLayout.setMacSelected(seat.getMicDisabled() == 1 || seat.getMicSilenced() == 1);
                    roomPresenter.setRtcPublishing(seat.getMicDisabled() == 1 || seat.getMicSilenced() == 1);
                }
            }
            updateSeatUser(seat);
        }

        // Runs after every seat change, leave before join, here and in removeSeat.
        onRoomLeft();
        onRoomJoined();

        EventBus.getDefault().post(new XEvent("SEAT_CHANGE", this.seatList));
        mRoomBottomLayout.setMacVisibility(roomPresenter.getSeatIndex() != null ? View.VISIBLE : View.GONE);
        // The leave-seat button is shown only when the user holds a seat, and never on seat index
        // 9 in other rooms or seat index 0 in type 302 rooms. removeSeat applies the same rule and
        // must be kept in step with this.
        if (roomInfo.getRoomType() != 302) {
            mLeaveSeatButton.setVisibility(roomPresenter == null || roomPresenter.getSeatIndex() == null || roomPresenter.getSeatIndex() == 9 ? View.GONE : View.VISIBLE);
        } else {
            mLeaveSeatButton.setVisibility(roomPresenter == null || roomPresenter.getSeatIndex() == null || roomPresenter.getSeatIndex() == 0 ? View.GONE : View.VISIBLE);
        }
        if (finishOnHide) clearLoadingState();
    }


    /**
     * 展示分享
     */
    public void showShareDialog() {
        // Without share parameters no dialog opens. Tag 5 opens the room share screen; every other
        // tag shares the parameters directly.
        if (roomInfoEntity.getShareParam() == null) {
            return;
        }
        new ShareDialog(mContext, R.drawable.anchor_info_bg) {
            @Override
            public void onClick(int tag) {
                if (tag == 5) {
                    if (roomInfo != null) {
                        RoomShareActivity.start(RtcRoomActivity.this, roomInfo);
                    }
                } else {
                    ((BaseActivity) mContext).share(tag, RtcRoomActivity.this.roomInfoEntity.getShareParam().getShareTitle(), RtcRoomActivity.this.roomInfoEntity.getShareParam().getShareSubTitle(), RtcRoomActivity.this.roomInfoEntity.getShareParam().getSharePic(), RtcRoomActivity.this.roomInfoEntity.getShareParam().getShareUrl());
                }
            }
        }.show();
        dismissMoreMenuDialog();

    }

    /**
     * 记录标记并加载麦位用户资料
     */
    public void setPendingMic(String userId, int idx, boolean hasPendingChange) {
        this.hasPendingChange = hasPendingChange;
        roomPresenter.loadUserProfile(null, userId, idx);

    }


    /**
     * 下麦
     */
    public void removeSeat(int seatNo) {
        if (roomInfo == null) return;
        // The user's own seat index is cleared only when the removed seat is their own.
        if (roomPresenter != null && roomPresenter.getSeatIndex() != null && seatNo == roomPresenter.getSeatIndex()) {
            roomPresenter.setSeatIndex(null);
        }
        countDownTimes.put(seatNo, 0L);
        onRoomLeft();
        onRoomJoined();
        mRoomBottomLayout.setMacVisibility(roomPresenter != null && roomPresenter.getSeatIndex() != null ? View.VISIBLE : View.GONE);
        if (roomInfo.getRoomType() != 302) {
            mLeaveSeatButton.setVisibility(roomPresenter == null || roomPresenter.getSeatIndex() == null || roomPresenter.getSeatIndex() == 9 ? View.GONE : View.VISIBLE);
        } else {
            mLeaveSeatButton.setVisibility(roomPresenter == null || roomPresenter.getSeatIndex() == null || roomPresenter.getSeatIndex() == 0 ? View.GONE : View.VISIBLE);
        }

    }


    /**
     * 退出小房间
     */
    public void exitSmallRoom() {
        // SMALL_ROOM carries the room entity so listeners can show the small room after this
        // activity finishes.
        EventBus.getDefault().post(new XEvent("SMALL_ROOM", roomInfoEntity));
        dismissMoreMenuDialog();
        XAppManager.getAppManager().finishActivity(MyAudioActivity.class);
        finish();
    }

    public RoomInfoEntity getRoomEntity() {
        return roomInfoEntity;
    }

    /**
     * 抽选用户
     */
    public void showBlindWheatDialog(int idx) {
        // Roles above 1 get the dispatch dialog with the whole seat list. Others get the
        // single-seat dialog, told whether they already hold a seat.
        if (userRole > 1) {
            new BlindWheatDialog(mContext, roomId, dispatchCount, seatList).show(getSupportFragmentManager(), "SEAT_MAIN");
        } else {
            new BlindWheatDialog(mContext, roomId, idx, roomPresenter.getSeatIndex() == null ? false : true).show(getSupportFragmentManager(), "SEAT");
        }
    }

    /**
     * 排行榜
     */
    public void showRankDialog() {
        // Skipped when no rank page URL is configured.
        if (!TextUtils.isEmpty(Constants.Html.HTML_RTC_RANK)) {
            PigWebDialog.getInstance(Constants.Html.HTML_RTC_RANK + "?roomId=" + roomId).show(getSupportFragmentManager(), "rank");
        }
    }

    /**
     * 活动勋章等级升级
     *
     * @param event 事件
     */
    @Override
    public void onActivityMedalLevelUpEvent(Event.ActivityMedalLevelUpEvent event) {
        super.onActivityMedalLevelUpEvent(event);
        ActivityMedalLevelUpMsg activityMedalLevelUpMsg = event.getActivityMedalLevelUpMsg();
        // The chat line is shown only for this room. The medal list on the profile is updated only
        // when the current user levelled up.
        if (!TextUtils.isEmpty(activityMedalLevelUpMsg.getRoomId()) && activityMedalLevelUpMsg.getRoomId().equals(roomId)) {  //房间的人员
            ChatEntity chatEntity = new ChatEntity();
            chatEntity.setType("activity:medal:level:up");
            chatEntity.setMessage(activityMedalLevelUpMsg.getMsg());
            addChatMessage(chatEntity, event.getActivityMedalLevelUpMsg());
        }
        if (!TextUtils.isEmpty(activityMedalLevelUpMsg.getUserId()) && activityMedalLevelUpMsg.getUserId().equals(currentUserId)) {  //自己等级升级
            if (roomInfoEntity != null && roomInfoEntity.getProfile() != null) {
                roomInfoEntity.getProfile().setActivitiesMedalIdArr(activityMedalLevelUpMsg.getActivitiesMedalIdArr());
            }
        }
    }


    /**
     * 跨房间pk收听状态
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onActivityRankChanged(Event.RtcRoomCrossListenStatusEvent event) {
        // Both calls take the same flag: enableListen 0 mutes the PK float view and is passed as
        // true to setMicEnabled.
        mPkFloatView.setDefaultMuteVoice(event.getEnableListen() == 0);
        roomPresenter.setMicEnabled(event.getEnableListen() == 0);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Request 1 returns an edited RoomInfo, and data must carry it. The room rule is
                // shown only when it is non-empty and the room is not type 303.
                case 1:
                    roomInfo = (RoomInfo) data.getSerializableExtra("RoomInfo");
                    roomInfoEntity.setRoom(roomInfo);
                    mRoomTopLayout
                            .setCover(roomInfo.getRoomCover())
                            .setTitle(roomInfo.getRoomName())
                            .setId(roomInfo.getRoomNo())
                            .setTag(roomInfo.getCategoryName())
                            .setLockVisibility(roomInfo.getNeedPass() == 1).setCollect(roomInfoEntity.isFav()).setHot(roomInfo.getRoomHeat())
                            .setRule(!TextUtils.isEmpty(roomInfo.getRoomRule()) && roomInfo.getRoomType() != 303);
                    break;
            }
        }
        // Runs for every result, including cancelled ones.
        mRoomFrame.setVisibility(View.VISIBLE);

    }

    /**
     * 周年庆活动结束
     */

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAnnRankFinsihEvent(Event.AnnGalaFinishEvent event) {
        AnnivFinishMsg msg = event.getAnnivFinishMsg();
        // Message types other than 0 and 1 are ignored.
        switch (msg.getMsgType()) {
            case 1:
                handleAnnivFinish(msg);
                break;
            case 0:
                // For activity 902 the reward dialog goes to everyone in the matching room. For
                // other activities it goes only to the user the message names. Both need an image
                // URL.
                if (msg.getActivityType() == 902) {
                    if (!TextUtils.isEmpty(msg.getRoomId()) && msg.getRoomId().equals(roomId) && !TextUtils.isEmpty(msg.getImgUrl())) {//房间的人员
                        PeakFamilDialog peakFamilDialog = new PeakFamilDialog(mContext);
                        peakFamilDialog.show();
                        peakFamilDialog.setIvRewardBg(msg.getImgUrl());
                    }
                } else {
                    if (!TextUtils.isEmpty(msg.getUserId()) && msg.getUserId().equals(currentUserId) && !TextUtils.isEmpty(msg.getImgUrl())) {
                        PeakFamilDialog peakFamilDialog = new PeakFamilDialog(mContext);
                        peakFamilDialog.show();
                        peakFamilDialog.setIvRewardBg(msg.getImgUrl());
                    }
                }

                break;
        }
    }

    @Override
    public void onBackPressed() {
        if (giftDialog != null && giftDialog.isVisible()) {
            closeGiftDialog();
        } else {
            super.onBackPressed();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        releaseResources();
    }

    /**
     * 烟花
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFieworkNotifyEvent(Event.FireworkNotifyEvent event) {
        String fireworkId = event.getFireworkNoifyMsg().getFireworkId();
        // Events with an empty firework id are dropped. The view is made visible before the
        // animation is queued.
        if (!TextUtils.isEmpty(fireworkId)) {
            mAnimationView.setVisibility(View.VISIBLE);
            AnimationInfo animationInfo = new AnimationInfo(fireworkId);
            mAnimationView.putAnimation(animationInfo);
        }
    }


    /**
     * 小时榜开关
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHourRankStatusChanged(Event.HourRankStatusChangedEvent event) {
        mRankHours.setVisibility(event.getStatus() == 1 ? View.VISIBLE : View.GONE);
        // Visibility follows the status every time, but the cached list is replaced only when a
        // new one arrives.
        if (event.getList() != null) {
            hourRankList = event.getList();
            showHourRank(false, curRankRoomId, event.getList());
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first press counts, so holding back does not close several layers. Layers close
        // in order: gift dialog, detail fragment, hour rank, then the room itself.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if (giftDialog != null && giftDialog.isVisible()) {
                closeGiftDialog();
                return true;
            } else if (roomDetailFragment != null && roomDetailFragment.isVisibleToUser()) {
                closeDetailFragment();
                return true;
            } else if (rankHoursLayout != null && rankHoursLayout.isShown()) {
                rankHoursLayout.dismiss();
                return true;
            } else {
                // With no overlay open, back only shrinks the room to its small form. The
                // presenter is destroyed, but unlike quitRoom the RtcRoomService is left running.
                EventBus.getDefault().post(new XEvent("SMALL_ROOM", roomInfoEntity));
                XAppManager.getAppManager().finishActivity(MyAudioActivity.class);
                if (roomPresenter != null) {
                    roomPresenter.onDestroy();
                }
                finish();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveRedPackComeSoonEvent(Event.LiveRedComeSoonEvent event) {

        // The chat notice is always added. Play type 101 stops the red packet rain at once, 102
        // hides the cake and posts CAKE_ACTIVITY_END, and other types only add the chat line.
        ChatEntity chatEntity = new ChatEntity();
        chatEntity.setMessage(event.getSingleRtcLiveStatusMsg().getMsg());
        chatEntity.setType("lottery:game:coming:soon");
        addChatMessage(chatEntity, event.getSingleRtcLiveStatusMsg());

        if (event.getSingleRtcLiveStatusMsg().getPlayType() == 101) {//现金红包
            mRedPacketView.stopRainNow();
            mRedPacketView.setVisibility(View.GONE);
        } else if (event.getSingleRtcLiveStatusMsg().getPlayType() == 102) {//蛋糕
            mIvCake.setVisibility(View.GONE);
            EventBus.getDefault().post(new XEvent("CAKE_ACTIVITY_END", null));
        }
    }
}
