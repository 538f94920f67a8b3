package com.dornera.app.audio;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import app.presenter.RoomView;
import app.presenter.VoiceRoomPresenter;

import app.user.DataCallback;

import butterknife.BindView;
import com.dornera.app.activity.BaseActivity;
import com.dornera.app.activity.UserActivity;
import com.dornera.app.entity.ActivityEntity;
import com.dornera.app.entity.ChatEntity;
import com.dornera.app.entity.Constants;
import com.dornera.app.entity.DiamondMvpEntity;
import com.dornera.app.entity.GiftEntity;
import com.dornera.app.entity.HourRankEntity;
import com.dornera.app.entity.LotteryGameEntity;
import com.dornera.app.entity.RoomInfo;
import com.dornera.app.entity.RoomInfoEntity;
import com.dornera.app.entity.ScoreEntity;
import com.dornera.app.entity.WishEntity;
import com.dornera.app.entity.message.AnnivFinishMsg;
import com.dornera.app.entity.message.RtcActivityRankMsg;
import com.dornera.app.fragment.LuckyFragment;
import com.dornera.app.global.App;
import com.dornera.app.service.RtcRoomService;
import com.dornera.app.widget.CircleProgressbar;
import com.dornera.app.widget.ComboLayout;
import com.dornera.app.widget.CustomTextSwitcher;
import com.dornera.app.widget.MarqueeNoticeLayout;
import com.dornera.app.widget.RankHoursLayout;
import com.dornera.app.widget.RoomBottomLayout;
import com.dornera.app.widget.RoomNoticeLayout;
import com.dornera.app.widget.RoomTopLayout;
import com.dornera.app.widget.animation.VapAnimView;
import com.dornera.app.widget.dialog.AudioGiftDialogFragment;
import com.dornera.app.widget.dialog.AudioMenuDialog;
import com.dornera.app.widget.dialog.LiveGameDialog;
import com.dornera.app.widget.dialog.PigWebDialog;
import com.dornera.app.widget.dialog.RoomPasswordSettingDialog;
import com.dornera.app.widget.dialog.RoomScoreDialog;
import com.dornera.app.widget.dialog.ServeWheatDialog;
import com.tencent.qgame.animplayer.mix.Resource;
import com.wangcheng.olive.R;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import org.jetbrains.annotations.NotNull;

import q5.b_2;

import s5.c_2;
import x.lib.task.BackgroundTasks;
import x.lib.toast.XToast;
import x.lib.utils.XLog;
import x.lib.utils.XOnClickListener;
import x.lib.utils.XPermissionUtil;
import x.lib.utils.XSecondOnClickListener;

/**
 * Abstract base for the voice-room screens. Subclasses supply the room-specific parts, and this
 * class keeps shared room state and handles the RoomView callbacks.
 */
public abstract class RtcRoomActivity extends BaseActivity implements RoomView {

    @BindView(R.id.room_top)
    public RoomTopLayout mRoomTopLayout;

    @BindView(R.id.room_bottom)
    public RoomBottomLayout mRoomBottomLayout;

    @BindView(R.id.room_seat_content)
    public FrameLayout mSeatFrame;

    @BindView(R.id.room_more_fl)
    public FrameLayout mRoomFrame;

    @BindView(R.id.room_notice_iv)
    public ImageView mUnreadMessageView;

    @BindView(R.id.room_rank_hours)
    public CustomTextSwitcher mRankHours;

    @BindView(R.id.room_notice)
    public RoomNoticeLayout mNoticeLayout;

    @BindView(R.id.room_marquee_notice)
    public MarqueeNoticeLayout mMarqueeNoticeLayout;

    @BindView(R.id.room_custom)
    public FrameLayout mCustomView;

    @BindView(R.id.cl_parent)
    public ConstraintLayout mClParent;

    @BindView(R.id.room_combo_view)
    public ComboLayout mComboLayout;

    @BindView(R.id.room_activity_notice)
    public VapAnimView mNoticeVapAnimView;

    public RoomInfoEntity roomInfoEntity;

    public LuckyFragment luckyFragment;
    public AudioGiftDialogFragment giftDialog;

    public String roomId;

    public RoomInfo roomInfo;

    public List<ChatEntity> chatList;

    public List<WishEntity> wishList;

    public VoiceRoomPresenter roomPresenter;

    public String inviteCode;

    public AudioMenuDialog audioMenuDialog;

    public boolean finishOnHide;

    public String lotteryReward;

    public boolean autoStartEnabled = false;

    public boolean hasPendingChange = false;

    public boolean roomStateChanged;

    public String comboTag;

    public RankHoursLayout rankHoursLayout;

    /**
     * 房间排名集合
     */
    public List<HourRankEntity> hourRankList;

    public String curRankRoomId;

    public List<RtcActivityRankMsg> activityRankList;

    public List<ActivityEntity> activityList2;

    public DiamondMvpEntity diamondMvp;

    public CountDownTimer countDownTimer;
    public b_2 countDownDisposable;

    /**
     * Any exception from the first-recharge check is caught and printed here, so it never escapes
     * this runnable into whatever runs it.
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



    /**
     * Finishes only when finishOnHide is set and the room layout is not visible. If the room is on
     * screen, the activity stays alive.
     */
    private void finishIfHidden(DialogInterface dialog) {
        if (finishOnHide && mClParent.getVisibility() != View.VISIBLE) {
            finish();
        }
    }
    public boolean isResumed = true;
    public static void dismissDialog(ServeWheatDialog dialog) {
        dialog.dismiss();
    }

    /**
     * Dismisses the dialog first, then asks for RECORD_AUDIO. The seat action runs only after the
     * user grants it. On refusal the user just gets a toast and no seat change.
     */
    private void onServeWheatAccepted(int seat, ServeWheatDialog dialog) {
        dialog.dismiss();
        // 检查一下麦克风权限
        XPermissionUtil.getRxPermission(this).l("android.permission.RECORD_AUDIO").V(new c_2<h5.a_2>() {
            @Override
            public void accept(h5.a_2 permission) {
                if (permission.b) {
                    // 用户已经同意该权限
                    XLog.d(this, "同意：" + permission.a);
                    // For room type 301, seat 1 maps to queue 1 and every other seat maps to 2.
                    // Other room types sit directly on the chosen seat.
                    if (roomInfo.getRoomType() == 301) {
                        roomPresenter.leaveQueue(roomId, seat != 1 ? 2 : 1);
                    } else {
                        roomPresenter.sitOnSeat(roomId, seat);
                    }
                } else {
                    XLog.d(this, "拒绝：" + permission.a);
                    XToast.showToast(R.string.please_authorize_relevant_permissions_and_try_again);
                }
            }
        });
    }

    private void sendWheatRequest(ServeWheatDialog dialog) {
        dialog.dismiss();
        roomPresenter.cancelAdmin(roomId);
    }

    /**
     * The presenter is torn down before finish() and before the room service is stopped.
     */
    private void leaveRoom(ServeWheatDialog dialog) {
        dialog.dismiss();
        RtcRoomActivity.this.roomPresenter.onDestroy();
        finish();
        App.getInstance().stopService(new Intent(mContext, RtcRoomService.class));
    }

    /**
     * Hides and clears the overlay frame while showing the room layers. The RTC state is refreshed
     * only once a presenter exists.
     */
    private void showRoomViews() {
        mClParent.setVisibility(View.VISIBLE);
        mRoomTopLayout.setVisibility(View.VISIBLE);
        mRoomBottomLayout.setVisibility(View.VISIBLE);
        mSeatFrame.setVisibility(View.VISIBLE);
        mUnreadMessageView.setVisibility(View.VISIBLE);
        mRoomFrame.setVisibility(View.GONE);
        mRoomFrame.setBackgroundColor(Color.TRANSPARENT);
        if (roomPresenter != null)
            roomPresenter.refreshRtcState();
    }

    /**
     * Ignores fast double clicks and notices with no info. Only "rtc:love:notice" jumps rooms, and
     * never to the current room.
     */
    private void onLoveNoticeClick(View view) {
        if (XOnClickListener.isFastDoubleClick()) {
            return;
        }

        if (mNoticeLayout.getRoomNoticeInfo() == null) return;

        if (mNoticeLayout.getRoomNoticeInfo().getType().equals("rtc:love:notice")) {
            if (mNoticeLayout.getRoomNoticeInfo().getRoomId().equals(roomId)) return;
            // getSeatIndex() is checked for null before comparing with 0, so the Integer is never
            // unboxed when null. In room type 302, a user at seat index 0 is never taken to
            // another room.
            if (roomInfo.getRoomType() == 302 &&
                    roomPresenter.getSeatIndex() != null &&
                    roomPresenter.getSeatIndex() == 0) {

                return;
            }
            roomPresenter.goToVoiceRoom(mNoticeLayout.getRoomNoticeInfo().getRoomId(), null, false);
        }
    }

    private void onMarqueeNoticeClick(View view) {
        if (XOnClickListener.isFastDoubleClick()) {
            return;
        }

        if (mMarqueeNoticeLayout.getRoomNoticeInfo() == null) return;

        // Lottery comments open their URL. Gift and love notices jump rooms under the same rules
        // as the love notice. Headline status notices refetch the headline. Other types do
        // nothing.
        if (mMarqueeNoticeLayout.getRoomNoticeInfo().getType().equals("live:lottery:comment")) {
            showActivityWeb(mMarqueeNoticeLayout.getRoomNoticeInfo().getUrl());

        } else if (mMarqueeNoticeLayout.getRoomNoticeInfo().getType().equals("rtc:gift:notice") ||
                mMarqueeNoticeLayout.getRoomNoticeInfo().getType().equals("rtc:love:notice")) {
            if (mMarqueeNoticeLayout.getRoomNoticeInfo().getRoomId().equals(roomId)) return;
            if (roomInfo.getRoomType() == 302 &&
                    roomPresenter.getSeatIndex() != null &&
                    roomPresenter.getSeatIndex() == 0) {

                return;
            }
            roomPresenter.goToVoiceRoom(mMarqueeNoticeLayout.getRoomNoticeInfo().getRoomId(), null, false);
        } else if (mMarqueeNoticeLayout.getRoomNoticeInfo().getType().equals("headline:lottery:period:status")) {
            fetchHeadline();
        }
    }

    public void updateRoomPassword(boolean needPass, String password) {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("RoomPasswordSettingDialog");
        if (fragment instanceof RoomPasswordSettingDialog) {
            ((RoomPasswordSettingDialog) fragment).dismiss();
        }

        // needPass is stored as 1 or 0. The open password dialog is closed before the new state is
        // applied.
        roomInfo.setNeedPass(needPass ? 1 : 0);
        roomInfoEntity.setPassword(password);
        if (audioMenuDialog != null)
            audioMenuDialog.setLockRoomState(needPass);
    }

    @Override
    public void showHourRank(boolean isOnlk, String roomId, List<HourRankEntity> rankEntities) {
        // curRankRoomId is updated even when the list is null. The null case then leaves the
        // previous rank list and views untouched.
        curRankRoomId = roomId;
        if (rankEntities == null) {
            return;
        }
        // 设置排名房间
        hourRankList = rankEntities;
        // 获取当前房间的排名
        String hour = null;
        // hour stays null when this room is not in the list. In that case the ticker shows only
        // the title. For example, rank 3 gives "No.3".
        for (HourRankEntity rankEntity : hourRankList) {
            if (rankEntity.getRoomId().equals(this.roomId)) {
                hour = "No." + rankEntity.getRankNo();
                break;
            }
        }
        // The ticker is rebuilt only while it is visible, and it switches every 2000 ms.
        if (mRankHours.getVisibility() == View.VISIBLE) {
            // 更新小时排名
            mRankHours.setInAnimation(R.anim.animation_down_up_in_animation)
                    .setOutAnimation(R.anim.animation_down_up_out_animation);
            if (!TextUtils.isEmpty(hour)) {
                mRankHours.bindData(new String[]{getString(R.string.rank_hours), hour}, null, new int[]{10});
            } else {
                mRankHours.bindData(new String[]{getString(R.string.rank_hours)}, null, new int[]{10});
            }
            mRankHours.startSwitch(2000L);
        }

        // Only when isOnlk is true is the full rank panel built and shown.
        if (!isOnlk) return;

        // 初始化
        rankHoursLayout = new RankHoursLayout(mContext);
        rankHoursLayout.setData(hourRankList);
        // The current-rank entry is shown only when a rank room id was given.
        rankHoursLayout.showCurRank(!TextUtils.isEmpty(curRankRoomId));
        rankHoursLayout.setCallback(new RankHoursLayout.Callback() {
            @Override
            public void dismiss() {
                mCustomView.removeAllViews();
                mCustomView.setVisibility(View.GONE);
            }

            @Override
            public void onCurRankClick() {
                // 跳转
                PigWebDialog.getInstance(curRankRoomId).show(getSupportFragmentManager(), "hourRank");
            }

            @Override
            public void onItemClick(HourRankEntity entity) {
                // Tapping the room the user is already in does nothing.
                if (!entity.getRoomId().equals(RtcRoomActivity.this.roomId)) {
                    roomPresenter.goToVoiceRoom(entity.getRoomId(), null, false);
                }
            }
        });

        // Old views are removed first, so mCustomView holds only this panel.
        mCustomView.removeAllViews();
        mCustomView.addView(rankHoursLayout);
        mCustomView.setVisibility(View.VISIBLE);
        rankHoursLayout.show();

    }

    public void sendRoomMessage(String msg, Integer category) {
        roomPresenter.notifyManagerChange(roomId, msg, category);
    }

    /**
     * activityRankList works as a queue. The head is played but removed only when its video
     * completes. Nothing starts while the list is empty, a video is running, or the activity is
     * not resumed.
     */
    public final void playActivityNotice() {
        if (activityRankList.isEmpty()) return;
        if (mNoticeVapAnimView.isRunning()) return;
        if (!isResumed) return;
        RtcActivityRankMsg msgPacket = activityRankList.get(0);

        mNoticeVapAnimView.setVapAnimListener(new VapAnimView.VapAnimListener() {
            @Override
            public void onVideoStart() {

            }

            @Override
            public void onVideoComplete() {
                // The emptiness check guards against the list having been emptied while the video
                // played.
                if (!RtcRoomActivity.getActivityRankList(RtcRoomActivity.this).isEmpty()) {
                    RtcRoomActivity.getActivityRankList(RtcRoomActivity.this).remove(0);
                }
                // After 200 ms, the room refresh is forwarded only if the activity is not
                // finishing and isRuleShown reports true.
                BackgroundTasks.getInstance().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if(!isFinishing() && RtcRoomActivity.isRuleShown(RtcRoomActivity.this)){
                            RtcRoomActivity.forwardRoomRefresh(RtcRoomActivity.this);
                        }
                    }
                }, 200L);


            }

            @Override
            public void onVideoFailed() {

            }
        });

        mNoticeVapAnimView.setVapFetchResource(new VapAnimView.VapFetchResource() {
            @Override
            public void fetchImage(@NotNull Resource resource, @NotNull Function1<? super Bitmap, Unit> result) {
            }

            @Override
            public void fetchText(@NotNull Resource resource, @NotNull Function1<? super String, Unit> result) {
                String tag = resource.getTag();
                if ("[text1]".equals(tag)) {
                    // Names longer than 6 characters are cut to their first 5 plus "...". For
                    // example, "abcdefg" becomes "abcde...", while a 6-character name is kept
                    // whole.
                    String sendName = msgPacket.getSendUserName().length() > 6 ? msgPacket.getSendUserName().substring(0, 5) + "..." : msgPacket.getSendUserName();
                    String receiveName = msgPacket.getReceiveUserName().length() > 6 ? msgPacket.getReceiveUserName().substring(0, 5) + "..." : msgPacket.getReceiveUserName();
                    result.invoke(getString(R.string.notice_activity_title, sendName, receiveName));
                } else if ("[text2]".equals(tag)) {
                    // Text tiers: 520000 or more shows "520000", 334400 or more shows "334400",
                    // anything lower shows "188000". These thresholds must stay in step with the
                    // asset choice below.
                    long giftNum = msgPacket.getGiftRank();
                    if (giftNum >= 520000L) {
                        result.invoke(getString(R.string.notice_activity_text, "520000"));
                    } else if (giftNum >= 334400L) {
                        result.invoke(getString(R.string.notice_activity_text, "334400"));
                    } else {
                        result.invoke(getString(R.string.notice_activity_text, "188000"));
                    }
                }
            }
        });

        // The same thresholds pick the video: lv3 from 520000, lv2 from 334400, otherwise lv1.
        long giftNum = msgPacket.getGiftRank();
        String assetPath = "vap/notice_activity_lv1.mp4";
        if (giftNum >= 520000L) {
            assetPath = "vap/notice_activity_lv3.mp4";
        } else if (giftNum >= 334400L) {
            assetPath = "vap/notice_activity_lv2.mp4";
        }
        mNoticeVapAnimView.startPlay(getAssets(), assetPath);
    }

    @Override
    public void showLotteryGame(LotteryGameEntity entity) {
        // The room, snap and item values are joined onto the H5 URL as they are, after a "?".
        String url = entity.getH5Url() + "?roomId=" + roomId + "&snapId=" + entity.getSnapId() + "&itemName=" + entity.getItemName();
        showActivityWeb(url);
    }

    public void showGiftDialogToUser(String userId) {
        showGiftDialog(userId, null, null, null, null, true);
    }

    public void handleAnnivFinish(AnnivFinishMsg msgPacket) {
        if (roomPresenter == null) return;

        // Type 902 starts the activity timer and then loads the anniversaries with the
        // sub-activity id. Type 901 loads only the list. Any other type is ignored.
        switch (msgPacket.getActivityType()) {
            case 902:
                roomPresenter.startActivityTimer(roomId);
                roomPresenter.loadAnniversaries(
                        msgPacket.getTitle(),
                        msgPacket.getActivityType(),
                        msgPacket.getActivityId(),
                        msgPacket.getSubActivityId()
                );
                break;
            case 901:
                roomPresenter.loadAnniversaryList(
                        msgPacket.getTitle(),
                        msgPacket.getActivityType(),
                        msgPacket.getActivityId()
                );
        }
    }

    @Override
    public void showProgress(int scoreOnOff) {
        // A scoreOnOff of 1 shows the menu's heart value as on. Any other value shows it as off.
        roomInfo.setRoomScoreEnabled(scoreOnOff);
        if (audioMenuDialog != null)
            audioMenuDialog.setHeartValueState(scoreOnOff == 1);
    }

    @Override
    public void showDiamondMvp(DiamondMvpEntity diamondMvp) {
        this.diamondMvp = diamondMvp;
    }

    @Override
    public void showScores(String userName, List<ScoreEntity> sources) {
        RoomScoreDialog.getInstance(mContext, sources)
                .setTitle(String.format(getString(R.string.user_score_title), userName))
                .setCallback(new DataCallback<ScoreEntity>() {
                    @Override
                    public void data(ScoreEntity entity) {
                        UserActivity.launchUserActivity(mContext, entity.getUserId());
                    }
                })
                .show();
    }

    public final void showLiveGame() {
        // Without a login nothing opens. With no activities, the dialog is not shown either.
        if (!((BaseActivity) mContext).checkLogin()) {
            return;
        }
        if (activityList2 != null && !activityList2.isEmpty()) {
            LiveGameDialog.newInstance(activityList2)
                    .setCallback(new DataCallback<ActivityEntity>() {
                        @Override
                        public void data(ActivityEntity entity) {
                            PigWebDialog.getInstance(entity.getActivityUrl()).show(getSupportFragmentManager(), "pig");
                        }
                    })
                    .show(getSupportFragmentManager(), "game");

        }
    }

    public void dismissGiftDialog() {
        // Closing goes through showGiftDialog with a false last flag and no target.
        showGiftDialog(null, null, null, null, null, false);
    }

    public void showComboGift(boolean commonGift, GiftEntity gift, String comboId, int count, boolean selfSend) {
        // An empty comboId keeps the previous combo tag, so repeated sends stay in the same combo.
        if (!TextUtils.isEmpty(comboId)) {
            comboTag = comboId;
        }
        mComboLayout.setVisibility(View.VISIBLE);
        mComboLayout.reStart();
        mComboLayout.setCountdownProgressListener(1, new CircleProgressbar.OnCountdownProgressListener() {
            @Override
            public void onProgress(int what, int progress) {
                // When the countdown reaches 0, the combo button is stopped, hidden, and the combo
                // tag cleared.
                if (progress <= 0) {
                    mComboLayout.stop();
                    mComboLayout.setVisibility(View.GONE);
                    RtcRoomActivity.setComboTag(RtcRoomActivity.this, null);
                }
            }
        });

        mComboLayout.setOnClickListener(new XSecondOnClickListener() {
            @Override
            public void onXClick(View v) {
                // A visible gift dialog is closed first. Only common gifts are sent again, using
                // the selected gift and the current combo tag.
                if (giftDialog != null && giftDialog.isVisible()) closeGiftDialog();
                if (commonGift) {
                    RtcRoomActivity.forwardGiftAnimation(RtcRoomActivity.this, Constants.mSelectGift,
                            RtcRoomActivity.getComboTag(RtcRoomActivity.this), selfSend, count);
                }
            }
        });
    }

    @Override
    public void showActivities(List<ActivityEntity> activities) {
        activityList2 = activities;
        // An empty or null list hides both the custom and game entries. A non-empty list shows
        // only the game entry and leaves the custom entry as it was.
        if (activities == null || activities.isEmpty()) {
            mRoomBottomLayout.setCustomVisibility(View.GONE);
            mRoomBottomLayout.setGameVisibility(View.GONE);
        } else {
            mRoomBottomLayout.setGameVisibility(View.VISIBLE);
        }
    }
}
