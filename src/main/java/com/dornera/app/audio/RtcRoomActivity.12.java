package com.dornera.app.audio;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.util.SparseLongArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.presenter.RoomView;
import app.presenter.VoiceRoomPresenter;

import butterknife.BindView;
import app.chat.ChatActionListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dornera.app.activity.BaseActivity;
import com.dornera.app.activity.BigTurntableActivity;
import com.dornera.app.activity.LoversHomeActivity;
import com.dornera.app.activity.RechargeActivity;
import com.dornera.app.activity.RoomDetailFragment;
import com.dornera.app.adapter.chat.ChatAdapter;
import com.dornera.app.api.ApiClient;
import com.dornera.app.entity.ActivityEntity;
import com.dornera.app.entity.BalanceEntity;
import com.dornera.app.entity.BattleRoomCross;
import com.dornera.app.entity.BattleRoomIn;
import com.dornera.app.entity.ChatEntity;
import com.dornera.app.entity.GiftEntity;
import com.dornera.app.entity.GiftPavilionEntity;
import com.dornera.app.entity.HourRankEntity;
import com.dornera.app.entity.LuckyDrawEntity;
import com.dornera.app.entity.RewardResultEntity;
import com.dornera.app.entity.RoomInfo;
import com.dornera.app.entity.RoomInfoEntity;
import com.dornera.app.entity.SeatInfo;
import com.dornera.app.entity.UserEntity;
import com.dornera.app.entity.db.GreenDaoManager;
import com.dornera.app.entity.db.User;
import com.dornera.app.entity.message.RtcAllRoomSysMsg;
import com.dornera.app.helper.ModuleHelper;
import com.dornera.app.widget.ComboLayout;
import com.dornera.app.widget.PkFloatView;
import com.dornera.app.widget.PkSettlementDialog;
import com.dornera.app.widget.TouchRecyclerView;
import com.dornera.app.widget.dialog.AudioGiftDialogFragment;
import com.dornera.app.widget.dialog.AudioMenuDialog;
import com.dornera.app.widget.dialog.AudioUserDialog;
import com.dornera.app.widget.dialog.FirstChargeDialog;
import com.dornera.app.widget.dialog.MainDialog;
import com.dornera.app.widget.dialog.ServeWheatDialog;
import com.dornera.app.widget.dialog.TextMsgInputDialog;
import com.dornera.app.widget.dialog.WinningResultDialog;
import com.wangcheng.olive.R;

import app.common.GiftCache;
import app.common.ImManager;
import app.common.MainDialogUtils;

import app.http.RequestHelper;
import app.http.RoomApi;

import n5.f_2;

import q5.b_2;

import s5.c_2;

import util.ResourceUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import x.lib.retrofit.HttpOnNextListener;
import x.lib.retrofit.ProgressSubscriber;
import x.lib.retrofit.ResultEntity;
import x.lib.toast.XToast;
import x.lib.utils.XJSONUtils;
import x.lib.view.recycler.CustomLinearLayoutManager;

public abstract class RtcRoomActivity extends BaseActivity implements RoomView {

    public VoiceRoomPresenter roomPresenter;
    public boolean pendingScroll;
    public String roomId;
    public RoomInfo roomInfo;
    public String ownerId;
    public List<SeatInfo> seatList;
    public Map<String, Integer> channelSeatMap;
    public List<ChatEntity> chatList;

    public ChatAdapter chatAdapter;
    public RoomInfoEntity roomInfoEntity;

    public RoomDetailFragment roomDetailFragment;
    public AudioMenuDialog audioMenuDialog;
    public AudioUserDialog audioUserDialog;
    public TextMsgInputDialog textInputDialog;
    public FirstChargeDialog firstChargeDialog;

    @BindView(R.id.room_chat_recycler)
    public TouchRecyclerView mChatRecycler;
    @BindView(R.id.iv_cake)
    public ImageView mIvCake;
    @BindView(R.id.cl_red_time)
    public ConstraintLayout mClRedTime;
    @BindView(R.id.room_dispatch_iv)
    public ImageView mIvRoomDispatchIv;
    @BindView(R.id.room_seat_content)
    public FrameLayout mSeatFrame;
    @BindView(R.id.tv_dispatch_order_num)
    public TextView mTvDispatchOrderNum;

    public int dispatchCount;

    public String currentUserId;
    public String snapId;

    public String inviteCode;

    @BindView(R.id.room_combo_view)
    public ComboLayout mComboLayout;
    public b_2 countDownDisposable;

    @BindView(R.id.room_pk_float)
    public PkFloatView mPkFloatView;
    public List<ActivityEntity> activityList2;
    public SparseLongArray countDownTimes;

    public boolean autoStartEnabled = false;

    public PkSettlementDialog pkSettlementDialog;
    public int pendingCount;

    public boolean isInitiator;

    public boolean hasPendingChange = false;
    public String comboTag;
    public boolean needsRefresh;
    public List<HourRankEntity> hourRankList;
    public AudioGiftDialogFragment giftDialog;

    public List<String> interceptUids = new ArrayList<>();


    public void initChatAdapter() {
        //设置adapter
        (chatAdapter = new ChatAdapter(new ChatActionListener() {
            @Override
            public void showUserInfo(String uid, int chatType, int position, boolean chatRoom) {
                setPendingMic(uid, chatType, chatRoom);
            }

            private void onBreakUpResult(ChatEntity chatEntity, String userId, Boolean faith) {
                if (faith) {
                    LoversHomeActivity.start(mContext, chatEntity.getSendUserId(), userId);
                } else {
                    XToast.showToast(R.string.lover_break_up_result_thrid);
                }
            }

            @Override
            public void onChatItemClick(ChatEntity chatEntity) {
                if ("marry:notice".equals(chatEntity.getType())) {
                    // A null receiver becomes an empty string. Any other receiver is converted
                    // with toString().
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

                    // Action 301 opens a voice room whose id is actionValue, and an empty value
                    // only shows a toast. Every other action type goes to ModuleHelper, with
                    // actionValue passed both directly and inside the link params.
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
                // Messages are identified by msgId, so an old item's msgId must be non-null.
                return oldItem.getMsgId().equals(newItem.getMsgId());
            }

            @Override
            public boolean areContentsTheSame(@NonNull ChatEntity oldItem, @NonNull ChatEntity newItem) {
                // Contents are compared through their full JSON form. Any serialized field change
                // counts as a change, at the cost of two serializations per comparison.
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
                // The listener sets pendingScroll and never clears it. It therefore re-scrolls
                // only once, unless other code resets the flag.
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

    public void resetCombo() {
        mComboLayout.reset();
        // comboTag is cleared together with hiding the layout, so no tag survives a reset.
        mComboLayout.setVisibility(View.GONE);
        comboTag = null;
    }

    public void resetSeatCountDown(final int position) {
        // This only zeroes the stored countdown. position must be a valid index into seatList, and
        // no view is refreshed here.
        seatList.get(position).setCountDownSeconds(0L);

    }

    public void refreshPkStatus() {
        // Return early so no views or presenter calls are touched once the activity is finishing.
        if (isFinishing()) {
            return;
        }
        if (roomInfoEntity != null && roomInfoEntity.getBattleRoomIn() != null) {
            BattleRoomIn battleRoomIn = roomInfoEntity.getBattleRoomIn();
            if (201 == battleRoomIn.getBattleStatus()) {
                // Remaining battle time is the duration minus the time since creation. Both sides
                // are in milliseconds because the elapsed part comes from
                // System.currentTimeMillis(). For example, a duration of 300000 with a battle
                // created 120000 ms ago gives 180000. Once the battle has outlasted its duration,
                // the value is negative.
                long countDown = battleRoomIn.getDuration() - (System.currentTimeMillis() - battleRoomIn.getCreateTime());
                ImManager.getInstance().fetchChatRoomEntries(roomId);
                onGiftReceived(battleRoomIn.getTopic(), countDown);
            }
        }
        if (roomInfoEntity != null && roomInfoEntity.getBattleRoomCross() != null) {
            BattleRoomCross battleRoomIn = roomInfoEntity.getBattleRoomCross();
            if (201 == battleRoomIn.getBattleStatus()) {
                // This room counts as the initiator only when it is the cross battle's own roomId.
                // The message goes to the other room, and the startPk arguments below are mirrored
                // so that the local side is always passed first.
                isInitiator = battleRoomIn.getRoomId().equals(roomId);
                roomPresenter.sendRtcMessage(isInitiator ? battleRoomIn.getTargetRoomId() : battleRoomIn.getRoomId());
                long countDown = battleRoomIn.getDuration() - (System.currentTimeMillis() - battleRoomIn.getCreateTime());
                if (isInitiator) {
                    // For room type 302 the user names are shown instead of room names. The last
                    // argument is true only when the presenter's seat index is 0. The null check
                    // comes first because that value is compared as a boxed Integer.
                    mPkFloatView.startPk(roomInfo.getRoomType() == 302 ? battleRoomIn.getRoomUserName() : battleRoomIn.getRoomName(), battleRoomIn.getRoomCover(), battleRoomIn.getTargetRoomId(),
                            roomInfo.getRoomType() == 302 ? battleRoomIn.getTargetRoomUserName() : battleRoomIn.getTargetRoomName(),
                            battleRoomIn.getTargetRoomCover(), countDown, isInitiator, roomPresenter.getSeatIndex() != null && roomPresenter.getSeatIndex() == 0);
                } else {
                    mPkFloatView.startPk(roomInfo.getRoomType() == 302 ? battleRoomIn.getTargetRoomUserName() : battleRoomIn.getTargetRoomName(), battleRoomIn.getTargetRoomCover(), battleRoomIn.getRoomId(),
                            roomInfo.getRoomType() == 302 ? battleRoomIn.getRoomUserName() : battleRoomIn.getRoomName(),
                            battleRoomIn.getRoomCover(), countDown, isInitiator, roomPresenter.getSeatIndex() != null && roomPresenter.getSeatIndex() == 0);
                }

                // The float view and the presenter mic get the same flag, derived from
                // enableListen being 0, so the two stay in step.
                mPkFloatView.setDefaultMuteVoice(battleRoomIn.getEnableListen() == 0);
                roomPresenter.setMicEnabled(battleRoomIn.getEnableListen() == 0);

                mPkFloatView.setVisibility(View.VISIBLE);

                if (roomInfo != null && roomInfo.getRoomType() == 302) {
                    // This reads the seat frame's current top edge, which is 0 until the frame has
                    // been laid out.
                    mPkFloatView.setPersonalRtcView(mSeatFrame.getTop());
                }
                ImManager.getInstance().fetchChatRoomEntries(roomId);
            }
        }
    }

    public final void showModeratorDialog(String userId, int label) {
        // label 3 selects the administrator texts. Any other label uses the moderator texts.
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

    public void updateSeatUser(final SeatInfo seatInfo) {
        // Only seat 0 drives ownerId and inviteCode. inviteCode is taken from that seat user's
        // name, and both fields become null when the seat is empty.
        if (seatInfo.getSeatNo() == 0) {
            ownerId = seatInfo.getUser() == null ? null : seatInfo.getUser().getUserId();

            inviteCode = seatInfo.getUser() != null ? seatInfo.getUser().getUserName() : null;

            // Dispatch views appear only when the current user sits on seat 0 of a room of type
            // 201. In every other case they are hidden again.
            if (ownerId != null && ownerId.equals(currentUserId) && roomInfo != null && roomInfo.getRoomType() == 201) {
                mTvDispatchOrderNum.setVisibility(View.VISIBLE);
                mIvRoomDispatchIv.setVisibility(View.VISIBLE);
                roomPresenter.loadDispatchCount(roomId);

            } else {
                mTvDispatchOrderNum.setVisibility(View.GONE);
                mIvRoomDispatchIv.setVisibility(View.GONE);
            }
            // hasPendingChange latches to true, so loadWishList runs at most once while the flag
            // stays set.
            if(null!=roomPresenter && roomInfo.getRoomType() ==302 &&!hasPendingChange) {
                hasPendingChange=true;
                roomPresenter.loadWishList(ownerId);
            }
        }
    }

    /**
     * For each intercepted uid, only the first chat entry with that uid is flagged, and then the
     * uid is removed. Uids with no matching entry stay in the list for a later call. Any exception
     * is swallowed, which leaves the list partly processed.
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
    public void onComplete2() {
        MainDialogUtils.showDialog(mContext, getString(R.string.hint), getString(R.string.complete_big_adventure_tips),
                getString(R.string.go_to_configure), new MainDialog.OnMitClickListener() {

                    @Override
                    public void onClick(MainDialog dialog) {

                        dialog.dismiss();
                        Intent intent = new Intent(RtcRoomActivity.this, BigTurntableActivity.class);
                        // The turntable screen receives the room id under the "roomId" extra.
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


    public final boolean isAndroidOreoVersion() {
        int sdk = Build.VERSION.SDK_INT;
        // True only on API levels 26 and 27.
        return sdk == Build.VERSION_CODES.O || sdk == Build.VERSION_CODES.O_MR1;
    }

    @Override
    public void setTheme(int resid) {
        // The requested resid is never used. AppTheme is applied on API 26/27 and Transparent
        // everywhere else.
        if (isAndroidOreoVersion()) {
            super.setTheme(R.style.AppTheme);
        } else {
            super.setTheme(R.style.Transparent);
        }

    }

    @Override
    public void showGiftAt(int position, GiftPavilionEntity giftPavilionEntity) {
        // Gift-wall data is dropped when the user dialog is not showing.
        if (audioUserDialog != null && audioUserDialog.isShowing()) {
            audioUserDialog.setUserGiftWall(position, giftPavilionEntity);
        }
    }

    public final boolean hasBossSeat(int index) {
        for (SeatInfo seatInfo : seatList) {
            // A seat matches only when both its number equals index and bossSeat is 1. An empty
            // seat list returns false.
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
        // The dialog is shown before the guard, gift and wish-list loads start, so those results
        // arrive into an open dialog.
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
                    // A gift with stock (quantity > 0) is paid from stock: a negative returned
                    // quantity shows a toast, and a zero quantity removes the gift from the shared
                    // cache. A gift without stock is paid in coins: a negative balance opens
                    // recharge, and otherwise the new balance is stored on the local user.
                    if (giftEntity.getQuantity() > 0) {
                        // A successful response without data is ignored in both branches.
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
            // This assumes roomInfoEntity always carries a profile. A user without a medal clears
            // the stored medal id.
            roomInfoEntity.getProfile().setMedalId(userEntity.getMedal().getMedalId());
        } else {
            roomInfoEntity.getProfile().setMedalId(null);
        }
        GreenDaoManager.getInstance().updateUser(userEntity);
    }

    @Override
    public void showLuckyDrawHistory(LuckyDrawEntity result) {
        // Only a draw that has not started yet is handled. The countdown gets the time until start
        // and the length of the draw window. For example, a start 30 s away with the end 60 s
        // after the start passes 30000 and 60000.
        if (System.currentTimeMillis() < result.getStartTime()) {
            mClRedTime.setVisibility(View.VISIBLE);
            snapId = result.getSnapId();
            startRedPacketCountdown(result.getStartTime() - System.currentTimeMillis(), result.getEndTime() - result.getStartTime());
        }
    }


    @Override
    public void showLuckyDrawWinner(LuckyDrawEntity result) {
        // If the start time has already passed, nothing is scheduled and the cake stays as it is.
        if (System.currentTimeMillis() < result.getStartTime()) {
            snapId = result.getSnapId();
            if (countDownDisposable != null) {
                countDownDisposable.dispose();
            }
            // Tick once per second until the start time, then show the cake icon
            countDownDisposable = f_2.F(0L, (result.getStartTime() - System.currentTimeMillis()) / 1000, 0L, 1L, TimeUnit.SECONDS)
                    .M(p5.a_2.a())
                    .q(new c_2<Long>() {
                        @Override
                        public void accept(Long tick) throws Exception {

                        }
                    })
                    .n(new s5.a_2() {
                        @Override
                        public void run() throws Exception {
                            mIvCake.setVisibility(View.VISIBLE);
                        }
                    }).U();
        }
    }

    @Override
    public void showLuckyDrawDetail(LuckyDrawEntity result) {
        snapId = result.getSnapId();
        // Unlike the winner path, the detail path shows the cake immediately without checking the
        // start time.
        mIvCake.setVisibility(View.VISIBLE);
    }


}
