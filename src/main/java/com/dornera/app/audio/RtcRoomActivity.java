/*
 * Runs the voice-chat room screen. It enters a room behind a loading animation and loads room data
 * through a VoiceRoomPresenter. It then keeps seats, chat, notices, gifts, PK battles and
 * lucky-draw timers in step with IM messages and EventBus events. The abstract activity implements
 * RoomView, so the presenter hands loaded data to its show* methods, while the empty hook methods
 * (onSeatInfoChanged, onRoomJoined and the rest) let a subclass draw the seats. IM JSON arrives
 * off the main thread through onXEventAsync; handleImMessage parses it into typed MsgPacket
 * objects, updates shared fields such as seatList, roomInfo and userRole, and posts view work with
 * runOnUiThread. onCreate runs init, initViews, initClicks and enterRoom in that order, because
 * each step reads fields or views that an earlier one set.
 */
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
import io.reactivex.disposables.Disposable;
import app.common.PkController;
import x.lib.eventbus.XEvent;
import x.lib.task.BackgroundTasks;
import x.lib.utils.XOnClickListener;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import app.user.DataCallback;
import com.dornera.app.activity.UserActivity;
import com.dornera.app.entity.Constants;
import com.dornera.app.entity.LotteryGameEntity;
import com.dornera.app.entity.ScoreEntity;
import com.dornera.app.entity.message.AnnivFinishMsg;
import com.dornera.app.global.App;
import com.dornera.app.service.RtcRoomService;
import com.dornera.app.widget.CircleProgressbar;
import com.dornera.app.widget.dialog.LiveGameDialog;
import com.dornera.app.widget.dialog.PigWebDialog;
import com.dornera.app.widget.dialog.RoomPasswordSettingDialog;
import com.dornera.app.widget.dialog.RoomScoreDialog;
import com.tencent.qgame.animplayer.mix.Resource;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import org.jetbrains.annotations.NotNull;
import x.lib.toast.XToast;
import x.lib.utils.XLog;
import x.lib.utils.XPermissionUtil;
import x.lib.utils.XSecondOnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import com.google.gson.reflect.TypeToken;
import com.dornera.app.entity.BottomRechargeEntity;
import com.dornera.app.entity.message.RtcGiftNoticeMsg;
import com.dornera.app.entity.message.RtcGiftSettleMsg;
import com.dornera.app.widget.LoadingView;
import com.dornera.app.widget.dialog.OptionsDialog;
import com.dornera.app.widget.reward.SendGiftBean;
import org.libpag.PAGView;
import x.lib.utils.XJSONUtils;
import x.lib.utils.XKeyboardUtil;
import android.app.Dialog;
import com.dornera.app.entity.FirstReConfigEntity;
import com.dornera.app.entity.GiftPavilionEntity;
import com.dornera.app.entity.GuardEntity;
import com.dornera.app.entity.IntKeyValueEntity;
import com.dornera.app.entity.RoomMenuTab;
import com.dornera.app.fragment.chat.MessageDialogFragment;
import com.dornera.app.widget.dialog.AudioMoreMenuDialog;
import com.dornera.app.widget.dialog.HeartRateListDialog;
import com.dornera.app.widget.dialog.RoomHostFragment;
import app.util2.ResourceUtils;
import java.util.Collections;
import app.common.BannedController;
import android.annotation.SuppressLint;
import com.opensource.svgaplayer.SVGAImageView;
import com.dornera.app.entity.AnniversarEntity;
import com.dornera.app.entity.AudioRankEntity;
import com.dornera.app.entity.ConfigInfo;
import com.dornera.app.entity.LuckyDrawEntity;
import com.dornera.app.entity.SeatMenuInfo;
import com.dornera.app.entity.UserEntity;
import com.dornera.app.widget.dialog.MusicDialogFragment;
import com.dornera.app.widget.dialog.PeakFamilDialog;
import com.dornera.app.widget.dialog.RoomRedEnRainDialog;
import com.tbruyelle.rxpermissions2.Permission;
import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.UUID;
import app.common.MusicListener;
import android.animation.Animator;
import androidx.fragment.app.FragmentTransaction;
import com.airbnb.lottie.LottieListener;
import com.dornera.app.entity.db.GreenDaoManager;
import com.dornera.app.entity.message.RtcBattleRoomInStatusMsg;
import com.dornera.app.widget.animation.LottieAnimation;
import com.dornera.app.widget.red.RedPacket;
import java.util.HashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import app.common.KeyboardObserver;
import x.lib.utils.XAppUtils;
import x.lib.utils.XDateUtils;
import analytics.Analytics;
import com.dornera.app.entity.EmojiEntity;
import com.dornera.app.widget.dialog.RoomEmojiDialog;
import com.dornera.app.widget.reward.GiftIdentify;
import org.libpag.PAGFile;
import org.libpag.PAGScaleMode;
import x.lib.utils.XDpUtil;
import com.dornera.app.entity.GiftAnimationEntity;
import com.dornera.app.entity.LiveNoticeInfo;
import com.dornera.app.entity.LiveUserBlackMsg;
import com.dornera.app.entity.RtcBossSeatMsg;
import com.dornera.app.entity.message.AdventureChangeMsg;
import com.dornera.app.entity.message.LiveHeatChangeMsg;
import com.dornera.app.entity.message.LiveLotteryCommentMsg;
import com.dornera.app.entity.message.LiveNobleNoticeMsg;
import com.dornera.app.entity.message.LiveTextMsg;
import com.dornera.app.entity.message.LiveUserJoinMsg;
import com.dornera.app.entity.message.RoomDispatchMessage;
import com.dornera.app.entity.message.RtcBackgroundChangedMsg;
import com.dornera.app.entity.message.RtcCountDownMsg;
import com.dornera.app.entity.message.RtcExitSeatMsg;
import com.dornera.app.entity.message.RtcFacialMsg;
import com.dornera.app.entity.message.RtcLeaveSeatMsg;
import com.dornera.app.entity.message.RtcLoveNoticeMsg;
import com.dornera.app.entity.message.RtcLoveStageChangedMsg;
import com.dornera.app.entity.message.RtcMicDisabledMsg;
import com.dornera.app.entity.message.RtcMicSilencedMsg;
import com.dornera.app.entity.message.RtcQueueJoinMsg;
import com.dornera.app.entity.message.RtcQueueLeaveMsg;
import com.dornera.app.entity.message.RtcRoleChangedMsg;
import com.dornera.app.entity.message.RtcRoomLockedMsg;
import com.dornera.app.entity.message.RtcRoomWishMsg;
import com.dornera.app.entity.message.RtcScoreChangedMsg;
import com.dornera.app.entity.message.RtcSeatLockMsg;
import com.dornera.app.entity.message.RtcSitSeatMsg;
import com.dornera.app.entity.message.RtcVipSeatMsg;
import com.dornera.app.entity.message.TurntableLotteryMsg;
import com.dornera.app.global.AppEngine;
import com.dornera.app.helper.APIHelper;
import com.tencent.bugly.crashreport.CrashReport;
import seat.SeatContentFormatter;
import app.common.MainDialogUtils;
import app.common.GiftCache;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import androidx.annotation.Nullable;
import butterknife.ButterKnife;
import com.gyf.immersionbar.ImmersionBar;
import com.dornera.app.activity.HeadlineActivity;
import com.dornera.app.activity.MyAudioActivity;
import com.dornera.app.activity.ReportActivity;
import com.dornera.app.activity.RoomShareActivity;
import com.dornera.app.api.ApiClient;
import com.dornera.app.entity.BigadventureConfigEntity;
import com.dornera.app.entity.HeadlineEntity;
import com.dornera.app.entity.event.Event;
import com.dornera.app.entity.message.ActivityMedalLevelUpMsg;
import com.dornera.app.widget.dialog.BlindWheatDialog;
import com.dornera.app.widget.dialog.ShareDialog;
import app.http.HeadlineApi;
import app.http.RequestHelper;
import app.floatwindow.FloatWindowManager;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import x.lib.retrofit.HttpOnNextListener;
import x.lib.retrofit.ProgressSubscriber;
import x.lib.retrofit.ResultEntity;
import x.lib.utils.XAppManager;
import com.dornera.app.entity.BattleRoomCross;
import com.dornera.app.entity.BattleRoomIn;
import com.dornera.app.entity.message.DispatchMsg;
import com.dornera.app.entity.message.MarryCoupleJoinMsg;
import com.tencent.qgame.animplayer.AnimView;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import java.util.concurrent.TimeUnit;
import io.reactivex.Observable;
import app.common.ImManager;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import butterknife.OnClick;
import com.dornera.app.entity.message.HeadlineLotteryStatusMsg;
import com.dornera.app.fragment.OnlineDisTabFragment;
import com.dornera.app.widget.dialog.MainDialog;
import app.util2.ImageLoader;
import io.rong.imlib.model.BlockedMessageInfo;
import io.rong.imlib.model.Message;
import android.os.Build;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;
import app.chat.ChatActionListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dornera.app.activity.BigTurntableActivity;
import com.dornera.app.activity.RechargeActivity;
import com.dornera.app.entity.BalanceEntity;
import com.dornera.app.entity.RewardResultEntity;
import com.dornera.app.entity.db.User;
import com.dornera.app.entity.message.RtcAllRoomSysMsg;
import com.dornera.app.helper.ModuleHelper;
import com.dornera.app.widget.dialog.WinningResultDialog;
import app.http.RoomApi;
import java.util.Iterator;
import x.lib.view.recycler.CustomLinearLayoutManager;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.dornera.app.activity.WebViewActivity;
import com.dornera.app.entity.LoveMathInfo;
import com.dornera.app.entity.SeatUserEntity;
import com.dornera.app.entity.message.AllRoomLotteryMsg;
import com.dornera.app.entity.message.WishChangeMessage;
import com.dornera.app.widget.LiveImageHolderView;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import app.common.SvgaLoader;

/**
 * Abstract screen shared by the room types; subclasses fill in the seat drawing through the empty
 * hooks at the end. Chat rows reach the adapter in two steps: addChatMessage, which may run on any
 * thread, appends to the chatList buffer, and chatFlushRunnable moves the buffer into the adapter
 * on the main thread while the activity is resumed.
 */
public abstract class RtcRoomActivity extends BaseActivity implements RoomView {

    /**
     * Holds the background view that showRoomBackground adds. clearBackground stops the first
     * child (SVGA, image or VAP) and then removes all children, so a new background never stacks
     * on an old one.
     */
    @BindView(R.id.room_background)
    public FrameLayout mBackgroundFrame;
    /**
     * Top bar with cover, title, rank and collect button. initViews pushes it down by the
     * status-bar height because ImmersionBar makes the status bar transparent and does not fit
     * system windows.
     */
    @BindView(R.id.room_top)
    public RoomTopLayout mRoomTopLayout;
    /**
     * Overlay frame for the full-screen PAG backgrounds that level-4 gift combos add in initViews;
     * the PAG end listener removes the first PAGView child and hides the frame.
     */
    @BindView(R.id.room_more_gf)
    public FrameLayout mRoomGfFrame;
    /**
     * Shared container (room_more_fl) for the loading view on Oreo, the gift, detail and lucky
     * fragments added by showFragment, and the black loading backdrop. removeFragment and
     * showRoomViews hide it again.
     */
    @BindView(R.id.room_more_fl)
    public FrameLayout mRoomFrame;
    //特效
    @BindView(R.id.room_animation)
    public AnimationView mAnimationView;
    //坐骑
    @BindView(R.id.room_animation_mount)
    public AnimationView mMountAnimationView;
    /**
     * Red-packet rain surface. Started by showLuckyDraw and startRedPacketCountDown, stopped by
     * onLiveRedPackComeSoonEvent, onWinResultEvent and releaseResources.
     */
    @BindView(R.id.red_view)
    public RedPacketView mRedPacketView;
    //礼物连击动画
    @BindView(R.id.room_gift_combo)
    public GiftPagLayout mGiftComboLayout;
    /**
     * Receives gift notices whose float-screen animation id is greater than 0; tapping it jumps to
     * the room id the layout currently shows.
     */
    @BindView(R.id.room_combo_notice)
    public DoubleClickNoticeLayout mDoubleClickNoticeLayout;
    /**
     * Leave-seat button. Its click calls leaveSeat; showSeats and removeSeat show it only while
     * the user holds a seat other than 9 (other rooms) or 0 (PERSONAL rooms).
     */
    @BindView(R.id.room_col_seat)
    public RoomControlButton mLeaveSeatButton;
    /**
     * Queue button. It is hidden while free mic is on (showTotal, refreshRoomView), and
     * showQueueCount sets its text and number.
     */
    @BindView(R.id.room_col_queue)
    public RoomControlButton mRequestQueueButton;
    /**
     * Hidden in initViews; its click runs the onRoomClosed hook.
     */
    @BindView(R.id.room_col_stage)
    public RoomControlButton mLoveStageButton;
    /**
     * Wrapper of the activity banner; showActivityList hides it when the list is null or empty.
     */
    @BindView(R.id.room_activity_view)
    public View mActivityView;
    //活动轮播
    @BindView(R.id.room_activity_pager)
    public ConvenientBanner mActivityPager;
    /**
     * Chat list. Its touch listener shows or hides the unread banner, and initChatAdapter adds an
     * auto-scroll listener.
     */
    @BindView(R.id.room_chat_recycler)
    public TouchRecyclerView mChatRecycler;
    /**
     * Combo send button with a circular countdown; showComboGift restarts it and hides it when the
     * progress reaches 0.
     */
    @BindView(R.id.room_combo_view)
    public ComboLayout mComboLayout;
    // 座位上的内容
    @BindView(R.id.room_seat_content)
    public FrameLayout mSeatFrame;
    /**
     * Entry banner fed with the sender profile of each live:user:join message.
     */
    @BindView(R.id.room_enter)
    public EnterLayout mEnterLayout;
    /**
     * PAG animation for a couple entering (onMarryCoupleJoinEvent); initViews destroys its content
     * when an animation ends.
     */
    @BindView(R.id.room_lover_enter)
    public PagView mLoverEnterView;
    //自定义视图容器
    @BindView(R.id.room_custom)
    public FrameLayout mCustomView;
    /**
     * Bottom bar whose callbacks (chat, emoji, gift, sound, mic, menu, custom) are wired in
     * initViews.
     */
    @BindView(R.id.room_bottom)
    public RoomBottomLayout mRoomBottomLayout;
    /**
     * Marquee of cross-room notices; onMarqueeNoticeClick decides from the shown notice's type
     * whether a tap opens a web page, jumps rooms or loads the headline.
     */
    @BindView(R.id.room_marquee_notice)
    public MarqueeNoticeLayout mMarqueeNoticeLayout;
    /**
     * 贵族等级的通知面板
     */
    @BindView(R.id.room_noble_notice)
    public LiveNoticeLayout mNobleNoticeLayout;
    /**
     * PAG edge banner for marriage notices; onMarryNoticeEvent replaces its texts and images and
     * sets its click.
     */
    @BindView(R.id.room_marquee_pag)
    public PagView mLoverNoticeLayout;
    /**
     * VAP video that plays one queued activity-rank notice at a time (playActivityNotice).
     */
    @BindView(R.id.room_activity_notice)
    public VapAnimView mNoticeVapAnimView;
    /**
     * Notice strip that holds rtc:love:notice entries; tapping jumps to the couple's room.
     */
    @BindView(R.id.room_notice)
    public RoomNoticeLayout mNoticeLayout;
    /**
     * Message icon; hidden while entering and shown again by showRoomViews.
     */
    @BindView(R.id.room_notice_iv)
    public ImageView mUnreadMessageView;
    /**
     * Unread badge; set from Constants.unreadCount in refreshRoomView and from NEW_MESSAGE events,
     * with values over 99 shown as "99+".
     */
    @BindView(R.id.room_notice_point)
    public TextView mUnreadMessagePoint;
    /**
     * "You have N unread" banner. While it is visible, chatFlushRunnable skips trimming old rows.
     */
    @BindView(R.id.room_chat_unread)
    public TextView mTvUnReadMessage;

    /**
     * Switcher that alternates the hour-rank label and this room's place; showHourRank fills it
     * and releaseResources stops it.
     */
    @BindView(R.id.room_rank_hours)
    public CustomTextSwitcher mRankHours;
    /**
     * Dispatch icon and counter, shown for ORDER rooms (owner or userRole 2) and for
     * rtc:skill:order:room:change messages.
     */
    @BindView(R.id.room_dispatch_iv)
    public ImageView mIvRoomDispatchIv;
    @BindView(R.id.tv_dispatch_order_num)
    public TextView mTvDispatchOrderNum;
    @BindView(R.id.iv_cake)
    public ImageView mIvCake;
    /**
     * Floating PK panel used during cross-room battles; its listener is set in initClicks.
     */
    @BindView(R.id.room_pk_float)
    public PkFloatView mPkFloatView;

    /**
     * Headline lottery winners, added from headline:lottery:period:status events; initViews sets
     * its top margin to the status-bar height plus 60 dp.
     */
    @BindView(R.id.room_marquee_headline_notice)
    public HeadlineNoticeLayout mHeadlineNoticeLayout;
    @BindView(R.id.room_marquee_page_notice)
    public MarqueePagLayout mMarqueePagLayout;

    /**
     * Red-packet countdown chip; tapping it (onViewClicked) loads the lottery game for snapId.
     */
    @BindView(R.id.cl_red_time)
    public ConstraintLayout mClRedTime;
    @BindView(R.id.tv_red_count_time)
    public TextView mTvRedCountTime;
    /**
     * Root layout. It is hidden while entering on non-Oreo devices; finishIfHidden reads its
     * visibility to decide whether dismissing the loading dialog closes the screen.
     */
    @BindView(R.id.cl_parent)
    public ConstraintLayout mClParent;

    /**
     * Flipper of wish pages built by showWishList, switching every 3000 ms (set in initViews).
     */
    @BindView(R.id.view_flipper_wish)
    public ViewFlipper mWishFillpper;
    @BindView(R.id.ll_wish)
    public View mViewLlWish;


    /* ========== Room data ========== */
    public String roomId;
    /**
     * User id on seat 0, set by updateSeatUser (null when seat 0 is empty). Owner-only menu items
     * compare it with currentUserId.
     */
    public String ownerId;
    /**
     * Role in this room, from roomInfoEntity.getRole() and rtc:role:changed messages. Menus test
     * it as ==1, >=2, >=3, >=4 and ==99.
     */
    public int userRole;

    /**
     * Full room payload, either from the intent extra "roomInfo" or from loadRoomInfo in
     * enterRoom; roomInfo is its getRoom().
     */
    public RoomInfoEntity roomInfoEntity;
    /**
     * Logged-in user id from the GreenDao user, read in init; compared with seat and message user
     * ids throughout.
     */
    public String currentUserId;
    /**
     * Same object as roomInfoEntity.getRoom() unless onActivityResult replaces both.
     * handleImMessage drops every message while it is null.
     */
    public RoomInfo roomInfo;
    /**
     * Current seats. showSeats replaces the whole list, and IM handlers mutate entries in place.
     * Several methods index it with a seat number (seatList.get(seatNo)), so list position and
     * seat number are expected to match.
     */
    public List<SeatInfo> seatList;
    /**
     * Set by the scroll listener after it starts one catch-up smooth scroll; chatFlushRunnable
     * clears it, so at most one such scroll runs between flushes.
     */
    public boolean pendingScroll;
    /**
     * One-shot flag passed to the user dialog's bottom-operate visibility; showUserDialog resets
     * it to false right after use.
     */
    public boolean autoStartEnabled = false;
    /**
     * Thread-shared buffer of chat rows not yet in the adapter. It is a CopyOnWriteArrayList (see
     * init) because IM handlers add from a background thread while the main thread iterates and
     * clears it.
     */
    public List<ChatEntity> chatList;
    public boolean chatListChanged;
    /**
     * Guards updateSeatUser so the PERSONAL-room wish list loads once; set there and by
     * setPendingMic, cleared by clearLoadingState.
     */
    public boolean hasPendingChange = false;
    /**
     * Stage value passed with the seat number to onSeatStateChanged when an rtc:love:chose message
     * arrives.
     */
    public int loveStage;
    /**
     * Maps a seated user's channel name to the seat number. showSeats rebuilds it and showScoreMap
     * looks up speaking users in it.
     */
    public Map<String, Integer> channelSeatMap;

    /**
     * activityList2 comes from showActivities and feeds the game dialog in showLiveGame.
     */
    public List<ActivityEntity> activityList, activityList2;

    /**
     * Speaker toggle state (menu item 21). It starts true and is passed to setRtcMuted and
     * setSpeakerphone whenever it flips.
     */
    public boolean chatEnabled = true;

    public DiamondMvpEntity diamondMvp;

    /**
     * 房间排名集合
     */
    public List<HourRankEntity> hourRankList;
    /**
     * Seat number to seat score, filled by showSeats and set to 0 for a seat by removeSeat.
     */
    public SparseLongArray countDownTimes;
    /**
     * Full hour-rank panel shown in mCustomView. onKeyDown dismisses it on back while it is shown.
     */
    public RankHoursLayout rankHoursLayout;
    /**
     * Last queue size from showQueueCount; managers' BlindWheatDialog receives it.
     */
    public int dispatchCount;
    /**
     * Red-packet countdown started by startRedPacketCountDown; releaseResources cancels it and
     * sets it to null.
     */
    public CountDownTimer countDownTimer;

    public ChatAdapter chatAdapter;
    /**
     * Created in init and, when null, in enterRoom's start callback. releaseResources destroys it
     * and sets it to null, so later callbacks test it before use.
     */
    public VoiceRoomPresenter roomPresenter;

    /**
     * Any exception from checkFirstRecharge is caught and printed, so it does not escape the
     * posted task. It is queued by scheduleRefresh and dequeued in releaseResources.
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
     * Starts true. onPause sets it false and onResume true; activity notices are queued or played
     * only while it is true.
     */
    public boolean isResumed = true;
    /**
     * Set by enterRoom. While it is true, finishIfHidden may close the screen and each showSeats
     * call runs clearLoadingState.
     */
    public boolean finishOnHide;
    /**
     * Loading animation dialog used off Oreo; dismissed and set to null by clearLoadingState or
     * releaseResources.
     */
    public LoadingRoomDialog loadingDialog;
    /**
     * Posted 1500 ms after applyRoomInfo decides the rule should show. It stores the flag
     * "ROOM_RULE"+roomId so the rule shows once per room, and does nothing when the activity is
     * finishing.
     */
    public Runnable showRoomRuleRunnable = new Runnable() {
        @Override
        public void run() {
            // Checked because this runs after a delay and the activity may be closing by then.
            if (!mActivity.isFinishing()) {
                new RoomRuleDialog(mContext)
                        .setContentText(roomInfo.getRoomRule())
                        .show();
                SpUtils.put(mContext, "ROOM_RULE" + roomId, true);
            }
        }
    };

    /**
     * IM UIDs of blocked messages that were not found in the adapter when MESSAGE_INTERCEPT
     * arrived; clearInterceptedMessages later marks matching buffered rows and drops those ids.
     */
    public List<String> interceptUids = new ArrayList<>();
    /**
     * Reward text from the last rtc:turntable:lottery message; lotteryCompleteRunnable posts it
     * once the animation delay has passed.
     */
    public String lotteryReward;
    /**
     * Combo id the combo button resends to; it keeps the previous id when showComboGift gets an
     * empty one and becomes null when the countdown ends or resetCombo runs.
     */
    public String comboTag;
    /**
     * Posts the TURNTABLE_LOTTERY_COMPLETE event with the kept lottery reward, then cancels its
     * own pending callbacks.
     */
    public Runnable lotteryCompleteRunnable = new Runnable() {
        @Override
        public void run() {
            EventBus.getDefault().post(new XEvent("TURNTABLE_LOTTERY_COMPLETE", lotteryReward));
            BackgroundTasks.getInstance().removeCallbacks(lotteryCompleteRunnable);
        }
    };
    /**
     * Holds the seat-0 user's user name; updateSeatUser sets it, null when seat 0 is empty.
     */
    public String inviteCode;
    /**
     * Whether this room started the cross-room battle: the Ringing command's roomId equals this
     * room, or (in refreshPkStatus) the stored battle's roomId does.
     */
    public boolean isInitiator;
    /**
     * Lottery snapshot id, set from countdown events and lucky-draw results and used to load the
     * game or claim rewards.
     */
    public String snapId;
    /**
     * PK controller created from menu item 18; onPkBattleStatusChanged and the cross-room command
     * handler close its dialogs.
     */
    public PkController battleDialog;
    /**
     * The other room from the latest Ringing command; the cross-room start reads its id, name and
     * cover.
     */
    public RtcBattleRoomCrossCmdMsg.Room crossRoom;
    /**
     * Queue of activity-rank notices at or above 188000, created on first use; playActivityNotice
     * plays the head and removes it on completion.
     */
    public List<RtcActivityRankMsg> activityRankList;
    public PkTabDialog pkTabDialog;
    /**
     * True while this user waits in the mic queue; rtc:queue:join and rtc:queue:leave for this
     * user, and hideDialog, change it, and showQueueCount picks its text from it.
     */
    public boolean inQueue;
    /**
     * Cake countdown subscription, disposed before each new one and in releaseResources.
     */
    public Disposable countDownDisposable;
    public PkSettlementDialog pkSettlementDialog;
    /**
     * Room id given to the last showHourRank; the rank panel's current-rank link opens it.
     */
    public String curRankRoomId;
    public FirstChargeDialog firstChargeDialog;
    public List<WishEntity> wishList;
    public TextMsgInputDialog textInputDialog;
    public AudioGiftDialogFragment giftDialog;
    public AudioUserDialog audioUserDialog;
    public AudioMenuDialog audioMenuDialog;
    /**
     * Fragment last shown by showFragment; the next showFragment call hides it.
     */
    public Fragment currentFragment;
    public RoomDetailFragment roomDetailFragment;

    public LuckyFragment luckyFragment;
    public LoveRuleWebDialog loveRuleDialog;

    /**
     * Moves buffered chat entries into the adapter, trims old rows, then posts itself again after
     * 700 ms. The buffer is cleared last, so the list passed to addList
     * still holds its entries when that call runs.
     */
    public final Runnable chatFlushRunnable = new Runnable() {
        @Override
        public void run() {

            // The buffer may be empty on most ticks; only then is the adapter left alone and no
            // scroll happens.
            if (!chatList.isEmpty()) {
                chatListChanged = true;
                chatAdapter.getDiffer().addList(chatList);
                pendingScroll = false;
                // Scrolls to the item count, so the newest row comes into view after the flush.
                mChatRecycler.smoothScrollToPosition(chatAdapter.getItemCount());
                chatList.clear();
            }
            // Keep at most 50 chat items while the unread hint is hidden
            if (mTvUnReadMessage.getVisibility() != View.VISIBLE && chatAdapter.getData().size() > 50) {
                for (int i = 0; i < chatAdapter.getData().size() - 50; i++) {
                    chatAdapter.getDiffer().removeAt(0);
                }
            }
            // Reposts itself every 700 ms. onPause removes it to stop the loop and onResume starts
            // it again with runOnUiThread, so no flush runs while the screen is paused and rows
            // wait in chatList.
            BackgroundTasks.getInstance().postDelayed(chatFlushRunnable, 700L);
        }
    };

    /**
     * Static forwarders let anonymous classes and other screens call members by the activity
     * reference. This one sits on a seat after the login and microphone checks in
     * requestMicAndTakeSeat.
     */
    public static void forwardSeatIndex(RtcRoomActivity act, int index) {
        act.requestMicAndTakeSeat(index);
    }

    /**
     * Opens showRoomMenu, the role-dependent room menu.
     */
    public static void forwardRoomDetail(RtcRoomActivity act) {
        act.showRoomMenu();
    }

    /**
     * Opens the room detail fragment on tab 0 through showRoomDetail.
     */
    public static void forwardLoadRoom(RtcRoomActivity act) {
        act.showRoomDetail();
    }

    /**
     * Opens the room detail fragment on the given tab; the user-list and menu paths pass 1.
     */
    public static void forwardSeatUpdate(RtcRoomActivity act, int index) {
        act.showRoomDetailTab(index);
    }

    /**
     * Opens the given URL in a PigWebDialog after the login check; empty URLs are ignored.
     */
    public static void forwardActivityWeb(RtcRoomActivity act, String operateHostUserId) {
        act.showActivityWeb(operateHostUserId);
    }

    public static void forwardLiveGame(RtcRoomActivity act) {
        act.showLiveGame();
    }

    /**
     * Maps onto sendGift in order: receiveId becomes the seat uid string, isSendBackPack the multi
     * flag and backPackId the count.
     */
    public static void forwardGiftAnimation(RtcRoomActivity act, GiftEntity giftEntity, String receiveId, boolean isSendBackPack, int backPackId) {
        act.sendGift(giftEntity, receiveId, isSendBackPack, backPackId);
    }

    /**
     * The boolean is passed on as handleGiftSettle's third argument.
     */
    public static void forwardGiftSettle(RtcRoomActivity act, MsgPacket packet, GiftEntity preloadedEntity, boolean packId) {
        act.handleGiftSettle(packet, preloadedEntity, packId);
    }

    public static void forwardChatMessage(RtcRoomActivity act, ChatEntity chatEntity, BaseImMsg baseMsg) {
        act.addChatMessage(chatEntity, baseMsg);
    }

    /**
     * Opens the background-music sheet (showMusicDialog).
     */
    public static void forwardRefreshUi(RtcRoomActivity act) {
        act.showMusicDialog();
    }

    /**
     * Shows the confirm dialog that takes a host role (type 2) or manager role (type 3) from the
     * user.
     */
    public static void forwardRoomAction(RtcRoomActivity act, String userId, int type) {
        act.showModeratorDialog(userId, type);
    }

    /**
     * Tries the next queued activity notice; playActivityNotice returns early when the queue is
     * empty, a notice is playing or the screen is paused.
     */
    public static void forwardRoomRefresh(RtcRoomActivity act) {
        act.playActivityNotice();
    }

    public static boolean isChatEnabled(RtcRoomActivity act) {
        return act.chatEnabled;
    }

    /**
     * Setters here return the value they stored so callers can use them inline.
     */
    public static boolean setChatEnabled(RtcRoomActivity act, boolean enabled) {
        act.chatEnabled = enabled;
        return enabled;
    }

    public static PkController getBattleController(RtcRoomActivity act) {
        return act.battleDialog;
    }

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

    /**
     * Raw List view of activityRankList; it is the same list, not a copy, so removing from it
     * changes the queue.
     */
    public static List getActivityRankList(RtcRoomActivity act) {
        return act.activityRankList;
    }

    public static boolean isActivityResumed(RtcRoomActivity act) {
        return act.isResumed;
    }

    public static String getCurRankRoomId(RtcRoomActivity act) {
        return act.curRankRoomId;
    }

    public static String setCurRankRoomId(RtcRoomActivity act, String rankRoomId) {
        act.curRankRoomId = rankRoomId;
        return rankRoomId;
    }

    public static void dismissServeWheatDialog(ServeWheatDialog dialog) {
        dialog.dismiss();
    }

    /**
     * Tap on a double-click gift notice: jumps to that notice's room. Fast repeats, an empty room
     * id and the current room are ignored.
     */
    private void onDoubleClickNoticeClick(View view) {
        if (XOnClickListener.isFastDoubleClick()) {
            return;
        }
        if (TextUtils.isEmpty(mDoubleClickNoticeLayout.getCurrnetRoomId())) {
            return;
        }
        if (mDoubleClickNoticeLayout.getCurrnetRoomId().equals(roomId)) {
            return;
        }
        // Holding seat 0 in a room of type 302 keeps the user in this room
        if (roomInfo.getRoomType() == Constants.RtcRoomType.PERSONAL && roomPresenter.getSeatIndex() != null
                && roomPresenter.getSeatIndex().intValue() == 0) {
            return;
        }
        roomPresenter.goToVoiceRoom(mDoubleClickNoticeLayout.getCurrnetRoomId(), null, false);
    }

    /**
     * Tapping the unread banner scrolls the chat to the end.
     */
    private void onUnreadMessageClick(View view) {
        mChatRecycler.resetScrollToPosition(chatAdapter.getItemCount());
    }

    /**
     * A null receiver id is passed as an empty string to the lovers' home screen.
     */
    private void onMarryNoticeClick(MsgPacket packet, View view) {
        String receiverId = ((MarryNoticeMsg) packet.getMsg()).getReceiverUserId() == null ? ""
                : ((MarryNoticeMsg) packet.getMsg()).getReceiverUserId().toString();
        LoversHomeActivity.launchLoversHome(mContext, ((MarryNoticeMsg) packet.getMsg()).getSendUserId(), receiverId);
    }

    /**
     * Applies the new chat flag; updateChatEnabled clears the adapter rows when it is 0.
     */
    private void onChatEnabledChanged(MsgPacket packet) {
        updateChatEnabled(((RtcChatEnabledChangedMsg) packet.getMsg()).getChatEnabled());
    }

    /**
     * Both seat view callbacks use only the seat number and go through onSeatClicked's checks.
     */
    private void onSeatItemClick(SeatInfo seatInfo) {
        onSeatClicked(seatInfo.getSeatNo());
    }

    private void updateLockVisibility() {
        mRoomTopLayout.setLockVisibility(roomInfo.getNeedPass() == 1);
    }

    private void onSeatViewClick(SeatInfo seatInfo) {
        onSeatClicked(seatInfo.getSeatNo());
    }

    /**
     * Passes loveStage together with the seat number carried in the message.
     */
    private void onLoveChose(MsgPacket packet) {
        onSeatStateChanged(loveStage, ((RtcLoveChoseMsg) packet.getMsg()).getSeatNo());
    }

    /**
     * Queues the notice in the love-notice strip.
     */
    private void putRoomNotice(RoomNoticeInfo info) {
        mNoticeLayout.put(info);
    }

    /**
     * Does nothing when there is no presenter. Reloads the room's seats. (The presenter keeps no
     * pending gift or receiver to clear.)
     */
    private void refreshRoomState() {
        if (roomPresenter != null) {
            roomPresenter.loadSeatInfo(roomId);
        }
    }

    private void putMarqueeNotice(RoomNoticeInfo info) {
        mMarqueeNoticeLayout.put(info);
    }

    /**
     * The mic-free flag is applied through showTotal, which stores it in roomInfo and updates the
     * queue button and menu toggle.
     */
    private void onMicFreeChanged(MsgPacket packet) {
        showTotal(((RtcMicFreeChangedMsg) packet.getMsg()).getMicFree());
    }

    /**
     * The score flag is applied through showProgress, which stores it and updates the menu toggle.
     */
    private void onScoreEnabledChanged(MsgPacket packet) {
        showProgress(((RtcScoreEnabledChangedMsg) packet.getMsg()).getScoreEnabled());
    }

    /**
     * Option 2 takes the user's host role back, option 3 their manager role. The dialog is
     * dismissed in every case.
     */
    private void onServeWheatOption(int option, String userId, ServeWheatDialog dialog) {
        if (2 == option) {
            roomPresenter.removeHost(roomId, userId);
        } else if (3 == option) {
            roomPresenter.removeManager(roomId, userId);
        }
        dialog.dismiss();
    }

    /**
     * Makes the seat a boss seat (seat menu). The seat's new state arrives as an IM message; a
     * refusal shows the server's message.
     */
    private void setBossSeat(int seatNo) {
        RequestHelper.request(mContext, ApiClient.createService(RoomApi.class).setBossSeat(roomId, seatNo))
                .subscribe(new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity>() {
                    @Override
                    public void onNext(ResultEntity result) {
                        if (!result.isSuccess()) {
                            XToast.showToast(result.getMsg());
                        }
                    }

                    @Override
                    public void error(Throwable e) {
                    }
                }));
    }

    /**
     * Used by showChats to load history: pending buffered rows are dropped first so they are not
     * added again after the history, then the given list goes through the adapter's differ and the
     * chat scrolls to its end.
     */
    private void refreshChatList(List chatList) {
        this.chatList.clear();
        this.chatAdapter.getDiffer().addList(chatList);
        ImageUtil.scrollToPositionSmooth(mChatRecycler, this.chatAdapter.getItemCount());
        chatListChanged = true;
    }

    /**
     * Runs on the background work handler (posted by refreshRoomView). It derives PK state, seats
     * and the user's own seat from roomInfoEntity, schedules the one-time room rule, and starts
     * the RTC service with the user's mute state.
     */
    private void applyRoomInfo() {
        if (roomInfoEntity.getBattleRoomIn() != null) {
            roomInfoEntity.getBattleRoomIn().getTopic();
        }
        if (roomInfoEntity.getBattleRoomCross() != null) {
            roomInfoEntity.getBattleRoomCross().getTopic();
        }
        // Status 201 is the value onPkBattleStatusChanged treats as a battle starting. The
        // cross-room check runs second, so when both are 201 the flag ends as 2.
        if (roomInfoEntity.getBattleRoomIn() != null && roomInfoEntity.getBattleRoomIn().getBattleStatus() == 201) {
            roomInfo.setRoomPkIsOpen(1);
        }
        if (roomInfoEntity.getBattleRoomCross() != null && roomInfoEntity.getBattleRoomCross().getBattleStatus() == 201) {
            roomInfo.setRoomPkIsOpen(2);
        }
        // An empty or missing seat list in the payload keeps the current seatList.
        if (roomInfoEntity.getSeats() != null && !roomInfoEntity.getSeats().isEmpty()) {
            seatList = roomInfoEntity.getSeats();
        }
        // Show the room rule once per room
        if (!TextUtils.isEmpty(roomInfo.getRoomRule()) && roomInfo.getRoomType() != Constants.RtcRoomType.MARRY
                && !(Boolean) SpUtils.get(mContext, "ROOM_RULE" + roomId, Boolean.FALSE)) {
            BackgroundTasks.getInstance().postDelayed(showRoomRuleRunnable, 1500L);
        }
        SeatInfo mySeat = null;
        // The list position of the user's seat becomes the presenter's seat index; the loop stops
        // at the first match.
        for (SeatInfo seat : seatList) {
            if (seat.getUser() != null && seat.getUser().getUserId().equals(currentUserId)) {
                roomPresenter.setSeatIndex(seatList.indexOf(seat));
                mySeat = seat;
                break;
            }
        }
        // The first argument is whether any seat index is set. The second is true when the user's
        // own seat has mic disabled or silenced equal to 1; with no own seat it is false.
        if (mySeat != null) {
            roomPresenter.startRtcService(roomPresenter.getSeatIndex() != null,
                    mySeat.getMicDisabled() == 1 || mySeat.getMicSilenced() == 1, roomInfo.getRoomWelcome(),
                    roomInfoEntity.getAuthInfo(), roomInfoEntity);
        } else {
            roomPresenter.startRtcService(roomPresenter.getSeatIndex() != null, false, roomInfo.getRoomWelcome(),
                    roomInfoEntity.getAuthInfo(), roomInfoEntity);
        }
    }

    /**
     * The room's data after entering: setRoomId runs before any load (the presenter's loads read
     * the room id it sets), then seats, the activity timer, the lucky draws, the gift bag, the mic
     * queue count, the rank timer and the wallet.
     */
    private void loadRoomData() {
        roomPresenter.setRoomId(roomId);
        roomPresenter.loadSeatInfo(roomId);
        roomPresenter.startActivityTimer(roomId);
        roomPresenter.loadRoomLuck();
        roomPresenter.loadBagGifts();
        // The queue count is loaded only when free mic is off, because only then is the queue
        // button visible.
        if (roomInfoEntity.getRoom().getRoomMicFree() != 1) {
            roomPresenter.loadRoomCount(roomId);
        }
        roomPresenter.startAudioRankTimer(roomId);
        roomPresenter.syncWalletBalance();
    }

    /**
     * Same call as queueAnimation: both hand the info to mAnimationView's own queue.
     */
    private void showAnimation(AnimationInfo animationInfo) {
        mAnimationView.putAnimation(animationInfo);
    }

    private void queueAnimation(AnimationInfo animationInfo) {
        mAnimationView.putAnimation(animationInfo);
    }

    private void showKeyboard() {
        textInputDialog.showKeyboard();
    }

    /**
     * Posted to the UI thread so the keyboard request runs after the dialog's window is up.
     */
    private void onInputDialogShow(DialogInterface dialogInterface) {
        BackgroundTasks.getInstance().runOnUiThread(() -> showKeyboard());
    }

    public boolean roomStateChanged;



    /**
     * Dismiss listener of the loading dialog. Dismissing it while finishOnHide is set and the root
     * layout is not visible closes the screen.
     */
    private void finishIfHidden(DialogInterface dialog) {
        if (finishOnHide && mClParent.getVisibility() != View.VISIBLE) {
            finish();
        }
    }
    public static void dismissDialog(ServeWheatDialog dialog) {
        dialog.dismiss();
    }

    /**
     * Accept button of the take-seat dialog. After the RECORD_AUDIO permission is granted, AUCTION
     * rooms call leaveQueue with 1 for seat 1 and 2 for any other seat; other rooms sit on the
     * chosen seat. A refusal only shows a toast.
     */
    private void onServeWheatAccepted(int seat, ServeWheatDialog dialog) {
        dialog.dismiss();
        // 检查一下麦克风权限
        XPermissionUtil.getRxPermission(this).requestEach("android.permission.RECORD_AUDIO").subscribe(new Consumer<Permission>() {
            @Override
            public void accept(Permission permission) {
                if (permission.granted) {
                    // 用户已经同意该权限
                    XLog.d(this, "同意：" + permission.name);
                    if (roomInfo.getRoomType() == Constants.RtcRoomType.AUCTION) {
                        roomPresenter.leaveQueue(roomId, seat != 1 ? 2 : 1);
                    } else {
                        roomPresenter.sitOnSeat(roomId, seat);
                    }
                } else {
                    XLog.d(this, "拒绝：" + permission.name);
                    XToast.showToast(R.string.please_authorize_relevant_permissions_and_try_again);
                }
            }
        });
    }

    /**
     * Confirm action of the owner's quit dialog in a PERSONAL room whose anchor is online; it
     * calls cancelAdmin for the room and does not finish the screen.
     */
    private void sendWheatRequest(ServeWheatDialog dialog) {
        dialog.dismiss();
        roomPresenter.cancelAdmin(roomId);
    }

    /**
     * Confirm action of the quit dialog for a seated user: destroys the presenter, finishes, then
     * stops RtcRoomService.
     */
    private void leaveRoom(ServeWheatDialog dialog) {
        dialog.dismiss();
        RtcRoomActivity.this.roomPresenter.onDestroy();
        finish();
        App.getInstance().stopService(new Intent(mContext, RtcRoomService.class));
    }

    /**
     * Undoes enterRoom's hiding. It shows the root, bars, seats and message icon, hides and clears
     * mRoomFrame, and refreshes RTC state when a presenter exists.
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
     * Only rtc:love:notice entries act. Their room id is compared with this room, and a seat-0
     * holder in a PERSONAL room is kept in place.
     */
    private void onLoveNoticeClick(View view) {
        if (XOnClickListener.isFastDoubleClick()) {
            return;
        }

        if (mNoticeLayout.getRoomNoticeInfo() == null) return;

        if (mNoticeLayout.getRoomNoticeInfo().getType().equals("rtc:love:notice")) {
            if (mNoticeLayout.getRoomNoticeInfo().getRoomId().equals(roomId)) return;
            if (roomInfo.getRoomType() == Constants.RtcRoomType.PERSONAL &&
                    roomPresenter.getSeatIndex() != null &&
                    roomPresenter.getSeatIndex() == 0) {

                return;
            }
            roomPresenter.goToVoiceRoom(mNoticeLayout.getRoomNoticeInfo().getRoomId(), null, false);
        }
    }

    /**
     * Acts by the shown notice's type: lottery comments open their URL, gift and love notices jump
     * to their room (same guards as above), and headline status loads the headline.
     */
    private void onMarqueeNoticeClick(View view) {
        if (XOnClickListener.isFastDoubleClick()) {
            return;
        }

        if (mMarqueeNoticeLayout.getRoomNoticeInfo() == null) return;

        if (mMarqueeNoticeLayout.getRoomNoticeInfo().getType().equals("live:lottery:comment")) {
            showActivityWeb(mMarqueeNoticeLayout.getRoomNoticeInfo().getUrl());

        } else if (mMarqueeNoticeLayout.getRoomNoticeInfo().getType().equals("rtc:gift:notice") ||
                mMarqueeNoticeLayout.getRoomNoticeInfo().getType().equals("rtc:love:notice")) {
            if (mMarqueeNoticeLayout.getRoomNoticeInfo().getRoomId().equals(roomId)) return;
            if (roomInfo.getRoomType() == Constants.RtcRoomType.PERSONAL &&
                    roomPresenter.getSeatIndex() != null &&
                    roomPresenter.getSeatIndex() == 0) {

                return;
            }
            roomPresenter.goToVoiceRoom(mMarqueeNoticeLayout.getRoomNoticeInfo().getRoomId(), null, false);
        } else if (mMarqueeNoticeLayout.getRoomNoticeInfo().getType().equals("headline:lottery:period:status")) {
            fetchHeadline();
        }
    }

    /**
     * Called when the password dialog saves. It closes that dialog by its tag, then stores the
     * lock flag and password and updates the menu's lock toggle if the menu exists.
     */
    public void updateRoomPassword(boolean needPass, String password) {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("RoomPasswordSettingDialog");
        if (fragment instanceof RoomPasswordSettingDialog) {
            ((RoomPasswordSettingDialog) fragment).dismiss();
        }

        roomInfo.setNeedPass(needPass ? 1 : 0);
        roomInfoEntity.setPassword(password);
        if (audioMenuDialog != null)
            audioMenuDialog.setLockRoomState(needPass);
    }

    /**
     * The roomId parameter is the rank room to link, while this.roomId is used to find this room's
     * place. curRankRoomId is stored even when the list is null. For example, if this room's entry
     * has rank 3, the switcher alternates the rank label and "No.3" every 2000 ms. isOnlk true
     * also opens the full panel.
     */
    @Override
    public void showHourRank(boolean isOnlk, String roomId, List<HourRankEntity> rankEntities) {
        curRankRoomId = roomId;
        if (rankEntities == null) {
            return;
        }
        // 设置排名房间
        hourRankList = rankEntities;
        // 获取当前房间的排名
        String hour = null;
        for (HourRankEntity rankEntity : hourRankList) {
            if (rankEntity.getRoomId().equals(this.roomId)) {
                hour = "No." + rankEntity.getRankNo();
                break;
            }
        }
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

        // Without isOnlk only the switcher updates; the panel opens only on an explicit request.
        if (!isOnlk) return;

        // 初始化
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
                // 跳转
                PigWebDialog.getInstance(curRankRoomId).show(getSupportFragmentManager(), "hourRank");
            }

            @Override
            public void onItemClick(HourRankEntity entity) {
                // Tapping this room's own row does nothing; another row switches rooms.
                if (!entity.getRoomId().equals(RtcRoomActivity.this.roomId)) {
                    roomPresenter.goToVoiceRoom(entity.getRoomId(), null, false);
                }
            }
        });

        mCustomView.removeAllViews();
        mCustomView.addView(rankHoursLayout);
        mCustomView.setVisibility(View.VISIBLE);
        rankHoursLayout.show();

    }

    public void sendRoomMessage(String msg, Integer category) {
        roomPresenter.notifyManagerChange(roomId, msg, category);
    }

    /**
     * Plays the head of activityRankList as a VAP asset. At 520000 or more it picks lv3, at 334400
     * or more lv2, otherwise lv1; a rank of 400000 gives lv2 and the text "334400". On completion
     * the head is removed and the next notice is tried 200 ms later, so notices play one by one.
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
                if (!RtcRoomActivity.getActivityRankList(RtcRoomActivity.this).isEmpty()) {
                    RtcRoomActivity.getActivityRankList(RtcRoomActivity.this).remove(0);
                }
                // After 200 ms, the next notice is played only if the activity is not
                // finishing and is resumed.
                BackgroundTasks.getInstance().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if(!isFinishing() && RtcRoomActivity.isActivityResumed(RtcRoomActivity.this)){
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
                    // Names longer than 6 characters keep their first 5 plus "...": "Alexandra"
                    // (9) becomes "Alexa...", while "Sophie" (6) stays whole.
                    String sendName = msgPacket.getSendUserName().length() > 6 ? msgPacket.getSendUserName().substring(0, 5) + "..." : msgPacket.getSendUserName();
                    String receiveName = msgPacket.getReceiveUserName().length() > 6 ? msgPacket.getReceiveUserName().substring(0, 5) + "..." : msgPacket.getReceiveUserName();
                    result.invoke(getString(R.string.notice_activity_title, sendName, receiveName));
                } else if ("[text2]".equals(tag)) {
                    // Uses the same thresholds as the asset choice below, so the text always names
                    // the tier whose video plays.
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
        // Builds the game URL by appending "?roomId=…&snapId=…&itemName=…" to the H5 URL; it
        // assumes that URL has no query string yet.
        String url = entity.getH5Url() + "?roomId=" + roomId + "&snapId=" + entity.getSnapId() + "&itemName=" + entity.getItemName();
        showActivityWeb(url);
    }

    /**
     * The user id fills showGiftDialog's first (targetNickname) slot, and auction mode is switched
     * on.
     */
    public void showGiftDialogToUser(String userId) {
        showGiftDialog(userId, null, null, null, null, true);
    }

    /**
     * Type 902 restarts the activity timer and loads anniversaries with the sub-activity id; type
     * 901 loads the anniversary list; other types are ignored. Nothing happens after
     * releaseResources.
     */
    public void handleAnnivFinish(AnnivFinishMsg msgPacket) {
        if (roomPresenter == null) return;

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

    /**
     * Opens the game list only when showActivities has supplied a non-empty list; choosing a game
     * opens its URL in a PigWebDialog.
     */
    public final void showLiveGame() {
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

    /**
     * Opens the gift dialog with no target user and auction mode off.
     */
    public void dismissGiftDialog() {
        showGiftDialog(null, null, null, null, null, false);
    }

    /**
     * Shows the combo button and restarts its countdown; when the progress reaches 0 the button
     * hides and comboTag is cleared. A tap closes a visible gift dialog and, for common gifts
     * only, resends Constants.mSelectGift to comboTag, with selfSend as the multi flag and count
     * as the number.
     */
    public void showComboGift(boolean commonGift, GiftEntity gift, String comboId, int count, boolean selfSend) {
        // An empty combo id keeps the previous tag, so a tap still resends to it.
        if (!TextUtils.isEmpty(comboId)) {
            comboTag = comboId;
        }
        mComboLayout.setVisibility(View.VISIBLE);
        mComboLayout.reStart();
        mComboLayout.setCountdownProgressListener(1, new CircleProgressbar.OnCountdownProgressListener() {
            @Override
            public void onProgress(int what, int progress) {
                if (progress <= 0) {
                    mComboLayout.stop();
                    mComboLayout.setVisibility(View.GONE);
                    comboTag = null;
                }
            }
        });

        mComboLayout.setOnClickListener(new XSecondOnClickListener() {
            @Override
            public void onXClick(View v) {
                if (giftDialog != null && giftDialog.isVisible()) closeGiftDialog();
                if (commonGift) {
                    RtcRoomActivity.forwardGiftAnimation(RtcRoomActivity.this, Constants.mSelectGift,
                            comboTag, selfSend, count);
                }
            }
        });
    }

    /**
     * Keeps the list for showLiveGame. An empty or null list hides both the custom and game
     * buttons; a non-empty one shows only the game button.
     */
    @Override
    public void showActivities(List<ActivityEntity> activities) {
        activityList2 = activities;
        if (activities == null || activities.isEmpty()) {
            mRoomBottomLayout.setCustomVisibility(View.GONE);
            mRoomBottomLayout.setGameVisibility(View.GONE);
        } else {
            mRoomBottomLayout.setGameVisibility(View.VISIBLE);
        }
    }
    public String extraText;
    public boolean roomFlag;

    public List<String> textList = new ArrayList<>();

    /**
     * Builds a new gift fragment on each call. Seat checks go to onSeatMuteChanged, where 999
     * stands for "all seats"; closeGiftDialog sends 999 with false to clear them. The fragment is
     * added to mRoomFrame through showFragment, hiding the previous one.
     */
    public void showGiftDialog(String targetNickname, String targetAvatar, String targetTag, Integer targetUserId, String giftId, boolean isAuctionMode) {
        giftDialog = AudioGiftDialogFragment.getInstance(seatList, roomId);
        giftDialog.setOnSelectStatusChangedListener(new AudioGiftDialogFragment.SelectStatusChangedListener() {
            @Override
            public void onSelectChanged(SeatInfo seatInfo) {
                onSeatMuteChanged(seatInfo.getSeatNo(), seatInfo.is_check());
            }

            @Override
            public void onCheckAll(boolean checked) {
                onSeatMuteChanged(999, checked);
            }
        });

        if (isAuctionMode){
            giftDialog.setAuctionMode();
        }
        giftDialog.setRoomType(roomInfo.getRoomType());
        giftDialog.setTargetUser(targetUserId, targetNickname, targetAvatar, targetTag);
        giftDialog.setDefaultCheckedGiftId(giftId);
        mRoomFrame.setVisibility(View.VISIBLE);
        showFragment(currentFragment, giftDialog, 0);
    }

    /**
     * Turns a gift settlement into a chat row, a combo banner and an animation. It may run off the
     * main thread (called from handleImMessage), so view work is wrapped in runOnUiThread, while
     * addChatMessage only touches the thread-shared buffer.
     */
    public final void handleGiftSettle(MsgPacket<RtcGiftSettleMsg> settleMsg, GiftEntity gift, boolean selfSentComboTag) {
        String names = "";
        // An all-seat gift shows the all_wheat text. Otherwise target names are joined with
        // commas: targets Ann and Bo give "Ann,Bo".
        if (settleMsg.getMsg().getAllSeat() == 1){
            names = getString(R.string.all_wheat);
        }else {
            for (String n : settleMsg.getMsg().getTargetUsers().values()){
                if (TextUtils.isEmpty(names)){
                    names = n;
                }else {
                    names = names + "," + n;
                }
            }
        }
        ChatEntity chatEntity = new ChatEntity();
        chatEntity.setType("rtc:gift:settle");
        chatEntity.setUserProfile(settleMsg.getSenderProfile());
        chatEntity.setGiftId(settleMsg.getMsg().getGiftId());
        chatEntity.setGiftName(gift.getGiftName());
        chatEntity.setGiftIcon(gift.getGiftIcon());
        chatEntity.setQuantity(settleMsg.getMsg().getQuantity());
        chatEntity.setTarget(names);
        chatEntity.setTargetCount(settleMsg.getMsg().getTargetUsers().size());
        chatEntity.setAllSeat(settleMsg.getMsg().getAllSeat());
        chatEntity.setUserId("" + settleMsg.getSenderId());
        chatEntity.setCombo(settleMsg.getMsg().getCombo());
        chatEntity.setComboKeyHash(settleMsg.getMsg().getComboKeyHash());
        chatEntity.setShowInComment(settleMsg.getMsg().isShowInComment());
        chatEntity.setComboTimeout(settleMsg.getMsg().isComboTimeout());
        chatEntity.setIsCombo(settleMsg.getMsg().isCombo());

        // 送礼物结算信息
        if (chatEntity.isShowInComment() || chatEntity.isComboTimeout()) {
            addChatMessage(chatEntity, settleMsg.getMsg());
        }

        // 赠送礼物道具
        if (chatEntity.getCombo() >= 1 && chatEntity.isCombo()){
            SendGiftBean sendGiftBean = new SendGiftBean(gift.getGiftId(), settleMsg.getMsg().getCombo(), gift.getGiftIcon(),
                    settleMsg.getSenderProfile().getUserAvatar(),
                    gift.getGiftName(), settleMsg.getMsg().isComboTimeout(), settleMsg.getMsg().getComboKeyHash(),
                    getString(R.string.combo_user, settleMsg.getSenderProfile().getUserName().length() > 4 ? settleMsg.getSenderProfile().getUserName().substring(0, 4) + "..." : settleMsg.getSenderProfile().getUserName()),
                    getString(R.string.combo_content, names.length() > 4 ? names.substring(0, 4) + "..." + " " + gift.getGiftName() : names + " " + gift.getGiftName(), String.valueOf(settleMsg.getMsg().getQuantity())));
            sendGiftBean.setUserId(settleMsg.getSenderId());
            sendGiftBean.setStayTime(3 * 1000);
            sendGiftBean.setComboAnimationId(settleMsg.getMsg().getComboAnimationId());
            sendGiftBean.setComboAnimationLevel(settleMsg.getMsg().getComboAnimationLevel());
            sendGiftBean.setTargetUserAvatar(settleMsg.getMsg().getRandomTargetUserAvatar());
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mGiftComboLayout.put(sendGiftBean);

                    // 是否自己发送的礼物
                    if (settleMsg.getSenderId() == Long.valueOf(currentUserId).longValue()) {
                        mComboLayout.comboChanged(settleMsg.getMsg().getCombo());
                    }
                    // change seat gift icon
                    if (settleMsg.getMsg().getTargetSeats() != null && !settleMsg.getMsg().getTargetSeats().isEmpty()){
                        for (Integer seat : settleMsg.getMsg().getTargetSeats()){
                            onSeatLabelChanged(seat, gift.getGiftIcon());
                        }
                    }
                }
            });
        }
        // With gift animations switched off, the method stops after the chat row and banner.
        if (!Constants.isRtcGiftAnimOpen){
            return;
        }
        // 赠送礼物道具， 数量特效
        gift.set_quantity(settleMsg.getMsg().getQuantity());
        // quantityAnimations is a JSON map from quantity to animation id. With {"10":"a1"} and
        // quantity 10, animation "a1" plays; quantity 5 falls back to the gift's own animation
        // when isAnimate is 1.
        Map<String, String> quantityAnimations = null;
        if (!TextUtils.isEmpty(gift.getQuantityAnimations())) {
            quantityAnimations = (Map<String, String>) XJSONUtils.fromJson(gift.getQuantityAnimations(), new TypeToken<Map<String, String>>() {
            }.getType());
        }
        if (quantityAnimations != null && quantityAnimations.containsKey(String.valueOf(settleMsg.getMsg().getQuantity()))) {
            gift.setAnimationId(quantityAnimations.get(String.valueOf(settleMsg.getMsg().getQuantity())));
            AnimationInfo animationInfo = new AnimationInfo(gift);
            runOnUiThread(() -> {
                showAnimation(animationInfo);
            });
        }else if (gift.getIsAnimate() == 1){
            AnimationInfo animationInfo = new AnimationInfo(gift);
            runOnUiThread(() -> {
                queueAnimation(animationInfo);
            });
        }
    }

    @Override
    public void showBottomRecharge(List<BottomRechargeEntity> bottomRechargeEntityList) {
        BottomRechargeEntity bottomRechargeEntity = bottomRechargeEntityList.get(0);
        if (bottomRechargeEntity != null) {
            mRoomBottomLayout.setCustomVisibility(View.VISIBLE);
            mRoomBottomLayout.setCustomIcon(bottomRechargeEntity.getAction(), bottomRechargeEntity.getImg(), bottomRechargeEntity.getPath());
        }
    }

    /**
     * Notice style 101 also adds a chat row with the price from the gift when known. Every notice
     * goes to the marquee with quantity × combo; quantity 10 and combo 3 show 30, and a null combo
     * counts as 1.
     */
    public final void handleGiftNotice(MsgPacket<RtcGiftNoticeMsg> noticeMsg, GiftEntity gift, boolean selfSent) {
        if (noticeMsg.getMsg().getNoticeStyle() == 101){
            ChatEntity chatEntity = new ChatEntity("rtc:gift:notice");
            chatEntity.setUserProfile(noticeMsg.getSenderProfile());
            chatEntity.setUserName(noticeMsg.getMsg().getSenderUserName());
            chatEntity.setQuantity(noticeMsg.getMsg().getQuantity());
            chatEntity.setRewardName(noticeMsg.getMsg().getGiftName());
            // The gift may be null here when the caller could not resolve it; price fields are
            // then left unset.
            if (gift != null){
                chatEntity.setGiftPrice(Long.valueOf(gift.getGiftPrice()));
                chatEntity.setPriceType(gift.getGiftPriceType());
            }
            chatEntity.setNoticeStyle(noticeMsg.getMsg().getNoticeStyle());
            chatEntity.setReceiveUserName(noticeMsg.getMsg().getReceiveUserName());
            if (!TextUtils.isEmpty(noticeMsg.getMsg().getReceiveUserId())){
                chatEntity.setReceiveUserId(Long.valueOf(noticeMsg.getMsg().getReceiveUserId()));
            }
            chatEntity.setUserId("" + noticeMsg.getSenderId());
            addChatMessage(chatEntity, noticeMsg.getMsg());
        }
        // 赠送礼物道路， 跑马灯效果
        if (gift != null) {
            // Copies the gift icon onto the message so the marquee entry below can read it.
            noticeMsg.getMsg().set_giftIcon(gift.getGiftIcon());
        }
        RoomNoticeInfo info = new RoomNoticeInfo("rtc:gift:notice", noticeMsg.getMsg().getContent());
        info.setRoomId(noticeMsg.getMsg().getRoomId());
        info.setRoomName(noticeMsg.getMsg().getRoomName());
        info.setSenderUserName(noticeMsg.getSenderProfile().getUserName());
        info.setGiftName(noticeMsg.getMsg().getGiftName());
        info.setGiftQuantity((int) (noticeMsg.getMsg().getQuantity() * (noticeMsg.getMsg().getCombo() == null ? 1L : noticeMsg.getMsg().getCombo())));
        info.setGiftIcon(noticeMsg.getMsg().get_giftIcon());
        info.setUserAvatar(noticeMsg.getMsg().getSenderUserAvatar());
        info.setReceiveUserName(noticeMsg.getMsg().getReceiveUserName());
        info.setAnimationId(noticeMsg.getMsg().getValueAnimationId());
        info.setReceiveUserAvatar(noticeMsg.getMsg().getReceiverAvatar());
        info.setStayTime(noticeMsg.getMsg().getFloatScreenStayTime());
        mMarqueeNoticeLayout.put(info);
    }

    /**
     * Creates a new input dialog for each call. Sending is refused while chat is off unless
     * clearBgFocus is set. Number mode passes the value to a visible gift dialog (empty input
     * counts as 1); text mode stores the chosen font colour on the profile and sends through
     * joinRtcChannel.
     */
    public void showTextInputDialog(String targetId, String targetName, String content, boolean isNumber, boolean clearBgFocus) {
        textInputDialog = new TextMsgInputDialog(mContext) {
            @Override
            public void onClickSendMessage(String content, String color) {
                // The check runs before dismissing, so a refused message keeps the dialog and its
                // text.
                if (roomInfo != null && roomInfo.getRoomChatEnabled() != 1 && !clearBgFocus) {
                    XToast.showToast(RtcRoomActivity.this.getString(R.string.close_chat));
                    return;
                }
                dismiss();
                mEditText.setText("");
                XKeyboardUtil.hideKeyboard(mActivity);
                // 如果为数字输入
                if (isNumber){
                    if (giftDialog != null && giftDialog.isVisible()){
                        giftDialog.setNumber(!TextUtils.isEmpty(content) ? Integer.valueOf(content) : 1);
                    }
                }else{
                    roomInfoEntity.getProfile().setFontColor(TextUtils.isEmpty(color) ? null : color);
                    // The fifth argument is 1 for PERSONAL rooms and 0 for the others.
                    roomPresenter.joinRtcChannel(mTargetId, mTargetUserName, roomInfoEntity.getProfile(), content,
                            roomInfo.getRoomType() == Constants.RtcRoomType.PERSONAL ? 1 : 0, roomInfoEntity.getSingleRtcHisId(), roomInfoEntity.getCurUserRoomGuestLevel());
                }
            }
        };
        Window window = textInputDialog.getWindow();
        // Requests a visible soft keyboard for the dialog's window; onInputDialogShow asks for it
        // again once the dialog is up.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        textInputDialog.setInputType(isNumber);
        textInputDialog.setTargetUser(targetId, targetName);
        textInputDialog.setEditText(content);
        // Nine digits keep numeric input below Integer.MAX_VALUE (2147483647, ten digits), so
        // Integer.valueOf in the send path cannot overflow. Role 1 text is capped at 30
        // characters, other roles are not capped.
        if (isNumber){
            textInputDialog.setMaxLength(9);
        }else{
            if (userRole == 1){
                textInputDialog.setMaxLength(30);
            }else {
                textInputDialog.setMaxLength(null);
            }
        }
        textInputDialog.setOnShowListener(dialog -> onInputDialogShow(dialog)
        );
        textInputDialog.show();
    }

    @Override
    public void setSubmitEnabled(boolean enabled) {
        mRoomBottomLayout.setSoundSelected(enabled);
    }

    /**
     * 踢人弹窗
     *
     * @param targetId 用户Id
     */
    public final void showKickDialog(String targetId) {
        OptionsDialog optionsDialog = new OptionsDialog<String>(mContext, R.drawable.bg_white_c8) {
            @Override
            public void option(int position) {
                if (position == 0) {
                    roomPresenter.kickOutOfRoom(roomId, targetId, "300000", null);
                } else if (position == 1) {
                    roomPresenter.kickOutOfRoom(roomId, targetId, "-1", null);
                }
            }
        };
        optionsDialog.setTitleVisibility(false);
        optionsDialog.setData(getString(R.string.kick_for_minutes), getString(R.string.forever_kick_out));
        optionsDialog.show();
    }

    @Override
    public void hideProgress() {
        mRedPacketView.setFiristClick(true);
        XToast.showToast(getString(R.string.red_win_tips));
    }

    /**
     * Hides the room behind a loading animation and starts loading once that animation starts.
     * Oreo (API 26/27) uses a LoadingView inside mRoomFrame, which finishes on tap; other versions
     * use LoadingRoomDialog, whose dismissal may finish through finishIfHidden. Both start
     * callbacks create a presenter if needed, load roomInfoEntity when the intent brought none,
     * register for EventBus once and call refreshRoomView.
     */
    public final void enterRoom() {
        finishOnHide = true;
        if (!isAndroidOreoVersion()) {
            mClParent.setVisibility(View.GONE);
        }
        mRoomTopLayout.setVisibility(View.GONE);
        mRoomBottomLayout.setVisibility(View.GONE);
        mSeatFrame.setVisibility(View.GONE);
        mUnreadMessageView.setVisibility(View.GONE);
        if (isAndroidOreoVersion()) {
            LoadingView loadingView = new LoadingView(this);
            loadingView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            loadingView.loading(new VapAnimView.VapAnimListener() {
                @Override
                public void onVideoStart() {
                    if (roomPresenter == null) {
                        roomPresenter = new VoiceRoomPresenter(mContext, RtcRoomActivity.this);
                    }
                    if (roomInfoEntity == null) {
                        roomPresenter.loadRoomInfo(roomId, null, new DataCallback<RoomInfoEntity>() {
                            @Override
                            public void data(RoomInfoEntity roomInfoEntity) {
                                RtcRoomActivity.this.roomInfoEntity = roomInfoEntity;
                                RtcRoomActivity.this.userRole = roomInfoEntity.getRole();
                                RtcRoomActivity.this.roomInfo = roomInfoEntity.getRoom();
                                // Checked first because EventBus throws when the same subscriber
                                // registers twice, and both paths can reach this point.
                                if (!EventBus.getDefault().isRegistered(RtcRoomActivity.this)) {
                                    EventBus.getDefault().register(RtcRoomActivity.this);
                                }
                                refreshRoomView();
                            }
                        });
                    } else {
                        if (!EventBus.getDefault().isRegistered(RtcRoomActivity.this)) {
                            EventBus.getDefault().register(RtcRoomActivity.this);
                        }
                        refreshRoomView();
                    }
                }

                @Override
                public void onVideoFailed() {

                }

                @Override
                public void onVideoComplete() {

                }
            });
            mRoomFrame.addView(loadingView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        } else {
            // The dialog instance is reused if one already exists; it is set to null only by
            // clearLoadingState and releaseResources.
            if (loadingDialog == null) {
                loadingDialog = LoadingRoomDialog.getInstance(this);
            }
            loadingDialog.setListener(new PAGView.PAGViewListener() {
                @Override
                public void onAnimationStart(PAGView pagView) {
                    if (roomPresenter == null) {
                        roomPresenter = new VoiceRoomPresenter(mContext, RtcRoomActivity.this);
                    }
                    if (roomInfoEntity == null) {
                        roomPresenter.loadRoomInfo(roomId, null, roomInfoEntity -> {
                            RtcRoomActivity.this.roomInfoEntity = roomInfoEntity;
                            RtcRoomActivity.this.userRole = roomInfoEntity.getRole();
                            RtcRoomActivity.this.roomInfo = roomInfoEntity.getRoom();
                            if (!EventBus.getDefault().isRegistered(RtcRoomActivity.this)) {
                                EventBus.getDefault().register(RtcRoomActivity.this);
                            }
                            refreshRoomView();
                        });
                    } else {
                        if (!EventBus.getDefault().isRegistered(RtcRoomActivity.this)) {
                            EventBus.getDefault().register(RtcRoomActivity.this);
                        }
                        refreshRoomView();
                    }
                }

                @Override
                public void onAnimationEnd(PAGView pagView) {

                }

                @Override
                public void onAnimationCancel(PAGView pagView) {

                }

                @Override
                public void onAnimationRepeat(PAGView pagView) {

                }

                @Override
                public void onAnimationUpdate(PAGView pagView) {

                }
            });
            loadingDialog.setOnDismissListener(dialog -> finishIfHidden(dialog));
            loadingDialog.show();
        }
        mRoomFrame.setVisibility(View.VISIBLE);
        mRoomFrame.setBackgroundColor(Color.BLACK);
    }
    public Disposable disposableHandle;

    /**
     * Opens the message list after the login check and posts CHECK_IM for other listeners.
     */
    public final void showMessageDialog() {
        if (!((BaseActivity) mContext).checkLogin()) {
            return;
        }
        MessageDialogFragment.newInstance().show(getSupportFragmentManager(), "MessageDialogFragment");
        EventBus.getDefault().post(new XEvent("CHECK_IM", null));
    }

    /**
     * Fills the user dialog's gift wall only while that dialog is showing; showUser shows the
     * dialog before starting the load.
     */
    @Override
    public void showGiftPavilion(GiftPavilionEntity entity){
        if(audioUserDialog != null && audioUserDialog.isShowing()){
            audioUserDialog.setGiftUserWallDetail(entity);
        }
    }

    public boolean reconnecting;
    /**
     * A visible gift dialog is closed instead of opening the menu, so one tap does not stack both.
     */
    public void showMoreMenu() {
        if (giftDialog != null && giftDialog.isVisible()) {
            closeGiftDialog();
            return;
        }
        AudioMoreMenuDialog.newInstance()
            .show(getSupportFragmentManager(), "AudioMoreMenuDialog");
    }

    /**
     * Builds moderation options for another user. Role 99 gets ban and three resets. In PERSONAL
     * rooms only the owner gets the manager toggle; elsewhere role 4 and above get host and
     * manager toggles, lower roles the host toggle. seatIndex is compared with 2 and 3 to choose
     * "cancel" or "set" labels.
     */
    public final void showUserManageOptions(int seatIndex, String userId,String name,String avatar) {
        List<IntKeyValueEntity> items = new ArrayList<>();
        if (userRole == 99) {
            items.add(new IntKeyValueEntity(1, getString(R.string.user_banned)));
            items.add(new IntKeyValueEntity(2, getString(R.string.reset_user)));
            items.add(new IntKeyValueEntity(3, getString(R.string.reset_avatar)));
            items.add(new IntKeyValueEntity(4, getString(R.string.reset_sign)));
        }
        if (roomInfo.getRoomType() == Constants.RtcRoomType.PERSONAL) {
            if (ownerId != null && ownerId.equals(currentUserId)) {
                items.add(new IntKeyValueEntity(5, getString(seatIndex == 3 ? R.string.cancel_administrator : R.string.set_as_administrator)));
            }
        } else {
            if (userRole >= 4) {
                items.add(new IntKeyValueEntity(6, getString(seatIndex == 2 ? R.string.cancel_the_host : R.string.set_as_host)));
                items.add(new IntKeyValueEntity(5, getString(seatIndex == 3 ? R.string.cancel_administrator : R.string.set_as_administrator)));
            } else {
                items.add(new IntKeyValueEntity(6, getString(seatIndex == 2 ? R.string.cancel_the_host : R.string.set_as_host)));
            }
        }
        OptionsDialog<IntKeyValueEntity> optionsDialog = new OptionsDialog<IntKeyValueEntity>(mContext, R.drawable.bg_white_c8) {


            @Override
            public void option(int position) {
                // Options are chosen by key, not position, because the list changes with role and
                // room type.
                switch (items.get(position).getKey()) {
                    case 1:
                        BannedController.create(mContext).showBanDialog(userId,avatar, name);
                        break;
                    case 2:
                        BannedController.create(mContext).confirmResetUser(userId,name);
                        break;
                    case 3:
                        BannedController.create(mContext).confirmResetAvatar(userId,name);
                        break;
                    case 4:
                        BannedController.create(mContext).confirmResetSign(userId,name);
                        break;
                    case 5:
                        // Removing a role asks for confirmation (showModeratorDialog with 3 or 2);
                        // granting one calls the presenter directly.
                        if (seatIndex == 3) {
                            RtcRoomActivity.forwardRoomAction(RtcRoomActivity.this, userId, 3);
                        } else {
                            roomPresenter.setManager(roomId, userId);
                        }
                        break;
                    case 6:
                        if (seatIndex == 2) {
                            RtcRoomActivity.forwardRoomAction(RtcRoomActivity.this, userId, 2);
                        } else {
                            roomPresenter.setHost(roomId, userId);
                        }
                        break;
                }
            }
        };
        optionsDialog.setTitleVisibility(false);
        optionsDialog.setData(items);
        optionsDialog.show();
    }

    /**
     * Passes the guard list to the user dialog only while it is showing.
     */
    @Override
    public void showGuardList(int silenceTime, List<GuardEntity> data) {
        if(audioUserDialog != null && audioUserDialog.isShowing()){
            audioUserDialog.setUserUserWatchRelation(silenceTime,data);
        }
    }

    /**
     * Builds the room menu from role, room type, seat and ownership. Each tab's fourth argument is
     * the room's current flag for switch items and -1 for the others. Tabs are sorted by
     * RoomMenuTab's own ordering before display, and the dialog's toggles are set from roomInfo
     * afterwards.
     */
    public final void showRoomMenu() {
        List<RoomMenuTab> items = new ArrayList<>();
        if (userRole >= 2) {
            items.add(new RoomMenuTab(4, getString(R.string.room_locked),
                    R.drawable.icon_lockhome_menu, roomInfo.getNeedPass()));
            items.add(new RoomMenuTab(5,
                    getString(R.string.close_screen), R.drawable.icon_closebarrage_menu, roomInfo.getRoomChatEnabled()));
            items.add(new RoomMenuTab(7, getString(R.string.room_seat),
                R.drawable.icon_seat_menu,
                -1));
            items.add(new RoomMenuTab(8,
                getString(R.string.room_management),
                R.drawable.icon_setting_menu, -1));
            // Live start and stop is offered to role 3 and above outside PERSONAL rooms; its label
            // and icon follow roomInfoEntity.isLive().
            if (userRole >= 3 &&  roomInfo.getRoomType() != Constants.RtcRoomType.PERSONAL){
                items.add(new RoomMenuTab(
                        19,
                        getString(roomInfoEntity.isLive() ? R.string.close_live_title : R.string.start_live_title),
                        roomInfoEntity.isLive() ? R.drawable.icon_close_live : R.drawable.icon_start_live,
                        -1));
            }
            // LOVE rooms get none of these; AUCTION rooms lose the score, heart-rate, income and
            // free-mic items.
            if (roomInfo.getRoomType() != Constants.RtcRoomType.LOVE) {
                if (roomInfo.getRoomType() != Constants.RtcRoomType.AUCTION) {
                    items.add(new RoomMenuTab(1, getString(R.string.cardiac),
                        R.drawable.icon_herat_menu, roomInfo.getRoomScoreEnabled()));
                    items.add(new RoomMenuTab(16,
                        getString(R.string.convene_heart_rate_list),
                        R.drawable.icon_heart_list, -1));
                    items.add(new RoomMenuTab(3,
                        getString(R.string.wheat_income),
                        R.drawable.icon_income_menu, -1));
                }
                if (roomInfo.getRoomType() != Constants.RtcRoomType.AUCTION) {
                    items.add(new RoomMenuTab(2, getString(R.string.free_wheat),
                        R.drawable.icon_microphone_menu, roomInfo.getRoomMicFree()));
                }
            }
        }
        // Music and fan summons need a seat.
        if (roomPresenter.getSeatIndex() != null) {
            items.add(new RoomMenuTab(6, getString(R.string.music_bg),
                    R.drawable.icon_menu_music, -1));
            items.add(new RoomMenuTab(9, getString(R.string.convene_fans_t),
                    R.drawable.icon_convene, -1));
        }
        // The owner also gets the adventure item and, when the room allows battles, the PK item.
        if(ownerId != null && ownerId.equals(currentUserId)){
            items.add(new RoomMenuTab(17, getString(R.string.big_adventure),
                    R.drawable.icon_big_adventure, -1));
            if(roomInfoEntity.isBattleEnabled()){
                items.add(new RoomMenuTab(18, getString(R.string.pk_hao_to_play),
                        R.drawable.icon_pk_haoto_play, roomInfo.getRoomPkIsOpen()));
            }
        }
        Collections.sort(items);
        XLog.i(XJSONUtils.toJson(items));
        audioMenuDialog = new AudioMenuDialog(mContext, items) {
            @Override
            public void onClick(int value) {
                switch (value) {
                    // Each case handles one tab value; some close the menu first and others leave
                    // it open so its toggle can update.
                    case 6:
                        RtcRoomActivity.forwardRefreshUi(RtcRoomActivity.this);
                        dismiss();
                        break;
                    case 4:
                        RoomPasswordSettingDialog.newInstance(roomId, roomInfo.getNeedPass(), roomInfoEntity.getPassword()).show(getSupportFragmentManager(), "RoomPasswordSettingDialog");
                        break;
                    // Flips chat: 1 is sent as 0 and 0 as 1; the new state comes back through
                    // rtc:change:ce.
                    case 5:
                        if (roomInfo != null) {
                            roomPresenter.setChatEnabled(roomId,  roomInfo.getRoomChatEnabled() == 1 ? 0 : 1);
                        }
                        break;
                    case 1:
                        // Turning the score off asks for confirmation first; turning it on is sent
                        // at once.
                        if (roomInfo.getRoomScoreEnabled() == 1) {
                            new ServeWheatDialog(mContext)
                                .setCancelClickListener(Dialog::dismiss)
                                .setConfirmClickListener(dialog -> {
                                    dialog.dismiss();
                                    roomPresenter.setScoreEnabled(roomId, 0);
                                })
                                .setCancelText(ResourceUtils.getString(R.string.cancel))
                                .setConfirmText(ResourceUtils.getString(R.string.close))
                                .setTitleText(ResourceUtils.getString(R.string.cardiac_closure))
                                .setContentText(ResourceUtils.getString(R.string.cardiogram_values_content))
                                .show();
                        } else {
                            roomPresenter.setScoreEnabled(roomId, 1);
                        }
                        break;
                    case 16:
                        new HeartRateListDialog(mContext,roomId).show();
                        break;
                    case 9:
                        roomPresenter.summonFans(roomId);
                        break;
                    // Flips free mic through setAdminState, sending 0 when it is 1 and 1
                    // otherwise.
                    case 2:
                        roomPresenter.setAdminState(roomId, roomInfo.getRoomMicFree() == 1 ? 0 : 1);
                        break;
                    // Opens room management for result code 1; onActivityResult reads the returned
                    // RoomInfo and refreshes the top bar.
                    case 8:
                        Intent intent = new Intent(mContext, AudioManagerActivity.class);
                        intent.putExtra("roomInfo", roomInfo);
                        startActivityForResult(intent, 1);
                        dismiss();
                        break;
                    case 3:
                        dismiss();
                        // Seat income is listed only while the score is on; otherwise a toast
                        // explains.
                        if (roomInfo.getRoomScoreEnabled() == 1) {
                            new RoomHostFragment(mContext, roomId)
                                    .setSeatList(seatList)
                                    .show(getSupportFragmentManager(), "SEAT_SCORE");
                        } else {
                            XToast.showToast(R.string.wheat_position_income);
                        }

                        break;
                    case 7:
                        dismiss();
                        RtcRoomActivity.this.showBlindWheatDialog(-1);
                        break;
                    // Creates a fresh PkController. With PK flag 1 it shows the in-room battle;
                    // with 2 it shows the opponent, which is the target room when this room is the
                    // battle's roomId and the roomId side otherwise; with any other value it shows
                    // the start dialog.
                    case 18:
                        dismiss();
                        RtcRoomActivity.setBattleController(RtcRoomActivity.this, new PkController(mContext, roomInfo));

                        if(roomInfo.getRoomPkIsOpen() == 1){
                            RtcRoomActivity.getBattleController(RtcRoomActivity.this).showInRoomDialog();
                        }else{
                            if(roomInfo.getRoomPkIsOpen() == 2){
                                if(roomInfoEntity.getBattleRoomCross() != null){
                                    if(roomInfoEntity.getBattleRoomCross().getRoomId().equals(roomId)){
                                        RtcRoomActivity.getBattleController(RtcRoomActivity.this).showInterRoomStatus(roomInfoEntity.getBattleRoomCross().getTargetRoomName(),roomInfoEntity.getBattleRoomCross().getTargetRoomCover());
                                    }else{
                                        RtcRoomActivity.getBattleController(RtcRoomActivity.this).showInterRoomStatus(roomInfoEntity.getBattleRoomCross().getRoomName(),roomInfoEntity.getBattleRoomCross().getRoomCover());
                                    }

                                }
                            }else{
                                RtcRoomActivity.getBattleController(RtcRoomActivity.this).showStartDialog(roomInfo.getRoomType());
                            }
                        }
                        break;
                    case 17:
                        dismiss();
                        roomPresenter.openRoomWithState(roomId,1);
                        break;
                    case 19:
                        // Stopping a live show asks for confirmation and then calls muteSeatUser;
                        // starting one calls startLive at once.
                        if (roomInfoEntity.isLive()) {
                            new ServeWheatDialog(mContext).setConfirmClickListener(dialog -> {
                                dialog.dismiss();
                                roomPresenter.muteSeatUser(roomId);
                                dismiss();
                            }).setContentText(ResourceUtils.getString(R.string.quit_room_hint))
                                    .setCancelText(ResourceUtils.getString(R.string.think_about_again))
                                    .setConfirmText(ResourceUtils.getString(R.string.quit))
                                    .show();
                        } else {
                            roomPresenter.startLive(roomId);
                            dismiss();
                        }
                        break;
                    case 20:
                        RtcRoomActivity.forwardSeatUpdate(RtcRoomActivity.this, 1);
                        dismiss();
                        break;
                    // Flips chatEnabled and passes the new value to both the RTC mute and the
                    // speakerphone so they stay in step.
                    case 21:
                        RtcRoomActivity.setChatEnabled(RtcRoomActivity.this, !RtcRoomActivity.isChatEnabled(RtcRoomActivity.this));
                        roomPresenter.setRtcMuted(RtcRoomActivity.isChatEnabled(RtcRoomActivity.this));
                        setSpeakerphone(RtcRoomActivity.isChatEnabled(RtcRoomActivity.this));
                        break;
                    case 24:
                        // toggles message filtering and posts a notice into the chat
                        boolean type = (boolean)SpUtils.get(mContext, "IS_FILLTER_MESSAGE", false);
                        SpUtils.put(mContext, "IS_FILLTER_MESSAGE",!type);
                        setMessageState(!type);
                        ChatEntity chatEntity = new ChatEntity();
                        chatEntity.setType("rtc:change:message");
                        XToast.showToast((type) ? R.string.toast_close_message : R.string.toast_open_message );
                        chatEntity.setMessage(ResourceUtils.getString( (type) ? R.string.close_clear : R.string.open_clear ));
                        RtcRoomActivity.forwardChatMessage(RtcRoomActivity.this, chatEntity,null);
                        break;
                    // Applies the current Constants.isRtcMountAnimOpen, which this switch reads
                    // but does not change.
                    case 25:
                        if(Constants.isRtcMountAnimOpen){
                            XToast.showToast(R.string.toast_open_mount);
                            mMountAnimationView.setVisibility(View.VISIBLE);
                        }else{
                            XToast.showToast(R.string.toast_close_mount);
                            mMountAnimationView.onPause();
                            mMountAnimationView.setVisibility(View.GONE);
                        }
                        break;
                    // Same for gift animations: mAnimationView is resumed and shown, or paused and
                    // hidden, to match the flag.
                    case 22:
                        if(Constants.isRtcGiftAnimOpen){
                            XToast.showToast(R.string.toast_open_gift);
                            mAnimationView.onResume();
                            mAnimationView.setVisibility(View.VISIBLE);
                        }else{
                            XToast.showToast(R.string.toast_close_gift);
                            mAnimationView.onPause();
                            mAnimationView.setVisibility(View.GONE);
                        }
                        break;
                }
            }
        };
        // Sets the dialog's toggles from current room state; later changes update them through the
        // dialog kept in audioMenuDialog.
        audioMenuDialog.setHeartValueState(roomInfo.getRoomScoreEnabled() == 1);
        audioMenuDialog.setFreeMicState(roomInfo.getRoomMicFree() == 1);
        audioMenuDialog.setLockNoticeState(roomInfo.getRoomChatEnabled() == 1);
        audioMenuDialog.setLockRoomState(roomInfo.getNeedPass() == 1);
        audioMenuDialog.setSpeakerphone(chatEnabled);
        audioMenuDialog.setPkRoomState(roomInfo.getRoomPkIsOpen() == 0 ?  false  : true);
        audioMenuDialog.setGiftAnimState(Constants.isRtcGiftAnimOpen);
        audioMenuDialog.setMountAnimState(Constants.isRtcMountAnimOpen);
        audioMenuDialog.show();
    }

    @Override
    public void showFirstRecharge(List<FirstReConfigEntity> mList) {
        if(firstChargeDialog == null){
            firstChargeDialog = new FirstChargeDialog(mContext);
        }
        if(!firstChargeDialog.isShowing()){
            firstChargeDialog.show();
            firstChargeDialog.setData(mList);
        }
    }
    public boolean filterServiceJoin;

    /**
     * Opens the music sheet with the mic state and connects its controls to the presenter's RTC
     * calls. onCreate calls this again when the system restored an old sheet without its listener.
     */
    public final void showMusicDialog() {
        new MusicDialogFragment(mContext, mRoomBottomLayout.getMacSelected())
                .setMusicListener(new MusicListener() {
                    @Override
                    public void onMusicChosen(String musicName, String musicUrl) {
                        roomPresenter.sendRtcWelcome(musicUrl);
                    }

                    @Override
                    public int getPlayStatus() {
                        return roomPresenter.getRtcStatus();
                    }

                    @Override
                    public void setVolume(int progress) {
                        roomPresenter.setRtcVolume(progress);
                    }

                    @Override
                    public void setPriority(int progress) {
                        roomPresenter.setRtcPriority(progress);
                    }

                    @Override
                    public void pause() {
                        roomPresenter.stopRtcAudio();
                    }

                    @Override
                    public void resume() {
                        roomPresenter.startRtcPlayback();
                    }

                    @Override
                    public void stop() {
                        roomPresenter.stopRtcService();
                    }
                })
                .show(getSupportFragmentManager(), "music");
    }

    /**
     * Web pages need a login; an empty URL does nothing.
     */
    public final void showActivityWeb(String url) {
        if (!((BaseActivity) mContext).checkLogin()) {
            return;
        }
        if (TextUtils.isEmpty(url)) {
            return;
        }
        PigWebDialog.getInstance(url).show(getSupportFragmentManager(), "activity");

    }

    @Override
    public void showAudioRank(List<AudioRankEntity> audioRankEntities) {
        mRoomTopLayout.setRankWeek(audioRankEntities);
    }

    public final void showRoomDetail() {
        showRoomDetailTab(0);
    }

    @Override
    public void showChats(final List<ChatEntity> chats) {
        if (mChatRecycler == null) return;
        mChatRecycler.post(() -> refreshChatList(chats));
    }

    /**
     * Creates a new detail fragment on each open; fast repeat taps are ignored.
     */
    public final void showRoomDetailTab(int index) {
        if (XOnClickListener.isFastDoubleClick()) {
            return;
        }
        roomDetailFragment = RoomDetailFragment.newInstance(roomId, index);
        showFragment(currentFragment, roomDetailFragment, 0);
    }

    /**
     * Seat numbers index seatList. An occupied seat loads that user's profile. An empty, unlocked
     * seat while the user has none: seat 0 only for role 2 and above, others through
     * showServeWheat. A user on seat 0 tapping another seat gets the seat menu. Any other
     * combination does nothing.
     */
    public void onSeatClicked(int seatNo) {
        if (seatList == null || seatNo >= seatList.size()) {
            return;
        } else if (XOnClickListener.isFastDoubleClick()) {
            return;
        }
        SeatInfo seatInfo = seatList.get(seatNo);
        if (seatInfo.getUser() != null) {
            roomPresenter.loadUserProfile(seatNo, seatInfo.getUser().getUserId(), seatInfo.getUser().getRoomRole());
        } else if (roomPresenter.getSeatIndex() == null && seatInfo.getSeatLocked() != 1) {
            if (seatNo == 0) {
                if (userRole >= 2) {
                    requestMicAndTakeSeat(seatNo);
                }
            } else {
                showServeWheat(seatNo);
            }
        } else if (roomPresenter.getSeatIndex() != null && roomPresenter.getSeatIndex() == 0 && seatNo != 0) {
            showSeatMenu(seatNo, roomPresenter.getSeatIndex() != null, seatInfo);
        }
    }

    @Override
    public void showLotteryResult(LotteryGameEntity lotteryGameEntity) {
        RoomRedEnRainDialog roomRedEnRainDialog = new RoomRedEnRainDialog(mContext);
        roomRedEnRainDialog.show();
        roomRedEnRainDialog.setData(lotteryGameEntity);
    }

    /**
     * May be called from any thread; it only appends to the thread-shared chatList, and the UI
     * sees the row on the next flush. Each row gets a random UUID msgId, which the adapter's diff
     * uses as identity, so identical messages still appear as separate rows.
     */
    public final void addChatMessage(ChatEntity chat, BaseImMsg pushMessage) {
        if (pushMessage != null) {
            chat.setUserRoomGuestLevel(pushMessage.getUserRoomGuestLevel());
        }
        if (filterServiceJoin) {
            filterServiceJoin = false;
            // Drop a join message of a user whose join message is already listed
            List<ChatEntity> data = chatAdapter.getData();
            for (ChatEntity oldChat : data) {
                if (chat.getType().equals("live:user:join") && oldChat.getType().equals(chat.getType()) && oldChat.getUserId().equals(chat.getUserId())) {
                    XLog.i("过滤Service中进房消息");
                    return;
                }
            }
        }
        String encryptContent = chat.getUserProfile().getProfileString();
        chat.getUserProfile().setProfileString(encryptContent);
        chat.setMsgId(UUID.randomUUID().toString());
        chatList.add(chat);
    }


    /**
     * Seat menu for the seat-0 user. The title comes from index seatNo−1 of the seat (or marry)
     * string array, so seat 1 takes the first entry. Items are chosen by id: 1 sit (only when not
     * seated), 3 invite, 4 lock toggle, 5 mic toggle, and for the owner 6 boss seat (not AUCTION)
     * and 7 timed seat (not seat 9).
     */
    public final void showSeatMenu(int seatNo, boolean isOnSeat, SeatInfo seatInfo) {
        String[] seats = getResources().getStringArray(roomInfo.getRoomType() == Constants.RtcRoomType.MARRY ? R.array.seat_marry : R.array.seat);
        List<String> mArray = Arrays.asList(seats);
        List<SeatMenuInfo> menuList = new ArrayList<>();
        OptionsDialog<SeatMenuInfo> optionsDialog = new OptionsDialog<SeatMenuInfo>(mContext, R.drawable.bg_white_c8) {
            @Override
            public void option(int position) {
                SeatMenuInfo menuInfo = menuList.get(position);
                if (menuInfo.getId() == 1) {
                    forwardSeatIndex(RtcRoomActivity.this, seatNo);
                } else if (menuInfo.getId() == 2) {
                    if (seatInfo.getUser() != null) {
                        roomPresenter.assignSeat(roomId, seatInfo.getUser().getUserId());
                    }
                } else if (menuInfo.getId() == 3) {
                    new RoomHostFragment(mContext, roomId)
                            .setSeatList(seatList)
                            .setSeatPosition(seatNo)
                            .setRoomType(roomInfo.getRoomType())
                            .show(getSupportFragmentManager(), "SHNANG_MAI");
                } else if (menuInfo.getId() == 4) {
                    if (seatInfo.getSeatLocked() == 1) {
                        roomPresenter.unlockSeat(roomId, seatNo);
                    } else {
                        roomPresenter.lockSeat(roomId, seatNo);
                    }
                } else if (menuInfo.getId() == 5) {
                    if (seatInfo.getMicDisabled() == 1) {
                        roomPresenter.enableSeat(roomId, seatNo);
                    } else {
                        roomPresenter.disableSeat(roomId, seatNo);
                    }
                } else if (menuInfo.getId() == 6) {
                    if (seatInfo.getBossSeat() == 1) {
                        roomPresenter.changeSeatState(roomId, seatNo);
                    } else {
                        setBossSeat(seatNo);
                    }
                } else if (menuInfo.getId() == 7) {
                    // A running timer (seconds above 0) is cleared by sending 0; otherwise the
                    // duration picker opens.
                    if (seatInfo.getCountDownSeconds() > 0) {
                        roomPresenter.updateSeatPosition(roomId, seatNo, 0);
                    } else {
                        showCountdownOptions(seatNo);
                    }
                }
            }
        };

        String title = mArray.get(seatNo - 1);
        optionsDialog.setTitle(title);
        if (!isOnSeat) {
            menuList.add(new SeatMenuInfo(1, getString(R.string.on_wheat)));
        }

        menuList.add(new SeatMenuInfo(3, getString(R.string.put_user_on_wheat)));

        menuList.add(new SeatMenuInfo(4, getString(seatInfo.getSeatLocked() == 1 ? R.string.seat_unlock : R.string.seat_lock)));

        menuList.add(new SeatMenuInfo(5, getString(seatInfo.getMicDisabled() == 1 ? R.string.seat_able : R.string.seat_disable)));

        if (ownerId != null && ownerId.equals(currentUserId)) {
            if (roomInfo.getRoomType() != Constants.RtcRoomType.AUCTION) {
                menuList.add(new SeatMenuInfo(6, getString(seatInfo.getBossSeat() == 1 ? R.string.remove_boss_seat : R.string.set_boss_seat)));
            }
            if (seatInfo.getSeatNo() != 9) {
                menuList.add(new SeatMenuInfo(7, getString(seatInfo.getCountDownSeconds() > 0 ? R.string.remove_time_seat : R.string.set_time_seat)));
            }
        }

        optionsDialog.setData(menuList);
        optionsDialog.show();

    }

    @Override
    public void setLoading(boolean loading) {
        audioUserDialog.setFocus(loading);
    }

    @Override
    public void showAnniversary(String anniversariesTitle, int anniversariesTotal, List<AnniversarEntity> anniversariesList) {
        PeakFamilDialog peakFamilDialog = new PeakFamilDialog(mContext);
        peakFamilDialog.show();
        peakFamilDialog.setData(anniversariesTitle, anniversariesTotal, anniversariesList);
    }

    /**
     * In MARRY rooms, a change on seat 1 or 2 checks the couple when list positions 1 and 2 both
     * hold users; otherwise the setEnabled hook receives false.
     */
    public void onMarrySeatsChanged(int seatNo, List<SeatInfo> seats) {
        if (roomInfo.getRoomType() == Constants.RtcRoomType.MARRY) {
            if (seatNo == 1 || seatNo == 2) {
                if (seats.size() > 2 && seats.get(1).getUser() != null && seats.get(2).getUser() != null) {
                    roomPresenter.checkMarryRelation(seats.get(1).getUser().getUserId(), seats.get(2).getUser().getUserId(), null);
                } else {
                    setEnabled(false);
                }

            }
        }
    }

    /**
     * Sends the room-type analytics event plus the general one, then collectRoom; isCollect is the
     * current state, so true leads to unfavoriting.
     */
    public void toggleCollect(boolean isCollect) {
        if (!((BaseActivity) mContext).checkLogin()) {
            return;
        }
        if (roomInfo.getRoomType() == Constants.RtcRoomType.AUCTION) {
            Analytics.onEvent("auctionroom_collection_click");
        } else if (roomInfo.getRoomType() == Constants.RtcRoomType.PERSONAL) {
            Analytics.onEvent("personalliveroom_collection_click");
        }
        Analytics.onEvent("voiceroom_collection_click");
        collectRoom(isCollect, roomInfoEntity.getRoom().getRoomId());
    }

    /**
     * Ban durations come from the JSON list stored under "FORBIDDEN"; the chosen position indexes
     * that same list for its duration.
     */
    public final void showForbiddenOptions(String userId) {
        Type listType = new TypeToken<List<ConfigInfo.Forbidden>>() {}.getType();
        String json = (String) SpUtils.get(mContext, "FORBIDDEN", "");
        List<ConfigInfo.Forbidden> forbiddenList = (List<ConfigInfo.Forbidden>) XJSONUtils.fromJson(json, listType);

        OptionsDialog optionsDialog = new OptionsDialog<String>(mContext, R.drawable.bg_white_c8) {
            @Override
            public void option(int position) {
                roomPresenter.forbidUser(roomId, userId, forbiddenList.get(position).getOptionDuration(), null);
            }
        };

        optionsDialog.setTitleVisibility(false);
        optionsDialog.setData(forbiddenList);
        optionsDialog.show();
    }

    @Override
    public void setRefreshing(boolean favorite) {
        roomInfoEntity.setFav(favorite);
        mRoomTopLayout.setCollect(favorite);
        if (roomDetailFragment != null && roomDetailFragment.isVisible()) {
            roomDetailFragment.setCollected(favorite);
        }
    }

    /**
     * Asks for RECORD_AUDIO; requestEach emits once per permission, and only a grant sits on the
     * seat. A refusal shows a toast.
     */
    @SuppressLint("CheckResult")
    public final void requestMicAndTakeSeat(int seatNo) {
        if (!((BaseActivity) mContext).checkLogin()) {
            return;
        }
        XPermissionUtil.getRxPermission(this)
                .requestEach("android.permission.RECORD_AUDIO")
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) {
                        if (permission.granted) {
                            XLog.d(this, "同意：" + permission.name);
                            roomPresenter.sitOnSeat(roomId, seatNo);
                        } else {
                            XLog.d(this, "拒绝：" + permission.name);
                            XToast.showToast(R.string.please_authorize_relevant_permissions_and_try_again);
                        }
                    }
                });
    }

    /**
     * Maps picker positions to seconds: 1 gives 60, 2 gives 120, 3 gives 300, and any other
     * position (including 0) gives 30.
     */
    public final void showCountdownOptions(int seatNo) {
        List<String> mArray = Arrays.asList(getResources().getStringArray(R.array.countdown));
        OptionsDialog optionsDialog = new OptionsDialog<SeatMenuInfo>(mContext, R.drawable.bg_white_c8) {
            @Override
            public void option(int position) {
                int countDownSeconds = position == 1 ? 60 : position == 2 ? 120 : position == 3 ? 300 : 30;
                roomPresenter.updateSeatPosition(roomId, seatNo, countDownSeconds);
            }
        };

        optionsDialog.setTitleVisibility(false);
        optionsDialog.setData(mArray);
        optionsDialog.show();

    }

    @Override
    public void showLuckyDraw(LuckyDrawEntity luckyDrawEntity) {
        if (System.currentTimeMillis() < luckyDrawEntity.getEndTime()) {
            mRedPacketView.setVisibility(View.VISIBLE);
            mRedPacketView.startRain(luckyDrawEntity.getEndTime() - System.currentTimeMillis());
        }
    }

    /**
     * Only the first child is stopped or released before all children are removed.
     */
    public final void clearBackground() {
        if (mBackgroundFrame.getChildCount() > 0) {
            View view = mBackgroundFrame.getChildAt(0);
            if (view instanceof SVGAImageView) {
                ((SVGAImageView) view).clear();
            } else if (view instanceof ImageView) {
                ((ImageView) view).setImageDrawable(null);
            } else if (view instanceof VapAnimView) {
                ((VapAnimView) view).stopPlay();
            }

        }
        mBackgroundFrame.removeAllViews();
    }

    /**
     * With a seat number, finds that seat and keeps the number even when no seat matches. Without
     * one, searches seats by user id. A new RtcUserMenuDialog is built each time, with flags for
     * the user being seated, owning the room, sitting on seat 9 and viewing themselves.
     */
    public final void showUserDialog(Integer from, UserEntity fromUser, Integer roomRole) {
        Integer seatNo = null;
        boolean onSeat = false;
        SeatInfo seat = null;
        if (from != null) {
            for (SeatInfo seatInfo : seatList) {
                if (seatInfo.getSeatNo() == from.intValue()) {
                    seat = seatInfo;
                    onSeat = true;
                    break;
                }
            }
            seatNo = from;
        } else {
            for (SeatInfo seatInfo : seatList) {
                if (seatInfo.getUser() != null && seatInfo.getUser().getUserId().equals(fromUser.getUserId())) {
                    onSeat = true;
                    seat = seatInfo;
                    seatNo = seatInfo.getSeatNo();
                    break;
                }
            }
        }
        audioUserDialog = new RtcUserMenuDialog(this, mContext, fromUser, onSeat, seatNo);

        audioUserDialog.setUserInfo(seat, fromUser, userRole, roomPresenter.getSeatIndex() != null, ownerId != null && ownerId.equals(currentUserId), roomPresenter.getSeatIndex() != null && roomPresenter.getSeatIndex() == 9, fromUser.getUserId().equals(currentUserId), roomRole, roomInfo.getRoomType());
        audioUserDialog.setBottomOperateVisible(autoStartEnabled, fromUser.getUserId().equals(currentUserId));
        autoStartEnabled = false;
        audioUserDialog.show();
    }

    @Override
    public void showCount(int count) {
        mTvDispatchOrderNum.setVisibility(View.VISIBLE);
        mIvRoomDispatchIv.setVisibility(View.VISIBLE);
        mTvDispatchOrderNum.setText(String.valueOf(count));
    }

    /**
     * true means the room is already collected, so it is unfavorited; false favorites it.
     */
    public void collectRoom(boolean collect, String roomId) {
        if (!((BaseActivity) mContext).checkLogin()) {
            return;
        }
        if (collect) {
            roomPresenter.unfavoriteRoom(roomId);
        } else {
            roomPresenter.favoriteRoom(roomId);
        }
    }

    /**
     * Checks run in order: MARRY seats 1 and 2 are refused before login, free mic sits at once
     * (requestMicAndTakeSeat does its own login check), AUCTION seat 2 is refused, then a confirm
     * dialog asks before sitting.
     */
    @SuppressLint("CheckResult")
    public final void showServeWheat(int seatNo) {
        if (roomInfo.getRoomType() == Constants.RtcRoomType.MARRY && (seatNo == 1 || seatNo == 2)) {
            return;
        }
        if (roomInfo.getRoomMicFree() == 1) {
            requestMicAndTakeSeat(seatNo);
            return;
        }
        if (!((BaseActivity) mContext).checkLogin()) {
            return;
        }
        if (roomInfo.getRoomType() == Constants.RtcRoomType.AUCTION && seatNo == 2) {
            return;
        }
        new ServeWheatDialog(mContext)
                .setCancelClickListener((ServeWheatDialog dialog) -> dismissDialog(dialog))
                .setConfirmClickListener((ServeWheatDialog dialog) -> {
                    onServeWheatAccepted(seatNo, dialog);
                })
                .setCancelText(ResourceUtils.getString(R.string.think_about_again))
                .setConfirmText(ResourceUtils.getString(R.string.ok))
                .show();
    }

    @Override
    public void showWishes(List<WishEntity> wishEntities) {
        if (audioUserDialog != null && audioUserDialog.isShowing()) {
            audioUserDialog.setWishOpenedDetail(wishEntities);
        }
    }
    public String pendingRoomId;
    public boolean refreshPending;

    /**
     * Tear-down used by onDestroy and the FINISH_BEFORE event. It cancels posted runnables,
     * backgrounds, the presenter, timers and the loading dialog; a second call finds the presenter
     * and dialog null and repeats only the removals.
     */
    public void releaseResources() {

        pendingRoomId = null;
        BackgroundTasks.getInstance().removeCallbacks(lotteryCompleteRunnable);
        BackgroundTasks.getInstance().removeCallbacks(refreshRunnable);
        mRankHours.stopSwitch();
        clearBackground();
        mRoomFrame.removeAllViews();
        BackgroundTasks.getInstance().removeCallbacks(showRoomRuleRunnable);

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
     * Dismisses the input dialog when the keyboard hides, so it does not stay floating without a
     * keyboard.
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
     * Hides and removes the fragment only if visible, but always hides mRoomFrame.
     */
    public final void removeFragment(Fragment fragment) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        if (null != fragment && fragment.isVisible()) {
            fragmentTransaction.hide(fragment).remove(fragment).commitAllowingStateLoss();
        }
        mRoomFrame.setVisibility(View.GONE);
    }

    /**
     * Removing first keeps at most one refresh pending; the refresh runs 10000 ms after the last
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

    /**
     * Sending 999 with false clears every seat selection the gift dialog made.
     */
    public void closeGiftDialog() {
        removeFragment(giftDialog);
        onSeatMuteChanged(999, false);
    }

    /**
     * Plays the PK start Lottie once over mCustomView and removes it on end, cancel or load
     * failure, so the overlay does not stay visible.
     */
    public final void playPkStartAnimation() {
        LottieAnimation pkLottieAnim = new LottieAnimation(this);
        pkLottieAnim.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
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
        pkLottieAnim.setImageAssetsFolder("json/pk/start/images");
        pkLottieAnim.setAnimation("json/pk/start/start.json");
        pkLottieAnim.playAnimation();
    }

    // loading完成后，从room_more_fl中删除
    public final void clearLoadingState() {
        // Clearing this lets the next seat-0 update in updateSeatUser load the wish list again.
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

        // Dismissal and view removal happen first; showing the room views is posted.
        BackgroundTasks.getInstance().runOnUiThread(this::showRoomViews);
    }

    // Counts down to the red packet rain, then starts it for the given duration
    public final void startRedPacketCountDown(long millis, long rainTime) {
        // Ticks every 1000 ms: 65000 ms shows the time counting down from 65 s, then the chip
        // hides and rain runs for rainTime. Each tapped packet requests a reward with snapId.
        countDownTimer = new CountDownTimer(millis, 1000L) {
            @Override
            public void onFinish() {
                mClRedTime.setVisibility(View.GONE);
                mRedPacketView.setVisibility(View.VISIBLE);
                mRedPacketView.startRain(rainTime);
                mRedPacketView.setOnRedPacketClickListener(new RedPacketView.OnRedPacketClickListener() {
                    @Override
                    public void onRedPacketClickListener(RedPacket packet) {
                        roomPresenter.requestReward(String.valueOf(snapId), roomId);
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
            // The lost noble icon is cleared from the room profile, then the user's current
            // privilege is loaded again (its icon comes back through showError).
            showError(null);
            roomPresenter.loadNobilityPrivilege(currentUserId);
        }
    }

    @Override
    public void showQueueCount(int count) {
        String text;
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
        mRoomBottomLayout.setSoundSelected(false);
        roomPresenter.setRtcMuted(mRoomBottomLayout.getSoundSelected());
        mRoomBottomLayout.setMacSelected(false);
        roomPresenter.setRtcPublishing(mRoomBottomLayout.getMacSelected());
    }

    public void closeLuckyFragment() {
        removeFragment(luckyFragment);
    }

    /**
     * Handles received messages with no UID.
     */
    @SuppressLint("CheckResult")
    public final void processImMessage(String message, boolean enabled) throws Exception {
        handleImMessage(message, enabled, null);
    }

    /**
     * Mounts a fragment in room_more_fl. No hide target: add it. Target given and the new fragment
     * not visible: hide the target and add the new one. New one already visible: hide and remove
     * the target and show the new one. Animation type -1 uses the more-dialog slide, any other
     * non-null type the translate slide.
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

        if (getIntent().hasExtra("ROOM_ID")) {
            roomId = getIntent().getStringExtra("ROOM_ID");
        }

    }



    @Override
    public void initClicks() {
        mNoticeLayout.setOnClickListener(this::onLoveNoticeClick);
        mMarqueeNoticeLayout.setOnClickListener(this::onMarqueeNoticeClick);
        mDoubleClickNoticeLayout.setOnClickListener(this::onDoubleClickNoticeClick);
        mPkFloatView.setListener(new PkFloatView.OnClickListener() {
            @Override
            public void muteVoice(boolean isMute) {
                // Sends 1 while listening (not muted) and 0 when muted.
                roomPresenter.setVoiceRoomMode(roomId, !isMute ? 1 : 0);
            }

            @Override
            public void onUser(String userId) {
                UserActivity.launchUserActivity(mContext,userId);
            }

            @Override
            public void onRoom(String roomId) {
                if (!roomId.equals(RtcRoomActivity.this.roomId))
                    roomPresenter.goToVoiceRoom(roomId, null, false);
            }

            // Hides the panel at the end of PK and, when the message has an MVP user, shows the
            // settlement; tapping a VIP there opens that user's page.
            @Override
            public void onPkEnd(RtcBattleRoomInStatusMsg msg) {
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

        // Touching the list hides the unread banner; letting go with unseen rows shows their
        // count.
        mChatRecycler.setTouchScrollListener(new TouchRecyclerView.TouchScrollListener() {
            @Override
            public void touchScroll() {
                mTvUnReadMessage.setVisibility(View.GONE);
            }

            @Override
            public void unTouchScroll(int number) {
                mTvUnReadMessage.setText(getString(com.wangcheng.olive.R.string.youhave) + number + getString(com.wangcheng.olive.R.string.unread_message));
                mTvUnReadMessage.setVisibility(View.VISIBLE);
            }
        });
        mTvUnReadMessage.setOnClickListener(this::onUnreadMessageClick);
    }
    public boolean roomActive;

    @Override
    public void initViews() {
        EventBus.getDefault().post(new XEvent("SMALL_ROOM_DISMISS", null));

        mLeaveSeatButton.setVisibility(View.GONE);
        mLoveStageButton.setVisibility(View.GONE);
        mWishFillpper.setInAnimation(this, R.anim.animation_down_up_in_animation);
        mWishFillpper.setOutAnimation(this, R.anim.animation_down_up_out_animation);
        mWishFillpper.setFlipInterval(3000);

        mRoomTopLayout.setOnClickListener(new RoomTopLayout.OnClickListener() {
            @Override
            public void onRoomDetail() {
                forwardLoadRoom(RtcRoomActivity.this);
            }

            // Each top-bar action logs a room-type event (AUCTION or PERSONAL) plus the general
            // voiceroom event before acting.
            @Override
            public void onUser() {
                if (roomInfo.getRoomType() == Constants.RtcRoomType.AUCTION) {
                    Analytics.onEvent("auctionroom_userlist_click");
                } else if (roomInfo.getRoomType() == Constants.RtcRoomType.PERSONAL) {
                    Analytics.onEvent("personalliveroom_userlist_click");
                }
                Analytics.onEvent("voiceroom_userlist_click");
                forwardSeatUpdate(RtcRoomActivity.this, 1);
            }

            @Override
            public void onRank() {
                if (roomInfo.getRoomType() == Constants.RtcRoomType.AUCTION) {
                    Analytics.onEvent("auctionroom_rankinglist_click");
                } else if (roomInfo.getRoomType() == Constants.RtcRoomType.PERSONAL) {
                    Analytics.onEvent("personalliveroom_rankinglist_click");
                }
                Analytics.onEvent("voiceroom_rankinglist_click");
                showRankDialog();
            }

            @Override
            public void onRule() {
                if (roomInfo.getRoomType() == Constants.RtcRoomType.AUCTION) {
                    Analytics.onEvent("auctionroom_introduce_click");
                } else if (roomInfo.getRoomType() == Constants.RtcRoomType.PERSONAL) {
                    Analytics.onEvent("personalliveroom_introduce_click");
                }
                Analytics.onEvent("voiceroom_introduce_click");
                new RoomRuleDialog(mContext)
                        .setContentText(roomInfo.getRoomRule()).show();
            }

            @Override
            public void onCollect(boolean isCollect) {
                toggleCollect(isCollect);
            }

            @Override
            public void onMore() {
                if (roomInfo.getRoomType() == Constants.RtcRoomType.AUCTION) {
                    Analytics.onEvent("auctionroom_topmore_click");
                } else if (roomInfo.getRoomType() == Constants.RtcRoomType.PERSONAL) {
                    Analytics.onEvent("personalliveroom_topmore_click");
                }
                Analytics.onEvent("voiceroom_topmore_click");
                showMoreMenu();
            }
        });

        mRoomBottomLayout.setOnClickListener(new RoomBottomLayout.OnClickListener() {
            @Override
            public void onChat() {
                if (roomInfo.getRoomType() == Constants.RtcRoomType.AUCTION) {
                    Analytics.onEvent("auctionroom_chat_click");
                } else if (roomInfo.getRoomType() == Constants.RtcRoomType.PERSONAL) {
                    Analytics.onEvent("personalliveroom_chat_click");
                }
                Analytics.onEvent("voiceroom_chat_click");
                // Login is checked after logging the click; chat input opens only while room chat
                // is enabled.
                if (!((BaseActivity) mContext).checkLogin()) return;
                if (roomInfo.getRoomChatEnabled() == 1) {
                    showTextInputDialog(null, null, null, false, false);
                } else {
                    XToast.showToast(getString(R.string.close_chat));
                }
            }

            @Override
            public void onEmoji() {
                if (roomInfo.getRoomType() == Constants.RtcRoomType.AUCTION) {
                    Analytics.onEvent("auctionroom_expression_click");
                } else if (roomInfo.getRoomType() == Constants.RtcRoomType.PERSONAL) {
                    Analytics.onEvent("personalliveroom_expression_click");
                }
                Analytics.onEvent("voiceroom_expression_click");
                // Loads the emoji list, then shows the picker; a pick, after a login check, calls
                // muteUser with the expression id.
                roomPresenter.loadEmojis(roomId, new DataCallback<List<EmojiEntity>>() {
                    @Override
                    public void data(List<EmojiEntity> data) {
                        RoomEmojiDialog.newInstance(data)
                                .setCallback(new DataCallback<EmojiEntity>() {
                                    @Override
                                    public void data(EmojiEntity data) {
                                        if (!((BaseActivity) mContext).checkLogin()) return;
                                        roomPresenter.muteUser(roomId, data.getExpId());
                                    }
                                })
                                .show(getSupportFragmentManager(), "emoji");
                    }
                });
            }

            @Override
            public void onGift() {
                if (roomInfo.getRoomType() == Constants.RtcRoomType.AUCTION) {
                    Analytics.onEvent("auctionroom_gift_click");
                } else if (roomInfo.getRoomType() == Constants.RtcRoomType.PERSONAL) {
                    Analytics.onEvent("personalliveroom_gift_click");
                }
                Analytics.onEvent("voiceroom_gift_click");
                if (!((BaseActivity) mContext).checkLogin()) return;
                // In a PERSONAL room a non-owner sends to the owner (id in the nickname slot, user
                // id 0); everyone else gets the dialog with no target.
                if (roomInfo.getRoomType() == Constants.RtcRoomType.PERSONAL
                        && !TextUtils.isEmpty(ownerId) &&
                        !ownerId.equals(currentUserId)) {
                    showGiftDialog(ownerId, null, null, 0, null, false);
                } else {
                    dismissGiftDialog();
                }

            }

            @Override
            public void onGame() {
                Analytics.onEvent("voiceroom_game_click");
                forwardLiveGame(RtcRoomActivity.this);
            }

            @Override
            public void onSound() {
                if (roomInfo.getRoomType() == Constants.RtcRoomType.AUCTION) {
                    Analytics.onEvent("auctionroom_volume_click");
                } else if (roomInfo.getRoomType() == Constants.RtcRoomType.PERSONAL) {
                    Analytics.onEvent("personalliveroom_volume_click");
                }
                Analytics.onEvent("voiceroom_volume_click");
                // Flips the sound button and passes its new state to setRtcMuted.
                mRoomBottomLayout.setSoundSelectChanged();
                roomPresenter.setRtcMuted(mRoomBottomLayout.getSoundSelected());
            }

            @Override
            public void onMac() {
                // A disabled mic on the user's own seat blocks the toggle. Otherwise the mic
                // button flips, the onRoomResumed hook runs, and the new state goes to RTC
                // publishing and to the server as 1 or 0.
                if (null != roomPresenter.getSeatIndex() && (seatList.get(roomPresenter.getSeatIndex()).getMicDisabled() == 1)) {
                    XToast.showToast(R.string.seat_is_forbidden);
                    return;
                }
                mRoomBottomLayout.setMacSelectChanged();
                onRoomResumed();
                roomPresenter.setRtcPublishing(mRoomBottomLayout.getMacSelected());
                roomPresenter.toggleMic(roomId, mRoomBottomLayout.getMacSelected() ? 1 : 0);
            }

            @Override
            public void onMenu() {
                if (roomInfo.getRoomType() == Constants.RtcRoomType.AUCTION) {
                    Analytics.onEvent("auctionroom_more_click");
                } else if (roomInfo.getRoomType() == Constants.RtcRoomType.PERSONAL) {
                    Analytics.onEvent("personalliveroom_more_click");
                }
                Analytics.onEvent("voiceroom_more_click");
                forwardRoomDetail(RtcRoomActivity.this);
            }

            @Override
            public void onCustom(int itemId, String url) {
                // Item 0 loads the first-recharge offer; item 101 opens the daily recharge URL;
                // other ids do nothing.
                switch (itemId) {
                    case 0:
                        roomPresenter.loadFirstRechargeConfig();
                        break;
                    case 101:
                        if (roomInfo.getRoomType() == Constants.RtcRoomType.AUCTION) {
                            Analytics.onEvent("auctionroom_dailyrecharge_click");
                        } else if (roomInfo.getRoomType() == Constants.RtcRoomType.PERSONAL) {
                            Analytics.onEvent("personalliveroom_dailyrecharge_click");
                        }
                        Analytics.onEvent("voiceroom_dailyrecharge_click");
                        PigWebDialog.getInstance(url)
                                .show(getSupportFragmentManager(), "firstCharge");
                        break;

                }
            }
        });

        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) mRoomTopLayout.getLayoutParams();
        params.topMargin = XAppUtils.getStatusBarHeight(mContext);
        mRoomTopLayout.setLayoutParams(params);

        // The notice strip gets fresh wrap-content params with only a status-bar top margin.
        ConstraintLayout.LayoutParams noticeParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
        noticeParams.topMargin = XAppUtils.getStatusBarHeight(mContext);
        mNoticeLayout.setLayoutParams(noticeParams);

        ConstraintLayout.LayoutParams headlineParams = (ConstraintLayout.LayoutParams) mHeadlineNoticeLayout.getLayoutParams();
        headlineParams.topMargin = XAppUtils.getStatusBarHeight(mContext) + XDpUtil.dp2px(60.0F);

        mGiftComboLayout.setAnimatorListener(new GiftPagLayout.AnimatorListener() {
            @Override
            public void onAnimatorStart(GiftIdentify giftIdentify) {
                // Combo level 4 adds a full-screen PAG background that plays once.
                if (giftIdentify.getComboAnimationLevel() == 4) {
                    PAGView mGfView = new PAGView(mContext);
                    mGfView.setScaleMode(PAGScaleMode.Zoom);
                    PAGFile gf = PAGFile.Load(getAssets(), "pag/gift_combo_lv4_background.pag");
                    mGfView.setComposition(gf);
                    mGfView.setRepeatCount(1);
                    mGfView.addListener(new PAGView.PAGViewListener() {
                        @Override
                        public void onAnimationStart(PAGView mGfView) {}

                        @Override
                        public void onAnimationEnd(PAGView mGfView) {
                            // Remove the first background animation view once it has played
                            do {
                                if (mRoomGfFrame.getChildCount() > 0) {
                                    for (int i = 0; i < mRoomGfFrame.getChildCount(); i++) {
                                        if (mRoomGfFrame.getChildAt(i) instanceof PAGView) {
                                            mRoomGfFrame.removeViewAt(i);
                                            mRoomGfFrame.setVisibility(View.GONE);
                                            break;
                                        }
                                    }
                                }
                            } while (false);
                        }

                        @Override
                        public void onAnimationCancel(PAGView pagView) {}

                        @Override
                        public void onAnimationRepeat(PAGView pagView) {}

                        @Override
                        public void onAnimationUpdate(PAGView pagView) {}
                    });
                    mGfView.play();
                    mRoomGfFrame.addView(mGfView);
                    mRoomGfFrame.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAnimatorEnd(GiftIdentify giftIdentify) {

            }
        });

        // Both lover PAG views release their content when their animation ends, so the next event
        // reloads them.
        mLoverEnterView.addListener(new PAGView.PAGViewListener() {
            @Override
            public void onAnimationStart(PAGView pagView) {

            }

            @Override
            public void onAnimationEnd(PAGView pagView) {
                if (null != mLoverEnterView) {
                    mLoverEnterView.onDestory();
                }
            }

            @Override
            public void onAnimationCancel(PAGView pagView) {

            }

            @Override
            public void onAnimationRepeat(PAGView pagView) {

            }

            @Override
            public void onAnimationUpdate(PAGView pagView) {

            }
        });


        mLoverNoticeLayout.addListener(new PAGView.PAGViewListener() {
            @Override
            public void onAnimationStart(PAGView pagView) {

            }

            @Override
            public void onAnimationEnd(PAGView pagView) {
                if (null != mLoverNoticeLayout) {
                    mLoverNoticeLayout.onDestory();
                }
            }

            @Override
            public void onAnimationCancel(PAGView pagView) {

            }

            @Override
            public void onAnimationRepeat(PAGView pagView) {

            }

            @Override
            public void onAnimationUpdate(PAGView pagView) {

            }
        });

        initChatAdapter();
    }

    @Override
    public void hideDialog() {
        inQueue = true;
    }

    /**
     * Finds the more-menu by its tag, so it can close even though no reference is kept.
     */
    public void dismissMoreMenuDialog() {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("AudioMoreMenuDialog");
        if (fragment instanceof AudioMoreMenuDialog) {
            ((AudioMoreMenuDialog) fragment).dismiss();
        }
    }
    public boolean rtcReady;



    /**
     * Dispatches one IM JSON message. It runs on the async event thread, so view work is posted
     * with runOnUiThread while presenter calls and field updates run here. The packet is parsed
     * once as BaseImMsg to read its type, then again into the specific class for that case. Text
     * messages are handled whatever sendSuccess is; for every other type a true sendSuccess ends
     * processing.
     */
    @SuppressLint("CheckResult")
    public final void handleImMessage(String message, boolean sendSuccess, String uid) throws Exception {
        if (roomInfo == null) {
            // Messages arriving before room info exists are dropped; production builds also report
            // this to Bugly.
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
                // Text aimed at another room is dropped; a missing target is accepted.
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
                if (sendSuccess) {
                    return;
                }
                switch (data.getMsg().getType()) {
                    case "rtc:turntable:lottery": {
                        final MsgPacket<TurntableLotteryMsg> lotteryData = XJSONUtils.fromJson(message, new TypeToken<MsgPacket<TurntableLotteryMsg>>() {
                        }.getType());
                        // The reward is kept and lotteryCompleteRunnable is delayed by the message's
                        // animation duration only when the lucky fragment is absent or hidden. The
                        // result event below is posted in both cases.
                        Fragment fragment = luckyFragment;
                        if (fragment == null || !fragment.isVisible()) {
                            lotteryReward = lotteryData.getMsg().getLotteryReward();
                            BackgroundTasks.getInstance().postDelayed(lotteryCompleteRunnable, lotteryData.getMsg().getAnimationDuration());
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
                    // Reloads seats, then applies the new stage on the UI thread. The MATCH stage
                    // also passes its match list when present.
                    case "rtc:love:stage:changed":
                        roomPresenter.loadSeatInfo(roomId);

                        final MsgPacket<RtcLoveStageChangedMsg> imLoveData = XJSONUtils.fromJson(message, new TypeToken<MsgPacket<RtcLoveStageChangedMsg>>() {
                        }.getType());

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                onRoomModeChanged(imLoveData.getMsg().getStage());
                                if (imLoveData.getMsg().getStage() == Constants.RtcLoveStage.MATCH && imLoveData.getMsg().getLoveMatchList() != null) {
                                    onLoveMathUpdated(imLoveData.getMsg().getLoveMatchList());
                                }
                            }
                        });
                        break;
                    case "rtc:love:chose":
                        final MsgPacket<RtcLoveChoseMsg> imLoveChoseData = XJSONUtils.fromJson(message, new TypeToken<MsgPacket<RtcLoveChoseMsg>>() {
                        }.getType());
                        runOnUiThread(() -> {
                            onLoveChose(imLoveChoseData);
                        });
                        break;
                    // Messages for another room are dropped. The seat index and queue state are
                    // cleared here at once, and the seat view and audio off on the UI thread.
                    case "rtc:exit:seat":

                        final MsgPacket<RtcExitSeatMsg> imExitSeatData = XJSONUtils.fromJson(message, new TypeToken<MsgPacket<RtcExitSeatMsg>>() {
                        }.getType());
                        if (!TextUtils.isEmpty(imExitSeatData.getMsg().getRoomId()) && !imExitSeatData.getMsg().getRoomId().equals(roomId)) {
                            return;
                        }
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                removeSeat(imExitSeatData.getMsg().getSeatNo());
                                closeAudioAndMic();
                            }
                        });
                        roomPresenter.setSeatIndex(null);
                        roomPresenter.setAudioQueueState(false);
                        break;
                    // Shows the dispatch icon and hides the counter at 0.
                    case "rtc:skill:order:room:change": {
                        final MsgPacket<RoomDispatchMessage> dispatchData = XJSONUtils.fromJson(message, new TypeToken<MsgPacket<RoomDispatchMessage>>() {
                        }.getType());
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (dispatchData.getMsg() != null) {
                                    mIvRoomDispatchIv.setVisibility(View.VISIBLE);
                                    mTvDispatchOrderNum.setVisibility(dispatchData.getMsg().getOrderCount() == 0 ? View.GONE : View.VISIBLE);
                                    mTvDispatchOrderNum.setText(String.valueOf(dispatchData.getMsg().getOrderCount()));
                                }
                            }
                        });
                    }
                    break;
                    // Copies the new background into roomInfo, then reads it back through
                    // roomInfoEntity.getRoom(), the same object unless it was replaced. A file
                    // ending in mp4 plays as VAP, a dynamic flag of 1 with a file uses SVGA, and
                    // anything else loads the image URL.
                    case "rtc:background:changed":
                        final MsgPacket<RtcBackgroundChangedMsg> backGroundData = XJSONUtils.fromJson(message, new TypeToken<MsgPacket<RtcBackgroundChangedMsg>>() {
                        }.getType());

                        roomInfo.setBackgroundId(backGroundData.getMsg().getBackgroundId());
                        roomInfo.setBackgroundName(backGroundData.getMsg().getBackgroundName());
                        roomInfo.setBackgroundUrl(backGroundData.getMsg().getBackgroundUrl());
                        roomInfo.setBackgroundIsDynamic(backGroundData.getMsg().getBackgroundIsDynamic());
                        roomInfo.setDynamicFile(backGroundData.getMsg().getDynamicFile());
                        if (!TextUtils.isEmpty(roomInfoEntity.getRoom().getDynamicFile()) && (roomInfoEntity.getRoom().getDynamicFile().endsWith("mp4") || roomInfoEntity.getRoom().getDynamicFile().endsWith("MP4"))) {
                            showRoomBackground(roomInfoEntity.getRoom().getDynamicFile(), false, true);
                        } else if (roomInfo.getBackgroundIsDynamic() == 1 && !TextUtils.isEmpty(roomInfoEntity.getRoom().getDynamicFile())) {
                            showRoomBackground(roomInfoEntity.getRoom().getDynamicFile(), true, false);
                        } else {
                            showRoomBackground(roomInfoEntity.getRoom().getBackgroundUrl(), false, false);
                        }

                        break;
                    // Reloads seats; the result reaches showSeats.
                    case "rtc:seat:update":
                        roomPresenter.loadSeatList(roomId, null);
                        break;
                    // Adds a chat row, then reloads seats. When the sitter is this user, the
                    // callback sets the seat index, queue state, publishing and mic on, marks the
                    // PK panel as host on seat 0, and closes open sheets. The queue count is
                    // refreshed while free mic is off, and the seat view updates on the UI thread.
                    case "rtc:sit:seat":
                        //发送消息的群id和解析出来的RoomId对比，如果不对就滤过消息
                        if (!data.getGroupId().equals(roomId)) {
                            return;
                        }
                        final MsgPacket<RtcSitSeatMsg> imSitSeatData = XJSONUtils.fromJson(message, new TypeToken<MsgPacket<RtcSitSeatMsg>>() {
                        }.getType());


                        ChatEntity chatSeatEntity = new ChatEntity();
                        chatSeatEntity.setType("rtc:sit:seat");
                        if (roomInfo.getRoomType() == Constants.RtcRoomType.MARRY) {
                            //聊天信息提示有点不一样
                            chatSeatEntity.setMessage(SeatContentFormatter.formatHallSeat(imSitSeatData.getMsg().getSeatNo()));
                        } else {
                            chatSeatEntity.setMessage(SeatContentFormatter.formatSeat(imSitSeatData.getMsg().getSeatNo(), hasBossSeat(imSitSeatData.getMsg().getSeatNo())));
                        }
                        chatSeatEntity.setUserProfile(data.getSenderProfile());
                        chatSeatEntity.setUserId(String.valueOf(data.getSenderId()));

                        addChatMessage(chatSeatEntity, imSitSeatData.getMsg());

                        roomPresenter.loadSeatList(roomId, new DataCallback<List<SeatInfo>>() {
                            @Override
                            public void data(List<SeatInfo> data) {
                                onMarrySeatsChanged(imSitSeatData.getMsg().getSeatNo(), data);
                                if (imSitSeatData.getMsg().getUser().getUserId().equals(currentUserId)) {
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
                    // Other screens get the event. A join by this user sets inQueue, and the count
                    // is reloaded either way.
                    case "rtc:queue:join": {

                        EventBus.getDefault().post(new XEvent("rtc:queue:join", null));

                        MsgPacket<RtcQueueJoinMsg> rtcQueueData = XJSONUtils.fromJson(message, new TypeToken<MsgPacket<RtcQueueJoinMsg>>() {
                        }.getType());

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
                    // Clears the queue for everyone; only the count is reloaded.
                    case "rtc:queue:clear":
                        EventBus.getDefault().post(new XEvent("rtc:queue:clear", null));
                        roomPresenter.loadRoomCount(roomId);
                        break;
                    // Adds a chat row, then on the UI thread drops host-seat mode from the PK
                    // panel when this user left and updates the seat.
                    case "rtc:leave:seat":

                        if (!data.getGroupId().equals(roomId)) {
                            return;
                        }

                        final MsgPacket<RtcLeaveSeatMsg> imLeaveSeatData = XJSONUtils.fromJson(message, new TypeToken<MsgPacket<RtcLeaveSeatMsg>>() {
                        }.getType());

                        ChatEntity chatLeaveSeatEntity = new ChatEntity();
                        chatLeaveSeatEntity.setType("rtc:leave:seat");
                        if (roomInfo.getRoomType() == Constants.RtcRoomType.MARRY) {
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
                        // A cached gift is handled at once. Otherwise its info is fetched first
                        // and the notice is handled in that callback.
                        GiftEntity giftEntity = GiftCache.getInstance().getGift(imGiftData.getMsg().getGiftId());
                        if (giftEntity == null) {
                            APIHelper.newBuilder(mContext).callback(new GiftNoticeCallback(this, imGiftData, sendSuccess)).showLoading(false).build().getGiftInfo(imGiftData.getMsg().getGiftId());
                        } else {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // A float-screen animation id greater than 0 routes the gift
                                    // to the combo notice layout. Null or 0 goes to
                                    // handleGiftNotice.
                                    if (imGiftData.getMsg().getFloatScreenAnimationId() != null && imGiftData.getMsg().getFloatScreenAnimationId() > 0 && !sendSuccess) {
                                        mDoubleClickNoticeLayout.put(imGiftData.getMsg());
                                    } else {
                                        handleGiftNotice(imGiftData, giftEntity, sendSuccess);
                                    }

                                }
                            });
                        }
                        break;
                    case "rtc:gift:settle":
                        if (!data.getGroupId().equals(roomId)) {
                            return;
                        }
                        final MsgPacket<RtcGiftSettleMsg> imGiftSettleData = XJSONUtils.fromJson(message, new TypeToken<MsgPacket<RtcGiftSettleMsg>>() {
                        }.getType());
                        // Same cache-or-fetch path; a failed fetch drops the settlement silently.
                        GiftEntity giftSettleEntity = GiftCache.getInstance().getGift(imGiftSettleData.getMsg().getGiftId());

                        if (giftSettleEntity == null) {
                            APIHelper.newBuilder(mContext).callback(new APIHelper.ResultCallback<GiftEntity>() {
                                @Override
                                public void onNext(GiftEntity data) {
                                    forwardGiftSettle(RtcRoomActivity.this, imGiftSettleData, data, sendSuccess);
                                }

                                @Override
                                public void error(Throwable e) {

                                }
                            }).showLoading(false).build().getGiftInfo(imGiftSettleData.getMsg().getGiftId());
                        } else {
                            handleGiftSettle(imGiftSettleData, giftSettleEntity, sendSuccess);
                        }
                        break;

                    // Adds a join chat row, shows the entry banner and, when the joiner has mounts
                    // and mount animations are on, plays the mount.
                    case "live:user:join":
                        //发送消息的群id和解析出来的RoomId对比，如果不对就滤过消息
                        if (!data.getGroupId().equals(roomId)) {
                            return;
                        }
                        final MsgPacket<LiveUserJoinMsg> imJoinData = XJSONUtils.fromJson(message, new TypeToken<MsgPacket<LiveUserJoinMsg>>() {
                        }.getType());
                        if (data.getSenderProfile() != null) {
                            data.getSenderProfile().setWelcome(imJoinData.getMsg().getWelcome());
                        }

                        ChatEntity chatJoinEntity = new ChatEntity();
                        chatJoinEntity.setType("live:user:join");
                        chatJoinEntity.setUserProfile(data.getSenderProfile());
                        chatJoinEntity.setUserId(String.valueOf(data.getSenderId()));
                        addChatMessage(chatJoinEntity, imJoinData.getMsg());

                        runOnUiThread(() -> {
                            mEnterLayout.setFansPlate(null);
                            mEnterLayout.put(data.getSenderProfile());
                        });

                        if (imJoinData.getMsg().getMounts() != null && !TextUtils.isEmpty(String.valueOf(imJoinData.getMsg().getMounts().getAnimationId()))) {

                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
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
                        // Marks buffered rows whose UIDs were blocked.
                        runOnUiThread(this::clearInterceptedMessages);

                        if (imNobilityNoticeData.getMsg() == null) return;


                        // Only animate type 0 goes to the marquee; a locally cached animation file
                        // and its format are attached when found.
                        if (imNobilityNoticeData.getMsg().getAnimateType() == 0) {
                            //创建消息对象
                            RoomNoticeInfo notice = new RoomNoticeInfo("live:nobility:notice", imNobilityNoticeData.getMsg().getNoticeContent());
                            notice.setUserName(imNobilityNoticeData.getMsg().getUserName());
                            notice.setUserAvatar(imNobilityNoticeData.getMsg().getUserAvatar());
                            notice.setAnimationId(imNobilityNoticeData.getMsg().getAnimateId());

                            //查找本地是否有礼物动画
                            GiftAnimationEntity animateEntity = GiftCache.getInstance().getGiftAnimation(String.valueOf(imNobilityNoticeData.getMsg().getAnimateId()));
                            if (animateEntity != null) {
                                XLog.e("animateEntity.getAnimationFile() = " + animateEntity.getAnimationFile());
                                notice.setAnimationFile(animateEntity.getAnimationFile());
                                notice.setAnimationType(animateEntity.getAnimationFormat());
                            }
                            runOnUiThread(() -> putMarqueeNotice(notice));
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
                                // Uses the noble level as an int for the notice panel.
                                mNobleNoticeLayout.put(new LiveNoticeInfo("live:noble:notice", imNobleNoticeData.getMsg().getNoticeContent(), imNobleNoticeData.getMsg().getNobleLevel().intValue()));
                            }
                        });

                        break;
                    case "rtc:vip:seat":
                        final MsgPacket<RtcVipSeatMsg> imVipSeatData = XJSONUtils.fromJson(message, new TypeToken<MsgPacket<RtcVipSeatMsg>>() {
                        }.getType());
                        // Passes true to the hook when the message's visible flag is 1.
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
                                // Types 2 and 3 go to the marquee (any room), types 1 and 3 to
                                // chat (this room only): type 2 marquee only, 1 chat only, 3 both.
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

                        // Types 2 and 3 reach the marquee; types 1 and 3 reach chat. The filter
                        // preference is checked after the marquee, so filtering hides only the
                        // chat row.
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
                        // Builds the text from the love_math format with red name, blue name and
                        // room name.
                        RoomNoticeInfo notice = new RoomNoticeInfo("rtc:love:notice",
                                String.format(getString(R.string.love_math), rtcLoveNoticeData.getMsg().getRtcLoveMatch().getRedUserName(),
                                        rtcLoveNoticeData.getMsg().getRtcLoveMatch().getBlueUserName(), rtcLoveNoticeData.getMsg().getRoomName()));
                        notice.setRoomId(rtcLoveNoticeData.getMsg().getRoomId());
                        notice.setRoomName(rtcLoveNoticeData.getMsg().getRoomName());
                        notice.setRedUserName(rtcLoveNoticeData.getMsg().getRtcLoveMatch().getRedUserName());
                        notice.setBlueUserName(rtcLoveNoticeData.getMsg().getRtcLoveMatch().getBlueUserName());
                        runOnUiThread(() -> putRoomNotice(notice));
                        break;
                    case "rtc:count:down":
                        final MsgPacket<RtcCountDownMsg> rtcCountDownMsgData = XJSONUtils.fromJson(message, new TypeToken<MsgPacket<RtcCountDownMsg>>() {
                        }.getType());
                        // The seat number is checked on the UI thread against the seat list
                        // current at that moment, since showSeats may replace it in between.
                        if (rtcCountDownMsgData.getMsg() == null || seatList == null) {
                            return;
                        }
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (!isSeatIndexValid(rtcCountDownMsgData.getMsg().getSeatNo())) {
                                    return;
                                }
                                seatList.get(rtcCountDownMsgData.getMsg().getSeatNo()).setCountDownSeconds(rtcCountDownMsgData.getMsg().getSeconds());
                                onSeatPositionChanged(rtcCountDownMsgData.getMsg().getSeatNo(),rtcCountDownMsgData.getMsg().getSeconds());
                            }
                        });
                        break;
                    // Adds a chat row and posts REMOVE_ROOM_SUCCESS with the blocked user's id.
                    // When that user is this one, the presenter is destroyed, the service stopped,
                    // and the screen finishes after the hint is confirmed.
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
                        EventBus.getDefault().post(new XEvent("REMOVE_ROOM_SUCCESS", String.valueOf(data.getSenderId())));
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
                        // Out-of-range seat numbers are dropped before indexing seatList.
                        if (!isSeatIndexValid(rtcMicDisableData.getMsg().getSeatNo())) {
                            return;
                        }
                        SeatInfo micDisableChangedSeatInfo = seatList.get(rtcMicDisableData.getMsg().getSeatNo());
                        micDisableChangedSeatInfo.setMicDisabled(rtcMicDisableData.getMsg().getDisabled());
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                onSeatInfoChanged(micDisableChangedSeatInfo);
                            }
                        });
                        // For the user's own seat, setRtcPublishing receives true when the seat is
                        // disabled or silenced.
                        if (roomPresenter.getSeatIndex() != null && rtcMicDisableData.getMsg().getSeatNo().intValue() == roomPresenter.getSeatIndex().intValue()) {
                            roomPresenter.setRtcPublishing(micDisableChangedSeatInfo.getMicDisabled() == 1 || micDisableChangedSeatInfo.getMicSilenced() == 1);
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

                                // On the user's own seat, the mic button and RTC publishing follow
                                // the silenced flag.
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
                        // Stores the lock flag on the seat and redraws it.
                        if (!isSeatIndexValid(rtcSeatLockData.getMsg().getSeatNo())) {
                            return;
                        }
                        SeatInfo lockChangedSeatInfo = seatList.get(rtcSeatLockData.getMsg().getSeatNo());
                        lockChangedSeatInfo.setSeatLocked(rtcSeatLockData.getMsg().getLocked());
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                onSeatInfoChanged(lockChangedSeatInfo);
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
                        // Score changes are ignored while the in-room PK flag is 1.
                        if (roomInfo.getRoomPkIsOpen() == 1) {
                            return;
                        }
                        final MsgPacket<RtcScoreChangedMsg> rtcScoreChangedData = XJSONUtils.fromJson(message, new TypeToken<MsgPacket<RtcScoreChangedMsg>>() {
                        }.getType());
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Passes the user id and score to onCoinsUpdated, then runs
                                // onRoomLeft and onRoomJoined so a subclass redraws.
                                onCoinsUpdated(rtcScoreChangedData.getMsg().getUserId(), rtcScoreChangedData.getMsg().getScoreValue());
                                onRoomLeft();
                                onRoomJoined();
                            }
                        });
                        break;

                    case "rtc:change:mf":
                        final MsgPacket<RtcMicFreeChangedMsg> rtcMicFreeChangedData = XJSONUtils.fromJson(message, new TypeToken<MsgPacket<RtcMicFreeChangedMsg>>() {
                        }.getType());

                        // Adds a chat row naming the new free-mic state, then applies it on the UI
                        // thread.
                        ChatEntity chatMicFreeEntity = new ChatEntity();
                        chatMicFreeEntity.setType("rtc:change:mf");
                        chatMicFreeEntity.setMessage(ResourceUtils.getString(rtcMicFreeChangedData.getMsg().getMicFree() == 1 ? R.string.open_free_mic : R.string.close_free_mic));
                        chatMicFreeEntity.setUserProfile(data.getSenderProfile());
                        chatMicFreeEntity.setUserId(String.valueOf(data.getSenderId()));
                        addChatMessage(chatMicFreeEntity, data.getMsg());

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

                        ChatEntity chatEnabledEntity = new ChatEntity();
                        chatEnabledEntity.setType("rtc:change:ce");
                        chatEnabledEntity.setMessage(ResourceUtils.getString(rtcChatEnableData.getMsg().getChatEnabled() == 1 ? R.string.open_chat : R.string.close_chat));
                        chatEnabledEntity.setUserProfile(data.getSenderProfile());
                        chatEnabledEntity.setUserId(String.valueOf(data.getSenderId()));
                        addChatMessage(chatEnabledEntity, data.getMsg());
                        break;

                    case "rtc:change:big:adventure":
                        final MsgPacket<AdventureChangeMsg> rtcBigAdventureChangedData = XJSONUtils.fromJson(message, new TypeToken<MsgPacket<AdventureChangeMsg>>() {
                        }.getType());
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Enabled: non-owners close a visible lucky fragment and load the
                                // adventure config; the owner and a null ownerId do nothing.
                                // Disabled: the lucky fragment is closed for everyone.
                                if (rtcBigAdventureChangedData.getMsg().getBigAdventureEnabled() == 1) {
                                    if (ownerId != null && !ownerId.equals(currentUserId)) {
                                        if (luckyFragment != null && luckyFragment.isVisible()) {
                                            closeLuckyFragment();
                                        }
                                        roomPresenter.loadBigAdventureConfig(roomId);
                                    }

                                } else {
                                    closeLuckyFragment();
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

                        // For this user, action 1 sets the message's role and any other action
                        // sets role 1. The payload and profile then take userRole, which other
                        // users' messages leave unchanged.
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

                        // A seat number of 0 or more animates that seat; the chat row is added
                        // either way.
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

                        // Stores the lock flag; the lock icon itself is not changed by this case.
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
                        // Stores the heat and shows it on the top bar.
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
                        // Stores the action value as the seat's boss flag and redraws it.
                        SeatInfo bossSeatInfo = seatList.get(imLoveBoosData.getMsg().getSeatNo());
                        bossSeatInfo.setBossSeat(imLoveBoosData.getMsg().getAction());
                        runOnUiThread(() -> {
                            onSeatInfoChanged(bossSeatInfo);
                        });
                        break;
                    default:
                        break;

                }

                break;
        }
    }

    /**
     * True only for a non-null number inside the current list: with 9 seats, 8 passes while 9, −1
     * and null fail.
     */
    private boolean isSeatIndexValid(Integer seatNo) {
        List<SeatInfo> seats = seatList;
        return seatNo != null && seats != null && seatNo >= 0 && seatNo < seats.size();
    }


    @Override
    @SuppressLint("SourceLockedOrientationActivity")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!isAndroidOreoVersion()) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        setContentView(R.layout.activity_chat_room);
        ImmersionBar.with(this)
                .fitsSystemWindows(false)
                .statusBarDarkFont(false)
                .transparentStatusBar()
                .init();
        ButterKnife.bind(this);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        Analytics.onEvent("voiceroom_load");
        FloatWindowManager.getInstance().hide();
        Constants.mRoomInfo = null;

        init();
        initViews();
        initClicks();
        enterRoom();
        // A music sheet the system restored has lost its listener: a new one takes its place.
        Fragment music = getSupportFragmentManager().findFragmentByTag("music");
        if (music instanceof MusicDialogFragment) {
            getSupportFragmentManager().beginTransaction().remove(music).commitNow();
            showMusicDialog();
        }
    }

    public boolean pendingRefresh;

    /**
     * 检举房间
     */
    public void reportRoom() {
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
        if (luckyFragment != null && luckyFragment.isVisible()) {
            closeLuckyFragment();
        }
        luckyFragment = LuckyFragment.newInstance(roomId, list, ownerId != null && ownerId.equals(currentUserId));
        showFragment(currentFragment, luckyFragment, null);
    }


    /**
     * 退出房间
     */
    public void quitRoom() {
        if (roomInfo.getRoomType() == Constants.RtcRoomType.PERSONAL) {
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
        RequestHelper.request(mContext, ApiClient.createService(HeadlineApi.class).getHeadline())
                .subscribe(new ProgressSubscriber<ResultEntity<HeadlineEntity>>(mContext, new HttpOnNextListener<ResultEntity<HeadlineEntity>>() {
                    @Override
                    public void onNext(ResultEntity<HeadlineEntity> entity) {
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

        channelSeatMap.clear();
        roomPresenter.setSeatIndex(null);
        for (SeatInfo seat : seatList) {
            countDownTimes.put(seat.getSeatNo(), seat.getSeatScore());
            if (seat.getUser() != null) {
                channelSeatMap.put(seat.getUser().getChannelName(), seat.getSeatNo());
                if (seat.getUser().getUserId().equals(currentUserId)) {
                    roomPresenter.setSeatIndex(seatList.indexOf(seat));
                    // The mic button and RTC publishing both receive true when the seat is
                    // disabled or silenced.
                    mRoomBottomLayout.setMacSelected(seat.getMicDisabled() == 1 || seat.getMicSilenced() == 1);
                    roomPresenter.setRtcPublishing(seat.getMicDisabled() == 1 || seat.getMicSilenced() == 1);
                }
            }
            updateSeatUser(seat);
        }

        onRoomLeft();
        onRoomJoined();

        EventBus.getDefault().post(new XEvent("SEAT_CHANGE", this.seatList));
        mRoomBottomLayout.setMacVisibility(roomPresenter.getSeatIndex() != null ? View.VISIBLE : View.GONE);
        if (roomInfo.getRoomType() != Constants.RtcRoomType.PERSONAL) {
            mLeaveSeatButton.setVisibility(roomPresenter == null || roomPresenter.getSeatIndex() == null || roomPresenter.getSeatIndex() == 9 ? View.GONE : View.VISIBLE);
        } else {
            mLeaveSeatButton.setVisibility(roomPresenter == null || roomPresenter.getSeatIndex() == null || roomPresenter.getSeatIndex() == 0 ? View.GONE : View.VISIBLE);
        }
        // While finishOnHide is set, each seat load runs clearLoadingState; the first one removes
        // the loading view or dialog.
        if (finishOnHide) clearLoadingState();
    }


    /**
     * 展示分享
     */
    public void showShareDialog() {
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
        if (roomPresenter != null && roomPresenter.getSeatIndex() != null && seatNo == roomPresenter.getSeatIndex()) {
            roomPresenter.setSeatIndex(null);
        }
        countDownTimes.put(seatNo, 0L);
        onRoomLeft();
        onRoomJoined();
        mRoomBottomLayout.setMacVisibility(roomPresenter != null && roomPresenter.getSeatIndex() != null ? View.VISIBLE : View.GONE);
        if (roomInfo.getRoomType() != Constants.RtcRoomType.PERSONAL) {
            mLeaveSeatButton.setVisibility(roomPresenter == null || roomPresenter.getSeatIndex() == null || roomPresenter.getSeatIndex() == 9 ? View.GONE : View.VISIBLE);
        } else {
            mLeaveSeatButton.setVisibility(roomPresenter == null || roomPresenter.getSeatIndex() == null || roomPresenter.getSeatIndex() == 0 ? View.GONE : View.VISIBLE);
        }

    }


    /**
     * 退出小房间
     */
    public void exitSmallRoom() {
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
        mPkFloatView.setDefaultMuteVoice(event.getEnableListen() == 0);
        roomPresenter.setRtcPublishing(event.getEnableListen() == 0);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    roomInfo = (RoomInfo) data.getSerializableExtra("RoomInfo");
                    roomInfoEntity.setRoom(roomInfo);
                    mRoomTopLayout
                            .setCover(roomInfo.getRoomCover())
                            .setTitle(roomInfo.getRoomName())
                            .setId(roomInfo.getRoomNo())
                            .setTag(roomInfo.getCategoryName())
                            .setLockVisibility(roomInfo.getNeedPass() == 1).setCollect(roomInfoEntity.isFav()).setHot(roomInfo.getRoomHeat())
                            .setRule(!TextUtils.isEmpty(roomInfo.getRoomRule()) && roomInfo.getRoomType() != Constants.RtcRoomType.MARRY);
                    break;
            }
        }
        mRoomFrame.setVisibility(View.VISIBLE);

    }

    /**
     * 周年庆活动结束
     */

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAnnRankFinsihEvent(Event.AnnGalaFinishEvent event) {
        AnnivFinishMsg msg = event.getAnnivFinishMsg();
        switch (msg.getMsgType()) {
            case 1:
                handleAnnivFinish(msg);
                break;
            case 0:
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
        if (event.getList() != null) {
            hourRankList = event.getList();
            showHourRank(false, curRankRoomId, event.getList());
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if (giftDialog != null && giftDialog.isVisible()) {
                closeGiftDialog();
                return true;
            } else if (roomDetailFragment != null && roomDetailFragment.isVisible()) {
                closeDetailFragment();
                return true;
            } else if (rankHoursLayout != null && rankHoursLayout.isShown()) {
                rankHoursLayout.dismiss();
                return true;
            } else {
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
    }// 快照id


    /************************* Event Handle ***************************/

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveRedPackCountDownEvent(Event.LiveRedCountDownEvent message) {
        ChatEntity event = new ChatEntity();
        snapId = String.valueOf(message.getSingleRtcLiveStatusMsg().getSnapId());
        event.setMessage(message.getSingleRtcLiveStatusMsg().getMsg());
        event.setType("lottery:game:countdown");
        addChatMessage(event, message.getSingleRtcLiveStatusMsg());
        if (message.getSingleRtcLiveStatusMsg().getPlayType() == 101) {
            mClRedTime.setVisibility(View.VISIBLE);
            if (roomPresenter != null) {
                roomPresenter.loadLotteryGame(snapId, roomId);
            }
            startRedPacketCountDown(
                    (message.getSingleRtcLiveStatusMsg().getStartTime() - message.getSingleRtcLiveStatusMsg().getTimestamp()),
                    (message.getSingleRtcLiveStatusMsg().getMaxEndTime() - message.getSingleRtcLiveStatusMsg().getStartTime())
            );
        } else if (message.getSingleRtcLiveStatusMsg().getPlayType() == 102) {
            if (countDownDisposable != null) {
                countDownDisposable.dispose();
            }
            // intervalRange emits (start−now)/1000 values, one per second from 0 s, then
            // completes: 10500 ms gives 10 values and the cake about 9 s later; under 1000 ms
            // completes at once.
            countDownDisposable = Observable.intervalRange(0L, (message.getSingleRtcLiveStatusMsg().getStartTime() - message.getSingleRtcLiveStatusMsg().getTimestamp()) / 1000L, 0L, 1L,
                            TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread())
                    .doOnNext(new Consumer<Long>() {
                        @Override
                        public void accept(Long it) throws Exception {
                        }
                    })
                    .doOnComplete(new Action() {
                        @Override
                        public void run() throws Exception {
                            mIvCake.setVisibility(View.VISIBLE);
                            if (roomPresenter != null) {
                                roomPresenter.loadLotteryGame(snapId, roomId);
                            }
                        }
                    }).subscribe();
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
        if (marryNoticeMsg == null) return;
        ChatEntity event = new ChatEntity();
        event.setType(((MarryNoticeMsg) marryNoticeMsg.getMsg()).getType());
        event.setMessage(getString(R.string.marriage_room_notice_chat, ((MarryNoticeMsg) marryNoticeMsg.getMsg()).getSendUserName(), ((MarryNoticeMsg) marryNoticeMsg.getMsg()).getReceiverUserName()));
        event.setSendUserId(((MarryNoticeMsg) marryNoticeMsg.getMsg()).getSendUserId());
        event.setSendUserName(((MarryNoticeMsg) marryNoticeMsg.getMsg()).getSendUserName());
        event.setReceiveUserId(((MarryNoticeMsg) marryNoticeMsg.getMsg()).getReceiverUserId());
        event.setReceiveUserName(((MarryNoticeMsg) marryNoticeMsg.getMsg()).getReceiverUserName());
        addChatMessage(event, (BaseImMsg) marryNoticeMsg.getMsg());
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
        BackgroundTasks.getInstance().removeCallbacks(chatFlushRunnable);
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
            mActivityPager.stopTurning();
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
            mHeadlineNoticeLayout.hide();
        }
        if (mNobleNoticeLayout != null) {
            mNobleNoticeLayout.onPause();
        }
        if (roomPresenter != null) {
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
            ImManager.getInstance().resetCampState();
            if (rtcBattleRoomInStatusMsg.getType().equals("rtc:battle:roomcross:status")) {
                // 跨房PK
                roomInfo.setRoomPkIsOpen(2);
                String topic = rtcBattleRoomInStatusMsg.getTopic();
                if (crossRoom != null) {
                    playPkStartAnimation();
                    BackgroundTasks.getInstance().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (isFinishing()) return;
                            roomPresenter.sendRtcMessage(getCrossRoom(RtcRoomActivity.this).getRoomId());
                            mPkFloatView.startPk(roomInfo.getRoomType() == Constants.RtcRoomType.PERSONAL ? rtcBattleRoomInStatusMsg.getRoomUserName() : roomInfo.getRoomName(),
                                    roomInfo.getRoomCover(), getCrossRoom(RtcRoomActivity.this).getRoomId(), roomInfo.getRoomType() == Constants.RtcRoomType.PERSONAL ? rtcBattleRoomInStatusMsg.getTargetRoomUserName() : getCrossRoom(RtcRoomActivity.this).getRoomName(),
                                    getCrossRoom(RtcRoomActivity.this).getRoomCover(), rtcBattleRoomInStatusMsg.getDuration() - 3000L, isInitiator, roomPresenter.getSeatIndex() != null && roomPresenter.getSeatIndex().intValue() == 0);
                            mPkFloatView.setDefaultMuteVoice(rtcBattleRoomInStatusMsg.getEnableListen() == 0);
                            roomPresenter.setRtcPublishing(rtcBattleRoomInStatusMsg.getEnableListen() == 0);
                            mPkFloatView.setVisibility(View.VISIBLE);
                            if (roomInfo != null && roomInfo.getRoomType() == Constants.RtcRoomType.PERSONAL) {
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
                    // The initiator's own room goes in the roomId fields and the other room in the
                    // target fields; a non-initiator stores them the other way round, so both
                    // sides record the same battle.
                    mBattleRoomCross.setRoomId(isInitiator ? roomInfo.getRoomId() : crossRoom.getRoomId());
                    mBattleRoomCross.setRoomName(isInitiator ? roomInfo.getRoomName() : crossRoom.getRoomName());
                    mBattleRoomCross.setRoomCover(isInitiator ? roomInfo.getRoomCover() : crossRoom.getRoomCover());
                    mBattleRoomCross.setTargetRoomId(isInitiator ? crossRoom.getRoomId() : roomInfo.getRoomId());
                    mBattleRoomCross.setTargetRoomName(isInitiator ? crossRoom.getRoomName() : roomInfo.getRoomName());
                    mBattleRoomCross.setTargetRoomCover(isInitiator ? crossRoom.getRoomCover() : roomInfo.getRoomCover());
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
                // Result −1 uses the left text, any other non-zero value the right text, and 0 the
                // draw text.
                String desc = getString(rtcBattleRoomInStatusMsg.getBattleResult() != 0 ? rtcBattleRoomInStatusMsg.getBattleResult() == -1 ? R.string.pk_cross_result_left : R.string.pk_cross_result_right : R.string.pk_result_draw);
                event.setType("rtc:battle:roomcross:status");
                event.setMessage(ResourceUtils.formatString(R.string.pk_cross_result, desc));
                addChatMessage(event, rtcBattleRoomInStatusMsg);
            } else {
                // 单房PK
                roomInfoEntity.setBattleRoomIn(null);
                onBattleRoomStatus(rtcBattleRoomInStatusMsg);
                ChatEntity event = new ChatEntity();
                String desc = getString(rtcBattleRoomInStatusMsg.getBattleResult() != 0 ? rtcBattleRoomInStatusMsg.getBattleResult() == -1 ? R.string.pk_result_left : R.string.pk_result_right : R.string.pk_result_draw);
                event.setType("rtc:battle:roomin:status");
                event.setMessage(ResourceUtils.formatString(R.string.pk_result, desc));
                addChatMessage(event, rtcBattleRoomInStatusMsg);
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveDispatchMessage(Event.DispatchCountMessageEvent event) {
        DispatchMsg message = event.getDispatchMsg();
        if (message != null) {
            Constants.dispatchOrderCount = Long.valueOf(message.getOrderCount());
            long count = Constants.unreadCount;
            mTvUnReadMessage.setText(String.valueOf(count));
        }
    }


    public boolean rtcActive;


    @Override
    public void onResume() {
        super.onResume();
        isResumed = true;
        BackgroundTasks.getInstance().runOnUiThread(chatFlushRunnable);
        if (mActivityPager != null) mActivityPager.startTurning(5000L);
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

        if (roomPresenter != null) {
            roomPresenter.loadBottomRecharge();
            roomPresenter.refreshRtcState();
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
            if (event.getSingleRtcLiveStatusMsg().getRoomId().equals(roomId)) {
                roomInfoEntity.setLive(event.getSingleRtcLiveStatusMsg().getStatus() == 1);
                if (event.getSingleRtcLiveStatusMsg().getStatus() == 0) {
                    MainDialogUtils.showHintDialog(mContext, ResourceUtils.getString(R.string.stop_live_tips), false, new MainDialog.OnMitClickListener() {
                        @Override
                        public void onClick(MainDialog dialog) {
                            dialog.dismiss();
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
                if (roomInfo.getRoomType() == Constants.RtcRoomType.AUCTION) {
                    Analytics.onEvent("auctionroom_wantseat_click");
                } else if (roomInfo.getRoomType() == Constants.RtcRoomType.PERSONAL) {
                    Analytics.onEvent("personalliveroom_wantseat_click");
                }
                break;
            case R.id.room_col_stage:
                onRoomClosed();
                break;
            case R.id.room_notice_iv:
                // 消息
                if (roomInfo.getRoomType() == Constants.RtcRoomType.AUCTION) {
                    Analytics.onEvent("auctionroom_newsicon_click");
                } else if (roomInfo.getRoomType() == Constants.RtcRoomType.PERSONAL) {
                    Analytics.onEvent("personalliveroom_newsicon_click");
                }
                Analytics.onEvent("voiceroom_newsicon_click");
                showMessageDialog();
                break;
            case R.id.room_rank_hours:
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
                        PigWebDialog.getInstance(curRankRoomId).show(getSupportFragmentManager(), "hourRank");
                    }

                    @Override
                    public void onItemClick(HourRankEntity item) {
                        //点击当前所在房间时不切换房间
                        if (!item.getRoomId().equals(roomId)) {
                            roomPresenter.goToVoiceRoom(item.getRoomId(), null, false);
                        }
                    }
                });
                mCustomView.removeAllViews();
                mCustomView.addView(rankHoursLayout);
                mCustomView.setVisibility(View.VISIBLE);
                rankHoursLayout.show();
                Analytics.onEvent("voiceroom_hourlist_click");
                break;
            case R.id.iv_cake:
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
        if (event.eventType.equals("LIVE_MESSAGE")) {
            try {
                if (event instanceof ImManager.ImEvent) {
                    processImMessage((String) event.eventObject, ((ImManager.ImEvent) event).isLive());
                } else {
                    processImMessage((String) event.eventObject, false);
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
        if (event.eventType.equals("event_repeat_login")) {
            roomPresenter.onDestroy();
            App.getInstance().stopService(new Intent(mContext, RtcRoomService.class));
        } else if (event.eventType.equals("event_net_ok")) {
            if (roomPresenter != null)
                roomPresenter.loadSeatInfo(roomId);
        } else if (event.eventType.equals("APP_LIFECYCLE")) {
            boolean isForeground = (Boolean) event.eventObject;
            if (isForeground) {
                roomPresenter.loadSeatInfo(roomId);
                roomPresenter.startAudioRankTimer(roomId);
            }
        } else if (event.eventType.equals("headline:lottery:period:status")) {
            MsgPacket headlineMsgPacket = (MsgPacket) event.eventObject;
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
            if (sitIndex != -1) {
                requestMicAndTakeSeat(sitIndex);
            } else {
                // 上麦
                roomPresenter.sitOnSeat(roomId, 1);
            }
        } else if (event.eventType.equals("NEW_MESSAGE")) {
            // Counts over 99 show as "99+"; 0 hides the badge.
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
            interceptUids.add(info.getBlockMsgUId());
        }
    }

    @Override
    public void showWishList(List<WishEntity> wishEntities) {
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
                progressBar.setMax(entity.getGiftNum());
                progressBar.setProgress(entity.getCurrentNum());
                tvProgress.setText(entity.getStatus() == 2 ? getString(R.string.wish_set_rtc_has) : getString(R.string.wish_set_rtc_format, entity.getGiftName(), entity.getCurrentNum() + "/" + entity.getGiftNum()));
                ImageLoader.loadAutoWithOptions(entity.getGiftIcon(), ivGift, ImageLoader.centerCropOptions());
            }
            if (wishEntities.size() > 1) {
                mWishFillpper.startFlipping();
            }
        }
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
    public boolean needsRefresh;


    /**
     * Diff identity is msgId and equality is the JSON form, so any field change redraws the row.
     * Change animations are off so updated rows do not flash.
     */
    public void initChatAdapter() {
        //设置adapter
        (chatAdapter = new ChatAdapter(new ChatActionListener() {
            @Override
            public void showUserInfo(String uid, int chatType, int position, boolean chatRoom) {
                setPendingMic(uid, chatType, chatRoom);
            }

            private void onBreakUpResult(ChatEntity chatEntity, String userId, Boolean faith) {
                if (faith) {
                    LoversHomeActivity.launchLoversHome(mContext, chatEntity.getSendUserId(), userId);
                } else {
                    XToast.showToast(R.string.lover_break_up_result_thrid);
                }
            }

            @Override
            public void onChatItemClick(ChatEntity chatEntity) {
                if ("marry:notice".equals(chatEntity.getType())) {
                    String userId = chatEntity.getReceiveUserId() == null ? "" : chatEntity.getReceiveUserId().toString();
                    roomPresenter.checkMarryRelation(chatEntity.getSendUserId(), userId, faith -> {
                        onBreakUpResult(chatEntity, userId, faith);
                    });

                }
            }

            @Override
            public void onSystemMessageClick(RtcAllRoomSysMsg sysMsg) {
                if (sysMsg != null) {
                    int actionType = sysMsg.getActionType();
                    String actionValue = sysMsg.getActionValue();

                    if (actionType == 301) {
                        if (TextUtils.isEmpty(actionValue)) {
                            XToast.showToast(R.string.data_error);
                        } else {
                            roomPresenter.goToVoiceRoom(actionValue, null, false);
                        }
                    } else {
                        ModuleHelper.openModule(RtcRoomActivity.this, actionType, actionValue, new ModuleHelper.ModuleLinkParams(null, actionValue));
                    }
                }
            }


        })).setDiffCallback(new DiffUtil.ItemCallback<ChatEntity>() {
            @Override
            public boolean areItemsTheSame(@NonNull ChatEntity oldItem, @NonNull ChatEntity newItem) {
                return oldItem.getMsgId().equals(newItem.getMsgId());
            }

            @Override
            public boolean areContentsTheSame(@NonNull ChatEntity oldItem, @NonNull ChatEntity newItem) {
                return XJSONUtils.toJson(oldItem).equals(XJSONUtils.toJson(newItem));
            }
        });
        chatAdapter.setAnimationEnable(true);
        chatAdapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.SlideInBottom);

        mChatRecycler.setItemViewCacheSize(20);
        mChatRecycler.setDrawingCacheEnabled(true);
        mChatRecycler.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);

        RecyclerView.ItemAnimator itemAnimator = mChatRecycler.getItemAnimator();
        if (itemAnimator instanceof DefaultItemAnimator) {
            ((DefaultItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
            ((DefaultItemAnimator) itemAnimator).setChangeDuration(200);
            ((DefaultItemAnimator) itemAnimator).setMoveDuration(200);
        }
        mChatRecycler.setLayoutManager(new CustomLinearLayoutManager(mContext));
        mChatRecycler.setAdapter(chatAdapter);

        mChatRecycler.smoothScrollToPosition(chatAdapter.getItemCount());
        mChatRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // When the list settles at the bottom, one smooth scroll catches up with rows
                // added during the fling; pendingScroll blocks repeats until the next flush.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && mChatRecycler.isScrollDown()) {
                    if (!pendingScroll) {
                        pendingScroll = true;
                        mChatRecycler.smoothScrollToPosition(chatAdapter.getItemCount());
                    }
                }
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
    }

    /**
     * Hides the combo button and forgets comboTag.
     */
    public void resetCombo() {
        mComboLayout.reset();
        mComboLayout.setVisibility(View.GONE);
        comboTag = null;
    }

    /**
     * The position indexes seatList directly and only clears the stored seconds; no view is
     * redrawn here.
     */
    public void resetSeatCountDown(final int position) {
        seatList.get(position).setCountDownSeconds(0L);

    }

    /**
     * Resumes a battle already running at entry (run 1000 ms after refreshRoomView). Remaining
     * time is duration−(now−createTime): 300000 ms created 120000 ms ago leaves 180000. In
     * cross-room battles this room is always passed first, so the non-initiator swaps the stored
     * sides.
     */
    public void refreshPkStatus() {
        if (isFinishing()) {
            return;
        }
        if (roomInfoEntity != null && roomInfoEntity.getBattleRoomIn() != null) {
            BattleRoomIn battleRoomIn = roomInfoEntity.getBattleRoomIn();
            if (201 == battleRoomIn.getBattleStatus()) {
                long countDown = battleRoomIn.getDuration() - (System.currentTimeMillis() - battleRoomIn.getCreateTime());
                ImManager.getInstance().fetchChatRoomEntries(roomId);
                onGiftReceived(battleRoomIn.getTopic(), countDown);
            }
        }
        if (roomInfoEntity != null && roomInfoEntity.getBattleRoomCross() != null) {
            BattleRoomCross battleRoomIn = roomInfoEntity.getBattleRoomCross();
            if (201 == battleRoomIn.getBattleStatus()) {
                isInitiator = battleRoomIn.getRoomId().equals(roomId);
                roomPresenter.sendRtcMessage(isInitiator ? battleRoomIn.getTargetRoomId() : battleRoomIn.getRoomId());
                long countDown = battleRoomIn.getDuration() - (System.currentTimeMillis() - battleRoomIn.getCreateTime());
                if (isInitiator) {
                    mPkFloatView.startPk(roomInfo.getRoomType() == Constants.RtcRoomType.PERSONAL ? battleRoomIn.getRoomUserName() : battleRoomIn.getRoomName(), battleRoomIn.getRoomCover(), battleRoomIn.getTargetRoomId(),
                            roomInfo.getRoomType() == Constants.RtcRoomType.PERSONAL ? battleRoomIn.getTargetRoomUserName() : battleRoomIn.getTargetRoomName(),
                            battleRoomIn.getTargetRoomCover(), countDown, isInitiator, roomPresenter.getSeatIndex() != null && roomPresenter.getSeatIndex() == 0);
                } else {
                    mPkFloatView.startPk(roomInfo.getRoomType() == Constants.RtcRoomType.PERSONAL ? battleRoomIn.getTargetRoomUserName() : battleRoomIn.getTargetRoomName(), battleRoomIn.getTargetRoomCover(), battleRoomIn.getRoomId(),
                            roomInfo.getRoomType() == Constants.RtcRoomType.PERSONAL ? battleRoomIn.getRoomUserName() : battleRoomIn.getRoomName(),
                            battleRoomIn.getRoomCover(), countDown, isInitiator, roomPresenter.getSeatIndex() != null && roomPresenter.getSeatIndex() == 0);
                }

                mPkFloatView.setDefaultMuteVoice(battleRoomIn.getEnableListen() == 0);
                roomPresenter.setRtcPublishing(battleRoomIn.getEnableListen() == 0);

                mPkFloatView.setVisibility(View.VISIBLE);

                if (roomInfo != null && roomInfo.getRoomType() == Constants.RtcRoomType.PERSONAL) {
                    mPkFloatView.setPersonalRtcView(mSeatFrame.getTop());
                }
                ImManager.getInstance().fetchChatRoomEntries(roomId);
            }
        }
    }

    /**
     * Label 3 uses the manager texts and anything else the host texts; confirming runs
     * onServeWheatOption.
     */
    public final void showModeratorDialog(String userId, int label) {
        new ServeWheatDialog(mContext).setCancelClickListener(v -> {
            dismissServeWheatDialog(v);
        })
                .setConfirmClickListener(v1 -> {
                    onServeWheatOption(label, userId, v1);
                })
                .setCancelText(ResourceUtils.getString(R.string.cancel))
                .setConfirmText(ResourceUtils.getString(R.string.ok))
                .setTitleText(ResourceUtils.getString(label == 3 ? R.string.cancel_administrator_title : R.string.cancel_moderator_title))
                .setContentText(ResourceUtils.getString(label == 3 ? R.string.want_user_administrator : R.string.user_host_content))
                .show();
    }

    /**
     * Only seat 0 changes state: the owner id and name. In ORDER rooms the owner sees the dispatch
     * counter and loads it; in PERSONAL rooms the owner's wish list loads once until
     * hasPendingChange is cleared.
     */
    public void updateSeatUser(final SeatInfo seatInfo) {
        if (seatInfo.getSeatNo() == 0) {
            ownerId = seatInfo.getUser() == null ? null : seatInfo.getUser().getUserId();

            inviteCode = seatInfo.getUser() != null ? seatInfo.getUser().getUserName() : null;

            if (ownerId != null && ownerId.equals(currentUserId) && roomInfo != null && roomInfo.getRoomType() == Constants.RtcRoomType.ORDER) {
                mTvDispatchOrderNum.setVisibility(View.VISIBLE);
                mIvRoomDispatchIv.setVisibility(View.VISIBLE);
                roomPresenter.loadDispatchCount(roomId);

            } else {
                mTvDispatchOrderNum.setVisibility(View.GONE);
                mIvRoomDispatchIv.setVisibility(View.GONE);
            }
            if(null!=roomPresenter && roomInfo.getRoomType() ==Constants.RtcRoomType.PERSONAL &&!hasPendingChange) {
                hasPendingChange=true;
                roomPresenter.loadWishList(ownerId);
            }
        }
    }

    /**
     * Scans only rows still in the buffer; each matched id is marked and dropped, unmatched ids
     * stay. Exceptions are swallowed.
     */
    public final void clearInterceptedMessages() {
        try {
            if (interceptUids.size() > 0) {
                Iterator<String> iterator = interceptUids.iterator();
                while (iterator.hasNext()) {
                    String toString = iterator.next();
                    for (ChatEntity chatEntity : chatList) {
                        if (toString.equals(chatEntity.getUid())) {
                            chatEntity.setIntercept(true);
                            iterator.remove();
                            break;
                        }
                    }
                }
            }
        } catch (Exception e) {
        }

    }

    @Override
    public void showCompleteBigAdventureTips() {
        MainDialogUtils.buildOkCancelDialog(mContext, getString(R.string.hint), getString(R.string.complete_big_adventure_tips),
                getString(R.string.go_to_configure), new MainDialog.OnMitClickListener() {

                    @Override
                    public void onClick(MainDialog dialog) {

                        dialog.dismiss();
                        Intent intent = new Intent(RtcRoomActivity.this, BigTurntableActivity.class);
                        intent.putExtra("roomId", roomId);
                        startActivity(intent);

                    }
                }, getString(R.string.cancel), new MainDialog.OnMitClickListener() {

                    @Override
                    public void onClick(MainDialog dialog) {

                    }
                }).show();
    }


    @Override
    public void showRewardResult(RewardResultEntity rewardResultEntity) {
        if (rewardResultEntity == null) {
            return;
        }
        WinningResultDialog dialog = new WinningResultDialog(mContext);
        dialog.show();
        dialog.setData(rewardResultEntity.getWinCount(), rewardResultEntity.getList());
    }


    /**
     * True on API 26 and 27; the loading path, orientation lock and theme depend on it.
     */
    public final boolean isAndroidOreoVersion() {
        int sdk = Build.VERSION.SDK_INT;
        return sdk == Build.VERSION_CODES.O || sdk == Build.VERSION_CODES.O_MR1;
    }

    @Override
    public void setTheme(int resid) {
        if (isAndroidOreoVersion()) {
            super.setTheme(R.style.AppTheme);
        } else {
            super.setTheme(R.style.Transparent);
        }

    }

    @Override
    public void showGiftAt(int position, GiftPavilionEntity giftPavilionEntity) {
        if (audioUserDialog != null && audioUserDialog.isShowing()) {
            audioUserDialog.setUserGiftWall(position, giftPavilionEntity);
        }
    }

    /**
     * Matches by seat number, not list position.
     */
    public final boolean hasBossSeat(int index) {
        for (SeatInfo seatInfo : seatList) {
            if (seatInfo.getSeatNo() == index && seatInfo.getBossSeat() == 1) {
                return true;
            }
        }
        return false;
    }

    /**
     * 弹出用户弹窗
     */
    @Override
    public void showUser(Integer index, UserEntity userEntity, Integer seatStatus) {
        showUserDialog(index, userEntity, seatStatus);
        roomPresenter.loadGuardList(userEntity.getUserId(), 1, 4);
        roomPresenter.loadGiftPavilion(userEntity.getUserId());
        roomPresenter.loadGiftPavilionTab(userEntity.getUserId());
        roomPresenter.showWishList(userEntity.getUserId());
    }

    /**
     * 送礼物
     */
    public final void sendGift(final GiftEntity giftEntity, String seatUids, boolean multi, int num) {
        if (giftEntity == null) {
            return;
        }
        RequestHelper.request(mContext, ApiClient.createService(RoomApi.class).sendRtcGift(roomId, seatUids, giftEntity.getGiftId(), num, multi)).subscribe(new ProgressSubscriber<ResultEntity<BalanceEntity>>(mContext, new HttpOnNextListener<ResultEntity<BalanceEntity>>() {
            @Override
            public void onNext(ResultEntity<BalanceEntity> balanceEntityResultEntity) {
                if (balanceEntityResultEntity.isSuccess()) {
                    if (giftEntity.getQuantity() > 0) {
                        if (balanceEntityResultEntity.getData() == null) return;
                        if (balanceEntityResultEntity.getData().getQuantity() < 0) {
                            XToast.showToast(getString(R.string.gift_number));
                        } else {
                            mComboLayout.reStart();
                            giftEntity.setQuantity(balanceEntityResultEntity.getData().getQuantity());
                            if (giftEntity.getQuantity() <= 0) {
                                GiftCache.getInstance().getGiftList().remove(giftEntity);
                            }
                            if (giftDialog != null && giftDialog.isVisible()) {
                                giftDialog.notifyDataSetChanged();
                            }

                        }
                    } else {
                        if (balanceEntityResultEntity.getData() == null) return;
                        if (balanceEntityResultEntity.getData().getBalance() < 0) {
                            startActivity(new Intent(mContext, RechargeActivity.class));
                        } else {
                            mComboLayout.reStart();
                            User dao = GreenDaoManager.getInstance().getUserDao();
                            dao.setCoin(balanceEntityResultEntity.getData().getBalance());
                            GreenDaoManager.getInstance().updateUser(dao);
                        }
                    }
                } else {
                    XToast.showToast(balanceEntityResultEntity.getMsg());
                }

            }

            @Override
            public void error(Throwable throwable) {

            }
        }, false));
    }

    @Override
    public void showUserInfo(UserEntity userEntity) {
        if (roomInfoEntity == null || userEntity == null) {
            return;
        }
        if (userEntity.getMedal() != null) {
            roomInfoEntity.getProfile().setMedalId(userEntity.getMedal().getMedalId());
        } else {
            roomInfoEntity.getProfile().setMedalId(null);
        }
        GreenDaoManager.getInstance().updateUser(userEntity);
    }

    @Override
    public void showLuckyDrawHistory(LuckyDrawEntity result) {
        if (System.currentTimeMillis() < result.getStartTime()) {
            mClRedTime.setVisibility(View.VISIBLE);
            snapId = result.getSnapId();
            startRedPacketCountDown(result.getStartTime() - System.currentTimeMillis(), result.getEndTime() - result.getStartTime());
        }
    }


    @Override
    public void showLuckyDrawWinner(LuckyDrawEntity result) {
        if (System.currentTimeMillis() < result.getStartTime()) {
            snapId = result.getSnapId();
            if (countDownDisposable != null) {
                countDownDisposable.dispose();
            }
            // Tick once per second until the start time, then show the cake icon
            countDownDisposable = Observable.intervalRange(0L, (result.getStartTime() - System.currentTimeMillis()) / 1000, 0L, 1L, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext(new Consumer<Long>() {
                        @Override
                        public void accept(Long tick) throws Exception {

                        }
                    })
                    .doOnComplete(new Action() {
                        @Override
                        public void run() throws Exception {
                            mIvCake.setVisibility(View.VISIBLE);
                        }
                    }).subscribe();
        }
    }

    @Override
    public void showLuckyDrawDetail(LuckyDrawEntity result) {
        snapId = result.getSnapId();
        mIvCake.setVisibility(View.VISIBLE);
    }
    public AudioMenuDialog mMenuDialog;
    public AudioUserDialog mUserDialog;
    public PkController mPkController;
    public LuckyFragment mLuckyFragment;
    public ChatAdapter mChatAdapter;
    public VoiceRoomPresenter mPresenter;
    public RoomDetailFragment mRoomDetailFragment;
    public String mRoomId;
    public String mOwnerId;
    public DiamondMvpEntity mDiamondMvp;
    public List<RtcActivityRankMsg> mActivityRankList;
    public List<ActivityEntity> mActivityList;
    public boolean mRoomStateFlag;

    // 显示背景
    public final void showRoomBackground(String url, boolean isSvga, boolean isVap) {
        runOnUiThread(new Runnable(){
            @Override
            public void run() {
                clearBackground();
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
                            // failed load adds no view, and falls back to the plain background.
                            mBackgroundFrame.addView(view);
                        }

                        @Override
                        public void onError() {
                            showRoomBackground("", false, false);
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
                            showRoomBackground("", false, false);
                        }

                        @Override
                        public void onVideoComplete() {
                        }
                    });
                    vapAnimView.setLoop(Integer.MAX_VALUE);
                    ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(
                            ConstraintLayout.LayoutParams.MATCH_PARENT,
                            ConstraintLayout.LayoutParams.MATCH_PARENT);
                    vapAnimView.setLayoutParams(params);
                    vapAnimView.startInternetAnimatoin(mContext, url);
                    mBackgroundFrame.addView(vapAnimView);
                } else {
                    final ImageView view = new ImageView(mContext);
                    ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(
                            ConstraintLayout.LayoutParams.MATCH_PARENT,
                            ConstraintLayout.LayoutParams.MATCH_PARENT);
                    view.setLayoutParams(params);
                    view.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    ImageLoader.loadAutoWithOptions(url, view, ImageLoader.centerCropResOptions(roomInfoEntity.getRoom().getRoomType() == Constants.RtcRoomType.MARRY ? R.drawable.bg_marriage_room : R.drawable.icon_audio_bg));
                    mBackgroundFrame.addView(view);
                }
            }
        });
    }

    @Override
    public void onDone() {
        if (mActivityPager != null) {
            mActivityPager.notifyDataSetChanged();
        }
    }

    /**
     * Status 0 empties the adapter's rows; the flag is stored and the menu toggle updated.
     */
    public void updateChatEnabled(int status) {
        if (status == 0) {
            chatAdapter.setNewData(null);
        }
        if (roomInfo != null) {
            roomInfo.setRoomChatEnabled(status);
        }
        if (audioMenuDialog != null) {
            audioMenuDialog.setLockNoticeState(status == 1);
        }
    }

    @Override
    public void showActivityList(final List<ActivityEntity> activities) {
        mActivityList = activities;
        mActivityView.setVisibility(activities != null && !activities.isEmpty() ? View.VISIBLE : View.GONE);
        if (activities == null) {
            return;
        }
        if (activities.size() > 1) {
            mActivityPager.setCanLoop(true);
        } else {
            mActivityPager.setCanLoop(false);
        }
        mActivityPager.setPages(new CBViewHolderCreator<LiveImageHolderView>() {
            @Override
            public LiveImageHolderView createHolder() {
                return new LiveImageHolderView();
            }
        }, activities).setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                if (activities.size() < position) {
                    return;
                }
                ActivityEntity item = activities.get(position);
                if (201 == item.getActivityType() && item.getHasRecharged() == 0) {
                    if (roomInfo.getRoomType() == Constants.RtcRoomType.AUCTION) {
                        Analytics.onEvent("auctionroom_firstcharge_click");
                    } else if (roomInfo.getRoomType() == Constants.RtcRoomType.PERSONAL) {
                        Analytics.onEvent("personalliveroom_firstcharge_click");
                    }
                    Analytics.onEvent("voiceroom_firstcharge_click");
                }
                if (TextUtils.isEmpty(item.getActivityUrl())) {
                    return;
                }
                if (item.getIsNavigation() == 1) {
                    Intent navIntent = new Intent(mActivity, WebViewActivity.class);
                    String url = "";
                    if (item.getCustomStyleType() == 1) {
                        if (item.getActivityUrl().contains("?")) {
                            url = item.getActivityUrl() + "&roomId=" + roomId;
                        } else {
                            url = item.getActivityUrl() + "?roomId=" + roomId;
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
                        url = item.getActivityUrl() + "&roomId=" + roomId;
                    } else {
                        url = item.getActivityUrl() + "?roomId=" + roomId;
                    }
                } else {
                    url = item.getActivityUrl();
                }
                RtcRoomActivity.forwardActivityWeb(RtcRoomActivity.this, url);
                return;
            }
        });
    }

    /**
     * Fills the screen from room data: IM camp state and join time, room-type analytics, the
     * background and the top bar. applyRoomInfo runs on the work handler, the first-recharge check
     * is scheduled, PK state is resumed after 1000 ms and loadRoomData is posted to the UI thread.
     */
    public void refreshRoomView() {
        if (roomInfoEntity == null || roomInfo == null) {
            return;
        }
        roomPresenter.setRoomId(roomId);
        ImManager.getInstance().resetCampState();
        ImManager.getInstance().setJoinTime(roomInfoEntity.getTimestamp());
        if (roomInfo.getRoomType() == Constants.RtcRoomType.AUCTION) {
            Analytics.onEvent("goto_auctionroom");
        } else if (roomInfo.getRoomType() == Constants.RtcRoomType.LOVE) {
            Analytics.onEvent("goto_dateroom");
        } else if (roomInfo.getRoomType() == Constants.RtcRoomType.ORDER) {
            mTvDispatchOrderNum.setVisibility(userRole == 2 ? View.VISIBLE : View.GONE);
            mIvRoomDispatchIv.setVisibility(userRole == 2 ? View.VISIBLE : View.GONE);
            Analytics.onEvent("goto_dispatchroom");
        } else if (roomInfo.getRoomType() == Constants.RtcRoomType.PERSONAL) {
            Analytics.onEvent("goto_personalliveroom");
        }
        mRankHours.setVisibility(roomInfoEntity.getHourRankEnabled() == 1 ? View.VISIBLE : View.GONE);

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
        if(roomInfo.getRoomMicFree() == 1){
            mRequestQueueButton.setVisibility(View.GONE);
        }else{
            mRequestQueueButton.setVisibility(View.VISIBLE);
        }
        mRoomTopLayout.setCover(roomInfo.getRoomCover())
                .setTitle(roomInfo.getRoomName())
                .setId(roomInfo.getRoomNo())
                .setTag(roomInfo.getCategoryName())
                .setLockVisibility(roomInfo.getNeedPass() == 1)
                .setCollect(roomInfoEntity.isFav())
                .setHot(roomInfo.getRoomHeat())
                .setRule(!TextUtils.isEmpty(roomInfo.getRoomRule()) && roomInfo.getRoomType() != Constants.RtcRoomType.MARRY);
        BackgroundTasks.getInstance().getWorkHandler().post(this::applyRoomInfo);

        scheduleRefresh();
        registerKeyboardListener();
        BackgroundTasks.getInstance().postDelayed(new Runnable() {
            @Override
            public void run() {
                RtcRoomActivity.this.refreshPkStatus();
            }
        }, 1000);

        BackgroundTasks.getInstance().runOnUiThread(this::loadRoomData);
    }

    /**
     * Empty hooks; the class calls them after seat changes and a subclass may override them to
     * redraw.
     */
    @SuppressLint("CheckResult")
    public void onRoomJoined() {
    }

    public void onRoomResumed() {
    }

    public void onRoomLeft() {
    }

    /**
     * Ignored while paused. Rank values under 188000 are dropped; others are queued and played in
     * order.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onActivityRankChanged(Event.RtcActivityRankEvent event) {
        if (!isResumed) {
            XLog.w("App不在前台");
            return;
        }
        // 小于1.88万不处理
        RtcActivityRankMsg msg = event.getActivityRankMsg();
        long maxGift = msg.getGiftRank();
        if (maxGift < 188000L) {
            return;
        }
        if (activityRankList == null) {
            activityRankList = new ArrayList<>();
        }
        activityRankList.add(msg);
        playActivityNotice();
    }

    /**
     * Ringing sets the initiator flag and crossRoom; the target room's seat-0 holder gets the
     * invite, others update the match result. Timeout tells the initiator; cancel, timeout and
     * reject close the invite and the controller's cross-room view, and reject also tells the
     * initiator the other room's name.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRtcBattleRoomCrossCmd(Event.RtcBattleRoomCrossCmdEvent event) {
        RtcBattleRoomCrossCmdMsg msg = event.getRtcBattleRoomCrossCmdMsg();
        if (msg.getCmdType() == Constants.RtcRoomBattleCrossCmdType.Ringing) {
            isInitiator = msg.getRoomId().equals(roomId);
            crossRoom = msg.getRoom();
            if (msg.getTargetRoomId().equals(roomId) && roomPresenter.getSeatIndex() != null && roomPresenter.getSeatIndex() == 0) {
                showPkCrossInviteDialog(msg.getRoom().getRoomName(), roomId, msg.getBattleId());
            } else {
                if (battleDialog != null) {
                    battleDialog.updateMatchResult(msg.getRoom().getRoomName(), msg.getRoom().getRoomCover());
                }
            }
        } else if (msg.getCmdType() == Constants.RtcRoomBattleCrossCmdType.Canceled || msg.getCmdType() == Constants.RtcRoomBattleCrossCmdType.Timeout) {
            if (msg.getCmdType() == Constants.RtcRoomBattleCrossCmdType.Timeout && isInitiator) {
                XToast.showToast(R.string.pk_invite_timeout);
            }
            dismissPkCrossInviteChat();
            if (battleDialog != null) {
                battleDialog.closeInterRoom();
            }
        } else if (msg.getCmdType() == Constants.RtcRoomBattleCrossCmdType.Rejected) {
            if (isInitiator) {
                XToast.showToast(ResourceUtils.getString(R.string.pk_invite_reject_toast, crossRoom.getRoomName()));
            }
            dismissPkCrossInviteChat();
            if (battleDialog != null) {
                battleDialog.closeInterRoom();
            }
        }
    }

    /**
     * Notice type 10 adds a chat row, 20 a marquee entry, and 30 both.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRtcAllRoomNotice(Event.RtcRoomAllLotteryEvent event) {
        if (event.getAllRoomLotteryMsg() != null) {
            AllRoomLotteryMsg msg = event.getAllRoomLotteryMsg();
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

    /**
     * Reacts only in rooms of type 302 with a presenter: reloads the owner's wish list, and status
     * 1 adds a chat row about the top sender.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRtcAllRoomSys(Event.RtcWishChangeEvent event) {
        // 许愿任务状态变化通知
        WishChangeMessage msg = event.getWishChangeMessage();
        if (roomPresenter == null || roomInfo == null || 302 != roomInfo.getRoomType()) {
            return;
        }
        roomPresenter.loadWishList(ownerId);
        if (msg != null) {
            if (msg.getStatus() == 1) {
                ChatEntity chatEntity = new ChatEntity();
                chatEntity.setType("wish:task:status:change");
                chatEntity.setUserName(msg.getSendMaximumUserName());
                chatEntity.setSendMaximumUserAvatar(msg.getSendMaximumUserAvatar());
                chatEntity.setGiftName(msg.getGiftName());
                chatEntity.setUserId(String.valueOf(msg.getSendMaximumUserId()));
                addChatMessage(chatEntity, msg);
            }
        }
    }

    /**
     * The hooks below do nothing here; their callers above still run, so a subclass only needs to
     * override what it draws.
     */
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
