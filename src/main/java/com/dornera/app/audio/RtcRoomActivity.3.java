package com.dornera.app.audio;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import app.presenter.RoomView;
import app.presenter.VoiceRoomPresenter;
import app.user.DataCallback;

import butterknife.BindView;
import com.google.gson.reflect.TypeToken;
import com.dornera.app.activity.BaseActivity;
import com.dornera.app.adapter.chat.ChatAdapter;
import com.dornera.app.entity.BottomRechargeEntity;
import com.dornera.app.entity.ChatEntity;
import com.dornera.app.entity.Constants;
import com.dornera.app.entity.GiftEntity;
import com.dornera.app.entity.RoomInfo;
import com.dornera.app.entity.RoomInfoEntity;
import com.dornera.app.entity.RoomNoticeInfo;
import com.dornera.app.entity.SeatInfo;
import com.dornera.app.entity.message.MsgPacket;
import com.dornera.app.entity.message.RtcGiftNoticeMsg;
import com.dornera.app.entity.message.RtcGiftSettleMsg;
import com.dornera.app.widget.ComboLayout;
import com.dornera.app.widget.LoadingView;
import com.dornera.app.widget.MarqueeNoticeLayout;
import com.dornera.app.widget.PkSettlementDialog;
import com.dornera.app.widget.RoomBottomLayout;
import com.dornera.app.widget.RoomTopLayout;
import com.dornera.app.widget.animation.AnimationInfo;
import com.dornera.app.widget.animation.VapAnimView;
import com.dornera.app.widget.dialog.AudioGiftDialogFragment;
import com.dornera.app.widget.dialog.LoadingRoomDialog;
import com.dornera.app.widget.dialog.OptionsDialog;
import com.dornera.app.widget.dialog.TextMsgInputDialog;
import com.dornera.app.widget.gift.GiftPagLayout;
import com.dornera.app.widget.red.RedPacketView;
import com.dornera.app.widget.reward.SendGiftBean;
import com.wangcheng.olive.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import org.greenrobot.eventbus.EventBus;
import org.libpag.PAGView;
import x.lib.toast.XToast;
import x.lib.utils.XJSONUtils;
import x.lib.utils.XKeyboardUtil;

public abstract class RtcRoomActivity extends BaseActivity implements RoomView {

    @BindView(R.id.cl_parent)
    public ConstraintLayout mClParent;
    @BindView(R.id.room_top)
    public RoomTopLayout mRoomTopLayout;
    @BindView(R.id.room_more_fl)
    public FrameLayout mRoomFrame;
    @BindView(R.id.room_bottom)
    public RoomBottomLayout mRoomBottomLayout;
    @BindView(R.id.room_notice_iv)
    public ImageView mUnreadMessageView;
    @BindView(R.id.room_combo_view)
    public ComboLayout mComboLayout;
    @BindView(R.id.room_marquee_notice)
    public MarqueeNoticeLayout mMarqueeNoticeLayout;
    @BindView(R.id.room_gift_combo)
    public GiftPagLayout mGiftComboLayout;
    @BindView(R.id.room_seat_content)
    public FrameLayout mSeatFrame;

    @BindView(R.id.red_view)
    public RedPacketView mRedPacketView;

    public VoiceRoomPresenter roomPresenter;
    public LoadingRoomDialog loadingDialog;
    public ChatAdapter chatAdapter;
    public Fragment currentFragment;
    public AudioGiftDialogFragment giftDialog;
    public TextMsgInputDialog textInputDialog;
    public PkSettlementDialog pkSettlementDialog;

    public List<SeatInfo> seatList;

    public RoomInfoEntity roomInfoEntity;
    public RoomInfo roomInfo;
    public String roomId;
    public String currentUserId;
    public String extraText;

    public boolean finishOnHide, autoStartEnabled = false, hasPendingChange = false;
    public boolean roomFlag;

    public int userRole;

    public List<String> textList = new ArrayList<>();

    public void showGiftDialog(String targetNickname, String targetAvatar, String targetTag, Integer targetUserId, String giftId, boolean isAuctionMode) {
        giftDialog = AudioGiftDialogFragment.getInstance(seatList, roomId);
        giftDialog.setOnSelectStatusChangedListener(new AudioGiftDialogFragment.SelectStatusChangedListener() {
            @Override
            public void onSelectChanged(SeatInfo seatInfo) {
                onSeatMuteChanged(seatInfo.getSeatNo(), seatInfo.is_check());
            }

            @Override
            public void onCheckAll(boolean checked) {
                // Check-all reuses the per-seat callback, passing 999 in place of a real seat
                // number.
                onSeatMuteChanged(999, checked);
            }
        });

        if (isAuctionMode){
            giftDialog.setAuctionMode();
        }
        // roomInfo must already be loaded here, or this call throws.
        giftDialog.setRoomType(roomInfo.getRoomType());
        giftDialog.setTargetUser(targetUserId, targetNickname, targetAvatar, targetTag);
        giftDialog.setDefaultCheckedGiftId(giftId);
        mRoomFrame.setVisibility(View.VISIBLE);
        showFragment(currentFragment, giftDialog, 0);
    }

    public final void handleGiftSettle(MsgPacket<RtcGiftSettleMsg> settleMsg, GiftEntity gift, boolean selfSentComboTag) {
        String names = "";
        if (settleMsg.getMsg().getAllSeat() == 1){
            names = getString(R.string.all_wheat);
        }else {
            // The names are joined with commas in map iteration order. For example, targets A and
            // B give "A,B". When allSeat is 1, the single all_wheat label replaces the list.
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
        // The count comes from the target map even when the names were replaced by the all-seat
        // label.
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
            // The banner stays for 3 * 1000 = 3000 ms.
            sendGiftBean.setStayTime(3 * 1000);
            sendGiftBean.setComboAnimationId(settleMsg.getMsg().getComboAnimationId());
            sendGiftBean.setComboAnimationLevel(settleMsg.getMsg().getComboAnimationLevel());
            sendGiftBean.setTargetUserAvatar(settleMsg.getMsg().getRandomTargetUserAvatar());
            // The views are touched only inside runOnUiThread, because this method may be called
            // off the main thread.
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
        // When this switch is off, the chat line and combo banner above still appear; only the
        // full-screen animation is skipped.
        if (!Constants.isRtcGiftAnimOpen){
            return;
        }
        // 赠送礼物道具， 数量特效
        gift.set_quantity(settleMsg.getMsg().getQuantity());
        Map<String, String> quantityAnimations = null;
        if (!TextUtils.isEmpty(gift.getQuantityAnimations())) {
            quantityAnimations = (Map<String, String>) XJSONUtils.fromJson(gift.getQuantityAnimations(), new TypeToken<Map<String, String>>() {
            }.getType());
        }
        // The map is keyed by quantity as a decimal string, so quantity 10 looks up "10". A
        // quantity-specific animation wins over the gift's generic one. Its id is written into the
        // passed gift object, so later readers of that gift see the changed id.
        if (quantityAnimations != null && quantityAnimations.containsKey(String.valueOf(settleMsg.getMsg().getQuantity()))) {
            gift.setAnimationId(quantityAnimations.get(String.valueOf(settleMsg.getMsg().getQuantity())));
            AnimationInfo animationInfo = new AnimationInfo(gift);
            runOnUiThread(() -> {
                showAnimation(animationInfo);
            });
        }else if (gift.getIsAnimate() == 1){
            AnimationInfo animationInfo = new AnimationInfo(gift);
            runOnUiThread(() -> {
                showMountAnimation(animationInfo);
            });
        }
    }

    @Override
    public void showBottomRecharge(List<BottomRechargeEntity> bottomRechargeEntityList) {
        // The list must not be empty, or get(0) throws. Only its first entry is used.
        BottomRechargeEntity bottomRechargeEntity = bottomRechargeEntityList.get(0);
        if (bottomRechargeEntity != null) {
            mRoomBottomLayout.setCustomVisibility(View.VISIBLE);
            mRoomBottomLayout.setCustomIcon(bottomRechargeEntity.getAction(), bottomRechargeEntity.getImg(), bottomRechargeEntity.getPath());
        }
    }

    public final void handleGiftNotice(MsgPacket<RtcGiftNoticeMsg> noticeMsg, GiftEntity gift, boolean selfSent) {
        // Style 101 also adds a chat line. The marquee below is posted for every style.
        if (noticeMsg.getMsg().getNoticeStyle() == 101){
            ChatEntity chatEntity = new ChatEntity("rtc:gift:notice");
            chatEntity.setUserProfile(noticeMsg.getSenderProfile());
            chatEntity.setUserName(noticeMsg.getMsg().getSenderUserName());
            chatEntity.setQuantity(noticeMsg.getMsg().getQuantity());
            chatEntity.setRewardName(noticeMsg.getMsg().getGiftName());
            if (gift != null){
                chatEntity.setGiftPrice(Long.valueOf(gift.getGiftPrice()));
                chatEntity.setPriceType(gift.getGiftPriceType());
            }
            chatEntity.setNoticeStyle(noticeMsg.getMsg().getNoticeStyle());
            chatEntity.setReceiveUserName(noticeMsg.getMsg().getReceiveUserName());
            // The receiver id is parsed only when present; otherwise it is left unset.
            if (!TextUtils.isEmpty(noticeMsg.getMsg().getReceiveUserId())){
                chatEntity.setReceiveUserId(Long.valueOf(noticeMsg.getMsg().getReceiveUserId()));
            }
            chatEntity.setUserId("" + noticeMsg.getSenderId());
            addChatMessage(chatEntity, noticeMsg.getMsg());
        }
        // 赠送礼物道路， 跑马灯效果
        if (gift != null) {
            // The icon is copied onto the message because the marquee reads it back through
            // get_giftIcon. When gift is null, any icon the message already had is kept.
            noticeMsg.getMsg().set_giftIcon(gift.getGiftIcon());
        }
        RoomNoticeInfo info = new RoomNoticeInfo("rtc:gift:notice", noticeMsg.getMsg().getContent());
        info.setRoomId(noticeMsg.getMsg().getRoomId());
        info.setRoomName(noticeMsg.getMsg().getRoomName());
        info.setSenderUserName(noticeMsg.getSenderProfile().getUserName());
        info.setGiftName(noticeMsg.getMsg().getGiftName());
        // Combo is null for a single send and then counts as 1. For example, quantity 10 with
        // combo 5 gives 50. The product is a long, and the int cast keeps only its low 32 bits.
        info.setGiftQuantity((int) (noticeMsg.getMsg().getQuantity() * (noticeMsg.getMsg().getCombo() == null ? 1L : noticeMsg.getMsg().getCombo())));
        info.setGiftIcon(noticeMsg.getMsg().get_giftIcon());
        info.setUserAvatar(noticeMsg.getMsg().getSenderUserAvatar());
        info.setReceiveUserName(noticeMsg.getMsg().getReceiveUserName());
        info.setAnimationId(noticeMsg.getMsg().getValueAnimationId());
        info.setReceiveUserAvatar(noticeMsg.getMsg().getReceiverAvatar());
        info.setStayTime(noticeMsg.getMsg().getFloatScreenStayTime());
        mMarqueeNoticeLayout.put(info);
    }

    public void showTextInputDialog(String targetId, String targetName, String content, boolean isNumber, boolean clearBgFocus) {
        textInputDialog = new TextMsgInputDialog(mContext) {
            @Override
            public void onClickSendMessage(String content, String color) {
                // The send is refused, and the dialog stays open, only when room info is loaded,
                // chat is disabled, and clearBgFocus is false.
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
                        // An empty entry means 1. The max length of 9 set below keeps any digit
                        // string under Integer.MAX_VALUE, since 999999999 < 2147483647. The number
                        // reaches the gift dialog only while that dialog is visible; otherwise it
                        // is dropped.
                        giftDialog.setNumber(!TextUtils.isEmpty(content) ? Integer.valueOf(content) : 1);
                    }
                }else{
                    // An empty color clears the font color to null. This changes the shared
                    // profile object, so it applies to later sends too.
                    roomInfoEntity.getProfile().setFontColor(TextUtils.isEmpty(color) ? null : color);
                    roomPresenter.joinRtcChannel(mTargetId, mTargetUserName, roomInfoEntity.getProfile(), content,
                            roomInfo.getRoomType() == 302 ? 1 : 0, roomInfoEntity.getSingleRtcHisId(), roomInfoEntity.getCurUserRoomGuestLevel());
                }
            }
        };
        Window window = textInputDialog.getWindow();
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        textInputDialog.setInputType(isNumber);
        textInputDialog.setTargetUser(targetId, targetName);
        textInputDialog.setEditText(content);
        if (isNumber){
            textInputDialog.setMaxLength(9);
        }else{
            // Role 1 is capped at 30 characters. Other roles get null, meaning no cap is set.
            if (userRole == 1){
                textInputDialog.setMaxLength(30);
            }else {
                textInputDialog.setMaxLength(null);
            }
        }
        textInputDialog.setOnShowListener(dialog -> showKeyboardDelayed(dialog)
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
                // Positions follow the order given to setData below, so the first option sends
                // "300000" and the second sends "-1". Reordering the strings means reordering
                // these branches too.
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

    public final void enterRoom() {
        // enterRoom sets finishOnHide to true and hides the room chrome until refreshRoomView
        // runs.
        finishOnHide = true;
        // The container is hidden only on the dialog path. On the other path, the loading view
        // inside mRoomFrame covers the screen instead.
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
                    // Tapping the loading view leaves the room before it finishes loading.
                    finish();
                }
            });
            loadingView.loading(new VapAnimView.VapAnimListener() {
                @Override
                public void onVideoStart() {
                    if (roomPresenter == null) {
                        roomPresenter = new VoiceRoomPresenter(mContext, RtcRoomActivity.this);
                    }
                    // Room info is fetched only once the loading animation starts. If the entity
                    // is already held, it is reused without reloading. refreshRoomView runs only
                    // after the role and room fields are filled.
                    if (roomInfoEntity == null) {
                        roomPresenter.loadRoomInfo(roomId, null, new DataCallback<RoomInfoEntity>() {
                            @Override
                            public void data(RoomInfoEntity roomInfoEntity) {
                                RtcRoomActivity.this.roomInfoEntity = roomInfoEntity;
                                RtcRoomActivity.this.userRole = roomInfoEntity.getRole();
                                RtcRoomActivity.this.roomInfo = roomInfoEntity.getRoom();
                                // EventBus throws when a subscriber registers twice. This guard
                                // matters because both loading paths, and both of their branches,
                                // can reach registration.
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
            // Dismissing the loading dialog goes through finishIfHidden.
            loadingDialog.setOnDismissListener(dialog -> finishIfHidden(dialog));
            loadingDialog.show();
        }
        // Both loading paths show the frame on a black background.
        mRoomFrame.setVisibility(View.VISIBLE);
        mRoomFrame.setBackgroundColor(Color.BLACK);
    }
}
