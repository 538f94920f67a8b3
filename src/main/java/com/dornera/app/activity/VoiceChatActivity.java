/*
 * Runs the screen of a voice call between the current user and a peer, and renders whatever the
 * presenter sends back through the UserProfileView callbacks. The launching intent supplies the
 * call parameters, which are handed to that presenter. IM traffic arrives on the main thread as
 * XEvents: text, gift-settle and balance-remind packets become ChatMessage rows in a RecyclerView,
 * and a stop event freezes the chronometer and opens a summary dialog. State shared across these
 * paths lives in public fields; chatDetail and peerUserId stay null until showVoiceChatDetail
 * runs. onCreate calls initViews before init, so the adapter and listeners exist before the
 * presenter is created. The gift panel is a fragment shown in a frame over the screen through
 * switchFragment.
 */
package com.dornera.app.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import app.presenter.UserActionContract;
import app.presenter.UserProfileView;
import app.presenter.UserProfilePresenter;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.dornera.app.adapter.ChatGroupAdapter;
import app.common.GiftCache;
import app.common.ImManager;
import app.common.KeyboardObserver;
import app.common.MainDialogUtils;
import com.dornera.app.entity.ChatMessage;
import com.dornera.app.entity.GiftEntity;
import com.dornera.app.entity.ReportEntity;
import com.dornera.app.entity.UserEntity;
import com.dornera.app.entity.VoiceChatDetailEntity;
import com.dornera.app.entity.db.GreenDaoManager;
import com.dornera.app.entity.db.User;
import com.dornera.app.entity.message.BaseImMsg;
import com.dornera.app.entity.message.GameShareImMsg;
import com.dornera.app.entity.message.LiveTextMsg;
import com.dornera.app.entity.message.MsgPacket;
import com.dornera.app.entity.message.VoiceGiftSettleMsg;
import com.dornera.app.entity.message.VoiceStopMsg;
import com.dornera.app.helper.APIHelper;
import app.util2.ImageLoader;
import app.util2.ResourceUtils;
import com.dornera.app.widget.InputLayout;
import com.dornera.app.widget.animation.AnimationInfo;
import com.dornera.app.widget.animation.AnimationView;
import com.dornera.app.widget.dialog.MainDialog;
import com.dornera.app.widget.dialog.OptionsDialog;
import com.dornera.app.widget.dialog.TextMsgInputDialog;
import com.dornera.app.widget.dialog.VoiceChatDialogFragment;
import com.dornera.app.widget.dialog.VoiceOverDialog;
import com.dornera.app.widget.dialog.VoiceUserDialog;
import x.lib.view.recycler.CustomLinearLayoutManager;
import com.wangcheng.olive.R;

import java.util.List;
import java.util.Map;

import x.lib.eventbus.XEvent;
import x.lib.utils.XAppUtils;
import x.lib.utils.XDateUtils;
import x.lib.utils.XJSONUtils;
import x.lib.utils.XKeyboardUtil;
import x.lib.utils.XLog;
import x.lib.utils.XPermissionUtil;

/**
 * Implements UserProfileView so the presenter built in init can push results back; the anonymous
 * dialog and listener classes below read and replace the public fields.
 */
public class VoiceChatActivity extends BaseActivity implements UserProfileView {
    public VoiceUserDialog userDialog;
    public VoiceOverDialog overDialog;
    public VoiceChatDialogFragment chatDialogFragment;
    public Fragment currentFragment;
    public UserActionContract presenter;
    /**
     * Read from the "HIS_ID" extra, or null when it is absent; passed to the presenter calls and
     * to the gift panel fragment.
     */
    public String hisId;
    /**
     * Null until showVoiceChatDetail stores the presenter's result, which is why onUserClick
     * checks it first.
     */
    public VoiceChatDetailEntity chatDetail;
    /**
     * Set in showVoiceChatDetail; the stop dialog and showChatDialog read it, so before that it is
     * null.
     */
    public String peerUserId;
    public String rtcToken;
    public String rtcChannelName;
    /**
     * From "RTC_IS_RECEIVE", false when missing; it suppresses balance reminders and is passed to
     * the stop dialog to pick its content.
     */
    public boolean isReceive;

    @BindView(R.id.chat_avatar_l)
    public ImageView mAvatarL;
    @BindView(R.id.chat_name_l)
    public TextView mNameL;
    @BindView(R.id.chat_avatar_r)
    public ImageView mAvatarR;
    @BindView(R.id.chat_name_r)
    public TextView mNameR;
    @BindView(R.id.chat_voice)
    public ImageView mMacIcon;
    @BindView(R.id.chat_animation)
    public AnimationView mAnimationView;
    @BindView(R.id.chat_title)
    public TextView mTitle;
    @BindView(R.id.chat_input)
    public InputLayout mInputLayout;
    @BindView(R.id.chat_recycler)
    public RecyclerView mRecyclerView;
    @BindView(R.id.chat_frame)
    public View mChatFrame;
    @BindView(R.id.chat_time)
    public Chronometer mChronometer;
    @BindView(R.id.chat_exit)
    public ImageView mExit;

    /**
     * Starts false; flipped by onMacClick, and when true the "off" microphone icon is shown.
     */
    public boolean micMuted;
    public TextMsgInputDialog textInputDialog;
    public ChatGroupAdapter chatAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_voice_chat);
        ButterKnife.bind(this);
        // The status bar is made transparent with light icons, so initViews pushes the top
        // controls down by the status bar height.
        ImmersionBar.with(this).statusBarDarkFont(false).transparentStatusBar().init();
        initViews();
        init();
        requestRecordPermission();
    }

    @Override
    public void init() {
        // Missing string extras give null here; these fields must be read before the presenter
        // calls below, which pass them on.
        hisId = getIntent().getStringExtra("HIS_ID");
        rtcToken = getIntent().getStringExtra("RTC_TOKEN");
        rtcChannelName = getIntent().getStringExtra("RTC_CHANNEL_NAME");
        isReceive = getIntent().getBooleanExtra("RTC_IS_RECEIVE", false);
        // The activity is passed both as context and as the view that receives callbacks such as
        // showVoiceChatDetail.
        presenter = new UserProfilePresenter(this, this);
        presenter.loadAll();
        presenter.refreshWallet();
        presenter.blockUser(hisId);
        presenter.deleteItem(hisId);
        presenter.updateUserField(rtcToken, rtcChannelName);
    }

    @Override
    public void initViews() {
        // The casts assume all three views sit in a ConstraintLayout; each gets a top margin equal
        // to the status bar height so it clears the transparent bar.
        ViewGroup.MarginLayoutParams exitLayoutParams = (ConstraintLayout.LayoutParams) mExit.getLayoutParams();
        ViewGroup.MarginLayoutParams micLayoutParams = (ConstraintLayout.LayoutParams) mMacIcon.getLayoutParams();
        ViewGroup.MarginLayoutParams titleLayoutParams = (ConstraintLayout.LayoutParams) mTitle.getLayoutParams();
        exitLayoutParams.topMargin = XAppUtils.getStatusBarHeight(mContext);
        micLayoutParams.topMargin = XAppUtils.getStatusBarHeight(mContext);
        titleLayoutParams.topMargin = XAppUtils.getStatusBarHeight(mContext);
        mExit.setLayoutParams(exitLayoutParams);
        mMacIcon.setLayoutParams(micLayoutParams);
        mTitle.setLayoutParams(titleLayoutParams);
        mRecyclerView.setLayoutManager(new CustomLinearLayoutManager(this));

        // Avatar taps handled inside the adapter open the user page; game share taps do nothing on
        // this screen.
        chatAdapter = new ChatGroupAdapter(mContext, true, null) {
            @Override
            public void onAvatarClick(int position, String userId) {
                UserActivity.launchUserActivity(VoiceChatActivity.this.mContext, userId);
            }

            @Override
            public void onGameShareClick(int position, GameShareImMsg data) {

            }
        };

        mRecyclerView.setAdapter(chatAdapter);

        // Taps on either avatar of a row pass that row's sender id to presenter.setMuted with
        // false; both branches act the same.
        chatAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            ChatMessage msg = (ChatMessage) adapter.getItem(position);
            if (view.getId() == R.id.item_chat_group_avatar_l) {
                presenter.setMuted(msg.getUserId(), false);
            }

            if (view.getId() == R.id.item_chat_group_avatar_r) {
                presenter.setMuted(msg.getUserId(), false);
            }
        });

        registerKeyboardListener();
        mInputLayout.setHasGift(true);
        // Empty or null text is dropped; otherwise the field is cleared before the text goes to
        // presenter.searchUser.
        mInputLayout.setMessageHandler(new InputLayout.MessageHandler() {
            @Override
            public void sendText(String text, boolean b) {
                if (TextUtils.isEmpty(text)) {
                    return;
                }
                mInputLayout.setEditText(null);
                presenter.searchUser(text);
            }

            @Override
            public void showGift() {
                showChatDialog();
            }

            @Override
            public void showMore() {
                // Scrolling to getItemCount(), one past the last index, is the idiom used
                // throughout to reach the bottom of the list.
                mRecyclerView.smoothScrollToPosition(chatAdapter.getItemCount());
            }
        });
    }


    @SuppressLint("CheckResult")
    public final void requestRecordPermission() {
        XPermissionUtil.getRxPermission(this).requestEach(Manifest.permission.RECORD_AUDIO)
                .subscribe(result -> {
                    if (result.granted) {
                        XLog.d(this, "同意：" + result.name);
                    } else {
                        XLog.d(this, "拒绝：" + result.name);
                        // Ask again until recording is allowed, unless asking is no longer possible
                        if (result.shouldShowRequestPermissionRationale) {
                            requestRecordPermission();
                        }
                    }
                });
    }

    @OnClick(R.id.chat_exit)
    public void exit() {
        // The confirm button runs exitAfterConfirm; the other button only dismisses the dialog.
        MainDialogUtils.buildStyledDialog(mContext, getString(R.string.voice_chat_exit), null,
                getString(R.string.exit_out), ResourceUtils.getColor(x.lib.R.color.md_white_1000), R.drawable.btn_login,
                this::exitAfterConfirm, getString(R.string.exit_error), ResourceUtils.getColor(x.lib.R.color.txt_303), R.drawable.shape_f7f7fa_c20,
                MainDialog::dismiss).show();
    }

    /**
     * The dialog is dismissed before presenter.unblockUser(hisId) runs; the activity is not
     * finished here.
     */
    private void exitAfterConfirm(MainDialog dialog) {
        dialog.dismiss();
        presenter.unblockUser(hisId);
    }

    @OnClick({R.id.chat_avatar_l, R.id.chat_name_l, R.id.chat_avatar_r, R.id.chat_name_r})
    public void onUserClick(View view) {
        // The left avatar and name map to the detail's user, and the right ones to the target
        // user; taps before showVoiceChatDetail has set chatDetail are ignored.
        if (chatDetail == null) {
            return;
        }
        if (view.getId() == R.id.chat_avatar_l || view.getId() == R.id.chat_name_l) {
            presenter.setMuted(chatDetail.getUserId(), false);
        } else {
            presenter.setMuted(chatDetail.getTargetUserId(), false);
        }
    }

    @Override
    public void onBackPressed() {
        presenter.unblockUser(hisId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.onDestroy();
        if (mChronometer != null) {
            mChronometer.stop();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        mAnimationView.onResume();
    }

    @Override
    public void setFollowState(boolean isFollow) {
        if (overDialog != null && overDialog.isShowing()) {
            overDialog.setFocus(isFollow);
        }
        if (userDialog != null && userDialog.isShowing()) {
            userDialog.setFocus(isFollow);
        }
    }

    @OnClick(R.id.chat_voice)
    public void onMacClick() {
        micMuted = !micMuted;
        presenter.setDispatchMsgEnabled(micMuted);
        mMacIcon.setImageResource(micMuted ? R.drawable.icon_match_mac_off : R.drawable.icon_match_mac_on);
    }

    @Override
    public void onPause() {
        super.onPause();
        mAnimationView.onPause();
    }

    @Override
    public void showVoiceChatDetail(VoiceChatDetailEntity detail) {
        this.chatDetail = detail;

        // equals is called on the target id, so that id must not be null.
        User user = GreenDaoManager.getInstance().getUserDao();
        // The peer is whichever side of the call is not the current user
        peerUserId = detail.getTargetUserId().equals(user.getUserId()) ? detail.getUserId() : detail.getTargetUserId();

        mNameL.setText(detail.getUserName());
        ImageLoader.loadAuto(detail.getUserAvatar(), mAvatarL, ImageLoader.centerCropResOptions(R.mipmap.ic_launcher));

        mNameR.setText(detail.getTargetUserName());
        ImageLoader.loadAuto(detail.getTargetUserAvatar(), mAvatarR, ImageLoader.centerCropResOptions(R.mipmap.ic_launcher));

        // peerUserId is passed with true, unlike the false used by the avatar and name taps.
        presenter.setMuted(peerUserId, true);

        // The base is set to now, so the call timer counts from zero when the detail arrives, and
        // "%s" shows the plain elapsed time.
        mChronometer.setBase(SystemClock.elapsedRealtime());
        mChronometer.setFormat("%s");
        mChronometer.start();
    }


    @Override
    public void showLoadError() {
        finish();
        overridePendingTransition(0, x.lib.R.anim.translate_dialog_out);
    }

    @Override
    public void showUserInfo(UserEntity user) {
        userDialog = new VoiceUserDialog(mContext) {
            @Override
            public void onFocusClick() {
                if (user.getIsFollower() == 1) {
                    presenter.unfollow(user.getUserId());
                } else {
                    presenter.follow(user.getUserId());
                }
            }

            @Override
            public void onUserClick() {
                UserActivity.launchUserActivity(VoiceChatActivity.this.mContext, user.getUserId());
            }

            @Override
            public void onReportClick() {
                presenter.updateNickname(user.getUserId());
            }
        }.setUserInfo(user);
        userDialog.show();
    }

    @Override
    public void showReportReasons(String userId, List<ReportEntity> reports) {
        new OptionsDialog<ReportEntity>(mContext) {
            @Override
            public void option(int position) {
                presenter.reportUser(userId, reports.get(position).getReasonId());
            }
        }.setData(reports).show();
    }


    @Override
    public void onXEventMainThread(XEvent event) {
        super.onXEventMainThread(event);
        switch (event.eventType) {
            case "LIVE_MESSAGE": {
                if (event instanceof ImManager.ImEvent) {
                    handleLiveMessage((String) event.eventObject, ((ImManager.ImEvent) event).isLive());
                } else {
                    handleLiveMessage((String) event.eventObject, false);
                }
                break;
            }
            case "voice:chat:stop": {
                handleVoiceStop((VoiceStopMsg) event.eventObject);
                break;
            }
            default: {
                break;
            }
        }
    }

    /**
     * The JSON is parsed first with a generic BaseImMsg payload only to read the type, then again
     * with the payload class that type calls for.
     */
    public final void handleLiveMessage(String msg, boolean isHis) {
        final MsgPacket packet = XJSONUtils.fromJson(msg, new TypeToken<MsgPacket<BaseImMsg>>() {
        }.getType());
        if (packet.getSenderProfile() != null) {
            packet.getSenderProfile().setProfileString(packet.getSenderProfile().getProfileString());
        }
        switch (((BaseImMsg) packet.getMsg()).getType()) {
            case "live:msg:text": {
                MsgPacket<LiveTextMsg> msgPacket = XJSONUtils.fromJson(msg, new TypeToken<MsgPacket<LiveTextMsg>>() {
                }.getType());
                ChatMessage chatMessage = new ChatMessage("live:msg:text",
                        msgPacket.getSenderProfile().getUserId(), msgPacket.getSenderProfile().getUserName(), msgPacket.getSenderProfile().getUserAvatar(),
                        msgPacket.getMsg().getText());
                // The sender id is turned into a string so it can be compared with the stored user
                // id.
                chatMessage.setSelf(String.valueOf(msgPacket.getSenderId()).equals(GreenDaoManager.getInstance().getUserDao().getUserId()));
                chatAdapter.addData(chatMessage);
                mRecyclerView.smoothScrollToPosition(chatAdapter.getItemCount());
                break;
            }
            case "voice:gift:settle": {
                MsgPacket<VoiceGiftSettleMsg> settlePacket = XJSONUtils.fromJson(msg, new TypeToken<MsgPacket<VoiceGiftSettleMsg>>() {
                }.getType());
                // The gift comes from GiftCache when cached; on a miss it is loaded with no
                // loading indicator, the row is added in onNext and may land after later messages,
                // and on error no row is added.
                GiftEntity gift = GiftCache.getInstance().getGift(settlePacket.getMsg().getGiftId());
                if (gift == null) {
                    APIHelper.newBuilder(mContext).callback(new APIHelper.ResultCallback<GiftEntity>() {
                        @Override
                        public void onNext(GiftEntity result) {
                            addGiftSettleMessage(settlePacket, result, isHis);
                        }

                        @Override
                        public void error(Throwable throwable) {

                        }
                    }).showLoading(false).build().loadGift(settlePacket.getMsg().getGiftId());
                } else {
                    addGiftSettleMessage(settlePacket, gift, isHis);
                }
                break;
            }

            case "voice:chat:balance:remind": {
                // The receiving side never shows the balance reminder; return leaves the whole
                // method.
                if (isReceive) {
                    return;
                }
                chatAdapter.addData(new ChatMessage("voice:chat:balance:remind"));
                mRecyclerView.smoothScrollToPosition(chatAdapter.getItemCount());
                break;
            }

            default: {
                break;
            }
        }
    }

    /**
     * Refreshes the presenter, stops the timer and builds the summary dialog. The follow button
     * decides by presenter.getCurrentUser().getIsFollower() but acts on peerUserId.
     */
    public final void handleVoiceStop(VoiceStopMsg stopMsg) {
        presenter.refresh();
        if (mChronometer != null) {
            mChronometer.stop();
        }
        overDialog = new VoiceOverDialog(mContext) {
            @Override
            public void onAgainClick() {
                VoiceChatActivity.this.showLoadError();
            }

            @Override
            public void onFocusClick() {
                if (presenter.getCurrentUser().getIsFollower() == 1) {
                    presenter.unfollow(peerUserId);
                } else {
                    presenter.follow(peerUserId);
                }

            }

            @Override
            public void onOutClick() {
                VoiceChatActivity.this.showLoadError();
            }

            @Override
            public void onUserClick() {
                UserActivity.launchUserActivity(VoiceChatActivity.this.mContext, peerUserId);
            }

            @Override
            public void onReportClick() {
                presenter.updateNickname(peerUserId);
            }
        };
        // The length is the stop time minus the start time, formatted once; it replaces the
        // stopped chronometer's text and is passed to the dialog.
        String callTime = XDateUtils.formatSecondsToTime(stopMsg.getHisStopTime() - stopMsg.getHisStartTime());
        mChronometer.setText(callTime);
        overDialog.setSettleInfo(isReceive, callTime, stopMsg.getHisAmount(), stopMsg.getHisAmountName());
        overDialog.setUserInfo(isReceive, presenter.getCurrentUser());
        overDialog.show();
    }

    /**
     * The chat row is always added; animation runs only when isHis is false.
     */
    public final void addGiftSettleMessage(MsgPacket<VoiceGiftSettleMsg> settlePacket, GiftEntity gift, boolean isHis) {
        ChatMessage chatMsg = new ChatMessage("voice:gift:settle", settlePacket.getMsg().getSenderUserId(),
                settlePacket.getMsg().getSenderUserName(), settlePacket.getMsg().getSenderUserAvatar(), null);

        User user = GreenDaoManager.getInstance().getUserDao();
        chatMsg.setSelf(settlePacket.getMsg().getSenderUserId().equals(user.getUserId()));
        chatMsg.setGiftId(gift.getGiftId());
        chatMsg.setGiftName(gift.getGiftName());
        chatMsg.setGiftIcon(gift.getGiftIcon());
        chatMsg.setQuantity(settlePacket.getMsg().getQuantity());
        chatAdapter.addData(chatMsg);
        mRecyclerView.smoothScrollToPosition(chatAdapter.getItemCount());
        //动画处理
        if (isHis) {
            return;
        }
        // This changes the GiftEntity passed in, whether it came from the cache or from the API.
        gift.set_quantity(settlePacket.getMsg().getQuantity());
        Map<String, String> animations = null;
        // quantityAnimations is a JSON map from quantity string to animation id. Example: quantity
        // 10 with key "10" present uses that id; without the key, the default animation plays only
        // when isAnimate is 1.
        if (!TextUtils.isEmpty(gift.getQuantityAnimations())) {
            animations = XJSONUtils.fromJson(gift.getQuantityAnimations(), new TypeToken<Map<String, String>>() {
            }.getType());
        }
        if (animations != null && animations.containsKey(String.valueOf(settlePacket.getMsg().getQuantity()))) {
            gift.setAnimationId(animations.get(String.valueOf(settlePacket.getMsg().getQuantity())));
            mAnimationView.putAnimation(new AnimationInfo(gift));
        } else if (gift.getIsAnimate() == 1) {
            mAnimationView.putAnimation(new AnimationInfo(gift));
        }
    }

    /**
     * Each call makes a new fragment instance, so switchFragment sees it as not yet added and
     * hides the previous panel before adding this one.
     */
    public final void showChatDialog() {
        chatDialogFragment = VoiceChatDialogFragment.getInstance(hisId, peerUserId);
        mChatFrame.setVisibility(View.VISIBLE);
        switchFragment(currentFragment, chatDialogFragment, false);
    }

    /**
     * Only a visible panel is hidden, but the frame is set to GONE in every case.
     */
    public void hideChatDialog() {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        if (chatDialogFragment != null && chatDialogFragment.isVisible()) {
            fragmentTransaction.hide(chatDialogFragment).commitAllowingStateLoss();
        }
        mChatFrame.setVisibility(View.GONE);
    }

    /**
     * Sending dismisses the dialog, clears the field and hides the keyboard before the text
     * reaches the gift panel; SOFT_INPUT_STATE_VISIBLE opens the keyboard with the dialog.
     */
    public void showTextInputDialog() {
        textInputDialog = new TextMsgInputDialog(mContext) {
            @Override
            public void onClickSendMessage(String message, String currentCameraId) {
                dismiss();
                mEditText.setText("");
                XKeyboardUtil.hideKeyboard(mActivity);
                if (chatDialogFragment != null) {
                    // The message is parsed with Integer.valueOf, so it must contain only an
                    // optional sign and digits within int range; other text is ignored.
                    try {
                        chatDialogFragment.setNumber(Integer.valueOf(message));
                    } catch (NumberFormatException e) {
                    }
                }
            }
        };
        textInputDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        textInputDialog.setInputType(true);
        textInputDialog.setEditText(null);
        textInputDialog.show();
    }

    /**
     * The cast assumes mInputLayout sits in a LinearLayout. A keyboard of a given height raises it
     * by that bottom margin, hiding resets the margin to 0, and both scroll the chat to its end.
     */
    public final void registerKeyboardListener() {
        KeyboardObserver.attach(mActivity, new KeyboardObserver.KeyboardListener() {
            @Override
            public void keyBoardShow(int height) {
                XLog.v("keyBoardShow.height: " + height);
                mInputLayout.keyBoardShow();
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mInputLayout.getLayoutParams();
                layoutParams.bottomMargin = height;
                mInputLayout.setLayoutParams(layoutParams);
                mRecyclerView.smoothScrollToPosition(VoiceChatActivity.this.chatAdapter.getItemCount());
            }

            @Override
            public void keyBoardHide(int height) {
                XLog.v("keyBoardHide.height: " + height);
                mInputLayout.keyBoardHide();
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mInputLayout.getLayoutParams();
                layoutParams.bottomMargin = 0;
                mInputLayout.setLayoutParams(layoutParams);
                mRecyclerView.smoothScrollToPosition(VoiceChatActivity.this.chatAdapter.getItemCount());
            }
        });
    }

    /**
     * currentFragment is updated before the commit. With no previous fragment, the target is just
     * added; otherwise the previous one is hidden and the target is added or shown.
     * commitAllowingStateLoss lets this run after state is saved, at the cost of losing it.
     */
    public final void switchFragment(Fragment from, Fragment to, boolean isBottomToTop) {
        currentFragment = to;
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        if (isBottomToTop) {
            fragmentTransaction.setCustomAnimations(x.lib.R.anim.more_dialog_in, x.lib.R.anim.more_dialog_out);
        } else {
            fragmentTransaction.setCustomAnimations(x.lib.R.anim.translate_dialog_in, x.lib.R.anim.translate_dialog_out);
        }

        if (from == null) {
            fragmentTransaction.add(R.id.chat_frame, to).commitAllowingStateLoss();
        } else {
            if (!to.isAdded()) {
                fragmentTransaction.hide(from).add(R.id.chat_frame, to).commitAllowingStateLoss();
            } else {
                fragmentTransaction.hide(from).show(to).commitAllowingStateLoss();
            }
        }
    }
}
