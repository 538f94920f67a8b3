package com.dornera.app.audio;
import android.app.Dialog;
import android.content.Intent;
import android.os.CountDownTimer;
import android.view.View;

import app.presenter.RoomView;
import app.presenter.VoiceRoomPresenter;

import butterknife.BindView;
import com.dornera.app.activity.BaseActivity;
import com.dornera.app.adapter.chat.ChatAdapter;
import com.dornera.app.entity.ChatEntity;
import com.dornera.app.entity.Constants;
import com.dornera.app.entity.DiamondMvpEntity;
import com.dornera.app.entity.FirstReConfigEntity;
import com.dornera.app.entity.GiftPavilionEntity;
import com.dornera.app.entity.GuardEntity;
import com.dornera.app.entity.HourRankEntity;
import com.dornera.app.entity.IntKeyValueEntity;
import com.dornera.app.entity.RoomInfo;
import com.dornera.app.entity.RoomInfoEntity;
import com.dornera.app.entity.RoomMenuTab;
import com.dornera.app.entity.SeatInfo;
import com.dornera.app.fragment.chat.MessageDialogFragment;
import com.dornera.app.widget.PkSettlementDialog;
import com.dornera.app.widget.RankHoursLayout;
import com.dornera.app.widget.animation.AnimationView;
import com.dornera.app.widget.dialog.AudioGiftDialogFragment;
import com.dornera.app.widget.dialog.AudioMenuDialog;
import com.dornera.app.widget.dialog.AudioMoreMenuDialog;
import com.dornera.app.widget.dialog.AudioUserDialog;
import com.dornera.app.widget.dialog.FirstChargeDialog;
import com.dornera.app.widget.dialog.HeartRateListDialog;
import com.dornera.app.widget.dialog.OptionsDialog;
import com.dornera.app.widget.dialog.RoomHostFragment;
import com.dornera.app.widget.dialog.RoomPasswordSettingDialog;
import com.dornera.app.widget.dialog.ServeWheatDialog;
import com.dornera.app.widget.dialog.TextMsgInputDialog;
import com.wangcheng.olive.R;

import utils.ResourceUtils;
import app.util2.SpUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import disposable.DisposableHandle;

import app.common.PkController;
import app.common.BannedController;
import org.greenrobot.eventbus.EventBus;
import x.lib.eventbus.XEvent;
import x.lib.toast.XToast;
import x.lib.utils.XJSONUtils;
import x.lib.utils.XLog;

/**
 * Shared base for the voice-room screens. It holds the room state the presenter callbacks and the
 * menus read. roomInfo and roomInfoEntity are dereferenced without null checks in the menus, so
 * they must be loaded before either menu opens.
 */
public abstract class RtcRoomActivity extends BaseActivity implements RoomView {

    @BindView(R.id.room_animation)               public AnimationView   mAnimationView;
    @BindView(R.id.room_animation_mount)         public AnimationView   mMountAnimationView;

    public String roomId;
    public String ownerId;
    public String currentUserId;
    public VoiceRoomPresenter roomPresenter;
    public RoomInfoEntity roomInfoEntity;
    public RoomInfo roomInfo;
    public ChatAdapter chatAdapter;
    public List<SeatInfo> seatList;
    public int dispatchCount;
    public int userRole;
    public DiamondMvpEntity diamondMvp;
    public TextMsgInputDialog textInputDialog;
    public AudioGiftDialogFragment giftDialog;
    public PkSettlementDialog pkSettlementDialog;
    public RankHoursLayout rankHoursLayout;
    public AudioMenuDialog audioMenuDialog;
    public AudioUserDialog audioUserDialog;
    public List<HourRankEntity> hourRankList;
    public FirstChargeDialog firstChargeDialog;
    public DisposableHandle disposableHandle;
    public boolean chatEnabled = true;

    /**
     * Does nothing for a logged-out user. Otherwise it opens the message list and then posts
     * CHECK_IM on the default EventBus. mContext must be a BaseActivity or the cast throws.
     */
    public final void showMessageDialog() {
        if (!((BaseActivity) mContext).checkLogin()) {
            return;
        }
        MessageDialogFragment.newInstance().show(getSupportFragmentManager(), "MessageDialogFragment");
        EventBus.getDefault().l(new XEvent("CHECK_IM", null));
    }

    public boolean hasPendingChange = false;

    /**
     * Gift wall data is applied only while the user card is showing. A reply that arrives after
     * the card closes is dropped.
     */
    @Override
    public void showGiftPavilion(GiftPavilionEntity entity){
        if(audioUserDialog != null && audioUserDialog.isShowing()){
            audioUserDialog.setGiftUserWallDetail(entity);
        }
    }

    public String snapId;

    public boolean reconnecting;
    public CountDownTimer countDownTimer;
    /**
     * While the gift panel is visible, this call only closes it. The more-menu opens on the next
     * call.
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
     * Builds the moderation options for one user from the viewer's role and the room type. Role 99
     * adds keys 1 to 4. In room type 302 only the owner gets the administrator entry, and no host
     * entry is offered.
     */
    public final void showUserManageOptions(int seatIndex, String userId,String name,String avatar) {
        List<IntKeyValueEntity> items = new ArrayList<>();
        if (userRole == 99) {
            items.add(new IntKeyValueEntity(1, getString(R.string.user_banned)));
            items.add(new IntKeyValueEntity(2, getString(R.string.reset_user)));
            items.add(new IntKeyValueEntity(3, getString(R.string.reset_avatar)));
            items.add(new IntKeyValueEntity(4, getString(R.string.reset_sign)));
        }
        if (roomInfo.getRoomType() == 302) {
            if (ownerId != null && ownerId.equals(currentUserId)) {
                items.add(new IntKeyValueEntity(5, getString(seatIndex == 3 ? R.string.cancel_administrator : R.string.set_as_administrator)));
            }
        } else {
            // Role 4 and above can change both host and administrator. Lower roles reaching here
            // get only the host entry.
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
                // Dispatches on the item key, not the list position, so the list can vary by role
                // without shifting actions. A seatIndex of 3 or 2 turns entries 5 and 6 into the
                // cancel path handled by forwardRoomAction.
                switch (items.get(position).getKey()) {
                    case 1:
                        BannedController.getInstance(mContext).banUser(userId,avatar, name);
                        break;
                    case 2:
                        BannedController.getInstance(mContext).resetUserName(userId,name);
                        break;
                    case 3:
                        BannedController.getInstance(mContext).resetAvatar(userId,name);
                        break;
                    case 4:
                        BannedController.getInstance(mContext).resetSign(userId,name);
                        break;
                    case 5:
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

    @Override
    public void showGuardList(int silenceTime, List<GuardEntity> data) {
        if(audioUserDialog != null && audioUserDialog.isShowing()){
            audioUserDialog.setUserUserWatchRelation(silenceTime,data);
        }
    }

    /**
     * Tabs are appended without regard to order, and Collections.sort below fixes the display
     * order through RoomMenuTab's natural ordering. Role 2 and above gets lock, chat, seat and
     * management. Role 3 and above also gets the live toggle, except in type 302.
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
            if (userRole >= 3 &&  roomInfo.getRoomType() != 302){
                items.add(new RoomMenuTab(
                        19,
                        getString(roomInfoEntity.isLive() ? R.string.close_live_title : R.string.start_live_title),
                        roomInfoEntity.isLive() ? R.drawable.icon_close_live : R.drawable.icon_start_live,
                        -1));
            }
            // Room types 101 and 301 get none of the heart value, heart list, income and free-mic
            // tabs (keys 1, 16, 3, 2).
            if (roomInfo.getRoomType() != 101) {
                if (roomInfo.getRoomType() != 301) {
                    items.add(new RoomMenuTab(1, getString(R.string.cardiac),
                        R.drawable.icon_herat_menu, roomInfo.getRoomScoreEnabled()));
                    items.add(new RoomMenuTab(16,
                        getString(R.string.convene_heart_rate_list),
                        R.drawable.icon_heart_list, -1));
                    items.add(new RoomMenuTab(3,
                        getString(R.string.wheat_income),
                        R.drawable.icon_income_menu, -1));
                }
                if (roomInfo.getRoomType() != 301) {
                    items.add(new RoomMenuTab(2, getString(R.string.free_wheat),
                        R.drawable.icon_microphone_menu, roomInfo.getRoomMicFree()));
                }
            }
        }
        // Music and fan summons are offered only when the presenter reports a seat index for the
        // current user.
        if (roomPresenter.getSeatIndex() != null) {
            items.add(new RoomMenuTab(6, getString(R.string.music_bg),
                    R.drawable.icon_menu_music, -1));
            items.add(new RoomMenuTab(9, getString(R.string.convene_fans_t),
                    R.drawable.icon_convene, -1));
        }
        // Only the room owner gets the adventure tab. The PK tab is added only when battles are
        // enabled for the room.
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
                    case 6:
                        RtcRoomActivity.forwardRefreshUi(RtcRoomActivity.this);
                        dismiss();
                        break;
                    case 4:
                        RoomPasswordSettingDialog.newInstance(roomId, roomInfo.getNeedPass(), roomInfoEntity.getPassword()).show(getSupportFragmentManager(), "RoomPasswordSettingDialog");
                        break;
                    case 5:
                        if (roomInfo != null) {
                            // Sends the opposite of the current flag, with 1 meaning enabled, for
                            // example 1 becomes 0. roomInfo is not changed here.
                            roomPresenter.setChatEnabled(roomId,  roomInfo.getRoomChatEnabled() == 1 ? 0 : 1);
                        }
                        break;
                    case 1:
                        // Turning the heart value off asks for confirmation first. Turning it on
                        // is sent at once.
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
                    case 2:
                        // Flips free-mic the same way as chat, with 1 becoming 0 and 0 becoming 1.
                        roomPresenter.setAdminState(roomId, roomInfo.getRoomMicFree() == 1 ? 0 : 1);
                        break;
                    case 8:
                        Intent intent = new Intent(mContext, AudioManagerActivity.class);
                        intent.putExtra("roomInfo", roomInfo);
                        startActivityForResult(intent, 1);
                        dismiss();
                        break;
                    case 3:
                        dismiss();
                        // The per-seat income view needs heart scoring enabled. Otherwise only a
                        // toast is shown.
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
                    case 18:
                        dismiss();
                        // A new PkController is installed on every tap before any of the calls
                        // below use it.
                        RtcRoomActivity.setPkController(RtcRoomActivity.this, new PkController(mContext, roomInfo));

                        // PK state 1 shows the in-room dialog. State 2 shows the cross-room
                        // status. Any other value opens the start dialog for this room type.
                        if(roomInfo.getRoomPkIsOpen() == 1){
                            RtcRoomActivity.getPkController(RtcRoomActivity.this).showInRoomDialog();
                        }else{
                            if(roomInfo.getRoomPkIsOpen() == 2){
                                // With state 2 but no cross-room record, nothing is shown. When
                                // this room is the record's own roomId, the opponent is the target
                                // room, so the target's name and cover are displayed. Otherwise
                                // the record's own room is the opponent.
                                if(roomInfoEntity.getBattleRoomCross() != null){
                                    if(roomInfoEntity.getBattleRoomCross().getRoomId().equals(roomId)){
                                        RtcRoomActivity.getPkController(RtcRoomActivity.this).showInterRoomStatus(roomInfoEntity.getBattleRoomCross().getTargetRoomName(),roomInfoEntity.getBattleRoomCross().getTargetRoomCover());
                                    }else{
                                        RtcRoomActivity.getPkController(RtcRoomActivity.this).showInterRoomStatus(roomInfoEntity.getBattleRoomCross().getRoomName(),roomInfoEntity.getBattleRoomCross().getRoomCover());
                                    }

                                }
                            }else{
                                RtcRoomActivity.getPkController(RtcRoomActivity.this).showStartDialog(roomInfo.getRoomType());
                            }
                        }
                        break;
                    case 17:
                        dismiss();
                        roomPresenter.openRoomWithState(roomId,1);
                        break;
                    case 19:
                        // Ending a live session needs confirmation, and the menu closes only after
                        // confirm. Starting one is immediate.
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
                        RtcRoomActivity.handleMenuItem(RtcRoomActivity.this, 1);
                        dismiss();
                        break;
                    case 21:
                        // The flag is flipped first and then read back. This keeps the mute state,
                        // the speakerphone and the field in agreement.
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
                        // The toast and the chat notice use the value read before the flip. So a
                        // stored true, meaning filtering was on, reports it as turned off.
                        XToast.showToast((type) ? R.string.toast_close_message : R.string.toast_open_message );
                        chatEntity.setMessage(ResourceUtils.getString( (type) ? R.string.close_clear : R.string.open_clear ));
                        RtcRoomActivity.forwardChatMessage(RtcRoomActivity.this, chatEntity,null);
                        break;
                    case 25:
                        // This branch follows the current value of the shared flag. Nothing here
                        // changes that flag.
                        if(Constants.isRtcMountAnimOpen){
                            XToast.showToast(R.string.toast_open_mount);
                            mMountAnimationView.setVisibility(View.VISIBLE);
                        }else{
                            XToast.showToast(R.string.toast_close_mount);
                            mMountAnimationView.onPause();
                            mMountAnimationView.setVisibility(View.GONE);
                        }
                        break;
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
        // Switch states are set before show, with 1 counting as on.
        audioMenuDialog.setHeartValueState(roomInfo.getRoomScoreEnabled() == 1);
        audioMenuDialog.setFreeMicState(roomInfo.getRoomMicFree() == 1);
        audioMenuDialog.setLockNoticeState(roomInfo.getRoomChatEnabled() == 1);
        audioMenuDialog.setLockRoomState(roomInfo.getNeedPass() == 1);
        audioMenuDialog.setSpeakerphone(chatEnabled);
        // Any PK state other than 0, including the cross-room state 2, shows the PK switch as on.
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

}
