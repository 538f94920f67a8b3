package com.dornera.app.audio;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.SparseLongArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import app.presenter.RoomView;
import app.presenter.VoiceRoomPresenter;

import butterknife.BindView;

import com.airbnb.lottie.LottieListener;
import com.dornera.app.activity.BaseActivity;
import com.dornera.app.activity.RoomDetailFragment;
import com.dornera.app.activity.UserActivity;
import com.dornera.app.entity.ChatEntity;
import com.dornera.app.entity.Constants;
import com.dornera.app.entity.RoomInfo;
import com.dornera.app.entity.RoomInfoEntity;
import com.dornera.app.entity.SeatInfo;
import com.dornera.app.entity.db.GreenDaoManager;
import com.dornera.app.entity.message.RtcBattleRoomInStatusMsg;
import com.dornera.app.fragment.LuckyFragment;
import com.dornera.app.widget.CustomTextSwitcher;
import com.dornera.app.widget.DoubleClickNoticeLayout;
import com.dornera.app.widget.LoadingView;
import com.dornera.app.widget.MarqueeNoticeLayout;
import com.dornera.app.widget.PkFloatView;
import com.dornera.app.widget.PkSettlementDialog;
import com.dornera.app.widget.RoomBottomLayout;
import com.dornera.app.widget.RoomControlButton;
import com.dornera.app.widget.RoomNoticeLayout;
import com.dornera.app.widget.TouchRecyclerView;
import com.dornera.app.widget.animation.LottieAnimation;
import com.dornera.app.widget.dialog.AudioGiftDialogFragment;
import com.dornera.app.widget.dialog.AudioMenuDialog;
import com.dornera.app.widget.dialog.LoadingRoomDialog;
import com.dornera.app.widget.dialog.TextMsgInputDialog;
import com.dornera.app.widget.red.RedPacket;
import com.dornera.app.widget.red.RedPacketView;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import reactive.DisposableHandle;
import app.common.KeyboardObserver;
import x.lib.task.BackgroundTasks;
import x.lib.utils.XAppUtils;
import x.lib.utils.XDateUtils;
import x.lib.utils.XLog;

/**
 * Base screen for a voice room. It receives the RoomView callbacks from VoiceRoomPresenter and
 * owns the room's timers, dialogs and overlay fragments.
 */
public abstract class RtcRoomActivity extends BaseActivity implements RoomView {
    @BindView(com.wangcheng.olive.R.id.room_custom)
    public FrameLayout mCustomView;
    @BindView(com.wangcheng.olive.R.id.room_more_fl)
    public FrameLayout mRoomFrame;
    @BindView(com.wangcheng.olive.R.id.room_rank_hours)
    public CustomTextSwitcher mRankHours;
    @BindView(com.wangcheng.olive.R.id.room_notice)
    public RoomNoticeLayout mNoticeLayout;
    @BindView(com.wangcheng.olive.R.id.room_marquee_notice)
    public MarqueeNoticeLayout mMarqueeNoticeLayout;
    @BindView(com.wangcheng.olive.R.id.room_combo_notice)
    public DoubleClickNoticeLayout mDoubleClickNoticeLayout;

    @BindView(com.wangcheng.olive.R.id.room_col_queue)
    public RoomControlButton mRequestQueueButton;
    @BindView(com.wangcheng.olive.R.id.room_bottom)
    public RoomBottomLayout mRoomBottomLayout;
    @BindView(com.wangcheng.olive.R.id.room_chat_recycler)
    public TouchRecyclerView mChatRecycler;
    @BindView(com.wangcheng.olive.R.id.room_chat_unread)
    public TextView mTvUnReadMessage;
    @BindView(com.wangcheng.olive.R.id.room_pk_float)
    public PkFloatView mPkFloatView;

    @BindView(com.wangcheng.olive.R.id.cl_red_time)
    public ConstraintLayout mClRedTime;
    @BindView(com.wangcheng.olive.R.id.tv_red_count_time)
    public TextView mTvRedCountTime;
    @BindView(com.wangcheng.olive.R.id.red_view)
    public RedPacketView mRedPacketView;

    public CountDownTimer countDownTimer;
    public DisposableHandle countDownDisposable;
    public LoadingRoomDialog loadingDialog;
    public boolean finishOnHide = false;
    public String pendingRoomId;
    public String currentUserId;
    public String roomId;
    public RoomInfoEntity roomInfoEntity;
    public RoomInfo roomInfo;
    public int userRole;
    public boolean refreshPending;
    public boolean hasPendingChange;
    public List<ChatEntity> chatList;
    public List<SeatInfo> seatList;
    public Map<String, Integer> channelSeatMap;
    public SparseLongArray countDownTimes;
    public Fragment currentFragment;
    public int dispatchCount;
    public boolean inQueue;

    public RoomDetailFragment roomDetailFragment;
    public AudioGiftDialogFragment giftDialog;
    public AudioMenuDialog audioMenuDialog;
    public TextMsgInputDialog textInputDialog;
    public PkSettlementDialog pkSettlementDialog;
    public LuckyFragment luckyFragment;
    public VoiceRoomPresenter roomPresenter;

    /**
     * Exceptions are caught and printed so a failed check inside a background callback cannot
     * crash the room. It is queued by scheduleRefresh and dequeued in releaseResources.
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
     * Tears the room down. Queued runnables are removed before the presenter is destroyed and set
     * to null, so none of them runs against a torn-down room.
     */
    public void releaseResources() {

        pendingRoomId = null;
        BackgroundTasks.getInstance().removeCallbacks(lotteryCompleteRunnable);
        BackgroundTasks.getInstance().removeCallbacks(refreshRunnable);
        mRankHours.stopSwitch();
        clearBackground();
        mRoomFrame.removeAllViews();
        BackgroundTasks.getInstance().removeCallbacks(showRoomRuleRunnable);

        // The presenter is set to null after onDestroy, so any later callback that uses
        // roomPresenter must check it for null first.
        if(roomPresenter != null) {
            roomPresenter.onDestroy();
        }
        roomPresenter = null;

        if(countDownTimer != null){
            countDownTimer.cancel();
        }
        countDownTimer = null;

        if(mRedPacketView != null){
            mRedPacketView.stopRainNow();
        }

        if(countDownDisposable != null){
            countDownDisposable.dispose();
        }

        if(loadingDialog != null){
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }



    /**
     * Closing the soft keyboard also dismisses the text input dialog, so the input bar never stays
     * on screen without its keyboard.
     */
    public final void registerKeyboardListener() {
        KeyboardObserver.attach(mActivity, new KeyboardObserver.KeyboardListener() {
            @Override
            public void keyBoardHide(int height) {
                if (textInputDialog != null && textInputDialog.isShowing()) {
                    textInputDialog.dismiss();
                }
            }

            @Override
            public void keyBoardShow(int height) {
                XLog.v("height: " + height);
            }
        });
    }

    @Override
    public void showTotal(int total) {
        // A total of exactly 1 means free mic and hides the queue button. Any other value shows
        // it. The menu dialog is updated even when roomInfo is still null.
        if (roomInfo != null) {
            roomInfo.setRoomMicFree(total);
            mRequestQueueButton.setVisibility(roomInfo.getRoomMicFree() == 1 ? View.GONE : View.VISIBLE);
        }
        if (audioMenuDialog != null)
            audioMenuDialog.setFreeMicState(total == 1);
    }


    @Override
    public void showScoreMap(HashMap<String, Float> scoreMap) {
        for (String uid : scoreMap.keySet()) {
            if ((int) ((float) scoreMap.get(uid)) > 0) {
                if (!channelSeatMap.containsKey(uid))
                    continue;
                int seat = channelSeatMap.get(uid);
                // The seat gets the user's sound animation id only when the seat index is inside
                // seatList, the seat has a user and that id is non-empty. In every other case it
                // gets null.
                if (seatList != null && seatList.size() != 0 && seat < seatList.size()
                        && seatList.get(seat).getUser() != null && !TextUtils.isEmpty(seatList.get(seat).getUser().getSoundAnimationId())) {
                    onSeatNameChanged(seat, seatList.get(seat).getUser().getSoundAnimationId());
                } else {
                    onSeatNameChanged(seat, null);
                }
            }
        }
    }

    /**
     * The frame is hidden even when the fragment is null or not visible. commitAllowingStateLoss
     * lets this run after the state has been saved without throwing.
     */
    public final void removeFragment(Fragment fragment) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        if (null != fragment && fragment.isVisible()) {
            fragmentTransaction.hide(fragment).remove(fragment).commitAllowingStateLoss();
        }
        mRoomFrame.setVisibility(View.GONE);
    }

    /**
     * Removing before posting means repeated calls collapse into one run, 10 000 ms after the last
     * call.
     */
    public final void scheduleRefresh() {
        BackgroundTasks.getInstance().removeCallbacks(refreshRunnable);
        BackgroundTasks.getInstance().postDelayed(refreshRunnable,  10000L);
    }



    @Override
    public void showError(String error) {
        if(roomInfoEntity != null) {
            roomInfoEntity.getProfile().setNobleIcon(error);
        }
    }

    public void closeGiftDialog() {
        removeFragment(giftDialog);
        showCount(999, false);
    }

    public final void playPkStartAnimation() {
        // Each call adds a new full-size view. It is removed again on end, on cancel and on load
        // failure, so no finished overlay stays behind.
        LottieAnimation pkLottieAnim = new LottieAnimation(this);
        pkLottieAnim.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
        pkLottieAnim.loop(false);
        mCustomView.addView(pkLottieAnim);
        mCustomView.setVisibility(View.VISIBLE);
        pkLottieAnim.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                mCustomView.removeView(pkLottieAnim);
                // This hides the whole mCustomView container, including any other child still in
                // it.
                mCustomView.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                mCustomView.removeView(pkLottieAnim);
                mCustomView.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        pkLottieAnim.setFailureListener(new LottieListener<Throwable>() {
            @Override
            public void onResult(Throwable result) {
                mCustomView.removeView(pkLottieAnim);
                mCustomView.setVisibility(View.GONE);
            }
        });
        // Both listeners are attached before the animation is loaded, so a load failure reaches
        // the failure listener.
        pkLottieAnim.setImageAssetsFolder("json/pk/start/images");
        pkLottieAnim.setAnimation("json/pk/start/start.json");
        pkLottieAnim.playAnimation();
    }

    // loading完成后，从room_more_fl中删除
    public final void clearLoadingState() {
        // The spinner is removed only when it is child 0 of room_more_fl, and only on the Oreo
        // branch. Any other first child is left alone.
        hasPendingChange = false;

        // loading完成，停止播放旋转光圈
        if(isAndroidOreoVersion()) {
            if (mRoomFrame.getChildCount() > 0 && (mRoomFrame.getChildAt(0) instanceof LoadingView)) {
                ((LoadingView) mRoomFrame.getChildAt(0)).clear();
                mRoomFrame.removeViewAt(0);
            }
        }

        // 加入房间完成，去掉加入房间的动画
        if(loadingDialog != null){
            loadingDialog.dismiss();
            loadingDialog = null;
        }

        // showRoomViews is posted to the UI thread, so this method can be called from other
        // threads.
        BackgroundTasks.getInstance().runOnUiThread(this::showRoomViews);
    }

    // Counts down to the red packet rain, then starts it for the given duration
    public final void startRedPacketCountDown(long millis, long rainTime) {
        // Ticks every 1000 ms. For example, 5000 ms shows about 5, 4, 3, 2, 1 seconds before
        // onFinish starts the rain for rainTime.
        countDownTimer = new CountDownTimer(millis, 1000L) {
            @Override
            public void onFinish() {
                mClRedTime.setVisibility(View.GONE);
                mRedPacketView.setVisibility(View.VISIBLE);
                mRedPacketView.startRain(rainTime);
                // The click listener is attached only once the rain starts. Each tapped packet
                // sends its own open request for this room.
                mRedPacketView.setOnRedPacketClickListener(new RedPacketView.OnRedPacketClickListener() {
                    @Override
                    public void onRedPacketClickListener(RedPacket packet) {
                        roomPresenter.openRedPacket(String.valueOf(getPendingRoomId(RtcRoomActivity.this)), roomId);
                    }
                });
            }

            @Override
            public void onTick(long remaining) {
                mTvRedCountTime.setText(XDateUtils.formatSecond(remaining));
            }
        }.start();
    }

    @Override
    public void handleLiveNobleDownNoticeMessage() {
        if (roomPresenter != null) {
            roomPresenter.setNobleInfo(null);
            roomPresenter.setNobleMount(null);
            roomPresenter.refreshRoomProfile(roomId);
        }
    }

    @Override
    public void showQueueCount(int count) {
        String text;
        // A count of 0 always shows the join prompt, even while in the queue. A queued user sees
        // the waiting text without a number. Anyone else sees the count as a prefix, e.g. "3" plus
        // the waiting label.
        if (count == 0) {
            text = getString(com.wangcheng.olive.R.string.want_to_wheat);
        } else if (!inQueue) {
            text = count + getString(com.wangcheng.olive.R.string.wheat_waiting);
        } else {
            text = getString(com.wangcheng.olive.R.string.seat_waiting);
        }
        mRequestQueueButton.setColText(text);
        mRequestQueueButton.setColNumber(count);
        dispatchCount = count;
    }

    @Override
    public void closeAudioAndMic() {
        // The UI state is set first and then read back, so the presenter receives the same value
        // the buttons show (off).
        mRoomBottomLayout.setSoundSelected(false);
        roomPresenter.setSpeakerEnabled(mRoomBottomLayout.getSoundSelected());
        mRoomBottomLayout.setMacSelected(false);
        roomPresenter.setMicEnabled(mRoomBottomLayout.getMacSelected());
    }

    public void closeLuckyFragment() {
        removeFragment(luckyFragment);
    }

    @SuppressLint("CheckResult")
    public final void processImMessage(String message, boolean enabled) throws Exception {
        handleImMessage(message, enabled, null);
    }

    /**
     * currentFragment is updated before the commit. An animType of -1 selects the dialog
     * animation, any other value the translate animation, and null no animation.
     */
    public final void showFragment(Fragment hideFragment, Fragment showFragment, Integer animType) {
        currentFragment = showFragment;
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        if (animType != null) {
            if (animType == -1)
                fragmentTransaction.setCustomAnimations(x.lib.R.anim.more_dialog_in, x.lib.R.anim.more_dialog_out);
            else
                fragmentTransaction.setCustomAnimations(x.lib.R.anim.translate_dialog_in, x.lib.R.anim.translate_dialog_out);
        }

        mRoomFrame.setVisibility(View.VISIBLE);

        // With no fragment to hide, the new one is only added. If the target is not visible it is
        // added over the hidden one. Otherwise the old fragment is removed and the target is
        // shown.
        if (hideFragment == null) {
           fragmentTransaction.add(com.wangcheng.olive.R.id.room_more_fl, showFragment).commitAllowingStateLoss();
        } else if (!showFragment.isVisible()) {
            fragmentTransaction.hide(hideFragment).add(com.wangcheng.olive.R.id.room_more_fl, showFragment).commitAllowingStateLoss();
        } else {
            fragmentTransaction.hide(hideFragment).remove(hideFragment).show(showFragment).commitAllowingStateLoss();
        }
    }

    @Override
    public void init() {
        XAppUtils.getScreenWidth(this);
        XAppUtils.getScreenHeigth(this);
        channelSeatMap = new HashMap<>();
        countDownTimes = new SparseLongArray();
        chatList = new CopyOnWriteArrayList<>();
        currentUserId = GreenDaoManager.getInstance().getUserDao().getUserId();
        // Static gift selection is reset so a previous room's choice does not carry into this one.
        Constants.GIFT_CHILD_PAGER = 0;
        Constants.mSelectGift = null;
        roomPresenter = new VoiceRoomPresenter(this, this);

        // 房间信息
        if (getIntent().hasExtra("roomInfo")) {
            roomInfoEntity = (RoomInfoEntity) getIntent().getSerializableExtra("roomInfo");
            roomId = roomInfoEntity.getRoom().getRoomId();
            userRole = roomInfoEntity.getRole();
            roomInfo = roomInfoEntity.getRoom();
        }

        // When both extras are present, ROOM_ID overrides the id taken from roomInfo. With neither
        // extra, roomId stays null.
        if (getIntent().hasExtra("ROOM_ID")) {
            roomId = getIntent().getStringExtra("ROOM_ID");
        }

    }



    @Override
    public void initClicks() {
        mNoticeLayout.setOnClickListener(this::onLoveNoticeClick);
        mMarqueeNoticeLayout.setOnClickListener(this::onMarqueeNoticeClick);
        mDoubleClickNoticeLayout.setOnClickListener(this::onRoomNoticeClick);
        mPkFloatView.setListener(new PkFloatView.OnClickListener() {
            @Override
            public void muteVoice(boolean isMute) {
                // Mute maps to mode 0 and unmute to mode 1.
                roomPresenter.setVoiceRoomMode(roomId, !isMute ? 1 : 0);
            }

            @Override
            public void onUser(String userId) {
                UserActivity.launchUserActivity(mContext,userId);
            }

            @Override
            public void onRoom(String roomId) {
                // Tapping the current room's own id does nothing. Only another room triggers
                // navigation.
                if (!roomId.equals(RtcRoomActivity.this.roomId))
                    roomPresenter.goToVoiceRoom(roomId, null, false);
            }

            @Override
            public void onPkEnd(RtcBattleRoomInStatusMsg msg) {
                // The float view is hidden on every PK end. The settlement dialog appears only
                // when an MVP user is present.
                mPkFloatView.setVisibility(View.GONE);
                if (msg != null && msg.getMvpUser() != null) {
                    pkSettlementDialog = new PkSettlementDialog(mContext, true);
                    pkSettlementDialog.setBattleInfo(msg.getMvpUser(), msg.getLeftCampVip(), msg.getRightCampVip());
                    pkSettlementDialog.setOnPkSettleListener(vip -> openUserCard(vip));
                    pkSettlementDialog.show();
                }
            }

            private void openUserCard(RtcBattleRoomInStatusMsg.BattleVip vip) {
                if (vip != null && vip.getUserCardVO() != null) {
                    UserActivity.launchUserActivity(mContext,String.valueOf(vip.getUserCardVO().getUserId()));
                }
            }
        });

        mChatRecycler.setTouchScrollListener(new TouchRecyclerView.TouchScrollListener() {
            @Override
            public void touchScroll() {
                mTvUnReadMessage.setVisibility(View.GONE);
            }

            @Override
            public void unTouchScroll(int number) {
                // The label is built as prefix text, then the unread number, then suffix text.
                mTvUnReadMessage.setText(getString(com.wangcheng.olive.R.string.youhave) + number + getString(com.wangcheng.olive.R.string.unread_message));
                mTvUnReadMessage.setVisibility(View.VISIBLE);
            }
        });
        mTvUnReadMessage.setOnClickListener(this::onScrollToLatestClick);
    }
}
