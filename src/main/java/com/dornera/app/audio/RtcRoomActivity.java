package com.dornera.app.audio;
import android.content.DialogInterface;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.SparseLongArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import app.presenter.RoomView;
import app.presenter.VoiceRoomPresenter;

import butterknife.BindView;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.dornera.app.activity.BaseActivity;
import com.dornera.app.activity.LoversHomeActivity;
import com.dornera.app.activity.RoomDetailFragment;
import com.dornera.app.adapter.chat.ChatAdapter;
import com.dornera.app.entity.ActivityEntity;
import com.dornera.app.entity.ChatEntity;
import com.dornera.app.entity.DiamondMvpEntity;
import com.dornera.app.entity.GiftEntity;
import com.dornera.app.entity.HourRankEntity;
import com.dornera.app.entity.RoomInfo;
import com.dornera.app.entity.RoomInfoEntity;
import com.dornera.app.entity.RoomNoticeInfo;
import com.dornera.app.entity.SeatInfo;
import com.dornera.app.entity.WishEntity;
import com.dornera.app.entity.message.BaseImMsg;
import com.dornera.app.entity.message.MarryNoticeMsg;
import com.dornera.app.entity.message.MsgPacket;
import com.dornera.app.entity.message.RtcActivityRankMsg;
import com.dornera.app.entity.message.RtcBattleRoomCrossCmdMsg;
import com.dornera.app.entity.message.RtcChatEnabledChangedMsg;
import com.dornera.app.entity.message.RtcLoveChoseMsg;
import com.dornera.app.entity.message.RtcMicFreeChangedMsg;
import com.dornera.app.entity.message.RtcScoreEnabledChangedMsg;
import com.dornera.app.fragment.LuckyFragment;
import com.dornera.app.util.HeadlineNoticeLayout;
import com.dornera.app.util.ImageUtil;
import com.dornera.app.widget.ComboLayout;
import com.dornera.app.widget.CustomTextSwitcher;
import com.dornera.app.widget.DoubleClickNoticeLayout;
import com.dornera.app.widget.EnterLayout;
import com.dornera.app.widget.LiveNoticeLayout;
import com.dornera.app.widget.MarqueeNoticeLayout;
import com.dornera.app.widget.MarqueePagLayout;
import com.dornera.app.widget.PagView;
import com.dornera.app.widget.PkFloatView;
import com.dornera.app.widget.PkSettlementDialog;
import com.dornera.app.widget.RankHoursLayout;
import com.dornera.app.widget.RoomBottomLayout;
import com.dornera.app.widget.RoomControlButton;
import com.dornera.app.widget.RoomNoticeLayout;
import com.dornera.app.widget.RoomTopLayout;
import com.dornera.app.widget.TouchRecyclerView;
import com.dornera.app.widget.animation.AnimationInfo;
import com.dornera.app.widget.animation.AnimationView;
import com.dornera.app.widget.animation.VapAnimView;
import com.dornera.app.widget.dialog.AudioGiftDialogFragment;
import com.dornera.app.widget.dialog.AudioMenuDialog;
import com.dornera.app.widget.dialog.AudioUserDialog;
import com.dornera.app.widget.dialog.FirstChargeDialog;
import com.dornera.app.widget.dialog.LoadingRoomDialog;
import com.dornera.app.widget.dialog.LoveRuleWebDialog;
import com.dornera.app.widget.dialog.PkTabDialog;
import com.dornera.app.widget.dialog.RoomRuleDialog;
import com.dornera.app.widget.dialog.ServeWheatDialog;
import com.dornera.app.widget.dialog.TextMsgInputDialog;
import com.dornera.app.widget.gift.GiftPagLayout;
import com.dornera.app.widget.red.RedPacketView;
import com.wangcheng.olive.R;
import app.util2.SpUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import rx.DisposableHandle;

import app.common.PkController;
import x.lib.eventbus.XEvent;
import x.lib.task.BackgroundTasks;
import x.lib.utils.XOnClickListener;

/**
 * Base activity for voice rooms. It holds the bound room views, the room, seat and chat state, and
 * the runnables posted on BackgroundTasks. Subclasses supply the abstract members.
 */
public abstract class RtcRoomActivity extends BaseActivity implements RoomView {

    @BindView(R.id.room_background)
    public FrameLayout mBackgroundFrame;
    @BindView(R.id.room_top)
    public RoomTopLayout mRoomTopLayout;
    @BindView(R.id.room_more_gf)
    public FrameLayout mRoomGfFrame;
    @BindView(R.id.room_more_fl)
    public FrameLayout mRoomFrame;
    @BindView(R.id.room_animation)
    public AnimationView mAnimationView;
    @BindView(R.id.room_animation_mount)
    public AnimationView mMountAnimationView;
    @BindView(R.id.red_view)
    public RedPacketView mRedPacketView;
    @BindView(R.id.room_gift_combo)
    public GiftPagLayout mGiftComboLayout;
    @BindView(R.id.room_combo_notice)
    public DoubleClickNoticeLayout mDoubleClickNoticeLayout;
    @BindView(R.id.room_col_seat)
    public RoomControlButton mLeaveSeatButton;
    @BindView(R.id.room_col_queue)
    public RoomControlButton mRequestQueueButton;
    @BindView(R.id.room_col_stage)
    public RoomControlButton mLoveStageButton;
    @BindView(R.id.room_activity_view)
    public View mActivityView;
    @BindView(R.id.room_activity_pager)
    public ConvenientBanner mActivityPager;
    @BindView(R.id.room_chat_recycler)
    public TouchRecyclerView mChatRecycler;
    @BindView(R.id.room_combo_view)
    public ComboLayout mComboLayout;
    @BindView(R.id.room_seat_content)
    public FrameLayout mSeatFrame;
    @BindView(R.id.room_enter)
    public EnterLayout mEnterLayout;
    @BindView(R.id.room_lover_enter)
    public PagView mLoverEnterView;
    @BindView(R.id.room_custom)
    public FrameLayout mCustomView;
    @BindView(R.id.room_bottom)
    public RoomBottomLayout mRoomBottomLayout;
    @BindView(R.id.room_marquee_notice)
    public MarqueeNoticeLayout mMarqueeNoticeLayout;
    @BindView(R.id.room_noble_notice)
    public LiveNoticeLayout mNobleNoticeLayout;
    @BindView(R.id.room_marquee_pag)
    public PagView mLoverNoticeLayout;
    @BindView(R.id.room_activity_notice)
    public VapAnimView mNoticeVapAnimView;
    @BindView(R.id.room_notice)
    public RoomNoticeLayout mNoticeLayout;
    @BindView(R.id.room_notice_iv)
    public ImageView mUnreadMessageView;
    @BindView(R.id.room_notice_point)
    public TextView mUnreadMessagePoint;
    @BindView(R.id.room_chat_unread)
    public TextView mTvUnReadMessage;

    @BindView(R.id.room_rank_hours)
    public CustomTextSwitcher mRankHours;
    @BindView(R.id.room_dispatch_iv)
    public ImageView mIvRoomDispatchIv;
    @BindView(R.id.tv_dispatch_order_num)
    public TextView mTvDispatchOrderNum;
    @BindView(R.id.iv_cake)
    public ImageView mIvCake;
    @BindView(R.id.room_pk_float)
    public PkFloatView mPkFloatView;

    @BindView(R.id.room_marquee_headline_notice)
    public HeadlineNoticeLayout mHeadlineNoticeLayout;
    @BindView(R.id.room_marquee_page_notice)
    public MarqueePagLayout mMarqueePagLayout;

    @BindView(R.id.cl_red_time)
    public ConstraintLayout mClRedTime;
    @BindView(R.id.tv_red_count_time)
    public TextView mTvRedCountTime;
    @BindView(R.id.cl_parent)
    public ConstraintLayout mClParent;

    @BindView(R.id.view_flipper_wish)
    public ViewFlipper mWishFillpper;
    @BindView(R.id.ll_wish)
    public View mViewLlWish;


    /* ========== Room data ========== */
    public String roomId;
    public String ownerId;
    public int userRole;

    public RoomInfoEntity roomInfoEntity;
    public String currentUserId;
    public RoomInfo roomInfo;
    public List<SeatInfo> seatList;
    public boolean pendingScroll;
    public boolean autoStartEnabled = false;
    public List<ChatEntity> chatList;
    public boolean chatListChanged;
    public boolean hasPendingChange = false;
    public int pendingCount;
    public Map<String, Integer> channelSeatMap;

    public List<ActivityEntity> activityList, activityList2;

    public boolean chatEnabled = true;

    public DiamondMvpEntity diamondMvp;

    public List<HourRankEntity> hourRankList;
    public SparseLongArray countDownTimes;
    public RankHoursLayout rankHoursLayout;
    public int dispatchCount;
    public CountDownTimer countDownTimer;

    public ChatAdapter chatAdapter;
    public VoiceRoomPresenter roomPresenter;

    /**
     * Any exception from checkFirstRecharge is caught and printed, so it does not escape the
     * posted task.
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
     * Starts as true before any pause or resume callback arrives.
     */
    public boolean isResumed = true;
    public boolean finishOnHide;
    public LoadingRoomDialog loadingDialog;
    /**
     * Shows the room rule dialog unless the activity is finishing. The per-room ROOM_RULE flag is
     * set only after the dialog is shown, so a finishing activity leaves the rule due for the next
     * visit.
     */
    public Runnable showRoomRuleRunnable = new Runnable() {
        @Override
        public void run() {
            if (!mActivity.isFinishing()) {
                new RoomRuleDialog(mContext)
                        .setContentText(roomInfo.getRoomRule())
                        .show();
                SpUtils.put(mContext, "ROOM_RULE" + roomId, true);
            }
        }
    };

    public List<String> interceptUids = new ArrayList<>();
    public String lotteryReward;
    public String comboTag;
    /**
     * Posts the TURNTABLE_LOTTERY_COMPLETE event, then cancels the pending callbacks of the
     * runnable returned by getDelayedRunnable.
     */
    public Runnable lotteryCompleteRunnable = new Runnable() {
        @Override
        public void run() {
            EventBus.getDefault().l(new XEvent("TURNTABLE_LOTTERY_COMPLETE", getRoomPassword(RtcRoomActivity.this)));
            BackgroundTasks.getInstance().removeCallbacks(getDelayedRunnable(RtcRoomActivity.this));
        }
    };
    public String inviteCode;
    public boolean isInitiator;
    public String snapId;
    public PkController battleDialog;
    public RtcBattleRoomCrossCmdMsg.Room crossRoom;
    public List<RtcActivityRankMsg> activityRankList;
    public PkTabDialog pkTabDialog;
    public boolean inQueue;
    public DisposableHandle countDownDisposable;
    public PkSettlementDialog pkSettlementDialog;
    public String curRankRoomId;
    public FirstChargeDialog firstChargeDialog;
    public List<WishEntity> wishList;
    public TextMsgInputDialog textInputDialog;
    public AudioGiftDialogFragment giftDialog;
    public AudioUserDialog audioUserDialog;
    public AudioMenuDialog audioMenuDialog;
    public Fragment currentFragment;
    public RoomDetailFragment roomDetailFragment;

    public LuckyFragment luckyFragment;
    public LoveRuleWebDialog loveRuleDialog;

    /**
     * Moves buffered chat entries into the adapter, trims old rows, then posts the runnable from
     * getSeatRunnable after 700 ms. The buffer is cleared last, so the list passed to addList
     * still holds its entries when that call runs.
     */
    public final Runnable chatFlushRunnable = new Runnable() {
        @Override
        public void run() {

            if (!RtcRoomActivity.getChatEntities(RtcRoomActivity.this).isEmpty()) {
                updateSeatsView(RtcRoomActivity.this);
                chatAdapter.getDiffer().addList(getChatEntities(RtcRoomActivity.this));
                pendingScroll = false;
                // Scrolling targets the new item count, so the view lands on the entries just
                // added. pendingScroll is reset because this flush already did the scroll.
                mChatRecycler.smoothScrollToPosition(chatAdapter.getItemCount());
                getChatEntities(RtcRoomActivity.this).clear();
            }
            // Keep at most 50 chat items while the unread hint is hidden
            if (mTvUnReadMessage.getVisibility() != View.VISIBLE && chatAdapter.getData().size() > 50) {
                // Removal always takes index 0, the oldest row. Trimming is skipped while the
                // unread hint is visible.
                for (int i = 0; i < chatAdapter.getData().size() - 50; i++) {
                    chatAdapter.getDiffer().removeAt(0);
                }
            }
            // Always runs, even when the buffer was empty.
            BackgroundTasks.getInstance().postDelayed(RtcRoomActivity.getSeatRunnable(RtcRoomActivity.this), 700L);
        }
    };

    /**
     * Each static helper below only delegates to the instance member it calls. Go by that call,
     * not by the helper's name.
     */
    public static void forwardSeatIndex(RtcRoomActivity act, int index) {
        act.requestMicAndTakeSeat(index);
    }

    public static void forwardRoomDetail(RtcRoomActivity act) {
        act.showRoomMenu();
    }

    public static void forwardLoadRoom(RtcRoomActivity act) {
        act.showRoomDetail();
    }

    public static void forwardSeatUpdate(RtcRoomActivity act, int index) {
        act.showRoomDetailTab(index);
    }

    public static void forwardActivityWeb(RtcRoomActivity act, String operateHostUserId) {
        act.showActivityWeb(operateHostUserId);
    }

    public static void forwardLiveGame(RtcRoomActivity act) {
        act.showLiveGame();
    }

    public static void forwardGiftAnimation(RtcRoomActivity act, GiftEntity giftEntity, String receiveId, boolean isSendBackPack, int backPackId) {
        act.sendGift(giftEntity, receiveId, isSendBackPack, backPackId);
    }

    public static void forwardGiftSettle(RtcRoomActivity act, MsgPacket packet, GiftEntity preloadedEntity, boolean packId) {
        act.handleGiftSettle(packet, preloadedEntity, packId);
    }

    public static void forwardChatMessage(RtcRoomActivity act, ChatEntity chatEntity, BaseImMsg baseMsg) {
        act.addChatMessage(chatEntity, baseMsg);
    }

    public static void forwardRefreshUi(RtcRoomActivity act) {
        act.playActivityNotice();
    }

    public static void forwardRoomAction(RtcRoomActivity act, String userId, int type) {
        act.showModeratorDialog(userId, type);
    }

    public static void forwardRoomRefresh(RtcRoomActivity act) {
        act.subscribeToRoomEvents();
    }

    public static boolean isChatEnabled(RtcRoomActivity act) {
        return act.chatEnabled;
    }

    /**
     * Returns the value it stores, so it can be used inside an expression.
     */
    public static boolean setChatEnabled(RtcRoomActivity act, boolean enabled) {
        act.chatEnabled = enabled;
        return enabled;
    }

    public static PkController getBattleController(RtcRoomActivity act) {
        return act.battleDialog;
    }

    /**
     * Returns the controller it stores, so the call can be used as an expression.
     */
    public static PkController setBattleController(RtcRoomActivity act, PkController controller) {
        act.battleDialog = controller;
        return controller;
    }

    public static RtcBattleRoomCrossCmdMsg.Room getCrossRoom(RtcRoomActivity act) {
        return act.crossRoom;
    }

    public static String getSnapId(RtcRoomActivity act) {
        return act.snapId;
    }

    public static List getActivityRankList(RtcRoomActivity act) {
        return act.activityRankList;
    }

    public static boolean isActivityResumed(RtcRoomActivity act) {
        return act.isResumed;
    }

    public static String getCurRankRoomId(RtcRoomActivity act) {
        return act.curRankRoomId;
    }

    /**
     * Returns the id it stores.
     */
    public static String setCurRankRoomId(RtcRoomActivity act, String rankRoomId) {
        act.curRankRoomId = rankRoomId;
        return rankRoomId;
    }

    public static void dismissServeWheatDialog(ServeWheatDialog dialog) {
        dialog.dismiss();
    }

    /**
     * Switches to the room named by the double-click notice. Fast repeat taps, an empty target id,
     * the current room, and the case handled below all return without switching.
     */
    private void onDoubleClickNoticeClick(View view) {
        if (XOnClickListener.isFastDoubleClick()) {
            return;
        }
        if (TextUtils.isEmpty(mDoubleClickNoticeLayout.getCurrnetRoomId())) {
            return;
        }
        // The target is already this room, so there is nothing to switch.
        if (mDoubleClickNoticeLayout.getCurrnetRoomId().equals(roomId)) {
            return;
        }
        // Holding seat 0 in a room of type 302 keeps the user in this room
        if (roomInfo.getRoomType() == 302 && roomPresenter.getMySeatIndex() != null
                && roomPresenter.getMySeatIndex().intValue() == 0) {
            return;
        }
        roomPresenter.switchRoom(mDoubleClickNoticeLayout.getCurrnetRoomId(), null, false);
    }

    private void onUnreadMessageClick(View view) {
        // Jumps to the item count, the end of the chat list.
        mChatRecycler.resetScrollToPosition(chatAdapter.getItemCount());
    }

    private void onMarryNoticeClick(MsgPacket packet, View view) {
        // A null receiver id is passed on as an empty string.
        String receiverId = ((MarryNoticeMsg) packet.getMsg()).getReceiverUserId() == null ? ""
                : ((MarryNoticeMsg) packet.getMsg()).getReceiverUserId().toString();
        LoversHomeActivity.start(mContext, ((MarryNoticeMsg) packet.getMsg()).getSendUserId(), receiverId);
    }

    private void onChatEnabledChanged(MsgPacket packet) {
        updateChatEnabled(((RtcChatEnabledChangedMsg) packet.getMsg()).getChatEnabled());
    }

    private void onSeatItemClick(SeatInfo seatInfo) {
        onSeatClicked(seatInfo);
    }

    private void updateLockVisibility() {
        // The lock shows only when needPass is exactly 1.
        mRoomTopLayout.setLockVisibility(roomInfo.getNeedPass() == 1);
    }

    private void onSeatViewClick(SeatInfo seatInfo) {
        onSeatClicked(seatInfo);
    }

    /**
     * Passes pendingCount together with the seat number carried in the message.
     */
    private void onLoveChose(MsgPacket packet) {
        onSeatStateChanged(pendingCount, ((RtcLoveChoseMsg) packet.getMsg()).getSeatNo());
    }

    private void putRoomNotice(RoomNoticeInfo info) {
        mNoticeLayout.put(info);
    }

    /**
     * Does nothing when there is no presenter. The pending gift and receiver are cleared before
     * the room info is reloaded, so stale values are not reused afterwards.
     */
    private void refreshRoomState() {
        if (roomPresenter != null) {
            roomPresenter.setPendingGift(null);
            roomPresenter.setPendingReceiver(null);
            roomPresenter.loadRoomInfo(roomId);
        }
    }

    private void putMarqueeNotice(RoomNoticeInfo info) {
        mMarqueeNoticeLayout.put(info);
    }

    private void onMicFreeChanged(MsgPacket packet) {
        setMicFree(((RtcMicFreeChangedMsg) packet.getMsg()).getMicFree());
    }

    private void onScoreEnabledChanged(MsgPacket packet) {
        setScoreEnabled(((RtcScoreEnabledChangedMsg) packet.getMsg()).getScoreEnabled());
    }

    /**
     * Option 2 dispatches the user to a seat, option 3 cancels the dispatch, and any other option
     * does neither. The dialog is dismissed in every case.
     */
    private void onServeWheatOption(int option, String userId, ServeWheatDialog dialog) {
        if (2 == option) {
            roomPresenter.dispatchToSeat(roomId, userId);
        } else if (3 == option) {
            roomPresenter.cancelDispatch(roomId, userId);
        }
        dialog.dismiss();
    }

    /**
     * Clears this.chatList and appends the given list to the adapter, then scrolls to the end and
     * sets chatListChanged.
     */
    private void refreshChatList(List chatList) {
        this.chatList.clear();
        this.chatAdapter.getDiffer().addList(chatList);
        ImageUtil.scrollToPositionSmooth(mChatRecycler, this.chatAdapter.getItemCount());
        chatListChanged = true;
    }

    /**
     * Folds the loaded RoomInfoEntity into roomInfo and seatList, schedules the one-time room
     * rule, finds the current user's seat and then joins the room.
     */
    private void applyRoomInfo() {
        if (roomInfoEntity.getBattleRoomIn() != null) {
            roomInfoEntity.getBattleRoomIn().getTopic();
        }
        if (roomInfoEntity.getBattleRoomCross() != null) {
            roomInfoEntity.getBattleRoomCross().getTopic();
        }
        // Battle status 201 marks PK as open: 1 for an in-room battle, 2 for a cross-room battle.
        // The cross check runs second, so if both report 201 the value ends up as 2.
        if (roomInfoEntity.getBattleRoomIn() != null && roomInfoEntity.getBattleRoomIn().getBattleStatus() == 201) {
            roomInfo.setRoomPkIsOpen(1);
        }
        if (roomInfoEntity.getBattleRoomCross() != null && roomInfoEntity.getBattleRoomCross().getBattleStatus() == 201) {
            roomInfo.setRoomPkIsOpen(2);
        }
        // A null or empty seat list from the server leaves the previous seatList in place. The
        // loop below expects seatList to be set, either by this load or an earlier one.
        if (roomInfoEntity.getSeats() != null && !roomInfoEntity.getSeats().isEmpty()) {
            seatList = roomInfoEntity.getSeats();
        }
        // Show the room rule once per room
        if (!TextUtils.isEmpty(roomInfo.getRoomRule()) && roomInfo.getRoomType() != 303
                && !(Boolean) SpUtils.get(mContext, "ROOM_RULE" + roomId, Boolean.FALSE)) {
            // The delay is 1.5 s. The rule is skipped for room type 303 and when no rule text is
            // set. The ROOM_RULE flag is written only inside the runnable, once the dialog is
            // actually shown.
            BackgroundTasks.getInstance().postDelayed(showRoomRuleRunnable, 1500L);
        }
        SeatInfo mySeat = null;
        // Only the first seat whose user matches currentUserId counts. If none matches, the stored
        // seat index is left as it was, and joinRoom's first argument reflects that value.
        for (SeatInfo seat : seatList) {
            if (seat.getUser() != null && seat.getUser().getUserId().equals(currentUserId)) {
                roomPresenter.setMySeatIndex(seatList.indexOf(seat));
                mySeat = seat;
                break;
            }
        }
        if (mySeat != null) {
            // The mic starts muted when the seat is mic-disabled or mic-silenced; either flag
            // equal to 1 is enough.
            roomPresenter.joinRoom(roomPresenter.getMySeatIndex() != null,
                    mySeat.getMicDisabled() == 1 || mySeat.getMicSilenced() == 1, roomInfo.getRoomWelcome(),
                    roomInfoEntity.getAuthInfo(), roomInfoEntity);
        } else {
            // Not seated in this list, so the mic is never muted here.
            roomPresenter.joinRoom(roomPresenter.getMySeatIndex() != null, false, roomInfo.getRoomWelcome(),
                    roomInfoEntity.getAuthInfo(), roomInfoEntity);
        }
    }

    /**
     * initialize runs before any load.
     */
    private void loadRoomData() {
        roomPresenter.initialize();
        roomPresenter.loadRoomInfo(roomId);
        roomPresenter.loadActivities(roomId);
        roomPresenter.loadOnlineUsers(roomId);
        roomPresenter.loadGifts(false);
        // The mic queue is fetched only when the room is not in free-mic mode (roomMicFree == 1
        // skips it).
        if (roomInfoEntity.getRoom().getRoomMicFree() != 1) {
            roomPresenter.loadMicQueue(roomId);
        }
        roomPresenter.loadRankList(roomId);
        roomPresenter.loadWallet();
    }

    private void showAnimation(AnimationInfo animationInfo) {
        mAnimationView.putAnimation(animationInfo);
    }

    /**
     * Same call as showAnimation; both go into the same view.
     */
    private void queueAnimation(AnimationInfo animationInfo) {
        mAnimationView.putAnimation(animationInfo);
    }

    private void showKeyboard() {
        textInputDialog.showKeyboard();
    }

    private void onInputDialogShow(DialogInterface dialogInterface) {
        // Opens the keyboard through runOnUiThread instead of calling it directly inside the show
        // callback.
        BackgroundTasks.getInstance().runOnUiThread(() -> showKeyboard());
    }

}
