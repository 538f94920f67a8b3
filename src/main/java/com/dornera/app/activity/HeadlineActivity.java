/*
 * Runs a headline chat screen: a message list, a banner for the current headline sender, and a
 * lottery "top mode" with a countdown, a row of prizes and a heat progress bar. Start-up runs in a
 * fixed order. onCreate binds the views, initViews builds the adapter and starts in normal mode,
 * and init fills the banner and cached messages and then requests the current lottery. Incoming
 * events go through onXEventMainThread, which appends chat rows, enters or leaves top mode, and
 * feeds heat values to updateProgress. lotteryEntity, maxMinHeat and progressFinished are set by
 * bindLottery and updateProgress and cleared by setTopMode(false).
 */
package com.dornera.app.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DiffUtil;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.dornera.app.adapter.ChatGroupAdapter;
import com.dornera.app.api.ApiClient;
import com.dornera.app.entity.BalanceEntity;
import com.dornera.app.entity.ChatMessage;
import com.dornera.app.entity.Constants;
import com.dornera.app.entity.HeadlineEntity;
import com.dornera.app.entity.HeadlineLotteryEntity;
import com.dornera.app.entity.RewardEntity;
import com.dornera.app.entity.db.GreenDaoManager;
import com.dornera.app.entity.db.User;
import com.dornera.app.entity.event.Event;
import com.dornera.app.entity.message.GameShareImMsg;
import com.dornera.app.entity.message.HeadlineLotteryParticipateMsg;
import com.dornera.app.entity.message.HeadlineLotteryStatusMsg;
import com.dornera.app.entity.message.HeadlingMsg;
import com.dornera.app.entity.message.LiveTextMsg;
import com.dornera.app.entity.message.LiveUserProfile;
import com.dornera.app.entity.message.MsgPacket;
import com.dornera.app.helper.ModuleHelper;
import com.dornera.app.util.HeadlineNoticeLayout;
import com.dornera.app.widget.InputLayout;
import com.dornera.app.widget.TouchRecyclerView;
import com.dornera.app.widget.dialog.HeadlineInputDialog;
import com.dornera.app.widget.dialog.MainDialog;
import com.dornera.app.widget.include.IncludeHeadlinePrize;
import x.lib.view.recycler.CustomLinearLayoutManager;
import com.wangcheng.olive.R;

import app.common.ImManager;
import app.common.KeyboardObserver;
import app.common.LiveMessageCache;
import app.common.MainDialogUtils;
import app.common.SvgaLoader;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import app.http.ActivityApi;
import app.http.HeadlineApi;
import app.http.RequestHelper;

import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;

import java.lang.reflect.Type;
import java.util.List;
import java.util.UUID;

import com.chad.library.adapter.base.listener.OnItemChildClickListener;

import io.reactivex.android.schedulers.AndroidSchedulers;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

import io.reactivex.Observable;

import io.reactivex.schedulers.Schedulers;

import app.util2.ImageLoader;
import app.util2.ResourceUtils;

import x.lib.eventbus.XEvent;
import x.lib.retrofit.HttpOnNextListener;
import x.lib.retrofit.ProgressSubscriber;
import x.lib.retrofit.ResultEntity;
import x.lib.task.BackgroundTasks;
import x.lib.toast.XToast;
import x.lib.utils.XAppUtils;
import x.lib.utils.XDateUtils;
import x.lib.utils.XDpUtil;
import x.lib.utils.XJSONUtils;
import x.lib.utils.XKeyboardUtil;
import x.lib.utils.XLog;
import x.lib.utils.XOnClickListener;

/**
 * Relies on BaseActivity for mContext, mActivity and the onXEventMainThread hook that delivers
 * headline events.
 */
public class HeadlineActivity extends BaseActivity {

    @BindView(R.id.headline_back)
    public ImageView mBack;
    @BindView(R.id.headline_title)
    public TextView mTitle;
    @BindView(R.id.headline_recycler)
    public TouchRecyclerView mRecyclerView;
    @BindView(R.id.headline_bg)
    public View mBgView;
    @BindView(R.id.headline_grab)
    public View mGrab;
    @BindView(R.id.headline_top)
    public View mTopView;
    @BindView(R.id.headline_top_zoom)
    public TextView mZoom;
    @BindView(R.id.headline_number)
    public TextView mNumber;
    @BindView(R.id.headline_rule)
    public TextView mRule;
    @BindView(R.id.headline_time)
    public TextView mTime;
    @BindView(R.id.headline_progress_svga)
    public SVGAImageView mProgressSvga;
    @BindView(R.id.headline_progress_view)
    public View mProgressView;
    @BindView(R.id.headline_progress_cover)
    public View mProgressCover;
    @BindView(R.id.headline_progress_number)
    public LinearLayout mProgressNumber;
    @BindView(R.id.headline_avatar)
    public ImageView mHeadlineAvatar;
    @BindView(R.id.headline_name)
    public TextView mHeadlineName;
    @BindView(R.id.headline_content)
    public TextView mHeadlineMsg;
    @BindView(R.id.headline_msg)
    public View mMsgView;
    @BindView(R.id.headline_mode_normal)
    public View mModeNormalView;
    @BindView(R.id.headline_mode_top)
    public View mModeTopView;
    @BindView(R.id.headline_input)
    public InputLayout mInputLayout;
    @BindView(R.id.headline_space)
    public Space mSpace;
    @BindView(R.id.headline_view)
    public View mView;
    @BindView(R.id.headline_prize)
    public LinearLayout mPrizeView;
    @BindView(R.id.headline_notice_layout)
    public HeadlineNoticeLayout mHeadlineNoticeLayout;

    /**
     * Local user record loaded in init. Its user id is compared with each packet's sender id to
     * mark the user's own messages, so it must be set before addMessages runs.
     */
    public User user;
    /**
     * Arrow icons for the zoom toggle. initViews gives them bounds because setCompoundDrawables
     * draws a drawable with the bounds it already has.
     */
    public Drawable upDrawable;
    public Drawable downDrawable;
    /**
     * Every append goes through its differ, so all list changes are diffed against the previous
     * list.
     */
    public ChatGroupAdapter chatAdapter;

    /**
     * Set once heat reaches maxMinHeat, which makes updateProgress ignore further heat values.
     * Only setTopMode(false) clears it.
     */
    public boolean progressFinished;
    /**
     * Largest minimum heat among the bound lottery's rewards. It is zero while no lottery is
     * bound, which makes updateProgress return at once.
     */
    public long maxMinHeat;
    /**
     * Headline passed in the launching intent. It may be null, and onUserClick then does nothing.
     */
    public HeadlineEntity headlineEntity;
    /**
     * Lottery period currently shown. It is non-null only between bindLottery and
     * setTopMode(false), and the countdown, the rule link and expression sending depend on it.
     */
    public HeadlineLotteryEntity lotteryEntity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_headline);
        // Views must be bound before initViews and init run, because both use the bound fields
        // right away.
        ButterKnife.bind(this);
        ImmersionBar.with(this).statusBarDarkFont(true).transparentStatusBar().init();
        initViews();
        init();
        initClicks();
    }

    @Override
    public void initViews() {
        upDrawable = ResourceUtils.getDrawable(R.drawable.icon_headline_up);
        // Gives each arrow a bound equal to its minimum size so it shows up when passed to
        // setCompoundDrawables in zoom.
        upDrawable.setBounds(0, 0, upDrawable.getMinimumWidth(), upDrawable.getMinimumHeight());
        downDrawable = ResourceUtils.getDrawable(R.drawable.icon_headline_down);
        downDrawable.setBounds(0, 0, downDrawable.getMinimumWidth(), downDrawable.getMinimumHeight());

        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mTopView.getLayoutParams();
        // onCreate makes the status bar transparent, so the top bar is pushed down by the status
        // bar height to stay out from under it.
        layoutParams.topMargin = XAppUtils.getStatusBarHeight(mContext);
        FrameLayout.LayoutParams noticeParams = (FrameLayout.LayoutParams) mHeadlineNoticeLayout.getLayoutParams();
        // Places the notice strip 60dp below the status bar, under the top bar.
        noticeParams.topMargin = XAppUtils.getStatusBarHeight(mContext) + XDpUtil.dp2px(60);
        mRecyclerView.setLayoutManager(new CustomLinearLayoutManager(this));
        (chatAdapter = new ChatGroupAdapter(mContext, false, null) {
            @Override
            public void onGameShareClick(int position, GameShareImMsg msg) {
                ModuleHelper.openGameHall(HeadlineActivity.this.mContext, msg.getParams());
            }

            @Override
            public void onAvatarClick(int position, String userId) {
                UserActivity.launchUserActivity(HeadlineActivity.this.mContext, userId);
            }
        }).setDiffCallback(new DiffUtil.ItemCallback<ChatMessage>() {
            @Override
            public boolean areItemsTheSame(@NonNull ChatMessage oldChatMessage, @NonNull ChatMessage newChatMessage) {
                // Row identity is the msgId. Each message gets a fresh random UUID when built, so
                // two messages with the same text are still separate rows.
                return oldChatMessage.getMsgId().equals(newChatMessage.getMsgId());
            }

            @Override
            public boolean areContentsTheSame(@NonNull ChatMessage oldChatMessage, @NonNull ChatMessage newChatMessage) {
                // Contents match only when both messages serialize to the same JSON, so any change
                // to any field redraws the row.
                return XJSONUtils.toJson(oldChatMessage).equals(XJSONUtils.toJson(newChatMessage));
            }
        });
        mRecyclerView.setAdapter(chatAdapter);
        // A tap on any child view of a row opens the profile of that row's sender.
        chatAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                ChatMessage chatMessage = (ChatMessage) adapter.getItem(position);
                UserActivity.launchUserActivity(mContext, chatMessage.getUserId());
            }
        });
        chatAdapter.setAnimationEnable(true);
        chatAdapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.SlideInBottom);
        // Keeps up to 20 off-screen rows cached and turns on the high-quality drawing cache,
        // trading memory for smoother scrolling through the chat.
        mRecyclerView.setItemViewCacheSize(20);
        mRecyclerView.setDrawingCacheEnabled(true);
        mRecyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        registerKeyboardListener();
        // Starts in normal mode. This also clears any lottery state, before init asks the server
        // for a lottery.
        setTopMode(false);
    }

    @Override
    public void init() {
        // The extra may be absent, which leaves headlineEntity null.
        headlineEntity = (HeadlineEntity) getIntent().getSerializableExtra("HEADLINE_INFO");
        user = GreenDaoManager.getInstance().getUserDao();
        // The banner is filled only when a sender id exists. Otherwise it keeps its layout
        // defaults until a top message or a lottery winner arrives.
        if (headlineEntity != null && !TextUtils.isEmpty(headlineEntity.getSenderId())) {
            ImageLoader.loadAuto(headlineEntity.getSenderUserAvatar(), mHeadlineAvatar, ImageLoader.centerCropResOptions(R.mipmap.ic_launcher));
            mHeadlineName.setText(headlineEntity.getSenderUserName());
            mHeadlineMsg.setText(headlineEntity.getMsgContent());
        }
        mInputLayout.setMessageHandler(messageHandler);
        // Shows cached messages before the lottery request, so the chat list is filled even if
        // that request fails.
        addMessages(LiveMessageCache.instance.getMessages());
        // Passes no config or period id. Only a successful reply with data switches the screen
        // into top mode.
        fetchLottery(null, null);
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public void initClicks() {
        // Returns false so the list still gets the touch and scrolls, while any touch also closes
        // the keyboard and the input panel.
        mRecyclerView.setOnTouchListener((view, motionEvent) -> {
            XKeyboardUtil.hideKeyboard(mActivity);
            mInputLayout.keyBoardHide();
            return false;
        });
        mView.setOnClickListener(this::hideKeyboard);
    }

    @OnClick(R.id.headline_back)
    public void back() {
        this.onBackPressed();
    }

    @OnClick(R.id.headline_user)
    public void onUserClick() {
        // With no headline from the intent there is no sender to open.
        if (headlineEntity == null) {
            return;
        }
        UserActivity.launchUserActivity(mContext, headlineEntity.getSenderId());
    }

    @OnClick(R.id.headline_grab)
    public void onGrab() {
        showGrabDialog();
    }

    @OnClick(R.id.headline_rule)
    public void rule() {
        // The rule page needs the activity id from the bound lottery, so the tap is ignored while
        // none is bound.
        if (lotteryEntity == null) {
            return;
        }
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("url", Constants.Html.HTML_HEADLINE_RULE + "?activityId=" + lotteryEntity.getActivityId());
        intent.putExtra("title", getString(R.string.activity_rule));
        startActivity(intent);
    }

    @OnClick(R.id.headline_top_zoom)
    public void zoom() {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mProgressView.getLayoutParams();
        // A visible prize row means the panel is expanded. Collapsing pulls the progress view up
        // by 22dp and hides the prizes and thresholds, while expanding uses a 40dp pull and shows
        // them again.
        if (mPrizeView.getVisibility() == View.VISIBLE) {
            layoutParams.topMargin = -XDpUtil.dp2px(22);
            mBgView.setBackgroundResource(R.drawable.bg_headline_top_zoom);
            mProgressNumber.setVisibility(View.GONE);
            mPrizeView.setVisibility(View.GONE);
            mZoom.setText(getString(R.string.unfold));
            mZoom.setCompoundDrawables(null, null, downDrawable, null);
        } else {
            layoutParams.topMargin = -XDpUtil.dp2px(40);
            mBgView.setBackgroundResource(R.drawable.bg_headline_top);
            mProgressNumber.setVisibility(View.VISIBLE);
            mPrizeView.setVisibility(View.VISIBLE);
            mZoom.setText(getString(R.string.pack_up));
            mZoom.setCompoundDrawables(null, null, upDrawable, null);
        }
        // Jumps to the last row, because the panel height change moves the list.
        mRecyclerView.scrollToPosition(chatAdapter.getItemCount() - 1);
    }

    @Override
    public void onResume() {
        super.onResume();
        mHeadlineNoticeLayout.resume();
        // Restarts the countdown that onPause stopped, but only while a lottery is bound, since
        // the runnable reads lotteryEntity.
        if (lotteryEntity != null) {
            BackgroundTasks.getInstance().runOnUiThread(countdownRunnable);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        mHeadlineNoticeLayout.hide();
        // Stops the one-second reposting so the countdown does not tick while the screen is
        // paused.
        if (lotteryEntity != null) {
            BackgroundTasks.getInstance().removeCallbacks(countdownRunnable);
        }
    }

    private void hideKeyboard(View view) {
        XKeyboardUtil.hideKeyboard(mActivity);
        mInputLayout.keyBoardHide();
    }

    /**
     * Updates the remaining-time text and reposts itself every 1000 ms. The chain ends once the
     * period end time has passed, or when a caller removes it.
     */
    public Runnable countdownRunnable = new Runnable() {
        @Override
        public void run() {
            // Remaining time is the period end time minus the current time, in milliseconds. Zero
            // still counts as running, so one more tick is drawn at the end.
            long overTime = lotteryEntity.getOverTime() - System.currentTimeMillis();
            if (overTime >= 0) {
                mTime.setText(XDateUtils.formatSecondsToTime(overTime));
                BackgroundTasks.getInstance().postDelayed(countdownRunnable, 1000);
            } else {
                // Removes any pending copy so that no stray post keeps running after expiry.
                BackgroundTasks.getInstance().removeCallbacks(countdownRunnable);
            }
        }
    };

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGameShareEvent(Event.GameShareEvent event) {
        MsgPacket<GameShareImMsg> msgPacket = event.getGameShareImMsg();
        ChatMessage chatMessage = new ChatMessage(msgPacket.getMsg().getType(), String.valueOf(msgPacket.getSenderId()), msgPacket.getSenderProfile().getUserName(), msgPacket.getSenderProfile().getUserAvatar(), null);
        // Marks the row as the user's own when the sender id matches the local user's id.
        chatMessage.setSelf(msgPacket.getSenderId() == Long.valueOf(user.getUserId()));
        // The top and headline-top flags come from the packet's type string, using the same type
        // strings as the event branches below.
        chatMessage.setTop(chatMessage.getType().equals("headline:msg:top"));
        chatMessage.setHeadlineTop(chatMessage.getType().equals("headline:lottery:participate"));
        chatMessage.setOfficial(msgPacket.getSenderProfile().getUserRole() == Constants.RtcRoomRole.OFFICIAL);
        chatMessage.setMsgId(UUID.randomUUID().toString());
        chatMessage.setGame(msgPacket.getMsg());
        chatAdapter.getDiffer().addData(chatMessage);
        mRecyclerView.scrollToPosition(chatAdapter.getItemCount() - 1);
    }

    @SuppressLint("CheckResult")
    @Override
    public void onXEventMainThread(XEvent event) {
        super.onXEventMainThread(event);
        // Text and expression events carry raw JSON. It is parsed on an I/O thread, and the row is
        // added back on the main thread because the adapter must only be changed there.
        if (event.eventType.equals("headline:msg:text")
                || event.eventType.equals("headline:facial:expression")) {
            Observable.just((String) event.eventObject)
                    .map(new Function<String, ChatMessage>() {
                        @Override
                        public ChatMessage apply(String s) throws Exception {
                            Type type = new TypeToken<MsgPacket<LiveTextMsg>>() {
                            }.getType();
                            // The TypeToken keeps the generic LiveTextMsg type so the JSON parser
                            // builds the right payload class.
                            MsgPacket<LiveTextMsg> msgPacket = (MsgPacket<LiveTextMsg>) XJSONUtils.fromJson((String) event.eventObject, type);
                            ChatMessage chatMessage = new ChatMessage(msgPacket.getMsg().getType(), String.valueOf(msgPacket.getSenderId()), msgPacket.getSenderProfile().getUserName(), msgPacket.getSenderProfile().getUserAvatar(), msgPacket.getMsg().getText());
                            if (msgPacket.getSenderId() == Long.valueOf(user.getUserId()))
                                chatMessage.setSelf(true);
                            chatMessage.setOfficial(msgPacket.getSenderProfile().getUserRole() == Constants.RtcRoomRole.OFFICIAL);
                            chatMessage.setMsgId(UUID.randomUUID().toString());
                            return chatMessage;
                        }
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<ChatMessage>() {
                        @Override
                        public void accept(ChatMessage chatMessage) throws Exception {
                            // Scrolls toward the new last row once it is added.
                            chatAdapter.getDiffer().addData(chatMessage);
                            mRecyclerView.smoothScrollToPosition(chatAdapter.getItemCount());
                        }
                    });
        } else if (event.eventType.equals("headline:msg:top")) {
            // For a top message the event object is an already-parsed packet. It replaces the
            // banner with this sender and content.
            MsgPacket<HeadlingMsg> msgPacket = (MsgPacket<HeadlingMsg>) event.eventObject;
            ImageLoader.loadAuto(msgPacket.getSenderProfile().getUserAvatar(), mHeadlineAvatar, ImageLoader.centerCropResOptions(R.mipmap.ic_launcher));
            mHeadlineName.setText(msgPacket.getSenderProfile().getUserName());
            mHeadlineMsg.setText(msgPacket.getMsg().getMsgContent());

            // The same top message is also added to the list, flagged as top.
            ChatMessage chatMessage = new ChatMessage(msgPacket.getMsg().getType(), String.valueOf(msgPacket.getSenderId()), msgPacket.getSenderProfile().getUserName(), msgPacket.getSenderProfile().getUserAvatar(), msgPacket.getMsg().getMsgContent());
            chatMessage.setSelf(msgPacket.getSenderId() == Long.valueOf(user.getUserId()));
            chatMessage.setTop(true);
            chatMessage.setOfficial(msgPacket.getSenderProfile().getUserRole() == Constants.RtcRoomRole.OFFICIAL);
            chatMessage.setMsgId(UUID.randomUUID().toString());
            chatAdapter.getDiffer().addData(chatMessage);
            mRecyclerView.smoothScrollToPosition(chatAdapter.getItemCount());
        } else if (event.eventType.equals("headline:lottery:period:status")) {
            // A status of 1 means a period has opened, so its lottery is fetched and bound, which
            // enters top mode. Any other status leaves top mode.
            MsgPacket<HeadlineLotteryStatusMsg> msgPacket = (MsgPacket<HeadlineLotteryStatusMsg>) event.eventObject;
            if (msgPacket.getMsg().getPeriodStatus() == 1) {
                fetchLottery(msgPacket.getMsg().getConfigId(), msgPacket.getMsg().getPeriodId());
            } else {
                setTopMode(false);
                // Only when the closed period names a winner are the banner and the notice strip
                // updated with the winner and the headline content.
                if (msgPacket.getMsg().getWinner() != null) {
                    ImageLoader.loadAuto(msgPacket.getMsg().getWinner().getUserAvatar(), mHeadlineAvatar, ImageLoader.centerCropResOptions(R.mipmap.ic_launcher));
                    mHeadlineName.setText(msgPacket.getMsg().getWinner().getUserName());
                    mHeadlineMsg.setText(msgPacket.getMsg().getHeadlineContent());
                    mHeadlineNoticeLayout.addMessage((HeadlineLotteryStatusMsg) msgPacket.getMsg());
                }
            }
        } else if (event.eventType.equals("headline:lottery:participate")) {
            // Builds a headline-top row for a lottery entry. The work runs on an I/O thread and
            // the row is added on the main thread, as in the text branch.
            Observable.just((MsgPacket<HeadlineLotteryParticipateMsg>) event.eventObject)
                    .map(new Function<MsgPacket<HeadlineLotteryParticipateMsg>, ChatMessage>() {
                        @Override
                        public ChatMessage apply(MsgPacket<HeadlineLotteryParticipateMsg> s) throws Exception {
                            MsgPacket<HeadlineLotteryParticipateMsg> msgPacket = (MsgPacket<HeadlineLotteryParticipateMsg>) event.eventObject;
                            ChatMessage chatMessage = new ChatMessage(msgPacket.getMsg().getType(), String.valueOf(msgPacket.getSenderId()), msgPacket.getSenderProfile().getUserName(), msgPacket.getSenderProfile().getUserAvatar(), msgPacket.getMsg().getContent());
                            chatMessage.setSelf(msgPacket.getSenderId() == Long.valueOf(user.getUserId()));
                            chatMessage.setHeadlineTop(true);
                            chatMessage.setMsgId(UUID.randomUUID().toString());
                            chatMessage.setOfficial(msgPacket.getSenderProfile().getUserRole() == Constants.RtcRoomRole.OFFICIAL);
                            return chatMessage;
                        }
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<ChatMessage>() {
                        @Override
                        public void accept(ChatMessage chatMessage) throws Exception {
                            chatAdapter.getDiffer().addData(chatMessage);
                            mRecyclerView.smoothScrollToPosition(chatAdapter.getItemCount());
                        }
                    });
        } else if (event.eventType.equals("headline:lottery:heat:change")) {
            // Heat events carry a long, which is passed straight to the progress bar.
            updateProgress((long) event.eventObject);
        }
    }

    /**
     * Handles sends from the input bar. Plain text goes to the chat room, and expression text is
     * sent as a paid lottery entry.
     */
    public InputLayout.MessageHandler messageHandler = new InputLayout.MessageHandler() {

        @Override
        public void sendText(String text, boolean isExpression) {
            if (TextUtils.isEmpty(text)) {
                return;
            }
            // Allows at most one send per second and shows a toast for the blocked attempt.
            if (XOnClickListener.isFastOneSecondClick()) {
                XToast.showToast(getString(R.string.sending_frequency_one_per_second));
                return;
            }
            // Send stays disabled until the request callbacks turn it back on, which stops
            // duplicate sends.
            mInputLayout.setSendEnable(false);
            if (isExpression) {
                // Uses the bound lottery's config and period ids, so this path expects a lottery
                // to be bound.
                participateLottery(lotteryEntity.getConfigId(), lotteryEntity.getPeriodId(), text);
            } else {
                sendChatMessage(text, isExpression);
            }
        }

        @Override
        public void showMore() {
            mRecyclerView.smoothScrollToPosition(chatAdapter.getItemCount());
        }

        @Override
        public void showGift() {

        }
    };

    /**
     * Requests the lottery activity for the given ids. Only a successful reply with data reaches
     * bindLottery, and errors are dropped without changing the screen.
     */
    public final void fetchLottery(String configId, String periodId) {
        ActivityApi activityApi = ApiClient.createService(ActivityApi.class);
        RequestHelper.request(mContext, activityApi.getHeadlineLotteryActivity(configId, periodId))
                .subscribe(new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity<HeadlineLotteryEntity>>() {
                    @Override
                    public void onNext(ResultEntity<HeadlineLotteryEntity> resultEntity) {
                        if (resultEntity.isSuccess() && resultEntity.getData() != null) {
                            bindLottery(resultEntity.getData());
                        }
                    }

                    @Override
                    public void error(Throwable e) {

                    }
                }, false));
    }

    /**
     * Sends a lottery entry with the given text. Both the reply and the error path turn send back
     * on, and only a successful reply clears the input.
     */
    public final void participateLottery(String configId, String periodId, String content) {
        ActivityApi activityApi = ApiClient.createService(ActivityApi.class);
        RequestHelper.request(mContext, activityApi.goHeadlineLotteryActivity(configId, periodId, content))
                .subscribe(new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity<BalanceEntity>>() {
                    @Override
                    public void onNext(ResultEntity<BalanceEntity> resultEntity) {
                        mInputLayout.setSendEnable(true);
                        if (resultEntity.isSuccess()) {
                            mInputLayout.setEditText("");
                            // A negative returned balance means the user could not pay. A dialog
                            // then offers a recharge, and its confirm button closes it and opens
                            // RechargeActivity.
                            if (resultEntity.getData().getBalance() < 0) {
                                MainDialogUtils.buildStyledDialog(mContext,
                                        getString(R.string.little_money_little),
                                        "", getString(R.string.recharge_now), ResourceUtils.getColor(x.lib.R.color.md_white_1000),
                                        R.drawable.btn_login,
                                        (dialog) -> {
                                            gotoRecharge(dialog);
                                        },
                                        getString(R.string.cancel),
                                        ResourceUtils.getColor(x.lib.R.color.txt_303),
                                        R.drawable.shape_f7f7fa_c20,
                                        null)
                                        .show();

                            } else {
                                // On a paid entry, the returned balance is saved as the local
                                // user's coin count.
                                User userDao = GreenDaoManager.getInstance().getUserDao();
                                userDao.setCoin(resultEntity.getData().getBalance());
                                GreenDaoManager.getInstance().updateUser(userDao);
                            }
                        } else {
                            XToast.showToast(resultEntity.getMsg());
                        }
                    }

                    @Override
                    public void error(Throwable e) {
                        mInputLayout.setSendEnable(true);
                    }

                    private void gotoRecharge(MainDialog dialog) {
                        dialog.dismiss();
                        Intent intent = new Intent(mContext, RechargeActivity.class);
                        startActivity(intent);
                    }
                }));
    }

    /**
     * Sends a paid headline from the grab dialog. It follows the same balance handling as
     * participateLottery, but does not touch the input bar and shows a success toast.
     */
    public final void sendHeadline(String content) {
        HeadlineApi headlineApi = ApiClient.createService(HeadlineApi.class);
        RequestHelper.request(mContext, headlineApi.sendHeadline(content))
                .subscribe(new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity<BalanceEntity>>() {
                    @Override
                    public void onNext(ResultEntity<BalanceEntity> resultEntity) {
                        if (resultEntity.isSuccess()) {
                            // Returns after the recharge dialog, so a failed payment neither
                            // updates the stored coins nor shows the success toast.
                            if (resultEntity.getData().getBalance() < 0) {
                                MainDialogUtils.buildStyledDialog(mContext,
                                        getString(R.string.little_money_little),
                                        "", getString(R.string.recharge_now), ResourceUtils.getColor(x.lib.R.color.md_white_1000),
                                        R.drawable.btn_login,
                                        (dialog -> gotoRecharge(dialog)),
                                        getString(R.string.cancel),
                                        ResourceUtils.getColor(x.lib.R.color.txt_303),
                                        R.drawable.shape_f7f7fa_c20,
                                        null
                                )
                                        .show();
                                return;
                            }
                            // Saves the returned balance to the local user record before
                            // confirming success.
                            User userDao = GreenDaoManager.getInstance().getUserDao();
                            userDao.setCoin(resultEntity.getData().getBalance());
                            GreenDaoManager.getInstance().updateUser(userDao);

                            XToast.showToastImage(getString(R.string.headline_send_success), R.drawable.icon_toast_success);
                        } else {
                            XToast.showToast(resultEntity.getMsg());
                        }
                    }

                    private void gotoRecharge(MainDialog dialog) {
                        dialog.dismiss();
                        Intent intent = new Intent(mContext, RechargeActivity.class);
                        startActivity(intent);
                    }

                    @Override
                    public void error(Throwable e) {
                    }
                }));
    }

    /**
     * Converts cached packets into chat rows using the same flag rules as live messages, then
     * shows the newest end of the list.
     */
    public final void addMessages(List<MsgPacket<LiveTextMsg>> messages) {
        for (MsgPacket<LiveTextMsg> msgPacket : messages) {
            ChatMessage chatMessage = new ChatMessage(msgPacket.getMsg().getType(), String.valueOf(msgPacket.getSenderId()), msgPacket.getSenderProfile().getUserName(), msgPacket.getSenderProfile().getUserAvatar(), msgPacket.getMsg().getText());
            chatMessage.setSelf(msgPacket.getSenderId() == Long.valueOf(user.getUserId()));
            chatMessage.setTop(chatMessage.getType().equals("headline:msg:top"));
            chatMessage.setHeadlineTop(chatMessage.getType().equals("headline:lottery:participate"));
            chatMessage.setOfficial(msgPacket.getSenderProfile().getUserRole() == Constants.RtcRoomRole.OFFICIAL);
            chatMessage.setMsgId(UUID.randomUUID().toString());
            // Only game-share packets carry a game payload to attach.
            if (msgPacket.getMsg().getType().equals("game:share")) {
                chatMessage.setGame(msgPacket.getMsg().get_game());
            }
            // Each row is inserted at index 0, so the last packet in the list ends up first on
            // screen. For example, packets A, B, C are shown as C, B, A.
            chatAdapter.getDiffer().addData(0, chatMessage);
        }
        mRecyclerView.scrollToPosition(chatAdapter.getItemCount() - 1);
    }

    /**
     * Builds a text or expression packet from the local user, sends it to the chat room, and on
     * success passes it back through the same path as incoming text.
     */
    public final void sendChatMessage(String content, boolean isExpression) {
        // Empty content shows a hint and turns send back on, because sendText has already disabled
        // it.
        if (TextUtils.isEmpty(content)) {
            XToast.showToast(R.string.message_empty_hint);
            mInputLayout.setSendEnable(true);
            return;
        }

        MsgPacket<LiveTextMsg> msgPacket = new MsgPacket();
        LiveTextMsg liveTextMsg = new LiveTextMsg(content);
        liveTextMsg.setType(isExpression ? "headline:facial:expression" : "headline:msg:text");
        msgPacket.setMsg(liveTextMsg);
        msgPacket.setSenderId(Long.valueOf(user.getUserId()));
        // Sends with target and chat room id "0", the same value passed to sendChatMessageRoom
        // below.
        msgPacket.setTargetId("0");

        LiveUserProfile liveUserProfile = new LiveUserProfile();
        liveUserProfile.setUserId(user.getUserId());
        liveUserProfile.setUserName(user.getNickName());
        liveUserProfile.setUserAvatar(user.getAvatar());

        // Sets the official role only when the user's official flag is 1. Otherwise the profile
        // keeps its default role.
        if (user.getIsOfficial() == 1) {
            liveUserProfile.setUserRole(Constants.RtcRoomRole.OFFICIAL);
        }

        msgPacket.setSenderProfile(liveUserProfile);

        String json = XJSONUtils.toJson(msgPacket);
        // The plain content and the full JSON packet are both handed to the IM manager.
        ImManager.getInstance().sendChatRoomMessage("0", content, json, new IRongCallback.ISendMessageCallback() {
            @Override
            public void onAttached(Message message) {
            }

            @Override
            public void onSuccess(Message message) {
                mInputLayout.setSendEnable(true);
                // Caches the sent packet and posts its JSON as a headline text event, the form
                // that onXEventMainThread parses for text rows.
                LiveMessageCache.instance.addMessage(msgPacket);
                EventBus.getDefault().post(new XEvent("headline:msg:text", json));
                mInputLayout.setEditText("");
            }

            @Override
            public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                // A failed send only turns send back on and keeps the typed text.
                mInputLayout.setSendEnable(true);
            }
        });
    }

    /**
     * Draws the heat bar by dimming prizes that are not reached and sizing a cover over the
     * unreached part of the bar. Prize and threshold children are built in bindLottery in reward
     * order, so child i matches reward i.
     */
    public final void updateProgress(long heat) {
        // Returns with no lottery bound (maxMinHeat is 0) or once the top prize has already been
        // reached.
        if (progressFinished || maxMinHeat == 0) {
            return;
        }
        // With no reward list the bar shows the full fire animation and no cover.
        if (lotteryEntity == null || lotteryEntity.getRewardItems() == null || lotteryEntity.getRewardItems().isEmpty()) {
            loadSvga("anim/progress_fire.svga");
            mProgressCover.setVisibility(View.GONE);
            return;
        }

        // Sets each prize and threshold label to half opacity when heat is below that reward's
        // minimum, and to full opacity when it is reached.
        for (RewardEntity rewardEntity : lotteryEntity.getRewardItems()) {
            mPrizeView.getChildAt(lotteryEntity.getRewardItems().indexOf(rewardEntity)).setAlpha(heat < rewardEntity.getMinHeat() ? 0.5f : 1);
            mProgressNumber.getChildAt(lotteryEntity.getRewardItems().indexOf(rewardEntity)).setAlpha(heat < rewardEntity.getMinHeat() ? 0.5f : 1);
        }

        // Reaching the largest minimum fills the bar, switches to the fire animation and
        // highlights only the last prize. The bar then freezes through progressFinished.
        if (heat >= maxMinHeat) {
            progressFinished = true;
            loadSvga("anim/progress_fire.svga");
            mProgressCover.setVisibility(View.GONE);
            for (int i = 0; i < mPrizeView.getChildCount(); i++) {
                mPrizeView.getChildAt(i).setAlpha(i == mPrizeView.getChildCount() - 1 ? 1 : 0.5f);
                mProgressNumber.getChildAt(i).setAlpha(i == mPrizeView.getChildCount() - 1 ? 1 : 0.5f);
            }
            return;
        }

        // Below the top prize the plain progress animation plays under a visible cover.
        loadSvga("anim/progress.svga");
        mProgressCover.setVisibility(View.VISIBLE);

        int screenWidth = XAppUtils.getScreenWidth(mContext);
        // Each reward gets an equal share of the screen width. For example, 1080 px with three
        // rewards gives 360 px each.
        int itemWidth = screenWidth / lotteryEntity.getRewardItems().size();
        int equal = 0;

        // find the reward range the current heat falls into
        int index = 0;
        // With minimums 100, 200 and 300, heat 150 matches i=0, giving index=1 and equal=0. Heat
        // 200 matches i=1, giving index=2 and equal=1. Heat below 100 matches nothing and keeps
        // index=0.
        for (int i = 0; i < lotteryEntity.getRewardItems().size() - 1; i++) {
            RewardEntity rewardEntity1 = lotteryEntity.getRewardItems().get(i);
            RewardEntity rewardEntity2 = lotteryEntity.getRewardItems().get(i + 1);
            if (heat >= rewardEntity1.getMinHeat() && heat < rewardEntity2.getMinHeat()) {
                equal = heat == rewardEntity1.getMinHeat() ? 1 : 0;
                index = i + 1;
            }
        }

        // Highlights only the reward at index-1, which is the highest reward reached. When index
        // is 0, every prize stays dimmed.
        for (int i = 0; i < mPrizeView.getChildCount(); i++) {
            mPrizeView.getChildAt(i).setAlpha(i == index - 1 ? 1 : 0.5f);
            mProgressNumber.getChildAt(i).setAlpha(i == index - 1 ? 1 : 0.5f);
        }

        // the cover hides the part of the progress bar that has not been reached yet
        int left = 0;
        if (equal == 0) {
            RewardEntity rewardEntity = lotteryEntity.getRewardItems().get(index);
            long minHeat = index <= 0 ? 0 : lotteryEntity.getRewardItems().get(index - 1).getMinHeat();
            long temp = Math.abs(rewardEntity.getMinHeat() - heat);
            // Heat 150 with the next minimum 200 and the previous minimum 100 gives temp=50 and
            // per=360*50/100=180, so left=180. With index 0 the previous minimum counts as 0.
            int per = (int) (itemWidth * temp / (rewardEntity.getMinHeat() - minHeat));
            left = itemWidth - per;
        }

        // Heat 150 gives margin=1*360-180+180+16dp, which is 360px plus 16dp. Heat 0 uses a fixed
        // 42dp margin instead.
        int margin = heat == 0 ? XDpUtil.dp2px(42) : index * itemWidth - itemWidth / 2 + left + XDpUtil.dp2px(16);

        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mProgressCover.getLayoutParams();
        // The cover spans from the margin to the screen edge. For example, 1080 minus (360px plus
        // 16dp) leaves the unreached part covered.
        layoutParams.width = screenWidth - margin;
        mProgressCover.setLayoutParams(layoutParams);
    }

    /**
     * Loads an SVGA animation from the app's assets and plays it in the progress view. Load errors
     * are ignored and the current animation stays on screen.
     */
    public final void loadSvga(String asset) {
        SvgaLoader.instance.loadAsset(asset, new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(@NotNull SVGAVideoEntity logoDrawable) {
                SVGADrawable drawable = new SVGADrawable(logoDrawable);
                mProgressSvga.setImageDrawable(drawable);
                mProgressSvga.startAnimation();
            }

            @Override
            public void onError() {
            }
        });
    }

    /**
     * Switches the whole screen between normal mode and lottery top mode, changing the status bar,
     * colors, title and visible panels to match.
     */
    public final void setTopMode(boolean set) {
        if (!set) {
            progressFinished = false;
        }
        // Top mode uses a dark background, so it switches the status bar to light icons.
        ImmersionBar.with(this).statusBarDarkFont(!set).transparentStatusBar().init();
        mBgView.setBackgroundResource(set ? R.drawable.bg_headline_top : R.color.translucent);
        mTitle.setText(set ? getString(R.string.headline_grab) : getString(R.string.details));
        mTitle.setTextColor(ResourceUtils.getColor(set ? x.lib.R.color.md_white_1000 : x.lib.R.color.txt_333));
        mBack.setImageResource(set ? R.drawable.icon_back_white : R.drawable.icon_back);
        mTopView.setBackgroundResource(!set ? x.lib.R.color.md_white_1000 : R.color.translucent);

        mZoom.setVisibility(set ? View.VISIBLE : View.GONE);
        mGrab.setVisibility(set ? View.GONE : View.VISIBLE);
        mTime.setVisibility(set ? View.VISIBLE : View.GONE);
        mRule.setVisibility(set ? View.VISIBLE : View.GONE);
        mNumber.setVisibility(set ? View.VISIBLE : View.GONE);
        mModeNormalView.setVisibility(set ? View.GONE : View.VISIBLE);
        mModeTopView.setVisibility(set ? View.VISIBLE : View.GONE);
        // Tells the input bar which mode it is in.
        mInputLayout.setMode(set);

        ConstraintLayout.LayoutParams spaceParams = (ConstraintLayout.LayoutParams) this.mSpace.getLayoutParams();
        // Top mode adds a 44dp bottom margin to the space view.
        spaceParams.bottomMargin = set ? XDpUtil.dp2px(44) : 0;

        mRecyclerView.smoothScrollToPosition(chatAdapter.getItemCount());

        // Leaving top mode drops the lottery, stops the countdown, removes the prize and threshold
        // views, and zeroes maxMinHeat, which disables updateProgress until the next bindLottery.
        if (!set) {
            lotteryEntity = null;
            mNumber.setText("");
            BackgroundTasks.getInstance().removeCallbacks(countdownRunnable);
            mPrizeView.removeAllViews();
            mProgressNumber.removeAllViews();
            maxMinHeat = 0;
            mProgressSvga.stopAnimation();
        }
    }

    /**
     * Stores the lottery, enters top mode, starts the countdown, rebuilds one prize view and one
     * threshold label per reward, then draws the bar for the current heat.
     */
    public final void bindLottery(HeadlineLotteryEntity headlineLotteryEntity) {
        this.lotteryEntity = headlineLotteryEntity;
        setTopMode(true);
        // Set after setTopMode(true) so the activity name replaces the generic top-mode title.
        this.mTitle.setText(headlineLotteryEntity.getActivityName());
        this.mNumber.setText(getString(R.string.headline_period_number, String.valueOf(headlineLotteryEntity.getPeriodId())));
        this.mInputLayout.setHeadlinePrice(headlineLotteryEntity.getPrice(), headlineLotteryEntity.getPriceType());

        // Starts the countdown right away. The runnable keeps reposting itself until the period
        // ends.
        BackgroundTasks.getInstance().runOnUiThread(countdownRunnable);
        mPrizeView.removeAllViews();
        mProgressNumber.removeAllViews();
        for (RewardEntity rewardEntity : headlineLotteryEntity.getRewardItems()) {
            // Keeps the largest minimum heat seen since the last setTopMode(false), which marks
            // the end of the bar.
            if (rewardEntity.getMinHeat() > maxMinHeat) {
                maxMinHeat = rewardEntity.getMinHeat();
            }
            IncludeHeadlinePrize include = new IncludeHeadlinePrize(mContext, R.layout.include_headline_prize);
            include.setPrizeInfo(rewardEntity.getRewardImage(), rewardEntity.getRewardName(), rewardEntity.getRewardValue());
            // Width 0 with weight 1 gives every reward an equal column. The same params on the
            // threshold label keep both rows aligned with the equal shares used in updateProgress.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.weight = 1;
            include.getView().setLayoutParams(layoutParams);
            mPrizeView.addView(include.getView());

            TextView textView = new TextView(mContext);
            textView.setGravity(Gravity.CENTER);
            textView.setText(String.valueOf(rewardEntity.getMinHeat()));
            textView.setTextColor(ResourceUtils.getColor(x.lib.R.color.md_white_1000));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
            textView.setLayoutParams(layoutParams);
            mProgressNumber.addView(textView);
        }

        // Draws the bar only after the views exist, because updateProgress addresses them by
        // index.
        updateProgress(headlineLotteryEntity.getHeat());
    }

    /**
     * Opens the headline input dialog. A non-empty entry is sent as a paid headline, and the
     * keyboard is closed on submit and on dismiss.
     */
    public final void showGrabDialog() {
        Dialog dialog = new HeadlineInputDialog(this) {
            @Override
            public void input(String content) {
                XKeyboardUtil.hideKeyboard(mActivity);
                if (!TextUtils.isEmpty(content)) {
                    sendHeadline(content);
                }
            }
        };
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                dialogInterface.dismiss();
                XKeyboardUtil.hideKeyboard(mActivity);
            }
        });
        dialog.show();
    }

    /**
     * Moves the input bar above the soft keyboard by using the keyboard height as its bottom
     * margin, then resets it to 0 on hide. Both cases scroll the list toward its end.
     */
    public final void registerKeyboardListener() {
        KeyboardObserver.attach(mActivity, new KeyboardObserver.KeyboardListener() {
            @Override
            public void keyBoardShow(int height) {
                XLog.v("keyBoardShow.height: " + height);
                mInputLayout.keyBoardShow();
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mInputLayout.getLayoutParams();
                // The margin equals the reported keyboard height. For example, 800 lifts the input
                // bar 800 px.
                layoutParams.bottomMargin = height;
                mInputLayout.setLayoutParams(layoutParams);
                mRecyclerView.smoothScrollToPosition(chatAdapter.getItemCount());
            }

            @Override
            public void keyBoardHide(int height) {
                XLog.v("keyBoardHide.height: " + height);
                mInputLayout.keyBoardHide();
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mInputLayout.getLayoutParams();
                layoutParams.bottomMargin = 0;
                mInputLayout.setLayoutParams(layoutParams);
                mRecyclerView.smoothScrollToPosition(chatAdapter.getItemCount());
            }
        });
    }
}
